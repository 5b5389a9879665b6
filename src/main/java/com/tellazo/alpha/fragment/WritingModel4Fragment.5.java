package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {

    private AreaPointModel areaPointModel;

    CentralMessageDialog exitCentralMessageDialog, queryScoreCentralDialog, runbberDialog, stretheningDialog;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    boolean isOffline, isLoadBackPlay;
    private boolean rubberEnable;
    private boolean iswrite = true;
    private boolean isPostSucess;
    WritingInterface writingInterface;
    private int pageIdErrorNumber;
    private int errorPositioErrorNumber;
    private int lastPosition;
    private List<Integer> pageRangeModel;

    /***
     * SignatureView  sao描点
     */
    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /***
     * score  格子sao描点的分数
     */
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    /***
     * score  进度条
     */
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();

    /**
     * tian 闪烁动画
     */
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    /**
     * 离线SparseArray
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * 提示划错
     */
    private long drawItemTime;
    public CentralMessageDialog markCommentDialog;
    /**
     * 当前写字的是第几个格子
     */
    private int writPosition = -1;
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;

    /**
     * 自动评分
     */
    @Override
    protected void autoScore() {
        // Scores only the current cell, and only when it is unscored, has offline dots, and its
        // progress bar is not already showing, meaning a request is in flight.
        if (writPosition < 0) return;
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            if (listSparseArray.get(writPosition) == null || listSparseArray.get(writPosition).isEmpty()) {
                return;
            }
            if (progressArray.get(writPosition).getVisibility() == View.VISIBLE) return;
            postSocre(writPosition, false).subscribe(new EmRxJava());

        }

    }
    private void showStrengtheningDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }
        KDXFUtils.getKdxfUtils().text2Video("请使用自由练习本书写");
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .build();

        stretheningDialog = new CentralMessageDialog(getBaseActivity(), builder);
        stretheningDialog.show();

        TextView tv_item_strong = (TextView) stretheningDialog.findViewById(R.id.tv_title_1);
        TextView tv_content = stretheningDialog.findViewById(R.id.tv_content);
        CheckBox cbStrengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        tv_item_strong.setText("请使用自由");
        tv_content.setText("快找到“自由练习本”来练习吧！");
        cbStrengthening.setVisibility(View.GONE);
    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
            stretheningDialog = null;
        }
    }


    /**
     * 已书写格子的擦除重写提示
     */
    public void showRubberDialog(int item) {
        // The rewrite hint is skipped while a previous hint for this cell is still on screen; all
        // parts are hidden again after 7 seconds.
        if (scoreImageArray.get(item).getVisibility() == View.VISIBLE && ivTian.get(item).getVisibility() == View.VISIBLE)
            return;
        KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");
        TextView textViewRubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
        RelativeLayout.LayoutParams rellayoutParams = new RelativeLayout.LayoutParams(DPUtils.dip2px(getContext(), 130), DPUtils.dip2px(getContext(), 40));
        int[] xy1 = new int[2];
        signatureViewSparseArray.get(item).getLocationInWindow(xy1);
        int moveLeft = xy1[0];
        int moveTop = xy1[1];
        rellayoutParams.leftMargin = moveLeft;
        // The tip is placed 40 dp above the top of the cell, less the cell's own height.
        rellayoutParams.topMargin = moveTop - DPUtils.dip2px(getContext(), 40) - signatureViewSparseArray.get(item).getHeight();
        textViewRubber.setLayoutParams(rellayoutParams);
        databing.rootBgRl.addView(textViewRubber);
        textViewRubber.setVisibility(View.VISIBLE);
        scoreImageArray.get(item).setVisibility(View.VISIBLE);
        ivTian.get(item).setVisibility(View.VISIBLE);
        flicker(ivTian.get(item));
        databing.rootBgRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(ivTian.get(item));
                scoreImageArray.get(item).setVisibility(View.GONE);
                textViewRubber.setVisibility(View.GONE);
                databing.rootBgRl.removeView(textViewRubber);
                ivTian.get(item).setVisibility(View.GONE);
            }
        }, 7000);
    }


    @Override
    public void addDto(AFDot afDot) {
        if (MMKVManager.getIsNewPen()) {
            // On a new pen the first dot of a stroke is stored as the anchor and its field value
            // is raised to at least 75, so the next low-value dots can be compared against it.
            if (mIsFirstDot) {
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75) {
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {
                // Dots with a field value of 45 or less are not drawn where they land: the first
                // one is turned into an up dot (type 2) at its own place, and every later one
                // until the real up dot is snapped onto that same place and dropped.
                if (afDot.getFieldRv1() <= 45) {
                    if (mHasLastDot) {    //  如果已把down点映射到上一个点了
                        // While snapping, a non-up dot is swallowed by the return below; only the
                        // real up dot resets the state so the next stroke starts fresh.
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y + " -> " + mLastDot.Y );
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        // A low-value dot that is already an up dot passes through unchanged and
                        // ends the stroke, so no later dot is snapped to it.
                        if (afDot.type == 2) {  // 第一个视为down点直接放行，并记下是否有踢点
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    // Dots above 45 move the anchor along with the pen; an up dot also resets the
                    // state for the next stroke.
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }
        // 关闭底部设置框
        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }
        if (runbberDialog != null && runbberDialog.isShowing()) {
            runbberDialog.dismiss();
        }
        if (rubberEnable) {
            rubber(false);
            ((WritingActivity) getBaseActivity()).changeRunbberText();
        }

        if (queryScoreCentralDialog != null && queryScoreCentralDialog.isShowing()) {
            queryScoreCentralDialog.dismiss();
        }
        // Once the practice has been submitted, dots no longer go into the grid cells; they are
        // handed to the paint manager and used to look up another page of the book, and processing
        // stops here.
        if (isPostSucess) {
            databing.lvShare.setVisibility(View.GONE);
            PaintManager.getPaintManager().addAfDot(afDot);
            writingInterface.loadBookOtherPage();
            loadFormBook(afDot.page + "", afDot.type + "", afDot.X + "", afDot.Y + "");
            return;
        } else {
            if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing()) {
                exitCentralMessageDialog.dismiss();
            }
        }

        // When writing is switched off, the dot is forwarded to the activity to load new data
        // instead of being drawn.
        if (!iswrite) {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(afDot);
            }

            return;
        } else {
            // An up dot (type 2) starts the automatic score timer and any other dot stops it, so
            // scoring only runs after the pen has been lifted.
            if (afDot.type == 2) {
                startScoreTiming();
            } else {
                stopScoreTiming();
            }
        }
        if (isLoadBackPlay) {
            isLoadBackPlay = false;
        }
        Double aFnewX = (double) afDot.X;
        Double aFnewY = (double) afDot.Y;
        // A copy of the raw pen coordinates is kept before afDot is shifted into cell-local
        // coordinates further down.
        AFDot afDot1 = new AFDot();
        afDot1.X = afDot.X;
        afDot1.Y = afDot.Y;
        afDot1.type = afDot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(afDot1);
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
        }
        int position = 0;
        // After more than 10 dots on pages outside the range, the "use the free practice book"
        // dialog is shown and the counter is reset; this dot is then dropped.
        if (pageIdErrorNumber > 10) {
            showStrengtheningDialog();
            pageIdErrorNumber = 0;
            return;
        }
        if (pageRangeModel != null && pageRangeModel.contains(afDot.page)) {
            // 在范围内获取指定位置
            position = DrawBusinessUtils.checkDrawPosition2(areaPointModel, mAreaDataItemModels, afDot);
            pageIdErrorNumber = 0;
            closePageErrorDialog();
        } else {
            // A dot from a page outside a known range only bumps the counter. With no range
            // loaded, position stays 0 and the dot is drawn into cell 0.
            if (pageRangeModel != null) {
                pageIdErrorNumber += 1;
                return;
            }
        }
        XLog.d("addDto:", "位置 position：" + position);
        // -1 is a dot outside every cell. The first ten are only counted; the eleventh warns,
        // closes the current cell's stroke, submits that cell if it is still unscored, and resets
        // the count.
        if (position == -1) {
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            if (errorPositioErrorNumber < 10) {
                errorPositioErrorNumber += 1;
            } else {
                playError("写出格了，字要写在格子里");
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
                if (writPosition != -1 && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postSocre(writPosition, true)
                            .flatMap(baseModel -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
                errorPositioErrorNumber = 0;
            }
            return;
        } else if (position == -2) {    // 边缘坐标 10此误差中
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            int top_x_max = 10, top_y_max = 10, bottom_x_max = 10, bottom_y_max = 10;
            int writPosition1 = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, top_x_max, top_y_max, bottom_x_max, bottom_y_max);
            if (writPosition1 == -2 || writPosition1 == -1) {
                playError("写出格了，字要写在格子里");
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
            }
            return;
        } else if (position == -3) {
            playError("写出格了，字要写在格子里");
            if (afDot.type == 2) {
                addUpDto(writPosition);
            }
            return;
        } else {
            // A page id of 0 means no page is bound yet, so the first valid dot binds the grid to
            // its page.
            if (areaPointModel.getData().getPage_id() == 0) {
                areaPointModel.getData().page_id = afDot.page;
            } else if (afDot.page != areaPointModel.getData().getPage_id()) {
                // Moving to another page is allowed only in writing status 0. In status 1 the dot
                // is refused with a toast; in any other status the toast is shown only on an up
                // dot, so a stroke does not repeat it.
                int writtingStatus = getWrittingStatus();
                switch (writtingStatus) {
                    case 0:
                        areaPointModel.getData().page_id = afDot.page;
                        break;
                    case 1:
                        ToastUtils.toastMessage("请先提交练习，才能换页书写哦");
                        return;
                    default:
                        if (afDot.type == 2) {
                            ToastUtils.toastMessage("请先提交练习，才能换页书写哦");
                        }
                        return;
                }
            }
        }
        //在格子类写
        if (TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore()) && TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            // Pen coordinates are four times the cell coordinates. For example a raw X of 400
            // becomes 100, and with a cell top_x of 80 it is drawn at local X 20.
            Double aFnewX1 = aFnewX / 4;
            Double aFnewY1 = aFnewY / 4;
            afDot.X = new BigDecimal(aFnewX1 - mAreaDataItemModels.get(position).getTop_x()).floatValue();
            afDot.Y = new BigDecimal(aFnewY1 - mAreaDataItemModels.get(position).getTop_y()).floatValue();
            compY(afDot, position);

            // The last argument to addDot is 2 for the new pen and 1 otherwise; the cell size is
            // passed as bottom minus top on each axis.
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(position).addDot(afDot, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),2);
            } else {
                signatureViewSparseArray.get(position).addDot(afDot, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),1);
            }

