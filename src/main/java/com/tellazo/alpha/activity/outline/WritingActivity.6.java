package com.tellazo.alpha.activity.outline;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.view.FocusFragLayout;
import com.elvishew.xlog.XLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {


    ViewStub viewStub;
    CentralMessageDialog showTopDialog;
    CentralMessageDialog paintStateDialog;
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private WritingBaseFragment writingBaseFragment;
    private int category;
    private boolean isStreng;
    private boolean isOffline;
    private BluetoothMonitorReceiver bluetoothMonitorReceiver;

    Bitmap bitmap;

    private List<LocalConnectRecordBO> searchDefPaint = new ArrayList<>();

    private boolean isWord = true;

    private CompositeDisposable disposables = new CompositeDisposable();

    private int upPaintNumber = 0;
    PenGripStyle lastAngleState = PenGripStyle.PenGripStyleNormal;

    @Override
    protected void exitSearch() {
        finish();
    }

    /**
     * This runs when the spoken prompt finishes, so counting starts again after each prompt.
     */
    private KdxfPlayListener kdxfPlayListener=()->{
        upPaintNumber = 0;
    };

    @Override
    public void finish() {
        MediaPlayUtils.getMediaPlayUtils().stop();
        super.finish();

    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();

        // If the save state was turned off, queued dots are cleared and the state restored, so the
        // next screen does not replay them.
        if (!PaintManager.getPaintManager().getisSaveWirtState()) {
            PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
            PaintManager.getPaintManager().changeSaveWirtSate(true);
        }
        unregisterBluetoothReceiver();
        Paint1EventUtil.getPaintEventUtil().removeListers(this);
        KDXFUtils.getKdxfUtils().stopPlay();
    }

    @Override
    public void onReceiveDot(AFDot afDot) {
        //关闭领读
        if (viewStub != null && viewStub.getVisibility() != View.GONE) {
            MMKVManager.changeShowScoreLead(true);
            viewStub.setVisibility(View.GONE);
        }
        if (showTopDialog != null && showTopDialog.isShowing()) {
            showTopDialog.dismiss();
        }

        // Guide views above are closed on every dot. Dots are forwarded to the fragment only after
        // writBoolean has been set.
        if (!writBoolean.get()) {
            return;
        }

        // Only type-2 dots add to the count. Two of them, with no reset from a grip change or a
        // finished prompt, trigger the spoken hint.
        if(afDot.type==2){
            upPaintNumber += 1;
            playGripStyleToast();
        }


        if (binding.tutorRl.getVisibility() == View.VISIBLE) {
            binding.tutorRl.setVisibility(View.GONE);
        }
        if (paintStateDialog != null && paintStateDialog.isShowing()) {
            paintStateDialog.dismiss();
        }
        writingBaseFragment.addDto(afDot);
    }


    @Override
    public void onReceiveGripStyle(PenGripStyle penGripStyle) {
        if (lastAngleState != penGripStyle) {
            XLog.d(penGripStyle);
            this.lastAngleState = penGripStyle;
        }
        // Any grip other than reverse resets the count, so the prompt needs reverse-grip strokes.
        if (penGripStyle != PenGripStyle.PenGripStyleReverse) {
            upPaintNumber = 0;
        }
    }

    private void playGripStyleToast() {
        if (upPaintNumber >= 2 && MMKVManager.isOpenHandTip()) {
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(kdxfPlayListener);
            KDXFUtils.getKdxfUtils().text2Video("\u5c0f\u670b\u53cb\uff0c\u5199\u5b57\u4e0d\u8981\u52fe\u624b\u8155\u54e6\uff5e",1);
            // Each cast must match the fragment type that category selects. Category 2 or 4 with
            // isStreng needs Model5, without it Model3 (only when isWord). Categories 3 and 12
            // need Model5. Other categories show no pose hint.
            switch (category) {
                case 2:
                case 4:
                    if (isStreng) {
                        ((WritingModel5Fragment) writingBaseFragment).showPenZiShi();
                    } else {
                        if (isWord) {
                            ((WritingModel3Fragment) writingBaseFragment).showPenZiShi();
                        }
                    }
                    break;
                case 3:
                case 12:
                    ((WritingModel5Fragment) writingBaseFragment).showPenZiShi();
                    break;
            }
        }
    }


    private boolean loadingNews = false;

    public void loadNewData(AFDot afDot) {
        // This guard lets only one page lookup run at a time. It is reset only on error, because
        // on success this activity finishes and a new one starts.
        if (loadingNews) return;
        PaintManager.getPaintManager().changeSaveWirtSate(true);
        PaintManager.getPaintManager().addAfDot(afDot);
        float x = afDot.X;
        float y = afDot.Y;
        loadingNews = true;
        ((WritingController) publicControll).areaPointDataBook("", afDot.page + "", afDot.book_no + "", x / 4 + "", y / 4 + "")
                .compose(closeLoadingDialog())
                .doOnNext(zuoye -> {
                    Paint1EventUtil.getPaintEventUtil().removeListers(this);
                    finish();
                    // The head of the broadcast queue is the oldest dot added, so the new page
                    // opens at that dot, not necessarily at afDot.
                    AFDot obj = (AFDot) PaintManager.getPaintManager().getmDotQueueForBroadcast().peek();
                    float nX = obj.X;
                    float nY = obj.Y;
                    Bundle bundle = new Bundle();
                    bundle.putString("page_type", obj.book_no + "");
                    bundle.putInt("category", 0);
                    bundle.putString("page_id", obj.page + "");
                    bundle.putBoolean("is_book", true);
                    bundle.putString("x", nX / 4 + "");
                    bundle.putString("y", nY / 4 + "");
                    Intent intent = new Intent(this, WritingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                })
                .doOnError(throwable -> {
                    // On failure the queued dots are dropped so they do not open a page later.
                    PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
                    loadingNews = false;
                })
                .subscribe(new EmRxJava<>());

    }


    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        // Subscriptions in disposables are dropped whenever the screen pauses.
        disposables.clear();
    }

    private void registerBluetoothReceiver() {
        if (bluetoothMonitorReceiver == null) {
            bluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothMonitorReceiver, filter);

    }

    private void unregisterBluetoothReceiver() {
        // The receiver is created only by registerBluetoothReceiver, so a null receiver means
        // there is nothing to unregister.
        if (bluetoothMonitorReceiver != null) {
            unregisterReceiver(bluetoothMonitorReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing;
    }

    /**
     * 蓝牙监听
     */

    public class BluetoothMonitorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // 12 is BluetoothAdapter.STATE_ON. Actions without EXTRA_STATE read as 0 and are
                // ignored.
                if (blueState == 12) {
                    // Pen state is refreshed only in online mode and only after the fragment
                    // exists.
                    if (!isOffline && writingBaseFragment != null) {
                        writingBaseFragment.paintStateChange();
                    }
                }
            }
        }
    }

    private void onAddKeyboardMonitor() {

        //监听开平板软键盘
        boolean checkPad = SystemUiUtils.checkTable(this);
        binding.svView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches, so the scroll view cannot be dragged while the
                // feedback panel is shown.
                return binding.feedbackCommentRl.getVisibility() == View.VISIBLE;
            }
        });
        // The keyboard layout listener is added only on tablets. The touch blocking above applies
        // on every device.
        if (!checkPad) {
            return;
        }
        View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // No focused input at index 1 or above means the keyboard layout is left alone.
                if (feedbackCommentAdapter != null && feedbackCommentAdapter.currentInputFocusIndex < 1) {
                    return;
                }
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
                //获取键盘高度
                int keyboardHeight = screenHeight - r.bottom;
                // The keyboard counts as shown when it covers more than 15% of the root height.
                // For example, with height 2000 and r.bottom 1400, 600 > 300 counts as shown.
                boolean isShow = keyboardHeight > screenHeight * 0.15;
                if (isShow) {
                    //键盘显示
                    binding.tView.setVisibility(View.VISIBLE);
                    binding.svView.fullScroll(ScrollView.FOCUS_DOWN);
                    // The list scrolls to the focused comment so it stays above the keyboard.
                    binding.feedbackCommentRy.scrollToPosition(feedbackCommentAdapter.currentInputFocusIndex);
                } else {
                    binding.tView.setVisibility(View.GONE);
                    binding.svView.scrollTo(0, 0);
                }
            }

        });
    }


    public void showImTeacherSound(int totalDuration, int curOf) {
    }

    public void showImTeacherSound(boolean show) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the back button's click handler so both exits share one path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    AtomicBoolean writBoolean = new AtomicBoolean(false);

    private void checkPaintLiST(boolean showText) {
        Observable.create((ObservableOnSubscribe<List<LocalConnectRecordBO>>) emitter -> {
            List<LocalConnectRecordBO> paintRecord = PaintManager.getPaintManager().getPaintRecord();
            // newest connection first
            Collections.sort(paintRecord, (o1, o2) -> Long.compare(o2.getConnectTime(), o1.getConnectTime()));
            emitter.onNext(paintRecord);
            emitter.onComplete();
        })
                .flatMap(bos -> Observable.fromIterable(bos))
                .filter(bo -> {
                    for (LocalConnectRecordBO cBO : searchDefPaint) {
                        if (TextUtils.equals(cBO.getOrgOnlyId(), bo.getOrgOnlyId())) {
                            return true;
                        }
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .toObservable()
                .doOnNext(bos -> {
                    // With no match, the device list is shown only when showText is false. With a
                    // match, the connect dialog is closed and the first (newest) pen is connected.
                    if (bos.isEmpty() && !showText) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else if (!bos.isEmpty()) {
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                        autoConnect(bos.get(0));
                    }
                })
                .subscribe(new EmRxJava<>());
    }


    private void showTopView(View view, String txtTitle, int length, Emitter<Boolean> emitter) {
        // The review text uses a full-screen dialog instead of the view stub.
        if (TextUtils.equals(txtTitle, getString(R.string.text_change_review))) {
            showTopDialog(view, txtTitle);
            return;
        }
        viewStub = findViewById(R.id.vstub_view);
        viewStub.inflate();
        FocusFragLayout frameLayout = findViewById(R.id.fl_content);
        int[] s = new int[2];
        view.getLocationOnScreen(s);
        View viewContent = null;
        int heightMargin = 0;
        DisplayMetrics metrics = SystemUiUtils.getScreenPhysicalSize(this);
        boolean top = false;
        // An anchor in the lower half of the screen counts as "top", so the hint is placed above
        // it using the bottom layouts.
        if (s[1] > metrics.heightPixels / 2) { //判断屏幕的上半部分还是下半部分
            top = true;
        }
        boolean changeReal = false;
        // Picks the left-aligned layout when the text has at least 4 characters and either fits on
        // one line of 7 or leaves 4 or more on its last line of 7. For example, 5 gives true, 10
        // gives false (remainder 3), 11 gives true (remainder 4) and 7 gives false (remainder 0).
        if (length >= 4 && ((length / 7 <= 0) || (length - (length / 7) * 7) >= 4)) {
            changeReal = true;
        }
        if (top) {
            if (!changeReal) {
                viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_buttom, null);
            } else {
                viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_buttom_left, null);
            }
        } else if (changeReal) {
            viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_left, null);
        } else {
            viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content, null);
        }
        ImageView imageView = viewContent.findViewById(R.id.iv_image1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        int width = screenWidth - binding.rlRoot.getWidth();
        int height = screenHeight - binding.rlRoot.getHeight();
        // On tablets the part of the screen outside rlRoot (height > 0) is taken off, so the
        // offset is measured from the root instead of the physical screen. The Huawei case lifts
        // the hint by 5 dp.
        if (SystemUiUtils.checkTable(this) && height > 0) {
            heightMargin = s[1] - height;
        } else if (!SystemUiUtils.isHuaWeiHot_M()) {
            heightMargin = s[1];
        } else {
            heightMargin = s[1] - DPUtils.dip2px(this, 5);
        }
        TextView right = viewContent.findViewById(R.id.tv_right);
        right.setText(txtTitle);
        // The frame stays invisible until the delayed runnable has set the final margins, so the
        // hint never shows at the wrong position.
        frameLayout.setVisibility(View.INVISIBLE);
        frameLayout.addView(viewContent);
        view.setDrawingCacheEnabled(true);
        View finalViewContent = viewContent;
        int finalHeightMargin = heightMargin;
        boolean finalChangeReal = changeReal;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs after a 200 ms delay so the inflated views have been measured.
                // getWidth() and the image's topMargin read 0 before layout.
                int heightx = finalHeightMargin - ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).topMargin;
                layoutParams.topMargin = heightx;
                if (finalChangeReal) {
                    // The left variant is shifted left by the widths of the text and arrow, so its
                    // right end lines up with the anchor.
                    layoutParams.leftMargin = (width > 0 ? (s[0] - width) : s[0]) - right.getWidth() - finalViewContent.findViewById(R.id.iv_right).getWidth();
                } else {
                    layoutParams.leftMargin = width > 0 ? (s[0] - width) : s[0];
                }

                finalViewContent.setLayoutParams(layoutParams);
                frameLayout.setVisibility(View.VISIBLE);
            }
        }, 200);
        // The anchor's drawing cache is used as the highlight image. It is recycled and the cache
        // disabled once the hint is dismissed.
        bitmap = view.getDrawingCache();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        viewContent.findViewById(R.id.tv_right_comp).setOnClickListener(v -> {
            //释放掉
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                view.setDrawingCacheEnabled(false);
            }
            viewStub.setVisibility(View.GONE);
            if (TextUtils.equals(txtTitle, getString(R.string.text_show_not_score))) {
                MMKVManager.changeShowScoreLead(true);
            }
            // The emitter may be null. When it is set, the next guide step waits for this click.
            if (emitter != null) {
                emitter.onNext(true);
            }
        });
    }

    private void showTopDialog(View view, String txtTitle) {
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_top_bg)
                .width(LinearLayout.LayoutParams.MATCH_PARENT)
                .height(LinearLayout.LayoutParams.MATCH_PARENT)
                .layoutId(R.layout.view_writing_activity)
                .build();
        showTopDialog = new CentralMessageDialog(this, builder);
        showTopDialog.show();
        Window window = showTopDialog.getWindow();
        // Display cutout mode exists from API 28, so the overlay reaches into the cutout only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            window.setAttributes(attributes);
        }
        FocusFragLayout frameLayout = showTopDialog.findViewById(R.id.fl_content);
        View viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_review, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int[] s = new int[2];
        view.getLocationOnScreen(s);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        int width = screenWidth - binding.rlRoot.getWidth();
        int height = screenHeight - binding.rlRoot.getHeight();
        // The same root-offset correction as in showTopView is used, so the review hint lines up
        // with the anchor.
        layoutParams.topMargin = height > 0 ? s[1] - height : s[1];
        layoutParams.leftMargin = width > 0 ? (s[0] - width) : s[0];
        viewContent.setLayoutParams(layoutParams);
        frameLayout.addView(viewContent);
        TextView right = viewContent.findViewById(R.id.tv_right);
        right.setText(txtTitle);
        viewContent.findViewById(R.id.tv_right_comp).setOnClickListener(v -> {
            showTopDialog.dismiss();
            MMKVManager.changeShowReview(true);
        });
    }
}
