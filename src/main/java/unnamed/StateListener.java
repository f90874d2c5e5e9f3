package unnamed;

/** The listener type that ArityAware, Cancellable, EventSource and other marker types extend. */
public interface StateListener {
}
