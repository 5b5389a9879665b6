package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.event.RecordItemUpdateEvent;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {
    private long drawItemTime;
    private boolean isOffline;
    private boolean iswrite;
    private boolean loadNewDataIng;
    private int log_id;
    private LetterInfoModel mLetterInfoModels;
    private boolean oldSubmit;
    private AreaPointModel.AreaPointDataModel workItemModel;
    private WritingInterface writingInterface;
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> showItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();


    /**
     * The signature view takes the content image's current height. Before layout this is 0.
     */
    private void setSignatureViewHeight() {
        int height = databing.ivContent.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) databing.signatureView.getLayoutParams();
        layoutParams.height = height;
        databing.signatureView.setLayoutParams(layoutParams);
    }

    public SparseArray<TextView> scoreTextArray = new SparseArray<>();

    /**
     * Applies a loaded page: sets flags and views on the UI thread, sorts area items by
     * question_id, creates their views, then replays the stored pen points on a background thread.
     */
    private void checkPointData(final AreaPointModel areaPointModel) {
        setSignatureViewHeight();
        // The teacher entry is hidden when status is 1 or the page was opened offline.
        if(areaPointModel.getStatus() == 1){
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        }else if(isOffline){
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        }else {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
        }

        // The star view is set only when not opened from the teacher. Category 2 hides it but
        // keeps its space.
        if(!((WritingActivity) getBaseActivity()).formTeacher){
            if(areaPointModel.category == 2){
                databing.lvStarView.setVisibility(View.INVISIBLE);
            }else{
                databing.lvStarView.setVisibility(View.VISIBLE);
            }
        }


        // Posting waits until the layout has run, so getTop and getLeft return measured positions
        // instead of 0.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity)getBaseActivity()).showImTeacher(databing.writingAreaBg.getTop()+databing.writingAreaBg.getPaddingTop());
                ((WritingActivity)getBaseActivity()).showImTeacherSound(databing.writingAreaBg.getTop()+databing.writingAreaBg.getPaddingTop(),
                        databing.lvRight.getLeft()+databing.ivStar.getLeft());
            }
        });
        workItemModel = areaPointModel.getData();
        // log_id is taken from the model only while it still holds -1, so a value already set is
        // kept across reloads.
        if (log_id == -1) {
            log_id = areaPointModel.getLog_id();
        }
        if (!TextUtils.isEmpty(areaPointModel.getData().getOld_submit_msg())) {
            ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
        }
        // When old_not_score is 1, submitting is hidden, oldSubmit is set and a record update is
        // posted for this log_id.
        if (areaPointModel.getData().getOld_not_score() == 1) {
            databing.lvPost.setVisibility(View.GONE);
            oldSubmit = true;
            EventBusCenter.getInstance().post(RecordItemUpdateEvent.builder().log_id(log_id).build());
        }
        databing.tvPage.setText(areaPointModel.getData().getPage_number() + "");
        // Any status other than 0 makes the page read-only and holds the activity's eraser and
        // teacher controls. Only status 0 allows writing and, when online, checks the pen
        // connection.
        if (areaPointModel.getStatus() != 0) {
            iswrite = false;
            if (mActivity != null)
            {
                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }

        } else {
            iswrite = true;
            if (!isOffline) {
                checkConnect();
            }
        }

        // On read-only pages, category 2 hides the post button. Otherwise it turns into a
        // view-score button.
        if(!iswrite){
            if((areaPointModel.getCategory() == 2)){
                databing.lvPost.setVisibility(View.GONE);
            }else{
                databing.tvPost.setText("查看评分");
                databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            }

        }
        loadUserWritingTime();
        dismmisLoadingDialog();
        // Question 2 items become buttons. Questions 1, 6, 7 and 8 are drawing areas, and 9 is
        // display-only. Other ids are ignored.
        for (AreaPointModel.AreaDataItemModel itemModel : areaPointModel.getData().getArea_data()) {
            if (itemModel.getQuestion_id() == 2) {
                buttonItemModelList.add(itemModel);
            } else if (itemModel.getQuestion_id() == 1 || itemModel.getQuestion_id() == 6 || itemModel.getQuestion_id() == 7 || itemModel.getQuestion_id() == 8) {
                drawItemContList.add(itemModel);
            } else if (itemModel.getQuestion_id() == 9) {
                showItemContList.add(itemModel);
            }
        }
        // Each list is indexed from 0 on its own. The show and draw sparse arrays are keyed by the
        // position within their own list.
        for (int i = 0; i < showItemContList.size(); i++) {
            drawItem(showItemContList.get(i), i, true);
        }
        for (int i = 0; i < drawItemContList.size(); i++) {
            drawItem(drawItemContList.get(i), i, false);
        }
        databing.tvLikeNumber.setText(areaPointModel.getStar_num() + "");
        // Point replay runs off the UI thread after a 500 ms pause. Any view change made from here
        // goes through post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 延时获取数据
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Display-only items (question 9) are replayed only when yq_id is "lsh". The call
                // throws if yq_id is null.
                if (areaPointModel.getData().getYq_id().equals("lsh")) {
                    for (int i = 0; i < showItemContList.size(); i++) {
                        List<AreaPointModel.WordPointDataItem> areaDataStrings = DrawBusinessUtils.areaDataString2Point(showItemContList.get(i).getWord_point_data());
                        if (areaDataStrings == null) {
                            continue;
                        }
                        Gson gson = new Gson();
                        List<DealOfflineDataBO> dealOfflineDataBOList = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(showItemContList.get(i).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                        }.getType());
                        // Display items are stored under i + 1, while scoring data in
                        // listSparseArray uses i. Readers of either array must use the matching
                        // key.
                        listSparseArrayDraw.put(i + 1, dealOfflineDataBOList);
                        for (int j = 0; j < areaDataStrings.size(); j++) {
                            AreaPointModel.WordPointDataItem wordPointDataItem = areaDataStrings.get(j);
                            AFDot afDot = new AFDot();
                            Double doubleX = wordPointDataItem.getX();
                            // Missing coordinates are treated as 0.0 before the top-left offset is
                            // subtracted.
                            if (doubleX == null) {
                                doubleX = 0.0d;
                            }
                            Double doubleY = wordPointDataItem.getY();
                            if (doubleY == null) {
                                doubleY = 0.0d;
                            }
                            // Points are stored in page coordinates and made relative to the
                            // item's top-left corner. For example, x 120.5 with top_x 100 gives X
                            // 20.5.
                            afDot.X = new BigDecimal(doubleX - showItemContList.get(i).getTop_x()).floatValue();
                            afDot.Y = new BigDecimal(doubleY - showItemContList.get(i).getTop_y()).floatValue();
                            afDot.book_height = wordPointDataItem.getBook_height();
                            afDot.book_width = wordPointDataItem.getBook_width();
                            afDot.page = wordPointDataItem.getPage_id();
                            // Dot type 2 marks the end of a stroke, and 0 marks any other point.
                            afDot.type = wordPointDataItem.getIslast() == 1 ? 2 : 0;
                            afDot.mOffset = wordPointDataItem.getPr();
                            afDot.reserved1 = wordPointDataItem.getPress();
                            afDot.book_no = wordPointDataItem.getPaper_type();
                            // The area size is passed with every dot. For example, bottom_x 300
                            // and top_x 100 give a width of 200. intValue drops any fraction.
                            Double width = showItemContList.get(i).bottom_x - showItemContList.get(i).top_x;
                            Double height = showItemContList.get(i).bottom_y - showItemContList.get(i).top_y;
                            // This return ends the whole background run, not just this item. Later
                            // items, the loadNewDataIng reset and the onEevent callback are then
                            // skipped.
                            if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(i) == null) {
                                return;
                            }
                            signatureViewSparseArrayShow.get(i).addDot(afDot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                        }
                    }
                }

                for (int i = 0; i < drawItemContList.size(); i++) {
                    List<AreaPointModel.WordPointDataItem> areaDataStrings = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data());
                    if (areaDataStrings == null) {
                        continue;
                    }
                    if (areaDataStrings.size() <= 0) {
                        XLog.d("position:" + i + "----- addDto");
                        continue;
                    }
                    // The last stored point is forced to islast = 1, so the final dot gets type 2
                    // and the item's last stroke is always closed, even if the saved data did not
                    // mark it.
                    if (areaDataStrings.get(areaDataStrings.size() - 1).islast != 1) {
                        areaDataStrings.get(areaDataStrings.size() - 1).islast = 1;
                    }
                    for (int j = 0; j < areaDataStrings.size(); j++) {
                        AreaPointModel.WordPointDataItem wordPointDataItem = areaDataStrings.get(j);
                        AFDot afDot = new AFDot();
                        Double doubleX = wordPointDataItem.getX();
                        if (doubleX == null) {
                            doubleX = 0.0d;
                        }
                        Double doubleY = wordPointDataItem.getY();
                        if (doubleY == null) {
                            doubleY = 0.0d;
                        }
                        afDot.X = new BigDecimal(doubleX - drawItemContList.get(i).getTop_x()).floatValue();
                        afDot.Y = new BigDecimal(doubleY - drawItemContList.get(i).getTop_y()).floatValue();
                        afDot.book_height = wordPointDataItem.getBook_height();
                        afDot.book_width = wordPointDataItem.getBook_width();
                        afDot.page = wordPointDataItem.getPage_id();
                        afDot.type = wordPointDataItem.getIslast() == 1 ? 2 : 0;
                        afDot.mOffset = wordPointDataItem.getPr();
                        afDot.reserved1 = wordPointDataItem.getPress();
                        afDot.book_no = wordPointDataItem.getPaper_type();
                        Double width = drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x;
                        Double height = drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y;

                        // A point outside the item area ends the stroke at the previous point
                        if (doubleX >= drawItemContList.get(i).bottom_x || doubleX <= drawItemContList.get(i).top_x || doubleY >= drawItemContList.get(i).bottom_y || doubleY <= drawItemContList.get(i).top_y) {
                            if (j != 0) {
                                AreaPointModel.WordPointDataItem lastPiont = areaDataStrings.get(j - 1);
                                AFDot afDot2 = new AFDot();
                                Double doubleX2 = lastPiont.getX();
                                if (doubleX2 == null) {
                                    doubleX2 = 0.0d;
                                }
                                Double doubleY2 = lastPiont.getY();
                                if (doubleY2 == null) {
                                    doubleY2 = 0.0d;
                                }

                                afDot2.X = new BigDecimal(doubleX2 - drawItemContList.get(i).getTop_x()).floatValue();
                                afDot2.Y = new BigDecimal(doubleY2 - drawItemContList.get(i).getTop_y()).floatValue();
                                afDot2.book_height = lastPiont.getBook_height();
                                afDot2.book_width = lastPiont.getBook_width();
                                afDot2.page = lastPiont.getPage_id();
                                afDot2.type = 2;
                                afDot2.mOffset = lastPiont.getPr();
                                afDot2.reserved1 = lastPiont.getPress();
                                afDot2.book_no = lastPiont.getPaper_type();
                                Double width2 = drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x;
                                Double height2 = drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y;
                                signatureViewSparseArray.get(i).addDot(afDot2, new BigDecimal(width2).intValue(), new BigDecimal(height2).intValue());
                            }
                            continue;
                        }

                        // This return likewise ends the run when no view exists for index i.
                        if (signatureViewSparseArray == null || signatureViewSparseArray.get(i) == null) {
                            return;
                        }
                        signatureViewSparseArray.get(i).addDot(afDot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                    }
                    // 题型7、8不评分；未评分的题目保存轨迹数据以待评分，已评分的显示评分结果
                    if (drawItemContList.get(i).getQuestion_id() != 7 && drawItemContList.get(i).getQuestion_id() != 8) {
                        // Trace data is kept for later scoring only when the item is unscored, its
                        // message is empty or equals "未评分", and it has at least one point. Any
                        // other item shows its score result.
                        if (drawItemContList.get(i).getScore_status() == 0
                            && (TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || TextUtils.equals(drawItemContList.get(i).getErr_msg(), "未评分"))
                            && drawItemContList.get(i).getWord_point_data() != null
                            && DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()).size() > 0
                        ) {
                            Gson gson = new Gson();
                            List<DealOfflineDataBO> dealOfflineDataBOList = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                            }.getType());
                            listSparseArray.put(i, dealOfflineDataBOList);
                        } else {
                            // The index is copied into a final local so the lambda can capture it.
                            // Score views are touched only through post, which runs on the UI
                            // thread.
                            int finalI = i;
                            databing.flContentView.post(() -> {
                                checkScore(drawItemContList.get(finalI),scoreTextArray.get(finalI),finalI);

                            });

                        }
                    } else {
                        if (drawItemContList.get(i).getWord_point_data() != null && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                            int finalI1 = i;
                            databing.flContentView.post(() -> {
                                notScoreMattsIcon(finalI1, false);
                            });
                        }
                    }
                }
                // This timestamp is recorded only after every drawing item has been replayed.
                drawItemTime = System.currentTimeMillis();
                //重置
                if (areaPointModel.getData().getOld_not_score() != 1) {
                    oldSubmit = false;
                }
                // Cleared here so a new load can start once the replay has finished.
                loadNewDataIng = false;
                if (writingInterface != null) {
                    databing.flContentView.post(() -> writingInterface.onEevent());
                }

            }
        }).start();
        // Spaces are removed first, so a URL made only of spaces also hides the video entry.
        if(TextUtils.isEmpty(mLetterInfoModels.getVideo_url().replace(" ",""))){
            databing.lvVideoExp.setVisibility(View.GONE);
        }else {
            databing.lvVideoExp.setVisibility(View.VISIBLE);
        }
        checkVideoPlayState(mLetterInfoModels.getId());
    }


}
