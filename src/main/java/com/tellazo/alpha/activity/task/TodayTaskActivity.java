/*
 * Shows the user's daily task list with a progress bar of completed items, or an empty-state panel
 * whose text depends on the push rule value and the letter_ids returned by TodayTaskController.
 * initData builds the list on the first load. updateTask runs from onResume and after each
 * strength change; it reloads the data and reuses todayTaskAdapter through updateList. Opening the
 * task settings or the strength panel first requires answering a random addition question.
 * calculate stores the sum in result, and clickTask or clickStrength records which button opened
 * the question, so the confirm handler knows where to go next. The strength panel writes one of
 * four rule values and keeps isSelect in step with the highlighted option, while
 * dispatchTouchEvent blocks touches outside whichever tip panel is open.
 */
package com.tellazo.alpha.activity.task;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.adapter.TodayTaskAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.task.TodayTaskController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityTodayTaskBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.TodayTaskTotalListDataModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.CalculateCodeFilter;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Random;

/**
 * 今日任务
 */
public class TodayTaskActivity extends BaseActivity<ActivityTodayTaskBinding>{

    /**
     * Supplies the observables for the task list, the push rule and the unlock calls used
     * throughout. It is created in initData, and every request below goes through this instance.
     */
    public TodayTaskController todayTaskController;

    /**
     * Stays null until a load returns a non-zero total, which is why onPause and onResume check
     * for null before calling it. updateTask creates it when a non-empty load finds it still
     * missing.
     */
    public TodayTaskAdapter todayTaskAdapter;

    /**
     * Expected answer to the current addition question, written by calculate together with the
     * shown text. When the confirm button is pressed, it is compared as a string with the typed
     * answer.
     */
    private int result = 0;

    /**
     * Records which opener showed the question. The task button sets clickTask and clears
     * clickStrength, and the strength button does the reverse, so at most one is true when the
     * confirm handler reads them. The handler resets the one it acts on.
     */
    private boolean clickTask = false;
    private boolean clickStrength = false;

    /**
     * Mirrors the push rule value currently highlighted in the strength panel (0 to 3), or -1
     * before any value has been read. Each option handler skips its request when isSelect already
     * equals its value, so tapping the highlighted option sends nothing.
     */
    private int isSelect = -1;
    /**
     * Latest task list model from either loader, replaced on every response with a non-zero total.
     */
    TodayTaskTotalListDataModel list;

