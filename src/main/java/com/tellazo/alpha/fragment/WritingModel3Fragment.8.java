package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    private boolean isOffline; //离线，不加点
    private boolean rubberEnable; //擦除 是否可以书写

    private long drawItemTime;

    private boolean isPostSucess = false;
    CentralMessageDialog exitCentralMessageDialog;
    CentralMessageDialog runbberDialog;//擦除
    public CentralMessageDialog markCommentDialog;
    CentralMessageDialog lvPostCheckDialog;
    boolean isLoadBackPlay;
    private boolean iswrite;

    LetterInfoModel mLetterInfoModels;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();


    // 背描的item中书写的
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    //判断位置，保证是在哪一个字语音中书写
    private int writPosition = -1;
    private int errorPageIdNumber = 0;
    private int errorPositioErrorNumber = 0;
    private int errorBeyondNumber = 0;


    // 用于记录每个对应item出书写的点，离线数据可以根据位置，组合规则的点
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    // 上次傲笔点
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;

    private boolean isCanPlay = true;

    // 临摹
    AreaPointModel areaPointModel;
    private List<Integer> pageRangeModel;

    /**
     * 笔尖数据处理
     *
     * @param dot 每个点坐标
     */
    @Override
    public void addDto(AFDot dot) {
        // 处理新笔的点：压力过小的点沿用上一个点的坐标
        if (MMKVManager.getIsNewPen()) {
            if (mIsFirstDot) {
                mLastDot.X = dot.X;
                mLastDot.Y = dot.Y;
                // A first dot with pressure at or below 75 is raised to 75 so a stroke never opens
                // with a faint point.
                if ((dot.getFieldRv1()) <= 75) dot.setFieldRv1(75);
                mIsFirstDot = false;
            } else {
                if (dot.getFieldRv1() <= 45) {
                    // Once a low-pressure dot has been seen, later low-pressure dots are snapped
                    // to the last kept position and dropped before any drawing or scoring.
                    if (mHasLastDot) {
                        if (dot.type != 2) {
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                        } else {
                            Log.d("DotFilter", dot.Y + " -> " + mLastDot.Y);
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        mLastDot.X = dot.X;
                        mLastDot.Y = dot.Y;
                        if (dot.type == 2) {
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            // The first low-pressure dot in a stroke is turned into a type 2 dot,
                            // so it ends the stroke at that point.
                            dot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }

                }
            }
        }

        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        // Dots arriving while offline records are being viewed are only answered with a toast.
        // They are never drawn.
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }
        if (runbberDialog != null && runbberDialog.isShowing())
            runbberDialog.dismiss();
        if (rubberEnable) {
            rubber(false);
            ((WritingActivity) getBaseActivity()).changeRunbberText();
        }
        // After a successful post, dots go to the activity to load new data instead of into this
        // page.
        if (isPostSucess) {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
                return;
            }
        }
        if (lvPostCheckDialog != null && lvPostCheckDialog.isShowing())
            lvPostCheckDialog.dismiss();
        if (markCommentDialog != null && markCommentDialog.isShowing())
            markCommentDialog.dismiss();
        if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing())
            exitCentralMessageDialog.dismiss();


        // While writing is off, dots are passed to the activity the same way and not drawn here.
        if (!iswrite) {
            if (mActivity == null)
                mActivity = getBaseActivity();
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
            }
            return;
        }

        if (isLoadBackPlay) {//书写时清除回放状态
            isLoadBackPlay = false;
        }

        // 计分
        if (dot.type == 2) {
            startScoreTiming();
        } else {
            stopScoreTiming();
        }

        // The page check runs only on type 2 dots. A page outside pageRangeModel, or a null range,
        // shows the page dialog and drops the dot.
        if (dot.type == 2) {
            if (pageRangeModel == null || !pageRangeModel.contains(dot.page)) {
                showPageErrorDialog();
                errorPageIdNumber = 0;
                return;
            } else {
                // errorPageIdNumber counts dots that checkDrawPosition reported as -3. Only after
                // more than 10 such dots is the spoken warning given.
                if (errorPageIdNumber > 10) {
                    if (dot.page == Integer.valueOf(areaPointModel.getData().getPage_id())) {
                        playError("写错位置了，请在【" + mLetterInfoModels.getName() + "】字区域内书写。");

                    } else {
                        playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                    }
                    errorPageIdNumber = 0;
                }
                closePageErrorDialog();
            }
        }

        // x and y keep the raw pen coordinates, because dot.X and dot.Y are overwritten further
        // down with cell-relative values.
        Double x = (double) dot.X;
        Double y = (double) dot.Y;

        // The unmodified dot is copied here, before any conversion, so the recorded original list
        // holds raw coordinates.
        AFDot mOrgDot = new AFDot();
        mOrgDot.X = dot.X;
        mOrgDot.Y = dot.Y;
        mOrgDot.type = dot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(mOrgDot);

        if (mAreaDataItemModels != null && areaPointModel != null && !mAreaDataItemModels.isEmpty()) {
            // 判断落点所在的区域
            int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, mAreaDataItemModels, dot);
            Log.d("position:", "position" + position);
            // Result codes from checkDrawPosition: -3 means off the expected area or page, -1
            // means inside the grid but outside a cell, -2 means elsewhere on the paper, and a
            // value of 0 or more is a cell index.
            if (position == -3) {
                errorPageIdNumber++;
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }

                return;

            } else {
                errorPageIdNumber = 0;

            }
            if (position == -1) {//在田字格书写，但是没在区域内
                // Up to 10 stray dots are tolerated quietly. The next one warns, closes the
                // stroke, scores the cell last written in and resets the count.
                if (errorPositioErrorNumber < 10) {
                    errorPositioErrorNumber++;
                } else {
                    if (dot.type == 2) {
                        addUpDto();
                    }
                    playError("写出格了，字要写在格子里");
                    // writPosition stays -1 until some cell has been written, and it is
                    // bounds-checked because the area list can change.
                    if (writPosition != -1 && writPosition < mAreaDataItemModels.size()) {
                        if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                            postSocre(writPosition, true)
                                    .flatMap(model -> writingTimeLenght())
                                    .subscribe(new EmRxJava());
                        }
                    }
                    if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                        ActivityManager.getActivityManager().getMcurrentActivity().finish();
                    }
                    errorPositioErrorNumber = 0;

                }

                return;
            } else if (position == -2) {//在纸面任意书写

                int buttonPosition = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, dot);

                if (buttonPosition >= 0) {//点击到播放按钮

                    // 1 -- 字音，2 -- 单音
                    if (buttonItemModelList.get(buttonPosition).getChild_question_id() == 1) {

                        ((FragmentWritingModel3Binding) databing).lvVideoExpLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel3Binding) databing).ivZi.performClick();
                                    ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(() -> isCanPlay = true, 300);
                                }


                            }
                        });

                    } else if (buttonItemModelList.get(buttonPosition).getChild_question_id() == 2) {
                        // While the video screen is already in front, a single-sound button hit is
                        // ignored.
                        if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                            return;
                        }
                        ((FragmentWritingModel3Binding) databing).ivZi.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel3Binding) databing).lvVideoExpLeft.performClick();
                                    ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(() -> isCanPlay = true, 300);
                                }
                            }
                        });
                    }
                    return;
                } else if (buttonPosition == -3) {//按钮外的地方书写
                    if (pageRangeModel == null || !pageRangeModel.contains(dot.page)) {
                        showPageErrorDialog();
                    } else {

                        if (dot.page == Integer.valueOf(areaPointModel.getData().getPage_id())) {
                            playError("写错位置了，请在【" + mLetterInfoModels.getName() + "】字区域内书写。");


                        } else {
                            playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                        }
                        closePageErrorDialog();
                    }

                } else {
                    // Stray dots outside any button are counted from 0, so the warning plays on
                    // the sixth one and the stroke is closed.
                    if (errorBeyondNumber == 5) {
                        playError("写出格了，字要写在格子里");
                        errorBeyondNumber = 0;
                        addUpDto();
                    } else {
                        errorBeyondNumber++;
                    }
                }
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                if (dot.type == 2) {
                    addUpDto();
                }
                XLog.d("addDto:", "写错字了，position 为 -2");
                return;
            }


            errorBeyondNumber = 0;

            // A cell that already has a score is not drawn on again. The stroke is closed and the
            // eraser dialog is offered instead.
            if (!TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore())) {//已经书写过了
                if (dot.type == 2) {
                    addUpDto();
                }
                showRubberDialog(position);

                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                XLog.d("addDto:", "请不要在已经写过的田字格进行书写哦");
                return;

            }


            // Pen coordinates are four times the area units, as the multiplication by 4 for the
            // write area below confirms. For example, a pen X of 400 becomes 100, and with top_x
            // at 90 the cell-relative X is 10.
            x = x / 4;
            y = y / 4;

            // Writing in a valid cell closes any video that is playing.
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }

            // 换算为相对于格子左上角的坐标
            dot.X = new BigDecimal(x - mAreaDataItemModels.get(position).getTop_x()).floatValue();
            dot.Y = new BigDecimal(y - mAreaDataItemModels.get(position).getTop_y()).floatValue();
            //定位到ScrollView的位置
            int p = position / 7;
            if (p <= 3) {
                ((FragmentWritingModel3Binding) databing).svView.smoothScrollTo(0, 0);
            } else {
                double scroll_x1 = ((FragmentWritingModel3Binding) databing).lvContent.getChildAt(p).getX();
                double scroll_y1 = ((FragmentWritingModel3Binding) databing).lvContent.getChildAt(p).getY();
                ((FragmentWritingModel3Binding) databing).svView.smoothScrollTo((int) scroll_x1, (int) scroll_y1);
            }
            // The last addDot argument selects the pen type: 2 for the new pen, 1 otherwise.
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(position).addDot(dot,
                        (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                        (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),
                        2);
            } else {
                signatureViewSparseArray.get(position).addDot(dot,
                        (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                        (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),
                        1);
            }
            // The offline record keeps the scaled absolute x and y, not the cell-relative values
            // written into dot.
            DealOfflineDataBO bo = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
            bo.setX(x);
            bo.setY(y);

            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(bo);
            } else {
                List<DealOfflineDataBO> list = new ArrayList<>();
                list.add(bo);
                listSparseArray.put(position, list);
            }

            // Moving to another cell posts the previous cell's score first, unless its
            // score_status is already 1, so each cell is scored once it is left.
            if (writPosition != -1 && position != writPosition) {
                if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postSocre(writPosition, true)
                            .flatMap(model -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
            }
            // The position is updated only after the previous cell has been posted.
            writPosition = position;

            // 上传计分时传递田字格的起始位置
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(position).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(position).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(position).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(position).getBottom_y().intValue() * 4);

            // Only dots that land in a writable cell are also added to this second original-dot
            // list.
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(mOrgDot);
        } else {
            XLog.d("addDto:", "mAreaDataItemModels---is Null,areaPointModel is Null");
        }


    }
    private void playError(String text) {
        // Warnings are suppressed within 700 ms of drawItemTime. The 300 ms isCanPlay lock is
        // shared with the play buttons, so a warning and a button playback never start together.
        if (System.currentTimeMillis() - drawItemTime < 700) return;
        if (isCanPlay) {
            isCanPlay = false;
            ToastUtils.toastMessage(text);
            KDXFUtils.getKdxfUtils().text2Video(text);
            ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }
    }

}
