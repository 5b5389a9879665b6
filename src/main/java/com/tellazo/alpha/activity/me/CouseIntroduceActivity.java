/*
 * Shows one course category's introduction image, offers a way into its outline, and unlocks it
 * with an activation code. initView reads the intent extras into fields, and initData then picks
 * the image source: a direct image URL, or the category's detail fetched from the server. The type
 * field is read by every later step: it sets the title, the detail lookup, the unlock request and
 * the screen opened after a successful unlock. A successful unlock is followed by an advertisement
 * lookup, and a non-empty advertisement URL takes priority over the normal navigation. Two static
 * helpers wrap an HTML fragment in a page meant for a WebView.
 */
package com.tellazo.alpha.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.task.TodayTaskSettingsActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.home.CouseIntroduceControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityCouseIntroduceBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;

public class CouseIntroduceActivity extends BaseActivity<ActivityCouseIntroduceBinding> {
    private CouseIntroduceControll couseIntroduceControll;
    /**
     * Holds either an image URL or text starting with "<"; load checks that first character to
     * choose the image source.
     */
    private String content;
    private TextView tvTitle;
    private ImageView ivBack;
    /**
     * Category code, defaulting to 0, that drives the title, the detail request, the unlock call
     * and where the user goes after unlocking.
     */
    private int type;
    /**
     * Only the value 1 changes anything, by showing the unlock bar (lvUnlock).
     */
    private int from;

    @Override
    protected void initView() {
        super.initView();
        // getExtras() is used without a null check, so this screen must be started with a Bundle;
        // content must also be non-empty because load reads its first character.
        content =getIntent().getExtras().getString("content");
        type =getIntent().getExtras().getInt("type",0);
        from =getIntent().getExtras().getInt("from",0);
        if(from==1){
            binding.lvUnlock.setVisibility(View.VISIBLE);
        }
        tvTitle=findViewById(R.id.tv_title);
        ivBack=findViewById(R.id.iv_back);
        // Runs after the views are looked up, since setView writes into tvTitle and ivBack.
        setView();

    }

