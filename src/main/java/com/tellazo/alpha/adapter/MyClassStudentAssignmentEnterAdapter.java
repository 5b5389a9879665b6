/*
 * Lists a student's class assignments, each showing the class name, a date, a description of the
 * task, the teacher's avatar and a completion badge. Rows come from the list given to the
 * constructor and are read live. A tap on the badge reports its position through onItemOnClick,
 * while a tap on the row itself calls onItemOnTouch with no position; both go to the listener set
 * by setOnItemClickListener and are ignored while it is null.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel;
import com.tellazo.alpha.utils.ImageLoad;

import java.util.List;

public class MyClassStudentAssignmentEnterAdapter extends RecyclerView.Adapter<MyClassStudentAssignmentEnterAdapter.ViewHolder> {
    Context mContext;
    MyItemOnClickListener mListener;
    List<MyClassStudentTaskListDataModel> myClassStudentTaskListDataModelList;

    public MyClassStudentAssignmentEnterAdapter(Context context, List<MyClassStudentTaskListDataModel> myClassStudentTaskListDataModelList) {
        mContext = context;
        this.myClassStudentTaskListDataModelList = myClassStudentTaskListDataModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_student_assignment_enter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The class name is followed by the literal "作业" to form the row title.
        holder.itemMyClassStudentAssignmentTv1.setText(myClassStudentTaskListDataModelList.get(position).getClasses_name() + "作业");
        holder.itemMyClassStudentAssignmentTv2.setText(myClassStudentTaskListDataModelList.get(position).getDate_text());
        // Category 3 with task type 1 gets the fixed label "自由练"; every other combination shows
        // category, course and the task's words, e.g. "A-B【x y】".
        if (myClassStudentTaskListDataModelList.get(position).getCategory() == 3 && myClassStudentTaskListDataModelList.get(position).getTask_type() == 1) {
            holder.itemMyClassStudentAssignmentTv3.setText("自由练");
        } else {
            holder.itemMyClassStudentAssignmentTv3.setText(myClassStudentTaskListDataModelList.get(position).getCategory_name() + "-" + myClassStudentTaskListDataModelList.get(position).getCourse_name() + "【" + changeString(myClassStudentTaskListDataModelList.get(position).getFew_words()) + "】");
        }
        ImageLoad.loadLocalImage(myClassStudentTaskListDataModelList.get(position).getTeacher_avatar(), holder.itemMyClassStudentAssignmentIm);
        holder.itemMyClassStudentAssignmentTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mListener != null) {
                    //noinspection all
                    mListener.onItemOnClick(position);
                }
            }
        });
        // Status 0 shows "未完成" on one background; any other value counts as done and shows "已完成"
        // on another, and both branches set text and background so a rebound holder is fully
        // overwritten.
        if (myClassStudentTaskListDataModelList.get(position).getStatus() == 0) {
            holder.itemMyClassStudentAssignmentTv4.setText("未完成");
            holder.itemMyClassStudentAssignmentTv4.setBackgroundResource(R.drawable.shape_ffa040_30dp);
        } else {
            holder.itemMyClassStudentAssignmentTv4.setText("已完成");
            holder.itemMyClassStudentAssignmentTv4.setBackgroundResource(R.drawable.shape_75bc49_30dp);
        }
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mListener != null) {
                    //noinspection all
                    mListener.onItemOnTouch();
                }
            }
        });
    }

    /**
     * Joins the words with single spaces and no leading or trailing space, e.g. ["a","b","c"]
     * gives "a b c", and a one-word list returns that word unchanged.
     */
    private String changeString(List<String> list) {
        String string = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                string = list.get(i);
            } else {
                string = string + " " + list.get(i);
            }
        }
        return string;
    }

    @Override
    public int getItemCount() {
        // Size of the constructor's list, so a caller that changes it must notify the adapter
        // itself.
        return myClassStudentTaskListDataModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassStudentAssignmentTv1;
        TextView itemMyClassStudentAssignmentTv2;
        TextView itemMyClassStudentAssignmentTv3;
        TextView itemMyClassStudentAssignmentTv4;
        ImageView itemMyClassStudentAssignmentIm;

        public ViewHolder(View inflate) {
            super(inflate);
            itemMyClassStudentAssignmentTv1 = inflate.findViewById(R.id.item_my_class_student_assignment_tv1);
            itemMyClassStudentAssignmentTv2 = inflate.findViewById(R.id.item_my_class_student_assignment_tv2);
            itemMyClassStudentAssignmentTv3 = inflate.findViewById(R.id.item_my_class_student_assignment_tv3);
            itemMyClassStudentAssignmentTv4 = inflate.findViewById(R.id.item_my_class_student_assignment_tv4);
            itemMyClassStudentAssignmentIm = inflate.findViewById(R.id.item_my_class_student_assignment_im);
        }
    }

    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemOnClickListener {
        void onItemOnClick(int pos);

        /**
         * Carries no position, so a handler can't tell from this call which row was tapped.
         */
        void onItemOnTouch();
    }
}
