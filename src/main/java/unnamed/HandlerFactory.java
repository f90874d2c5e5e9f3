package unnamed;

/** The media helper whose tag an AudioDeviceListener reads first. */
public class HandlerFactory {
    public static String TAG;
}
