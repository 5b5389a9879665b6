/*
 * Shows one student's practice-log records in a horizontal list, with a count header, a keyword
 * search and a date-range filter. initData reads the student from the intent extras, builds a
 * default range through initDate and runs the first load; onClick then wires every control. Each
 * reload goes through MyClassController, choosing the keyword or plain query by whether the search
 * box is empty. Each result either hides the list behind the no-data view or feeds the one shared
 * adapter and rewrites the count. The range lives in the start/end fields, which initDate,
 * checkDate and the date dialog rewrite and which later searches reuse.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassStudentRecordAdapter;
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentRecordBinding;
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.KeyboardUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Uses the binding and toActivity inherited from BaseActivity, and overrides its initData,
 * getLayoutId and onClick.
 */
public class MyClassStudentRecordActivity extends BaseActivity<ActivityMyClassStudentRecordBinding> {
    /**
     * Logged-in user read from the MMKV cache; only its nickname is used, as the fallback name in
     * the header.
     */
    private UserModel.User user;
    /**
     * Intent extras; the keys read are nickName, uid and schoolId, and uid is sent with every
     * query this screen makes.
     */
    public Bundle bundleReceiver;
    private MyClassController myClassController;
    /**
     * Single adapter shared by all loads; each load that reaches the adapter replaces its content
     * through update.
     */
    private MyClassStudentRecordAdapter myClassStudentRecordAdapter;

    /**
     * Start and end of the current range as separate year, month and day numbers, months counted
     * from 1 as the December case in checkDate shows; initDate, checkDate and settingDateText read
     * and write them.
     */
    private int startDays = 0;
    private int startYears;
    private int startMonth;
    private int endDays;
    private int endMonth;
    private int endYears;
    /**
     * Current range as the strings sent to the plain and keyword queries; they start empty, and
     * that emptiness is the condition initDate tests before filling them.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Range as timestamps from DateUtils, passed to SelectDateDialogWekkDaysAdapter.setSelectData
     * whenever initDate or checkDate recomputes the range.
     */
    private long startSelectTime;
    private long endSelectTime;

    @Override
    protected void initData() {
        user = MMKVManager.getUser();
        bundleReceiver = getIntent().getExtras();
        myClassController = new MyClassController();
        // An empty nickName extra falls back to the logged-in user's nickname; either way the
        // label reads "Name:" followed by the name.
        if (bundleReceiver.getString("nickName").equals("")){
            binding.myClassStudentRecordTopTv1.setText("姓名："+user.getNickname());
        }else {
            binding.myClassStudentRecordTopTv1.setText("姓名："+bundleReceiver.getString("nickName"));
        }
        // initDate must run before the first query because it fills startDate and endDate, which
        // that query sends.
        initDate();
        // The adapter is always created so that later refreshes can update it
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation, so the records scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.myClassStudentRecordRy.setLayoutManager(manager);
        myClassStudentRecordAdapter = new MyClassStudentRecordAdapter(this,new ArrayList<>());
        binding.myClassStudentRecordRy.setAdapter(myClassStudentRecordAdapter);
        // First load; the leading numeric arguments are the same fixed values every query in this
        // class sends, followed by the range and the student's uid. The chain runs once it is
        // subscribed with EmRxJava at the end.
        myClassController.getClassPracticeLogList(1,10,2,startDate,endDate,bundleReceiver.getString("uid"))
        .doOnNext(BaseModel ->{
            // Unlike the later loads, this one feeds the adapter before checking the total, so
            // even an empty result reaches update.
            myClassStudentRecordAdapter.update(BaseModel.getData().getData());
            if (BaseModel.getData().getTotal() == 0){
                binding.myClassStudentRecordRy.setVisibility(View.GONE);
                binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                // Only this first load hides the all-report button; no later load in this class
                // shows it again, so a student with no records at first keeps it hidden.
                binding.myClassStudentTaskTopTv3.setVisibility(View.GONE);
                // Html.fromHtml renders the count in red inside the sentence "N exercises in
                // total".
                binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
            }else {
                // With a total of 12, the header reads the same sentence with 12 shown in red; the
                // list's visibility is left as the layout set it.
                String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
            }
        }).subscribe(new EmRxJava<>());
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, returned to BaseActivity.
        return R.layout.activity_my_class_student_record;
    }

