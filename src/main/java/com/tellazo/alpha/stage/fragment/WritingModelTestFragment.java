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

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private String img;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    private boolean isOffline;
    private boolean isWritingCompTest;
    private boolean iswrite;
    AFDot lastAfdto;
    private int log_id;
    private GridLayoutManager mLinearLayoutManager;
    CentralMessageDialog markCommentDialog;
    private int maxNotScoreNumber;
    private String name;
    private CentralMessageDialog networdAlert;
    private List<Integer> pageRangeModelList;
    PlayBackModel playBackModel;
    private String playExitVoice;
    int position;
    CentralMessageDialog stretheningDialog;
    private int sucessScoreNumber;
    private String type;
    CentralMessageDialog writDailog;
    private WritingController writingController = null;
    private LetterInfoModel mLetterInfoModels = null;
    private SquareTwoAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private int status = 0;
    int testRank = 1;
    private boolean isPass = false;
    private int writPosition = -1;
    /**
     * Stored strokes for each cell index, filled from server data when the view loads.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private List<Integer> numbetList = new ArrayList<>();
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
    private int lastWristBookPosition = -1;
    int lastChangePisitionPAGE_ID = 0;
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private int erroPositionNumber = 0;
    private int lastScorePos = 0;
    private Handler handler = new Handler();
    private SparseArray<String> ocrResult = new SparseArray<>();
    /**
     * A message on this handler is taken as a network failure: it shows the failure dialog and
     * closes the loading dialog.
     */
    Handler networkHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WritingModelTestFragment.this.showNetworkFailureDialog();
            WritingModelTestFragment.this.dismmisLoadingDialog();
        }
    };
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    private boolean isCanPlay = true;

    @Override
    protected void initView() {
        // Seven cells per row in the grid.
        this.mLinearLayoutManager = new GridLayoutManager(getContext(), 7);
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setLayoutManager(this.mLinearLayoutManager);
        this.squareAdapter = new SquareTwoAdapter();
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setAdapter(this.squareAdapter);
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setItemViewCacheSize(50);
        this.writingController = new WritingController();
        ((LayoutWriteTextFragmentBinding) this.databing).rvView.setHasFixedSize(true);
        this.squareAdapter.setItemClickListener(new SquareTwoAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int pos, AreaPointModel.AreaDataItemModel item) {
                // A cell with score_status 0 has not been scored, so a tap asks for a score; any
                // other status plays back the strokes.
                if (item.getScore_status() == 0) {
                    WritingModelTestFragment.this.postScore(pos, true);
                } else if (item.getScore_status() != 0) {
                    WritingModelTestFragment.this.playback(pos, item);
                }
            }
        });
        // When a type is set the submit button is hidden (8 is View.GONE).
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
        this.writingController.phaseTestData(this.log_id, String.valueOf(this.testRank)).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {

            public void accept(BaseModel<AreaPointModel> areaPointModel) throws Throwable {
                // log_id is replaced by the value returned from the server, so later calls use the
                // log created or found for this test.
                WritingModelTestFragment.this.log_id = (WritingModelTestFragment.this.areaPointModel = areaPointModel.getData()).log_id;
            }
        }).doOnNext(new Consumer<BaseModel<AreaPointModel>>() {

            public void accept(BaseModel<AreaPointModel> areaPointModel) {
                WritingModelTestFragment.this.checkPointData(areaPointModel.getData());
                WritingModelTestFragment.this.areaPointModel = areaPointModel.getData();
                WritingModelTestFragment.this.dismmisLoadingDialog();
            }
        }).flatMap(new Function<BaseModel<AreaPointModel>, ObservableSource<List<Integer>>>() {

            public ObservableSource<List<Integer>> apply(BaseModel<AreaPointModel> areaPointModel) throws Throwable {
                return WritingModelTestFragment.this.writingController.pageRange(3);
            }
        }).doOnNext(new Consumer<List<Integer>>() {

            public void accept(List<Integer> list) throws Throwable {
                WritingModelTestFragment.this.pageRangeModelList = list;
            }
        }).doOnError(new Consumer<Throwable>() {

            public void accept(Throwable throwable) throws Throwable {
                WritingModelTestFragment.this.dismmisLoadingDialog();
            }
        }).subscribe(new EmRxJava());
    }

    private void checkPointData(AreaPointModel item) {
        // Any non-zero status turns writing off; only status 0 allows writing.
        if (item.getStatus() != 0) {
            this.iswrite = false;
        } else {
            this.iswrite = true;
        }
        // Only questions 3 and 4 are shown in this test, and adapter positions are indexes into
        // this filtered list, not the raw area data.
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
                    // Only cells holding stored stroke data are replayed; cells with no data keep
                    // no entry in listSparseArray.
                    if (!(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data() == null || ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data().isEmpty())) {
                        List<AFDot> dotList = DrawBusinessUtils.WordPointDataItem2AFDotList(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_x(), ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_y(), DrawBusinessUtils.areaDataString2Point(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data()));
                        Gson gson = new Gson();
                        String json = gson.toJson(DrawBusinessUtils.areaDataString2Point(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getWord_point_data()));
                        // The points are round-tripped through JSON to turn them into
                        // DealOfflineDataBO objects for listSparseArray.
                        List<DealOfflineDataBO> list = (List) gson.fromJson(json, new WritingModelTestFragmentClosure3(WritingModelTestFragment.this).getType());
                        WritingModelTestFragment.this.listSparseArray.put(i, list);
                        // writPosition and lastWristBookPosition start at -1, so after N filled
                        // cells they equal N - 1, the index of the last written cell when the
                        // filled cells come first.
                        WritingModelTestFragment.this.writPosition++;
                        WritingModelTestFragment.this.lastWristBookPosition++;
                        // The cell's width and height are bottom minus top, truncated to int; a
                        // cell from 10.5 to 30.2 gives 19.
                        WritingModelTestFragment.this.squareAdapter.addDot(i, dotList, (int) (((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getBottom_x().doubleValue() - ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_x().doubleValue()), (int) (((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getBottom_y().doubleValue() - ((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).getTop_y().doubleValue()));
                    }
                }
            }
        }, 500);
    }

    public static int checkDrawPosition(AreaPointModel examPointModel, List<AreaPointModel.AreaDataItemModel> areaPoingList, AFDot dot, List<Integer> pageRangeModelList2) {
        // A null page list skips the page check, so dots are placed before pageRangeModelList has
        // loaded.
        if (pageRangeModelList2 != null && !pageRangeModelList2.contains(Integer.valueOf(dot.page))) {
            KDXFUtils.getKdxfUtils().text2Video("\u8bf7\u4f7f\u7528\u81ea\u7531\u7ec3\u4e60\u672c\u4e66\u5199");
            // A dot is tested against the whole test area first, with area bounds scaled by 4 to
            // match pen units; for example, a top_y of 10 rejects any dot with Y below 40.
            return -10;
        } else if (dot.Y < examPointModel.getData().getTop_y() * 4 || dot.Y > examPointModel.getData().getBottom_y() * 4 || dot.X < examPointModel.getData().getTop_x() * 4 || dot.X > examPointModel.getData().getBottom_x() * 4) {
            ToastUtils.toastMessage("\u5199\u51fa\u683c\u4e86\uff0c\u5b57\u8981\u5199\u5728\u683c\u5b50\u91cc");
            return -1;
        } else {
            // The first cell whose bounds contain the dot wins, so where cells share an edge the
            // lower index takes the dot.
            for (int i = 0; i < areaPoingList.size(); i++) {
                // Per-cell bounds are compared in area units, so the pen coordinates are divided
                // by 4 here instead; a dot at X 400 checks as 100 against each cell.
                Double valueOf = Double.valueOf((double) (dot.X / 4.0F));
                Double valueOf2 = Double.valueOf((double) (dot.Y / 4.0F));
                if (valueOf.doubleValue() <= areaPoingList.get(i).getBottom_x() && valueOf.doubleValue() >= areaPoingList.get(i).getTop_x() && valueOf2.doubleValue() <= areaPoingList.get(i).getBottom_y() && valueOf2.doubleValue() >= areaPoingList.get(i).getTop_y()) {
                    return i;
                }
            }
            // Inside the test area but in no cell gives -2, apart from -10 for a page not in the
            // range and -1 for a dot outside the area.
            return -2;
        }
    }

    private void showWritDialog() {
        // No second dialog is opened while one is already showing.
        if (this.writDailog == null || !this.writDailog.isShowing()) {
            DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_login_alert_simple).bgResId(R.drawable.shape_white_radio_22).cancleText("\u7a0d\u540e\u63d0\u4ea4").confirmText("\u63d0\u4ea4\u7ec3\u4e60").title("\u8bf7\u5148\u63d0\u4ea4\u7ec3\u4e60\u54e6").message("\u63d0\u4ea4\u672c\u6b21\u7ec3\u4e60\u540e,\u624d\u80fd\u8bb0\u5f55\u4f60\u63a5\u4e0b\u6765\u7684\u7b14\u8ff9").dialogInterface(new DialogInterface() {

                @Override
                public void confirm() {
                    Boolean flog = true;
                    for (int i = 0; i < WritingModelTestFragment.this.mAreaDataItemModels.size(); i++) {
                        // A cell with a test word whose score text is still INVISIBLE (4) counts
                        // as not yet scored.
                        if (!TextUtils.isEmpty(((AreaPointModel.AreaDataItemModel) WritingModelTestFragment.this.mAreaDataItemModels.get(i)).test_word) && WritingModelTestFragment.this.squareAdapter.scoreTextArray.get(i).getVisibility() == 4) {
                            flog = false;
                        }
                    }
                    if (flog.booleanValue()) {
                        WritingModelTestFragment.this.postTest();
                    } else {
                        // If any cell is unscored, the last written cell is scored first and the
                        // test is posted only after that score returns.
                        WritingModelTestFragment.this.postSocre(WritingModelTestFragment.this.writPosition, true).doOnNext(item -> WritingModelTestFragment.this.postTest()).subscribe(new EmRxJava());
                    }
                }
            }).build();
            this.writDailog = new CentralMessageDialog(getContext(), builder);
            this.writDailog.show();
        }
    }
}
