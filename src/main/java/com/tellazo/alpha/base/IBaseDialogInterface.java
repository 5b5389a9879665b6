/*
 * Contract for creating, showing and dismissing a loading dialog.
 */
package com.tellazo.alpha.base;

import android.app.Dialog;

public interface IBaseDialogInterface {
    Dialog createDialog();

    void showLoadingDialog();

    void dismmisLoadingDialog();

}
