/*
 * Lists string options and marks one row as the current choice with a label and a check icon. Taps
 * pass the row's position and text to a ChangeScoreItemClick listener.
 */
package com.tellazo.alpha.adapter;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterChangeScoreBinding;

public class ChangeScoreAdapter extends BaseAdapter<String, AdapterChangeScoreBinding> {

    /**
     * Defaults to 0, so the first row is marked until a caller sets another index.
     */
    private int defSelectPosition;

    public void setDefSelectPosition(int defSelectPosition) {
        this.defSelectPosition = defSelectPosition;
        // Refreshes every row because both the previously marked row and the newly marked row need
        // rebinding.
        notifyDataSetChanged();
    }

    private ChangeScoreItemClick changeScoreItemClick;

    public void setChangeScoreItemClick(ChangeScoreItemClick changeScoreItemClick) {
        this.changeScoreItemClick = changeScoreItemClick;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterChangeScoreBinding> holder, int position) {
        holder.vdb.tvFont.setText(data.get(position));
        if (position == defSelectPosition) {
            holder.vdb.tvCurrent.setVisibility(View.VISIBLE);
            holder.vdb.ivSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps unselected rows the same size as the marked one.
            holder.vdb.tvCurrent.setVisibility(View.INVISIBLE);
            holder.vdb.ivSelect.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The listener must be set before any tap; the position is the one captured when
                // the row was bound.
                changeScoreItemClick.onItemClick(position, data.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_change_score;
    }

    public interface ChangeScoreItemClick {
        void onItemClick(int position, String name);
    }
}
