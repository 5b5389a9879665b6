package com.tellazo.alpha.fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    boolean isLoadBackPlay;

    private WritingInterface writingInterface;
    private boolean isReviewSt;
    private boolean isOffline;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    LetterInfoModel mLetterInfoModels;
    AreaPointModel areaPointModel;
    private SubmitWorkModel submitWorkModel;
    String gifUrl;
    private List<Integer> pageRangeModel;
    int offlineCategory;
    String offLinePracticeIndex;
    String offlineWork;
    String offlineLetter_id;
    String offlinePageId;
    String offlinePageType;
    WritingModelAdapter writingModelAdapter;
    /**
     * 参考
     */
    private List<AreaPointModel.AreaDataItemModel> orgAreaDataItemListModels = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    private boolean rubberEnable;

    CentralMessageDialog runbberDialog;
    CentralMessageDialog showPostJobDialog;
    CentralMessageDialog writDailog;
    CentralMessageDialog lvPostCentralMessageDialog;

    private boolean iswrite, isPost;
    /**
     * 是否显示过错字。
     */
    private boolean isTip14 = false;

    private boolean isErrorTip = false;
    private int orgReviewCategory;
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;
    private long drawItemTime;
    private int totalTime;
    public CentralMessageDialog markCommentDialog;
    CentralMessageDialog stretheningDialog;
    private int maxNotScoreNumber;

    CentralMessageDialog exitCentralMessageDialog;
    private int errorPositioErrorNumber;
    boolean isFinished = false;

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;

    boolean isCanShowScore = false;
    boolean showMoreComment = false;

    private int writPosition = -1;
    private int lastWristBookPosition = -1;
    private int errorPageIdNumber = 0;
    private int errorBeyondNumber = 0;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();
    int lastChangePisitionPAGE_ID = 0;
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private boolean isCanPlay = true;

    /**
     * 当前的次数，
     */
    private int mPostScoreTimes = 0;
    /**
     * Each message marks a network failure. msg.what carries the adapter position whose score
     * progress is reset, and the failure dialog is shown as well.
     */
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            writingModelAdapter.showLoadScoreProgress(msg.what, false, 0, true);
        }
    };
    private boolean mShowNetworkFailureDialog = true;
    /**
     * 网络失败弹框是否正在显示
     */
    private boolean netWorkAlertIsShowing = false;
    private CentralMessageDialog networdAlert;

    /**
     * 退出当前评价进度。是否退出评分
     */
    private boolean isExitPostScore = false;
    private Handler handler = new Handler();
    private int log_id;
    boolean isClickDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            mLetterId = savedInstanceState.getString("mLetterId");
            areaPointId = savedInstanceState.getString("areaPointId");
            // The restored ids are storage keys written in onSaveInstanceState. The models are
            // read back from temporary storage instead of the Bundle, so only short keys go into
            // the saved state.
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel = gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
            isReviewSt = savedInstanceState.getBoolean("isReviewSt");
            orgReviewCategory = savedInstanceState.getInt("orgReviewCategory", orgReviewCategory);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();

        if (mLetterInfoModels != null) {
            String toJson = gson.toJson(mLetterInfoModels);
            // The key is the id with a fixed suffix ("mLetter" or "areaPoint" below), which keeps
            // the two kinds of stored data from overwriting each other. onCreate reads the same
            // keys back.
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", toJson);
            //存储一个值在本地
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel != null) {
            String toJson1 = gson.toJson(areaPointModel);
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", toJson1);
            //存储一个值在本地
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }

        outState.putBoolean("isReviewSt", isReviewSt);
        outState.putInt("orgReviewCategory", orgReviewCategory);
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("LSH", "WritingModel5Fragment");
        ((FragmentWritingModel5Binding) databing).tvPingyin.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setFocusable(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setSingleLine();
        ((FragmentWritingModel5Binding) databing).tvPingyin.setSelected(true);   // 设置跑马灯，选中就跑
        ((FragmentWritingModel5Binding) databing).tvPingyin.setHorizontallyScrolling(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setFocusableInTouchMode(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setHorizontallyScrolling(true);
        // The grid has 7 columns.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 7);
        ((FragmentWritingModel5Binding) databing).rvView.setLayoutManager(manager);
        if (isReviewSt) {
            ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.setVisibility(View.VISIBLE);
        }
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            ((FragmentWritingModel5Binding) databing).lvRightView.setVisibility(View.GONE);
            ((FragmentWritingModel5Binding) databing).teacherSoundIm.setVisibility(View.VISIBLE);//老师音频开关
            if (MMKVManager.isOpenTeacherSound()) {
                ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
            } else {
                ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
            }
        }

    }

    @Override
    protected void onClick() {
        super.onClick();
        ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mLetterInfoModels.getVideo_url() != null && !mLetterInfoModels.getVideo_url().isEmpty() && !mLetterInfoModels.equals("")) {
                    toPlayVideo();
                }
            }
        });

        ((FragmentWritingModel5Binding) databing).lvShare.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        ((FragmentWritingModel5Binding) databing).lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                // A log_id of -1 means none was assigned yet, so it is filled from the loaded area
                // data before anything is posted.
                if (log_id == -1) {
                    if (areaPointModel != null) {
                        log_id = areaPointModel.getLog_id();
                    }
                }
                if (iswrite) {
                    // Once the button reads "查看评分" and a submit result is present, the work has
                    // already been submitted. In that state only the result is shown again (or, in
                    // teacher mode, re-posted).
                    if (((FragmentWritingModel5Binding) databing).tvPost.getText().toString().equals("查看评分") && submitWorkModel != null) {
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                            postWorkEvent(false);
                        } else {
                            showPostJobDialogWithoutBtn(submitWorkModel);
                        }
                    } else {
                        // Status 0 means no cell has writing, so submission is refused and a
                        // prompt is shown instead.
                        if (getWrittingStatus() == 0) {
                            KDXFUtils.getKdxfUtils().text2Video("有练习记录才可已提交哦");
                            DialogBuilder builder = DialogBuilder.builder()
                                    .layoutId(R.layout.dialog_message_writting_submit)
                                    .confirmText("好的")
                                    .message("有练习记录才可以提交哦")
                                    .build();

                            lvPostCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                            lvPostCentralMessageDialog.show();
                            // The spoken prompt is stopped whenever the dialog closes, whatever
                            // the way it was dismissed.
                            lvPostCentralMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    KDXFUtils.getKdxfUtils().stopPlay();
                                }
                            });
                        } else {
                            KDXFUtils.getKdxfUtils().text2Video("是否提交练习");
                            DialogBuilder builder = DialogBuilder.builder()
                                    .layoutId(R.layout.dialog_login_alert_simple)
                                    .bgResId(R.drawable.shape_white_radio_22)
                                    .confirmText("提交练习")
                                    .cancleText("继续练习")
                                    .title("是否提交练习")
                                    .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                        @Override
                                        public void confirm() {
                                            postWorkEvent(false);
                                        }

                                        @Override
                                        public void cancle() {

                                        }
                                    }).build();

                            lvPostCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                            lvPostCentralMessageDialog.show();
                            lvPostCentralMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    KDXFUtils.getKdxfUtils().stopPlay();
                                }
                            });
                        }
                    }
                } else {
                    // This branch is the case with no writing yet. It cannot build a result
                    // without the area data, so it stops when that data is missing.
                    if (areaPointModel == null) {
                        ToastUtils.toastMessage("网络繁忙，请稍后");
                        return;
                    }
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                        postWorkEvent(false);
                    } else {
                        SubmitWorkModel submitWorkModel = SubmitWorkModel.builder()
                                .log_id(log_id + "")
                                .avg_score(new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue())
                                .summary(areaPointModel.getSummary())
                                .trophy_num(areaPointModel.getTrophy_num())
                                .star_num(areaPointModel.getStar_num()).build();
                        showPostJobDialogWithoutBtn(submitWorkModel);
                    }
                }
            }
        });
        ((FragmentWritingModel5Binding) databing).ivZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(gifUrl)) {
                    ImageLoad.loadGif(gifUrl, ((FragmentWritingModel5Binding) databing).ivZi, 1);
                }
            }
        });

        ((FragmentWritingModel5Binding) databing).ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
            }
        });
        ((FragmentWritingModel5Binding) databing).teacherSoundIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (MMKVManager.isOpenTeacherSound()) {
                    MMKVManager.changeOpenTeacherSound(false);
                    ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
                }
            }
        });
    }


    @Override
    protected void initData() {
        writingController = new WritingController();
        if (isOffline) {
            loadOffline();
            //如果是离线  隐藏提交按钮
            ((FragmentWritingModel5Binding) databing).lvPost.setVisibility(View.GONE);
        } else if (isReviewSt) {
            loadisReview();
        } else {
            load();
        }
        // Page range 3 is requested regardless of which loading path ran above.
        writingController.pageRange(3).doOnNext(integerList -> pageRangeModel = integerList).subscribe(new EmRxJava<List<Integer>>());

    }

    @Override
    public boolean getWriteStatus() {
        int status = getWrittingStatus();
        // Both complete (1) and partial (2) writing count as written.
        if (status == 1 || status == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isComp() {
        // A page counts as complete when nothing was written or when the work was already posted.
        return !iswrite || isPost;
    }

    /**
     * Counts how many grid cells hold writing and reduces that to a status: 0 means no cell has
     * writing, 1 means every cell has writing, 2 means only some do. A cell counts as written if
     * its SignatureView holds dots, or if its stored item has non-empty word_point_data. The
     * stored data is only consulted when mAreaDataItemModels has exactly as many entries as the
     * adapter, so position i lines up with item i. With 7 cells, 3 of them drawn, the result is 2.
     */
    private int getWrittingStatus() {
        int writtenItem = 0;
        for (int i = 0; i < writingModelAdapter.getItemCount(); i++) {
            SignatureView itemSignatureView = writingModelAdapter.getItemSignatureView(i);
            if (itemSignatureView == null || itemSignatureView.getAfDot() == null || itemSignatureView.getAfDot().isEmpty()) {
                if (mAreaDataItemModels != null && mAreaDataItemModels.size() == writingModelAdapter.getItemCount() && !mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                    writtenItem++;
                }
            } else {
                writtenItem++;
            }
        }
        if (writtenItem == 0) {
            return 0;
        } else if (writtenItem == writingModelAdapter.getItemCount()) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Reorders the items so every entry with word_point_data comes first and every empty entry
     * follows, keeping the original order within each group. For example, items A(empty), B(data),
     * C(empty), D(data) become B, D, A, C. The adapter then shows this reordered list, so
     * positions passed back from adapter callbacks index mAreaDataItemModels, not the list given
     * here.
     */
    private void drawItem(List<AreaPointModel.AreaDataItemModel> list) {
        mAreaDataItemModels = new ArrayList<>();
        for (AreaPointModel.AreaDataItemModel itemModel : list) {
            if (itemModel.getWord_point_data() != null && !itemModel.getWord_point_data().isEmpty()) {
                mAreaDataItemModels.add(itemModel);
            }
        }
        for (AreaPointModel.AreaDataItemModel itemModel : list) {
            if (itemModel.getWord_point_data() == null || itemModel.getWord_point_data().isEmpty()) {
                mAreaDataItemModels.add(itemModel);
            }
        }

        // A log_id of -1 or 0 is treated as unset and is taken from areaPointModel when one is
        // loaded. Otherwise an id that is already set is kept.
        if (log_id == -1 || log_id == 0) {
            if (areaPointModel != null) {
                log_id = areaPointModel.log_id;
            }
        }

        // The adapter and its listener are built only on the first call. Later calls clear the
        // existing adapter and refill it, so the RecyclerView keeps a single adapter instance.
        if (writingModelAdapter == null) {
            writingModelAdapter = new WritingModelAdapter();
            ((FragmentWritingModel5Binding) databing).rvView.setAdapter(writingModelAdapter);
            ((FragmentWritingModel5Binding) databing).rvView.setItemViewCacheSize(49);
            ((SimpleItemAnimator) ((FragmentWritingModel5Binding) databing).rvView.getItemAnimator()).setSupportsChangeAnimations(false);//去掉刷新动画
            writingModelAdapter.setWritingModelInterface(new WritingModelAdapter.WritingModelInterface() {
                @Override
                public void rubberDialog(int position) {
                    rubberDialogView(position);
                }

                @Override
                public void playBack(int position) {
                    if (isOffline) {
                        //离线文件播放
                        playBackOffline(position);
                    } else {
                        // An item with score_status 0 whose err_msg is empty or "未评分" has not been
                        // scored yet. Tapping playback on it requests a score first and then the
                        // writing time length. Any other item is replayed directly, except in
                        // teacher mode, where only a toast is shown.
                        if (mAreaDataItemModels.get(position).getScore_status() == 0 && (TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg()) || TextUtils.equals(mAreaDataItemModels.get(position).getErr_msg(), "未评分"))) {
                            postSocre(position, true)
                                    .flatMap(scoreModel -> writingTimeLenght()).subscribe(new EmRxJava<>());
                        } else {
                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                ToastUtils.toastMessage("老师尚未批改");
                                return;
                            }
                            playback(position);
                        }
                    }
                }

                @Override
                public void playVideoError() {
                    toPlayVideo();
                }

                @Override
                public void playImteacherAnim() {
                    ((WritingActivity) getBaseActivity()).startSpeakAnim();
                }
            });
        } else {
            writingModelAdapter.clear();
        }

        writingModelAdapter.update(mAreaDataItemModels);
        ((FragmentWritingModel5Binding) databing).lvContent.postDelayed(() -> {
            for (int i = 0; i < writingModelAdapter.getItemCount(); i++) {
                List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i)
                        .getWord_point_data()));
                if (afDotList != null && !afDotList.isEmpty()) {
                    if (afDotList.get(afDotList.size() - 1).type != 2) {
                        afDotList.get(afDotList.size() - 1).type = 2;
                    }
                    writPosition = writPosition + 1;
                    lastWristBookPosition = lastWristBookPosition + 1;
                }
            }
            // drawItemTime is recorded only after the stored strokes are processed.
            // writingInterface is told only at that point, so the listener runs after the grid is
            // filled.
            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) {
                writingInterface.onEevent();
            }
        }, 300);
    }

    /**
     * Loads the area point data for the current letter. When mLetterInfoModels is missing, a toast
     * is shown and nothing is requested. In teacher mode the request is sent with log_id -1 plus
     * the task user ids, and the teacher tip is applied and the loading dialog closed. Otherwise
     * the current log_id is sent.
     */
    private void load() {
        if (mLetterInfoModels == null) {
            ToastUtils.toastMessage("服务异常，请稍后再试");
            return;
        }
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            writingController.areaPointData(-1, mLetterInfoModels.getName(), mLetterInfoModels.getCategory(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                    .doOnNext(res -> areaPointModel = res.getData())
                    .doOnNext(res -> checkPointData(res.getData()))
                    .doOnNext(res -> ((WritingActivity) getBaseActivity()).setTeacherTip(res.getData().getTeacher(), res.getData().getTask_tips(), res.getData().getTask_date()))
                    .compose(closeLoadingDialog())
                    .subscribe(new EmRxJava<>());

        } else {
            writingController.areaPointData(log_id, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                    .doOnNext(res -> areaPointModel = res.getData())
                    .doOnNext(res -> checkPointData(res.getData()))
                    .subscribe(new EmRxJava<>());
        }

    }


}
