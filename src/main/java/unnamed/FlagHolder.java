package unnamed;

/** Wraps a boolean flag. */
public final class FlagHolder {
    /**
     * Fixed at construction; there are no setters.
     */
    public final boolean value;

    public FlagHolder(boolean value) {
        this.value = value;
    }
}
