/*
 * Shows one student's submitted practice log for a single character, together with the teacher's
 * corrections. initData fetches the log by the "log_id" extra and stores the model.
 * checkPointDataForDraw then picks one of two layouts: a grid of 7-cell rows drawn by drawItem(),
 * or cells placed over a background image by checkViewDrawHeight, checkForNotScore and
 * drawItem(area, position). After that, initContent fills in the character header. Every renderer
 * stores its per-cell views in SparseArrays keyed by cell index. checkScore, clearItem and the
 * click handlers read those same indexes from mAreaDataItemModels, so the views and that list must
 * stay aligned. Tapping a cell of a corrected log requests playback data, and checkPlayBack sorts
 * the response into speech items.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAssignmentShowBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.MyClassTeacherCorrectModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all screen state in fields. The list fields and the per-cell view maps declared further
 * down share one index space: position i in every map belongs to mAreaDataItemModels.get(i) for
 * the layout currently shown.
 */
public class MyClassStudentAssignmentShowActivity extends BaseActivity<ActivityMyClassStudentAssignmentShowBinding> {
    /**
     * Created in initData. Every network request on this screen (log detail, point columns,
     * playback) goes through it.
     */
    public MyClassController myClassController;
    //当前展示的 Area_data
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModels;
    //自由页----第一页--使用的 Area_data
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree1 = new ArrayList<>();
    //自由页----第二页--使用的 Area_data
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree2 = new ArrayList<>();
    //自由页----第三页--使用的 Area_data
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree3 = new ArrayList<>();
    //被筛出、不在格子中展示的 Area_data
    private List<MyClassTeacherCorrectModel.Area_data> buttonItemModelList = new ArrayList<>();

    /**
     * Holds dot lists per cell index. drawItem() draws a cell only while its entry here is absent
     * or empty. clearItem replaces this map on every page change.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Current free page, from 1 to 3. It starts at 1 because checkPointDataForDraw always draws
     * the first page first. The arrow handlers move it by one and show a toast at either end
     * instead of moving.
     */
    private int freePage = 1;