    private void setView() {
        ivBack.setImageResource(R.mipmap.ic_arrow);
        // Types not listed here, such as 0, 6, 7 or 8, leave the title as the layout set it.
        switch (type){
            case 1:
                tvTitle.setText("入门篇");
                break;
            case 2:
                tvTitle.setText("基础篇");
                break;
            case 3:
                tvTitle.setText("强化篇");
                break;
            case 4:
                tvTitle.setText("进阶篇");
                break;
            case 5:
                tvTitle.setText("汉字起源");
                break;
            case 9:
                tvTitle.setText("自由练");
                break;
            case 10:
                tvTitle.setText("练习任务设置");
                break;
            case 11:
                tvTitle.setText("今日任务");
                break;
                case 12:
                    tvTitle.setText("生字同步练");
                    break;
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        // The cancel button opens the outline for this category directly, without unlocking,
        // passing type as category_type.
        binding.tvCancle.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Intent intent = new Intent(CouseIntroduceActivity.this, OutlineActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("category_type",type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        binding.tvComp.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                showActivationDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The controller must exist before load runs, because loadType and unlock both call it.
        couseIntroduceControll=new CouseIntroduceControll();
        load();
    }
    private void load(){
        // For "<p>..." the first character is "<", so the image comes from the category detail
        // instead; any other value, such as an http address, goes to Glide as it is.
        String contentc = content.substring(0,1);
        if(contentc.equals("<")){
            loadType();
        }else{
            // The loading dialog is shown when the request starts and closed on either failure or
            // success, so it is not left open in either case.
            Glide.with(CouseIntroduceActivity.this)
                    .load(content)
                    .into(new ImageViewTarget<Drawable>(binding.ivContent) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            showLoadingDialog();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            dismmisLoadingDialog();
                        }

                        // Left empty so that the drawable is set only in onResourceReady, which
                        // also closes the loading dialog.
                        @Override
                        protected void setResource(Drawable resource) {

                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            binding.ivContent.setImageDrawable(resource);
                            dismmisLoadingDialog();
                        }
                    });
        }
    }
    private void loadType(){
        // task settings (10) and today's task (11) show the details of categories 1 and 3
        String strype ="";
        if(type==10){
            strype="1";
        }else if(type==11){
            strype="3";
        }else{
            // Any other type is sent as its own number, so type 4 asks for the detail of category
            // "4".
            strype =String.valueOf(type);
        }
        // Only the first entry of getImgs() is shown, so the list returned for the category must
        // contain at least one image.
        couseIntroduceControll.categoryDetail(strype)
                .doOnNext(model -> {


                    Glide.with(CouseIntroduceActivity.this)
                            .load(model.getImgs().get(0))
                            .into(new ImageViewTarget<Drawable>(binding.ivContent) {
                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);

                                }

                                @Override
                                protected void setResource(Drawable resource) {

                                }

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    binding.ivContent.setImageDrawable(resource);
                                    // This path never opens a loading dialog itself; it only
                                    // closes one when the image is ready.
                                    closeLoadingDialog();
                                }
                            });
                }).subscribe(new EmRxJava());
    }
    private void showActivationDialog() {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_active_new).bgResId(R.drawable.shape_white_radio_22).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        // The dialog is shown before its views are looked up, because a Dialog builds its content
        // view on its first show and findViewById would find nothing before that.
        centralMessageDialog.show();
        // Type 12 shows active_im; every other type shows active_im1 and active_im2, sets the
        // explanatory text and also wires the close icon.
        if(type==12){
            EditText editText = centralMessageDialog.findViewById(R.id.active_ed);
            centralMessageDialog.findViewById(R.id.active_rl).setVisibility(View.VISIBLE);
            centralMessageDialog.findViewById(R.id.active_im).setVisibility(View.VISIBLE);
            centralMessageDialog.findViewById(R.id.tv_Confirm1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = editText.getText().toString();
                    // An empty code shows a toast and returns, which keeps the dialog open so the
                    // user can type one.
                    if(TextUtils.isEmpty(s)){
                        ToastUtils.toastMessage("请输入激活码");
                        return;
                    }
                    // The dialog is dismissed right after the request is sent, without waiting for
                    // it to succeed.
                    unlock(s);
                    centralMessageDialog.dismiss();
                }
            });
            centralMessageDialog.findViewById(R.id.tvCancle1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    centralMessageDialog.dismiss();
                }
            });
        }else{
            centralMessageDialog.findViewById(R.id.active_rl).setVisibility(View.VISIBLE);
            centralMessageDialog.findViewById(R.id.active_im1).setVisibility(View.VISIBLE);
            centralMessageDialog.findViewById(R.id.active_im2).setVisibility(View.VISIBLE);
            TextView tv =  centralMessageDialog.findViewById(R.id.active_tv1);
            tv.setText("请输入“标准课程套餐”课程卡背面的激活码解锁课程。");
            EditText editText = centralMessageDialog.findViewById(R.id.active_ed);
            centralMessageDialog.findViewById(R.id.tv_Confirm1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = editText.getText().toString();
                    if(TextUtils.isEmpty(s)){
                        ToastUtils.toastMessage("请输入激活码");
                        return;
                    }
                    unlock(s);
                    centralMessageDialog.dismiss();
                }
            });
            centralMessageDialog.findViewById(R.id.tvCancle1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    centralMessageDialog.dismiss();
                }
            });
            centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(view ->centralMessageDialog.dismiss());
        }
    }

    private void unlock(String s) {
        // Type 10 unlocks category 1, and every other type is sent unchanged, so type 11 unlocks
        // 11 and type 4 unlocks 4.
        couseIntroduceControll.unlock(s,type==10?1:type)
                .doOnNext(model -> {
                    // The advertisement lookup starts only after the unlock emits a result, so a
                    // failed unlock never opens the advertisement screen.
                    couseIntroduceControll.getAdvertisementLock(2)
                            .doOnNext(model1 -> {
                                // A non-empty URL sends the user to AdvertisementLockActivity with
                                // the type and URL and closes this screen; an empty URL falls
                                // through to the navigation by type.
                                if(!model1.getData().getUrl().equals("")&&!model1.getData().getUrl().isEmpty()){
                                    Intent intent = new Intent(this, AdvertisementLockActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type",type);
                                    bundle.putString("url",model1.getData().getUrl());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    // Type 10 goes to today's task settings, type 11 just closes
                                    // and returns to the previous screen, and any other type opens
                                    // that category's outline.
                                    if(type==10){
                                        toActivityAndClose(TodayTaskSettingsActivity.class);
                                    }else if(type==11){
                                        finish();
                                    } else{
                                        Intent intent = new Intent(CouseIntroduceActivity.this, OutlineActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("category_type",type);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            })
                            .doOnError(throwable -> checkNetwork())
                            .subscribe(new EmRxJava());

                })
                .doOnError(throwable -> checkNetwork())
                .subscribe(new EmRxJava());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couse_introduce;
    }

    /**
     * Wraps a fragment in a full HTML page. The viewport meta tag stops zooming, and the styles
     * limit images and tables to the page width and zero the margins and padding.
     */
    public static String setWebVIewImage(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        sb.append(" <style>img{max-width: 100%; wid                        if(type==10){\n" +
                "//                            toActivityAndClose(TodayTaskSettingsActivity.class);\n" +
                "//                        }else if(type==11){\n" +
                "//                            finish();\n" +
                "//                        } else{\n" +
                "//                            Intent intent = new Intent(CouseIntroduceActivity.this, OutlineActivity.class);\n" +
                "//                            Bundle bundle = new Bundle();\n" +
                "//                            bundle.putInt(\"category_type\",type);\n" +
                "//                            intent.putExtras(bundle);\n" +
                "//                            startActivity(intent);\n" +
                "//                            finish();\n" +
                "//                        }th:auto; height:auto; }</style>");
        sb.append("<style>table{max-width: 100%; width:auto; height:auto;}</style>");
        sb.append("<style>*,body,html,div,p,img{border:0;margin:0;padding:0;} </style>");
        sb.append("</head><body>");
        // The paragraph tags in the fragment are rewritten before it is placed in the body.
        sb.append(webViewBreak(content));
        sb.append("</body></html>");
        return sb.toString();
    }

    public static String webViewBreak(String content) {
        // The text is changed only when it is longer than 8 characters and contains both "<p>" and
        // "</p>". "<p>abc</p>" (10 characters) becomes "<p
        // style=\"word-break:break-all\">abc</p>", while a tag with attributes such as "<p
        // class=x>" does not match.
        if (content.length() > 8 && content.contains("<p>") && content.contains("</p>")) {
            content = content.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        }
        return content;
    }
}
