/*
 * Collects or edits the user's profile (avatar, nickname, sex, age and grade) and submits it
 * through ConsummateController. initView fills the form from the cached user once that user's info
 * is complete, and it switches between the first-fill and edit layouts using the "type" extra.
 * initData creates the controller that every later request relies on, and it loads the age labels
 * and grade models into fields that the selection dialogs read afterwards. Typing a name, choosing
 * sex, or picking an age or grade each refresh the submit button's selected state. post() sends
 * the form, refetches user info, and then leaves either to HomeActivity or back, depending on
 * fromSp.
 */
package com.tellazo.alpha.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.personal.PictureSelectActivity;
import com.tellazo.alpha.adapter.StudioGradeAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.ConsummateController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityConsummateInformationBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.GradeListModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.MyImageEngine;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

//完善信息
public class ConsummateInformationActivity extends BaseActivity<ActivityConsummateInformationBinding> {


    /**
     * Display labels for the age wheel, filled once by loadAgeList; the order follows the server
     * list, and showSelectAgeDialog indexes into it by age.
     */
    private List<String> ageList = new ArrayList<>();
    /**
     * Optional "title" extra; when it is non-empty it replaces the header text chosen by type.
     */
    private String titleStr;

    /**
     * Cached grade options; loadGradeList replaces it, and the grade dialog and findGradePosition
     * both read it.
     */
    private List<GradeListModel> listModels = new ArrayList<>();
    private ConsummateController consummateController;
    /**
     * Grade code sent by post; it comes from the cached user or from the clicked grade item, and
     * it stays null until one of those sets it.
     */
    private String grade;
    /**
     * The "type" extra; 1 puts the screen into edit mode (avatar row shown, save wording), and any
     * other value is treated as first fill.
     */
    private int type;
    /**
     * Avatar value sent by post; it starts as the cached user's avatar and is replaced by whatever
     * uploadImage's response returns.
     */
    private String avatar;
    /**
     * Chosen age as a number, 0 when none is picked; it only positions the age wheel, because post
     * sends the label text instead.
     */
    private int age = 0;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        titleStr = getIntent().getStringExtra("title");

        UserModel.User user = MMKVManager.getUser();
        // Prefilling happens only for users whose info is already complete, so a first-time user
        // starts with an empty form and a deselected submit button.
        if (user != null && user.getIs_complete_info() == 1) {
            avatar = user.getAvatar();
            ImageLoad.loadLocalImage(user.getAvatar(), binding.ivIcon, R.mipmap.ic_head);
            binding.edName.setText(user.getNickname());
            if (user.getSex() == 1) {
                binding.rbMan.setChecked(true);
            } else {
                binding.rbGirl.setChecked(true);
            }
            // Age 18 is shown with the same "18 and over" label that loadAgeList builds, so the
            // wheel's confirm handler and findGradePosition-style text matching stay consistent.
            binding.edAge.setText(user.getAge() == 18 ? "18周岁及以上" : user.getAge() + "周岁");
            binding.edState.setText(user.getGrade_name());
            grade = user.getGrade();
            age = Integer.valueOf(user.getAge());

            // The fields are set programmatically before any listeners are attached in onClick, so
            // the button state has to be refreshed by hand here.
            checkSubmitBtnStatus();
        }

