package unnamed;

import com.zenlano.kegel.data.v130.V130CompletionJournal$Entry;

import java.util.Comparator;

/**
 * Orders outbox entries oldest first by completion time.
 */
public final class EntryComparator implements Comparator<Object> {
    public EntryComparator(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((V130CompletionJournal$Entry) first).completedAt, ((V130CompletionJournal$Entry) second).completedAt);
    }
}
