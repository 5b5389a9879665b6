/*
 * Binds a student's homework records to cards, each showing the character (as an image or as
 * text), the writing duration, the category, the creation time and a colored status tag. The first
 * card gets an extra left margin, and the other cards keep only the right margin. A tap on a card
 * opens a screen chosen by the record's status and category, and the record's ids, page data and
 * point coordinates are passed as Bundle extras. update swaps in a new list and rebinds every
 * card.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.classes.MyClassStudentAssignmentShowActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassStudentRecordDataModel;
import com.tellazo.alpha.stage.activity.StageTestDetailsActivity;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.view.FontStyleTextView;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * 我的作业记录
 */
public class MyClassStudentRecordAdapter extends RecyclerView.Adapter<MyClassStudentRecordAdapter.ViewHolder> {

    public List<MyClassStudentRecordDataModel> myClassStudentRecordDataModelList;
    public Context mContext;

    public MyClassStudentRecordAdapter(Context context, List<MyClassStudentRecordDataModel> myClassStudentRecordDataModels) {
        this.myClassStudentRecordDataModelList = myClassStudentRecordDataModels;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_practice_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every card gets a 35dp right margin, and only position 0 also gets a 45dp left margin.
        // The left margin is set back to 0 on other positions because recycled views keep their
        // old layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 45);
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        }
        holder.itemView.setLayoutParams(layoutParams);

        // A record with no image URL shows its word as text and clears the image. A record with an
        // image loads it and blanks the text, so a recycled card never shows both.
        if (TextUtils.isEmpty(myClassStudentRecordDataModelList.get(position).getWord_image_url())) {
            holder.tvZis.setText(myClassStudentRecordDataModelList.get(position).getWord());
            holder.ivZi.setImageBitmap(null);
        } else {
            holder.tvZis.setText("");
            ImageLoad.loadLocalImage(myClassStudentRecordDataModelList.get(position).getWord_image_url(), holder.ivZi);
        }

        // A zero or negative duration leaves the label empty. Any other value is formatted by
        // DateUtils.second2Time and wrapped in the duration label.
        if (myClassStudentRecordDataModelList.get(position).getWrite_time_len() <= 0) {
            holder.tvWritingTime.setText("");
        } else {
            String time = DateUtils.second2Time(myClassStudentRecordDataModelList.get(position).getWrite_time_len());
            holder.tvWritingTime.setText("书写时长:" + time + "钟");
        }
        holder.tvDes.setText(myClassStudentRecordDataModelList.get(position).getCategory_text());
        holder.tvTime.setText(myClassStudentRecordDataModelList.get(position).getCreate_time_text());

        // Status 0 gets an orange tag, and statuses 1 to 3 share a green tag but have different
        // texts. No case handles any other value, so such a card keeps the tag text and color its
        // recycled view last had.
        switch (myClassStudentRecordDataModelList.get(position).getStatus()) {
            case 0:{
                holder.tvTag.setText("去完成");
                holder.tvTagBg.setLayoutBackground(Color.parseColor("#FFA040"));
            }
            break;
            case 1:{
                 holder.tvTag.setText("已完成");
                 holder.tvTagBg.setLayoutBackground(Color.parseColor("#ff75bc49"));

            }
            break;
            case 2:{
                holder.tvTagBg.setLayoutBackground(Color.parseColor("#ff75bc49"));
                holder.tvTag.setText("已提交");
            }
            break;
            case 3:{
                holder.tvTagBg.setLayoutBackground(Color.parseColor("#ff75bc49"));
                holder.tvTag.setText("已批待阅");
            }
            break;

        }

