package unnamed;

/**
 * Told the index a HorizontalRulerView2 settles on.
 */
public interface OnSelectedItemChangeListener {
    void onPageSelected(int index);

    /** The same notification under the name the ruler uses. */
    default void onSelectedItemChanged(int index) {
        onPageSelected(index);
    }
}
