package unnamed;

/**
 * Companion object of CompletionJournalSync; it holds no state of its own.
 */
public final class CompletionSyncHelper {
}
