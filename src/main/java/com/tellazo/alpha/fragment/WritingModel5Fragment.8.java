package com.tellazo.alpha.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {

    WritingModelAdapter writingModelAdapter;

    AreaPointModel areaPointModel;

    LetterInfoModel mLetterInfoModels;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    public CentralMessageDialog markCommentDialog;

    private int orgReviewCategory;

    private SubmitWorkModel submitWorkModel;

    private boolean isReviewSt;

    private boolean isTip14 = false;


    // 默认评分提示都是false
    private int mPostScoreTimes = 0, firstLine = 0, secondLine = 0, thirdLine = 0;
    private boolean firstTip = false, secondTip = false, thirdTip = false;
    private boolean mShowNetworkFailureDialog = true, netWorkAlertIsShowing = false;
    private boolean isPost, isOffline;
    CentralMessageDialog showPostJobDialog;

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    private SparseArray<String> ocrResult = new SparseArray<>();


    /**
     * Builds the scoring request for the cell at index. Returns an empty ScoreModel without
     * calling the server when index is past the last cell, when the cell is already scored
     * (score_status 1), or when no stroke data is stored for it; an empty ScoreModel is the signal
     * that nothing was scored.
     */
    final Observable<ScoreModel> postSocre(final int index, boolean quiet) {
        if (index >= mAreaDataItemModels.size()) {
            return Observable.just(new ScoreModel());
        }

        String wordData = mLetterInfoModels.getName();

        int pageId = mAreaDataItemModels.get(index).getPage_id();

        int pageTh = mAreaDataItemModels.get(index).getPage_type();

        int areaId = mAreaDataItemModels.get(index).getQuestion_id();

        int childQuestionId = mAreaDataItemModels.get(index).getChild_question_id();

        int logId = areaPointModel.getLog_id();

        int impactedByReviewCategory;

        if (isReviewSt) {
            impactedByReviewCategory = orgReviewCategory;
        } else {
            impactedByReviewCategory = areaPointModel.getCategory();
        }


        // OCR text is fetched once per cell and cached in ocrResult. A null or empty entry
        // triggers a new recognition run, so a cell whose recognition came back empty is
        // recognised again on the next call.
        if (ocrResult.get(index) == null || ocrResult.get(index).isEmpty() || ocrResult.get(index).equals("")) {
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(index, ToyCloudTools.getToyCloudTools().getToyResult());
            Log.d("ocrText", "text ---" + ToyCloudTools.getToyCloudTools().getToyResult());
        }


        // Quiet calls, used by retries, never open the loading dialog, and no dialog is stacked
        // over an open comment dialog.
        if (!quiet) {
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                showLoadingDialog();
            }
        }


        // This check comes after the loading dialog may have been shown, so an already scored cell
        // returns with the dialog still open; the caller must close it.
        if (mAreaDataItemModels.get(index).getScore_status() == 1) {
            return Observable.just(new ScoreModel());
        }

        if (listSparseArray.get(index) == null || listSparseArray.get(index).isEmpty()) {
            return Observable.just(new ScoreModel());
        }

        else {
            writingModelAdapter.showLoadScoreProgress(index, true, 0, true);
            // Teacher mode sends the live ToyCloud result rather than the per-cell cached OCR
            // text, and also sends the task user and content ids.
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                return writingController.score2(
                                wordData, pageId, pageTh, areaId, childQuestionId, impactedByReviewCategory + "",
                                logId + "",
                                listSparseArray.get(index),
                                ToyCloudTools.getToyCloudTools().getToyResult(),
                                isReviewSt ? 1 : 0,
                                ((WritingActivity) getBaseActivity()).taskUserID,
                                ((WritingActivity) getBaseActivity()).taskUserContentID
                        )
                        .doOnNext(scoreModel -> checkScore(index, scoreModel))
                        .doOnNext(scoreModel -> {
                            // Overwrites the cell's OCR words with the current ToyCloud result,
                            // which may belong to a later recognition than the one cached for this
                            // cell.
                            mAreaDataItemModels.get(index).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel5FragmentClosure39(this).getType()));
                        })

                        .compose(closeLoadingDialog())
                        .doOnNext(scoreModel -> {
                            long times = System.currentTimeMillis();
                            Log.d("testTime", " score out  -- " + times);
                            Log.d("testTime", " score out - in  -- " + (times - MMKVManager.getTest()));
                            boolean isConsume = markCommentDialog == null || !markCommentDialog.isShowing();
                            // isConsume is false while the comment dialog is open, so the adapter
                            // can hold the progress update back until it closes.
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, isConsume);
                        })
                        // 每行7个字都评分完成后语音鼓励
                        .doOnNext(scoreModel -> {
                            // Counters are rebuilt from scratch on every score. The grid is read
                            // as three rows of seven cells: 0 to 6, 7 to 13, and 14 onward. Any
                            // cell from 14 up counts as row three, so a layout longer than 21
                            // cells could still reach exactly 7 there.
                            firstLine = 0;
                            secondLine = 0;
                            thirdLine = 0;
                            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                AreaPointModel.AreaDataItemModel m = mAreaDataItemModels.get(i);
                                if (m.getScore_status() == 1) {
                                    if (i < 7) {
                                        firstLine++;
                                    } else if (i > 6 && i < 14) {
                                        secondLine++;
                                    } else {
                                        thirdLine++;
                                    }
                                }
                            }
                            // Each row's praise plays at most once. The else-if order means a
                            // single score triggers no more than one praise. The tip flag is set
                            // only when teacher sound is on, so with sound off the praise can
                            // still play later once sound is turned on.
                            if (firstLine == 7 && !firstTip) {
                                if (MMKVManager.isOpenTeacherSound()) {
                                    firstTip = true;
                                    KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                                }
                            } else if (secondLine == 7 && !secondTip) {
                                if (MMKVManager.isOpenTeacherSound()) {
                                    secondTip = true;
                                    KDXFUtils.getKdxfUtils().text2Video("不错哟，继续加油吧");
                                }
                            } else if (thirdLine == 7 && !thirdTip) {
                                if (MMKVManager.isOpenTeacherSound()) {
                                    thirdTip = true;
                                    KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                                }
                            }
                        })
                        .doOnNext(scoreModel -> {
                            // 提示笔顺不规范
                            if (markCommentDialog != null) {
                                // The result of this call is discarded.
                                markCommentDialog.isShowing();
                            }

                            // err_msg is read without a null check. Status 3 marks an irregular
                            // stroke and status 4 a score from 1 to 74, using the teacher-mode
                            // codes. A score of exactly 0 or of 75 and above gets neither status.
                            if (mAreaDataItemModels.get(index).err_msg.contains("不规范")) {
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 3, false);
                                } else {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 3, true);
                                }
                            }
                            // score must hold a plain integer string, or Integer.valueOf throws
                            // and the error reaches doOnError.
                            if (!TextUtils.isEmpty(mAreaDataItemModels.get(index).score) && Integer.valueOf(mAreaDataItemModels.get(index).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(index).score) > 0) {
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 4, false);
                                } else {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 4, true);
                                }
                            }

                            // A stroke-order error flashes the character background and plays a
                            // spoken hint, and is skipped entirely while the comment dialog is
                            // open. Any speech already playing is stopped first so the hint is not
                            // drowned out.
                            if (mAreaDataItemModels.get(index).err_msg.contains("笔顺错误")) {
                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                    ((FragmentWritingModel5Binding) databing).imZiBg.setVisibility(View.VISIBLE);
                                    // The delayed runnables at 1 s and 5 s are scheduled on the
                                    // view, so they still run even if the stream ends first.
                                    flicker(((FragmentWritingModel5Binding) databing).imZiBg);

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentClosure40(this), 1000);

                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                                        }
                                    }

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentClosure41(this), 5000);
                                }
                            }
                        })
                        .doOnError(throwable -> {
                            // The progress indicator is cleared on any error. Only non-quiet
                            // requests that fail by timeout or unknown host count toward the
                            // network-failure dialog.
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, true);
                            if (!quiet) {
                                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                                    // mPostScoreTimes is shared by every cell and is reset only
                                    // when it reaches 3. With the limit of 3, the first two
                                    // failures each schedule a retry after 1.5 s on the main
                                    // thread, and the third failure opens the network dialog
                                    // instead.
                                    mPostScoreTimes++;
                                    if (mPostScoreTimes < 3) { // 如果连续3张评测不成功，则弹出网络异常提示用户去联网
                                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new WritingModel5FragmentClosure42(this, index));
                                    } else {
                                        mPostScoreTimes = 0;
                                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                                            showNetworkFailureDialog();
                                        }
                                    }
                                }
                            }
                        });
            } else {

                return writingController.score2(
                                wordData, pageId, pageTh, areaId, childQuestionId, impactedByReviewCategory + "",
                                logId + "",
                                listSparseArray.get(index),
                                ocrResult.get(index),
                                isReviewSt ? 1 : 0
                        )
                        .doOnNext(scoreModel -> checkScore(index, scoreModel))
                        .doOnNext(scoreModel -> {
                            // The student path sends the cached OCR text for the cell, yet it
                            // still stores the current ToyCloud result as the cell's OCR words.
                            mAreaDataItemModels.get(index).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel5FragmentClosure43(this).getType()));
                        })

                        .compose(closeLoadingDialog())
                        .doOnNext(scoreModel -> {
                            boolean isConsume = markCommentDialog == null || !markCommentDialog.isShowing();
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, isConsume);
                        })
                        .doOnNext(scoreModel -> {
                            // Counselling praise plays at most once per fragment. It fires while
                            // 14 or fewer cells have a score and the like counter shows 10 or
                            // more. isTip14 is set even when the dialog suppressed the speech, so
                            // a skipped praise is never replayed.
                            if (MMKVManager.isOpenCOUNSELLING()) {
                                if (!isTip14) {
                                    int scoredCount = 0;
                                    for (int j = 0; j < mAreaDataItemModels.size(); j++) {
                                        // score is compared with "" and not null-checked, so every
                                        // cell model must hold a non-null score string.
                                        if (!mAreaDataItemModels.get(j).score.equals("")) {
                                            scoredCount++;
                                        }
                                    }
                                    // The like counter text must parse as an integer, since it is
                                    // set from star_num in checkScore.
                                    if (scoredCount <= 14 && Integer.valueOf(((FragmentWritingModel5Binding) databing).tvLikeNumber.getText().toString()) >= 10) {
                                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                            KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                                        }
                                        isTip14 = true;
                                    }
                                }
                            }
                        })
                        .doOnNext(scoreModel -> {
                            // 提示笔顺不规范
                            if (markCommentDialog != null) {
                                markCommentDialog.isShowing();
                            }


                            if (MMKVManager.isOpenCOUNSELLING()) {
                                // In counselling mode an empty score is reported the same way as
                                // an irregular stroke (status 1), and a score from 1 to 74 gives
                                // status 2.
                                if (mAreaDataItemModels.get(index).err_msg.contains("不规范") || TextUtils.isEmpty(mAreaDataItemModels.get(index).score)) {
                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 1, false);
                                    } else {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 1, true);
                                    }
                                }
                                if (!TextUtils.isEmpty(mAreaDataItemModels.get(index).score) && Integer.valueOf(mAreaDataItemModels.get(index).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(index).score) > 0) {
                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 2, false);
                                    } else {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 2, true);
                                    }
                                }
                            }

                            // The student stroke-order hint also starts the speaking animation.
                            // Unlike teacher mode, it plays regardless of the teacher-sound
                            // setting.
                            if (mAreaDataItemModels.get(index).err_msg.contains("笔顺错误") && MMKVManager.isOpenCOUNSELLING()) {
                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                    ((FragmentWritingModel5Binding) databing).imZiBg.setVisibility(View.VISIBLE);
                                    flicker(((FragmentWritingModel5Binding) databing).imZiBg);

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentClosure44(this), 1000);

                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                    }

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentClosure45(this), 5000);
                                }
                            }
                        })

                        .doOnError(throwable -> {
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, true);
                            if (!quiet) {
                                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                                    mPostScoreTimes++;
                                    if (mPostScoreTimes < 3) { // 如果连续3张评测不成功，则弹出网络异常提示用户去联网
                                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new WritingModel5FragmentClosure46(this, index));
                                    } else {
                                        mPostScoreTimes = 0;
                                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                                            showNetworkFailureDialog();
                                        }
                                    }
                                }
                            }
                        })
                        .compose(closeLoadingDialog());
            }
        }
    }

    /**
     * Fades the view in and out over 500 ms per direction with no end. The animation runs until
     * clearAnimation is called.
     */
    public static void flicker(View v) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anim);
    }

    public static void clearAnimation(View v) {
        v.clearAnimation();
    }


    /**
     * Submits the whole exercise after writingTimeLenght has finished. isFinish closes the
     * activity on either success or error. mergeTimes is passed through to submit2.
     */
    private void subWork(String wordData, int pageTh, int pageId, int questionId, int childQuestionId,
                         String testData, String rid, boolean isFinish, int mergeTimes) {

        // During review the original category is submitted in place of testData.
        String category = isReviewSt ? orgReviewCategory + "" : testData;

        showLoadingDialog();
        writingTimeLenght()
                .flatMap(baseModel -> writingController.submit2(wordData, pageTh, pageId, questionId, childQuestionId, category, rid,
                        isReviewSt ? 1 : 0, mergeTimes))
                .compose(closeLoadingDialog())
                .doOnNext(baseModel -> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(wordData).build()))
                .doOnNext(baseModel -> isPost = true)
                .doOnNext(baseModel -> {
                    long times = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + times);
                    Log.d("testTime", " submit out - in  -- " + (times - MMKVManager.getTest()));

                })
                .doOnNext(baseModel -> this.submitWorkModel = baseModel)
                .doOnNext(baseModel -> {
                    if (isFinish) {
                        // When finishing, the share panel and dialogs are skipped because the
                        // activity is closing.
                        mActivity.finish();
                    } else {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);

                        // Offline submission still holds the activity controls, but shows no share
                        // panel or reward.
                        if (isOffline) {
                            return;
                        }

                        ((FragmentWritingModel5Binding) databing).lvShare.setVisibility(View.VISIBLE);



                        // A submission that earned trophies plays the trophy animation; otherwise
                        // the post-job dialog is shown.
                        if (baseModel.getTrophy_num() > 0) {
                            jbPlay(baseModel);
                        } else {
                            showPostJobDialog(baseModel);
                        }

                    }
                })
                .doOnError(throwable -> {
                    if (isFinish) {
                        mActivity.finish();
                    }
                })
                .subscribe(new EmRxJava());
    }


    /**
     * Student or teacher submission carrying the task user and content ids. Unlike the other
     * overload, it has no error handler of its own, so errors go only to EmRxJava.
     */
    private void subWork(String wordData, int pageTh, int pageId, int questionId, int childQuestionId,
                         String testData, String rid, String userId, String userContentId) {

        String category = isReviewSt ? orgReviewCategory + "" : testData;

        // Teacher mode shows no loading dialog. After success it continues only through the
        // delayed runnable, and it neither stores the result nor shows the share panel.
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }

        writingTimeLenght()
                .flatMap(baseModel -> writingController.submit2(wordData, pageTh, pageId, questionId, childQuestionId, category,
                        rid, isReviewSt ? 1 : 0, userId, userContentId))
                .compose(closeLoadingDialog())
                .doOnNext(baseModel -> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(wordData).build()))
                .doOnNext(baseModel -> isPost = true)
                .doOnNext(baseModel -> {

                    long times = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + times);
                    Log.d("testTime", " submit out - in  -- " + (times - MMKVManager.getTest()));
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        ((FragmentWritingModel5Binding) databing).lvPost.postDelayed(new WritingModel5FragmentClosure48(this), 3000);
                        return;
                    }

                    this.submitWorkModel = baseModel;
                    ((FragmentWritingModel5Binding) databing).lvShare.setVisibility(View.VISIBLE);

                    // The share panel is shown before the offline check, so offline submissions
                    // still display it.
                    if (isOffline) {
                        return;
                    }

                    // These activity calls are guarded so that a failure in them does not stop the
                    // delayed runnable being scheduled.
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {
                    }

                    ((FragmentWritingModel5Binding) databing).lvContent.postDelayed(new WritingModel5FragmentClosure49(this), 2000);
                })
                .subscribe(new EmRxJava());
    }

    /**
     * Applies a server score to the cell once. A cell that already has score_status 1 is left
     * unchanged, so repeated responses never count a star twice.
     */
    private void checkScore(int index, ScoreModel scoreModel) {
        if (mAreaDataItemModels.get(index).getScore_status() == 1) {
            return;
        }

        AreaPointModel.AreaDataItemModel itemModel = mAreaDataItemModels.get(index);
        // scoreModel is dereferenced here, before the null check further down, so a null response
        // would fail at this line.
        itemModel.setErr_msg(scoreModel.getErr_msg());
        itemModel.setScore_status(1);

        // Teacher mode only records the error message and shows it. It never stores a score or
        // awards stars.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            if (itemModel.getScore_status() == 1) {
                writingModelAdapter.teacherShow(index, itemModel.getErr_msg());
            }
            return;
        }


        if (scoreModel != null) {
            mAreaDataItemModels.get(index).setScore_status(1);
            mAreaDataItemModels.get(index).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                mAreaDataItemModels.get(index).setScore(scoreModel.getData().getEvaluateScore() + "");
                itemModel.setScore(scoreModel.getData().getEvaluateScore() + "");
                // Scores of 85 or above add one star and update the like counter. For example,
                // star_num 9 becomes 10 and the counter shows "10".
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    playStarAnimation(index);
                    ((FragmentWritingModel5Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
                }
            }
            writingModelAdapter.checkScore(index);
        }


    }


}
