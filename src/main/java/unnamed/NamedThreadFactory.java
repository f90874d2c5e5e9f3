/*
 * Creates threads in one group, named from a fixed prefix, a factory number taken from a counter
 * shared by all instances, and a per-factory thread number, with no separator between the two
 * numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final String namePrefix;
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, otherwise the creating
        // thread's group.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = new StringBuilder("FormalHASDK-base-").append(poolNumber.getAndIncrement()).toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // For example, factory 2's third thread has a name ending in 23; a stack size of 0 leaves
        // the size to the runtime.
        Thread thread = new Thread(this.group, runnable, new StringBuilder(this.namePrefix).append(this.threadNumber.getAndIncrement()).toString(), 0L);
        return thread;
    }
}