        // fromSp is only read in first-fill mode and only when extras exist; otherwise it keeps
        // its default false, and back simply finishes.
        if (type != 1) {
            if (getIntent().getExtras() != null) {
                fromSp = getIntent().getExtras().getBoolean("fromSp");
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvBackLabel.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llAvatar.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
            binding.tvBackLabel.setVisibility(View.VISIBLE);

            binding.tvPost.setText("保存");
            binding.tvBackLabel.setText("编辑资料");
        }

        binding.edName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI); //不使用全屏输入界面
        binding.edName.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The nickname is capped by the byte-counting filter below with a 64-unit budget, rather
        // than by a character count.
        binding.edName.setFilters(new InputFilter[]{new Utf8ByteLengthFilter(64)});
        // A title extra takes priority over the edit-mode label set above and forces the header
        // visible in either mode.
        if (!TextUtils.isEmpty(titleStr)){
            binding.tvBackLabel.setText(titleStr);

            binding.tvBackLabel.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 中文汉字另作处理
     * 完善信息昵称长度限制为64个字节，小于0x800的字符按2个字节计算，其余按4个字节计算，最多输入16个汉字。
     */
    class Utf8ByteLengthFilter implements InputFilter {
        /**
         * Total byte budget for the whole field, covering both the existing text and the newly
         * typed text.
         */
        private final int mMaxBytes;

        public Utf8ByteLengthFilter(int maxBytes) {
            mMaxBytes = maxBytes;
        }

        @Nullable
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source为输入框文本变化时，新加的文本，
            // start为source开始的下标
            // end为source结束的下标
            // dest为原输入框文本
            // dstart为输入文本在dest中光标位置
            // dend为输入文本在dest中结束位置，没有选择文本的情况下dstart=dend
            //计算添加文本的字节数
            int inputByetNum = 0;
            // Characters below 2048 cost 2 units and all others cost 4, so the budget of 64 allows
            // 32 of the former, or 16 of the latter.
            for (int i = start; i < end; i++) {
                char curChar = source.charAt(i);
                int curCharUtf8Length;
                if (curChar < 128 || curChar < 2048) {
                    curCharUtf8Length = 2;
                } else {
                    curCharUtf8Length = 4;
                }
                inputByetNum += curCharUtf8Length;
            }
            //计算原文本中保留字符（不在被替换区间dstart到dend内）的字节数
            int replaceByteNum = 0;
            // Only the characters outside the range being replaced (dstart..dend) count against
            // the budget, because the selected range is about to disappear.
            for (int i = 0, index = dest.length(); i < index; i++) {
                if (i < dstart || i >= dend) {
                    char curChar = dest.charAt(i);
                    int curCharUtf8Length;
                    if (curChar < 128 || curChar < 2048) {
                        curCharUtf8Length = 2;
                    } else {
                        curCharUtf8Length = 4;
                    }
                    replaceByteNum += curCharUtf8Length;
                }
            }
            //剩余可用的字节数
            int overByteSum = mMaxBytes - replaceByteNum;
            // The kept text already fills the budget, so the insertion is dropped entirely by
            // returning an empty string.
            if (overByteSum <= 0) return "";

            // Returning null tells the framework to accept the source text unchanged.
            if (overByteSum >= inputByetNum) return null;

            //只保留新文本中剩余字节数能容纳的部分
            for (int i = start; i < end; i++) {
                char curChar = source.charAt(i);
                int curCharUtf8Length;
                if (curChar < 128 || curChar < 2048) {
                    curCharUtf8Length = 2;
                } else {
                    curCharUtf8Length = 4;
                }
                overByteSum -= curCharUtf8Length;
                if (overByteSum < 0)
                    return source.subSequence(start, i);
            }
            return null;
        }
    }

    @Override
    protected void initData() {
        // Must run before loadAgeList, uploadImage, post or the grade dialog, since all of them go
        // through this controller.
        consummateController = new ConsummateController();
        loadAgeList();
        // Subscribed immediately so that listModels is usually populated before the grade dialog
        // opens; the dialog still handles an empty cache.
        loadGradeList().subscribe(new EmRxJava<>());
    }