    /**
     * Set to true by checkPlayBack once a playback response has arrived.
     */
    private boolean isLoadBackPlay;
    /**
     * Stays null until the detail response arrives. checkMatts guards against null. The click
     * handlers and checkScore read it without a guard, because they can only run after a draw that
     * happened after the assignment.
     */
    private MyClassTeacherCorrectModel myClassTeacherCorrectModel;
    /**
     * Intent extras read in initData. "category" and "log_id" are read as ints, and Bundle.getInt
     * returns 0 for a missing key.
     */
    Bundle bundleReceiver;
    private Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    private boolean isClickDrawable;
    public CentralMessageDialog markCommentDialog;
    protected PlayBackVideoUtils playBackVideoUtils;
    /**
     * playVideo returns immediately while this is false.
     */
    protected boolean isRuning = false;
    /**
     * Drives the 500 ms polling loop in checkViewDrawHeight.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {

        // The same extras are read again later by initContent, the report button and playback, so
        // the field must be set before the request below is made.
        bundleReceiver = getIntent().getExtras();
        int category = bundleReceiver.getInt("category");

        // Only categories 1 to 4 and 9 set a label. Any other value, including the 0 returned for
        // a missing extra, leaves the label as the layout defines it.
        switch (category) {
            case 1:
                binding.myClassStudentAssignmentShowTeacherTipTv1.setText("入门篇");
                break;
            case 2:
                binding.myClassStudentAssignmentShowTeacherTipTv1.setText("基础篇");
                break;
            case 3:
                binding.myClassStudentAssignmentShowTeacherTipTv1.setText("强化篇");
                break;
            case 4:
                binding.myClassStudentAssignmentShowTeacherTipTv1.setText("进阶篇");
                break;
            case 9:
                binding.myClassStudentAssignmentShowTeacherTipTv1.setText("自由练");
                break;
        }
        myClassController = new MyClassController();
        // The three doOnNext steps run in order on the single response. The model field is
        // assigned first because the renderers, checkScore and checkMatts read
        // myClassTeacherCorrectModel instead of the value passed to them.
        myClassController.getPracticeLogDetail(bundleReceiver.getInt("log_id"))
                .doOnNext(model -> myClassTeacherCorrectModel = model.getData())
                .doOnNext(model -> checkPointDataForDraw(model.getData()))
                .doOnNext(model -> initContent(model.getData()))
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    /**
     * 按类别拆分区域数据，并绘制点阵
     */
    public void checkPointDataForDraw(MyClassTeacherCorrectModel model) {
        // Categories 9 and 3 use the paged grid. Entries are split by index into chunks of 21.
        // With 50 entries, page 1 gets indexes 0–20, page 2 gets 21–41 and page 3 gets 42–49. Any
        // entries past index 62 also land on page 3.
        if (model.getCategory() == 9 || model.getCategory() == 3) {
            for (int i = 0; i < model.getData().getArea_data().size(); i++) {
                if (i < 21) {
                    mAreaDataItemModelsForFree1.add(model.getData().getArea_data().get(i));
                } else if (i < 42) {
                    mAreaDataItemModelsForFree2.add(model.getData().getArea_data().get(i));
                } else {
                    mAreaDataItemModelsForFree3.add(model.getData().getArea_data().get(i));
                }
            }

            // Only page 1 is drawn here. The filter keeps entries whose question_id is 3 or 4 and,
            // as a side effect, appends every other entry to buttonItemModelList. toList gathers
            // the kept entries into one list. That list replaces mAreaDataItemModels before
            // drawItem and checkScore read it.
            Observable.fromIterable(mAreaDataItemModelsForFree1)
                    .filter(area_data -> {
                        if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                            return true;
                        } else {
                            buttonItemModelList.add(area_data);
                            return false;
                        }
                    })
                    .toList()
                    .toObservable()
                    .doOnNext(mAreaDataItemModels -> this.mAreaDataItemModels = mAreaDataItemModels)
                    .doOnNext(list -> drawItem())
                    .doOnNext(list -> checkScore())
                    .subscribe(new EmRxJava<>());
            // Both paged categories show this left panel. Category 9 then hides the left layout
            // and the stroke-order panel.
            binding.myClassStudentAssignmentShowLeftLll.setVisibility(View.VISIBLE);

            if (model.getCategory() == 9) {
                binding.myClassStudentAssignmentShowLeftLl.setVisibility(View.GONE);
                binding.myClassStudentAssignmentShowPaintSrotLl.setVisibility(View.GONE);
            }

        } else if (model.getCategory() == 1) {
            // Category 1 uses the image-overlay layout instead of the grid and hides the same two
            // panels as category 9.
            checkViewDrawHeight(model);
            binding.myClassStudentAssignmentShowLeftLl.setVisibility(View.GONE);
            binding.myClassStudentAssignmentShowPaintSrotLl.setVisibility(View.GONE);
        } else if (model.getCategory() == 2 && model.getHave_not_score() == 1) {
            // Category 2 takes the overlay path only when have_not_score is 1. Otherwise it falls
            // through to the unpaged grid below.
            checkViewDrawHeight(model);
            binding.myClassStudentAssignmentShowLeftLl.setVisibility(View.GONE);
            binding.myClassStudentAssignmentShowPaintSrotLl.setVisibility(View.GONE);
        } else {
            // All remaining categories (2 with scores, 4 and any other value) use one unpaged grid
            // built from every kept entry. Because drawItem() creates at most 21 cells, only the
            // first 21 kept entries get cells.
            Observable.fromIterable(model.getData().getArea_data())
                    .filter(area_data -> {
                        if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                            return true;
                        } else {
                            buttonItemModelList.add(area_data);
                            return false;
                        }
                    })
                    .toList()
                    .toObservable()
                    .doOnNext(mAreaDataItemModels -> this.mAreaDataItemModels = mAreaDataItemModels)
                    .doOnNext(list -> drawItem())
                    .doOnNext(list -> checkScore())
                    .subscribe(new EmRxJava<>());
        }

    }

    /**
     * Builds the grid layout. Exactly 7 kept entries give one row of 7 cells. Any other count
     * gives three rows, 21 cells in total. For example, 10 entries produce 21 cells, and cells 10
     * to 20 stay blank.
     */
    private void drawItem() {
        int count = 3;
        if (mAreaDataItemModels.size() == 7) {
            count = 1;
        }
        for (int a = 0; a <= count - 1; a++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            binding.myClassStudentAssignmentShowContentLl.addView(linearLayout);
            for (int i = 0; i <= 6; i++) {
                // Cell index in row-major order: the fourth cell of the second row (a = 1, i = 3)
                // gets 1 * 7 + 3 = 10. The index is also the view tag, so a click can find its
                // entry.
                int position = a * 7 + i;
                View view = LayoutInflater.from(this).inflate(R.layout.layout_view_square_item_stre, null, false);
                // The cell width comes from a dimension resource. The margins are given in dp and
                // converted to pixels with DPUtils.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_104dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DPUtils.dip2px(this, 9);
                params.bottomMargin = DPUtils.dip2px(this, 5);
                view.setLayoutParams(params);
                linearLayout.addView(view);
                view.setTag(position);
                SignatureView signatureView = view.findViewById(R.id.signature_view);
                TextView tvScore = view.findViewById(R.id.tv_tag_des);
                //防止老师那边没有打出分数，默认隐藏出分
                tvScore.setVisibility(View.GONE);
                // Each sub-view is registered under the cell index. checkScore, clearItem and
                // playback can then reach the views of entry i without searching the view tree.
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, tvScore);
                ImageView iv_not_record = view.findViewById(R.id.iv_not_record);
                notRecordIv.put(position, iv_not_record);
                ImageView ivTeacherRecord = view.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);
                TextView tvTeacherDes = view.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tvTeacherDes);
                ImageView tvTeacherError = view.findViewById(R.id.teacher_error_im);
                tvTeacherErrorArray.put(position, tvTeacherError);
                ImageView tvTeacherEnter = view.findViewById(R.id.teacher_enter_im);
                tvTeacherEnterArray.put(position, tvTeacherEnter);
                view.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        // The position is read back from the tag of the clicked view, which holds
                        // the same index that was set at creation.
                        int position = (int) v.getTag();
                        // When the log's correct_status is 0, a tap only shows a toast. Otherwise
                        // playback runs, and playback ignores blank cells whose index is past the
                        // end of the list.
                        if (myClassTeacherCorrectModel.getCorrect_status() == 0) {
                            ToastUtils.toastMessage("老师未批改");
                        } else {
                            playback(position);
                        }
                    }
                });
            }
        }
        // The dots are drawn 300 ms later, after the cells are added. One drawing pass runs over
        // every created cell (21 or 7). Each cell index is also used as an index into
        // mAreaDataItemModels, and cells past the end of that list are left blank.
        binding.myClassStudentAssignmentShowContentLl.postDelayed(() -> myClassController.getPointColumns()
                .doOnNext(list -> {
                    // The loop stops at the shorter of the cell map and the entry list, so blank
                    // cells in a 21-cell grid never index past the entries.
                    for (int i = 0; i < signatureViewSparseArray.size() && i < mAreaDataItemModels.size(); i++) {
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            // Converts the entry's word_point_data into dots relative to the
                            // entry's top-left corner, using the column list returned by
                            // getPointColumns.
                            List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(i).getTop_x()), changeToDouble(mAreaDataItemModels.get(i).getTop_y()), mAreaDataItemModels.get(i).getWord_point_data(), list);
                            // A non-empty dot list always ends with a dot of type 2. An empty list
                            // is passed on unchanged.
                            if (!afDotList.isEmpty() && afDotList.get(afDotList.size() - 1).type != 2) {
                                afDotList.get(afDotList.size() - 1).type = 2;
                            }
                            // The drawing area is the entry's bottom corner minus its top corner,
                            // truncated by the int casts. An entry from (100.5, 40) to (180.9,
                            // 120) gives 80.4 by 80, which becomes 80 by 80.
                            signatureViewSparseArray.get(i).addDots(
                                    afDotList,
                                    (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_x()) - changeToDouble(mAreaDataItemModels.get(i).getTop_x())),
                                    (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_y()) - changeToDouble(mAreaDataItemModels.get(i).getTop_y())),
                                    mAreaDataItemModels.get(i).getPen_version());
                        }
                    }
                })
                .subscribe(new EmRxJava<>()), 300);
    }

    /**
     * Places one overlay cell over the background image, scaled from point units to the image's
     * pixel size. It registers the cell's views under position and, 300 ms later, draws its dots
     * and decorates it.
     */
    private void drawItem(MyClassTeacherCorrectModel.Area_data area_data, int position) {
        // Entry size in point units, parsed as doubles.
        Double bottom_x_for_text = Double.valueOf(area_data.getBottom_x()) - Double.valueOf(area_data.getTop_x());
        Double bottom_y_for_text = Double.valueOf(area_data.getBottom_y()) - Double.valueOf(area_data.getTop_y());
        // The size of the whole writing area comes from the model's data box. These values are
        // parsed with Integer.valueOf, so a decimal string there throws NumberFormatException,
        // while the entry coordinates accept decimals.
        int writingAreaBg_width = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_x()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x());
        int writingAreaBg_height = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y());
        // This relies on ivContent already having its measured size. checkViewDrawHeight calls in
        // only after the image height is above zero.
        int ivContentWidth = binding.ivContent.getWidth();
        int ivContentHeight = binding.ivContent.getHeight();
        //算出每个item 的宽高

        int itemWidth = new BigDecimal(bottom_x_for_text * ivContentWidth).divide(new BigDecimal(writingAreaBg_width), 2, BigDecimal.ROUND_DOWN).intValue();
        int itemHeight = new BigDecimal(bottom_y_for_text * ivContentHeight).divide(new BigDecimal(writingAreaBg_height), 2, BigDecimal.ROUND_DOWN).intValue();
        int offsetWidth = 0;
        // When checkMatts matches, the left position is shifted by 3 point units before scaling.
        if (checkMatts()) {
            offsetWidth = 3;//横向偏移 3
        }
        // Left margin = (entry top_x + offset − area top_x) × image width / area width. With entry
        // top_x 150, area top_x 100, no offset, a 1000 px image and a 400-unit area: 50 × 1000 /
        // 400 = 125 px. The top margin below uses the same formula with y values.
        int topXtemp = new BigDecimal(ivContentWidth * (Double.valueOf(area_data.getTop_x()) + offsetWidth - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x()))).divide(new BigDecimal(writingAreaBg_width), 2, BigDecimal.ROUND_DOWN).intValue();
        int topYtemp = new BigDecimal(ivContentHeight * (Double.valueOf(area_data.getTop_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y()))).divide(new BigDecimal(writingAreaBg_height), 2, BigDecimal.ROUND_DOWN).intValue();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_view_my_class_teacher_correct_no_score, null, false);
        binding.flContentView.addView(view);
        SignatureForIntroduction signatureView = view.findViewById(R.id.signature_view);

        // Reuses the params of the inflated signature view, so that view must sit inside a
        // FrameLayout in its layout file.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) signatureView.getLayoutParams();
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        rootLayoutParams.leftMargin = topXtemp;
        // The height of checkHeightView is subtracted so the margin is measured from the same
        // origin as the image inside flContentView.
        rootLayoutParams.topMargin = topYtemp - binding.checkHeightView.getHeight();
        rootLayoutParams.width = itemWidth;
        view.setLayoutParams(rootLayoutParams);

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        signatureView.setLayoutParams(layoutParams);
        // Overlay cells use a separate map from the grid's signatureViewSparseArray because the
        // two layouts use different view classes.
        signatureViewSparseArray2.put(position, signatureView);

        view.setTag(position);
        TextView tvScore = view.findViewById(R.id.tv_tag_des);
        //防止老师那边没有打出分数，默认隐藏出分
        tvScore.setVisibility(View.GONE);
        scoreTextArray.put(position, tvScore);
        ImageView ivTeacherRecord = view.findViewById(R.id.iv_teacher_record);
        ivTeacherRecordArray.put(position, ivTeacherRecord);
        TextView tvTeacherDes = view.findViewById(R.id.tv_teacher_tag_des);
        tvTeacherDesArray.put(position, tvTeacherDes);
        ImageView tvTeacherError = view.findViewById(R.id.teacher_error_im);
        tvTeacherErrorArray.put(position, tvTeacherError);
        ImageView tvTeacherEnter = view.findViewById(R.id.teacher_enter_im);
        tvTeacherEnterArray.put(position, tvTeacherEnter);
        ImageView iv_not_record = view.findViewById(R.id.iv_not_record);
        notRecordIv.put(position, iv_not_record);
        view.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int position = (int) v.getTag();
                if (myClassTeacherCorrectModel.getCorrect_status() == 0) {
                    ToastUtils.toastMessage("老师未批改");
                } else {

                    // Entries with question_id 7, 8 or 2 show a toast instead of opening playback.
                    if (mAreaDataItemModels.get(position).getQuestion_id() ==7 || mAreaDataItemModels.get(position).getQuestion_id()==8|| mAreaDataItemModels.get(position).getQuestion_id()==2) {
                        ToastUtils.toastMessage("该练习暂不支持评测");
                    } else {
                        playback(position);
                    }
                }
            }
        });
        // Deferred by 300 ms after the view is added. Then the point columns are fetched, and this
        // entry's dots are drawn and decorated.
        binding.writingAreaBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                myClassController.getPointColumns()
                        .doOnNext(list -> {
                            // An entry with empty point data returns here, so it gets no dots and
                            // no score decoration.
                            if (mAreaDataItemModels.get(position).getWord_point_data().equals("")) {
                                return;
                            }
                            if (mAreaDataItemModels.get(position).getWord_point_data().length() == 0) {
                                XLog.d("position:"+position+"-----"+" addDto");
                                return;
                            }
                            List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(position).getTop_x()), changeToDouble(mAreaDataItemModels.get(position).getTop_y()), mAreaDataItemModels.get(position).getWord_point_data(), list);
                            Double bottom_X = Double.valueOf(mAreaDataItemModels.get(position).getBottom_x()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_x());
                            Double bottom_Y = Double.valueOf(mAreaDataItemModels.get(position).getBottom_y()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_y());
                            // This overload takes no pen version. The sizes are truncated to whole
                            // units through BigDecimal.intValue.
                            signatureViewSparseArray2.get(position).addDots(
                                    afDotList,
                                    new BigDecimal(bottom_X).intValue(),
                                    new BigDecimal(bottom_Y).intValue());
                            // Only entries that are individually corrected (correct_status 1) get
                            // decorations after drawing.
                            if (mAreaDataItemModels.get(position).getCorrect_status() == 1) {

                                // For question_id 7, 8 or 2 with point data, only the not-recorded
                                // icon is shown. For any other entry, a full checkScore pass is
                                // posted, and that pass covers every entry, not just this one.
                                if (mAreaDataItemModels.get(position).getQuestion_id() ==7 || mAreaDataItemModels.get(position).getQuestion_id()==8|| mAreaDataItemModels.get(position).getQuestion_id()==2) {
                                    if (mAreaDataItemModels.get(position).getWord_point_data() !=null && !mAreaDataItemModels.get(position).getWord_point_data().isEmpty()){
                                        binding.flContentView.post(() -> notScoreMattsIcon(position, false));
                                    }

                                }else{
                                    binding.flContentView.post(() -> checkScore());

                                }

                            }

                        })
                        .subscribe(new EmRxJava<>());

            }
        }, 300);
    }

    /**
     * Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException on
     * null. Every coordinate string passed through here must therefore be a number.
     */
    private double changeToDouble(String s) {
        return Double.valueOf(s);
    }

    /**
     * 设置内容
     */
    private void initContent(MyClassTeacherCorrectModel model) {
        // Fills the character header from the letter detail: an animated stroke-order image, a
        // static stroke-order image, the stroke count, the radical, the structure and the pinyin.
        ImageLoad.loadGif(model.getLetterDetail().getStrokes_order_gif(), binding.myClassStudentAssignmentShowZiIm,1);
        ImageLoad.loadLocalImage(model.getLetterDetail().getStrokes_order_img(), binding.myClassStudentAssignmentShowPaintSrotIm);
        // The stroke count is concatenated with "" so that setText receives a String. Passing the
        // int directly would make TextView treat it as a resource id.
        binding.myClassStudentAssignmentShowBhTv.setText(model.getLetterDetail().getNum() + "");
        binding.myClassStudentAssignmentShowBsTv.setText(model.getLetterDetail().getRadicals());
        binding.myClassStudentAssignmentShowStructureTv.setText(model.getLetterDetail().getStructure());
        binding.myClassStudentAssignmentShowPingyinTv.setText(model.getLetterDetail().getSpell());
        // An uncorrected log (correct_status 0) gets the "not yet corrected" tip, and further down
        // its report button is hidden.
        if (model.getCorrect_status() == 0) {
            binding.myClassStudentAssignmentShowTeacherTipTv.setText("老师未批改此篇练习");
        } else {
            // The branch uses the category from the intent extras, not the category in the model.
            if (bundleReceiver.getInt("category") == 9) {
                binding.myClassStudentAssignmentShowTeacherTipTv.setText("【" + model.getTeacher().getNickname() + "】老师的点评，点击田字格查看单字的点评明细");
                binding.myClassStudentAssignmentShowTeacherTipIm.setVisibility(View.VISIBLE);
                binding.myClassStudentAssignmentTeacherTipRlTv.setText(model.getTask_date() + "  " + model.getTeacher().getNickname() + "老师布置的作业");
                binding.myClassStudentAssignmentTeacherTipRlTv1.setText(model.getTask_tips().getTitle());
                // Only index 0 is used. The result is that the first content line is shown, and an
                // empty content list leaves the view's text unchanged.
                for (int i = 0; i < model.getTask_tips().getContent().size(); i++) {
                    if (i == 0) {
                        binding.myClassStudentAssignmentTeacherTipRlTv2.setText(model.getTask_tips().getContent().get(i));
                    }
                }
            } else {
                binding.myClassStudentAssignmentShowTeacherTipTv.setText("正在查看【" + model.getTeacher().getNickname() + "】老师布置的作业");
            }

        }

        if (model.getCorrect_status() == 0) {
            binding.myClassStudentAssignmentShowReportTv.setVisibility(View.GONE);
        }
    }

    /**
     * Decorates each grid or overlay cell, in priority order. First come the err_msg keywords,
     * checked in a fixed order, so a message containing both the first and the second keyword
     * shows only the first label. Next, an uncorrected log shows the teacher-record icon. Finally,
     * an individually corrected entry shows its score. Views must exist at every index up to the
     * list size.
     */
    private void checkScore() {
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // Both mark icons are hidden at the start of each pass, so marks from an earlier pass
            // do not remain once an entry's mark value no longer sets them.
            tvTeacherEnterArray.get(i).setVisibility(View.GONE);
            tvTeacherErrorArray.get(i).setVisibility(View.GONE);
            if (mAreaDataItemModels.get(i).getErr_msg().contains("不规范")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("不规范");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("笔顺错误")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("笔顺错误");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("连笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("连笔");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("补笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("补笔画");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("多笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("多笔画");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("少笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("少笔画");
            } else if (myClassTeacherCorrectModel.getCorrect_status() == 0) {
                ivTeacherRecordArray.get(i).setVisibility(View.VISIBLE);
            } else if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                TextView textView = scoreTextArray.get(i);
                textView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(String.valueOf(mAreaDataItemModels.get(i).getScore()))) {
                    // The score is parsed with Integer.valueOf, so a decimal or non-numeric score
                    // string throws here.
                    int score = Integer.valueOf(mAreaDataItemModels.get(i).getScore());
                    textView.setText(mAreaDataItemModels.get(i).getScore() + "");
                    // A score of 0 shows err_msg on the tag background when err_msg is non-empty
                    // and differs from the "标准字未录入" text. Otherwise the not-recorded icon replaces
                    // the score text.
                    if (score == 0) {
                        if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            textView.setText(mAreaDataItemModels.get(i).getErr_msg());
                        } else {
                            notRecordIv.get(i).setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);

                        }
                    }

                    // Background bands: 85 and above, 75–84 (score > 74), 60–74, and below 60. A
                    // score of 74 gets the 60 band, and 75 gets the 75 band. A score of 0 also
                    // reaches the last branch, where an empty err_msg makes the text invisible.
                    if (score >= 85) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                    } else if (score > 74) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                    } else if (score >= 60) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                    } else {
                        if (score == 0 && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(mAreaDataItemModels.get(i).getErr_msg());
                    } else {
                        notRecordIv.get(i).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);

                    }
                }
                // A mark of 1 shows the enter icon and a mark of 2 shows the error icon. Any other
                // mark leaves both hidden after the reset at the top of the loop.
                if (mAreaDataItemModels.get(i).getMark() == 1) {
                    tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                }
                if (mAreaDataItemModels.get(i).getMark() == 2) {
                    tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                }
            }
        }

        // For a corrected log, the summary panel always appears. It shows the teacher's comment,
        // or the summary when the comment is an empty string.
        if (myClassTeacherCorrectModel.getCorrect_status() == 1) {
            if (myClassTeacherCorrectModel.getComment().equals("")) {
                binding.myClassStudentAssignmentShowRightRl.setVisibility(View.VISIBLE);
                binding.myClassStudentAssignmentShowRightTv.setText(myClassTeacherCorrectModel.getSummary());
            } else {
                binding.myClassStudentAssignmentShowRightRl.setVisibility(View.VISIBLE);
                binding.myClassStudentAssignmentShowRightTv.setText(myClassTeacherCorrectModel.getComment());
            }
            // The voice panel appears only when voice_url is non-null and non-empty. For an empty
            // string both tests are false.
            if (myClassTeacherCorrectModel.getVoice_url() != null) {
                if (!myClassTeacherCorrectModel.getVoice_url().equals("") || myClassTeacherCorrectModel.getVoice_url().length() != 0) {
                    binding.myClassStudentAssignmentShowRightRecordRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student_assignment_show;
    }

    @Override
    protected void onClick() {
        // super.onClick runs first, so any listeners registered by the base class stay in place
        // before these are added.
        super.onClick();
        binding.myClassStudentAssignmentShowBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        binding.myClassStudentAssignmentShowReportTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                // The report screen receives the same log_id that loaded this screen.
                bundle.putInt("log_id", bundleReceiver.getInt("log_id"));
                toActivity(MyClassStudentReportActivity.class, bundle, -1);
            }
        });

        // Left arrow: page 1 only shows a toast, page 2 moves to page 1, and any other page (3)
        // moves to page 2. clearItem must run before the new list is built, because it resets
        // views by the indexes of the list being replaced.
        binding.myClassStudentAssignmentShowIm5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //左
                if (freePage == 1) {
                    ToastUtils.toastMessage("已经到顶了");
                } else if (freePage == 2) {
                    freePage = 1;
                    clearItem();
                    Observable.fromIterable(mAreaDataItemModelsForFree1)
                            .filter(area_data -> {
                                if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                                    return true;
                                } else {
                                    buttonItemModelList.add(area_data);
                                    return false;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(mAreaDataItemModels -> MyClassStudentAssignmentShowActivity.this.mAreaDataItemModels = mAreaDataItemModels)
                            .doOnNext(list -> drawItem())
                            .doOnNext(list -> checkScore())
                            .subscribe(new EmRxJava<>());
                } else {
                    freePage = 2;
                    clearItem();
                    Observable.fromIterable(mAreaDataItemModelsForFree2)
                            .filter(area_data -> {
                                if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                                    return true;
                                } else {
                                    buttonItemModelList.add(area_data);
                                    return false;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(mAreaDataItemModels -> MyClassStudentAssignmentShowActivity.this.mAreaDataItemModels = mAreaDataItemModels)
                            .doOnNext(list -> drawItem())
                            .doOnNext(list -> checkScore())
                            .subscribe(new EmRxJava<>());
                }
            }
        });

        // Right arrow: page 1 moves to page 2, page 2 moves to page 3, and page 3 only shows a
        // toast. Each move clears the grid and then filters and redraws the target page exactly as
        // page 1 is drawn.
        binding.myClassStudentAssignmentShowIm6.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                if (freePage == 1) {
                    freePage = 2;
                    clearItem();
                    Observable.fromIterable(mAreaDataItemModelsForFree2)
                            .filter(area_data -> {
                                if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                                    return true;
                                } else {
                                    buttonItemModelList.add(area_data);
                                    return false;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(mAreaDataItemModels -> MyClassStudentAssignmentShowActivity.this.mAreaDataItemModels = mAreaDataItemModels)
                            .doOnNext(list -> drawItem())
                            .doOnNext(list -> checkScore())
                            .subscribe(new EmRxJava<>());
                } else if (freePage == 2) {
                    freePage = 3;
                    clearItem();
                    Observable.fromIterable(mAreaDataItemModelsForFree3)
                            .filter(area_data -> {
                                if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {
                                    return true;
                                } else {
                                    buttonItemModelList.add(area_data);
                                    return false;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(mAreaDataItemModels -> MyClassStudentAssignmentShowActivity.this.mAreaDataItemModels = mAreaDataItemModels)
                            .doOnNext(list -> drawItem())
                            .doOnNext(list -> checkScore())
                            .subscribe(new EmRxJava<>());
                } else {
                    ToastUtils.toastMessage("已经到底了");
                }
            }
        });

        binding.myClassStudentAssignmentShowVideoExpLeftLl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Sets the static WRIT_FROM flag on VideoPlayActivity before launching it with the
                // letter's video url and poster.
                VideoPlayActivity.WRIT_FROM = true;

                Bundle bundle = new Bundle();
                bundle.putString("url", myClassTeacherCorrectModel.getLetterDetail().getVideo_url());
                bundle.putString("video_poster", myClassTeacherCorrectModel.getLetterDetail().getVideo_poster());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });

        binding.myClassStudentAssignmentShowTeacherTipIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassStudentAssignmentTeacherTipRl.getVisibility() == View.GONE) {
                    binding.myClassStudentAssignmentTeacherTipRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.myClassStudentAssignmentTeacherTipRlTv5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassStudentAssignmentTeacherTipRl.getVisibility() == View.VISIBLE) {
                    binding.myClassStudentAssignmentTeacherTipRl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets the grid before another page is drawn. Score, not-recorded, teacher-record and
     * description views are reset for each index of the current list. Then the signature and dot
     * maps are replaced, and all rows are removed. The other per-cell maps are not emptied;
     * drawItem's put calls overwrite them key by key.
     */
    private void clearItem() {

        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            scoreTextArray.get(i).setText("");
            scoreTextArray.get(i).setVisibility(View.GONE);
            notRecordIv.get(i).setVisibility(View.GONE);
            ivTeacherRecordArray.get(i).setVisibility(View.GONE);
            tvTeacherDesArray.get(i).setVisibility(View.GONE);
        }
        signatureViewSparseArray.clear();
        signatureViewSparseArray = new SparseArray<>();
        listSparseArray.clear();
        listSparseArray = new SparseArray<>();
        binding.myClassStudentAssignmentShowContentLl.removeAllViews();
    }

    /**
     * Builds speech items for playback. In read mode there is one title item: the log's comment,
     * or a fixed praise line when the comment is empty. Otherwise, when comments exist, the
     * summary is the title at position 0, followed by each comment numbered from 1; three comments
     * give positions 0 to 3, and an empty score counts as 0.
     */
    private void text2Voice(int position, PlayBackModel playBackModel, boolean isRead) {
        List<PlayBackText2VoiceBO> text2VoiceBOList = new ArrayList<>();
        if (isRead) {
            if (!myClassTeacherCorrectModel.getComment().equals("") && myClassTeacherCorrectModel.getComment().length() != 0) {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().baseText("title").position(0).text(myClassTeacherCorrectModel.getComment()).build());
            } else {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().baseText("title").position(0).text("老师要表扬你今天练字的表现，请继续加油吧！").build());
            }
        } else {
            if (!playBackModel.getComments().isEmpty()) {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().baseText("title").position(0).text(playBackModel.getSummary()).build());
                int position2 = 1;
                // A single comment whose summary equals the overall summary is added once at
                // position 1, without a score.
                if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                    text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(1).build());
                } else {
                    for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                        text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(comment.getSummary()).baseText(comment.getType_name()).position(position2).score(TextUtils.isEmpty(comment.getScore()) ? 0 : Double.valueOf(comment.getScore())).build());
                        position2++;
                    }
                }
            } else {
                // With no comments, only the summary is added, at position 0 with an empty base
                // text.
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
            }
        }
    }

    /**
     * Returns without doing anything unless isRuning is true. Otherwise it creates
     * PlayBackVideoUtils the first time and passes every argument through unchanged.
     */
    public void playVideo(List<PlayBackText2VoiceBO> text2VoiceBOList,
                          LinearLayout viewLl,
                          LinearLayout viewSl,
                          SignatureView signatureView,
                          SignatureView signatureBgView,
                          OrgSignatureView offlineSignature1,
                          OrgSignatureView offlineSignature2,
                          OrgSignatureView offlineSignature3,
                          OrgSignatureView offlineSignature4,
                          OrgSignatureView offlineSignature5,
                          OrgSignatureView offlineSignature6,
                          PlayBackModel playBackModel,
                          Double bottom_x_for_text,
                          Double bottom_y_for_text,
                          Double top_x,
                          Double top_y,
                          int times, int practiceID,
                          int letterCategory,
                          int stroke,
                          ScrollView mScrilView) {
        if (!isRuning) {
            return;
        }
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }

        playBackVideoUtils.playVideo(text2VoiceBOList, viewLl, viewSl, signatureView, signatureBgView, offlineSignature1, offlineSignature2, offlineSignature3, offlineSignature4, offlineSignature5, offlineSignature6, playBackModel, bottom_x_for_text, bottom_y_for_text, top_x, top_y, times, practiceID, letterCategory, stroke, mScrilView);

    }

    /**
     * The playback request uses the tapped cell's ids and the log id. An error closes the loading
     * dialog and reports that no playback was found. On success, the loading dialog is closed
     * before checkPlayBack runs. Cells without an entry request nothing.
     */
    private void playback(int position) {
        if (position >= mAreaDataItemModels.size()) {
            return;
        }
        // The entry's yq_id is sent as the first playback parameter. The remaining ids come from
        // the same entry, except the practice id, which is the log_id extra.
        String wordPoint = mAreaDataItemModels.get(position).getYq_id();
        int pageId = mAreaDataItemModels.get(position).getPage_id();
        int pageType = mAreaDataItemModels.get(position).getPage_type();
        int questionId = mAreaDataItemModels.get(position).getQuestion_id();
        int childQuestionId = mAreaDataItemModels.get(position).getChild_question_id();
        int practiceId = bundleReceiver.getInt("log_id");
        int category = mAreaDataItemModels.get(position).getCategory();
        showLoadingDialog();
        myClassController
                .playback(wordPoint, pageId, pageType, questionId, childQuestionId, category + "", practiceId + "")
                .compose(bindToLife())
                .doOnNext(model -> dismmisLoadingDialog())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(throwable -> dismmisLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava<>());
    }


    private void checkPlayBack(int position, PlayBackModel model) {
        // Chooses how the speech items are built. When the entry's comment equals the response
        // summary, the detailed per-comment mode is used; otherwise read mode uses the log's
        // comment.
        isLoadBackPlay = true;
        if (mAreaDataItemModels.get(position).getComment().equals(model.getSummary())) {
            text2Voice(position, model, false);
        } else {
            text2Voice(position, model, true);
        }
    }

    /**
     * Switches to the overlay layout. It hides the grid's scroll view, shows the writing area and
     * loads the background image. Cells can only be placed once ivContent has a height, so if the
     * height is still 0 it checks again every 500 ms.
     */
    private void checkViewDrawHeight(MyClassTeacherCorrectModel myClassTeacherCorrectModel) {

        binding.myClassStudentAssignmentShowViewSl.setVisibility(View.GONE);
        binding.writingAreaBg.setVisibility(View.VISIBLE);
        ImageLoad.loadLocalImageRadio(myClassTeacherCorrectModel.getBackground(), binding.ivContent, 0);
        if (binding.ivContent.getHeight() > 0) {
            checkForNotScore(myClassTeacherCorrectModel);
        } else {
            // 等背景图完成布局后再绘制
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.ivContent.getHeight() > 0) {
                        // The pending callback is removed before drawing, so the loop ends after a
                        // single call to checkForNotScore.
                        handler.removeCallbacks(this);
                        checkForNotScore(myClassTeacherCorrectModel);
                    } else {
                        handler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }

    }

    /**
     * Matches the signature view's height to the image and then rebuilds mAreaDataItemModels for
     * the overlay. question_id 2 goes to buttonItemModelList, question_id 1, 6, 7 and 8 become
     * cells, and every other entry is dropped. Each cell's position is its index in the new list.
     */
    public void checkForNotScore(MyClassTeacherCorrectModel myClassTeacherCorrectModel) {
        setSignatureViewHeight();
        mAreaDataItemModels = new ArrayList<>();
        for (MyClassTeacherCorrectModel.Area_data model:myClassTeacherCorrectModel.getData().getArea_data()){
            if (model.getQuestion_id()==2){
                buttonItemModelList.add(model);
            }else if (model.getQuestion_id()==1||model.getQuestion_id()==6||model.getQuestion_id()==7||model.getQuestion_id()==8){
                mAreaDataItemModels.add(model);
            }
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            drawItem(mAreaDataItemModels.get(i), i);
        }
    }

    /**
     * Grid cell signature views, replaced by clearItem on page changes.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * Overlay cell signature views, filled only by drawItem(area, position).
     */
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray2 = new SparseArray<>();

    /**
     * Per-cell views shared by both layouts and read by checkScore, clearItem and
     * notScoreMattsIcon at the entry index.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    public SparseArray<ImageView> tvTeacherErrorArray = new SparseArray<>();
    public SparseArray<ImageView> tvTeacherEnterArray = new SparseArray<>();

    /**
     * Sets the full-area signatureView to the same height as the background image. It runs from
     * checkForNotScore only after that height is known.
     */
    private void setSignatureViewHeight() {

        int contentHeight = binding.ivContent.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.signatureView.getLayoutParams();
        layoutParams.height = contentHeight ;
        binding.signatureView.setLayoutParams(layoutParams);
    }


    /**
     * Returns true only when the data's yq_id equals the given text exactly. A missing model
     * returns false, so drawItem(area, position) then applies no offset.
     */
    private boolean checkMatts() {
        if (myClassTeacherCorrectModel == null) return false;
        if (TextUtils.equals(myClassTeacherCorrectModel.getData().getYq_id(), "认识田字格")) {
            return true;
        }
        return false;
    }


    /**
     * Shows the not-recorded icon for the overlay cell at position. There must already be a view
     * at that index.
     */
    private void notScoreMattsIcon(int position, boolean isMark) {
        notRecordIv.get(position).setVisibility(View.VISIBLE);
    }

    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> text2VoiceBOList) {
    }

}
