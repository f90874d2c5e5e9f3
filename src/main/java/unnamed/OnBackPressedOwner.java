package unnamed;

/**
 * Lifecycle owner that also supplies the dispatcher for back presses.
 */
public interface OnBackPressedOwner extends LifecycleOwner {
    Scope getOnBackPressedDispatcher();
}
