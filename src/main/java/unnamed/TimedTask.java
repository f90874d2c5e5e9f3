/*
 * Adds no behavior; it passes delay, period, name and cache to PeriodicTask.
 */
package unnamed;

public final class TimedTask extends PeriodicTask {
    public TimedTask(long initialDelay, long period, String name, LongKeyedCache cache) {
        super(initialDelay, period, name, cache);
    }
}
