/*
 * Binds practice records and opens WritingActivity with the record's details when a row is tapped.
 * Teacher mode, set through updateFromTeacher, shows the score and submit date for every row.
 * Student mode uses status and score: status 0 shows an in-progress icon, status 1 with a score of
 * 0 shows a second icon with the date, and anything else shows the score. Both flags are read
 * during binding, so they should be set before rows appear.
 */
package com.tellazo.alpha.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterClockRecordBinding;
import com.tellazo.alpha.model.FontModdel;
import com.tellazo.alpha.utils.DateUtils;

public class ClockRecordAdapter extends BaseAdapter<FontModdel, AdapterClockRecordBinding> {

    /**
     * Copied unchanged into the extras under "fromHomeFree".
     */
    private boolean fromHomeFree;

    public void setFromHomeFree(boolean fromHomeFree) {
        this.fromHomeFree = fromHomeFree;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterClockRecordBinding> holder, int position) {

        if (isFormTeacher) {
            holder.vdb.ivIcon.setVisibility(View.GONE);
            holder.vdb.tvZi.setVisibility(View.VISIBLE);
            // submit_time is multiplied by the long 1000L to turn seconds into milliseconds.
            // Seconds around 1,700,000,000 times 1000 would overflow an int.
            holder.vdb.tvTime.setText(DateUtils.time2Str(data.get(position).getSubmit_time()*1000L, "MM月dd日"));
            if (data.get(position).getScore_status() == 1) {
                holder.vdb.tvZi.setText("" + data.get(position).getScore());
            } else {
                holder.vdb.tvZi.setText("" + data.get(position).getScore());
            }
        } else {
            if (data.get(position).getStatus() == 0) {
                // An in-progress record gets the ic_fx icon only when is_review is 1 and the
                // category is not 12; otherwise it gets ic_practice_01.
                if (data.get(position).getIs_review() == 1 && data.get(position).getCategory() != 12){
                    holder.vdb.ivIcon.setImageResource(R.mipmap.ic_fx);
                }else {
                    holder.vdb.ivIcon.setImageResource(R.mipmap.ic_practice_01);
                }
                holder.vdb.ivIcon.setVisibility(View.VISIBLE);
                holder.vdb.tvZi.setVisibility(View.GONE);
                holder.vdb.tvTime.setText("练习中");
            } else {
                // A non-zero status with a score of 0 shows an icon instead of a number; any other
                // finished record shows its score.
                if (data.get(position).getStatus() == 1 && data.get(position).getScore() == 0){
                    holder.vdb.ivIcon.setImageResource(R.mipmap.ic_practice_02);
                    holder.vdb.ivIcon.setVisibility(View.VISIBLE);
                    holder.vdb.tvZi.setVisibility(View.GONE);
                    holder.vdb.tvTime.setText(DateUtils.time2Str(data.get(position).getSubmit_time()*1000L, "MM月dd日"));
                }else {
                    holder.vdb.ivIcon.setVisibility(View.GONE);
                    holder.vdb.tvZi.setVisibility(View.VISIBLE);
                    holder.vdb.tvZi.setText("" + data.get(position).getScore());
                    holder.vdb.tvTime.setText(DateUtils.time2Str(data.get(position).getSubmit_time()*1000L, "MM月dd日"));
                }
            }
        }

        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("letterText", data.get(position).getWord());
                bundle.putInt("letter_id", data.get(position).getLetter_id());
                bundle.putInt("category", data.get(position).getCategory());
                bundle.putInt("log_id", data.get(position).getLog_id());
                // page_id, page_type and the point's x and y are sent as strings, built by
                // concatenating each value with an empty string.
                bundle.putString("page_id", data.get(position).getPage_id() + "");
                bundle.putString("page_type", data.get(position).getPage_type() + "");
                bundle.putBoolean("is_book", true);
                bundle.putBoolean("is_record", true);
                bundle.putString("x", data.get(position).getPoint().x + "");
                bundle.putString("y", data.get(position).getPoint().y + "");
                bundle.putBoolean("fromHomeFree", fromHomeFree);
                bundle.putBoolean("isStreng", data.get(position).getIs_review() == 1);
                // Any status other than 0 counts as a finished record, not just status 1.
                bundle.putBoolean("fromFinishedRecord", data.get(position).getStatus() != 0);

                // The task ids and the formTeacher flag are added only in teacher mode; student
                // taps send the shared extras alone.
                if (isFormTeacher){
                    bundle.putString("task_user_id", data.get(position).getTask_user_id());
                    bundle.putString("task_user_content_id", data.get(position).getTask_user_content_id());
                    bundle.putBoolean("formTeacher", true);
                }

                Intent in = new Intent(holder.itemView.getContext(), WritingActivity.class);
                in.putExtras(bundle);
                holder.itemView.getContext().startActivity(in);
            }
        });
    }

    /**
     * Defaults to false, so rows use the student layout until updateFromTeacher(true) is called.
     */
    private boolean isFormTeacher;

    public void updateFromTeacher(boolean isFormTeacher) {
        this.isFormTeacher = isFormTeacher;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_clock_record;
    }
}
