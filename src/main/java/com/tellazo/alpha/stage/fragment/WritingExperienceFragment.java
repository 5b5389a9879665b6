/*
 * Runs a handwriting practice screen and the dialogs that review its results. Pen dots enter
 * through addDto, are matched to a grid cell, scaled into that cell and drawn by
 * ExperienceAdapter, and are kept per cell in listSparseArray until postSocre sends them for
 * scoring. A tap on a scored cell fetches playback data, which text2Voice turns into an ordered
 * list of spoken texts for showNewMarkCommentDialog. That dialog replays the sample and user
 * strokes, through drawHanler or worker threads that share the standarDrawPositon and
 * userStandDrawPositon cursors, then speaks the comments. load must finish before writing is
 * accepted, and showFeedBack must run before the feedback panel handlers, which depend on the
 * adapter and models it stores.
 */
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
import com.tellazo.alpha.utils.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.tellazo.alpha.activity.VideoPlayActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.graphics.Rect;

/**
 * 评语
 * <p>
 * Feedback panel on the writing-experience screen; state lives in the flags and lists below and is
 * wiped only by clearFeedback().
 */
public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {


    /**
     * Created anew by each showFeedBack call. The continue, comment and comment-confirm handlers
     * call it without a null check, so those buttons depend on showFeedBack having run first.
     */
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private FontQueryControll fontQueryControll;
    /**
     * Created in initView. postSocre recreates it if it is still null, because scoring can be
     * asked for from the exit path too.
     */
    private WritingController writingController = null;
    private LetterInfoModel mLetterInfoModels = null;
    /**
     * Grid adapter for the writing cells. Its item order is the order of mAreaDataItemModels, so
     * an adapter position and a cell index are the same number throughout this class.
     */
    private ExperienceAdapter writingModelAdapter = null;
    /**
     * 识别结果
     */
    private AreaPointModel areaPointModel = null;
    /**
     * OCR过来的保存数据
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    /**
     * 单字
     */
    private int writPosition = -1;
    /**
     * Set from the practice data status in checkPointData; only status 0 allows writing. Until
     * load returns it stays false, so addDto discards every dot that arrives earlier.
     */
    private boolean iswrite;
    /**
     * Stored by setLog_ID and read only by ocrFeedback. The scoring, playback and feedback
     * requests take the log id from areaPointModel instead.
     */
    private int log_id;
    private boolean isOffline;
    /**
     * Filled by loadRange after each load, from the page range request for the current page id.
     */
    private List<Integer> pageRangeModel;

    /**
     * 每个字对应的离线笔迹数据
     */

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Counts how many times writing moved to a different cell. Writing in cell 0, then cell 1,
     * then cell 0 again gives 3, because the count grows on each change of writPosition and not
     * once per distinct cell.
     */
    private int textNum = 0;
    private String playExitVoice;

    /**
     * Number of written but unscored cells that exitCheck sent for scoring; exit finishes the
     * activity once sucessScoreNumber reaches it.
     */
    private int maxNotScoreNumber;
    /**
     * Raised by each score response for the exit requests, success or error alike, so a failed
     * request still lets the exit poll end.
     */
    private int sucessScoreNumber;

    //每回写错位置超过10次，播放错误位置
    private int errorPageIdNumber;

    /**
     * The latest network alert. Each showNetworkFailureDialog call builds a new one and overwrites
     * this reference.
     */
    private CentralMessageDialog networdAlert;
    /**
     * Tags from the most recent getFeedbackTags call, of either kind. The score confirm reads
     * indexes 0 to 3 from it, and the comment confirm matches detail tag ids against it, so each
     * panel must be opened through its own button first.
     */
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    /**
     * Pending score tag choices while the score panel is open. The tag click handlers keep at most
     * one of the four true.
     */
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;
    /**
     * Confirmed score tag choice, set by the score confirm button. Reopening the score panel
     * copies these back into the pending flags, which drops any unconfirmed change.
     */
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    private boolean isClickScoreEnter = false;
    /**
     * Score feedback payload. The score confirm rebuilds it with one object per confirm, and the
     * submit calls send its string form.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * True when the cell already has recorded feedback, set in showFeedBack. It switches the
     * panels to view-only mode: tag clicks are ignored and the continue button only closes the
     * overlay.
     */
    private boolean isFeedback = false;
    /**
     * Tells the close paths that showFeedBack put the summary at index 0 of the playback comments,
     * so they remove that entry again when the overlay closes.
     */
    private boolean isSummaryInserted = false;
    /**
     * Recorded feedback split by opinion_type in showFeedBack: type 1 entries go to the score
     * list, type 2 entries to the comment list.
     */
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();

    //所有带标签的评语的分步
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    /**
     * Last accepted position for the new-pen smoothing in addDto. Low-pressure dots after a stroke
     * are snapped to it.
     */
    private AFDot mLastDot = new AFDot();
    /**
     * True until the first dot of a stroke has been seen; reset when a type 2 dot ends the stroke.
     */
    private boolean mIsFirstDot = true;
    /**
     * Set once a low-pressure dot has been turned into a type 2 dot, so later low-pressure dots in
     * the same run are dropped instead of drawn.
     */
    private boolean mHasLastDot = false;
    private int mPostSubmitTimes = 0;
    /**
     * Any message posted to this handler opens a new network alert, whatever its what or
     * arguments. The no-argument Handler uses the looper of the thread that builds the fragment.
     */
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
        }
    };
    /**
     * Set false while the alert's checkbox is checked and back to true when the alert's close
     * button is pressed.
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * Shared by every replay loop on the main thread. A removeCallbacksAndMessages(null) on it
     * cancels all pending steps of every replay at once, including dots already posted by
     * drawStandStrokesLoop.
     */
    Handler drawHanler = new Handler();

    /**
     * Next index into the sample point list for the replay loops. Setting it to the list size
     * makes any running loop stop at its next step; setting it to 0 restarts the drawing.
     */
    int standarDrawPositon = 0;
    /**
     * Next index into the user point list; it works as a stop or restart switch in the same way as
     * standarDrawPositon.
     */
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    /**
     * True while the comment detail panel is expanded. The replay end steps and restartPlayback do
     * not start speech while it is set.
     */
    boolean showMoreComment = false;
    /**
     * Lets playError show and speak one message; addDto sets it back to true at the first dot of
     * the next stroke.
     */
    private boolean isCanPlay = true;
    /**
     * Set by a type 2 dot or by the wrong-page message, so the next non-type-2 dot can re-arm
     * isCanPlay.
     */
    private boolean isStrokeEnded = false;
    /**
     * Used only by exit, for the poll that waits for pending score responses.
     */
    private Handler handler = new Handler();


    @Override
    protected void initView() {
        // Seven cells per row; the cells come from the practice data and are laid out in that
        // order.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        databing.rvView.setLayoutManager(layoutManager);
        writingModelAdapter = new ExperienceAdapter();
        databing.rvView.setAdapter(writingModelAdapter);
        writingController = new WritingController();
        fontQueryControll = new FontQueryControll();

        // Cell callbacks. Only playBack does anything; the rubber, teacher animation and video
        // error callbacks are left empty.
        writingModelAdapter.setWritingModelInterface(new ExperienceAdapter.WritingModelInterface() {


            @Override
            public void rubberDialog(int position) {

            }

            @Override
            public void playBack(int position) {
                // A cell with score_status 0 is sent for scoring first. Any other status opens the
                // playback dialog, so a cell whose scoring returned no data still opens playback.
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

        // The content area's bottom margin comes from getRealPxHeight. The changed params must be
        // set back on the view for the new margin to be applied.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) databing.lvRvContent.getLayoutParams();
        params.bottomMargin = SystemUiUtils.getRealPxHeight(getContext(), 750, 140);
        databing.lvRvContent.setLayoutParams(params);
        checkConnect();
        // Waits 200 ms so totalView has been laid out and has a width. For example, a 1200 px wide
        // totalView makes the background 800 px wide, and only then is it made visible.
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
        // Fetches practice data, stores it, filters the cells and shows the grid. loadRange is in
        // the second doOnNext because it reads areaPointModel, which the first doOnNext has just
        // set.
        writingController.newUserPracticeData(6).doOnNext(model -> {
            areaPointModel = (AreaPointModel) model.getData();
            checkPointData((AreaPointModel) model.getData());
            // The letter details request is subscribed for its side effects only; its result is
            // not used here.
            fontQueryControll.letterDetail(areaPointModel.letter_id, 6)
                    .doOnNext(model1 -> {

                    }).subscribe(new EmRxJava());
            databing.totalView.setVisibility(View.VISIBLE);

        }).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {
            @Override
            public void accept(BaseModel<AreaPointModel> model) throws Throwable {
                // Runs only after the first doOnNext has stored areaPointModel, since the page id
                // comes from it.
                loadRange();
            }
        }).subscribe(new EmRxJava());

    }

    private void loadRange() {
        // The page id is sent as a string, built by concatenating it with an empty string.
        writingController.pageRange(6, "" + areaPointModel.getData().getPage_id())
                .doOnNext(pageRangeModel -> {
                    WritingExperienceFragment.this.pageRangeModel = pageRangeModel;
                }).subscribe(new EmRxJava());
    }

    private void checkPointData(AreaPointModel areaPointModel) {
        // Writing is accepted only when the status is 0; any other status makes addDto return at
        // once.
        iswrite = areaPointModel.getStatus() == 0;
        // Keeps only the cells whose question_id is 3 or 4. Their index in this filtered list
        // becomes the cell position used by listSparseArray, the adapter and all scoring calls.
        Observable.fromIterable(areaPointModel.getData().getArea_data())
                .filter(areaDataItemModel -> areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4)
                .toList()
                .toObservable()
                .doOnNext(areaDataItemModels -> {
                    // Replaces the cell list as a whole, so earlier cell models and their scores
                    // are gone after a reload.
                    WritingExperienceFragment.this.mAreaDataItemModels = areaDataItemModels;
                }).doOnNext(areaDataItemModels -> {
            // The adapter is given the same list object, so score changes made later by checkScore
            // show up once writingModelAdapter.checkScore refreshes that cell.
            writingModelAdapter.update(mAreaDataItemModels);
        }).subscribe(new EmRxJava());
    }

    @Override
    public void addDto(AFDot afDot) {
        // Before load succeeds, or when the data status is not 0, every dot is dropped, including
        // the stroke-end handling below.
        if (!iswrite) {
            return;
        }

        // errorPageIdNumber counts dots that fell outside every cell. Once it passes 10, the next
        // type 2 dot plays the wrong-page message, resets the count and asks for a score of the
        // cell last written, if any.
        if (errorPageIdNumber > 10 && afDot.type == 2) {
            playError("写错位置了，请在练习册找到正确的页面格子区域内练习。");
            errorPageIdNumber = 0;
            isStrokeEnded = true;
            if (writPosition != -1) {
                postScore(writPosition, true);
            }
            return;
        }

        //新钢笔数据优化
        if (MMKVManager.getIsNewPen()) {
            // First dot of a stroke: its position becomes the reference, and a pressure value at
            // or below 75 is raised to 75 so the stroke start is not drawn faint.
            if (mIsFirstDot) { //首次落点
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                // For example, a first dot with value 40 is sent on with 75, and one with 90 is
                // left as it is.
                if (afDot.getFieldRv1() <= 75) {
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else { //非首次落点
                // Pressure at or below 45 after the first dot. Example run 80, 40, 30, then a type
                // 2 dot at 90: the 40 dot becomes type 2 and ends the drawn stroke, the 30 dot is
                // snapped to the last position and dropped, and the type 2 dot at 90 resets the
                // state.
                if (afDot.getFieldRv1() <= 45) {
                    // After the first low dot has been turned into a stroke end, each following
                    // low dot is moved onto the last position and dropped by the return below, so
                    // it is never drawn or stored.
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
                        return;
                    } else {
                        // The first low dot keeps its own position as the new reference.
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type == 2) {
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            // Turning this dot into type 2 ends the stroke downstream: the
                            // auto-score timer starts and the drawing treats it as a pen lift.
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    // Normal pressure: the position becomes the reference; a real type 2 dot also
                    // resets the state so the next dot counts as a first dot.
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        // A type 2 dot starts the auto-score timer and any other dot stops it, so scoring waits
        // for a pause after a stroke ends. The first dot of the next stroke re-arms the error
        // prompt.
        if (afDot.type == 2) {
            startScoreTiming();
            isStrokeEnded = true;
        } else {
            stopScoreTiming();
            if (isStrokeEnded) {
                isStrokeEnded = false;
                isCanPlay = true;
            }
        }

        // The raw coordinates are copied here because afDot.X and afDot.Y are overwritten with
        // cell-local values further down.
        Double x = (double) afDot.X;
        Double y = (double) afDot.Y;
        // Returns the index of the cell that contains the dot, or a negative code. -1 and -3 count
        // toward the wrong-page counter, and -2 gets a second check with margins.
        int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, mAreaDataItemModels, afDot);

        // Any incoming dot closes an open comment dialog, even a dot that is rejected below.
        if (markCommentDialog != null) {
            if (markCommentDialog.isShowing()) {
                markCommentDialog.dismiss();
            }
        }

        // Only a dot that lands in a real cell, or in the margin case below, resets the wrong-page
        // counter.
        if (position == -1 || position == -3) {
            errorPageIdNumber++;
            return;
        }

        errorPageIdNumber = 0;
        // For -2 the check is repeated with a margin of 10 on each side. Only when the dot is
        // still outside, with -2 or -1, is the out-of-cell message played. The dot is dropped in
        // every case.
        if (position == -2) {
            int around_position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, 10, 10, 10, 10);
            if (around_position == -2 || around_position == -1) {
                playError("写出格了，字要写在格子里");
            }
            return;
        }

        // A cell with a score string is locked; dots there are rejected with a message and are not
        // stored.
        if (!TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore())) {
            playError("请不要在已经写过的田字格进行书写哦");
            return;
        }

        // A copy with raw coordinates and type is made before the scaling below changes afDot, and
        // it is added to the list from getmOrgDotList.
        AFDot orgDot = new AFDot();
        orgDot.X = afDot.X;
        orgDot.Y = afDot.Y;
        orgDot.type = afDot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(orgDot);

        // Raw pen units are four times the cell coordinates. For example, a raw X of 4000 becomes
        // 1000; with a cell top_x of 980 the dot is drawn 20 units from the cell's left edge.
        x = x / 4.0;
        y = y / 4.0;

        if (position != -1) {

            // BigDecimal.intValue drops the fraction, so a local X of 20.75 becomes 20.
            afDot.X = new BigDecimal(x - mAreaDataItemModels.get(position).getTop_x()).intValue();
            afDot.Y = new BigDecimal(y - mAreaDataItemModels.get(position).getTop_y()).intValue();

            // The cell size in the same units is passed along so the adapter can fit the dot into
            // the cell view.
            writingModelAdapter.addDot(afDot, position,
                    (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                    (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y())
            );

            // The stored record is built from the cell-local dot, then its x and y are set back to
            // the scaled page coordinates, so the score request receives page coordinates.
            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            dealOfflineDataBO.setX(x);
            dealOfflineDataBO.setY(y);

            // Dots collect per cell index in listSparseArray; the first dot in a cell creates its
            // list. resetClear is where these lists are emptied.
            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> dealOfflineDataBOS = new ArrayList<>();
                dealOfflineDataBOS.add(dealOfflineDataBO);
                listSparseArray.put(position, dealOfflineDataBOS);
            }

            // Moving to another cell asks for a score of the cell just left, unless that cell is
            // already scored. This is how a finished character gets scored without waiting for the
            // timer.
            if (writPosition != -1 && position != writPosition) {
                if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postScore(writPosition, true);
                }
            }

            // Counted before writPosition is updated, so it grows only on a change of cell.
            if (position != writPosition) {
                textNum = textNum + 1;
            }
            writPosition = position;
            // The write area is given in raw pen units, so the cell bounds are multiplied by 4
            // again. For example, top_x 980 becomes a left edge of 3920.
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
            // The same raw copy is also added to the list returned by getOrgDotList.
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(orgDot);
        }
    }

    @Override
    protected void autoScore() {

        // Nothing has been written yet, so there is no cell to score.
        if (writPosition < 0) {
            return;
        }

        // Scores only when the cell list exists, the index is in range, the cell is unscored and
        // has stored dots, so an empty or already scored cell is never sent.
        if (mAreaDataItemModels != null &&
                writPosition < mAreaDataItemModels.size() &&
                mAreaDataItemModels.get(writPosition).getScore_status() != 1
                && listSparseArray.get(writPosition) != null
                && !listSparseArray.get(writPosition).isEmpty()) {
            // The playback flag is false here; the timer path differs from the tap path only in
            // that flag.
            postSocre(writPosition, false).subscribe(new EmRxJava());
        }
    }

    private void postScore(int position, boolean playback) {
        // -1 is changed to size() - 1 of listSparseArray. With three cells holding dots, that
        // gives index 2, whichever keys those cells have.
        if (position == -1) {
            position = listSparseArray.size() - 1;
        }

        if (position == -1) {
            return;
        }

        // A request is only sent when dots were stored for that cell; a cell with no dots is
        // skipped without a message.
        if (listSparseArray.size() != 0 && listSparseArray != null && listSparseArray.get(position) != null) {
            postSocre(position, playback).subscribe(new EmRxJava());
        }
    }

    private Observable<ScoreModel> postSocre(int position, boolean playback) {

        // The same -1 fallback as in postScore, for callers that come in directly.
        if (position == -1) {
            position = listSparseArray.size() - 1;
        }
        final int finalPostion = position;
        Log.e("fred", "postSocre: " + position);
        // Every request field except the log id and category comes from the cell; those two come
        // from the practice data.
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
        // Started before the request is built, since its result is passed in as the last argument.
        ToyCloudTools.getToyCloudTools().start();
        // The Observable is returned unsubscribed. Nothing is sent until the caller subscribes,
        // and toComp relies on that to chain the final submit behind the score.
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
                    // finalPostion holds the index after the -1 fallback, so checkScore updates
                    // the same cell that was sent.
                    checkScore(finalPostion, scoreModel);
                }).doOnNext(scoreModel -> {
                });
    }


    /**
     * Set when the alert is shown and cleared by its dismiss listener.
     */
    private boolean netWorkAlertIsShowing = false;


    /**
     * Cell index handed to showFeedBack; the feedback submit handlers read the question ids from
     * this cell, not from writPosition.
     */
    int position;
    boolean isClickDrawable;
    /**
     * Playback data for the open feedback overlay. showFeedBack may have put the summary in front
     * of its comment list.
     */
    PlayBackModel playBackModel;
    /**
     * Set once playback data has arrived. The dialog builders and replays return early until then,
     * and nothing shown here clears it again.
     */
    boolean isLoadBackPlay = false;

    private void showNetworkFailureDialog() {
        // Builds a new dialog each time. It cannot be cancelled by the back key or by a touch
        // outside, so the confirm or close button must be used.
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();

        // Without an attached activity nothing is shown and the showing flag stays as it was.
        if (getActivity() != null) {
            networdAlert = new CentralMessageDialog(getActivity(), builder);
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            // Closing through the close button re-enables the alert even if the checkbox was
            // checked.
            networdAlert.setCloseListener(v -> mShowNetworkFailureDialog = true);

            // The checkbox value is inverted: checked stores false, unchecked stores true.
            CheckBox checkBox = networdAlert.findViewById(R.id.rb_agreement);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mShowNetworkFailureDialog = !isChecked;
                }
            });

            networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissal by any route clears the showing flag.
                    netWorkAlertIsShowing = false;
                }
            });
        }
    }

    /**
     * The playback dialog currently built. addDto dismisses it on new writing, and the feedback
     * close paths show it again after hide().
     */
    CentralMessageDialog markCommentDialog;

    private void checkScore(int position, ScoreModel scoreModel) {
        // A cell already marked scored ignores later responses, so a timer request and a
        // cell-switch request for the same cell apply only the first result.
        if (mAreaDataItemModels.get(position).getScore_status() == 1) {
            return;
        }

        // The cell is marked scored before the data is checked. A response with no data still sets
        // status 1 and keeps the score empty, so the cell can be written in again but a tap opens
        // playback instead of scoring.
        AreaPointModel.AreaDataItemModel model = mAreaDataItemModels.get(position);
        model.setErr_msg(scoreModel.getErr_msg());
        model.setScore_status(1);

        if (scoreModel != null) {
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                // The score is kept as a string; addDto treats any non-empty string as a finished
                // cell.
                mAreaDataItemModels.get(position).setScore("" + scoreModel.getData().getEvaluateScore());
                model.setScore("" + scoreModel.getData().getEvaluateScore());
                // A score of 85 adds one star and 84 does not.
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                }
            }
            // Redraws just this cell so the new score shows.
            writingModelAdapter.checkScore(position);
        }
    }

    @Override
    public void setContentList(LetterInfoModel letterInfoModels) {
        this.mLetterInfoModels = letterInfoModels;
    }

    @Override
    public void setLog_ID(int log_ID) {
        // Kept for ocrFeedback only.
        this.log_id = log_ID;
    }

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }


    // Sets the click listeners for the score, comment and close controls of the feedback panel.
    @Override
    protected void onClick() {
        // Continue or commit button. In view-only mode it just closes the overlay. Otherwise it
        // submits whatever is shown, or shows the score-only tip first.
        databing.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded feedback cannot be changed, so nothing is submitted; the hidden
                // playback dialog is shown again.
                if (isFeedback) {
                    markCommentDialog.show();
                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    // Only the head entry is removed, and only when the summary was put there and
                    // the list is non-empty. That keeps remove(0) from throwing on an empty list.
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    // A score with no comment shows the tip panel and returns without closing, so
                    // the user can confirm the score alone or go back and add a comment.
                    if (databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult3Tv.getVisibility() == View.GONE
                            && databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
                            // Score and comment are sent in one commitFeedbackAll call, with the
                            // score JSON and the adapter's comment JSON.
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    // getComment can throw JSONException; the error is printed and
                                    // nothing is sent.
                                    writingController.commitFeedbackAll(
                                            2,
                                            1,
                                            2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(),
                                            jsonArray.toString(),
                                            feedbackCommentAdapter.getComment().toString()
                                    ).doOnNext(model -> {

                                    }).subscribe(new EmRxJava<>());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Score only: commitFeedback with the second argument 1 and the score
                            // JSON.
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                writingController.commitFeedback(
                                        2,
                                        1,
                                        areaPointModel.getLog_id(),
                                        mAreaDataItemModels.get(position).getQuestion_id(),
                                        mAreaDataItemModels.get(position).getChild_question_id(),
                                        jsonArray.toString()
                                ).doOnNext(model -> {

                                }).subscribe(new EmRxJava<>());
                            }

                            // Comment only: commitFeedback with the second argument 2 and the
                            // comment JSON.
                            if (databing.feedbackScoreResultTv.getVisibility() == View.GONE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedback(
                                            2,
                                            2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(),
                                            feedbackCommentAdapter.getComment().toString()
                                    ).doOnNext(model -> {

                                    }).subscribe(new EmRxJava<>());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The success toast is shown as soon as the requests are started,
                            // before any response arrives.
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_success_toast_layout, null));
                        }

                        // This closing sequence runs whether or not anything was submitted. It
                        // shows the dialog, hides the feedback overlay, clears the stored feedback
                        // flag, and drops the first entry of the playback comments if the
                        // summary was put there.
                        markCommentDialog.show();
                        databing.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }

            }
        });

        databing.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View-only mode: the score tags are fetched and the one whose name equals the
                // first recorded score tag is highlighted.
                if (isFeedback) {
                    // Tags are fetched again on every open. The panel is switched only when the
                    // response arrives, so a failed request leaves the main panel in place.
                    writingController.getFeedbackTags(1).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackScoreRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCheckScoreBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCheckScoreBackIm.setVisibility(View.VISIBLE);
                        }
                        // feedbackScore now holds the score tags, which the score confirm reads by
                        // index.
                        feedbackScore = model.getData();
                        for (int i = 0; i < model.getData().size(); i++) {
                            switch (i) {
                                case 0:
                                    databing.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                    // Only the first recorded score tag is compared, and only
                                    // against tags 0 to 3; any further tags have no view.
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                                case 1:
                                    databing.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                                case 2:
                                    databing.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                                case 3:
                                    databing.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                            }
                        }

                    }).subscribe(new EmRxJava<>());
                } else {
                    writingController.getFeedbackTags(1).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackScoreRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackScoreBackIm.getVisibility() == View.GONE) {
                            databing.feedBackScoreBackIm.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackScoreEnterIm.getVisibility() == View.GONE) {
                            databing.feedBackScoreEnterIm.setVisibility(View.VISIBLE);
                        }

                        feedbackScore = model.getData();

                        // Unconfirmed choices are discarded: the pending flags are reset from the
                        // confirmed ones. For example, confirming tag 2, then picking tag 3 and
                        // going back, shows tag 2 again on the next open.
                        isSelectScoreTag1 = isSelectScoreTag1Enter;
                        isSelectScoreTag2 = isSelectScoreTag2Enter;
                        isSelectScoreTag3 = isSelectScoreTag3Enter;
                        isSelectScoreTag4 = isSelectScoreTag4Enter;

                        // All four tags are cleared first, so only the confirmed one ends up
                        // highlighted.
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        // Only indexes 0 to 3 have views; if fewer than four tags arrive, the
                        // remaining views keep their old text.
                        for (int i = 0; i < model.getData().size(); i++) {
                            switch (i) {
                                case 0:
                                    databing.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag1Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 1:
                                    databing.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag2Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 2:
                                    databing.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag3Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 3:
                                    databing.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag4Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                    }
                                    break;
                            }
                        }

                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Back from the editable score panel: the main panel returns and the continue icon is
        // refreshed, because a confirmed score may have changed it.
        databing.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });

        // Back in view-only mode; the icon is not refreshed since nothing can change.
        databing.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });

        //评分进入
        databing.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no tag selected shows a hint toast and keeps the panel open.
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_score_unselect_enter_toast_layout, null));
                } else {
                    // The flag is set here and cleared by clearFeedback.
                    isClickScoreEnter = true;

                    // The main panel is hidden while the score panel is open, so this branch is
                    // the normal path for a confirm.
                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        if (isSelectScoreTag1 || isSelectScoreTag2 || isSelectScoreTag3 || isSelectScoreTag4) {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            // The payload is started from scratch so that it carries only the tag
                            // confirmed now.
                            jsonArray = new JSONArray();
                            if (isSelectScoreTag1) {
                                // The shown text and the payload come from feedbackScore by index,
                                // which is the score tag list fetched when this panel was opened.
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                    jsonObject.put("content", feedbackScore.get(0).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The entry is appended to jsonArray, which is emptied on each
                                // confirm, so the score payload holds only the latest choice.
                                jsonArray.put(jsonObject);

                            }
                            if (isSelectScoreTag2) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = true;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(1).getId()));
                                    jsonObject.put("content", feedbackScore.get(1).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);

                            }
                            if (isSelectScoreTag3) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(2).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = true;
                                isSelectScoreTag4Enter = false;
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(2).getId()));
                                    jsonObject.put("content", feedbackScore.get(2).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);

                            }
                            if (isSelectScoreTag4) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(3).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = true;
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                    jsonObject.put("content", feedbackScore.get(3).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);

                            }
                        } else {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackScoreResultTv.setVisibility(View.GONE);
                        }
                        // The icon changes to commit now that a score result is shown.
                        changeFeedBackContinuedPracticeIm();
                    }

                    // The score panel closes whether or not the main panel had to be shown.
                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }

                }
            }
        });

        databing.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View-only mode: the adapter gets the comment tags and the recorded comments,
                // with feedbackCheckModelNew holding the entries and their companions.
                if (isFeedback) {
                    writingController.getFeedbackTags(2).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                            databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCheckCommentBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCheckCommentBackIm.setVisibility(View.VISIBLE);
                        }

                        // From here on feedbackScore holds comment tags; the comment confirm
                        // matches detail tag ids against them.
                        feedbackScore = model.getData();

                        // Tags are given before the recorded comments in this mode.
                        feedbackCommentAdapter.updateTags(model.getData());
                        feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);

                        feedbackCommentAdapter.notifyDataSetChanged();
                    }).subscribe(new EmRxJava<>());
                } else {
                    // Editable mode: both the confirm and back buttons are shown, and the adapter
                    // gets the playback comments.
                    writingController.getFeedbackTags(2).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                            databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                            databing.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCommentBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                        }

                        // This replaces the score tags in feedbackScore, so opening the score
                        // panel again fetches them anew.
                        feedbackScore = model.getData();

                        // The comment list may start with the summary entry that showFeedBack put
                        // in.
                        feedbackCommentAdapter.updateComments(playBackModel.getComments());
                        feedbackCommentAdapter.updateTags(model.getData());

                        feedbackCommentAdapter.notifyDataSetChanged();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Back from the view-only comment panel, with no icon refresh.
        databing.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        // Back from the editable panel refreshes the icon, since confirmed comments may have
        // changed it.
        databing.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        // Confirms comment choices and puts up to three of them, plus an ellipsis label, on the
        // main panel.
        databing.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No detail chosen, or the adapter reporting an open choice, shows a hint toast
                // and leaves the panel open.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null));
                } else {
                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
                        } else {
                            //retain previous status
                            feedbackCommentAdapter.keepEnterStatus();
                            // The three result labels are hidden first so a new confirm does not
                            // leave labels from an earlier one.
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            // Only the first three details are shown; the ellipsis label below
                            // covers any further ones.
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                if (i > 2) {
                                    break;
                                }
                                // The first detail goes into the first label only if its tag id is
                                // among the fetched comment tags.
                                if (i == 0) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                            databing.feedbackCommentResult1Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                        }
                                    }

                                }
                                // Second detail. When it or the first one has tag id 7, which
                                // changeCommentStatus names "写意见", its row depends on measured
                                // widths, so that check is posted to run after layout.
                                if (i == 1) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // Example: the comment button is 400 px wide and the
                                            // first label 250 px. 250 is more than half of 400, so
                                            // the second detail goes to the third label instead of
                                            // sharing the row.
                                            if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                int finalI = i;
                                                databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Measured after layout by post; read earlier, the
                                                        // widths would still be those of the previous
                                                        // layout.
                                                        if (databing.feedbackCommentResult1Tv.getWidth() > (databing.feedbackCommentTv.getWidth() / 2)) {
                                                            databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        } else {
                                                            databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        }
                                                    }
                                                });
                                            } else if (feedbackCommentAdapter.getCommentDetail().get(i).getTag_id() == 7) {
                                                // The second detail is shown in the second label at
                                                // once and moved to the third label if that label
                                                // turns out wider than half the button.
                                                databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                                int finalI = i;
                                                databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A second label wider than half the button is
                                                        // hidden and its text moved down, so an over-wide
                                                        // second row never stays next to the first.
                                                        if (databing.feedbackCommentResult2Tv.getWidth() > (databing.feedbackCommentTv.getWidth() / 2)) {
                                                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                            databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        } else {
                                                            databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Neither of the first two details has tag id 7, so
                                                // the second one goes into the second label with no
                                                // width check.
                                                databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }
                                // The third detail fills the third label only if it is hidden at
                                // this moment. A posted width check for the second detail may
                                // later write its own text into the same label.
                                if (i == 2) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // The third label was hidden before this loop, so this
                                            // check only skips the third detail if some earlier
                                            // step in the same pass had shown it.
                                            if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Posted after the width checks above, so it sees where they put the
                        // second detail. More than three details, or three where the second moved
                        // to the third label, shows the ellipsis label.
                        databing.feedbackCommentResult2Tv.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: four details always show the ellipsis; three show it
                                // only when the second label is hidden and the third visible.
                                if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else if (feedbackCommentAdapter.getCommentDetail().size() == 3 && isShowPointPointPoint()) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
                                }
                            }
                        });

                        // The icon switches to commit when a score or comment result is now
                        // visible.
                        changeFeedBackContinuedPracticeIm();
                    }

                    if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tag 1 of the single-choice score tags. The next three handlers follow the same rules for
        // their own tag.
        databing.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View-only mode ignores tag clicks.
                if (isFeedback) {
                    return;
                } else {
                    // With nothing selected, the tapped tag is selected. Tapping the selected tag
                    // clears it, and tapping another tag moves the selection. For example, with
                    // tag 3 selected, a tap here selects tag 1 and clears tag 3.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag2 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }

            }
        });

        // Same toggle rules for tag 2: select when none is selected, clear when tag 2 is the one
        // selected, or move the selection from tags 1, 3 or 4.
        databing.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag2 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }
            }
        });

        // Same toggle rules for tag 3: select it, clear it, or move the selection to it from
        // another single selected tag.
        databing.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag3 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }
            }
        });

        // Same toggle rules for tag 4; the branches only cover states with at most one tag
        // selected, which the four handlers keep.
        databing.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    }
                }
            }
        });

        // The close button shuts the whole overlay from the main panel, but from a score or
        // comment panel it only returns to the main panel.
        databing.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the main panel, closing shows the hidden playback dialog again and removes
                // any summary entry that showFeedBack put in.
                if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();
                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                }
                // From the score panel the main panel comes back, and in editable mode the
                // continue icon is refreshed too.
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
                // Same for the comment panel.
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Closes only the score-only tip and stays on the main panel.
        databing.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        // Confirms sending just the score: the score feedback is submitted and the overlay closes
        // the same way as the continue button.
        databing.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a visible score nothing is sent and no toast is shown, but the overlay
                // still closes below.
                if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        writingController.commitFeedback(
                                2,
                                1,
                                areaPointModel.getLog_id(),
                                mAreaDataItemModels.get(position).getQuestion_id(),
                                mAreaDataItemModels.get(position).getChild_question_id(),
                                jsonArray.toString()
                        ).doOnNext(model -> {

                        }).subscribe(new EmRxJava<>());
                    }
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_success_toast_layout, null));
                }
                // Brings back the playback dialog that was hidden when the feedback overlay
                // opened.
                markCommentDialog.show();
                databing.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        // From the tip, goes to the editable comment panel so a comment can be added before
        // sending.
        databing.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is hidden only once the tag response arrives, so a failed request leaves
                // the tip open.
                writingController.getFeedbackTags(2).doOnNext(model -> {
                    if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackMainRl.setVisibility(View.GONE);
                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                        databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                    }
                    if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                    }
                    if (databing.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                        databing.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                    }
                    if (databing.feedBackCommentBackIm.getVisibility() == View.GONE) {
                        databing.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                    }

                    // feedbackScore now holds the comment tags, which the comment confirm expects.
                    feedbackScore = model.getData();

                    // Comments are given before tags here, in the same order as the editable
                    // branch of the comment button.
                    feedbackCommentAdapter.updateComments(playBackModel.getComments());
                    feedbackCommentAdapter.updateTags(model.getData());

                    feedbackCommentAdapter.notifyDataSetChanged();
                }).subscribe(new EmRxJava<>());
            }
        });
    }

    /**
     * Picks the continue icon. If the score label and the first two comment labels are all hidden,
     * the continue image is shown, otherwise the commit image; the third comment label is not
     * checked.
     */
    public void changeFeedBackContinuedPracticeIm(){
        if (databing.feedbackScoreResultTv.getVisibility() == View.GONE &&
                databing.feedbackCommentResult1Tv.getVisibility() == View.GONE && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE){
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    /**
     * Fetches playback data for a scored cell and opens the comment dialog for it.
     */
    private void playback(int position,AreaPointModel.AreaDataItemModel areaDataItemModel) {
        String test_word = areaDataItemModel.test_word;
        int page_id = areaDataItemModel.getPage_id();
        int page_type = areaDataItemModel.getPage_type();
        int question_id = areaDataItemModel.getQuestion_id();
        int child_question_id = areaDataItemModel.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        // On success the loading dialog is closed by showNewMarkCommentDialog; on error the first
        // doOnError closes it.
        showLoadingDialog();
        // Bound to the fragment's lifecycle, so a response that comes after the fragment is gone
        // does not build a dialog.
        writingController
                .playback(test_word, page_id, page_type, question_id, child_question_id, "" + category, "" + log_id)
                .compose(this.bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .doOnError(throwable -> {
                    // The error toast is in a second doOnError and runs after this one.
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> {
                    ToastUtils.toastMessage("未找到回放数据");
                })
                .subscribe(new EmRxJava());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel){
        // Set before text2Voice, because the dialog builder returns early while this flag is
        // false.
        isLoadBackPlay = true;
        text2Voice(position,playBackModel);
    }
    /**
     * Turns the playback data into the ordered spoken texts the dialog shows and reads.
     */
    private void text2Voice(int position, PlayBackModel playBackModel){
        List<PlayBackText2VoiceBO> text2VoiceBOList = new ArrayList<>();
        // With no comments, only the summary is read, as a single entry at position 0.
        if (!playBackModel.getComments().isEmpty()) {
            // A single comment that repeats the summary is read out on its own
            if (playBackModel.getComments().size() == 1
                    && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())){
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments()
                        .get(0).getType_name()).position(0).build());
            }else {
                // Position 0 is the summary and position 1 is the title that checkCommentTitle
                // derives from the score. Comments start at 2, so three comments give five entries
                // numbered 0 to 4.
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                // The dialog shows entry 1 as its improvement heading, which is why the title is
                // kept at this position.
                String title = checkCommentTitle(playBackModel.getScore());
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(1).text(title).build());
                // Comment positions start right after the title and keep the order of the comment
                // list.
                int index = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    text2VoiceBOList.add(PlayBackText2VoiceBO
                            .builder().text(comment.getSummary()).baseText(comment.getType_name()).position(index)
                            .score(TextUtils.isEmpty(comment.getScore()) ? 0D : Double.valueOf(comment.getScore())).build());
                    // An empty comment score is stored as 0; otherwise the string is parsed with
                    // Double.valueOf.
                    index++;
                }
            }

        } else {
            // The base text is empty, so no title or button is made for this entry in the dialog.
            text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }

        // Sorting by position happens in the dialog, so the order here does not have to be final.
        showNewMarkCommentDialog(position,playBackModel,text2VoiceBOList);
    }



    /**
     * Returns false as soon as one comment has the same summary text as the playback; an empty
     * comment list returns true.
     */
    public boolean checkSummary(PlayBackModel playBackModel) {
        for (int i = 0; i < playBackModel.getComments().size(); i++){
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())){
                return false;
            }
        }
        return true;

    }

    /**
     * Opens the feedback overlay for one cell, either editable or, when feedback is already
     * recorded, view-only.
     */
    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels,AreaPointModel areaPointModel,
                             PlayBackModel playBackModel,int position,List<FeedbackCheckModel> feedbackCheckModel) {
        // Calls while the overlay is already open are ignored, so its state is set up once per
        // opening.
        if (databing.feedbackBackgroundRl.getVisibility() == View.GONE) {
            databing.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            databing.feedbackMainRl.setVisibility(View.VISIBLE);
            // The stored feedback flag is set while the overlay is open and cleared by every close
            // path.
            MMKVManager.setFeedback(true);
            // The models below are replaced, and all panel state is reset before the new data is
            // applied.
            clearFeedback();

            // The dialog's cell list, practice data and position are stored so the submit handlers
            // use the same cell as the dialog.
            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // Put the summary in front of the comments when no comment repeats it
            isSummaryInserted = checkSummary(playBackModel);
            if (isSummaryInserted){
                // The summary is put at index 0 of the playback model's own comment list. That
                // list is shared with the dialog, which is why each close path removes that entry
                // again.
                PlayBackModel.PlayBackComment playBackComment = new PlayBackModel.PlayBackComment();
                playBackComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0,playBackComment);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            databing.feedbackCommentRy.setLayoutManager(linearLayoutManager);
            // A new adapter per opening, so no choices from an earlier opening remain.
            feedbackCommentAdapter = new FeedbackCommentAdapter(getContext(),null);
            databing.feedbackCommentRy.setAdapter(feedbackCommentAdapter);

            clearFeedback();

            // Recorded feedback switches on view-only mode and the hint that feedback was already
            // given.
            if (feedbackCheckModel != null && feedbackCheckModel.size() != 0){
                isFeedback = true;
                databing.feedBackAgainTipTv.setVisibility(View.VISIBLE);

                // Score entries, with opinion_type 1, are collected first, then comment entries
                // with opinion_type 2; any other type is ignored.
                for (int i = 0; i < feedbackCheckModel.size(); i++){
                    if (feedbackCheckModel.get(i).getOpinion_type() == 1){
                        this.feedbackCheckModelScore.add(feedbackCheckModel.get(i));
                    }
                }
                // Shows the recorded score on the main panel before the comment labels are filled.
                changeScoreStatus(feedbackCheckModelScore);

                // Collected into the list that clearFeedback has just replaced, so it holds only
                // this cell's comments.
                for (int i = 0; i < feedbackCheckModel.size(); i++){
                    if (feedbackCheckModel.get(i).getOpinion_type() == 2){
                        this.feedbackCheckModelComment.add(feedbackCheckModel.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }



        }
    }

    /**
     * Each type 1 entry sets the score label, so with several entries the last one's tag name
     * stays shown.
     */
    public void changeScoreStatus(List<FeedbackCheckModel> mList) {
        for (int i = 0; i < mList.size(); i++){
            if (mList.get(i).getOpinion_type() == 1){
                databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                databing.feedbackScoreResultTv.setText(mList.get(i).getTag_name());
            }
        }
    }

    /**
     * 根据评语修改评语的反馈
     */
    public void changeCommentStatus(final List<FeedbackCheckModel> feedbackCheckModels){
        // The recorded entries are copied first so the companions can be inserted among them.
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModels.get(i));
        }
        //填充一条“写意见”的数据
        int insertedCount = 0;
        // Each entry that has content and an item id other than 7 gets a companion with item id 7
        // and the name "写意见", holding the written text.
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            // The content is tested against the empty string twice; an entry with empty content
            // gets no companion.
            if (!feedbackCheckModels.get(i).getContent().equals("")&&!feedbackCheckModels.get(i).getContent().isEmpty()&&feedbackCheckModels.get(i).getScore_feedback_item_id()!=7){
                // The companion copies every field of its source except the item id and tag name.
                FeedbackCheckModel feedbackCheckModel = new FeedbackCheckModel();
                feedbackCheckModel.setId(feedbackCheckModels.get(i).getId());
                feedbackCheckModel.setScore_feedback_id(feedbackCheckModels.get(i).getScore_feedback_id());
                feedbackCheckModel.setOpinion_type(feedbackCheckModels.get(i).getOpinion_type());
                feedbackCheckModel.setScore_feedback_item_id(7);
                feedbackCheckModel.setExtra_tag_id(feedbackCheckModels.get(i).getExtra_tag_id());
                feedbackCheckModel.setContent(feedbackCheckModels.get(i).getContent());
                feedbackCheckModel.setScore_comment(feedbackCheckModels.get(i).getScore_comment());
                feedbackCheckModel.setCreate_time(feedbackCheckModels.get(i).getCreate_time());
                feedbackCheckModel.setUpdate_time(feedbackCheckModels.get(i).getUpdate_time());
                feedbackCheckModel.setOpinion_type_text(feedbackCheckModels.get(i).getOpinion_type_text());
                feedbackCheckModel.setTag_name("写意见");
                feedbackCheckModel.setTag_extra_name(feedbackCheckModels.get(i).getTag_extra_name());
                // The insert position counts the entries already inserted, so each companion lands
                // right after its own step in the grown list.
                feedbackCheckModelNew.add(i + 1 + insertedCount, feedbackCheckModel);
                insertedCount++;
            }
        }
        // Fills the three comment labels from the first three entries of the grown list, with
        // numbers: entries about the same playback comment share one number.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type()==2){
                //改变按钮的样式为选中
                ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                //控制评语标签的显示
                if (i > 2) break;
                // The first entry is shown as "1." only if a playback comment's summary equals its
                // score_comment. A companion shows its written content, any other entry its tag
                // name.
                if (i == 0) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                            else
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                        }
                    }
                }
                // Second entry. With the same score_comment as the first it is numbered i, giving
                // "1."; otherwise it is numbered i + 1, giving "2.". Width checks decide between
                // the second and third labels as in the comment confirm.
                if (i == 1) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        final int finalI = i;
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                          // Example: entry A and its companion A' come from the same comment, so
                          // A' is shown as "1." next to A.
                          if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                             // After a companion in the first row, the row is chosen once the
                             // first label has been measured: wider than half the comment button
                             // sends this entry to the third label.
                             if(feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // The width is read inside post, after layout; an earlier
                                         // read would see the widths before the new text.
                                         if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                        else
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                         } else {
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                         if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                         else
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                     }
                                 });
                             }else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                 if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                 else
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.GONE);
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                             if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                             else
                                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                         }else {
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                         if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                         else
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                     }
                                 });
                             } else {
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                 if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                 else
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                             }
                          } else {
                            //原来是item_id==7的评语的时候,同时还可以进行类型的判断
                            if(feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        } else {
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                    }
                                });
                            }else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.GONE);
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }else {
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                    }
                                });
                            }else {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                } else {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            }
                          }
                        }
                    }
                }

                // Third entry, shown only if the third label is still hidden when this runs.
                if (i == 2){
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            // This first test compares against the previous entry in
                            // feedbackCheckModelNew and the entry two back in the list passed in;
                            // a match numbers it i - 1, giving "1.".
                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModels.get(i - 2).getScore_comment())) {
                                if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i - 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                    else
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i - 1+ "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            }else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) ){
                                // When the two entries before it share a comment but this one does
                                // not, it is numbered i, giving "2.".
                                if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                    else
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            } else if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                else
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                            }
                        }
                    }
                }
            }
        }
        // All type 2 entries, companions included, are counted for the ellipsis decision.
        int persent = 0;
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2)
                persent++;
        }
        // Example: two comments, each with a companion, give a count of 4, which is more than 3,
        // so the ellipsis label is shown.
        final int finalNum = persent;
        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                if (finalNum > 3)
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                else if (finalNum == 3 && isShowPointPointPoint())
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                else
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.GONE);
            }
        });

    }

    //判断是否显示反馈建议过多的按钮
    public boolean isShowPointPointPoint(){
        // True when the second label is hidden and the third visible, meaning the second item
        // moved down and the third had no room left.
        if (databing.feedbackCommentResult2Tv.getVisibility() == View.GONE&&
                databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE){
            return true;
        }else {
            return false;
        }
    }



    /**
     * Resets the feedback overlay to its first state: choices, labels, buttons and lists.
     */
    public void clearFeedback(){
        isFeedback = false;

        isSelectScoreTag1 = false;
        isSelectScoreTag2 = false;
        isSelectScoreTag3 = false;
        isSelectScoreTag4 = false;

        isSelectScoreTag1Enter = false;
        isSelectScoreTag2Enter = false;
        isSelectScoreTag3Enter = false;
        isSelectScoreTag4Enter = false;
        isClickScoreEnter = false;

        // All four score tags go back to the unselected look and the continue icon to its first
        // image.
        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);

        // The score and comment labels, including the ellipsis label, are hidden so no old result
        // stays visible.
        databing.feedbackScoreResultTv.setVisibility(View.GONE);
        databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult4Tv.setVisibility(View.GONE);

        databing.feedBackAgainTipTv.setVisibility(View.GONE);

        databing.feedBackScoreEnterIm.setVisibility(View.GONE);
        databing.feedBackScoreBackIm.setVisibility(View.GONE);
        databing.feedBackCheckScoreBackIm.setVisibility(View.GONE);
        databing.feedBackCommentEnterIm.setVisibility(View.GONE);
        databing.feedBackCommentBackIm.setVisibility(View.GONE);
        databing.feedBackCheckCommentBackIm.setVisibility(View.GONE);

        // clear() empties the list object last stored in feedbackScore, which is the data list of
        // the last tag response; a new list is then assigned.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray= new JSONArray();
        // New lists are assigned instead of clearing the old ones, so a reference handed out
        // earlier keeps its old contents.
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }

    /**
     * Builds the older comment dialog: strokes replay side by side, the comments are spoken, and
     * tapping a comment redraws both strokes and plays its part.
     */
    private void showMarkCommentDialog(int position, PlayBackModel model, List<PlayBackText2VoiceBO> backText2VoiceBOS) {
        // The loading dialog from playback is closed even when this returns early.
        dismmisLoadingDialog();

        isClickDrawable = false;

        // An open dialog is left as it is instead of stacking a second one.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Without playback data nothing is built.
        if(!isLoadBackPlay){
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorted by position so the summary, title and comments come in that order.
        Collections.sort(backText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder message = DialogBuilder.builder()
                .layoutId(R.layout.dialog_error_show_writing)
                .bgResId(R.drawable.shape_transparent)
                .build();
        // A new dialog object each time. markCommentDialog now points to it, so addDto and the
        // feedback close paths act on this one.
        markCommentDialog = new CentralMessageDialog(getContext(), message);
        markCommentDialog.show();

        // With no spoken entries the dialog is shown empty and no listeners are attached.
        if (backText2VoiceBOS.isEmpty()) {
            return;
        }
        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentInfoLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView psTilte = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        // The deduction list and its count, as in "本次书写总共有3处扣分" for three deductions, appear only
        // when ordinary comments exist.
        if (model.getOrdinaryComments() != null && model.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            final MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvPointsItem.setLayoutManager(manager);
            rvPointsItem.setAdapter(markCommentAdapter);
            markCommentAdapter.update(model.getOrdinaryComments());
            commentInfoLayout.setVisibility(View.VISIBLE);
            psTilte.setText("本次书写总共有" + model.getOrdinaryComments().size() + "处扣分");
        }


        // Stops speech and asks whether this cell already has feedback, then hides the dialog and
        // opens the feedback overlay with the recorded entries.
        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                // The cell index comes from the dialog's position, so the feedback belongs to the
                // cell that was tapped.
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(feedback -> {
                    if (feedback.getSuccess()) {
                        //错误提示框
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels, areaPointModel, model, position, feedback.getData());
                    } else {
                        ToastUtils.toastMessage(feedback.getMsg());
                    }
                }).subscribe(new EmRxJava<>());
            }
        });
        SignatureView standardSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView standardSignaErrortureView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standardSignaErrortureViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standardSignaErrortureViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        //获取标准书法数据与用户书写数据
        Double standTopX = (double) model.getTop_x();
        // Sample strokes use the playback model's box and user strokes the cell's box; each replay
        // scales its points with its own origin and size.
        Double standTopY = (double) model.getTop_y();
        int standWidth = model.getBottom_x() - model.getTop_x();
        int standHeight = model.getBottom_y() - model.getTop_y();

        // The user box is the cell box, and its width and height are cut to int.
        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        // The score text is the model value joined with an empty string.
        final TextView tvScore = markCommentDialog.findViewById(R.id.tv_mark);
        tvScore.setText(model.getScore() + "");
        final LinearLayout scoreStateLayout = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Badge rules: 85 or more gets ic_score_4, 75 to 84 ic_score_3, 60 to 74 ic_score_2, 1 to
        // 59 ic_score_1, and 0 hides the badge. For example, 74 fails "> 74" and passes "> 59", so
        // it gets ic_score_2.
        if (model.getScore() >= 85) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (model.getScore() > 74) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (model.getScore() > 59) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_2);
        } else {
            if (model.getScore() == 0) {
                scoreStateLayout.setVisibility(View.GONE);
            } else {
                scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_1);
            }
        }

        TextView tvPostitive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvPostitive.setText(model.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);

        //当整改建议没有内容时不显示
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        // With no comments, the divider and improvement title are hidden.
        if(model.getComments().isEmpty()){
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        }else {
            // A single entry means the comment repeats the summary, so the summary text and
            // heading are hidden to avoid showing it twice.
            if(backText2VoiceBOS.size() <= 1){
                tvPostitive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            }else {
                tvImproveTitle.setText(backText2VoiceBOS.get(1).getText());
            }
        }


        // Drawing flags for the two replays: each finishing loop checks the other one's flag, so
        // only the one that ends last starts speech.
        final AtomicBoolean isDrawStand = new AtomicBoolean(false);
        final AtomicBoolean isDrawError = new AtomicBoolean(false);

        //首次进入弹窗时为 true，首次点击重播时延迟 200ms 再开始
        final AtomicBoolean isInitFrist = new AtomicBoolean(true);
        final AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        // Points are parsed from the model's strings; the replays and the tap redraw use these
        // same lists.
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(model.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(model.getUser_word_point());

        // The last user point is marked with islast = 1.
        if (userWordPoints != null && !userWordPoints.isEmpty()) {
            userWordPoints.get(userWordPoints.size() - 1).islast = 1;
        }

        if (!userWordPoints.isEmpty()) {
            userWordPoints.get(0).getTime();
        }

        ScrollView sview = markCommentDialog.findViewById(R.id.sv_view);
        final List<String> textNumbers = new ArrayList<>();

        // Builds the comment list: a title per distinct base text and a tappable line per entry.
        // Entries without a base text, such as the summary at position 0, get no line.
        for (int i = 0; i < backText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO playbackText = backText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(playbackText.getBaseText())) {
                // A title is added only the first time its base text appears, so comments of the
                // same type sit under one title.
                if (!textNumbers.contains(playbackText.getBaseText())) {
                    TextView tvTitle = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    tvTitle.setText(playbackText.getBaseText());
                    tvTitle.setTag(playbackText.getBaseText());
                    tvTitle.setTag(R.id.tag_base, true);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp1.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    lp1.topMargin = DPUtils.dip2px(getContext(), 4);
                    tvTitle.setLayoutParams(lp1);
                    lvContent.addView(tvTitle);
                    textNumbers.add(playbackText.getBaseText());
                }

                // Each line carries its base text as its tag and its entry under tag_url, which
                // the tap handler reads back.
                TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                tvContent.setText(playbackText.getText());
                tvContent.setTag(playbackText.getBaseText());
                tvContent.setTag(R.id.tag_url, backText2VoiceBOS.get(i));
                // Tapping a line shows the whole characters at once, speaks the line and plays its
                // part of the comment.
                tvContent.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        TextView tr = (TextView) view;
                        // A line already in the highlight colour is the one playing; tapping it
                        // again does nothing.
                        if (tr.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        tvCommentMark.setText("正在点评");
                        // Pending replay steps are cancelled, and the cursors are moved to the
                        // list ends so any loop that still runs stops at its next step.
                        drawHanler.removeCallbacksAndMessages(null);
                        isClickDrawable = true;
                        // Setting both cursors to the list sizes is what stops the loops; they
                        // check the cursor against the size on each step.
                        standarDrawPositon = standarWorkPointList.size();
                        userStandDrawPositon = userWordPoints.size();

                        // Both views are cleared and then given every point at once, so the whole
                        // characters appear without animation.
                        standardSignatureView.clear();
                        signatureView.setBackground(null);
                        signatureView.clear();
                        signatureView.setBackground(null);

                        float startX = 0;
                        for (AreaPointModel.WordPointDataItem wordPointDataItem : standarWorkPointList) {
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                            if (startX == 0 || dot.X < startX) {
                                startX = dot.X;
                            }
                            standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                        }
                        for (AreaPointModel.WordPointDataItem wordPointDataItem : userWordPoints) {
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                            signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                        }

                        // When speech finishes, the mark button reads "重听点评" again.
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        // The entry stored on the tapped line gives both the spoken text and the
                        // base text to highlight.
                        PlayBackText2VoiceBO clickTag = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                        KDXFUtils.getKdxfUtils().text2Video(clickTag.getText());

                        //文字高亮
                        for (int k = 0; k < lvContent.getChildCount(); k++) {
                            View v = lvContent.getChildAt(k);
                            if (v.getTag() != null) {
                                if (v.getTag().toString().equals(clickTag.getBaseText()) && v.getTag(R.id.tag_base) != null) {
                                    ((TextView) v).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                                }

                            }
                        }
                        tr.setTextColor(Color.parseColor("#F55566"));

                        // textClickPlayVideo gets all eight views and both boxes, plus the scroll
                        // view, for this comment's part of the replay.
                        List<PlayBackModel.PlayBackComment> list = model.getComments();
                        playBackVideoUtils.textClickPlayVideo(list, clickTag, standardSignatureView,
                                signatureView,
                                standardSignaErrortureView,
                                signatureErrorView,
                                standardSignaErrortureViewButtom,
                                signatureErrorViewButtom,
                                standardSignaErrortureViewTop,
                                signatureErrorViewTop,
                                userTopX, userTopY,
                                standTopX,
                                standTopY,
                                userWidth, userHeight,
                                standWidth,
                                standHeight, sview, model);
                    }
                });
                lvContent.addView(tvContent);
            }
        }
        //85分及以上显示星星
        if (model.getScore() >= 85) {
            // A star image follows the comments for scores of 85 or more.
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.topMargin = DPUtils.dip2px(getContext(), 25);
            lp1.bottomMargin = DPUtils.dip2px(getContext(), 25);
            imageView.setLayoutParams(lp1);
            imageView.setImageResource(R.mipmap.ic_star_max);
            lvContent.addView(imageView);

        }
        lvContent.invalidate();


        // 500 ms after the dialog opens, both strokes replay at once on drawHanler.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first tagged child gets the normal colour and the loop stops.
                for (int i = 0; i < lvContent.getChildCount(); i++) {
                    View v = lvContent.getChildAt(i);
                    if (v.getTag() != null) {
                        ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                        break;
                    }
                }
                // Any speech from earlier is stopped before the replay begins.
                KDXFUtils.getKdxfUtils().stopPlay();
                // Sample replay: one point every 15 ms, or 200 ms after a type 2 point. For
                // example, 100 points with 3 type 2 points take about 97 × 15 + 3 × 200 = 2055 ms.
                Runnable standarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each step draws the point at standarDrawPositon, so a tap that moves the
                        // cursor to the end stops this loop.
                        if (standarDrawPositon < standarWorkPointList.size()) {
                            isDrawStand.set(true);
                            AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                            standarDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                            standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                            // After a type 2 point the next step waits 200 ms, so separate strokes
                            // show as separate.
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            // Finished: if the user replay is also done, the end step starts
                            // speech.
                            isDrawStand.set(false);
                            if(!isDrawError.get()){
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    tvCheckBack.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCheckBack.setText("重新回放");
                                            // Speech starts only if nothing is speaking, the
                                            // detail panel is closed and the fragment is running.
                                            if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                        signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                                                        standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }
                };
                drawHanler.postDelayed(standarRunnable, 0);

                // User replay: the same steps at 30 ms per point, so it runs at half the speed of
                // the sample.
                Runnable userRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Draws from userStandDrawPositon, the cursor that taps and replays reset.
                        if (userStandDrawPositon < userWordPoints.size()) {
                            isDrawError.set(true);
                            AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                            userStandDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                            signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 30);
                            }
                        } else {
                            isDrawError.set(false);
                            if(!isDrawStand.get()){
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    tvCheckBack.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCheckBack.setText("重新回放");
                                            if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                        signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }
                };
                drawHanler.postDelayed(userRunnable, 0);
            }
        }, 500);


        /**
         * 书写重播
         */
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            // Replays both strokes again at 15 ms per point. The first click waits 200 ms so the
            // automatic replay scheduled at opening is stopped first.
            @Override
            public void onClickNext(View view) {
                // Only the first click waits; isInitFrist is cleared so later clicks start at
                // once.
                int delayTime = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayTime = 200;
                }
                // Everything runs after the delay, so clearing the views and restarting happen
                // together.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // All eight views are cleared and every pending step cancelled before the
                        // cursors go back to 0.
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standardSignaErrortureView.clear();
                        standardSignaErrortureViewTop.clear();
                        standardSignaErrortureViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standardSignatureView.clear();
                        signatureView.clear();
                        // Cancels steps of every replay, since all of them share drawHanler.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        tvCommentMark.setText("重新点评");
                        // Unlike the automatic replay, neither loop starts speech here; the last
                        // one to finish only sets "重新回放".
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                    standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                                    if (dot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    // "重新回放" is set only when the user replay has also reached its
                                    // end.
                                    if (userStandDrawPositon >= userWordPoints.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWordPoints.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                    signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                                    if (dot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (standarDrawPositon >= standarWorkPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);

                    }
                }, delayTime);

            }
        });
        /**
         * 点评重播
         */
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Comment replay: clears everything, resets colours and the panel, then starts the
                // comment replay 200 ms later.
                int delayTime = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayTime = 200;
                }
                // The button is disabled here so repeated taps cannot start several replays.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // All drawing flags are cleared so the new replay's end checks start from
                        // a clean state.
                        isDrawPlayback.set(false);
                        isDrawError.set(false);
                        isDrawStand.set(false);
                        standardSignaErrortureView.clear();
                        standardSignaErrortureViewTop.clear();
                        standardSignaErrortureViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standardSignatureView.clear();
                        signatureView.clear();
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                         isClickDrawable = false;
                        // An open detail panel is closed so the replay can start speech at its
                        // end.
                        if (showMoreComment) {
                            ivMoreComment.setImageResource(R.mipmap.ic_top);
                            startCommentAnimitionOut(flViewInfo, lvContent);
                            showMoreComment = false;
                        }
                        //清除字体颜色
                        for (int i = 0; i < lvContent.getChildCount(); i++) {
                            View v = lvContent.getChildAt(i);
                            if (v.getTag() != null) {
                                ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                            }
                        }
                        // Both labels show their running texts until the replay ends.
                        tvCommentMark.setText("正在点评");
                        tvCheckBack.setText("正在回放");
                        drawHanler.removeCallbacksAndMessages(null);

                        // Cancels pending steps first, then runs the replay after 200 ms with the
                        // dialog's views, point lists, flags and boxes.
                        view.postDelayed(new WritingExperienceFragmentCommentReplayRun(WritingExperienceFragment.this, view, tvCheckBack, tvCommentMark, model, backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, userWordPoints, standarWorkPointList, isDrawStand, isDrawError, isDrawPlayback, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview), 200);
                    }
                }, delayTime);
            }
        });

        // The drawables around the deduction text are removed.
        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);
        // Switches between the comment list and the deduction details; opening the details stops
        // speech.
        commentInfoLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The flag is flipped after the switch, so it records the new state.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvContent);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Closing the dialog stops every replay step, media and speech and removes their
        // listeners, so nothing draws into the closed views.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
        });
    }

    /**
     * Draws the given stroke points one by one; when this drawing ends and the other one
     * has already finished, the comment playback is started.
     */
    public void drawMarkCommentStandardOnThread(AtomicBoolean isPlaybackRunning,
                                     List<AreaPointModel.WordPointDataItem> standardItems,
                                     AtomicBoolean isDrawing,
                                     Double scaleX1,
                                     Double scaleY1,
                                     TextView tvTitle,
                                     SignatureView signaturePlayback,
                                     int widht1,
                                     int height1,
                                     PlayBackModel playBackModel,
                                     int standDelay,
                                     AtomicBoolean isOtherDrawing,
                                     List<PlayBackText2VoiceBO> dealWords,
                                     LinearLayout llSpeaker,
                                     SignatureView signatureUserInput,
                                     OrgSignatureView signatureAddCommit1,
                                     OrgSignatureView signatureAddCommit2,
                                     OrgSignatureView signatureAddCommit3,
                                     OrgSignatureView signatureAddCommit4,
                                     OrgSignatureView signatureAddCommit5,
                                     OrgSignatureView signatureAddCommit6,
                                     Double scaleX2,
                                     Double scaleY2,
                                     int widht2,
                                     int height2,
                                     ScrollView scrollView
    ) {
        // Worker-thread loop for a sample replay: it posts each dot to the main thread and sleeps
        // between points, stopping when the flag is cleared, the dialog closes or the list ends.
        while (isPlaybackRunning.get()) {
            // 判断批注弹框是否展示
            if (null != markCommentDialog && markCommentDialog.isShowing()) {
                // The shared cursor is checked on each pass, so a tap that moves it to the end
                // stops this thread too.
                if (standarDrawPositon >= standardItems.size()) {
                    break;
                }
                isDrawing.set(true);
                AreaPointModel.WordPointDataItem temp = standardItems.get(standarDrawPositon);
                standarDrawPositon++;
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(scaleX1, scaleY1, temp);
                // Views may only be changed on the main thread, so each dot is posted through
                // tvTitle.
                tvTitle.post(() -> {
                    signaturePlayback.addDot(dot, widht1, height1, playBackModel.getStand_pen_version());
                });

                try {
                    // a pen-up dot pauses longer than a normal point
                    if (dot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        // The sleep is one more than the delay; with 15 that gives 16 ms per
                        // point.
                        Thread.sleep(standDelay + 1);
                    }
                } catch (Exception e) {
                }
            } else {
                break;
            }
        }
        // A cleared flag means the replay was cancelled, so the partly drawn sample is cleared.
        if (!isPlaybackRunning.get()) {
            tvTitle.post(() -> {
                signaturePlayback.clear();
            });
            return;
        }
        // When the other replay is still drawing, this thread stops and the other one starts
        // speech.
        isDrawing.set(false);
        if (isOtherDrawing.get()) {
            return;
        }

        // A dialog closed during the replay gets no speech.
        if (null == markCommentDialog || !markCommentDialog.isShowing()) {
            return;
        }

        // The end step is posted to the main thread because it changes views and starts speech.
        tvTitle.post(new WritingExperienceFragmentMarkCommentPlaybackEnd(this, tvTitle,
                    dealWords,
                    llSpeaker,
                    signaturePlayback,
                    signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel,
                    scaleX2,
                    scaleY2,
                    scaleX1,
                    scaleY1,
                    widht2,
                    height2,
                    widht1,
                    height1,
                    scrollView));
    }

    /**
     * 自动回显轨迹 点评（重复回显）
     */
    public void finishMarkCommentPlayback(TextView tvTitle,
                                List<PlayBackText2VoiceBO> calligraphicList,
                                LinearLayout llSpeaker,
                                SignatureView signaturePlayback,
                                SignatureView signatureUserInput,
                                OrgSignatureView signatureAddCommit1,
                                OrgSignatureView signatureAddCommit2,
                                OrgSignatureView signatureAddCommit3,
                                OrgSignatureView signatureAddCommit4,
                                OrgSignatureView signatureAddCommit5,
                                OrgSignatureView signatureAddCommit6,
                                PlayBackModel playBackModel,
                                Double scaleX1,
                                Double scaleY1,
                                Double scaleX2,
                                Double scaleY2,
                                int widht1,
                                int height1,
                                int widht2,
                                int height2,
                                ScrollView scrollView) {
        // Shows "重新回放", then starts speech only if nothing is speaking and the detail panel is
        // closed.
        tvTitle.setText("重新回放");

        // A spoken text already in progress is left to finish instead of being started again.
        boolean isPlay = KDXFUtils.getKdxfUtils().isPlay();
        if (!isPlay && !showMoreComment) {
            playVideo(calligraphicList, llSpeaker, signaturePlayback,
                    signatureUserInput, signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel, scaleX1,
                    scaleY1, scaleX2, scaleY2, widht1,
                    height1, widht2, height2, scrollView);
        }
    }

    /**
     * A full replay of the old mark-comment dialog (run by ShowMarkCommentDialog16Runnable): both
     * strokes are redrawn and the comments spoken.
     */
    public void showMarkCommentDialogStep16(TextView tvTitle,
                              List<AreaPointModel.WordPointDataItem> userPenPath,
                              List<AreaPointModel.WordPointDataItem> standardItems,
                              AtomicBoolean isPlaybackRunning,
                              SignatureView signaturePlayback,
                              AtomicBoolean isStandardDrawing,
                              Double scaleX1, Double scaleY1,
                              int widht1, int height1,
                              PlayBackModel playBackModel,
                              AtomicBoolean isUserDrawing,
                              List<PlayBackText2VoiceBO> dealWords,
                              LinearLayout llSpeaker,
                              SignatureView signatureUserInput,
                              OrgSignatureView signatureAddCommit1,
                              OrgSignatureView signatureAddCommit2,
                              OrgSignatureView signatureAddCommit3,
                              OrgSignatureView signatureAddCommit4,
                              OrgSignatureView signatureAddCommit5,
                              OrgSignatureView signatureAddCommit6,
                              Double scaleX2,
                              Double scaleY2, int widht2, int height2, ScrollView scrollView, TextView commentLayout) {
        // Without playback data nothing is replayed.
        if (!isLoadBackPlay) {
            return;
        }
        // Steps from any earlier replay are cancelled before the cursors go back to 0.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvTitle.setText("正在回放");

        // long paths are spread over about five seconds
        int userDelay;
        // Long user paths are spread over about five seconds. For example, 500 points give 7500 ms
        // at 15 ms each, so the delay becomes 5000 / 500 = 10 ms; 300 points give 4500 ms and keep
        // 15 ms.
        if (userPenPath.size() * 15 > 5000) {
            userDelay = new BigDecimal(5000).divide(new BigDecimal(userPenPath.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelay = 15;
        }

        int standDelay;
        // The sample test uses integer division, so 350 points give 5250 / 1000 = 5, which is not
        // more than 5, and keep 15 ms, while 400 points give 6 and a delay of 12 ms.
        if (standardItems.size() * 15 / 1000 > 5) {
            standDelay = new BigDecimal(5000).divide(new BigDecimal(standardItems.size()), RoundingMode.DOWN).intValue();
        } else {
            standDelay = 15;
        }

        // The normal speed runs as handler steps on the main thread; a shortened delay runs on its
        // own thread.
        if (standDelay == 15) {
            drawHanler.postDelayed(new WritingExperienceFragmentMarkCommentStandardStep(this, isPlaybackRunning, signaturePlayback,
                    standardItems, isStandardDrawing, scaleX1, scaleY1, widht1, height1, playBackModel, standDelay,
                    isUserDrawing, tvTitle, dealWords, llSpeaker, signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX2, scaleY2, widht2, height2, scrollView), 0);
        } else {
            // The thread version draws the same points but sleeps between them instead of posting
            // steps.
            Runnable standardRunnable = new WritingExperienceFragmentMarkCommentStandardDraw(this,
                    isPlaybackRunning, standardItems, isStandardDrawing, scaleX1, scaleY1, tvTitle,
                    signaturePlayback, widht1, height1, playBackModel, standDelay, isUserDrawing, dealWords,
                    llSpeaker, signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX2, scaleY2, widht2, height2, scrollView);
            // A new thread per replay; it stops through the shared flag and cursor.
            new Thread(standardRunnable).start();
        }


        // The user replay chooses between handler steps and a thread in the same way.
        if (userDelay == 15) {
            drawHanler.postDelayed(new WritingExperienceFragmentMarkCommentUserStep(this, isPlaybackRunning, signatureUserInput,
                    userPenPath, isUserDrawing, scaleX2, scaleY2, widht2, height2, playBackModel, userDelay,
                    isStandardDrawing, tvTitle, dealWords, llSpeaker, signaturePlayback,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX1, scaleY1, widht1, height1, scrollView), 0);
        } else {
            WritingExperienceFragmentMarkCommentUserDraw userRunnable = new WritingExperienceFragmentMarkCommentUserDraw(this,
                    isPlaybackRunning, userPenPath, isUserDrawing, scaleX2, scaleY2, userDelay, tvTitle,
                    signatureUserInput, widht2, height2, playBackModel, isStandardDrawing, dealWords, llSpeaker,
                    signaturePlayback,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX1, scaleY1, widht1, height1, scrollView);
            new Thread(userRunnable).start();
        }

        // Speech starts from entry 0; the listener advances through the entries as each finishes.
        playBackVideoUtils.setPlayPosition(0);
        // The listener gets both drawing flags and all views, so it can advance through the spoken
        // texts and draw each comment's marks.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingExperienceFragmentMarkCommentPlayListener(this, dealWords,
                commentLayout,
                signatureAddCommit1,
                signatureAddCommit5,
                signatureAddCommit2,
                signatureAddCommit3,
                signatureAddCommit4,
                signatureAddCommit6,
                isUserDrawing, isStandardDrawing, llSpeaker, signaturePlayback, signatureUserInput, playBackModel,
                scaleX2, scaleY2, scaleX1, scaleY1, widht2, height2, widht1, height1, scrollView));
        // One comment that repeats the summary goes through playVideo with position -1. Otherwise
        // the first text is spoken at once while the strokes are still drawing.
        if (!playBackModel.getComments().isEmpty() && dealWords.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(dealWords, llSpeaker,
                    signaturePlayback,
                    signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel,
                    scaleX2,
                    scaleY2,
                    scaleX1,
                    scaleY1,
                    widht2,
                    height2,
                    widht1,
                    height1,
                    scrollView);
        } else if (dealWords.size() > 0) {
            // Only entry 0, the summary, is spoken here; the listener goes on from there.
            KDXFUtils.getKdxfUtils().text2Video(dealWords.get(0).getText());
        }
    }

    /**
     * Builds the comment dialog for a tapped cell: score badge, comment type buttons, an optional
     * video link, a feedback button, and replays of the sample and user strokes.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOList) {

        // The loading dialog from playback is closed even when this returns early.
        dismmisLoadingDialog();
        isClickDrawable = false;
        // An open dialog is left as it is instead of stacking a second one.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Without playback data nothing is shown.
        if (isLoadBackPlay) {
            showMoreComment = false;
            if (playBackVideoUtils == null) {
                playBackVideoUtils = new PlayBackVideoUtils();
            }
            // Sorted by position so the summary, title and comments come in that order.
            Collections.sort(playBackText2VoiceBOList, new Comparator<PlayBackText2VoiceBO>() {
                @Override
                public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                    return o1.getPosition() - o2.getPosition();
                }
            });
            // A new dialog object each time, stored in markCommentDialog for addDto and the
            // feedback close paths.
            DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_new_error_show_writing).bgResId(R.drawable.shape_transparent).build();
            markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
            markCommentDialog.show();
            // With no spoken entries the dialog is shown empty with no listeners attached.
            if (playBackText2VoiceBOList.isEmpty()) {
                return;
            }
            TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
            LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
            ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
            TextView markCount = markCommentDialog.findViewById(R.id.tv_points_title);
            FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);

            //展示点出信息
            if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {

                RecyclerView recyclerView = markCommentDialog.findViewById(R.id.rv_points_item);
                MarkCommentAdapter adapter = new MarkCommentAdapter();
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                adapter.update(playBackModel.getOrdinaryComments());
                tv_comment_info.setVisibility(View.VISIBLE);
                markCount.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
            }

            // The feedback button checks for recorded feedback and then hides this dialog while
            // the feedback overlay is open.
            ImageView feedBackImageVIew = markCommentDialog.findViewById(R.id.feedback_im);

            RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);
            // The video link shows only for a non-empty URL; the listener is set either way.
            if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
                lv_comment_video.setVisibility(View.VISIBLE);
            }
            // Sets a static flag on VideoPlayActivity before opening it with the URL.
            lv_comment_video.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", playBackModel.getVideo_url());
                    toActivity(VideoPlayActivity.class, bundle1, -1);
                }
            });
            // Stops speech first, so the dialog is silent while the feedback overlay is open.
            feedBackImageVIew.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(model -> {
                        if (model.getSuccess()) {
                            // hide() keeps the dialog alive without dismissing it. Its dismiss
                            // listener does not run, and the feedback close paths bring it back
                            // with show().
                            markCommentDialog.hide();
                            showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                        } else {
                            ToastUtils.toastMessage(model.getMsg());
                        }

                    }).subscribe(new EmRxJava<>());
                }
            });
            SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
            SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
            OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
            OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
            OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
            OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
            OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
            OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

            // Sample box from the playback model; user box from the tapped cell, as in the older
            // dialog.
            Double standTopX = Double.valueOf(playBackModel.getTop_x());
            Double standTopY = Double.valueOf(playBackModel.getTop_y());
            int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
            int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

            // The user box is the cell box, and its width and height are cut to int.
            Double userTopX = mAreaDataItemModels.get(position).getTop_x();
            Double userTopY = mAreaDataItemModels.get(position).getTop_y();
            int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
            int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

            TextView mark = markCommentDialog.findViewById(R.id.tv_mark);
            mark.setText("" + playBackModel.getScore());
            LinearLayout mark_type = markCommentDialog.findViewById(R.id.iv_mark_state);
            // Badge rules: 85 or more gets ic_score_4, 75 to 84 ic_score_3, 60 to 74 ic_score_2, 1
            // to 59 ic_score_1, and 0 hides it. For example, 60 passes "> 59" and gets ic_score_2.
            if (playBackModel.getScore() >= 85) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_4);
            } else if (playBackModel.getScore() > 74) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_3);
            } else if (playBackModel.getScore() > 59) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_2);
            } else {
                if (playBackModel.getScore() == 0) {
                    mark_type.setVisibility(View.GONE);
                } else {
                    mark_type.setBackgroundResource(R.mipmap.ic_score_1);
                }
            }
            TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
            tv_comment_positive.setText(playBackModel.getSummary());

            LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
            TextView tv_improve_eng = markCommentDialog.findViewById(R.id.tv_improve_title);
            TextView tip_tv = markCommentDialog.findViewById(R.id.tip_tv);
            // With no comments the divider and improvement heading are hidden.
            if (playBackModel.getComments().isEmpty()) {
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tv_improve_eng.setVisibility(View.GONE);
            } else {
                // A single entry means the comment repeats the summary, so the summary and heading
                // are hidden to avoid showing it twice.
                if (playBackText2VoiceBOList.size() <= 1) {
                    tv_comment_positive.setVisibility(View.GONE);
                    markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                    tv_improve_eng.setVisibility(View.GONE);
                } else {
                    tv_improve_eng.setText(playBackText2VoiceBOList.get(1).getText());
                }

            }
            // The tap redraw uses the pen type stored on this device, 2 or 1, while the timed
            // replays use the versions in the playback model.
            int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
            AtomicBoolean isDrawStand = new AtomicBoolean(false);
            AtomicBoolean isDrawError = new AtomicBoolean(false);
            // Starts true: the automatic replay runs while it stays true, and any button tap
            // clears it.
            AtomicBoolean isInitFrist = new AtomicBoolean(true);
            AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
            final List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
            final List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
            // The last user point is marked with islast = 1.
            if (userWordPoints != null && !userWordPoints.isEmpty()) {
                userWordPoints.get(userWordPoints.size() - 1).islast = 1;
            }
            LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
            // The tip text is the first entry with text that differs from the summary. For
            // [summary, title, comment] that is the title entry.
            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                if (!playBackText2VoiceBOList.get(i).getText().isEmpty() && !playBackText2VoiceBOList.get(i).getText().equals("") && !playBackText2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                    tip_tv.setText(playBackText2VoiceBOList.get(i).getText());
                    break;
                }
            }
            ScrollView sv_view = markCommentDialog.findViewById(R.id.sv_view);
            List<String> numList = new ArrayList<>();
            // Builds one button per entry with a base text. Entries without one, such as the
            // summary, get no button.
            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOList.get(i);
                // Each button carries its entry's text as the tag and the entry itself under
                // tag_base, so a tap can find the matching button and its entry.
                if (!TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    textView.setText(playBackText2VoiceBO.getBaseText());
                    textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                    textView.setPadding(20, 10, 20, 10);
                    // Matching in the tap handler is by text, so each entry's text identifies its
                    // button.
                    textView.setTag(playBackText2VoiceBOList.get(i).getText());
                    textView.setTag(R.id.tag_base, playBackText2VoiceBOList.get(i));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5);
                    layoutParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(layoutParams);
                    lv_other_comment.addView(textView);
                    numList.add(playBackText2VoiceBO.getBaseText());
                    // A tap selects that comment: the button is highlighted, its text is shown and
                    // spoken, and after 210 ms the whole characters are redrawn and its marks
                    // played.
                    textView.setOnClickListener(new CustomOnClickListener() {

                        @Override
                        public void onClickNext(View view) {
                            // A white text colour marks the selected button, so tapping it again
                            // does nothing.
                            if (textView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                                return;
                            } else {
                                PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) view.getTag(R.id.tag_base);
                                int childCount = lv_other_comment.getChildCount();
                                // Each pass clears the text panel and adds the tapped comment
                                // again, so the panel ends with that one line whatever the button
                                // count.
                                for (int i = 0; i < childCount; i++) {
                                    View viewChild = lv_other_comment.getChildAt(i);
                                    if (viewChild.getTag() != null) {
                                        // Only the button whose tag equals the tapped text is
                                        // highlighted; every other tagged child gets the normal
                                        // look back.
                                        if (viewChild.getTag().toString().equals(playBackText2VoiceBO.getText()) && viewChild.getTag(R.id.tag_base) != null) {
                                            TextView textViewSelc = (TextView) viewChild;
                                            textViewSelc.setTextColor(Color.parseColor("#FFFFFF"));
                                            textViewSelc.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                            lv_other_comment1.removeAllViews();
                                            TextView textViewComment = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                            textViewComment.setText(playBackText2VoiceBO.getText());
                                            textViewComment.setTextColor(Color.parseColor("#c8690a"));
                                            lv_other_comment1.addView(textViewComment);
                                        } else {
                                            TextView textViewNum = (TextView) viewChild;
                                            textViewNum.setTextColor(Color.parseColor("#c8690a"));
                                            textViewNum.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                            lv_other_comment1.removeAllViews();
                                            TextView textViewComment = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                            textViewComment.setText(playBackText2VoiceBO.getText());
                                            textViewComment.setTextColor(Color.parseColor("#c8690a"));
                                            lv_other_comment1.addView(textViewComment);
                                        }
                                    }
                                }
                                // The tapped button is highlighted again after the loop, which
                                // covers the case where the loop left it unhighlighted.
                                textView.setTextColor(Color.parseColor("#FFFFFF"));
                                textView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                // Earlier speech is stopped before the tapped comment is spoken.
                                KDXFUtils.getKdxfUtils().stopPlay();
                                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                                tv_check_back.setText("重新回放");
                                // Clearing isInitFrist stops the automatic replay at its next
                                // step, and the "重新回放" label invites a replay.
                                isInitFrist.set(false);
                                isDrawPlayback.set(false);

                                // Waits 210 ms before redrawing, so replay steps already queued
                                // have run or been cancelled.
                                textView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cursors move to the list ends so any replay loop
                                        // still running stops at its next step.
                                        isClickDrawable = true;
                                        standarDrawPositon = standarWorkPointList.size();
                                        userStandDrawPositon = userWordPoints.size();
                                        drawHanler.removeCallbacksAndMessages(null);
                                        stand_signature_view.clear();
                                        signature_view.setBackground(null);
                                        signature_view.clear();
                                        stand_signature_view.setBackground(null);
                                        final float[] minX = {0};
                                        // Points are turned into dots on an io thread and drawn
                                        // all at once on the main thread with addDots.
                                        Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io()).map(wordPointDataItem -> {
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                            if (minX[0] == 0) {
                                                minX[0] = dot.X;
                                            } else if (dot.X < minX[0]) {
                                                minX[0] = dot.X;
                                            }
                                            return dot;
                                        }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> standDots) throws Throwable {

                                                stand_signature_view.addDots(standDots, standWidth, standHeight, pen_version);
                                            }
                                        }).doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete", "doOnComplete");
                                                List commentsList = playBackModel.getComments();
                                                // Wrapped in an Observable so EmRxJava handles
                                                // errors; it runs on the main thread, where
                                                // doOnComplete is called after observeOn.
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(commentsList, playBackText2VoiceBO, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                        // The user strokes are converted and drawn in the same
                                        // way, in parallel with the sample.
                                        Observable.fromIterable(userWordPoints).subscribeOn(Schedulers.io()).map(wordPointDataItem -> {
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                            return dot;
                                        }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> userDots) throws Throwable {
                                                signature_view.addDots(userDots, userDataWidht, userDataHeight, pen_version);
                                            }
                                        }).subscribe(new EmRxJava<>());
                                    }
                                }, 210);
                            }

                        }
                    });
                }
            }

            // Both comment containers are redrawn after the buttons are added.
            lv_other_comment.invalidate();
            lv_other_comment1.invalidate();
            // first automatic playback; it stops as soon as a click clears isInitFrist
            markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(new ShowNewMarkCommentDialog22Runnable(this, tv_check_back, userWordPoints, standarWorkPointList, isInitFrist, stand_signature_view, isDrawStand, standTopX, standTopY, standWidth, standHeight, playBackModel, isDrawError, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, userDataWidht, userDataHeight, sv_view), 500);
            /**
             * 看范写
             */
            markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
                // Replays both strokes at 15 ms per point. The first tap waits 200 ms so the
                // automatic replay scheduled at opening can stop.
                @Override
                public void onClickNext(View v) {
                    // Only the first tap waits; the flag is cleared so the automatic replay stops
                    // at its next step.
                    int delyTime = 0;
                    if (isInitFrist.get()) {
                        isInitFrist.set(false);
                        delyTime = 200;
                    }

                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clears all eight views and every pending step, then restarts both
                            // cursors at 0.
                            isDrawPlayback.set(false);
                            KDXFUtils.getKdxfUtils().stopPlay();
                            stand_signature_error_view.clear();
                            stand_signature_error_view_top.clear();
                            stand_signature_error_view_buttom.clear();
                            signature_error_view.clear();
                            signature_error_view_top.clear();
                            signature_error_view_buttom.clear();
                            stand_signature_view.clear();
                            signature_view.clear();
                            drawHanler.removeCallbacksAndMessages(null);
                            standarDrawPositon = 0;
                            userStandDrawPositon = 0;
                            tv_check_back.setText("正在回放");

                            // Neither loop starts speech here; the last one to finish only sets
                            // "重新回放".
                            drawHanler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (standarDrawPositon < standarWorkPointList.size()) {
                                        final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                        standarDrawPositon++;
                                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                        stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                        if (dot.type == 2) {
                                            drawHanler.postDelayed(this, 200);
                                        } else {
                                            drawHanler.postDelayed(this, 15);
                                        }
                                    } else {
                                        if (userStandDrawPositon >= userWordPoints.size()) {
                                            tv_check_back.setText("重新回放");
                                        }
                                    }
                                }
                            }, 0);
                            drawHanler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (userStandDrawPositon < userWordPoints.size()) {
                                        isDrawError.set(true);
                                        final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                        userStandDrawPositon++;
                                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                        signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                        if (dot.type == 2) {
                                            drawHanler.postDelayed(this, 200);
                                        } else {
                                            drawHanler.postDelayed(this, 15);
                                        }
                                    } else {
                                        if (standarDrawPositon >= standarWorkPointList.size()) {
                                            tv_check_back.setText("重新回放");
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }, delyTime);
                }
            });
            /**
             * 重新回放
             */
            markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // Full replay: resets the buttons, the text panel and the tip, then starts the
                    // comment replay after 200 ms.
                    int delaTime = 0;
                    if (isInitFrist.get()) {
                        isInitFrist.set(false);
                        delaTime = 200;
                    }
                    // Disabled so repeated taps cannot start several replays at once.
                    v.setEnabled(false);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // All drawing flags are cleared so the new replay's end checks start
                            // from a clean state.
                            isDrawPlayback.set(false);
                            isDrawError.set(false);
                            isDrawStand.set(false);
                            stand_signature_error_view.clear();
                            stand_signature_error_view_top.clear();
                            stand_signature_error_view_buttom.clear();
                            signature_error_view.clear();
                            signature_error_view_top.clear();
                            signature_error_view_buttom.clear();
                            stand_signature_view.clear();
                            signature_view.clear();
                            standarDrawPositon = 0;
                            userStandDrawPositon = 0;
                            isClickDrawable = false;
                            // An open detail panel is closed, because with it open the replay
                            // would not start speech at its end.
                            if (showMoreComment == true) {
                                iv_more_comment.setImageResource(R.mipmap.ic_top);
                                startCommentAnimitionOut(fl_view_info, lv_other_comment);
                                showMoreComment = false;
                            }
                            // All comment buttons go back to the unselected look.
                            int childCount = lv_other_comment.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View viewChild = lv_other_comment.getChildAt(i);
                                if (viewChild.getTag() != null) {
                                    TextView textViewSelc = (TextView) viewChild;
                                    textViewSelc.setTextColor(Color.parseColor("#C8690A"));
                                    textViewSelc.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                }
                            }
                            // The text panel is emptied before the tip is put back as its only
                            // child.
                            lv_other_comment1.removeAllViews();
                            // The tip is recomputed with the same rule as at opening: the first
                            // text that differs from the summary.
                            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                                if (!playBackText2VoiceBOList.get(i).getText().isEmpty() && !playBackText2VoiceBOList.get(i).getText().equals("") && !playBackText2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                                    tip_tv.setText(playBackText2VoiceBOList.get(i).getText());
                                    break;
                                }
                            }
                            // The tip's text colour is set again, since a tap may have left
                            // another line in the panel.
                            tip_tv.setTextColor(Color.parseColor("#FF000000"));
                            lv_other_comment1.addView(tip_tv);
                            tv_check_back.setText("正在回放");
                            drawHanler.removeCallbacksAndMessages(null);
                            // Cancels pending steps, then runs the replay after 200 ms with the
                            // dialog's views, lists, flags and boxes.
                            v.postDelayed(new WritingExperienceFragmentNewMarkCommentReplayRun(WritingExperienceFragment.this, v, tv_check_back, playBackModel, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userWordPoints, standarWorkPointList, isDrawStand, isDrawError, isDrawPlayback, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view), 200);
                        }
                    }, delaTime);
                }
            });
            TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
            tv_ds.setCompoundDrawables(null, null, null, null);

            // Switches between the comment buttons and the deduction details; opening the details
            // stops speech.
            tv_comment_info.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    if (!showMoreComment) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                        iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                        startCommentAnimitionForm(fl_view_info, lv_other_comment);
                    } else {
                        iv_more_comment.setImageResource(R.mipmap.ic_top);
                        startCommentAnimitionOut(fl_view_info, lv_other_comment);
                    }
                    showMoreComment = !showMoreComment;

                }
            });

            // Closing stops every replay step, media and speech and removes their listeners, so
            // nothing draws into closed views.
            markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    drawHanler.removeCallbacksAndMessages(null);
                    MediaPlayUtils.getMediaPlayUtils().stop();
                    MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                    KDXFUtils.getKdxfUtils().stopPlay();
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                    isCanShowScore = false;
                    isDrawPlayback.set(false);
                    isInitFrist.set(false);
                }
            });
        }
    }

    /**
     * The standard-path replay thread of the mark-comment dialog's 重新回放 (started by
     * WritingExperienceFragmentNewMarkCommentReplayRun when the sample has 400 points or more): draws the sample
     * point by point, then, if the user's strokes are done too, starts the spoken comments.
     */
    public void drawNewMarkCommentStandardOnThread(AtomicBoolean isDrawPlayback, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, TextView tv_check_back, SignatureView stand_signature_view, int standWidth, int standHeight, PlayBackModel playBackModel, int finalDraw1, AtomicBoolean isDrawError, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView sv_view) {
        // The pause after a type 2 point grows with the point delay: 12 ms gives 12 × 200 / 15 =
        // 160 ms, and 10 ms gives 133 ms.
        int drawStandUp = new BigDecimal(finalDraw1 * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // Stops when the flag is cleared or the shared cursor reaches the end, so a tap that moves
        // the cursor stops this thread too.
        while (isDrawPlayback.get() && standarDrawPositon < standarWorkPointList.size()) {
            // A dialog closed during drawing stops the loop.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                break;
            }
            isDrawStand.set(true);
            final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
            // Dots are added on the main thread through tv_check_back's post.
            tv_check_back.post(() -> {
                stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
            });
            // The worker thread sleeps between points, so it never blocks the main thread.
            try {
                if (dot.type == 2) {
                    Thread.sleep(drawStandUp);
                } else {
                    Thread.sleep(finalDraw1);
                }
            } catch (Exception e) {
            }
        }
        // The drawing flag drops when the loop ends, whatever the reason.
        isDrawStand.set(false);
        // A cancelled replay clears what it drew, and the thread sets its own interrupt flag
        // before ending.
        if (!isDrawPlayback.get()) {
            tv_check_back.post(() -> {
                stand_signature_view.clear();
            });
            Thread.currentThread().interrupt();
        } else {
            // Speech starts only if the user replay has finished and the dialog is still shown.
            if (!isDrawError.get()) {
                if (markCommentDialog != null && markCommentDialog.isShowing()) {

                    tv_check_back.post(new ShowNewMarkCommentDialog20Runnable(this, tv_check_back, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view));
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * The first, automatic replay of the new mark-comment dialog (ShowNewMarkCommentDialog22Runnable,
     * posted 500 ms after the dialog is built); it stops as soon as a click clears isInitFrist. The
     * sample and user strokes replay side by side on drawHanler; whichever finishes last runs the
     * end step (ShowNewMarkCommentDialog20Runnable).
     */
    public void showNewMarkCommentDialogStep22(TextView tv_check_back, List<AreaPointModel.WordPointDataItem> userWordPoints, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFrist, SignatureView stand_signature_view, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, AtomicBoolean isDrawError, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView sv_view) {
        // A tap before the 500 ms start has already cancelled the automatic replay.
        if (!isInitFrist.get()) {
            return;
        }
        // Both cursors start at 0, so the automatic replay always draws from the start.
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tv_check_back.setText("正在回放");
        // Each step checks isInitFrist again, so a later tap stops this loop without removing its
        // callbacks.
        drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning without posting another step is what ends the loop.
                if (!isInitFrist.get()) {
                    return;
                }
                if (standarDrawPositon < standarWorkPointList.size()) {
                    isDrawStand.set(true);
                    final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                    standarDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                    stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    if (dot.type == 2) {
                        drawHanler.postDelayed(this, 200);
                    } else {
                        drawHanler.postDelayed(this, 15);
                    }
                } else {
                    // The sample is done; the end step runs only if the user replay is done too.
                    isDrawStand.set(false);
                    if (!isDrawError.get()) {
                        new ShowNewMarkCommentDialog20Runnable(WritingExperienceFragment.this, tv_check_back, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view).run();
                    }
                }
            }
        }, 0);
        // The user strokes replay alongside at the same 15 ms and 200 ms timing.
        drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isInitFrist.get()) {
                    return;
                }
                if (userStandDrawPositon < userWordPoints.size()) {
                    isDrawError.set(true);
                    final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                    userStandDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                    signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    if (dot.type == 2) {
                        drawHanler.postDelayed(this, 200);
                    } else {
                        drawHanler.postDelayed(this, 15);
                    }
                } else {
                    // Whichever loop finishes second sees the other flag false and runs the end
                    // step directly, since it is already on the main thread.
                    isDrawError.set(false);
                    if (!isDrawStand.get()) {
                        new ShowNewMarkCommentDialog20Runnable(WritingExperienceFragment.this, tv_check_back, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view).run();
                    }
                }
            }
        }, 0);
    }

    /**
     * The end of a replay: shows "重新回放" and starts the spoken comments unless speech is already
     * playing, the comment panel is open or the fragment is no longer running.
     */
    public void showNewMarkCommentDialogStep20(TextView tv_check_back, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView stand_signature_view, SignatureView signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv_view) {
        tv_check_back.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            // isRuning decides whether speech starts; it is not set in this class.
            if (!showMoreComment && isRuning) {
                playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
            }
        }
    }

    /**
     * Replays two point lists on two worker threads and starts the spoken comments, through a
     * listener that moves to the next text as each one finishes.
     */
    public void startPlayback(TextView tip, List<AreaPointModel.WordPointDataItem> mvpModel, List<AreaPointModel.WordPointDataItem> svpModel
            , AtomicBoolean dynamicWipeMode, SignatureView userTrail
            , AtomicBoolean standTrailMode, Double userScaleX, Double userScaleY, int offsetX, int offsetY, PlayBackModel playBackModel
            , AtomicBoolean isPause, List<PlayBackText2VoiceBO> texts, LinearLayout commentLayout, LinearLayout answerLayout
            , SignatureView dynamicTrail, OrgSignatureView commentSignature, OrgSignatureView myselfAnswer
            , OrgSignatureView evaluationWord, OrgSignatureView roleAnswer, OrgSignatureView explainAnswer
            , OrgSignatureView highlightAnswer, Double standScaleX, Double standScaleY, int standOffsetX, int standOffsetY, ScrollView scrollView) {
        // Without playback data nothing is replayed.
        if (!isLoadBackPlay)
            return;

        // Steps from any earlier replay are cancelled before both cursors go back to 0.
        drawHanler.removeCallbacksAndMessages(null);

        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tip.setText("正在回放");
        int userSleepTime;
        int standSleepTime;
        // Same rule as showMarkCommentDialogStep16: mvpModel over 333 points is spread over 5000
        // ms. For example, 1000 points give 5 ms.
        if (mvpModel.size() * 15 > 5000) {
            BigDecimal standLong = new BigDecimal("5000");
            userSleepTime = standLong.divide(new BigDecimal(mvpModel.size()), RoundingMode.DOWN).intValue();
        } else {
            userSleepTime = 15;
        }
        // Integer division here: svpModel needs 400 points or more before the delay is shortened.
        if (svpModel.size() * 15 / 1000 > 5) {
            BigDecimal standLong = new BigDecimal("5000");
            standSleepTime = standLong.divide(new BigDecimal(svpModel.size()), RoundingMode.DOWN).intValue();
        } else {
            standSleepTime = 15;
        }


        // Whatever the delay, the loop sleeps between points, so it always runs on its own thread.
        if (standSleepTime == 15) {
            // drawUserStrokesLoop gets dynamicWipeMode as its run flag and standTrailMode as the
            // flag it holds true while drawing. It draws svpModel with the standard box through
            // standarDrawPositon.
            new Thread(() -> drawUserStrokesLoop(dynamicWipeMode, svpModel, standTrailMode, userScaleX, userScaleY
                    , tip, userTrail, offsetX, offsetY, playBackModel, standSleepTime, isPause
                    , texts, commentLayout, answerLayout, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer
                    , standScaleX, standScaleY, standOffsetX, standOffsetY, scrollView)).start();
        } else {
            new Thread(() -> drawUserStrokesLoop(dynamicWipeMode, svpModel, standTrailMode, userScaleX, userScaleY
                    , tip, userTrail, offsetX, offsetY, playBackModel, standSleepTime, isPause
                    , texts, commentLayout, answerLayout, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer
                    , standScaleX, standScaleY, standOffsetX, standOffsetY, scrollView)).start();
        }


        // drawStandStrokesLoop gets dynamicWipeMode as its run flag and isPause as its drawing
        // flag, and draws mvpModel with the user box through userStandDrawPositon. Each loop
        // restarts speech at its end only if the other's drawing flag is false.
        if (userSleepTime == 15) {
            new Thread(() -> {
                drawStandStrokesLoop(dynamicWipeMode, mvpModel, isPause, standScaleX, standScaleY
                        , dynamicTrail, standOffsetX, standOffsetY, playBackModel, userSleepTime, standTrailMode
                        , tip, texts, commentLayout, answerLayout, userTrail
                        , commentSignature, myselfAnswer, evaluationWord
                        , roleAnswer, explainAnswer, highlightAnswer, userScaleX, userScaleY
                        , offsetX, offsetY, scrollView);

            }).start();
        } else {
            new Thread(() -> {
                drawStandStrokesLoop(dynamicWipeMode, mvpModel, isPause, standScaleX, standScaleY
                        , dynamicTrail, standOffsetX, standOffsetY, playBackModel, userSleepTime, standTrailMode
                        , tip, texts, commentLayout, answerLayout, userTrail
                        , commentSignature, myselfAnswer, evaluationWord
                        , roleAnswer, explainAnswer, highlightAnswer, userScaleX, userScaleY
                        , offsetX, offsetY, scrollView);
            }).start();
        }
        // Speech starts from entry 0 and the listener below advances it.
        playBackVideoUtils.setPlayPosition(0);
        // The listener moves to the next text when one finishes and restores the pen colours when
        // speech is cancelled or has run out.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new KDXFUtils.KdxfMediaPlayListener() {
            @Override
            public void start() {

            }

            @Override
            public void cancel() {
                // A cancel while isPause is set restores the saved pen colours and clears the
                // flag, so a replay that ends later can start speech.
                if (isPause.get()) {
                    myselfAnswer.saveStartDrawColorPen();
                    explainAnswer.saveStartDrawColorPen();
                    evaluationWord.saveStartDrawColorPen();
                    roleAnswer.saveStartDrawColorPen();
                    commentSignature.saveStartDrawColorPen();
                    highlightAnswer.saveStartDrawColorPen();
                    isPause.set(false);
                }
            }

            @Override
            public void complaint() {
                // move on to the next comment text, or restore the pens once all were spoken
                playBackVideoUtils.setPlayPosition(playBackVideoUtils.getPlayPosition() + 1);
                // The detail panel flag is cleared on each finished text.
                showMoreComment = false;
                // Example: with three texts, completions move the position to 1 and 2, which are
                // spoken, then to 3, which is not less than 3, so the pens are restored.
                if (playBackVideoUtils.getPlayPosition() < texts.size()) {
                    KDXFUtils.getKdxfUtils().text2Video(texts.get(playBackVideoUtils.getPlayPosition()).getText());
                } else {
                    myselfAnswer.saveStartDrawColorPen();
                    explainAnswer.saveStartDrawColorPen();
                    evaluationWord.saveStartDrawColorPen();
                    roleAnswer.saveStartDrawColorPen();
                    commentSignature.saveStartDrawColorPen();
                    highlightAnswer.saveStartDrawColorPen();
                    isPause.set(false);
                }
            }

            @Override
            public void progress(int position, int offset) {

            }

            @Override
            public void pause() {

            }

            @Override
            public void error(int code) {

            }
        });
        // One comment that repeats the summary goes through playVideo with position -1. Otherwise
        // the first text is spoken while the strokes draw.
        if (!playBackModel.getComments().isEmpty() && texts.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(texts, commentLayout, answerLayout, userTrail, dynamicTrail, commentSignature, myselfAnswer, evaluationWord, roleAnswer, explainAnswer, highlightAnswer
                    , playBackModel, standScaleX, standScaleY, userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView);

        } else if (texts.size() > 0) {
            // Only entry 0 is spoken here; the listener goes on from there.
            KDXFUtils.getKdxfUtils().text2Video(texts.get(0).getText());
        }
    }

    /**
     * Replays one trail point by point until the list runs out, the flag is cleared or the comment
     * dialog is closed. It runs on a worker thread, so each dot is handed to the view through
     * tip.post.
     */
    public void drawUserStrokesLoop(AtomicBoolean isChart, List<AreaPointModel.WordPointDataItem> svpModel, AtomicBoolean dynamicWipeMode, Double userScaleX, Double userScaleY
            , TextView tip, SignatureView userTrail, int offsetX, int offsetY, PlayBackModel playBackModel, int standSleepTime, AtomicBoolean isPause, List<PlayBackText2VoiceBO> texts
            , LinearLayout commentLayout, LinearLayout answerLayout, SignatureView dynamicTrail
            , OrgSignatureView commentSignature, OrgSignatureView myselfAnswer, OrgSignatureView evaluationWord
            , OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , Double standScaleX, Double standScaleY, int standOffsetX, int standOffsetY, ScrollView scrollView) {
        while (true) {
            if (!isChart.get()) {
                break;
            }
            // A closed dialog ends the loop even while the run flag is still set.
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                break;
            if (standarDrawPositon <  svpModel.size()) {
                dynamicWipeMode.set(true);
                AreaPointModel.WordPointDataItem point = svpModel.get(standarDrawPositon);
                standarDrawPositon++;
                AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userScaleX, userScaleY, point);

                // Dots are posted through tip to the main thread, which owns the views.
                tip.post(() -> userTrail.addDot(afDot, offsetX, offsetY, playBackModel.getStand_pen_version()));

                try {
                    if (afDot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        // Sleeps the delay plus one between points, and 200 ms after a type 2
                        // point.
                        Thread.sleep(standSleepTime + 1);
                    }
                } catch (Exception e) {

                }


            } else {
                break;
            }
        }

        // A cleared run flag means the replay was cancelled, so the partial trail is cleared.
        if (!isChart.get()) {
            tip.post(() -> userTrail.clear());

            return;
        }
        // The drawing flag drops, which lets the other loop start speech if it finishes later.
        dynamicWipeMode.set(false);
        // The isPause argument is the other loop's drawing flag; if it is still set, that loop
        // restarts playback when it finishes.
        if (!isPause.get()) {
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                return;

            tip.post(new Runnable() {
                @Override
                public void run() {
                    restartPlayback(tip, texts, commentLayout, answerLayout, userTrail, dynamicTrail
                            , commentSignature, myselfAnswer, evaluationWord
                            , roleAnswer, explainAnswer, highlightAnswer, playBackModel, standScaleX, standScaleY
                            , userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView
                    );

                }
            });
        }
    }

    public void restartPlayback(TextView tip, List<PlayBackText2VoiceBO> texts, LinearLayout commentLayout
            , LinearLayout answerLayout, SignatureView userTrail, SignatureView dynamicTrail
            , OrgSignatureView commentSignature, OrgSignatureView myselfAnswer, OrgSignatureView evaluationWord
            , OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , PlayBackModel playBackModel, Double standScaleX, Double standScaleY
            , Double userScaleX, Double userScaleY, int standOffsetX, int standOffsetY
            , int offsetX, int offsetY, ScrollView scrollView) {
        tip.setText("重新回放");
        // Speech starts only when nothing is speaking and the detail panel is closed;
        // restartPlayback always sets the label to "重新回放".
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(texts, commentLayout, answerLayout, userTrail, dynamicTrail, commentSignature, myselfAnswer, evaluationWord, roleAnswer, explainAnswer, highlightAnswer
                    , playBackModel, standScaleX, standScaleY, userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView);

        }
    }

    /**
     * Same loop as drawUserStrokesLoop, but it draws from userStandDrawPositon and posts through
     * drawHanler instead of a view.
     */
    public void drawStandStrokesLoop(AtomicBoolean isOrange, List<AreaPointModel.WordPointDataItem> mvpModel, AtomicBoolean standTrailMode, Double standScaleX, Double standScaleY
            , SignatureView dynamicTrail, int standOffsetX, int standOffsetY, PlayBackModel playBackModel, int standSleepTime, AtomicBoolean isPause, TextView tip
            , List<PlayBackText2VoiceBO> texts
            , LinearLayout commentLayout, LinearLayout answerLayout, SignatureView userTrail, OrgSignatureView commentSignature, OrgSignatureView myselfAnswer
            , OrgSignatureView evaluationWord, OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , Double userScaleX, Double userScaleY, int offsetX, int offsetY, ScrollView scrollView) {
        // Ends when the run flag is cleared, the dialog closes or the list is used up.
        while (true) {
            if (!isOrange.get())
                break;
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                break;
            if (userStandDrawPositon < mvpModel.size()) {
                standTrailMode.set(true);
                AreaPointModel.WordPointDataItem point = mvpModel.get(userStandDrawPositon);
                userStandDrawPositon++;
                AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standScaleX, standScaleY, point);
                // Posted through drawHanler, so a removeCallbacksAndMessages(null) on it also
                // drops dots that are not drawn yet.
                drawHanler.post(() -> dynamicTrail.addDot(afDot, standOffsetX, standOffsetY, playBackModel.getStand_pen_version()));
                try {
                    if (afDot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(standSleepTime + 1);
                    }
                } catch (Exception e) {

                }

            } else {
                break;
            }
        }
        // A cancelled replay clears its trail through drawHanler.
        if (!isOrange.get()) {
            drawHanler.post(() -> dynamicTrail.clear());

            return;
        }

        // The drawing flag drops before the other loop's flag is checked, so the loop that ends
        // second starts speech.
        standTrailMode.set(false);
        if (!isPause.get()) {
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                return;
            drawHanler.post(() -> restartPlayback(tip, texts, commentLayout, answerLayout, userTrail, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer, playBackModel, standScaleX, standScaleY
                    , userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView
            ));
        }
    }

    /**
     * Shows the comment list and hides the deduction details by switching visibility only, with no
     * animation.
     */
    private void startCommentAnimitionOut(FrameLayout standLL, LinearLayout answerLayout) {
        standLL.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse: shows the deduction details and hides the comment list.
     */
    private void startCommentAnimitionForm(FrameLayout standLL, LinearLayout answerLayout) {
        standLL.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Stops media when the fragment is destroyed; speech and replay steps are stopped by the
     * dialog's dismiss listener instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayUtils.getMediaPlayUtils().stop();
    }

    /**
     * The result is that of baseView.getLocalVisibleRect, which reports whether any part of
     * baseView is visible and fills rect with that part.
     */
    public boolean getLocalVisibleRect(View v, View baseView, int height) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = location[0] + v.getWidth();//最高右肩标
        int y = location[0] + baseView.getHeight();//最高y肩标
        Rect rect = new Rect(0, 0, x, y);

        int[] location2 = new int[2];
        location2[1] = location2[1] + DPUtils.dip2px(getContext(), height);
        baseView.getLocationInWindow(location2);

        if (baseView.getLocalVisibleRect(rect)) {//若baseView>rect，或者rect>baseView移除边界才会返回true
            return true;
        }
        return false;
    }

    private void playError(String data) {
        // At most one error message is toasted and spoken per stroke; addDto sets isCanPlay back
        // to true when the next stroke begins.
        if (isCanPlay) {
            isCanPlay = false;

            // The message is both shown as a toast and spoken.
            ToastUtils.toastMessage(data);
            KDXFUtils.getKdxfUtils().text2Video(data);

        }
    }

    /**
     * Scores the cell last written; with no cell yet, postScore falls back to the last index of
     * listSparseArray or does nothing.
     */
    public void fresh() {
        postScore(writPosition, true);
    }

    /**
     * Without practice data the screen is cleared at once; otherwise the log is deleted on the
     * server first.
     */
    public void reset() {
        if (areaPointModel == null) {
            resetClear();
            return;
        }
        // Local state is cleared only after the delete succeeds, so a failed delete leaves the
        // written characters in place.
        writingController.delLog(areaPointModel.log_id).doOnNext(book -> resetClear()).compose(bindToLife()).subscribe(new EmRxJava<>());
    }

    /**
     * Finishes the exercise: submits the log, scoring the current cell first if needed, then
     * closes the activity with result 100.
     */
    public void toComp() {
        //代表全部都写完
        if (mAreaDataItemModels != null && areaPointModel != null && areaPointModel.getData() != null) {
            // An unscored current cell is scored first, and the submit is chained with flatMap so
            // it is sent only after the score arrives.
            if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                showLoadingDialog();
                // The submit uses the practice data's own question fields and an empty list, not
                // the per-cell data.
                postSocre(writPosition, false).flatMap(model -> writingController.submit(areaPointModel.getData().yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), "" + areaPointModel.getCategory(), "" + areaPointModel.getLog_id(), new ArrayList<>())
                ).doOnNext(model -> dismmisLoadingDialog()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        dismmisLoadingDialog();
                    }
                }).doOnNext(model -> {
                    getActivity().setResult(100);
                    getActivity().finish();
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                                getActivity().setResult(100);
                                getActivity().finish();
                    }
                }).subscribe(new EmRxJava<>());

            } else {
                // Nothing left to score, so only the submit is sent. Success and error both close
                // the activity with result 100.
                showLoadingDialog();
                writingController.submit(areaPointModel.getData().yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), "" + areaPointModel.getCategory()
                        , "" + areaPointModel.getLog_id(), new ArrayList<>()).doOnNext(model -> dismmisLoadingDialog()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        dismmisLoadingDialog();
                        getActivity().setResult(100);
                        getActivity().finish();
                    }
                }).doOnNext(model -> {
                    getActivity().setResult(100);
                    getActivity().finish();
                }).subscribe(new EmRxJava<>());
            }
        } else {
            // Without data there is nothing to submit, so the activity closes at once with the
            // same result.
            getBaseActivity().setResult(100);
            getBaseActivity().finish();
        }


    }

    /**
     * 重置清除数据
     */
    private void resetClear() {
        // Clears the cell pointer, stored dots and cells before reloading, so no dot is matched to
        // an old cell.
        textNum = 0;
        writPosition = -1;
        listSparseArray.clear();
        // With the cell list null, autoScore and exitCheck treat the screen as empty until load
        // fills it again.
        mAreaDataItemModels = null;
        writingModelAdapter.clear();
        ((LayoutWritingExperienceBinding) databing).tip.setVisibility(View.VISIBLE);
        MediaPlayUtils.getMediaPlayUtils().stop();
        ((LayoutWritingExperienceBinding) databing).totalView.setVisibility(View.GONE);
        ((LayoutWritingExperienceBinding) databing).tip.setText("*写完一个字，可点击该字进行评分或写下一个字会自动评分");
        ((LayoutWritingExperienceBinding) databing).tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                // load runs after 200 ms and rebuilds the cells; addDto accepts dots again once
                // iswrite is set.
                load();
            }
        }, 200);
    }

    @Override
    public void exit() {
        ((LayoutWritingExperienceBinding) databing).ivBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If nothing is waiting to be scored, the activity closes at once.
                if (exitCheck()) {
                    showLoadingDialog();
                    // Pending poll steps are removed before finishing.
                    handler.removeCallbacksAndMessages(null);
                    getActivity().finish();
                } else {
                    // wait until every pending score request has returned
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: three cells sent by exitCheck; the activity closes on the
                            // first poll, 800 ms and then every 1000 ms, after all three responses
                            // have come back, success or error.
                            if (maxNotScoreNumber == sucessScoreNumber) {
                                handler.removeCallbacks(this);
                                getActivity().finish();
                            } else {
                                handler.postDelayed(this, 1000);
                            }
                        }
                    }, 800);
                }
            }
        }, 80);
    }

    /**
     * 提交还未评分的字，没有需要评分的字时返回true
     */
    private boolean exitCheck() {
        // Without cells there is nothing to score, so exit can go ahead.
        if (mAreaDataItemModels == null) {
            return true;
        }
        // Both counters start at 0 for each exit attempt.
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        // Counts cells that have stored dots, are not scored and have no error message; those are
        // the ones still worth scoring before leaving.
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                maxNotScoreNumber++;
            }
        }
        // Nothing pending means exit can finish right away.
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                showLoadingDialog();
                // Each pending cell is scored, and both success and error raise the counter, so
                // one failed request does not keep the exit poll waiting.
                postSocre(i, true).doOnNext(model -> sucessScoreNumber++).doOnError(e -> sucessScoreNumber++)
                        .subscribe(new EmRxJava<>());
            }
        }
        return false;
    }

    /**
     * Sends a correction for a cell's recognised text, scores the cell again, then either thanks
     * the user or opens playback.
     */
    private void ocrFeedback(int position, String text, AreaPointModel.AreaDataItemModel model) {
        int type;
        // Empty text is sent as type 2 and any text as type 1; after rescoring, type 2 shows a
        // thank-you toast and type 1 opens playback.
        if (TextUtils.isEmpty(text)) {
            type = 2;
        } else {
            type = 1;
        }
        showLoadingDialog();
        int feedbackType = type;
        // Uses the log id stored by setLog_ID. Rescoring is chained with flatMap so it runs only
        // after the feedback request succeeds.
        writingController.ocrFeedback("" + log_id, model.getQuestion_id(), model.getChild_question_id(), text, type)
                .compose(closeLoadingDialog()).flatMap(result -> postSocre(position, true)).doOnNext(score -> {
            // feedbackType is a final copy of type so the lambda can read it.
            if (feedbackType == 2) {
                ToastUtils.toastMessage("感谢您的反馈");
            } else {
                playback(position, model);
            }
        }).subscribe(new EmRxJava<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_writing_experience;
    }

    @Override
    public void setOfflineWork(String fileName, String userId, String title, String ownerId, int type, String hostZiCi) {
    }


}
