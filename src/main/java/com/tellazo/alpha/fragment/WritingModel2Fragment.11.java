package com.tellazo.alpha.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that takes live pen dots for one exercise page, checks where each dot lands, and keeps
 * per-grid strokes, drawing views and raw dots for scoring.
 */
public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    //田字格 以外的 按钮内容区域
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();

    //左右田字格内容
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();

    private List<AreaPointModel.AreaDataItemModel> showItemContList = new ArrayList<>();


    /**
     * Keyed by grid index in drawItemContList: the converted dots of each grid, coordinates in the
     * same units as the grid bounds (pen value divided by 4).
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Only filled for "lsh" pages: dots grouped into three buckets by grid index, key 1 for 0..7,
     * key 2 for 8..15, key 3 for 16 and above.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    /**
     * Raw dots per grid index, copied before their coordinates are made grid-relative; a grid with
     * no type 2 dot here has never had the pen lifted.
     */
    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();
    private AreaPointModel.AreaPointDataModel workItemModel;
    private AreaPointModel areaPointModel;
    private List<Integer> pageRangeModel;


    private int errorPageIdNumber;

    private boolean isCanPlay = true;
    private WritingInterface writingInterface;

    private int writingPosition = -1;
    public CentralMessageDialog markCommentDialog;
    CentralMessageDialog postCentralMessageDialog;
    CentralMessageDialog exitCentralMessageDialog;
    CentralMessageDialog runbberDialog;

    private boolean isOffline;
    private boolean iswrite;
    private boolean loadNewDataIng;
    private boolean oldSubmit;
    private boolean rubberEnable;
    private boolean isSubWrok = false;


    private AFDot mLastDot =  new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;


    // Handles one incoming pen dot: finds the grid it belongs to, shows feedback and stores it for drawing and scoring
    @Override
    public void addDto(AFDot dot) {


        // New-pen smoothing. A dot with pressure (FieldRv1) of 45 or less is snapped to the last
        // kept position so weak readings do not draw stray jumps.
        if(MMKVManager.getIsNewPen()) {
            // The first dot of a stroke always gets at least pressure 75, so the first point is
            // kept even if pressed lightly.
            if (mIsFirstDot) {
                mLastDot.X = dot.X;
                mLastDot.Y = dot.Y;
                //如果第一个点小于阈值则写作第一个点
                if (dot.getFieldRv1() <= 75) {
                    dot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {
                if (dot.getFieldRv1() <= 45) {
                    // A weak dot after an earlier weak one is dropped after snapping; if it is a
                    // pen-up (type 2) it also resets state so the next dot starts a fresh stroke.
                    if (mHasLastDot) {
                        if (dot.type != 2) {
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", dot.Y+" -> "+mLastDot.Y);
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    }

                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    } else {
                        // The first weak dot is turned into a pen-up, ending the stroke here;
                        // mHasLastDot makes the weak dots after it get dropped.
                        dot.type = 2;
                        mHasLastDot = true;
                    }
                } else {
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;

                    // A pen-up with normal pressure ends the stroke, so the next dot is again
                    // treated as first.
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        ((WritingActivity) getBaseActivity()).closeWriteSetting();


        // Writing is refused while offline records are shown; the smoothing state above is still
        // updated first.
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }


        // Only a live, not yet submitted session is handled here; otherwise the dot goes to the
        // activity to load the page it belongs to.
        if (iswrite && !isSubWrok) {

            if (runbberDialog != null && runbberDialog.isShowing())
                runbberDialog.dismiss();


            // The exercise was submitted before: the dot still goes to the paint manager, and the
            // page is reloaded, either this one or the book page the dot is on. loadNewDataIng
            // stops a second load while one is running.
            if (oldSubmit) {
                ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
                PaintManager.getPaintManager().addAfDot(dot);
                writingInterface.loadBookOtherPage();
                if (loadNewDataIng)
                    return;
                if (dot.page == areaPointModel.getData().getPage_id()) {
                    loadNew();
                } else {
                    loadFormBook(dot.page + "", dot.type + "", dot.X + "", dot.Y + "");
                }
                return;
            }

            if (rubberEnable) {
                rubber(false);
                ((WritingActivity) getBaseActivity()).changeRunbberText();
            }
            if (markCommentDialog != null) {
                if (markCommentDialog.isShowing())
                    markCommentDialog.dismiss();
            }

            if (postCentralMessageDialog != null) {
                if (postCentralMessageDialog.isShowing())
                    postCentralMessageDialog.dismiss();
            }


            if (exitCentralMessageDialog != null) {
                if (exitCentralMessageDialog.isShowing())
                    exitCentralMessageDialog.dismiss();
            }


            // With no grid data for the page nothing can be placed; the message shows only once
            // per stroke, on pen-up.
            if (drawItemContList.isEmpty()) {
                if (dot.type == 2)
                    ToastUtils.toastMessage("标引数据未录入");
                return;
            }

            if(null == areaPointModel){
                XLog.d("penMsg------: areaPointModel is Null,exit writ");
                ToastUtils.toastMessage("网络异常，请刷新数据");
                return;
            }

            // First checks the buttons outside the grids. A hit on the button with
            // child_question_id 2 opens the video and, if the current grid is unscored, sends its
            // score.
            int anInt = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, dot);
            if (anInt >= 0) {
                closePageErrorDialog();
                if (buttonItemModelList.get(anInt).getChild_question_id() == 2) {

                    if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                        return;
                    } else {


                        // isCanPlay with a 300 ms delay lets a burst of dots on the button open
                        // the video only once.
                        databing.lvPost.post(() -> {
                            if (isCanPlay) {
                                isCanPlay = false;
                                databing.lvVideoExp.performClick();
                                databing.lvPost.postDelayed(() -> {
                                    isCanPlay = true;
                                }, 300);
                            }
                        });
                    }
                    int position = writingPosition;
                    if (position != -1) {
                        if (drawItemContList.get(position).score_status != 1) {
                            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                                // On "连点成线" and "曲线练习" pages, grids with question_id 7 or 8 are
                                // never sent for scoring.
                                if (!(drawItemContList.get(position).getQuestion_id() == 7 || drawItemContList.get(position).getQuestion_id() == 8))
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                else {
                                    Log.d("Test", "no score");
                                }
                            } else {

                                postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                            }
                        }
                    }
                    return;
                }
            } else {
                // -3 means the dot is on another page: within pageRangeModel it is a wrong place
                // in the same book, else the page error dialog is shown.
                if (anInt == -3) {
                    if (pageRangeModel != null && pageRangeModel.contains(dot.page)) {
                        playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                        closePageErrorDialog();
                    } else {
                        showPageErrorDialog();
                    }
                    return;
                }
            }

            if (workItemModel != null) {

                // Pen coordinates are 4 times the grid units, so Y is divided by 4 before the
                // check against the work area's top_y and bottom_y.
                if ((dot.Y / 4) < workItemModel.top_y || dot.Y / 4 > workItemModel.bottom_y) {
                    playError("写出格了，字要写在格子里");
                    closePageErrorDialog();
                    return;
                }

            }


            // After more than 10 dots in a row on a wrong page (counted further down), the next
            // pen-up shows the wrong place error and resets the count.
            if (dot.type == 2 && errorPageIdNumber > 10) {
                if (pageRangeModel != null && pageRangeModel.contains(dot.page)) {
                    playError("写错位置了，请在练习册找到正确的页面格子区域内练习。");
                    closePageErrorDialog();
                } else {
                    showPageErrorDialog();
                }

                errorPageIdNumber = 0;
                return;
            }
            closePageErrorDialog();

            // i is the grid that holds the dot with no margin; the checks below use wider margins
            // to tell "just outside a grid" from "outside the writing area".
            int i = DrawBusinessUtils.checkDrawPosition(areaPointModel, drawItemContList, dot, 0);

            if (isModelColoring()) {
                // Coloring pages allow a margin of 10, 12, 8, 12 round the grids; a dot inside the
                // margin but outside every grid is dropped without drawing.
                int position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 12, 8, 12);

                if (position == -2 || position == -1) {

                    playError("写出格了，字要写在格子里");
                    addUpDOT();
                    return;
                } else {
                    if (i < 0) {
                        if (position > 0) {
                            AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(position);
                            // A grid that already has an error, a score, or score_status 1 is
                            // done; writing near it asks for the eraser on pen-up.
                            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg()) || !TextUtils.isEmpty(areaDataItemModel.getScore()) || areaDataItemModel.getScore_status() == 1) {
                                if (dot.type == 2) {
                                    showRubberDialog(i);
                                }
                            }
                        }
                        addUpDOT();
                        return;
                    }
                }

            } else {
                if (checkALBNot10() && itemTypeisScore(i)) {

                    // In this mode a dot within 15 units of a grid but in no grid is dropped, and
                    // a pen-up there goes through addUpDOT to close the stroke.
                    int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, drawItemContList, dot, 15);

                    if (position >= 0) {

                        if (i < 0) {
                            if (dot.type == 2)
                                addUpDOT();
                            return;
                        }
                    }

                    if (i >= 0) {
                        AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                        // Dots more than 15 units left of the hit grid's top_x are dropped the
                        // same way; the i > 0 and i == 0 branches do the same thing.
                        float Xm = (float) (dot.X / 4);
                        if (i > 0) {
                            if (Xm < areaDataItemModel.getTop_x() - 15) {
                                if (dot.type == 2)
                                    addUpDOT();
                                return;
                            }
                        } else if (i == 0) {
                            if (Xm < areaDataItemModel.getTop_x() - 15) {
                                if (dot.type == 2)
                                    addUpDOT();
                                return;
                            }
                        }
                    }
                    if (i == -2 || i == -1) {
                        playError("写出格了，字要写在格子里");

                        if (writingPosition != -1) {
                            if (dot.type == 2)
                                addUpDOT();
                        }


                        return;
                    }

                } else {

                    int position;
                    if (checkMatts()) {
                        position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 10, 10, 10);
                    } else {
                        position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 10, 10, 10);
                    }


                    if (position == -2 || position == -1) {
                        playError("写出格了，字要写在格子里");

                        addUpDOT();
                        return;
                    }

                    // "lsh" pages: a grid whose score text is visible is already written. A dot in
                    // no grid is ignored, and a dot in a new grid is still drawn to the current
                    // writingPosition.
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        if (i >= 0) {
                            if (scoreTextArray.get(i).getVisibility() == View.VISIBLE) {
                                playError("请不要在已经写过的田字格进行书写");
                                return;
                            }
                        } else
                            return;
                        i = writingPosition;
                    } else if (i < 0) {
                        if (position > 0) {
                            AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(position);
                            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg()) || !TextUtils.isEmpty(areaDataItemModel.getScore()) || areaDataItemModel.getScore_status() == 1) {
                                if (dot.type == 2) {
                                    showRubberDialog(i);
                                }
                            }
                        }
                        // Off-page dots (-3) raise errorPageIdNumber for the check above; any
                        // other miss resets it.
                        if (i == -3) {
                            errorPageIdNumber++;
                            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity)
                                ActivityManager.getActivityManager().getMcurrentActivity().finish();
                            return;
                        } else {
                            errorPageIdNumber = 0;
                            addUpDOT();
                            return;
                        }
                    }
                }
            }


            if (i < 0) {//不在田字格区域中
                showRubberDialog(i);
                return;
            } else {
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity)
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }

            // A finished grid takes no more ink: on pen-up the eraser dialog is shown. Exceptions
            // are question_id 7 on the two curve pages and every grid on "lsh" pages.
            if (!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || !TextUtils.isEmpty(drawItemContList.get(i).getScore()) || drawItemContList.get(i).getScore_status() == 1) {
                if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                    if (drawItemContList.get(i).getQuestion_id() != 7) {
                        if (dot.type == 2) {
                            showRubberDialog(i);
                            addUpDOT();
                        }
                        return;
                    }
                } else {
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        i = writingPosition;
                    } else {
                        if (dot.type == 2) {
                            showRubberDialog(i);
                            addUpDOT();
                        }
                        return;
                    }

                }
            }


            // For auto-scored grids, a pen-up starts the score timer and any other dot stops it,
            // so scoring waits until the pen stays up.
            if (isAutoScoreForNumber(i)) {
                if (dot.type == 2) {
                    startScoreTiming();
                } else {
                    stopScoreTiming();
                }
            }

            if (areaPointModel.getData().getYq_id().equals("lsh")) {

                // Copy of the dot in pen units, kept before dot.X and dot.Y are turned into
                // grid-relative units.
                AFDot afDot = new AFDot();
                afDot.X = dot.X;
                afDot.Y = dot.Y;
                afDot.type = dot.type;

                Double x_fat = Double.valueOf(dot.X) / 4;
                Double y_fat = Double.valueOf(dot.Y) / 4;

                int height = areaPointModel.getData().getBottom_y() - areaPointModel.getData().getTop_y();
                int width = areaPointModel.getData().getBottom_x() - areaPointModel.getData().getTop_x();

                if (i < 0) {
                    playError("请不要在已经写过的田字格进行书写");
                    return;
                }


                // Finds the display cell holding grid i and draws the dot there, relative to that
                // cell's top-left, e.g. X 800, cell top_x 180 gives 800/4 - 180 = 20.
                for (int n = 0; n < showItemContList.size(); n++) {
                    if (drawItemContList.get(i).getTop_x() >= showItemContList.get(n).getTop_x()
                            && drawItemContList.get(i).getBottom_x() <= showItemContList.get(n).getBottom_x()
                            && drawItemContList.get(i).getTop_y() >= showItemContList.get(n).getTop_y()
                            && drawItemContList.get(i).getBottom_y() <= showItemContList.get(n).getBottom_y()) {
                        dot.X = (float) (x_fat - showItemContList.get(n).getTop_x());
                        dot.Y = (float) (y_fat - showItemContList.get(n).getTop_y());

                        BigDecimal width_baojia = new BigDecimal(showItemContList.get(n).getBottom_x() - showItemContList.get(n).getTop_x());
                        BigDecimal height_baojia = new BigDecimal(showItemContList.get(n).getBottom_y() - showItemContList.get(n).getTop_y());

                        signatureViewSparseArrayShow.get(n).addDot(dot, width_baojia.intValue(), height_baojia.intValue());
                        break;
                    }
                }
                // Here the grid's own view gets the cell-relative dot with size 0, 0, unlike the
                // display view above.
                signatureViewSparseArray.get(i).addDot(dot, 0, 0);
                DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
                dealOfflineDataBO.setX(x_fat);
                dealOfflineDataBO.setY(y_fat);
                if (listSparseArray.get(i) != null) {
                    listSparseArray.get(i).add(dealOfflineDataBO);
                } else {
                    List<DealOfflineDataBO> list = new ArrayList<>();
                    list.add(dealOfflineDataBO);
                    listSparseArray.put(i, list);
                }

                if (i < 8) {

                    if (listSparseArrayDraw.get(1) != null) {
                        listSparseArrayDraw.get(1).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(1, list);
                    }
                } else if (i > 15) {


                    if (listSparseArrayDraw.get(3) != null) {
                        listSparseArrayDraw.get(3).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(3, list);
                    }
                } else {


                    if (listSparseArrayDraw.get(2) != null) {
                        listSparseArrayDraw.get(2).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(2, list);
                    }
                }


                // The pen moved to another grid. The old grid is scored only if it had a pen-up; a
                // grid with no pen-up has its dots cleared, and this dot is not stored.
                if (writingPosition != -1 && i != writingPosition) {

                    if (writingPosition >= drawItemContList.size()) {
                    } else {
                        if (drawItemContList.get(writingPosition).getScore_status() != 1) {

                            // No raw dots for the old grid: the position moves and this dot is not
                            // stored or drawn further.
                            if (orgDtoData.get(writingPosition) == null) {
                                writingPosition = i;
                                return;
                            } else {
                                boolean isUPdown = false;
                                for (int n = 0; n < orgDtoData.get(writingPosition).size(); n++) {
                                    if (orgDtoData.get(writingPosition).get(n).type == 2) {
                                        isUPdown = true;
                                        break;
                                    }
                                }
                                if (!isUPdown) {
                                    listSparseArray.get(writingPosition).clear();
                                    orgDtoData.get(writingPosition).clear();
                                    writingPosition = i;
                                    return;
                                } else {
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                }
                            }


                        }
                    }


                }
                writingPosition = i;

                List<AFDot> offLineBookData = orgDtoData.get(writingPosition);
                if (offLineBookData == null) {
                    offLineBookData = new ArrayList<>();
                }
                offLineBookData.add(afDot);
                orgDtoData.put(writingPosition, offLineBookData);
                // height and width come from the whole page area, not the grid.
                compY(dot, height, width);


            } else {

                AFDot afDot = new AFDot();
                afDot.X = dot.X;
                afDot.Y = dot.Y;
                afDot.type = dot.type;


                Double x_fat = Double.valueOf(dot.X) / 4;
                Double y_fat = Double.valueOf(dot.Y) / 4;
                // Grid-relative position in grid units, e.g. pen X 1000 with grid top_x 200 gives
                // 1000/4 - 200 = 50.
                dot.X = (float) (x_fat - drawItemContList.get(i).top_x);
                dot.Y = (float) (y_fat - drawItemContList.get(i).getTop_y());

                int anInt2 = areaPointModel.getData().getBottom_y() - areaPointModel.getData().getTop_y();
                int anInt1 = areaPointModel.getData().getBottom_x() - areaPointModel.getData().getTop_x();

                BigDecimal width_baojia = new BigDecimal(drawItemContList.get(i).getBottom_x() - drawItemContList.get(i).getTop_x());
                BigDecimal height_baojia = new BigDecimal(drawItemContList.get(i).getBottom_y() - drawItemContList.get(i).getTop_y());

                // The grid size is passed so the view can scale the relative dot.
                signatureViewSparseArray.get(i).addDot(dot, width_baojia.intValue(), height_baojia.intValue());


                DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
                // The stored record keeps page-level coordinates, not the grid-relative ones just
                // drawn.
                dealOfflineDataBO.setX(x_fat);
                dealOfflineDataBO.setY(y_fat);

                if (listSparseArray.get(i) != null) {
                    listSparseArray.get(i).add(dealOfflineDataBO);
                } else {
                    List<DealOfflineDataBO> list = new ArrayList<>();
                    list.add(dealOfflineDataBO);
                    listSparseArray.put(i, list);
                }


                // Moving to another grid sends the unscored old grid for scoring. Whether to score
                // is checked with isAutoScoreForNumber of the new grid i, not the old one.
                if (writingPosition != -1 && i != writingPosition) {
                    if (writingPosition >= drawItemContList.size()) {
                    } else {
                        if (drawItemContList.get(writingPosition).getScore_status() != 1) {
                            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                                if (!(drawItemContList.get(writingPosition).getQuestion_id() == 7 || drawItemContList.get(writingPosition).getQuestion_id() == 8)) {
                                    if (isAutoScoreForNumber(i)) {
                                        postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                    }
                                } else {
                                    Log.d("Test", "no score");
                                }
                            } else {
                                if (isAutoScoreForNumber(i)) {
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());

                                }
                            }


                        }
                    }
                }
                writingPosition = i;


                List<AFDot> offLineBookData = orgDtoData.get(writingPosition);
                if (offLineBookData == null) {
                    offLineBookData = new ArrayList<>();
                }
                offLineBookData.add(afDot);
                orgDtoData.put(writingPosition, offLineBookData);

                compY(dot, anInt2, anInt1);
            }


        } else {


            // mActivity may not be set yet, so it is taken from the base activity before the dot
            // is passed on.
            if (mActivity == null)
                mActivity = getBaseActivity();

            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
            }
        }
    }
}
