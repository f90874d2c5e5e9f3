package unnamed;

/**
 * Told the value a RulerView shows after a change.
 */
public interface OnValueChangeListener {
    void onValueChange(float value);
}
