package com.tellazo.alpha.fragment;
import android.os.Message;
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
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.exception.CheckGsonException;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing page fragment. Each cell of the grid is keyed by its position in drawItemContList. The
 * same position keys the point lists, the raw pen dots and the per-cell views held in the
 * SparseArrays below.
 */
public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    private boolean isTip14 = false;
    private boolean isErrorPlay = false;
    private AreaPointModel areaPointModel;
    private int log_id;
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();

    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<>();


    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();


    public CentralMessageDialog markCommentDialog;


    /**
     * Builds the request that scores or submits the strokes for one cell. A negative position, or
     * a cell with no recorded points, yields an empty ScoreModel and no request is made. Every
     * path that sends a request hides the cell's progress bar again, on success and on error.
     */
    private Observable<ScoreModel> postSocre(int position) {
        if (position < 0) return Observable.just(new ScoreModel());
        String childWord = drawItemContList.get(position).getChild_word();//要写的字
        int pageId = drawItemContList.get(position).getPage_id();
        int pageType = drawItemContList.get(position).getPage_type();
        int questionId = drawItemContList.get(position).getQuestion_id();
        int childQuestionId = drawItemContList.get(position).getChild_question_id();
        int category = areaPointModel.getCategory();
        int logId = areaPointModel.getLog_id();
        String wordPointData;

        if (listSparseArray.get(position) == null || listSparseArray.get(position).isEmpty()) {
            return Observable.just(new ScoreModel());
        } else {
            // From here on, the progress bar must be hidden by each returned chain. Nothing else
            // in this method hides it.
            progressArray.get(position).setVisibility(View.VISIBLE);


            // Raw pen dots go to ToyCloudTools only for questionId 6 when checkALB() holds. Every
            // other case clears its earlier error state instead.
            if (questionId == 6 && checkALB()) {
                List<AFDot> afDotList = orgDtoData.get(position);
                if (afDotList != null) {
                    for (AFDot dot : afDotList) {
                        ToyCloudTools.getToyCloudTools().getOrgDotList().add(dot);

                        // The write area is the cell's box times 4, so top_x 10 gives left 40. The
                        // same four values are set again on every dot, so only the last pass
                        // matters.
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(drawItemContList.get(position).getTop_x().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(drawItemContList.get(position).getTop_y().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(drawItemContList.get(position).getBottom_x().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(drawItemContList.get(position).getBottom_y().intValue() * 4);
                    }
                    Log.d("afDotList", "afDotList:" + afDotList.size());
                    // Runs once after all dots are queued, and only when this cell has raw dots.
                    ToyCloudTools.getToyCloudTools().start();
                }

            } else {
                ToyCloudTools.getToyCloudTools().errorClear();
            }

            if (areaPointModel.getData().getYq_id().equals("lsh")) {
                List<DealOfflineDataBO> listfirst = new ArrayList<>();
                List<DealOfflineDataBO> listlast = new ArrayList<DealOfflineDataBO>();
                boolean flag = true;
                // Keep only the points before the last stroke that stayed inside this cell
                if (listSparseArray.get(position).get(listSparseArray.get(position).size() - 1).getType() != 2) {
                    // Walks backwards from the last point. Points stay in listfirst while they are
                    // not type 2 and lie inside the half-open box [top, bottom). The first point
                    // that fails either test sets flag, and every earlier point then goes to
                    // listlast. For example, [a in, b type 2, c in, d in] gives listfirst [d, c]
                    // and listlast [b, a].
                    for (int j = listSparseArray.get(position).size() - 1; j >= 0; j--) {
                        if (listSparseArray.get(position).get(j).getType() != 2 && flag && listSparseArray.get(position).get(j).getX() >= drawItemContList.get(position).getTop_x() && listSparseArray.get(position).get(j).getX() < drawItemContList.get(position).getBottom_x() && listSparseArray.get(position).get(j).getY() >= drawItemContList.get(position).getTop_y() && listSparseArray.get(position).get(j).getY() < drawItemContList.get(position).getBottom_y()) {
                            listfirst.add(listSparseArray.get(position).get(j));
                        } else {
                            flag = false;
                            listlast.add(listSparseArray.get(position).get(j));
                        }
                    }
                    // Rebuilds the list from listlast in reverse, which restores the original
                    // order. In the example the list becomes [a, b]. The points in listfirst are
                    // dropped.
                    listSparseArray.get(position).clear();
                    for (int j = listlast.size() - 1; j >= 0; j--) {
                        listSparseArray.get(position).add(listlast.get(j));
                    }
                }
                // The last point is marked type 2 and then added a second time as the same object.
                // The list therefore ends with two entries that both have type 2. This is skipped
                // when the trimming left the list empty.
                if (listSparseArray.get(position).size() > 0) {
                    DealOfflineDataBO dealOfflineDataBO = listSparseArray.get(position).get(listSparseArray.get(position).size() - 1);
                    dealOfflineDataBO.setType(2);
                    listSparseArray.get(position).add(dealOfflineDataBO);
                }
            }
            // In teacher mode the task user and content IDs are passed with every request.
            // Questions 7 and 8 are submitted without scoring.
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                if (questionId != 7 && questionId != 8) {
                    return writingController.score(childWord, pageId, pageType, questionId,
                            childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(scoreModel -> {
                                // Raw dots for this cell are dropped only after a result arrives,
                                // so an error keeps them for a retry.
                                orgDtoData.remove(position);
                            })
                            .doOnNext(scoreModel -> {
                                long l = System.currentTimeMillis();
                                Log.d("testTime", " score out  -- " + l);
                                Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                checkScore(position, scoreModel);
                            })
                            //统计每一行正确的数量
                            .doOnNext(scoreModel -> {
                                // Rows hold 7 cells. Indexes 0 to 6 are the first row, 7 to 13 the
                                // second, and 14 and up the third. The counters are never reset
                                // here, so they grow on each result, and a tip fires only when a
                                // counter is exactly 7.
                                for (int i = 0; i < drawItemContList.size(); i++) {
                                    int score = drawItemContList.get(i).getScore_status();
                                    if (score == 1) {
                                        if (i < 7) {
                                            firstLine++;
                                        } else if (i > 6 && i < 14) {
                                            secondLine++;
                                        } else {
                                            thirdLine++;
                                        }
                                    }

                                }
                                // Because of else-if, at most one row tip plays per result. A tip
                                // flag is set only when teacher sound is on, so a muted tip can
                                // still play later.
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
                            //书写不规范、评语、笔顺错误
                            .doOnNext(scoreModel -> {
                                if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                    Log.d("tutor", "here");
                                    isErrorPlay = false;
                                    imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                    relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                    // Voice prompts play only while the comment dialog is not
                                    // showing. Any speech already playing is stopped first.
                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                        }
                                    }
                                    // Two delayed messages are queued for 8000 ms. One has what
                                    // 100 and the other has what equal to the position, and both
                                    // carry the position in arg1.
                                    if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                            && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                        Message message = new Message();
                                        message.what = 100;
                                        message.arg1 = position;
                                        myHandler.sendMessageDelayed(message, 8000);
                                        Message message1 = new Message();
                                        message1.what = 0 + position;
                                        message1.arg1 = position;
                                        myHandler.sendMessageDelayed(message1, 8000);
                                    }


                                }
                                //评语
                                if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                    imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                    flicker(imageViewSparseArray1.get(position));
                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();

                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                        }
                                    }
                                    // The hint icon is handed to the closure after 5000 ms.
                                    imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentClosure45(this, position), 5000);

                                }
                                //笔顺错误
                                if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                    // Only the current cell shows its stroke-order views and
                                    // playback. The views of all other cells are hidden.
                                    for (int i = 0; i < drawItemContList.size(); i++) {
                                        if (i == position) {
                                            imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                            playback(i, false);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                if (MMKVManager.isOpenTeacherSound()) {
                                                    KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                }
                                            }
                                        } else {
                                            imageViewSparseArray.get(i).setVisibility(View.GONE);
                                            relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                        }

                                    }
                                }
                            })

                            .doOnNext(scoreModel -> {
                                // The OCR word is read back from the ToyCloud result JSON with the
                                // type supplied by the closure.
                                drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentClosure46(this).getType()));
                            })
                            .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                            .doOnError(throwable -> {
                                progressArray.get(position).setVisibility(View.GONE);
                                dismmisLoadingDialog();
                            });

                }
                else {
                    ToyCloudTools.getToyCloudTools().errorClear();
                    // Cells whose yq_id contains neither marker are submitted as they are and
                    // always count as correct (status 1).
                    if ((!areaPointModel.getData().yq_id.contains("连点成线") && (!areaPointModel.getData().yq_id.contains("曲线练习")))) {
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position),
                                ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                                .doOnNext(scoreModel -> {

                                    drawItemContList.get(position).setScore_status(1);
                                    notScoreMattsIcon(position, false);
                                })

                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .doOnError(throwable -> {
                                    // Only CheckGsonException errors show their message. Other
                                    // errors just hide the progress bar and the loading dialog.
                                    if (throwable instanceof CheckGsonException)
                                        ToastUtils.toastMessage(((CheckGsonException) throwable).getError());
                                })
                                .map(m -> new ScoreModel());

                    } else {
                        // Prepend the template points of this cell to the written points
                        for (int i = 0; i < drawItemContList.size(); i++) {
                            if (position == i) {
                                Gson gson = new Gson();
                                // A Gson round trip turns the cell's template points into a fresh
                                // DealOfflineDataBO list. The written points are then appended,
                                // and put() replaces the cell's entry.
                                wordPointData = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> l = gson.fromJson(wordPointData, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                for (int j = 0; j < listSparseArray.get(position).size(); j++) {
                                    l.add(listSparseArray.get(position).get(j));

                                }
                                listSparseArray.put(position, l);

                            }
                        }
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position),
                                ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                                .doOnNext(scoreModel -> {
                                    if (questionId == 8) {
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }
                                    if (questionId == 7) {
                                        // In teacher mode, question 7 marks the cell with status 0
                                        // and question 8 with status 1.
                                        drawItemContList.get(position).setScore_status(0);
                                        notScoreMattsIcon(position, false);
                                    }

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());

                    }
                }
            } else {
                if (questionId != 7 && questionId != 8) {
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        int type = 0;
                        // Groups cells for this yq_id: positions 0 to 7 give type 1, 8 to 15 give
                        // type 2, and 16 and up give type 3. For example, position 9 gives 2. The
                        // type also picks the listSparseArrayDraw entry sent with the request.
                        if (position < 8) type = 1;
                        else if (position > 15) type = 3;
                        else type = 2;
                        return writingController.score(childWord, pageId, pageType, questionId,
                                childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult(), type, listSparseArrayDraw.get(type))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                //删除raw
                                .doOnNext(scoreModel -> orgDtoData.remove(position))

                                .doOnNext(scoreModel -> checkScore(position, scoreModel))
                                .doOnNext(scoreModel -> {
                                    // Index i is used as the key, so this expects keys 0 to size()
                                    // - 1 with no gaps. Points are cleared for cells whose status
                                    // is 0.
                                    for (int i = 0; i < listSparseArray.size(); i++) {
                                        if (listSparseArray.get(i).size() != 0) {
                                            if (drawItemContList.get(i).getScore_status() == 0)
                                                listSparseArray.get(i).clear();
                                        }


                                    }
                                })
                                //十四题提示
                                .doOnNext(scoreModel -> {
                                    if (MMKVManager.isOpenCOUNSELLING()) {
                                        if (!isTip14) {
                                            int num = 0;
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                // An empty score means the cell has not been scored
                                                // yet.
                                                if (!drawItemContList.get(i).score.equals("")) {
                                                    num++;
                                                }
                                            }
                                            // The like counter text must parse as an integer.
                                            // isTip14 is set only when the tip condition holds, so
                                            // the tip plays at most once per fragment.
                                            if (num <= 14 && Integer.valueOf(databing.tvLikeNumber.getText().toString()) >= 10) {
                                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                    KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                                                }
                                                isTip14 = true;
                                            }
                                        }
                                    }
                                })
                                //书写不规范、评语、笔顺错误
                                .doOnNext(scoreModel -> {
                                    if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                        Log.d("tutor", "here");
                                        isErrorPlay = false;
                                        // Outside teacher mode the hint views and speech depend on
                                        // the counselling setting. When it is off, the views stay
                                        // hidden and the delayed messages below are not sent.
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();
                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                        }
                                        if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                                && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                            Message message = new Message();
                                            message.what = 100;
                                            message.arg1 = position;
                                            myHandler.sendMessageDelayed(message, 8000);
                                            Message message1 = new Message();
                                            message1.what = 0 + position;
                                            message1.arg1 = position;
                                            myHandler.sendMessageDelayed(message1, 8000);
                                        }
                                    }
                                    //评语
                                    if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                            flicker(imageViewSparseArray1.get(position));
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                            imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentClosure48(this, position), 5000);

                                        }
                                    }
                                    //笔顺错误
                                    if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (i == position) {
                                                    imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                                    playback(i, false);
                                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                            KDXFUtils.getKdxfUtils().stopPlay();

                                                        }
                                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                                    }
                                                } else {
                                                    imageViewSparseArray.get(i).setVisibility(View.GONE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                                }

                                            }
                                        }
                                    }
                                })
                                .doOnNext(scoreModel -> {
                                    drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentClosure49(this).getType()));
                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                });
                    }
                    else {
                        // Same steps as above, but the request carries no cell group and no
                        // drawing list, and points are not cleared afterwards.
                        return writingController.score(childWord, pageId, pageType, questionId,
                                childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                //删除raw
                                .doOnNext(scoreModel -> orgDtoData.remove(position))
                                //保存结果
                                .doOnNext(scoreModel -> checkScore(position, scoreModel))

                                //十四题提示
                                .doOnNext(scoreModel -> {
                                    if (MMKVManager.isOpenCOUNSELLING()) {
                                        if (!isTip14) {
                                            int num = 0;
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (!drawItemContList.get(i).score.equals("")) {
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
                                    }
                                })
                                //书写不规范、评语、笔顺错误
                                .doOnNext(scoreModel -> {
                                    if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                        Log.d("tutor", "here");
                                        isErrorPlay = false;
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();
                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                        }
                                        if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                                && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                            Message message = new Message();
                                            message.what = 100;
                                            message.arg1 = position;
                                            myHandler.sendMessageDelayed(message, 8000);
                                            Message message1 = new Message();
                                            message1.what = 0 + position;
                                            message1.arg1 = position;
                                            myHandler.sendMessageDelayed(message1, 8000);
                                        }
                                    }
                                    //评语
                                    if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                            flicker(imageViewSparseArray1.get(position));
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                            imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentClosure50(this, position), 5000);

                                        }
                                    }
                                    //笔顺错误
                                    if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (i == position) {
                                                    imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                                    playback(i, false);
                                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                            KDXFUtils.getKdxfUtils().stopPlay();

                                                        }
                                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                                    }
                                                } else {
                                                    imageViewSparseArray.get(i).setVisibility(View.GONE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                                }

                                            }
                                        }
                                    }
                                })
                                .doOnNext(scoreModel -> {
                                    drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentClosure51(this).getType()));
                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                });
                    }

                } else {
                    ToyCloudTools.getToyCloudTools().errorClear();
                    // Same check as in teacher mode, written in the negated form.
                    if (!(areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习"))
                    ) {
                        // The request carries no task IDs here.
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position)

                        )
                                .doOnNext(scoreModel -> { long l = System.currentTimeMillis();
                                    Log.d("testTime", " score out  -- " + l);
                                    Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                    drawItemContList.get(position).setScore_status(1);
                                    notScoreMattsIcon(position, false);

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());
                    } else {
                        // Prepend the template points of this cell to the written points
                        for (int i = 0; i < drawItemContList.size(); i++) {
                            if (position == i) {
                                Gson gson = new Gson();
                                wordPointData = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> l = gson.fromJson(wordPointData, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                for (int j = 0; j < listSparseArray.get(position).size(); j++) {
                                    l.add(listSparseArray.get(position).get(j));

                                }
                                listSparseArray.put(position, l);

                            }
                        }
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position)

                        )
                                .doOnNext(scoreModel -> {
                                    long l = System.currentTimeMillis();
                                    Log.d("testTime", " score out  -- " + l);
                                    Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                    if (questionId == 8) {
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }
                                    if (questionId == 7) {
                                        // Outside teacher mode, questions 7 and 8 both mark the
                                        // cell with status 1.
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());

                    }
                }
            }
        }
    }

}
