/*
 * Draws a list of day cells and lets the user pick a date range by tapping them. The range is held
 * in two static timestamps shared by every instance, with 0 meaning unset, and other code can
 * preset it with setSelectData or read it through the getters. On each bind a cell's year, month
 * and day become a timestamp, which is compared with the range to choose the background and text
 * colour. A tap updates the range, redraws every cell and posts a StudyReportDaySelectedEvent.
 */
package com.tellazo.alpha.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.DaysInfoBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterDateDialogWeekDaysBinding;
import com.tellazo.alpha.event.StudyReportDaySelectedEvent;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;

import java.util.List;

public class SelectDateDialogWekkDaysAdapter extends BaseAdapter<DaysInfoBO, AdapterDateDialogWeekDaysBinding> {


    // 选中的开始，结束日期
    public static long selectDateStart;
    /**
     * Both ends are timestamps parsed from yyyy-MM-dd strings by DateUtils; an end of 0 means it
     * has not been picked yet.
     */
    public static long selectDateEnd;
    private int mOffset;

    @Override
    public void update(List<DaysInfoBO> daysInfoBOS) {
        super.update(daysInfoBOS);
    }

    public static void setSelectData(long start, long end) {
        selectDateStart = start;
        selectDateEnd = end;
    }

    public void setDateFragmentOffset(int offset) {
        this.mOffset = offset;
    }

    public long getSelectDateEnd() {
        return selectDateEnd;
    }

    public long getSelectDateStart() {
        return selectDateStart;
    }


    /**
     * 检查个位日是否添加0
     */
    private String checkData(String monthStr) {
        // Pads a single-digit value with a leading zero, so "5" becomes "05" and "12" is returned
        // as is; a non-numeric string makes Integer.valueOf throw NumberFormatException.
        int monthInt = Integer.valueOf(monthStr);
        if (monthInt < 10) {
            return "0" + monthStr;
        }
        return monthStr;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterDateDialogWeekDaysBinding> holder, int position) {
        final int date = Integer.valueOf(data.get(position).getDate());
        final DaysInfoBO itemBO = data.get(position);
        // Only the day is padded; the month goes into the yyyy-MM-dd parse exactly as the item
        // gives it.
        final String dateStr = itemBO.getYear() + "-" + itemBO.getMonth() + "-" + checkData(itemBO.getDate());
        final long time = DateUtils.dateTimeToStampLong(dateStr, "yyyy-MM-dd");
        // A cell that matches the start or the end exactly gets an end-cap background, and a cell
        // strictly between them gets the range tint. While the end is 0 the between test can never
        // hold, so only the start cell is marked.
        if (time == selectDateStart) {
            holder.itemView.setBackgroundResource(R.drawable.shape_start_time_bg);
            holder.vdb.tvDays.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (time == selectDateEnd) {
            holder.itemView.setBackgroundResource(R.drawable.shape_end_time_bg);
            holder.vdb.tvDays.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (time > selectDateStart && time < selectDateEnd) {
            holder.vdb.tvDays.setTextColor(Color.parseColor("#FFA040"));
            holder.itemView.setBackgroundColor(Color.parseColor("#FFF6EC"));
        } else {
            // Outside the range, a cell is greyed when its day number is far from its index:
            // position 1 with day 30 gives 29 > 2, and position 33 with day 2 gives 31 > 27.
            if (date - position > 2) {
                holder.vdb.tvDays.setTextColor(Color.parseColor("#CCCCCC"));
            } else
            if (position - date > 27) {
                holder.vdb.tvDays.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                holder.vdb.tvDays.setTextColor(Color.parseColor("#333333"));
            }
            holder.itemView.setBackgroundResource(R.color.white);
        }
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // When both ends are set, a tap starts a new range. When only the start is set,
                // the tap becomes the end, swapped if it is earlier, so a start on the 10th and a
                // tap on the 5th give the 5th to the 10th. Tapping the start day again sets the
                // end equal to the start.
                if (selectDateStart != 0 && selectDateEnd != 0) {
                    selectDateEnd = 0;
                    selectDateStart = time;
                } else if (selectDateStart != 0 && selectDateEnd == 0) {
                    if (time < selectDateStart) {
                        selectDateEnd = selectDateStart;
                        selectDateStart = time;
                    } else {
                        selectDateEnd = time;
                    }
                } else {
                    selectDateStart = time;
                    selectDateEnd = 0;
                }
                // Every cell is redrawn because the highlight of any cell in the old or new range
                // may change.
                notifyDataSetChanged();
                EventBusCenter.getInstance().post(new StudyReportDaySelectedEvent());
            }
        });
        holder.vdb.tvDays.setText("" + date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_date_dialog_week_days;
    }
}
