/*
 * Lists a playback's comment summaries, numbering them from 1, with the layout and data list
 * managed by BaseAdapter.
 */
package com.tellazo.alpha.adapter;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterMarkCommentBinding;
import com.tellazo.alpha.model.PlayBackModel;

public class MarkCommentAdapter extends BaseAdapter<PlayBackModel.PlayBackComment, AdapterMarkCommentBinding> {

    @Override
    public void onBindViewHolder(@SuppressWarnings("NullableProblems") BaseViewHolder<AdapterMarkCommentBinding> holder, int position) {
        // position + 1 is summed before the string is joined, so the first summary "x" shows as
        // "1.x".
        holder.vdb.tvOrdinaryComment.setText(position + 1 + "." + data.get(position).getSummary());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return null == data ? 0 : data.size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_mark_comment;
    }
}
