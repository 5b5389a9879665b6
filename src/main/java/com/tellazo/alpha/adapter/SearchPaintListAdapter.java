/*
 * Lists nearby pens by MAC id and name, and when a row's confirm button is tapped it hands that
 * row's record to a listener supplied by the caller.
 */
package com.tellazo.alpha.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSearchPaintListBinding;

public class SearchPaintListAdapter extends BaseAdapter<LocalConnectRecordBO, AdapterSearchPaintListBinding> {

    /**
     * Optional callback; while it is null, confirm taps do nothing.
     */
    private ToConnectPaintInterface toConnectPaintInterface;

    public void setToConnectPaintInterface(ToConnectPaintInterface toConnectPaintInterface) {
        this.toConnectPaintInterface = toConnectPaintInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterSearchPaintListBinding> holder, int position) {
        holder.vdb.tvAddress.setText("MAC: "+ data.get(position).getOnlyId());
        holder.vdb.tvPaintName.setText(data.get(position).getPaintName());
        holder.vdb.tvConfirm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (toConnectPaintInterface != null) {
                    toConnectPaintInterface.onClickConnect(data.get(position));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_search_paint_list;
    }

    /**
     * Implemented by whoever performs the connection; it receives the exact record bound to the
     * tapped row.
     */
    public interface ToConnectPaintInterface {
        void onClickConnect(LocalConnectRecordBO bo);
    }

}
