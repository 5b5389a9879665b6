/*
 * Lets a teacher pick a course category, a course and an article for one class, choose letters
 * from that article and send them as homework, or type free-practice text instead. initData chains
 * requests: class info fills the header, home items are filtered into categories, the first
 * category's courses are loaded, then the first course's articles. Each result feeds a dropdown
 * list, and the first article also fills a horizontal letter picker. onClick wires three chooser
 * labels that each open one dropdown and hide the others, and a submit button that builds the
 * assignment request from the current selection. Every successful submission forwards the class
 * id, class name, student count and the incoming formMain flag to
 * MyClassTeacherAssignmentListActivity.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassTeacherAssignmentEnterAdapter;
import com.tellazo.alpha.adapter.MyClassTeacherAssignmentOneAdapter;
import com.tellazo.alpha.adapter.MyClassTeacherAssignmentThreeAdapter;
import com.tellazo.alpha.adapter.MyClassTeacherAssignmentTwoAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBinding;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.MyClassInfoModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherAssignmentActivity extends BaseActivity<ActivityMyClassTeacherAssignmentBinding> {

    /**
     * Read from the "classId" extra in initData and sent with every class request and every
     * assignment request.
     */
    String schoolClassId;
    public MyClassController myClassController;
    /**
     * Categories kept from the home-item response, in response order; the free-practice submit
     * path searches this list by name for the type to send.
     */
    List<HomeItemModel.HomeItemCouseModel> homeItemCouseModels = new ArrayList<>();
    List<CouseListModel.CouseItem> couseItemList = new ArrayList<>();
    /**
     * Articles of the selected course, after a leading article with a fixed phrase in its name may
     * have been removed; threePosition indexes into this list when assignment ids are built.
     */
    List<ArticleListModel.ArticleItem> articleItemList = new ArrayList<>();

    /**
     * Kept so the back button and every navigation bundle can reread classId and formMain; a
     * missing formMain reads as false.
     */
    Bundle bundleReceiver;

    /**
     * Selection indices start at 0, which matches initData building the letter picker from article
     * 0 of course 0 of category 0.
     */
    int onePosition = 0;
    int twoPosition = 0;
    int threePosition = 0;

    /**
     * Null until the class-info response arrives; the header's fourth label checks this before
     * navigating.
     */
    MyClassInfoModel myClassInfoModel;

    MyClassTeacherAssignmentOneAdapter myClassTeacherAssignmentOneAdapter;
    MyClassTeacherAssignmentTwoAdapter myClassTeacherAssignmentTwoAdapter;
    MyClassTeacherAssignmentThreeAdapter myClassTeacherAssignmentThreeAdapter;

    /**
     * Holds the letters of the current article. Its returnIsClick() flags are read index by index
     * against that article's letter list, so both must be in the same order.
     */
    MyClassTeacherAssignmentEnterAdapter myClassTeacherAssignmentEnterAdapter;

    @Override
    protected void initView() {
        super.initView();
        // The cast requires viewW's parent to be a LinearLayout; the width comes from
        // SystemUiUtils.getRealPx.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewW.getLayoutParams();
        layoutParams.width = SystemUiUtils.getRealPx(this,812,37);
        binding.viewW.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {

        // Assumes the starting Intent carries extras; the Bundle is kept in a field for reuse by
        // later handlers.
        bundleReceiver = getIntent().getExtras();
        schoolClassId = bundleReceiver.getString("classId");

        myClassController = new MyClassController();
        // The class-info request is independent of the home-item chain below, so either response
        // may arrive first.
        myClassController.getClassInfo(schoolClassId).doOnNext(myClassInfoModelModel -> {

            myClassInfoModel = myClassInfoModelModel.getData();
            //赋值

            binding.myClassTeacherAssignmentTopTv1.setText(myClassInfoModelModel.getData().getClass_name());
            binding.myClassTeacherAssignmentTopTv2.setText("成员："+myClassInfoModelModel.getData().getStudent_num()+"人");

            binding.myClassTeacherAssignmentTopTv3.setText("这是第"+myClassInfoModelModel.getData().getNow_task_num()+"次布置作业");


        }).subscribe(new EmRxJava<>());

        myClassController.getHomeItem().doOnNext(homeItemModel -> {

            for (int i = 0; i < homeItemModel.getList().size(); i++) {
                // Only entries whose name equals one of five fixed category names are kept;
                // everything else in the home-item response is ignored.
                if(homeItemModel.getList().get(i).getName().equals("入门篇") || homeItemModel.getList().get(i).getName().equals("基础篇")
                || homeItemModel.getList().get(i).getName().equals("进阶篇") || homeItemModel.getList().get(i).getName().equals("强化篇") || homeItemModel.getList().get(i).getName().equals("自由练")){
                    homeItemCouseModels.add(homeItemModel.getList().get(i));
                }
            }

            // With no matching category, the course and article requests are skipped and the
            // second and third lists get no adapters. The first list is still set up below, with
            // an empty adapter.
            if(homeItemCouseModels.size()>0){

                binding.myClassTeacherAssignmentChooseTv1.setText(homeItemCouseModels.get(0).getName());

                // Loads the courses of the first category only; the category list's click
                // listener, attached below, handles other choices.
                myClassController.courseList(homeItemCouseModels.get(0).getType()).doOnNext(couseListModel -> {

                    if(couseListModel.getData().size()>0){

                        binding.myClassTeacherAssignmentChooseTv2.setText(couseListModel.getData().get(0).getName());

                        // Requests the articles of the first course, passing the first category's
                        // type along with the course id.
                        myClassController.courseArticleList(1,couseListModel.getData().get(0).getId(),homeItemCouseModels.get(0).getType()).doOnNext(articleListModel -> {

                            //去掉坐姿与握笔这一条
                            if(articleListModel.getData().size()>0 && articleListModel.getData().get(0).getName().contains("坐姿与握笔")){
                                // The entry is removed from the response list before the list is
                                // stored. As a result, the name label, the third dropdown and
                                // threePosition indexing all skip it.
                                articleListModel.getData().remove(0);
                            }

                            if(articleListModel.getData().size()>0){

                                // Only an ASCII colon triggers the split; a name without one is
                                // shown whole.
                                if(articleListModel.getData().get(0).getName().contains(":")){

                                    // A split with limit -1 keeps empty parts, so index 1 always
                                    // exists here and holds the text between the first and second
                                    // colons. For example, "Unit 3: Hooks" gives "Hooks" after
                                    // trimming.
                                    String s = articleListModel.getData().get(0).getName().split(":", -1)[1].trim();

                                    // Names longer than seven characters are cut to seven plus
                                    // "...", then padded with one full-width space for each
                                    // character beyond eight. A 12-character name becomes 7
                                    // characters, "..." and 4 spaces; an 8-character name gets no
                                    // padding.
                                    if(s.length()>7){

                                        int x = s.length()-8;

                                        //超出部分做处理
                                        s = s.substring(0,7)+"...";

                                        for (int i = 0; i < x; i++) {
                                            s = s+"　";
                                        }
                                    }
                                    binding.myClassTeacherAssignmentChooseTv3.setText(s);
                                }else {

                                    // The same truncation and padding as above, applied to the
                                    // whole name.
                                    String s = articleListModel.getData().get(0).getName();

                                    if(s.length()>7){

                                        int x = s.length()-8;

                                        //超出部分做处理
                                        s = s.substring(0,7)+"...";

                                        for (int i = 0; i < x; i++) {
                                            s = s+"　";
                                        }
                                    }


                                    binding.myClassTeacherAssignmentChooseTv3.setText(s);
                                }

                                // The letter picker shows the letters of the first remaining
                                // article, which matches the starting value 0 of threePosition.
                                myClassTeacherAssignmentEnterAdapter = new MyClassTeacherAssignmentEnterAdapter(this,articleListModel.getData().get(0).getLetterList());

                                LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
                                layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                                binding.myClassTeacherAssignmentEnterRy.setLayoutManager(layoutManager2);

                                binding.myClassTeacherAssignmentEnterRy.setAdapter(myClassTeacherAssignmentEnterAdapter);
                                myClassTeacherAssignmentEnterAdapter.setOnItemClickListener(new MyClassTeacherAssignmentActivityEnterTouch(this));

                            }

                            // Stored after the possible removal, so indices here match the third
                            // dropdown's adapter positions.
                            articleItemList = articleListModel.getData();

                            // Built even when the article list is empty, so the third dropdown
                            // exists but shows nothing.
                            myClassTeacherAssignmentThreeAdapter = new MyClassTeacherAssignmentThreeAdapter(this,articleListModel.getData());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            binding.myClassTeacherAssignmentChooseRy3.setLayoutManager(layoutManager);

                            binding.myClassTeacherAssignmentChooseRy3.setAdapter(myClassTeacherAssignmentThreeAdapter);
                            myClassTeacherAssignmentThreeAdapter.setOnItemClickListener(new MyClassTeacherAssignmentActivityArticleClick(this));
                        }).subscribe(new EmRxJava<>());

                    }

                    // Replaced on each course response, and the second dropdown is given the same
                    // list.
                    couseItemList = couseListModel.getData();

                    myClassTeacherAssignmentTwoAdapter = new MyClassTeacherAssignmentTwoAdapter(MyClassTeacherAssignmentActivity.this,couseListModel.getData());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    binding.myClassTeacherAssignmentChooseRy2.setLayoutManager(layoutManager);

                    binding.myClassTeacherAssignmentChooseRy2.setAdapter(myClassTeacherAssignmentTwoAdapter);
                    myClassTeacherAssignmentTwoAdapter.setOnItemClickListener(new MyClassTeacherAssignmentActivityCourseClick(this));

                }).subscribe(new EmRxJava<>());

            }

            // The category dropdown is created whatever the filter kept, and its click listener
            // handles later category changes.
            myClassTeacherAssignmentOneAdapter = new MyClassTeacherAssignmentOneAdapter(this,homeItemCouseModels);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.myClassTeacherAssignmentChooseRy1.setLayoutManager(layoutManager);

            binding.myClassTeacherAssignmentChooseRy1.setAdapter(myClassTeacherAssignmentOneAdapter);
            myClassTeacherAssignmentOneAdapter.setOnItemClickListener(new MyClassTeacherAssignmentActivityCourseTypeClick(this));

        }).subscribe(new EmRxJava<>());


    }

    @Override
    protected void onClick() {
        super.onClick();

        binding.myClassTeacherAssignmentBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // When opened from the main screen the activity just closes; otherwise it sets
                // result code 200 for the activity that started it before closing.
                if(bundleReceiver.getBoolean("formMain")){
                    finish();
                }else {
                    setResult(200);
                    finish();
                }
            }
        });

        // Each chooser label hides the other two dropdowns and toggles its own, so at most one
        // dropdown is open at a time.
        binding.myClassTeacherAssignmentChooseTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                binding.myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);
                binding.myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);

                if(binding.myClassTeacherAssignmentChooseRy1.getVisibility()==View.GONE){
                    binding.myClassTeacherAssignmentChooseRy1.setVisibility(View.VISIBLE);
                }else {
                    binding.myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                }

            }
        });

        binding.myClassTeacherAssignmentChooseTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                binding.myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                binding.myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);

                if(binding.myClassTeacherAssignmentChooseRy2.getVisibility()==View.GONE){
                    binding.myClassTeacherAssignmentChooseRy2.setVisibility(View.VISIBLE);
                }else {
                    binding.myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);
                }

            }
        });

        binding.myClassTeacherAssignmentChooseTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                binding.myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                binding.myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);

                if(binding.myClassTeacherAssignmentChooseRy3.getVisibility()==View.GONE){
                    binding.myClassTeacherAssignmentChooseRy3.setVisibility(View.VISIBLE);
                }else {
                    binding.myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);
                }

            }
        });

        // Free practice is recognised only by the course and article labels both being GONE. In
        // that mode the typed text is sent; otherwise the selected letters of the current article
        // are sent.
        binding.myClassTeacherAssignmentEnterTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //如果是自由练

                if(binding.myClassTeacherAssignmentChooseTv2.getVisibility()==View.GONE && binding.myClassTeacherAssignmentChooseTv3.getVisibility()==View.GONE){

                    // Empty input shows a toast and sends nothing.
                    if(binding.myClassTeacherAssignmentEnterEd.getText().equals("") || binding.myClassTeacherAssignmentEnterEd.getText().length()==0){
                        ToastUtils.toastMessage("您还没有布置作业内容哦");
                    }else {

                        // Sends one request for each category named as free practice, with that
                        // category's type converted to a string. If no category matches, nothing
                        // is sent and no message is shown.
                        for (int i = 0; i < homeItemCouseModels.size(); i++) {

                            if(homeItemCouseModels.get(i).getName().equals("自由练")){

                                myClassController.getCreateFromClassesByFree(schoolClassId,binding.myClassTeacherAssignmentEnterEd.getText().toString(),homeItemCouseModels.get(i).getType()+"").doOnNext(baseModel -> {

                                    if(baseModel.getSuccess()){

                                        ToastUtils.toastMessage("作业布置完成，即将送达学生");

                                        Bundle bundle = new Bundle();
                                        bundle.putString("classId",bundleReceiver.getString("classId"));
                                        // Reads the class name and student count from
                                        // myClassInfoModel, which the class-info response sets.
                                        bundle.putString("className",myClassInfoModel.getClass_name());
                                        bundle.putString("studentNum",myClassInfoModel.getStudent_num()+"");
                                        bundle.putBoolean("formMain",bundleReceiver.getBoolean("formMain"));
                                        toActivityAndClose(MyClassTeacherAssignmentListActivity.class,bundle);
                                    }

                                }).subscribe(new EmRxJava<>());

                            }
                        }
                    }

                }else if(articleItemList.isEmpty()){
                    // The picked course has no article left to assign.
                    ToastUtils.toastMessage("您还没有布置作业内容哦");
                }else {

                    // Joins the ids of letters whose picker flag is true, in picker order, with
                    // commas. Flags true,false,true over ids 5,6,7 give "5,7"; with no flags set
                    // the string stays empty.
                    String s = "";

                    //拼接选中项的id
                    for (int i = 0; i < myClassTeacherAssignmentEnterAdapter.returnIsClick().size(); i++) {

                        if(myClassTeacherAssignmentEnterAdapter.returnIsClick().get(i)){

                            if(s.equals("")){
                                s = articleItemList.get(threePosition).getLetterList().get(i).getId()+"";
                            }else {
                                s = s+","+articleItemList.get(threePosition).getLetterList().get(i).getId();
                            }

                        }
                    }

                    // The course article id comes from the selected article's first letter, so
                    // that article needs at least one letter.
                    myClassController.createFromClasses(articleItemList.get(threePosition).getLetterList().get(0).getCourse_article_id()+"",s,schoolClassId).doOnNext(baseModel -> {

                        if(baseModel.getSuccess()){

                            //一次性布置成功
                            ToastUtils.toastMessage("作业布置完成，即将送达学生");

                            Bundle bundle = new Bundle();
                            bundle.putString("classId",bundleReceiver.getString("classId"));
                            bundle.putString("className",myClassInfoModel.getClass_name());
                            bundle.putString("studentNum",myClassInfoModel.getStudent_num()+"");
                            bundle.putBoolean("formMain",bundleReceiver.getBoolean("formMain"));
                            toActivityAndClose(MyClassTeacherAssignmentListActivity.class,bundle);

                        }else {

                            // If the failure message contains a fixed confirmation phrase, the
                            // retry overlay opens, and its confirm button resends with
                            // createFromClassesAgain. Any other failure shows the empty-content
                            // toast.
                            if(baseModel.getMsg().contains("是否要继续")){
                                //一次性布置失败，要再次布置
                                binding.myClassTeacherAssignmentAgainRl.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtils.toastMessage("您还没有布置作业内容哦");

                            }
                        }

                    }).subscribe(new EmRxJava<>());
                }

            }
        });

        binding.myClassTeacherAssignmentTopTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Class info supplies the name and count for the bundle, so a tap does nothing
                // until that info has loaded.
                if(myClassInfoModel == null){
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("classId",bundleReceiver.getString("classId"));
                bundle.putString("className",myClassInfoModel.getClass_name());
                bundle.putString("studentNum",myClassInfoModel.getStudent_num()+"");
                bundle.putBoolean("formMain",bundleReceiver.getBoolean("formMain"));
                toActivityAndClose(MyClassTeacherAssignmentListActivity.class,bundle);
            }
        });

        // Tapping the main background closes whichever dropdown is open.
        binding.myClassTeacherMainRl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                if(binding.myClassTeacherAssignmentChooseRy1.getVisibility()==View.VISIBLE){
                    binding.myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                }
                if(binding.myClassTeacherAssignmentChooseRy2.getVisibility()==View.VISIBLE){
                    binding.myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);
                }
                if(binding.myClassTeacherAssignmentChooseRy3.getVisibility()==View.VISIBLE){
                    binding.myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);
                }

            }
        });

        // The close icon and the first overlay button only dismiss the retry overlay and send
        // nothing.
        binding.myClassTeacherAssignmentAgainIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherAssignmentAgainRl.setVisibility(View.GONE);
            }
        });

        binding.myClassTeacherAssignmentAgainTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherAssignmentAgainRl.setVisibility(View.GONE);
            }
        });

        binding.myClassTeacherAssignmentAgainTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // Rebuilds the id string the same way the submit button does, from the picker's
                // current flags.
                String s = "";

                //拼接选中项的id
                for (int i = 0; i < myClassTeacherAssignmentEnterAdapter.returnIsClick().size(); i++) {

                    if(myClassTeacherAssignmentEnterAdapter.returnIsClick().get(i)){

                        if(s.equals("")){
                            s = articleItemList.get(threePosition).getLetterList().get(i).getId()+"";
                        }else {
                            s = s+","+articleItemList.get(threePosition).getLetterList().get(i).getId();
                        }

                    }
                }

                // Takes the same arguments as createFromClasses. On failure nothing is shown, and
                // the overlay stays hidden because it was dismissed on the confirm tap.
                myClassController.createFromClassesAgain(articleItemList.get(threePosition).getLetterList().get(0).getCourse_article_id()+"",s,schoolClassId).doOnNext(baseModel -> {

                    if(baseModel.getSuccess()){
                        ToastUtils.toastMessage("作业布置完成，即将送达学生");

                        Bundle bundle = new Bundle();
                        bundle.putString("classId",bundleReceiver.getString("classId"));
                        bundle.putString("className",myClassInfoModel.getClass_name());
                        bundle.putString("studentNum",myClassInfoModel.getStudent_num()+"");
                        bundle.putBoolean("formMain",bundleReceiver.getBoolean("formMain"));
                        toActivityAndClose(MyClassTeacherAssignmentListActivity.class,bundle);
                    }

                }).subscribe(new EmRxJava<>());

            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Layout resource that backs ActivityMyClassTeacherAssignmentBinding.
        return R.layout.activity_my_class_teacher_assignment;
    }
}
