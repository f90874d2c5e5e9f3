/*
 * Compares two journal entries by completedAt, smaller first.
 */
package unnamed;

import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.Comparator;

/**
 * Orders outbox entries oldest first by completion time.
 */
public final class EntryComparator implements Comparator<Object> {
    public EntryComparator(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be V130CompletionJournalEntry or the cast throws ClassCastException;
        // Long.compare avoids the overflow a subtraction could hit.
        return Long.compare(((V130CompletionJournalEntry) first).completedAt, ((V130CompletionJournalEntry) second).completedAt);
    }
}
