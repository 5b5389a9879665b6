/*
 * Holds the configuration read by both dialog classes. It is built through a Lombok builder whose
 * @Default fields fall back, when unset, to wrap-content size, centred gravity, the default button
 * texts, -1 button backgrounds, a default drawable and dismiss-on-click for both buttons.
 */
package com.tellazo.alpha.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import com.tellazo.alpha.R;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class DialogBuilder {
    private int layoutId;
    private boolean onTouchOutside;
    @Default
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    @Default
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private String title;
    private String message;
    @Default
    private int gravity = Gravity.CENTER;
    private DialogInterface dialogInterface;
    @Default
    private String confirmText = "确认";
    @Default
    private String cancleText = "取消";
    @Default
    private int confirmBg = -1;
    @Default
    private int cancleBg = -1;
    @Default
    private int bgResId = R.drawable.shape_message_dialog_bg;
    @Default
    private boolean confirmClickDismiss = true;
    @Default
    private boolean cancleClickDismiss = true;
    private boolean overAnimition;
    private boolean windosBackGroundTransparent;

    /**
     * Declared by hand, so Lombok generates only the DialogBuilderBuilder class; that builder
     * calls the package-private all-args constructor.
     */
    public static DialogBuilderBuilder builder() {
        return new DialogBuilderBuilder();
    }
}
