// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

/**
 * Holds the binding adapters that need an instance. The app's layouts use only static adapters, so
 * it declares no methods.
 */
public interface DataBindingComponent {
}
