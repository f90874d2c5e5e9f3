/*
 * Immutable pair of an int index and a text string.
 */
package unnamed;

public final class IndexedText {
   public final int index;
   public final String text;


    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
