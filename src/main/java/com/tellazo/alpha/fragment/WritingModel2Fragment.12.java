package com.tellazo.alpha.fragment;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KDXFUtils;
import io.reactivex.rxjava3.core.Observable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {


    private AreaPointModel areaPointModel;

    CentralMessageDialog exitCentralMessageDialog;
    private int log_id;
    private LetterInfoModel mLetterInfoModels;
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private AreaPointModel.AreaPointDataModel workItemModel;
    private boolean isOffline;
    private boolean iswrite;
    private int totalTime;

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();

    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();

    private int writingPosition = -1;
    private boolean isExitPostScore = false;
    private Handler handler = new Handler();
    private int maxNotScoreNumber;
    private int sucessScoreNumber;
    private boolean isSubWrok = false;

    /**
     * Closes the current stroke with a pen-up dot (type 2) when the last recorded dot is not one.
     * Finishing the stroke in three places keeps them consistent: the signature view, the offline
     * list and the raw dot list. Nothing is done when yq_id equals "lsh".
     */
    private void addUpDOT() {

        if (!areaPointModel.getData().getYq_id().equals("lsh")) {
            // Returns early when no view exists yet for the current area, so the pen-up dot is
            // never added to the data lists without also being drawn.
            if (signatureViewSparseArray.get(writingPosition) == null) return;
            List<AFDot> afDot = signatureViewSparseArray.get(writingPosition).getAfDot();

            if (afDot == null || afDot.isEmpty()) {
                return;
            }

            AFDot upDot = afDot.get(afDot.size() - 1);

            AFDot addLastDot = new AFDot();

            // Only one pen-up dot is appended per stroke. If the last dot is already type 2, a
            // second call adds nothing here.
            if (upDot.type != 2) {
                addLastDot.X = upDot.X;
                addLastDot.Y = upDot.Y;
                addLastDot.page = upDot.page;
                addLastDot.book_width = upDot.book_width;
                addLastDot.book_height = upDot.book_height;
                addLastDot.mOffset = upDot.mOffset;
                addLastDot.reserved1 = upDot.reserved1;
                addLastDot.type = 2;

                // The area size is bottom minus top, truncated toward zero by intValue. For
                // example, top_x 10.5 and bottom_x 60.9 give 50.4, which becomes 50.
                int book_width = new BigDecimal(drawItemContList.get(writingPosition).getBottom_x().doubleValue()
                        - drawItemContList.get(writingPosition).getTop_x().doubleValue()).intValue();
                int book_height = new BigDecimal(drawItemContList.get(writingPosition).getBottom_y().doubleValue()
                        - drawItemContList.get(writingPosition).getTop_y().doubleValue()).intValue();

                signatureViewSparseArray.get(writingPosition).addDot(addLastDot, book_width, book_height);

                List<DealOfflineDataBO> dealOfflineDataBOS =
                        listSparseArray.get(writingPosition);
                if (dealOfflineDataBOS != null && !dealOfflineDataBOS.isEmpty()) {
                    DealOfflineDataBO upDealOfflineBO =
                            dealOfflineDataBOS.get(dealOfflineDataBOS.size() - 1);

                    // The clone copies the last offline entry and marks it as the final pen-up
                    // point (type 2, islast 1). If cloning fails, only the view gets the closing
                    // dot.
                    try {
                        DealOfflineDataBO dealOfflineBO2 =
                                (DealOfflineDataBO) upDealOfflineBO.clone();
                        dealOfflineBO2.setType(2);
                        dealOfflineBO2.setIslast(1);
                        dealOfflineDataBOS.add(dealOfflineBO2);

                        listSparseArray.put(writingPosition, dealOfflineDataBOS);


                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The raw dot list is checked separately from the view. It may already end in a pen-up
            // dot even when the view did not.
            List<AFDot> orgData = orgDtoData.get(writingPosition);
            if (orgData == null || orgData.isEmpty()) {
                return;
            }
            AFDot orUpDot = orgData.get(orgData.size() - 1);

            if (orUpDot.type != 2) {
                AFDot addLastOrgDot = new AFDot();
                addLastOrgDot.X = orUpDot.X;
                addLastOrgDot.Y = orUpDot.Y;
                addLastOrgDot.page = orUpDot.page;
                addLastOrgDot.book_width = orUpDot.book_width;
                addLastOrgDot.book_height = orUpDot.book_height;
                addLastOrgDot.mOffset = orUpDot.mOffset;
                addLastOrgDot.reserved1 = orUpDot.reserved1;
                addLastOrgDot.type = 2;
                orgData.add(addLastOrgDot);
                orgDtoData.put(writingPosition, orgData);
            }
        }
    }

    /**
     * Scores the current area only when it has a position, is not already scored (status 1), and
     * has offline data. It also skips the area while its progress bar is visible, which keeps an
     * in-flight request from being sent twice.
     */
    @Override
    protected void autoScore() {
        if(writingPosition < 0) return;

        if (
                drawItemContList != null
                        && writingPosition < drawItemContList.size()) {
            if (drawItemContList.get(writingPosition).getScore_status() == 1) {
            } else if (listSparseArray.get(writingPosition) != null && !listSparseArray.get(writingPosition).isEmpty()) {
                // progressArray must hold an entry for every area that has data, because get()
                // returning null here would throw.
                if (progressArray.get(writingPosition).getVisibility() == View.VISIBLE)
                    return;
                if (writingPosition < drawItemContList.size()) {
                    if (drawItemContList.get(writingPosition).getScore_status() != 1) {

                        // In the two connect-the-dots and curve exercise types, question ids 7 and
                        // 8 are never scored automatically.
                        if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                            if (drawItemContList.get(writingPosition).getQuestion_id() == 7 || drawItemContList.get(writingPosition).getQuestion_id() == 8) {
                                Log.d("Test", "no score");
                            } else {
                                postSocre(writingPosition).subscribe(new EmRxJava<>());
                            }
                        } else {
                            postSocre(writingPosition).subscribe(new EmRxJava<>());
                        }

                    }
                }
            }
        }
    }

    /**
     * Loads the accumulated writing time for this log into totalTime. Only the success path
     * updates it.
     */
    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen("" + log_id, null, null)
                .doOnNext(model -> {
                    totalTime = model.getData().getWrite_time_len();
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * When a writing session is in progress and something has been written, the exit path runs so
     * that scores and time are sent first. Otherwise the activity just closes.
     */
    @Override
    protected void cancleConnect() {
        if(iswrite){
            if(!getWriteStatus()){
                getBaseActivity().finish();
            }else{
                exitEvent();
            }
        }else{
            getBaseActivity().finish();
        }
    }

    /**
     *  笔画结束时把滚动视图滚到当前书写区域
     */

    private void compY(AFDot currentDot, int size, int type) {
        // Scrolls only when a stroke ends (type 2), not on every dot.
        if (currentDot.type != 2) {
            return;
        }

        // The area's top offset within the page is scaled to the image view width, which gives a
        // scroll position in pixels. For example, width 1000, area top 150, page top 100 and page
        // bottom 600 give 1000 * 50 / 500 = 100. The value is rounded down to two decimals and
        // then truncated to an int.
        int sizeModelCont = workItemModel.bottom_y - workItemModel.top_y;
        // A page with equal top and bottom makes the divisor zero, and BigDecimal.divide throws.
        int width = databing.ivContent.getWidth();
        BigDecimal bigDecimal = new BigDecimal(width * (drawItemContList.get(writingPosition).top_y.doubleValue() - workItemModel.top_y));
        int totalHeight = bigDecimal.divide(new BigDecimal(sizeModelCont), 2, BigDecimal.ROUND_DOWN).intValue();

        Rect scrollBounds = new Rect();
        databing.ivContent.getLocalVisibleRect(scrollBounds);


        databing.svView.smoothScrollTo(0, totalHeight);
    }


    /**
     * mActivity is filled lazily, because this can run after the field was never set.
     */
    private void finishActivity() {
        if (mActivity == null) {
            mActivity = getBaseActivity();
        }
        mActivity.finish();
    }

    @Override
    public void exit() {
        // Offline sessions and sessions that were already submitted close without any prompt.
        if (isOffline || isSubWrok) {
            finishActivity();
        } else {
            if (iswrite) {
                String content = "";
                // Nothing written yet: the user is asked to continue or leave. Some writing that
                // is not complete: the user is asked to keep going. Complete: the user is offered
                // submission.
                if(!getWriteStatus()){
                    content = "还未进行练习，是否再坚持一下？";
                    KDXFUtils.getKdxfUtils().text2Video(content);
                }else{
                    // The else-if re-checks completion, so checkWriteComplete runs twice on this
                    // path.
                    if (!checkWriteComplete()) {
                        content = "还未完成练习，是否再坚持一下？";
                        KDXFUtils.getKdxfUtils().text2Video(content);
                    }else if(checkWriteComplete()){
                        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交？");
                        DialogBuilder builder = DialogBuilder.builder()
                                .layoutId(R.layout.dialog_login_alert_small)
                                .bgResId(R.drawable.shape_white_radio_22)
                                .title("")
                                .message("本次练习已完成，是否提交？")
                                .confirmText("提交练习")
                                .cancleText("暂时退出")
                                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                    @Override
                                    public void cancle() {
                                        exitEvent();
                                    }

                                    @Override
                                    public void confirm() {
                                        postWorkEvent();
                                    }
                                }).build();

                        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
                        centralMessageDialog.show();
                        // Stops the spoken prompt whenever the dialog closes, whichever button was
                        // used.
                        centralMessageDialog.setOnDismissListener(dialog -> {
                            KDXFUtils.getKdxfUtils().stopPlay();
                                }
                        );
                        return;
                    }
                }

                // content is empty only when writing is in progress and complete. That path has
                // already returned above, so in practice the dialog branch runs.
                if(TextUtils.isEmpty(content)){
                    exitEvent();
                }else{
                    KDXFUtils.getKdxfUtils().text2Video(content);
                    DialogBuilder builder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_login_alert_small)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .title("")
                            .message(content)
                            .confirmText("继续练习")
                            .cancleText(!getWriteStatus()?"退出练习":"暂时退出")
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    exitEvent();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                    exitCentralMessageDialog.show();
                    exitCentralMessageDialog.setOnDismissListener(dialog -> {
                                KDXFUtils.getKdxfUtils().stopPlay();

                            }
                    );
                }
            }else{
                exitEvent();
            }
        }
    }

    /**
     * Submits the work once every written but unscored area has a scoring result. exitCheck starts
     * those scoring requests and reports whether any are pending.
     */
    private void postWorkEvent() {
        if (exitCheck()) {

            // Work opened from a teacher task also sends the task user and content ids.
            if(((WritingActivity) getBaseActivity()).formTeacher){
                subWork(mLetterInfoModels.getName()
                        , areaPointModel.getData().getPage_id()
                        , areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id()
                        , areaPointModel.getData().getChild_question_id()
                        , areaPointModel.getCategory() + ""
                        , log_id + ""
                        ,((WritingActivity) getBaseActivity()).taskUserID
                        , ((WritingActivity) getBaseActivity()).taskUserContentID

                );
            }else{
                subWork(mLetterInfoModels.getName()
                        , areaPointModel.getData().getPage_id()
                        , areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id()
                        , areaPointModel.getData().getChild_question_id()
                        , areaPointModel.getCategory() + ""
                        , log_id + ""
                );
            }

        } else {

            // Polls first after 800 ms and then every second until all started scoring requests
            // have finished. Both success and error count as finished, so a failed score does not
            // block submission, but a request that never completes keeps the poll running.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        handler.removeCallbacks(this);
                        if(((WritingActivity) getBaseActivity()).formTeacher){
                            subWork( mLetterInfoModels.getName()
                                    , areaPointModel.getData().getPage_id()
                                    , areaPointModel.getData().getPage_type()
                                    , areaPointModel.getData().getQuestion_id()
                                    , areaPointModel.getData().getChild_question_id()
                                    , areaPointModel.getCategory() + ""
                                    , log_id + ""
                                    ,((WritingActivity) getBaseActivity()).taskUserID
                                    , ((WritingActivity) getBaseActivity()).taskUserContentID

                            );
                        }else{
                            subWork( mLetterInfoModels.getName()
                                    , areaPointModel.getData().getPage_id()
                                    , areaPointModel.getData().getPage_type()
                                    , areaPointModel.getData().getQuestion_id()
                                    , areaPointModel.getData().getChild_question_id()
                                    , areaPointModel.getCategory() + ""
                                    , log_id + ""
                            );
                        }



                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    /**
     * Reports the writing time and then closes the activity on success or error alike. Pending
     * scores are awaited first, using the same polling as submission.
     */
    private void exitEvent() {
        if (exitCheck()) {
            // Without a context no loading dialog can be shown, so the activity closes immediately
            // and the time is not reported.
            if (getContext() == null){
                getBaseActivity().finish();
                return;
            }
            showLoadingDialog();
            writingTimeLenght()
                    .compose(closeLoadingDialog())
                    .doOnNext(model -> {
                        finishActivity();
                    })
                    .doOnError(error -> {
                        finishActivity();
                    })
                    .subscribe(new EmRxJava<>());

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght()
                                .compose(closeLoadingDialog())
                                .doOnNext(model -> {
                                    finishActivity();
                                })
                                .doOnError(error -> {
                                    finishActivity();
                                })
                                .subscribe(new EmRxJava<>());

                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }


    /**
     * 为所有已书写但未打分的区域提交打分
     * @return true : 没有需要等待打分的区域
     *
     */

    private boolean exitCheck() {
        // Returns true when there is nothing to wait for. Otherwise it starts a scoring request
        // for each qualifying area and returns false. Both counters are reset on every call, so
        // polling compares only against the requests started by this call.
        if (drawItemContList == null){
            return true;
        }
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;

        // First pass: count the areas that will be scored. An area qualifies when it has offline
        // data, is not already scored, and has no error message.
        for (int i = 0; i < drawItemContList.size(); i++) {
            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {

                // In the connect-the-dots and curve types, question 7 is counted whenever it has
                // data, whatever its score status or error message.
                if (drawItemContList.get(i).getQuestion_id() == 7) {

                    if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        maxNotScoreNumber++;
                    }

                } else {
                    if (drawItemContList.get(i).getScore_status() == 1) {

                    } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){
                        }else{
                            maxNotScoreNumber++;
                        }
                    }
                }
            } else {

                if (drawItemContList.get(i).getScore_status() == 1) {
                } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){

                    }else{
                        maxNotScoreNumber++;
                    }
                }
            }
        }
        // Second pass: start the requests. Its conditions must match the counting pass exactly.
        // Otherwise maxNotScoreNumber and sucessScoreNumber can never become equal, and the
        // callers poll forever.
        if (maxNotScoreNumber == 0) return true;

        for (int i = 0; i < drawItemContList.size(); i++) {
            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                if (drawItemContList.get(i).getQuestion_id() == 7) {
                    if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        showLoadingDialog();
                        isExitPostScore = true;
                        // Both onNext and onError increase the success counter, so the counter
                        // means "finished", not "succeeded".
                        postSocre(i).doOnNext(score -> {
                            sucessScoreNumber++;
                        }).doOnError(error -> {
                            sucessScoreNumber++;
                        }).subscribe(new EmRxJava<>());
                    }
                } else {
                    if (drawItemContList.get(i).getScore_status() == 1) {

                    } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){

                        }else{
                            showLoadingDialog();
                            isExitPostScore = true;
                            postSocre(i)
                                    .doOnNext(score -> {
                                        sucessScoreNumber++;
                                    }).doOnError(error -> {
                                sucessScoreNumber++;
                            }).subscribe(new EmRxJava<>());
                        }
                    }
                }
            } else {
                if (drawItemContList.get(i).getScore_status() == 1) {

                } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){
                    }else{
                        showLoadingDialog();
                        isExitPostScore = true;
                        postSocre(i)
                                .doOnNext(score -> {
                                    sucessScoreNumber++;
                                }).doOnError(error -> {
                            sucessScoreNumber++;
                        }).subscribe(new EmRxJava<>());
                    }
                }
            }
        }

        return false;
    }



    /**
     * 上报本次书写时长，时长为0时不上报
     *
     */

    private Observable<BaseModel> writingTimeLenght() {
        // A zero duration is not sent. A single empty BaseModel is emitted instead, so callers
        // still receive onNext and close the activity.
        long time = totalTimeJs();
        if (time == 0) return Observable.just(new BaseModel());

        return writingController.writeTimeLen("" + log_id, time)

                .compose(bindToLife());
    }

}