        // The position is read when the card is tapped, so each click reads from the current list
        // at that index. Status 0 opens the task to be done, and every other status opens the
        // read-only view of the record.
        holder.mShadowLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {


                if(myClassStudentRecordDataModelList.get(position).getStatus()==0) {
                    // The category text is compared to the stage-test label. A match opens the
                    // stage-test details screen with only the log id and the "record" type.
                    if ("阶段测试".equals(myClassStudentRecordDataModelList.get(position).getCategory_text())) {
                        //阶段测试
                        Bundle bundle = new Bundle();
                        bundle.putInt("logId", myClassStudentRecordDataModelList.get(position).getLog_id());
                        bundle.putString("type", "record");
                        Intent intentStageTest = new Intent(holder.itemView.getContext(), StageTestDetailsActivity.class);
                        intentStageTest.putExtras(bundle);
                        holder.itemView.getContext().startActivity(intentStageTest);
                    } else {
                        // Opens the writing screen with the letter and page data, the x and y of
                        // the record's point, and the task user ids as strings. It also sets the
                        // formTeacher, is_book and is_record flags.
                        Bundle bundle = new Bundle();
                        bundle.putString("letterText", myClassStudentRecordDataModelList.get(position).getWord());
                        bundle.putInt("letter_id", myClassStudentRecordDataModelList.get(position).getLetter_id());
                        bundle.putInt("category", myClassStudentRecordDataModelList.get(position).getCategory());
                        bundle.putInt("log_id", myClassStudentRecordDataModelList.get(position).getLog_id());
                        bundle.putString("page_id", myClassStudentRecordDataModelList.get(position).getPage_id() + "");
                        bundle.putString("page_type", myClassStudentRecordDataModelList.get(position).getPage_type() + "");
                        bundle.putBoolean("is_book", true);
                        bundle.putBoolean("is_record", true);
                        bundle.putString("x", myClassStudentRecordDataModelList.get(position).getPoint().getX());
                        bundle.putString("y", myClassStudentRecordDataModelList.get(position).getPoint().getY());
                        bundle.putBoolean("formTeacher", true);
                        bundle.putString("task_user_id", myClassStudentRecordDataModelList.get(position).getTask_user_id() + "");
                        bundle.putString("task_user_content_id", myClassStudentRecordDataModelList.get(position).getTask_user_content_id() + "");
                        // isStreng is true only when is_review equals exactly 1; 0 or any other
                        // value gives false.
                        bundle.putBoolean("isStreng",  myClassStudentRecordDataModelList.get(position).getIs_review()==1);

                        Intent intent = new Intent(holder.itemView.getContext(), WritingActivity.class);
                        intent.putExtras(bundle);
                        holder.itemView.getContext().startActivity(intent);
                    }
                }else {
                    // The finished-record screen gets the same letter, page and point extras as
                    // the writing screen, but without formTeacher or the task user ids.
                    Bundle bundle = new Bundle();
                    bundle.putString("letterText", myClassStudentRecordDataModelList.get(position).getWord());
                    bundle.putInt("letter_id", myClassStudentRecordDataModelList.get(position).getLetter_id());
                    bundle.putInt("category", myClassStudentRecordDataModelList.get(position).getCategory());
                    bundle.putInt("log_id", myClassStudentRecordDataModelList.get(position).getLog_id());
                    bundle.putString("page_id", myClassStudentRecordDataModelList.get(position).getPage_id() + "");
                    bundle.putString("page_type", myClassStudentRecordDataModelList.get(position).getPage_type() + "");
                    bundle.putBoolean("is_book", true);
                    bundle.putBoolean("is_record", true);
                    bundle.putString("x", myClassStudentRecordDataModelList.get(position).getPoint().getX());
                    bundle.putString("y", myClassStudentRecordDataModelList.get(position).getPoint().getY());
                    bundle.putBoolean("isStreng",  myClassStudentRecordDataModelList.get(position).getIs_review()==1);
                    Intent intent = new Intent(holder.itemView.getContext(), MyClassStudentAssignmentShowActivity.class);
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }

            }
        });




    }

    @Override
    public int getItemCount() {
        return myClassStudentRecordDataModelList.size();
    }

    /**
     * 刷新
     *
     * @param myClassStudentRecordDataModels
     */
    public void update(List<MyClassStudentRecordDataModel> myClassStudentRecordDataModels) {
        // Replaces the list reference rather than copying it, then rebinds every card, so later
        // changes to the given list show up on the next bind.
        this.myClassStudentRecordDataModelList = myClassStudentRecordDataModels;
        notifyDataSetChanged();
    }


    /**
     * tvTagBg is the backdrop colored by status, and mShadowLayout is the card area that takes the
     * tap.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        FontStyleTextView tvZis;
        ImageView ivZi;
        TextView tvWritingTime;
        TextView tvDes;
        TextView tvTime;
        TextView tvTag;
        ShadowLayout tvTagBg;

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
            tvTagBg = itemView.findViewById(R.id.tv_tag_bg);
        }
    }
}
