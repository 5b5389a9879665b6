/*
 * Teacher screen that loads the classes the teacher created and shows either an empty-state layer
 * or a horizontal list headed by a count of unchecked homework. Item taps open the assignment or
 * correction screens, and a "more" popup is toggled and closed before any navigation. The class
 * picker dialog in selectClass reads the same list field that each load fills. Every screen is
 * started with request code 100, and onActivityResult reloads on that code, so the list refreshes
 * whenever the teacher comes back.
 */
package com.tellazo.alpha.activity.classes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassTeacherAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.MyClassMyCreatedDataModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherActivity extends BaseActivity<ActivityMyClassTeacherBinding> {


    public MyClassController myClassController ;
    public MyClassTeacherAdapter myClassTeacherAdapter ;

    /**
     * Point into the picker dialog most recently built by selectClass; confirm() reads ddwheelView
     * when the button is pressed, so it sees the latest dialog's wheel.
     */
    TextView tvDialogName = null;
    //班级选择滚轮
    WheelView<String> ddwheelView = null;


    @Override
    protected void initData() {
        // The controller must exist before initContent, which calls getMyCreated on it.
        myClassController = new MyClassController();
        initContent();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Classes scroll sideways, one card after another.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.myClassTeacherRy.setLayoutManager(linearLayoutManager);
    }

    /**
     * Replaced on every load and null until the first load emits. Item clicks and selectClass
     * index it by position, which lines up with the adapter because both come from the same
     * response list.
     */
    List<MyClassMyCreatedDataModel> list;
    private void initContent() {
        // Both doOnNext steps run in order for each emission, so list is assigned before the views
        // and listeners that read it are set up; subscribe starts the request.
        myClassController
                .getMyCreated()
                .doOnNext( items->
                    list = items.data.getList()
                )
                .doOnNext( items -> {
                    // Exactly one of the two backgrounds is shown on each load, so a reload that
                    // changes from empty to non-empty (or back) hides the other layer.
                    if (items.getData().getList().size()==0){
                        binding.myClassTeacherInBgRl.setVisibility(View.GONE);
                        binding.myClassTeacherNotInBgRl.setVisibility(View.VISIBLE);
                    }else {
                        binding.myClassTeacherNotInBgRl.setVisibility(View.GONE);
                        binding.myClassTeacherInBgRl.setVisibility(View.VISIBLE);
                        // nochecked is the number of homework items still to be handled, shown
                        // inside the sentence.
                        binding.myClassTeacherTv1.setText("您总共有"+items.getData().getNochecked() + "篇作业需要处理");
                        // A new adapter is built on each non-empty load, and the click listener is
                        // attached to that new instance.
                        myClassTeacherAdapter = new MyClassTeacherAdapter(this,items.getData().getList());
                        binding.myClassTeacherRy.setAdapter(myClassTeacherAdapter);
                        myClassTeacherAdapter.setOnItemClickListener(new MyClassTeacherAdapter.MyItemOnClickListener() {
                            @Override
                            public void onItemOnClick(int position) {
                                // Each item action first closes the "more" popup so it is not left
                                // open when the teacher returns.
                                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                // The id is sent as a string, e.g. id 42 becomes "42", and
                                // formMain=false marks that the assignment screen was not opened
                                // from the main screen.
                                bundle.putString("classId",""+ items.getData().getList().get(position).getId());
                                bundle.putBoolean("formMain", false);
                                // Request code 100 makes onActivityResult reload the class list on
                                // return.
                                toActivity(MyClassTeacherAssignmentActivity.class,bundle,100);
                            }

                            @Override
                            public void onItemOnClickOne(int position) {
                                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                // The whole class model goes through the Bundle as a Serializable,
                                // not just its id.
                                bundle.putSerializable("classContent",list.get(position));
                                toActivity(TeacherCorrectionWorkActivity.class,bundle,100);
                            }

                            @Override
                            public void onItemOnClickTwo(int position) {
                                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("classContent",list.get(position));
                                toActivity(TeacherCorrectionWorkActivity.class,bundle,100);
                            }
                        });
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.myClassTeacherBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        //创建班级
        binding.myClassTeacherNotInTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                }

                // Same create-class entry as the "more" popup item, used from the empty-state
                // layer.
                toActivity(MyClassTeacherCreateActivity.class,100);
            }
        });

        //更多
        binding.myClassTeacherMoreTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the popup: a tap while it is open closes it.
                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                }else {
                    binding.myClassTeacherMoreRl.setVisibility(View.VISIBLE);
                }
            }
        });

        //点击其它地方影藏弹框
        binding.rootView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Any tap on the root view that reaches this listener closes the popup.
                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                }
            }
        });

        //创建班级2
        binding.myClassTeacherMoreTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                }
                toActivity(MyClassTeacherCreateActivity.class,100);
            }
        });


        // Opens the class picker, which leads to the correction screen for the chosen class.
        binding.myClassTeacherTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherMoreRl.getVisibility() == View.VISIBLE){
                    binding.myClassTeacherMoreRl.setVisibility(View.GONE);
                }

                selectClass();
            }
        });
    }

    private void selectClass(){
        // Before the first load finishes, or when no class exists, a toast is shown instead. This
        // also keeps classNameList.get(0) below from running on an empty list.
        if (list == null || list.isEmpty()){
            ToastUtils.toastMessage("当前没有创建班级");
            return;
        }
        // Names are added in list order, so a wheel position and its list index refer to the same
        // class.
        List<String> classNameList = new ArrayList<>();
        for(MyClassMyCreatedDataModel myClassMyCreatedDataModel : list){
            classNameList.add(myClassMyCreatedDataModel.getName());
        }
        DialogBuilder builder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_select_age)
                .cancleText("取消")
                .confirmText("确定")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // The chosen name is mapped back to its class by indexOf, which returns
                        // the first class with that name when two classes share one.
                        int index = classNameList.indexOf(ddwheelView.getSelectedItemData());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("classContent",list.get(index));
                        toActivity(TeacherCorrectionWorkActivity.class,bundle,100);
                    }
                })
                .build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
        // The title view and the wheel are looked up inside the dialog after it is shown and are
        // kept in fields for confirm().
        View customView = centralMessageDialog.findViewById(R.id.tv_dialog_name);
        tvDialogName = (TextView) customView;
        View customView1 = centralMessageDialog.findViewById(R.id.wheelView);
        ddwheelView = (WheelView<String>) customView1;

        ddwheelView.setData(classNameList);
        ddwheelView.setDividerColor(0);
        ddwheelView.setShowDivider(true);
        ddwheelView.setCurved(false);
        // true on the size calls passes the values as sp or dp rather than raw pixels.
        ddwheelView.setTextSize(16, true);
        ddwheelView.setSelectTextSize(21, true);
        // Four rows are visible, with the selected row drawn on a highlighted rectangle.
        ddwheelView.setVisibleItems(4);
        ddwheelView.setLabel(false);
        ddwheelView.setDrawSelectedRect(true);
        ddwheelView.setTextAlign(1);
        ddwheelView.setLineSpacing(12, true);
        // ARGB colours: the selected row is opaque dark grey, and the others use the same grey at
        // alpha 0x38 so they appear faded.
        ddwheelView.setSelectedItemTextColor(0xFF333333);
        ddwheelView.setNormalItemTextColor(0x38333333);
        tvDialogName.setVisibility(View.GONE);
        // Selection changes are not tracked here; confirm() reads the wheel's current item
        // instead.
        ddwheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> picker, String data, int position) {
            }
        });
        //选中项的背景颜色
        ddwheelView.setSelectedRectColor(Color.parseColor("#FAF1D7"));
        ddwheelView.setDividerType(0);
        // The first class is preselected, so confirming without scrolling opens list.get(0). For
        // example, with classes A and B, a direct confirm opens A.
        ddwheelView.setSelectedItemPosition(0);
        // The label is filled with the first name even though it was hidden above.
        tvDialogName.setText(classNameList.get(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from any screen started with 100, whether saved
        // or cancelled, triggers a fresh load.
        if(requestCode == 100){
            initContent();
        }
    }

    @Override
    protected int getLayoutId() {
        // Inflated layout that supplies every binding view used in this screen.
        return R.layout.activity_my_class_teacher;
    }
}
