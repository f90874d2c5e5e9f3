package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The completion revision as the sync sees it: version is the counter's revision (value), raised
 * on each completion the backend acknowledges, and versionFlow publishes it to the counter's
 * changes (also named versionState), so screens observing either name hear of local saves and of
 * syncs alike.
 */
public class CompletionSignal {
    public final Object version;
    public final Object versionFlow;
    public final Object versionState;

    public CompletionSignal(CounterStore counter) {
        this.version = counter.value;
        this.versionState = counter.changes;
        this.versionFlow = new VersionFlow(counter.changes);
    }
}
