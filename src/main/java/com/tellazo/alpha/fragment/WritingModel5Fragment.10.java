package com.tellazo.alpha.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {

    AreaPointModel areaPointModel;
    private int log_id;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    LetterInfoModel mLetterInfoModels;
    WritingModelAdapter writingModelAdapter;
    private int writPosition = -1;
    private int lastWristBookPosition = -1;

    private List<AreaPointModel.AreaDataItemModel> orgAreaDataItemListModels = new ArrayList<>();
    private int orgReviewCategory;
    private boolean isOffline;

    Handler drawHanler = new Handler();
    CentralMessageDialog stretheningDialog;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<String>();

    private void ocrFeedback(final int position, String ocrText, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        // Type 2 marks feedback sent with no recognised text; type 1 carries the OCR result. Only
        // type 1 leads to playback after scoring.
        int type = TextUtils.isEmpty(ocrText) ? 2 : 1;
        showLoadingDialog();


        final int finalType = type;
        writingController.ocrFeedback(log_id + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), ocrText, type)
                .compose(closeLoadingDialog())
                .flatMap(baseModel -> postSocre(position, true))
                .doOnNext(scoreModelBaseModel -> {
                    // Empty-OCR feedback just thanks the user; otherwise the scored item is
                    // replayed.
                    if (finalType == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(position);
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    private boolean rubberEnable;

    @Override
    public void rubber(boolean rubberEnable) {

        // Erasing is not available in offline mode, so the flag and the adapter stay unchanged.
        if (isOffline) {
            return;
        }
        this.rubberEnable = rubberEnable;
        writingModelAdapter.showAllClearItem(rubberEnable);
    }

    CentralMessageDialog runbberDialog;

    private void rubberDialogView(int position) {
        // Prevents stacking a second confirm dialog while one is open.
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }

        // A cell under evaluation cannot be erased, because its score request is still running.
        if (writingModelAdapter.isProgress(position)) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }

        DialogInterface dialogInterface = new DialogInterface() {
            @Override
            public void confirm() {
                clearItem(position);
            }
        };

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(dialogInterface)
                .build();

        runbberDialog = new CentralMessageDialog(getContext(), dialogBuilder);

        runbberDialog.show();
    }

    private void clearItem(final int position) {
        // The view cache is turned off so the erased cell is rebound rather than reused from
        // cache; it is restored after a short delay on both paths.
        databing.rvView.setItemViewCacheSize(0);
        KDXFUtils.getKdxfUtils().stopPlay();
        // Cells already scored or carrying an error message must also be erased on the server: the
        // pending score is posted, the writing time is closed, then eraseMatts runs, and local
        // state changes only after that chain succeeds.
        if (mAreaDataItemModels.get(position).getScore_status() == 1 || !TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            showLoadingDialog();
            // log_id may still be -1 if it was never set; the value from areaPointModel is used
            // then.
            if (log_id == -1) {
                log_id = areaPointModel.getLog_id();
            }
            postSocre(writPosition, true)
                    .flatMap(baseModel -> writingTimeLenght())//结束写字时间
                    .flatMap(baseModel -> writingController.eraseMatts(log_id + "", mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()))
                    .compose(closeLoadingDialog())
                    .doOnNext(eraseMattesModelBaseModel -> {

                        if (listSparseArray.get(position) != null) {
                            listSparseArray.get(position).clear();
                        }

                        databing.tvLikeNumber.setText(eraseMattesModelBaseModel.getData().getStar_num() + "");
                        areaPointModel.setStar_num(eraseMattesModelBaseModel.getData().getStar_num());
                        ocrResult.remove(position);
                        writingModelAdapter.runberItem(position);
                        databing.rvView.postDelayed(new WritingModel5FragmentClosure61(this), 400);

                        // The erased cell no longer counts as written, so the current writing
                        // index moves back by one.
                        writPosition = writPosition - 1;

                        // Shifts cached stroke lists down one slot from the erased position, so
                        // slot i takes slot i+1. With 4 items and position 1, slots 1, 2 and 3
                        // take 2, 3 and 4, and slot 4 is usually null.
                        int itemCount = orgAreaDataItemListModels.size();
                        for (int i = 0; i < itemCount; i++) {
                            if (i >= position) {
                                listSparseArray.put(i, listSparseArray.get(i + 1));
                            }
                        }

                    })
                    .subscribe(new EmRxJava<>());
            return;
        }

        // Unscored cells have nothing stored on the server, so they are cleared locally only and
        // no request is made.
        if (listSparseArray.get(position) != null) {
            listSparseArray.get(position).clear();
        }

        writingModelAdapter.runberItem(position);
        databing.rvView.postDelayed(new Runnable() {
            @Override
            public void run() {
                databing.rvView.setItemViewCacheSize(49);
            }
        }, 300);

        // The local path also moves lastWristBookPosition back, which the server path does not.
        lastWristBookPosition = lastWristBookPosition - 1;
        writPosition = writPosition - 1;

        ocrResult.remove(position);

        ToyCloudTools.getToyCloudTools().errorClear();
    }


    /**
     * Lazily takes log_id from areaPointModel while it is still -1; it stays -1 if the model has
     * not loaded.
     */
    private int getLog_id() {
        if (log_id == -1) {
            if (areaPointModel != null) {
                log_id = areaPointModel.getLog_id();
            }
        }
        return log_id;
    }

    private boolean isReviewSt;

    /**
     * Keeps the category to return to when review mode ends.
     */
    public void changeToReviewModel(int origCat) {
        this.isReviewSt = true;
        this.orgReviewCategory = origCat;
    }

    private void toPlayVideo() {
        if (isReviewSt) {

            saveVideoPlay(writingController, mLetterInfoModels.getId() + "");

            Bundle bundle = new Bundle();
            bundle.putString("url", mLetterInfoModels.getVideo_url());
            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
            VideoPlayActivity.WRIT_FROM = true;
            toActivity(VideoPlayActivity.class, bundle, -1);
            return;
        }

        saveVideoPlay(writingController, mLetterInfoModels.getId() + "");

        Bundle bundle = new Bundle();
        bundle.putString("url", mLetterInfoModels.getVideo_url());
        bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
        VideoPlayActivity.WRIT_FROM = true;
        toActivity(VideoPlayActivity.class, bundle, -1);
    }

    @Override
    protected void cancleConnect() {
        // Default disconnect handling applies when nothing is being written, the index is out of
        // range, or the current cell is already scored. Otherwise the open cell is scored and
        // timed first.
        if (writPosition == -1 || writPosition >= mAreaDataItemModels.size() || mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
            super.cancleConnect();
            return;
        }
        postSocre(writPosition, true)
                .compose(closeLoadingDialog())
                .flatMap(baseModel -> writingTimeLenght())
                .doOnNext(baseModel -> mActivity.finish())
                .doOnError(throwable -> mActivity.finish())
                .subscribe(new EmRxJava<>());
    }

    private void showStrengtheningDialog() {
        // Shown at most once at a time; the prompt is also spoken.
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }

        KDXFUtils.getKdxfUtils().text2Video("请使用自由练习本书写");

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .build();

        stretheningDialog = new CentralMessageDialog(getContext(), dialogBuilder);

        stretheningDialog.show();

        TextView title_1 = stretheningDialog.findViewById(R.id.tv_title_1);
        title_1.setText("请使用自由");

        TextView title_2 = stretheningDialog.findViewById(R.id.tv_content);
        title_2.setText("快找到“自由练习本”来练习吧！");

        CheckBox checkBox = stretheningDialog.findViewById(R.id.cb_strengthening);
        // This layout's checkbox is not used here.
        checkBox.setVisibility(View.GONE);


    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending draw callbacks and detaches the playback listener so nothing calls back
        // into a destroyed fragment.
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
    }
}
