package com.tellazo.alpha.activity.outline;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.bo.SstartQueryCellBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {

    private int category;

    /**
     * 是否显示老师动画
     */
    private boolean isAnimShow = false;
    public boolean isShowImTeacher=true;
    /**
     * 是否从范本进入
     */
    private boolean fromBook = false;
    private boolean isStreng;
    private int letter_id;
    private String letterText;



    /* 评分界面 */

    /**
     * 评分标签
     */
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

    /**
     * 评分选中
     */
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    /**
     * 点评选中
     */
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    /**
     * 所有选中
     */
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    /**
     * 是否开启了脱机写字
     */
    private boolean isOffline;

    private boolean rubber;

    private boolean showPaintStateDialog;

    private CompositeDisposable disposables = new CompositeDisposable();



    /**
     * 关闭写字设置
     */
    public void closeWriteSetting() {
        if (binding.writingSettingBg.getVisibility() == View.VISIBLE) {
            binding.writingSettingBg.setVisibility(View.GONE);
        }

    }

    /**
     * 改变反馈界面继续练习后面的图片
     *
     */
    public void changeFeedBackContinuedPracticeIm() {
        // The submit image is used only when a score or comment result is visible. Otherwise the
        // image shows continued practice.
        if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE &&
                binding.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    /**
     * 翻页点点点是否显示
     * @return
     */
    public boolean isShowPointPointPoint(){
        // The paging dots show when only a third comment result is visible and the second is not.
        return binding.feedbackCommentResult2Tv.getVisibility()==View.GONE&&binding.feedbackCommentResult3Tv.getVisibility()==View.VISIBLE;
    }

    public void changeRunbberText() {
        binding.tvRubber.setText("橡皮擦");
        rubber = false;
    }

    public void hoidRunbber(boolean isShow) {
        // When isShow is true the controls are hidden, so the parameter means "hide", not "show".
        binding.tvRubber.setVisibility(isShow ? View.GONE : View.VISIBLE);
        binding.writingSettingIm.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 影藏老师
     *
     */
    public void holdTeacher(boolean isShow) {
        binding.imTeacher.clearAnimation();
        binding.imTeacher.invalidate();
        // Once the teacher is hidden, the pending speak animation no longer restores the teacher's
        // small state.
        isShowImTeacher=false;
        binding.imTeacher.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        binding.writingSettingIm.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);

    }

    private void moveToPosition(int mIndex) {
        // -1 means no position, so nothing is scrolled.
        if (mIndex != -1) {
            binding.feedbackCommentRy.scrollToPosition(mIndex);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.feedbackCommentRy.getLayoutManager();
            // Offset 0 puts the chosen comment at the top of the list, not just somewhere in view.
            linearLayoutManager.scrollToPositionWithOffset(mIndex, 0);
        }
    }

    /**
     * 清空反馈
     */
    public void clearFeedback() {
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
        binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        binding.feedbackScoreResultTv.setVisibility(View.GONE);
        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
        binding.feedBackAgainTipTv.setVisibility(View.GONE);
        binding.feedBackScoreEnterIm.setVisibility(View.GONE);
        binding.feedBackScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCheckScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCommentEnterIm.setVisibility(View.GONE);
        binding.feedBackCommentBackIm.setVisibility(View.GONE);
        binding.feedBackCheckCommentBackIm.setVisibility(View.GONE);
        // New lists are made rather than only cleared, so lists that were handed out earlier keep
        // their contents.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray = new JSONArray();
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();


    }


    /**
     * 开始执行老师说话
     */
    public void startSpeakAnim() {
        // This guard keeps the 8000 ms animation from overlapping itself. isAnimShow is reset only
        // when the delayed runnable finishes normally.
        if (isAnimShow) {
            return;
        }
        isAnimShow = true;
        //先执行放大动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_teacher_big_anim);
        binding.imTeacher.startAnimation(animation);
        //动画学数+1
        MMKVManager.changeTipClose(MMKVManager.isTipClose() + 1);
        //帧动画

        AnimationDrawable frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.imteacher_list);
        binding.imTeacher.setImageDrawable(frameAnim);
        frameAnim.start();
        binding.imTeacher.postDelayed(new Runnable() {
            @Override
            public void run() {
                // holdTeacher clears isShowImTeacher, and once it is false this delayed step
                // returns before resetting isAnimShow. After that, later calls to startSpeakAnim
                // do nothing.
                if(!isShowImTeacher){
                    return;
                }
                frameAnim.stop();
                Animation animation = AnimationUtils.loadAnimation(WritingActivity.this, R.anim.im_teacher_small_anim);
                binding.imTeacher.startAnimation(animation);
                binding.imTeacherTalk.setVisibility(View.INVISIBLE);
                isAnimShow = false;
            }
        }, 8000);

    }

    @Override
    protected void initData() {
        super.initData();
        EventBusCenter.getInstance().post(SlidingPositionWorkBO.builder().build());
        //创建广播，监听后台
        registerBluetoothReceiver();
        KDXFUtils.getKdxfUtils();
        publicControll = new WritingController();
        // The intent must carry extras; getExtras() gives null when none were set, and this line
        // would then throw.
        letterText = getIntent().getExtras().getString("letterText");
        letter_id = getIntent().getExtras().getInt("letter_id");
        // Offline writing comes before every other mode. Category 9 without a book is free
        // writing, and the book path leaves out categories 3 and 12, which take the normal load.
        if (isOffline) {
            loadOffline();
        } else {
            if (category == 9 && !fromBook) {
                loadFreeWrit();
            } else if (isStreng) { //练习强化汉字
                loadStreng();
            } else if (fromBook && category != 3 && category != 12) { //从范本进入写字
                String page_type = getIntent().getExtras().getString("page_type");
                loadFormBook(
                        getIntent().getExtras().getString("page_id"),
                        page_type,
                        getIntent().getExtras().getString("x"),
                        getIntent().getExtras().getString("y")
                );
            } else { //正常走流程
                load();
            }
        }
        // The connection state is checked once straight away so the connected label is right
        // before the first poll.
        checkPaintState();
        checkPaintStateText();
        getTutorStatus();
    }

    private void getTutorStatus() {
        boolean openCOUNSELLING = MMKVManager.isOpenCOUNSELLING();
        isChangeTutor = openCOUNSELLING;
    }

    private boolean isChangeTutor;

    /**
     * 进入后校验是否已连接书写笔 显示为已连接 避免误触操作
     */
    private void checkPaintState() {
        // The label text is compared as well, so the connected icon, colour and width are applied
        // only once, not on every 6 second poll.
        if (paintImp.getPaintState() == PaintStateEm.CONNECT && !TextUtils.equals(binding.tvConnectText.getText().toString(), "已连接")) {
            binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
            binding.tvConnectText.setText("已连接");
            binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
            checkStateWidth();
        }
    }

    /**
     * 校验当前宽度符合UI要求
     */
    private void checkStateWidth() {
        // This is posted so that tvRubber has been measured; before layout getWidth() returns 0.
        binding.tvConnectText.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams connectLp = (RelativeLayout.LayoutParams) binding.lvStartSearch.getLayoutParams();
                LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) binding.tvConnectText.getLayoutParams();
                if (TextUtils.equals(binding.tvConnectText.getText().toString(), "已连接")) {
                    // When connected, the button is given the same width as the rubber button.
                    // Otherwise a width scaled from the 812 by 130 reference is used.
                    connectLp.width = binding.tvRubber.getWidth();
                    textLp.leftMargin = DPUtils.dip2px(getApplicationContext(), 1);
                } else {
                    connectLp.width = SystemUiUtils.getRealPx(getApplicationContext(), 812, 130);
                    textLp.leftMargin = DPUtils.dip2px(getApplicationContext(), 10);
                }
                binding.lvStartSearch.setLayoutParams(connectLp);
                binding.tvConnectText.setLayoutParams(textLp);
            }
        });
    }

    /**
     * 每隔六秒轮询，获取一次 蓝牙连接状态
     */
    private void checkPaintStateText() {
        // The first check runs at once (delay 0) and then every 6 seconds. The subscription goes
        // into disposables, so clearing that container stops the polling.
        Observable.interval(0, 6, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> disposables.add(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(value -> checkPaintState()).subscribe(new EmRxJava());
    }

    @Subscribe
    @Override
    public void cellEvent(CellStateBO cellStateBO) {
        // While the pen state dialog is in use, battery results go to that dialog. Otherwise the
        // event is dropped when the pen manager polls the battery by itself.
        if (showPaintStateDialog) {
            showPaintStateDialog(cellStateBO);
        } else {
            if (PaintManager.getPaintManager().isAutoQueryBat()) {
                return;
            }
            EventBusCenter.getInstance().post(new SstartQueryCellBO());
            super.cellEvent(cellStateBO);
        }

    }


    /**
     * 判断摘要内容是否在老师评点中，如果不存在则添加进去
     *
     * @param playBackModel
     * @return
     */
    public boolean checkSummary(PlayBackModel playBackModel) {
        boolean addSummary = true;
        // This returns true (add the summary) when no comment has the same summary text. An empty
        // comment list also returns true, and the comparison throws if a comment's summary is
        // null.
        for (int j = 0; j < playBackModel.getComments().size(); j++) {
            if (playBackModel.getComments().get(j).getSummary().equals(playBackModel.getSummary())) {
                addSummary = false;
                break;
            }
        }
        return addSummary;
    }

    AreaPointModel areaPointModel;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    PlayBackModel playBackModel;
    int position;

    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels, AreaPointModel areaPointModel, PlayBackModel playBackModel, int position, List<FeedbackCheckModel> feedbackChecksModel) {
        // Runs only while the feedback panel is hidden, so a second call while it is open does not
        // reset the selection or rebuild the adapter.
        if (binding.feedbackBackgroundRl.getVisibility() == View.GONE) {
            binding.svView.setVisibility(View.VISIBLE);
            binding.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            binding.feedbackMainRl.setVisibility(View.VISIBLE);
            MMKVManager.setFeedback(true);
            // The earlier call also resets the lists, but this one runs after the comment adapter
            // is rebuilt so every selection flag and list starts empty before the checks passed in
            // are replayed below.
            clearFeedback();
            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;

            if (checkSummary(playBackModel)) {
                PlayBackModel.PlayBackComment summaryTeacherComment = new PlayBackModel.PlayBackComment();
                summaryTeacherComment.setSummary(playBackModel.getSummary());
                // The summary goes in at index 0 so it is shown first. This changes the caller's
                // PlayBackModel comment list in place, and checkSummary keeps a second call with
                // the same model from adding it again.
                this.playBackModel.getComments().add(0, summaryTeacherComment);
            }
            //设置评点
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.feedbackCommentRy.setLayoutManager(linearLayoutManager);
            feedbackCommentAdapter = new FeedbackCommentAdapter(this, null);
            feedbackCommentAdapter.setHasStableIds(true);
            binding.feedbackCommentRy.setAdapter(feedbackCommentAdapter);
            feedbackCommentAdapter.setOnItemClickListener(new FeedbackCommentAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int mIndex) {
                    moveToPosition(mIndex);
                }
            });
            //评分选择
            clearFeedback();
            // A null or empty check list means no earlier feedback exists, so isFeedback stays
            // false and the "again" tip stays hidden.
            if (feedbackChecksModel != null && feedbackChecksModel.size() != 0) {
                isFeedback = true;
                binding.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedbackChecksModel.size(); i++) {
                    // Opinion type 1 entries are scores and type 2 entries are comments. Each list
                    // is filled before its status method runs, because those methods only read the
                    // list they are given.
                    if (feedbackChecksModel.get(i).getOpinion_type() == 1) {
                        feedbackCheckModelScore.add(feedbackChecksModel.get(i));
                    }
                }
                changeScoreStatus(feedbackCheckModelScore);
                for (int i = 0; i < feedbackChecksModel.size(); i++) {
                    if (feedbackChecksModel.get(i).getOpinion_type() == 2) {
                        feedbackCheckModelComment.add(feedbackChecksModel.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }
        }
    }

    public FeedbackCommentAdapter feedbackCommentAdapter;

    /**
     * 改变选中评分的样式
     *
     * @param feedbackCheckModelScore
     */
    public void changeScoreStatus(List<FeedbackCheckModel> feedbackCheckModelScore) {
        // Only entries of type 1 change the view. With several type 1 entries, the result text
        // shows the last one's tag name.
        for (int i = 0; i < feedbackCheckModelScore.size(); i++) {
            if (feedbackCheckModelScore.get(i).getOpinion_type() == 1) {
                binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                binding.feedbackScoreResultTv.setText(feedbackCheckModelScore.get(i).getTag_name());
            }
        }
    }
}
