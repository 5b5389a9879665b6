/*
 * Shows a list of article entries as a single-choice column, trimming each name to the part after
 * its first colon when it has one. A list of Boolean flags, one per entry and indexed like the
 * data, records the choice. The constructor marks the first row, and updateDate marks a row the
 * caller gives. Binding reads the flag to choose background and text colour. A tap on the text
 * sets only that row's flag and passes its index to the registered listener.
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
import com.tellazo.alpha.model.ArticleListModel;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherAssignmentThreeAdapter extends RecyclerView.Adapter<MyClassTeacherAssignmentThreeAdapter.ViewHolder> {
    Context mContext;

    List<ArticleListModel.ArticleItem> data;
    /**
     * Read with the same position as data, so it has to keep the same length. Only the constructor
     * and updateDate build it.
     */
    List<Boolean> isSelected = new ArrayList<>();

    MyItemOnClickListener mListener;


    public MyClassTeacherAssignmentThreeAdapter(Context mContext, List<ArticleListModel.ArticleItem> homeItemCouseModels) {
        this.mContext = mContext;
        this.data = homeItemCouseModels;
        // Row 0 starts selected and the rest unselected. An empty list gives no flags at all.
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
        // For a name such as "Unit 1: Spring", only the text after the first colon is shown,
        // giving "Spring". A name like "a:b:c" shows "b", and a name ending in a colon keeps
        // its empty trailing part, so an empty text is shown.
        if (data.get(position).getName().contains(":"))
            holder.itemMyClassTeacherAssignmentTv.setText(data.get(position).getName().split(":", -1)[1].trim());
        else
            holder.itemMyClassTeacherAssignmentTv.setText(data.get(position).getName());
        // Unlike the course list adapter, the bottom shape here needs more than two rows. With two
        // rows, selecting row 1 gives the flat colour. With four rows, selecting row 3 gives the
        // bottom shape. Row 0 always takes the top shape when selected.
        if (isSelected.get(position)) {
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_top);
            } else if (position == getItemCount() - 1 && getItemCount() > 2) {
                holder.itemView.setBackgroundResource(R.drawable.shape_create_work_select_buttom);
            } else {
                holder.itemView.setBackgroundResource(R.color.color_ffb84d);
            }
            // White text marks the selected row and black the others. Each branch sets both values
            // because a recycled holder carries over the previous row's look.
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.itemMyClassTeacherAssignmentTv.setTextColor(Color.parseColor("#FF000000"));
        }

        // The handler keeps the position from bind time and only rewrites the flags. The new
        // colours appear when rows are bound again, for example after updateDate.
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
     * Holds a single listener. A new call replaces the old one, and null turns the callback off.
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
     * Takes the new list and rebuilds the flags so only curptionsSelect is true. With an index
     * outside the list, such as -1 or size, every row is unselected. notifyDataSetChanged redraws
     * all rows afterwards.
     */
    public void updateDate(List<ArticleListModel.ArticleItem> courserList, int curptionsSelect) {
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
