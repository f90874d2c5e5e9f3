package unnamed;

/** The analytics event reporter singleton (events go to the Umeng stand-in). */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();
}
