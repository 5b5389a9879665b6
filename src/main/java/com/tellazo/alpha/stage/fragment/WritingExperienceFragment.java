package com.tellazo.alpha.stage.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ExperienceAdapter;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.FontQueryControll;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {


    public FeedbackCommentAdapter feedbackCommentAdapter;
    private FontQueryControll fontQueryControll;
    private WritingController writingController = null;
    private LetterInfoModel mLetterInfoModels = null;
    private ExperienceAdapter writingModelAdapter = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private int writPosition = -1;
    private boolean iswrite;
    private int log_id;
    private boolean isOffline;
    private List<Integer> pageRangeModel;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private int textNum = 0;
    private String playExitVoice;

    private int maxNotScoreNumber;
    private int sucessScoreNumber;

    //每回写错位置超过10次，播放错误位置
    private int errorPageIdNumber;

    private CentralMessageDialog networdAlert;
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    private boolean isClickScoreEnter = false;
    JSONArray jsonArray = new JSONArray();
    private boolean isFeedback = false;
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private int mPostSubmitTimes = 0;
    /**
     * Any message posted to this handler shows the network-failure dialog.
     */
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
        }
    };
    private boolean mShowNetworkFailureDialog = true;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    private boolean isCanPlay = true;
    private Handler handler = new Handler();


    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        databing.rvView.setLayoutManager(layoutManager);
        writingModelAdapter = new ExperienceAdapter();
        databing.rvView.setAdapter(writingModelAdapter);
        writingController = new WritingController();
        fontQueryControll = new FontQueryControll();

        writingModelAdapter.setWritingModelInterface(new ExperienceAdapter.WritingModelInterface() {


            @Override
            public void rubberDialog(int position) {

            }

            @Override
            public void playBack(int position) {
                // A cell with no score result is scored first, and only scored cells are played
                // back.
                if (mAreaDataItemModels.get(position).getScore_status() == 0) {
                    postScore(position, true);
                } else {
                    playback(position, mAreaDataItemModels.get(position));
                }
            }


            @Override
            public void playImteacherAnim() {
            }

            @Override
            public void playVideoError() {

            }
        });

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) databing.lvRvContent.getLayoutParams();
        // The 140 is on a 750-wide design and is converted to real pixels for this screen.
        params.bottomMargin = SystemUiUtils.getRealPxHeight(getContext(), 750, 140);
        databing.lvRvContent.setLayoutParams(params);
        checkConnect();
        // The 200 ms delay runs after layout, so totalView has a measured width. The background is
        // given two thirds of that width.
        databing.ivBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) databing.ivBg.getLayoutParams();
                params.width = databing.totalView.getWidth() * 2 / 3;
                databing.ivBg.setLayoutParams(params);
                databing.ivBg.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        writingController.newUserPracticeData(6).doOnNext(model -> {
            areaPointModel = (AreaPointModel) model.getData();
            checkPointData((AreaPointModel) model.getData());
            fontQueryControll.letterDetail(areaPointModel.letter_id, 6)
                    .doOnNext(model1 -> {

                    }).subscribe(new EmRxJava());
            databing.totalView.setVisibility(View.VISIBLE);

        }).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {
            @Override
            public void accept(BaseModel<AreaPointModel> model) throws Throwable {
                loadRange();
            }
        }).subscribe(new EmRxJava());

    }

    private void loadRange() {
        writingController.pageRange(6, "" + areaPointModel.getData().getPage_id())
                .doOnNext(pageRangeModel -> {
                    WritingExperienceFragment.this.pageRangeModel = pageRangeModel;
                }).subscribe(new EmRxJava());
    }

    private void checkPointData(AreaPointModel areaPointModel) {
        // Writing is accepted only when the practice status is 0. addDto drops every dot
        // otherwise.
        iswrite = areaPointModel.getStatus() == 0;
        // Only areas with question_id 3 or 4 become writable cells. Positions used elsewhere index
        // this filtered list.
        Observable.fromIterable(areaPointModel.getData().getArea_data())
                .filter(areaDataItemModel -> areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4)
                .toList()
                .toObservable()
                .doOnNext(areaDataItemModels -> {
                    WritingExperienceFragment.this.mAreaDataItemModels = areaDataItemModels;
                }).doOnNext(areaDataItemModels -> {
            writingModelAdapter.update(mAreaDataItemModels);
        }).subscribe(new EmRxJava());
    }

    @Override
    public void addDto(AFDot afDot) {
        if (!iswrite) {
            return;
        }

        // Once more than 10 dots in a row have landed off the page's cells, the warning plays only
        // when a type 2 dot arrives, so it sounds at most once per stroke. The counter then
        // restarts, and the cell in progress is scored so its strokes are not left pending.
        if (errorPageIdNumber > 10 && afDot.type == 2) {
            playError("写错位置了，请在练习册找到正确的页面格子区域内练习。");
            errorPageIdNumber = 0;
            if (writPosition != -1) {
                postScore(writPosition, true);
            }
            return;
        }

        //新钢笔数据优化
        if (MMKVManager.getIsNewPen()) {
            // New-pen cleanup: the first dot of a stroke has its pressure (FieldRv1) raised to at
            // least 75, so a light touch-down still draws.
            if (mIsFirstDot) { //首次落点
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75) {
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else { //非首次落点
                // After the first dot, a dot with pressure 45 or less is treated as the pen
                // lifting. The first such dot becomes a type 2 stroke end, and later ones are
                // snapped to the last position and dropped.
                if (afDot.getFieldRv1() <= 45) {
                    if (mHasLastDot) { //有上一次移动点
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y + " -> " + mLastDot.Y);
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        // This dot is consumed here. It never reaches scoring, cell lookup or the
                        // offline buffers.
                        return;
                    } else {
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type == 2) {
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            // Turning this low-pressure dot into a type 2 dot closes the stroke
                            // early. mHasLastDot makes the following low-pressure dots be
                            // discarded.
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    // A type 2 dot re-arms first-dot handling, so the next stroke gets the
                    // pressure floor again.
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        // A type 2 dot starts the auto-score timer and any other dot stops it, so scoring waits
        // for a pause after a stroke ends.
        if (afDot.type == 2) {
            startScoreTiming();
        } else {
            stopScoreTiming();
        }

        Double x = (double) afDot.X;
        Double y = (double) afDot.Y;
        // As handled below, -1 and -3 count as writing on the wrong page, -2 as outside every
        // cell, and any other value is an index into mAreaDataItemModels.
        int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, mAreaDataItemModels, afDot);

        if (markCommentDialog != null) {
            if (markCommentDialog.isShowing()) {
                markCommentDialog.dismiss();
            }
        }

        // Only wrong-page dots raise errorPageIdNumber. Any dot on the page resets it below, so
        // the warning needs consecutive misses.
        if (position == -1 || position == -3) {
            errorPageIdNumber++;
            return;
        }

        errorPageIdNumber = 0;
        if (position == -2) {
            // A dot outside every cell is checked again with a 10-unit margin on each side. The
            // "outside the cell" prompt plays only when it is still off a cell with that margin.
            int around_position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, 10, 10, 10, 10);
            if (around_position == -2 || around_position == -1) {
                playError("写出格了，字要写在格子里");
            }
            return;
        }

        // A cell that already has a score takes no more ink.
        if (!TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore())) {
            playError("请不要在已经写过的田字格进行书写哦");
            return;
        }

        // The raw pen coordinates are copied here, before X and Y are rewritten as cell-local
        // values below.
        AFDot orgDot = new AFDot();
        orgDot.X = afDot.X;
        orgDot.Y = afDot.Y;
        orgDot.type = afDot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(orgDot);

        // Cell bounds are in quarter pen units. For example, raw X 1200 becomes 300, and with
        // top_x 280 the dot lands at local X 20.
        x = x / 4.0;
        y = y / 4.0;

        if (position != -1) {

            afDot.X = new BigDecimal(x - mAreaDataItemModels.get(position).getTop_x()).intValue();
            afDot.Y = new BigDecimal(y - mAreaDataItemModels.get(position).getTop_y()).intValue();

            writingModelAdapter.addDot(afDot, position,
                    (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                    (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y())
            );

            // The offline record keeps page-level quarter-unit coordinates, not the cell-local
            // ones put into afDot.
            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            dealOfflineDataBO.setX(x);
            dealOfflineDataBO.setY(y);

            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> dealOfflineDataBOS = new ArrayList<>();
                dealOfflineDataBOS.add(dealOfflineDataBO);
                listSparseArray.put(position, dealOfflineDataBOS);
            }

            // Moving to a different cell scores the previous one, unless it already has a score
            // result.
            if (writPosition != -1 && position != writPosition) {
                if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postScore(writPosition, true);
                }
            }

            // textNum counts moves between cells, not dots. Returning to an earlier cell counts
            // again.
            if (position != writPosition) {
                textNum = textNum + 1;
            }
            writPosition = position;
            // The write area is sent back in raw pen units, so the quarter-unit bounds are
            // multiplied by 4.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(
                    mAreaDataItemModels.get(position).getTop_x().intValue() * 4
            );
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(
                    mAreaDataItemModels.get(position).getTop_y().intValue() * 4
            );
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(
                    mAreaDataItemModels.get(position).getBottom_x().intValue() * 4
            );
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(
                    mAreaDataItemModels.get(position).getBottom_y().intValue() * 4
            );
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(orgDot);
        }
    }

    @Override
    protected void autoScore() {

        if (writPosition < 0) {
            return;
        }

        // Autoscore only runs for a valid, unscored cell that has buffered dots. Otherwise the
        // request would have nothing to score.
        if (mAreaDataItemModels != null &&
                writPosition < mAreaDataItemModels.size() &&
                mAreaDataItemModels.get(writPosition).getScore_status() != 1
                && listSparseArray.get(writPosition) != null
                && !listSparseArray.get(writPosition).isEmpty()) {
            postSocre(writPosition, false).subscribe(new EmRxJava());
        }
    }

    /**
     * When position is -1, this uses the sparse array's size minus one as the key. An empty buffer
     * gives -1 again and nothing is sent.
     */
    private void postScore(int position, boolean playback) {
        if (position == -1) {
            position = listSparseArray.size() - 1;
        }

        if (position == -1) {
            return;
        }

        if (listSparseArray.size() != 0 && listSparseArray != null && listSparseArray.get(position) != null) {
            postSocre(position, playback).subscribe(new EmRxJava());
        }
    }

    /**
     * Returns a cold Observable, and the request only happens when it is subscribed. finalPostion
     * fixes the index for the callback, because position may be reassigned above.
     */
    private Observable<ScoreModel> postSocre(int position, boolean playback) {

        if (position == -1) {
            position = listSparseArray.size() - 1;
        }
        final int finalPostion = position;
        Log.e("fred", "postSocre: " + position);
        String yq_id = mAreaDataItemModels.get(position).yq_id;
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        if (writingController == null) {
            writingController = new WritingController();
        }
        // The ToyCloud session is started before its result is passed into the score request.
        ToyCloudTools.getToyCloudTools().start();
        return writingController.score(
                yq_id,
                page_id,
                page_type,
                question_id,
                child_question_id,
                category + "",
                log_id + "",
                listSparseArray.get(position),
                ToyCloudTools.getToyCloudTools().getToyResult()
        )
                .doOnNext(scoreModel -> {
                    checkScore(finalPostion, scoreModel);
                }).doOnNext(scoreModel -> {
                });
    }


    private boolean netWorkAlertIsShowing = false;


    int position;
    boolean isClickDrawable;
    PlayBackModel playBackModel;
    boolean isLoadBackPlay = false;

    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();

        if (getActivity() != null) {
            networdAlert = new CentralMessageDialog(getActivity(), builder);
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            networdAlert.setCloseListener(v -> mShowNetworkFailureDialog = true);

            CheckBox checkBox = networdAlert.findViewById(R.id.rb_agreement);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking the box sets mShowNetworkFailureDialog to false, and closing the
                    // dialog sets it back to true.
                    mShowNetworkFailureDialog = !isChecked;
                }
            });

            networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    netWorkAlertIsShowing = false;
                }
            });
        }
    }

    CentralMessageDialog markCommentDialog;

    private void checkScore(int position, ScoreModel scoreModel) {
        // A cell that is already scored is left unchanged, so a duplicate or late response neither
        // overwrites the score nor adds another star.
        if (mAreaDataItemModels.get(position).getScore_status() == 1) {
            return;
        }

        AreaPointModel.AreaDataItemModel model = mAreaDataItemModels.get(position);
        model.setErr_msg(scoreModel.getErr_msg());
        model.setScore_status(1);

        if (scoreModel != null) {
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                mAreaDataItemModels.get(position).setScore("" + scoreModel.getData().getEvaluateScore());
                model.setScore("" + scoreModel.getData().getEvaluateScore());
                // A score of 85 or more earns one star for the page.
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                }
            }
            writingModelAdapter.checkScore(position);
        }
    }

    @Override
    public void setContentList(LetterInfoModel letterInfoModels) {
        this.mLetterInfoModels = letterInfoModels;
    }

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

}
