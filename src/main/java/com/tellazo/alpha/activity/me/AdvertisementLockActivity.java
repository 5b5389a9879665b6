package com.tellazo.alpha.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.task.TodayTaskSettingsActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityAdvertisementLockBinding;
import com.tellazo.alpha.utils.ImageLoad;

/**
 * Full-page advertisement. Extras: "url", the picture (a web URL, or the path of the ad file the
 * splash cached), and "type", where the page was opened from:
 * -2 the splash screen (which has closed, so leaving goes home); -1 a message (leaving goes back);
 * any other value is the course type just unlocked on the course intro (which has closed, so
 * leaving goes on to that course: 10 today's-task settings, 11 back, otherwise the course outline).
 */
public class AdvertisementLockActivity extends BaseActivity<ActivityAdvertisementLockBinding> {

    public static final int TYPE_SPLASH = -2;
    public static final int TYPE_MESSAGE = -1;

    private int type = TYPE_MESSAGE;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement_lock;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            type = extras.getInt("type", TYPE_MESSAGE);
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoad.loadLocalImage(url, binding.ivContent);
        }
    }

    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                leave();
            }
        });
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (type == TYPE_SPLASH) {
            toActivityAndClose(HomeActivity.class);
        } else if (type == TYPE_MESSAGE || type == 11) {
            finish();
        } else if (type == 10) {
            toActivityAndClose(TodayTaskSettingsActivity.class);
        } else {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("category_type", type);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
