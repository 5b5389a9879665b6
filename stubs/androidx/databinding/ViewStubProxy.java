// Stand-in for androidx.databinding.ViewStubProxy (databinding-runtime is not served). Wraps a
// ViewStub of a bound layout; once the stub inflates, getBinding returns the inflated layout's binding.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Takes a ViewStub's place in a binding. The stub inflates later; its layout is then bound with the
 * containing binding's component.
 */
public class ViewStubProxy {

    private final ViewStub mViewStub;

    private ViewDataBinding mContainingBinding;

    private ViewDataBinding mViewDataBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // null when the stub's layout is not a binding layout
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding.getBindingComponent(),
                        inflated, stub.getLayoutResource());
            }
        });
    }

    /** Called by the generated binding that holds this proxy. */
    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The binding of the inflated layout, or null while the stub has not inflated. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
