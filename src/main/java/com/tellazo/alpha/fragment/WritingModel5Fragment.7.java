package com.tellazo.alpha.fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    AreaPointModel areaPointModel;
    private long drawItemTime;
    private int errorPositioErrorNumber;
    CentralMessageDialog exitCentralMessageDialog;
    boolean isLoadBackPlay;
    private boolean isPost;
    private boolean iswrite;
    CentralMessageDialog lvPostCentralMessageDialog;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    public CentralMessageDialog markCommentDialog;
    private List<Integer> pageRangeModel;
    private boolean rubberEnable;
    CentralMessageDialog runbberDialog;
    CentralMessageDialog writDailog;
    WritingModelAdapter writingModelAdapter;
    private List<AreaPointModel.AreaDataItemModel> orgAreaDataItemListModels = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    /**
     * Index of the answer slot being written, from 0 to 48. The value -1 means nothing has been
     * written yet.
     */
    private int writPosition = -1;
    /**
     * Grid cell of the last inked dot, used to detect moving into a new cell. The value -1 means
     * none yet.
     */
    private int lastWristBookPosition = -1;
    private int errorPageIdNumber = 0;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    int lastChangePisitionPAGE_ID = 0;
    /**
     * Last accepted pen position on the new pen. Low-pressure dots are snapped onto it.
     */
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private boolean isCanPlay = true;

    @Override
    public void addDto(final AFDot afDot) {
        // 避免画点定位过快丢失
        if (MMKVManager.getIsNewPen()) {
            // On the new pen, the first dot of a stroke becomes the anchor for later low-pressure
            // dots. Its pressure is raised to at least 75 so it is never treated as a low-pressure
            // dot itself.
            if (mIsFirstDot){
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75){
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            }else {
                // 压力小于45的时候，固定到上一个点，默认第一个点是有用点
                if (afDot.getFieldRv1() <= 45) {
                    if (mHasLastDot) {
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y + " -> " + mLastDot.Y);
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        // 获取第一个点和 FIELD_RV1 结束点
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type == 2){
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }else {
                            // This forced type 2 closes the visible stroke at the first weak dot.
                            // Later weak dots then return early, because mHasLastDot is now true.
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }
        //点数据
        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        if (iswrite && !isPost) {
            if (runbberDialog != null && runbberDialog.isShowing()) {
                runbberDialog.dismiss();
            }
            if (rubberEnable) {
                rubber(false);
                ((WritingActivity) getBaseActivity()).changeRunbberText();
            }
            if (isLoadBackPlay) {
                isLoadBackPlay = false;
            }
            if (writDailog != null && writDailog.isShowing()) {
                return;
            }
            Double pisition_x = Double.valueOf(afDot.X);//横
            Double pisition_y = Double.valueOf(afDot.Y);//竖


            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                markCommentDialog.dismiss();
            }

            if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing()) {
                exitCentralMessageDialog.dismiss();
            }

            if (lvPostCentralMessageDialog != null && lvPostCentralMessageDialog.isShowing()) {
                lvPostCentralMessageDialog.dismiss();
            }
            //书写判断
            if (afDot.type == 2) {

                startScoreTiming();
            } else {
                    stopScoreTiming();
            }
            //错误次数统计，
            if (afDot.type == 2 && errorPageIdNumber > 10) {
                //页码错误三联播
                showStrengtheningDialog();
                XLog.d("pageID 校对错误，丢弃数据点" + new Gson().toJson(afDot));
                errorPageIdNumber = 0;
            }
            // A bare copy holding only X, Y and type is kept as the raw record. This is taken
            // before afDot is rewritten below into cell-relative coordinates.
            AFDot afDot1 = new AFDot();
            afDot1.X = afDot.X;
            afDot1.Y = afDot.Y;
            afDot1.type = afDot.type;
            ToyCloudTools.getToyCloudTools().getmOrgDotList().add(afDot1);//后台数据
            int position = -1;
            // checkDrawPosition2 is used only when a page range is set and contains this dot's
            // page. Without a range, every dot uses checkDrawPosition.
            if (pageRangeModel == null) {
                position = DrawBusinessUtils.checkDrawPosition(areaPointModel, orgAreaDataItemListModels, afDot);
            } else {
                if (pageRangeModel.contains(afDot.page)) {
                    position = DrawBusinessUtils.checkDrawPosition2(areaPointModel, orgAreaDataItemListModels, afDot);
                } else {
                    position = DrawBusinessUtils.checkDrawPosition(areaPointModel, orgAreaDataItemListModels, afDot);
                }
            }

            // The value 0 means no page has been seen yet, so the first dot only records its page.
            if (lastChangePisitionPAGE_ID == 0) {
                lastChangePisitionPAGE_ID = afDot.page;
            }
            // On a page change, if the new position equals the last cell, the remembered cell is
            // nudged by one (up below 48, down at 48). The position comparison below then sees a
            // change and advances the writing cell.
            if (lastChangePisitionPAGE_ID != afDot.page) {
                lastChangePisitionPAGE_ID = afDot.page;
                if (position == lastWristBookPosition) {
                    if (lastWristBookPosition < 48) {
                        lastWristBookPosition = lastWristBookPosition + 1;
                    } else {
                        lastWristBookPosition = lastWristBookPosition - 1;
                    }
                }

            }

            XLog.d("addDto:", "位置 position：" + position);
            // -3 means the position is not on this page. The dot is discarded, and
            // errorPageIdNumber counts consecutive misses; once it is over 10, the next pen-up
            // shows the strengthening dialog.
            if (position == -3) {
                //本页不存在这个位置。
                errorPageIdNumber++;
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                XLog.d("pageID 校对错误，丢弃数据点" + new Gson().toJson(afDot));
                return;
            } else {
                errorPageIdNumber = 0;
            }
            // -1 means outside every cell. Only every 11th such dot reports an error, so brief
            // slips over a cell border stay silent. Once it reports, the current cell is closed
            // with a pen-up and scored if it is not yet scored.
            if (position == -1) {
                //不在指定内容页面
                closePageErrorDialog();
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                if (errorPositioErrorNumber < 10) {
                    errorPositioErrorNumber++;
                } else {
                    playError("写出格了，字要写在格子里");
                    if (afDot.type == 2) {
                        addUpDto(writPosition);
                    }
                    if (writPosition != -1) {
                        if (writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                            postSocre(writPosition, true).flatMap(responseModel -> writingTimeLenght()).subscribe(new EmRxJava());
                        }
                    }
                    errorPositioErrorNumber = 0;

                }
                return;
            } else if (position == -2) {
                //整页没东西
                closePageErrorDialog();
                int leftOrRight = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, afDot);
                if (leftOrRight >= 0) {
                    if (buttonItemModelList.get(leftOrRight).getChild_question_id() == 1) {
                        ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                // isCanPlay keeps a burst of dots on a button from triggering
                                // repeated clicks. The button is re-armed after 300 ms.
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel5Binding) databing).ivZi.performClick();
                                    ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(() -> isCanPlay = true,300);
                                }
                            }
                        });
                    } else if (buttonItemModelList.get(leftOrRight).getChild_question_id() == 2) {
                        if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                            return;
                        }
                        ((FragmentWritingModel5Binding) databing).ivZi.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.performClick();
                                    ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(() -> isCanPlay = true,300);
                                }
                            }
                        });
                    }
                    return;
                } else if (leftOrRight == -3){
                    // 三联播
                    showStrengtheningDialog();
                }
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
                // A dot within a 10-unit margin around a cell is tolerated. Only dots beyond that
                // margin report an error.
                if (DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, 10,10,10,10) < 0){
                    playError("写出格了，字要写在格子里");
                    if (afDot.type == 2) {
                        addUpDto(writPosition);
                    }
                }
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                return;
            }
            closePageErrorDialog();
            //在格子里，设置相对坐标点
            Double position_x = pisition_x / 4;//横
            Double position_y = pisition_y / 4;//竖
            //判断书写状态
            if (!iswrite) {
                XLog.d("addDto:", "书写状态 iswrite is False：");
                return;
            }
            // The first dot inside a cell starts at writPosition 0 and remembers that cell.
            // writPosition counts answer slots, 0 to 48, rather than grid positions.
            if (lastWristBookPosition == -1) {
                writPosition = 0;
                lastWristBookPosition = position;
            } else if (lastWristBookPosition != position) {
                //检测是否需要交卷
                if (writPosition < 0) {
                    writPosition = 0;
                }else if (writPosition < 49 && !writingModelAdapter.isScore(writPosition)) {
                    //做判空，因为是坐标判断哪个格子，再点写的时候可能会多算一个空格子
                    postSocre(writPosition, true)
                            .flatMap(responseModel -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
                if (writPosition <= 48 && writingModelAdapter.isHaveData(writPosition)) {
                    writPosition++;
                }
                // All 49 slots (0 to 48) are used, so further ink is blocked until the practice is
                // submitted.
                if (writPosition > 48) {
                    //提示提交卷子
                    showWritDialog();
                    lastWristBookPosition = position;
                    return;
                }
                lastWristBookPosition = position;
            }
            else {
                //与上次位置相同
                if (writPosition > 48) {
                    //提示提交卷子
                    showWritDialog();
                    return;
                }
                if (writPosition < 0) {
                    writPosition = 0;
                }
                // A slot already scored (score_status 1) takes no more ink; the eraser prompt is
                // offered instead.
                if (mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
                    //显示橡皮擦
                    writingModelAdapter.showRubberDialog(writPosition, getContext(), ((FragmentWritingModel5Binding) databing).rootBgRl);
                    return;
                }
                lastWristBookPosition = position;
            }
            //转换为格子内的相对坐标
            afDot.X = new BigDecimal(position_x - orgAreaDataItemListModels.get(position).getTop_x()).floatValue();
            afDot.Y = new BigDecimal(position_y - orgAreaDataItemListModels.get(position).getTop_y()).floatValue();
            ((FragmentWritingModel5Binding) databing).rvView.smoothScrollToPosition(writPosition);
            int width = (int) (orgAreaDataItemListModels.get(position).getBottom_x() - orgAreaDataItemListModels.get(position).getTop_x());
            int height = (int) (orgAreaDataItemListModels.get(position).getBottom_y() - orgAreaDataItemListModels.get(position).getTop_y());
            writingModelAdapter.addDot(afDot, writPosition, width, height);
            //转换成云平台数据
            DealOfflineDataBO toyCloudBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            // The cloud copy stores the position relative to this slot's top-left corner, in
            // quarter units, and is grouped per slot in listSparseArray for scoring.
            toyCloudBO.setX(afDot.X + mAreaDataItemModels.get(writPosition).getTop_x());
            toyCloudBO.setY(afDot.Y + mAreaDataItemModels.get(writPosition).getTop_y());
            if (listSparseArray.get(writPosition) != null) {
                listSparseArray.get(writPosition).add(toyCloudBO);
            } else {
                List<DealOfflineDataBO> data = new ArrayList<>();
                data.add(toyCloudBO);
                listSparseArray.put(writPosition, data);
            }
            // The write area sent to the cloud is scaled back by 4 into raw pen units. The
            // intValue truncation happens before the multiply, so a top_x of 90.7 becomes 360, not
            // 362.8.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(writPosition).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(writPosition).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(writPosition).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(writPosition).getBottom_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot1);
        } else {
            // While not writing, or after posting, dots are handed to the activity instead of
            // being drawn.
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            //记录添加的数据点
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(afDot);
            }
        }

    }

    /**
     * 抬笔动作结束添加dot
     *
     * @param position
     */
    private void addUpDto(int position) {
        if (position < 0) {
            return;
        }
        if (writingModelAdapter.getItemSignatureView(position) == null) {
            return;
        }
        List<AFDot> afDots = writingModelAdapter.getItemSignatureView(position).getAfDot();
        if (afDots == null || afDots.isEmpty()) {
            return;
        }
        AFDot lastDot = afDots.get(afDots.size() - 1);
        AFDot afDot = new AFDot();
        if (lastDot.type != 2) {
            afDot.book_no = lastDot.book_no;
            afDot.X = lastDot.X;
            afDot.Y = lastDot.Y;
            afDot.page = lastDot.page;
            afDot.book_width = lastDot.book_width;
            afDot.book_height = lastDot.book_height;
            afDot.mOffset = lastDot.mOffset;
            afDot.reserved1 = lastDot.reserved1;
            afDot.type = 2;
            // The new pen passes mode 2 to addDot, and the older pen passes mode 1. The box size
            // is the same in both cases.
            if (MMKVManager.getIsNewPen()) {
                int width = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
                int height = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
                writingModelAdapter.getItemSignatureView(position).addDot(afDot, width, height, 2);
            }
            else {
                int width = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
                int height = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
                writingModelAdapter.getItemSignatureView(position).addDot(afDot, width, height, 1);
            }
            // This assumes the slot already has cloud data. It does whenever the view holds dots,
            // since both are filled together in addDto.
            DealOfflineDataBO toyCloudBO = listSparseArray.get(position).get(listSparseArray.get(position).size() - 1);
            try {
                // A clone is used so that the stored last point is not turned into the end marker.
                // Instead, a separate type 2 copy with islast set to 1 is appended.
                DealOfflineDataBO toyCloudBO1 = (DealOfflineDataBO) toyCloudBO.clone();
                toyCloudBO1.setType(2);
                toyCloudBO1.setIslast(1);
                listSparseArray.get(position).add(toyCloudBO1);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            List<AFDot> afDot1s = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (afDot1s != null && !afDot1s.isEmpty()) {
                AFDot lastToyCloudDot = afDot1s.get(afDot1s.size() - 1);
                AFDot toyCloudDot = new AFDot();
                toyCloudDot.book_no = lastToyCloudDot.book_no;
                toyCloudDot.X = lastToyCloudDot.X;
                toyCloudDot.Y = lastToyCloudDot.Y;
                toyCloudDot.page = lastToyCloudDot.page;
                toyCloudDot.book_width = lastToyCloudDot.book_width;
                toyCloudDot.book_height = lastToyCloudDot.book_height;
                toyCloudDot.mOffset = lastToyCloudDot.mOffset;
                toyCloudDot.reserved1 = lastToyCloudDot.reserved1;
                toyCloudDot.type = 2;
                ToyCloudTools.getToyCloudTools().getOrgDotList().add(toyCloudDot);
            }
        }

    }

    /**
     * Error prompts are suppressed within 700 ms of drawItemTime and while another prompt or click
     * holds isCanPlay. Each prompt blocks others for 300 ms.
     */
    private void playError(String message) {
        if (!iswrite) {
            return;
        }
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        if (!isCanPlay) {
            return;
        }
        isCanPlay = false;
        ToastUtils.toastMessage(message);
        KDXFUtils.getKdxfUtils().text2Video(message);
        ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanPlay = true;
            }
        }, 300);
    }

    /**
     * 自动评分功能
     */

    @Override
    protected void autoScore() {
        // Scores only the current slot, and only if it is unscored, holds cloud data, and does not
        // already show a visible progress indicator.
        if (writPosition < 0) {
            return;
        }
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            if (listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty()) {
                //判断是否需要交卷,判断是否已经批改过，已批改后的不再次去批改
                if (writingModelAdapter.progressArray.get(writPosition).getVisibility() == View.VISIBLE) {
                    return;
                }
                postSocre(writPosition, false).subscribe(new EmRxJava());
            }
        }


    }

    /**
     * Only one submit dialog is shown at a time. Confirming submits the practice through
     * postWorkEvent.
     */
    private void showWritDialog() {
        if (writDailog != null && writDailog.isShowing()) {
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_simple)
                .bgResId(R.drawable.shape_white_radio_22)
                .cancleText("稍后提交")
                .confirmText("提交练习")
                .title("请先提交练习哦")
                .message("提交本次练习后,才能记录你接下来的笔迹")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        postWorkEvent(false);
                    }
                }).build();
        writDailog = new CentralMessageDialog(getContext(), dialogBuilder);
        writDailog.show();
    }
}
