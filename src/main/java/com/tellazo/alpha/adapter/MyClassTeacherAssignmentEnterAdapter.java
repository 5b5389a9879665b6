/*
 * Shows article items, each as its name or a locally loaded image, as tiles that can be toggled,
 * with one boolean flag per position kept in isClick, all starting true. A true flag is drawn with
 * the blank_green background and a false one with blank_black. A tap on a tile's text or image
 * flips that position's flag, repaints the tapped view and then calls onTouch; a tap elsewhere in
 * the row only calls onTouch. updateDate replaces the items and sets every flag back to true.
 * returnIsClick hands out the live flag list so the caller can read the current choice.
 */
package com.tellazo.alpha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherAssignmentEnterAdapter extends RecyclerView.Adapter<MyClassTeacherAssignmentEnterAdapter.ViewHolder> {
    Context mContext;
    List<ArticleListModel.ArticleItemContent> letterList;
    /**
     * Must have exactly one entry per index of letterList; the constructor and updateDate fill it
     * to that length, and bind and click code read it with get(position).
     */
    List<Boolean> isClick = new ArrayList<>();

    MyItemOnClickListener mListener;

    public MyClassTeacherAssignmentEnterAdapter(Context mContext, List<ArticleListModel.ArticleItemContent> letterList) {
        this.mContext = mContext;
        this.letterList = letterList;
        // Adding at index i to a list that already holds i items appends, so the flags line up
        // with positions 0 to size-1.
        for (int i = 0; i < letterList.size(); i++) {
            isClick.add(i, true);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_teacher_assignment_enter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null URL counts as empty, so such items show their name as text.
        if (TextUtils.isEmpty(letterList.get(position).getWord_image_url())) {
            holder.itemMyClassTeacherAssignmentEnterTv.setText(letterList.get(position).getName());
            holder.itemMyClassTeacherAssignmentEnterTv.setVisibility(View.VISIBLE);
            holder.itemMyClassTeacherAssignmentEnterIm.setVisibility(View.GONE);
        } else {
            ImageLoad.loadLocalImage(letterList.get(position).getWord_image_url()
                    , holder.itemMyClassTeacherAssignmentEnterIm);
            holder.itemMyClassTeacherAssignmentEnterTv.setVisibility(View.GONE);
            holder.itemMyClassTeacherAssignmentEnterIm.setVisibility(View.VISIBLE);
        }
        // A deselected item that is rebound gets the black background, so it does not keep
        // whatever background its recycled views already had.
        if (isClick.get(position)) {
            holder.itemMyClassTeacherAssignmentEnterTv.setBackgroundResource(R.mipmap.blank_green);
            holder.itemMyClassTeacherAssignmentEnterIm.setBackgroundResource(R.mipmap.blank_green);
        } else {
            holder.itemMyClassTeacherAssignmentEnterTv.setBackgroundResource(R.mipmap.blank_black);
            holder.itemMyClassTeacherAssignmentEnterIm.setBackgroundResource(R.mipmap.blank_black);
        }
        holder.itemMyClassTeacherAssignmentEnterTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Only the tapped view is repainted; its hidden twin keeps its old background
                // until the next bind repaints both from the flag.
                if (isClick.get(position)) {
                    isClick.set(position, false);
                    holder.itemMyClassTeacherAssignmentEnterTv.setBackgroundResource(R.mipmap.blank_black);
                } else {
                    isClick.set(position, true);
                    holder.itemMyClassTeacherAssignmentEnterTv.setBackgroundResource(R.mipmap.blank_green);
                }
                if (mListener != null) {
                    // onTouch carries no position or flag value; the listener can read the new
                    // state from returnIsClick, since the flag was already changed above.
                    mListener.onTouch();
                }
            }
        });

        holder.itemMyClassTeacherAssignmentEnterIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Same toggle as the text view; the flag is shared, so a position holds one state
                // whichever of its views is tapped.
                if (isClick.get(position)) {
                    isClick.set(position, false);
                    holder.itemMyClassTeacherAssignmentEnterIm.setBackgroundResource(R.mipmap.blank_black);
                } else {
                    isClick.set(position, true);
                    holder.itemMyClassTeacherAssignmentEnterIm.setBackgroundResource(R.mipmap.blank_green);
                }
                if (mListener != null) {
                    mListener.onTouch();
                }
            }
        });


        // A tap on the row outside the tile leaves the flag unchanged and only notifies the
        // listener.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (mListener != null) {
                    mListener.onTouch();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return letterList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassTeacherAssignmentEnterTv;
        ImageView itemMyClassTeacherAssignmentEnterIm;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemMyClassTeacherAssignmentEnterTv = itemView.findViewById(R.id.item_my_class_teacher_assignment_enter_tv);
            itemMyClassTeacherAssignmentEnterIm = itemView.findViewById(R.id.item_my_class_teacher_assignment_enter_im);
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemOnClickListener {
        void onTouch();
    }

    /**
     * Resets every flag to true for the new items, dropping any earlier toggles, then redraws all
     * rows.
     */
    public void updateDate(List<ArticleListModel.ArticleItemContent> letterList) {
        this.letterList = letterList;
        // clear empties the list object that an earlier returnIsClick handed out, and the refilled
        // list below is a new object, so holders of the old reference must call returnIsClick
        // again.
        isClick.clear();
        isClick = new ArrayList<>();
        for (int i = 0; i < letterList.size(); i++) {
            isClick.add(i, true);
        }
        notifyDataSetChanged();
    }

    public List<Boolean> returnIsClick() {
        // Returns the live list rather than a copy: later taps show up in it, and changes made
        // through it alter which background the next bind draws.
        return this.isClick;
    }
}
