package androidx.databinding;

/**
 * The app's binding component. A normal build generates this interface from the app's binding
 * adapters; the app declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
