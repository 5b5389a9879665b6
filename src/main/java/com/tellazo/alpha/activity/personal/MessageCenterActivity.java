/*
 * Runs the message center screen, which only gives the base activity its layout and loads no data
 * in initData.
 */
package com.tellazo.alpha.activity.personal;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.databinding.ActivityMessageCenterBinding;

/**
 * Function : 消息中心
 */
public class MessageCenterActivity extends BaseActivity<ActivityMessageCenterBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData() {

    }
}
