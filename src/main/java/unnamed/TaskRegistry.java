package unnamed;

/** The calls still registered and the queue that their outcomes go to. */
public class TaskRegistry {
    public Object calls;
    public Object outcomes;
}
