package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The membership lock rules of the v1.3 plan and action library, and the helper that starts the
 * backend calls. The first level of the plan and the actions marked free stay open; everything
 * else needs an active membership, unless the app is in store review.
 */
public final class ActionLocks {
    /** Levels 1..FREE_LEVELS of the 50-day plan are open to everyone. */
    public static final int FREE_LEVELS = 1;

    private ActionLocks() {
    }

    /**
     * Whether an action of the v1.3 library may be opened: free actions always, the others only
     * with premium.
     */
    public static boolean isUnlocked(int gender, String actionId, boolean premium) {
        if (premium) {
            return true;
        }
        for (ActionItem item : KegelPlanner.buildActions(gender)) {
            if (item.id.equals(actionId)) {
                return item.free;
            }
        }
        return false;
    }

    /**
     * Whether a plan day (level 1..10, day 1..5) may be trained.
     */
    public static boolean isUnlocked(int level, int day, boolean member, boolean inReview) {
        return member || inReview || (level >= 1 && level <= FREE_LEVELS && day >= 1 && day <= 5);
    }

    public static boolean isLocked(int level, int day, boolean member, boolean inReview) {
        return !isUnlocked(level, day, member, inReview);
    }

    public static boolean isDayLocked(int level, int day, boolean memberActive, boolean inReview) {
        return !isUnlocked(level, day, memberActive, inReview);
    }

    public static boolean isAllowed(int level, int day, boolean active, boolean inReview) {
        return isUnlocked(level, day, active, inReview);
    }

    /**
     * Starts the call; the handle cancels it. Without a call the callback hears a failure at once.
     */
    public static Cancelable enqueue(Call call, Callback callback) {
        if (call == null) {
            callback.onFailure(null, new IllegalStateException("backend unavailable"));
            return Cancelable.NONE;
        }
        call.enqueue(callback);
        return call::cancel;
    }

    public static Cancelable submit(Call call, Callback callback) {
        return enqueue(call, callback);
    }

    public static Cancelable observe(Call call, Callback callback) {
        return enqueue(call, callback);
    }
}
