package unnamed;

/**
 * Mutable long box. MainActivity keeps the elapsed-realtime of the first back press in value;
 * -1 means no first press is pending (RunnableTask case 22).
 */
public final class PositionHolder {
    public long value;

    public PositionHolder(int kind) {
    }
}
