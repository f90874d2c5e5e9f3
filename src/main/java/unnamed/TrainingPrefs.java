package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * v1.3 plan progress per gender in SharedPreferences: the completed-day count (0..50) under
 * genderKey(gender), and with prefixes date_/last_/elapsed_ and the saved session keys
 * session_day_/step_/schema_/remaining_/elapsed_/operation_.
 */
public final class TrainingPrefs {
    public final SharedPreferences preferences;
    public final CompletionOutbox journal;

    public TrainingPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("v130_training_progress", Context.MODE_PRIVATE);
        journal = new CompletionOutbox(context);
    }

    /**
     * Any gender other than 1 uses the female key.
     */
    public static String genderKey(int gender) {
        return gender == 1 ? "v130_completed_male" : "v130_completed_female";
    }

    public static String todayKey() {
        return DateUtil.formatDay(System.currentTimeMillis(), TimeZone.getDefault());
    }

    public int completedDays(int gender) {
        return Math.max(0, Math.min(50, preferences.getInt(genderKey(gender), 0)));
    }

    public int getProgress(int gender) {
        return completedDays(gender);
    }

    public int getStoredValue(int gender) {
        return completedDays(gender);
    }

    /**
     * Minutes of training set for the plan day due next (the last day once the plan is finished).
     */
    public int getDailyGoal(int gender) {
        int completed = completedDays(gender);
        int due = Math.min(49, completed);
        return KegelPlanner.EMPTY.buildPlan(gender, due / 5 + 1, due % 5 + 1, completed).targetMinutes;
    }

    public boolean isPlanFinished(int gender) {
        return completedDays(gender) >= 50;
    }

    public boolean isComplete(int gender) {
        return isPlanFinished(gender);
    }

    /**
     * A session was saved for exactly this day.
     */
    public boolean hasSavedSession(TrainingDay day) {
        return day != null && day.id.equals(preferences.getString("session_day_" + genderKey(day.gender), null));
    }

    public boolean hasSession(TrainingDay day) {
        return hasSavedSession(day);
    }

    public boolean hasProgress(TrainingDay day) {
        return hasSavedSession(day);
    }

    public void clearSession(int gender) {
        String key = genderKey(gender);
        preferences.edit().remove("session_day_" + key).remove("session_step_" + key).remove("session_schema_" + key)
                .remove("session_remaining_" + key).remove("session_elapsed_" + key).remove("session_operation_" + key)
                .apply();
    }

    /**
     * The newest completion of this gender in the current user's outbox, or null.
     */
    public V130CompletionJournalEntry latestEntry(int gender) {
        V130CompletionJournalEntry latest = null;
        ArrayList entries = journal.entriesFor(CompletionOutbox.currentUserScope());
        for (Object item : entries) {
            V130CompletionJournalEntry entry = (V130CompletionJournalEntry) item;
            if (entry.gender == gender && (latest == null || entry.completedAt >= latest.completedAt)) {
                latest = entry;
            }
        }
        return latest;
    }
}
