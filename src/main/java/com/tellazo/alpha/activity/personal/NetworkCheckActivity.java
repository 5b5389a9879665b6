/*
 * Shows the device Android version and loads a network-check page into a WebView with JavaScript,
 * DOM storage, databases and file access enabled and zoom controls turned off.
 */
package com.tellazo.alpha.activity.personal;

import android.os.Build;
import android.webkit.WebSettings;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.AgreementContorll;
import com.tellazo.alpha.databinding.ActivityNetworkCheckBinding;

public class NetworkCheckActivity extends BaseActivity<ActivityNetworkCheckBinding> {

    private AgreementContorll agreementContorll;

    @Override
    protected void initData() {
        // The release string gets ".0" appended, so a release of 13 displays as Android 13.0.
        binding.tvAndroid.setText("安卓版本：Android " + Build.VERSION.RELEASE + ".0");
        WebSettings settings = binding.wbView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // 字体缩放比例
        settings.setTextZoom(200);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setDatabaseEnabled(true);

        binding.wbView.setBackgroundResource(R.drawable.shape_white_radio_20);
        // The page receives its base URL as a query parameter.
        binding.wbView.loadUrl("http://test.service.example/alpha-net-check.html?baseUrl=http://test.service.example");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_check;
    }
}
