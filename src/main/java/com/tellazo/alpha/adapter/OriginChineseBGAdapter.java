/*
 * Sizes each background cell as a square one eighth of the width set through setFullWidth. The
 * String items are never read, so only their count matters.
 */
package com.tellazo.alpha.adapter;

import android.widget.LinearLayout;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterOriginChineseBgBinding;

public class OriginChineseBGAdapter extends BaseAdapter<String, AdapterOriginChineseBgBinding> {

    private int fullWidth;

    public void setFullWidth(int fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOriginChineseBgBinding> holder, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.vdb.viewItem.getLayoutParams();
        // setFullWidth must be called before binding, or cells are 0 px. For example, 800 px gives
        // 100 px squares.
        layoutParams.width = (int) (fullWidth * 0.125);
        layoutParams.height = layoutParams.width;
        holder.vdb.viewItem.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_origin_chinese_bg;
    }
}
