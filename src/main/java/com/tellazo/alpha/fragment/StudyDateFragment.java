/*
 * Shows one month as a seven-column calendar grid beneath a fixed weekday header, for the year and
 * month given to newInstance or, when those are 0, the current ones. initData builds both grids
 * and then calls getDateList, which loads the previous, current and next month's dates.
 * setTimeDate turns them into DaysInfoBO items, puts trailing days of the previous month in front
 * so the first day falls under its weekday, and pads the end with next-month days to whole weeks.
 * Selected start and end times come from the days adapter; a day-selected event only redraws it.
 */
package com.tellazo.alpha.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.base.BaseFragment;
import com.tellazo.alpha.base.SelectDateDailogWeekAdapter;
import com.tellazo.alpha.bo.DaysInfoBO;
import com.tellazo.alpha.databinding.FragmentStudyDateBinding;
import com.tellazo.alpha.event.StudyReportDaySelectedEvent;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class StudyDateFragment extends BaseFragment<FragmentStudyDateBinding> {

    /**
     * Despite the key's name, the value stored here is used as a calendar month from 1 to 12 by
     * getDateList.
     */
    private static final String ARG_PARAM1 = "monthOffset";
    private static final String ARG_YEAR = "year";


    /**
     * A value of 0 means unset and is replaced with the current month in initSearchTime.
     */
    private int startMonth;
    private int startYears;
    /**
     * Created in initData; the getters and the event handler check it for null, because they can
     * be called before that.
     */
    private SelectDateDialogWekkDaysAdapter selectDateDialogWekkDaysAdapter;


    @Override
    protected boolean isEventBus() {
        return true;
    }

    public static StudyDateFragment newInstance(int year, int monthOffset) {
        StudyDateFragment fragment = new StudyDateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, monthOffset);
        args.putInt(ARG_YEAR, year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startMonth = getArguments().getInt(ARG_PARAM1, 0);
            startYears = getArguments().getInt(ARG_YEAR, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_date;
    }

    @Override
    protected void initData() {
        initSearchTime();

        // Scrolling is disabled on both axes so the weekday header stays fixed inside its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        databing.rvWeek.setLayoutManager(gridLayoutManager);
        databing.rvWeek.setNestedScrollingEnabled(false);
        SelectDateDailogWeekAdapter selectDateDailogWeekAdapter = new SelectDateDailogWeekAdapter();
        databing.rvWeek.setAdapter(selectDateDailogWeekAdapter);

        selectDateDailogWeekAdapter.update(DateUtils.createWeekSingle());

        GridLayoutManager daysgridLayoutManager = new GridLayoutManager(getContext(), 7);
        databing.rvDays.setLayoutManager(daysgridLayoutManager);
        selectDateDialogWekkDaysAdapter = new SelectDateDialogWekkDaysAdapter();
        databing.rvDays.setAdapter(selectDateDialogWekkDaysAdapter);

        // Called last, because setTimeDate's result is delivered to the days adapter created just
        // above.
        getDateList(startYears, startMonth);
    }


    public long getSelectDateEnd() {
        // Returns 0 when initData has not yet created the adapter.
        return selectDateDialogWekkDaysAdapter != null ? selectDateDialogWekkDaysAdapter.getSelectDateEnd() : 0;
    }

    public long getSelectDateStart() {
        return selectDateDialogWekkDaysAdapter != null ? selectDateDialogWekkDaysAdapter.getSelectDateStart() : 0;
    }

    /**
     * Must run before getDateList, otherwise a 0 month or year would be turned into date lists.
     */
    private void initSearchTime() {
        if (startMonth == 0) {
            startMonth = DateUtils.getCurrentMonth();
        }
        if (startYears == 0) {
            startYears = DateUtils.getCurrentYear();
        }
    }

    public String getYearMonthStr() {
        // Zero-pads single-digit months: month 3 gives "03", month 11 gives "11".
        if (startMonth < 10) {
            return startYears + "年0" + startMonth + "月";
        } else {
            return startYears + "年" + startMonth + "月";
        }
    }

    public int getStartYears() {
        return startYears;
    }

    public int getStartMonth() {
        return startMonth;
    }

    private void getDateList(int year, int month) {
        List<Date> lastMonthDate;
        // Month 1 takes its previous month from December of the year before; month 12 takes its
        // next month from January of the next year.
        if (month > 1) {
            lastMonthDate = DateUtils.getDayListOfYearMonth(year, month - 1);
        } else {
            lastMonthDate = DateUtils.getDayListOfYearMonth(year - 1, 12);
        }

        List<Date> nextMonthDays;
        if (month > 11) {
            nextMonthDays = DateUtils.getDayListOfYearMonth(year + 1, 1);
        } else {
            nextMonthDays = DateUtils.getDayListOfYearMonth(year, month + 1);
        }

        setTimeDate(DateUtils.getDayListOfYearMonth(year, month), lastMonthDate, nextMonthDays);
    }


    private void setTimeDate(List<Date> list, List<Date> date1, List<Date> date2) {
        // The three streams map each Date the same way: year and month as strings, and the day as
        // two digits from the "dd" pattern.
        Observable<List<DaysInfoBO>> one = Observable.fromIterable(list)
                .map(date -> DaysInfoBO.builder().year(DateUtils.getDate2Year(date) + "")
                        .month(DateUtils.getDate2Month(date) + "")
                        .date(DateUtils.time2Str(date.getTime(), "dd"))
                        .build())
                .toList()
                .toObservable();

        Observable<List<DaysInfoBO>> two = Observable.fromIterable(date1)
                .map(date -> DaysInfoBO.builder().year(DateUtils.getDate2Year(date) + "")
                        .month(DateUtils.getDate2Month(date) + "")
                        .date(DateUtils.time2Str(date.getTime(), "dd"))
                        .build())
                .toList()
                .toObservable();

        Observable<List<DaysInfoBO>> three = Observable.fromIterable(date2)
                .map(date -> DaysInfoBO.builder().year(DateUtils.getDate2Year(date) + "")
                        .month(DateUtils.getDate2Month(date) + "")
                        .date(DateUtils.time2Str(date.getTime(), "dd"))
                        .build())
                .toList()
                .toObservable();


        // prepend the trailing days of the previous month so the first day lands on its weekday
        Observable<List<DaysInfoBO>> observable = Observable.zip(one, two,
                (daysInfoBOS, daysInfoBOB) -> {
                    // If date2Week returns w for the first day, w - 1 padding days are inserted.
                    // Each is put at index 0, walking backwards from the last day of the previous
                    // month, so a 30-day month contributes 28, 29, 30 in that order when w is 4.
                    int weekOfDateFrist = DateUtils.date2Week(list.get(0)) - 1;
                    for (int i = 0; i < weekOfDateFrist; i++) {
                        daysInfoBOS.add(0, daysInfoBOB.get(daysInfoBOB.size() - 1 - i));
                    }
                    return daysInfoBOS;
                });

        // The padded current month is combined with the next month's items, so the grid ends on a
        // full week.
        observable.zipWith(three, this::fillingBO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(daysInfoBOS -> selectDateDialogWekkDaysAdapter.update(daysInfoBOS))
                .doOnNext(daysInfoBOS -> {
                    // The input lists are cleared after the adapter has been updated; these are
                    // the lists passed in by getDateList.
                    list.clear();
                    date1.clear();
                }).subscribe(new EmRxJava<>());
    }

    /**
     * 填充BO
     *
     * @param needFillBO 需要填充的BO
     * @param originBO   原始BO
     * @return 填充后的列表
     */
    private List<DaysInfoBO> fillingBO(List<DaysInfoBO> needFillBO, List<DaysInfoBO> originBO) {
        // Returns an already whole number of weeks unchanged. Otherwise, for example, 34 items
        // give (34 / 7 + 1) * 7 - 34 = 1 extra item, for 35 in total.
        if (needFillBO.size() % 7 == 0) {
            return needFillBO;
        }
        int needLength = (needFillBO.size() / 7 + 1) * 7 - needFillBO.size();
        for (int i = 0; i < needLength; i++) {
            // Takes items from the start of the next month, so originBO must hold at least
            // needLength items, which is at most 6.
            needFillBO.add(originBO.get(i));
        }
        return needFillBO;
    }

    @Subscribe
    public void onDaySelectedEvent(StudyReportDaySelectedEvent event) {
        // A full redraw makes every day cell re-read the selection; events that arrive before
        // initData are ignored.
        if (selectDateDialogWekkDaysAdapter != null) {
            selectDateDialogWekkDaysAdapter.notifyDataSetChanged();
        }
    }

}
