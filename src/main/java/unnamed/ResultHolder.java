package unnamed;

/**
 * Holds one callback, fixed when the holder is created.
 */
public final class ResultHolder {
    public final Callback2 result;

    public ResultHolder(Callback2 callback2) {
        this.result = callback2;
    }
}
