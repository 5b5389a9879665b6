/*
 * Base RxJava Observer with empty callbacks for subclasses to override; onError prints every error
 * and toasts IpiException messages unless toasting was turned off.
 */
package com.tellazo.alpha.rxjava;

import com.tellazo.alpha.exception.IpiException;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 拓展Oberver
 */
public class EmRxJava<T> implements Observer<T> {

    /**
     * 默认全部都提示
     * 无需指定
     */
    private boolean showToast = true;


    public EmRxJava() {
        this.showToast = true;
    }

    /**
     * @param showToast 是否弹吐司;不传默认弹
     *                  绝大多数情况下都无须指定为true
     */
    public EmRxJava(boolean showToast) {
        // False silences the toast only; stack traces still print.
        this.showToast = showToast;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Other Throwable types are only printed, never shown to the user.
        if (e instanceof IpiException) {
            if (showToast) {
                ToastUtils.toastMessage(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }
}
