/*
 * Tokenizer over a byte cursor that reads one token at a time. skipWhitespace moves past blanks
 * and block comments, and readToken collects a run of letters, digits, #, -, . and _. nextToken
 * combines the two and falls back to a single character when no run is found. The shared buffer is
 * cleared on each read, so a returned token is a new String while the buffer is reused.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RichTextParser {
    /**
     * Captures the text between the quotes of a [voice="..."] tag, possibly empty.
     */
    public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches a number followed by px, em or %; for example "1.5em" gives groups "1.5" and "em".
     */
    public static final Pattern UNIT_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteCursor reader = new ByteCursor();
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Each byte is read as a char, and the cursor moves by the number of bytes consumed. Example:
     * for "abc-1 {" the token is "abc-1" and the cursor moves 5.
     */
    public static String readToken(ByteCursor reader, StringBuilder buffer) {
        buffer.setLength(0);

        int start = reader.position;
        int limit = reader.limit;

        int i = start;
        boolean done = false;

        while (i < limit && !done) {
            char ch = (char) reader.data[i];
            if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') &&
                ch != '#' && ch != '-' && ch != '.' && ch != '_') {
                done = true;
            } else {
                i++;
                buffer.append(ch);
            }
        }

        reader.skip(i - start);
        return buffer.toString();
    }

    public static String nextToken(ByteCursor reader, StringBuilder buffer) {
        skipWhitespace(reader);

        // null means the input is used up after skipping blanks and comments.
        if (reader.remaining() == 0) {
            return null;
        }

        String token = readToken(reader, buffer);
        // A run of zero length means the next byte is punctuation such as '{', which is returned
        // as a one-character token and consumed.
        return !token.isEmpty() ? token : String.valueOf((char) reader.readByte());
    }

    // Skips whitespace and /* ... */ comments; an unterminated comment skips to the limit.
    public static void skipWhitespace(ByteCursor reader) {
        boolean looped = true;

        while (reader.remaining() > 0 && looped) {
            int position = reader.position;
            byte[] data = reader.data;
            byte b = data[position];
            char c = (char) b;

            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                reader.skip(1);
                continue;
            }
            looped = false;
            int limit = reader.limit;
            int end = position + 2;
            if (end <= limit && b == 47 && data[position + 1] == 42) {
                while (end + 1 < limit) {
                    if ((char) data[end] == '*' && (char) data[end + 1] == '/') {
                        limit = end + 2;
                        break;
                    }
                    end++;
                }
                reader.skip(limit - reader.position);
                looped = true;
            }
        }
    }
}
