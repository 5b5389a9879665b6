/*
 * Lists course sections, each holding a seven-column nested grid of word cells run by its own
 * TaskSettingsContentItemAdapter. Child adapters are cached by outer position in a SparseArray, so
 * a rebound section reuses its adapter and selection flag; update discards that cache before new
 * data arrives. changeState applies select-all or clear across every section's letter list by
 * editing the static id collections of TaskSettingsContentItemAdapter directly, then pushes the
 * state into each cached child and refreshes it. selectAll is handed to children created later, so
 * new grids start in the same state.
 */
package com.tellazo.alpha.adapter;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterOutlineContentBinding;
import com.tellazo.alpha.model.ArticleListModel;

import java.util.List;

public class TaskSettingsOutlineContentAdapter extends BaseAdapter<ArticleListModel.ArticleItem, AdapterOutlineContentBinding> {

    /**
     * Passed to each child adapter only when it is created; changing it later does not reach
     * children that already exist.
     */
    int width;
    public Boolean selectAll = false;

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Keyed by outer position, with an entry made the first time a section is bound; sections that
     * were never bound have no child here.
     */
    private SparseArray<TaskSettingsContentItemAdapter> settingsContentItemAdapterSparseArray = new SparseArray<>();


    @Override
    public void update(List<ArticleListModel.ArticleItem> data) {
        // Cleared first so that children keyed by old positions are not reused for different
        // sections.
        settingsContentItemAdapterSparseArray.clear();
        super.update(data);
    }


    //取消全选并清空各子列表的选中状态
    public void clearRecover() {
        // Unlike changeState(false), this only asks the cached children to clear their own ids and
        // does not call notifyDataSetChanged on them, so their cells redraw only when next bound.
        this.selectAll = false;
        for (int i = 0; i < settingsContentItemAdapterSparseArray.size(); i++) {
            if (settingsContentItemAdapterSparseArray.get(i) != null) {
                settingsContentItemAdapterSparseArray.get(i).changeState(false);
            }
        }
    }


    /**
     * Drops the cached children without touching selection; the next bind of each section creates
     * a fresh adapter that takes the current selectAll.
     */
    public void clearAdapter() {
        settingsContentItemAdapterSparseArray.clear();
    }

    /**
     * isSelectAll is a boxed Boolean and is unboxed in the if, so it must not be null; data and
     * every letter list must also be non-null.
     */
    public void changeState(Boolean isSelectAll) {
        Log.d("changeState", isSelectAll + "");
        this.selectAll = isSelectAll;
        // Clearing removes ids from both collections for all sections, including sections never
        // bound and so never given a child.
        if (!isSelectAll) {
            for (ArticleListModel.ArticleItem articleItem : data) {
                List<ArticleListModel.ArticleItemContent> letterList = articleItem.getLetterList();
                for (int i = 0; i < letterList.size(); i++) {
                    if (TaskSettingsContentItemAdapter.addSelectWordId.contains(letterList.get(i).getId())) {
                        TaskSettingsContentItemAdapter.addSelectWordId.remove(letterList.get(i).getId());
                    }
                    if (TaskSettingsContentItemAdapter.lastSelectWdId.contains(letterList.get(i).getId() + "")) {
                        TaskSettingsContentItemAdapter.lastSelectWdId.remove(letterList.get(i).getId() + "");
                    }
                }
            }
            for (int i = 0; i < getItemCount(); i++) {
                if (settingsContentItemAdapterSparseArray.get(i) != null) {
                    settingsContentItemAdapterSparseArray.get(i).changeState(isSelectAll);
                    settingsContentItemAdapterSparseArray.get(i).notifyDataSetChanged();
                }
            }
        } else {
                // Selecting adds every id to addSelectWordId even when it is already in
                // lastSelectWdId, so an id can sit in both. The children's own changeState(true)
                // then finds nothing new to add.
                for (ArticleListModel.ArticleItem articleItem : data) {
                    List<ArticleListModel.ArticleItemContent> letterList = articleItem.getLetterList();
                    for (int i = 0; i < letterList.size(); i++) {
                        if (!TaskSettingsContentItemAdapter.addSelectWordId.contains(letterList.get(i).getId())) {
                            TaskSettingsContentItemAdapter.addSelectWordId.add(letterList.get(i).getId());
                        }
                    }
                }
                for (int i = 0; i < getItemCount(); i++) {
                    if (settingsContentItemAdapterSparseArray.get(i) != null) {
                        settingsContentItemAdapterSparseArray.get(i).changeState(isSelectAll);
                        settingsContentItemAdapterSparseArray.get(i).notifyDataSetChanged();
                    }
                }
            }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterOutlineContentBinding> holder, int position) {

        holder.vdb.tvName.setText(data.get(position).getName());

        // A new seven-column layout manager is set on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 7);
        holder.vdb.rvContent.setLayoutManager(gridLayoutManager);
        holder.vdb.rvContent.setNestedScrollingEnabled(false);

        TaskSettingsContentItemAdapter itemAdapter = settingsContentItemAdapterSparseArray.get(position);
        if (itemAdapter == null) {
            itemAdapter = new TaskSettingsContentItemAdapter();
            itemAdapter.setWidth(width);
            itemAdapter.update(data.get(position).getLetterList());
            itemAdapter.initChangeState(selectAll);
            holder.vdb.rvContent.setAdapter(itemAdapter);
            settingsContentItemAdapterSparseArray.put(position, itemAdapter);
        } else {
            holder.vdb.rvContent.setAdapter(itemAdapter);
            itemAdapter.update(data.get(position).getLetterList());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_outline_content;
    }
}
