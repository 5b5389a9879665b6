/*
 * Runs the personal-center screen. initView fills the header from the cached user, onClick wires
 * every entry row, and initData creates both controllers before it loads the record list and the
 * unread-message count. Editing the profile and opening settings both pass through an arithmetic
 * check: calculate stores the sum in result, and the confirm button compares the typed text with
 * it. clickInfomation and clickSetting remember which destination asked for the check. Avatar
 * changes go from startCamera to uploadImage to saveAvatarData. refreshIcon keeps onResume, which
 * re-reads the cached user and refreshes stars and messages, from replacing a freshly picked
 * picture.
 */
package com.tellazo.alpha.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.classes.MyClassStudentActivity;
import com.tellazo.alpha.activity.classes.MyClassTeacherActivity;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.activity.practice.PracticeRecordActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.contor.home.HomeControl;
import com.tellazo.alpha.contor.login.ConsummateController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityPersonalCenterBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.event.WriteOutEvent;
import com.tellazo.alpha.model.FontModdel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.activity.StageSelfTestReportActivity;
import com.tellazo.alpha.utils.AppUtils;
import com.tellazo.alpha.utils.CalculateCodeFilter;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.MyImageEngine;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.eventbus.Subscribe;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity<ActivityPersonalCenterBinding> {
    /**
     * Set by the edit-profile button and read by the arithmetic confirm button. Together with
     * clickSetting it records which screen opens after a correct answer, and the panel's close
     * icon clears both.
     */
    private boolean clickInfomation = false;
    private boolean clickSetting = false;
    /**
     * Starts true. Choosing gallery or camera sets it false so that later onResume calls keep the
     * locally shown photo instead of reloading the cached avatar. Nothing in this class sets it
     * back to true.
     */
    private boolean refreshIcon = true;
    private ConsummateController consummateController;
    /**
     * Cached user captured once in initView. The class entry reads getIs_teacher from this field.
     * onResume reads its own local copy and does not update this field.
     */
    private UserModel.User user;
    /**
     * Value returned by uploadFile, kept so that saveAvatarData can post it with the other profile
     * fields.
     */
    private String avatar;
    /**
     * Sum of the current arithmetic prompt. It is compared as a decimal string, so for a prompt
     * "3+4=?" the input "7" passes and "07" does not.
     */
    private int result = 0;

    /**
     * Assigned in initData. onResume refreshes user info and messages only once it is non-null.
     */
    protected PublicControll publicControll;

    @Override
    protected void initView() {
        // Header values come from the cache, not the server. The star count is refreshed later
        // through getUserInfo and setUser.
        super.initView();
        //登录用户信息显示
        user = MMKVManager.getUser();
        // With no cached user, every header view keeps its layout default.
        if (user != null) {
            ImageLoad.loadLocalImage(user.getAvatar(), binding.ivUser, R.mipmap.ic_head);//头像
            String nickName = user.getNickname();
            // Names longer than six characters are cut to six plus an ellipsis, so "abcdefgh"
            // becomes "abcdef...". onResume applies the same rule and writes the text to
            // tvUserName.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "...";
            } else if (!TextUtils.isEmpty(nickName)) {
                binding.tvUserName.setText(nickName);//昵称
            }
            binding.tvAge.setText("" + user.getAge());//年龄
            if (user.getSex() == 1) {//性别
                binding.ivSex.setImageResource(R.mipmap.ic_nan);
            } else {
                binding.ivSex.setImageResource(R.mipmap.ic_gender_01);
            }
            binding.tvStar.setText("" + user.getStar_num());//星星
        }

        // The reminder key ends with the current version code, so each new version gets its own
        // key. Either this check or the pending-update flag below can show the dot, and neither
        // hides it here.
        if (MMKVManager.apkUpdateRemind("apk_version_update_user" + AppUtils.getVersionCode(this))) {
            binding.viewUpdateIcon.setVisibility(View.VISIBLE);
        }

        if (MMKVManager.getIsNeedUpdate()) {
            binding.viewUpdateIcon.setVisibility(View.VISIBLE);
        }

        //算术验证输入框的输入限制
        binding.todayTaskCalculateEd.setFilters(new InputFilter[]{new CalculateCodeFilter()});
        // Only restyles the confirm button: one background while the field has any text, another
        // once it is empty. Taps on the button are handled the same way in both cases.
        binding.todayTaskCalculateEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    binding.todayTaskCalculateTv1.setBackgroundResource(R.drawable.shape_ffa040_30dp);
                } else {
                    binding.todayTaskCalculateTv1.setBackgroundResource(R.drawable.shape_999999_30dp);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onClick() {
        // Looked up by id and null-checked, so a layout without this view simply leaves the back
        // action unwired.
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View view) {
                    //返回按钮
                    toActivityAndClose(HomeActivity.class);
                }
            });
        }
        binding.tvEdit.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //编辑资料，先弹出算术验证
                if (binding.todayTaskCalculateRl.getVisibility() == View.GONE) {
                    // calculate runs before the panel appears, so the prompt on screen and result
                    // always belong to the same question.
                    calculate();
                    binding.todayTaskCalculateRl.setVisibility(View.VISIBLE);
                    clickInfomation = true;

                    // An answer left from an earlier attempt is cleared. The text watcher then
                    // switches the button back to its empty-state background.
                    if (binding.todayTaskCalculateEd.getText().length() != 0) {
                        binding.todayTaskCalculateEd.setText("");
                    }

                }

            }
        });
        binding.todayTaskCalculateTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // For example, the prompt "4+11=?" sets result to 15, so typing "15" hides the
                // panel and opens whichever destination flag is set. Each flag is cleared before
                // its activity starts.
                if (binding.todayTaskCalculateEd.getText().toString().equals(String.valueOf(result))) {
                    if (binding.todayTaskCalculateRl.getVisibility() == View.VISIBLE) {
                        binding.todayTaskCalculateRl.setVisibility(View.GONE);
                    }
                    if (clickInfomation) {
                        clickInfomation = false;
                        Bundle bundle = new Bundle();
                        // The extras type=1 and the title are what ConsummateInformationActivity
                        // receives for this entry.
                        bundle.putInt("type", 1);
                        bundle.putString("title", "编辑资料");
                        toActivity(ConsummateInformationActivity.class, bundle, -1);
                    }
                    if (clickSetting) {
                        clickSetting = false;
                        toActivity(SettingActivity.class, -1);
                    }

                } else {
                    // A wrong answer keeps the panel open for another try. An empty field is
                    // ignored without a toast.
                    if (binding.todayTaskCalculateEd.getText().length() != 0) {
                        ToastUtils.toastMessage("答案不正确");
                    }

                }

            }
        });
        // Closing the panel drops both pending destinations, so a later correct answer opens
        // nothing until edit or settings is tapped again.
        binding.todayTaskCalculateIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (binding.todayTaskCalculateRl.getVisibility() == View.VISIBLE) {
                    binding.todayTaskCalculateRl.setVisibility(View.GONE);
                    clickInfomation = false;
                    clickSetting = false;
                }

            }
        });


        binding.tvExit.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //退出当前账号
                showExitDialog();
            }
        });
        binding.lvRecord.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //练习记录
                toActivity(PracticeRecordActivity.class, -1);
            }
        });
        binding.lvStudioReport.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //学习报告
                toActivity(StudyReportActivity.class, -1);
            }
        });
        binding.lvPaint.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toActivity(PaintListActivity.class, -1);
            }
        });
        binding.lvTest.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //我的测评
                toActivity(StageSelfTestReportActivity.class, -1);
            }
        });
        binding.lvPaintClass.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //我的班级
                if (user.getIs_teacher() == 1) {//老师进入到老师班级
                    toActivity(MyClassTeacherActivity.class, -1);
                } else {//学生进入到学生班级
                    toActivity(MyClassStudentActivity.class, -1);
                }
            }
        });
        binding.lvPaintMessage.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //我的消息
                toActivity(MyMessageListActivity.class, -1);
            }
        });

        binding.tvSetting.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //设置
                if (binding.todayTaskCalculateRl.getVisibility() == View.GONE) {
                    calculate();
                    binding.todayTaskCalculateRl.setVisibility(View.VISIBLE);
                    clickSetting = true;

                    if (binding.todayTaskCalculateEd.getText().length() != 0) {
                        binding.todayTaskCalculateEd.setText("");
                    }
                }

            }
        });
        binding.todayTaskCalculateIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Draws new operands and replaces result without clearing the field. An answer
                // already typed is then checked against the new sum.
                calculate();
            }
        });
        binding.llStar.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                showStarsDialog();
            }
        });
    }


    @Override
    protected void initData() {
        // Both controllers must exist before getRecord and checkMsg run, because those methods
        // dereference them right away.
        consummateController = new ConsummateController();
        publicControll = new HomeControl();
        //加载近期记录
        getRecord();
        checkMsg();
    }


    /**
     * Each operand comes from getNum(1, 20), so it lies between 1 and 19 and the sum between 2 and
     * 38. For i=4 and j=11 the prompt reads "4+11=?" and result becomes 15.
     */
    public void calculate() {
        //在这设置一个随机数字
        int i = getNum(1, 20);
        int j = getNum(1, 20);
        binding.todayTaskCalculateTv.setText(i + "+" + j + "=?");
        result = i + j;
    }

    /**
     * nextInt(end - start) yields 0 to end - start - 1, so the result lies from start to end - 1.
     * getNum(1, 20) gives 1 to 19. When end is not greater than start it returns 0, and every call
     * creates a new Random.
     */
    public static int getNum(int start, int end) {
        if (end > start) {
            return new Random().nextInt(end - start) + start;
        } else {
            return 0;
        }

    }

    private void getRecord() {
        // Requests the first page with an empty second argument. Both success and error end in
        // checkData, with the error path passing an empty list, so the section title is set either
        // way.
        consummateController.getAllRecord(1, "")
                .doOnNext(fontModPageModel -> {
                    List<FontModdel> fontModdel = fontModPageModel.getData();
                    checkData(fontModdel);
                }).doOnError(throwable -> {
            List<FontModdel> dayPracticeModelModels = new ArrayList<>();
            checkData(dayPracticeModelModels);
        }).compose(bindToLife()).subscribe(new EmRxJava<>());
    }

    /**
     * Ignores the list it receives and only sets the record section title.
     */
    private void checkData(List<FontModdel> dayPracticeModelModels) {

        binding.mRecordTitle.setText("练习记录");
    }

    @Override
    protected void onResume() {
        // The update dot is recomputed from the version key alone. Unlike initView, the
        // pending-update flag is not checked here, so the dot hides whenever the key check is
        // false.
        super.onResume();
        if (binding.viewUpdateIcon != null) {
            if (MMKVManager.apkUpdateRemind("apk_version_update_user" + AppUtils.getVersionCode(this))) {
                binding.viewUpdateIcon.setVisibility(View.VISIBLE);
            } else {
                binding.viewUpdateIcon.setVisibility(View.GONE);
            }
        }


        if (binding.tvUserName != null) {
            UserModel.User user = MMKVManager.getUser();//登录用户信息
            // A missing cached user, for example after the exit dialog cleared it, sends the user
            // to login and skips the rest of the refresh.
            if (user == null) {
                toActivityAndClose(LoginActivity.class);
                return;
            }
            // The avatar is reloaded only while refreshIcon is still true and the cached avatar is
            // non-empty. This keeps a photo just picked from the gallery or camera on screen.
            if (refreshIcon && !TextUtils.isEmpty(user.getAvatar())) {
                ImageLoad.loadLocalImage(user.getAvatar(), binding.ivUser, R.mipmap.ic_head);//加载头像
            }
            String nickName = user.getNickname();
            // Like initView, an empty or missing nickname is left as it is.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "...";
            }
            binding.tvUserName.setText(nickName);//昵称
            binding.tvAge.setText("" + user.getAge());//年龄
            if (user.getSex() == 1) {//性别
                binding.ivSex.setImageResource(R.mipmap.ic_nan);
            } else {
                binding.ivSex.setImageResource(R.mipmap.ic_gender_01);
            }
        }

        // Skipped while publicControll is null, so server refreshes start only after initData has
        // created it.
        if (publicControll != null) {
            getUserInfo();
            checkMsg();
        }

    }

    /**
     * Runs only when logged in. setUser ignores the emitted model and reads the star count back
     * from MMKVManager.
     */
    private void getUserInfo() {
        if (MMKVManager.isLogin()) {
            publicControll.checkUserInfo().doOnNext(userModel -> setUser()).subscribe(new EmRxJava<>());
        }
    }

    private void setUser() {
        // Checks the login flag again because the request can finish after a logout. If so, the
        // star text is left as it was.
        if (MMKVManager.isLogin()) {
            UserModel.User user = MMKVManager.getUser();//登录用户信息
            binding.tvStar.setText("" + user.getStar_num());//星星
        }
    }

    /**
     * A positive count shows the badge with the number. At 100 or more, the badge becomes a 22dp
     * square with 10-point text, so 120 fits. A count of 0 hides the badge.
     */
    private void checkMsg() {
        publicControll.checkNewMsg().doOnNext(checkNewMsgModel -> {
            int have_new_num = checkNewMsgModel.getHave_new_num();
            if (have_new_num > 0) {
                RelativeLayout.LayoutParams layoutParams;
                if (have_new_num >= 100) {
                    // The enlarged size is kept on the view's layout params. A later count below
                    // 100 on this screen does not shrink it back.
                    layoutParams = (RelativeLayout.LayoutParams) binding.tvMessageNumber.getLayoutParams();
                    layoutParams.height = layoutParams.width = DPUtils.dip2px(this, 22);
                    binding.tvMessageNumber.setTextSize(10);
                    binding.tvMessageNumber.setLayoutParams(layoutParams);
                }
                binding.tvMessageNumber.setText("" + checkNewMsgModel.getHave_new_num());//未读消息数
                binding.tvMessageNumber.setVisibility(View.VISIBLE);
            } else {
                binding.tvMessageNumber.setVisibility(View.GONE);
            }
        }).compose(bindToLife()).subscribe(new EmRxJava<>());
    }

    /**
     * Collects those of the four permissions that are not yet granted. If all are granted, it
     * opens the photo chooser directly; otherwise the missing ones are passed through
     * PermissionsUtils before being requested.
     */
    private void requestPermissions() {


        List<String> permissionList = new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(this);

        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //读取权限
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            //拍照权限
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //写入权限
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            //录音权限
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }

        if (permissionList.isEmpty()) {
            startCamera();
        } else {
            // checkPermissions emits the permissions to request on the io scheduler, and results
            // are observed on the main thread. doOnError sits after observeOn, so the settings
            // dialog is built on the main thread.
            Observable.create((ObservableOnSubscribe<String[]>) emitter -> PermissionsUtils.checkPermissions(permissionList, emitter))
                    .doOnNext(strings -> onStartPermisson(strings, permissionList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> showPermessDialog())
                    .subscribe(new EmRxJava<>());
        }
    }

    private void startCamera() {
        // A bottom sheet with cancel, gallery and camera choices. Tapping outside closes it.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo_selector, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            // Set before the picker launches, so the onResume that follows its return leaves the
            // picked image in place.
            refreshIcon = false;
            EasyPhotos.createAlbum(PersonalCenterActivity.this, false, false, MyImageEngine.getMyImageEngine())//参数说明：上下文，是否显示相机按钮，[是否使用默认画廊（首次可设置为true）]，配置好的ImageEngine
                    .setFileProviderAuthority("com.toycloud.write.fileprovider")//参数说明：`EasyPhotos.createAlbum()`中`FileProvider`的名字
                    .setCount(1)//参数说明：最大可选择数
                    .setPuzzleMenu(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, ArrayList<String> select, boolean isOriginal) {
                            // An empty or null selection only shows a toast. Otherwise the first
                            // photo is uploaded and shown right away from its local path, without
                            // waiting for the server.
                            if (photos == null || photos.isEmpty()) {
                                Toast.makeText(PersonalCenterActivity.this, "没有选择任何内容", Toast.LENGTH_SHORT).show();
                            } else {
                                Photo photo = photos.get(0);
                                uploadImage(photo.path);
                                ImageLoad.loadLocalImage(photo.path, binding.ivUser, R.mipmap.ic_head);
                            }
                        }
                    });
            bottomSheetDialog.dismiss();
        });
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            refreshIcon = false;
            EasyPhotos.createCamera(PersonalCenterActivity.this, false)//参数说明：上下文，是否返回Gif
                    .setFileProviderAuthority("com.toycloud.write.fileprovider")//参数说明：`EasyPhotos.createCamera()`中`FileProvider`的名字
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, ArrayList<String> selectedPhotos, boolean isOriginalSelect) {
                            // The camera result is read from its first entry and handled like a
                            // gallery pick.
                            Photo photo = photos.get(0);
                            uploadImage(photo.path);
                            ImageLoad.loadLocalImage(photo.path, binding.ivUser, R.mipmap.ic_head);
                        }
                    });
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        // Runs after setContentView and show(). It makes the sheet container's background
        // transparent so the inflated layout's own shape shows.
        bottomSheetDialog.getWindow().findViewById(com.tellazo.alpha.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(com.tellazo.alpha.R.id.design_bottom_sheet));
        // The peek height is taken from the sw_256dp dimension passed through DPUtils.dip2px.
        behavior.setPeekHeight((int) DPUtils.dip2px(this, getResources().getDimension(R.dimen.sw_256dp)));
        behavior.setHideable(false);
        behavior.setFitToContents(true);
        // Any drag forces the sheet to expanded. Together with setHideable(false), this keeps the
        // sheet from being dragged away, so it closes only by cancel, an outside tap or a choice.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Reads the cached user again when opened, so the star and trophy counts match the latest
     * setUser refresh.
     */
    private void showStarsDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_my_achivement)
                .bgResId(android.R.color.transparent)
                .confirmText("好的")
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();

        TextView tv_stars_number = centralMessageDialog.findViewById(R.id.tv_stars_number);
        TextView tv_jb_number = centralMessageDialog.findViewById(R.id.tv_jb_number);
        TextView tv_des = centralMessageDialog.findViewById(R.id.tv_des);

        UserModel.User user = MMKVManager.getUser();
        tv_stars_number.setText("" + user.getStar_num());
        tv_jb_number.setText("" + user.getTrophy_num());
        // The rules text is fixed here: one star for a character scoring 85 or more, and one
        // trophy for a practice of at least 21 characters with 80% of them starred.
        tv_des.setText("1.星星：单字85分及以上,获得一颗星；\n" +
                "2.奖杯：整篇练习达到21个字且80%字得星星获得奖杯一座；");
    }

    private void showExitDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.layout_dialog_message)
                .message("确定要退出当前账号吗？")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        //退出登录
                        MMKVManager.changeLogin(false);
                        MMKVManager.saveUser(null);
                        // Device index 2 is disconnected only when its state is CONNECT. Then
                        // login opens and this activity closes.
                        if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                            PaintManager.getPaintManager().getPaint(2).discon();
                        }
                        toActivityAndClose(LoginActivity.class);
                    }
                })
                .bgResId(R.drawable.shape_white_radio_22)
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
    }

    /**
     * rxPermissions.request emits one combined result. It is true only when every requested
     * permission was granted, which opens the chooser. Otherwise it shows a toast and passes the
     * full list to refusedPermissions.
     */
    private void onStartPermisson(String[] strings, List<String> permissionList) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(strings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> {
                    if (aBoolean) {
                        startCamera();
                    } else {
                        ToastUtils.toastMessage("您拒绝了上传照片所需对应的权限");
                        PermissionsUtils.refusedPermissions(permissionList);
                    }
                }).subscribe(new EmRxJava<>());
    }

    private void goToSetting() {
        // Opens the system details page for this app's own package, where the user can grant the
        // permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 111);
    }

    private void showPermessDialog() {
        // Reached from the error branch of the permission check. The confirm button leads to
        // goToSetting.
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .confirmText("去授权")
                .title("权限提醒")
                .message("您未授予该应用相关权限，请进入手机应用设置界面，赋予相关权限")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        goToSetting();
                    }
                })
                .build();

        new CentralMessageDialog(this, dialogBuilder).show();
    }

    /**
     * 照片上传
     *
     * @param path 本地地址
     */
    final void uploadImage(String path) {
        // Shows a loading dialog for the upload. On success it stores the returned avatar and
        // starts saveAvatarData, which shows its own loading dialog, then dismisses this one. On
        // error it only dismisses, leaving avatar unchanged while the picked image stays on
        // screen.
        showLoadingDialog();
        consummateController.uploadFile(path).doOnNext(uploadFileModelApiModel -> {
            avatar = uploadFileModelApiModel.getData();
            saveAvatarData();
            dismmisLoadingDialog();
        }).doOnError(throwable -> {
            dismmisLoadingDialog();
        }).subscribe(new EmRxJava<>());
    }

    /**
     * 提交数据
     */
    private void saveAvatarData() {

        // Reads the stored user, so this must run while a user is cached.
        showLoadingDialog();

        // Sex, age, nickname and grade are resent from the currently stored user.
        UserModel.User user = MMKVManager.getUser();//登录用户信息
        // Sends the new avatar with the other stored fields. On success it shows a toast and then
        // chains getUserInfo through flatMap. If the post fails, the chain skips getUserInfo and
        // goes straight to the error handler that dismisses the dialog.
        consummateController.post(avatar, "" + user.getSex(), "" + user.getAge(), user.getNickname(), user.getGrade())
                .doOnNext(baseModelApiModel -> {
                    ToastUtils.toastMessage("修改成功");
                }).flatMap(baseModelApiModel -> consummateController.getUserInfo())
                .doOnNext(baseModelApiModel -> {
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .subscribe(new EmRxJava<>());


    }

    @Subscribe
    public void onWriteOut(WriteOutEvent writeOutEvent) {
        finish();
    }

    @Subscribe
    public void onKickOutEvent(KickOutEvent kickOutEvent) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Layout that binding is generated from.
        return R.layout.activity_personal_center;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }
}
