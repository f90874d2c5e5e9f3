/*
 * Starts a StringBuilder with first then second, open for more appends.
 */
package unnamed;

/** String building statics. */
public final class StringHelper {
    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
