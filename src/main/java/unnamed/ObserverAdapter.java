/*
 * Observer that, on construction, builds a ScopedHelper around an ActionDispatcher for the scope
 * and attaches itself; state changes are ignored.
 */
package unnamed;

public final class ObserverAdapter extends LifecycleObserver2 {
    public final ScopedHelper helper;

    public ObserverAdapter(Scope scope) {
        ScopedHelper scopedHelper = new ScopedHelper(new ActionDispatcher(29, scope));
        scopedHelper.attach((LifecycleObserver2) this);
        this.helper = scopedHelper;
    }

    @Override
    public final void onStateChanged(boolean value) {}
}
