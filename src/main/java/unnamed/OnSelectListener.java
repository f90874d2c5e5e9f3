package unnamed;

/**
 * Told the item an AgePickerView settles on.
 */
public interface OnSelectListener {
    void onSelect(String item);

    /** The same notification under the name the picker's settle step uses. */
    default void onSelected(String item) {
        onSelect(item);
    }
}
