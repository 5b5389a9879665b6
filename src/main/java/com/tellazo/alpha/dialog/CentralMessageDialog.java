/*
 * A modal Android dialog whose layout, texts, size, gravity, background and button behaviour all
 * come from the DialogBuilder passed at construction. onCreate runs initView first, which sets the
 * content view, fills the title and message, and wires the close, confirm and cancel views. It
 * then sizes and styles the window from the same builder. Each view is looked up by id and skipped
 * when the layout lacks it, so one class can serve several layouts. show wraps the platform show
 * with SystemUiUtils calls on the window.
 */
package com.tellazo.alpha.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.utils.SystemUiUtils;

public class CentralMessageDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancle;

    /**
     * Read in onCreate and on every click, so it must be non-null for the dialog's whole life.
     */
    private DialogBuilder dialogBuilder;
    /**
     * Read at click time, so it may be set before or after the dialog is shown; when it is null
     * the close view only dismisses.
     */
    private View.OnClickListener closeListener;

    /**
     * Gates only the cancel button; confirm and the close view ignore it. Cancel dismisses only
     * when this flag and the builder's cancleClickDismiss are both true.
     */
    private boolean shouldDismiss = true;

    public CentralMessageDialog(@NonNull Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    public CentralMessageDialog(@NonNull Context context, DialogBuilder dialogBuilder, boolean dismiss) {
        super(context);
        this.dialogBuilder = dialogBuilder;
        this.shouldDismiss = dismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        Window window = getWindow();
        // One builder flag drives both back-key cancelling and touch-outside cancelling, so the
        // two always match.
        setCancelable(dialogBuilder.isOnTouchOutside());
        setCanceledOnTouchOutside(dialogBuilder.isOnTouchOutside());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT, and the decor padding is cleared only when both sizes are -1.
        // Example: width -1 with the default height WRAP_CONTENT (-2) takes the else branch, so
        // the padding stays.
        if (dialogBuilder.getWidth() == -1 && dialogBuilder.getHeight() == -1) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.gravity = dialogBuilder.getGravity();
        } else {
            layoutParams.width = dialogBuilder.getWidth();
            layoutParams.height = dialogBuilder.getHeight();
            layoutParams.gravity = dialogBuilder.getGravity();
        }
        // Changes to layoutParams take effect only once they are written back here.
        window.setAttributes(layoutParams);
        if (dialogBuilder.isWindosBackGroundTransparent()) {
            window.setDimAmount(0);
        }
        if(dialogBuilder.isOverAnimition()){
            window.setWindowAnimations(R.style.nullAnimationDialog);
        }
        // Set last, after the size and dim settings; unless the builder overrides it, this is
        // shape_message_dialog_bg.
        window.setBackgroundDrawableResource(dialogBuilder.getBgResId());
    }

    private void initView() {
        // Must come before the findViewById calls below, which look views up in this content.
        setContentView(dialogBuilder.getLayoutId());
        tvTitle = findViewById(com.toycloud.write.R.id.tvTitle);
        tvMessage = findViewById(com.toycloud.write.R.id.tvMessage);
        View close = findViewById(com.toycloud.write.R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // The close view calls the optional listener first and then always dismisses,
                    // whatever shouldDismiss or the builder's dismiss flags say.
                    if (closeListener != null) closeListener.onClick(close);
                    dismiss();
                }
            });
        }

        // An empty title leaves the layout's own text, while an empty message hides the message
        // view with GONE.
        if (tvTitle != null && !TextUtils.isEmpty(dialogBuilder.getTitle()))
            tvTitle.setText(dialogBuilder.getTitle());
        if (tvMessage != null) {
            if (!TextUtils.isEmpty(dialogBuilder.getMessage())) {
                tvMessage.setText(dialogBuilder.getMessage());
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
        tvConfirm = findViewById(com.toycloud.write.R.id.tvConfirm);
        if (tvConfirm != null) {
            tvConfirm.setText(dialogBuilder.getConfirmText());
            // the button background is read but not applied
            dialogBuilder.getConfirmBg();
            // Confirm calls the builder's callback if one is set, then dismisses only when
            // confirmClickDismiss is true, which is its default.
            tvConfirm.setOnClickListener(v -> {
                if (dialogBuilder.getDialogInterface() != null)
                    dialogBuilder.getDialogInterface().confirm();
                if (dialogBuilder.isConfirmClickDismiss())
                    dismiss();
            });
        }
        tvCancle = findViewById(com.toycloud.write.R.id.tvCancle);
        if (tvCancle != null) {
            tvCancle.setText(dialogBuilder.getCancleText());
            dialogBuilder.getCancleBg();
            tvCancle.setOnClickListener(v -> {
                if (dialogBuilder.getDialogInterface() != null)
                    dialogBuilder.getDialogInterface().cancle();
                if (shouldDismiss && dialogBuilder.isCancleClickDismiss())
                    dismiss();
            });
        }
    }

    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void show() {
        // focusNotAle runs on the window before super.show; the navigation bar is hidden and
        // clearFocusNotAle is called only after the window is shown.
        SystemUiUtils.focusNotAle(getWindow());
        super.show();
        SystemUiUtils.hideNavigationBar(getWindow());
        SystemUiUtils.clearFocusNotAle(getWindow());
    }

    /**
     * Returns null until onCreate has run, which the platform does on first show, because initView
     * finds the view there.
     */
    public TextView getMessageView() {
        return tvMessage;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
