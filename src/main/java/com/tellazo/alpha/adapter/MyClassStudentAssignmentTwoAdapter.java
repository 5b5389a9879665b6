/*
 * Shows each joined class's name as one row of a selectable list and highlights at most one row at
 * a time. A Boolean list kept in step with the data list records which row is selected, and
 * binding reads it to choose the row's colors. A tap on a row first reports its position to the
 * registered MyItemOnClickListener and then moves the selection flag to that row. update(int)
 * rebuilds the flags for a given position and redraws every row.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassJoinClassDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作业列表左侧
 */
public class MyClassStudentAssignmentTwoAdapter extends RecyclerView.Adapter<MyClassStudentAssignmentTwoAdapter.ViewHolder> {

    public Context mContext;
    MyItemOnClickListener mListener;
    public List<MyClassJoinClassDataModel> myClassJoinClassDataModels;
    /**
     * One flag per class, in the same order as myClassJoinClassDataModels; true marks the
     * highlighted row. The constructor fills it with false for each class, so no row starts out
     * highlighted.
     */
    List<Boolean> isSelect = new ArrayList<>();

    public MyClassStudentAssignmentTwoAdapter(Context context,List<MyClassJoinClassDataModel> myClassJoinClassDataModels) {
        this.mContext = context;
        this.myClassJoinClassDataModels = myClassJoinClassDataModels;
        for (int i = 0; i < myClassJoinClassDataModels.size(); i++) {
            this.isSelect.add(i, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_student_assignment_more, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itemMyClassStudentAssignmentTv.setText(myClassJoinClassDataModels.get(position).getClass_name());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the colors of the row it showed before: selected rows get the orange color with white
        // text, and all others get a transparent background with black text.
        if (isSelect.get(position)) {
            holder.itemMyClassStudentAssignmentTv.setBackgroundResource(R.color.color_ffb84d);
            holder.itemMyClassStudentAssignmentTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.itemMyClassStudentAssignmentTv.setBackgroundResource(R.color.transparent);
            holder.itemMyClassStudentAssignmentTv.setTextColor(Color.parseColor("#FF000000"));
        }
        holder.itemMyClassStudentAssignmentTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The listener gets the position captured when this row was bound. The loop that
                // follows changes only the flags and calls no notify method, so the new colors
                // show only after the rows are bound again, for example through update(int).
                if (mListener != null) {
                    mListener.onItemOnClick(position);
                }
                for (int i = 0; i < isSelect.size(); i++) {
                    if (i == position) {
                        isSelect.set(i, true);
                    } else {
                        isSelect.set(i, false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myClassJoinClassDataModels.size();
    }

    public void setOnItemClickListener(MyItemOnClickListener listener){
        this.mListener=listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemMyClassStudentAssignmentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemMyClassStudentAssignmentTv = itemView.findViewById(R.id.item_my_class_student_assignment_tv);
        }
    }

    /**
     * 点击事件
     */
    public interface MyItemOnClickListener {
        void onItemOnClick(int position);
    }

    /**
     * Makes a new flag list with true only at the given position and redraws all rows. For
     * example, with 4 classes and position 2 the flags become false, false, true, false. A
     * position outside 0..size-1 leaves every row unselected.
     */
    public void update(int position){
        isSelect.clear();
        isSelect=new ArrayList<>();
        for (int i = 0; i < myClassJoinClassDataModels.size(); i++) {
            if(position==i){
                isSelect.add(i, true);
            }else {
                isSelect.add(i, false);
            }
        }
        notifyDataSetChanged();
    }

}
