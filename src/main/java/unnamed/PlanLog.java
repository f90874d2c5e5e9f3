package unnamed;

import android.util.Log;

/**
 * Log helpers of the v1.3 plan table.
 */
public final class PlanLog {
    public static void error(String message) {
        Log.e("TrainingPlan", message);
    }

    public static void warn(String message) {
        Log.w("TrainingPlan", message);
    }
}
