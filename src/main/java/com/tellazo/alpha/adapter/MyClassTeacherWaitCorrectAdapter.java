/*
 * Shows one card per record, with a character as text or as a loaded image, an optional duration,
 * a category text, a creation time and a fixed tag label. Tapping a card copies that record's
 * identifiers, page data, point coordinates and review flag into a Bundle and starts
 * MyClassTeacherCorrectActivity with it. The list is held by reference and replaced as a whole
 * through update, which redraws every row. The first card also gets an extra left margin.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.classes.MyClassTeacherCorrectActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassTeacherWaitCorrectDataModel;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.view.FontStyleTextView;
import com.lihang.ShadowLayout;

import java.util.List;

public class MyClassTeacherWaitCorrectAdapter extends RecyclerView.Adapter<MyClassTeacherWaitCorrectAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Held by reference; update swaps it and refreshes, and every bind and tap reads it by
     * position.
     */
    public List<MyClassTeacherWaitCorrectDataModel> myClassTeacherWaitCorrectDataModels;

    public MyClassTeacherWaitCorrectAdapter(Context mContext, List<MyClassTeacherWaitCorrectDataModel> myClassTeacherWaitCorrectDataModels) {
        this.myClassTeacherWaitCorrectDataModels = myClassTeacherWaitCorrectDataModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_teacher_wait_correct, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The cast holds because a RecyclerView gives its children RecyclerView.LayoutParams. Row
        // 0 gets a 45dp left margin and other rows 0, each with 35dp on the right. Both branches
        // set the left margin because a recycled holder keeps the margins from its previous
        // position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 45);
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        }
        // Passing the params back makes the view lay out again with the new margins.
        holder.itemView.setLayoutParams(layoutParams);


        // A null or empty image URL shows the word as text and clears the image. Otherwise the
        // text is blanked and the image loaded, so a reused holder never shows both.
        if (TextUtils.isEmpty(myClassTeacherWaitCorrectDataModels.get(position).getWord_image_url())) {
            holder.tvZis.setText(myClassTeacherWaitCorrectDataModels.get(position).getWord());
            holder.ivZi.setImageBitmap(null);
        } else {
            holder.tvZis.setText("");
            ImageLoad.loadLocalImage(myClassTeacherWaitCorrectDataModels.get(position).getWord_image_url(), holder.ivZi);
        }
        //书写时长
        if (myClassTeacherWaitCorrectDataModels.get(position).getWrite_time_len() <= 0) {
            holder.tvWritingTime.setText("");
        } else {
            // Only positive lengths reach here; zero or negative leaves the field empty. The value
            // from DateUtils.second2Time is wrapped in a fixed prefix and suffix.
            String date = DateUtils.second2Time(myClassTeacherWaitCorrectDataModels.get(position).getWrite_time_len());
            holder.tvWritingTime.setText("书写时长:" + date + "钟");
        }

        // Category and creation time come straight from the model's text fields.
        holder.tvDes.setText(myClassTeacherWaitCorrectDataModels.get(position).getCategory_text());
        holder.tvTime.setText(myClassTeacherWaitCorrectDataModels.get(position).getCreate_time_text());

        // Every card shows the same fixed tag text.
        holder.tvTag.setText("未批阅");
        // The click is set on the shadow container, and it reads the record at the position
        // captured during this bind.
        holder.mShadowLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {

                // The receiver must read each key with the type used here. letter_id, category and
                // log_id go in as ints. page_id, page_type, task_user_id and task_user_content_id
                // go in as text, made by appending an empty string to whatever their getters
                // return.
                Bundle bundle = new Bundle();
                bundle.putString("letterText", myClassTeacherWaitCorrectDataModels.get(position).getWord());
                bundle.putInt("letter_id", myClassTeacherWaitCorrectDataModels.get(position).getLetter_id());
                bundle.putInt("category", myClassTeacherWaitCorrectDataModels.get(position).getCategory());
                bundle.putInt("log_id", myClassTeacherWaitCorrectDataModels.get(position).getLog_id());
                bundle.putString("page_id", myClassTeacherWaitCorrectDataModels.get(position).getPage_id() + "");
                bundle.putString("page_type", myClassTeacherWaitCorrectDataModels.get(position).getPage_type() + "");
                // From this list, is_book and is_record are always true.
                bundle.putBoolean("is_book", true);
                bundle.putBoolean("is_record", true);
                // getPoint() must be non-null for the tap to work, since x and y are read from it
                // directly.
                bundle.putString("x", myClassTeacherWaitCorrectDataModels.get(position).getPoint().getX());
                bundle.putString("y", myClassTeacherWaitCorrectDataModels.get(position).getPoint().getY());
                // True only when is_review equals 1; any other value, such as 0 or 2, gives false.
                bundle.putBoolean("isStreng", myClassTeacherWaitCorrectDataModels.get(position).getIs_review() == 1);
                bundle.putString("task_user_id", myClassTeacherWaitCorrectDataModels.get(position).getTask_user_id() + "");
                bundle.putString("task_user_content_id", myClassTeacherWaitCorrectDataModels.get(position).getTask_user_content_id() + "");
                bundle.putString("category_text", myClassTeacherWaitCorrectDataModels.get(position).getCategory_text());

                // Launches from the item view's context, not from mContext.
                Intent intent = new Intent(holder.itemView.getContext(), MyClassTeacherCorrectActivity.class);
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return myClassTeacherWaitCorrectDataModels.size();
    }

    /**
     * Takes the new list by reference and redraws all rows. Later edits to that list appear only
     * after another refresh.
     */
    public void update(List<MyClassTeacherWaitCorrectDataModel> myClassTeacherWaitCorrectDataModels) {
        this.myClassTeacherWaitCorrectDataModels = myClassTeacherWaitCorrectDataModels;
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per holder, so binding only sets values and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        FontStyleTextView tvZis;
        ImageView ivZi;
        TextView tvWritingTime;
        TextView tvDes;
        TextView tvTime;
        TextView tvTag;
        ShadowLayout mShadowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvZis = itemView.findViewById(R.id.tv_zis);
            ivZi = itemView.findViewById(R.id.iv_zi);
            tvWritingTime = itemView.findViewById(R.id.tv_writing_time);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTag = itemView.findViewById(R.id.tv_tag);
            mShadowLayout = itemView.findViewById(R.id.mShadowLayout);
        }
    }

}
