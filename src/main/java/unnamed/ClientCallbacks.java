package unnamed;

/** The callbacks that a ClientConfig is made with. */
public interface ClientCallbacks {
}
