/*
 * Keeps an AudioSinkHandler in step with audio device changes. An addition only triggers its
 * refresh. A removal first clears the handler's selected device if that device is among the
 * removed ones, then refreshes.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceListener extends AudioDeviceCallback {
   public final AudioSinkHandler owner;

   public AudioDeviceListener(AudioSinkHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
      this.owner.refresh();
   }

   @Override
   public final void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
      AudioSinkHandler handler = this.owner;
      AudioDeviceInfo selected = handler.selectedDevice;
      String tag = HandlerFactory.TAG;

      // The selection is cleared before refresh runs, and the loop stops at the first match; with
      // no selection, Objects.equals never matches.
      for (AudioDeviceInfo device : devices) {
         if (Objects.equals(device, selected)) {
            handler.selectedDevice = null;
            break;
         }
      }

      handler.refresh();
   }
}