//离线存储
            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            // The stored offline point keeps the page-scale coordinates (raw divided by 4), not
            // the cell-local ones written into afDot.
            dealOfflineDataBO.setX(aFnewX1);
            dealOfflineDataBO.setY(aFnewY1);
            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();
                dealOfflineDataBOList.add(dealOfflineDataBO);
                if (dealOfflineDataBO.getType() == 2) {
                    Log.i("TAG", "listSparseArray = taibi222222222");
                }
                listSparseArray.put(position, dealOfflineDataBOList);
            }

            // Moving into a different cell submits the score of the cell just left, unless that
            // cell is already scored (score_status 1).
            if (writPosition != -1 && position != writPosition && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                postSocre(writPosition, true)
                        .flatMap(baseModel -> writingTimeLenght())
                        .subscribe(new EmRxJava());
            }
            writPosition = position;
            // The write area is given in raw pen units, so the cell corners are multiplied back by
            // 4.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(position).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(position).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(position).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(position).getBottom_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot1);
        } else {//写内存说已经写过了
            if (afDot.page != areaPointModel.getData().getPage_id()) {
                playError("该格子内已经书写,请提交练习再书写");
            } else {
                showRubberDialog(position);
            }
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
        }
    }

    /**
     * Closes an open stroke in a cell: if its last dot is not an up dot, a type-2 copy is added to
     * the view, to the offline list marked as last, and to the original dot list. Negative or
     * unknown positions are ignored.
     */
    private void addUpDto(int writPosition) {
        if (writPosition < 0) return;
        if (signatureViewSparseArray.get(writPosition) == null) return;
        List<AFDot> afDotList = signatureViewSparseArray.get(writPosition).getAfDot();
        if (afDotList == null || afDotList.isEmpty()) {
            return;
        }
        AFDot afDot = afDotList.get(afDotList.size() - 1);
        AFDot afDot1 = new AFDot();
        if (afDot.type != 2) {
            afDot1.book_no = afDot.book_no;
            afDot1.X = afDot.X;
            afDot1.Y = afDot.Y;
            afDot1.page = afDot.page;
            afDot1.book_width = afDot.book_width;
            afDot1.book_height = afDot.book_height;
            afDot1.mOffset = afDot.mOffset;
            afDot1.reserved1 = afDot.reserved1;
            afDot1.type = 2;
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(writPosition).addDot(afDot1, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()),2);
            } else {
                signatureViewSparseArray.get(writPosition).addDot(afDot1, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()),1);
            }
            // This assumes the offline list for this cell already exists, which holds whenever the
            // signature view has dots, because addDto fills both together.
            DealOfflineDataBO lastDealOfflineDataBO = listSparseArray.get(writPosition).get(listSparseArray.get(writPosition).size() - 1);
            try {
                DealOfflineDataBO dealOfflineDataBO1 = (DealOfflineDataBO) lastDealOfflineDataBO.clone();
                dealOfflineDataBO1.setType(2);
                dealOfflineDataBO1.setIslast(1);
                listSparseArray.get(writPosition).add(dealOfflineDataBO1);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            List<AFDot> afDotList1 = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (afDotList1 == null || afDotList1.isEmpty()) {
                return;
            }
            AFDot afDot2 = afDotList1.get(afDotList1.size() - 1);
            AFDot afDot3 = new AFDot();
            afDot3.book_no = afDot2.book_no;
            afDot3.X = afDot2.X;
            afDot3.Y = afDot2.Y;
            afDot3.page = afDot2.page;
            afDot3.book_width = afDot2.book_width;
            afDot3.book_height = afDot2.book_height;
            afDot3.mOffset = afDot2.mOffset;
            afDot3.reserved1 = afDot2.reserved1;
            afDot3.type = 2;
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot3);
        }
    }

    /**
     * 抬笔时按格子所在行滚动列表
     */
    private void compY(AFDot afDot, int position) {
        // Scrolling runs only on up dots and only when the row changes. Each row holds 7 cells, so
        // for example cell 15 is in row 2 and scrolls to child 1.
        if (afDot.type != 2) return;
        int index = position / 7;
        if (position < 7) {
            index = 0;
        }
        if (lastPosition == index) return;
        lastPosition = index;
        // Rows 5 and above all scroll to child 6; rows 0 and 1 scroll to the top child.
        if (index >= 5) {
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(6).getY()));
        } else if (index <= 1) {
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(0).getY()));
        } else {
            int y = index-1;
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(y).getY()));
        }
    }

    private boolean isCanPlay = true;

    private void playError(String s) {
        // Errors are muted for 700 ms after drawItemTime, and after one plays, further ones are
        // dropped for 300 ms so a run of bad dots speaks only once.
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        if (isCanPlay) {
            isCanPlay = false;
            ToastUtils.toastMessage(s);
            KDXFUtils.getKdxfUtils().text2Video(s);

            databing.ivStar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }

    }

}
