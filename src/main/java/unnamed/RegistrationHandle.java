/*
 * Links one callback to a dispatcher and, once given a group, to that group's registry. The handle
 * is enabled only when it is requested and the dispatcher is enabled. Changes to that state and
 * removal both make the registry recompute through update.
 */
package unnamed;

public final class RegistrationHandle {
    public final HandleCallback callback;
    public boolean enabled;
    public ScopedHelper group;
    public final OnBackPressedDispatcher config;
    public boolean requested;
    
    public RegistrationHandle(final OnBackPressedDispatcher owner, final HandleCallback callback) {
        // getClass rejects a null owner with NullPointerException.
        owner.getClass();
        this.callback = callback;
        this.enabled = owner.enabled;
        this.config = owner;
        this.requested = true;
    }
    
    public final void setRequested(final boolean requested) {
        this.requested = requested;
        // The registry is notified only when the effective state changes; requesting while the
        // dispatcher is disabled keeps enabled false.
        final boolean b = requested && this.config.enabled;
        if (this.enabled != b) {
            this.enabled = b;
            final ScopedHelper group = this.group;
            if (group != null) {
                group.registry.update();
            }
        }
    }
    
    public final void unregister() {
        final ScopedHelper group = this.group;
        if (group == null) {
            return;
        }
        // remove returns false for a handle that is not a member. Clearing group below also makes
        // a second unregister return early.
        if (group.members.remove(this)) {
            final HandleRegistry registry = group.registry;
            if (this == registry.activeHandle) {
                final int state = registry.activeState;
                final OnBackPressedDispatcher config = this.config;
                // An active state of -1 triggers dispatch on the dispatcher before the active
                // fields are reset.
                if (state == -1) {
                    config.dispatch();
                }
                registry.activeHandle = null;
                registry.activeState = 0;
                registry.activeEvent = null;
            }
            registry.handles.remove(this);
            registry.enabledHandles.remove(this);
            this.group = null;
            registry.update();
        }
    }
}
