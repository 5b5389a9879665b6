/*
 * Runs one letter-writing exercise screen. Once the host passes in a LetterInfoModel, initData
 * fetches the letter's area point data and splits the areas by question id. It then tells the
 * WritingInterface that the data is ready and asks the controller whether the letter's video was
 * played, which decides whether the post button shows. Pen dots arriving through addDto are scaled
 * and hit-tested against areas whose child_question_id is 2: a hit on the expected page opens the
 * explanation video, while a type 2 dot on another page raises a reminder dialog. A
 * VideoFinishEvent also reveals the post button, which opens OutlineActivity and finishes this
 * screen. setContentList must run before initData, or load only shows a toast.
 */
package com.tellazo.alpha.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel1Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.event.VideoFinishEvent;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WritingModel1Fragment extends WritingBaseFragment<FragmentWritingModel1Binding> {
    /**
     * Filled as a side effect of check() with each area whose question_id is not 2.
     */
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    private WritingController writingController;
    private AreaPointModel areaPointModel;
    /**
     * Holds the areas with question_id 2, stored when check() finishes building its list.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    /**
     * Kept so showStrengtheningDialog can skip opening another dialog while this one is still
     * showing.
     */
    CentralMessageDialog stretheningDialog;
    private WritingInterface writingInterface;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_1;
    }

    @Override
    protected boolean isEventBus() {
        // Opting in to event bus registration is what lets onVideoFinishEvent receive
        // VideoFinishEvent.
        return true;
    }

    @Override
    protected void onClick() {
        super.onClick();

        databing.lvVideoExp.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Records the play for this letter's id, flags the player as opened from writing,
                // and passes it the video url, poster and a finish-notification flag.
                saveVideoPlay(writingController, "" + mLetterInfoModels.getId());
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", mLetterInfoModels.getVideo_url());
                bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                bundle.putBoolean("shouldNotifyFinish", true);
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });

        databing.lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toOutActivity();
            }
        });
    }

    @Subscribe
    public void onVideoFinishEvent(VideoFinishEvent event) {
        // Shows the same post button that loadUserWritingTime shows when an earlier play is
        // reported, now with the finish-study label.
        databing.lvPost.setVisibility(View.VISIBLE);
        databing.tvPost.setText("完成学习");
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("LSH", "WritingModel1Fragment");
        if (mLetterInfoModels != null)
            ImageLoad.loadLocalImageRadio(mLetterInfoModels.getBackground(), databing.ivContent, 2);


        // Posted so the area's top and padding are read after layout, when getTop is measured; the
        // cast requires the host to be a WritingActivity.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) getActivity()).showImTeacher(
                        databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop()
                );
            }
        });
    }

    @Override
    protected void initData() {
        // The controller must exist before load, because load and the click handlers call it.
        writingController = new WritingController();
        load();
    }

    private LetterInfoModel mLetterInfoModels;

    @Override
    public void setContentList(LetterInfoModel letterInfoModels) {
        this.mLetterInfoModels = letterInfoModels;
    }

    @Override
    public void setLog_ID(int log_id) {

    }

    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }

    private void load() {
        if (mLetterInfoModels == null) {
            // Without letter info there is no name or category to query, so nothing loads and
            // addDto keeps ignoring dots.
            ToastUtils.toastMessage("网络异常，请稍后再试");
            return;
        }
        // The doOnNext steps run in order on each response: store the data first, because check
        // and addDto read areaPointModel, then split the areas, then query the video state.
        writingController
                .areaPointData(0, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                .doOnNext(model -> areaPointModel = model.getData())
                .doOnNext(model -> check())
                .doOnNext(model -> loadUserWritingTime(model.getData().getLog_id()))
                .subscribe(new EmRxJava<>());
    }

    /**
     * Keeps the areas with question_id 2; all other areas go into buttonItemModelList.
     */
    private void check() {
        // The filter passes question_id 2 areas downstream and diverts every other area into
        // buttonItemModelList instead of dropping it.
        Observable.fromIterable(areaPointModel.getData().getArea_data())
                .filter(model -> {
                    if (model.getQuestion_id() == 2) {
                        return true;
                    }
                    buttonItemModelList.add(model);
                    return false;
                })
                .toList()
                .toObservable()
                .doOnNext(mAreaDataItemModels -> this.mAreaDataItemModels = mAreaDataItemModels)
                .doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {
                    @Override
                    public void accept(List<AreaPointModel.AreaDataItemModel> areaDataItemModels) throws Throwable {
                        // The listener is notified only after the list is stored, so its callback
                        // can rely on mAreaDataItemModels.
                        if (writingInterface != null) writingInterface.onEevent();
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    private void loadUserWritingTime(int logId) {
        // Asks about this letter under the course_letter type; a true result shows lvPost and
        // false removes it from layout with GONE.
        writingController.checkVideoPlayState("" + areaPointModel.letter_id, "course_letter")
                .doOnNext(b -> {
                    if (b) {
                        databing.lvPost.setVisibility(View.VISIBLE);
                    } else {
                        databing.lvPost.setVisibility(View.GONE);
                    }
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .subscribe(new EmRxJava<>());
    }

    /**
     * Throttle flag: after one automatic click, further hits are dropped for 300 ms, since a
     * single pen touch can deliver several dots in a row.
     */
    private boolean isCanPlay = true;

    @Override
    public void addDto(AFDot afDot) {
        // Dots that arrive before load() has set areaPointModel, or after it failed, are ignored,
        // because check(afDot) reads areaPointModel.
        if (buttonItemModelList == null || areaPointModel == null) return;
        if (check(afDot)) {
            // While the video player is in front, dots are ignored so the player is not launched
            // again on top of itself.
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity)
                return;
            // Dots from another page never play the video; only type 2 dots there trigger the
            // reminder, and all other dots are dropped silently.
            if (afDot.page != areaPointModel.getData().getPage_id()) {
                if (afDot.type == 2) {
                    showStrengtheningDialog();
                }
                return;
            }
            // Posting to the view runs the click on the UI thread through the view's message
            // queue.
            databing.lvVideoExp.post(new Runnable() {
                @Override
                public void run() {
                    if (isCanPlay) {
                        isCanPlay = false;
                        databing.lvVideoExp.performClick();
                        databing.lvVideoExp.postDelayed(() -> isCanPlay = true, 300);
                    }
                }
            });
        }
    }

    private void showStrengtheningDialog() {
        // Repeated wrong-page dots while the dialog is open do not stack new dialogs or repeat the
        // spoken prompt.
        if (null != stretheningDialog && stretheningDialog.isShowing()) {
            return;
        }
        // Plays the prompt text through KDXFUtils before the dialog appears.
        KDXFUtils.getKdxfUtils().text2Video("请使用入门篇练习本书写");
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_strengthening_dialog)
                .confirmText("好的")
                .build();
        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();
        ((TextView) stretheningDialog.findViewById(R.id.tv_content))
                .setText("请找到左图的【双姿和控笔练习】 本子练习哦");
        ((CheckBox) stretheningDialog.findViewById(R.id.cb_strengthening))
                .setVisibility(View.GONE);
    }

    /**
     * Whether the dot, scaled down by 4, lies inside an area whose child_question_id is 2.
     */
    private boolean check(AFDot afDot) {
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : areaPointModel.getData().getArea_data()) {
            if (areaDataItemModel.getChild_question_id() == 2) {
                // Pen coordinates are divided by 4 to match the area units, e.g. X 400 and Y 200
                // become 100 and 50, which fall inside top 80/40 to bottom 120/60; the comparisons
                // are strict, so points on an edge miss.
                float dotX = (float) afDot.X / 4;
                float dotY = (float) afDot.Y / 4;
                if ((dotX > areaDataItemModel.getTop_x()) && (dotX < areaDataItemModel.getBottom_x()))
                    if ((dotY > areaDataItemModel.getTop_y()) && (dotY < areaDataItemModel.getBottom_y())) {
                        // Returns on the first matching area; an empty area list gives false.
                        return true;
                    }
            }
        }
        return false;
    }

    @Override
    public void exit() {
        // Falls back to getActivity when mActivity has not been set.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        mActivity.finish();
    }

    private void toOutActivity() {
        Intent intent = new Intent(mActivity, OutlineActivity.class);
        Bundle bundle = new Bundle();
        // Passes the loaded category on to OutlineActivity, then finishes this screen so back
        // navigation does not return to it.
        bundle.putInt("category_type", areaPointModel.getCategory());
        intent.putExtras(bundle);
        startActivity(intent);
        mActivity.finish();

    }

}
