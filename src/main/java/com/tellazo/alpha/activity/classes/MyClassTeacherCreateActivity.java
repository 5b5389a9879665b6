/*
 * Lets a teacher create a class: it fetches a generated class number, then the teacher's campuses,
 * and shows the number and a campus picker. Once a campus and a class name are chosen, it sends a
 * create request and, if that succeeds, fetches an invitation text for the new class and swaps the
 * form panel for an invite panel. The raw number in schoolSnTrim and the chosen schoolID are what
 * go to the server. The spaced schoolSn is only for display and for copying the invite. Both the
 * back button and the back key finish with result code 200.
 */
package com.tellazo.alpha.activity.classes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassTeacherCreateAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherCreateBinding;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.LimitInputTextWatcher;
import com.tellazo.alpha.utils.ToastUtils;

/**
 * Holds state filled by the async responses in initData and read later by the click handlers in
 * onClick. schoolSnTrim and schoolID must be set before the confirm button can send a valid create
 * request.
 */
public class MyClassTeacherCreateActivity extends BaseActivity<ActivityMyClassTeacherCreateBinding> {
    public MyClassController myClassController;
    public MyClassTeacherCreateAdapter myClassTeacherCreateAdapter;
    public int schoolID;
    public String schoolName = "";
    public String schoolSn = "";
    public String schoolSnTrim = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_teacher_create;
    }

    @Override
    protected void initData() {
        myClassController = new MyClassController();
        binding.myClassTeacherCreateTv3.addTextChangedListener(
                new LimitInputTextWatcher(binding.myClassTeacherCreateTv3));
        // The campus list is requested only inside this callback, so the campuses load only after
        // a class number has arrived.
        myClassController.getGenSn().doOnNext(model -> {
            binding.myClassTeacherCreateContentRl1.setVisibility(View.VISIBLE);
            schoolSnTrim = model.getData().getSn();
            String trimSn=schoolSnTrim;
            // Splits the number into groups of four for display. For example, "ABCDEFGHIJKL"
            // becomes "ABCD  EFGHIJKL" after the first insert and "ABCD  EFGH  IJKL" after the
            // second. The number must be at least 8 characters long, because insert at offset 10
            // throws if the buffer is shorter than 10.
            StringBuffer tempStr = new StringBuffer(trimSn);
            tempStr.insert(4,"  ");
            tempStr.insert(10,"  ");
            binding.myClassTeacherCreateTv1.setText("班级编号：" + tempStr);
            schoolSn=tempStr.toString();
            myClassController.getJoined().doOnNext(model1 -> {
                // A non-empty list preselects the first campus's name and id, so schoolID has a
                // value even before the teacher taps an item.
                if (model1.getData().getList().size() != 0) {
                    schoolName = model1.getData().getList().get(0).getName();
                    schoolID = model1.getData().getList().get(0).getId();
                    myClassTeacherCreateAdapter = new MyClassTeacherCreateAdapter(this, model1.getData().getList());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.myClassTeacherCreateRy.setLayoutManager(linearLayoutManager);
                    binding.myClassTeacherCreateRy.setAdapter(myClassTeacherCreateAdapter);
                    // Tapping a campus updates the label, the stored name and the id together,
                    // then collapses the list, so the label always matches the id that will be
                    // sent.
                    myClassTeacherCreateAdapter.setOnItemClickListener(new MyClassTeacherCreateAdapter.MyItemOnClickListener() {
                        @Override
                        public void onItemOnClick(int position) {
                            binding.myClassTeacherCreateTv2.setText(model1.getData().getList().get(position).getName());
                            schoolName = model1.getData().getList().get(position).getName();
                            schoolID = model1.getData().getList().get(position).getId();
                            binding.myClassTeacherCreateRy.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // This exact text is compared against in the click handlers to block opening
                    // the list and submitting.
                    binding.myClassTeacherCreateTv2.setText("暂无添加校区");
                }
            }).subscribe(new EmRxJava<>());
        }).subscribe(new EmRxJava<>());

    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.myClassTeacherCreateBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Result code 200 is set on both exit paths, here and in onKeyUp, so the caller
                // gets the same result however the screen is left.
                setResult(200);
                finish();
            }
        });
        binding.myClassTeacherCreateTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The adapter is only created when at least one campus exists, so it is checked
                // for null before use. The label check alone would depend on initData
                // having already set that text.
                if (binding.myClassTeacherCreateRy.getVisibility() == View.GONE &&
                        myClassTeacherCreateAdapter != null &&
                        !binding.myClassTeacherCreateTv2.getText().equals("暂无添加校区")) {
                    binding.myClassTeacherCreateRy.setVisibility(View.VISIBLE);
                    myClassTeacherCreateAdapter.notifyDataSetChanged();
                } else {
                    binding.myClassTeacherCreateRy.setVisibility(View.GONE);
                }
            }
        });
        binding.myClassTeacherCreateEnterTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The campus label doubles as the selection state: either placeholder text means
                // no campus has been picked, and both give the same prompt.
                if (binding.myClassTeacherCreateTv2.getText().equals("请选择校区")) {
                    ToastUtils.toastMessage("请选择所属校区");
                } else if (binding.myClassTeacherCreateTv2.getText().equals("暂无添加校区")) {
                    ToastUtils.toastMessage("请选择所属校区");
                } else if (binding.myClassTeacherCreateTv3.getText().equals("") ||
                        binding.myClassTeacherCreateTv3.getText().length() == 0) {
                    ToastUtils.toastMessage("请输入班级名称");
                } else {
                    // The create request is sent only while the invite panel is hidden. Once a
                    // class has been created, further taps on the confirm button send nothing.
                    if (binding.myClassTeacherCreateContentRl2.getVisibility() == View.GONE) {
                        // The server gets the unspaced number, the campus id converted to a
                        // string, and the typed class name.
                        myClassController.getCreate(schoolSnTrim, schoolID + "", binding.myClassTeacherCreateTv3.getText().toString()).
                                doOnNext(model -> {
                                    // A failed response is reported to the user as a duplicate
                                    // class name on that campus.
                                    if (model.getSuccess()) {
                                        binding.myClassTeacherCreateContentRl2.setVisibility(View.VISIBLE);
                                        binding.myClassTeacherCreateContentRl1.setVisibility(View.GONE);
                                        // The invitation text is fetched with the id of the class
                                        // just created, so this call depends on the create call
                                        // succeeding first.
                                        myClassController.getInviteTemp(model.getData().getData().getId()).doOnNext(model1 -> {
                                            String temp = model1.getData().getTemp();
                                            binding.myClassTeacherCreateEnterEd.setText(model1.getData().getTemp());
                                            // Shows the spaced number in black through HTML. This
                                            // same text is later appended to the copied invite.
                                            String content = "班级号：" + "<font color='#000000'>" + schoolSn + "</font>";
                                            binding.myClassTeacherCreateEnterTv3.setText(Html.fromHtml(content));
                                        }).subscribe(new EmRxJava<>());
                                    } else {
                                        ToastUtils.toastMessage("该校区已存在这个班级名称，请更换");
                                    }
                                }).subscribe(new EmRxJava<>());
                    }
                }
            }
        });
        binding.myClassTeacherCreateEnterTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("content",
                        binding.myClassTeacherCreateEnterEd.getText() + "\n" + binding.myClassTeacherCreateEnterTv3.getText()));
                ToastUtils.toastMessage("邀请信息复制成功");
            }
        });
        binding.myClassTeacherCreateCopyIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("content", schoolSnTrim));
                ToastUtils.toastMessage("班级编号已复制");
            }
        });
        // Uses the same toggle as tapping the campus label. The list opens only if it is hidden,
        // the adapter exists and campuses are available; in every other case it is hidden.
        binding.myClassTeacherCreateMoreIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCreateRy.getVisibility() == View.GONE &&
                        myClassTeacherCreateAdapter != null &&
                        !binding.myClassTeacherCreateTv2.getText().equals("暂无添加校区")) {
                    binding.myClassTeacherCreateRy.setVisibility(View.VISIBLE);
                    myClassTeacherCreateAdapter.notifyDataSetChanged();
                } else {
                    binding.myClassTeacherCreateRy.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the back button, so the caller receives result 200.
        // Returning true stops the key from being handled further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
