package unnamed;

/**
 * Told the index a VerticalRulerView2 settles on; the same notification as the horizontal
 * ruler's.
 */
public interface OnSelectedItemChangeListener2 extends OnSelectedItemChangeListener {
}
