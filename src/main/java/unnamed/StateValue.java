package unnamed;

/** The value type of SwitchState's ENABLED and DISABLED. */
public interface StateValue {
}
