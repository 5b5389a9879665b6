package com.tellazo.alpha.activity.outline;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.WritingConnectEvent;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.fragment.WritingModel1Fragment;
import com.tellazo.alpha.fragment.WritingModel2Fragment;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel4Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityResourcesCheck;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screen that shows a letter in one of the writing fragments, tracks the pen connection state and
 * forwards pen dots to the active fragment.
 */
public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {
    /**
     * Set true by loadAFT once the buffered dots have been handed to the fragment, and reset to
     * false when the fragment asks for another book page.
     */
    AtomicBoolean writBoolean = new AtomicBoolean(false);
    /**
     * Pens found during one scan. An empty list marks the first result of a scan, which schedules
     * the default-pen check. The list is cleared once a pen connects.
     */
    private List<LocalConnectRecordBO> searchDefPaint = new ArrayList<>();
    private boolean isWord = true;

    public boolean formTeacher;
    @Override
    protected void startConnect() {
        binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
        binding.tvConnectText.setText("连接中...");
        binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
        binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
        binding.lvStartSearch.setEnabled(false);
    }

    /**
     * With no letter text, a stub entry is built from the id and category. Otherwise the entry is
     * looked up by name.
     */
    private void load() {
        if (TextUtils.isEmpty(letterText)) {
            LetterInfoModel item = new LetterInfoModel();
            item.setId(letter_id);
            item.setCategory(category);
            item.setOnly_show(0);
            List<LetterInfoModel> list = new ArrayList<>();
            list.add(item);
            checkWrokDetail(list);
        } else {
            ((WritingController) publicControll).searchWordInfoByName(letterText, category, letter_id)
                    .doOnNext(allSearchModel -> checkWrokDetail(allSearchModel.getData()))
                    .subscribe(new EmRxJava<>());
        }
    }

    private void loadStreng() {
        LetterInfoModel item = new LetterInfoModel();
        item.setId(letter_id);
        item.setName(letterText);
        item.setCategory(category);
        item.setOnly_show(0);
        List<LetterInfoModel> list = new ArrayList<>();
        list.add(item);
        checkWrokDetail(list);
    }

    /**
     * Offline mode without letter text builds a stub whose is_word comes from the intent and
     * defaults to 1.
     */
    private void loadOffline() {
        if (TextUtils.isEmpty(letterText)) {
            LetterInfoModel item = new LetterInfoModel();
            item.setIs_word(getIntent().getBooleanExtra("offlineisWork", true) ? 1 : 0);
            item.category = category;
            List<LetterInfoModel> list = new ArrayList<>();
            list.add(item);
            checkWrokDetail(list);
        } else {
            load();
        }
    }

    private void loadFreeWrit() {
        showLoadingDialog();
        ((WritingController) publicControll).areaPointLoadFree().
                doOnNext(allSearchModel -> checkFroomBook(allSearchModel.getData()))
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    /**
     * Category 9 goes straight to WritingModel4Fragment with the area data. Other categories look
     * the letter up by name first.
     */
    private void checkFroomBook(AreaPointModel areaPointModel) {
        if ((!TextUtils.isEmpty(areaPointModel.getData().getOld_submit_msg())))
            ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
        if (this.category != 9) {
            ((WritingController) publicControll).searchWordInfoByName(letterText, category, letter_id)
                    .doOnNext(allSearchModel -> checkWrokDetail(allSearchModel.data))
                    .subscribe(new EmRxJava<>());
        } else {
            writingBaseFragment = new WritingModel4Fragment();
            ((WritingModel4Fragment) writingBaseFragment).setAreaPointModel(areaPointModel);
            writingBaseFragment.setWritingInterface(new WritingInterface() {
                @Override
                public void onEevent() {
                    loadAFT();
                }

                @Override
                public void loadBookOtherPage() {
                    PaintManager.getPaintManager().changeSaveWirtSate(true);
                    writBoolean.set(false);
                }

                @Override
                public void onClickChangeScore(View view, String uid, int taskId, Emitter<Boolean> emitter) {
                    showTopView(view, uid, taskId, emitter);

                }

                @Override
                public void clearTopDialog() {
                    if (showTopDialog != null && showTopDialog.isShowing()) {
                        showTopDialog.dismiss();
                    }
                }
            });
            // Commit can throw if the activity state is already saved. The exception is only
            // logged, and no fragment is shown.
            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_view, writingBaseFragment)
                        .show(writingBaseFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Picks the fragment type from the list and attaches it. An empty list returns without adding
     * any fragment.
     */
    private void checkWrokDetail(List<LetterInfoModel> list) {
        if (list.isEmpty()) {
            return;
        }
        // Falls back to the first entry. If several entries match the category, the last match
        // wins.
        LetterInfoModel letterInfoModel = list.get(0);
        for (LetterInfoModel model : list) {
            if (model.category == category) {
                letterInfoModel = model;
            }
        }
        // Strengthening mode always uses WritingModel5Fragment and skips the offline and book
        // flags below.
        if (isStreng) {
            writingBaseFragment = new WritingModel5Fragment();
            ((WritingModel5Fragment) writingBaseFragment).changeToReviewModel(orgStrengCategory);
        } else {
            if (letterInfoModel.getIs_word() == 1) {
                // Category 3 always maps to WritingModel5Fragment. Category 12 does so only for
                // word entries.
                if (category == 3 || category == 12) {
                    writingBaseFragment = new WritingModel5Fragment();
                } else if (category == 9) {
                    writingBaseFragment = new WritingModel4Fragment();
                } else {
                    writingBaseFragment = new WritingModel3Fragment();
                }
            } else {
                if (category == 3) {
                    writingBaseFragment = new WritingModel5Fragment();
                } else if (category == 9) {
                    writingBaseFragment = new WritingModel4Fragment();
                } else {
                    // A display-only entry gets WritingModel1Fragment, and the eraser button is
                    // hidden because nothing is written.
                    if (letterInfoModel.getOnly_show() == 1) {
                        writingBaseFragment = new WritingModel1Fragment();
                        binding.tvRubber.setVisibility(View.GONE);
                    } else {
                        isWord = false;
                        writingBaseFragment = new WritingModel2Fragment();
                    }
                }
            }

            writingBaseFragment.isOffline(isOffline);
            if (fromBook) {
                writingBaseFragment.isFroomBook();
            }
        }

        writingBaseFragment.setWritingInterface(new WritingInterface() {
            @Override
            public void onEevent() {
                loadAFT();
            }

            @Override
            public void loadBookOtherPage() {
                PaintManager.getPaintManager().changeSaveWirtSate(true);
                writBoolean.set(false);
            }

            @Override
            public void onClickChangeScore(View view, String uid, int taskId, Emitter<Boolean> emitter) {
                showTopView(view, uid, taskId, emitter);

            }

            @Override
            public void clearTopDialog() {
                if (showTopDialog != null && showTopDialog.isShowing()) {
                    showTopDialog.dismiss();
                }

            }

            @Override
            public void toStrengthening(int letterId, String letterText, int category) {
                // The old fragment is detached and removed before the fields are switched, so
                // load() can attach a fresh WritingModel5Fragment to fl_view.
                writingBaseFragment.setWritingInterface(null);
                getSupportFragmentManager().beginTransaction().remove(writingBaseFragment).commit();
                writingBaseFragment = null;
                WritingActivity.this.letterText = letterText;
                letter_id = letterId;
                // Strengthening always runs under category 3, and the requested category is kept
                // in orgStrengCategory for the review mode.
                WritingActivity.this.category = 3;
                orgStrengCategory = category;
                isStreng = true;
                // Resets the log id so the strengthening session does not reuse the previous log.
                log_id = 0;
                hoidRunbber(false);
                load();
               binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(WritingActivity.this.category)));
               binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(WritingActivity.this.category));

            }
        });

        // The offline extras are read unguarded, so an offline launch must carry a bundle with
        // these keys.
        if (isOffline) {
            Bundle bundle = getIntent().getExtras();
            writingBaseFragment.setOfflineWork(letterText,
                    bundle.getString("offlinePageId"), bundle.getString("offlinePageType"),
                    bundle.getString("offLinePracticeIndex"), bundle.getInt("offlineCategory"),
                    bundle.getString("offlineLetter_id"));

        }
        // A single entry is forced to the current category before it is shown. With several
        // entries, only the first one whose category matches is attached. If none matches, no
        // fragment is added.
        if (list.size() == 1) {
            list.get(0).category = this.category;
            writingBaseFragment.setContentList(list.get(0));
            writingBaseFragment.setLog_ID(log_id);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_view, writingBaseFragment).show(writingBaseFragment).commit();
        } else {
            for (LetterInfoModel model : list) {
                if (this.category == model.getCategory()) {
                    writingBaseFragment.setContentList(model);
                    writingBaseFragment.setLog_ID(log_id);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_view, writingBaseFragment).show(writingBaseFragment).commit();
                    break;
                }

            }
        }
    }

    public boolean isShowImTeacher = true;

    /**
     * Teacher views are placed relative to fl_view's top plus the given offset. The talk bubble
     * sits 45px above the teacher image. Example: fl_view top 100, top 200, image height 80 gives
     * a teacher margin of 220 and a bubble margin of 175.
     */
    public void showImTeacher(int top) {
        if (formTeacher) {
            return;
        }
        if (isShowImTeacher) {
            RelativeLayout.LayoutParams teacherParams = (RelativeLayout.LayoutParams) binding.imTeacher.getLayoutParams();
            teacherParams.setMargins(0, binding.flView.getTop() + top - binding.imTeacher.getHeight(), 0, 0);
            binding.imTeacher.setLayoutParams(teacherParams);
            if (binding.imTeacher.getVisibility() == View.INVISIBLE) {
                binding.imTeacher.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams talkParams = (RelativeLayout.LayoutParams) binding.imTeacherTalk.getLayoutParams();
            talkParams.setMargins(0, binding.flView.getTop() + top - binding.imTeacher.getHeight() - 45, 0, 0);
            binding.imTeacherTalk.setLayoutParams(talkParams);
        }
    }

    private boolean fromBook = false;

    private WritingBaseFragment writingBaseFragment;
    private int letter_id;
    private String letterText;
    private int category;
    private int log_id;
    private boolean isOffline;
    private boolean isStreng;
    private int orgStrengCategory;

    public int getCategory() {
        return category;
    }

    private boolean showPaintStateDialog;
    CentralMessageDialog paintStateDialog;
    CentralMessageDialog showTopDialog;

    private void showPaintStateDialog(CellStateBO cellStateBO) {
        showPaintStateDialog = false;
        // A MAC reported by the pen is split on "-" and the second part is shown. It must contain
        // "-" or indexing fails. Without a reported MAC, the stored current MAC is used.
        String mac = TextUtils.isEmpty(cellStateBO.getMac()) ? MMKVManager.getCurrentMac() : cellStateBO.getMac().split("-")[1];
        // state 1: charging, state 2: fully charged, otherwise battery level only
        String stateText = cellStateBO.state == 1 ? "\n充电中\n剩余电量:" + cellStateBO.getRemaining() * 10 + "%"
                : cellStateBO.state == 2 ? "\n已充满\n剩余电量:100%"
                : "\n剩余电量:" + cellStateBO.getRemaining() * 10 + "%";
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_show_paint)
                .title("固件版本:" + PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer()))
                .confirmText("断开连接")
                .message("MAC:" + mac + stateText)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        paintImp.discon();
                    }
                })
                .build();
        paintStateDialog = new CentralMessageDialog(this, builder);
        paintStateDialog.setOnDismissListener(dialogInterface -> hidderBarView());
        paintStateDialog.show();
    }

    @Subscribe
    public void getDevList(PaintBluetoothBO bto) {
        // Type 0 means connecting, 1 means connected, -1 means disconnected, and 3 means a pen was
        // found during a scan.
        switch (bto.getType()) {
            case 0:
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接中...");
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                break;
            case 1:
                searchDefPaint.clear();
                binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
                binding.tvConnectText.setText("已连接");
                checkStateWidth();
                binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
                binding.lvStartSearch.setEnabled(true);
                if (connectDialog != null && connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
                if (startSearchDialog != null && startSearchDialog.isShowing()) {
                    startSearchDialog.dismiss();
                }
                binding.lvStartSearch.setEnabled(true);
                PaintManager.getPaintManager().setConnectIngState(false);
                dismmisLoadingDialog();
                // Dot listening is registered only while a pen is connected and is removed again
                // on disconnect.
                Paint1EventUtil.getPaintEventUtil().addListers(this);
                if (this.writingBaseFragment != null) {
                    writingBaseFragment.closeToasDialog();
                }
                break;
            case -1:
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接练字笔");
                checkStateWidth();
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                binding.lvStartSearch.setEnabled(true);
                // Online fragments are told about the disconnect. Offline fragments are not.
                if (!isOffline && writingBaseFragment != null) {
                    writingBaseFragment.paintStateChange();
                }
                Paint1EventUtil.getPaintEventUtil().removeListers(this);
                if (paintStateDialog != null && paintStateDialog.isShowing()) {
                    paintStateDialog.dismiss();
                }
                // The offline-data dialog is nulled so a later connection creates a new one.
                if (findOfflineDataDialog != null && findOfflineDataDialog.isShowing()) {
                    findOfflineDataDialog.dismiss();
                    findOfflineDataDialog = null;
                }
                dismmisLoadingDialog();
                break;
            case 3:
                // Clears pending handler work from the earlier scan before the new result is
                // recorded.
                mHandler.removeCallbacksAndMessages(null);
                if (connectDialog != null && connectDialog.isShowing()) {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    // The first pen found starts the default-list check. The delay is 300 ms while
                    // the connect dialog is open, or 800 ms with addNew otherwise. Later pens in
                    // the same scan only add to the list.
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(300, false);
                    }
                    searchDefPaint.add(phoneConnectPaintRecordBO);

                } else {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(800, true);
                    }
                    searchDefPaint.add(phoneConnectPaintRecordBO);
                }

                // While the connect dialog is open, the found pen is also added to the visible
                // adapter list.
                if (connectDialog != null && connectDialog.isShowing()) {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    recyclerView.setVisibility(View.VISIBLE);
                    searchPaintListAdapter.addItem(phoneConnectPaintRecordBO);
                }


                break;
        }

    }

    @Subscribe
    public void connectDialog(WritingConnectEvent writingConnectEvent) {
        binding.lvStartSearch.performClick();
    }

    public void setTeacherTip(AreaPointModel.Teacher teacher, AreaPointModel.Task_tips task_tips, String time) {
        binding.teacherTipTv.setText("正在练习【" + teacher.getNickname() + "】老师布置的作业");
        binding.teacherTipTv.setVisibility(View.VISIBLE);
        binding.teacherTipRlTv.setText(time + "  " + teacher.getNickname() + "老师布置的作业");
        binding.teacherTipRlTv1.setText(task_tips.getTitle());
        // Only the first three content lines are shown. Further lines are ignored.
        for (int i=0;i<task_tips.getContent().size();i++) {
            if (i==0){
                binding.teacherTipRlTv2.setText(task_tips.getContent().get(i));
            }
            if (i==1){
                binding.teacherTipRlTv3.setText(task_tips.getContent().get(i));
            }
            if (i==2){
                binding.teacherTipRlTv4.setText(task_tips.getContent().get(i));
            }
        }

    }

    // Hands the buffered pen dots over to the current fragment
    private void loadAFT() {
        // Drains every buffered dot into the fragment, then stops buffering and sets writBoolean.
        // writingBaseFragment must be non-null here.
        while (!PaintManager.getPaintManager().getmDotQueueForBroadcast().isEmpty()) {
            AFDot dot = (AFDot) PaintManager.getPaintManager().getmDotQueueForBroadcast().poll();
            if (dot != null) {
                writingBaseFragment.addDto(dot);
            }
        }
        PaintManager.getPaintManager().changeSaveWirtSate(false);
        writBoolean.set(true);
    }



    /**
     * Waits the given delay so more scan results can arrive before checkPaintLiST runs.
     */
    private void checkDefaultPaintList(int milliseconds, boolean addNew) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS).doOnComplete(() -> {
            checkPaintLiST(addNew);
        }).subscribe(new EmRxJava<>());
    }
}
