// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served). Holds the
// members the app's hand-kept generated *Binding / *BindingImpl classes call: mapping a view tree
// into binding slots, tagging the root, and running executeBindings on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class of every generated binding. A binding owns the views of one inflated layout; the
 * generated subclass decides what executeBindings writes into them.
 */
public abstract class ViewDataBinding {

    /**
     * Key of the root view's tag that holds its binding. View.setTag(int, Object) wants an
     * application-style id (top byte 2 or more); package 0x7e is used by neither the framework
     * (0x01) nor the app (0x7f), so it cannot clash with a tag key of the app.
     */
    static final int BINDING_TAG_KEY = 0x7e0d0001;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final DataBindingComponent mBindingComponent;

    private final View mRoot;

    /** True while a rebind is posted and has not run yet, so repeated requests post once. */
    private boolean mPendingRebind;

    /** True while executeBindings runs, so a request made from inside it is posted for later. */
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // This runs even while the root is detached; the library instead waits for the root to
            // attach (API 19 and up).
            executeBindingsInternal();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        // localFieldCount is ignored here; the library sizes its observable-field listener slots
        // with it.
        mRoot = root;
    }

    /** Sets a layout variable by its BR id; returns false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Called when an observed field changes; returns true when that needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the current values into the views; the generated subclass does the work. */
    protected abstract void executeBindings();

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some expression is dirty. */
    public abstract boolean hasPendingBindings();

    /** The outermost view of the layout this binding owns. */
    public View getRoot() {
        return mRoot;
    }

    /** Stores this binding on the root view, so DataBindingUtil.getBinding and bind find it again. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding stored on a root view by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Asks for executeBindings to run on the main thread with the next turn of its looper. Requests
     * made before that turn are merged into one.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library waits for the next Choreographer frame (API 16 and up) rather than posting
        // to a Handler.
        MAIN_HANDLER.post(mRebindRunnable);
    }

    /**
     * Runs the pending bindings now when called on the main thread; from another thread it posts
     * them to the main thread.
     */
    public void executePendingBindings() {
        // The library runs the bindings on the calling thread whatever it is; this stub posts them
        // to the main thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeBindingsInternal();
        } else {
            requestRebind();
        }
    }

    /** Runs the pending bindings of another binding, e.g. the one inflated by a ViewStubProxy. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Unlike the library, no OnRebindCallback is told, and none can halt the rebind.
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    DataBindingComponent getBindingComponent() {
        return mBindingComponent;
    }

    /** Inflates a layout and returns its binding, as the generated static inflate methods want. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** Binds an already inflated view of the given layout, as the generated static bind methods want. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a layout into an array of numBindings slots: slot 0 is the root, a view
     * tagged "binding_N" goes to slot N, and a view whose id is a key of viewsWithIds goes to the
     * slot mapped to that id. The whole tree under the root is walked; when two views claim one
     * slot the first in tree order keeps it. The app's layouts include no bound layouts, so
     * includes is not used.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    /**
     * The same for a layout whose root is a merge of several views: a root tagged
     * "layout/name_N" takes slot N, any other root is mapped like an inner view.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            Object tag = root.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout")) {
                String layoutTag = (String) tag;
                int slot = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
                if (bindings[slot] == null) {
                    bindings[slot] = root;
                }
                if (root instanceof ViewGroup) {
                    mapChildren((ViewGroup) root, bindings, viewsWithIds);
                }
            } else {
                mapView(root, bindings, viewsWithIds);
            }
        }
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = -1;
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            slot = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            mapChildren((ViewGroup) view, bindings, viewsWithIds);
        }
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            mapView(group.getChildAt(i), bindings, viewsWithIds);
        }
    }

    /**
     * Describes the bound layouts that a layout includes. The generated classes of this app pass
     * null for it, since none of their layouts includes a bound layout.
     */
    protected static class IncludedLayouts {
    }
}
