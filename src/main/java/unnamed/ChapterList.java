/*
 * Immutable pair of item lists, with a lookup that narrows the visible items to one part index.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final public class ChapterList implements Serializable {

  public final List allItems;
  public final List visibleItems;

  /**
   * Both lists are copied, so later changes by the caller do not show through; a null list throws
   * NullPointerException.
   */
  public ChapterList(List allItems, List visibleItems) {
    this.allItems = Collections.unmodifiableList(new ArrayList<>(allItems));
    this.visibleItems = Collections.unmodifiableList(new ArrayList<>(visibleItems));
  }

  /**
   * With one or no entries in allItems, the visible items are returned unfiltered. Otherwise an
   * out-of-range index falls back to part 0: index 5 with 3 entries returns the items whose
   * partIndex is 0.
   */
  public final List itemsForIndex(int panelIndex) {
    if (this.allItems.size() <= 1) {
      return this.visibleItems;
    }
    int safeIndex = panelIndex;
    if (panelIndex < 0 || panelIndex >= this.allItems.size()) {
      safeIndex = 0;
    }
    ArrayList perPanel = new ArrayList();
    // Every visible item must be a Choice, or the loop throws ClassCastException.
    for (Choice choice : (List<Choice>) this.visibleItems) {
      if (choice.partIndex == safeIndex) {
        perPanel.add(choice);
      }
    }
    return Collections.unmodifiableList(perPanel);
  }

}
