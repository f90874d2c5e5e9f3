/*
 * Deferred setup step for a BaseFragment whose action is fixed by mode. Mode 0 attaches the
 * fragment's saved-state registry and restores it from saved state. Any other mode hands the host
 * context to the fragment's context helper and notifies its listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public final class FragmentTask extends DeferredAction {

    public final int mode;
    public final BaseFragment fragment;

    public FragmentTask(BaseFragment fragment, int i) {
        super();
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void dispatch() {
        switch (this.mode) {
            case 0:
                BaseFragment fragment = this.fragment;
                // The registry is attached, and the locale prepared, before restore is called with
                // the saved bundle.
                fragment.mSavedStateRegistryController.registry.attach();
                LocaleUtils.prepare(fragment);
                Bundle mSavedFragmentState = fragment.mSavedFragmentState;

                // With no saved fragment state, or no "registryState" entry, restore receives
                // null.
                Bundle bundle = mSavedFragmentState != null ? mSavedFragmentState.getBundle("registryState") : null;
                fragment.mSavedStateRegistryController.restore(bundle);
                break;
            default:
                BaseFragment baseFragment = this.fragment;
                ContextHelper helper = baseFragment.mContextAwareHelper;
                Context context = baseFragment.mHost.context;
                // The context is stored on the helper before any listener runs, so listeners
                // reading helper.context see it; the copy-on-write set lets listeners change the
                // set during the loop without affecting this pass.
                helper.context = context;
                for (ContextListener listener : (CopyOnWriteArraySet<ContextListener>) helper.listeners) {
                    listener.onContextAvailable(context);
                }
                break;
        }
    }

}
