/*
 * Binds a teacher's class tasks as numbered rows, each with a progress bar and completed and
 * not-completed counts measured against the class size held in mbNumber.
 */
package com.tellazo.alpha.adapter;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterClassAssignmentListBinding;
import com.tellazo.alpha.model.MyClassTeacherTaskDataModel;

public class ClassAssignmentListAdapter extends BaseAdapter<MyClassTeacherTaskDataModel, AdapterClassAssignmentListBinding> {

    /**
     * Must be set before rows bind because it is both the progress maximum and the base for the
     * not-completed count. With mbNumber 30 and 12 completions, a row shows "12完成", "18未完成" and a
     * bar at 12 of 30.
     */
    int mbNumber;

    public void setMbNumber(int mbNumber) {
        this.mbNumber = mbNumber;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterClassAssignmentListBinding> holder, int position) {
        holder.vdb.pbView.setMax(mbNumber);
        holder.vdb.pbView.setProgress(data.get(position).getComplete_user_num());

        // Row numbers are one-based, so position 0 displays "1".
        holder.vdb.tvNumber.setText(""+(position+1));
        holder.vdb.tvComp.setText(data.get(position).getComplete_user_num()+"完成");
        holder.vdb.tvNotComp.setText((mbNumber-data.get(position).getComplete_user_num())+"未完成");
        holder.vdb.tvDate.setText(data.get(position).getCreate_time_text());

        if (data.get(position).getTitle().equals("自由练") && data.get(position).getTask_type() == 1){
            holder.vdb.tvName.setText("自由练");
            holder.vdb.tvContent.setText(data.get(position).getDesc());
        }else {
            holder.vdb.tvName.setText(data.get(position).getTitle());
            holder.vdb.tvContent.setText(data.get(position).getDesc());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_class_assignment_list;
    }

}
