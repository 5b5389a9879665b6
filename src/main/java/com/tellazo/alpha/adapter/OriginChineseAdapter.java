/*
 * Pairs reading-text items with the origin_chinese layout; binding sets nothing, so each row shows
 * only what the layout itself defines.
 */
package com.tellazo.alpha.adapter;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterOriginChineseBinding;
import com.tellazo.alpha.model.ReadTextModel;

public class OriginChineseAdapter extends BaseAdapter<ReadTextModel.ReadTextItemModel, AdapterOriginChineseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_origin_chinese;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOriginChineseBinding> holder, int position) {

    }
}
