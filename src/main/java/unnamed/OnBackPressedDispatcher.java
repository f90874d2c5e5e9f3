/*
 * Holds either a FragmentManager2 (state 0) or a Runnable (state 1) as its back-press target, plus
 * an enabled flag pushed down to registered handles. dispatch forwards a back press to the
 * fragment manager only in state 0. setEnabled recomputes each handle's effective enabled value
 * and notifies its group's host when that value changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnBackPressedDispatcher {
    public int state;
    public Object target;
    public final ArrayList callbacks = new ArrayList();
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    public OnBackPressedDispatcher(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public void dispatch() {
        if (state != 0) return;
        FragmentManager2 fragmentManager = (FragmentManager2) target;
        if (FragmentManager2.isLoggingEnabled(3)) {
            Objects.toString(fragmentManager);
        }
        fragmentManager.handleOnBackPressed();
    }

    public final void onBackStarted() {
    }

    public final void addCancellable(BackEventData backEvent) {
    }

    public final void removeCancellable(BackEventData backEvent) {
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
        ArrayList<RegistrationHandle> handles = this.callbacks;
        for (Object obj : handles) {
            RegistrationHandle registration = (RegistrationHandle)obj;
            // A handle is enabled only when it asked to be and the dispatcher is enabled; its host
            // is updated only when that value actually changes.
            boolean enabled = registration.requested && z;
            if (registration.enabled != enabled) {
                registration.enabled = enabled;
                ScopedHelper scopeListener = registration.group;
                if (scopeListener != null) {
                    scopeListener.host.update();
                }

            }
        }
    }

    /**
     * Runnable targets start enabled; fragment-manager targets start disabled.
     */
    public OnBackPressedDispatcher(Runnable runnable) {
        this(true);
        this.state = 1;
        this.target = runnable;
    }

    public OnBackPressedDispatcher(FragmentManager2 fragmentManager)
    {
        this(false);
        this.state = 0;
        this.target = fragmentManager;
    }
}
