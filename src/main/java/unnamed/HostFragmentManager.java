package unnamed;

/** The fragment manager that a ContextHolderBase creates for its host. */
public class HostFragmentManager {
}
