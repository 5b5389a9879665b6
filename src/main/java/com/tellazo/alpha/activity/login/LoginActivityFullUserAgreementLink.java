/*
 * A clickable span used on LoginActivity. When a tap is allowed, it opens UserAgreementActivity
 * with type 0 in the bundle, and it draws its text underlined in a fixed colour.
 */
package com.tellazo.alpha.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tellazo.alpha.activity.agreement.UserAgreementActivity;
import com.tellazo.alpha.utils.OnCLickUtils;

class LoginActivityFullUserAgreementLink extends ClickableSpan {

    final LoginActivity loginActivity;

    LoginActivityFullUserAgreementLink(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        // Returns early when OnCLickUtils.isClick() is false, so that tap opens nothing.
        if (!OnCLickUtils.isClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        loginActivity.toActivity(UserAgreementActivity.class, bundle, -1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, then the underline and the colour overwrite what it set on the paint.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#ff8e4925"));
    }
}
