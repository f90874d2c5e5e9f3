/*
 * Byte-level helpers over a segmented Buffer2: a hex digit table, a line reader that strips LF or
 * CRLF endings, a digit-count limit table, and a trie walker that matches the buffer's leading
 * bytes against an Options set. select follows segments through next until it comes back to head,
 * which marks the end of buffered data, and it never consumes bytes.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class BufferUtil {
    /**
     * Index i holds the ASCII byte of the lowercase hex digit for value i, so 10 maps to 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        bytes.getClass();

        HEX_DIGITS = bytes;
    }

    /**
     * attempt is the index of the line feed that ends the line. If the byte before it is 13
     * (carriage return), the line stops one byte earlier and two bytes are skipped. For "ab\r\n"
     * with attempt 3, it returns "ab" and consumes all four bytes. When attempt is 0, the result
     * is empty and only the line feed is skipped.
     */
    public static final String readLine(Buffer2 buffer, long attempt) {
        String readString;
        if (attempt > 0) {
            long offset = attempt - 1;
            if (buffer.getByte(offset) == 13) {
                Charset charset = Charsets.UTF_8;
                readString = buffer.readString(offset, charset);
                buffer.skip(2L);
                return readString;
            }

            Charset charset2 = Charsets.UTF_8;
            readString = buffer.readString(attempt, charset2);
            buffer.skip(1L);
            return readString;
        }

        Charset charset3 = Charsets.UTF_8;
        readString = buffer.readString(attempt, charset3);
        buffer.skip(1L);
        return readString;
    }

    /**
     * Entry i is the largest value with i decimal digits, so a non-negative v has the smallest i
     * where v <= DECIMAL_LIMITS[i]. Entry 0 is -1, so nothing has zero digits.
     */
    public static final long[] DECIMAL_LIMITS = new long[]{
            -1,                   // 0 digits
            +9,                   // 1 digit
            +99,                  // 2 digits
            +999,                 // 3 digits
            +9999,                // 4 digits
            +99999,               // 5 digits
            +999999,              // 6 digits
            +9999999,             // 7 digits
            +99999999,            // 8 digits
            +999999999,           // 9 digits
            +9999999999L,         // 10 digits
            +99999999999L,        // 11 digits
            +999999999999L,       // 12 digits
            +9999999999999L,      // 13 digits
            +99999999999999L,     // 14 digits
            +999999999999999L,    // 15 digits
            +9999999999999999L,   // 16 digits
            +99999999999999999L,  // 17 digits
            +999999999999999999L, // 18 digits
            Long.MAX_VALUE        // 19 digits
    };

    /**
     * Each trie node starts with a count and a prefix index, which is -1 when there is none. A
     * negative count -n means the next n bytes must match in order. A count n >= 0 lists n
     * candidate bytes followed by n next steps. A next step >= 0 is the result, and a negative one
     * jumps to trie position -step. A mismatch returns the last prefix index seen. An empty buffer
     * gives -2 with selectAll and -1 without.
     */
    public static final int select(Buffer2 buffer, Options options, boolean selectAll) {
        Segment head = buffer.head;
        if (head == null) {
            return selectAll ? -2 : -1;
        }

        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.trie;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
                break;
            }
            int nextPos;
            int nextStep;
            if (scanOrSelect < 0) {
                // Scan: each following byte must match the trie in turn.
                int trieLimit = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int value = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (value != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    if (nextPos == limit) {
                        segment.getClass();
                        segment = segment.next;
                        segment.getClass();
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping to head means the data ran out. Mid-scan that leaves the match
                        // undecided. A finished scan nulls segment so that the next node's prefix
                        // index is still read before exiting.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select: one byte picks one of several branches.
                nextPos = pos + 1;
                int value = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (value == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            segment.getClass();
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // When data ends before a decision, selectAll callers get -2 and others get the best
        // prefix found.
        if (selectAll) {
            return -2;
        }
        return prefixIndex;
    }
}
