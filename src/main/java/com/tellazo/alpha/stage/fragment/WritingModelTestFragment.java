/*
 * Runs a pen-written writing test. load fetches the test and its page range. addDto maps each pen
 * dot into a grid square, draws it through SquareTwoAdapter and stores it per square in
 * listSparseArray. postSocre sends a square's strokes with an OCR result for scoring, and
 * checkScore writes the reply back into the adapter and the model. writPosition and
 * lastWristBookPosition carry the square in progress from one dot to the next. Tapping a square
 * with a score fetches playback data, builds spoken items and opens a dialog that replays both
 * words on drawHanler; a feedback panel opened from that dialog sends score and comment tags.
 * Submitting scores the current square first and then calls phaseTestSubmit.
 */
package com.tellazo.alpha.stage.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import java.math.BigDecimal;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.math.RoundingMode;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.tellazo.alpha.activity.VideoPlayActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.graphics.Rect;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.stage.activity.SelfTestResultNewDetailActivity;
import com.tellazo.alpha.stage.dialog.WritingTestPassDialog;

/**
 * Writing-test fragment that drives the submit flow and a feedback panel with a score view and a
 * comment view. When isFeedback is true, the panel only shows feedback already given; otherwise
 * the user picks a score tag and comment tags and sends them.
 * <p>
 * Fragment for a writing test that requests playback of a written answer, turns the result into a
 * spoken comment list, and shows a feedback panel whose state is rebuilt from earlier feedback
 * records.
 * <p>
 * Fragment that shows the scored result of one written answer in a dialog, replaying the standard
 * strokes and the user's strokes side by side. The dialog, the replay handler and the two replay
 * cursors are fields, so only one replay runs at a time for the whole fragment.
 */
