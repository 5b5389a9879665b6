/*
 * Shows a study report as a shareable card, then draws its content area into a bitmap that is
 * saved to the gallery or shared through WeChat. Data comes from two places: static setters fill
 * class-level fields (chart scores, chart labels, tip text, area point data), and the intent
 * carries serialized report models plus an appraisal JSON string. initView prepares the grid
 * adapter and the chart axis, initData fills the views from both sources, and onClick wires the
 * buttons to shareModel. Because the static fields are read in initData, they must be set before
 * the activity starts, and they keep their last values across instances until set again.
 */
package com.tellazo.alpha.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.SquareAdapter4StudyReport;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.center.PersonalCenterController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityReportShareBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ApkCheckUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.utils.WxApiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportShareActivity extends BaseActivity<ActivityReportShareBinding> {
    /**
     * X-axis labels for lineView. The chart is shown only when mScore is also set and there are
     * more than four labels.
     */
    private static ArrayList<String> mStrList;
    /**
     * Y values passed to lineView.setBrokenData, drawn against the 0 to 100 axis set up in
     * initView.
     */
    private static float[] mScore;
    private static String mTipStr;
    /**
     * Source for the handwriting grid. Only area items with question id 3 or 4 reach the adapter;
     * when this is null the rvGoodWork section is hidden.
     */
    private static AreaPointModel mAreaPointModel;
    /**
     * Parsed in initData from the "studyReportAppraiseModel" string extra. It stays null when the
     * intent has no extras.
     */
    StudyReportAppraiseModel studyReportAppraiseModel;
    private StudyReportModel mStudyReportData;
    private List<StudyReportModel.Dimension> dimension;
    private PersonalCenterController personalCenterController;
    private StudyDaysReportModel mStudyDaysReportModel;
    private SquareAdapter4StudyReport squareAdapter = null;
    /**
     * Filtered area items, assigned synchronously inside checkPointData. The delayed dot loop
     * later reads them by index, and those indices match adapter positions.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;

    public static void setAreaPointModel(AreaPointModel areaPointModel) {
        mAreaPointModel = areaPointModel;
    }

    public static void setStrList(ArrayList<String> strList) {
        ReportShareActivity.mStrList = strList;
    }

    public static void setScore(float[] score) {
        ReportShareActivity.mScore = score;
    }

    public static void setTipStr(String tipStr) {
        ReportShareActivity.mTipStr = tipStr;
    }

    @Override
    protected void initView() {
        super.initView();
        // Six columns per row in the handwriting grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        binding.rvView.setLayoutManager(gridLayoutManager);
        squareAdapter = new SquareAdapter4StudyReport();
        binding.rvView.setAdapter(squareAdapter);
        // Keeps up to 50 off-screen item views bound instead of recycling them.
        binding.rvView.setItemViewCacheSize(50);
        //设置Y轴坐标
        binding.lineView.setTextY(0, 100, 5, "");

        // After 500 ms the bottom bar has been laid out, so getHeight returns its real height
        // instead of 0. That height is then copied onto hView.
        binding.lvButtom.postDelayed(() -> {
            int measuredHeight = binding.lvButtom.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.hView.getLayoutParams();
            layoutParams.height = measuredHeight;
            binding.hView.setLayoutParams(layoutParams);
        }, 500);

        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    protected void initData() {
        // The "data" and "studyReport" extras may each be missing. Every later use checks for null
        // first.
        mStudyReportData = (StudyReportModel) getIntent().getSerializableExtra("data");
        mStudyDaysReportModel = (StudyDaysReportModel) getIntent().getSerializableExtra("studyReport");
        personalCenterController = new PersonalCenterController();
        UserModel.User user = MMKVManager.getUser();

        if (getIntent().getExtras() != null) {
            String studyReportAppraiseModel1 = getIntent().getExtras().getString("studyReportAppraiseModel");
            studyReportAppraiseModel = new Gson().fromJson(studyReportAppraiseModel1, StudyReportAppraiseModel.class);
        }

        if (user != null) {
            ImageLoad.loadLocalImage(user.getAvatar(), binding.ivUser, R.mipmap.ic_head);
            String userName = user.getNickname();
            binding.userName.setText(userName);
        }
        binding.studySpreadView.setShowDimensionTitle(true);
        binding.studySpreadView.setTitleMarkVisibility(false);//去除标题标记
        binding.studySpreadView.setTextColor(R.color.color_ffa040);
        binding.studySpreadView.setTitleTextSize(8);
        if (mStudyReportData != null) {
            ImageLoad.loadLocalImage(mStudyReportData.getQrcode(), binding.ivCode);
        }

        if (mStudyDaysReportModel != null) {
            setDaysView(mStudyDaysReportModel);
        }
        if (mStudyReportData != null) {
            setView(mStudyReportData);
        }

        if (mAreaPointModel != null) {
            checkPointData(mAreaPointModel);
        } else {
            binding.rvGoodWork.setVisibility(View.GONE);
        }

        // The growth chart needs both static arrays and at least five labels. For example, five
        // labels show the chart and hide the empty placeholder, while four labels hide the whole
        // rvCzView section.
        if (mScore != null && mStrList != null) {
            if (mStrList.size() > 4) {
                binding.lineView.setVisibility(View.VISIBLE);
                binding.llEmptyTable.setVisibility(View.GONE);

                binding.lineView.setBrokenData(mScore);
                binding.lineView.setTextX(mStrList);
            } else {
                binding.rvCzView.setVisibility(View.GONE);
            }
        } else {
            binding.rvCzView.setVisibility(View.GONE);
        }

        // Good and bad comments are handled the same way. A non-empty text is shown together with
        // its title, and an empty or null text hides both views.
        if (studyReportAppraiseModel != null) {
            //判断评语是否有
            if (TextUtils.isEmpty(studyReportAppraiseModel.getComments().getGood())) {
                binding.tvGoodTitle.setVisibility(View.GONE);
                binding.tvGood.setVisibility(View.GONE);
            } else {
                binding.tvGoodTitle.setVisibility(View.VISIBLE);
                binding.tvGood.setVisibility(View.VISIBLE);
                binding.tvGood.setText(studyReportAppraiseModel.getComments().getGood());
                binding.tvGoodTitle.setText(studyReportAppraiseModel.getComments().getGood_title());
            }
            //判断评语是否有
            if (TextUtils.isEmpty(studyReportAppraiseModel.getComments().getBad())) {
                binding.tvBadTitle.setVisibility(View.GONE);
                binding.tvPoor.setVisibility(View.GONE);
            } else {
                binding.tvBadTitle.setVisibility(View.VISIBLE);
                binding.tvPoor.setVisibility(View.VISIBLE);
                binding.tvBadTitle.setText(studyReportAppraiseModel.getComments().getBad_title());
                binding.tvPoor.setText(studyReportAppraiseModel.getComments().getBad());
            }
        }
    }

    /**
     * Only writes the static tip text set through setTipStr. It runs only when the "studyReport"
     * extra is present.
     */
    private void setDaysView(StudyDaysReportModel studyDaysReportModel) {
        binding.tip.setText(mTipStr);
    }

    private void setView(StudyReportModel studyReportModel) {
        setStatisticalView(studyReportModel);
        setAIView(studyReportModel);
    }

    /**
     * Each count is shown as HTML with the number highlighted in orange. Star and trophy rows are
     * hidden when their count is 0.
     */
    private void setStatisticalView(StudyReportModel studyReportModel) {
        binding.writeCount.setText(Html.fromHtml("共练习<font color='#FFA040'>" + studyReportModel.getWord_num() + "</font>个字"));
        binding.score.setText(Html.fromHtml("平均得分<font color='#FFA040'>" + studyReportModel.getAvg_score() + "</font>分"));
        if (studyReportModel.getStar_num() == 0) {
            binding.lvStarCount.setVisibility(View.GONE);
        } else {
            binding.lvStarCount.setVisibility(View.VISIBLE);
            binding.starsCount.setText(Html.fromHtml("星星<font color='#FFA040'>" + studyReportModel.getStar_num() + "</font>颗"));
        }
        if (studyReportModel.getTrophy_num() == 0) {
            binding.lvCupCount.setVisibility(View.GONE);
        } else {
            binding.lvCupCount.setVisibility(View.VISIBLE);
            binding.cupCount.setText(Html.fromHtml("奖杯<font color='#FFA040'>" + studyReportModel.getTrophy_num() + "</font>座"));
        }

        // When both counts are 0, both rows are gone, so the top block shrinks to 80% of its
        // layout height. For example, 300 px becomes (int)(300 * 0.8) = 240.
        if (studyReportModel.getTrophy_num() == 0 && studyReportModel.getStar_num() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rvTopContent.getLayoutParams();
            layoutParams.height = (int) (layoutParams.height * 0.8);
            binding.rvTopContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * fromIterable with no scheduler runs the whole chain on the calling thread. That means
     * squareAdapter.update and the assignment to mAreaDataItemModels finish before the emptiness
     * check below.
     */
    private void checkPointData(AreaPointModel areaPointModel) {
        Observable.fromIterable(areaPointModel.getData().getArea_data())
                  .filter(areaDataItemModel -> areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4)
                  .toList()
                  .toObservable()
                  .doOnNext(areaDataItemModels -> {
                      squareAdapter.update(areaDataItemModels);
                      mAreaDataItemModels = areaDataItemModels;

                  })
                  .subscribe(new EmRxJava<>());

        if (mAreaDataItemModels == null || mAreaDataItemModels.isEmpty()) {
            binding.rvGoodWork.setVisibility(View.GONE);
        } else {
            // After a 10 ms post, each item's point string is converted into points and then into
            // AFDot objects offset by the item's top corner. The adapter receives them at index i
            // together with the box size from bottom minus top: with top_x 20 and bottom_x 120 the
            // width is 100. Items with null or empty point data are skipped, so their cells get no
            // dots.
            binding.cupCount.postDelayed(() -> {
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i).getWord_point_data() == null || mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                        continue;
                    }
                    List<AFDot> dimensionAFDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(),
                            mAreaDataItemModels.get(i).getTop_y(),
                            DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));

                    //转换数据
                    Gson gson = new Gson();
                    String changeData = gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    List<DealOfflineDataBO> voList = gson.fromJson(changeData, new TypeToken<List<DealOfflineDataBO>>() {
                    }.getType());

                    squareAdapter.addDot(i, dimensionAFDotList, (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()), (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()));
                }
            }, 10);
        }
    }

    @Override
    protected void onClick() {
        // Button codes: Save passes 0, and the two WeChat buttons pass 1 and 2. The WeChat buttons
        // first check that WeChat is installed and supported, and show a toast otherwise.
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llSave.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                shareModel(0);
            }
        });
        binding.llWechat.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (ApkCheckUtils.isWxAppInstalledAndSupported(getApplicationContext())) {
                    shareModel(1);
                } else {
                    ToastUtils.toastMessage("请先安装微信");
                }
            }
        });
        binding.llFriend.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (ApkCheckUtils.isWxAppInstalledAndSupported(getApplicationContext())) {
                    shareModel(2);
                } else {
                    ToastUtils.toastMessage("请先安装微信");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_share;
    }

    /**
     * whereTo selects the output. 0 saves to the system gallery, 1 calls sharePicToFriend and 2
     * calls sharePicToCircle. Storage permissions are requested first, and a refusal leads to
     * showPermessDialog.
     */
    private void shareModel(int whereTo) {
        PermissionsUtils
                .requestPermissions(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(granted -> {
                    if (granted) {
                        // All requested permissions are granted
                        binding.llContent.setDrawingCacheEnabled(true);
                        binding.llContent.buildDrawingCache();
                        // A zero measured width or height means llContent has not been laid out
                        // yet. A bitmap cannot be created at that size, so the method shows a
                        // failure toast and stops.
                        if (binding.llContent.getMeasuredWidth() <= 0
                                || binding.llContent.getMeasuredHeight() <= 0) {
                            ToastUtils.toastMessage("保存图片失败");
                            return;
                        }
                        Bitmap bitmap = null;
                        try {
                            // The bitmap takes the screen width and the content's measured height.
                            // llContent is then drawn onto it through the canvas.
                            bitmap = Bitmap.createBitmap(SystemUiUtils.getScreenWidth(ReportShareActivity.this), binding.llContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(bitmap);
                            Paint paint = new Paint();
                            c.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
                            binding.llContent.draw(c);
                            final Bitmap finalBitmap = bitmap;
                            // The file is written on an IO thread and the result is handled on the
                            // main thread. The bitmap is recycled only after the path has been
                            // used, because saveLocalBit still reads the pixels on the IO thread
                            // and recycling earlier would break the save.
                            if (whereTo != 0) {
                                Observable.create((ObservableOnSubscribe<String>) emitter -> saveLocalBit(finalBitmap, emitter))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext((Consumer<String>) s -> sharePic(s, whereTo))
                                        .doOnNext(s -> binding.llContent.setDrawingCacheEnabled(false))
                                        .doOnNext(s -> bitCly(finalBitmap))
                                        .doOnError(throwable -> ToastUtils.toastMessage("图片保存失败"))
                                        .doOnError(throwable -> bitCly(finalBitmap))
                                        .subscribe(new EmRxJava<>());
                            } else {
                                // The saving branch shows a loading dialog while the file is
                                // written. After the path arrives it inserts the image into the
                                // system gallery, dismisses the dialog and shows a success toast.
                                // On error it dismisses the dialog, shows the error message and
                                // recycles the bitmap.
                                Bitmap finalBitmap1 = bitmap;
                                showLoadingDialog();
                                Observable.create((ObservableOnSubscribe<String>) emitter -> saveLocalBit(finalBitmap1, emitter))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext((Consumer<String>) s -> FileUtils.insertImage2System(this, s))
                                        .doOnNext(s -> dismmisLoadingDialog())
                                        .doOnNext(s -> ToastUtils.toastMessage("成功保存至相册"))
                                        .doOnError(throwable -> {
                                            dismmisLoadingDialog();
                                        })
                                        .doOnError(throwable -> ToastUtils.toastMessage(throwable.getMessage()))
                                        .doOnNext(s -> binding.llContent.setDrawingCacheEnabled(false))
                                        .doOnNext(s -> bitCly(finalBitmap1))
                                        .doOnError(throwable -> bitCly(finalBitmap1))
                                        .subscribe(new EmRxJava<>());
                            }
                        } catch (Exception e) {
                            // Catches exceptions thrown while creating or drawing the bitmap,
                            // before any save work starts.
                            e.printStackTrace();
                            ToastUtils.toastMessage("保存图片失败");
                        }
                    } else {
                        showPermessDialog();
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * The isRecycled check lets both the success and error callbacks call this without recycling
     * the same bitmap twice.
     */
    private void bitCly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Called inside Observable.create on the IO thread. The path returned by FileUtils.saveBit is
     * emitted to the main-thread callbacks.
     */
    private void saveLocalBit(Bitmap bitmap, Emitter<String> emitter) {
        String path = FileUtils.saveBit(bitmap);
        emitter.onNext(path);
    }

    /**
     * Shown when storage permission is refused. Its confirm button opens this app's system
     * settings page so the user can grant the permissions.
     */
    private void showPermessDialog() {
        DialogBuilder confirmDateBuilder2 = DialogBuilder.builder()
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
        CentralMessageDialog centralMessageDialog2 = new CentralMessageDialog(this, confirmDateBuilder2);
        centralMessageDialog2.show();
    }

    /**
     * The "package" URI built from this app's package name makes the settings screen open on this
     * app's details page. It is started with request code 111.
     */
    private void goToSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 111);
    }

    /**
     * Only 1 and 2 share anything. The save path (0) never calls this method, and any other value
     * does nothing.
     */
    private void sharePic(String s, int whereTo) {
        if (whereTo == 1) {
            WxApiUtils.getInstance().sharePicToFriend(this, s);
        } else if (whereTo == 2) {
            WxApiUtils.getInstance().sharePicToCircle(this, s);
        }
    }

    /**
     * Runs after 600 ms. Each report dimension becomes one spread-view entry with its score, full
     * score, item id and name, and the name "书写速度" is shortened to "速度" as its label. With no
     * dimensions, the view is cleared and set INVISIBLE, so it still keeps its space in the
     * layout.
     */
    private void setAIView(StudyReportModel studyReportModel) {
        binding.lvStarCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                dimension = studyReportModel.getDimension();
                if (dimension == null || dimension.isEmpty()) {
                    binding.studySpreadView.setStudySpreadViewBOS(new ArrayList<>());
                    binding.studySpreadView.setVisibility(View.INVISIBLE);
                    return;
                }
                Observable.fromIterable(studyReportModel.getDimension())
                          .map(dimension -> StudySpreadViewBO.builder()
                                  .current(dimension.getScore())
                                  .max(dimension.getFull_score())
                                  .id(dimension.getItem())
                                  .title(TextUtils.equals(dimension.getName(), "书写速度") ? "速度" : dimension.getName())
                                  .build())
                          .toList()
                          .toObservable()
                          .doOnNext(studySpreadViewBOS -> binding.studySpreadView.setStudySpreadViewBOS(studySpreadViewBOS))
                          .subscribe(new EmRxJava<>());
            }
        }, 600);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
