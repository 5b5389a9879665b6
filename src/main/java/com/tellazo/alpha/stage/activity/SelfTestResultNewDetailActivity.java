package com.tellazo.alpha.stage.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.contor.stage.LearnResultControl;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

// 自测结果详情页面
public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    // 维度
    private List<StudyReportModel.Dimension> dimension ;

    private LinearLayout emptyView;
    public FeedbackCommentAdapter feedbackCommentAdapter;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    private BrokenLineView lineView;
    CentralMessageDialog markCommentDialog;
    PlayBackModel playBackModel;
    PlayBackVideoUtils playBackVideoUtils;
    int position;
    private LearnResultControl control = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private SquareTwoAdapter squareAdapter = null;

    // 书写控制器
    private WritingController writingController = null;

    // 标记
    private int logID = 0;
    /**
     * Defaults to "1". initData resets it to "1" when the intent gives nothing.
     */
    private String test_rank = "1";

    // 领区数据结构
    private AreaPointModel areaPointModel = null ;

    private String startDate = "";
    private String endDate = "";

    private String item = "total";
    private String word = "";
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
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean showMoreComment = false;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // 实例化控制器
        control = new LearnResultControl();

        // The grid has 7 columns. Items fill it row by row.
        GridLayoutManager manager = new GridLayoutManager(this,7);
        binding.rvView.setLayoutManager(manager);
        squareAdapter = new SquareTwoAdapter();
        binding.rvView.setAdapter(squareAdapter);

        // 书写控制器
        writingController = new WritingController();


        // 各种类型意向事件
        squareAdapter.setItemClickListener(new SquareTwoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AreaPointModel.AreaDataItemModel model) {
                // position comes from the adapter, and the adapter holds the filtered list
                // assigned in checkPointData. Both therefore index the same items.
                word = mAreaDataItemModels.get(position).test_word;
                playback(position,model);
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 获取标记
        logID = getIntent().getIntExtra("logId", 0);
        test_rank = getIntent().getStringExtra("testRank");
        // A missing or empty testRank falls back to "1", which is the same as the field's initial
        // value.
        if(test_rank == null || TextUtils.isEmpty(test_rank)) {
            test_rank = "1";
        }

        // 时间戳
        int ctime = getIntent().getIntExtra("time", 0);
        String title = getIntent().getStringExtra("title");
        if(ctime > 0) {
            // The extra is in seconds and is scaled to milliseconds. The L suffix makes the
            // multiply happen in long, so large values do not overflow int.
            binding.tvTitle.setText(timeStamp2Date(ctime * 1000L));
        }

        // A non-empty title extra overrides the date set just above, so the date shows only when
        // no title is given.
        if(title != null && !TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }


        // 请求数据
        requestData();

        requestDate();

        // 获取数据
        load();
    }

    /**
     * 格式化时间
     */
    private String timeStamp2Date(Long stamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // Formatting and then parsing back with "yyyy-MM-dd" drops the time of day. The
            // returned string is the same date text.
            date = simpleDateFormat.parse(simpleDateFormat.format(stamp));
            return  simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 数据下载
     */
    private void load() {
        showLoadingDialog();
        // The type argument is always "1", whatever testRank was passed in.
        writingController.phaseTestData(logID, "1").doOnNext(model -> {
              // This first takes every area item. checkPointData narrows it to the filtered list
              // right away.
              mAreaDataItemModels = model.getData().getData().getArea_data();
              checkPointData(model.getData());
              // 暂存
              areaPointModel = model.getData();
              // The dialog is dismissed here, on success, and also in doOnError. Either way, the
              // loading dialog does not stay up.
              dismmisLoadingDialog();
              binding.contentView.setVisibility(View.VISIBLE);
        }).doOnError(throwable -> dismmisLoadingDialog()).subscribe(new EmRxJava<>());
    }

    /**
     *
     * 检查领区数据
     * @param model
     */
    private void checkPointData(AreaPointModel model){
        Observable.fromIterable(model.getData().getArea_data())
                .filter(new Predicate<AreaPointModel.AreaDataItemModel>() {
                    @Override
                    public boolean test(AreaPointModel.AreaDataItemModel model) throws Throwable {
                        // Only question ids 3 and 4 are kept. Every other item is dropped from
                        // both the grid and mAreaDataItemModels, so later position lookups refer
                        // to this filtered list.
                        return model.getQuestion_id() == 3 || model.getQuestion_id() == 4;
                    }
                })
                .toList()
                .toObservable()
                .doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {
                    @Override
                    public void accept(List<AreaPointModel.AreaDataItemModel> areaDataItemModels) throws Throwable {
                        squareAdapter.update(areaDataItemModels);
                        // This replaces the full list that load() stored. Clicks and the delayed
                        // drawing then index this list, which is the same one the adapter shows.
                        mAreaDataItemModels = areaDataItemModels;
                    }
                }).subscribe(new EmRxJava<>());

        // 延迟绘制
        binding.scoreView.postDelayed(() -> {
            // 遍历绘制每个字的点
            for(int i = 0;i < mAreaDataItemModels.size(); ++i) {
                // Items with null or empty point data are skipped and get no addDot call. Their
                // cells keep whatever the adapter draws by default.
                if (mAreaDataItemModels.get(i).getWord_point_data() == null || mAreaDataItemModels.get(i).getWord_point_data().isEmpty())
                    continue;

                // 取出Dot
                List<AFDot> AFDots = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(),mAreaDataItemModels.get(i).getTop_y(),
                        DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                Gson gson = new Gson();
                List points = (List) gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data())),
                        new SelfTestResultNewDetailActivityClosure2(this).getType());
               // 宽高
                int w = (int) (mAreaDataItemModels.get(i).getBottom_x().doubleValue() - mAreaDataItemModels.get(i).getTop_x().doubleValue());
                // Same truncation as w. A bottom corner above the top corner would give a negative
                // height.
                int h = (int) (mAreaDataItemModels.get(i).getBottom_y().doubleValue() - mAreaDataItemModels.get(i).getTop_y().doubleValue());
                squareAdapter.addDot(i, AFDots, w, h);
            }
        }, 10L);
    }

}
