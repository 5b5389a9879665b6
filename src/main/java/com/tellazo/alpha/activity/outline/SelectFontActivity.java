/*
 * Shows one letter or lesson with its teaching video, its glyph as text plus pinyin or as an
 * image, the previous and next items beside it, and a horizontally paged strip of practice
 * records. initView sizes the panes, reads the intent extras and wires the player. initData
 * creates FontQueryControll and calls load, which fetches the detail, fills the screen through
 * checkDetail and then queries whether the video was already watched. checkDetail starts the
 * record fetch in getRecord, and the strip's scroll listener pages further. The previous and next
 * taps, a successful unlock and every resume after the first detail has arrived all reload through
 * load. The two action buttons go through checkUnloc, which checks the course unlock levels before
 * opening WritingActivity, showing a dialog or asking for an activation code.
 */
package com.tellazo.alpha.activity.outline;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ClockRecordAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.FontQueryControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivitySelectFontBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.lister.OnLoadMoreListenerHorizontal;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityResourcesCheck;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.rxjava3.functions.Consumer;

public class SelectFontActivity extends BaseActivity<ActivitySelectFontBinding> {
    /**
     * Created in initData, so it stays null until then; onResume checks it before reloading.
     */
    private FontQueryControll fontQueryControll;
    /**
     * The last detail delivered to checkDetail, or null until the first load emits. getRecord,
     * toStrengthening and both unlock paths read it.
     */
    private LetterDetailModel letterDetailModel;
    /**
     * Set from the saved state in onCreate and from the intent extras in initView, then replaced
     * by previous/next navigation and by unlock(code, id) before each reload.
     */
    private int letter_id;
    /**
     * Chooses the background, back icon, button set and record query. Categories 1 and 3 skip the
     * button width pass in initData, 3 starts with the no-video placeholder, and 12 changes the
     * practice routing.
     */
    private int category;
    /**
     * Seeded from the server in checkVideoPlayState and set locally once playback passes 10, so
     * saveVideoPlayState is sent at most once per loaded letter.
     */
    private boolean isPlayCurrentVideo;
    // 是否来自班级
    private boolean formTeacher = false;
    // 任务id
    private String taskUserID = "";
    // 任务的内容id
    private String taskUserContentID = "";


    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_font;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only letter_id and category are restored here; formTeacher and the task ids come only
        // from the intent extras in initView.
        if (savedInstanceState != null) {
            letter_id = savedInstanceState.getInt("letter_id");
            category = savedInstanceState.getInt("category");
        }
    }

    @Override
    protected void initView() {
        // On a fold display this check fixes both panes at 296dp high and later adjusts the
        // padding and margins of the content area.
        boolean xiaoMi = SystemUiUtils.isFoldDisplayXiaoMi(this);
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) binding.lvLeft.getLayoutParams();
        // Each width below comes from SystemUiUtils.getRealPx with 812 as the first argument and
        // the per-view number as the second.
        leftParams.width = SystemUiUtils.getRealPx(this, (812), (375));

        if (xiaoMi) {
            leftParams.height = DPUtils.dip2px(this, 296);
        }
        binding.lvLeft.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) binding.rlRight.getLayoutParams();
        rightParams.width = SystemUiUtils.getRealPx(this, (812), (268));
        if (xiaoMi){
            rightParams.height = DPUtils.dip2px(this, 296);
        }
        binding.rlRight.setLayoutParams(rightParams);
        LinearLayout.LayoutParams flViewParams = (LinearLayout.LayoutParams) binding.flView.getLayoutParams();
        // Holds a pixel value despite its name, and is reused for the glyph's text size.
        int flViewDP = SystemUiUtils.getRealPx(this, (812), (72));
        flViewParams.width = flViewDP;
        binding.flView.setLayoutParams(flViewParams);

        // The glyph text is 62% of the box width in raw pixels. A 100px box gives 62px text, and
        // COMPLEX_UNIT_PX prevents any further density scaling.
        binding.tvFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (flViewDP*0.62));

        LinearLayout.LayoutParams rlLeftParams = (LinearLayout.LayoutParams) binding.rlViewLeft.getLayoutParams();
        rlLeftParams.width = SystemUiUtils.getRealPx(this, (812), (127));
        rlLeftParams.rightMargin = SystemUiUtils.getRealPx(this, (812), (7));
        binding.rlViewLeft.setLayoutParams(rlLeftParams);

        LinearLayout.LayoutParams rlRightParams = (LinearLayout.LayoutParams) binding.rlViewRight.getLayoutParams();
        rlRightParams.width = SystemUiUtils.getRealPx(this, (812), (127));
        rlRightParams.leftMargin = SystemUiUtils.getRealPx(this, (812), (7));
        binding.rlViewRight.setLayoutParams(rlRightParams);


        RelativeLayout.LayoutParams tvStart2Params = (RelativeLayout.LayoutParams) binding.tvStart2.getLayoutParams();
        tvStart2Params.width = SystemUiUtils.getRealPx(this, (812), (86));
        binding.tvStart2.setLayoutParams(tvStart2Params);

        RelativeLayout.LayoutParams tvStart1Params = (RelativeLayout.LayoutParams) binding.tvStart1.getLayoutParams();
        tvStart1Params.width = SystemUiUtils.getRealPx(this, (812), (86));
        binding.tvStart1.setLayoutParams(tvStart1Params);
        if (xiaoMi){

            // These tweaks are deferred by 350 ms through postDelayed. They change the top
            // padding, the record list height and the navigation bar margin only on the fold
            // display.
            binding.lvContent.postDelayed(() -> {
                int dip2px = DPUtils.dip2px(this, (25));

                binding.lvContent.setPadding(binding.lvContent.getPaddingLeft(),dip2px, binding.lvContent.getPaddingRight(), binding.lvContent.getPaddingBottom());
                LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) binding.rvRecord.getLayoutParams();
                rvParams.height = DPUtils.dip2px(this, (68));
                binding.rvRecord.setLayoutParams(rvParams);
                LinearLayout.LayoutParams downUpParams = (LinearLayout.LayoutParams) binding.bottomUpDownLl.getLayoutParams();
                downUpParams.topMargin = DPUtils.dip2px(this, (35));
                binding.bottomUpDownLl.setLayoutParams(downUpParams);
            },350);

        }



        // Records scroll horizontally; the scroll listener raises page and calls getRecord when
        // more are needed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvRecord.setLayoutManager(layoutManager);
        clockRecordAdapter = new ClockRecordAdapter();
        binding.rvRecord.setAdapter(clockRecordAdapter);
        binding.rvRecord.setOnScrollListener(onLoadMoreListenerHorizontal);
        // Bundle.getString returns null for a missing key, so the "" defaults of taskUserID and
        // taskUserContentID can become null here.
        if (getIntent().getExtras() != null) {
            letter_id = getIntent().getExtras().getInt("letter_id");
            category = getIntent().getExtras().getInt("category");
            formTeacher = getIntent().getExtras().getBoolean("formTeacher");
            taskUserID = getIntent().getExtras().getString("task_user_id");
            taskUserContentID = getIntent().getExtras().getString("task_user_content_id");
        }
        // The adapter learns the teacher mode before any data arrives. Teacher mode also hides the
        // previous/next bar.
        clockRecordAdapter.updateFromTeacher(formTeacher);
        if (formTeacher) {
            binding.bottomUpDownLl.setVisibility(View.GONE);
        }

        binding.clRootView.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(category)));
        binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(category));
        binding.detailPlayer.setNeedOrientationUtils(false);
        binding.detailPlayer.setShowFullAnimation(false);
        // Entering window fullscreen first sets the static show type to default. Leaving by the
        // back button or by onAutoComplete sets it back to SCREEN_TYPE_FULL and clears fullscreen,
        // so the two paths stay paired.
        binding.detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                binding.detailPlayer.startWindowFullscreen(SelectFontActivity.this, true, true);
            }
        });
        binding.detailPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                binding.detailPlayer.clearFull();
            }
        });
        // These are only initial states. checkDetail later resets tvStore visibility and tvStart
        // text for every category, and setControlVideo resets the placeholder from the video URL.
        if (category == 3) {
            binding.lvNotVideoView.setVisibility(View.VISIBLE);
            binding.tvVideoText.setText("练字是一个持之以恒的过程，只有坚持不懈地每日练习，才能形成肌肉记忆。");
            binding.ivVideoPic.setImageResource(R.mipmap.ic_pen_book);
            binding.tvStore.setVisibility(View.GONE);
            binding.tvStart.setText("开始练习");
        } else {
            if (category == 1) {
                binding.tvStore.setVisibility(View.GONE);
                binding.tvStart.setText("开始练习");
            }
        }

        // The flag is set before the request is sent, so a failed save is not retried for this
        // letter until load re-reads the state from the server. On success the watched mark
        // becomes visible.
        binding.detailPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (currentPosition > 10 && !isPlayCurrentVideo) {
                isPlayCurrentVideo = true;
                fontQueryControll.saveVideoPlayState(letterDetailModel.getId() + "", "course_letter")
                        .doOnNext(new Consumer<BaseModel>() {
                            @Override
                            public void accept(BaseModel integerBaseModel) throws Throwable {
                                binding.ivVideoState.setVisibility(View.VISIBLE);
                            }
                        }).subscribe(new EmRxJava());
            }
        });

        // Of these callbacks only onAutoComplete acts: when a video ends, it leaves fullscreen the
        // same way the back-from-fullscreen listener does.
        binding.detailPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                binding.detailPlayer.clearFull();
            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }
        });

    }

    /**
     * 1-based page of practice records. load resets it to 1 and onLoadMore increments it.
     * checkRecord and setNotRecord treat page 1 as a fresh list and later pages as appends.
     */
    private int page = 1;
    /**
     * getRecord calls loadComp on both success and error, so the listener can trigger again, and
     * calls setNotMore to stop paging after the last or a failed page.
     */
    OnLoadMoreListenerHorizontal onLoadMoreListenerHorizontal = new OnLoadMoreListenerHorizontal() {

        @Override
        public void onLoadMore() {
            page++;
            getRecord();
        }
    };


    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(v -> {
            // The system task flag is cleared only when leaving by the back icon.
            if (MMKVManager.isSystemTask()) {
                MMKVManager.setSystemTask(false);
            }
            finish();
        });
        // Both action buttons go through checkUnloc. Its flag picks the WritingActivity path
        // (false) or the strengthening path (true).
        binding.tvStart.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // 练习
                checkUnloc(false);
            }
        });
        binding.tvStore.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // 复习强化
                checkUnloc(true);
            }
        });
        // tvStart1 steps to the previous item and tvStart2 to the next; each is a no-op when that
        // neighbour is absent.
        binding.tvStart1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                preClick();
            }
        });

        binding.tvStart2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                nextClick();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // letter_id here is the item currently shown, which can differ from the intent's after
        // previous/next navigation.
        outState.putInt("letter_id", letter_id);
        outState.putInt("category", category);
    }

    /**
     * Opens WritingActivity with the detail's own category rather than the field. isStreng is
     * false only for category 12. Teacher task ids are added only in teacher mode. Shows a toast
     * when no detail has loaded yet.
     */
    private void toStrengthening() {
        if (letterDetailModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("letterText", letterDetailModel.getName());
            bundle.putInt("letter_id", letter_id);
            bundle.putInt("category", letterDetailModel.getCategory());
            if (category == 12) {
                bundle.putBoolean("isStreng", false);
            } else {
                bundle.putBoolean("isStreng", true);
            }
            if (formTeacher) {
                bundle.putBoolean("formTeacher", formTeacher);
                bundle.putString("task_user_id", taskUserID);
                bundle.putString("task_user_content_id", taskUserContentID);
            }
            toActivity(WritingActivity.class, bundle, -1);
        } else {
            ToastUtils.toastMessage("网络异常，请稍后再试");
        }
    }

    /**
     * Drawing cache of the button highlighted by the guide overlay; recycled and cleared when the
     * guide's last step is dismissed.
     */
    Bitmap bitmap;

    @Override
    protected void initData() {
        fontQueryControll = new FontQueryControll();
        // Other categories first wait 100 ms and size tvStart and tvStore to 38% of the right
        // content width, then load. For example, a 500px width gives 190px buttons.
        if (category == 1 || category == 3) {
            load();
        } else {
            // 等布局完成后按右侧内容宽度调整按钮宽度
            binding.lvRightContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = (int) (binding.lvRightContent.getWidth() * 0.38);
                    LinearLayout.LayoutParams startParams = (LinearLayout.LayoutParams) binding.tvStart.getLayoutParams();
                    startParams.width = width;
                    binding.tvStart.setLayoutParams(startParams);

                    LinearLayout.LayoutParams storeParams = (LinearLayout.LayoutParams) binding.tvStore.getLayoutParams();
                    storeParams.width = width;
                    binding.tvStore.setLayoutParams(storeParams);
                    load();
                }
            },100);
        }
    }

    /**
     * Resets paging, then fetches the detail, applies it in checkDetail, switches to the
     * play-state query for letter_id and applies that. The loading dialog closes through the
     * compose step, and the chain is bound to the activity lifecycle. getRecord, started inside
     * checkDetail, is a separate subscription that runs alongside the play-state query.
     */
    private void load() {
        page = 1;
        showLoadingDialog();
        fontQueryControll.letterDetail(letter_id, category)
                .doOnNext(letterDetailModel -> checkDetail(letterDetailModel))
                .flatMap(letterDetailModel -> fontQueryControll.checkVideoPlayState(letter_id + "", "course_letter"))
                .doOnNext(state -> {
                    checkVideoPlayState(state);
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .subscribe(new EmRxJava<>());
    }

    private void checkDetail(LetterDetailModel letterDetailModel) {
        // Clears the old item's records before page 1 of the new item arrives.
        clockRecordAdapter.clear();
        // Only word items in categories 2 and 4 show both buttons, and only they can trigger the
        // first-use guide, which is skipped once its review flag is stored.
        if ((category == 2 || category == 4) && letterDetailModel.getIs_word() == 1) {
            binding.tvStore.setVisibility(View.VISIBLE);
            binding.tvStart.setText("描红练习");
            binding.tvStart.setBackgroundResource(R.mipmap.ic_button_02);
            if (!MMKVManager.isShowFontSelectReview()) {
                checkShowTopView();
            }
        } else {
            binding.tvStore.setVisibility(View.GONE);
            binding.tvStart.setText("开始练习");
            binding.tvStart.setBackgroundResource(R.mipmap.ic_button_01);
        }
        // Stored before getRecord runs, because getRecord reads the name and id from this field.
        this.letterDetailModel = letterDetailModel;
        if (letterDetailModel.getIs_word() == 1) {
            binding.tvFont.setText(letterDetailModel.getName());
            binding.tvPingyin.setVisibility(View.VISIBLE);
            binding.tvPingyin.setText(letterDetailModel.getSpell());
            binding.ivImageCenten.setImageBitmap(null);
            getRecord();
        } else {
            // This named lesson hides the grid background and shows the empty-record view without
            // fetching records.
            if (TextUtils.equals(letterDetailModel.getName(), "坐姿与握笔")) {
                binding.ivBackground.setVisibility(View.GONE);
                setNotRecord(false);
            } else {
                binding.ivBackground.setVisibility(View.VISIBLE);
                getRecord();
            }
            binding.tvPingyin.setVisibility(View.INVISIBLE);
            binding.tvFont.setText("");
            ImageLoad.loadLocalImage(letterDetailModel.getWord_image_url(), binding.ivImageCenten);
        }
        // learn_status 1 selects ic_ge_07 for the grid background; any other value selects
        // ic_ge_06.
        if (letterDetailModel.getLearn_status() == 1) {
            binding.ivBackground.setImageResource(R.mipmap.ic_ge_07);
        } else {
            binding.ivBackground.setImageResource(R.mipmap.ic_ge_06);
        }
        // The player is shown only for a non-empty video URL, but setUp is called either way.
        setControlVideo(!TextUtils.isEmpty(letterDetailModel.getVideo_url()));

        binding.detailPlayer.setUp(letterDetailModel.getVideo_url(), false, "");

        // The thumbnail shows the launcher icon until ImageLoad replaces it with the poster.
        if (!TextUtils.isEmpty(letterDetailModel.getVideo_poster())) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.ic_launcher);
            binding.detailPlayer.setThumbImageView(imageView);

            ImageLoad.loadLocalImage(letterDetailModel.getVideo_poster(), imageView);
        }
        // next and pre arrive as untyped objects. A toString of "" means no neighbour and passes
        // null. Otherwise the object is round-tripped through Gson into NextLetterDetailModel.
        Gson gson = new Gson();
        if (TextUtils.equals(letterDetailModel.getNext().toString(), "")) {
            checkeNext(null);
        } else {
            checkeNext(gson.fromJson(gson.toJson(letterDetailModel.getNext()), LetterDetailModel.NextLetterDetailModel.class));
        }
        if (TextUtils.equals(letterDetailModel.getPre().toString(), "")) {
            checkePre(null);
        } else {
            checkePre(gson.fromJson(gson.toJson(letterDetailModel.getPre()), LetterDetailModel.NextLetterDetailModel.class));
        }
    }

    /**
     * The watched mark stays hidden for category 3 even when the server reports the video as
     * played.
     */
    private void checkVideoPlayState(boolean state) {
        isPlayCurrentVideo = state;
        if (state && category != 3) {
            binding.ivVideoState.setVisibility(View.VISIBLE);
        } else {
            binding.ivVideoState.setVisibility(View.GONE);
        }
    }


    private ClockRecordAdapter clockRecordAdapter;

    /**
     * Both branches request 20 records per page, matching the size threshold in checkRecord.
     * Teacher mode also sends task_type (default 0), taskUserID and task_id from the extras. On
     * success the listener is released and checkRecord runs. On error the listener is released,
     * paging stops and the empty view appears only for page 1.
     */
    private void getRecord() {
        if (formTeacher) {
            fontQueryControll.getAllRecord(page, letterDetailModel.getName(), category, letterDetailModel.getId() + "",20,
                            getIntent().getExtras().getInt("task_type", 0), taskUserID,
                            getIntent().getExtras().getString("task_id")).doOnNext(new Consumer<PracticeRecordModel>() {
                        @Override
                        public void accept(PracticeRecordModel practiceRecordModel) throws Throwable {
                            onLoadMoreListenerHorizontal.loadComp();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            onLoadMoreListenerHorizontal.loadComp();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            setNotRecord(false);
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            onLoadMoreListenerHorizontal.setNotMore(true);
                        }
                    })
                    .doOnNext(practiceRecordModel -> {
                        checkRecord(practiceRecordModel);
                    }).subscribe(new EmRxJava<>());
        } else {
            fontQueryControll.getAllRecord(page, letterDetailModel.getName(), category, letterDetailModel.getId() + "",20)
                    .doOnNext(new Consumer<PracticeRecordModel>() {
                        @Override
                        public void accept(PracticeRecordModel practiceRecordModel) throws Throwable {
                            onLoadMoreListenerHorizontal.loadComp();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            onLoadMoreListenerHorizontal.loadComp();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            setNotRecord(false);
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            onLoadMoreListenerHorizontal.setNotMore(true);
                        }
                    })
                    .doOnNext(practiceRecordModel -> {
                        checkRecord(practiceRecordModel);
                    }).subscribe(new EmRxJava<>());
        }

    }

    /**
     * An empty page ends paging and shows the empty view on page 1. A short page ends paging: 12
     * items on page 1 calls setNotMore(true), replaces the adapter data and shows the list. A full
     * page of 20 keeps paging open, and pages after 1 are appended.
     */
    private void checkRecord(PracticeRecordModel practiceRecordModel) {
        if (practiceRecordModel.getData().isEmpty()) {
            onLoadMoreListenerHorizontal.setNotMore(true);
            setNotRecord(false);
        } else {
            if (practiceRecordModel.getData().size() < 20) {
                onLoadMoreListenerHorizontal.setNotMore(true);
            } else {
                onLoadMoreListenerHorizontal.setNotMore(false);
            }
            if (page == 1) {
                clockRecordAdapter.update(practiceRecordModel.getData());
                setNotRecord(true);
            } else {
                clockRecordAdapter.addMore(practiceRecordModel.getData());
            }
        }

    }

    /**
     * Null when there is no next item, which hides the right panel and makes nextClick return
     * early.
     */
    private LetterDetailModel.NextLetterDetailModel nextLetterDetailModel;

    /**
     * Without an image URL the name and pinyin are shown and the image is cleared; with one, only
     * the image is shown.
     */
    private void checkeNext(LetterDetailModel.NextLetterDetailModel nextLetterDetailModel) {
        this.nextLetterDetailModel = nextLetterDetailModel;
        if (nextLetterDetailModel == null) {
            binding.rlViewRight.setVisibility(View.GONE);
        } else {
            binding.rlViewRight.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(nextLetterDetailModel.getWord_image_url())) {
                binding.tvFont2.setText(nextLetterDetailModel.getName());
                binding.tvPingyin2.setVisibility(View.VISIBLE);
                binding.tvPingyin2.setText(nextLetterDetailModel.getSpell());
                binding.ivImageCenten2.setImageBitmap(null);
            } else {
                binding.tvPingyin2.setVisibility(View.INVISIBLE);
                binding.tvFont2.setText("");
                ImageLoad.loadLocalImage(nextLetterDetailModel.getWord_image_url(), binding.ivImageCenten2);
            }
            if (nextLetterDetailModel.getLearn_status() == 1) {
                binding.ivBackground2.setImageResource(R.mipmap.ic_ge_07);
            } else {
                binding.ivBackground2.setImageResource(R.mipmap.ic_ge_06);
            }


        }
    }

    /**
     * Null when there is no previous item, which hides the left panel and makes preClick return
     * early.
     */
    private LetterDetailModel.NextLetterDetailModel perLetterDetailModel;

    /**
     * Same as checkeNext for the left panel, except the background grid is also hidden for the
     * sitting-posture lesson when it is shown by image.
     */
    private void checkePre(LetterDetailModel.NextLetterDetailModel perLetterDetailModel) {
        this.perLetterDetailModel = perLetterDetailModel;
        if (perLetterDetailModel == null) {
            binding.rlViewLeft.setVisibility(View.GONE);
        } else {
            binding.rlViewLeft.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(perLetterDetailModel.getWord_image_url())) {
                binding.tvFont1.setText(perLetterDetailModel.getName());
                binding.tvPingyin1.setVisibility(View.VISIBLE);
                binding.tvPingyin1.setText(perLetterDetailModel.getSpell());
                binding.ivImageCenten1.setImageBitmap(null);
                binding.ivBackground1.setVisibility(View.VISIBLE);
            } else {
                binding.tvPingyin1.setVisibility(View.INVISIBLE);
                binding.tvFont1.setText("");
                if (TextUtils.equals(perLetterDetailModel.getName(), "坐姿与握笔")) {
                    binding.ivBackground1.setVisibility(View.GONE);
                } else {
                    binding.ivBackground1.setVisibility(View.VISIBLE);
                }
                ImageLoad.loadLocalImage(perLetterDetailModel.getWord_image_url(), binding.ivImageCenten1);
            }
            if (perLetterDetailModel.getLearn_status() == 1) {
                binding.ivBackground1.setImageResource(R.mipmap.ic_ge_07);
            } else {
                binding.ivBackground1.setImageResource(R.mipmap.ic_ge_06);
            }
        }
    }

    /**
     * Pauses and resets the player before switching the id, so the old video stops. load then
     * resets paging and re-reads the play state for the new item.
     */
    private void nextClick() {
        if (nextLetterDetailModel == null) {
            return;
        }
        binding.detailPlayer.getCurrentPlayer().onVideoPause();
        binding.detailPlayer.getCurrentPlayer().onVideoReset();
        letter_id = nextLetterDetailModel.getId();

        load();
    }

    private void preClick() {
        if (perLetterDetailModel == null) {
            return;
        }
        binding.detailPlayer.getCurrentPlayer().onVideoPause();
        binding.detailPlayer.getCurrentPlayer().onVideoReset();
        letter_id = perLetterDetailModel.getId();
        load();
    }


    /**
     * true shows the list. false shows the empty view only on page 1, so an empty or failed later
     * page keeps the items already loaded.
     */
    private void setNotRecord(boolean state) {
        if (state) {
            binding.lvNotRecordView.setVisibility(View.GONE);
            binding.rvRecord.setVisibility(View.VISIBLE);
        } else {

            if (page == 1) {
                binding.lvNotRecordView.setVisibility(View.VISIBLE);
                binding.rvRecord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a video URL the player is shown without its title and back button. Without one, the
     * placeholder text and pen image take its place.
     */
    private void setControlVideo(boolean state) {
        if (state) {


            binding.lvNotVideoView.setVisibility(View.GONE);
            binding.detailPlayer.setVisibility(View.VISIBLE);
            binding.detailPlayer.getTitleTextView().setVisibility(View.GONE);
            binding.detailPlayer.getBackButton().setVisibility(View.GONE);
        } else {
            binding.lvNotVideoView.setVisibility(View.VISIBLE);
            binding.detailPlayer.setVisibility(View.GONE);
            binding.tvVideoText.setText("练字是一个持之以恒的过程，只有坚持不懈地每日练习，才能形成肌肉记忆。");
            binding.ivVideoPic.setImageResource(R.mipmap.ic_pen_book);

        }
    }


    /**
     * Confirming opens the activation dialog 300 ms later, posted through ivImageCenten2.
     */
    private void showUnLockDialog(int id) {

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_unlock_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .message("这个课程还没有解锁，请先解锁后学习哦")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {

                        binding.ivImageCenten2.postDelayed(() -> showActivationDialog(id), 300);

                    }
                })
                .build();
        CentralMessageDialog messageDialog = new CentralMessageDialog(this, builder);
        messageDialog.show();
    }

    /**
     * An empty code shows a toast and keeps the dialog open. Otherwise unlock starts and the
     * dialog closes at once, without waiting for the result.
     */
    private void showActivationDialog(int id) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_activation_code)
                .bgResId(R.drawable.shape_white_radio_22)
                .build();
        CentralMessageDialog activationDialog = new CentralMessageDialog(this, builder);
        activationDialog.show();

        EditText editText = activationDialog.findViewById(R.id.ed_input_code);
        activationDialog.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editText.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toastMessage("请输入激活码");
                    return;
                }
                unlock(code, id);
                activationDialog.dismiss();
            }
        });
    }

    /**
     * On success the unlocked id becomes the current letter and the screen reloads; errors go only
     * to EmRxJava.
     */
    private void unlock(String code, int id) {
        fontQueryControll.unlock(code, id)
                .doOnNext(baseModel -> {
                    letter_id = id;
                    load();
                }).subscribe(new EmRxJava<>());
    }

    /**
     * The guide first points at tvStart unless its step is marked done, then at tvStore unless
     * that step is marked done.
     */
    private void checkShowTopView() {
        if (!MMKVManager.isShowFontSelectReviewStar()) {
            showTopView(binding.tvStart);
        } else if (!MMKVManager.isShowFontSelectReviewStore()) {
            showTopView(binding.tvStore);
        }
    }

    /**
     * true while the guide is on its first step, tvStart; set to false when it moves on to
     * tvStore.
     */
    private boolean isShowMH = true;

    /**
     * The overlay is hidden until it is positioned. The target button's drawing cache is copied
     * into iv_image1, which is sized to the button plus twice the image's left padding in each
     * dimension.
     */
    private void showTopView(View view) {
        binding.flContent.removeAllViews();
        binding.flContent.setVisibility(View.INVISIBLE);
        View topView = LayoutInflater.from(this).inflate(R.layout.view_font_activity_top, null);
        topView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.flContent.addView(topView);
        ImageView ivImage = topView.findViewById(R.id.iv_image1);
        view.setDrawingCacheEnabled(true);
        bitmap = view.getDrawingCache();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.width = view.getWidth() + ivImage.getPaddingLeft() * 2;
        layoutParams.height = view.getHeight() + ivImage.getPaddingLeft() * 2;
        ivImage.setLayoutParams(layoutParams);
        // Looked up on the activity after topView has been added to flContent.
        TextView tvTitle = findViewById(R.id.tv_content);

        if (bitmap != null) {
            ivImage.setImageBitmap(bitmap);
        }


        // 布局完成后把引导层定位到目标按钮上方
        view.postDelayed(() -> {
            int topViewWidth = topView.getWidth();
            int viewWidth = view.getWidth();

            int[] location = new int[2];

            WindowManager wm = this.getWindowManager();

            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            int screenWidth = point.x - binding.flContent.getWidth();
            if (screenWidth < 0) {
                screenWidth = 0;
            }
            int screenHeight = point.y - binding.flContent.getHeight();
            if (screenHeight < 0) {
                screenHeight = 0;
            }

            view.getLocationOnScreen(location);


            FrameLayout.LayoutParams topViewPa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // On that device check the overlay sits a further 5dp higher.
            if (SystemUiUtils.isHuaWeiHot_M()) {
                topViewPa.topMargin = location[1] - ivImage.getPaddingTop() - (screenHeight) - DPUtils.dip2px(SelectFontActivity.this,5);
            } else {
                topViewPa.topMargin = location[1] - ivImage.getPaddingTop() - (screenHeight);
            }

            topViewPa.leftMargin = location[0] + viewWidth / 2 - topViewWidth / 2 - ivImage.getPaddingLeft() / 2 - (screenWidth);
            topView.setLayoutParams(topViewPa);
            binding.flContent.setVisibility(View.VISIBLE);
        }, 100);
        TextView tvNextStep = topView.findViewById(R.id.tv_next);
        if (!isShowMH) {
            tvTitle.setText("再进行「复习强化」\n巩固汉字书写");
            tvNextStep.setText("知道了");
        } else {
            tvTitle.setText("我们可以先进行「描红练习」\n确保写对每一个汉字");
        }
        // The second tap recycles the bitmap, hides the overlay and stores both flags, so the
        // guide is not shown again. The first tap releases the first button's cache, marks that
        // step done and rebuilds the overlay for tvStore.
        tvNextStep.setOnClickListener(v -> {
            if (!isShowMH) {
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                    binding.tvStore.setDrawingCacheEnabled(false);
                }
                binding.flContent.setVisibility(View.GONE);
                MMKVManager.changeShowFontSelectReviewStore(true);
                MMKVManager.changeShowFontSelectReview(true);
            } else {
                view.setDrawingCacheEnabled(false);
                isShowMH = false;
                showTopView(binding.tvStore);
                MMKVManager.changeShowFontSelectReviewStar(true);
            }
        });


    }

    /**
     * Confirming calls toStrengthening. The checkbox stores the preference that later lets the
     * review path call toStrengthening directly without this dialog.
     */
    private void showStrengtheningDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        toStrengthening();
                    }
                })
                .build();
        CentralMessageDialog messageDialog = new CentralMessageDialog(this, builder);
        messageDialog.show();

        TextView tvTitle1 = messageDialog.findViewById(R.id.tv_title_1);
        tvTitle1.setText("请使用自由");
        TextView content = messageDialog.findViewById(R.id.tv_content);
        content.setText("快找到“自由练习本”来练习吧！");
        CheckBox cbStrengthening = messageDialog.findViewById(R.id.cb_strengthening);
        cbStrengthening.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKVManager.changeStrengTheningView(isChecked);
        });
    }

    /**
     * If none of the five levels equals 1, the course is treated as locked and the activation
     * dialog opens. Otherwise practice (false) opens WritingActivity with the field's category, or
     * this dialog for category 12, and does nothing while no detail is loaded. Review (true) goes
     * straight to toStrengthening once the preference is set. A JsonSyntaxException is also
     * handled as locked; other errors go to checkNetwork.
     */
    private void checkUnloc(boolean con) {
        fontQueryControll.checkUnlock(category).doOnNext(new Consumer<UnlockHomeCouseModel>() {
            @Override
            public void accept(UnlockHomeCouseModel unlockHomeCouseModel) throws Throwable {
                if (unlockHomeCouseModel.getEntry_level() != 1 && unlockHomeCouseModel.getAdvance_level() != 1 && unlockHomeCouseModel.getBasic_level() != 1 && unlockHomeCouseModel.getStronger_level() != 1 && unlockHomeCouseModel.getSynchronous_level() != 1) {
                    showActivationDialog(con);
                } else {

                    if (!con) {
                        if (category != 12) {
                            if (letterDetailModel != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("letterText", letterDetailModel.getName());
                                bundle.putInt("letter_id", letter_id);
                                bundle.putInt("category", category);
                                if (formTeacher) {
                                    bundle.putBoolean("formTeacher", true);
                                    bundle.putString("task_user_id", taskUserID);
                                    bundle.putString("task_user_content_id", taskUserContentID);
                                }
                                toActivity(WritingActivity.class, bundle, -1);
                            }
                        } else {
                            showStrengtheningDialog();
                        }
                    } else {
                        if (MMKVManager.isStrengTheningView()) {
                            toStrengthening();
                        } else {
                            showStrengtheningDialog();
                        }
                    }
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (throwable instanceof JsonSyntaxException) {
                    showActivationDialog(con);
                } else {
                    checkNetwork();
                }
            }
        }).subscribe(new EmRxJava<>());
    }

    /**
     * Same input handling as the id-based variant, plus a close icon that dismisses the dialog.
     */
    private void showActivationDialog(boolean con) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_activation_code)
                .bgResId(R.drawable.shape_white_radio_22)
                .build();
        CentralMessageDialog activationDialog = new CentralMessageDialog(this, builder);
        activationDialog.show();

        EditText editText = activationDialog.findViewById(R.id.ed_input_code);
        activationDialog.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editText.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toastMessage("请输入激活码");
                    return;
                }
                unlock(code, con);
                activationDialog.dismiss();
            }
        });
        activationDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(v -> {
            activationDialog.dismiss();
        });
    }

    /**
     * Unlocks the current detail's course, so it reads letterDetailModel before any null check. On
     * success it repeats the routing of checkUnloc's unlocked branch; on failure it calls
     * checkNetwork.
     */
    private void unlock(String code, boolean type) {
        fontQueryControll.unlock(code, letterDetailModel.getCourse_id())
                .doOnNext(baseModel -> {
                    if (!type) {
                        if (category != 12) {
                            if (letterDetailModel != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("letterText", letterDetailModel.getName());
                                bundle.putInt("letter_id", letter_id);
                                bundle.putInt("category", category);
                                if (formTeacher) {
                                    bundle.putBoolean("formTeacher", true);
                                    bundle.putString("task_user_id", taskUserID);
                                    bundle.putString("task_user_content_id", taskUserContentID);
                                }
                                toActivity(WritingActivity.class, bundle, -1);
                            }
                        } else {
                            showStrengtheningDialog();
                        }
                    } else {
                        if (MMKVManager.isStrengTheningView()) {
                            toStrengthening();
                        } else {
                            showStrengtheningDialog();
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        checkNetwork();
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Finishes this screen when a CloaseSelectFontEvent is posted on the Guava event bus.
     */
    @Subscribe
    public void onItemLongClose(CloaseSelectFontEvent event) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.detailPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until initData has run and a detail has loaded; after that every resume
        // refetches the detail, play state and records.
        if (fontQueryControll != null && letterDetailModel != null) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only when it reports a playing state.
        if (binding.detailPlayer.isInPlayingState()) {
            binding.detailPlayer.getCurrentPlayer().release();
        }
    }
}
