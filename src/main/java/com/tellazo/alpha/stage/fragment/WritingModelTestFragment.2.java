package com.tellazo.alpha.stage.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {

    private WritingController writingController = null;
    private LetterInfoModel mLetterInfoModels = null;
    private SquareTwoAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private List<Integer> pageRangeModelList;
    private int status = 0;
    int testRank = 1;//从测试题1开始
    private boolean isPass = false;
    private GridLayoutManager mLinearLayoutManager;
    private int writPosition = -1; //正在书写的当前位置
    private int log_id;
    private String name;
    private String img;
    private String type;
    private boolean iswrite;
    private boolean isWritingCompTest;
    private boolean isOffline;

    @Override
    public void addDto(AFDot dot) {

        if (!iswrite) return;

        // A type 2 dot starts the auto-score timer and any other type stops it, so scoring is
        // scheduled only after a dot of type 2 and is cancelled once writing resumes.
        if (dot.type == 2 ){
            startScoreTiming();
        }else{
            stopScoreTiming();
        }

        // After more than 5 dots in a row outside any cell, the cell in progress is force-scored
        // and the counter is reset, so the warning plays once per run rather than on every later
        // dot.
        if (erroPositionNumber > 5) {
            playError("写出格了，字要写在格子里");
            if (writPosition != -1)
                postScore(writPosition, true);

            erroPositionNumber = 0;
            return;
        }

        // Pressure filter for the new pen. The first dot of a stroke is raised to at least 75. A
        // later dot at 45 or below is pinned to the previous position, and the first such dot is
        // turned into type 2 to close the stroke there.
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

                if (dot.getFieldRv1()<=45){

                    // A low-pressure dot that follows an already-closed low dot is dropped. If it
                    // is itself type 2, the state resets so the next dot starts a new stroke.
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
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2){
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        // The raw coordinates are copied here because dot.X and dot.Y are rewritten below as
        // cell-relative values, and the original-dot lists must keep page coordinates.
        AFDot dot1 = new AFDot();
        dot1.X = dot.X;
        dot1.Y = dot.Y;
        dot1.type = dot.type;
            ToyCloudTools.getToyCloudTools().getmOrgDotList().add(dot1);

        Double x = (double) dot.X;
        Double y = (double) dot.Y;
        //坐标区域检测
        int listPosition = checkDrawPosition(areaPointModel, mAreaDataItemModels, dot,pageRangeModelList);
        if (markCommentDialog != null && markCommentDialog.isShowing())
            markCommentDialog.dismiss();

        // isWritingCompTest is set just after this check, so the completion dialog appears on the
        // dot after the one that finished the test, and every later dot is swallowed.
        if (isWritingCompTest) {
            showWritDialog();
            return;
        }

        // Positions 0 to 48 are the 49 cells. Past 48, with the adapter complete, the test counts
        // as finished.
        isWritingCompTest = squareAdapter.isComp() && writPosition > 48;

        // A page id of 0 means no page has been seen yet, so the first dot's page is taken as the
        // current page.
        if (lastChangePisitionPAGE_ID == 0){
            lastChangePisitionPAGE_ID = dot.page;
        }

        //判断笔不在同一页上
        if (lastChangePisitionPAGE_ID != dot.page){
            lastChangePisitionPAGE_ID = dot.page;
            //判断页面不重叠
            if (listPosition == lastWristBookPosition){
                if (lastWristBookPosition < 48)
                    lastWristBookPosition++;
                else
                    lastWristBookPosition--;
            }
        }

        // -10 from checkDrawPosition means the dot is on a page that does not belong to this test.
        // The user is told, and the cell in progress is scored.
        if (listPosition == -10) {
            showPageErrorDialog();
            if (writPosition != -1)
                postScore(writPosition, true);
            return;
        }

        //点不在书写区域内
        if (listPosition == -1 || listPosition == -2) {
            erroPositionNumber++;
            return;
        }

        erroPositionNumber = 0;

        //坐标缩小4倍
        Double offsetX = x / 4 ;
        Double offsetY = y  / 4 ;

        //书写点位置发生改变
        if (listPosition != -1){
            // The first dot ever always lands in cell 0, whichever physical cell it hit.
            if (lastWristBookPosition == -1) { //开始书写的第一个字
                writPosition = 0;
                lastWristBookPosition = listPosition;

            }else if (lastWristBookPosition != listPosition) { //跳跃写字
                if (writPosition < 0 )
                    writPosition = 0;
                else if (writPosition <49 && !squareAdapter.isScore(writPosition)){
                    postSocre(writPosition, true).subscribe(new EmRxJava());
                }
                if (writPosition <= 48 && !squareAdapter.isHaveData(writPosition)) {
                        writPosition++;
                }

                // Once all 49 cells are used, the new position is still recorded, but the dot is
                // not drawn or stored.
                if (writPosition > 48){
                    lastWristBookPosition = listPosition;
                    return;
                }
                lastWristBookPosition = listPosition;
            }else{
                if ( writPosition > 48 ) return;
                if ( writPosition < 0 )  writPosition = 0;
                // A cell that is already scored (status 1) cannot take more strokes.
                if (mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
                    playError("请不要在已经写过的田字格进行书写哦");
                    return;
                }
                lastWristBookPosition = listPosition;
            }

            // The scroll is posted at the end of a stroke so that it runs after the current layout
            // pass. The grid only scrolls when the active cell is not fully visible.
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
            dot.X = new BigDecimal(offsetX - areaPointModel.getData().getArea_data().get(listPosition).getTop_x().doubleValue()).floatValue();

            dot.Y = new BigDecimal(offsetY -
                    areaPointModel.getData().getArea_data().get(listPosition).getTop_y().doubleValue()).floatValue();

            ((LayoutWriteTextFragmentBinding) databing).rvView.smoothScrollToPosition(writPosition);
            squareAdapter.addDot(writPosition, dot, (int) (areaPointModel.getData().getArea_data().get(listPosition).getBottom_x().doubleValue() - areaPointModel.getData().getArea_data().get(listPosition).getTop_x().doubleValue()),
                    (int) (areaPointModel.getData().getArea_data().get(listPosition).getBottom_y().doubleValue() - areaPointModel.getData().getArea_data().get(listPosition).getTop_y().doubleValue()));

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
            // The recognition write area comes from the physical cell that was hit (listPosition),
            // scaled back to pen units.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(listPosition).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(listPosition).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(listPosition).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(listPosition).getBottom_y().intValue() * 4);

            ToyCloudTools.getToyCloudTools().getOrgDotList().add(dot1);
        }
    }

    private int erroPositionNumber = 0;
    CentralMessageDialog stretheningDialog;

    /**
     * 显示 定位问题提示框
     */
    private void showPageErrorDialog() {

        // Only one page-error dialog is shown at a time.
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
        confirmButton.setVisibility(View.GONE);
    }

    //仅限最后一个评分的触发
    public void postLastScore(){
        exitEvent();
    }

    private Handler handler = new Handler();

    /**
     * When exitCheck has started scoring requests, the activity is kept open. The check runs 800
     * ms later and then every second until every request has reported back, whether it succeeded
     * or failed.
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

    private int maxNotScoreNumber;
    private int sucessScoreNumber;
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


        for (int i = 0; i < mAreaDataItemModels.size(); i++){

            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())){
                showLoadingDialog();
                    postSocre(i, true)
                            .doOnNext(scoreModel -> {
                                // Errors count as finished too, so a failed request cannot keep
                                // the exit polling running forever.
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
        // writPosition is -1 until the first dot is placed.
        if (writPosition < 0 )
            return;

        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1 && listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty() ){
            // Auto scoring is skipped while the loading dialog is up, so it cannot overlap an exit
            // or a manual score.
            if (loadIsShow())
                return;
            postSocre(writPosition, false).subscribe(new EmRxJava());
        }
    }

    //评分-强制评分
    public void postScore(int pos, boolean isScore){
        // Forced scoring ignores -1 and cells that never received strokes.
        if (pos == -1 || listSparseArray.get(pos) == null )
            return;

        postSocre(pos, isScore).subscribe(new EmRxJava());

    }

    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;

    private SparseArray<String> ocrResult = new SparseArray<>();
    //评分
    private Observable<ScoreModel> postSocre(int pos, boolean isClick){
        // An already scored or empty cell yields an empty ScoreModel, so subscribers still get one
        // item.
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

        // Recognition runs once per cell, and the cached text is reused on later retries for the
        // same position.
        if (ocrResult.get(pos) == null || ocrResult.get(pos).isEmpty() || ocrResult.get(pos).equals("")){
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(pos, ToyCloudTools.getToyCloudTools().getToyResult());
        }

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

    private boolean mShowNetworkFailureDialog = true;
    private CentralMessageDialog networdAlert;
    private boolean netWorkAlertIsShowing = false;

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

        if (getActivity() == null)
            return;
        networdAlert = new CentralMessageDialog(getContext(), builder);
        networdAlert.setCancelable(false);
        networdAlert.setCanceledOnTouchOutside(false);
        networdAlert.show();
        netWorkAlertIsShowing = true;
        networdAlert.setCloseListener(view -> {
            mShowNetworkFailureDialog = true;
        });

        ((CheckBox)networdAlert.findViewById(R.id.rb_agreement)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking the checkbox turns off further network-failure alerts. Closing the
                // dialog turns them back on.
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

    private int lastWristBookPosition = -1;
    int lastChangePisitionPAGE_ID = 0;
    private int lastScorePos = 0;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    /**
     * 评分
     */
    private void checkScore(int scorePosition, ScoreModel scoreModel) {
        // Only a successful response with a score above 0 counts as a score. Anything else stores
        // the error message, which also drops the cell from exitCheck's count.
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

        lastScorePos = scorePosition;
    }

    /**
     * 评分提示框
     */
    CentralMessageDialog markCommentDialog;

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
        this.testRank = s;
    }

    public void setIsPass(Boolean s) {
        this.isPass = s;
    }

    public void setStatus(int s) {
        this.status = s;
    }

    public void hideSub(String s) {
        this.type = s;
    }

    @Override
    public void isOffline(boolean state) {
        this.isOffline = state;
    }
}
