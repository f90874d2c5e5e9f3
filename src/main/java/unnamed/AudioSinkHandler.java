package unnamed;

/** The audio output owner that a SettingsObserver reports a settings change to. */
public interface AudioSinkHandler {
    void onSettingsChanged();
}
