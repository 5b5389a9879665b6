/*
 * Loads one handwriting practice log by the "log_id" extra and shows its cells so a teacher can
 * score them, add marks and stars, write an overall comment, record a voice comment and submit.
 * Cells come in two layouts. One is a grid of up to 21 SignatureView items built by drawItem().
 * The other, for category 1 and for category 2 with have_not_score 1, places overlays over a
 * background image, scaled from the log's source coordinates. In both layouts the per-cell widgets
 * are stored in SparseArrays keyed by the cell's index in mAreaDataItemModels, and checkScore()
 * reads the model at each index to set tags, score colours and mark icons on those widgets.
 * Scoring one cell (setCorrectMatts) or scoring all (getScoreAll) reloads the log through
 * checkPointDataForScore(), which reuses the existing views rather than rebuilding them.
 * Categories 9 and 3 are split into pages of 21 areas, with freePage selecting the page shown.
 */
package com.tellazo.alpha.activity.classes;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherCorrectBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.MyClassTeacherCorrectModel;
import com.tellazo.alpha.model.MyClassTeacherCorrectScoreModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.CalculateCodeFilter;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.view.MyClassTeacherCorrectView;
import com.elvishew.xlog.XLog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The layout comes from getLayoutId() and is reached through the generated binding. initData()
 * starts the load, initView() wires the score field and the chronometer, and onClick() wires every
 * button.
 */
public class MyClassTeacherCorrectActivity extends BaseActivity<ActivityMyClassTeacherCorrectBinding> {

    /**
     * Source of every network observable used here: log detail, point columns, single and bulk
     * scoring, voice upload and final submission.
     */
    public MyClassController myClassController;

    /**
     * Intent extras. "log_id" is read on first load and on every reload, and "category_text" is
     * used as the title, so both must be supplied by the caller.
     */
    Bundle bundleReceiver;
    /**
     * Index into mAreaDataItemModels of the cell whose score panel is open. It is set from the
     * clicked view's tag and read by the score text watcher and by the save handler.
     */
    private int clickPosition;

    /**
     * Most recently loaded log. It is replaced on every reload and read for page geometry,
     * checkMatts(), the summary text, the category and the log_task_id used at submission.
     */
    private MyClassTeacherCorrectModel myClassTeacherCorrectModel;
    /**
     * Cells currently on screen. Index i here matches key i in every SparseArray below. The Rx
     * pipelines replace the whole list rather than editing it.
     */
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModels;
    /**
     * Areas 0 to 20 of a paged (category 9 or 3) log, shown as page 1.
     */
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree1 = new ArrayList<>();
    /**
     * Areas 21 to 41 of a paged log, shown as page 2.
     */
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree2 = new ArrayList<>();
    /**
     * Areas from 42 upward of a paged log, shown as page 3, so a log with more than 63 areas puts
     * all the extra ones on this page.
     */
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModelsForFree3 = new ArrayList<>();
    /**
     * Receives every area the filters route away from the score grid. It is appended to on each
     * load, reload and page change, and nothing in this class clears it.
     */
    private List<MyClassTeacherCorrectModel.Area_data> buttonItemModelList = new ArrayList<>();
    /**
     * Per-position dot lists. The grid drawItem() draws dots for a position only when its entry
     * here is missing or empty, and clearItem() replaces the whole array.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    /**
     * True when the green tick mark is selected in the score panel. It is kept mutually exclusive
     * with clickTwo and is sent as one of the two mark flags in setCorrectMatts.
     */
    private boolean clickOne = false;
    /**
     * True when the red circle mark is selected in the score panel. It is cleared whenever
     * clickOne is set.
     */
    private boolean clickTwo = false;

    //声音文件名
    private String fileName = "";
    /**
     * Created once in initData() and reset at the start of each recording, so a single instance
     * serves every take.
     */
    private MediaRecorder recorder;
    /**
     * Created once in initData() and reset before each playback in playRecord().
     */
    private MediaPlayer player;
    /**
     * Target of the latest recording, placed in the app-specific external files directory. It
     * stays null until starRecord() runs, and at submission it is the file that is uploaded.
     */
    private File soundFile;
    /**
     * Hint image that showItemMessageImage() creates lazily over the first grid cell. It is hidden
     * when a cell is clicked.
     */
    ImageView itemDrawMessageImage;

    /**
     * Page of a paged log that is currently shown. It takes the values 1, 2 and 3, and the arrow
     * handlers move it by one with stops at both ends.
     */
    private int freePage = 1;   //默认第一页
    /**
     * Star flag sent with a single-cell score. It is set from the score thresholds, from the saved
     * value or by tapping the star icon.
     */
    private boolean isHaveStar = false;
    private int current = 0;
    /**
     * Becomes true once any recording has started successfully and stays true. It decides whether
     * submission uploads the voice file first and which confirm dialog the submit button opens.
     */
    private boolean isRecord = false;
    /**
     * True only while the recorder is running. It blocks both submit buttons and makes the pen
     * icon toggle the annotation layer instead of offering to record.
     */
    private boolean isRecording = false;
    /**
     * Whether the annotation drawing layer and the pen panel are currently shown during a
     * recording.
     */
    private boolean isChoosePaint = false;
    /**
     * True until the first afterTextChanged after the score panel opens. On an already-scored
     * cell, that first change shows the saved star and mark instead of deriving them from the
     * number. The cancel and save paths set it back to true.
     */
    private boolean isFirstIn = true;
    /**
     * Main-thread handler, used to poll until the background image has been measured.
     */
    private Handler handler = new Handler();
    /**
     * Lets the near-limit recording warning appear once per take. It is set back to true whenever
     * recording stops.
     */
    private boolean isClockTip = true;

    /**
     * Overlay signature views, keyed by cell index.
     */
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray2 = new SparseArray<>();
    /**
     * Grid signature views, keyed by cell position 0 to 20.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * Score tag per cell. Grid and overlay drawing both fill it, and checkScore() and clearItem()
     * read it.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    /**
     * "Not recorded" icon per cell. It is shown by checkScore() or notScoreMattsIcon().
     */
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();

