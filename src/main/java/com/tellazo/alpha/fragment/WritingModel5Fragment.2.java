package com.tellazo.alpha.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.List;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {

    private List<AreaPointModel.AreaDataItemModel> orgAreaDataItemListModels = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    //提交练习
    private boolean isPost;
    private boolean iswrite;

    private int log_id;

    boolean isFinished = false;


    private int writPosition = -1;

    private int lastWristBookPosition = -1;
    private int totalTime;

    AreaPointModel areaPointModel;

    WritingModelAdapter writingModelAdapter;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private boolean isReviewSt;
    private int orgReviewCategory;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();
    private boolean isExitPostScore = false;


    LetterInfoModel mLetterInfoModels;
    CentralMessageDialog showPostJobDialog;
    private boolean isOffline;
    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;
    String gifUrl;

    private void loadisReview() {
        // Loads the area data for the review category first, then looks the letter up by name and
        // keeps only the entry whose category equals orgReviewCategory. If none matches,
        // mLetterInfoModels keeps its earlier value and searchText is not called.
        writingController.areaPointDataReview(log_id, mLetterInfoModels.getName(), orgReviewCategory)
                .flatMap(item -> writingController.searchWordInfoByName(mLetterInfoModels.getName(), orgReviewCategory, 0)
                        .doOnNext(model -> {
                            for (LetterInfoModel letterInfoModel : model.getData()) {
                                if (letterInfoModel.category == orgReviewCategory) {
                                    mLetterInfoModels = letterInfoModel;
                                    searchText(letterInfoModel.getName(), mLetterInfoModels.getCategory());
                                    break;
                                }
                            }
                        }).map(model -> item.getData()))
                .doOnNext(areaPointModel -> this.areaPointModel = areaPointModel)
                .doOnNext(model -> log_id = model.getLog_id())
                .doOnNext(this::checkPointData)
                .subscribe(new EmRxJava<>());
    }

    /**
     * Offline path: the letter details are drawn once areaPointData returns, then offLineDetail
     * supplies the AreaPointModel that is stored and drawn. The loading dialog is closed before
     * checkPointData runs.
     */
    private void loadOffline() {
        showLoadingDialog();
        if (mLetterInfoModels != null) {
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        }
        writingController.areaPointData(log_id, offlineWork, offlineCategory).
                doOnNext(model -> {
                    // mLetterInfoModels is read here without the null check used above, so this
                    // path expects the letter to be set before it is called.
                    ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
                    gifUrl = mLetterInfoModels.getStrokes_order_gif();
                    // The gif is used only when the URL is non-null and non-empty; otherwise the
                    // character itself is shown as text instead.
                    if (gifUrl != null && !gifUrl.isEmpty() && !gifUrl.equals("")) {
                        ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
                    } else {
                        databing.imZiTv.setVisibility(View.VISIBLE);
                        databing.imZiTv.setText(mLetterInfoModels.getName());
                    }
                    databing.tvBh.setText("" + mLetterInfoModels.getNum());
                    databing.tvBs.setText(mLetterInfoModels.getRadicals());
                    databing.tvStructure.setText(mLetterInfoModels.getStructure());
                    databing.tvPingyin.setText(mLetterInfoModels.getSpell());
                }).flatMap(model ->
                writingController.offLineDetail(offlineWork, offlinePageId, offlinePageType, offLinePracticeIndex, offlineCategory, offlineLetter_id)
        ).doOnNext(item -> {
            areaPointModel = item.getData();
        }).compose(closeLoadingDialog()).doOnNext(item -> {
            checkPointData(item.getData());
        }).subscribe(new EmRxJava<>());
    }


    /**
     * Replays one offline cell. The position must be a valid index into mAreaDataItemModels, and
     * areaPointModel must already be loaded. The loading dialog is dismissed here only on error;
     * on success closing it is left to checkPlayBack.
     */
    private void playBackOffline(final int position) {
        int yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        final int q_id = mAreaDataItemModels.get(position).getQuestion_id();
        final int child_q_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        final int category = areaPointModel.getCategory();

        showLoadingDialog();
        writingController.playbackOffline(offlineWork, page_id, page_type, q_id, child_q_id,
                "" + category, "" + offLinePracticeIndex
        ).compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(e -> dismmisLoadingDialog())
                .subscribe(new EmRxJava<>());

    }

    private void loadWork(int letter_id, int category) {
        writingController.letterDetail(letter_id, category).doOnNext(model -> {
            databing.tvStructure.setText(model.getStructure());
        }).subscribe(new EmRxJava<>());
    }

    /**
     * Fills the page from a loaded AreaPointModel. Status 0 means not yet submitted and allows
     * writing; any other status locks the eraser and teacher controls and switches the post button
     * to viewing the score.
     */
    private void checkPointData(AreaPointModel model) {

        databing.tvPage.setText("" + model.getData().getPage_number());
        databing.tvLikeNumber.setText("" + model.getStar_num());
        // The teacher hint is shown only for an unsubmitted practice that is online.
        if (model.getStatus() == 1) {
            ((WritingActivity) (getBaseActivity())).isShowImTeacher = false;
        } else {
            if (isOffline) {
                ((WritingActivity) (getBaseActivity())).isShowImTeacher = false;
            } else {
                ((WritingActivity) (getBaseActivity())).isShowImTeacher = true;
            }

        }


        // Category 12 always shows the left video panel; it gets the plain background only when
        // there is no video URL.
        if (model.getCategory() == 12) {
            if (mLetterInfoModels.getVideo_url() == null || mLetterInfoModels.getVideo_url().isEmpty() || mLetterInfoModels.equals("")) {
                databing.lvVideoExpLeft.setBackgroundResource(R.drawable.shape_bs_bg);
            }
            databing.lvVideoExpLeft.setVisibility(View.VISIBLE);
        }


        // Posted so it runs after layout, when getTop and getLeft hold real positions; read
        // straight away they could still be zero and the teacher and sound hints would sit at the
        // top edge.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) (getBaseActivity())).showImTeacher(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop());

                ((WritingActivity) (getBaseActivity())).showImTeacherSound(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop(),
                        (databing.lvRight.getLeft() + databing.ivStar.getLeft()));
            }
        });


        if (mLetterInfoModels != null) {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);

            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            if (gifUrl != null && !gifUrl.isEmpty() && !gifUrl.equals("")) {
                ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
            } else {
                databing.imZiTv.setVisibility(View.VISIBLE);
                databing.imZiTv.setText(mLetterInfoModels.getName());
            }
            databing.tvBh.setText("" + mLetterInfoModels.getNum());
            databing.tvBs.setText(mLetterInfoModels.getRadicals());

            if (model.getStatus() != 0) { //0-未提交，1-已提交
                iswrite = false;
                if (mActivity != null) {
                    ((WritingActivity) (mActivity)).hoidRunbber(true);
                    ((WritingActivity) (mActivity)).holdTeacher(true);
                }
            } else {
                iswrite = true;
                // The connection check is skipped offline, since offline work does not rely on a
                // live pen connection.
                if (!isOffline) {
                    checkConnect();
                }
            }
            loadWork(model.letter_id, model.category);
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
        }
        buttonItemModelList.clear();
        orgAreaDataItemListModels.clear();
        // The full, unfiltered item list is kept so later code still sees the items that the
        // filter below removes.
        orgAreaDataItemListModels.addAll(model.getData().getArea_data());
        // Splits the area items: question ids 3 and 4 go to drawItem as writing cells, and every
        // other item is collected into buttonItemModelList as a side effect of the filter. Both
        // lists are cleared just above so a reload does not append to a previous run.
        Observable.fromIterable(model.getData().getArea_data())
                .filter(model1 -> {
                    if (model1.getQuestion_id() == 3 || model1.getQuestion_id() == 4) {

                        return true;
                    } else {
                        buttonItemModelList.add(model1);
                        return false;
                    }
                }).toList().toObservable()
                .doOnNext(m -> drawItem(m)).subscribe(new EmRxJava<>());
        // iswrite is set above only when mLetterInfoModels is non-null, so with no letter info it
        // keeps its previous value.
        if (!iswrite) {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            loadUserWritingTime();

        }
    }


    /**
     * Result dialog after a submit, with finish and retry actions. isFinished stays false while
     * the dialog is open and becomes true when it is dismissed or finished.
     */
    private void showPostJobDialog(SubmitWorkModel model) {
        databing.tvPost.setText("查看评分");
        isFinished = false;
        //写完之后的评分
        if (isRuning) {
            KDXFUtils.getKdxfUtils().text2Video(model.getSummary());
        }

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习").confirmText("完成练习")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        //此时跳大纲练习
                        if (MMKVManager.isSystemTask()) { //系统任务跳转
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                        } else {
                            isFinished = true;

                            SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
                            Log.d("caoniam","rrrrrrrrr");
                            Intent intent = new Intent(mActivity, OutlineActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("category_type", areaPointModel.getCategory());
                            // The column id is sent only when the course list exists. get(0) still
                            // expects that list to have at least one element.
                            if (searchTextModel != null && searchTextModel.getCourse() != null && searchTextModel.getCourse().getData() != null) {
                                bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                                builder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                            }
                            bundle.putInt("letterId", mLetterInfoModels.getId());
                            MMKVManager.isWriteFinish(true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBusCenter.getInstance().post(builder.letterId(mLetterInfoModels.getId()).build());
                            mActivity.finish();

                        }
                    }

                    @Override
                    public void cancle() {
                        //此时重新加载当前页面
                        KDXFUtils.getKdxfUtils().stopPlay();
                        writingModelAdapter.clear();
                        listSparseArray.clear();
                        orgAreaDataItemListModels.clear();

                        writPosition = -1;
                        lastWristBookPosition = -1;
                        log_id=0;
                        databing.lvShare.setVisibility(View.GONE);
                        databing.tvPost.setText("提交练习");
                        ocrResult.clear();
                        ocrResult = new SparseArray<>();
                        //恢复至未提交
                        if (isReviewSt) {
                            loadisReview();
                        } else {
                            load();
                        }

                        // These flags are cleared only after the reload has been started. The
                        // reload is asynchronous, so the flags are already reset before any of its
                        // results arrive.
                        isPost = false;
                        isExitPostScore = false;
                        if (showPostJobDialog != null && showPostJobDialog.isShowing()) {
                            showPostJobDialog.dismiss();
                        }
                        if (mActivity != null) {
                            ((WritingActivity) (mActivity)).changeRunbberText();
                            ((WritingActivity) (mActivity)).hoidRunbber(false);
                            ((WritingActivity) (mActivity)).holdTeacher(false);
                        }
                    }
                }).build();
        showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        ImageView gifView = showPostJobDialog.findViewById(R.id.gifView);
        AssetStreamLoader assetStreamLoader = new AssetStreamLoader(getContext(), "ispt.png");
        APNGDrawable apngDrawable = new APNGDrawable(assetStreamLoader);
        gifView.setImageDrawable(apngDrawable);
        // A loop limit of 0 is passed to the APNG animation; it is stopped in the dismiss listener
        // so it does not keep running after the dialog closes.
        apngDrawable.setLoopLimit(0);
        TextView time = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);
        // When write_time_len is 0 the duration line keeps its layout text.
        if (model.getWrite_time_len() != 0) {
            time.setText("本次书写时长为: " + model.getTime_duration());
        }


        showPostJobDialog.setCloseListener(v -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
        });


        TextView fs = showPostJobDialog.findViewById(R.id.tv_fs);
        fs.setText("" + model.getAvg_score());
        TextView comment = showPostJobDialog.findViewById(R.id.tv_comment);
        comment.setText("评语：" + model.getSummary());
        TextView xingTv = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        xingTv.setText("" + model.getStar_num());
        TextView cupTv = showPostJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout cupLayout = showPostJobDialog.findViewById(R.id.ll_cup);
        cupLayout.setVisibility(model.getTrophy_num() <= 0 ? View.GONE : View.VISIBLE);//没有杯数不展示
        cupTv.setText("" + model.getTrophy_num());
        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            apngDrawable.stop();
        });
        // For work that was already submitted, the retry and finish buttons are hidden, so only
        // sharing and closing are left.
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }

    }

    /**
     * Read-only version of the result dialog. It has no button callbacks and uses a local dialog,
     * so the showPostJobDialog field is left untouched, and the button row is always hidden.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel model) {

        isFinished = false;
        //写完之后的评分

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习").confirmText("完成练习").build();
        CentralMessageDialog showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        showPostJobDialog.setCloseListener(v -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            KDXFUtils.getKdxfUtils().stopPlay();
        });

        TextView time = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);

        // A zero write_time_len falls back to the locally counted totalTime. The server text has
        // its "0小时" segment removed; for example "0小时5分" becomes "5分". Any other text containing
        // that substring would lose it too.
        if (model.getWrite_time_len() != 0) {
            String timeStr = model.getTime_duration();
            if (timeStr.contains("0小时")) {
                timeStr = timeStr.replace("0小时", "");
            }
            time.setText("本次书写时长为: " + timeStr);
        } else {
            time.setText("本次书写时长为: " + DateUtils.second2Time(totalTime));
        }


        TextView fs = showPostJobDialog.findViewById(R.id.tv_fs);
        fs.setText("" + model.getAvg_score());
        TextView comment = showPostJobDialog.findViewById(R.id.tv_comment);
        comment.setText("评语：" + model.getSummary());
        TextView xingTv = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        xingTv.setText("" + model.getStar_num());
        TextView cupTv = showPostJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout cupLayout = showPostJobDialog.findViewById(R.id.ll_cup);
        cupLayout.setVisibility(model.getTrophy_num() <= 0 ? View.GONE : View.VISIBLE);//没有杯数不展示
        cupTv.setText("" + model.getTrophy_num());

        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }
    }


}