    /**
     * Shows the loading dialog before the request is sent, then branches on the list total: zero
     * leads to the empty state, and anything else builds the adapter, layout manager and progress.
     * The loading dialog is handed to closeLoadingDialog once the chain runs.
     */
    @Override
    protected void initData() {
        showLoadingDialog();
        todayTaskController = new TodayTaskController();
        todayTaskController.getTaskUser("1")
                .doOnNext(model->{
                    // A zero total hides the progress row as INVISIBLE (keeping its space) and the
                    // list, text and bar as GONE. updateTask later treats this INVISIBLE row as
                    // the sign that all four views must be shown again.
                    if(model.getData().getList().getTotal() == 0){
                        binding.todayTaskProgressRl.setVisibility(View.INVISIBLE);
                        binding.todayTaskRy.setVisibility(View.GONE);
                        binding.todayTaskPbTv.setVisibility(View.GONE);
                        binding.todayTaskPb.setVisibility(View.GONE);

                        // The one-argument rule request supplies getValue. A value of "0" is the
                        // same value that the fourth strength option and the tip panel's third
                        // button write.
                        todayTaskController.getSystemPracticePushRule("1").doOnNext(modelc->{
                            if(modelc.getData().getValue().equals("0")){
                                // Texts are written only while the empty-state panel is still
                                // hidden. If the panel is already visible when this response
                                // arrives, nothing here changes it.
                                if(binding.todayTaskNoContentRl.getVisibility() == View.GONE){
                                    binding.todayTaskNoContentTv.setText("系统推送已关闭");
                                    // The no-argument overload returns a model whose letter_ids
                                    // are read here. With value "0", both outcomes show the same
                                    // hint line and reveal the panel.
                                    todayTaskController.getSystemPracticePushRule().doOnNext(model1 -> {
                                        if(model1.getData().getLetter_ids() == null){
                                            binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                            binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                            binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                        }else{
                                            binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                            binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                            binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                        }
                                    }).subscribe(new EmRxJava<>());
                                }
                            }else{
                                // For any other value, a null letter_ids shows the closed-push
                                // message with the hint line visible. A non-null one shows the
                                // no-task message and hides the hint line.
                                if(binding.todayTaskNoContentRl.getVisibility() == View.GONE){
                                    todayTaskController.getSystemPracticePushRule().doOnNext(model12 -> {
                                        if(model12.getData().getLetter_ids() == null){
                                            binding.todayTaskNoContentTv.setText("系统推送已关闭");
                                            binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                            binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                            binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                        }else{
                                            binding.todayTaskNoContentTv.setText("暂无今日任务");
                                            binding.todayTaskNoContentTv2.setVisibility(View.GONE);
                                            binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                        }
                                    }).subscribe(new EmRxJava<>());
                                }
                            }
                        }).subscribe(new EmRxJava<>());
                    }else {
                        // The adapter is created on this branch, or by updateTask if missing.
                        // updateTask later reuses it through updateList.
                        list = model.getData().getList();
                        // The adapter is built on the list's data items, while setProgress below
                        // also reads the total from the same model.
                        todayTaskAdapter = new TodayTaskAdapter(this, model.getData().getList().getData());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        // A vertical LinearLayoutManager must be set before the adapter so the
                        // RecyclerView can lay out rows.
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        binding.todayTaskRy.setLayoutManager(layoutManager);
                        binding.todayTaskRy.setAdapter(todayTaskAdapter);
                        setProgress(model.getData().getList());
                        // Item clicks are handled by TodayTaskActivityTaskClick, which receives this
                        // activity.
                        todayTaskAdapter.setOnItemClickListener(new TodayTaskActivityTaskClick(this));
                    }
                })
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    /**
     * Counts the items whose status equals 1 and shows that count over getTotal, which also
     * becomes the bar's maximum. For example, statuses 1, 0, 1, 1, 0 with a total of 5 give the
     * text "3/5", a max of 5 and a progress of 3. The count walks the data list while the
     * denominator comes from total, so both must come from the same model passed in.
     */
    public void setProgress(TodayTaskTotalListDataModel model){
        int count = 0;
        for(int i = 0;i < model.getData().size();i++){
            if(model.getData().get(i).getStatus()==1){
                count++;
            }
        }
        binding.todayTaskPbTv.setText(count+"/"+model.getTotal());
        binding.todayTaskPb.setMax(model.getTotal());
        binding.todayTaskPb.setProgress(count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_task;
    }

    /**
     * Restricts the answer field with CalculateCodeFilter, makes the confirm button's background
     * follow whether the field holds text, and registers the keyboard layout listener.
     */
    @Override
    protected void initView() {
        super.initView();
        binding.todayTaskCalculateEd.setFilters(new InputFilter[]{new CalculateCodeFilter()});

        binding.todayTaskCalculateEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses one drawable while the field has text and another when it is empty, so the
                // button looks active only when there is an answer to check. Pressing it on empty
                // text is ignored by the confirm handler.
                if(s.length() != 0){
                    binding.todayTaskCalculateTv1.setBackgroundResource(R.drawable.shape_ffa040_30dp);
                }else{
                    binding.todayTaskCalculateTv1.setBackgroundResource(R.drawable.shape_999999_30dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        onAddKeyboardMonitor();
    }

    /**
     * Wires every button on the screen. Most handlers only toggle panel visibility, while the
     * quiz, strength options and help buttons start requests or new screens.
     */
    @Override
    protected void onClick() {
        super.onClick();

        binding.todayTaskStrengthTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Acts only while the question panel is hidden, so a second tap cannot replace a
                // question already shown. It sets the flags, generates a fresh question, shows the
                // panel and clears any earlier answer, so the confirm button returns to its empty
                // look.
                if(binding.todayTaskCalculateRl.getVisibility() == View.GONE) {
                    clickStrength = true;
                    clickTask = false;
                    calculate();
                    binding.todayTaskCalculateRl.setVisibility(View.VISIBLE);
                    if(binding.todayTaskCalculateEd.getText().length()!=0){
                        binding.todayTaskCalculateEd.setText("");
                    }
                }
            }
        });

        binding.todayTaskTaskTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Same as the strength opener but sets clickTask, which leads to checkUnloc on a
                // correct answer. Here calculate runs before the flags are set, which has no
                // effect because both happen before the panel becomes visible.
                if(binding.todayTaskCalculateRl.getVisibility() == View.GONE) {
                    calculate();
                    clickTask = true;
                    clickStrength = false;
                    binding.todayTaskCalculateRl.setVisibility(View.VISIBLE);
                    if(binding.todayTaskCalculateEd.getText().length()!=0){
                        binding.todayTaskCalculateEd.setText("");
                    }
                }
            }
        });

        // Swallows clicks so they don't reach the views behind the panel
        binding.todayTaskStrengthSetRl.setOnClickListener(v -> {
        });

        // Both help controls open VideoPlayActivity with the same "url" extra, so they behave the
        // same.
        binding.tipTx.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url","http://media.example/software/bangzhushipin_20230906_m3u8/今日任务操作说明/今日任务操作说明.m3u8");
                toActivity(VideoPlayActivity.class,bundle,-1);
            }
        });

        binding.tipIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url","http://media.example/software/bangzhushipin_20230906_m3u8/今日任务操作说明/今日任务操作说明.m3u8");
                toActivity(VideoPlayActivity.class,bundle,-1);
            }
        });

        // The answer check runs first. Only on a match is the question panel hidden and the
        // flagged action started.
        binding.todayTaskCalculateTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The typed text must equal result printed in decimal. For the question "7+5=?",
                // only "12" passes, and a leading zero such as "012" fails.
                if(binding.todayTaskCalculateEd.getText().toString().equals(String.valueOf(result))) {
                    if(binding.todayTaskCalculateRl.getVisibility() == View.VISIBLE) {
                        binding.todayTaskCalculateRl.setVisibility(View.GONE);
                    }

                    // Both flags are tested, but each opener sets only one of them, so a single
                    // correct answer runs one branch.
                    if (clickTask) {
                        clickTask = false;
                        checkUnloc();
                    }

                    if(clickStrength){
                        clickStrength = false;
                        // Loads the current rule and shows the strength panel before choosing the
                        // highlight. A null data leaves all four options grey and leaves isSelect
                        // unchanged.
                        todayTaskController.getSystemPracticePushRule("1").doOnNext(model -> {
                           binding.todayTaskStrengthSetRl.setVisibility(View.VISIBLE);
                            if(model.getData()==null){
                                binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                            }else {
                                // Maps the rule value to the option that writes it: "2" to the
                                // first, "3" to the second, "1" to the third and "0" to the
                                // fourth, which uses a drawable different from the other three.
                                // Any other string matches no case, so nothing is highlighted and
                                // isSelect keeps its previous value.
                                switch (model.getData().getValue()) {
                                    case "0": {
                                        isSelect = 0;
                                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_fb6161_45dp);
                                        break;
                                    }
                                    case "1": {
                                        isSelect = 1;
                                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        break;
                                    }
                                    case "2": {
                                        isSelect = 2;
                                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        break;
                                    }
                                    case "3": {
                                        isSelect = 3;
                                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                                        break;
                                    }
                                }
                            }
                        }).subscribe(new EmRxJava<>());
                    }
                } else {
                    // A wrong, non-empty answer shows a toast and keeps both the panel and the
                    // same question. An empty answer is ignored silently.
                    if(binding.todayTaskCalculateEd.getText().length()!= 0) {
                        ToastUtils.toastMessage("答案不正确");
                    }
                }
            }
        });

        // Closes the question panel without touching clickTask or clickStrength. The next opener
        // overwrites them, so leftover flags are harmless.
        binding.todayTaskCalculateIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskCalculateRl.getVisibility() == View.VISIBLE) {
                    binding.todayTaskCalculateRl.setVisibility(View.GONE);
                }
            }
        });

        // Each option sends its value only when it is not already selected. On success it updates
        // isSelect, moves the highlight, shows a toast and calls updateTask so the list or empty
        // state reflects the new rule. All of this runs in doOnNext, so a failed request leaves
        // the highlight and isSelect as they were.
        binding.todayTaskStrengthSetTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(isSelect != 2) {
                    todayTaskController.setSystemPracticePushRule("1", "2").doOnNext(model -> {
                        isSelect = 2;
                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        ToastUtils.toastMessage("练习强度已修改，明天开始推送");
                        updateTask();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Second option: writes "3", with the same success steps as the first option.
        binding.todayTaskStrengthSetTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(isSelect != 3) {
                    todayTaskController.setSystemPracticePushRule("1", "3").doOnNext(model -> {
                        isSelect = 3;
                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        ToastUtils.toastMessage("练习强度已修改，明天开始推送");
                        updateTask();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Third option: writes "1", with the same success steps as the first option.
        binding.todayTaskStrengthSetTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(isSelect != 1) {
                    todayTaskController.setSystemPracticePushRule("1", "1").doOnNext(model -> {
                        isSelect = 1;
                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_75bc49_45dp);
                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        ToastUtils.toastMessage("练习强度已修改，明天开始推送");
                        updateTask();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Fourth option: writes "0", highlights with its own drawable and shows the closed-push
        // toast instead of the strength-changed one.
        binding.todayTaskStrengthSetTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(isSelect != 0) {
                    todayTaskController.setSystemPracticePushRule("1", "0").doOnNext(model -> {
                        isSelect = 0;
                        binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                        binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_fb6161_45dp);
                        ToastUtils.toastMessage("系统推送已关闭");
                        updateTask();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // This button and the one below only hide the tip panel and send no request.
        binding.todayTaskStrengthTipIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthTipRl.getVisibility() == View.VISIBLE) {
                    binding.todayTaskStrengthTipRl.setVisibility(View.GONE);
                }
            }
        });

        binding.todayTaskStrengthTipTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthTipRl.getVisibility() == View.VISIBLE) {
                    binding.todayTaskStrengthTipRl.setVisibility(View.GONE);
                }
            }
        });

        // Hides the tip panel first, then sends "0" without checking isSelect, unlike the fourth
        // option. The request therefore goes out even when "0" is already set, and updateTask
        // still runs on success.
        binding.todayTaskStrengthTipTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthTipRl.getVisibility() == View.VISIBLE) {
                    binding.todayTaskStrengthTipRl.setVisibility(View.GONE);
                }
                todayTaskController.setSystemPracticePushRule("1", "0").doOnNext(model -> {
                    isSelect = 0;
                    binding.todayTaskStrengthSetTv1.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                    binding.todayTaskStrengthSetTv2.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                    binding.todayTaskStrengthSetTv3.setBackgroundResource(R.drawable.shape_cbcbcb_45dp);
                    binding.todayTaskStrengthSetTv4.setBackgroundResource(R.drawable.shape_fb6161_45dp);
                    ToastUtils.toastMessage("系统推送已关闭");
                    updateTask();
                }).subscribe(new EmRxJava<>());

            }
        });

        // Hides the strength panel. isSelect keeps its value, and the next correct answer through
        // the strength button reloads the rule anyway.
        binding.todayTaskStrengthSetCloseIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthSetRl.getVisibility() == View.VISIBLE){
                    binding.todayTaskStrengthSetRl.setVisibility(View.GONE);
                }
            }
        });

        binding.todayTaskBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        // Three icon and text pairs follow, each showing or hiding one tip panel. While any of
        // these panels is visible, dispatchTouchEvent drops touches outside it.
        binding.todayTaskStrengthIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthShowRl.getVisibility() == View.GONE){
                    binding.todayTaskStrengthShowRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.todayTaskStrengthShowTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthShowRl.getVisibility() == View.VISIBLE){
                    binding.todayTaskStrengthShowRl.setVisibility(View.GONE);
                }
            }
        });

        binding.todayTaskTaskIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskTaskShowRl.getVisibility() == View.GONE){
                    binding.todayTaskTaskShowRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.todayTaskTaskShowTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskTaskShowRl.getVisibility() == View.VISIBLE){
                    binding.todayTaskTaskShowRl.setVisibility(View.GONE);
                }
            }
        });

        binding.todayTaskStrengthSetIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthSetShowRl.getVisibility() == View.GONE){
                    binding.todayTaskStrengthSetShowRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.todayTaskStrengthSetShowTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if(binding.todayTaskStrengthSetShowRl.getVisibility() == View.VISIBLE){
                    binding.todayTaskStrengthSetShowRl.setVisibility(View.GONE);
                }
            }
        });

        // This view and the next two each generate a new question. The typed text is not cleared,
        // so an answer to the previous question is checked against the new result.
        binding.todayTaskCalculateIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                calculate();
            }
        });

        binding.todayTaskCalculateRl1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                calculate();
            }
        });

        binding.todayTaskCalculateTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                calculate();
            }
        });

        // Making the panel clickable lets it consume taps that land inside it, since
        // dispatchTouchEvent passes those touches on rather than dropping them.
        binding.todayTaskStrengthSetShowRl.setClickable(true);

    }

    /**
     * Both operands come from getNum(1, 20), so each is between 1 and 19 and result is between 2
     * and 38. The shown question and result are set in the same call, so the confirm check always
     * refers to the question on screen.
     */
    public void calculate(){
        int result1 = getNum(1,20);
        int result2 = getNum(1,20);
        binding.todayTaskCalculateTv.setText(result1+"+"+result2+"=?");
        result = result1+result2;
    }

    /**
     * Returns a value from start up to end minus one, since nextInt(bound) excludes the bound. For
     * example, getNum(1, 20) is nextInt(19) plus 1, giving 1 to 19. When end is not greater than
     * start it returns 0 rather than calling nextInt with a bound of zero or less, which would
     * throw IllegalArgumentException. A new Random is created on every call.
     */
    public static int getNum(int start, int end) {
        if (end > start) {
            Random random = new Random();
            return random.nextInt(end - start) + start;
        } else {
            return 0;
        }
    }

    //检查是否已成功激活任一词进
    private void checkUnloc() {
        // Opens the settings screen when any of the four level values equals 1. Only when all four
        // differ from 1 does it ask for an activation code.
        todayTaskController.checkUnlock(1).doOnNext(new Consumer<UnlockHomeCouseModel>() {
            @Override
            public void accept(UnlockHomeCouseModel model) throws Throwable {
                if (model.getEntry_level() != 1 && model.getAdvance_level() != 1 && model.getBasic_level() != 1 && model.getStronger_level() != 1) {
                    showActivationDialog();
                }else {
                    toActivity(TodayTaskSettingsActivity.class,-1);
                }
            }
        }).doOnError(throwable -> {
            // A JsonSyntaxException while reading the response is treated like no level being
            // active and shows the code dialog. Any other error only calls checkNetwork.
            if (throwable instanceof JsonSyntaxException) {
                showActivationDialog();
            }else {
                checkNetwork();
            }
        }).subscribe(new EmRxJava<>());
    }

    /*激活码dialog*/
    final void showActivationDialog() {
        // Builds and shows the code dialog, then looks up its input and buttons from the shown
        // dialog to attach the handlers.
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_activation_code).bgResId(R.drawable.shape_white_radio_22).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
        EditText editText = centralMessageDialog.findViewById(R.id.ed_input_code);
        View confirm = centralMessageDialog.findViewById(R.id.tv_Confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activationCode = editText.getText().toString();
                // Empty input keeps the dialog open with a toast. Otherwise the unlock request
                // starts and the dialog is dismissed at once, before the result is known, so a
                // failed unlock leads only to checkNetwork and not to a reopened dialog.
                if (TextUtils.isEmpty(activationCode)) {
                    ToastUtils.toastMessage("请输入激活码");
                    return;
                }
                unlock(activationCode);
                centralMessageDialog.dismiss();
            }
        });
        // The close button only dismisses the dialog and sends no request.
        View close = centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close);
        close.setOnClickListener(v -> {
            centralMessageDialog.dismiss();
        });
    }

    //解锁
    private void unlock(String activationCode) {
        // A successful response opens the settings screen. On error only checkNetwork is called,
        // and the user stays on this screen.
        todayTaskController.unlock(activationCode, 1).doOnNext(o -> {
            toActivity(TodayTaskSettingsActivity.class, -1);
        }).doOnError(throwable -> {
            checkNetwork();
        }).subscribe(new EmRxJava<>());
    }

    /**
     * With none of the three tip panels visible, every touch is dispatched normally. Otherwise
     * only the first visible panel in the order strength-set, strength, task is tested. A touch
     * strictly inside its window rectangle is dispatched, and any other touch returns true so it
     * is consumed and nothing underneath reacts. For example, with a panel at (100, 200) sized 300
     * by 400, a touch at (50, 250) is swallowed while one at (150, 250) goes through. Touches
     * exactly on an edge count as outside.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(binding.todayTaskStrengthSetShowRl.getVisibility() == View.GONE
                && binding.todayTaskStrengthShowRl.getVisibility() == View.GONE
                && binding.todayTaskTaskShowRl.getVisibility() == View.GONE){
            return super.dispatchTouchEvent(ev);
        }else {
            if(binding.todayTaskStrengthSetShowRl.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                binding.todayTaskStrengthSetShowRl.getLocationInWindow(location);
                if (ev.getX() > location[0] && ev.getX() < location[0] + binding.todayTaskStrengthSetShowRl.getWidth() &&
                        ev.getY() > location[1] && ev.getY() < location[1] + binding.todayTaskStrengthSetShowRl.getHeight()) {
                    return super.dispatchTouchEvent(ev);
                }else{
                    return true;
                }
            }else if(binding.todayTaskStrengthShowRl.getVisibility() == View.VISIBLE){
                int[] location = new int[2];
                binding.todayTaskStrengthShowRl.getLocationInWindow(location);
                if (ev.getX() > location[0] && ev.getX() < location[0] + binding.todayTaskStrengthShowRl.getWidth() &&
                        ev.getY() > location[1] && ev.getY() < location[1] + binding.todayTaskStrengthShowRl.getHeight()) {
                    return super.dispatchTouchEvent(ev);
                }else{
                    return true;
                }
            }else if(binding.todayTaskTaskShowRl.getVisibility() == View.VISIBLE){
                int[] location = new int[2];
                binding.todayTaskTaskShowRl.getLocationInWindow(location);
                if (ev.getX() > location[0] && ev.getX() < location[0] + binding.todayTaskTaskShowRl.getWidth() &&
                        ev.getY() > location[1] && ev.getY() < location[1] + binding.todayTaskTaskShowRl.getHeight()) {
                    return super.dispatchTouchEvent(ev);
                }else{
                    return true;
                }
            }
            // Reached only when some panel is in a state other than GONE or VISIBLE, such as
            // INVISIBLE, so that none of the branches above matched.
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Returns at once when SystemUiUtils.checkTable is false, so the listener exists only when it
     * is true. On every global layout, the gap between the root view's height and the bottom of
     * the visible window frame is taken as the keyboard height. viewTest is shown when that gap
     * exceeds 15 percent of the height. For example, with a 2000 pixel root the threshold is 300,
     * so a gap of 800 shows it and a gap of 0 hides it.
     */
    private void onAddKeyboardMonitor() {
        if (!SystemUiUtils.checkTable(this)) {
            return;
        }
        View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect mRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(mRect);

                int screenHeight = rootView.getRootView().getHeight();
                int keyboardHeight = screenHeight - mRect.bottom;

                if (keyboardHeight > screenHeight * 0.15) {
                    binding.viewTest.setVisibility(View.VISIBLE);
                } else {
                    binding.viewTest.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pairs with continueRoll in onResume. The null check covers a screen whose loads have only
     * returned empty totals so far.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(todayTaskAdapter != null){
            todayTaskAdapter.onPause();
        }
    }

    /**
     * Reloads today's tasks and switches between the empty state and the list. onResume calls this
     * on every return to the screen. It creates todayTaskAdapter when the total is non-zero and no
     * adapter exists yet.
     */
    public void updateTask(){
        // The loading dialog is shown inside doOnNext, so it appears only after the response has
        // arrived and is then passed to closeLoadingDialog. initData, by contrast, shows it before
        // sending the request.
        todayTaskController.getTaskUser("1")
                .doOnNext(model->{
                    showLoadingDialog();
                })
                .doOnNext(model->{
                    // Same empty-state logic as initData, but without its check on the panel's
                    // visibility, so the texts are rewritten on every reload.
                    if(model.getData().getList().getTotal() == 0){
                        binding.todayTaskProgressRl.setVisibility(View.INVISIBLE);
                        binding.todayTaskRy.setVisibility(View.GONE);
                        binding.todayTaskPbTv.setVisibility(View.GONE);
                        binding.todayTaskPb.setVisibility(View.GONE);

                        todayTaskController.getSystemPracticePushRule("1").doOnNext(modelc->{
                            if(modelc.getData().getValue().equals("0")){
                                binding.todayTaskNoContentTv.setText("系统推送已关闭");
                                todayTaskController.getSystemPracticePushRule().doOnNext(model1 -> {
                                    if(model1.getData().getLetter_ids() == null){
                                        binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                        binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                        binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                        binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                        binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                    }
                                }).subscribe(new EmRxJava<>());
                            }else{
                                todayTaskController.getSystemPracticePushRule().doOnNext(model1 -> {
                                    if(model1.getData().getLetter_ids() == null){
                                        binding.todayTaskNoContentTv.setText("系统推送已关闭");
                                        binding.todayTaskNoContentTv2.setText("点击右上角按钮，修改练习强度和范围，可重新打开系统推送");
                                        binding.todayTaskNoContentTv2.setVisibility(View.VISIBLE);
                                        binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.todayTaskNoContentTv.setText("暂无今日任务");
                                        binding.todayTaskNoContentTv2.setVisibility(View.GONE);
                                        binding.todayTaskNoContentRl.setVisibility(View.VISIBLE);
                                    }
                                }).subscribe(new EmRxJava<>());
                            }
                        }).subscribe(new EmRxJava<>());
                    }else {
                        // Reverses the empty branch: the panel is hidden, and the four list views
                        // are shown again only if the progress row is still INVISIBLE, the state
                        // the empty branch leaves all four in.
                        if(binding.todayTaskNoContentRl.getVisibility() == View.VISIBLE){
                            binding.todayTaskNoContentTv2.setVisibility(View.GONE);
                            binding.todayTaskNoContentRl.setVisibility(View.GONE);
                        }
                        if(binding.todayTaskProgressRl.getVisibility() == View.INVISIBLE) {
                            binding.todayTaskProgressRl.setVisibility(View.VISIBLE);
                            binding.todayTaskRy.setVisibility(View.VISIBLE);
                            binding.todayTaskPbTv.setVisibility(View.VISIBLE);
                            binding.todayTaskPb.setVisibility(View.VISIBLE);
                        }
                        list = model.getData().getList();
                        // Creates the adapter on the first non-empty load when earlier loads were
                        // empty. Otherwise it passes the new items to updateList, so the existing
                        // adapter, layout manager and click listener stay in place.
                        if(todayTaskAdapter == null){
                            todayTaskAdapter = new TodayTaskAdapter(this, model.getData().getList().getData());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.todayTaskRy.setLayoutManager(layoutManager);
                            binding.todayTaskRy.setAdapter(todayTaskAdapter);
                            todayTaskAdapter.setOnItemClickListener(new TodayTaskActivityTaskClick(this));
                        }else {
                            todayTaskAdapter.updateList(model.getData().getList().getData());
                        }
                        // Progress is recomputed from the fresh model on every non-empty reload,
                        // including completions made on other screens.
                        setProgress(model.getData().getList());
                    }
                })
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());

    }

    /**
     * Resumes the adapter when one exists, stores false through MMKVManager.setSystemTask, then
     * reloads with updateTask. This happens each time the screen returns to the foreground, so the
     * list reflects any change made while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(todayTaskAdapter != null){
            todayTaskAdapter.continueRoll();
        }
        MMKVManager.setSystemTask(false);
        updateTask();
    }
}
