/*
 * Shows one class homework assignment to a student and sends each tap on its letters to a writing,
 * font selection, result or practice screen. initData reads the assignment from the intent extras.
 * It then either shows the assignment's remark text or loads its letter list into a horizontal
 * list, whose three item callbacks all call checkLock with a type code. checkLock asks the
 * controller whether the account is unlocked; if not, an activation-code dialog calls unlock, and
 * both paths end in checkEvent, which turns the type code into a Bundle and an activity launch.
 * onResume reloads the letter list on later resumes, and the back button either finishes or
 * returns to the assignment list with the filters it was given.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.SelectFontActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.MyClassStudentTaskAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentTaskBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.MyClassStudentLetterModel;
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.functions.Consumer;

public class MyClassStudentTaskActivity extends BaseActivity<ActivityMyClassStudentTaskBinding> {

    public MyClassController myClassController;
    private UserModel.User user;
    Bundle bundleReceiver;
    MyClassStudentTaskListDataModel myClassStudentTaskListDataModel;
    public MyClassStudentTaskAdapter myClassStudentTaskAdapter;
    /**
     * Read from the "formTask" extra; when true, the back button only finishes instead of
     * reopening the assignment list.
     */
    boolean formTodayTask;
    /**
     * Class id from the "schoolClassId" extra, 0 when absent, forwarded back to the assignment
     * list on exit.
     */
    int  schoolId=0;
    /**
     * Cleared at the end of the first onResume, so the letter list is only reloaded on later
     * resumes.
     */
    public boolean isFirstIn = true;
    @Override
    protected void initData() {
        user = MMKVManager.getUser();
        bundleReceiver = getIntent().getExtras();
        myClassController = new MyClassController();
        // The intent must carry extras and a "content" model, since both are dereferenced below
        // without null checks.
        formTodayTask = bundleReceiver.getBoolean("formTask", false);
        myClassStudentTaskListDataModel = (MyClassStudentTaskListDataModel) bundleReceiver.getSerializable("content");
        schoolId=bundleReceiver.getInt("schoolClassId",0);
        binding.myClassStudentTaskTopTv1.setText(myClassStudentTaskListDataModel.getClasses_name());
        binding.myClassStudentTaskTopTv2.setText(myClassStudentTaskListDataModel.getDate_text() + "布置的作业");

        // Category 3 with task_type 1 shows only the remark panel; no letter list is requested, so
        // the adapter stays null and onResume never refreshes.
        if (myClassStudentTaskListDataModel.getCategory() == 3 && myClassStudentTaskListDataModel.getTask_type() == 1){
            binding.myClassStudentTaskRl1.setVisibility(View.VISIBLE);
            binding.myClassStudentTaskTv.setText(myClassStudentTaskListDataModel.getRemark());
        }else {
            binding.myClassStudentTaskRl.setVisibility(View.VISIBLE);
            // The assignment id is turned into a String by concatenation because getLetters takes
            // a string id.
            myClassController.getLetters(myClassStudentTaskListDataModel.getId() + "").doOnNext(model -> {

                // When the returned list is empty the body never runs: no adapter is set, the
                // no-content check is not scheduled and onResume skips its refresh.
                for (int i = 0; i < model.getData().getList().size(); i++) {
                    myClassStudentTaskAdapter = new MyClassStudentTaskAdapter(this, model.getData().getList(), model);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.myClassStudentTaskRy.setLayoutManager(manager);
                    binding.myClassStudentTaskRy.setAdapter(myClassStudentTaskAdapter);
                    // After a delay of 1 * 1000 = 1000 ms the adapter is asked whether the
                    // no-content text should be visible.
                    binding.myClassStudentTaskRy.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myClassStudentTaskAdapter.showTv()) {
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.GONE);
                            }
                        }
                    }, 1 * 1000);


                    myClassStudentTaskAdapter.setOnItemClickListener(new MyClassStudentTaskAdapter.MyItemOnClickListener() {

                        @Override
                        public void onItemOnClickOne(int position, BaseModel<MyClassStudentLetterModel> model) {

                            // Status 0 opens writing (type 1); any other status goes to type 3,
                            // which in checkEvent opens the result screen because the status is
                            // nonzero.
                            if (model.getData().getList().get(position).getStatus() == 0) {
                                checkLock(1, model, position);
                            } else {
                                checkLock(3, model, position);
                            }
                        }

                        @Override
                        public void onItemOnClickTwo(int position, BaseModel<MyClassStudentLetterModel> model) {
                            // Type 2 leads to the practice dialog once the unlock check passes.
                            checkLock(2, model, position);
                        }

                        @Override
                        public void onItemOnClickThree(int position, BaseModel<MyClassStudentLetterModel> model) {
                            // This callback passes type 3 whatever the status, so checkEvent
                            // chooses between the result screen and font selection.
                            checkLock(3, model, position);
                        }

                    });
                }
            }).subscribe(new EmRxJava<>());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers both the remark-only task and a first load that returned no
        // letters.
        if (!isFirstIn && myClassStudentTaskAdapter != null){
            // This test is the inverse of the one in initData: every task that loaded its letter
            // list there is refreshed here.
            if (!(myClassStudentTaskListDataModel.getCategory() == 3 && myClassStudentTaskListDataModel.getTask_type() == 1)) {
                myClassController.getLetters(myClassStudentTaskListDataModel.getId() + "").doOnNext(model -> {
                    // The adapter keeps its instance and only receives the fresh list and model,
                    // so click listeners set in initData stay attached.
                    myClassStudentTaskAdapter.updateList(model.getData().getList(), model);
                }).subscribe(new EmRxJava<>());
                if (myClassStudentTaskAdapter.showTv()) {
                    binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                } else {
                    binding.myClassStudentAssignmentNoContentTv.setVisibility(View.GONE);
                }

            }
        }
        // Set after the check so the very first resume never triggers a reload.
        isFirstIn = false;
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.myClassStudentTaskBackIm.setOnClickListener(new CustomOnClickListener() {

            @Override
            public void onClickNext(View view) {
                // Read directly from the intent each time; a missing "fromMessage" key gives
                // false.
                if (getIntent().getExtras().getBoolean("fromMessage")) {
                    finish();
                } else {
                    if (formTodayTask) {
                        finish();
                    } else {
                        // Example: schoolId 5 puts 5, schoolId 0 puts 0. In both cases the
                        // finalStatus, startDate and endDate filters are copied back, and this
                        // screen is closed while the list opens.
                        Bundle bundle = new Bundle();
                        if (schoolId!=0) {
                            bundle.putInt("schoolClassId", schoolId);
                            bundle.putString("finalStatus", bundleReceiver.getString("finalStatus"));
                            bundle.putString("startDate", bundleReceiver.getString("startDate"));
                            bundle.putString("endDate", bundleReceiver.getString("endDate"));
                            toActivityAndClose(MyClassStudentAssignmentActivity.class, bundle);
                        }else {
                            bundle.putInt("schoolClassId",0);
                            bundle.putString("finalStatus", bundleReceiver.getString("finalStatus"));
                            bundle.putString("startDate", bundleReceiver.getString("startDate"));
                            bundle.putString("endDate", bundleReceiver.getString("endDate"));
                            toActivityAndClose(MyClassStudentAssignmentActivity.class, bundle);
                        }
                    }
                }

            }
        });

        binding.myClassStudentTaskTopTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle=new Bundle();
                // Uses the uid of the user cached in initData, with an empty nickname and school
                // id "0".
                bundle.putString("uid",user.getUid());
                bundle.putString("nickName","");
                bundle.putString("schoolId","0");
                toActivity(MyClassStudentRecordActivity.class,bundle,-1);
            }
        });

        binding.myClassStudentTaskTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {

                Bundle bundle=new Bundle();
                bundle.putInt("category",9);
                bundle.putBoolean("formTeacher",true);
                // Takes the task_user_id of the first content entry, so the assignment needs at
                // least one entry here.
                bundle.putString("task_user_id",myClassStudentTaskListDataModel.getContent().get(0).getTask_user_id()+"");
                bundle.putString("channel","2");
                toActivity(WritingActivity.class,bundle,-1);
            }
        });

    }


    /**
     * Type codes: 1 writing, 2 practice dialog, 3 result or font selection; the type, model and
     * position pass unchanged to checkEvent or to the activation dialog.
     */
    final void checkLock(int type, BaseModel<MyClassStudentLetterModel> letterModel, int position) {
        myClassController.checkUnlock(1)
                .doOnNext(new Consumer<UnlockHomeCouseModel>() {
                    @Override
                    public void accept(UnlockHomeCouseModel unlockHomeCouseModel) throws Throwable {
                        // Any one of the four level flags equal to 1 counts as unlocked; e.g.
                        // basic 1 with the rest 0 proceeds, while all four 0 shows the activation
                        // dialog.
                        if (unlockHomeCouseModel.getEntry_level() == 1 || unlockHomeCouseModel.getAdvance_level() == 1 || unlockHomeCouseModel.getBasic_level() ==1 || unlockHomeCouseModel.getStronger_level()==1){
                            checkEvent(type, letterModel, position);
                        }else {
                            showActivationDialog(type, letterModel, position);
                        }
                    }
                }).doOnError(e -> {
                    // A JsonSyntaxException is handled like a locked account and opens the
                    // activation dialog; every other error goes to checkNetwork instead.
                    if (e instanceof JsonSyntaxException){
                        showActivationDialog(type, letterModel, position);
                }else {
                    checkNetwork();
                }
        }).subscribe(new EmRxJava<>());
    }


    private void showActivationDialog(int type, BaseModel<MyClassStudentLetterModel> letterModel, int position) {

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_activation_code)
                .bgResId(R.drawable.shape_white_radio_22)
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
        EditText editText = centralMessageDialog.findViewById(R.id.ed_input_code);
        centralMessageDialog.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                // An empty code only shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.toastMessage("请输入激活码");
                    return;
                }
                // The unlock request is started and the dialog is dismissed at once, without
                // waiting; a failed unlock does not reopen it.
                unlock(s,type,letterModel,position);
                centralMessageDialog.dismiss();
            }
        });

        // The close icon id comes from another module's R class rather than this app's R.
        centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(v -> centralMessageDialog.dismiss());

    }

    private void unlock(String s, int type, BaseModel<MyClassStudentLetterModel> letterModel, int position) {
        myClassController.unlock(s, 1)
                .doOnNext(result -> {
                    // Any emitted result leads straight to checkEvent; its content is not
                    // inspected.
                    checkEvent(type, letterModel, position);
                }).doOnError(e -> {
                    checkNetwork();
        }).subscribe(new EmRxJava<>());
    }

    private void checkEvent(int type, BaseModel<MyClassStudentLetterModel> letterModel, int position) {
        Bundle bundle;
        switch (type) {
            case 1:
                bundle = new Bundle();
                // Case 1 sends the letter name, id and category plus both task ids as strings,
                // flagged formTeacher, to WritingActivity.
                bundle.putString("letterText", letterModel.getData().getList().get(position).getName());
                bundle.putInt("letter_id", letterModel.getData().getList().get(position).getId());
                bundle.putInt("category",letterModel.getData().getList().get(position).getCategory());
                bundle.putBoolean("formTeacher",true);
                bundle.putString("task_user_id",letterModel.getData().getList().get(position).getTask_user_id()+"");
                bundle.putString("task_user_content_id",letterModel.getData().getList().get(position).getTask_user_content_id()+"");
                toActivity(WritingActivity.class, bundle,-1);
                break;
            case 2:
                showStrengtheningDialog(letterModel,position);
                break;
            case 3:
                // A nonzero status opens the result screen by log_id; status 0 opens
                // SelectFontActivity with task_type 1 and the same ids as writing.
                if (letterModel.getData().getList().get(position).getStatus() != 0) {
                    bundle = new Bundle();
                    bundle.putInt("category",letterModel.getData().getList().get(position).getCategory());
                    bundle.putInt("log_id",letterModel.getData().getList().get(position).getLog_id());
                    toActivity(MyClassStudentAssignmentShowActivity.class, bundle,-1);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("letter_id", letterModel.getData().getList().get(position).getId());
                    bundle.putInt("category",letterModel.getData().getList().get(position).getCategory());
                    bundle.putBoolean("formTeacher",true);
                    bundle.putString("task_user_id",letterModel.getData().getList().get(position).getTask_user_id()+"");
                    bundle.putString("task_user_content_id",letterModel.getData().getList().get(position).getTask_user_content_id()+"");
                    bundle.putInt("task_type",1);
                    toActivity(SelectFontActivity.class, bundle,-1);
                }
                break;
        }
    }

    /**
     * Holds the last practice dialog so repeated taps while it is showing do not open a second
     * one.
     */
    CentralMessageDialog stretheningDialog;

    private void showStrengtheningDialog(BaseModel<MyClassStudentLetterModel> letterModel, int position) {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }
        // The bundle is created here but filled only inside confirm, so values are read from
        // letterModel when the button is pressed.
        Bundle bundle = new Bundle();
        KDXFUtils.getKdxfUtils().text2Video("请使用自由练习本书写");
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_strengthening_dialog)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        bundle.putString("letterText", letterModel.getData().getList().get(position).getName());
                        bundle.putInt("letter_id", letterModel.getData().getList().get(position).getId());
                        bundle.putInt("category", letterModel.getData().getList().get(position).getCategory());
                        bundle.putBoolean("formTeacher", true);
                        bundle.putString("task_user_id", letterModel.getData().getList().get(position).getTask_user_id() + "");
                        bundle.putString("task_user_content_id", letterModel.getData().getList().get(position).getTask_user_content_id() + "");
                        // isStreng is the only extra that differs from the plain writing bundle
                        // built in checkEvent case 1.
                        bundle.putBoolean("isStreng", true);
                        toActivity(WritingActivity.class, bundle, -1);
                    }
                })
                .confirmText("开始练习")
                .build();
        stretheningDialog = new CentralMessageDialog(this, builder);
        stretheningDialog.show();
        // The content and title texts are overwritten after show() with strings specific to this
        // screen.
        TextView tv_content = stretheningDialog.findViewById(R.id.tv_content);
        tv_content.setText("请找到左图的【自由练】 本子的空白格开始书写。");
        TextView tv_title_1 = stretheningDialog.findViewById(R.id.tv_title_1);
        tv_title_1.setText("请使用自由");
        CheckBox cb_strengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        // The checkbox in the shared dialog layout is hidden here.
        cb_strengthening.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // Layout used by the BaseActivity binding for this screen.
        return R.layout.activity_my_class_student_task;
    }
}
