/*
 * Holds shared time limit constants; its static initialiser reads TimeSupport.MODE.
 */
package unnamed;

public abstract class TimeBounds implements Comparable {

    public static final int ZERO = 0;
    public static final long MAX_TIME = Long.MAX_VALUE;
    public static final long MIN_TIME = -9223372036854775805L;

    static {
        int mode = TimeSupport.MODE;
    }

}
