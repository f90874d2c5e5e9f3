package unnamed;

/** The queue that a NamedCounter belongs to. */
public class CounterOwner {
}
