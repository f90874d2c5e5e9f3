/*
 * Holds one shared instance with a queue and two pool sizes taken from the processor count; with 4
 * processors, the core size is 5 and the maximum is 9.
 */
package unnamed;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();

    public final Options2 queue = new Options2(3);

    public static final int CORE_POOL_SIZE;

    public static final int MAX_POOL_SIZE;

    static {
        final int numberOfCpu;
        numberOfCpu = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = numberOfCpu + 1;
        MAX_POOL_SIZE = 2 * numberOfCpu + 1;
    }

}
