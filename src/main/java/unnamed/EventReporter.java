package unnamed;

/** The analytics event reporter singleton (the events go to Umeng's MobclickAgent). */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();
}
