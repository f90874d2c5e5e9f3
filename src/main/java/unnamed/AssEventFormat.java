/*
 * Records which comma-separated column of a subtitle event line holds layer, start, end, style and
 * text, plus the total column count, so event lines can be split and read by position. parse
 * builds it from the "Format:" header line.
 */
package unnamed;

import android.text.TextUtils;
import androidx.media3.common.util.Assertions;
import com.google.common.base.Ascii;

public final class AssEventFormat {
    public final int layer;
    public final int start;
    public final int end;
    public final int style;
    public final int text;
    public final int fieldCount;

    public AssEventFormat(int layer, int start, int end, int style, int text, int fieldCount) {
        this.layer = layer;
        this.start = start;
        this.end = end;
        this.style = style;
        this.text = text;
        this.fieldCount = fieldCount;
    }

    // Reads the column positions from a "Format:" line; null if start, end or text is missing.
    public static AssEventFormat parse(String string) {
        // A line without the prefix makes checkArgument throw. substring(7) then strips exactly
        // the seven characters of "Format:".
        Assertions.checkArgument(string.startsWith("Format:"));
        String[] split = TextUtils.split(string.substring(7), ",");
        int layer = -1;
        int style = -1;
        int start = -1;
        int end = -1;
        int text = -1;
        for (int i = 0; i < split.length; i++) {
            // Names are trimmed and lowercased, so " Start" counts as start. Unrecognised names
            // are skipped but still counted in fieldCount, and if a name repeats, its last
            // position wins. For example, "Format: Layer, Start, End, Style, Text" gives layer 0,
            // start 1, end 2, style 3, text 4 and fieldCount 5.
            switch (Ascii.toLowerCase(split[i].trim())) {
                case "text":
                    text = i;
                    break;
                case "end":
                    end = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
                    break;
                case "layer":
                    layer = i;
                    break;
                default:
                    break;
            }
        }
        // Layer and style are optional and stay -1 when absent.
        if (start == -1 || end == -1 || text == -1) {
            return null;
        }
        return new AssEventFormat(layer, start, end, style, text, split.length);
    }
}
