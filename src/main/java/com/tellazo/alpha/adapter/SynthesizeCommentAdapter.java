/*
 * Shows each comment as a "title:" line and a body, coloring both green when isGoodsComment is
 * true and orange otherwise.
 */
package com.tellazo.alpha.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SynthesizeCommentBO;
import com.tellazo.alpha.databinding.AdapterSynthesizeCommentBinding;

public class SynthesizeCommentAdapter extends BaseAdapter<SynthesizeCommentBO,AdapterSynthesizeCommentBinding>{
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterSynthesizeCommentBinding> holder, int position) {
        SynthesizeCommentBO synthesizeCommentBO = data.get(position);
        // Title and comment always share one color, chosen by isGoodsComment.
        if(synthesizeCommentBO.isGoodsComment()){
            holder.vdb.tvComment.setTextColor(Color.parseColor("#42BC68"));
            holder.vdb.tvTitle.setTextColor(Color.parseColor("#42BC68"));
        }else{
            holder.vdb.tvComment.setTextColor(Color.parseColor("#FFA040"));
            holder.vdb.tvTitle.setTextColor(Color.parseColor("#FFA040"));
        }
        // A colon is appended after the title; a null title would show as "null:".
        holder.vdb.tvTitle.setText(synthesizeCommentBO.getTitle() + ":");
        holder.vdb.tvComment.setText(synthesizeCommentBO.getComments());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_synthesize_comment;
    }
}
