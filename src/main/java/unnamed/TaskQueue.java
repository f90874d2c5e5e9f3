/*
 * Holds an executor, a lock object, a running flag and a task list. A null executor throws
 * NullPointerException at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskQueue {
    public final Executor executor;
    public final Object lock;
    public boolean running;
    public final ArrayList tasks;

    public TaskQueue(Executor executor, QueueListener listener) {
        executor.getClass();
        this.executor = executor;
        this.lock = new Object();
        this.tasks = new ArrayList();
    }
}
