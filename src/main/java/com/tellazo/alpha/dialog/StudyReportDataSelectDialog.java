/*
 * Shows a pager of month pages, one StudyDateFragment per month, running from 2021 through the
 * year after the start year. The user moves between months with the arrows or by swiping, and the
 * title follows the current page. Confirm passes that page's selected start and end values to the
 * registered callback, then dismisses. The pages live in a static list shared by every instance;
 * the adapter builds it only while it is empty, and resetDate clears it. onCreateView must call
 * initSearchTime before anything reads startYears or startMonth, because zeros there stand for the
 * current date.
 */
package com.tellazo.alpha.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.fragment.StudyDateFragment;
import com.tellazo.alpha.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告 日期选择
 */
public class StudyReportDataSelectDialog extends DialogFragment {

    private TextView tvTitle;
    /**
     * Set through setDaySelectedCallback and read only when confirm is tapped, so with no callback
     * confirm just dismisses.
     */
    private IDateSelectedCallback mCallback;
    private ViewPager viewPager;
    private MyPageAdapter myPageAdapter;
    private ImageView toLeft;
    private ImageView toRight;
    /**
     * Shared by every dialog and adapter, this list outlives any one dialog until resetDate clears
     * it.
     */
    public static List<StudyDateFragment> fragments = new ArrayList<>();
    /**
     * The month runs 1 to 12 and the year is a full year; a zero in either is replaced by
     * initSearchTime.
     */
    public int startMonth;
    public int startYears;

    public StudyReportDataSelectDialog() {
        // Used by the system when recreating the dialog; zeros fall back to the current date.
    }

    public StudyReportDataSelectDialog(int startYears, int startMonth) {
        this.startMonth = startMonth;
        this.startYears = startYears;
    }

