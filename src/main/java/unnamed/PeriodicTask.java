/*
 * A scheduled task that takes its name from the given cache and its id from a shared counter. It
 * keeps the interval, and execute does nothing.
 */
package unnamed;

public class PeriodicTask extends ScheduledTask {
    public final long interval;

    public PeriodicTask(
            long j,
            long j2,
            String str,
            LongKeyedCache longKeyedCache) {
        super(longKeyedCache.name, TaskIds.counter.incrementAndGet());
        this.interval = j;
    }

    @Override
    public final void execute() {}
}
