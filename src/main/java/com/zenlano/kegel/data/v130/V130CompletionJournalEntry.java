/*
 * Mutable field-only record; feedback and profileId start as empty strings rather than null, and
 * synced starts false.
 */
package com.zenlano.kegel.data.v130;

public final class V130CompletionJournalEntry {
    public String operationId;
    public String owner;
    public String storageDay;
    public int gender;
    public int day;
    public int seconds;
    public int level;
    public long completedAt;
    public String feedback = "";
    public String profileId = "";
    public boolean synced;
}
