/*
 * Shows one of four agreement documents in a WebView, chosen by the integer extra "type" (0 when
 * the extra is absent). initView reads the type, sets the title and configures the WebView and
 * layout. initData then calls load, which depends on both the type and the webSettings field set
 * in initView. Types 2 and 3 load fixed remote pages; the other types fetch HTML through
 * AgreementContorll and wrap it with setWebVIewImage before rendering.
 */
package com.tellazo.alpha.activity.agreement;

import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.AgreementContorll;
import com.tellazo.alpha.databinding.ActivityUserAgreementBinding;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.SystemUiUtils;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {

    WebSettings webSettings;
    private AgreementContorll agreementContorll;
    /**
     * Document selector from the intent. 0 and 1 fetch text from the server and 2 and 3 load fixed
     * pages. Any other value gets no title and is fetched with the privacy-policy key.
     */
    private int type;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            type = intent.getExtras().getInt("type", 0);
        } else {
            type = 0;
        }

        switch (type) {
            case 0:
                ((TextView) findViewById(R.id.tv_title)).setText("用户协议");
                break;
            case 1:
                ((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_title)).setText("个人信息收集清单");
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_title)).setText("第三方信息共享清单");
                break;
        }

        //获得webSettings访问
        webSettings = binding.wbView.getSettings();
        //启用JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //禁用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //禁止缩放
        webSettings.setSupportZoom(false);
        //设置文字缩放百分比
        webSettings.setTextZoom(80);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置图片能够自动缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //启动DOM支持
        webSettings.setDomStorageEnabled(true);
        //支持webView打开多个窗口
        webSettings.setSupportMultipleWindows(true);

        binding.wbView.setBackgroundResource(R.drawable.shape_white_radio_20);
        binding.ivClose.setOnClickListener(view -> onBackPressed());
        int screenWidth = SystemUiUtils.getScreenWidth(this);
        int screenHeight = SystemUiUtils.getScreenHeight(this);
        float screenRatio = 1.0f * screenWidth / screenHeight;
        // Side margins apply only to screens narrower than 1.7:1. For example, 1920x1200 gives a
        // ratio of 1.6, so each side gets 288 px. 2560x1440 gives about 1.78 and keeps the
        // layout's own margins.
        if (screenRatio < 1.7f) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
            lp.leftMargin = (int) (screenWidth * 0.15f);
            lp.rightMargin = (int) (screenWidth * 0.15f);
            binding.llContent.setLayoutParams(lp);
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
    }

    @Override
    protected void initData() {
        agreementContorll = new AgreementContorll();
        load();
    }

    /**
     * Must run after initView, since it reads webSettings and type from there. Types 2 and 3 raise
     * text zoom from 80 to 150 and return early. Otherwise, type 0 requests the user-agreement key
     * and every other type requests the privacy-policy key.
     */
    private void load() {
        if (type == 2) {
            webSettings.setTextZoom(150);
            binding.wbView.loadUrl(
                    "https://docs.example/software/alphaeggaiwrite_yinsixieyi/阿尔法蛋AI练字_个人信息收集清单_Android.html");
            return;
        }

        if (type == 3) {
            webSettings.setTextZoom(150);
            binding.wbView.loadUrl(
                    "https://docs.example/software/alphaeggaiwrite_yinsixieyi/阿尔法蛋AI练字_第三方信息共享清单_Android.html");
            return;
        }


        agreementContorll.getAgreement(type == 0
                ? "android_user_agreement"
                : "android_privacy_policy").doOnNext(model -> {

            binding.tvLabel.setText(model.getLabel());
            // Renders the wrapped HTML as a string rather than a URL, so relative links in it
            // resolve against about:blank. The label shown above it comes from the same response.
            binding.wbView.loadDataWithBaseURL("about:blank", setWebVIewImage(model.getValue()), "text/html", "utf-8", null);
        }).doOnError(e -> IpiServiceHelper.convertOtherError(e.getMessage()))
                .subscribe(new EmRxJava());
    }


    /**
     * 让富文本中的图片适配屏幕
     */
    public static String setWebVIewImage(String details) {
        // Wraps the body in a page with a device-width, non-scalable viewport and CSS that caps
        // images and tables at 100% width. details must be non-null because webViewBreak calls
        // length() on it.
        String cc =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style><style>table{max-width: 100%; width:auto; height:auto;}</style></head><body>" +
                        webViewBreak(details) + "</body></html>";
        return cc;
    }

    /**
     * Adds word-break:break-all to every plain <p> tag, but only when the text is longer than 8
     * characters and contains both <p> and </p>. For example, "<p>abc</p>" (10 chars) gets the
     * style. Shorter text, or a tag with attributes such as <p class=x>, is left unchanged.
     */
    public static String webViewBreak(String text) {
        if (text.length() > 8) {
            if (text.contains("<p>") && text.contains("</p>")) {
                text = text.replaceAll("<p>", "<p style=\"word-break:break-all\">");
            }
        }
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }
}
