package com.tellazo.alpha.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    private AreaPointModel areaPointModel;
    private boolean isOffline;
    private AreaPointModel.AreaPointDataModel workItemModel;
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray2 = new SparseArray<>();
    public SparseArray<ImageView> imageViewWarning = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<>();
    public SparseArray<SignatureForIntroduction> signatureViewSparseArray1 = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();

    public SparseArray<TextView> rubberTip = new SparseArray<>();
    private LetterInfoModel mLetterInfoModels;
    
    private boolean isErrorPlay = false;

    private void drawItem(AreaPointModel.AreaDataItemModel itemModel, int position, boolean isLsh) {
        double subW = itemModel.bottom_x - itemModel.top_x;
        double subH = itemModel.bottom_y - itemModel.top_y;

        int workItemW = workItemModel.bottom_x - workItemModel.top_x;
        int workItemH = workItemModel.bottom_y - workItemModel.top_y;

        int fatherW = databing.ivContent.getWidth();
        int fatherH = databing.ivContent.getHeight();

        // The sizes are scaled from pen coordinates to pixels: fatherW * subW / workItemW, cut to
        // two decimals and then truncated to int. For example, 600 px * 50 / 1000 = 30.00, which
        // gives 30. ivContent has to be laid out already, or getWidth and getHeight return 0 and
        // every box collapses to size 0. A workItem width or height of 0 makes BigDecimal.divide
        // throw ArithmeticException.
        int signatureW = new BigDecimal(fatherW * (subW)).divide(new BigDecimal((workItemW)), 2, BigDecimal.ROUND_DOWN).intValue();
        int signatureH = new BigDecimal(fatherH * (subH)).divide(new BigDecimal((workItemH)), 2, BigDecimal.ROUND_DOWN).intValue();

        // When checkMatts() holds, the left edge is pushed 3 pen units right before scaling.
        int dpValue = 0;
        if (checkMatts()) {
            dpValue = 3;
        }

        // The offset of the item inside the work area is scaled the same way as the size. For
        // example, top_x 150 in an area starting at 100, 1000 wide, in a 600 px view gives 600 *
        // 50 / 1000 = 30 px.
        int rj = new BigDecimal(fatherW * (itemModel.top_x + dpValue - workItemModel.top_x)).divide(new BigDecimal((workItemW)), 2, BigDecimal.ROUND_DOWN).intValue();
        int rj1 = new BigDecimal(fatherH * (itemModel.top_y - workItemModel.top_y)).divide(new BigDecimal((workItemH)), 2, BigDecimal.ROUND_DOWN).intValue();


        // The rubber tip sits 40dp above the item and 2dp left of it, so it lines up with the
        // box's top-left corner. It is added to the container but shown by other code through
        // rubberTip.
        TextView rubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
        FrameLayout.LayoutParams layoutParams0 = new FrameLayout.LayoutParams(DPUtils.dip2px(getContext(), 130f), DPUtils.dip2px(getContext(), 40f));
        layoutParams0.leftMargin = rj - DPUtils.dip2px(getContext(), 2f);
        layoutParams0.topMargin = rj1 - DPUtils.dip2px(getContext(), 40f) - DPUtils.dip2px(getContext(), 2f);
        rubber.setLayoutParams(layoutParams0);
        rubberTip.put(position, rubber);


        // The item is added before the rubber tip, so the tip is drawn on top of the item.
        View viewItemF = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_stre_w2, null, false);
        databing.flContentView.addView(viewItemF);
        databing.flContentView.addView(rubber);
        SignatureForIntroduction signatureView = viewItemF.findViewById(R.id.signature_view);

        FrameLayout.LayoutParams signatureViewParams = (FrameLayout.LayoutParams) signatureView.getLayoutParams();
        FrameLayout.LayoutParams viewItemFParams = new FrameLayout.LayoutParams(signatureW, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewItemFParams.leftMargin = rj;
        // The top margin is reduced by checkHeightView's height. That view must be measured too,
        // or no shift is applied.
        viewItemFParams.topMargin = rj1 - databing.checkHeightView.getHeight();
        viewItemFParams.width = signatureW;
        viewItemF.setLayoutParams(viewItemFParams);

        signatureViewParams.width = signatureW;
        signatureViewParams.height = signatureH;
        signatureView.setLayoutParams(signatureViewParams);

        // For lsh items, isLsh decides whether the pad is a read-only display, kept in
        // signatureViewSparseArrayShow, or the focused, writable pad, kept in
        // signatureViewSparseArray. Every other yq_id always registers the pad as writable.
        if (areaPointModel.getData().getYq_id().equals("lsh")) {
            if (isLsh) {
                signatureView.setFocusable(false);
                signatureViewSparseArrayShow.put(position, signatureView);
            } else {
                signatureView.setFocusable(true);
                signatureView.requestFocus();
                signatureViewSparseArray.put(position, signatureView);
            }

        } else {
            signatureViewSparseArray.put(position, signatureView);
        }

        // The position is stored as a tag because the listeners below read the index back from the
        // clicked view.
        viewItemF.setTag(position);
        final LinearLayout imageView = viewItemF.findViewById(R.id.lv_clear_item);
        //删除按钮
        imageView.setTag(position);
        scoreImageArray.put(position, imageView);
        // The clear button opens the rubber dialog for the index taken from its tag.
        imageView.setOnClickListener(v -> {
            int clearIndex = (int) v.getTag();
            rubberDialog(clearIndex);

        });

        final ProgressBar pb_progress = viewItemF.findViewById(R.id.pb_progress);
        progressArray.put(position, pb_progress);

        TextView textView = viewItemF.findViewById(R.id.tv_tag_des);
        textView.setVisibility(View.GONE);
        scoreTextArray.put(position, textView);

        //评测错误背景
        RelativeLayout relativeLayout = viewItemF.findViewById(R.id.rl_error_bg);
        FrameLayout.LayoutParams relativeLayoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The error overlays are 5 px larger than the pad so they frame it.
        relativeLayoutParams.width = signatureW + 5;
        relativeLayoutParams.height = signatureH + 5;
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayoutSparseArray.put(position, relativeLayout);

        //评测错误关闭
        RelativeLayout finalRelativeLayout = relativeLayout;
        ImageView imageViews = viewItemF.findViewById(R.id.im_error_close);
        imageViewSparseArray.put(position, imageViews);


        ImageView itemViewBg = viewItemF.findViewById(R.id.im_error_bg);
        FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) itemViewBg.getLayoutParams();
        rlParams.width = signatureW + 5;
        rlParams.height = signatureH + 5;
        itemViewBg.setLayoutParams(rlParams);
        imageViewSparseArray1.put(position, itemViewBg);

        //播放
        ImageView item2 = viewItemF.findViewById(R.id.im_error_close_play);
        imageViewSparseArray2.put(position, item2);

        ImageView warnings = viewItemF.findViewById(R.id.im_error_warning);
        FrameLayout.LayoutParams warningParams = (FrameLayout.LayoutParams) warnings.getLayoutParams();
        warningParams.width = signatureW + 5;
        warningParams.height = signatureH + 5;
        warnings.setLayoutParams(warningParams);
        imageViewWarning.put(position, warnings);

        RelativeLayout ss = viewItemF.findViewById(R.id.rl_error_bg_bishun);
        FrameLayout.LayoutParams ssParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        ssParams.width = signatureW + 5;
        ssParams.height = signatureH + 5;
        ss.setLayoutParams(ssParams);
        relativeLayoutSparseArray1.put(position, ss);


        SignatureForIntroduction signatureView1 = viewItemF.findViewById(R.id.error_show);

        signatureViewSparseArray1.put(position, signatureView1);


        ImageView noscore = viewItemF.findViewById(R.id.iv_not_record);
        notRecordIv.put(position, noscore);


        ImageView teacherImageView = viewItemF.findViewById(R.id.iv_teacher_record);
        ivTeacherRecordArray.put(position, teacherImageView);

        TextView textViewTeacher = viewItemF.findViewById(R.id.tv_teacher_tag_des);
        tvTeacherDesArray.put(position, textViewTeacher);


        // Closing the error view stops any speech playback first. If the error background was
        // still showing, the replay button is revealed, but only when the video has not already
        // been opened from the background.
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViews.setVisibility(View.GONE);
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    finalRelativeLayout.setVisibility(View.GONE);
                    if (!isErrorPlay) {
                        item2.setVisibility(View.VISIBLE);
                    }
                }
                ss.setVisibility(View.GONE);
            }
        });

        // The replay button only reacts while it is visible. It stops speech and opens the
        // stroke-order video.
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item2.getVisibility() == View.VISIBLE) {
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    // WRIT_FROM is set before launching, so the video screen knows it was opened
                    // from writing.
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                    bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                }
            }
        });

        // Tapping the error background opens the same video once. isErrorPlay is set so that a
        // later close does not show the replay button again. The background is then hidden and the
        // replay button is shown.
        finalRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    isErrorPlay = true;
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                    bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                    finalRelativeLayout.setVisibility(View.GONE);
                    item2.setVisibility(View.VISIBLE);

                }
            }
        });

        // A tap on an item is resolved in this order. An open error view swallows the tap. A
        // running progress bar means scoring is under way: teacher mode ignores the tap and other
        // modes show a wait message. Otherwise the item needs ink before anything happens.
        // Questions 7 and 8 are never scored here. Offline mode replays the stored data. An
        // unscored item is sent for scoring and then the writing time is recorded. Anything
        // already scored is played back, except in teacher mode.
        viewItemF.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                int itemPosition = (int) v.getTag();
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                // The progress bar is visible while a score request for this item is running.
                if (progressArray.get(itemPosition).getVisibility() == View.VISIBLE) {
                    if (((WritingActivity) getBaseActivity()).formTeacher){
                        return;
                    }
                    ToastUtils.toastMessage("正在评测中，请稍后");
                    return;
                }

                // For lsh, ink is taken from the offline point list when one exists for this
                // index. Otherwise it comes from the pad's own dots.
                if (areaPointModel.getData().getYq_id().equals("lsh")) {
                    if (listSparseArray.get(itemPosition) != null) {
                        if (!listSparseArray.get(itemPosition).isEmpty()) {
                            // Questions 7 and 8 announce by toast and speech that scoring is not
                            // supported. The not-scored icon is then shown unless yq_id names the
                            // line-joining or curve exercises.
                            if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                    || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                                if (checkBh(itemPosition)) {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                } else {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                }
                                if (!areaPointModel.getData().yq_id.contains("连点成线")
                                        && !areaPointModel.getData().yq_id.contains("曲线练习")
                                ) {
                                     notScoreMattsIcon(position, false);
                                }

                                return;
                            }

                            // In offline mode the points are replayed locally instead of being
                            // sent for scoring.
                            if (isOffline) {
                                playBackOffline(itemPosition);
                                return;
                            }

                            // An item counts as unscored only when score_status is 0 and err_msg
                            // is empty or reads "未评分". Any other state is played back.
                            if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                    (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                            || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                            ) {

                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());
                            } else {
                                // In teacher mode, an already-scored item shows a not-yet-marked
                                // message instead of playing back.
                                if (((WritingActivity) getBaseActivity()).formTeacher) {
                                    ToastUtils.toastMessage("老师尚未批改");
                                    return;
                                }

                                playback(position,true);
                            }

                        }
                    } else {
                        if (!signatureViewSparseArray.get(itemPosition).getAfDot().isEmpty()) {
                            if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                    || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                                if (checkBh(itemPosition)) {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                } else {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                }

                                if (!areaPointModel.getData().yq_id.contains("连点成线")
                                        && !areaPointModel.getData().yq_id.contains("曲线练习")
                                ) {
                                     notScoreMattsIcon(position, false);
                                }
                                return;
                            }

                            if (isOffline) {
                                playBackOffline(itemPosition);
                                return;
                            }

                            if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                    (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                            || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                            ) {
                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());

                            } else {
                                if (((WritingActivity) getBaseActivity()).formTeacher) {
                                    ToastUtils.toastMessage("老师尚未批改");
                                    return;
                                }
                                playback(position,true);
                            }

                        }
                    }
                } else {
                    // For other yq_id values, questions 7 and 8 still go to scoring after the
                    // notice, unless yq_id names the line-joining or curve exercises. The lsh
                    // branches show the not-scored icon instead.
                    if (!signatureViewSparseArray.get(itemPosition).getAfDot().isEmpty()) {
                        if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                            if (checkBh(itemPosition)) {
                                ToastUtils.toastMessage("暂不支持评测打分");
                                KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                            } else {
                                ToastUtils.toastMessage("暂不支持评测打分");
                                KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                            }

                            if (!areaPointModel.getData().yq_id.contains("连点成线")
                                    && !areaPointModel.getData().yq_id.contains("曲线练习")
                            ) {
                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());
                            }

                            return;
                        }
                        if (isOffline) {
                            playBackOffline(itemPosition);
                            return;
                        }

                        if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                        || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                        ) {
                            postSocre(itemPosition)
                                    .flatMap(scoreModel -> writingTimeLenght())
                                    .subscribe(new EmRxJava<>());
                        } else {

                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                ToastUtils.toastMessage("老师尚未批改");
                                return;
                            }
                            playback(position,true);
                        }
                    }


                }

            }
        });
    }
}
