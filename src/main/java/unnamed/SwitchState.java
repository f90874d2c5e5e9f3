/*
 * Two distinct constant instances, ENABLED and DISABLED, with no fields, so they differ only by
 * identity.
 */
package unnamed;

public final class SwitchState implements StateValue {

    public static final SwitchState ENABLED = new SwitchState();
    public static final SwitchState DISABLED = new SwitchState();
}
