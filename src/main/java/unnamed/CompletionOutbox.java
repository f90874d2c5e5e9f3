/*
 * Persists completion journal entries as JSON in a private SharedPreferences file, keyed
 * "<owner>/<operationId>", so saving the same owner and operation id replaces the older entry.
 * listEntries parses every stored value for a scope, drops malformed or out-of-range entries and
 * sorts the rest. The lookup methods build on listEntries.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlano.kegel.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.ArrayList;
import java.util.Map;

public final class CompletionOutbox {
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public CompletionOutbox(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(
                "v130_completion_outbox",
                Context.MODE_PRIVATE);
    }

    public static String currentScope() {
        return currentUserScope();
    }

    /**
     * Gives "user_<id>" only while the session account is valid and its priority is above zero. In
     * every other case, priority 0 included, it gives "guest".
     */
    public static String currentUserScope() {
        MembershipState membershipState = MyApplication.instance.getAppContainer().sessionRepository.state;
        int userId = membershipState.account.valid ? membershipState.account.priority : 0;
        return userId > 0 ? "user_" + userId : "guest";
    }

    public synchronized ArrayList listEntries(String userScope) {
        ArrayList entries = new ArrayList<>();
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            String key = (String) entry.getKey();
            // Matching on the scope plus "/" keeps scope "user_1" from picking up keys of
            // "user_12".
            if (!key.startsWith(userScope + "/") || !(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                V130CompletionJournalEntry parsed = gson.fromJson(
                        (String) entry.getValue(),
                        TypeToken.get(V130CompletionJournalEntry.class));
                // An entry must also name this scope as owner and carry a non-empty operation id
                // and a profile id. It must also stay in range: level 1 to 10, day 1 to 5, gender
                // 1 or 2, seconds not negative, and a storage day accepted by
                // DateUtil.isValidDateKey.
                if (parsed == null
                        || !userScope.equals(parsed.owner)
                        || parsed.operationId == null
                        || parsed.operationId.isEmpty()
                        || parsed.profileId == null
                        || parsed.level < 1
                        || parsed.level > 10
                        || parsed.day < 1
                        || parsed.day > 5
                        || (parsed.gender != 1 && parsed.gender != 2)
                        || parsed.seconds < 0
                        || !DateUtil.isValidDateKey(parsed.storageDay)) {
                    continue;
                }
                entries.add(parsed);
            } catch (RuntimeException ignored) {
                // Skip entries that fail to parse.
            }
        }
        entries.sort(new EntryComparator(15));
        return entries;
    }

    public ArrayList loadEntries(String userScope) {
        return listEntries(userScope);
    }

    public ArrayList entriesFor(String userScope) {
        return listEntries(userScope);
    }

    /**
     * Linear search over the validated, sorted list. It returns null when no entry has that
     * operation id.
     */
    public V130CompletionJournalEntry findByOperationId(String userScope, String operationId) {
        for (Object item : listEntries(userScope)) {
            V130CompletionJournalEntry entry = (V130CompletionJournalEntry) item;
            if (operationId.equals(entry.operationId)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public boolean save(V130CompletionJournalEntry entry) {
        return prefs.edit()
                .putString(entry.owner + "/" + entry.operationId, gson.toJson(entry))
                .commit();
    }
}
