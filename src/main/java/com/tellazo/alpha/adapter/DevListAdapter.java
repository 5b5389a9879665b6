/*
 * Lists Bluetooth devices by name and passes the tapped device's address to a DevInterface
 * callback.
 */
package com.tellazo.alpha.adapter;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterDevViewBinding;

public class DevListAdapter extends BaseAdapter<PaintBluetoothBO, AdapterDevViewBinding> {
    public void setDevInterface(DevInterface devInterface) {
        this.devInterface = devInterface;
    }

    private DevInterface devInterface;

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterDevViewBinding> holder, int position) {
        holder.vdb.tvBluetoothName.setText(data.get(position).getBlueToothName());
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Only the address string is passed on, not the whole PaintBluetoothBO.
                // setDevInterface must be called before the first tap.
                devInterface.onItemClick(data.get(position).getBluetoothAddress());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_dev_view;
    }

    public interface DevInterface {
        void onItemClick(String address);
    }
}