public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
    /**
     * Created anew by showFeedBack each time the panel opens and null until then, so the
     * comment-screen and commit handlers in onClick depend on showFeedBack having run first. Its
     * getComment and getCommentDetail hold the comments picked in the comment screen.
     */
    public FeedbackCommentAdapter feedbackCommentAdapter;
    /**
     * Shown with name in WritingTestPassDialog when a submitted test passes while isPass is still
     * false.
     */
    private String img;
    /**
     * Cleared whenever a mark dialog is built, and set once a comment chip or comment line has
     * redrawn both words in full.
     */
    boolean isClickDrawable;
    /**
     * Set by checkPlayBack when playback data arrives. The mark dialogs and the replay starters
     * return at once while it is still false.
     */
    boolean isLoadBackPlay;
    private boolean isOffline;
    /**
     * Once set, every later dot in addDto only opens the submit prompt. It becomes true when
     * squareAdapter.isComp() holds and writPosition has passed 48, the last square index addDto
     * writes to.
     */
    private boolean isWritingCompTest;
    /**
     * True only when the loaded test's status is 0. addDto drops every dot while it is false, and
     * exit() then finishes the activity instead of asking to submit.
     */
    private boolean iswrite;
    AFDot lastAfdto;
    /**
     * Starts as the value given to setLog_ID. load replaces it with the log id of the data it
     * receives, and reset sets it to 0 before reloading. postTest and ocrFeedback send it.
     */
    private int log_id;
    /**
     * Seven-column grid. addDto reads its first and last completely visible positions to decide
     * when to scroll the square in progress into view.
     */
    private GridLayoutManager mLinearLayoutManager;

    /**
     * 评分提示框
     */
    CentralMessageDialog markCommentDialog;
    /**
     * Number of squares exitCheck found holding unscored strokes. exitEvent keeps polling until
     * sucessScoreNumber, bumped once per finished score request whether it succeeded or failed,
     * reaches this number.
     */
    private int maxNotScoreNumber;
    private String name;
    private CentralMessageDialog networdAlert;
    /**
     * Page numbers from pageRange(3). It stays null until the second stage of load finishes, and
     * while it is null checkDrawPosition skips its page test, so early dots are accepted on any
     * page.
     */
    private List<Integer> pageRangeModelList;
    /**
     * Set by showFeedBack. The feedback close paths remove the summary comment that showFeedBack
     * may have put at the head of its comment list.
     */
    PlayBackModel playBackModel;
    private String playExitVoice;
    /**
     * Square index handed to showFeedBack. The feedback commits use it to read the question and
     * child question ids from mAreaDataItemModels.
     */
    int position;
    /**
     * Kept so that showPageErrorDialog does not stack a second copy while one is already showing.
     */
    CentralMessageDialog stretheningDialog;
    private int sucessScoreNumber;
    /**
     * Set by hideSub. initView hides the submit button when it is non-empty, so hideSub only has
     * an effect if it is called before the view is set up.
     */
    private String type;
    /**
     * Kept so that showWritDialog builds at most one submit prompt at a time.
     */
    CentralMessageDialog writDailog;
    private WritingController writingController = null;
    private LetterInfoModel mLetterInfoModels = null;
    private SquareTwoAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    /**
     * Only the squares whose question id is 3 or 4, in server order. An index into this list is
     * the square index shared by squareAdapter, listSparseArray, ocrResult and writPosition. reset
     * sets it to null before reloading, and exitCheck treats null as nothing pending.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private int status = 0;
    int testRank = 1;//从测试题1开始
    /**
     * When true, a passing submit goes straight to the result screen instead of showing the pass
     * dialog.
     */
    private boolean isPass = false;
    private int writPosition = -1; //正在书写的当前位置
    /**
     * Strokes per square in model units with the square's top corner added back, so they are page
     * positions. checkPointData seeds it from strokes the server already holds, addDto appends to
     * it, and postSocre sends a square's list; a null or empty entry means there is nothing to
     * score.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Only ever cleared, in reset.
     */
    private List<Integer> numbetList = new ArrayList<>();

    /**
     * Last tag list fetched by getFeedbackTags. The score screen (type 1) and the comment screen
     * (type 2) both overwrite it, so the score Done handler indexes score tags and the comment
     * Done handler matches comment tag ids only because each screen loads its own list when it
     * opens.
     */
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();

    /**
     * 评分标签选中标志位
     */
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    /**
     * Confirmed counterparts of the four selection flags, set by the score Done button. Opening
     * the score screen in edit mode copies them back into the in-progress flags, so leaving the
     * screen without Done throws the change away.
     */
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    /**
     * Set when a score choice is confirmed and cleared by clearFeedback.
     */
    private boolean isClickScoreEnter = false;
    /**
     * The score tag confirmed with the score Done button is put here and sent as its string
     * form. Each confirmation starts a new array, so it holds only the last confirmed tag.
     */
    JSONArray jsonArray = new JSONArray();

    /**
     * 是否显示了评分或评语反馈
     */
    private boolean isFeedback = false;
    /**
     * True when showFeedBack put a summary comment at the head of playBackModel's comments because
     * none of them matched the summary. Each path that closes the panel then removes index 0,
     * returning the list to what the server sent.
     */
    private boolean isSummaryInserted = false;

    //反馈选项model的集合
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    /**
     * Type-1 records go to the list above and type-2 records here; both are filled only when
     * showFeedBack receives earlier records. The list below is the type-2 list with extra copies
     * inserted by changeCommentStatus.
     */
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    /**
     * Square index the last placed dot fell in, or -1 before any. A new dot whose square differs
     * from it counts as a jump to the next square. checkPointData bumps it once per saved square,
     * and a page change can shift it by one.
     */
    private int lastWristBookPosition = -1;
    /**
     * Page of the last dot; 0 means no dot yet, so the first dot only records its page.
     */
    int lastChangePisitionPAGE_ID = 0;
    /**
     * State of the new-pen pressure filter in addDto: the last kept position, whether the next dot
     * opens a stroke, and whether a light dot has already ended the current stroke.
     */
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    /**
     * Consecutive dots outside every square. Any dot placed in a square resets it to 0.
     */
    private int erroPositionNumber = 0;
    private int lastScorePos = 0;
    private Handler handler = new Handler();
    /**
     * OCR text per square, taken from ToyCloudTools the first time a square is scored and reused
     * for every later request on that square. reset clears it.
     */
    private SparseArray<String> ocrResult = new SparseArray<>();
    /**
     * Any message delivered to this handler shows the network failure dialog and hides the loading
     * dialog.
     */
    Handler networkHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WritingModelTestFragment.this.showNetworkFailureDialog();
            WritingModelTestFragment.this.dismmisLoadingDialog();
        }
    };
    /**
     * Cleared while the network dialog's checkbox is checked and set again when that dialog is
     * closed with its close button.
     */
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;


    /**
     * Main-thread handler for every replay tick. removeCallbacksAndMessages(null) on it cancels
     * all pending ticks of all replays at once, which is why each replay start, each chip click
     * and each dismiss listener calls it first.
     */
    Handler drawHanler = new Handler();


    /**
     * Replay cursors into the standard and user point lists. The tick runnables stop when their
     * cursor reaches the list size, so setting a cursor to the size ends that replay at its next
     * tick.
     */
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    //查看较多评语
    boolean showMoreComment=false;
    /**
     * Lets playError speak at most once per 300 ms; calls arriving in between show and say
     * nothing.
     */
    private boolean isCanPlay = true;

    @Override
    protected void initView() {
        // Seven squares per row.
        this.mLinearLayoutManager = new GridLayoutManager(getContext(), 7);
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setLayoutManager(this.mLinearLayoutManager);
        this.squareAdapter = new SquareTwoAdapter();
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setAdapter(this.squareAdapter);
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setItemViewCacheSize(50);
        this.writingController = new WritingController();
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setHasFixedSize(true);
        // A square with score_status 0 is scored now; any other status opens its playback and mark
        // dialog.
        this.squareAdapter.setItemClickListener(new SquareTwoAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int pos, AreaPointModel.AreaDataItemModel item) {
                if (item.getScore_status() == 0) {
                    WritingModelTestFragment.this.postScore(pos, true);
                } else if (item.getScore_status() != 0) {
                    WritingModelTestFragment.this.playback(pos, item);
                }
            }
        });
        // A non-empty type from hideSub hides the submit button (8 is View.GONE).
        if (!TextUtils.isEmpty(this.type)) {
            ((LayoutWriteTextFragmentBinding) this.databing).submitWork.setVisibility(8);
        }
        checkConnect();
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        showLoadingDialog();
        // Loads the test for log_id and testRank. The first doOnNext stores the model and takes
        // its log id, the second builds the grid and hides the loading dialog, and only then does
        // flatMap request the page range, so dots can arrive while pageRangeModelList is still
        // null. An error in either request hides the loading dialog.
        this.writingController.phaseTestData(this.log_id, String.valueOf(this.testRank)).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {

            public void accept(BaseModel<AreaPointModel> areaPointModel) throws Throwable {
                // The assignment runs inside out: the model is stored first, then its log id
                // replaces the one given to setLog_ID, so submit and delete use the loaded log.
                WritingModelTestFragment.this.log_id = (WritingModelTestFragment.this.areaPointModel = areaPointModel.getData()).log_id;
            }
        }).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {

            public void accept(BaseModel<AreaPointModel> areaPointModel) {
                WritingModelTestFragment.this.checkPointData(areaPointModel.getData());
                // Stores the same model again after checkPointData has filtered its squares.
                WritingModelTestFragment.this.areaPointModel = areaPointModel.getData();
                WritingModelTestFragment.this.dismmisLoadingDialog();
            }
        }).flatMap(new Function<BaseModel<AreaPointModel>, ObservableSource<List<Integer>>>() {

            public ObservableSource<List<Integer>> apply(BaseModel<AreaPointModel> areaPointModel) throws Throwable {
                // The page range request only starts after the test data has been handled; its
                // reply is the page whitelist for checkDrawPosition.
                return WritingModelTestFragment.this.writingController.pageRange(3);
            }
        }).doOnNext(new Consumer<List<Integer>>() {

            public void accept(List<Integer> list) throws Throwable {
                WritingModelTestFragment.this.pageRangeModelList = list;
            }
        }).doOnError(new Consumer<Throwable>() {

            public void accept(Throwable throwable) throws Throwable {
                // Any error hides the loading dialog; the subscriber receives it as well.
                WritingModelTestFragment.this.dismmisLoadingDialog();
            }
        }).subscribe(new EmRxJava());
    }

    private void checkPointData(AreaPointModel item) {
        // Any nonzero test status blocks writing in this fragment.
        if (item.getStatus() != 0) {
            this.iswrite = false;
        } else {
            this.iswrite = true;
        }
        // Keeps only squares of question 3 or 4. With no scheduler given, this chain runs
        // synchronously, so mAreaDataItemModels is already set when the delayed redraw below reads
        // it.
        Observable.fromIterable(item.getData().getArea_data()).filter(new Predicate<AreaPointModel.AreaDataItemModel>() {
            public boolean test(AreaPointModel.AreaDataItemModel model) throws Throwable {
                if (model.getQuestion_id() == 3 || model.getQuestion_id() == 4) {
                    return true;
                }
                return false;
            }
        }).toList().toObservable().doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {

            public void accept(List<AreaPointModel.AreaDataItemModel> model) {
                WritingModelTestFragment.this.squareAdapter.update(model);
                WritingModelTestFragment.this.mAreaDataItemModels = model;
                ((LayoutWriteTextFragmentBinding) WritingModelTestFragment.this.databing).roomView.setVisibility(0);
            }
        }).subscribe(new EmRxJava());
        ((LayoutWriteTextFragmentBinding) this.databing).submitWork.postDelayed(new Runnable() {

            public void run() {
                for (int i = 0; i < WritingModelTestFragment.this.mAreaDataItemModels.size(); i++) {
                    if (!(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data() == null || ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data().isEmpty())) {
                        // Points become dots relative to the square's top corner; the drawing size
                        // given to addDot is bottom minus top on each axis.
                        List<AFDot> dotList = DrawBusinessUtils.WordPointDataItem2AFDotList(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_x(), ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_y(), DrawBusinessUtils.areaDataString2Point(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data()));
                        Gson gson = new Gson();
                        // A Gson round trip turns the parsed point items into DealOfflineDataBO
                        // objects, the form postSocre sends; the list type comes from
                        // WritingModelTestFragmentOfflineDataListType.
                        String json = gson.toJson(DrawBusinessUtils.areaDataString2Point(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data()));
                        List<DealOfflineDataBO> list = (List) gson.fromJson(json, new WritingModelTestFragmentOfflineDataListType(WritingModelTestFragment.this).getType());
                        WritingModelTestFragment.this.listSparseArray.put(i, list);
                        WritingModelTestFragment.this.writPosition++;
                        WritingModelTestFragment.this.lastWristBookPosition++;
                        WritingModelTestFragment.this.squareAdapter.addDot(i, dotList, (int) (((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getBottom_x().doubleValue() - ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_x().doubleValue()), (int) (((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getBottom_y().doubleValue() - ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_y().doubleValue()));
                    }
                }
            }
        }, 500);
    }

    /**
     * Maps a pen dot to a square index. Pen units are four times model units, so the test area
     * bounds are multiplied by 4, while the dot is divided by 4 for the per-square test. Returns
     * -10 for a page outside the list (with a spoken prompt), -1 outside the test area (with a
     * toast), -2 inside the area but in no square, else the first matching index. Example: dot X
     * 400 becomes 100.0, inside a square spanning 90 to 130.
     */
    public static int checkDrawPosition(AreaPointModel examPointModel, List<AreaPointModel.AreaDataItemModel> areaPoingList, AFDot dot, List<Integer> pageRangeModelList2) {
        // The page test comes first, so a dot on a wrong page is reported as -10 even when its
        // position lies inside the area.
        if (pageRangeModelList2 != null && !pageRangeModelList2.contains(Integer.valueOf(dot.page))) {
            KDXFUtils.getKdxfUtils().text2Video("\u8bf7\u4f7f\u7528\u81ea\u7531\u7ec3\u4e60\u672c\u4e66\u5199");
            return -10;
        } else if (dot.Y < examPointModel.getData().getTop_y() * 4 || dot.Y > examPointModel.getData().getBottom_y() * 4 || dot.X < examPointModel.getData().getTop_x() * 4 || dot.X > examPointModel.getData().getBottom_x() * 4) {
            ToastUtils.toastMessage("\u5199\u51fa\u683c\u4e86\uff0c\u5b57\u8981\u5199\u5728\u683c\u5b50\u91cc");
            return -1;
        } else {
            // Squares are tested in list order and the bounds are inclusive, so a dot on an edge
            // shared by two squares goes to the earlier one.
            for (int i = 0; i < areaPoingList.size(); i++) {
                Double valueOf = Double.valueOf((double) (dot.X / 4.0F));
                Double valueOf2 = Double.valueOf((double) (dot.Y / 4.0F));
                if (valueOf.doubleValue() <= areaPoingList.get(i).getBottom_x() && valueOf.doubleValue() >= areaPoingList.get(i).getTop_x() && valueOf2.doubleValue() <= areaPoingList.get(i).getBottom_y() && valueOf2.doubleValue() >= areaPoingList.get(i).getTop_y()) {
                    return i;
                }
            }
            return -2;
        }
    }

    private void showWritDialog() {
        // Builds a new prompt only when none is showing.
        if (this.writDailog == null || !this.writDailog.isShowing()) {
            DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_login_alert_simple).bgResId(R.drawable.shape_white_radio_22).cancleText("\u7a0d\u540e\u63d0\u4ea4").confirmText("\u63d0\u4ea4\u7ec3\u4e60").title("\u8bf7\u5148\u63d0\u4ea4\u7ec3\u4e60\u54e6").message("\u63d0\u4ea4\u672c\u6b21\u7ec3\u4e60\u540e,\u624d\u80fd\u8bb0\u5f55\u4f60\u63a5\u4e0b\u6765\u7684\u7b14\u8ff9").dialogInterface(new DialogInterface() {

                @Override
                public void confirm() {
                    // Stays true only if every square with a test word shows its score text; 4 is
                    // View.INVISIBLE, the state of a square without a score.
                    Boolean flog = true;
                    for (int i = 0; i < WritingModelTestFragment.this.mAreaDataItemModels.size(); i++) {
                        if (!TextUtils.isEmpty(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).test_word) && WritingModelTestFragment.this.squareAdapter.scoreTextArray.get(i).getVisibility() == 4) {
                            flog = false;
                        }
                    }
                    if (flog.booleanValue()) {
                        WritingModelTestFragment.this.postTest();
                    } else {
                        // Some square lacks a score: scores the square in progress, clamped to the
                        // last index, and submits once that request emits. postSocre emits at once
                        // for a square that is scored or empty, so the submit still follows in
                        // that case.
                        WritingModelTestFragment.this.postSocre(Math.min(WritingModelTestFragment.this.writPosition, WritingModelTestFragment.this.mAreaDataItemModels.size() - 1), true).doOnNext(item -> WritingModelTestFragment.this.postTest()).subscribe(new EmRxJava());
                    }
                }
            }).build();
            this.writDailog = new CentralMessageDialog(getContext(), builder);
            this.writDailog.show();
        }
    }

    @Override
    public void addDto(AFDot dot) {

        // Every dot is dropped while the loaded test does not allow writing.
        if (!iswrite) return;

        // A type-2 dot calls startScoreTiming and every other dot calls stopScoreTiming; autoScore
        // below is this fragment's override that scores the square in progress.
        if (dot.type == 2 ){
            startScoreTiming();
        }else{
            stopScoreTiming();
        }

        // The count only grows at the stray-dot return below, so after six stray dots in a row the
        // next dot, wherever it lands, shows the warning, forces a score of the square in progress
        // and is itself dropped.
        if (erroPositionNumber > 5) {
            playError("写出格了，字要写在格子里");
            if (writPosition != -1)
                postScore(writPosition, true);

            erroPositionNumber = 0;
            return;
        }

        // The new-pen filter cuts a stroke at its first light dot. Trace with pressures 80, 60,
        // 40, 30 and a type-2 dot of 20: 80 opens the stroke and is raised to 75 if lower; 60 is
        // kept; 40 is kept but turned into type 2 and sets mHasLastDot; 30 is pinned to the last
        // position and dropped; 20 is dropped too and resets the filter for the next stroke.
        if (MMKVManager.getIsNewPen()) {
            if (mIsFirstDot) {
                mLastDot.X = dot.X;
                mLastDot.Y = dot.Y;

                // 如果第一笔力度不大于75则为其赋值
                if (dot.getFieldRv1()<=75){
                    dot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {

                // A pressure field of 45 or less counts as a light dot.
                if (dot.getFieldRv1()<=45){

                    // A light dot after the stroke was already ended is pinned to the last kept
                    // position and dropped; only a type-2 one also resets the filter so the next
                    // dot opens a new stroke.
                    if (mHasLastDot){
                        if (dot.type != 2){
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                        }else {
                            Log.d("Dorian", dot.Y + " -> " + mLastDot.Y);
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }

                        return;
                    }else {
                        // The first light dot of a stroke: a type-2 one just closes the stroke,
                        // any other is turned into type 2 so the stroke ends here.
                        mLastDot.X = dot.X;
                        mLastDot.Y = dot.Y;
                        if (dot.type == 2){
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }else {
                            dot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                }else {
                    // A heavier dot moves the kept position and, if it is type 2, closes the
                    // stroke. A heavier dot of another type leaves mHasLastDot as it was.
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2){
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        // A raw copy in pen units, taken before dot is made square-relative below. Every dot past
        // the filter goes into getmOrgDotList, while getOrgDotList at the end only receives dots
        // that were placed in a square.
        AFDot dot1 = new AFDot();
        dot1.X = dot.X;
        dot1.Y = dot.Y;
        dot1.type = dot.type;
            ToyCloudTools.getToyCloudTools().getmOrgDotList().add(dot1);

        Double x = (double) dot.X;
        Double y = (double) dot.Y;
        //坐标区域检测
        int listPosition = checkDrawPosition(areaPointModel, mAreaDataItemModels, dot,pageRangeModelList);
        // Any new dot closes an open mark dialog.
        if (markCommentDialog != null && markCommentDialog.isShowing())
            markCommentDialog.dismiss();

        // Checked before the flag is recomputed on the next line, so the dot that completes the
        // test is still placed and only the dots after it bring up the submit prompt.
        if (isWritingCompTest) {
            showWritDialog();
            return;
        }

        // 48 is the last square index addDto writes to, so this turns true once writPosition has
        // moved past the last square.
        isWritingCompTest = squareAdapter.isComp() && writPosition > 48;

        // The first dot only records its page.
        if (lastChangePisitionPAGE_ID == 0){
            lastChangePisitionPAGE_ID = dot.page;
        }

        //判断笔不在同一页上
        if (lastChangePisitionPAGE_ID != dot.page){
            lastChangePisitionPAGE_ID = dot.page;
            //判断页面不重叠
            if (listPosition == lastWristBookPosition){
                // A dot on a new page in the same square index as before shifts
                // lastWristBookPosition by one (down when it is 48 or more), so the check below
                // treats it as a jump to a new square. Example: last square 5, new page, dot in
                // square 5: the value becomes 6, and 5 differs from 6.
                if (lastWristBookPosition < 48)
                    lastWristBookPosition++;
                else
                    lastWristBookPosition--;
            }
        }

        // Wrong page: the free-practice dialog, then a forced score of the square in progress; the
        // dot is dropped.
        if (listPosition == -10) {
            showPageErrorDialog();
            if (writPosition != -1)
                postScore(writPosition, true);
            return;
        }

        //点不在书写区域内
        if (listPosition == -1 || listPosition == -2) {
            // Stray dots are only counted; they are not drawn or stored.
            erroPositionNumber++;
            return;
        }

        erroPositionNumber = 0;

        //坐标缩小4倍
        Double offsetX = x / 4 ;
        Double offsetY = y  / 4 ;

        //书写点位置发生改变
        if (listPosition != -1){
            if (lastWristBookPosition == -1) { //开始书写的第一个字
                writPosition = 0;
                lastWristBookPosition = listPosition;

            }else if (lastWristBookPosition != listPosition) { //跳跃写字
                // On a jump, the square in progress is scored if it holds unscored strokes, then
                // writPosition advances by one only when isHaveData reports false for it. Past 48
                // the dot is dropped, but lastWristBookPosition still follows the pen so the next
                // dot is not another jump.
                if (writPosition < 0 )
                    writPosition = 0;
                else if (writPosition <49 && !squareAdapter.isScore(writPosition)){
                    postSocre(writPosition, true).subscribe(new EmRxJava());
                }
                if (writPosition <= 48 && !squareAdapter.isHaveData(writPosition)) {
                        writPosition++;
                }

                if (writPosition > 48){
                    lastWristBookPosition = listPosition;
                    return;
                }
                lastWristBookPosition = listPosition;
            }else{
                // Writing on in the same square: dots beyond index 48 are dropped, and a square
                // whose score_status is 1 refuses more strokes with a spoken warning.
                if ( writPosition > 48 ) return;
                if ( writPosition < 0 )  writPosition = 0;
                if (mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
                    playError("请不要在已经写过的田字格进行书写哦");
                    return;
                }
                lastWristBookPosition = listPosition;
            }

            // On a type-2 dot, a posted runnable scrolls the grid to put the square in progress at
            // the top when it is outside the completely visible range. The try compares
            // writPosition with the first visible index and listPosition with the last; the catch
            // compares writPosition with both.
            if (dot.type == 2)
            ((LayoutWriteTextFragmentBinding) databing).submitWork.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (writPosition < mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() || listPosition > mLinearLayoutManager.findLastCompletelyVisibleItemPosition() ){
                            mLinearLayoutManager.scrollToPositionWithOffset(writPosition, 0);
                        }
                    }catch (Exception e){
                        if (writPosition < mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() || writPosition > mLinearLayoutManager.findLastCompletelyVisibleItemPosition() ){
                            mLinearLayoutManager.scrollToPositionWithOffset(writPosition, 0);
                        }
                    }
                }
            });

            //转换为格子内的相对坐标
            dot.X = new BigDecimal(offsetX - mAreaDataItemModels.get(listPosition).getTop_x().doubleValue()).floatValue();

            dot.Y = new BigDecimal(offsetY -
                    mAreaDataItemModels.get(listPosition).getTop_y().doubleValue()).floatValue();

            ((LayoutWriteTextFragmentBinding) databing).rvView.smoothScrollToPosition(writPosition);
            // The relative dot is drawn into square writPosition, scaled by the physical square's
            // size.
            squareAdapter.addDot(writPosition, dot, (int) (mAreaDataItemModels.get(listPosition).getBottom_x().doubleValue() - mAreaDataItemModels.get(listPosition).getTop_x().doubleValue()),
                    (int) (mAreaDataItemModels.get(listPosition).getBottom_y().doubleValue() - mAreaDataItemModels.get(listPosition).getTop_y().doubleValue()));

            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
            //转换绝对位置
            dealOfflineDataBO.setX(dot.X + mAreaDataItemModels.get(writPosition).getTop_x());
            dealOfflineDataBO.setY(dot.Y + mAreaDataItemModels.get(writPosition).getTop_y());
            if (listSparseArray.get(writPosition) != null) {
                listSparseArray.get(writPosition).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> list = new ArrayList<>();
                list.add(dealOfflineDataBO);
                listSparseArray.put(writPosition, list);
            }
            // Hands ToyCloudTools the bounds of the physical square in pen units, the integer part
            // of each model value times 4.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(listPosition).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(listPosition).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(listPosition).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(listPosition).getBottom_y().intValue() * 4);

            // The raw pen-unit copy goes to the second list only for dots that reached a square.
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(dot1);
        }
    }

    /**
     * 显示 定位问题提示框
     */
    private void showPageErrorDialog() {

        // Nothing to do when the page-error dialog is already up.
        if ((stretheningDialog != null && stretheningDialog.isShowing()))
            return;

        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_strengthening_dialog)
                .title("自由练")
                .confirmText("开始练习")
                .build();

        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();

        TextView textView = (TextView) stretheningDialog.findViewById(R.id.tv_content);

        textView.setText("请找到左图的【" + "自由练" + "】 的本子练习。");
        CheckBox confirmButton = (CheckBox) stretheningDialog.findViewById(R.id.cb_strengthening);
        // This dialog layout's checkbox is hidden here.
        confirmButton.setVisibility(View.GONE);
    }

    //仅限最后一个评分的触发
    public void postLastScore(){
        exitEvent();
    }

    /**
     * Finishes the activity once every pending square has a score reply. exitCheck sends the
     * requests; if it finds none the activity finishes at once. Otherwise the runnable first runs
     * after 800 ms and then every second until the counts match. Example: three pending squares
     * with two replies in: 3 differs from 2, so it reposts; after the third reply it closes the
     * loading dialog and finishes.
     */
    private void exitEvent(){
        if (exitCheck()){
            showLoadingDialog();
            handler.removeCallbacksAndMessages(null);
            getActivity().finish();
        }else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber){
                        handler.removeCallbacks(this);
                        closeLoadingDialog();
                        // Falls back to getActivity() when mActivity is not set.
                        if (mActivity == null){
                            mActivity = getActivity();
                        }
                        mActivity.finish();
                    }else{
                        handler.postDelayed(this, 1000);
                    }
                }
            },800);
        }
    }
    //判断是否退出练习
    private boolean exitCheck(){
        if (mAreaDataItemModels == null)
            return true;

        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        for (int i = 0; i < mAreaDataItemModels.size(); i++){
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())){
                    maxNotScoreNumber++;

            }
        }
        if (maxNotScoreNumber == 0)
            return true;


        // The second pass uses the same test as the count above, so one request goes out per
        // counted square.
        for (int i = 0; i < mAreaDataItemModels.size(); i++){

            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())){
                // An error counts as a reply just like a success, so exitEvent's counts can still
                // meet after a failed request.
                showLoadingDialog();
                    postSocre(i, true)
                            .doOnNext(scoreModel -> {
                                sucessScoreNumber ++;
                            }).doOnError(throwable -> {
                                sucessScoreNumber ++;
                    }).subscribe(new EmRxJava());
            }
        }

        return false;
    }

    @Override
    protected void autoScore(){
        // Scores the square in progress without a click when it has unscored strokes, unless the
        // loading dialog is up; nothing happens before the first square is written (writPosition
        // -1).
        if (writPosition < 0 )
            return;

        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1 && listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty() ){
            if (loadIsShow())
                return;
            postSocre(writPosition, false).subscribe(new EmRxJava());
        }
    }

    //评分-强制评分
    public void postScore(int pos, boolean isScore){
        // Skips -1 and squares with no stroke list; unlike autoScore it does not wait for the
        // loading dialog to close.
        if (pos == -1 || listSparseArray.get(pos) == null )
            return;

        postSocre(pos, isScore).subscribe(new EmRxJava());

    }
    //评分
    private Observable<ScoreModel> postSocre(int pos, boolean isClick){
        // A square that is scored or has no strokes yields an empty ScoreModel without a request
        // and without checkScore, so callers that chain doOnNext, such as the submit flows, still
        // go on.
        if (mAreaDataItemModels.get(pos).getScore_status() == 1 || listSparseArray.get(pos) == null || listSparseArray.get(pos).isEmpty() ){
            return Observable.just(new ScoreModel());
        }

        String test_word = mAreaDataItemModels.get(pos).test_word;
        int page_id = mAreaDataItemModels.get(pos).getPage_id();
        int page_type = mAreaDataItemModels.get(pos).getPage_type();
        int question_id = mAreaDataItemModels.get(pos).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(pos).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        // OCR runs only the first time a square is scored: start() is called and getToyResult()
        // read right after, and the stored text is reused on later requests for this square.
        if (ocrResult.get(pos) == null || ocrResult.get(pos).isEmpty() || ocrResult.get(pos).equals("")){
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(pos, ToyCloudTools.getToyCloudTools().getToyResult());
        }

        // Sends the square's strokes, OCR text and ids with the test rank; each reply goes to
        // checkScore. doOnError only prints the error, which still reaches the subscriber.
        return writingController.testScore(
                test_word, page_id, page_type, question_id, child_question_id, category + "", log_id + ""
                , listSparseArray.get(pos), ocrResult.get(pos), String.valueOf(testRank)
        ).doOnNext(scoreModel -> checkScore(pos, scoreModel))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                }).doOnNext(scoreModel -> {
                });
    }

    /**
     * 显示网络异常提示框
     */
    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n"+ "可以点击田字格手动再次请求评分")
                .build();

        // The dialog is only shown while the fragment has an activity.
        if (getActivity() == null)
            return;
        networdAlert = new CentralMessageDialog(getContext(), builder);
        networdAlert.setCancelable(false);
        networdAlert.setCanceledOnTouchOutside(false);
        networdAlert.show();
        netWorkAlertIsShowing = true;
        // The close button sets mShowNetworkFailureDialog again, and checking the box clears it
        // while it stays checked.
        networdAlert.setCloseListener(view -> {
            mShowNetworkFailureDialog = true;
        });

        ((CheckBox)networdAlert.findViewById(R.id.rb_agreement)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mShowNetworkFailureDialog = !b;
            }
        });

        networdAlert.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
                netWorkAlertIsShowing = false;
            }
        });
    }

    /**
     * 评分
     */
    private void checkScore(int scorePosition, ScoreModel scoreModel) {
        // Only a successful reply with a score above 0 counts. A score above 85 adds a star (86
        // adds one, 85 does not). Otherwise the error message is shown in the square and stored as
        // err_msg, which makes exitCheck skip that square.
        if (scoreModel.isSuccess() && scoreModel.getData().getEvaluateScore() > 0) {
            squareAdapter.updateScore(scorePosition, scoreModel.getData().getEvaluateScore() + "", true);

            //超过85分加一颗星
            if (scoreModel.getData().getEvaluateScore() > 85){
                areaPointModel.setStar_num(areaPointModel.getStar_num()+1);
            }

            mAreaDataItemModels.get(scorePosition).setScore(String.valueOf(scoreModel.getData().getEvaluateScore()));
        } else {
            squareAdapter.updateScore(scorePosition, scoreModel.getErr_msg(), false);
            mAreaDataItemModels.get(scorePosition).setErr_msg(scoreModel.getErr_msg());
        }

        // Records the square of the latest reply.
        lastScorePos = scorePosition;
    }

    /**
     * 设置内容
     */
    @Override
    public void setContentList(LetterInfoModel m) {
        this.mLetterInfoModels = m;
    }

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setImg(String s) {
        this.img = s;
    }

    public void setTestRank(int s) {
        Log.e("Corwin", "setTestRank: " + s);
        // The rank is sent as a string with the test data, score and submit requests, and passed
        // on to the result screen.
        this.testRank = s;
    }

    public void setIsPass(Boolean s) {
        this.isPass = s;
    }

    public void setStatus(int s) {
        this.status = s;
    }

    public void hideSub(String s) {
        // Stored for initView, which hides the submit button when it is non-empty.
        this.type = s;
    }

    @Override
    public void isOffline(boolean state) {
        this.isOffline = state;
    }


    @Override
    protected void onClick() {
        // Submit: when every square with a test word shows a score, asks for confirmation; with
        // nothing written yet, explains that all squares must be done; otherwise scores the square
        // in progress and checks again once checkScore has handled the reply.
        databing.submitWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isFlag = true;
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    // Squares missing from scoreTextArray are skipped; an INVISIBLE score view
                    // marks a square without a score.
                    if (mAreaDataItemModels.get(i) != null
                            && squareAdapter.scoreTextArray.get(i) != null
                            && !TextUtils.isEmpty(mAreaDataItemModels.get(i).test_word)
                            && squareAdapter.scoreTextArray.get(i).getVisibility() == View.INVISIBLE) {
                        isFlag = false;
                        break;
                    }
                }
                if (isFlag) {
                    showExitDialog();

                } else {
                    if (writPosition == -1) {
                        dialogShow();
                    } else {
                        postSocre(writPosition, true)
                                .doOnNext(mScoreModel -> {
                                    Boolean isAllScored = true;
                                    for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                        if (mAreaDataItemModels.get(i) != null
                                                && squareAdapter.scoreTextArray.get(i) != null
                                                && !TextUtils.isEmpty(mAreaDataItemModels.get(i).test_word)
                                                && squareAdapter.scoreTextArray.get(i).getVisibility() == View.INVISIBLE) {
                                            isAllScored = false;
                                            break;
                                        }
                                    }
                                    if (isAllScored) {
                                        showExitDialog();

                                    } else {
                                        dialogShow();
                                    }

                                })
                                .subscribe(new EmRxJava());

                    }
                }
            }
        });


        /**
         * 点击消息
         */
        databing.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In view mode (earlier feedback exists) this button only closes the panel,
                // reopens the mark dialog and removes any summary comment showFeedBack put at the
                // head.
                if (isFeedback) {
                    markCommentDialog.show();

                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);

                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }

                } else {
                    // A score chosen with no comment shown opens the tip asking for a comment
                    // instead of closing the panel.
                    if (databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult3Tv.getVisibility() == View.GONE
                            && databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Otherwise any choices are sent. Which call is used depends on whether
                        // the score result and the first comment result are visible: both send
                        // jsonArray with the adapter's comments, the score alone sends jsonArray,
                        // and comments alone send the adapter's comments.
                        if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {

                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedbackAll(2, 1, 2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(mScoreModel -> {

                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                writingController.commitFeedback(2, 1,
                                        areaPointModel.getLog_id(),
                                        mAreaDataItemModels.get(position).getQuestion_id(),
                                        mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                        .doOnNext(mScoreModel -> {

                                        })
                                        .subscribe(new EmRxJava());
                            }
                            if (databing.feedbackScoreResultTv.getVisibility() == View.GONE && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedback(2, 2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(mScoreModel -> {

                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The success toast follows any send without waiting for its reply.
                            View contentView = View.inflate(getContext(), R.layout.feedback_success_toast_layout, null);
                            ToastUtils.toastMessage1(contentView);
                        }

                        // The panel closes whether or not anything was sent, so a panel with
                        // nothing chosen just closes.
                        markCommentDialog.show();

                        databing.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);

                        // The size check avoids removing from an empty list. Only the summary put
                        // at the head, if one was put there, is removed per close.
                        if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }

                }


            }
        });


        /**
         * 点评分
         */
        databing.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {
                    // View mode: fetches the score tags and highlights the one whose name equals
                    // the earlier score record; the tag clicks do nothing in this mode.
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

                        feedbackScore = model.getData();
                        for (int i = 0; i < model.getData().size(); i++) {

                            // Only the first four tags get views; any further tags are ignored.
                            switch (i) {
                                case 0:
                                    databing.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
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

                    })
                            .subscribe(new EmRxJava());
                } else {
                    // Edit mode: the in-progress selection is restored from the confirmed one, all
                    // four tags are reset, then the confirmed tag is highlighted.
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
                        // Copying the confirmed flags back discards any picks made during an
                        // earlier visit that ended without Done.
                        isSelectScoreTag1 = isSelectScoreTag1Enter;
                        isSelectScoreTag2 = isSelectScoreTag2Enter;
                        isSelectScoreTag3 = isSelectScoreTag3Enter;
                        isSelectScoreTag4 = isSelectScoreTag4Enter;

                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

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

                    })
                            .subscribe(new EmRxJava());
                }


            }
        });


        /**
         * 点评分返回按钮
         */
        databing.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);

                    // Leaving the score screen refreshes the main button's icon from the results
                    // now shown.
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }

            }
        });

        /**
         * 点评分返回按钮
         */
        databing.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }

            }
        });


        /**
         * 点评分完成按钮
         */
        databing.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isEnter = false;
                // Done needs one tag picked; otherwise a toast shows and the screen stays open.
                if (isSelectScoreTag1 || isSelectScoreTag2 || isSelectScoreTag3 || isSelectScoreTag4) {
                    isEnter = true;
                }
                if (!isEnter) {
                    View contentView = View.inflate(getContext(), R.layout.feedback_score_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);

                } else {
                    isClickScoreEnter = true;
                    // The score screen covers the main view, so the main view is hidden here and
                    // the result text, confirmed flags and jsonArray are updated inside this
                    // branch.
                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackScoreResultTv.setVisibility(View.GONE);
                        } else {

                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            // jsonArray is rebuilt from scratch, so it holds one object for the
                            // picked tag. Example: tag 2 with id 12 named N gives
                            // [{"tag_id":"12","content":"N"}].
                            jsonArray = new JSONArray();
                            if (isSelectScoreTag1) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                    jsonObject.put("content", feedbackScore.get(0).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            if (isSelectScoreTag2) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = true;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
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
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                    jsonObject.put("content", feedbackScore.get(3).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                        }

                        // The main button switches to the commit icon now that a score result is
                        // shown.
                        changeFeedBackContinuedPracticeIm();
                    }
                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }

            }
        });

        /**
         * 点评语
         */
        databing.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {
                    // View mode: shows the earlier comments read-only through updateCheckComments
                    // with the list built by changeCommentStatus.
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
                        feedbackScore = model.getData();
                        feedbackCommentAdapter.updateTags(model.getData());
                        feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);
                        feedbackCommentAdapter.notifyDataSetChanged();

                    })
                            .subscribe(new EmRxJava());
                } else {
                    // Edit mode: lists playBackModel's comments, including any prepended summary,
                    // with the fetched comment tags.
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
                        feedbackScore = model.getData();
                        feedbackCommentAdapter.updateComments(playBackModel.getComments());
                        feedbackCommentAdapter.updateTags(model.getData());
                        feedbackCommentAdapter.notifyDataSetChanged();

                    })
                            .subscribe(new EmRxJava());
                }


            }
        });

        /**
         * 取消
         */
        databing.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 点评语返回按钮
         */
        databing.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();

                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }

            }
        });

        /**
         * 点评语完成按钮
         */
        databing.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Done needs at least one comment picked and isSelectQuestion false; otherwise a
                // toast shows and the screen stays open.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    View contentView = View.inflate(getContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);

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
                            // Lays out up to three picked comments in three result views, showing
                            // only those whose tag id is among the fetched comment tags. Comments
                            // with tag id 7 get width checks, which are posted so they read
                            // measured widths.
                            feedbackCommentAdapter.keepEnterStatus();
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);

                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            // i is capped at 2, so a fourth comment only shows as the ellipsis
                            // view set below.
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                if (i <= 2) {
                                    if (i == 0) {
                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);

                                                databing.feedbackCommentResult1Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                    if (i == 1) {

                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                // After a tag-7 first comment, the second goes to a
                                                // new row (result 3) when the first is wider than
                                                // half the comment button, else beside it (result
                                                // 2).
                                                if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                    int finalI = i;
                                                    databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Once laid out, move the second comment to the next row if the first one is too wide
                                                            if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {
                                                                databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                                databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                            } else {
                                                                databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                                databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                            }

                                                        }
                                                    });
                                                } else {
                                                    // A tag-7 second comment is first put in result 2
                                                    // and moved to result 3 once it measures wider than
                                                    // half the comment button.
                                                    if (feedbackCommentAdapter.getCommentDetail().get(i).getTag_id() == 7) {
                                                        databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());

                                                        int finalI = i;
                                                        databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {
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
                                                        databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);

                                                        databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (i == 2) {
                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                // The third comment takes result 3 only when the
                                                // second did not already move there.
                                                if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                    databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // Posted after the width checks above, so it sees where they placed the
                        // comments: the ellipsis shows for more than three comments, or for three
                        // when result 2 is hidden and result 3 shown.
                        databing.feedbackCommentResult2Tv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else if (feedbackCommentAdapter.getCommentDetail().size() == 3 && isShowPointPointPoint()) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.GONE);

                                }
                            }
                        });


                        changeFeedBackContinuedPracticeIm();


                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackCommentRl.setVisibility(View.GONE);
                    }

                }
            }
        });


        /**
         * 点击评分内部关键词1
         */
        databing.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

                } else {
                    // Tag 1: with no tag picked it picks tag 1, a second click unpicks it, and
                    // with one other tag picked it moves the pick to tag 1. States with two or
                    // more picks match no branch. Tags 2 to 4 below follow the same scheme.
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
        /**
         * 点击评分内部关键词2
         */
        databing.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

                } else {
                    // Same scheme as tag 1, with tag 2 as the one being picked.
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
        /**
         * 点击评分内部关键词3
         */
        databing.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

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
        /**
         * 点击评分内部关键词4
         */
        databing.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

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


        /**
         * 关闭按钮
         */
        databing.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the main view, closing ends the whole panel. From the score or comment
                // screen it returns to the main view, and in edit mode also refreshes the button
                // icon.
                if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();

                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }

                }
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


        /**
         * “未完成点评语”关闭按钮
         */
        databing.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * “未完成点评语”完成按钮
         */
        databing.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the score, since this tip appears when a score has no comment, then
                // closes the panel as the main button does.
                if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        writingController.commitFeedback(2, 1,
                                areaPointModel.getLog_id(),
                                mAreaDataItemModels.get(position).getQuestion_id(),
                                mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                .doOnNext(mScoreModel -> {

                                })
                                .subscribe(new EmRxJava());
                    }
                    View contentView = View.inflate(getContext(), R.layout.feedback_success_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);
                }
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


        /**
         * “未完成点评语”返回按钮
         */
        databing.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment screen in edit mode, as the main comment button does, and
                // hides the tip.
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
                    feedbackScore = model.getData();
                    feedbackCommentAdapter.updateComments(playBackModel.getComments());
                    feedbackCommentAdapter.updateTags(model.getData());
                    feedbackCommentAdapter.notifyDataSetChanged();

                })
                        .subscribe(new EmRxJava());
            }
        });

    }

    public void changeFeedBackContinuedPracticeIm() {
        // Shows the continue icon when neither the score result nor the first two comment results
        // are shown, else the commit icon; result 3 is not checked.
        if (databing.feedbackScoreResultTv.getVisibility() == View.GONE && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    private void dialogShow() {
        // After any writing, flashes all squares red with a toast and a spoken hint; before any, a
        // dialog says everything must be done, and dismissing it stops the speech.
        if (writPosition != -1) {
            squareAdapter.startAllRedAnimition();
            ToastUtils.toastMessageTop("所有有标准字的格子都需要完成书写，才可以提交哦");
            KDXFUtils.getKdxfUtils().text2Video("所有有标准字的格子都需要完成书写，才可以提交哦");
        } else {
            KDXFUtils.getKdxfUtils().text2Video("全部完成才可以提交哦");
            DialogBuilder dialogBuilder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_only_view_close)
                    .message("全部完成才可以提交哦")
                    .confirmText("好的")
                    .dialogInterface(new DialogInterface() {
                        @Override
                        public void confirm() {
                            dismmisLoadingDialog();
                        }
                    }).build();
            CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getActivity(), dialogBuilder);
            centralMessageDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
            });
            centralMessageDialog.show();
        }
    }

    private void playback(int position, AreaPointModel.AreaDataItemModel writingCheckBO) {
        String test_word = writingCheckBO.test_word;
        int page_id = writingCheckBO.getPage_id();
        int page_type = writingCheckBO.getPage_type();
        int question_id = writingCheckBO.getQuestion_id();
        int child_question_id = writingCheckBO.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        // Fetches the playback data for one square; bindToLife ties the request to the fragment's
        // lifecycle, and the reply builds the spoken item list.
        writingController.playback(test_word, page_id, page_type, question_id,
                child_question_id, category + "", log_id + "")
                .compose(bindToLife())
                .doOnNext(playBackModel -> checkPlayBack(position, playBackModel))
                .subscribe(new EmRxJava());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    private void text2Voice(int position, PlayBackModel playBackModel) {
        // Builds the ordered items the mark dialog speaks and shows. One comment whose summary
        // equals the overall summary gives a single item with that comment's type name. Otherwise
        // the summary is item 0, the score title item 1, and each comment follows from 2 with its
        // type name and score (an empty score becomes 0). No comments gives only the summary with
        // empty base text. Example: two comments give positions 0 to 3.
        List<PlayBackText2VoiceBO> playBackText2VoiceBOS = new ArrayList<>();
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                PlayBackText2VoiceBO model = PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build();
                playBackText2VoiceBOS.add(model);
            } else {
                PlayBackText2VoiceBO sumPlayBackText2VoiceBO = PlayBackText2VoiceBO.builder()
                        .position(0)
                        .text(playBackModel.getSummary())
                        .build();
                playBackText2VoiceBOS.add(sumPlayBackText2VoiceBO);
                String checkCommentTitle = checkCommentTitle(playBackModel.getScore());
                PlayBackText2VoiceBO scorePlayBackText2VoiceBO = PlayBackText2VoiceBO.builder()
                        .position(1)
                        .text(checkCommentTitle)
                        .build();
                playBackText2VoiceBOS.add(scorePlayBackText2VoiceBO);
                int i = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    PlayBackText2VoiceBO commentPlayBackText2VoiceBO =
                            PlayBackText2VoiceBO.builder()
                                    .text(comment.getSummary())
                                    .baseText(comment.getType_name())
                                    .position(i)
                                    .score(Double.valueOf(TextUtils.isEmpty(comment.getScore()) ? 0d : Double.valueOf(comment.getScore())))
                                    .build();
                    playBackText2VoiceBOS.add(commentPlayBackText2VoiceBO);
                    i++;
                }
            }
        } else {
            PlayBackText2VoiceBO model =
                    PlayBackText2VoiceBO.builder()
                            .text(playBackModel.getSummary())
                            .baseText("")
                            .position(0)
                            .build();
            playBackText2VoiceBOS.add(model);
        }
        showNewMarkCommentDialog(position, playBackModel, playBackText2VoiceBOS);
    }

    public boolean checkSummary(PlayBackModel playBackModel) {
        // True when no comment's summary equals the overall one, including when there are no
        // comments; returns false at the first match.
        boolean isSummary = true;
        for (int i = 0; i < playBackModel.getComments().size(); i++) {
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())) {
                isSummary = false;
                return isSummary;
            }
        }
        return isSummary;
    }

    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> areaDataItemModels, AreaPointModel areaPointModel,
                             PlayBackModel playBackModel, int position, List<FeedbackCheckModel> feedbackCheckModels) {
        // Runs only while the panel is hidden, so a second tap while it is open does nothing.
        // clearFeedback runs before the fields are set and again after the adapter swap; then any
        // earlier records switch the panel to view mode, type-1 records filling the score result
        // and type-2 records the comment results.
        if (databing.feedbackBackgroundRl.getVisibility() == View.GONE) {
            databing.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            databing.feedbackMainRl.setVisibility(View.VISIBLE);
            MMKVManager.setFeedback(true);
            clearFeedback();
            this.mAreaDataItemModels = areaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // The summary is put at the head when missing, so the comment screen offers it; the
            // close paths remove it again.
            isSummaryInserted = checkSummary(playBackModel);
            if (isSummaryInserted) {
                PlayBackModel.PlayBackComment summaryComment = new PlayBackModel.PlayBackComment();
                summaryComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0, summaryComment);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            databing.feedbackCommentRy.setLayoutManager(layoutManager);
            feedbackCommentAdapter = new FeedbackCommentAdapter(getContext(), null);
            databing.feedbackCommentRy.setAdapter(feedbackCommentAdapter);
            clearFeedback();
            if (feedbackCheckModels != null && feedbackCheckModels.size() != 0) {
                // Earlier records mean view mode: tag clicks are ignored and the again-feedback
                // tip shows.
                isFeedback = true;
                databing.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedbackCheckModels.size(); i++) {
                    if (feedbackCheckModels.get(i).getOpinion_type() == 1) {
                        feedbackCheckModelScore.add(feedbackCheckModels.get(i));
                    }
                }
                changeScoreStatus(feedbackCheckModelScore);
                for (int i = 0; i < feedbackCheckModels.size(); i++) {
                    if (feedbackCheckModels.get(i).getOpinion_type() == 2) {
                        feedbackCheckModelComment.add(feedbackCheckModels.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }
        }
    }

    public void changeScoreStatus(List<FeedbackCheckModel> list) {
        // Each type-1 record overwrites the score text, so the last one in the list wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOpinion_type() == 1) {
                databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                databing.feedbackScoreResultTv.setText(list.get(i).getTag_name());
            }
        }
    }


	public void changeCommentStatus(List<FeedbackCheckModel> comments) {

				// Copies the records, then after each one that has content and an item id other
				// than 7 inserts a copy with item id 7, tag name 写意见 and the same content.
				// Example: A without content, B with content and item id 4, and C with item id 7
				// give A, B, B-copy, C.
				for (int i=0;i<comments.size();i++){
					feedbackCheckModelNew.add(comments.get(i));
				}
				int insertedCount = 0;
				for (int i = 0; i < comments.size(); i++) {
					if (comments.get(i).getContent().equals("") || comments.get(i).getContent().isEmpty() ||//相当于评论没有了就不继续spl
							comments.get(i).getScore_feedback_item_id() == 7) {//当是写意见的时候不用添加写意见
					} else {
						FeedbackCheckModel feedbackCheckModel = new FeedbackCheckModel();
						feedbackCheckModel.setId(comments.get(i).getId());
						feedbackCheckModel.setScore_feedback_id(comments.get(i).getScore_feedback_id());
						feedbackCheckModel.setOpinion_type(comments.get(i).getOpinion_type());
						feedbackCheckModel.setScore_feedback_item_id(7);//是7的话是写意见，其它的都按照item_id 进行区分
						feedbackCheckModel.setExtra_tag_id(comments.get(i).getExtra_tag_id());
						feedbackCheckModel.setContent(comments.get(i).getContent());
						feedbackCheckModel.setScore_comment(comments.get(i).getScore_comment());
						feedbackCheckModel.setCreate_time(comments.get(i).getCreate_time());
						feedbackCheckModel.setUpdate_time(comments.get(i).getUpdate_time());
						feedbackCheckModel.setOpinion_type_text(comments.get(i).getOpinion_type_text());
						feedbackCheckModel.setTag_name("写意见");
						feedbackCheckModel.setTag_extra_name(comments.get(i).getTag_extra_name());
						// The insert index counts the copies already inserted, so each copy lands
						// right after its own entry.
						feedbackCheckModelNew.add(i + 1 + insertedCount, feedbackCheckModel);
						insertedCount++;
					}
				}
				// Shows the first three entries of the new list as comment results, but only
				// entries whose score_comment equals the summary of some playBackModel comment.
				// Item-id-7 entries show their content and others their tag name, each behind a
				// number prefix; width checks are posted so they read measured widths.
				for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
					if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
						databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
						databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
						// Stops at the first comment entry past index 2.
						if (i > 2) {
							break;
						}
						if (i == 0) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
									databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
									if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
										databing.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
									} else {
										databing.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
									}

								}
							}

						}
						// The second entry is numbered 1 when it shares the first entry's
						// score_comment and 2 when it does not; its row follows the same width
						// checks as the comment Done handler.
						if (i == 1) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {//还要判断第一个与第二个的类型一致，不一致就新建一行
									if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {//第一个与第二个相等,需要判断拼接是否超长超长就换行
										if (feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
											final int finalI = i;
											databing.feedbackCommentResult1Tv.post(new Runnable() {
												@Override
												public void run() {
													if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长单独换行了
														databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}
													} else {//不换行
														databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}

													}
												}
											});
										} else {
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {//第2，不管第一个是什么，第二个都换行
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
												}

												final int finalI = i;
												databing.feedbackCommentResult1Tv.post(new Runnable() {
													@Override
													public void run() {
														if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长了，需要单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
															databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														} else {//不超长不用单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														}

													}
												});

											} else {
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
												}
											}
										}
									} else {//不一样就换行
										if (feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {

											final int finalI = i;
											databing.feedbackCommentResult1Tv.post(new Runnable() {
												@Override
												public void run() {
													if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长单独换行了
														databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}
													} else {//不换行
														databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}

													}
												}
											});
										} else {
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {//第2，不管第一个是什么，第二个都换行
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												databing.feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
												final int finalI = i;
												databing.feedbackCommentResult1Tv.post(new Runnable() {
													@Override
													public void run() {
														if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长了，需要单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
															databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														} else {//不超长不用单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}

														}

													}
												});
											} else {
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
												}
											}
										}
									}

								}
							}
						}

						// The third entry is numbered 1 when all three share a score_comment (the
						// oldest read from comments at i - 2), 2 when only the first two share
						// one, and 3 otherwise; it takes result 3 only while that view is still
						// hidden.
						if (i == 2) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {//还要判断第一个与第二个的类型一致，不一致就新建一行
									if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(comments.get(i - 2).getScore_comment())) {//三个都相等
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									} else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {//第1与第2相等
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									} else {//都不相等，第3单独一行
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									}
								}
							}
						}
					}
				}
				// Counts the comment entries in the new list, copies included, to decide the
				// ellipsis: more than three, or three with result 2 hidden and result 3 shown.
				int num = 0;
				for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
					if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
						num++;
					}
				}
				final int finalNum = num;
				databing.feedbackCommentResult3Tv.post(new Runnable() {
					@Override
					public void run() {
						if (finalNum > 3) {
							databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
						} else if (finalNum == 3 && isShowPointPointPoint()) {
							databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
						} else {
							databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
						}
					}
				});
			}

    /**
     * 评语结果2隐藏且评语结果3显示时返回true
     */
    public boolean isShowPointPointPoint(){
        return databing.feedbackCommentResult2Tv.getVisibility()==View.GONE&&databing.feedbackCommentResult3Tv.getVisibility()==View.VISIBLE?true:false;
    }

    /**
     * 重置反馈状态、视图和数据
     */
    public void clearFeedback() {
        // Back to edit mode with nothing picked: every flag off, every result view and screen
        // button hidden, the main icon reset, and the tag and record lists replaced with new empty
        // ones.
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

        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);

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

        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray = new JSONArray();
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }

    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> urls) {

        // Builds the dialog_error_show_writing form of the mark dialog. It returns early while a
        // mark dialog shows or before playback data has loaded, and leaves the dialog empty when
        // there are no items.
        dismmisLoadingDialog();

        isClickDrawable = false;

        if (markCommentDialog != null && markCommentDialog.isShowing()) return;


        if (!isLoadBackPlay) {
            return;
        }

        showMoreComment = false;

        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }

        // Items are shown and spoken in position order.
        Collections.sort(urls, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO p1, PlayBackText2VoiceBO p2) {
                return p1.getPosition() - p2.getPosition();
            }
        });
        markCommentDialog = new CentralMessageDialog(getContext(), DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent).build());
        markCommentDialog.show();


        // With no items only the bare dialog is shown.
        if (urls.isEmpty()) return;

        TextView tgWritingComments = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tgCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);

        LinearLayout tvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTtile = markCommentDialog.findViewById(R.id.tv_points_title);

        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        // Stops speech, asks whether this square already has feedback, and on success hides this
        // dialog rather than dismissing it and opens the panel with any earlier records; the
        // panel's close paths call show() on it again.
        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                KDXFUtils.getKdxfUtils().stopPlay();
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(response -> {
                    if (response.getSuccess()) {
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, response.getData());
                    } else {
                        ToastUtils.toastMessage(response.getMsg());
                    }
                }).subscribe(new EmRxJava());
            }

        });
        // Lists the deductions and their count when there are any.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsList = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPointsList.setLayoutManager(linearLayoutManager);
            rvPointsList.setAdapter(markCommentAdapter);
            markCommentAdapter.update(playBackModel.getOrdinaryComments());
            tvCommentInfo.setVisibility(View.VISIBLE);

            tvPointsTtile.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }


        SignatureView standSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView standSignatureErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorViewError = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standSignatureErrorViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standSignatureErrorViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The standard word's box comes from the playback data and the user's box from the
        // square's model; both sizes are bottom minus top.
        Double standBx = (double) playBackModel.getTop_x();
        Double standBy = (double) playBackModel.getTop_y();

        int standDataWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userBx = mAreaDataItemModels.get(position).getTop_x();

        Double userBy = mAreaDataItemModels.get(position).getTop_y();

        int userDataWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());

        int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());


        TextView tvMmark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMmark.setText("" + playBackModel.getScore());

        LinearLayout ivState = markCommentDialog.findViewById(R.id.iv_mark_state);


        // Badge bands: 85 and up; above 74; above 59; exactly 0 hides the badge; the rest get the
        // lowest. Example: 74 is not above 74, so it gets ic_score_2.
        if (playBackModel.getScore() >= 85) {
            ivState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            ivState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            ivState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tvCommentPostive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPostive.setText(playBackModel.getSummary());
        LinearLayout lvComment = markCommentDialog.findViewById(R.id.lv_other_comment);

        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        // With no comments the improvement title and line hide; with one item the summary line
        // hides too; otherwise item 1, the score title, heads the list.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else if (urls.size() <= 1) {
            tvCommentPostive.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            tvImproveTitle.setText(urls.get(1).getText());
        }


        // Flags shared with the listeners built below; initFrist stays true until a replay click
        // or the first delayed run clears it.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBooleanUser = new AtomicBoolean(false);
        AtomicBoolean initFrist = new AtomicBoolean(true);
        AtomicBoolean isPlayBack = new AtomicBoolean(false);


        List<AreaPointModel.WordPointDataItem> standWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());

        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());


        // The last user point is marked islast.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);

        List<String> showBases = new ArrayList<>();
        // For each item with base text, adds a header once per distinct base text, then a
        // clickable content line tagged with its base text and the item.
        for (int i = 0; i < urls.size(); i++) {
            PlayBackText2VoiceBO bo = urls.get(i);

            if (TextUtils.isEmpty(bo.getBaseText())) {
                continue;
            }

            if (!showBases.contains(bo.getBaseText())) {
                TextView baseText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                baseText.setText(bo.getBaseText());
                baseText.setTag(bo.getBaseText());
                baseText.setTag(R.id.tag_base, true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DPUtils.dip2px(getContext(), 1);
                params.topMargin = DPUtils.dip2px(getContext(), 4);
                baseText.setLayoutParams(params);
                lvComment.addView(baseText);
                showBases.add(bo.getBaseText());
            }

            TextView contentText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
            contentText.setText(bo.getText());
            contentText.setTag(bo.getBaseText());
            contentText.setTag(R.id.tag_url, urls.get(i));
            contentText.setOnClickListener(new CustomOnClickListener() {

                @Override
                public void onClickNext(View view) {


                    TextView tvContent = (TextView) view;

                    // The selected line is drawn in #F55566, so clicking it again does nothing.
                    if (tvContent.getCurrentTextColor() == Color.parseColor("#F55566")) {
                        return;
                    }

                    tgWritingComments.setText("正在点评");
                    tgCheckBack.setText("重新回放");
                    drawHanler.removeCallbacksAndMessages(null);
                    isClickDrawable = true;

                    // Moving both cursors to the ends stops any ticking replay; both words are
                    // then redrawn in full in one pass.
                    standarDrawPositon = standWorkPointList.size();
                    userStandDrawPositon = userWorkPointList.size();

                    standSignatureView.clear();
                    signatureView.setBackground(null);

                    signatureView.clear();
                    signatureView.setBackground(null);


                    float lastX = 0;


                    for (int i = 0; i < standWorkPointList.size(); i++) {
                        AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(i);
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                        if (lastX == 0 || afDot.X < lastX) {
                            lastX = afDot.X;
                        }
                        standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                    }


                    for (int i = 0; i < userWorkPointList.size(); i++) {
                        AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(i);
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                        signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());
                    }
                    // The listener changes the label when this item's speech ends; any speech
                    // still playing is stopped before the item is spoken.
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tgWritingComments.setText("重听点评"));
                    KDXFUtils.getKdxfUtils().stopPlay();


                    PlayBackText2VoiceBO bo = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                    KDXFUtils.getKdxfUtils().text2Video(bo.getText());
                    int tvCount = lvComment.getChildCount();
                    // Headers matching the item's base text turn #F55566 and all other tagged
                    // views #C8690A; the clicked line is then set to #F55566.
                    for (int i = 0; i < tvCount; i++) {
                        View views = lvComment.getChildAt(i);
                        if (views.getTag() != null) {
                            if (views.getTag().toString().equals(bo.getBaseText())) {

                                if (views.getTag(R.id.tag_base) != null) {
                                    ((TextView) views).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) views).setTextColor(Color.parseColor("#C8690A"));
                                }
                            } else {
                                ((TextView) views).setTextColor(Color.parseColor("#C8690A"));
                            }
                        }
                    }
                    tvContent.setTextColor(Color.parseColor("#F55566"));
                    List<PlayBackModel.PlayBackComment> playBackComments = playBackModel.getComments();

                    playBackVideoUtils.textClickPlayVideo(playBackComments, bo, standSignatureView, signatureView, standSignatureErrorView, signatureErrorViewError, standSignatureErrorViewButtom, signatureViewButtom, standSignatureErrorViewTop, signatureViewTop, userBx, userBy, standBx, standBy, userDataWidth, userDataHeight, standDataWidth, standDataHeight, scrollView, playBackModel);
                }
            });
            lvComment.addView(contentText);

        }


        // A score of 85 or more also adds a star image under the comments.
        if (playBackModel.getScore() >= 85) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = DPUtils.dip2px(getContext(), 25);
            params.bottomMargin = DPUtils.dip2px(getContext(), 25);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.mipmap.ic_star_max);
            lvComment.addView(imageView);
        }

        lvComment.invalidate();

        View layoutGifView = markCommentDialog.findViewById(R.id.lv_gif_view);
        // After 500 ms: if no replay click came first, this run only clears initFrist and returns,
        // so no replay starts by itself. Otherwise it cancels all pending ticks, including those
        // the click posted, and restarts both tick loops from the current cursors.
        layoutGifView.postDelayed(() -> {
            if (tgCheckBack != null) {
                drawHanler.removeCallbacksAndMessages(null);

                if (initFrist.get()) {
                    initFrist.set(false);
                    return;
                }

                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // One standard tick: draws the next point, then waits 200 ms after a
                        // type-2 point and 15 ms otherwise. The label turns back once both lists
                        // are done.
                        if (standarDrawPositon < standWorkPointList.size()) {
                            AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(standarDrawPositon);
                            standarDrawPositon += 1;
                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                            standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                            if (afDot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            if (userStandDrawPositon >= userWorkPointList.size()) {
                                tgCheckBack.setText("重新回放");
                            }
                        }

                    }
                }, 0);

                // The user tick mirrors the standard one on its own cursor and sets
                // atomicBooleanUser while it draws.
                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (userStandDrawPositon < userWorkPointList.size()) {

                            atomicBooleanUser.set(true);
                            AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(userStandDrawPositon);
                            userStandDrawPositon += 1;
                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                            signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());

                            if (afDot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            if (standarDrawPositon >= standWorkPointList.size()) {
                                tgCheckBack.setText("重新回放");
                            }
                        }

                    }
                }, 0);
            }

        }, 500);



        // Replay: on the first use waits 200 ms, then clears the error overlays and both words,
        // cancels pending ticks, resets both cursors and replays both words side by side.
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                boolean isFrist = false;
                if (initFrist.get()) {
                    initFrist.set(false);
                    isFrist = true;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        isPlayBack.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standSignatureErrorView.clear();
                        standSignatureErrorViewTop.clear();
                        standSignatureErrorViewButtom.clear();
                        signatureErrorViewError.clear();
                        signatureViewTop.clear();
                        signatureViewButtom.clear();

                        standSignatureView.clear();
                        signatureView.clear();

                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tgCheckBack.setText("正在回放");
                        tgWritingComments.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                                    standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWorkPointList.size()) {

                                        tgCheckBack.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (userStandDrawPositon < userWorkPointList.size()) {

                                    atomicBooleanUser.set(true);
                                    AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                                    signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());

                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (standarDrawPositon >= standWorkPointList.size()) {
                                        tgCheckBack.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);


                    }
                }, isFrist ? 200 : 0);

            }
        });


        // The comment replay button is handled by WritingModelTestFragmentMarkCommentReplayClick,
        // which receives this dialog's views, point lists, boxes and flags.
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModelTestFragmentMarkCommentReplayClick(this, initFrist, isPlayBack, atomicBooleanUser,
                atomicBoolean, standSignatureErrorView, standSignatureErrorViewTop, standSignatureErrorViewButtom,
                signatureErrorViewError, signatureViewTop, signatureViewButtom, standSignatureView,
                signatureView, ivMoreComment, flViewInfo, lvComment, tgWritingComments, tgCheckBack, userWorkPointList,
                standWorkPointList, standBx, standBy, standDataWidth, standDataHeight, playBackModel, urls, userBx,
                userBy, userDataWidth, userDataHeight, scrollView));


        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);


        // Toggles between the deductions view and the comment list; opening the deductions stops
        // speech.
        tvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {

                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvComment);
                    tgWritingComments.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvComment);
                }

                showMoreComment = !showMoreComment;
            }
        });


        // Dismissal cancels all ticks, stops media and speech, removes their listeners, and resets
        // the flags shared with this dialog's listeners.
        markCommentDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                drawHanler.removeCallbacksAndMessages(null);

                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);

                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

                isCanShowScore = false;

                isPlayBack.set(false);
                initFrist.set(false);
            }
        });

    }

  
    /**
     * 开始回放语音
     */
    public void replayMarkComment( TextView tvPlayBackStatus,List standardVideoPoints, List userVideoPoints, AtomicBoolean standPlay,
                               SignatureView standSignatureView,AtomicBoolean userPlaying, Double scaleX, Double scaleY,
                               int originX, int originY, PlayBackModel playBackModel,AtomicBoolean isPlayStop, List textList,
                               LinearLayout reviewsLayout, SignatureView userSignatureView, OrgSignatureView orgSignatureView1,
                               OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4,
                               OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6,
                               Double userScaleX, Double userScaleY, int userOriginX, int userOriginY,ScrollView scrollView, TextView tvPlayBackVideoText) {
        // Replays both words while speaking the items; both cursors restart at 0. Each list is
        // paced to finish in about 5 seconds when 15 ms per point would take longer. Example: 500
        // standard points give floor(5000 / 500) = 10 ms.
        if (!isLoadBackPlay)
            return;

        //重置回放语音状态
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tvPlayBackStatus.setText("正在回放");
        //点数过多时缩短每点的间隔，使动画总时长不超过5秒
        int stardDelay;
        if ((standardVideoPoints.size() * 15) > (5 * 1000)) {
            BigDecimal big = new BigDecimal(5 * 1000);
            int ar2 = standardVideoPoints.size();
            BigDecimal periodBig = new BigDecimal(ar2);
            stardDelay = big.divide(periodBig, RoundingMode.DOWN).intValue();
        } else
            stardDelay = 15;
        int userDelay;
        // The user test divides first: (points × 15) / 1000 must exceed 5, so up to 399 user
        // points keep 15 ms. Example: 340 points give 14 ms on the standard side (5100 > 5000) but
        // 15 ms here (5100 / 1000 is 5).
        if ((userVideoPoints.size() * 15) / 1000 > 5) {
            BigDecimal big = new BigDecimal(5 * 1000);
            int ar2 = userVideoPoints.size();
            BigDecimal periodBig = new BigDecimal(ar2);
            userDelay = big.divide(periodBig, RoundingMode.DOWN).intValue();
        } else
            userDelay = 15;
        // At 15 ms the user points are stepped on drawHanler by
        // WritingModelTestFragmentMarkCommentPlaybackStandardStep; at a shorter delay
        // drawMarkCommentStandardOnThread walks them on a new thread.
        if (userDelay == 15) {
            WritingModelTestFragmentMarkCommentPlaybackStandardStep stud = new WritingModelTestFragmentMarkCommentPlaybackStandardStep(this,standPlay
                    , standSignatureView, userVideoPoints
                    , userPlaying, scaleX, scaleY, originX, originY
                    , playBackModel, userDelay, isPlayStop,tvPlayBackStatus
                    ,textList,reviewsLayout, userSignatureView,orgSignatureView1
                    ,orgSignatureView2, orgSignatureView3, orgSignatureView4
                    , orgSignatureView5, orgSignatureView6, userScaleX, userScaleY
                    , userOriginX, userOriginY,scrollView);

            drawHanler.postDelayed(stud,0);
        } else {
            final int userDrawDelay = userDelay;
            Runnable ypur = () -> drawMarkCommentStandardOnThread(standPlay
                    , userVideoPoints, userPlaying, scaleX, scaleY, tvPlayBackStatus, standSignatureView
                    , originX, originY, playBackModel, userDrawDelay, isPlayStop
                   , textList, reviewsLayout, userSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5
                    , orgSignatureView6, userScaleX, userScaleY, userOriginX, userOriginY,scrollView);
            Thread ut = new Thread(ypur);
            ut.start();
        }
        // The standard points likewise: handler steps at 15 ms, a loop on a new thread for shorter
        // delays.
        if (stardDelay == 15) {
            WritingModelTestFragmentMarkCommentPlaybackUserStep stud = new WritingModelTestFragmentMarkCommentPlaybackUserStep(this,standPlay, userSignatureView
                    , standardVideoPoints, isPlayStop, userScaleX, userScaleY
                    , userOriginX, userOriginY, playBackModel, stardDelay, userPlaying
                    ,tvPlayBackStatus,textList,reviewsLayout, standSignatureView,orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5,
                    orgSignatureView6, scaleX, scaleY, originX, originY,scrollView);

            drawHanler.postDelayed(stud,0);
        } else {
            WritingModelTestFragmentMarkCommentPlaybackUserLoop stud = new WritingModelTestFragmentMarkCommentPlaybackUserLoop(this,standPlay
                    , standardVideoPoints, isPlayStop, userScaleX, userScaleY, stardDelay
                    ,tvPlayBackStatus, userSignatureView, userOriginX, userOriginY, playBackModel
                    , userPlaying, textList, reviewsLayout, standSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5,
                    orgSignatureView6, scaleX, scaleY, originX, originY,scrollView);
            Thread threadDraw = new Thread(stud);
            threadDraw.start();
        }
        //开始语音回放视频
        playBackVideoUtils.setPlayPosition(0);
        // Speech starts at item 0, and the end of each spoken item is handled by
        // WritingModelTestFragmentMarkCommentPlaybackSpeechDoneListener.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModelTestFragmentMarkCommentPlaybackSpeechDoneListener(this, textList, tvPlayBackVideoText
                , orgSignatureView1, orgSignatureView5, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView6
                , isPlayStop, userPlaying, reviewsLayout, standSignatureView, userSignatureView, playBackModel
                , userScaleX, userScaleY, scaleX, scaleY, userOriginX, userOriginY, originX, originY, scrollView));
        //文字总结评语
        if(!playBackModel.getComments().isEmpty()&& textList.size()<=1){
            // With comments but at most one item, position -1 and playVideo take over; otherwise
            // item 0 is spoken when there is one.
            playBackVideoUtils.setPlayPosition(-1);
            playVideo( textList, reviewsLayout, standSignatureView, userSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , playBackModel, userScaleX, userScaleY, scaleX, scaleY, userOriginX, userOriginY, originX, originY,scrollView);
        }else {
            if(textList.size()>0){
                PlayBackText2VoiceBO textBO = (PlayBackText2VoiceBO) textList.get(0);
                KDXFUtils.getKdxfUtils().text2Video(textBO.getText());
            }

        }
    }



    /**
     * 绘制标准视频动画数据点
     */
    public void drawMarkCommentStandardOnThread(final AtomicBoolean standPlay, List standardVideoPoints, AtomicBoolean userPlaying,
                                   Double userScaleX, Double userScaleY, TextView tvPlayBackStatus,final SignatureView standSignatureView
    ,final int originX, final int originY, PlayBackModel playBackModel,  int timerTime
    ,final AtomicBoolean isPlayStop,List textList, LinearLayout reviewsLayout
    ,final SignatureView userSignatureView, final OrgSignatureView orgSignatureView1
    , final OrgSignatureView orgSignatureView2, final OrgSignatureView orgSignatureView3
    , final OrgSignatureView orgSignatureView4, final OrgSignatureView orgSignatureView5
    , final OrgSignatureView orgSignatureView6, final Double scaleX, final Double scaleY
    , final int userDisplayOffsetX, final int userDisplayOffsetY,ScrollView scrollView) {
        // Runs on the thread started in replayMarkComment: while standPlay holds, points remain
        // and the dialog shows, it takes the next point, posts the drawing to the UI thread, and
        // sleeps 200 ms after a type-2 point or timerTime + 1 ms otherwise. userPlaying stays true
        // while it draws.
        while (standPlay.get() && standarDrawPositon < standardVideoPoints.size()
                && markCommentDialog!=null&&markCommentDialog.isShowing()) {

            userPlaying.set(true);

            AreaPointModel.WordPointDataItem dataItem = (AreaPointModel.WordPointDataItem) standardVideoPoints.get(standarDrawPositon);
            standarDrawPositon++;

            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userScaleX, userScaleY, dataItem);

            //这里一定要在UI线程里
            tvPlayBackStatus.post(() -> {
                standSignatureView.addDot(dot,originX, originY,playBackModel.getStand_pen_version());
            });

            try {
                if (dot.type == 2) {
                    Thread.sleep(200);//type为2时多等待200ms
                } else {
                    Thread.sleep(timerTime + 1);//动画的间隙
                }
            } catch (Exception e) {

            }
        }

        // A stop (standPlay false) clears the drawing; a finished run marks userPlaying false and,
        // unless stopped or the dialog is gone, posts finishMarkCommentReplay to the UI thread.
        if (!standPlay.get()) {
            //清空动画
            tvPlayBackStatus.post(new WritingModelTestFragmentMarkCommentPlaybackStandardClear(this,standSignatureView));
            return;
        }
        userPlaying.set(false);//完成


        //将点跟语音结合起来，重新回放并跟着画动画
        if (!isPlayStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            tvPlayBackStatus.post(() -> finishMarkCommentReplay(tvPlayBackStatus,textList, reviewsLayout, standSignatureView, userSignatureView,
                    orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , playBackModel, scaleX, scaleY, userScaleX, userScaleY, userDisplayOffsetX, userDisplayOffsetY, originX, originY,scrollView));
        }
    }


    public void finishMarkCommentReplay(final TextView tvPlayBackStatus, List textList
            , final LinearLayout reviewsLayout, final SignatureView standSignatureView
            , final SignatureView userSignatureView, final OrgSignatureView orgSignatureView1, final OrgSignatureView orgSignatureView2
            , final OrgSignatureView orgSignatureView3, final OrgSignatureView orgSignatureView4
            , final OrgSignatureView orgSignatureView5, final OrgSignatureView orgSignatureView6
            , PlayBackModel playBackModel, Double userScaleX, Double userScaleY, Double scaleX, Double scaleY, int userDisplayOffsetX, int userDisplayOffsetY, int originX, int originY
    ,ScrollView scrollView) {
        // playVideo starts only when no speech is playing and the deductions view is closed.
        tvPlayBackStatus.setText("重新回放");
            if (!KDXFUtils.getKdxfUtils().isPlay()&&!showMoreComment) {
                playVideo(textList,  reviewsLayout,  standSignatureView,  userSignatureView,  orgSignatureView1
                        ,  orgSignatureView2,  orgSignatureView3,  orgSignatureView4,  orgSignatureView5,  orgSignatureView6
                        , playBackModel, userScaleX, userScaleY, scaleX, scaleY, userDisplayOffsetX, userDisplayOffsetY, originX, originY,scrollView);
            }

    }
    private void showNewMarkCommentDialog(int position , PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        // Builds the mark dialog that text2Voice opens. It stops here while one shows or before
        // playback data arrives; the items are sorted by position.
        dismmisLoadingDialog();
        isClickDrawable = false  ;
        if (markCommentDialog != null && markCommentDialog.isShowing()){
            return;
        }
        if (!isLoadBackPlay)  return;
        showMoreComment = false  ;
        if (playBackVideoUtils == null)
        playBackVideoUtils = new PlayBackVideoUtils() ;

        // 对数据进行排序
        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder dialogBuilder  = DialogBuilder.builder().layoutId(R.layout.dialog_new_error_show_writing).bgResId(R.drawable.shape_transparent).build() ;
        markCommentDialog = new CentralMessageDialog(getContext() , dialogBuilder);
        markCommentDialog.show();
        // With no items the dialog shows empty.
        if(playBackText2VoiceBOS.isEmpty()) return;
        // True until a chip, replay or restart click; the automatic first replay checks it on each
        // tick and stops once it is cleared.
        AtomicBoolean initFirstFlag = new AtomicBoolean(true) ;


        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back) ;
        LinearLayout llCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info) ;
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment) ;
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title) ;
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info) ;
        ImageView feedBackImg = markCommentDialog.findViewById(R.id.feedback_im);

        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video button shows only with a non-empty URL.
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")){
            lvCommentVideo.setVisibility(View.VISIBLE);
        }

        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The static flag is set before VideoPlayActivity is started.
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle() ;
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });

        // Same as in the older dialog: stop speech, check for earlier feedback, hide this dialog
        // and open the panel.
        feedBackImg.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                writingController.checkFeedback(areaPointModel.getLog_id(),mAreaDataItemModels.get(position).getQuestion_id(),mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(feedbackCheckModelBaseData -> {
                    if (feedbackCheckModelBaseData.getSuccess()){
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels,areaPointModel,playBackModel,position,feedbackCheckModelBaseData.getData());
                    }else {
                        ToastUtils.toastMessage(feedbackCheckModelBaseData.getMsg());
                    }
                }).subscribe(new EmRxJava<>());
            }
        });

        // 总共有几处扣分点
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPoints = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPoints.setLayoutManager(layoutManager);
            rvPoints.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            llCommentInfo.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView standSign = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signView =  markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView standSignMakError =  markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signViewMakError =  markCommentDialog.findViewById(R.id.signature_error_view);


        OrgSignatureView standSignMakError_buttom =  markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signViewMakError_buttom =  markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView standSignMakError_top =  markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signViewMakError_top =  markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The standard box comes from the playback data and the user box from the square; sizes
        // are bottom minus top, the user ones cut to int.
        Double standTop_x = (double) playBackModel.getTop_x();
        Double standTop_y = (double)playBackModel.getTop_y();
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();
        Double userTop_x  = mAreaDataItemModels.get(position).getTop_x() ;
        Double userTop_y  = mAreaDataItemModels.get(position).getTop_y() ;
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userDataHeight = (int)  (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark) ;
        tvMark.setText("" + playBackModel.getScore());
        LinearLayout llStateShow = markCommentDialog.findViewById(R.id.iv_mark_state) ;
        if (playBackModel.getScore() >= 85){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_4);
        }else if (playBackModel.getScore() > 74){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_3);
        }else if (playBackModel.getScore() > 59){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_2);
        }else if (playBackModel.getScore() == 0){
            llStateShow.setVisibility(View.GONE);
        }else{
            llStateShow.setBackgroundResource(R.mipmap.ic_score_1);
        }


        // Chip redraws use 2 for the new pen and 1 otherwise; the tick replays use the pen
        // versions in the playback data.
        int pen_version = MMKVManager.getIsNewPen()?2:1 ;

        TextView tvPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvPositive.setText(playBackModel.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImprove = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView feedbackTv = markCommentDialog.findViewById(R.id.tip_tv);
        // With no comments the line and improvement title hide; one item also hides the summary;
        // more items show item 1, the score title.
        if (playBackModel.getComments().isEmpty()){
            View pointLine = markCommentDialog.findViewById(R.id.view_line);
            pointLine.setVisibility(View.GONE) ;
            tvImprove.setVisibility(View.GONE);
        }else {
            if(playBackText2VoiceBOS.size()>1){
                tvImprove.setText(playBackText2VoiceBOS.get(1).getText());
            }else{
                tvPositive.setVisibility(View.GONE);
                View pointLine = markCommentDialog.findViewById(R.id.view_line);
                pointLine.setVisibility(View.GONE) ;
                tvImprove.setVisibility(View.GONE);
            }
        }

        AtomicBoolean isDrawStand = new AtomicBoolean(false) ;
        AtomicBoolean isDrawError = new AtomicBoolean(false) ;
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false) ;



        List<AreaPointModel.WordPointDataItem> standarWorkPointList =   DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point()) ;
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        if(userWorkPointList != null && !userWorkPointList.isEmpty()){
            userWorkPointList.get(userWorkPointList.size()-1).islast = 1 ;
        }
        // The tip shows the first non-empty item text that differs from the summary.
        for (int fe = 0;fe<playBackText2VoiceBOS.size();fe++){
            if(!playBackText2VoiceBOS.get(fe).getText().isEmpty() && !playBackText2VoiceBOS.get(fe).getText().equals("") && !playBackText2VoiceBOS.get(fe).getText().equals(playBackModel.getSummary())){
                feedbackTv.setText(playBackText2VoiceBOS.get(fe).getText());
                break;
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        ArrayList<String> accentText = new ArrayList<>() ;
        //  配置文字内容
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            // Only items with base text get a chip; each chip is tagged with the item text and
            // with the item itself.
            PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOS.get(i);
            if(!TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())){
                // 说明是一段话中的 一段文本
                TextView keywordTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                keywordTv.setText(playBackText2VoiceBO.getBaseText());
                keywordTv.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                keywordTv.setPadding(20, 10, 20, 10);
                keywordTv.setTag(playBackText2VoiceBOS.get(i).getText());
                keywordTv.setTag(R.id.tag_base, playBackText2VoiceBOS.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5f);
                layoutParams.gravity = Gravity.CENTER ;
                keywordTv.setLayoutParams(layoutParams);
                lvContent.addView(keywordTv);
                accentText.add(playBackText2VoiceBO.getBaseText()) ;

                CustomOnClickListener clickListener  = null ;
                int finalPen_version = pen_version;
                int finalUserDataWidht = userDataWidht;
                int finalUserDataHeight = userDataHeight;
                keywordTv.setOnClickListener(clickListener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {

                        // 设置选中颜色 清空范围内的叮当选中状态... 播放讲解
                        TextView currentView = (TextView) v;
                        // A selected chip has white text, so clicking it again does nothing.
                        if (currentView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }

                        PlayBackText2VoiceBO baseBo = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int childCount = lvContent.getChildCount();
                        // Marks the chip whose tag equals the item text and recolors the rest;
                        // each pass empties lvContent1 and adds the item text, so one line
                        // remains.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = lvContent.getChildAt(i);
                            if (childAt.getTag() != null) {
                                if (childAt.getTag().toString().equals(baseBo.getText()) && childAt.getTag(R.id.tag_base) != null) {
                                    TextView childText = (TextView) childAt;
                                    childText.setTextColor(Color.parseColor("#FFFFFF"));
                                    childText.setBackgroundResource(R.drawable.shape_ffa040_8dp);

                                    lvContent1.removeAllViews();

                                    TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvContent.setText(baseBo.getText());
                                    tvContent.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(tvContent);

                                } else {
                                    TextView childText = (TextView) childAt;
                                    childText.setTextColor(Color.parseColor("#c8690a"));
                                    childText.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                                    lvContent1.removeAllViews();
                                    TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvContent.setText(baseBo.getText());
                                    tvContent.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(tvContent);
                                }
                            }
                        }


                        currentView.setTextColor(Color.parseColor("#FFFFFF"));
                        currentView.setBackgroundResource(R.drawable.shape_ffa040_8dp);

                        // Speech switches to this item, and clearing initFirstFlag stops the
                        // automatic replay at its next tick.
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(baseBo.getText());

                        tvCheckBack.setText("重新回放");
                        initFirstFlag.set(false);
                        isDrawPlayback.set(false);

                        // After 210 ms both words are redrawn in full: the cursors jump to the
                        // ends so ticking replays stop, the views are cleared, points are mapped
                        // on an io thread and drawn on the main thread, and once the standard word
                        // is drawn textClickPlayVideo runs for this item.
                        currentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true  ;
                                standarDrawPositon = standarWorkPointList.size() ;
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);

                                standSign.clear();
                                signView.setBackground(null);
                                signView.clear();
                                standSign.setBackground(null);

                                final float[] minX = {0.0f};
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x,standTop_y,item);
                                                if(minX[0] == 0|| dot.X < minX[0]){
                                                    minX[0] = dot.X ;
                                                }
                                                return dot;
                                            }
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> dots) throws Throwable {
                                                standSign.addDots(dots,standWidth,standHeight,pen_version);
                                            }
                                        }).doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete","doOnComplete");

                                                List comments = playBackModel.getComments();
                                                PlayBackText2VoiceBO finalBaseBo = baseBo;
                                                SignatureView finalStandSign = standSign;
                                                SignatureView finalSignView = signView;
                                                OrgSignatureView finalStandSignMakError = standSignMakError;
                                                OrgSignatureView finalSignViewMakError = signViewMakError;
                                                OrgSignatureView finalStandSignMakError_buttom = standSignMakError_buttom;
                                                OrgSignatureView finalSignViewMakError_buttom = signViewMakError_buttom;
                                                OrgSignatureView finalStandSignMakError_top = standSignMakError_top;
                                                OrgSignatureView finalSignViewMakError_top = signViewMakError_top;
                                                Double finalUserTop_x = userTop_x;
                                                Double finalUserTop_y = userTop_y;
                                                Double finalStandTop_x = standTop_x;
                                                Double finalStandTop_y = standTop_y;
                                                int finalUserDataWidht = userDataWidht;
                                                int finalUserDataHeight = userDataHeight;
                                                int finalStandWidth = standWidth;
                                                int finalStandHeight = standHeight;
                                                ScrollView finalScrollView = scrollView;
                                                PlayBackModel finalPlayBackModel = playBackModel;
                                                // observeOn moves doOnComplete to the main thread,
                                                // and this Observable has no scheduler, so
                                                // textClickPlayVideo runs there too.
                                                Observable.create(new ObservableOnSubscribe<Object>() {
                                                    @Override
                                                    public void subscribe(ObservableEmitter<Object> e) throws Throwable {
                                                        playBackVideoUtils.textClickPlayVideo(comments, finalBaseBo
                                                                , finalStandSign
                                                                , finalSignView
                                                                , finalStandSignMakError
                                                                , finalSignViewMakError
                                                                , finalStandSignMakError_buttom
                                                                , finalSignViewMakError_buttom
                                                                , finalStandSignMakError_top
                                                                , finalSignViewMakError_top
                                                                , finalUserTop_x
                                                                , finalUserTop_y
                                                                , finalStandTop_x,
                                                                finalStandTop_y,
                                                                finalUserDataWidht,
                                                                finalUserDataHeight,
                                                                finalStandWidth,
                                                                finalStandHeight
                                                                , finalScrollView
                                                                , finalPlayBackModel);
                                                        e.onNext("");
                                                    }
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());

                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTop_x,userTop_y,item);
                                                return dot;
                                            }
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> dots) throws Throwable {
                                                signView.addDots(dots,finalUserDataWidht,finalUserDataHeight,finalPen_version);
                                            }
                                        }).subscribe(new EmRxJava<>());
                            }
                        },210);
                    }
                });

            }

        }

        int finalUserDataWidht = userDataWidht;
        int finalUserDataHeight = userDataHeight;
        ScrollView finalScrollView1 = scrollView;
        lvContent.invalidate() ;
        lvContent1.invalidate() ;
        // The automatic first replay is posted 500 ms after the dialog is built.
        NewMarkCommentDialogRunnable21 playbackStartRunnable = null;
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(playbackStartRunnable = new NewMarkCommentDialogRunnable21(
                this,
                        tvCheckBack,
                        userWorkPointList,
                        standarWorkPointList,
                        initFirstFlag,
                        standSign,
                        isDrawStand,
                        standTop_x,
                        standTop_y,
                        standWidth,
                        standHeight,
                        playBackModel,
                        isDrawError,
                        playBackText2VoiceBOS,
                        lvContent,
                        lvContent1,
                        signView,
                        standSignMakError,
                        signViewMakError,
                        standSignMakError_buttom,
                        signViewMakError_buttom,
                        standSignMakError_top,
                        signViewMakError_top,
                        userTop_x,
                        userTop_y,
                        finalUserDataWidht,
                        finalUserDataHeight,
                        finalScrollView1),500);



        // Watch again: as in the older dialog, waits 200 ms on first use, clears the error
        // overlays and both words, resets the cursors and replays both from the start.
        View ageWatch = markCommentDialog.findViewById(R.id.tv_age_watch);
        CustomOnClickListener clickListener  = null ;
        ageWatch.setOnClickListener(clickListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int delayTime = 0 ;
                if (initFirstFlag.get()){
                    initFirstFlag.set(false);
                    delayTime = 200  ;
                }

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standSignMakError.clear();
                        standSignMakError_top.clear();
                        standSignMakError_buttom.clear();
                        signViewMakError.clear();
                        signViewMakError_top.clear();
                        signViewMakError_buttom.clear();
                        standSign.clear();
                        signView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon= 0  ;
                        tvCheckBack.setText("正在回放");

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(standarDrawPositon < standarWorkPointList.size()){
                                    AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++ ;
                                    AFDot dot =  DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x,standTop_y,wordPointDataItem);
                                    standSign.addDot(dot,standWidth,standHeight,playBackModel.getStand_pen_version());


                                    if(dot.type == 2){
                                        drawHanler.postDelayed(this,200);
                                    }else{
                                        drawHanler.postDelayed(this,15);
                                    }
                                }else {
                                    if(userStandDrawPositon >= userWorkPointList.size()){
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        },0);



                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(userStandDrawPositon < userWorkPointList.size()){
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointDataItem = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++ ;
                                    AFDot dot =  DrawBusinessUtils.WordPointDataItem2AFDot(userTop_x,userTop_y,wordPointDataItem);
                                    signView.addDot(dot,userDataWidht,userDataHeight,playBackModel.getPen_version());
                                    if(dot.type == 2){
                                        drawHanler.postDelayed(this,200);
                                    }else{
                                        drawHanler.postDelayed(this,15);
                                    }
                                }else {
                                    if(standarDrawPositon >= standarWorkPointList.size()){
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        },0);
                    }
                },delayTime);
            }
        }) ;


        // Restart is handled by WritingModelTestFragmentNewMarkCommentRestartClick with this
        // dialog's views, point lists, boxes and flags.
        View lvCommentReStart = markCommentDialog.findViewById(R.id.lv_comment_restart);
        lvCommentReStart.setOnClickListener(new WritingModelTestFragmentNewMarkCommentRestartClick(this,
                initFirstFlag,
                isDrawPlayback,
                isDrawError,
                isDrawStand,
                standSignMakError,
                standSignMakError_top,
                standSignMakError_buttom,
                signViewMakError,
                signViewMakError_top,
                signViewMakError_buttom,
                standSign,
                signView,
                ivMoreComment,
                flViewInfo,
                lvContent,
                lvContent1,
                playBackText2VoiceBOS,
                playBackModel,
                feedbackTv,
                tvCheckBack,
                userWorkPointList,
                standarWorkPointList,
                standTop_x,
                standTop_y,
                standWidth,
                standHeight,
                userTop_x,
                userTop_y,
                finalUserDataWidht,
                finalUserDataHeight,
                scrollView));

         TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds) ;
         tvDs.setCompoundDrawables(null,null,null,null);
        // Toggles between deductions and comments; opening the deductions stops speech.
        llCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                if(!showMoreComment){
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo ,lvContent);
                }else{
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo ,lvContent);
                }

                showMoreComment = !showMoreComment  ;
            }
        });

        // Dismissal cancels all ticks, stops media and speech, removes their listeners, and clears
        // the flags, which also stops the automatic replay's ticks.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false  ;
            isDrawPlayback.set(false);
            initFirstFlag.set(false);
        });

    }
    
    
    /**
     * The first, automatic replay of the comment dialog (NewMarkCommentDialogRunnable21, posted 500 ms
     * after the dialog is built). The standard strokes (NewMarkCommentDialogRunnable20) and the user
     * strokes replay side by side on drawHanler, one dot per tick (200 ms after a pen-up dot, 15 ms
     * after any other), while the first comment is spoken; whichever replay finishes last goes on
     * with the comments (NewMarkCommentDialogRunnable19). A click that clears initFirstFlag stops it.
     */
    public void autoPlayNewMarkComment(TextView tvCheckBack, List<AreaPointModel.WordPointDataItem> userWorkPointList,
            List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean initFirstFlag, SignatureView standSign, AtomicBoolean isDrawStand,
            Double standTop_x, Double standTop_y, int standWidth, int standHeight, PlayBackModel playBackModel, AtomicBoolean isDrawError,
            List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout lvContent, LinearLayout lvContent1, SignatureView signView,
            OrgSignatureView standSignMakError, OrgSignatureView signViewMakError, OrgSignatureView standSignMakError_buttom,
            OrgSignatureView signViewMakError_buttom, OrgSignatureView standSignMakError_top, OrgSignatureView signViewMakError_top,
            Double userTop_x, Double userTop_y, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        // A click on replay or on a chip before the first replay starts clears the flag.
        if (!initFirstFlag.get()) {
            return;
        }
        // Both replays start from the first point.
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvCheckBack.setText("正在回放");
        // The comments are spoken from the first one on, as the restart button starts them: each
        // one that ends starts the next once neither stroke replay is running.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
            // Each spoken item ends by clearing the six error overlays; the next item starts only
            // while neither replay is drawing.
            standSignMakError.clear();
            signViewMakError.clear();
            standSignMakError_buttom.clear();
            signViewMakError_buttom.clear();
            standSignMakError_top.clear();
            signViewMakError_top.clear();
            if (!isDrawError.get() && !isDrawStand.get()) {
                playVideo(playBackText2VoiceBOS, lvContent, lvContent1, standSign, signView, standSignMakError, signViewMakError,
                        standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top, playBackModel,
                        userTop_x, userTop_y, standTop_x, standTop_y, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            }
        });
        if (!playBackText2VoiceBOS.isEmpty()) {
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(0).getText());
        }
        drawHanler.postDelayed(new NewMarkCommentDialogRunnable20(this, initFirstFlag, standarWorkPointList, isDrawStand, standTop_x, standTop_y,
                tvCheckBack, standSign, standWidth, standHeight, playBackModel, 15, isDrawError, playBackText2VoiceBOS, lvContent, lvContent1, signView,
                standSignMakError, signViewMakError, standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top,
                userTop_x, userTop_y, userDataWidht, userDataHeight, scrollView), 0);
        // User replay, paced like the standard one: 200 ms after a type-2 point, 15 ms otherwise;
        // isDrawError is true while it draws.
        drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!initFirstFlag.get()) {
                    return;
                }
                if (userStandDrawPositon < userWorkPointList.size()) {
                    isDrawError.set(true);
                    AreaPointModel.WordPointDataItem item = userWorkPointList.get(userStandDrawPositon);
                    userStandDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTop_x, userTop_y, item);
                    signView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    if (dot.type == 2) {
                        drawHanler.postDelayed(this, 200);
                    } else {
                        drawHanler.postDelayed(this, 15);
                    }
                } else {
                    // When the user word ends while the standard one is still drawing, the
                    // standard replay starts the comments instead.
                    isDrawError.set(false);
                    if (!isDrawStand.get()) {
                        new NewMarkCommentDialogRunnable19(WritingModelTestFragment.this, tvCheckBack, playBackText2VoiceBOS, lvContent, lvContent1, standSign, signView,
                                standSignMakError, signViewMakError, standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top,
                                playBackModel, userTop_x, userTop_y, standTop_x, standTop_y, userDataWidht, userDataHeight, standWidth, standHeight, scrollView).run();
                    }
                }
            }
        }, 0);
    }

    /** One tick of the standard strokes' replay: draws the next dot and posts the next tick, delay ms later (200 ms after a pen-up dot). */
    public void drawNextNewMarkCommentStandardDot(AtomicBoolean initFirstFlag, List<AreaPointModel.WordPointDataItem> standarWorkPointList,
            AtomicBoolean isDrawStand, Double standTop_x, Double standTop_y, TextView tvCheckBack, SignatureView standSign, int standWidth, int standHeight,
            PlayBackModel playBackModel, int delay, AtomicBoolean isDrawError, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout lvContent,
            LinearLayout lvContent1, SignatureView signView, OrgSignatureView standSignMakError, OrgSignatureView signViewMakError,
            OrgSignatureView standSignMakError_buttom, OrgSignatureView signViewMakError_buttom, OrgSignatureView standSignMakError_top,
            OrgSignatureView signViewMakError_top, Double userTop_x, Double userTop_y, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        if (!initFirstFlag.get()) {
            return;
        }
        // Each tick posts a new NewMarkCommentDialogRunnable20 with the same arguments;
        // isDrawStand is true while points remain.
        if (standarDrawPositon < standarWorkPointList.size()) {
            isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
            standSign.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
            drawHanler.postDelayed(new NewMarkCommentDialogRunnable20(this, initFirstFlag, standarWorkPointList, isDrawStand, standTop_x, standTop_y,
                    tvCheckBack, standSign, standWidth, standHeight, playBackModel, delay, isDrawError, playBackText2VoiceBOS, lvContent, lvContent1, signView,
                    standSignMakError, signViewMakError, standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top,
                    userTop_x, userTop_y, userDataWidht, userDataHeight, scrollView), dot.type == 2 ? 200 : delay);
        } else {
            // At the end the comments start here only if the user replay has already finished.
            isDrawStand.set(false);
            if (!isDrawError.get()) {
                new NewMarkCommentDialogRunnable19(this, tvCheckBack, playBackText2VoiceBOS, lvContent, lvContent1, standSign, signView,
                        standSignMakError, signViewMakError, standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top,
                        playBackModel, userTop_x, userTop_y, standTop_x, standTop_y, userDataWidht, userDataHeight, standWidth, standHeight, scrollView).run();
            }
        }
    }

    /**
     * The end of a replay: shows "重新回放" and starts the spoken comments unless speech is already
     * playing, the extra comments are open or the fragment is no longer running.
     */
    public void finishNewMarkCommentReplay(TextView tvCheckBack, List<PlayBackText2VoiceBO> playBackText2VoiceBOS,
            LinearLayout lvContent, LinearLayout lvContent1, SignatureView standSign, SignatureView signView, OrgSignatureView standSignMakError,
            OrgSignatureView signViewMakError, OrgSignatureView standSignMakError_buttom, OrgSignatureView signViewMakError_buttom,
            OrgSignatureView standSignMakError_top, OrgSignatureView signViewMakError_top, PlayBackModel playBackModel, Double userTop_x,
            Double userTop_y, Double standTop_x, Double standTop_y, int userDataWidht, int userDataHeight, int standWidth, int standHeight,
            ScrollView scrollView) {
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
            playVideo(playBackText2VoiceBOS, lvContent, lvContent1, standSign, signView, standSignMakError, signViewMakError,
                    standSignMakError_buttom, signViewMakError_buttom, standSignMakError_top, signViewMakError_top, playBackModel,
                    userTop_x, userTop_y, standTop_x, standTop_y, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    public void startPlayBack(TextView statusText, //动画状态progressText展示
                              List syncPenArt,//书写笔迹
                              List penArt,//模板笔迹
                              AtomicBoolean syncPosition,//书写位置
                              SignatureView bookSign, //书写本面板
                              AtomicBoolean bookSignPosition,//模板位置
                              Double bookSignScaleX, //模板内容的比例系数X
                              Double bookSignScaleY, //模板内容的比例系数Y
                              int bookSignPenSize,//画笔大小
                              int bookSignColor,//画笔颜色
                              PlayBackModel playBackModel,
                              AtomicBoolean isStop,
                              List ttsItems,
                              LinearLayout chatLayout,
                              LinearLayout commentLayout,
                              SignatureView syncLayoutPen,
                              OrgSignatureView orgSignatureViewLiner1,
                              OrgSignatureView orgSignatureViewLiner2,
                              OrgSignatureView orgSignatureViewLiner3,
                              OrgSignatureView orgSignatureViewLiner4,
                              OrgSignatureView orgSignatureViewLiner5,
                              OrgSignatureView orgSignatureViewLiner6,
                              Double syncScaleX,
                              Double syncScaleY,
                              int syncPenSize,
                              int syncColor,
                              ScrollView rootScroView
    ) {
        // Another replay starter with the same structure as replayMarkComment: cursors reset, each
        // list paced to about 5 seconds, handler steps at 15 ms and threads for shorter delays,
        // and the speech-done listener installed.
        if (!isLoadBackPlay) {
            return;
        }
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        statusText.setText("正在回放");
        int syncCancvasInterval;
        // syncPenArt is capped when size × 15 > 5000, penArt below when (size × 15) / 1000 > 5.
        // Example: 350 points give 14 ms here (5250 > 5000) but 15 ms there (5250 / 1000 is 5).
        if (syncPenArt.size() * 15 > 5000) {
            BigDecimal syncCancvasIntervalBigDecimal = new BigDecimal(5000);
            syncCancvasIntervalBigDecimal = syncCancvasIntervalBigDecimal.divide(new BigDecimal(syncPenArt.size()), RoundingMode.DOWN);
            syncCancvasInterval = syncCancvasIntervalBigDecimal.intValue();
            
        } else {
            syncCancvasInterval = 15;
        }
        int bookSignCanvasInterval;
        if (penArt.size() * 15 / 1000 > 5) {
            BigDecimal bookCancvasIntervalBigDecimal = new BigDecimal(5000);
            bookCancvasIntervalBigDecimal = bookCancvasIntervalBigDecimal.divide(new BigDecimal(penArt.size()), RoundingMode.DOWN);
            bookSignCanvasInterval = bookCancvasIntervalBigDecimal.intValue();
            
        } else {
            bookSignCanvasInterval = 15;
        }
        // At 15 ms the penArt points are stepped on drawHanler; otherwise drawStrokes walks them
        // on a new thread.
        if (bookSignCanvasInterval == 15) {
            //绘制模板
            drawHanler.postDelayed(new WritingModelTestFragmentPlayBackStandardStep(this,
                    syncPosition,
                    bookSign,
                    penArt,
                    bookSignPosition,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    playBackModel,
                    bookSignCanvasInterval,
                    isStop,
                    statusText,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor, rootScroView), 0);
        } else {
            Runnable bookSignTask = () -> drawStrokes(
                    syncPosition,
                    penArt,
                    bookSignPosition,
                    bookSignScaleX,
                    bookSignScaleY,
                    statusText,
                    bookSign,
                    bookSignPenSize,
                    bookSignColor,
                    playBackModel,
                    bookSignCanvasInterval,
                    isStop,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor, rootScroView);
            new Thread(bookSignTask).start();
        }
        
        //  同步笔迹展示
        if (syncCancvasInterval == 15) {
            //绘制同步画板
            drawHanler.postDelayed(new WritingModelTestFragmentPlayBackUserStep(this,
                    syncPosition,
                    syncLayoutPen,
                    syncPenArt,
                    isStop,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor,
                    playBackModel,
                    syncCancvasInterval,
                    bookSignPosition,
                    statusText,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    bookSign,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    rootScroView
            ), 0);
        } else {
            //绘制同步画板
            Runnable syncCanvasTask = new WritingModelTestFragmentPlayBackUserLoop(this,
                    syncPosition,
                    syncPenArt,
                    isStop,
                    syncScaleX,
                    syncScaleY,
                    syncCancvasInterval,
                    statusText,
                    syncLayoutPen,
                    syncPenSize,
                    syncColor,
                    playBackModel,
                    bookSignPosition,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    bookSign,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    rootScroView
            );
            new Thread(syncCanvasTask).start();
        }
        
        // Speech restarts at item 0, and WritingModelTestFragmentPlayBackSpeechDoneListener
        // handles the end of each item.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModelTestFragmentPlayBackSpeechDoneListener(this,
                orgSignatureViewLiner1,
                orgSignatureViewLiner5,
                orgSignatureViewLiner2,
                orgSignatureViewLiner3,
                orgSignatureViewLiner4,
                orgSignatureViewLiner6,
                isStop,
                bookSignPosition,
                ttsItems,
                chatLayout,
                commentLayout,
                bookSign,
                syncLayoutPen,
                playBackModel,
                syncScaleX,
                syncScaleY,
                bookSignScaleX,
                bookSignScaleY,
                syncPenSize,
                syncColor,
                bookSignPenSize,
                bookSignColor,
                rootScroView
        ));
        
        // With comments and at most one item, playVideo starts at position -1; otherwise item 0 is
        // spoken.
        if (!playBackModel.getComments().isEmpty() && ttsItems.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            //播放语音
            playVideo(
                    ttsItems,//所有的文本
                    chatLayout,
                    commentLayout,
                    bookSign,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    playBackModel,
                    syncScaleX,
                    syncScaleY,
                    bookSignScaleX,
                    bookSignScaleY,
                    syncPenSize,
                    syncColor,
                    bookSignPenSize,
                    bookSignColor, rootScroView
            );
        } else if (ttsItems.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(
                    ((PlayBackText2VoiceBO) ttsItems.get(0)).getText()
            );
        }
    }
    
    public void drawStrokes(AtomicBoolean syncPosition, List penArt, AtomicBoolean bookSignPosition,
                            Double bookSignScaleX, Double bookSignScaleY, TextView statusTextView,
                            SignatureView bookSign, int bookSignPenSize,
                            int bookSignColor, PlayBackModel playBackModel, int syncCanvasInterval, AtomicBoolean isStop, List ttsItems, LinearLayout chatLayout
            , LinearLayout commentLayout, SignatureView syncLayoutPen, OrgSignatureView orgSignatureViewLiner1, OrgSignatureView orgSignatureViewLiner2, OrgSignatureView orgSignatureViewLiner3, OrgSignatureView orgSignatureViewLiner4, OrgSignatureView orgSignatureViewLiner5, OrgSignatureView orgSignatureViewLiner6, Double syncScaleX, Double syncScaleY, int syncPenSize, int syncColor, ScrollView rootScroView) {
        // Thread loop: while syncPosition holds, points remain and the dialog shows, draws the
        // next penArt point on the UI thread through statusTextView.post and sleeps 200 ms after a
        // type-2 point or syncCanvasInterval + 1 ms otherwise.
        while (syncPosition.get()) {
            if (standarDrawPositon >= penArt.size()) {
                break;
            }
            if (!(markCommentDialog != null && markCommentDialog.isShowing())) {
                break;
            }
            
            //标准笔迹
            bookSignPosition.set(true);
            AreaPointModel.WordPointDataItem point3 = (AreaPointModel.WordPointDataItem) penArt.get(standarDrawPositon);
            standarDrawPositon++;
            final AFDot dot2AD = DrawBusinessUtils.WordPointDataItem2AFDot(bookSignScaleX, bookSignScaleY, point3);
            statusTextView.post(() -> {
                bookSign.addDot(dot2AD, bookSignPenSize, bookSignColor, playBackModel.getStand_pen_version());
            });
            
            try {
                if (dot2AD.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(syncCanvasInterval + 1);
                }
            } catch (Exception E) {
            
            }
        }
        
        // Stopped: clears bookSign. Finished: clears bookSignPosition and, unless stopped or the
        // dialog is gone, posts replayVideo.
        if (!syncPosition.get()) {
            statusTextView.post(new WritingModelTestFragmentPlayBackStandardClear(this, bookSign));
        } else {
            bookSignPosition.set(false);
            if (!isStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
                statusTextView.post(() -> {
                    //回放点评
                    replayVideo(
                            statusTextView,
                            ttsItems,
                            chatLayout,
                            commentLayout,
                            bookSign,
                            syncLayoutPen,
                            orgSignatureViewLiner1,
                            orgSignatureViewLiner2,
                            orgSignatureViewLiner3,
                            orgSignatureViewLiner4,
                            orgSignatureViewLiner5,
                            orgSignatureViewLiner6,
                            playBackModel,
                            syncScaleX,
                            syncScaleY,
                            bookSignScaleX,
                            bookSignScaleY,
                            syncPenSize,
                            syncColor,
                            bookSignPenSize,
                            bookSignColor, rootScroView
                    
                    );
                    
                    
                });
            }
        }
        
    }
    
    public void replayVideo(TextView statusText,
                            List ttsItems,//所有的文本
                            LinearLayout chatLayout,
                            LinearLayout commentLayout,
                            SignatureView bookSign,
                            SignatureView syncLayoutPen,
                            OrgSignatureView orgSignatureViewLiner1,
                            OrgSignatureView orgSignatureViewLiner2,
                            OrgSignatureView orgSignatureViewLiner3,
                            OrgSignatureView orgSignatureViewLiner4,
                            OrgSignatureView orgSignatureViewLiner5,
                            OrgSignatureView orgSignatureViewLiner6,
                            PlayBackModel playBackModel,
                            Double bookSignScaleX,
                            Double bookSignScaleY,
                            Double syncScaleX,
                            Double syncScaleY,
                            int bookSignPenSize,
                            int bookSignColor,
                            int syncPenSize,
                            int color, ScrollView rootScroView) {
        // playVideo starts only when no speech is playing and the deductions view is closed.
        statusText.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(
                    ttsItems,//所有的文本
                    chatLayout,
                    commentLayout,
                    bookSign,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    playBackModel,
                    bookSignScaleX,
                    bookSignScaleY,
                    syncScaleX,
                    syncScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    syncPenSize,
                    color, rootScroView
            );
        }
    }
    
    //判断view是否可见
    public boolean getLocalVisibleRect(View view, View rect, int marginBottom) {
        // The result comes from rect.getLocalVisibleRect, which fills visibleRect with rect's
        // visible part and returns true when any of it is on screen; the bounds built from view's
        // location are replaced by that call, and transLocation is filled by getLocationInWindow.
        int[] rectLocation = new int[2];
        view.getLocationInWindow(rectLocation);
        int roote = rectLocation[0] + view.getWidth();
        int changeScore = rectLocation[0] + rect.getHeight();
        Rect visibleRect = new Rect(0, 0, roote, changeScore);
        int[] transLocation = new int[2];
        transLocation[1] += DPUtils.dip2px(getContext(), marginBottom);
        rect.getLocationInWindow(transLocation);
        if (rect.getLocalVisibleRect(visibleRect)) {
            return true;
        } else {
            return false;
        }
        
    }
    
    private void playError(String europeanPostError) {
        // Throttled: the first call speaks the text and shows it as a toast when not empty; calls
        // in the next 300 ms are ignored.
        if (isCanPlay) {
            isCanPlay = false;
            if (!europeanPostError.isEmpty()) {
                ToastUtils.toastMessage(europeanPostError);
            }
            KDXFUtils.getKdxfUtils().
                    text2Video(europeanPostError);
            databing.submitWork.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }
        
        
    }
    
    
    final void startCommentAnimitionOut(FrameLayout semanticErrorLayout, LinearLayout chatLayout) {
        // No animation: the deductions view and the comment list swap visibility.
        semanticErrorLayout.setVisibility(View.INVISIBLE);
        chatLayout.setVisibility(View.VISIBLE);
        
    }
    
    private void startCommentAnimitionForm(FrameLayout semanticErrorLayout, LinearLayout chatLayout) {
        semanticErrorLayout.setVisibility(View.VISIBLE);
        chatLayout.setVisibility(View.INVISIBLE);
    }
    
    private void showExitDialog() {
        // Speaks the same prompt the dialog shows; dismissing the dialog stops it.
        KDXFUtils.getKdxfUtils().text2Video("如果确认完成，请点击提交按钮，获取测试结果 如果对书写不满意，可点击重新测试按钮");
        
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_wtite_end_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .title("确认提交吗？")
                .message("如果确认完成，请点击「提交」按钮，获取测试结果 如果对书写不满意，可点击「重新测试」按钮")
                .confirmText("提交")
                .cancleText("重新测试")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        
                        // Once a square is written, its score is posted first, and the test is
                        // submitted only when that request emits. If posting the score fails, the
                        // test is never submitted.
                        if (writPosition == -1) {
                            postTest();
                        } else {
                            postSocre(writPosition, true).doOnNext(model -> postTest()).subscribe(new EmRxJava());
                        }
                        
                    }
                    
                    @Override
                    public void cancle() {
                        // Cancel deletes this try on the server and reloads the test.
                        reset();
                    }
                }).build();
        
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), builder);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
                KDXFUtils.getKdxfUtils().stopPlay();
                
            }
        });
        dialog.show();
    }
    
    private void postTest() {
        // Submits the log. A pass while isPass is false shows the pass dialog; otherwise the
        // result screen opens with the log id, the text of submit_time before its first space, and
        // the rank, and this activity finishes.
        writingController.phaseTestSubmit(log_id)
                .doOnNext(model -> {
                    if (model.data.is_pass == 1 && !isPass) {
                        WritingTestPassDialog dialog = new WritingTestPassDialog(getContext());
                        dialog.setContent(img, name);
                        dialog.show();
                        dialog.setCallBack(new WritingModelTestFragmentPassDialogOpenResultCallback(this, model));
                        dialog.setCloseBack(new WritingModelTestFragmentPassDialogCloseCallback(this));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("logId", model.data.log_id);
                        bundle.putString("title", model.data.submit_time.split(" ")[0]);
                        bundle.putString("testRank", String.valueOf(testRank));
                        bundle.putBoolean("isFromTest", true);
                        toActivity(SelfTestResultNewDetailActivity.class, bundle, -1);
                        getActivity().finish();
                    }
                    
                }).doOnNext(model -> {
            // The loading dialog closes after either branch.
            closeLoadingDialog();
        }).subscribe(new EmRxJava());
        
    }
    
    private void reset() {
        
        // Deletes the current log on the server, then clears every position, stroke and OCR state
        // and reloads; mAreaDataItemModels stays null until load refills it.
        writingController.delLog(areaPointModel.log_id)
                .doOnNext(model -> {
                    
                    
                    writPosition = -1;
                    lastWristBookPosition = -1;
                    lastChangePisitionPAGE_ID = 0;
                    numbetList.clear();
                    listSparseArray.clear();
                    mAreaDataItemModels = null;
                    squareAdapter.clear();
                    ocrResult.clear();
                    log_id = 0;
                    load();
                    MediaPlayUtils.getMediaPlayUtils().stop();
                    
                    
                }).compose(WritingModelTestFragment.this.bindToLife()).subscribe(new EmRxJava());
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.layout_write_text_fragment;
    }
    
    
    @Override
    public void setOfflineWork(String workId, String bookId, String studentBookImgId, String text, int logid, String time) {
    
    }
    
    @Override
    public void exit() {
        // A test that cannot be written just closes; otherwise the submit prompt shows.
        if (!iswrite) {
            getActivity().finish();
        } else {
            showExitDialog();
        }
    }
    
    private void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        // Lists the OCR candidates of a square with its current one preselected. Confirm sends
        // feedback with no word; picking another candidate sends that word; picking the current
        // one reopens playback.
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("都不对，我要反馈")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (markCommentDialog != null && markCommentDialog.isShowing()) {
                            markCommentDialog.dismiss();
                        }
                        ocrFeedback(position, "", areaDataItemModel);
                    }
                })
                .build();
        
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        
        RecyclerView view = (RecyclerView) centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
        
        ChangeScoreAdapter adapter = new ChangeScoreAdapter();
        view.setAdapter(adapter);
        adapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        adapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int index, String data) {
                // Any pick closes an open mark dialog before the request.
                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                    markCommentDialog.dismiss();
                }
                //请求反馈
                if (index != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(position, data, areaDataItemModel);
                    
                } else {
                    playback(position, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });
        adapter.update(areaDataItemModel.getOcr_word());
        
        
    }
    
    private void ocrFeedback(int writPosition, String ocrWordName, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        // No word sends 2, a word sends 1. After the feedback request the square is scored again
        // through postSocre, then a thanks toast (no word) or playback follows.
        int is_ocr_correct = TextUtils.isEmpty(ocrWordName) ? 2 : 1;
        showLoadingDialog();
        
        writingController.ocrFeedback(log_id + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), ocrWordName, is_ocr_correct
                        
                )
                .compose(closeLoadingDialog())
                .flatMap(model -> postSocre(writPosition, true))
                .doOnNext(model -> {
                    // If the square's score_status is already 1, postSocre emits an empty
                    // ScoreModel without a request, so the thanks or playback still follows.
                    if (is_ocr_correct == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(writPosition, areaDataItemModel);
                    }
                    
                })
                .subscribe(new EmRxJava());
    }
    
    
    @Override
    protected void cancleConnect() {
        super.cancleConnect();
        
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops square animations, replay ticks, media and speech, and removes the speech
        // listener.
        squareAdapter.clearAllAnimition();
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
        
    }

}
