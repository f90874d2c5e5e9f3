package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

/** Statics for the v1.3 action library gate, and a call starter used by PageLoader. */
public final class MetadataParser {

    /** May the v1.3 action id be opened for this gender (1 male, else female) and premium state. */
    public static boolean isAccessible(int gender, String actionId, boolean premium) {
        return ActionLocks.isUnlocked(gender, actionId, premium);
    }

    public static boolean isAllowed(int gender, String actionId, boolean premium) {
        return isAccessible(gender, actionId, premium);
    }

    /** Starts the call; the handle cancels it. */
    public static Cancelable enqueue(Call call, Callback callback) {
        return ActionLocks.enqueue(call, callback);
    }
}
