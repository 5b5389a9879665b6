/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId, binds it into databing,
 * optionally registers with EventBusCenter, and runs initView, initData and onClick before
 * returning the view. Both onAttach overloads cache the host activity in mActivity.
 * getBaseActivity and the toActivity helpers fall back step by step when it is missing.
 */
package com.tellazo.alpha.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;
import com.elvishew.xlog.XLog;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;

public abstract class BaseFragment<VDB extends ViewDataBinding> extends ShowStateFragment {
    public VDB databing;

    private View view;
    public Activity mActivity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hooks run before onCreateView returns, so getView() is still null inside them; use
        // databing or the inflated view instead.
        view = inflater.inflate(getLayoutId(), container, false);
        databing = DataBindingUtil.bind(view);
        if (isEventBus()) {
            EventBusCenter.getInstance().register(this);
        }
        initView();
        initData();
        onClick();
        return view;
    }

    protected void onClick() {

    }

    protected abstract int getLayoutId();

    protected <T> LifecycleTransformer<T> bindToLife() {
        return this.<T>bindUntilEvent(FragmentEvent.DESTROY);
    }

    protected boolean isEventBus() {
        return false;
    }

    protected void initView() {
    }

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    /**
     * Fallback order: the cached mActivity, then getActivity(), then ActivityManager's current
     * activity. It can still return null.
     */
    public Activity getBaseActivity() {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (mActivity == null) {
            mActivity = ActivityManager.getActivityManager().getMcurrentActivity();
        }
        return mActivity;
    }

    /**
     * Builds the intent from the host activity or, if there is none, from the fragment's or the
     * application's context, but starts it through the fragment itself. Any exception, such as one
     * from a detached fragment, is printed and swallowed, so the caller gets no signal that
     * nothing opened.
     */
    protected void toActivity(Class cls, int requestCode) {
        try {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            Context context = getContext();
            if (context == null) {
                context = MyApp.getInstance().getContext();
            }
            Intent intent = new Intent(mActivity == null ? context : mActivity, cls);
            if (requestCode != REQUEST_NO) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow, with bundle copied into the extras; failures are also logged through XLog.
     */
    public void toActivity(Class cls, Bundle bundle, int requestCode) {
        try {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            Context context = getContext();
            if (context == null) {
                context = MyApp.getInstance().getContext();
            }
            Intent intent = new Intent(mActivity == null ? context : mActivity, cls);
            intent.putExtras(bundle);
            if (requestCode != REQUEST_NO) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            XLog.e(e);
            e.printStackTrace();
        }
    }

    protected static final int REQUEST_NO = -1;

    /**
     * Sets the host window's alpha, for example 0.5f for half opacity and 1f to restore it. It
     * needs the fragment attached, since it calls getActivity() directly.
     */
    protected void darkenBackground(Float bgcolor) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgcolor;
        window.setAttributes(params);
    }


    protected boolean isAddTopHeight() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreateView and is gated by the same isEventBus flag.
        if (isEventBus()) {
            EventBusCenter.getInstance().unregister(this);
        }
    }

}