    @Override
    protected void onClick() {
        // Runs BaseActivity's own onClick first, then registers this screen's listeners.
        super.onClick();
      // Back icon closes the screen.
      binding.myClassStudentRecordBackIm.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              finish();
          }
      });
      binding.myClassStudentRecordTopTv4.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              // Tv4 opens the search bar only while it is hidden: it swaps itself for the search
              // view, focuses the input and opens the keyboard.
              if (binding.myClassStudentRecordTopLvSearchView.getVisibility() == View.GONE){
                  binding.myClassStudentRecordTopTv4.setVisibility(View.GONE);
                  binding.myClassStudentRecordTopLvSearchView.setVisibility(View.VISIBLE);
                  binding.myClassStudentRecordTopEdTextSearch.requestFocus();
                  KeyboardUtils.openKeyboard(binding.myClassStudentRecordTopEdTextSearch,MyClassStudentRecordActivity.this);
              }
          }
      });
      binding.myClassStudentRecordTopIvCloseSearch.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              // Closing acts only while the open button is hidden, that is while the search bar is
              // showing, and reverses the swap above.
              if (binding.myClassStudentRecordTopTv4.getVisibility() == View.GONE){
                  binding.myClassStudentRecordTopLvSearchView.setVisibility(View.GONE);
                  binding.myClassStudentRecordTopTv4.setVisibility(View.VISIBLE);
                  KeyboardUtils.closeJp(MyClassStudentRecordActivity.this);
                  // Clearing the text before the reload means later range buttons and dialog picks
                  // take the plain, non-keyword path.
                  binding.myClassStudentRecordTopEdTextSearch.setText("");
                  // Reloads with the plain query over the current startDate and endDate, replacing
                  // any keyword results.
                  myClassController.getClassPracticeLogList(1,10,2,startDate,endDate,bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  // update relies on the adapter created in initData before
                                  // the first load. When the total is 0, the adapter is left as it was
                                  // and the list is only hidden.
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }
          }
      });
      binding.myClassStudentRecordTopSearch.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              // The box counts as empty when its text has length zero; then a toast asks for
              // search content and no request is sent.
              if (binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                  ToastUtils.toastMessage("请输入搜索内容");
              }else {
                  // Keyword query over the current startDate and endDate, so a range picked
                  // earlier still limits the search.
                  myClassController.getClassPracticeLogByWord(1,10,2,binding.myClassStudentRecordTopEdTextSearch.getText().toString(),startDate,endDate,bundleReceiver.getString("uid"))
                  .doOnNext(BaseModel ->{
                      // Same handling as every later load: a zero total hides the list and shows
                      // the no-data view with a red 0; otherwise the views are swapped back and
                      // the adapter and count are refreshed.
                      if (BaseModel.getData().getTotal() == 0){
                          binding.myClassStudentRecordRy.setVisibility(View.GONE);
                          binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                          binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                      }else {
                          binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                          binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                          myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                          String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                          binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                      }
                  }).subscribe(new EmRxJava<>());
              }
          }
      });
      // Opens the all-report screen for this student, passing on uid and schoolId from the extras.
      binding.myClassStudentTaskTopTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", bundleReceiver.getString("uid"));
                bundle.putString("schoolId", bundleReceiver.getString("schoolId"));
                toActivity(MyClassStudentAllReportActivity.class, bundle, -1);
            }
        });

      binding.myClassStudentRecordDataTv3.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              // The dialog opens with startYears and startMonth as its last two arguments, so it
              // starts at the month of the current range.
              StudyReportDataSelectDialog.showDialog(getSupportFragmentManager(), new StudyReportDataSelectDialog.IDateSelectedCallback() {
                  @Override
                  public void onDaySelected(long startTime, long endTime) {
                      // Any dialog pick clears the highlight from all four quick-range labels,
                      // even a pick that then returns early.
                      binding.myClassStudentRecordTv1.setTextColor(getResources().getColor(R.color.black));
                      binding.myClassStudentRecordTv2.setTextColor(getResources().getColor(R.color.black));
                      binding.myClassStudentRecordTv3.setTextColor(getResources().getColor(R.color.black));
                      binding.myClassStudentRecordTv4.setTextColor(getResources().getColor(R.color.black));
                      // A start of zero or less means nothing was picked; the range and the list
                      // stay as they were.
                      if (startTime <= 0) {
                          return;
                      }

                      // With no end, the range is the single start day.
                      if (endTime <= 0) {
                          endTime = startTime;
                      }

                      // Stored so they reflect the dialog pick; a quick-range button later
                      // overwrites them through checkDate.
                      startSelectTime = startTime;
                      endSelectTime = endTime;

                      // Both dates are formatted as yyyy-MM-dd, so splitting on '-' below gives
                      // year, month and day in that order.
                      startDate = DateUtils.time2Str(startSelectTime, "yyyy-MM-dd");

                      endDate = DateUtils.time2Str(endSelectTime, "yyyy-MM-dd");

                      String[] startSplit = startDate.split("-");

                      // Label part as month and day from the split, for example parts 03 and 15
                      // give 03月15日.
                      String startMonthDay = startSplit[1]+"月"+startSplit[2]+"日";

                      // Only startYears and startMonth take the picked values, and the next dialog
                      // opening reads them; the day and end number fields keep their earlier
                      // values until checkDate rewrites them.
                      startYears = Integer.valueOf(startSplit[0]);
                      startMonth = Integer.valueOf(startSplit[1]);

                      String[] endSplit = endDate.split("-");

                      String endMonthDay = endSplit[1]+"月"+endSplit[2]+"日";

                      // Label reads start and end as month and day joined by '-'.
                      binding.myClassStudentRecordDataTv3.setText(startMonthDay+"-"+endMonthDay);

                      // An empty search box picks the plain query, otherwise the keyword query,
                      // both over the range just picked.
                      if(binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                          myClassController.getClassPracticeLogList(1, 10, 2, startDate, endDate, bundleReceiver.getString("uid"))
                                  .doOnNext(BaseModel ->{
                                      if (BaseModel.getData().getTotal() == 0){
                                          binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                          binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                          binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                                      }else {
                                          binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                          binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                          myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                          String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                          binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                                      }
                                  }).subscribe(new EmRxJava<>());
                      }else {
                          myClassController.getClassPracticeLogByWord(1,10,2,binding.myClassStudentRecordTopEdTextSearch.getText().toString(),startDate,endDate,bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
                      }
                  }
              },startYears,startMonth);
          }
      });
      // Quick range for today, code 1: highlights this label in orange and the others in black,
      // recomputes the range with checkDate, then queries by the code.
      binding.myClassStudentRecordTv1.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              binding.myClassStudentRecordTv1.setTextColor(getResources().getColor(R.color.color_ffa040));
              binding.myClassStudentRecordTv2.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv3.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv4.setTextColor(getResources().getColor(R.color.black));
              // checkDate updates startDate, endDate and the label, so later searches, a closed
              // search bar and the next dialog opening build on this range, although these
              // requests send only the code.
              checkDate(1);
              if (binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                  // The range variants take the string code in place of dates; the code matches
                  // the number given to checkDate just above.
                  myClassController.getClassPracticeLogListForRange(1,10,2,"1",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }else {
                  // With a keyword present, the keyword range variant is used with the same code
                  // and the box's current text.
                  myClassController.getClassPracticeLogByWordForRange(1, 10, 2, binding.myClassStudentRecordTopEdTextSearch.getText().toString(), "1", bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }
          }
      });

      // Quick range for the last seven days, code 2; same sequence as the today button: highlight,
      // checkDate, then the plain or keyword range query.
      binding.myClassStudentRecordTv2.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              binding.myClassStudentRecordTv1.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv2.setTextColor(getResources().getColor(R.color.color_ffa040));
              binding.myClassStudentRecordTv3.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv4.setTextColor(getResources().getColor(R.color.black));
              // Recomputes the seven-day range so the label and strings match what the code 2
              // request asks for.
              checkDate(2);
              if (binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                  myClassController.getClassPracticeLogListForRange(1,10,2,"2",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }else {
                  myClassController.getClassPracticeLogByWordForRange(1, 10, 2, binding.myClassStudentRecordTopEdTextSearch.getText().toString(), "2",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }
          }
      });

      // Quick range for about a month, code 3; same highlight, checkDate and query sequence as the
      // other buttons.
      binding.myClassStudentRecordTv3.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              binding.myClassStudentRecordTv1.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv2.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv3.setTextColor(getResources().getColor(R.color.color_ffa040));
              binding.myClassStudentRecordTv4.setTextColor(getResources().getColor(R.color.black));
              checkDate(3);
              if (binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                  // Code "3" matches checkDate(3) above; the request sends no dates, only the code
                  // and uid.
                  myClassController.getClassPracticeLogListForRange(1,10,2,"3",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }else {
                  myClassController.getClassPracticeLogByWordForRange(1, 10, 2, binding.myClassStudentRecordTopEdTextSearch.getText().toString(), "3",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }
          }
      });
      // Quick range for one year, code 4; last of the four buttons, with the same sequence.
      binding.myClassStudentRecordTv4.setOnClickListener(new CustomOnClickListener() {
          @Override
          public void onClickNext(View v) {
              binding.myClassStudentRecordTv1.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv2.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv3.setTextColor(getResources().getColor(R.color.black));
              binding.myClassStudentRecordTv4.setTextColor(getResources().getColor(R.color.color_ffa040));
              checkDate(4);
              if (binding.myClassStudentRecordTopEdTextSearch.getText().equals("") || binding.myClassStudentRecordTopEdTextSearch.getText().length() == 0){
                  // Code "4" matches checkDate(4) above, which sets a start one year before today.
                  myClassController.getClassPracticeLogListForRange(1,10,2,"4",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }else {
                  myClassController.getClassPracticeLogByWordForRange(1, 10, 2, binding.myClassStudentRecordTopEdTextSearch.getText().toString(), "4",bundleReceiver.getString("uid"))
                          .doOnNext(BaseModel ->{
                              if (BaseModel.getData().getTotal() == 0){
                                  binding.myClassStudentRecordRy.setVisibility(View.GONE);
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.VISIBLE);
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml("总共有<font color='#FF000A'>0</font>篇练习"));
                              }else {
                                  binding.myClassStudentRecordLvNotData.setVisibility(View.GONE);
                                  binding.myClassStudentRecordRy.setVisibility(View.VISIBLE);
                                  myClassStudentRecordAdapter.update(BaseModel.getData().getData());
                                  String s = "总共有<font color='#FF000A'>"+BaseModel.getData().getTotal()+"</font>篇练习";
                                  binding.myClassStudentRecordTopTv2.setText(Html.fromHtml(s));
                              }
                          }).subscribe(new EmRxJava<>());
              }
          }
      });
    }

    /**
     * Sets the default range ending today and starting seven days earlier, only while both range
     * strings are empty; once it fills them, later calls change nothing.
     */
    public void initDate(){
        if (startDate.equals("") && endDate.equals("")){
            endYears = DateUtils.getCurrentYear();
            endMonth = DateUtils.getCurrentMonth();
            endDays = DateUtils.getCurrentDay();
            startDays = 0;
            endDate = startYears + "-" + startMonth +  "-" + (startDays < 10 ? "0" + startDays : startDays);
            DateUtils.getDaysByYearMonth(startMonth);
            // Day 8 or later stays in the same month: day 15 gives start day 8.
            if ((endDays - 7) > 0){
                startDays = endDays - 7;
                startMonth = endMonth;
                startYears = endYears;
            }else if (endMonth > 1 ){
                startMonth = endMonth - 1;
                startYears = endYears;
                startDays = DateUtils.getDaysByYearMonth(endMonth - 1) - (7 - endDays);
            }else {
                startYears = endYears - 1;
                startMonth= 12;
                startDays = DateUtils.getDaysByYearMonth(12) - (7 - endDays);
            }
            // These strings pad only the day, not the month: day 5 of month 3 gives the year, then
            // -3-05.
            startDate = startYears + "-" + startMonth +  "-" + (startDays < 10 ? "0" + startDays : startDays);

            endDate = endYears + "-" + endMonth +  "-" + (endDays < 10 ? "0" + endDays : endDays);

            // The label pads both month and day to two digits, in the same MM月dd日-MM月dd日 form
            // settingDateText writes.
            binding.myClassStudentRecordDataTv3.setText((startMonth < 10? "0" + startMonth : startMonth)+"月"+(startDays < 10? "0" + startDays : startDays) +"日" +"-"+(endMonth < 10? "0" + endMonth : endMonth) + "月"+(endDays < 10? "0" + endDays : endDays) + "日");
            // Timestamps are parsed from the same unpadded numbers with the yyyy-MM-dd pattern,
            // then passed to setSelectData.
            startSelectTime = DateUtils.dateTimeToStampLong(startYears+"-"+startMonth+"-"+startDays,"yyyy-MM-dd");
            endSelectTime = DateUtils.dateTimeToStampLong(endYears+"-"+endMonth+"-"+endDays,"yyyy-MM-dd");
            SelectDateDialogWekkDaysAdapter.setSelectData(startSelectTime,endSelectTime);
        }
    }

    /**
     * Recomputes the range for a quick-range code (1 today, 2 last seven days, 3 about a month, 4
     * one year, as the case comments say), then rebuilds the padded strings, timestamps and label.
     * Another code leaves the numbers unchanged but still rebuilds the rest from them.
     */
    private void checkDate(int type) {
        switch (type) {
            case 1:
                //当天
                startYears = DateUtils.getCurrentYear();
                startMonth = DateUtils.getCurrentMonth();
                startDays = DateUtils.getCurrentDay();
                endYears = startYears;
                endMonth = startMonth;
                endDays = startDays;
                break;
            // Ends today and starts seven days back.
            case 2:
                //最近7天
                endYears = DateUtils.getCurrentYear();
                endMonth = DateUtils.getCurrentMonth();
                endDays = DateUtils.getCurrentDay();
                // Same split as initDate: day 8 or later stays in the month, so day 20 starts on
                // day 13.
                if (endDays > 7) {
                    startDays = endDays - 7;
                    startYears = endYears;
                    startMonth = endMonth;
                } else {
                    // Days 1 to 7 from February on take the previous month's count from
                    // getDaysByYearMonth, minus 7, plus today's day; a count of 30 and day 5 give
                    // start day 28.
                    if (endMonth > 1 ){
                        startMonth = endMonth - 1;
                        startYears = endYears;
                        startDays = DateUtils.getDaysByYearMonth((endMonth - 1)) - 7 + endDays;
                    }else {
                        startYears = endYears - 1;
                        startMonth= 12;
                        // In January, the start is 7 days back in December of the year before.
                        // For example, 3 January gives 31 - 7 + 3 = 27 December.
                        int daysByYearMonth = DateUtils.getDayListOfYearMonth(startYears, startMonth).size();
                        if (daysByYearMonth > endDays) {
                            startDays = daysByYearMonth - 7 + endDays;
                        }else {
                            startDays = daysByYearMonth;
                        }
                    }
                }
                break;
            // Ends today and starts in the previous month.
            case 3:
                //近一个月
                endYears = DateUtils.getCurrentYear();
                endMonth = DateUtils.getCurrentMonth();
                endDays = DateUtils.getCurrentDay();
                // Starts the day after today's day number in the previous month, capped at that
                // month's length from getDayListOfYearMonth: day 10 starts on day 11, and day 31
                // after a 30-day month starts on day 30.
                if(endMonth == 1){
                    //上月
                    startYears = endYears - 1;
                    startMonth = 12;
                    int daysByYearMonth = DateUtils.getDayListOfYearMonth(startYears, startMonth).size();
                    if(DateUtils.getCurrentDay() + 1 > daysByYearMonth){
                        startDays = daysByYearMonth;
                    }else {
                        startDays = DateUtils.getCurrentDay() + 1;
                    }
                }else {
                    // Other months keep the current year and use the month before.
                    startYears = DateUtils.getCurrentYear();
                    startMonth = endMonth - 1;
                    int daysByYearMonth = DateUtils.getDayListOfYearMonth(startYears, startMonth).size();
                    if(DateUtils.getCurrentDay() + 1 > daysByYearMonth){
                        startDays = daysByYearMonth;
                    }else {
                        startDays = DateUtils.getCurrentDay() + 1;
                    }
                }
                break;
            case 4:
                //一年
                startYears = DateUtils.getCurrentYear() - 1;
                startMonth = DateUtils.getCurrentMonth();
                startDays = DateUtils.getCurrentDay();
                endYears = DateUtils.getCurrentYear();
                endMonth = startMonth;
                endDays = startDays;
                break;
        }

        // Month and day are zero-padded: year Y, month 3, day 5 give Y-03-05, the yyyy-MM-dd form
        // parsed below.
        if (startMonth < 10){
            startDate = startYears + "-0" + startMonth;
        }else{
            startDate = startYears + "-" + startMonth;
        }
        if (startDays < 10){
            startDate = startDate + "-0" + startDays;
        }else {
            startDate = startDate + "-" + startDays;
        }

        // The end string is padded the same way as the start.
        if (endMonth < 10){
            endDate = endYears + "-0" + endMonth;
        }else{
            endDate = endYears + "-" + endMonth;
        }
        if (endDays < 10){
            endDate = endDate + "-0" + endDays;
        }else {
            endDate = endDate + "-" + endDays;
        }

        // Both strings are parsed with the same pattern and handed to
        // SelectDateDialogWekkDaysAdapter, so it receives the same range as the strings.
        startSelectTime = DateUtils.dateTimeToStampLong(startDate,"yyyy-MM-dd");
        endSelectTime = DateUtils.dateTimeToStampLong(endDate,"yyyy-MM-dd");
        SelectDateDialogWekkDaysAdapter.setSelectData(startSelectTime,endSelectTime);
        // Label updated last, from the number fields just set.
        settingDateText();
    }

    /**
     * Writes the range label from the six number fields, padding single digits: month 3 day 5 to
     * month 4 day 12 gives 03月05日-04月12日.
     */
    private void settingDateText() {
        String startDateText = "";
        if (startMonth < 10){
            startDateText = "0" + startMonth + "月";
        }else {
            startDateText = startMonth + "月";
        }

        if (startDays < 10){
            startDateText = startDateText + "0" + startDays + "日";
        }else {
            startDateText = startDateText + startDays + "日";
        }

        // End part is built the same way as the start part.
        String endDateText = "";
        if (endMonth < 10){
            endDateText = "0" + endMonth + "月";
        }else {
            endDateText = endMonth + "月";
        }

        if (endDays < 10){
            endDateText = endDateText + "0" + endDays + "日";
        }else {
            endDateText = endDateText + endDays + "日";
        }

        // Start and end parts are joined with '-' into the one date label.
        binding.myClassStudentRecordDataTv3.setText(startDateText + "-" + endDateText);
    }
}
