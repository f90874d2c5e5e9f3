package unnamed;

import android.media.AudioDeviceInfo;

/** The audio output owner that a SettingsObserver and an AudioDeviceListener report changes to. */
public abstract class AudioSinkHandler {
    public AudioDeviceInfo selectedDevice;

    public abstract void onSettingsChanged();

    public abstract void refresh();
}
