package com.tellazo.alpha.stage.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout through {@link Builder}: the layout is inflated, handed to the
 * {@link ViewInterface} so the caller can wire up its views, and shown at its wrapped size. The
 * background level is the alpha the host window takes while the popup shows (1.0 leaves it as it
 * is).
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        // Inflated with no parent, so the root's layout_width and layout_height are ignored and
        // the popup takes its content's size.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        if (builder.viewInterface != null) {
            // The content view exists once super returns, so the caller can find and wire views
            // before the first show.
            builder.viewInterface.getChildView(getContentView(), builder.layoutResId);
        }
        // PopupWindow dismisses on outside touch on older Android versions only when it has a
        // background; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims; showAsDropDown is not overridden and leaves the window as it
        // is.
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Always resets to 1.0, not to the alpha the window had before showing.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context there is no host window to dim, so nothing changes.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Lets the caller set up the inflated layout before the popup is shown.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * Must be set before create(); 0 names no layout and inflating it throws.
         */
        private int layoutResId;
        private float backGroundLevel = 1.0f;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置弹窗布局
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * 设置显示时背景透明度，0.0 到 1.0，1.0 为不变暗
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        /**
         * 设置外部是否可点击
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
