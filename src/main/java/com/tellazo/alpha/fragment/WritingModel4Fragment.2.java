package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.AreaPointModel.AreaDataItemModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that renders a fixed 7 x 7 grid of writing squares from an AreaPointModel, replays each
 * square's stored pen dots and shows its score or error tag.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {

    boolean isOffline;

    WritingInterface writingInterface;
    private boolean iswrite = true;
    List<AreaDataItemModel> mAreaDataItemModels;
    private AreaPointModel areaPointModel;

    private long drawItemTime;
    /**
     * Keyed by grid position (0..48); filled on an io thread inside the per-square observable, so
     * an entry exists only after that square's load has run.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();//每个格子的点数据

    /**
     * All position-keyed arrays here share the same key, position = row * 7 + column, so index 10
     * in one array refers to the same square as index 10 in the others.
     */
    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<SignatureView> errorShow = new SparseArray<>();
    public SparseArray<View> viewArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();

    private int log_id;

    //写字
    private void initAdapter() {

        // Status 0 means the page is still writable; any other status turns writing off. The
        // connection check runs only in online mode.
        log_id = areaPointModel.getLog_id();

        if ((areaPointModel.getStatus() == 0)) {
            iswrite = true;
            if (!isOffline) {
                checkConnect();
            }
        } else {
            iswrite = false;
        }

        mAreaDataItemModels = areaPointModel.getData().getArea_data();

        // With no page number, the page is taken from the first area item that carries point data.
        // If none has any, page_id stays 0 and the page label stays blank.
        if (TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
            //没页码
            ((FragmentWritingModel4Binding) databing).tvPage.setText("");
            areaPointModel.getData().page_id = 0;
            for (AreaDataItemModel astep : areaPointModel.getData().getArea_data()) {
                if (astep.getWord_point_data() != null && !astep.getWord_point_data().isEmpty()) {
                    areaPointModel.getData().page_id = astep.page_id;
                    ((FragmentWritingModel4Binding) databing).tvPage.setText(astep.getPage_number());
                    break;
                }
            }
        } else {
            //有页码
            if (isHaveSaveDate()) {
                ((FragmentWritingModel4Binding) databing).tvPage.setText(areaPointModel.getData().getPage_number());
            } else {
                ((FragmentWritingModel4Binding) databing).tvPage.setText("");
                areaPointModel.getData().setPage_number("");
                areaPointModel.getData().page_id = 0;
            }
        }

        // The teacher prompt is shown only for a page that is not yet submitted (status other than
        // 1) and only in online mode.
        if (areaPointModel.getStatus() == 1) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else {
            if (isOffline) {
                ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
            } else {
                ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
            }
        }

        ((FragmentWritingModel4Binding) databing).svView.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) getBaseActivity()).showImTeacher(((FragmentWritingModel4Binding) databing).svView.getTop() + ((FragmentWritingModel4Binding) databing).svView.getPaddingTop());
                ((WritingActivity) getBaseActivity()).showImTeacherSound(((FragmentWritingModel4Binding) databing).rightView.getTop() + ((FragmentWritingModel4Binding) databing).rightView.getPaddingTop(), ((FragmentWritingModel4Binding) databing).rightView.getLeft() + 10);
            }
        });
        // Status 1 means submitted: the button switches to viewing the score, the eraser and
        // teacher controls are held, and writing time is loaded.
        if (areaPointModel.getStatus() == 1) {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);

            iswrite = false;
            ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
            if (mActivity != null) {

                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }

            loadUserWritingTime();
        } else {

            iswrite = true;

        }

        ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
        drawItem();
    }

    private void drawItem() {

        // Builds 7 rows of 7 squares. mAreaDataItemModels must hold at least 49 entries, because
        // each square reads the item at its own position.
        for (int i = 0; i < 7; i++) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            ((FragmentWritingModel4Binding) databing).lvContent.addView(linearLayout);
            for (int j = 0; j < 7; j++) {

                int position = i * 7 + j;

                // The item layout is inflated without a parent, so its width (sw_112dp) and
                // margins have to be set explicitly through the LayoutParams below.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_w4, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_112dp), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.sw_20dp);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.sw_10dp);
                v.setLayoutParams(layoutParams);

                linearLayout.addView(v);//item view 添加进去

                // The position is stored as a tag so that shared click handlers can recover which
                // square was tapped.
                v.setTag(position);
                viewArray.put(position, v);

                final LinearLayout lv_clear_item = v.findViewById(R.id.lv_clear_item);
                lv_clear_item.setTag(position);
                lv_clear_item.setOnClickListener(v1 -> rubberDialog((Integer) v1.getTag()));
                final ProgressBar pb_progress = v.findViewById(R.id.pb_progress);
                progressArray.put(position, pb_progress);
                scoreImageArray.put(position, lv_clear_item);
                final SignatureView signatureView = v.findViewById(R.id.signature_view);
                final TextView tv_score = v.findViewById(R.id.tv_tag_des);
                tv_score.setVisibility(View.GONE);
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, tv_score);
                notRecordIv.put(position, v.findViewById(R.id.iv_not_record));
                final ImageView errorCloseImage = v.findViewById(R.id.im_error_close);
                errorCloseImagerArray.put(position, errorCloseImage);
                final RelativeLayout relativeLayout = v.findViewById(R.id.rl_error_bg);
                errorCloseRelativeArray.put(position, relativeLayout);
                final ImageView ivtian = v.findViewById(R.id.im_error_bg);
                ivTian.put(position, ivtian);
                final SignatureView errorShowView = v.findViewById(R.id.error_show);
                errorShow.put(position, errorShowView);


                final ImageView ivTeacherRecord = v.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);
                final TextView tv_teacher_des = v.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tv_teacher_des);
                // Closing the error overlay also stops any voice playback that is still running.
                errorCloseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorCloseImage.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                    }
                });

                v.setOnClickListener(new WritingModel4FragmentClosure8(this, position));

                ((FragmentWritingModel4Binding) databing).rightView.setVisibility(View.VISIBLE);
                ((FragmentWritingModel4Binding) databing).svView.setVisibility(View.VISIBLE);
                // Each square's dots are converted on an io thread after a 150 ms delay. The
                // result is drawn on the main thread, and bindToLife() ties the chain to the
                // fragment's lifecycle.
                Observable
                        .timer(150, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<List<AFDot>>>() {
                            @Override
                            public ObservableSource<List<AFDot>> apply(Long aLong) throws Throwable {
                                return Observable.create(new ObservableOnSubscribe<List<AFDot>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<AFDot>> emitter) throws Throwable {
                                        // Stored point data is converted to AFDots offset by the
                                        // square's top-left corner (top_x, top_y).
                                        List<AFDot> pointModelList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(position).getTop_x(), mAreaDataItemModels.get(position).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(position).getWord_point_data()));
                                        Gson gson = new Gson();
                                        // A JSON round trip through Gson produces a separate
                                        // DealOfflineDataBO copy of the same points for
                                        // listSparseArray.
                                        List<DealOfflineDataBO> dealOfflineDataBOS = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(position).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                                        }.getType());
                                        listSparseArray.put(position, dealOfflineDataBOS);
                                        // the last dot of the stroke data must close the stroke
                                        if (!pointModelList.isEmpty()) {
                                            // Type 2 marks the end of a stroke. Forcing it on the
                                            // last dot keeps an unfinished final stroke from being
                                            // left open when the dots are replayed.
                                            if (pointModelList.get(pointModelList.size() - 1).type != 2) {
                                                pointModelList.get(pointModelList.size() - 1).type = 2;
                                            }
                                        }
                                        // onNext is called once and never followed by onComplete,
                                        // so the inner observable does not complete.
                                        emitter.onNext(pointModelList);
                                    }
                                });
                            }
                        })
                        .compose(bindToLife())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<List<AFDot>>() {
                            @Override
                            public void accept(List<AFDot> afDots) throws Throwable {
                                // The drawing area is the square's bounds; for example, top_x = 10
                                // and bottom_x = 110 give a width of 100. Casting to int truncates
                                // any fractional part.
                                signatureViewSparseArray.get(position).addDots(afDots, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()), mAreaDataItemModels.get(position).getPen_version());
                                checkScore(position);
                            }
                        })
                        .subscribe(new EmRxJava<List<AFDot>>());

            }
        }//画方格结束

        // Set immediately and then reset after 300 ms, once the squares have been added, just
        // before writingInterface is notified.
        drawItemTime = System.currentTimeMillis();

        ((FragmentWritingModel4Binding) databing).lvContent.postDelayed(() -> {

            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) writingInterface.onEevent();
        }, 300);

    }

    /**
     * Decides what each square shows. Teacher mode shows a short error label or a record icon;
     * student mode shows a score badge whose colour depends on the score band.
     */
    private void checkScore(int position) {

        AreaDataItemModel mAreaDataItemModel = mAreaDataItemModels.get(position);

        if (((WritingActivity) getBaseActivity()).formTeacher) {

            if (mAreaDataItemModel.getScore_status() == 1) {
                // Labels are checked in a fixed order, so the first match wins when err_msg
                // contains several phrases. A null err_msg would throw here.
                if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("不规范");
                } else if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("笔顺错误");
                } else if (mAreaDataItemModels.get(position).err_msg.contains("连笔")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("连笔");
                } else if (mAreaDataItemModels.get(position).err_msg.contains("补笔")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("补笔画");
                } else if (mAreaDataItemModels.get(position).err_msg.contains("多笔")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("多笔画");
                } else if (mAreaDataItemModels.get(position).err_msg.contains("少笔")) {
                    tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(position).setText("少笔画");
                } else {
                    ivTeacherRecordArray.get(position).setVisibility(View.VISIBLE);
                }
            }
        } else {

            TextView textView = scoreTextArray.get(position);
            textView.setVisibility(View.VISIBLE);
            if (mAreaDataItemModel.getScore_status() == 1) {
                notRecordIv.get(position).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mAreaDataItemModel.getScore())) {

                    // The score string has to be numeric; a value that is not a number throws
                    // NumberFormatException.
                    Double score = Double.parseDouble(mAreaDataItemModel.getScore());
                    textView.setText(mAreaDataItemModel.getScore());
                    // A score of 0 shows err_msg in place of the number. If there is no message,
                    // or the message says the standard character has not been recorded, the
                    // not-recorded icon is shown instead.
                    if (score == 0) {

                        if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg()) && !TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            textView.setText(mAreaDataItemModel.getErr_msg());
                        } else {
                            notRecordIv.get(position).setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        }
                    }

                    // Score bands are >= 85, 75 to 84 (> 74), 60 to 74, and below 60. For example,
                    // 74.5 falls in the 60 band and 80 in the 75 band. A score of 0 falls through
                    // to the branches after these.
                    if (score >= 85) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                    } else if (score > 74) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                    } else if (score >= 60) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                    } else if (score == 0 && TextUtils.isEmpty(mAreaDataItemModel.getErr_msg())) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }
                } else {

                    if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg()) && !TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(mAreaDataItemModel.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {

                // The score has not been returned yet: the badge is hidden unless there is an
                // error message to show.
                textView.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg())) {
                    if (TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {

                        textView.setText(mAreaDataItemModel.getErr_msg());
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
