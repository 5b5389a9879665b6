// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served).
// The app declares no binding adapters that need instance state, so the component has no members.
package androidx.databinding;

/**
 * Carries instance binding adapters into the bindings. The app passes it through, never implements it.
 */
public interface DataBindingComponent {
}
