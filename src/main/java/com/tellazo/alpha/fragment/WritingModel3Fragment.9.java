package com.tellazo.alpha.fragment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.KDXFUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Scoring fragment for a grid of writing cells. Per-cell state is kept in SparseArrays keyed by
 * the cell position, which is also the index into mAreaDataItemModels.
 */
public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {

    AreaPointModel areaPointModel;
    LetterInfoModel mLetterInfoModels;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    public CentralMessageDialog markCommentDialog;

    private boolean isTip14 = false;
    private boolean isErrorTip = false;

    /**
     * Scored-cell counts per row of seven cells, rebuilt after each teacher-mode score. The
     * matching *Tip flags make each row's praise play at most once.
     */
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;


    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    public SparseArray<ProgressBar> progressArray = new SparseArray<>();

    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();

    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();

    public SparseArray<ImageView> ivTian = new SparseArray<>();

    /**
     * -1 means no cell is active, and addUpDto and autoScore then do nothing.
     */
    private int writPosition = -1;//当前点亮格子的position

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    private SparseArray<String> ocrResult = new SparseArray<>();

    /**
     * Consecutive network failures while scoring. Every successful response resets it to 0.
     */
    private int mPostScoreTimes = 0;

    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;

    // Appends a pen-up dot (type 2) to the current cell's stroke and to the recognition dot list
    private void addUpDto() {
        if (writPosition < 0) {
            return;
        }


        if (signatureViewSparseArray.get(writPosition) == null) {
            return;
        }


        List<AFDot> adaFruitDots = signatureViewSparseArray.get(writPosition).getAfDot();
        if (adaFruitDots == null || adaFruitDots.isEmpty()) {
            return;
        }

        // The pen-up reuses the last dot's coordinates and page data, so it adds no new ink and
        // only marks the stroke end.
        AFDot dot = adaFruitDots.get(adaFruitDots.size() - 1);

        if (dot.type != 2) {
            AFDot up = new AFDot();
            up.book_no = dot.book_no;
            up.X = dot.X;
            up.Y = dot.Y;
            up.page = dot.page;
            up.book_width = dot.book_width;
            up.book_height = dot.book_height;
            up.mOffset = dot.mOffset;
            up.reserved1 = dot.reserved1;
            up.type = 2;
            // The cell's width and height come from its area bounds (bottom minus top). For
            // example, top_x 100 and bottom_x 160 give a width of 60. The last argument is 2 for
            // the new pen and 1 otherwise.
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(writPosition).addDot(up, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()), 2);
            } else {
                signatureViewSparseArray.get(writPosition).addDot(up, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()), 1);
            }

            // The recognition record for the pen-up is a clone of the cell's last record, marked
            // type 2 and islast 1. If cloning fails, only this record is skipped and the code
            // continues.
            DealOfflineDataBO dealOfflineDataBO = listSparseArray.get(writPosition).get(listSparseArray.get(writPosition).size() - 1);

            try {
                DealOfflineDataBO mCopyDealOfflineDataBO = (DealOfflineDataBO) dealOfflineDataBO.clone();
                mCopyDealOfflineDataBO.setType(2);
                mCopyDealOfflineDataBO.setIslast(1);
                listSparseArray.get(writPosition).add(mCopyDealOfflineDataBO);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // The recognizer's own dot list is closed with the same kind of pen-up. If that list
            // is empty, nothing is added to it.
            List<AFDot> adaFruitDots1 = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (adaFruitDots1 == null || adaFruitDots1.isEmpty()) {
                return;
            }
            AFDot dot1 = adaFruitDots1.get(adaFruitDots1.size() - 1);


            AFDot up1 = new AFDot();
            up1.book_no = dot1.book_no;
            up1.X = dot1.X;
            up1.Y = dot1.Y;
            up1.page = dot1.page;
            up1.book_width = dot1.book_width;
            up1.book_height = dot1.book_height;
            up1.mOffset = dot1.mOffset;
            up1.reserved1 = dot1.reserved1;
            up1.type = 2;
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(up1);
        }
    }

    @Override
    protected void autoScore() {
        if (writPosition < 0) {
            return;
        }
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1 && listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty()) {
            if (progressArray.get(writPosition).getVisibility() == View.VISIBLE) {
                return;
            }
            postSocre(writPosition, false).subscribe(new EmRxJava<ScoreModel>());
        }
    }

    final Observable<ScoreModel> postSocre(int position, boolean silent) {
        int index = position;
        // -1 selects the last entry of listSparseArray. With 21 recorded cells, index is 20.
        if (position == -1) {
            index = listSparseArray.size() - 1;
        }

        String mWordScheme = mLetterInfoModels.getName();
        int mIndexID = mAreaDataItemModels.get(index).getPage_id();
        int mIndexType = mAreaDataItemModels.get(index).getPage_type();
        int mIndexNum = mAreaDataItemModels.get(index).getQuestion_id();
        int indexItem = mAreaDataItemModels.get(index).getChild_question_id();
        int logid = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        // Recognition runs only the first time a cell is scored. Later calls reuse the cached
        // result.
        if (ocrResult.get(index) == null || ocrResult.get(index).isEmpty() || ocrResult.get(index).equals("")) {
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(index, ToyCloudTools.getToyCloudTools().getToyResult());
        }


        // Teacher mode submits without the score_status and empty-data checks, and it sends the
        // recognizer's current result instead of the cached per-cell one.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            final int finalPosition = index;
            return writingController.score(mWordScheme, mIndexID, mIndexType, mIndexNum, indexItem, "" + category, "" + logid, listSparseArray.get(index), ToyCloudTools.getToyCloudTools().getToyResult(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID).doOnNext(scoreModel -> checkScore(finalPosition, scoreModel)).doOnNext(scoreModel -> {
                long time = System.currentTimeMillis();
                Log.d("testTime", " score out  -- " + time);
                Log.d("testTime", " score out - in  -- " + (time - MMKVManager.getTest()));

                progressArray.get(position).setVisibility(View.GONE);
                mPostScoreTimes = 0;


                if (!silent) {
                    dismmisLoadingDialog();
                }

            }).doOnNext(scoreModel -> {
                mPostScoreTimes = 0;
            }).doOnNext(scoreModel -> {
                firstLine = 0;
                secondLine = 0;
                thirdLine = 0;

                // Cells 0-6 count toward row one, 7-13 toward row two, and all others toward row
                // three. A row is complete when all 7 of its cells have status 1.
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i).getScore_status() == 1) {
                        if (i < 7) {
                            firstLine++;
                        } else if (i > 6 && i < 14) {
                            secondLine++;
                        } else {
                            thirdLine++;
                        }
                    }
                }

                // Because of else-if, at most one row's praise plays per response. A tip flag is
                // set only when sound is on, so a row's praise can still play later if sound is
                // switched on.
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

            }).doOnNext(scoreModel -> {
                // Tips are chosen by substring matches on the server's err_msg for the cell.
                if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                    Log.d("tutor", "here");
                    isErrorTip = false;
                    errorCloseImagerArray.get(finalPosition).setVisibility(View.VISIBLE);
                    errorCloseRelativeArray.get(finalPosition).setVisibility(View.VISIBLE);

                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }

                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                        }
                    }

                    // After 8 seconds, two messages go to myHandler, both carrying the cell
                    // position: one with what 100 and one with what equal to the position.
                    if (errorCloseImagerArray.get(finalPosition).getVisibility() == View.VISIBLE && errorCloseRelativeArray.get(finalPosition).getVisibility() == View.VISIBLE) {
                        Message message = new Message();
                        message.what = 100;
                        message.arg1 = position;
                        myHandler.sendMessageDelayed(message, 8000L);

                        Message message2 = new Message();
                        message2.what = position;
                        message2.arg1 = position;
                        myHandler.sendMessageDelayed(message2, 8000L);
                    }
                }


                // The grid hint shows only for scores strictly between 0 and 75, so a score of 0
                // or 75 does not trigger it.
                if (!TextUtils.isEmpty(mAreaDataItemModels.get(finalPosition).score) && Integer.valueOf(mAreaDataItemModels.get(finalPosition).score) < 75 && (Integer.valueOf(mAreaDataItemModels.get(position).score) > 0)) {
                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        ivTian.get(finalPosition).setVisibility(View.VISIBLE);
                        flicker(ivTian.get(finalPosition));

                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }

                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                        }

                        // The delayed task receives the cell position and runs 5 seconds later.
                        ivTian.get(finalPosition).postDelayed(new WritingModel3FragmentClosure47(this, finalPosition), 5000L);
                    }
                }

                if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        databing.imZiBg.setVisibility(View.VISIBLE);
                        flicker(databing.imZiBg);

                        databing.imZiBg.postDelayed(new WritingModel3FragmentClosure48(this), 1000L);

                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                        }

                        ivTian.get(position).postDelayed(new WritingModel3FragmentClosure49(this), 5000L);
                    }
                }
            }).doOnError(throwable -> {
                dismmisLoadingDialog();
                progressArray.get(position).setVisibility(View.GONE);
            });
        }

        // Normal mode sends a request only for an unscored cell that has data. Otherwise the
        // method falls through to the empty ScoreModel at the end.
        if (mAreaDataItemModels.get(index).getScore_status() != 1 && listSparseArray.get(index) != null && !listSparseArray.get(index).isEmpty()) {
            // A silent call shows no loading dialog. One is also not stacked over an open comment
            // dialog.
            if (!silent) {
                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                    showLoadingDialog();
                }
            }

            progressArray.get(position).setVisibility(View.VISIBLE);
            final int finalPosition = index;
            return writingController.score(mWordScheme, mIndexID, mIndexType, mIndexNum, indexItem, "" + category, "" + logid, listSparseArray.get(index), ocrResult.get(index)).doOnNext(scoreModel -> checkScore(finalPosition, scoreModel)).doOnNext(scoreModel -> {

                progressArray.get(position).setVisibility(View.GONE);

                mPostScoreTimes = 0;

                if (!silent) {
                    dismmisLoadingDialog();
                }

            }).doOnNext(scoreModel -> {
                mPostScoreTimes = 0;
            }).doOnNext(scoreModel -> {
                // The encouragement plays once per fragment. It needs 14 or fewer scored cells and
                // a like count of at least 10. The like count is parsed from the label text.
                if (MMKVManager.isOpenCOUNSELLING() && !isTip14) {
                    int num = 0;
                    for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                        // Cells with a non-empty score string count as scored.
                        if (!mAreaDataItemModels.get(i).score.equals("")) {
                            num++;
                        }
                    }

                    if (num <= 14 && Integer.valueOf(databing.tvLikeNumber.getText().toString()) >= 10) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                        }

                        isTip14 = true;
                    }
                }
            }).doOnNext(scoreModel -> {
                if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                    Log.d("tutor", "here");
                    isErrorTip = false;
                    // In normal mode, visual and voice tips appear only when counselling is
                    // enabled.
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        errorCloseImagerArray.get(finalPosition).setVisibility(View.VISIBLE);
                        errorCloseRelativeArray.get(finalPosition).setVisibility(View.VISIBLE);

                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                        }

                    }

                    if (errorCloseImagerArray.get(finalPosition).getVisibility() == View.VISIBLE && errorCloseRelativeArray.get(finalPosition).getVisibility() == View.VISIBLE) {
                        Message message = new Message();
                        message.what = 100;
                        message.arg1 = position;
                        myHandler.sendMessageDelayed(message, 8000L);

                        Message message2 = new Message();
                        message2.what = position;
                        message2.arg1 = position;
                        myHandler.sendMessageDelayed(message2, 8000L);
                    }
                }

                // Same 0 to 75 exclusive band as in teacher mode.
                if (Integer.valueOf(mAreaDataItemModels.get(finalPosition).score) < 75 && (Integer.valueOf(mAreaDataItemModels.get(position).score) > 0)) {
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            ivTian.get(finalPosition).setVisibility(View.VISIBLE);
                            flicker(ivTian.get(finalPosition));
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                            ivTian.get(finalPosition).postDelayed(new WritingModel3FragmentClosure50(this, finalPosition), 5000L);
                        }
                    }
                }

                if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            databing.imZiBg.setVisibility(View.VISIBLE);
                            flicker(databing.imZiBg);

                            databing.imZiBg.postDelayed(new WritingModel3FragmentClosure51(this), 1000L);
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                            ivTian.get(position).postDelayed(new WritingModel3FragmentClosure52(this), 5000L);
                        }
                    }
                }
            }).doOnError(throwable -> {

                dismmisLoadingDialog();
                progressArray.get(position).setVisibility(View.GONE);

                // Network failures are retried up to three times before the failure dialog is shown
                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                    // Worked sequence: failure 1 retries after 1.5 s, failure 2 retries again, and
                    // failure 3 resets the counter and shows the dialog unless one is already up
                    // or the dialog is turned off.
                    mPostScoreTimes++;
                    if (mPostScoreTimes < 3) {
                        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new WritingModel3FragmentClosure53(this, finalPosition));
                    } else {
                        mPostScoreTimes = 0;

                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                            showNetworkFailureDialog();
                        }
                    }

                }

            });

        }

        // When there is nothing to score, an empty ScoreModel is returned so that subscribers
        // still receive one item.
        return Observable.just(new ScoreModel());
    }

}
