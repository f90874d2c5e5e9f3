package unnamed;

/**
 * A request a view model runs for one of its states: it reports its result to the callback and
 * returns a handle that cancels it.
 */
public interface TaskSource {
    Cancelable execute(TypeCheckCallback callback);
}
