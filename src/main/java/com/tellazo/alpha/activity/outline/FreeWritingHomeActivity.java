/*
 * Shows the user's free-writing practice records in a horizontal list, opens the writing screen
 * when start is tapped, and may prompt the user to bind WeChat. Records arrive in pages of 20 from
 * FontQueryControll: loadRecord fetches page 1, and a Handler-posted runnable then fetches the
 * following pages in the background, each step scheduling the next. All pages share the page
 * field, which checkRecord reads to choose between replacing and appending. The pending runnable
 * is cancelled on reload, when an empty page arrives, and in onDestroy, so no fetch is scheduled
 * after the screen is gone.
 */
package com.tellazo.alpha.activity.outline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.BindWeChatActivity;
import com.tellazo.alpha.adapter.ClockRecordAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.FontQueryControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityFreeWritHomeBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.RecordUpdateEvent;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.google.common.eventbus.Subscribe;

public class FreeWritingHomeActivity extends BaseActivity<ActivityFreeWritHomeBinding> {
    private int page = 1;
    private ClockRecordAdapter clockRecordAdapter;
    private FontQueryControll fontQueryControll;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvView.setLayoutManager(linearLayoutManager);
        clockRecordAdapter = new ClockRecordAdapter();
        clockRecordAdapter.setFromHomeFree(true);
        binding.rvView.setAdapter(clockRecordAdapter);


        // The computed width is written back through setLayoutParams, because changing the params
        // object alone does not relayout lvContent.
        int width =   SystemUiUtils.getRealPx(this, 812, 456);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.lvContent.getLayoutParams();
        layoutParams.width = width;
        binding.lvContent.setLayoutParams(layoutParams);
        binding.lvContent.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The prompt needs all four conditions: WeChat not bound, the write-finish flag set, the
        // user not having ticked the opt-out box, and the reminder date reached.
        if (MMKVManager.getUser().getWx_bind() != 1 && MMKVManager.getIsWriteFinish() && !MMKVManager.getIsTipBindWechat()) {
            if (getDateTip()) {
                // Clearing the flag and pushing the date forward by 7 * 24 * 60 * 60 * 1000 =
                // 604,800,000 ms stops the prompt from reappearing on every resume. It can show
                // again only after the flag is set true again and a week has passed.
                MMKVManager.isWriteFinish(false);
                MMKVManager.setBindWechatDate(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000l);

                showBindWeChatDialog();
            }
        }
    }

    private void showBindWeChatDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_bind_wechat)
                .title("绑定微信")
                .message(getResources().getString(R.string.bing_wechat_tip))
                .cancleText("取消")
                .confirmText("前往绑定")
                .bgResId(R.drawable.shape_connect_dialog_bg)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (centralMessageDialog != null) {
                            centralMessageDialog.dismiss();
                        }
                        Intent intent = new Intent(FreeWritingHomeActivity.this, BindWeChatActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void cancle() {
                        if (centralMessageDialog != null) {
                            centralMessageDialog.dismiss();
                        }
                    }
                }).build();
        centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();


        // Ticking the box stores the opt-out at once, so onResume's third condition blocks any
        // later prompt.
        CheckBox checkBox = centralMessageDialog.findViewById(R.id.cb_select);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKVManager.isTipBindWechat(isChecked);
        });

        centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (centralMessageDialog != null) {
                    centralMessageDialog.dismiss();
                }
            }
        });

    }

    CentralMessageDialog centralMessageDialog;


    /**
     * Returns true when no reminder date has been stored (0), or when the current time is past the
     * stored date.
     */
    private boolean getDateTip() {

        if (MMKVManager.getBindWechatDate() == 0) {
            return true;
        }

        return System.currentTimeMillis() - MMKVManager.getBindWechatDate() > 0;
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.tvStart.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromHomeFree", true);
                // Passes the same category 9 that the record queries use.
                bundle.putInt("category", 9);
                toActivity(WritingActivity.class, bundle, -1);
            }
        });
    }

    @Override
    protected void initData() {
        fontQueryControll = new FontQueryControll();
        loadRecord();
    }

    /**
     * Resetting page to 1 and removing any pending runnable before the request keeps an earlier
     * background chain from adding pages to the fresh list. The background chain starts only after
     * page 1 succeeds.
     */
    protected void loadRecord() {
        showLoadingDialog();
        page = 1;
        handler.removeCallbacks(runnable);
        fontQueryControll.getAllRecord(page,  "", 9, "", 20)
                .compose(closeLoadingDialog())
                .doOnError(e -> {
                    // 加载失败
                    setNotRecord(false);
                })
                .doOnNext(m -> {
                    checkRecord(m);
                })
                .doOnNext(m -> {
                    loadMoreRecord();
                })
                .subscribe(new EmRxJava<>());
    }

    private void loadMoreRecord() {
        handler.postDelayed(runnable, 1000);
    }

    private Handler handler = new Handler();

    /**
     * Each run fetches the next page and reschedules itself 1.5 s later while more pages exist and
     * the adapter holds fewer than 200 items. With full pages of 20, the chain stops once page 10
     * is added, because 200 is not below 200.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            page++;
            fontQueryControll.getAllRecord(page, "", 9, "", 20)
                    .compose(closeLoadingDialog())
                    .doOnNext(m -> checkRecord(m))
                    .doOnNext(m -> {
                        if (m.getCurrent_page() < m.getLast_page() && clockRecordAdapter.getItemCount() < 200) {
                            handler.postDelayed(FreeWritingHomeActivity.this.runnable, 1500);
                        }
                    })
                    .subscribe(new EmRxJava<>());
        }
    };

    /**
     * With an empty page, an empty adapter switches to the no-record view, while a non-empty
     * adapter only stops further background fetches. With data, page 1 replaces the list and later
     * pages append to it.
     */
    private void checkRecord(PracticeRecordModel model) {
        if (model.getData().isEmpty()) {
            if (clockRecordAdapter.getItemCount() == 0) {
                setNotRecord(false);
            } else {
                handler.removeCallbacks(runnable);
            }
        } else {
            if (page == 1) {
                clockRecordAdapter.update(model.getData());
                setNotRecord(true);
            } else {
                clockRecordAdapter.addMore(model.getData());
            }

        }
    }

    /**
     * True means records exist: the list is shown and the adapter is set again. False shows the
     * no-record view.
     */
    private void setNotRecord(boolean is) {
        if (is) {
            binding.lvNotRecordView.setVisibility(View.GONE);
            binding.rvView.setVisibility(View.VISIBLE);
            binding.rvView.setAdapter(clockRecordAdapter);
        } else {
            binding.lvNotRecordView.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * A RecordUpdateEvent reloads from page 1. The null check skips events that arrive before
     * initData has created the controller.
     */
    @Subscribe
    public void loginObs(RecordUpdateEvent event) {
        if (fontQueryControll != null) {
            loadRecord();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_writ_home;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (centralMessageDialog != null) {
            centralMessageDialog.dismiss();
        }
        handler.removeCallbacks(runnable);
    }


}
