/*
 * Shows each article as a titled section holding a 7-column grid of its letters. Each grid is
 * drawn by a nested OutlineContentItemAdapter that receives the width set through setWidth.
 * changeState marks the first letter with a matching name as learned and rebinds only the section
 * that contains it.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterOutlineContentBinding;
import com.tellazo.alpha.model.ArticleListModel;

public class OutlineContentAdapter extends BaseAdapter<ArticleListModel.ArticleItem, AdapterOutlineContentBinding> {

    /**
     * Passed to every nested adapter, so it should be set before binding; it stays 0 until then.
     */
    int width=0;

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 将第一个名称为name的字标记为已学习，并刷新其所在的项
     *
     * @param name
     */
    public void changeState(String name) {
        if (this.data == null) {
            return;
        }
        // Sections are scanned in order, and the letters within each. The scan stops at the first
        // match, so later letters with the same name stay unchanged. Each letter entry is cast to
        // ArticleItemContent.
        for (int i = 0; i < this.data.size(); i++) {
            for (int j = 0; j < this.data.get(i).getLetterList().size(); j++) {
                if (TextUtils.equals(((ArticleListModel.ArticleItemContent) this.data.get(i).getLetterList().get(j)).getName(), name)) {
                    ((ArticleListModel.ArticleItemContent) this.data.get(i).getLetterList().get(j)).setLearn_status(1);
                    // Rebinding this section builds a fresh nested adapter from the updated letter
                    // list, which shows the new learn_status.
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_outline_content;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOutlineContentBinding> holder, int position) {
        holder.vdb.tvName.setText(data.get(position).getName());
        // A new layout manager and nested adapter are created on every bind, so each grid always
        // reflects the section's current letter list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 7);
        holder.vdb.rvContent.setLayoutManager(gridLayoutManager);
        holder.vdb.rvContent.setNestedScrollingEnabled(false);
        OutlineContentItemAdapter adapter = new OutlineContentItemAdapter();
        adapter.setWidth(width);
        holder.vdb.rvContent.setAdapter(adapter);
        adapter.update(data.get(position).getLetterList());
    }
}
