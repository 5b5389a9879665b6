/*
 * Full-screen video player driven by intent extras. initData reads either a single url or, in loop
 * mode, a url list and a start index, then sets up and starts the player configured in initView.
 * When a clip completes, loop mode moves on through the list, while single mode may post
 * VideoFinishEvent and then finishes. The player's back button, the hardware back key and
 * single-mode completion all finish with result 100. A global video-playing flag is set on create
 * and cleared on stop, and the library's global show type is set here and changed again on
 * destroy.
 */
package com.tellazo.alpha.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityVideoPlayBinding;
import com.tellazo.alpha.event.VideoFinishEvent;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    private String video_url, video_poster;
    /**
     * Static, so it is shared by every instance and outlives the activity; onDestroy resets it to
     * false.
     */
    public static boolean WRIT_FROM = false;//全局变量 是否是区别缓存来源
    private boolean loopPlay;
    private ArrayList<String> list_video_url;
    /**
     * Index into list_video_url of the clip now playing. It is set only in loop mode.
     */
    int firstIndex;//当前轮播播放的第一个下标
    /**
     * Taken from the shouldNotifyFinish extra, which defaults to false. It is read only when a
     * non-loop playback completes.
     */
    private boolean shouldNotifyFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with changeVideoPlay(false) in onStop.
        MMKVManager.changeVideoPlay(true);
    }

    @Override
    protected void initView() {
        // The bottom spacer is resized to the navigation bar height only when a bar exists and is
        // showing, and only on tablets. On phones its height stays as the layout declares it.
        if (ImmersionBar.hasNavigationBar(VideoPlayActivity.this) && isNavigationBarShow(getWindowManager())) {
            int height = ImmersionBar.getNavigationBarHeight(VideoPlayActivity.this);
            if (SystemUiUtils.checkTable(this)) {//只针对平板做处理
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewButtom.getLayoutParams();
                params.height = height;//设置底部高度为底部导航栏高度
                binding.viewButtom.setLayoutParams(params);
            }
        }
        // The show type is a global GSYVideoType setting. It is set to 1 for this screen and to 4
        // in onDestroy, which also affects any player created afterwards.
        GSYVideoType.setShowType(1);
        binding.standarPlayer.getTitleTextView().setVisibility(View.GONE);
        binding.standarPlayer.getBackButton().setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Result code 100 is returned on every exit path: this back button, the back key
                // and single-mode completion.
                setResult(100);
                finish();
            }
        });

        binding.standarPlayer.setShowFullAnimation(true);
        binding.standarPlayer.setAutoFullWithSize(true);
        binding.standarPlayer.setNeedOrientationUtils(false);
        binding.standarPlayer.getFullscreenButton().setVisibility(View.GONE);

        binding.standarPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.standarPlayer.startWindowFullscreen(VideoPlayActivity.this, true, true);
            }
        });
        //设置播放过程中的回调
        binding.standarPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                // In loop mode, playback moves on to the next URL and wraps to index 0 once
                // firstIndex passes the end of the list.
                if (loopPlay) {
                    // Example: with three URLs and firstIndex 2, completion makes it 3, which
                    // wraps to 0 and replays the first clip. In loop mode the activity never
                    // finishes on completion.
                    firstIndex++;
                    if (firstIndex >= list_video_url.size()) {
                        firstIndex = 0;
                    }
                    binding.standarPlayer.setUp(list_video_url.get(firstIndex), false, "");
                    binding.standarPlayer.startPlayLogic();
                } else {
                    // Only single-clip playback notifies listeners, and only when the caller asked
                    // for it.
                    if (shouldNotifyFinish)
                        EventBusCenter.getInstance().post(new VideoFinishEvent());
                    setResult(100);
                    finish();
                }
            }

            @Override
            public void onComplete(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }
        });
    }

    @Override
    protected void initData() {
        // Without extras, nothing is set up or played.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        loopPlay = bundle.getBoolean("loop");
        if (loopPlay) {
            // In loop mode the index extra must lie inside urlList, because it is used directly
            // with get() below.
            list_video_url = bundle.getStringArrayList("urlList");
            firstIndex = bundle.getInt("index");
        }
        shouldNotifyFinish = bundle.getBoolean("shouldNotifyFinish", false);
        video_url = bundle.getString("url");
        video_poster = bundle.getString("video_poster");
        // The url extra gates playback in both modes. Even in loop mode, where the clip actually
        // played is urlList[index], an empty url returns here before setUp.
        if (TextUtils.isEmpty(video_url)) {
            return;
        }
        binding.standarPlayer.setUp(loopPlay ? list_video_url.get(firstIndex) : video_url, false, "");

        if (!TextUtils.isEmpty(video_poster)) {
            // The thumbnail starts as the launcher icon until ImageLoad loads the poster path into
            // the same view.
            ImageView imageView = new ImageView(VideoPlayActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_launcher);
            binding.standarPlayer.setThumbImageView(imageView);
            ImageLoad.loadLocalImage(video_poster, imageView);
        }
        binding.standarPlayer.startPlayLogic();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only pauses here; the player is released in onDestroy.
        binding.standarPlayer.getCurrentPlayer().onVideoPause();//需要暂停
        MMKVManager.changeVideoPlay(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.standarPlayer.getCurrentPlayer().release();
        WRIT_FROM = false;//设置写页面的缓存文字标记为默认值
        GSYVideoType.setShowType(4);
    }

    //判断导航栏是否显示：真实尺寸大于可用尺寸即视为显示
    public boolean isNavigationBarShow(WindowManager windowManager) {
        // Compares the real display size, which includes system bars, with the usable size from
        // getMetrics. Example: a real height of 2400 and a usable height of 2280 give h = 120, so
        // a bar is reported. Equal sizes on both axes give false.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        DisplayMetrics dm1 = new DisplayMetrics();
        display.getMetrics(dm1);
        int heightPixels1 = dm1.heightPixels;
        int widthPixels1 = dm1.widthPixels;
        int w = widthPixels - widthPixels1;
        int h = heightPixels - heightPixels1;
        if (w > 0 || h > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself and returns true, so the default back handling does not also
        // run.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
