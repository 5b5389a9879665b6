package com.tellazo.alpha.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    AreaPointModel areaPointModel;
    LetterInfoModel mLetterInfoModels;
    CentralMessageDialog lvPostCheckDialog;
    int offlineCategory;
    String offlineLetter_id;
    String offlinePageType;
    String offlineWork;
    String offlinePageId;
    String offLinePracticeIndex;
    private boolean isLoadAnimition;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private long drawItemTime;
    private boolean isErrorTip = false;
    private boolean isOffline;//是否是离线刷新
    String gifUrl;
    private List<Integer> pageRangeModel;
    private WritingInterface writingInterface;
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();

    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<ImageView> errorClosePlayImagerArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    private int log_id;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();//重播的数据

    /**
     * Builds a 3 by 7 grid of 21 writing cells; each cell's position (i * 7 + j, 0 to 20) is the
     * key in every SparseArray and the index into mAreaDataItemModels.
     */
    private void drawItem() {
        for (int i = 0; i < 3; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            databing.lvContent.addView(linearLayout);
            for (int j = 0; j < 7; j++) {
                int position = i * 7 + j;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_stre, null, false);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_104dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 9);
                layoutParams.bottomMargin = DPUtils.dip2px(getContext(), 5);
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
                // The position tag is read back in the click handler, so the cell and its clear
                // button must both carry it.
                view.setTag(position);
                LinearLayout rbClear = view.findViewById(R.id.lv_clear_item);
                rbClear.setTag(position);
                rbClear.setOnClickListener(view1 -> rubberDialog((Integer) view1.getTag()));
                scoreImageArray.put(position, rbClear);
                ProgressBar pbProgress = view.findViewById(R.id.pb_progress);

                progressArray.put(position, pbProgress);
                SignatureView signatureView = view.findViewById(R.id.signature_view);
                TextView tvTagDes = view.findViewById(R.id.tv_tag_des);
                tvTagDes.setVisibility(View.GONE);
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, tvTagDes);

                ImageView ivNotRecord = view.findViewById(R.id.iv_not_record);
                notRecordIv.put(position, ivNotRecord);

                ImageView imClose = view.findViewById(R.id.im_error_close);
                errorCloseImagerArray.put(position, imClose);
                RelativeLayout rlErrorBg = view.findViewById(R.id.rl_error_bg);
                errorCloseRelativeArray.put(position, rlErrorBg);

                ImageView ivTian2 = view.findViewById(R.id.im_error_bg);
                ivTian.put(position, ivTian2);

                ImageView imErrorClosePlay = view.findViewById(R.id.im_error_close_play);
                errorClosePlayImagerArray.put(position, imErrorClosePlay);

                ImageView ivTeacherRecord = view.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);

                TextView tvTeacherTagDes = view.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tvTeacherTagDes);


                imErrorClosePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imErrorClosePlay.getVisibility() == View.VISIBLE) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            VideoPlayActivity.WRIT_FROM = true;
                            Bundle bundle = new Bundle();
                            Log.d("url", "url = " + areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                            toActivity(VideoPlayActivity.class, bundle, -1);
                        }

                    }
                });
                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imClose.setVisibility(View.GONE);
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                        if (rlErrorBg.getVisibility() == View.VISIBLE) {
                            rlErrorBg.setVisibility(View.GONE);
                            // The replay button comes back only if the error tip was never opened;
                            // isErrorTip stays true for the rest of this fragment's life.
                            if (!isErrorTip) {
                                imErrorClosePlay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                rlErrorBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rlErrorBg.getVisibility() == View.VISIBLE) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            isErrorTip = true;
                            VideoPlayActivity.WRIT_FROM = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                            toActivity(VideoPlayActivity.class, bundle, -1);
                            rlErrorBg.setVisibility(View.GONE);
                            imErrorClosePlay.setVisibility(View.VISIBLE);
                        }
                    }
                });
                view.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        int pos = (int) view.getTag();
                        // A visible progress bar means the cell is still being scored; from the
                        // teacher view the tap is ignored without a toast.
                        if (progressArray.get(pos).getVisibility() == View.VISIBLE) {
                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                return;
                            }
                            ToastUtils.toastMessage("正在评测中，请稍后");
                            return;
                        }
                        if (isOffline) {
                            playBackOffline(pos);
                        } else {
                            // Empty cells do nothing on tap.
                            if (!signatureViewSparseArray.get(pos).getAfDot().isEmpty()) {
                                //如果没得分就重新评测
                                if (mAreaDataItemModels.get(pos).getScore_status() == 0 && (TextUtils.isEmpty(mAreaDataItemModels.get(pos).getErr_msg()) || TextUtils.equals("未评分", mAreaDataItemModels.get(pos).getErr_msg()))) {
                                    // The writing duration request runs only after the score
                                    // request emits.
                                    postSocre(pos, true).flatMap(model -> writingTimeLenght()).subscribe(new EmRxJava());
                                } else {
                                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                                        ToastUtils.toastMessage("老师尚未批改");
                                        return;
                                    }
                                    playback(pos);
                                }
                            }
                        }
                    }
                });
            }
        }

        // Dots are replayed 300 ms after the grid is built, so the cells have been added before
        // SignatureView.addDots is called with the area width and height; mAreaDataItemModels must
        // hold at least 21 items by then.
        databing.lvContent.postDelayed(() -> {
            for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                // Cells that already have replay data in listSparseArray are skipped, so only
                // cells without it are drawn from the stored word_point_data.
                if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                    List<AFDot> textListTemp = DrawBusinessUtils.WordPointDataItem2AFDotList(
                            mAreaDataItemModels.get(i).getTop_x(),
                            mAreaDataItemModels.get(i).getTop_y(),
                            DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    // The last dot of each stroke set is forced to type 2 so the replayed path
                    // ends with a closing dot, even if the stored data ended mid-stroke.
                    if (!textListTemp.isEmpty() && textListTemp.get(textListTemp.size() - 1).type != 2) {
                        textListTemp.get(textListTemp.size() - 1).type = 2;
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    // The parsed list is only null-checked and its isEmpty result is dropped; the
                    // dots actually drawn come from textListTemp above.
                    List<?> listDots = gson.fromJson(json, new WritingModel3FragmentClosure13(this).getType());
                    if (listDots != null) {
                        listDots.isEmpty();
                    }
                    // Width and height are bottom minus top of the writing area, cut to int; for
                    // example top_x 10.5 and bottom_x 115.2 give a width of 104.
                    signatureViewSparseArray.get(i).addDots(textListTemp,
                            (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()),
                            (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()),
                            mAreaDataItemModels.get(i).getPen_version());
                    checkScore(i);
                }
            }
            // drawItemTime marks when the stored strokes finished drawing, and writingInterface is
            // notified only after every cell is filled.
            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) {
                writingInterface.onEevent();
            }
        }, 300);
    }

    private void loadFormBook(String workId, String pageId, String pageType, String practiceIndex, String category) {
        showLoadingDialog();
        // The three doOnNext steps run in order for each emission: areaPointModel must be set
        // before loadRange reads its page id.
        writingController.areaPointDataBook(workId, pageId, pageType, practiceIndex, category)
                .doOnNext(model -> {
                    areaPointModel = model.getData();
                }).doOnNext(model -> {
            //获取手写边界
            loadRange();
        }).doOnNext(model -> {
            checkPointData(model.getData());
        }).compose(closeLoadingDialog()).doOnError(throwable -> {
            ToastUtils.toastMessage("当前网络状况不佳，请检查网络");
        }).subscribe(new EmRxJava());
    }

    private void loadRange() {
        // An explicit page_id extra from the intent wins over the page id in the loaded area data;
        // getExtras must not be null here.
        if (getBaseActivity().getIntent().getExtras().getString("page_id") == null) {
            writingController.pageRange(mLetterInfoModels.getCategory(), areaPointModel.getData().getPage_id() + "").doOnNext(pageRangeModel -> this.pageRangeModel = pageRangeModel).subscribe(new EmRxJava());
        } else {
            writingController.pageRange(mLetterInfoModels.getCategory(), getBaseActivity().getIntent().getExtras().getString("page_id") + "").doOnNext(pageRangeModel -> this.pageRangeModel = pageRangeModel).subscribe(new EmRxJava());
        }
    }

    private void loadOffline() {
        showLoadingDialog();
        if (mLetterInfoModels != null)
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        // mLetterInfoModels is null-checked for searchText but used without a check inside
        // doOnNext, so it must be set before offline loading.
        writingController.areaPointData(log_id, offlineWork, offlineCategory).doOnNext(model -> {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
            databing.tvBh.setText(mLetterInfoModels.getNum() + "");
            databing.tvBs.setText(mLetterInfoModels.getRadicals());
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
            if (!TextUtils.isEmpty(mLetterInfoModels.getStructure())) {
                databing.tvStructure.setText(mLetterInfoModels.getStructure());
            }
        }).flatMap(model -> writingController.offLineDetail(
                offlineWork,
                offlinePageId,
                offlinePageType,
                offLinePracticeIndex, offlineCategory, offlineLetter_id)).doOnNext(model -> {
            // areaPointModel is replaced by the offline detail, and checkPointData runs only after
            // the loading dialog is closed.
            areaPointModel = model.getData();
        }).compose(closeLoadingDialog()).doOnNext(model -> checkPointData(model.getData())).subscribe(new EmRxJava());
    }

    private void loadPostCheckVocie(int state) {
        // State 0 shows a dialog; any other state scrolls to the first empty cell and flashes
        // every empty cell.
        if (state == 0) {
            KDXFUtils.getKdxfUtils().text2Video("全部完成才可以提交哦");
            DialogBuilder builder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_message_writting_submit_with_close_btn)
                    .confirmText("好的")
                    .message("全部完成才可以提交哦")
                    .build();
            lvPostCheckDialog = new CentralMessageDialog(getContext(), builder);
            lvPostCheckDialog.show();
            lvPostCheckDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener((view) -> {
                lvPostCheckDialog.dismiss();
            });
            lvPostCheckDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Speech is stopped whenever the dialog closes, whether by the close icon or
                    // otherwise.
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
            });
        } else {
            final int i = getNotWritPosition();
            // Seven cells per row, so position 15 gives row 2. Rows 0 to 3 scroll to the top; the
            // grid only has rows 0 to 2, so getChildAt(row) in the else branch is reached only
            // with a larger layout.
            final int row = i / 7;
            if (row <= 3) {
                databing.svView.smoothScrollTo(0, 0);
            } else {
                //自动跳转到没填的开始
                databing.svView.smoothScrollTo((int) databing.lvContent.getChildAt(row).getX(), (int) databing.lvContent.getChildAt(row).getY());
            }
            startAllRedAnimition();
            ToastUtils.toastMessageTop("所有格子都需要完成书写，才可以提交哦");
            KDXFUtils.getKdxfUtils().text2Video("所有格子都需要完成书写，才可以提交哦");
        }
    }

    private void startAllRedAnimition() {
        // isLoadAnimition blocks overlapping flashes until the 5 second timer clears it; if no
        // cell is empty it is never reset.
        if (isLoadAnimition) {
            return;
        }
        isLoadAnimition = true;
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView afPaint = signatureViewSparseArray.get(i);
            if (afPaint == null || afPaint.getAfDot() == null || afPaint.getAfDot().isEmpty()) {
                flicker(ivTian.get(i));
                int finalI = i;
                //停止后的效果
                ivTian.get(i).postDelayed(() -> {
                    clearAnimation(ivTian.get(finalI));
                    ivTian.get(finalI).setVisibility(View.GONE);
                    isLoadAnimition = false;
                }, 5 * 1000);
            }
        }
    }

    private void clearAllAnimition() {
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (ivTian.get(i) != null) {
                clearAnimation(ivTian.get(i));
                //停止后的效果
                ivTian.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean getWriteStatus() {
        int writtingStatus = getWrittingStatus();
        // Returns true when at least one cell has dots, whether all of them (1) or only some (2).
        if (writtingStatus == 1 || writtingStatus == 2) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when no cell has dots, 1 when every cell has dots, and 2 otherwise.
     */
    private int getWrittingStatus() {
        int i = 0;
        for (int j = 0; j < signatureViewSparseArray.size(); j++) {
            SignatureView afPaint = signatureViewSparseArray.get(j);
            if (afPaint != null && afPaint.getAfDot() != null && !afPaint.getAfDot().isEmpty()) {
                i++;
            }
        }
        if (i == 0) {
            return 0;
        } else if (i == signatureViewSparseArray.size()) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取未填的角标
     */
    private int getNotWritPosition() {
        for (int j = 0; j < signatureViewSparseArray.size(); j++) {
            SignatureView afPaint = signatureViewSparseArray.get(j);
            if (afPaint == null || afPaint.getAfDot() == null || afPaint.getAfDot().isEmpty()) {
                return j;
            }
        }
        // Returns 0 both when cell 0 is empty and when no cell is empty, so callers cannot tell
        // these cases apart.
        return 0;
    }


    /**
     * Collects cells that have dots but are not yet scored, using the same rule as the tap
     * handler.
     */
    private ArrayList<Integer> getAllUnEvaluateWords(boolean isFilter) {
        ArrayList<Integer> evaluateIndexs = new ArrayList<>();
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty() && mAreaDataItemModels.get(i).getScore_status() == 0
                    && (TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) || TextUtils.equals("未评分", mAreaDataItemModels.get(i).getErr_msg()))) {
                // The last cell is included only when isFilter is true; all other unscored cells
                // are always included.
                if (signatureViewSparseArray.size() - 1 == i) {
                    if (isFilter) {
                        evaluateIndexs.add(i);
                    }
                } else {
                    evaluateIndexs.add(i);
                }
            }
        }
        return evaluateIndexs;
    }
}
