/*
 * Shows offline pen-practice entries in a horizontal list and, when locally captured handwriting
 * exists, sends it to a scoring request one grid cell at a time before deleting it from the local
 * databases. initData opens three local databases and loads the stored dots. It then either
 * fetches only the server list, or builds lesson entries from the local grid records and starts
 * scoring them. The scoring path runs load, then getOfflineIndex, then postScore. Each successful
 * score either calls getOfflineIndex again for the next cell or calls load again for the next
 * lesson. The sync and delete actions send the adapter's selected entries to the server and
 * refresh the list one second later through checkAdapter. The fields mLastDot, mIsFirstDot and
 * mHasLastDot keep their values across postScore calls.
 */
package com.tellazo.alpha.activity.practice;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.OfflinePracticeAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.DelectOfflineDataBO;
import com.tellazo.alpha.bo.SynOfflineItemBO;
import com.tellazo.alpha.bo.SynchronousOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.center.OfflinePracticeController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.data.OfflineDataBo;
import com.tellazo.alpha.data.OfflineDataDBUtil;
import com.tellazo.alpha.data.ShadowLocalizationDBUtil;
import com.tellazo.alpha.data.ShadowLocalizationSelectDBUtil;
import com.tellazo.alpha.databinding.ActivityOfflinePracticeBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.OfflineDataModel;
import com.tellazo.alpha.model.OfflineIndexModel;
import com.tellazo.alpha.model.ShadowLocalizationModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.LinearLayoutManagerWrapper;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public class OfflinePracticeActivity extends BaseActivity<ActivityOfflinePracticeBinding> {

    private OfflinePracticeAdapter offlinePracticeAdapter;
    private OfflinePracticeController offlinePracticeController;
    /**
     * Filled by getOfflineIndex when called with isHave true; the false branch reads it again
     * without refetching.
     */
    private OfflineIndexModel offlineIndexModel;

    /**
     * Position of the last dot kept by the new-pen adjustment in postScore, so a following
     * low-pressure dot can be moved onto it.
     */
    private AFDot mLastDot = new AFDot();
    /**
     * True when the next adjusted dot starts a stroke; it is set again whenever a dot of type 2
     * ends a stroke.
     */
    private boolean mIsFirstDot = true;
    /**
     * True after a low-pressure dot has been turned into type 2, so the next low-pressure dot is
     * moved onto mLastDot.
     */
    private boolean mHasLastDot = false;
    /**
     * Cleared before each sync or delete request and again in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onClick() {
        super.onClick();

        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        binding.tvSynchronous.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                sysOffline();
            }
        });
        // Delete checks the selection and asks for confirmation before any request is sent.
        binding.tvDel.setOnClickListener(view -> {
            showConfirmDialog();
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        // The list scrolls sideways; the wrapper layout manager is used in place of a plain
        // LinearLayoutManager.
        linearLayoutManagerWrapper.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvData.setLayoutManager(linearLayoutManagerWrapper);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool may keep up to 20 recycled holders of view type 0 for this list.
        recycledViewPool.setMaxRecycledViews(0, 20);
        binding.rvData.setRecycledViewPool(recycledViewPool);
        // Zero change duration plus disabled change animations make notifyItemChanged from
        // postScore redraw a cell in place, with no cross-fade.
        Objects.requireNonNull(binding.rvData.getItemAnimator()).setChangeDuration(0);
        ((SimpleItemAnimator) binding.rvData.getItemAnimator()).setSupportsChangeAnimations(false);
        offlinePracticeAdapter = new OfflinePracticeAdapter();
        // Stable ids are set before setAdapter, because RecyclerView refuses this change once the
        // adapter has observers.
        offlinePracticeAdapter.setHasStableIds(true);
        binding.rvData.setHasFixedSize(true);
        binding.rvData.setAdapter(offlinePracticeAdapter);
    }

    @Override
    protected void initData() {
        offlinePracticeController = new OfflinePracticeController();

        // The stored dots are read only once per activity instance; if initData runs again, the
        // existing list is kept.
        if (dealOfflineDataBOLists == null) {
            // Each database helper is initialised with the application context before any query,
            // since later calls reach it only through getInstance().
            ShadowLocalizationDBUtil.getInstance().getDbHelper(getApplicationContext());
            ShadowLocalizationSelectDBUtil.getInstance().getDbHelper(getApplicationContext());
            OfflineDataDBUtil.getInstance().getDbHelper(getApplicationContext());
            dealOfflineDataBOLists = new ArrayList<>();
            // queryDataBase fills the passed list and returns it, and that result replaces the
            // field.
            dealOfflineDataBOLists = OfflineDataDBUtil.getInstance().queryDataBase(dealOfflineDataBOLists);
            Log.d("shadowLocalization", "计算点数据 dealOfflineDataBOLists.size() -- " + dealOfflineDataBOLists.size());
        }
        // An empty selection table means nothing is waiting to be scored. Otherwise the local path
        // shows the lesson entries and starts scoring.
        if (ShadowLocalizationSelectDBUtil.getInstance().getDbCount() == 0) {     //加载线上数据
            load(null,true,false);
        } else {            //加载本地数据
            loadLocalOfflineData();
        }
    }

    //本地离线数据加载
    List<ShadowLocalizationModel> shadowOrgLocalizationModelList = new ArrayList<>();
    /**
     * Working copy of the grid records that have not been scored yet; getOfflineIndex removes each
     * record right after its score request is started.
     */
    List<ShadowLocalizationModel> shadowOrgLocalizationModelListNew = new ArrayList<>();
    /**
     * One record for each distinct page_id plus template key, in the set's sorted order.
     */
    List<ShadowLocalizationModel> shadowLocalizationModelList = new ArrayList<>();
    /**
     * Lesson entries shown ahead of the server items. postScore removes an entry once its page and
     * word have no grid records left.
     */
    List<OfflineDataModel> offlineDataModelsForChar = new ArrayList<>();
    /**
     * Start position into offlineDataModelsForChar; nothing in this class assigns it, so the
     * scoring chain always takes the first remaining lesson entry.
     */
    int index = 0;
    /**
     * Turns the stored grid records into one lesson entry per distinct key, then calls load with
     * isLocal true, which starts scoring the first lesson.
     */
    private void loadLocalOfflineData() {
        shadowOrgLocalizationModelList = ShadowLocalizationSelectDBUtil.getInstance().queryDataBase(shadowOrgLocalizationModelList);

        // Records whose combined page_id and template key compare equal collapse into one. Only
        // the first one added stays.
        Set<ShadowLocalizationModel> set = new TreeSet<>(
                Comparator.comparing(o -> o.getPage_id()+o.getTemplate()));
        set.addAll(shadowOrgLocalizationModelList);
        shadowLocalizationModelList = new ArrayList<>(set);
        for (int i=0; i < shadowLocalizationModelList.size();i++){
            OfflineDataModel offlineDataModel = new OfflineDataModel();
            offlineDataModel.setCategory(shadowLocalizationModelList.get(i).getCategory());
            offlineDataModel.setCreate_time(String.valueOf(shadowLocalizationModelList.get(i).getCreate_time()));
            offlineDataModel.setPage_type(shadowLocalizationModelList.get(i).getPage_type());
            offlineDataModel.setQuestion_id(shadowLocalizationModelList.get(i).getQuestion_id());
            // The lesson's word is the record's yq_id; getOfflineIndex and postScore later match
            // records against it.
            offlineDataModel.setWord(shadowLocalizationModelList.get(i).getYq_id());
            offlineDataModel.setPage_id(shadowLocalizationModelList.get(i).getPage_id());
            offlineDataModelsForChar.add(offlineDataModel);
        }
        // Reversed, so the entry with the highest key comes first in the list and at index 0.
        Collections.reverse(offlineDataModelsForChar);
        Log.d("shadowLocalization", "--offlineDataModelsForChar.size()--识别的课时个数--"+offlineDataModelsForChar.size());
        Log.d("shadowLocalization", "--shadowOrgLocalizationModelList.size()--识别的格子个数-- "+shadowOrgLocalizationModelList.size());

        // Copied element by element into the working list, so removals there leave the full list
        // intact for the confirmation match.
        for (int i = 0; i < shadowOrgLocalizationModelList.size();i++){
            shadowOrgLocalizationModelListNew.add(i,shadowOrgLocalizationModelList.get(i));
        }
        // The adapter gets the full grid record list, including every cell of each lesson.
        offlinePracticeAdapter.getShadowSelect(shadowOrgLocalizationModelList);

        load(offlineDataModelsForChar,false,true);
    }

    /**
     * Finds the first unscored grid record whose page_id and yq_id match lesson entry index. It
     * confirms that record against the full list by page, yq_id, question and child question,
     * passes it to postScore, removes it and returns. With isHave true it first requests the
     * practice index with the argument "2". With false it reuses offlineIndexModel, so a true call
     * must already have finished.
     */
    public void getOfflineIndex(int index,boolean isHave){
        Log.d("shadowLocalization", "---getOfflineIndex---");
        if (isHave) {
            offlinePracticeController.getOfflineIndex("2").doOnNext(model -> {
                offlineIndexModel = model.getData();
                for (int a=0;a < shadowOrgLocalizationModelListNew.size();a++){
                    // Page ids are compared with == and words with equals; only the first match is
                    // handled per call.
                    if (shadowOrgLocalizationModelListNew.get(a).getPage_id() == offlineDataModelsForChar.get(index).getPage_id() && shadowOrgLocalizationModelListNew.get(a).getYq_id().equals(offlineDataModelsForChar.get(index).getWord())){
                        Log.d("shadowLocalization", "---change postScore---if---");
                        for (int b=0;b < shadowOrgLocalizationModelList.size();b++) {
                            if (shadowOrgLocalizationModelListNew.get(a).getPage_id() == shadowOrgLocalizationModelList.get(b).getPage_id()
                                    && shadowOrgLocalizationModelListNew.get(a).getYq_id().equals(shadowOrgLocalizationModelList.get(b).getYq_id())
                                    && shadowOrgLocalizationModelListNew.get(a).getQuestion_id() == shadowOrgLocalizationModelList.get(b).getQuestion_id()
                                    && shadowOrgLocalizationModelListNew.get(a).getChild_question_id() == shadowOrgLocalizationModelList.get(b).getChild_question_id()) {
                                List<AFDot> afDots = new ArrayList<>();
                                List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();
                                postScore(offlineIndexModel.getPractice_index(), shadowOrgLocalizationModelListNew.get(a),dealOfflineDataBOLists,afDots,dealOfflineDataBOList,index);
                                // The early return right after removing element a stops the loop
                                // from going on with shifted positions.
                                shadowOrgLocalizationModelListNew.remove(a);
                                return;
                            }
                        }
                    }
                }
            }).subscribe(new EmRxJava<>());
        } else {
            // Path used by postScore to go on with the same lesson without another practice-index
            // request.
            Log.d("shadowLocalization", "---getOfflineIndex---else---"+shadowOrgLocalizationModelListNew.size());
            for (int AA=0;AA < shadowOrgLocalizationModelListNew.size();AA++){
                if (shadowOrgLocalizationModelListNew.get(AA).getPage_id() == offlineDataModelsForChar.get(index).getPage_id() && shadowOrgLocalizationModelListNew.get(AA).getYq_id().equals(offlineDataModelsForChar.get(index).getWord())){
                    for (int BB=0;BB < shadowOrgLocalizationModelList.size();BB++) {
                        if (shadowOrgLocalizationModelListNew.get(AA).getPage_id() == shadowOrgLocalizationModelList.get(BB).getPage_id()
                                && shadowOrgLocalizationModelListNew.get(AA).getYq_id().equals(shadowOrgLocalizationModelList.get(BB).getYq_id())
                                && shadowOrgLocalizationModelListNew.get(AA).getQuestion_id() == shadowOrgLocalizationModelList.get(BB).getQuestion_id()
                                && shadowOrgLocalizationModelListNew.get(AA).getChild_question_id() == shadowOrgLocalizationModelList.get(BB).getChild_question_id()) {
                            List<AFDot> afDots = new ArrayList<>();
                            List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();

                            // Practice index comes from the model stored by an earlier call with
                            // isHave true.
                            postScore(offlineIndexModel.getPractice_index(), shadowOrgLocalizationModelListNew.get(AA), dealOfflineDataBOLists, afDots, dealOfflineDataBOList,index);
                            shadowOrgLocalizationModelListNew.remove(AA);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers the stored dots whose shadow_id equals this record's id and converts them for
     * upload. For scored or numeric records it runs recognition through ToyCloudTools, may adjust
     * the dots for a new pen, and posts the score. On success it deletes the record locally,
     * refreshes the lesson cell, and then continues with the next cell, the next lesson, or a
     * plain server reload.
     */
    public void postScore(String practiceIndex, ShadowLocalizationModel shadowLocalizationModel, List<OfflineDataBo> offlineDataBOList, List<AFDot> afDots,List<DealOfflineDataBO> dealOfflineDataBOList,int offlineIndex) {
        for(int a=0; a < offlineDataBOList.size(); a++) {
            if (offlineDataBOList.get(a).getShadow_id() == shadowLocalizationModel.getId()){
                AFDot afDot = new AFDot();
                afDot.X = offlineDataBOList.get(a).getX().floatValue();
                afDot.Y =offlineDataBOList.get(a).getY().floatValue();
                afDot.type = offlineDataBOList.get(a).getType();
                afDot.reserved1 = offlineDataBOList.get(a).getPress();
                afDot.page = offlineDataBOList.get(a).getPage_id();
                // book_no receives the stored row id, not a book number.
                afDot.book_no = offlineDataBOList.get(a).getId();
                afDot.book_width = offlineDataBOList.get(a).getBook_width();
                afDot.book_height = offlineDataBOList.get(a).getBook_height();
                afDots.add(afDot);
            }
        }

        Log.d("shadowLocalization", "计算点数据 afDots.size() -- " + afDots.size());

        if (shadowLocalizationModel.getQuestion_id() == 6 || shadowLocalizationModel.getQuestion_id() == 7){      //OCR题目不评分修改书写区域
            Log.d("shadowLocalization", "---OCR--不评分");
            if (shadowLocalizationModel.getWord_type() == 3){                           //数字
                Log.d("shadowLocalization", "---OCR--不评分--数字");
                // The recognizer's write area is set to the record's box, from top_x/top_y to
                // bottom_x/bottom_y, before the dots are handed over and start() is called.
                ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(Integer.valueOf(shadowLocalizationModel.getTop_x()));
                ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(Integer.valueOf(shadowLocalizationModel.getTop_y()));
                ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(Integer.valueOf(shadowLocalizationModel.getBottom_x()));
                ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(Integer.valueOf(shadowLocalizationModel.getBottom_y()));
                ToyCloudTools.getToyCloudTools().setOrgDotList(afDots);
                for (int i = 0; i < afDots.size(); i++) {
                    dealOfflineDataBOList.add(DrawBusinessUtils.AFDot2DealOfflineDataBO(afDots.get(i), false));
                }
                ToyCloudTools.getToyCloudTools().start();
            } else {                                      //其他
                // For other word types of these questions the dots are only converted; no
                // recognition run is started.
                for (int i = 0; i < afDots.size(); i++) {
                    dealOfflineDataBOList.add(DrawBusinessUtils.AFDot2DealOfflineDataBO(afDots.get(i), false));
                }
            }
        } else {                                              //评分重组书写区域
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(Integer.valueOf(shadowLocalizationModel.getTop_x()));
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(Integer.valueOf(shadowLocalizationModel.getTop_y()));
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(Integer.valueOf(shadowLocalizationModel.getBottom_x()));
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(Integer.valueOf(shadowLocalizationModel.getBottom_y()));
            ToyCloudTools.getToyCloudTools().setOrgDotList(afDots);
            for (int i = 0; i < afDots.size(); i++) {
                dealOfflineDataBOList.add(DrawBusinessUtils.AFDot2DealOfflineDataBO(afDots.get(i), false));
            }
            ToyCloudTools.getToyCloudTools().start();
        }
        // Records whose yq_id contains either of two fixed phrases skip the new-pen adjustment and
        // are sent as converted.
        if (!shadowLocalizationModel.getYq_id().contains("区域填色") && !shadowLocalizationModel.getYq_id().contains("认识田字格")){
            for (int i = 0; i < dealOfflineDataBOList.size(); i++) {
                // The new-pen setting is read for each dot; when it is off, no dot in the list is
                // changed.
                if (MMKVManager.getIsNewPen()) {
                    // The first dot of a stroke is remembered, and its press and pr are raised to
                    // at least 75. For example, press 40 becomes 75, while press 90 stays
                    // unchanged.
                    if (mIsFirstDot) {
                        mLastDot.X = dealOfflineDataBOList.get(i).getX().floatValue();
                        mLastDot.Y = dealOfflineDataBOList.get(i).getY().floatValue();
                        if (dealOfflineDataBOList.get(i).getPress()<= 75){
                            dealOfflineDataBOList.get(i).setPress(75);
                            dealOfflineDataBOList.get(i).setPr(75);
                        }
                        mIsFirstDot = false;
                    } else {
                        // Dots with pressure 45 or lower are handled as weak; the first weak dot
                        // marks a stroke end and the next one is moved.
                        if (dealOfflineDataBOList.get(i).getPress() <= 45) {
                            if (mHasLastDot) {
                                // A second weak dot is moved onto mLastDot, and the loop ends, so
                                // later dots in this list are sent as they are. If it is type 2,
                                // the stroke state is also reset.
                                if (dealOfflineDataBOList.get(i).getType() != 2) {
                                    dealOfflineDataBOList.get(i).setX((double) mLastDot.X);
                                    dealOfflineDataBOList.get(i).setY((double) mLastDot.Y);
                                    break;
                                } else {
                                    Log.d("PenDot", dealOfflineDataBOList.get(i).getY().floatValue() + " -> " + mLastDot.Y);
                                    dealOfflineDataBOList.get(i).setX((double) mLastDot.X);
                                    dealOfflineDataBOList.get(i).setY((double) mLastDot.Y);
                                    mIsFirstDot = true;
                                    mHasLastDot = false;
                                    break;
                                }
                            } else {
                                // First weak dot: its position is kept. If it is not already type
                                // 2, it becomes type 2. Example: press 30, type 1 becomes type 2
                                // and sets mHasLastDot, so a next dot with press 20 is moved to
                                // this position.
                                mLastDot.X = dealOfflineDataBOList.get(i).getX().floatValue();
                                mLastDot.Y = dealOfflineDataBOList.get(i).getY().floatValue();
                                if (dealOfflineDataBOList.get(i).getType() == 2) {
                                    mIsFirstDot = true;
                                    mHasLastDot = false;
                                } else {
                                    dealOfflineDataBOList.get(i).setType(2);
                                    mHasLastDot = true;
                                }
                            }
                        } else {
                            // A normal-pressure dot updates the kept position; if it is type 2,
                            // the next dot starts a new stroke.
                            mLastDot.X = dealOfflineDataBOList.get(i).getX().floatValue();
                            mLastDot.Y = dealOfflineDataBOList.get(i).getY().floatValue();
                            if (dealOfflineDataBOList.get(i).getType() == 2) {
                                mIsFirstDot = true;
                                mHasLastDot = false;
                            }
                        }
                    }
                }
            }
        }
        Log.d("shadowLocalization", "--2-------"+dealOfflineDataBOList.size());
        // The record's ids, page type, question and category go as strings, together with the
        // practice index, the adjusted dots and the recognizer's current result.
        offlinePracticeController.postScore(shadowLocalizationModel.getYq_id(), String.valueOf(shadowLocalizationModel.getChannel()),
                String.valueOf(shadowLocalizationModel.getPage_id()), String.valueOf(shadowLocalizationModel.getPage_type()), String.valueOf(shadowLocalizationModel.getQuestion_id()), practiceIndex, String.valueOf(shadowLocalizationModel.getChild_question_id()), dealOfflineDataBOList, ToyCloudTools.getToyCloudTools().getToyResult(),String.valueOf(shadowLocalizationModel.getCategory()))
                .doOnNext(model -> {
                    Log.d("shadowLocalization", "--loadLocalOfflineData-lsh-"+OfflineDataDBUtil.getInstance().getDbCount()+"--"+ShadowLocalizationSelectDBUtil.getInstance().getDbCount());
                    // The record's rows are removed by its id from both the dot table and the
                    // selection table before the lists are touched.
                    OfflineDataDBUtil.getInstance().deleteData(shadowLocalizationModel.getId());
                    ShadowLocalizationSelectDBUtil.getInstance().deleteData(shadowLocalizationModel.getId());
                    Log.d("shadowLocalization", "--loadLocalOfflineData-lsh-delete-"+OfflineDataDBUtil.getInstance().getDbCount()+"--"+ShadowLocalizationSelectDBUtil.getInstance().getDbCount());
                    // Both lists are created fresh for each call by getOfflineIndex, so clearing
                    // them here affects only this record.
                    afDots.clear();
                    dealOfflineDataBOList.clear();
                    // Redraws the lesson cell at the position passed in by getOfflineIndex.
                    offlinePracticeAdapter.notifyItemChanged(offlineIndex);
                    // A result of 0 means no grid records remain for this page and word, so the
                    // lesson entry is removed.
                    if (ShadowLocalizationSelectDBUtil.getInstance().queryDataBaseByPageIdAndWord(shadowLocalizationModel.getPage_id(),shadowLocalizationModel.getYq_id()) == 0){        //查询该页数下是否还有数据
                        // Every lesson entry with the same page and word is removed from the
                        // shared list.
                        for (int i=0;i < offlineDataModelsForChar.size();i++){
                            if (offlineDataModelsForChar.get(i).getPage_id() == shadowLocalizationModel.getPage_id() && offlineDataModelsForChar.get(i).getWord().equals(shadowLocalizationModel.getYq_id())){
                                offlineDataModelsForChar.remove(i);
                            }
                        }
                        Log.d("shadowLocalization", "--2--offlineDataModelsForChar-----"+offlineDataModelsForChar.size());
                        if (offlineDataModelsForChar.size() == 0){
                            Log.d("shadowLocalization", "全部识别完成");
                            // No lessons remain, so only the server list is shown and scoring
                            // stops.
                            load(null,true,false);
                        } else {
                            Log.d("shadowLocalization", "一个课时识别完成");
                            // Loading again with isLocal true restarts getOfflineIndex with a
                            // fresh practice index for the next lesson.
                            load(offlineDataModelsForChar,false,true);
                        }
                    } else {
                        Log.d("shadowLocalization", "一个田字格识别完成");
                        // Cells of the same lesson remain, so the chain goes on with the stored
                        // practice index.
                        getOfflineIndex(index,false);
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Requests the server list. With isOnline true it is shown as it is. Otherwise the local
     * lesson entries are inserted in front of it, and isLocal starts scoring when index is in
     * range. On error, the local entries are shown alone and scoring still starts; with no local
     * list, the empty view appears.
     */
    private void load(List<OfflineDataModel> offlineDataModels,boolean isOnline,boolean isLocal) {
        showLoadingDialog();

        offlinePracticeController.getOfflineData().doOnNext(data -> {
            if (isOnline){
                offlinePracticeAdapter.update(data);
            } else {
                for (int a = 0;a < offlineDataModels.size();a++){
                    // Inserting at position a keeps the local order: local entries 0 to n-1 come
                    // before the server items.
                    data.add(a,offlineDataModels.get(a));
                }
                offlinePracticeAdapter.update(data);
                // The bounds check skips scoring when no lesson entries are left; with index 0 it
                // needs at least one entry.
                if (isLocal && index < offlineDataModelsForChar.size()) {
                    getOfflineIndex(index,true);
                }
            }
        }).compose(bindToLife()).doOnNext(data -> {
            // Visibility is decided from the merged list, because the first doOnNext has already
            // added the local entries to it.
            check(data);
            dismmisLoadingDialog();
        }).doOnError(e -> {
            dismmisLoadingDialog();

            // Without the server list, the lesson entries alone are shown, so local scoring can
            // still go on.
            if (offlineDataModels != null){
                check(offlineDataModels);
                offlinePracticeAdapter.update(offlineDataModels);
                if (isLocal && index < offlineDataModelsForChar.size()) {
                    getOfflineIndex(index,true);
                }
            } else {
                check(null);
            }


        }).subscribe(new EmRxJava<>());
    }

    /**
     * A null or empty list shows the no-data view and hides the list; any other list shows the
     * list.
     */
    private void check(List<OfflineDataModel> offlineDataModels) {
        if (offlineDataModels == null || offlineDataModels.isEmpty()) {
            binding.lvNotData.setVisibility(View.VISIBLE);
            binding.rvData.setVisibility(View.GONE);
        } else {
            binding.lvNotData.setVisibility(View.GONE);
            binding.rvData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one sync request from the selected entries. Each entry becomes an item with page id,
     * page type, practice index and score_word, and toList gathers them so submitOffLineData runs
     * once. Success clears the selection and shows the server message; success and error both call
     * checkAdapter. An empty selection shows a toast and sends nothing.
     */
    private void sysOffline() {

        List<OfflineDataModel> offlineDataModels = offlinePracticeAdapter.getSelect();
        if (offlineDataModels.isEmpty()) {
            ToastUtils.toastMessage("请选择要同步的数据");
            return;
        }

        disposables.clear();
        showLoadingDialog();

        // Collects each selected word followed by a comma, for example "a,b," for two entries.
        AtomicReference<String> s = new AtomicReference<>("");
        Observable.fromIterable(offlineDataModels)
                .compose(bindToLife())
                .map(data -> {
                    s.set(s.get() + data.getWord() + ",");
                    String score_word;
                    // Categories 3 and 9 send a null score_word; every other category sends the
                    // entry's word.
                    if (data.getCategory() == 3|| data.getCategory() == 9){
                        score_word = null;
                    } else {
                        score_word = data.getWord();
                    }
                    return SynOfflineItemBO.builder().page_id(data.getPage_id())
                            .page_type(data.getPage_type())
                            .score_word(score_word)
                            .practice_index(data.getPractice_index())
                            .build();
                }).toList()
                .toObservable()
                .map(data -> SynchronousOfflineDataBO.builder().page_word(data).build())
                .flatMap(bo -> offlinePracticeController.submitOffLineData(bo))
                .compose(closeLoadingDialog())
                .doOnNext(data -> offlinePracticeAdapter.clearSelect())
                .doOnNext(data -> ToastUtils.toastMessage(data.getMsg()))
                .doOnNext(data -> checkAdapter())
                .doOnError(e -> checkAdapter())
                .subscribe(new EmRxJava<>());

    }

    /**
     * Waits 1000 ms on the list's handler. If the adapter still has items, it calls load with
     * isOnline true, so the passed lesson list is ignored and only server data is shown. Otherwise
     * it shows the no-data view.
     */
    private void checkAdapter() {
        binding.rvData.postDelayed(() -> {
            if (offlinePracticeAdapter.getItemCount() > 0) {
                load(offlineDataModelsForChar,true,false);
            } else {
                binding.lvNotData.setVisibility(View.VISIBLE);
                binding.rvData.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Without a selection nothing is shown. Confirm starts the delete request, and closing the
     * dialog in any way calls hidderBarView.
     */
    private void showConfirmDialog() {

        if (!checkSelect()) return;

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_small)
                .title("确定要删除吗？")
                .confirmText("删除")
                .cancleText("取消")
                .message("")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        delectOfflineData();
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.setOnDismissListener(dialog -> hidderBarView());
        centralMessageDialog.show();
    }

    /**
     * Returns false when the adapter is not yet created or nothing is selected; only the second
     * case shows a toast.
     */
    private boolean checkSelect() {
        if (offlinePracticeAdapter != null) {
            if (offlinePracticeAdapter.getSelect().isEmpty()) {
                ToastUtils.toastMessage("请选择要删除的数据");
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Builds one delete request with the same per-entry mapping as sync. Here practice_index is
     * turned into a string by appending "", and categories 3 and 9 again send a null score_word.
     */
    private void delectOfflineData() {
        disposables.clear();

        List<OfflineDataModel> offlineDataModels = offlinePracticeAdapter.getSelect();

        List<DelectOfflineDataBO.DDelectOfflineDataItemBO> pageWord = new ArrayList<>();
        for (OfflineDataModel data : offlineDataModels) {
            String score_word;
            if (data.getCategory() == 3 || data.getCategory() == 9) {
                score_word = null;
            } else {
                score_word = data.getWord();
            }
            pageWord.add(DelectOfflineDataBO.DDelectOfflineDataItemBO.builder()
                    .practice_index(data.getPractice_index() + "")
                    .page_id(data.getPage_id())
                    .page_type(data.getPage_type())
                    .score_word(score_word)
                    .build());
        }
        DelectOfflineDataBO bo = DelectOfflineDataBO.builder().pageWord(pageWord).build();
        showLoadingDialog();
        // Success clears the selection and shows a fixed message; success and error both refresh
        // through checkAdapter.
        offlinePracticeController.delectData(bo)
                .compose(closeLoadingDialog())
                .doOnNext(data -> offlinePracticeAdapter.clearSelect())
                .doOnNext(data -> ToastUtils.toastMessage("您已删除离线练习数据"))
                .doOnNext(data -> checkAdapter())
                .doOnError(e -> checkAdapter())
                .subscribe(new EmRxJava<>());
    }

    /**
     * After the base teardown, the disposables and every shared record and dot list are emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();

        shadowOrgLocalizationModelList.clear();
        shadowLocalizationModelList.clear();
        offlineDataModelsForChar.clear();
        shadowOrgLocalizationModelListNew.clear();
        dealOfflineDataBOLists.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_practice;
    }

    /**
     * All stored dot rows, loaded once in initData. postScore picks out each record's dots by
     * matching shadow_id to the record id.
     */
    List<OfflineDataBo> dealOfflineDataBOLists;

}
