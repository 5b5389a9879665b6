/*
 * Lists the user's bound pens horizontally, keeps the pen matching the stored current MAC at the
 * front, and shows a battery level on the items. initData loads the list from the server and asks
 * a connected pen for battery info; checkList and the CellStateBO handler each apply the latest
 * level and reorder, in whichever order they arrive, sharing the power and data fields. An edit
 * toggle shows remove buttons, and removing a pen deletes it from the adapter, then from the
 * server and the local connect records.
 */
package com.tellazo.alpha.activity.personal;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.base.PaintListAdapter;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.center.PersonalCenterController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityPaintListBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.PaintListItemLongClickEvent;
import com.tellazo.alpha.imp.PaintImp;
import com.tellazo.alpha.model.PaintListModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.google.common.eventbus.Subscribe;

import java.util.List;

public class PaintListActivity extends BaseActivity<ActivityPaintListBinding> {

    private PersonalCenterController personalCenterController;
    private PaintListAdapter paintListAdapter;
    protected PaintImp paintImp;

    /**
     * The list last given to the adapter; null until the first non-empty load, and reordered in
     * place by cellEvent.
     */
    private List<PaintListModel.PaintListItemModel> data;
    /**
     * Whether remove buttons show; toggled by the edit button and passed to the adapter.
     */
    private boolean isShowClose;
    /**
     * Battery level for display; -1 means no battery event yet. It is set to remaining * 10, so
     * remaining 7 gives 70.
     */
    private int power=-1;

    @Override
    protected void initView() {
        super.initView();
        // getPaint(2) is the same pen instance that initData initialises.
        if (PaintManager.getPaintManager().getPaint(2).getPaintState()!= PaintStateEm.CONNECT){
            MMKVManager.changeCurrentMac("");  //清除当前选择的笔
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL);
        binding.rvView.setLayoutManager(layoutManager);
        paintListAdapter = new PaintListAdapter();
        binding.rvView.setAdapter(paintListAdapter);
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.lvEdit.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                isShowClose=!isShowClose;
                paintListAdapter.setShowClose(isShowClose);
            }
        });
        // Remove requests from the adapter go through a confirmation dialog first.
        paintListAdapter.setMovePaintListener(new PaintListAdapter.MovePaintListener() {
            @Override
            public void onItemRemove(String macAddress,int position) {
                showDelectDialog(macAddress,position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint_list;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        personalCenterController = new PersonalCenterController();
        paintImp = PaintManager.getPaintManager().getPaint(2);
        // Battery info is requested only from a connected pen; cellEvent handles CellStateBO
        // events.
        paintImp.initPaint(this);
        if (paintImp.getPaintState()==PaintStateEm.CONNECT){
            paintImp.requestBatInfo();
        }
        getPainList();
    }

    private void getPainList() {
        personalCenterController.getPaintList()
                .compose(bindToLife())
                .doOnNext(model -> {
                    checkList(model);
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * 显示删除笔的弹框
     */
    private void showDelectDialog(String macAddress,int position) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_small)  //UI
                .bgResId(R.drawable.shape_white_radio_22)  //背景
                .title("确定要删除该设备吗？")
                .confirmText("删除")
                .cancleText("取消")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // The adapter item is removed at confirmation, before the server call; the
                        // local record is removed only after the server delete succeeds.
                        paintListAdapter.removeItem(position);
                        removePaint(macAddress);
                    }

                })
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
        dialog.show();
        // Only the title is used, so the message view is hidden after show.
        dialog.findViewById(com.toycloud.write.R.id.tvMessage).setVisibility(View.GONE);
    }

    private void removePaint(String macAddress) {
        personalCenterController.delectPaint(macAddress)
                .compose(bindToLife())
                .doOnNext(model -> {
                    removeRecord(macAddress);
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Removes at most the first record whose id equals the MAC, then saves the whole list back
     * even if nothing matched.
     */
    private void removeRecord(String macAddress) {
        List<LocalConnectRecordBO> paintRecord = PaintManager.getPaintManager().getPaintRecord();
        for (LocalConnectRecordBO localConnectRecordBO : paintRecord) {
            if (TextUtils.equals(localConnectRecordBO.getOnlyId(),macAddress)){
                paintRecord.remove(localConnectRecordBO);
                // Breaking right after remove keeps the for-each from advancing over a list it
                // just changed.
                break;
            }
        }
        PaintManager.getPaintManager().savePaintRecord(paintRecord);
    }

    /**
     * 处理数据
     */
    private void checkList(PaintListModel model) {
        // An empty result shows the empty state and hides the list and the edit button; data stays
        // unset.
        if (model.getTotal() != 0) {   //笔不为空
            // Applies a battery level that arrived before the list did; every pen gets the same
            // value.
            if (power!=-1){
                for (PaintListModel.PaintListItemModel itemModel : model.getData()) {
                    itemModel.setPower(power);
                }
            }
            // Moves the current pen to index 0 and keeps the others in order: [A, B, C] with B
            // current becomes [B, A, C].
            int indexResult=-1;
            for (int i = 0; i < model.getData().size(); i++) {
                if (TextUtils.equals(model.getData().get(i).getMac(), MMKVManager.getCurrentMac())){
                    indexResult=i;
                    break;
                }
            }
            if (indexResult>-1){
                PaintListModel.PaintListItemModel currentModel =model.getData().get(indexResult);
                model.getData().remove(currentModel);
                model.getData().add(0,currentModel);
            }

            paintListAdapter.update(model.getData());
            data=model.getData();
        } else {
            binding.lvNotData.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);
            binding.lvEdit.setVisibility(View.GONE);
        }
    }


    /**
     * 得到电池信息
     */
    @Subscribe
    public void cellEvent(CellStateBO cellStateBO) {
        Log.e("aaa","CellStateBO "+cellStateBO.remaining);
        power=cellStateBO.remaining*10;
        if (data == null) {
            // 列表尚未加载，电量在加载后由 checkList 应用
            return;
        }
        if (data!=null&&!data.isEmpty()){
            for (PaintListModel.PaintListItemModel itemModel : data) {
                itemModel.setPower(power);
            }
        }
        // Same front-pinning as checkList, then the adapter is refreshed with the updated list.
        int indexResult=-1;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals( data.get(i).getMac(), MMKVManager.getCurrentMac())){
                indexResult=i;
                break;
            }
        }
        if (indexResult>-1){
            PaintListModel.PaintListItemModel currentModel =data.get(indexResult);
            data.remove(currentModel);
            data.add(0,currentModel);
        }
        paintListAdapter.update(data);
    }

    /**
     * 长按事件
     */
    @Subscribe
    public void onItemLongClicked(PaintListItemLongClickEvent paintListItemLongClickEvent) {
        // Long-press only turns edit mode on; if it is already on nothing happens, so a long press
        // never hides the remove buttons.
        if (!isShowClose){
            binding.lvEdit.performClick();
        }
    }
}
