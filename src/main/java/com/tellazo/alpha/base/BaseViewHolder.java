/*
 * Holds a row view and the data binding that DataBindingUtil.bind attaches to it, typed as the VDB
 * the adapter declares.
 */
package com.tellazo.alpha.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public VDB vdb;

    public BaseViewHolder(View itemView) {
        super(itemView);
        vdb = DataBindingUtil.bind(itemView);

    }

}