    /**
     * With the list empty, the next adapter rebuilds every page around its own start year instead
     * of reusing the old range.
     */
    public static void resetDate(){
        fragments.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run first, because the title text and the adapter both read startYears and
        // startMonth, which may still be zero here.
        initSearchTime();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_study_report_time_pageview, container, false);
        toLeft = v.findViewById(R.id.iv_to_left_m);
        toLeft.setOnClickListener(v1 -> {
            // Moving the pager also fires onPageSelected, which updates the arrows; the title is
            // then read from the page that is now current.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                StudyDateFragment fragment = (StudyDateFragment) myPageAdapter.getItem(viewPager.getCurrentItem());
                tvTitle.setText(fragment.getYearMonthStr());
            }
        });
        toRight = v.findViewById(R.id.iv_to_right_m);
        toRight.setOnClickListener(v12 -> {
            // Stops at the last page, index getCount() - 1.
            if (viewPager.getCurrentItem() < myPageAdapter.getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                StudyDateFragment fragment = (StudyDateFragment) myPageAdapter.getItem(viewPager.getCurrentItem());
                tvTitle.setText(fragment.getYearMonthStr());
            }
        });
        tvTitle = v.findViewById(com.toycloud.write.R.id.tvTitle);
        // Pads single-digit months, so year 2023 and month 3 show as 2023年03月.
        if (startMonth < 10) {
            tvTitle.setText(startYears + "年" + "0" + startMonth + "月");
        } else {
            tvTitle.setText(startYears + "年" + startMonth + "月");
        }

        TextView tvCancle = v.findViewById(com.toycloud.write.R.id.tvCancle);
        tvCancle.setOnClickListener(v13 -> {
            dismiss();
        });
        TextView tvConfirm = v.findViewById(R.id.tv_Confirm);
        tvConfirm.setOnClickListener(v14 -> {

            // The selection is read from whichever month page is showing, not from the start
            // month's page.
            StudyDateFragment fragment = (StudyDateFragment) myPageAdapter.getItem(viewPager.getCurrentItem());
            long selectDateStart = fragment.getSelectDateStart();
            long selectDateEnd = fragment.getSelectDateEnd();
            if (mCallback != null) {
                mCallback.onDaySelected(selectDateStart, selectDateEnd);
            }

            dismiss();
        });
        viewPager = (ViewPager) v.findViewById(R.id.vp_content);
        myPageAdapter = new MyPageAdapter(getChildFragmentManager(), startYears, startMonth);
        viewPager.setAdapter(myPageAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the start month's page rather than on the first page.
        viewPager.setCurrentItem(myPageAdapter.getDefPosition());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.e("aaa", "position = " + position);
                StudyDateFragment fragment = (StudyDateFragment) myPageAdapter.getItem(position);
                tvTitle.setText(fragment.getYearMonthStr());
                // Position 0 hides only the left arrow and the last position only the right one;
                // any middle page shows both again.
                if(position==0){
                    toLeft.setVisibility(View.INVISIBLE);
                }else if(position==fragments.size()-1){
                    toRight.setVisibility(View.INVISIBLE);
                }else {
                    if(toLeft.getVisibility()==View.INVISIBLE){
                        toLeft.setVisibility(View.VISIBLE);
                    }
                    if(toRight.getVisibility()==View.INVISIBLE){
                        toRight.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return v;
    }

    public void setDaySelectedCallback(IDateSelectedCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches no longer close the dialog, so only cancel and confirm
        // dismiss it.
        setCancelable(false);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own drawing show.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        }
    }

    /**
     * Builds the dialog for the given start year and month, shows it under the tag "tag", then
     * registers the listener, which confirm reads later.
     */
    public static void showDialog(FragmentManager fm, IDateSelectedCallback listener, int startYears, int startMonth) {
        final StudyReportDataSelectDialog dialog = new StudyReportDataSelectDialog(startYears, startMonth);
        dialog.show(fm, "tag");
        dialog.setDaySelectedCallback(listener);
    }

    private void initSearchTime() {
        if (startYears == 0) {
            startYears = DateUtils.getCurrentYear();
        }
        if (startMonth == 0) {
            startMonth = DateUtils.getCurrentMonth();
        }
    }

    /**
     * Receives the start and end values of the selection on the current month page when confirm is
     * tapped.
     */
    public interface IDateSelectedCallback {
        void onDaySelected(long startDate, long endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Serves pages straight from the shared static list, so its items and count are whatever that
     * list holds.
     */
    static class MyPageAdapter extends FragmentPagerAdapter {

        public int getDefPosition() {
            return defPosition;
        }

        /**
         * Index of the start month's page; it stays 0 when a reused list has no matching page.
         */
        private int defPosition;

        public MyPageAdapter(@NonNull FragmentManager fm, int startYears, int startMonth) {
            super(fm);
            // For 2023 and 3, years 2021 and 2022 give 24 pages, and 2023 months 1 to 3 take
            // indices 24 to 26, so defPosition is 26. Months 4 to 12 then add nine and 2024 adds
            // twelve, 48 pages in all. A start year of 2021 or earlier adds no earlier years.
            if (fragments.isEmpty()) {
                // 2021 年起至上一年的全部月份
                for (int i = 2021; i < startYears; i++) {
                    for (int j = 1; j < 13; j++) {
                        StudyDateFragment fragment = StudyDateFragment.newInstance(i, j);
                        fragments.add(fragment);
                    }
                }
                for (int j = 1; j <= startMonth; j++) {
                    StudyDateFragment fragment = StudyDateFragment.newInstance(startYears, j);
                    fragments.add(fragment);
                    if (j == startMonth) {
                        defPosition = fragments.size() - 1;
                    }
                }
                for (int j = startMonth + 1; j < 13; j++) {
                    StudyDateFragment fragment = StudyDateFragment.newInstance(startYears, j);
                    fragments.add(fragment);
                }
                for (int j = 1; j < 13; j++) {
                    StudyDateFragment fragment = StudyDateFragment.newInstance(startYears + 1, j);
                    fragments.add(fragment);
                }
                notifyDataSetChanged();
            }else {
                // A reused list keeps its old range, so the start month's page is searched for
                // rather than computed.
                for (int i = 0; i < fragments.size(); i++) {
                    StudyDateFragment fragment = fragments.get(i);
                    if (fragment.getStartMonth() == startMonth && startYears == fragment.getStartYears()) {
                        defPosition = i;
                        break;
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
