/*
 * Lists words to practise, showing each word and its spelling. Tapping a row opens WritingActivity
 * with the word, its letter_id and category 3 in the extras.
 */
package com.tellazo.alpha.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterStrengthenPracticeBinding;
import com.tellazo.alpha.model.StudyReportModel;

public class StrengthenPracticeAdapter extends BaseAdapter<StudyReportModel.NeedPractice, AdapterStrengthenPracticeBinding> {


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterStrengthenPracticeBinding> holder, int position) {

        // The listener captures the position at bind time and reads that item when tapped.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Intent intent = new Intent(view.getContext(), WritingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("letterText", data.get(position).getWord());
                bundle.putInt("letter_id", data.get(position).getLetter_id());
                bundle.putInt("category", 3);
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.vdb.tvFont.setText(data.get(position).getWord());
        holder.vdb.tvPingyin.setText(data.get(position).getSpell());
        // Long spellings scroll as a marquee. A marquee scrolls only when the view is single-line,
        // ellipsized with MARQUEE and selected. The repeat limit of Integer.MAX_VALUE keeps it
        // scrolling effectively without end.
        holder.vdb.tvPingyin.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        holder.vdb.tvPingyin.setFocusable(true);
        holder.vdb.tvPingyin.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.vdb.tvPingyin.setSingleLine();
        holder.vdb.tvPingyin.setSelected(true);
        holder.vdb.tvPingyin.setHorizontallyScrolling(true);
        holder.vdb.tvPingyin.setFocusableInTouchMode(true);
        holder.vdb.tvPingyin.setHorizontallyScrolling(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_strengthen_practice;
    }
}
