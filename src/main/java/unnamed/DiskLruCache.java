/*
 * Disk-backed LRU cache of files in one directory, recorded in an append-only journal of DIRTY,
 * CLEAN, REMOVE and READ lines that follows a five-line header. open restores a backup journal
 * when needed and replays the journal through readJournal and readJournalLine; processJournal then
 * drops unfinished edits and totals sizes. Writers get an editor from edit and write dirty files;
 * completeEdit renames them to clean files and logs the outcome, while get logs reads. The size
 * and redundant-line counters decide when trimToSize evicts entries and when cleanupTask is queued
 * on the executor, and rebuildJournal rewrites the journal compactly.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiskLruCache implements Closeable {
    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    public final long maxSize;
    public final int valueCount;
    /**
     * Access-ordered map (third constructor argument true), so iteration starts at the least
     * recently used key, and each get or put moves that key to the end.
     */
    public final LinkedHashMap lruEntries;
    /**
     * Runs at most one worker thread and keeps none while idle; the worker exits after 60 seconds
     * without work, so queued cleanups run one at a time.
     */
    public final ThreadPoolExecutor executor;
    public final CleanupRunnable cleanupTask;
    /**
     * Appending journal writer. Null means the cache is closed, and get, edit and trimToSize
     * reject that with IllegalStateException.
     */
    public BufferedWriter journalWriter;
    /**
     * Sum of the recorded clean-file lengths in bytes, compared against maxSize.
     */
    public long size;
    public long nextSequence;
    /**
     * Journal lines that no longer describe live state, counted by readJournal and by each commit,
     * read and eviction; needsRebuild reads it.
     */
    public int redundantOpCount;
    public final boolean autoCommit;

    public DiskLruCache(File directory) {
        this.size = 0L;
        this.lruEntries = new LinkedHashMap(0, 0.75F, true);
        this.nextSequence = 0L;
        this.executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new CacheThreadFactory());
        this.cleanupTask = new CleanupRunnable(0, this);
        this.directory = directory;
        this.appVersion = 1;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.journalFileBackup = new File(directory, "journal.bkp");
        this.valueCount = 1;
        // 250 MiB, that is 262,144,000 bytes.
        this.maxSize = 250L * 1024L * 1024L;
        this.autoCommit = true;
    }

    public static void closeWriter(BufferedWriter writer) throws IOException {
        // On API 26 and later the close runs under a thread policy that also permits unbuffered
        // I/O. The caller's policy is restored in finally, even when close throws.
        if (Build.VERSION.SDK_INT < 26) {
            writer.close();
        } else {
            StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitUnbufferedIo().build());
            try {
                writer.close();
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }
        }
    }

    public static void deleteIfExists(File file) throws IOException {
        // A missing file counts as success; only a file that exists but cannot be deleted throws.
        if (file.exists() && !file.delete()) {
            throw new IOException();
        }
    }

    public static DiskLruCache open(File directory) throws IOException {
        File backupFile = new File(directory, "journal.bkp");
        // A leftover backup is handled first. If a journal exists too, the backup is deleted;
        // otherwise it is renamed back to journal.
        if (backupFile.exists()) {
            File journalFile = new File(directory, "journal");
            if (journalFile.exists()) {
                backupFile.delete();
            } else {
                replaceFile(backupFile, journalFile, false);
            }
        }
        DiskLruCache journalCache = new DiskLruCache(directory);
        if (journalCache.journalFile.exists()) {
            try {
                journalCache.readJournal();
                journalCache.processJournal();
                return journalCache;
            } catch (IOException e) {
                System.out.println("DiskLruCache " + directory + " is corrupt: " + e.getMessage() + ", removing");
                journalCache.close();
                IoUtils.deleteRecursively(journalCache.directory);
            }
        }
        directory.mkdirs();
        DiskLruCache newCache = new DiskLruCache(directory);
        newCache.rebuildJournal();
        return newCache;
    }

    public static void flushWriter(BufferedWriter writer) throws IOException {
        if (Build.VERSION.SDK_INT < 26) {
            writer.flush();
        } else {
            StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitUnbufferedIo().build());
            try {
                writer.flush();
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }
        }
    }

    public static void replaceFile(File sourceFile, File targetFile, boolean deleteTarget) throws IOException {
        if (deleteTarget) {
            deleteIfExists(targetFile);
        }
        // renameTo reports failure by returning false, which is turned into an IOException here.
        if (!sourceFile.renameTo(targetFile)) {
            throw new IOException();
        }
    }

    public final void trimToSize() throws IOException {
        // Evicts the first key of the access-ordered map, the least recently used, until size is
        // within maxSize. Only an entry with no open editor is removed: its clean files are
        // deleted, its lengths subtracted and a REMOVE line logged.
        while (size > maxSize) {
            String eldestKey = (String) ((Map.Entry) lruEntries.entrySet().iterator().next()).getKey();
            synchronized (this) {
                if (journalWriter == null) {
                    throw new IllegalStateException("cache is closed");
                }
                CacheEntry entry = (CacheEntry) lruEntries.get(eldestKey);
                if (entry != null && entry.editor == null) {
                    for (int i = 0; i < valueCount; i++) {
                        File file = entry.cleanFile(i);
                        if (file.exists() && !file.delete()) {
                            throw new IOException("failed to delete " + file);
                        }
                        size -= entry.lengths[i];
                        entry.lengths[i] = 0;
                    }
                    redundantOpCount++;
                    journalWriter.append("REMOVE");
                    journalWriter.append(' ');
                    journalWriter.append(eldestKey);
                    journalWriter.append('\n');
                    lruEntries.remove(eldestKey);
                    if (needsRebuild()) {
                        executor.submit(cleanupTask);
                    }
                }
            }
        }
    }

    public final synchronized void completeEdit(UaidConfig editor, boolean success) throws IOException {
        CacheEntry entry = (CacheEntry) editor.owner;
        // Only the editor currently attached to the entry may commit or abort it.
        if (entry.editor != editor) {
            throw new IllegalStateException();
        }

        // The first commit of a never-readable entry needs every index written. A missing written
        // flag aborts and throws, while a written index whose dirty file is gone aborts quietly.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!((boolean[]) editor.written)[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                if (!entry.dirtyFile(i).exists()) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirtyFile = entry.dirtyFile(i);
            if (success) {
                // Example: size 1000 with an old length of 100 and a new clean file of 250 bytes
                // gives 1000 - 100 + 250 = 1150.
                if (dirtyFile.exists()) {
                    File cleanFile = entry.cleanFile(i);
                    dirtyFile.renameTo(cleanFile);
                    long oldSize = entry.lengths[i];
                    long newSize = cleanFile.length();
                    entry.lengths[i] = newSize;
                    size = size - oldSize + newSize;
                }
            } else {
                // On failure only the dirty files are deleted, so existing clean files keep the
                // earlier value.
                deleteIfExists(dirtyFile);
            }
        }

        redundantOpCount++;
        entry.editor = null;

        // An entry that was readable before, or was just committed, stays and gets a CLEAN line
        // with its lengths. A failed first edit removes the entry and logs REMOVE. Only a
        // successful commit advances the sequence number.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.append("CLEAN");
            journalWriter.append(' ');
            journalWriter.append(entry.key);
            journalWriter.append(entry.lengthsString());
            journalWriter.append('\n');
            if (success) {
                entry.sequenceNumber = nextSequence++;
            }
        } else {
            lruEntries.remove(entry.key);
            journalWriter.append("REMOVE");
            journalWriter.append(' ');
            journalWriter.append(entry.key);
            journalWriter.append('\n');
        }

        flushWriter(journalWriter);

        if (size > maxSize || needsRebuild()) {
            executor.submit(cleanupTask);
        }
    }

    @Override
    public final synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }

        // Editors are aborted while iterating a snapshot list of the entries rather than the live
        // map.
        ArrayList<CacheEntry> entries = new ArrayList(lruEntries.values());
        for (int i = 0; i < entries.size(); i++) {
            CacheEntry entry = entries.get(i);
            if (entry.editor != null) {
                entry.editor.abort();
            }
        }

        // Trimming must come before the writer is closed, because trimToSize appends REMOVE lines
        // and needs an open journal.
        trimToSize();
        closeWriter(journalWriter);
        journalWriter = null;
    }

    public final UaidConfig edit(String key) throws IOException {
        synchronized (this) {
            if (journalWriter == null) {
                throw new IllegalStateException("cache is closed");
            }

            CacheEntry entry = (CacheEntry) lruEntries.get(key);
            // A new key gets an entry at once. An entry that already has an editor yields null, so
            // each entry has at most one editor.
            if (entry == null) {
                entry = new CacheEntry(this, key);
                lruEntries.put(key, entry);
            } else if (entry.editor != null) {
                return null;
            }

            UaidConfig editor = new UaidConfig(this, entry);
            entry.editor = editor;

            // The DIRTY line is flushed before the editor is returned. A crash mid-edit therefore
            // leaves a DIRTY record with no later CLEAN, which processJournal deletes on the next
            // open.
            journalWriter.append("DIRTY");
            journalWriter.append(' ');
            journalWriter.append(key);
            journalWriter.append('\n');
            flushWriter(journalWriter);

            return editor;
        }
    }

    public final synchronized DataSourceConfig get(String key) throws IOException {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }

        CacheEntry entry = (CacheEntry) lruEntries.get(key);
        // Returns null for an unknown key, for an entry never committed, or when any clean file is
        // missing from disk.
        if (entry == null) {
            return null;
        }

        if (!entry.readable) {
            return null;
        }

        for (int i = 0; i < valueCount; i++) {
            if (!entry.cleanFile(i).exists()) {
                return null;
            }
        }

        // A READ line changes no state, so each one counts as redundant.
        redundantOpCount++;
        journalWriter.append("READ");
        journalWriter.append(' ');
        journalWriter.append(key);
        journalWriter.append('\n');

        if (needsRebuild()) {
            executor.submit(cleanupTask);
        }

        return new DataSourceConfig(this, key, entry.sequenceNumber, 9);
    }

    public final boolean needsRebuild() {
        // Both conditions must hold. For example, 2100 redundant lines with 2500 live entries
        // gives false, while 2100 with 1500 entries gives true.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    public final void processJournal() throws IOException {
        // Runs after readJournal. Committed entries add their lengths to size; entries still
        // marked by a DIRTY line are dropped with their clean and dirty files.
        deleteIfExists(journalFileTmp);

        Iterator<CacheEntry> iterator = lruEntries.values().iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (entry.editor == null) {
                for (int i = 0; i < valueCount; i++) {
                    size += entry.lengths[i];
                }
            } else {
                entry.editor = null;
                for (int i = 0; i < valueCount; i++) {
                    deleteIfExists(entry.cleanFile(i));
                    deleteIfExists(entry.dirtyFile(i));
                }
                iterator.remove();
            }
        }
    }

    public final void readJournal() {
        try {
            JournalReader journalReader = new JournalReader(new FileInputStream(journalFile), IoUtils.CHARSET);
            try {
                String magic = journalReader.readLine();
                String version = journalReader.readLine();
                String appVersionStr = journalReader.readLine();
                String valueCountStr = journalReader.readLine();
                String empty = journalReader.readLine();

                // The header must be the magic line, version 1, this cache's appVersion and
                // valueCount, and an empty line; anything else aborts open with an IOException.
                if (!"libcore.io.DiskLruCache".equals(magic) || !"1".equals(version)
                        || !Integer.toString(appVersion).equals(appVersionStr)
                        || !Integer.toString(valueCount).equals(valueCountStr)
                        || !"".equals(empty)) {
                    throw new IOException("unexpected journal header: [" + magic + ", " + version
                            + ", " + valueCountStr + ", " + empty + "]");
                }

                int lineCount = 0;
                try {
                    // Lines are replayed until the reader throws EOFException at end of file,
                    // which is the loop's only normal exit.
                    while (true) {
                        readJournalLine(journalReader.readLine());
                        lineCount++;
                    }
                } catch (EOFException e) {
                    // Each replayed line that did not become a live entry is redundant: 10 lines
                    // leaving 4 entries gives 6.
                    redundantOpCount = lineCount - lruEntries.size();

                    // When the reader's lastRead is -1 the journal is rewritten from memory;
                    // otherwise new lines are appended to the existing file.
                    if (journalReader.lastRead == -1) {
                        rebuildJournal();
                    } else {
                        journalWriter = new BufferedWriter(new OutputStreamWriter(
                                new FileOutputStream(journalFile, true), IoUtils.CHARSET));
                    }
                }
            } finally {
                // Checked exceptions from closing the reader are dropped; runtime ones are
                // rethrown.
                try {
                    journalReader.close();
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable e) {
            // Checked exceptions such as IOException pass through unchanged, so open can still
            // catch them.
            throw rethrowUnchecked(e);
        }
    }

    public final void readJournalLine(String line) throws IOException {
        // Lines look like "COMMAND key" or "CLEAN key len..."; a line with no space is logged and
        // skipped.
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            Trace2.warn("unexpected journal line: " + line);
            return;
        }

        int keyStart = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyStart);
        String key;

        if (secondSpace == -1) {
            key = line.substring(keyStart);
            // REMOVE is recognised only with a bare key, and the command word must end exactly at
            // the first space.
            if (firstSpace == "REMOVE".length() && line.startsWith("REMOVE")) {
                lruEntries.remove(key);
                return;
            }
        } else {
            key = line.substring(keyStart, secondSpace);
        }

        // Any other line creates the entry if absent, so later lines update the same object.
        CacheEntry entry = (CacheEntry) lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        }

        // CLEAN marks the entry readable and clears any pending DIRTY; "DIRTY k" then "CLEAN k
        // 120" leaves k readable with length 120. A length list with the wrong count or a
        // non-number is logged, and the lengths stay unchanged.
        if (secondSpace != -1 && firstSpace == "CLEAN".length() && line.startsWith("CLEAN")) {
            String[] parts = line.substring(secondSpace + 1).split(" ");
            entry.readable = true;
            entry.editor = null;

            if (parts.length != entry.owner.valueCount) {
                Trace2.warnWith(Arrays.toString(parts), "unexpected journal line: ");
                return;
            }

            try {
                for (int i = 0; i < parts.length; i++) {
                    entry.lengths[i] = Long.parseLong(parts[i]);
                }
            } catch (NumberFormatException numberFormatException) {
                Trace2.warnWith(Arrays.toString(parts), "unexpected journal line: ");
                return;
            }
        } else if (secondSpace == -1 && firstSpace == "DIRTY".length() && line.startsWith("DIRTY")) {
            // A placeholder editor marks the entry as unfinished, so processJournal removes it
            // unless a later CLEAN clears the mark.
            entry.editor = new UaidConfig(this, entry);
        } else if (secondSpace == -1 && firstSpace == "READ".length() && line.startsWith("READ")) {
            // Ignore READ lines
        } else {
            Trace2.warn("unexpected journal line: " + line);
        }
    }

    public final synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            closeWriter(journalWriter);
        }

        // The compact journal goes to journal.tmp first, with one line per entry: DIRTY while an
        // editor is open, otherwise CLEAN with lengths.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), IoUtils.CHARSET));
        try {
            writer.write("libcore.io.DiskLruCache");
            writer.write("\n");
            writer.write("1");
            writer.write("\n");
            writer.write(Integer.toString(appVersion));
            writer.write("\n");
            writer.write(Integer.toString(valueCount));
            writer.write("\n");
            writer.write("\n");

            for (CacheEntry entry : (Collection<CacheEntry>) lruEntries.values()) {
                if (entry.editor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    writer.write("CLEAN " + entry.key + entry.lengthsString() + '\n');
                }
            }
        } finally {
            closeWriter(writer);
        }

        // Swap order: the old journal becomes the backup, the temp file becomes the journal, then
        // the backup is deleted. An interruption at any step leaves files that open can recover.
        if (journalFile.exists()) {
            replaceFile(journalFile, journalFileBackup, true);
        }
        replaceFile(journalFileTmp, journalFile, false);
        journalFileBackup.delete();

        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), IoUtils.CHARSET));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
