/*
 * A DialogFragment form of the same builder-driven dialog, so the fragment manager owns its
 * lifecycle. The platform calls onCreate, then onCreateView, which inflates the builder's layout
 * and wires the title, message, close, confirm and cancel views through initView. It then calls
 * onViewCreated, which sizes, dims and backgrounds the dialog window from the same builder. Views
 * missing from a layout are skipped. Each button's dismiss goes through DialogFragment.dismiss,
 * which removes the fragment.
 */
package com.tellazo.alpha.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tellazo.alpha.custom.CustomOnClickListener;
import com.toycloud.write.R;

public class MyDialogFragment extends DialogFragment {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancle;

    /**
     * Held only in memory and read in each lifecycle callback and click, so the fragment must be
     * built with one of the builder-taking constructors.
     */
    private DialogBuilder dialogBuilder;
    private View.OnClickListener closeListener;

    /**
     * Affects only the cancel button, which dismisses when this flag and cancleClickDismiss are
     * both true.
     */
    private boolean shouldDismiss = true;

    /**
     * Used by the system when recreating the dialog; the builder is not kept, so onCreate
     * dismisses such a restored fragment.
     */
    public MyDialogFragment() {
    }

    /**
     * The context is unused; only the builder is kept, and is not restored with the fragment.
     */
    public MyDialogFragment(@NonNull Context context, DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    public MyDialogFragment(@NonNull Context context, DialogBuilder dialogBuilder, boolean dismiss) {
        this.dialogBuilder = dialogBuilder;
        this.shouldDismiss = dismiss;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialogBuilder == null) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is non-null here because DialogFragment creates its dialog before inflating
        // the view, so the window settings are applied once the content exists.
        Window window = getDialog().getWindow();
        // Only setCancelable is called here; there is no separate touch-outside call as in
        // CentralMessageDialog.
        setCancelable(dialogBuilder.isOnTouchOutside());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both sizes must be MATCH_PARENT (-1) for the decor padding to be cleared. Any other
        // pair, such as the default WRAP_CONTENT (-2) twice, is copied into the params unchanged.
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
        window.setAttributes(layoutParams);
        if (dialogBuilder.isWindosBackGroundTransparent()) {
            window.setDimAmount(0);
        }
        // No window-animation override is applied here, unlike in CentralMessageDialog; the
        // background resource is set last.
        window.setBackgroundDrawableResource(dialogBuilder.getBgResId());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        View view = inflater.inflate(dialogBuilder.getLayoutId(), container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvMessage);
        View close = view.findViewById(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // Close always dismisses after calling the optional listener, ignoring
                    // shouldDismiss and the builder's dismiss flags.
                    if (closeListener != null) closeListener.onClick(close);
                    dismiss();
                }
            });
        }

        // An empty title keeps the layout's text; an empty message hides the view with GONE so it
        // takes no space.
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
        tvConfirm = view.findViewById(R.id.tvConfirm);
        if (tvConfirm != null) {
            tvConfirm.setText(dialogBuilder.getConfirmText());
            // the button background is read but not applied
            dialogBuilder.getConfirmBg();
            tvConfirm.setOnClickListener(v -> {
                if (dialogBuilder.getDialogInterface() != null)
                    dialogBuilder.getDialogInterface().confirm();
                // Confirm dismisses only when confirmClickDismiss holds, which is true unless the
                // builder sets it to false.
                if (dialogBuilder.isConfirmClickDismiss())
                    dismiss();
            });
        }
        tvCancle = view.findViewById(R.id.tvCancle);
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

    /**
     * Returns null until onCreateView has run initView.
     */
    public TextView getMessageView() {
        return tvMessage;
    }

    /**
     * Read at click time, so it can be set at any point before the close view is tapped.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
