package unnamed;

/** A tap on a row of a level or practice list: its adapter position and its item. */
public interface SelectionListener {
    void onSelectionChanged(int position, Object data);
}