    private void loadAgeList() {
        showLoadingDialog();
        // The emitted list is flattened so that each age model is appended as a label; 18 becomes
        // the "and over" label and any other value gets the plain suffix.
        consummateController.ageList().compose(bindToLife()).flatMap(Observable::fromIterable).doOnNext(model -> {
            if (model.getValue() == 18) {
                ageList.add("18周岁及以上");
            } else {
                ageList.add(model.getValue() + "周岁");
            }
        }).subscribe(new EmRxJava<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Dismissal runs on each emitted item, so the loading dialog closes as soon as the
                // first age arrives; repeated dismiss calls follow.
                dismmisLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismmisLoadingDialog();
            }
        });
    }


    /**
     * True when first-fill mode was opened with a "fromSp" extra; it makes back, the back icon and
     * a successful post go to HomeActivity instead of just finishing.
     */
    private boolean fromSp;

    /**
     * Cold until subscribed; each subscription refetches and overwrites listModels. The lambda
     * parameter shadows the field, so this. is what stores the result.
     */
    private Observable<List<GradeListModel>> loadGradeList() {
        return consummateController.gradeList().compose(bindToLife()).doOnNext(listModels -> this.listModels = listModels);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consummate_information;
    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity and also calls finish() explicitly, instead of returning to whatever
        // screen lies beneath in the stack.
        if (fromSp) {
            toActivityAndClose(HomeActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 将assets文件保存在内置存储器中，Cache中，返回文件的路径（绝对路径）
     * @param context
     * @param assetsName 文件名称
     * @return 文件路径（绝对路径）
     */
    public String getAssetsCacheFile(Context context, String assetsName) {
        // The copy always lands in the app cache directory under the asset's own name, overwriting
        // any previous copy with that name.
        File cacheFile = new File(context.getCacheDir(), assetsName);

        try {
            InputStream inputStream = context.getAssets().open(assetsName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    // Copies in 1 KB chunks until read() reports no more bytes; the nested finally
                    // blocks close the output stream first and then the input stream, even when
                    // writing fails.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            // An IOException is only logged, and the path is still returned, so the caller may
            // receive a path to a missing or partial file.
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }

    private int number = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the launching intent on every resume, so each resume with the same number
        // repeats both the asset copy and the upload.
        number = getIntent().getIntExtra("number", 0);
        if (number == 0) {
            return;
        }
        // Numbers 1 to 8 each show the matching bundled picture immediately and upload the same
        // image from assets; any other value does nothing.
        switch (number){
            case 1:
                binding.ivIcon.setImageResource(R.mipmap.picture_one);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_one.png"));
                break;
            case 2:
                binding.ivIcon.setImageResource(R.mipmap.picture_two);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_two.png"));
                break;
            case 3:
                binding.ivIcon.setImageResource(R.mipmap.picture_three);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_three.png"));
                break;
            case 4:
                binding.ivIcon.setImageResource(R.mipmap.picture_four);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_four.png"));
                break;
            case 5:
                binding.ivIcon.setImageResource(R.mipmap.picture_five);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_five.png"));
                break;
            case 6:
                binding.ivIcon.setImageResource(R.mipmap.picture_six);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_six.png"));
                break;
            case 7:
                binding.ivIcon.setImageResource(R.mipmap.picture_seven);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_seven.png"));
                break;
            case 8:
                binding.ivIcon.setImageResource(R.mipmap.picture_eight);
                uploadImage(getAssetsCacheFile(getApplicationContext(),"picture_eight.png"));
                break;

        }
    }

    @Override
    protected void onClick() {
        binding.tvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                post();
            }
        });

        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (fromSp) {
                    toActivityAndClose(HomeActivity.class);
                } else {
                    finish();
                }

            }
        });

        binding.ivIcon.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The current screen is closed when the picture picker opens, so any unsaved form
                // input is not kept by this activity.
                toActivityAndClose(PictureSelectActivity.class);
            }
        });

        binding.lvAge.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                showSelectAgeDialog();
            }
        });

        binding.lvState.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                showSelectGradeLevel();
            }
        });

        binding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
            }
        });

        binding.rbGirl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkSubmitBtnStatus();
        });

        binding.rbMan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkSubmitBtnStatus();
        });
    }

    /**
     * The selected state requires a name, an age label and a checked sex; the grade and avatar do
     * not affect it.
     */
    private void checkSubmitBtnStatus() {
        binding.tvPost.setSelected(!TextUtils.isEmpty(binding.edName.getText().toString())
                && !TextUtils.isEmpty(binding.edAge.getText().toString())
                && (binding.rbMan.isChecked() || binding.rbGirl.isChecked()));
    }

    /**
     * Only the storage permissions that are still missing are requested; when none are missing,
     * the photo source sheet opens straight away.
     */
    private void requestPermissions() {

        List<String> permList = new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permList.isEmpty()) {
            startCamera();
            return;
        }

        // PermissionsUtils.checkPermissions drives the emitter on an io thread. The next value
        // triggers the runtime request, and an error is taken to mean the permissions cannot be
        // requested, so the settings dialog is shown instead.
        Observable.create((ObservableOnSubscribe<String[]>) emitter -> {
            PermissionsUtils.checkPermissions(permList, emitter);
        }).doOnNext(strings -> {
            onStartPermisson(strings, permList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    //没有权限
                    showPermessDialog();
                }).subscribe(new EmRxJava<>());
    }

    private void onStartPermisson(String[] strings, List<String> permList) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted; false
        // shows a toast and hands the list to PermissionsUtils.refusedPermissions.
        rxPermissions.request(strings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            startCamera();
                        } else {//拒绝了上传照片所需对应的权限
                            ToastUtils.toastMessage("您拒绝了上传照片所需对应的权限");
                            PermissionsUtils.refusedPermissions(permList);
                        }
                    }
                }).subscribe(new EmRxJava<>());
    }


    private void goToSetting() {
        //跳转到手机设置界面
        Intent localIntent = new Intent();
        // Opens this app's details page in system settings, where the user can grant the
        // permissions by hand.
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(localIntent, 111);
    }

    private void showPermessDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .confirmText("去授权")
                .title("权限提醒")
                .message("您未授予该应用相关权限，请进入手机应用设置界面，赋予相关权限")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        goToSetting();
                    }
                }).build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
    }

    private void startCamera() {
        // Bottom sheet offering gallery, camera or cancel; each choice dismisses the sheet after
        // starting EasyPhotos, and its result goes to separate callback objects.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo_selector, null);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        TextView tvGallery = dialogView.findViewById(R.id.tv_gallery);
        tvGallery.setOnClickListener(v -> {

            // The gallery is limited to one picture and the puzzle menu is turned off, because
            // only a single avatar image is needed.
            EasyPhotos.createAlbum(this, false, false, MyImageEngine.getMyImageEngine())
                    .setFileProviderAuthority("com.toycloud.write.fileprovider")
                    .setCount(1)
                    .setPuzzleMenu(false)
                    .start(new ConsummateInformationActivityGalleryPhotoPicked(this));
            bottomSheetDialog.dismiss();
        });

        TextView tvCamera = dialogView.findViewById(R.id.tv_camera);
        tvCamera.setOnClickListener(v -> {
            EasyPhotos.createCamera(this, false)
                    .setFileProviderAuthority("com.toycloud.write.fileprovider")
                    .start(new ConsummateInformationActivityCameraPhotoTaken(this));
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();


        //处理bottomSheetDialog背景色为全透明
        FrameLayout bottomSheet = bottomSheetDialog.getWindow().findViewById(com.tellazo.alpha.R.id.design_bottom_sheet);
        // The sheet container's default background is cleared so that only the inflated layout's
        // own background shows.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        // 初始化
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        //初始高度
        behavior.setPeekHeight(DPUtils.dip2px(this, getResources().getDimension(R.dimen.sw_256dp)));
        //是否支持拖拽关闭
        behavior.setHideable(false);
        //展开高度适应内容
        behavior.setFitToContents(true);
        // Any drag immediately snaps the sheet back to expanded; together with setHideable(false),
        // this means the sheet can only be closed by cancel, by touching outside it, or by back.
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
     * 上传图片
     */
    final void uploadImage(String filePath) {
        // Shows the loading dialog, uploads through the controller, and on success stores the
        // returned data in avatar for the next post; errors only close the dialog.
        showLoadingDialog();
        consummateController.uploadFile(filePath)
                .doOnNext(model -> {
                    dismmisLoadingDialog();
                    avatar = model.getData();
                })
                .subscribe(new EmRxJava<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismmisLoadingDialog();
                    }
                });
    }


    private void post() {

        // The age sent is the displayed label text, not the numeric age field.
        String age = binding.edAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            return;
        }

        String name = binding.edName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // These three guards mirror checkSubmitBtnStatus, so a tap on a deselected button sends
        // nothing.
        if (!binding.rbMan.isChecked() && !binding.rbGirl.isChecked()) {
            return;
        }

        // Sex is sent as "1" for the man button and "2" otherwise. The grade may be null if none
        // was chosen and none was cached.
        consummateController.post(avatar, binding.rbMan.isChecked() ? "1" : "2", age, name, grade)
                .doOnNext(model -> {
                    ToastUtils.toastMessage(type == 1 ? "保存成功" : "");
                })
                .flatMap(model -> consummateController.getUserInfo())
                .doOnNext(model -> {
                    if (fromSp) {
                        toActivityAndClose(HomeActivity.class);
                    } else {
                        finish();
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Kept as a field so that the confirm callback, which is built before the dialog's views
     * exist, can read the wheel assigned further down.
     */
    WheelView<String> ddwheelView = null;

    private void showSelectAgeDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_select_age)
                .cancleText("取消")
                .confirmText("确定")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Any label containing "18" maps to 18; other labels have the suffix
                        // stripped and are parsed, so "7周岁" gives age 7.
                        if (ddwheelView.getSelectedItemData().contains("18")) {
                            age = 18;
                        } else {
                            age = Integer.valueOf(ddwheelView.getSelectedItemData().replace("周岁", ""));
                        }

                        binding.edAge.setText(ddwheelView.getSelectedItemData());
                        checkSubmitBtnStatus();
                    }
                }).build();
        CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
        dialog.show();

        // Looked up only after show(), from the dialog's inflated layout.
        ddwheelView = (WheelView) dialog.findViewById(R.id.wheelView);

        ddwheelView.setData(ageList);

        //修改分割线的颜色
        ddwheelView.setDividerColor(Color.TRANSPARENT);
        ddwheelView.setShowDivider(true);

        //设置不为弯曲
        ddwheelView.setCurved(false);

        //设置item文字大小
        ddwheelView.setTextSize(16f, true);
        //选中的item文字大小
        ddwheelView.setSelectTextSize(21f, true);
        //设置显示个数
        ddwheelView.setVisibleItems(4);
        //显示单位
        ddwheelView.setLabel(false);
        //如果需要在选中区域显示一个区域
        ddwheelView.setDrawSelectedRect(true);
        //item对齐方式，居中
        ddwheelView.setTextAlign(1);
        ddwheelView.setLineSpacing(12f, true);

        //选中的item文字颜色
        ddwheelView.setSelectedItemTextColor(0xFF333333);

        //没选中item文字颜色
        ddwheelView.setNormalItemTextColor(0x38333333);
        //选中区域背景颜色
        ddwheelView.setSelectedRectColor(Color.parseColor("#FAF1D7"));

        //分割线类型
        ddwheelView.setDividerType(0);

        // Maps age N to index N-1, so it matches ageList only when the served ages start at 1 and
        // rise by 1; with no age chosen yet, index 4 is preselected.
        ddwheelView.setSelectedItemPosition(this.age == 0 ? 4 : this.age - 1);
    }

    /**
     * Kept as a field so that a second tap while the dialog is open is ignored, and so the item
     * click can dismiss it.
     */
    CentralMessageDialog studioDialog;

    private void showSelectGradeLevel() {
        if (studioDialog != null && studioDialog.isShowing()) {
            return;
        }

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_select_studio_state)
                .bgResId(R.drawable.shape_white_radio_20)
                .build();

        studioDialog = new CentralMessageDialog(this, builder);
        studioDialog.show();


        RecyclerView recyclerView = studioDialog.findViewById(R.id.rv_studio_level);
        // Grades are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        StudioGradeAdapter adapter = new StudioGradeAdapter();
        adapter.setItemClickListener(new StudioGradeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GradeListModel data) {
                // Stores the visible label for display and matching, and the grade code for post,
                // then closes the dialog.
                binding.edState.setText(data.getLabel());
                grade = data.getGrade();
                studioDialog.dismiss();

                checkSubmitBtnStatus();
            }
        });
        recyclerView.setAdapter(adapter);

        // When the cache is still empty, a fresh fetch refreshes the adapter once it arrives; the
        // adapter is updated with the current list right away in either case.
        if (listModels.isEmpty()) {
            loadGradeList().doOnNext(list -> adapter.update(listModels))
                    .subscribe(new EmRxJava<>());
        }

        adapter.update(listModels);
        // Marks the grade whose label matches the text currently shown.
        adapter.setSelect(findGradePosition());

        studioDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                studioDialog.dismiss();
            }
        });
    }

    /**
     * Returns the first grade whose label equals the displayed text, or 0 when nothing matches,
     * including when the field is empty or the list has not loaded.
     */
    private int findGradePosition() {
        for (int i = 0; i < listModels.size(); i++) {
            if (TextUtils.equals(listModels.get(i).getLabel(), binding.edState.getText().toString())) {
                return i;
            }
        }
        return 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both option lists are emptied when the activity is destroyed.
        listModels.clear();
        ageList.clear();
    }
}
