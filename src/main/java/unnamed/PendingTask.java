package unnamed;

/**
 * The handle a caller gets for a chain of requests. Each step attaches its own handle; cancelling
 * the task cancels the step now running and every step attached later.
 */
public class PendingTask implements Cancelable {
    public Cancelable current = Cancelable.NONE;
    public boolean cancelled;

    public void attach(Cancelable step) {
        boolean cancelNow;
        synchronized (this) {
            cancelNow = cancelled;
            if (!cancelNow) current = step == null ? Cancelable.NONE : step;
        }
        if (cancelNow && step != null) step.cancel();
    }

    public void set(Cancelable step) {
        attach(step);
    }

    public void load(Cancelable step) {
        attach(step);
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        Cancelable step;
        synchronized (this) {
            cancelled = true;
            step = current;
            current = Cancelable.NONE;
        }
        step.cancel();
    }
}
