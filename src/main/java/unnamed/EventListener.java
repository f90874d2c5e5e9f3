package unnamed;

/**
 * Single callback taking an event time object and its flags.
 */
public interface EventListener {
    void onEvent(Object eventTime, EventFlags eventParameters);
}
