/*
 * Shows each string in data as the tvWeek text of one adapter_select_date_week row.
 */
package com.tellazo.alpha.base;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.databinding.AdapterSelectDateWeekBinding;

public class SelectDateDailogWeekAdapter extends BaseAdapter<String, AdapterSelectDateWeekBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.adapter_select_date_week;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterSelectDateWeekBinding> holder, int position) {
        // The row text is the string at position; a null string leaves tvWeek empty.
        holder.vdb.tvWeek.setText(data.get(position));
    }
}
