/*
 * Shows a list of strings where at most one is highlighted as selected. A Boolean flag list
 * running parallel to the strings holds the selection: onBindViewHolder reads it to colour each
 * row, a tap rewrites it, and update rebuilds it and redraws every row.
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

import java.util.ArrayList;
import java.util.List;

public class MyClassStudentAssignmentOneAdapter extends RecyclerView.Adapter<MyClassStudentAssignmentOneAdapter.ViewHolder> {
    public Context mContext;
    MyItemOnClickListener mListener;
    /**
     * Must match list in length; the constructor fills it all false and update rebuilds it.
     */
    List<Boolean> isSelect = new ArrayList<>();
    public List<String> list;

    public MyClassStudentAssignmentOneAdapter(Context context, List<String> list) {

        mContext = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            isSelect.add(i, false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_student_assignment_more, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemMyClassStudentAssignmentTv.setText(list.get(position));
        // A selected row gets the color_ffb84d background with white text, any other a transparent
        // background with black text.
        if (isSelect.get(position)) {
            holder.itemMyClassStudentAssignmentTv.setBackgroundResource(R.color.color_ffb84d);
            holder.itemMyClassStudentAssignmentTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.itemMyClassStudentAssignmentTv.setBackgroundResource(R.color.transparent);
            holder.itemMyClassStudentAssignmentTv.setTextColor(Color.parseColor("#FF000000"));
        }
        holder.itemMyClassStudentAssignmentTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The listener is told first, then the flags are rewritten so only the tapped
                // index is true; nothing is notified here, so colours change on the next bind,
                // such as the one update triggers.
                if (mListener != null) {
                    //noinspection all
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
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassStudentAssignmentTv;

        public ViewHolder(View inflate) {
            super(inflate);
            itemMyClassStudentAssignmentTv = inflate.findViewById(R.id.item_my_class_student_assignment_tv);
        }
    }

    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Rebuilds the flags from list's current size, so it also resizes them after list changes;
     * e.g. 3 strings and position 1 give false, true, false, and a position outside the list
     * leaves all false.
     */
    public void update(int position) {
        isSelect.clear();
        isSelect = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                isSelect.add(i, true);
            } else {
                isSelect.add(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public interface MyItemOnClickListener {
        void onItemOnClick(int pos);
    }
}
