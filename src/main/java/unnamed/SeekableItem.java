/*
 * Indexed set of titled items, with one current index that callers read and move.
 */
package unnamed;

public interface SeekableItem {

  public abstract int getCount();

  public abstract void setCurrent(int index);

  public abstract int getCurrent();

    String getTitleAt(int index);
}
