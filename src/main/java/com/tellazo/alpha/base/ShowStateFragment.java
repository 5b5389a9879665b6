/*
 * Gives each fragment one loading dialog that is created lazily and shown and hidden through the
 * IBaseDialogInterface methods. createDialog needs an attached fragment, so showLoadingDialog
 * checks for a context and a live activity before creating it. closeLoadingDialog lets a stream
 * hide the dialog itself, and onDestroyView closes any dialog still up.
 */
package com.tellazo.alpha.base;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.tellazo.alpha.R;
import com.trello.rxlifecycle4.components.support.RxFragment;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Base of every fragment: the RxLifecycle fragment plus its own loading dialog
 * (R.layout.layout_loading_view).
 */
public abstract class ShowStateFragment extends RxFragment implements IBaseDialogInterface {

    /**
     * Null until the first show, then reused for the fragment's lifetime.
     */
    private Dialog loadingDialog;

    @Override
    public Dialog createDialog() {
        // requireContext throws when the fragment is not attached, which is why showLoadingDialog
        // guards first.
        Dialog dialog = new Dialog(requireContext(), R.style.Base_ThemeOverlay_AppCompat_Dialog);
        dialog.setContentView(R.layout.layout_loading_view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_loading_backound);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Only touches outside are ignored; a Dialog stays cancelable by the back key unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Shows the loading dialog; does nothing while the fragment is not attached or the dialog is
     * already up.
     */
    @Override
    public void showLoadingDialog() {
        Context context = getContext();
        if (context == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismmisLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * False before the dialog is first created.
     */
    public boolean loadIsShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Dismisses the loading dialog on each item or on error.
     */
    public <T> ObservableTransformer<T, T> closeLoadingDialog() {
        // Runs on every item, not just the first; dismissing an already hidden dialog is skipped
        // by the isShowing check.
        return upstream -> upstream
                .doOnNext(t -> dismmisLoadingDialog())
                .doOnError(e -> dismmisLoadingDialog());
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog still up when the fragment's view goes away.
        dismmisLoadingDialog();
        super.onDestroyView();
    }
}
