/*
 * Shows a list of course entries as a single-choice column of text rows. A list of Boolean flags,
 * one per entry and indexed like the data, holds the choice. The constructor marks the first row
 * selected, and updateDate marks a row the caller gives. Binding reads each row's flag to pick its
 * background and text colour. A tap on a row's text rewrites the flags so only that index is true,
 * then reports the index to the registered listener.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.HomeItemModel;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherAssignmentOneAdapter extends RecyclerView.Adapter<MyClassTeacherAssignmentOneAdapter.ViewHolder> {
    Context mContext;

    List<HomeItemModel.HomeItemCouseModel> homeItemCouseModels;
    /**
     * Must stay the same length as homeItemCouseModels, because onBindViewHolder reads it with the
     * same position. Replacing the data through updateDate rebuilds it in step.
     */
    List<Boolean> isSelected = new ArrayList<>();

    MyItemOnClickListener mListener;


    public MyClassTeacherAssignmentOneAdapter(Context mContext, List<HomeItemModel.HomeItemCouseModel> homeItemCouseModels) {
        this.mContext = mContext;
        this.homeItemCouseModels = homeItemCouseModels;
        // Marks row 0 selected and every other row unselected. An empty list leaves no flags, so
        // nothing is selected.
        for (int i = 0; i < homeItemCouseModels.size(); i++) {
            if (i == 0) {
                isSelected.add(i, true);
            } else {
                isSelected.add(i, false);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_teacher_assignment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemMyClassTeacherAssignmentTv.setText(homeItemCouseModels.get(position).getName());
        // The selected row's shape depends on where it sits: row 0 takes the top shape, the last
        // row the bottom shape, and any other row a flat colour. With three rows, selecting row 2
        // gives the bottom shape. With one row, row 0 meets the first test and gets the top shape.
        if (isSelected.get(position)) {
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_top);
            } else if (position == getItemCount() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_buttom);
            } else {
                holder.itemView.setBackgroundResource(R.color.color_ffb84d);
            }

            // Both branches set background and text colour (white when selected, black otherwise)
            // because a recycled holder keeps whatever its previous row set.
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FF000000"));
        }

        // Uses the position captured when the row was bound. Only the flags change here and no
        // rebind is requested, so the colours change once rows are bound again, for example after
        // updateDate.
        holder.itemMyClassTeacherAssignmentTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                for (int i = 0; i < isSelected.size(); i++) {
                    if (i == position) {
                        isSelected.set(i, true);
                    } else {
                        isSelected.set(i, false);
                    }
                }

                if (mListener != null)
                    mListener.onItemOnClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return homeItemCouseModels.size();
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops the
     * click reports.
     */
    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassTeacherAssignmentTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemMyClassTeacherAssignmentTv = itemView.findViewById(R.id.item_my_class_teacher_assignment_tv);
        }
    }

    public interface MyItemOnClickListener {
        void onItemOnClick(int position);
    }

    /**
     * Replaces the data and rebuilds the flags so only index curptionsSelect is true. An index
     * outside 0 to size-1, such as -1, leaves every row unselected. The full refresh then redraws
     * every row with the new choice.
     */
    public void updateDate(List<HomeItemModel.HomeItemCouseModel> courserList, int curptionsSelect) {
        this.homeItemCouseModels = courserList;

        isSelected.clear();
        isSelected = new ArrayList<>();
        for (int i = 0; i < courserList.size(); i++) {
            if (i == curptionsSelect) {
                isSelected.add(i, true);
            } else {
                isSelected.add(i, false);
            }
        }


        notifyDataSetChanged();
    }

}