    /**
     * Teacher-record icon per cell. In this class it is only hidden, by clearItem().
     */
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    /**
     * Error-text tag per cell. checkScore() sets its text from err_msg.
     */
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    /**
     * Red error mark per cell. checkScore() shows it when the cell is scored with mark 2.
     */
    public SparseArray<ImageView> tvTeacherErrorArray = new SparseArray<>();
    /**
     * Green tick per cell. checkScore() shows it when the cell is scored with mark 1.
     */
    public SparseArray<ImageView> tvTeacherEnterArray = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_teacher_correct;
    }

    @Override
    protected void initData() {

        // Throws if the activity was started without extras, because getString is called on the
        // result directly.
        bundleReceiver = getIntent().getExtras();
        binding.myClassTeacherCorrectBackTv.setText(bundleReceiver.getString("category_text"));

        myClassController = new MyClassController();
        // The request is started before the recorder and player exist, but neither is used until
        // the user acts. The doOnNext steps run in order: store the model, then route it by
        // category in checkPointDataForDraw().
        myClassController.getPracticeLogDetail(bundleReceiver.getInt("log_id"))
                .doOnNext(l -> showLoadingDialog())
                .doOnNext(l -> myClassTeacherCorrectModel = l.getData())    //提取数据
                .doOnNext(l -> checkPointDataForDraw(l.getData()))
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava());
        // Only one recorder and one player exist for the activity's lifetime. starRecord() and
        // playRecord() reset them instead of creating new ones.
        recorder = new MediaRecorder();
        player = new MediaPlayer();
    }

    @Override
    protected void initView() {
        super.initView();
        //限制输入范围
        binding.myClassTeacherCorrectOneEd.addTextChangedListener(new TextWatcher() {

            // Last in-range text. It is put back when a number above 100 is typed.
            String data;
            int l = 0;
            int location = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                l = s.length();
                location = binding.myClassTeacherCorrectOneEd.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is handled entirely in afterTextChanged.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                } else {
                    // Any non-digit character clears the whole field. The setText calls in this
                    // method trigger the watcher again with the new text.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher matcher = pattern.matcher(s.toString());
                    if (matcher.matches()) {
                        int index = Integer.valueOf(s.toString());
                        // For example, typing "101" after "10" fails this check, so "10" is
                        // restored and the cursor is moved to its end.
                        if (index <= 100 && index >= 0) {
                            System.out.print("OK!");
                            if (s != null) {
                                data = s.toString();
                            }
                        } else {
                            binding.myClassTeacherCorrectOneEd.setText(data);
                            binding.myClassTeacherCorrectOneEd.setSelection(data.length());
                        }
                    } else {
                        binding.myClassTeacherCorrectOneEd.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the star and both marks to their unselected state.
                if (s.toString().equals("") || s.toString().length() == 0) {
                    binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.correct_star_grey);
                    binding.myClassTeacherCorrectOneTv6.setVisibility(View.VISIBLE);
                    isHaveStar = false;
                    binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                    binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                    clickTwo = false;
                    clickOne = false;

                } else {
                    // Parses the text that is now in the field. The branch below only runs for
                    // values outside 0 to 100.
                    int index = Integer.valueOf(s.toString());
                    //仅可输入0-100数字
                    if (index < 0 || index > 100) {
                        // Falls back to the first two digits, so "150" is read as 15.
                        index = Integer.valueOf(s.toString().substring(0, 2));
                    }

                    // The first change after opening an already-scored cell is the prefilled saved
                    // score. For that change, the saved star and mark are shown as stored, not
                    // recomputed.
                    if ((mAreaDataItemModels.get(clickPosition).getCorrect_status() == 1 && isFirstIn)) {
                        isFirstIn = false;
                        //打星
                        if (mAreaDataItemModels.get(clickPosition).getStar() == 1) {
                            binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.ic_star_class);
                            binding.myClassTeacherCorrectOneTv6.setVisibility(View.GONE);
                            isHaveStar = true;
                        } else {
                            binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.correct_star_grey);
                            binding.myClassTeacherCorrectOneTv6.setVisibility(View.VISIBLE);
                            isHaveStar = false;
                        }

                        if (mAreaDataItemModels.get(clickPosition).getMark() == 1) {
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_green);
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                            clickOne = true;
                            clickTwo = false;
                        } else if (mAreaDataItemModels.get(clickPosition).getMark() == 2) {
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_red);
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                            clickTwo = true;
                            clickOne = false;
                        } else {
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                            clickTwo = false;
                            clickOne = false;
                        }
                    } else {
                        // Thresholds: above 84 gives a star; above 89 gives the green tick; below
                        // 60 gives the red circle. For example, 88 gives a star and no mark, and
                        // 72 gives neither.
                        if (index > 84) {
                            binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.ic_star_class);
                            binding.myClassTeacherCorrectOneTv6.setVisibility(View.GONE);
                            isHaveStar = true;
                        } else {
                            binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.correct_star_grey);
                            binding.myClassTeacherCorrectOneTv6.setVisibility(View.VISIBLE);
                            isHaveStar = false;
                        }

                        if (index > 89) {
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_green);
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                            clickOne = true;
                            clickTwo = false;
                        } else if (index < 60) {
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_red);
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                            clickTwo = true;
                            clickOne = false;
                        } else {
                            binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                            binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                            clickTwo = false;
                            clickOne = false;
                        }
                    }
                }
            }
        });
        // Plain elapsed-time display.
        binding.myClassTeacherCorrectBackRecordCt.setFormat("%s");
        binding.myClassTeacherCorrectBackRecordCt.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // At 590000 ms (9 min 50 s) a one-time warning is shown. At 600000 ms recording
                // stops, and the UI is reset exactly as the stop button does.
                if (isClockTip) {
                    if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 590000) {
                        ToastUtils.toastMessage("录制时长不能超过10分钟，10秒后将自动停止录制");
                        isClockTip = false;
                    }
                }
                if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 600000) {
                    stopRecord();
                    isClockTip = true;
                    binding.myClassTeacherCorrectBackRecordRl3.setVisibility(View.GONE);
                    binding.myClassTeacherCorrectBackTv3.setVisibility(View.VISIBLE);
                    binding.myClassTeacherCorrectBackTv4.setBackgroundResource(R.drawable.shape_ffa040_22dp);
                }
            }
        });


        //拖动时隐藏画笔面板
        binding.myClassTeacherCorrectContentLll.setMoveEvent(new MyClassTeacherCorrectView.MoveEvent() {
            @Override
            public void moveing() {
                // Dragging on the annotation layer hides the pen panel so it does not cover the
                // drawing.
                if (binding.myClassTeacherCorrectPaintRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectPaintRl.setVisibility(View.GONE);
                }
            }
        });

        // A second, project-specific filter on the same field, applied alongside the watcher's own
        // range checks.
        binding.myClassTeacherCorrectOneEd.setFilters(new InputFilter[]{new CalculateCodeFilter(true)});

    }

    /**
     * Chooses a layout by category. Categories 9 and 3 are split into three pages and only page 1
     * is drawn. Category 1, and category 2 with have_not_score 1, go to the overlay path once the
     * background has been measured. Every other log goes into one grid. In the grid paths, only
     * areas with question_id 3 or 4 become score cells, and the rest are sent to
     * buttonItemModelList.
     */
    public void checkPointDataForDraw(MyClassTeacherCorrectModel model) {
        //自由签字
        if (model.getCategory() == 9 || model.getCategory() == 3) {
            // Split by index. For example, 50 areas give 21 on page 1, 21 on page 2 and 8 on page
            // 3.
            for (int i = 0; i < model.getData().getArea_data().size(); i++) {
                if (i < 21) {
                    mAreaDataItemModelsForFree1.add(model.getData().getArea_data().get(i));
                } else if (i < 42) {
                    mAreaDataItemModelsForFree2.add(model.getData().getArea_data().get(i));
                } else {
                    mAreaDataItemModelsForFree3.add(model.getData().getArea_data().get(i));
                }
            }
            // fromIterable with no scheduler runs synchronously, so mAreaDataItemModels is
            // assigned before drawItem() builds the views. checkScore() then runs only after those
            // views exist, which it requires.
            Observable.fromIterable(mAreaDataItemModelsForFree1)
                    .filter(l -> {
                        if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                            buttonItemModelList.add(l);
                            return false;
                        } else {
                            return true;
                        }
                    })
                    .toList()
                    .toObservable()
                    .doOnNext(l -> mAreaDataItemModels = l)
                    .doOnNext(l -> drawItem())
                    .doOnNext(l -> checkScore())
                    .subscribe(new EmRxJava());
            // The page arrows are made visible only for the paged categories.
            binding.myClassTeacherCorrectBackIm5.setVisibility(View.VISIBLE);
            binding.myClassTeacherCorrectBackIm6.setVisibility(View.VISIBLE);
        } else if (model.getCategory() == 1) {
            checkViewDrawHeight(model);
        } else if (model.getCategory() == 2 && model.getHave_not_score() == 1) {
            checkViewDrawHeight(model);
        } else {
            Observable.fromIterable(model.getData().getArea_data())
                    .filter(l -> {
                        if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                            buttonItemModelList.add(l);
                            return false;
                        } else {
                            return true;
                        }
                    })
                    .toList()
                    .toObservable()
                    .doOnNext(l -> mAreaDataItemModels = l)
                    .doOnNext(l -> drawItem())
                    .doOnNext(l -> checkScore())
                    .subscribe(new EmRxJava());
        }
    }


    /**
     * Refreshes a reloaded log onto views that already exist. The same category routing as
     * checkPointDataForDraw() rebuilds mAreaDataItemModels, but only checkScore() or the icon
     * marking is re-run. This relies on the reloaded areas keeping their order, so that index i
     * still matches the views stored under key i.
     */
    public void checkPointDataForScore(MyClassTeacherCorrectModel model) {
        if (model.getCategory() == 9 || model.getCategory() == 3) {
            // Re-splits the reloaded areas so the current page's list holds fresh scores. Only the
            // page named by freePage is then refiltered.
            mAreaDataItemModelsForFree1.clear();
            mAreaDataItemModelsForFree1 = new ArrayList<>();
            mAreaDataItemModelsForFree2.clear();
            mAreaDataItemModelsForFree2 = new ArrayList<>();
            mAreaDataItemModelsForFree3.clear();
            mAreaDataItemModelsForFree3 = new ArrayList<>();
            for (int i = 0; i < model.getData().getArea_data().size(); i++) {
                if (i < 21) {
                    mAreaDataItemModelsForFree1.add(model.getData().getArea_data().get(i));
                } else if (i < 42) {
                    mAreaDataItemModelsForFree2.add(model.getData().getArea_data().get(i));
                } else {
                    mAreaDataItemModelsForFree3.add(model.getData().getArea_data().get(i));
                }
            }

            if (freePage == 1) {
                Observable.fromIterable(mAreaDataItemModelsForFree1)
                        .filter(l -> {
                            if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                buttonItemModelList.add(l);
                                return false;
                            } else {
                                return true;
                            }
                        })
                        .toList()
                        .toObservable()
                        .doOnNext(l -> mAreaDataItemModels = l)
                        .doOnNext(l -> checkScore())
                        .subscribe(new EmRxJava());

            } else if (freePage == 2) {
                Observable.fromIterable(mAreaDataItemModelsForFree2)
                        .filter(l -> {
                            if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                buttonItemModelList.add(l);
                                return false;
                            } else {
                                return true;
                            }
                        })
                        .toList()
                        .toObservable()
                        .doOnNext(l -> mAreaDataItemModels = l)
                        .doOnNext(l -> checkScore())
                        .subscribe(new EmRxJava());

            } else {
                Observable.fromIterable(mAreaDataItemModelsForFree3)
                        .filter(l -> {
                            if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                buttonItemModelList.add(l);
                                return false;
                            } else {
                                return true;
                            }
                        })
                        .toList()
                        .toObservable()
                        .doOnNext(l -> mAreaDataItemModels = l)
                        .doOnNext(l -> checkScore())
                        .subscribe(new EmRxJava());
            }
        } else if (model.getCategory() == 1) {
            // Overlay categories use question_id 1, 6, 7 and 8 as cells and send 2 to
            // buttonItemModelList, which is the same selection and order as checkForNotScore(), so
            // indexes still match the overlay views.
            mAreaDataItemModels.clear();
            mAreaDataItemModels = new ArrayList<>();
            for (MyClassTeacherCorrectModel.Area_data a : model.getData().getArea_data()) {
                if (a.getQuestion_id() == 2) {
                    buttonItemModelList.add(a);
                } else if (a.getQuestion_id() == 1 || a.getQuestion_id() == 6 || a.getQuestion_id() == 7 || a.getQuestion_id() == 8) {
                    mAreaDataItemModels.add(a);
                }
            }

            // Cells with question_id 7 or 8 and dot data get the not-recorded icon. Each other
            // cell queues one full checkScore() pass, so several passes may run, each setting the
            // same states.
            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                if (mAreaDataItemModels.get(i).getQuestion_id() == 2) {
                } else if (mAreaDataItemModels.get(i).getQuestion_id() == 7 || mAreaDataItemModels.get(i).getQuestion_id() == 8) {
                    //数字结构分数分析，无评测
                    if (mAreaDataItemModels.get(i).getWord_point_data() != null && !mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                        int index = i;
                        // The index is copied into a final local for the lambda. Posting to the
                        // view queues the work on the UI thread after the current pass.
                        binding.flContentView.post(() -> notScoreMattsIcon(index, false));
                    }
                } else {
                    binding.flContentView.post(this::checkScore);
                }
            }
        } else if (model.getCategory() == 2 && model.getHave_not_score() == 1) {
            // Same rebuild as category 1, applied to category 2 logs with have_not_score 1.
            mAreaDataItemModels.clear();
            mAreaDataItemModels = new ArrayList<>();
            for (MyClassTeacherCorrectModel.Area_data a : model.getData().getArea_data()) {
                if (a.getQuestion_id() == 2) {
                    buttonItemModelList.add(a);
                } else if (a.getQuestion_id() == 1 || a.getQuestion_id() == 6 || a.getQuestion_id() == 7 || a.getQuestion_id() == 8) {
                    mAreaDataItemModels.add(a);
                }
            }

            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                // Same per-cell split as category 1: question_id 7 or 8 with dot data gets the
                // icon; any other cell queues a checkScore() pass.
                if (mAreaDataItemModels.get(i).getQuestion_id() == 7 || mAreaDataItemModels.get(i).getQuestion_id() == 8) {
                    //数字结构分数分析，无评测
                    if (mAreaDataItemModels.get(i).getWord_point_data() != null && !mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                        int index = i;
                        binding.flContentView.post(() -> notScoreMattsIcon(index, false));
                    }
                } else {
                    binding.flContentView.post(this::checkScore);
                }
            }
        } else {
            // Any other category keeps question_id 3 and 4 as cells in a single list, then re-runs
            // checkScore() on the existing grid.
            Observable.fromIterable(model.getData().getArea_data())
                    .filter(l -> {
                        if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                            buttonItemModelList.add(l);
                            return false;
                        } else {
                            return true;
                        }
                    })
                    .toList()
                    .toObservable()
                    .doOnNext(l -> mAreaDataItemModels = l)
                    .doOnNext(l -> checkScore())
                    .subscribe(new EmRxJava());
        }
    }

    /**
     * 不打标签
     */
    public void checkForNotScore(MyClassTeacherCorrectModel model) {
        // Sizes the signature layer to the measured background height before any overlay is
        // placed. checkViewDrawHeight() calls this only once that height is above zero.
        setSignatureViewHeight();
        // Cells are question_id 1, 6, 7 and 8 in source order. Their positions become the keys of
        // every per-cell SparseArray.
        mAreaDataItemModels = new ArrayList<>();
        for (MyClassTeacherCorrectModel.Area_data a : model.getData().getArea_data()) {
            if (a.getQuestion_id() == 2) {
                buttonItemModelList.add(a);
            } else if (a.getQuestion_id() == 1 || a.getQuestion_id() == 6 || a.getQuestion_id() == 7 || a.getQuestion_id() == 8) {
                mAreaDataItemModels.add(a);
            }
        }

        // Each cell gets its own overlay, placed from its coordinates.
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            int index = i;
            drawItem(mAreaDataItemModels.get(i), index);
        }
    }


    /**
     * 处理单个字坐标，画正方形。
     * <p>
     * 不打标签
     */
    private void drawItem(MyClassTeacherCorrectModel.Area_data itemModel, int position) {
        //原区域宽/高
        Double oldItemWidth = Double.valueOf(itemModel.getBottom_x()) - Double.valueOf(itemModel.getTop_x());
        // Cell size in source coordinates: bottom corner minus top corner. The strings must parse
        // as numbers.
        Double oldItemHeight = Double.valueOf(itemModel.getBottom_y()) - Double.valueOf(itemModel.getTop_y());
        //旧接口尺寸
        int oldWidth = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_x()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x());
        // Page size in source coordinates, taken from the log's own corners. These strings are
        // parsed as integers, so they must not contain a decimal part.
        int oldHeight = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y());

        // On-screen size of the background image. Both values must be above zero before this runs.
        int total_width = binding.ivContent.getWidth();
        int total_height = binding.ivContent.getHeight();

        //新Item宽/高
        int newItemWidth = (new BigDecimal((oldItemWidth * total_width)).divide(new BigDecimal(oldWidth), 2, BigDecimal.ROUND_DOWN)).intValue();
        // Scales source units to pixels: size × image size ÷ page size, rounded down to 2 places
        // and then truncated. For example, a 100-unit cell on a 2000-unit page shown 1000 px wide
        // is 50 px.
        int newItemHeight = (new BigDecimal((oldItemHeight * total_height)).divide(new BigDecimal(oldHeight), 2, BigDecimal.ROUND_DOWN)).intValue();

        // When checkMatts() is true, every left edge is shifted right by 3 source units. Left
        // becomes image width × (top_x + grass − page top_x) ÷ page width. For example, top_x 600,
        // page top_x 100, width 2000 and image 1000 px give 250 px; top is computed the same way
        // on the y axis.
        int grass = 0;
        if (checkMatts()) {
            grass = 3;
        }
        //新Item left
        int newItemLeft = (new BigDecimal((total_width * ((Double.valueOf(itemModel.getTop_x()) + grass) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x()))))).divide(new BigDecimal(oldWidth), 2, BigDecimal.ROUND_DOWN).intValue();
        //新Item top
        int newItemTop = (new BigDecimal((total_height * (Double.valueOf(itemModel.getTop_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y()))))).divide(new BigDecimal(oldHeight), 2, BigDecimal.ROUND_DOWN).intValue();


        //添加layout-----------------------------------
        View layoutView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_view_my_class_teacher_correct_no_score, null, false);
        // The item is added to the frame before its layout params are replaced, so the params cast
        // below is FrameLayout's.
        binding.flContentView.addView(layoutView);

        SignatureForIntroduction signatureView = layoutView.findViewById(R.id.signature_view);
        //设置尺寸
        FrameLayout.LayoutParams childLayoutParams = (FrameLayout.LayoutParams) signatureView.getLayoutParams();
        // The outer item is as wide as the cell and wraps its height. The inner signature view is
        // fixed to the cell's scaled width and height.
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(newItemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        parentLayoutParams.leftMargin = newItemLeft;
        // Top margin is reduced by checkHeightView's height, so the offset is measured from below
        // that view.
        parentLayoutParams.topMargin = newItemTop - binding.checkHeightView.getHeight();
        parentLayoutParams.width = newItemWidth;
        layoutView.setLayoutParams(parentLayoutParams);
        childLayoutParams.width = newItemWidth;
        childLayoutParams.height = newItemHeight;
        signatureView.setLayoutParams(childLayoutParams);
        // Stored under the cell's index, which the delayed dot drawing below uses to find the
        // view.
        signatureViewSparseArray2.put(position, signatureView);
        // The tag carries the cell index to the click handler.
        layoutView.setTag(position);

        TextView scoreTv = layoutView.findViewById(R.id.tv_tag_des);
        // The score tag starts hidden, and checkScore() decides whether to show it.
        scoreTv.setVisibility(View.GONE);
        scoreTextArray.put(position, scoreTv);

        ImageView ivTeacherRecord = layoutView.findViewById(R.id.iv_teacher_record);
        ivTeacherRecordArray.put(position, ivTeacherRecord);

        TextView tvTeacherDes = layoutView.findViewById(R.id.tv_teacher_tag_des);
        tvTeacherDesArray.put(position, tvTeacherDes);

        ImageView teacherErrorIm = layoutView.findViewById(R.id.teacher_error_im);
        tvTeacherErrorArray.put(position, teacherErrorIm);

        ImageView teacherEnterIm = layoutView.findViewById(R.id.teacher_enter_im);
        tvTeacherEnterArray.put(position, teacherEnterIm);

        ImageView notRecordIm = layoutView.findViewById(R.id.iv_not_record);
        notRecordIv.put(position, notRecordIm);
        //处理点击事件
        layoutView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Cells without dot data do nothing. Cells with question_id 7, 8 or 2 get a toast
                // instead of the score panel.
                clickPosition = (int) v.getTag();
                if (!mAreaDataItemModels.get(position).getWord_point_data().equals("") && mAreaDataItemModels.get(position).getWord_point_data().length() != 0) {
                    if (mAreaDataItemModels.get(position).getQuestion_id() == 7 || mAreaDataItemModels.get(position).getQuestion_id() == 8 || mAreaDataItemModels.get(position).getQuestion_id() == 2) {
                        ToastUtils.toastMessage("该练习暂不支持评测");
                        return;
                    }
                    // Opens the score panel. For a scored cell, prefilling the number fires the
                    // text watcher, and while isFirstIn is set the watcher shows the saved star
                    // and mark.
                    binding.myClassTeacherCorrectOneRl.setVisibility(View.VISIBLE);
                    //判断是否已打分
                    if (mAreaDataItemModels.get(clickPosition).getCorrect_status() == 1) {
                        //显示已有分数
                        binding.myClassTeacherCorrectOneEd.setText(mAreaDataItemModels.get(clickPosition).getScore() + "");
                        // Prefills the saved per-cell comment next to the score.
                        binding.myClassTeacherCorrectOneEd1.setText(mAreaDataItemModels.get(clickPosition).getComment());
                    }
                }
            }
        });

        //判断打标数据
        binding.writingAreaBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after 300 ms so the overlays have been laid out. The point-column list from
                // the controller is passed to the dot conversion.
                myClassController.getPointColumns()
                        .doOnNext(l -> {
                            //打点
                            if (mAreaDataItemModels.get(position).getWord_point_data().equals("")) {
                                // Empty dot data means nothing is drawn and no tag is set for this
                                // cell.
                                return;
                            }
                            if (mAreaDataItemModels.get(position).getWord_point_data().length() == 0) {
                                XLog.d("position:" + position + "----- addDto");
                                return;
                            } else {
                                // Dots are converted relative to the cell's top-left corner.
                                List<AFDot> dots = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(position).getTop_x()),
                                        changeToDouble(mAreaDataItemModels.get(position).getTop_y()), mAreaDataItemModels.get(position).getWord_point_data(), l);
                                Double boxWidth = Double.valueOf(mAreaDataItemModels.get(position).getBottom_x()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_x());
                                Double boxHeight = Double.valueOf(mAreaDataItemModels.get(position).getBottom_y()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_y());
                                // The box size is passed in source units and truncated to int,
                                // which lets the view map dots into its own pixel size.
                                signatureViewSparseArray2.get(position).addDots(dots, new BigDecimal(boxWidth).intValue(), new BigDecimal(boxHeight).intValue());
                                // Only scored cells get a marker. Cells with question_id 7, 8 or 2
                                // get the not-recorded icon, and the others queue a checkScore()
                                // pass.
                                if (mAreaDataItemModels.get(position).getCorrect_status() == 1) {
                                    if (mAreaDataItemModels.get(position).getQuestion_id() == 7 || mAreaDataItemModels.get(position).getQuestion_id() == 8 || mAreaDataItemModels.get(position).getQuestion_id() == 2) {
                                        //数字结构分数分析，无评测
                                        if (mAreaDataItemModels.get(position).getWord_point_data() != null && !mAreaDataItemModels.get(position).getWord_point_data().isEmpty()) {
                                            binding.flContentView.post(() -> notScoreMattsIcon(position, false));
                                        }
                                    } else {
                                        binding.flContentView.post(() -> checkScore());
                                    }
                                }
                            }
                        })
                        .subscribe(new EmRxJava());
            }
        }, 300);
    }


    /**
     * 处理单个字坐标，画正方形。
     */
    private void drawItem() {
        //7个一行，数据为7个时一行，否则三行
        int number = 0;
        // Exactly 7 cells give one row. Any other count gives three rows of 7, which is 21 views,
        // the size of a page. For example, 10 cells still produce 21 views, and the 11 without a
        // model ignore clicks.
        if (mAreaDataItemModels.size() == 7) {
            number = 1;
        } else {
            number = 3;
        }
        for (int i = 0; i < number; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);   //方向为横向
            binding.myClassTeacherCorrectContentLl.addView(linearLayout);

            for (int j = 0; j < 7; j++) {
                // Row-major position, so row 2, column 3 is 17. That number becomes the key in
                // every SparseArray and the view's tag.
                int position = i * 7 + j;
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_view_my_class_teacher_correct_score, null, false);
                // Each cell has a fixed dimension-resource width, with 9 dp left and 5 dp bottom
                // margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_104dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(this, 9);
                layoutParams.bottomMargin = DPUtils.dip2px(this, 5);
                itemView.setLayoutParams(layoutParams);
                linearLayout.addView(itemView);
                itemView.setTag(position);
                SignatureView signatureView = itemView.findViewById(R.id.signature_view);

                TextView scoreTv = itemView.findViewById(R.id.tv_tag_des);
                scoreTv.setVisibility(View.GONE);

                // Every slot is stored even without a model behind it, so the arrays hold 7 or 21
                // entries after drawing.
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, scoreTv);

                ImageView notRecordIm = itemView.findViewById(R.id.iv_not_record);
                notRecordIv.put(position, notRecordIm);

                ImageView ivTeacherRecord = itemView.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);

                TextView tvTeacherDes = itemView.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tvTeacherDes);

                ImageView teacherErrorIm = itemView.findViewById(R.id.teacher_error_im);
                tvTeacherErrorArray.put(position, teacherErrorIm);

                ImageView teacherEnterIm = itemView.findViewById(R.id.teacher_enter_im);
                tvTeacherEnterArray.put(position, teacherEnterIm);
                //处理点击事件
                itemView.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        // Ignores slots past the end of the current list.
                        if ((int) v.getTag() >= mAreaDataItemModels.size()) {
                            return;
                        }
                        clickPosition = (int) v.getTag();

                        // Any real cell click hides the hint image shown after scoring all.
                        hoidItemMessageImage();

                        // Cells without dot data cannot be scored, so the panel stays closed.
                        if (mAreaDataItemModels.get(clickPosition).getWord_point_data().equals("") || mAreaDataItemModels.get(clickPosition).getWord_point_data().length() == 0) {
                            return;
                        }
                        // Opens the panel. For a scored cell, the saved number is prefilled, which
                        // drives the star and mark display through the watcher.
                        binding.myClassTeacherCorrectOneRl.setVisibility(View.VISIBLE);
                        //判断是否已打分
                        if (mAreaDataItemModels.get(clickPosition).getCorrect_status() == 1) {
                            //显示已有分数
                            binding.myClassTeacherCorrectOneEd.setText(mAreaDataItemModels.get(clickPosition).getScore() + "");
                            binding.myClassTeacherCorrectOneEd1.setText(mAreaDataItemModels.get(clickPosition).getComment());
                        }
                    }
                });
            }
        }

        // After 300 ms, fetches the point columns and draws each cell's dots. The loop is bounded
        // by both the view count and the model count, so empty slots get no dots.
        binding.myClassTeacherCorrectContentLl.postDelayed(() -> myClassController.getPointColumns()
                .doOnNext(l -> {
                    //打点
                    for (int i = 0; i < signatureViewSparseArray.size() && i < mAreaDataItemModels.size(); i++) {
                        // Skips positions that already have a dot list stored.
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            List<AFDot> dots = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(i).getTop_x()), changeToDouble(mAreaDataItemModels.get(i).getTop_y()), mAreaDataItemModels.get(i).getWord_point_data(), l);
                            // Makes the last dot of a non-empty list carry type 2 before the list
                            // is handed to the view.
                            if (!dots.isEmpty() && dots.get(dots.size() - 1).type != 2) {
                                dots.get(dots.size() - 1).type = 2;
                            }
                            // Passes the box size in source units and the cell's pen version, so
                            // the view can scale the strokes and interpret them for that version.
                            signatureViewSparseArray.get(i).addDots(dots, (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_x()) - changeToDouble(mAreaDataItemModels.get(i).getTop_x())),
                                    (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_y()) - changeToDouble(mAreaDataItemModels.get(i).getTop_y())), mAreaDataItemModels.get(i).getPen_version());
                        }
                    }
                })
                .subscribe(new EmRxJava()), 300);

    }

    /**
     * True only when a log is loaded and its yq_id equals that exact string. It controls the
     * 3-unit left shift for overlays.
     */
    private boolean checkMatts() {
        if (myClassTeacherCorrectModel == null) {
            return false;
        }
        if (TextUtils.equals(myClassTeacherCorrectModel.getData().getYq_id(), "认识田字格")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses a coordinate string. Non-numeric text throws NumberFormatException.
     */
    private double changeToDouble(String oldStr) {
        double newLong = Double.valueOf(oldStr);
        return newLong;
    }


    /**
     * For each cell index, both teacher marks are hidden first. The first error keyword found in
     * err_msg, checked in a fixed order, sets the error tag. Only scored cells show a mark: 1
     * shows the tick and 2 the red circle. A scored cell with no keyword shows its numeric score
     * with a colour band instead. Every index below the list size must have views in the arrays,
     * which the drawing methods provide.
     */
    private void checkScore() {
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            tvTeacherEnterArray.get(i).setVisibility(View.GONE);
            tvTeacherErrorArray.get(i).setVisibility(View.GONE);


            // The checks run in this order, so a message containing two keywords shows only the
            // first one matched.
            if (mAreaDataItemModels.get(i).getErr_msg().contains("不规范")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("不规范");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("笔顺错误")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("笔顺错误");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("连笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("连笔");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("补笔")) {
                // Matches a shorter keyword but shows a longer label text.
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("补笔画");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("多笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("多笔画");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }

            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("少笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("少笔画");
                if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                    if (mAreaDataItemModels.get(i).getMark() == 1) {
                        tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                    }
                    if (mAreaDataItemModels.get(i).getMark() == 2) {
                        tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                // Reached only by scored cells whose message has none of the keywords.
                TextView scoreTv = scoreTextArray.get(i);
                scoreTv.setVisibility(View.VISIBLE);

                // String.valueOf never returns an empty string, so this branch is taken whenever
                // the check is reached.
                if (!TextUtils.isEmpty(String.valueOf(mAreaDataItemModels.get(i).getScore()))) {
                    int score = Integer.valueOf(mAreaDataItemModels.get(i).getScore());
                    scoreTv.setText(mAreaDataItemModels.get(i).getScore() + "");
                    // A zero score with a message other than that specific text shows the message
                    // on the tag. Otherwise the not-recorded icon replaces the tag.
                    if (score == 0) {
                        if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                            scoreTv.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            scoreTv.setText(mAreaDataItemModels.get(i).getErr_msg());
                        } else {
                            notRecordIv.get(i).setVisibility(View.VISIBLE);
                            scoreTv.setVisibility(View.GONE);
                        }
                    }

                    // Colour bands: 85 and up; 75 to 84; 60 to 74. A zero score with an empty
                    // message ends invisible, and anything else uses the default tag background.
                    // For example, 80 uses the 75 band and 40 the default.
                    if (score >= 85) {
                        scoreTv.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                    } else if (score > 74) {
                        scoreTv.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                    } else if (score >= 60) {
                        scoreTv.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                    } else if (score == 0 && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                        scoreTv.setVisibility(View.INVISIBLE);
                    } else {
                        scoreTv.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }
                } else {
                    if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                        scoreTv.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        scoreTv.setText(mAreaDataItemModels.get(i).getErr_msg());
                    } else {
                        notRecordIv.get(i).setVisibility(View.VISIBLE);
                        scoreTv.setVisibility(View.GONE);
                    }
                }

                // Marks are shown here for scored cells without a keyword, matching the keyword
                // branches.
                if (mAreaDataItemModels.get(i).getMark() == 1) {
                    tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                }

                if (mAreaDataItemModels.get(i).getMark() == 2) {
                    tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    protected void onClick() {
        super.onClick();

        // The back icon opens the exit confirmation, and only its first button finishes the
        // activity.
        binding.myClassTeacherCorrectBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectSixRl.getVisibility() == View.GONE) {
                    binding.myClassTeacherCorrectSixRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.myClassTeacherCorrectSixTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        binding.myClassTeacherCorrectSixTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectSixRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectSixRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectSixIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectSixRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectSixRl.setVisibility(View.GONE);
                }
            }
        });

        // Both close controls of the "seven" dialog only hide it.
        binding.myClassTeacherCorrectSevenIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectSevenRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectSevenRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectSevenTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectSevenRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectSevenRl.setVisibility(View.GONE);
                }
            }
        });

        // Both close controls of the "eight" dialog only hide it.
        binding.myClassTeacherCorrectEightIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectEightRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectEightRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectEightTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectEightRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectEightRl.setVisibility(View.GONE);
                }
            }
        });

        // Asks the server to score every cell of the log. On success the log is reloaded and
        // refreshed through checkPointDataForScore(); on failure a toast is shown. The hint image
        // is shown after either result.
        binding.myClassTeacherCorrectBackTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                myClassController.getScoreAll(myClassTeacherCorrectModel.getLog_task_id() + "")
                        .doOnNext(l -> {
                            if (l.getSuccess()) {
                                myClassController.getPracticeLogDetail(bundleReceiver.getInt("log_id"))
                                        .doOnNext(l1 -> showLoadingDialog())
                                        .doOnNext(l1 -> myClassTeacherCorrectModel = l1.getData())    //提取数据
                                        .doOnNext(l1 -> checkPointDataForScore(l1.getData()))
                                        .compose(closeLoadingDialog())
                                        .subscribe(new EmRxJava());
                            } else {
                                ToastUtils.toastMessage("您已经完成了一键评测");
                            }
                        })
                        .doOnNext(new Consumer<BaseModel<List<MyClassTeacherCorrectScoreModel>>>() {
                            @Override
                            public void accept(BaseModel<List<MyClassTeacherCorrectScoreModel>> listBaseModel) throws Throwable {
                                showItemMessageImage();
                            }
                        })
                        .subscribe(new EmRxJava());
            }
        });

        // The tick and the circle exclude each other. Tapping a selected one clears it, leaving no
        // mark.
        binding.myClassTeacherCorrectOneIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!clickOne) {
                    clickOne = true;
                    clickTwo = false;
                    binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_green);
                    binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                } else {
                    clickOne = false;
                    binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                }
            }
        });

        binding.myClassTeacherCorrectOneIm2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!clickTwo) {
                    clickTwo = true;
                    clickOne = false;
                    binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_red);
                    binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                } else {
                    clickTwo = false;
                    binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                }
            }
        });

        // Cancel closes the panel and clears its state, including isFirstIn, so the next open
        // shows that cell's saved star and mark again.
        binding.myClassTeacherCorrectOneTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectOneRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectOneRl.setVisibility(View.GONE);
                    clickOne = false;
                    clickTwo = false;
                    isHaveStar = false;
                    isFirstIn = true;
                    binding.myClassTeacherCorrectOneEd.setText("");
                    binding.myClassTeacherCorrectOneEd1.setText("");
                    binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                    binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                }
            }
        });

        // Saves one cell. The score must be present and within 0 to 100. The call sends the score,
        // star, comment and both mark flags for the cell at clickPosition. On success the log is
        // reloaded and the panel is reset; on failure the message is toasted and the panel stays
        // open.
        binding.myClassTeacherCorrectOneTv5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectOneEd.getText().length() == 0
                        || binding.myClassTeacherCorrectOneEd.getText().equals("")) {
                    ToastUtils.toastMessage("请填写分数");
                    return;
                }

                // The value is parsed again here. The watcher normally keeps it in range, but this
                // check does not depend on that.
                if (Integer.valueOf(binding.myClassTeacherCorrectOneEd.getText().toString()) > 100
                        || Integer.valueOf(binding.myClassTeacherCorrectOneEd.getText().toString()) < 0) {
                    ToastUtils.toastMessage("分数区间为0-100，请重新输入分数");
                    return;
                }

                // The empty-string argument sits between the comment and the two mark flags.
                myClassController.setCorrectMatts(mAreaDataItemModels.get(clickPosition).getLog_task_id(), mAreaDataItemModels.get(clickPosition).getLog_task_matts_id(), Integer.valueOf(binding.myClassTeacherCorrectOneEd.getText().toString()), isHaveStar, binding.myClassTeacherCorrectOneEd1.getText().toString(), "", clickOne, clickTwo)
                        .doOnNext(l -> {
                            if (!l.getSuccess()) {
                                ToastUtils.toastMessage(l.getMsg());
                                return;
                            }

                            //更新得分
                            myClassController.getPracticeLogDetail(bundleReceiver.getInt("log_id"))
                                    .doOnNext(l1 -> showLoadingDialog())
                                    .doOnNext(l1 -> myClassTeacherCorrectModel = l1.getData())    //提取数据
                                    .doOnNext(l1 -> checkPointDataForScore(l1.getData()))
                                    .compose(closeLoadingDialog())
                                    .subscribe(new EmRxJava());
                            // Resets the panel the same way as Cancel.
                            if (binding.myClassTeacherCorrectOneRl.getVisibility() == View.VISIBLE) {
                                binding.myClassTeacherCorrectOneRl.setVisibility(View.GONE);
                                clickOne = false;
                                clickTwo = false;
                                isHaveStar = false;
                                isFirstIn = true;
                                binding.myClassTeacherCorrectOneEd.setText("");
                                binding.myClassTeacherCorrectOneEd1.setText("");
                                binding.myClassTeacherCorrectOneIm1.setImageResource(R.mipmap.correct_select_grey);
                                binding.myClassTeacherCorrectOneIm2.setImageResource(R.mipmap.correct_cricle_grey);
                            }
                        })
                        .subscribe(new EmRxJava());

            }
        });

        // Submit is ignored while recording. If any cell in the current list is unscored, the
        // "eight" dialog opens. With all cells scored, the "nine" confirm opens when there is an
        // overall comment or a recording. If neither exists, the "seven" dialog opens. For paged
        // logs, only the page on screen is checked.
        binding.myClassTeacherCorrectBackTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isRecording) {
                    return;
                }
                boolean sc = true;
                for (int a = 0; a < mAreaDataItemModels.size(); a++) {
                    if (mAreaDataItemModels.get(a).getCorrect_status() == 0) {
                        sc = false;
                        break;
                    }
                }
                if (sc) {
                    if (TextUtils.isEmpty(binding.myClassTeacherCorrectCommentTwoEd.getText().toString())
                            || binding.myClassTeacherCorrectCommentTwoEd.getText().length() == 0) {
                        if (isRecord) {
                            binding.myClassTeacherCorrectNineRl.setVisibility(View.VISIBLE);
                        } else {
                            binding.myClassTeacherCorrectSevenRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.myClassTeacherCorrectNineRl.setVisibility(View.VISIBLE);
                    }
                    //保存并提交
                } else {
                    binding.myClassTeacherCorrectEightRl.setVisibility(View.VISIBLE);
                }
            }
        });

        // The "three" dialog is only shown and hidden from these controls.
        binding.myClassTeacherCorrectBackIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectThreeRl.getVisibility() == View.GONE) {
                    binding.myClassTeacherCorrectThreeRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.myClassTeacherCorrectThreeTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectThreeRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectThreeRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectThreeIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectThreeRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectThreeRl.setVisibility(View.GONE);
                }
            }
        });

        // Opens the overall-comment panel.
        binding.myClassTeacherCorrectBackTv5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectTwoRl.getVisibility() == View.GONE) {
                    binding.myClassTeacherCorrectTwoRl.setVisibility(View.VISIBLE);
                }
            }
        });

        // With an empty comment, the log's summary text is filled in. With text already present,
        // the "five" confirm opens before replacing it.
        binding.myClassTeacherCorrectCommentTwoTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //未填写综合评语时自动填入
                if (binding.myClassTeacherCorrectCommentTwoEd.getText().length() == 0
                        || binding.myClassTeacherCorrectCommentTwoEd.getText().equals("")) {
                    binding.myClassTeacherCorrectCommentTwoEd.setText(myClassTeacherCorrectModel.getSummary());
                } else {
                    binding.myClassTeacherCorrectTwoRl.setVisibility(View.GONE);
                    binding.myClassTeacherCorrectFiveRl.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both of these return from the "five" confirm to the comment panel and keep the current
        // text.
        binding.myClassTeacherCorrectCommentFiveTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectTwoRl.setVisibility(View.VISIBLE);
                binding.myClassTeacherCorrectFiveRl.setVisibility(View.GONE);
            }
        });

        binding.myClassTeacherCorrectCommentFiveIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectTwoRl.setVisibility(View.VISIBLE);
                binding.myClassTeacherCorrectFiveRl.setVisibility(View.GONE);
            }
        });

        // Confirms the replacement by overwriting the comment with the summary.
        binding.myClassTeacherCorrectCommentFiveTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectCommentTwoEd.setText(myClassTeacherCorrectModel.getSummary());
                binding.myClassTeacherCorrectTwoRl.setVisibility(View.VISIBLE);
                binding.myClassTeacherCorrectFiveRl.setVisibility(View.GONE);
            }
        });

        // Cancelling the comment panel also discards its text.
        binding.myClassTeacherCorrectCommentTwoTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectTwoRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectTwoRl.setVisibility(View.GONE);
                    binding.myClassTeacherCorrectCommentTwoEd.setText("");
                }
            }
        });

        // The panel closes only when a comment has been entered.
        binding.myClassTeacherCorrectCommentTwoTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectTwoRl.getVisibility() == View.VISIBLE) {
                    if (binding.myClassTeacherCorrectCommentTwoEd.getText().length() == 0
                            || binding.myClassTeacherCorrectCommentTwoEd.getText().equals("")) {
                        ToastUtils.toastMessage("您还没有填写综合评语，可以试试点击【AI辅助评语】帮您填写");
                    } else {
                        binding.myClassTeacherCorrectTwoRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Closing the "nine" confirm without submitting.
        binding.myClassTeacherCorrectNineIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectNineRl.setVisibility(View.GONE);
            }
        });

        binding.myClassTeacherCorrectNineTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectNineRl.setVisibility(View.GONE);
            }
        });

        // Final submission. When a recording exists, it is uploaded first, and the returned value
        // is passed as the voice argument. The local file is deleted only after both calls
        // succeed. Without a recording, an empty voice argument is sent. Either path finishes the
        // activity on success and toasts the server message otherwise.
        binding.myClassTeacherCorrectNineTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //保存并结束
                binding.myClassTeacherCorrectNineRl.setVisibility(View.GONE);

                if (isRecord) {
                    myClassController.uploadVoice(soundFile.getPath())
                            .doOnNext(l -> {
                                if (l.getSuccess()) {
                                    // The log_task_id is the whole log's, so no area needs to
                                    // have been clicked.
                                    myClassController.setCorrectPracticeLog(myClassTeacherCorrectModel.getLog_task_id(), binding.myClassTeacherCorrectCommentTwoEd.getText().toString(), l.getData().getData(), "")
                                            .doOnNext(l1 -> {
                                                if (l1.getSuccess()) {
                                                    deleteFile();
                                                    finish();
                                                } else {
                                                    ToastUtils.toastMessage(l1.getMsg());
                                                }
                                            })
                                            .subscribe(new EmRxJava());


                                } else {
                                    ToastUtils.toastMessage(l.getMsg());
                                }
                            })
                            .subscribe(new EmRxJava());
                } else {
                    myClassController.setCorrectPracticeLog(myClassTeacherCorrectModel.getLog_task_id(), binding.myClassTeacherCorrectCommentTwoEd.getText().toString(), "", "")
                            .doOnNext(l1 -> {
                                if (l1.getSuccess()) {
                                    finish();
                                } else {
                                    ToastUtils.toastMessage(l1.getMsg());
                                }
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });

        // Starts recording right away when the permissions are already granted. Otherwise it asks
        // for them, and the user has to tap again afterwards.
        binding.myClassTeacherCorrectBackTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                requestPermissions();
            }
        });

        // Manual stop performs the same UI reset as the ten-minute auto stop.
        binding.myClassTeacherCorrectBackRecordRl3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                stopRecord();
                isClockTip = true;
                binding.myClassTeacherCorrectBackRecordRl3.setVisibility(View.GONE);
                binding.myClassTeacherCorrectBackTv3.setVisibility(View.VISIBLE);
                binding.myClassTeacherCorrectBackTv4.setBackgroundResource(R.drawable.shape_ffa040_22dp);
            }
        });

        // Applies the same scored-cells check as the other submit button. The only dialog it can
        // open when all are scored is "seven", when there is neither a comment nor a recording.
        binding.myClassTeacherCorrectBackTv6.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isRecording) {
                    return;
                }
                boolean sc = true;
                for (int a = 0; a < mAreaDataItemModels.size(); a++) {
                    if (mAreaDataItemModels.get(a).getCorrect_status() == 0) {
                        sc = false;
                        break;
                    }
                }
                if (sc) {
                    if (TextUtils.isEmpty(binding.myClassTeacherCorrectCommentTwoEd.getText().toString())
                            || binding.myClassTeacherCorrectCommentTwoEd.getText().length() == 0) {
                        if (!isRecord) {
                            binding.myClassTeacherCorrectSevenRl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    binding.myClassTeacherCorrectEightRl.setVisibility(View.VISIBLE);
                }
            }
        });

        // The "four" dialog is only shown and hidden from these controls.
        binding.myClassTeacherCorrectBackIm2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectFourRl.getVisibility() == View.GONE) {
                    binding.myClassTeacherCorrectFourRl.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.myClassTeacherCorrectFourTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectFourRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectFourRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectFourIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectFourRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectFourRl.setVisibility(View.GONE);
                }
            }
        });

        // While recording, toggles the annotation layer, its pen panel and the secondary icon
        // together. When not recording, it offers to start recording through the "ten" dialog.
        binding.myClassTeacherCorrectBackIm3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isRecording) {
                    if (isChoosePaint) {
                        isChoosePaint = false;
                        binding.myClassTeacherCorrectContentLll.setVisibility(View.GONE);
                        binding.myClassTeacherCorrectBackIm3.setImageResource(R.mipmap.my_class_teacher_correct_icon_grey);
                        binding.myClassTeacherCorrectBackIm4.setVisibility(View.GONE);
                        if (binding.myClassTeacherCorrectPaintRl.getVisibility() == View.VISIBLE) {
                            binding.myClassTeacherCorrectPaintRl.setVisibility(View.GONE);
                        }
                    } else {
                        isChoosePaint = true;
                        binding.myClassTeacherCorrectContentLll.setVisibility(View.VISIBLE);
                        binding.myClassTeacherCorrectBackIm3.setImageResource(R.mipmap.my_class_teacher_correct_icon);
                        binding.myClassTeacherCorrectPaintRl.setVisibility(View.VISIBLE);
                        binding.myClassTeacherCorrectBackIm4.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.myClassTeacherCorrectTenRl.getVisibility() == View.GONE) {
                        binding.myClassTeacherCorrectTenRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.myClassTeacherCorrectTenIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectTenRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectTenRl.setVisibility(View.GONE);
                }
            }
        });

        binding.myClassTeacherCorrectTenTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassTeacherCorrectTenRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectTenRl.setVisibility(View.GONE);
                }
            }
        });

        // Accepting starts the same permission-then-record flow as the record button and closes
        // the dialog.
        binding.myClassTeacherCorrectTenTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                requestPermissions();
                if (binding.myClassTeacherCorrectTenRl.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherCorrectTenRl.setVisibility(View.GONE);
                }
            }
        });

        // The four size buttons set pen widths 3, 5, 7 and 9. The chosen one gets the grey outline
        // and the others a transparent background.
        binding.myClassTeacherCorrectPaintIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintIm1.setBackgroundResource(R.drawable.shape_grey_o);
                binding.myClassTeacherCorrectPaintIm2.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm3.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm4.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectContentLll.setLineSize(3);
            }
        });

        binding.myClassTeacherCorrectPaintIm2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintIm2.setBackgroundResource(R.drawable.shape_grey_o);
                binding.myClassTeacherCorrectPaintIm1.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm3.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm4.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectContentLll.setLineSize(5);
            }
        });

        binding.myClassTeacherCorrectPaintIm3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintIm3.setBackgroundResource(R.drawable.shape_grey_o);
                binding.myClassTeacherCorrectPaintIm1.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm2.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm4.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectContentLll.setLineSize(7);
            }
        });

        binding.myClassTeacherCorrectPaintIm4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintIm4.setBackgroundResource(R.drawable.shape_grey_o);
                binding.myClassTeacherCorrectPaintIm1.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm2.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectPaintIm3.setBackgroundResource(R.color.transparent);
                binding.myClassTeacherCorrectContentLll.setLineSize(9);
            }
        });

        // Each colour swatch uses a drawable ending in _d1d1d1_o when selected and _eee9e9_o
        // otherwise. The pen colour comes from the matching colour resource.
        binding.myClassTeacherCorrectPaintColorIm1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_d1d1d1_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_eee9e9_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_c739dc));
            }
        });

        binding.myClassTeacherCorrectPaintColorIm2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_d1d1d1_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_eee9e9_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_1a81f7));
            }
        });

        binding.myClassTeacherCorrectPaintColorIm3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_d1d1d1_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_eee9e9_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_53d769));
            }
        });

        binding.myClassTeacherCorrectPaintColorIm4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_d1d1d1_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_eee9e9_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_fe8e22));
            }
        });

        binding.myClassTeacherCorrectPaintColorIm5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_d1d1d1_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_eee9e9_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_fb4f4d));
            }
        });

        binding.myClassTeacherCorrectPaintColorIm6.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.myClassTeacherCorrectPaintColorIm1.setImageResource(R.drawable.shape_c739dc_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm2.setImageResource(R.drawable.shape_1a81f7_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm3.setImageResource(R.drawable.shape_53d769_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm4.setImageResource(R.drawable.shape_fe8e22_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm5.setImageResource(R.drawable.shape_fb4f4d_eee9e9_o);
                binding.myClassTeacherCorrectPaintColorIm6.setImageResource(R.drawable.shape_212121_d1d1d1_o);
                binding.myClassTeacherCorrectContentLll.setLineColor(getResources().getColor(R.color.color_212121));
            }
        });

        // Page back: page 1 only toasts, page 2 goes to 1, and page 3 goes to 2. clearItem() must
        // run while the old list is still current, because its loop uses that list's size. The
        // annotation layer is then told to move to its previous page.
        binding.myClassTeacherCorrectBackIm5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (freePage == 1) {
                    ToastUtils.toastMessage("已经到顶了");
                } else if (freePage == 2) {
                    freePage = 1;

                    clearItem();

                    Observable.fromIterable(mAreaDataItemModelsForFree1)
                            .filter(l -> {
                                if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                    buttonItemModelList.add(l);
                                    return false;
                                } else {
                                    return true;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(l -> mAreaDataItemModels = l)
                            .doOnNext(l -> drawItem())
                            .doOnNext(l -> checkScore())
                            .doOnNext(l -> binding.myClassTeacherCorrectContentLll.lastPage())
                            .subscribe(new EmRxJava());
                } else {
                    freePage = 2;

                    clearItem();

                    Observable.fromIterable(mAreaDataItemModelsForFree2)
                            .filter(l -> {
                                if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                    buttonItemModelList.add(l);
                                    return false;
                                } else {
                                    return true;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(l -> mAreaDataItemModels = l)
                            .doOnNext(l -> drawItem())
                            .doOnNext(l -> checkScore())
                            .doOnNext(l -> binding.myClassTeacherCorrectContentLll.lastPage())
                            .subscribe(new EmRxJava());
                }
            }
        });

        // Page forward mirrors page back: 1 goes to 2, 2 goes to 3, and 3 only toasts. The
        // annotation layer moves to its next page.
        binding.myClassTeacherCorrectBackIm6.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (freePage == 1) {
                    freePage = 2;

                    clearItem();

                    Observable.fromIterable(mAreaDataItemModelsForFree2)
                            .filter(l -> {
                                if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                    buttonItemModelList.add(l);
                                    return false;
                                } else {
                                    return true;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(l -> mAreaDataItemModels = l)
                            .doOnNext(l -> drawItem())
                            .doOnNext(l -> checkScore())
                            .doOnNext(l -> binding.myClassTeacherCorrectContentLll.nextPage())
                            .subscribe(new EmRxJava());
                } else if (freePage == 2) {
                    freePage = 3;

                    clearItem();

                    Observable.fromIterable(mAreaDataItemModelsForFree3)
                            .filter(l -> {
                                if (l.getQuestion_id() != 3 && l.getQuestion_id() != 4) {
                                    buttonItemModelList.add(l);
                                    return false;
                                } else {
                                    return true;
                                }
                            })
                            .toList()
                            .toObservable()
                            .doOnNext(l -> mAreaDataItemModels = l)
                            .doOnNext(l -> drawItem())
                            .doOnNext(l -> checkScore())
                            .doOnNext(l -> binding.myClassTeacherCorrectContentLll.nextPage())
                            .subscribe(new EmRxJava());
                } else {
                    ToastUtils.toastMessage("已经到底了");
                }
            }
        });

        // A tap toggles the star and hides the helper text while the star is on.
        binding.myClassTeacherCorrectOneIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isHaveStar) {
                    isHaveStar = false;
                    binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.correct_star_grey);
                    binding.myClassTeacherCorrectOneTv6.setVisibility(View.VISIBLE);
                } else {
                    isHaveStar = true;
                    binding.myClassTeacherCorrectOneIm.setImageResource(R.mipmap.ic_star_class);
                    binding.myClassTeacherCorrectOneTv6.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 清除不需要显示的Item
     */
    private void clearItem() {
        // Resets the score, not-recorded, teacher-record and error-text views for the current
        // list's indices. The tick and circle views are left unchanged. Those arrays keep their
        // entries until drawItem() overwrites keys 0 to 20 with new views.
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            scoreTextArray.get(i).setText("");
            scoreTextArray.get(i).setVisibility(View.GONE);
            notRecordIv.get(i).setVisibility(View.GONE);

            ivTeacherRecordArray.get(i).setVisibility(View.GONE);
            tvTeacherDesArray.get(i).setVisibility(View.GONE);
        }

        // The grid signature views and stored dot lists are dropped so the next drawItem() starts
        // empty.
        signatureViewSparseArray.clear();
        signatureViewSparseArray = new SparseArray<>();
        listSparseArray.clear();
        listSparseArray = new SparseArray<>();
        // Removes the row layouts themselves, so the next page builds new views.
        binding.myClassTeacherCorrectContentLl.removeAllViews();
    }


    //录音

    /**
     * 开始录制
     */
    public void starRecord() {
        // The name comes from the current time in milliseconds, so each take gets a new file in
        // the app's external files directory.
        fileName = System.currentTimeMillis() + ".mp3";
        //使用 getExternalFilesDir() 不需要动态申请访问SD卡权限，卸载应用后路径下数据一并删除
        soundFile = new File(getExternalFilesDir(null), fileName);

        //设置时间
        binding.myClassTeacherCorrectBackRecordCt.setBase(SystemClock.elapsedRealtime());
        // The chronometer is restarted from now, because the tick listener measures the ten-minute
        // limit from its base.
        binding.myClassTeacherCorrectBackRecordCt.start();
        // reset() returns the recorder to its initial state so it can be configured again. The
        // setters below must run in this order (source, format, encoder, output file) before
        // prepare() and start().
        recorder.reset();
        //设置音频录入源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置音频输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //设置音频编码方式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        //设置录制好的音频文件保存路径
        recorder.setOutputFile(soundFile.getPath());
        // The flags are set only after start() succeeds. After an IOException, they keep their
        // previous values.
        try {
            recorder.prepare();
            recorder.start();
            isRecord = true;
            isRecording = true;
            // The paged categories get a hint about annotating and paging while recording.
            if (myClassTeacherCorrectModel.getCategory() == 9 || myClassTeacherCorrectModel.getCategory() == 3) {
                ToastUtils.toastMessage("正在录音中，您可以使用画笔同步图\n改批注，点击上下按钮可以翻页哦～");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        // isRecord stays true, so the finished file is uploaded at submission.
        recorder.stop();
        isRecording = false;
        binding.myClassTeacherCorrectBackRecordCt.stop();
        binding.myClassTeacherCorrectBackRecordCt.setBase(SystemClock.elapsedRealtime());
        current = 0;
    }

    /**
     * Leaving the foreground stops an active recording and resets the recording UI in the same way
     * as the stop button.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            recorder.stop();
            isRecording = false;
            isClockTip = true;
            binding.myClassTeacherCorrectBackRecordCt.stop();
            binding.myClassTeacherCorrectBackRecordCt.setBase(SystemClock.elapsedRealtime());
            current = 0;
            binding.myClassTeacherCorrectBackRecordRl3.setVisibility(View.GONE);
            binding.myClassTeacherCorrectBackTv3.setVisibility(View.VISIBLE);
            binding.myClassTeacherCorrectBackTv4.setBackgroundResource(R.drawable.shape_ffa040_22dp);
        }
    }

    /**
     * 播放录音
     */
    public void playRecord() {
        // Plays the last take through the shared player. The same toast is shown when nothing was
        // recorded and when the file is gone.
        if (soundFile == null) {
            ToastUtils.toastMessage("您还没有录制声音");
        } else {
            if (soundFile.exists()) {
                player.reset();
                try {
                    player.setDataSource(soundFile.getPath());
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.toastMessage("您还没有录制声音");
            }
        }
    }

    /**
     * 删除录音
     */
    public void deleteFile() {
        // Reached only after a successful upload, which requires a recording and therefore a set
        // soundFile.
        if (soundFile.exists()) {
            soundFile.delete();
        }
    }

    /**
     * Requests the given permissions and toasts whether all of them were granted. It does not
     * start recording itself.
     */
    private void onStartPermission(String[] permissions, List<String> needs) {

        new RxPermissions(this)
                .request(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    if (l) {
                        ToastUtils.toastMessage("录音权限已打开");
                    } else {
                        ToastUtils.toastMessage("您拒绝了录音所需对应的权限");
                    }
                })
                .subscribe(new EmRxJava());
    }

    /**
     * Collects whichever of storage read, storage write and audio record are not yet granted. If
     * none are missing, recording starts at once and the record UI appears. Otherwise the missing
     * list goes through PermissionsUtils, and an error there opens the settings dialog.
     */
    private void requestPermissions() {
        List<String> needs = new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            needs.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            needs.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            needs.add(Manifest.permission.RECORD_AUDIO);
        }
        if (needs.isEmpty()) {
            starRecord();

            // Switches to the recording state: the stop control is shown, the record button is
            // hidden, and the submit button is greyed.
            binding.myClassTeacherCorrectBackRecordRl3.setVisibility(View.VISIBLE);
            binding.myClassTeacherCorrectBackTv3.setVisibility(View.INVISIBLE);
            binding.myClassTeacherCorrectBackTv1.setVisibility(View.VISIBLE);
            binding.myClassTeacherCorrectBackTv4.setBackgroundResource(R.drawable.shape_b8b8b8_22dp);

            // The hint text bounces and then hides after 5000 ms.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_down_anim);
            binding.myClassTeacherCorrectBackTv1.startAnimation(animation);
            binding.myClassTeacherCorrectBackTv1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.myClassTeacherCorrectBackTv1.setVisibility(View.INVISIBLE);
                }
            }, 5000);

        } else {
            // PermissionsUtils emits the permissions to request, and each emission is passed to
            // onStartPermission().
            Observable
                    .create((ObservableOnSubscribe<String[]>) emitter -> {
                        PermissionsUtils.checkPermissions(needs, emitter);
                    })
                    .doOnNext(l -> onStartPermission(l, needs))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(l -> {
                        showPermessDialog();
                    })
                    .subscribe(new EmRxJava());
        }
    }

    /**
     * 显示授权提醒弹框
     */
    private void showPermessDialog() {
        // Its confirm button sends the user to this app's system settings page.
        CentralMessageDialog centralMessageDialog;
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .confirmText("去授权")
                .title("权限提醒")
                .message("您未授予该应用相关权限，请进入手机应用设置界面，赋予相关权限")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        goToSetting();
                    }
                })
                .build();
        centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
    }

    /**
     * 跳转系统设置界面
     */
    private void goToSetting() {
        // Opens the app details settings screen for this package, with request code 111.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), (String) null);
        localIntent.setData(uri);
        startActivityForResult(localIntent, 111);
    }

    /**
     * 签名层高度与背景图一致
     */
    private void setSignatureViewHeight() {
        // Keeps the signature layer the same height as the rendered background image.
        int height = binding.ivContent.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.signatureView.getLayoutParams();
        layoutParams.height = height;
        binding.signatureView.setLayoutParams(layoutParams);
    }

    /**
     * Switches to the overlay layout: the grid scroller is hidden, the writing area is shown and
     * the background image is loaded. Overlays need the image's measured height, so until it is
     * above zero the check repeats every 500 ms. Then checkForNotScore() runs once.
     */
    private void checkViewDrawHeight(MyClassTeacherCorrectModel model) {
        binding.myClassTeacherCorrectSv.setVisibility(View.INVISIBLE);
        binding.writingAreaBg.setVisibility(View.VISIBLE);
        ImageLoad.loadLocalImageRadio(model.getBackground(), binding.ivContent, 0);
        if (binding.ivContent.getHeight() > 0) {
            checkForNotScore(model);
        } else {
            //首次加载时控件可能还没有测量出宽高，轮询等待
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.ivContent.getHeight() > 0) {
                        // The runnable is removed before drawing, so no pending copy can draw the
                        // overlays again.
                        handler.removeCallbacks(this);
                        checkForNotScore(model);
                    } else {
                        handler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }
    }

    /**
     * 标记不评分图标
     */
    private void notScoreMattsIcon(int index, boolean isChinese) {
        // Shows the not-recorded icon at the given index. The second argument is not read.
        notRecordIv.get(index).setVisibility(View.VISIBLE);
    }

    /**
     * Places a hint image just above the first cell of the grid's first row. Its top is the cell's
     * screen y minus a height scaled from 43 on a 375-wide basis. It is created once and only
     * re-shown after that. When the grid has no rows, as in the overlay layouts, nothing is shown.
     */
    private void showItemMessageImage() {
        LinearLayout linearLayout = (LinearLayout) binding.myClassTeacherCorrectContentLl.getChildAt(0);
        if (linearLayout == null) {
            return;
        }
        if (itemDrawMessageImage == null) {
            itemDrawMessageImage = new ImageView(this);
            itemDrawMessageImage.setImageResource(R.mipmap.pic_correct_message);

            View view = linearLayout.getChildAt(0);
            int[] viewLayout = new int[2];
            view.getLocationOnScreen(viewLayout);
            int zoomHeight = SystemUiUtils.getRealPxHeight(this, 375, 43);
            int top = viewLayout[1] - zoomHeight;
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = top;
            layoutParams.leftMargin = viewLayout[0];
            layoutParams.height = zoomHeight;
            itemDrawMessageImage.setLayoutParams(layoutParams);

            binding.rootView.addView(itemDrawMessageImage);
        } else {
            itemDrawMessageImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the hint image if it has been created. Nothing happens before the first
     * showItemMessageImage() call.
     */
    private void hoidItemMessageImage() {
        if (itemDrawMessageImage != null) {
            itemDrawMessageImage.setVisibility(View.GONE);
        }
    }
}
