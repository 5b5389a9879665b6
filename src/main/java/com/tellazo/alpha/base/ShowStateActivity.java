package com.tellazo.alpha.base;

import android.app.Dialog;
import android.view.WindowManager;

import com.tellazo.alpha.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Base of every screen: the RxLifecycle activity plus one loading dialog
 * (R.layout.layout_loading_view) that the screen shows while it waits for the server.
 */
public abstract class ShowStateActivity extends RxAppCompatActivity implements IBaseDialogInterface {

    /**
     * Created on first use and then reused for the life of the activity.
     */
    private Dialog loadingDialog;

    @Override
    public Dialog createDialog() {
        Dialog dialog = new Dialog(this, R.style.Base_ThemeOverlay_AppCompat_Dialog);
        dialog.setContentView(R.layout.layout_loading_view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_loading_backound);
            // The loading dialog does not dim the screen behind it.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Outside touches do not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Shows the loading dialog; a second call while it is up does nothing.
     */
    @Override
    public void showLoadingDialog() {
        // A dialog cannot be shown for an activity that is finishing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it is up. Safe from any thread: Dialog.dismiss posts itself to
     * the dialog's thread.
     */
    @Override
    public void dismmisLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog's window is not left attached to a
        // dead activity.
        dismmisLoadingDialog();
        super.onDestroy();
    }
}
