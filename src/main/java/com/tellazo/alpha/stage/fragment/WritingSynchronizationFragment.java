/*
 * Fragment for synchronised writing practice that shows a seven-column grid of squares. The grid
 * holds the area items of questions 3 and 4, loaded from the practice data, and written squares
 * are redrawn from their saved points. Live pen dots arrive through addDto. Each dot is smoothed
 * when the new-pen setting is on, located in a square, scaled and stored per square index in
 * listSparseArray. When the pen moves to another square, the square left behind is sent for
 * scoring. initData must run first, because load fills areaPointModel and mAreaDataItemModels,
 * which addDto and postSocre read. reset clears that state and loads again. Spoken and toast
 * warnings go through playError, which lets at most one through per 300 ms.
 */
package com.tellazo.alpha.stage.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.SquareFourAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.FragmentWritingSynchronizationBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.dialog.WritingSynQuestionDialog;
import com.tellazo.alpha.stage.view.CommonPopupWindow;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingSynchronizationFragment extends WritingBaseFragment<FragmentWritingSynchronizationBinding> {

    private WritingController writingController = null;
    private String playExitVoice;
    /**
     * Set in checkPointData from the data's status, true only for status 0; while it is false,
     * addDto drops every dot.
     */
    private boolean iswrite;
    private int log_id;
    private boolean isOffline;
    private List<Integer> pageRangeModel;
    private LetterInfoModel mLetterInfoModels = null;


    private SquareFourAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    /**
     * Index of the square that took the previous accepted dot, or -1 before any; a change of this
     * index triggers scoring of the old square.
     */
    private int writPosition = -1;

    /**
     * Points kept for scoring, keyed by index in mAreaDataItemModels, filled by both the
     * saved-stroke replay and live dots.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private CommonPopupWindow popupWindow;

    /**
     * textNum counts square changes, and firstPos holds the first square written until the second
     * change clears its help view.
     */
    private int textNum = 0;
    private int firstPos = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_synchronization;
    }

    /**
     * Smoothing state for the new pen: the last kept position, whether the next dot starts a
     * stroke, and whether a low-pressure end point was already emitted.
     */
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;

    @Override
    protected void initView() {
        EventBusCenter.getInstance().register(this);
    }

    @Override
    protected void initData() {
        // Seven squares per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        databing.rvView.setLayoutManager(gridLayoutManager);
        squareAdapter = new SquareFourAdapter();
        databing.rvView.setAdapter(squareAdapter);
        writingController = new WritingController();
        load();
        loadErrorUrl();

        initPopuWindow();
        checkConnect();
    }

    @Override
    public void setContentList(LetterInfoModel letterInfoModel) {

    }

    @Override
    public void setLog_ID(int log_id) {
        this.log_id = log_id;
    }

    @Override
    public void isOffline(boolean offline) {
        this.isOffline = offline;
    }

    @Override
    public void setOfflineWork(String user_work, String quesiton_id, String child_question_id, String page_id, int page_type, String score) {

    }

    private void loadRange() {
    }

    private void load() {
        // areaPointModel is stored before checkPointData runs, so the replay and addDto can read
        // it.
        writingController.newUserPracticeData(8)
                .doOnNext(areaPointModelBaseModel -> {
                    areaPointModel = areaPointModelBaseModel.getData();
                    checkPointData(areaPointModelBaseModel.getData());
                })
                .doOnNext(userPoint -> loadRange())
                .subscribe(new EmRxJava());
    }

    private void loadErrorUrl() {
    }

    private int errorPageIdNumber;

    private void checkPointData(AreaPointModel listBaseModel) {
        if (listBaseModel.getStatus() != 0) {
            iswrite = false;
        } else {
            iswrite = true;
        }

        // With no scheduler in the chain, the filtering and adapter update run synchronously
        // during subscribe; toList emits once, even when no item matches.
        Observable.fromIterable(listBaseModel.getData().getArea_data())
                .filter(areaDataItemModel -> {
                    return areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4;
                })
                .toList()
                .toObservable()
                .doOnNext(areaDataItemModels -> {
                    squareAdapter.update(areaDataItemModels);
                    mAreaDataItemModels = areaDataItemModels;
                    databing.parentLayout.setVisibility(View.VISIBLE);
                    databing.tip.setVisibility(View.VISIBLE);
                    squareAdapter.updateHelpView(0);
                })
                .subscribe(new EmRxJava());

        // 延时回显已写过的笔迹
        databing.tip.postDelayed(() -> {
            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                if (mAreaDataItemModels.get(i).getWord_point_data() == null) {
                    continue;
                }
                if (mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                    continue;
                }
                List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                Gson gson = new Gson();
                // Round-trips the parsed points through Gson to get DealOfflineDataBO objects,
                // keeping the page coordinates rather than the square-relative ones used for
                // drawing.
                List<DealOfflineDataBO> dealOfflineDataBOList = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                }.getType());

                listSparseArray.put(i, dealOfflineDataBOList);
                // Square size is bottom minus top, truncated; for example, top_x 10.0 and bottom_x
                // 55.7 give a width of 45.
                squareAdapter.addDot(i, afDotList, (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()), (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()));

            }
        }, 500);
    }


    @Override
    public void addDto(AFDot afDot) {
        if (!iswrite) {
            return;
        }

        // errorPageIdNumber counts consecutive dots that fall off the areas; once it exceeds 10, a
        // dot of type 2 plays the warning and restarts the count.
        if (errorPageIdNumber > 10 && afDot.type == 2) {
            playError("写错位置了，请在练习册找到正确的页面格子区域内练习。");
            errorPageIdNumber = 0;
            return;
        }
        // Smoothing rules: a stroke's first dot has getFieldRv1 raised to at least 75, and dots
        // above 45 update the kept position. The first dot at or below 45 becomes type 2. Further
        // low dots are moved to the kept position and dropped until a type 2 arrives and restarts
        // the stroke. For example, values 80, 60, 40, 30 and then 20 as type 2 keep 80, 60 and 40
        // (40 turned into type 2), then drop 30 and 20.
        if (MMKVManager.getIsNewPen()) {
            if (mIsFirstDot) {
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75) {//加粗
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {
                if (afDot.getFieldRv1() <= 45) {
                    if (!mHasLastDot) {
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type != 2) {
                            afDot.type = 2;
                            mHasLastDot = true;
                        } else {
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                    } else {
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y+" -> "+mLastDot.Y);
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    }
                } else {
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        Double pointX = (double) afDot.X;
        Double pointY = (double) afDot.Y;

        // A value of -1 or -3 counts toward the off-page warning. Any other result resets that
        // count. For -2 the dot is dropped, with a warning only if the check widened by 10 on each
        // side also gives -2 or -1.
        int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, mAreaDataItemModels, afDot);
        if (position == -1 || position == -3) {
            errorPageIdNumber++;
            return;
        }
        errorPageIdNumber = 0;
        if (position == -2) {
            int position2 = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, 10, 10, 10, 10);
            if (position2 == -2 || position2 == -1) {
                playError("写出格了，字要写在格子里");
            }
            return;
        }
        // A square that already has a score takes no new dots.
        if (!TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore())) {
            playError("请不要在已经写过的田字格进行书写哦");
            return;
        }

        // Coordinates are divided by 4 and then made relative to the square's top-left for
        // drawing; for example, raw X 480 with top_x 100 gives 120 stored and 20 drawn.
        pointX = pointX / 4;
        pointY = pointY / 4;
        if (position != -1) {
            afDot.X = new BigDecimal(pointX - mAreaDataItemModels.get(position).getTop_x()).floatValue();
            afDot.Y = new BigDecimal(pointY - mAreaDataItemModels.get(position).getTop_y()).floatValue();
            squareAdapter.addDot(position, afDot, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()));
            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            dealOfflineDataBO.setX(pointX);
            dealOfflineDataBO.setY(pointY);
            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();
                dealOfflineDataBOList.add(dealOfflineDataBO);
                listSparseArray.put(position, dealOfflineDataBOList);
            }
            Log.e("fred", "addDto刷新: "+writPosition+"  "+position);
            // Leaving a square sends that square's collected points for scoring before the dot is
            // counted against the new one.
            if (writPosition != -1 && position != writPosition) {
                postScore(writPosition, true);
            }

            if (position != writPosition) {
                textNum++;
                // textNum is read when the posted task runs, not when it is queued. The first
                // change shows the tip and remembers the square. The second change refreshes that
                // first square's help view and forgets it, and every change refreshes the current
                // square.
                databing.tip.post(new Runnable() {
                    @Override
                    public void run() {
                        if (textNum == 1) {
                            firstPos = position;
                            databing.tip.setVisibility(View.VISIBLE);
                            databing.tip.setText("若笔迹正常同步请直接书写下一个格子哦");
                        } else {
                            if (firstPos != -1) {
                                squareAdapter.updateHelpView(firstPos);
                                firstPos = -1;
                            }
                        }
                        squareAdapter.updateHelpView(position);
                        squareAdapter.updateTopPopupViewArray(position);
                    }
                });
            }
            writPosition = position;
        }
    }

    private void postScore(int position, boolean isShowDialog) {
        postSocre(position, isShowDialog).subscribe(new EmRxJava());
    }

    /**
     * Position -1 falls back to listSparseArray.size() - 1; for example, with three stored squares
     * it uses index 2. The log id and category go out as strings, together with that square's
     * stored points.
     */
    private Observable<ScoreModel> postSocre(int position, boolean isShowdialog) {
        if (position == -1) {
            position = listSparseArray.size() - 1;
        }

        String word = mAreaDataItemModels.get(position).test_word;
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int course_id = areaPointModel.getLog_id();
        int writtenId = areaPointModel.getCategory();

        return writingController.score(word, page_id, page_type, question_id, child_question_id, writtenId + "", course_id + "", listSparseArray.get(position), "")
                .doOnNext(scoreModel -> {
                });

    }

    private void initPopuWindow() {
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.layout_synchron_view)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // A tap anywhere on the popup's view opens the question dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new WritingSynQuestionDialog(getContext()).show();
                            }
                        });
                    }
                })
                //设置外部是否可点击
                .setOutsideTouchable(false)
                .create();


    }

    /**
     * The popup is dismissed first so it can be shown again at a new place. Its x is the view's
     * horizontal centre minus the status bar height, and its y is 15 dp above the view's top; for
     * example, x 100, width 60 and status bar 24 give 106.
     */
    public void showPopupWindow(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //在控件上方显示
        int x = location[0];
        int y = location[1];
        Log.e("fred", "showPopupWindow: "+x+" ** "+ (view.getWidth() / 2));
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + view.getWidth() / 2 - getStatusBarHeight(), y - (int) dp2px(15f));
    }

    /**
     * Returns 0 when the system has no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private boolean isCanPlay = true;
    /**
     * While isCanPlay is false, further messages are dropped; for example, two errors 100 ms apart
     * give one toast and one spoken prompt.
     */
    private void playError(String text) {
        if (isCanPlay) {
            isCanPlay = false;
            ToastUtils.toastMessage(text);
            KDXFUtils.getKdxfUtils().text2Video(text);
            databing.tip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            },300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayUtils.getMediaPlayUtils().stop();
    }

    /**
     * Uses the system display metrics, so it works without a fragment context.
     */
    protected static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    /**
     * True only when no help text view is GONE; with no help views it is true.
     */
    public boolean isWriteEnd(){
        boolean aisWrite = true;
        for (int i = 0; i < squareAdapter.helpTextArray.size(); i++) {
            if (squareAdapter.helpTextArray.get(i).getVisibility() == View.GONE) {
                aisWrite = false;
            }
        }
        return aisWrite;
    }

    /**
     * Local state is cleared first. The server log is then deleted if data was loaded, and load
     * runs after either success or failure. mAreaDataItemModels stays null until that load
     * delivers.
     */
    public void reset() {
        databing.parentLayout.setVisibility(View.GONE);
        textNum = 0;
        firstPos = -1;
        writPosition = -1;
        listSparseArray.clear();
        mAreaDataItemModels = null;
        squareAdapter.clear();
        if (areaPointModel != null) {
            writingController.delLog(areaPointModel.log_id).doOnNext(model -> load())
                    .doOnError(throwable -> load())
                    .compose(bindToLife()).subscribe(new EmRxJava()
            );
        } else {
           load();
        }
        squareAdapter.hideHelpView();
        databing.tip.setVisibility(View.GONE);
        databing.tip.setText("请从左往右写哦");
        MediaPlayUtils.getMediaPlayUtils().stop();
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void exit() {
        getActivity().finish();
    }
}
