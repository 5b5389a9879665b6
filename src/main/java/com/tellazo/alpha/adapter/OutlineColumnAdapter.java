/*
 * Lists course columns and highlights the one at the select index. The selection moves by tap,
 * setSelect, nextItem or lastItem, and each of these redraws every row and passes the newly
 * selected item to columnLister. setColumnLister and setTextColor must be called first, because
 * these paths call the listener and every bind parses the colour.
 */
package com.tellazo.alpha.adapter;

import android.graphics.Color;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterOutlineColumnBinding;
import com.tellazo.alpha.model.CouseListModel;

public class OutlineColumnAdapter extends BaseAdapter<CouseListModel.CouseItem, AdapterOutlineColumnBinding> {

    /**
     * Parsed by Color.parseColor on every bind, so it must hold a valid colour such as "#RRGGBB"
     * before the first bind.
     */
    private String textColor;

    public CouseListModel.CouseItem getItemData(int position) {
        return data.get(position);
    }

    public interface ColumnLister<T> {
        void onItemClick(T t);
    }

    /**
     * Raw type; onItemClick receives the CouseItem at the chosen index.
     */
    private ColumnLister columnLister;

    public void setColumnLister(ColumnLister columnLister) {
        this.columnLister = columnLister;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Selected index, starting at 0 until changed.
     */
    private int select;

    public int getSelect() {
        return select;
    }

    /**
     * Stops at the last item; with 5 items and select at 4, nothing happens.
     */
    public void nextItem() {
        if (select < getItemCount() - 1) {
            select++;
            notifyDataSetChanged();
            columnLister.onItemClick(data.get(select));
        }
    }

    /**
     * The caller must pass an index within data. Unlike nextItem and lastItem, this notifies the
     * listener even when the index is unchanged.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
        columnLister.onItemClick(data.get(select));
    }

    /**
     * Stops at index 0, so it moves only when there is an earlier item.
     */
    public void lastItem() {
        if (select > 0 && data.size() > 0) {
            select--;
            notifyDataSetChanged();
            columnLister.onItemClick(data.get(select));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_outline_column;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOutlineColumnBinding> holder, int position) {
        holder.vdb.tvName.setTextColor(Color.parseColor(textColor));
        if (position == select) {
            holder.itemView.setBackgroundResource(R.drawable.shape_whilt_10);
        } else {
            // Unselected rows get a fully transparent background, which clears the highlight from
            // a recycled view.
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.vdb.tvName.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Tapping makes this row the selection and reports it, even if it was already
                // selected.
                select = position;
                notifyDataSetChanged();
                columnLister.onItemClick(data.get(position));
            }
        });
    }
}
