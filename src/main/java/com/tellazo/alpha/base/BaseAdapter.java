/*
 * Generic RecyclerView adapter over a public data list. onCreateViewHolder inflates the subclass's
 * getLayoutId into a BaseViewHolder that binds it, so subclasses only write onBindViewHolder. Each
 * list method changes data and sends the matching notify call, and a null list counts as empty.
 */
package com.tellazo.alpha.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<DB, T extends ViewDataBinding> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public List<DB> data;


    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(this.getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //更新数据
    public void update(List<DB> list) {
        // Keeps the caller's list object itself, so later changes through addMore, addItem or
        // clear also change that list.
        this.data = list;
        notifyDataSetChanged();

    }


    public void addMore(List<DB> list) {
        if (this.data == null) {
            update(list);
            return;
        }
        // The insert position is the old size; for example, 5 rows plus 3 new ones notifies 3
        // items inserted at index 5.
        int posit = data.size();
        data.addAll(list);
        notifyItemRangeInserted(posit, list.size());
    }

    public void addItem(DB db) {
        if (this.data == null) {
            this.data = new ArrayList<>();
            this.data.add(db);
            notifyDataSetChanged();
            return;
        }
        int posit = data.size();
        data.add(db);

        notifyItemRangeInserted(posit, 1);
    }

    /**
     * 获取数据条数
     */
    public int getPaintList() {
        if (data == null)
            return 0;
        return data.size();
    }

    protected abstract int getLayoutId();

    /**
     * Fills the list with six empty strings through a raw list; createTest(size) does the same for
     * any count.
     */
    public void createTest() {
        List list = new ArrayList();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        update(list);

    }

    public void createTest(int size) {
        List list = new ArrayList();
        for (int i = 0; i < size; i++) {
            list.add("");
        }
        update(list);

    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }
}
