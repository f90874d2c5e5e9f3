/*
 * Turns a list of KEY=value Vorbis comment strings into a ly0 of entries. METADATA_BLOCK_PICTURE
 * values are decoded from Base64 into picture entries, and every other pair becomes an e62 text
 * entry. Malformed items are logged and skipped.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/** A decoder for Vorbis Comments. */
public abstract class VorbisCommentParser {
  public static final sj0 orderMap3 = new sj0(new int[] {0, 2, 1}, 3);
  public static final sj0 orderMap5 = new sj0(new int[] {0, 2, 1, 3, 4}, 5);
  public static final sj0 orderMap6 = new sj0(new int[] {0, 2, 1, 5, 3, 4}, 6);
  public static final sj0 orderMap6Alt = sj0.b(2, 1, 6, 5, 3, 4);
  public static final sj0 orderMap7 = sj0.b(2, 1, 7, 5, 6, 3, 4);

  public static ly0 parseComments(List vorbisComments) {
    ArrayList comments = new ArrayList<>();
    for (int i = 0; i < vorbisComments.size(); i++) {
      String vorbisComment = (String) vorbisComments.get(i);
      // Splits on the first '=' only, so a value may itself contain '='; "A=b=c" gives key A and
      // value b=c.
      String[] keyAndValue = vorbisComment.split("=", 2);
      // An item without '=' yields one part and is logged and skipped.
      if (keyAndValue.length != 2) {
        ErrorLogger.logWarning("Failed to parse Vorbis comment: " + vorbisComment);
      } else {
        if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
          try {
            byte[] pictureData = Base64.decode(keyAndValue[1], Base64.DEFAULT);
            comments.add(s51.d(new ByteCursor(pictureData)));
          } catch (RuntimeException e) {
            ErrorLogger.logException("Failed to parse vorbis picture", e);
          }
        } else {
          e62 textFrame = new e62(keyAndValue[0], keyAndValue[1]);
          comments.add(textFrame);
        }
      }
    }
    // Returns null rather than an empty ly0 when no entry survives, including for an empty input
    // list.
    return comments.isEmpty() ? null : new ly0(comments);
  }
}
