// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served).
// The app's generated com.tellazo.alpha.DataBinderMapperImpl extends it; DataBindingUtil asks it for bindings.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. One mapper per module; a module's mapper names the
 * mappers of the modules it depends on through collectDependencies.
 */
public abstract class DataBinderMapper {

    /** Returns the binding for a layout with one root, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Returns the binding for a layout whose root is a merge of several views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Returns the layout id that a root tag such as "layout/activity_sp_0" stands for, or 0. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this module depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
