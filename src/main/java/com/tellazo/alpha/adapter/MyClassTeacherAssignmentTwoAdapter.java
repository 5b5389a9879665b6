/*
 * Shows a list of course items as a single-choice column of names. A Boolean flag per entry,
 * matched to the data by index, records which row is chosen. The constructor picks row 0, and
 * updateDate picks a row the caller gives. Binding turns the flag into a background shape or
 * colour and a text colour. A tap on a row's text makes it the only true flag and passes its index
 * to the listener, if one is set.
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
import com.tellazo.alpha.model.CouseListModel;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherAssignmentTwoAdapter extends RecyclerView.Adapter<MyClassTeacherAssignmentTwoAdapter.ViewHolder> {
    Context mContext;

    List<CouseListModel.CouseItem> data;
    /**
     * Indexed like data and read in onBindViewHolder, so its length must match the data list. The
     * constructor and updateDate are where it is built.
     */
    List<Boolean> isSelected = new ArrayList<>();

    MyItemOnClickListener mListener;


    public MyClassTeacherAssignmentTwoAdapter(Context mContext, List<CouseListModel.CouseItem> homeItemCouseModels) {
        this.mContext = mContext;
        this.data = homeItemCouseModels;
        // Selects row 0 and clears all others. For an empty list no flags are added.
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
        holder.itemMyClassTeacherAssignmentTv.setText(data.get(position).getName());
        // When selected, row 0 gets the top shape. The last row gets the bottom shape only if
        // there are more than two rows, and every other row gets the flat colour. With two rows,
        // selecting row 1 takes the flat colour; with five rows, selecting row 4 takes the bottom
        // shape.
        if (isSelected.get(position)) {
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_top);
            } else if (position == getItemCount() - 1 && getItemCount()>2) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_buttom);
            } else {
                holder.itemView.setBackgroundResource(R.color.color_ffb84d);
            }
            // Both branches set background and text colour (white when selected, black otherwise)
            // so a recycled holder does not keep the previous row's look.
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FF000000"));
        }

        // Captures the bind-time position. Only the flags change here; the view is redrawn once
        // rows are bound again, such as after updateDate.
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
        return data.size();
    }

    /**
     * Stores a single listener, replaced by each call. Null means taps are not reported.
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
     * Swaps in the new list and marks only curptionsSelect as selected. An out-of-range index,
     * such as -1, leaves every row unselected before the full redraw.
     */
    public void updateDate(List<CouseListModel.CouseItem> courserList, int curptionsSelect) {
        this.data = courserList;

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
