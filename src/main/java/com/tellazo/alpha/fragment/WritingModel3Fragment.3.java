package com.tellazo.alpha.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing screen for one character. It fills the page from an AreaPointModel, keeps one
 * SignatureView, score text, score image row and progress bar per writing area in sparse arrays,
 * and shows the score dialog after a submit.
 */
public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    LetterInfoModel mLetterInfoModels;
    AreaPointModel areaPointModel;
    CentralMessageDialog showPostJobDialog;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    String gifUrl;
    private int totalTime;
    private WritingInterface writingInterface;
    private boolean iswrite;
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    private boolean isOffline;
    protected boolean stop;

    /**
     * Binds a loaded page to the views. Status 0 means the page is still open for writing, and any
     * other status shows it read-only. The getBaseActivity() and mActivity casts assume the host
     * is a WritingActivity.
     */
    private void checkPointData(AreaPointModel model) {
        databing.tvPage.setText(model.getData().getPage_number() + "");
        databing.tvLikeNumber.setText(model.getStar_num() + "");
        // The teacher icon stays hidden when the status is 1 or the page is offline. In every
        // other case it is shown.
        if (model.getStatus() == 1) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else if (isOffline) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
        }

        // The teacher icon is placed from getTop() and getLeft(), which are still 0 before layout.
        // Posting the call to the view's queue runs it after the first layout pass.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) getBaseActivity()).showImTeacher(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop());
                ((WritingActivity) getBaseActivity()).showImTeacherSound(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop(), databing.lvRight.getLeft() + databing.ivStar.getLeft());

            }
        });


        if (mLetterInfoModels != null) {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(),
                    databing.ivZi, 1);
            databing.tvBh.setText(mLetterInfoModels.getNum() + "");
            databing.tvBs.setText(mLetterInfoModels.getRadicals());
            // An empty structure field makes this call loadWork, keyed by the letter id and
            // category, instead of leaving the label blank.
            if (!TextUtils.isEmpty(mLetterInfoModels.getStructure())) {
                databing.tvStructure.setText(mLetterInfoModels.getStructure());
            } else {
                loadWork(model.letter_id,model.category);
            }
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
        }
        // Any status other than 0 turns writing off and tells the activity to hold the eraser and
        // teacher controls.
        if (model.getStatus() != 0) {
            iswrite = false;
            if (mActivity != null) {
                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }
        } else {
            iswrite = true;

            //发出请求
            if (!isOffline) {
                checkConnect();
            }
        }
        // The list is cleared first because the filter below appends to it. Without this, a second
        // bind would keep the buttons from the first.
        buttonItemModelList.clear();
        // This splits the areas by question id. Ids 3 and 4 go on to become mAreaDataItemModels,
        // which drawItem() then draws. Every other id is added to buttonItemModelList as a side
        // effect of the predicate. The source is a plain iterable with no scheduler, so this runs
        // synchronously, and the assignment happens before drawItem() runs.
        Observable.fromIterable(model.getData().getArea_data()).filter(new Predicate<AreaPointModel.AreaDataItemModel>() {
            @Override
            public boolean test(@io.reactivex.rxjava3.annotations.NonNull
                                        AreaPointModel.AreaDataItemModel areaDataItemModel) throws Throwable {
                if (areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4) {
                    return true;
                }
                buttonItemModelList.add(areaDataItemModel);
                return false;
            }
        })
                .toList().toObservable().doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {
                    @Override
                    public void accept(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels) throws Throwable {
                        WritingModel3Fragment.this.mAreaDataItemModels = mAreaDataItemModels;
                    }
                }).doOnNext(list -> drawItem()).subscribe(new EmRxJava());
        // A page that cannot be written shows its result state at once: the label reads "查看评分",
        // the pen icon and share row appear, and the stored writing time is loaded.
        if (!iswrite) {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            loadUserWritingTime();

        }
    }


    boolean isFinished = false;
    private boolean isPostSucess;

    /**
     * Shows the score dialog after a submit that succeeded. The cancel button leads to
     * strengthening practice, and confirm ends the exercise. The comment is read aloud only while
     * isRuning is set.
     */
    private void showPostJobDialog(SubmitWorkModel model) {
        isPostSucess = true;
        // isFinished is reset here and set again when the dialog is confirmed or dismissed.
        isFinished = false;
        if (isRuning) {
            //播放评语
            KDXFUtils.getKdxfUtils().text2Video(model.getSummary());
        }

        //修改成查看评分
        databing.tvPost.setText("查看评分");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("复习强化")
                .confirmText("完成练习")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        //完成练习
                        if (MMKVManager.isSystemTask()) {
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                        } else {
                            MMKVManager.isWriteFinish(true);
                            Log.d("caoniama----", "MMKVManager.getIsWriteFinish() --" + MMKVManager.getIsWriteFinish());
                            Intent intent = new Intent(mActivity, OutlineActivity.class);
                            Bundle bundle = new Bundle();
                            SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
                            bundle.putInt("category_type", areaPointModel.getCategory());
                            // The column id comes from the first course entry and is only added
                            // when that chain is present. The chain check does not cover an empty
                            // list, though, and get(0) would throw on one.
                            if (searchTextModel != null && searchTextModel.getCourse() != null && searchTextModel.getCourse().getData() != null) {
                                bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                                builder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                            }
                            bundle.putInt("letterId", mLetterInfoModels.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBusCenter.getInstance().post(builder
                                    .letterId(mLetterInfoModels.getId())
                                    .build());
                            isFinished = true;
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void cancle() {

                        //获取本地缓存数据查看是否强化练习
                        if (MMKVManager.isStrengTheningView()) {
                            signatureViewSparseArray.clear();
                            scoreImageArray.clear();
                            progressArray.clear();
                            scoreTextArray.clear();
                            writingInterface.toStrengthening(areaPointModel.getLetter_id(),mLetterInfoModels.getName(),mLetterInfoModels.category);
                        } else {
                            showStrengtheningDialog();
                        }
                    }
                })
                .build();
        showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        // Closing the dialog with its close button keeps the result label and stops the spoken
        // comment.
        showPostJobDialog.setCloseListener(view -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            KDXFUtils.getKdxfUtils().stopPlay();

        });


        // The duration line is only filled when the server reports a non-zero writing length. When
        // it is zero, the layout's default text stays.
        if (model.getWrite_time_len() != 0) {
            ((TextView) showPostJobDialog.findViewById(R.id.tv_writing_time_lenght)).setText(
                    "本次书写时长为: " + model.getTime_duration()
            );
        }

        //替代gif
        ImageView view = showPostJobDialog.findViewById(R.id.gifView);

        // An animated PNG from the assets replaces the gif. setLoopLimit(0) is applied after
        // setImageDrawable, and drawable.stop() in the dismiss listener ends it with the dialog.
        AssetStreamLoader loader = new AssetStreamLoader(getContext(), "ispt.png");
        APNGDrawable drawable = new APNGDrawable(loader);
        view.setImageDrawable(drawable);
        drawable.setLoopLimit(0);

        ((TextView) showPostJobDialog.findViewById(R.id.tv_fs)).setText(model.getAvg_score() + "");
        ((TextView) showPostJobDialog.findViewById(R.id.tv_comment)).setText("评语：" + model.getSummary());
        ((TextView) showPostJobDialog.findViewById(R.id.tv_xingxing_number)).setText(model.getStar_num() + "");
        LinearLayout layout = showPostJobDialog.findViewById(R.id.ll_cup);
        TextView view1 = showPostJobDialog.findViewById(R.id.tv_cup_number);
        layout.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        view1.setText(model.getTrophy_num() + "");

        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                // The share screen is opened with this attempt's log id and the letter's category.
                bundle.putInt("log_id", getLog_id());
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        // Dismissing the dialog in any way marks the exercise finished and stops the media player,
        // the speech and the animation, so no audio outlives the dialog.
        showPostJobDialog.setOnDismissListener(di -> {
            //立即结束
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            KDXFUtils.getKdxfUtils().stopPlay();
            drawable.stop();
        });
        // A read-only page hides the action buttons, leaving only the score and share controls.
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }


    }


    /**
     * A read-only score view. The button row is always hidden, so no dialog callbacks are set.
     */
    private void showPostJobDialogWithoutBtns(SubmitWorkModel model) {
        isFinished = false;
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)

                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        centralMessageDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        centralMessageDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", getLog_id());
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        centralMessageDialog.setCloseListener(view -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
        });
        TextView tv_writing_time_lenght = centralMessageDialog.findViewById(R.id.tv_writing_time_lenght);
        // When the server length is zero, this falls back to the locally counted totalTime, which
        // is formatted by DateUtils.second2Time.
        if (model.getWrite_time_len() != 0) {
            tv_writing_time_lenght.setText(
                    "本次书写时长为: " + model.getTime_duration()
            );
        } else {
            tv_writing_time_lenght.setText( "本次书写时长为: " + DateUtils.second2Time(totalTime)
            );
        }
        ((TextView) centralMessageDialog.findViewById(R.id.tv_fs)).setText(model.getAvg_score() + "");
        ((TextView) centralMessageDialog.findViewById(R.id.tv_comment)).setText("评语：" + model.getSummary());
        ((TextView) centralMessageDialog.findViewById(R.id.tv_xingxing_number)).setText(model.getStar_num() + "");
        LinearLayout layout = centralMessageDialog.findViewById(R.id.ll_cup);
        TextView view1 = centralMessageDialog.findViewById(R.id.tv_cup_number);
        layout.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        view1.setText(model.getTrophy_num() + "");

        centralMessageDialog.setOnDismissListener(di -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
        // This repeats the hide above, so the buttons are gone whether or not iswrite is set.
        if (!iswrite) {
            centralMessageDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }
    }

    /**
     * The intro dialog for strengthening practice. Confirming clears the per-area view arrays and
     * hands off to writingInterface, the same way the cancel path does.
     */
    private void showStrengtheningDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        signatureViewSparseArray.clear();
                        scoreImageArray.clear();
                        progressArray.clear();
                        scoreTextArray.clear();
                        writingInterface.toStrengthening(areaPointModel.getLetter_id(), mLetterInfoModels.getName(),mLetterInfoModels.getCategory());
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        CheckBox checkBox = centralMessageDialog.findViewById(R.id.cb_strengthening);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is stored right away, before confirm. A ticked box makes
                // later cancels go straight to practice without this dialog.
                MMKVManager.changeStrengTheningView(isChecked);
            }
        });
    }
}
