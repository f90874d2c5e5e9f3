/*
 * Runs a CallResponse when getValue is invoked and hands its outcome to a TaskRegistry. A call
 * that throws is wrapped into a CallOutcome with code 2. The outcome is put on the registry's
 * outcomes deque only while the call is still listed in its calls.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class QueuedCallTask extends NamedCounter
{
    public final CallResponse call;
    public final TaskRegistry queue;

    public QueuedCallTask(final String s, final CallResponse call, final TaskRegistry queue) {
        super(s, true);
        this.call = call;
        this.queue = queue;
    }

    @Override
    public long getValue() {
        // Any Throwable past this point, including InterruptedException from the blocking put, is
        // rethrown unchecked through sneakyThrow.
        try {
            CallResponse call2 = this.call;
            CallOutcome outcome;
            try {
                outcome = call2.execute();
            }
            catch (Throwable t) {
                outcome = new CallOutcome(call2, t, 2);
            }
            TaskRegistry registry = this.queue;
            // The outcome of a call that is no longer registered is dropped.
            if (((CopyOnWriteArrayList)registry.calls).contains(call2)) {
                ((LinkedBlockingDeque)registry.outcomes).put(outcome);
            }
            // Returns -1 whenever it completes normally; the result itself travels through the
            // deque.
            return -1L;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions, such as an interrupted put, without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
