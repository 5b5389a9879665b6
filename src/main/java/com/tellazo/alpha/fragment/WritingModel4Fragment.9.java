package com.tellazo.alpha.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/**
 * Writing-screen fragment. Handles erasing a scored writing item, checking whether every
 * item has been cleared, sharing, loading the writing time, and restoring drawn strokes
 * when the screen resumes.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding>  {
    private AreaPointModel areaPointModel;
    private int log_id;
    private boolean rubberEnable;

    @Override
    public void rubber(boolean rubberEnable) {
        // Erasing is disabled in offline mode, and the rubber flag is left unchanged.
        if (isOffline) {
            return;
        }
        this.rubberEnable=rubberEnable;
        // Assumes every score view index has a matching signature view.
        for (int i = 0; i < scoreImageArray.size(); i++) {
            // Items with no drawn dots keep their erase control hidden whatever the rubber state.
            if (signatureViewSparseArray.get(i).getAfDot().isEmpty()) {

            } else {
                scoreImageArray.get(i).setVisibility(rubberEnable?View.VISIBLE:View.GONE);
            }
        }
    }

    private void rubberDialog(final int position) {
        // Stops a second confirm dialog from stacking on top of one already open.
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }

        // A visible progress bar means scoring is still running for this item, so erasing is
        // refused.
        if (progressArray.get(position).getVisibility() == View.VISIBLE) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                    clearItem(position);

                    }
                })
                .build();
        runbberDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        runbberDialog.show();
    }

    private void clearItem(final int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        // Server-side erase only when the item has been scored (status 1) or holds an error
        // message; an unscored item is only cleared on the device.
        if (mAreaDataItemModels.get(position).getScore_status() == 1 || !TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            showLoadingDialog();
            writingController.eraseMatts(getLog_id() + "",mAreaDataItemModels.get(position).getQuestion_id(),mAreaDataItemModels.get(position).getChild_question_id())
                    .compose(this.<BaseModel<EraseMattesModel>>closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> model) throws Throwable {
                            databing.tvLikeNumber.setText(model.getData().getStar_num()+"");
                            areaPointModel.setStar_num(model.getData().getStar_num());

                            // Local state is reset only after the erase request succeeds, so a
                            // failed request leaves the score, strokes and star count as they
                            // were.
                            signatureViewSparseArray.get(position).clear();
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            notRecordIv.get(position).setVisibility(View.GONE);
                            if (errorCloseImagerArray.get(position).getVisibility()==View.VISIBLE) {
                                errorCloseImagerArray.get(position).setVisibility(View.GONE);
                            }
                            if (errorCloseRelativeArray.get(position).getVisibility()==View.VISIBLE) {
                                errorCloseRelativeArray.get(position).setVisibility(View.GONE);
                            }
                            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            mAreaDataItemModels.get(position).setScore_status(0);
                            mAreaDataItemModels.get(position).setScore("");
                            mAreaDataItemModels.get(position).setErr_msg("");
                            // The cached dots for this position are removed here, but the unscored
                            // branch empties the list in place; both count as clear in
                            // checkItemClearAll.
                            listSparseArray.remove(position);
                            ocrResult.remove(position);
                            // Runs last so the all-clear check sees this item's status, error text
                            // and dots already reset.
                            checkItemClearAll();
                        }
                    }).subscribe(new EmRxJava()) ;

        } else {
            signatureViewSparseArray.get(position).clear();
            scoreImageArray.get(position).setVisibility(View.GONE);
            // Assumes a list exists for this position; an item with no recorded dots would have no
            // entry here.
            listSparseArray.get(position).clear();
            if (errorCloseImagerArray.get(position).getVisibility()==View.VISIBLE) {
                errorCloseImagerArray.get(position).setVisibility(View.GONE);
            }
            if (errorCloseRelativeArray.get(position).getVisibility()==View.VISIBLE) {
                errorCloseRelativeArray.get(position).setVisibility(View.GONE);
            }
            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setVisibility(View.GONE);
            ToyCloudTools.getToyCloudTools().errorClear();
            ocrResult.remove(position);
            checkItemClearAll();
        }
    }

    /**
     * The screen counts as cleared only when no item is scored or in error and no position still
     * holds recorded dots; a null list counts as empty.
     */
    private void checkItemClearAll() {
        boolean clearAll = true;
        for (AreaPointModel.AreaDataItemModel model : mAreaDataItemModels) {
            if (model.getScore_status() == 1 || !TextUtils.isEmpty(model.getErr_msg())) {
                clearAll = false;
                break;
            }
        }
        if (clearAll) {
            for (int i = 0; i < listSparseArray.size(); i++) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    clearAll = false;
                    break;
                }
            }
        }
        if (clearAll) {
            ageDraw();
        }
    }

    private void toShare() {
        XLog.d("--------------------------------------toShare");
        Bundle bundle = new Bundle();
        bundle.putInt("log_id", getLog_id());
        bundle.putInt("category", 9);
        toActivity(ShareWritingActivity.class, bundle, -1);
        XLog.d("--------------------------------------toShareComp");
    }

    private int totalTime;

    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> totalTime = model.getData().getWrite_time_len())
                .subscribe(new EmRxJava());
    }

    boolean isOffline;

    private boolean isPostSucess;
    @Override
    public boolean isComp() {
        // Nothing to save when not writing; otherwise complete only after a successful post and
        // once the share view is showing.
        return !iswrite || (isPostSucess&&databing.lvShare.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void cancleConnect() {
        // Leaving while a position is being written and not yet scored goes through exitEvent
        // instead of the normal disconnect.
        if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            exitEvent();
        } else {
            super.cancleConnect();
        }

    }

    private int getLog_id() {
        // Stays -1 until a model is set; the first call after that caches the model's log id.
        if (log_id == -1 && areaPointModel != null) {
            log_id = areaPointModel.getLog_id();
        }
        return log_id;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_4;
    }

    private boolean iswrite = true;


    private WritingController writingController;

    CentralMessageDialog runbberDialog;

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    private SparseArray<String> ocrResult = new SparseArray<>();

    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv=new SparseArray<>();

    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    private int writPosition=-1;
    Handler  drawHanler=new Handler();
    @Override
    public void onStop() {
        super.onStop();
        // Marks that the view was stopped, so onResume knows the signature views may need
        // redrawing.
        stop = true;
    }

    protected boolean stop;
    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; strokes are only rebuilt after a stop.
        if (stop) {
            // Delayed 500 ms, presumably to let the views lay out before redrawing.
            databing.lvShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                        // Only positions without local dots are rebuilt from the stored word point
                        // data; positions with local dots keep what they show.
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            signatureViewSparseArray.get(i).clear();
                            List<AFDot> afDots = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                            // make sure the last dot closes the stroke (pen up)
                            if (!afDots.isEmpty()) {
                                // Type 2 is treated as pen up here, so forcing it on the last dot
                                // ends the stroke.
                                if (afDots.get(afDots.size() - 1).type != 2) {
                                    afDots.get(afDots.size() - 1).type = 2;
                                }
                            }
                            // The drawing size is the item's box, bottom minus top, cut to int; a
                            // box from (10, 20) to (110, 70) gives 100 by 50.
                            signatureViewSparseArray.get(i).addDots(afDots, (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()), (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()), mAreaDataItemModels.get(i).getPen_version());
                            checkScore(i);
                        }
                    }
                }
            }, 500);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("--------------------------------W------onDestroy");
        // Passing null removes every pending callback and message on this handler, so none runs
        // after the fragment is destroyed.
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        // Clears the listener on the shared KDXF instance so it keeps no reference to this
        // fragment.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

    }

}
