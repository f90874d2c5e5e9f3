package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenlano.kegel.R;

/**
 * The same two flags gate both the device id binding and sound playback. After release, every
 * playback call is a no-op.
 */
public final class CueSoundPlayer implements DeviceIdProvider {

    public static final int[] SOUND_RES_IDS = {
            R.raw.one,
            R.raw.two, R.raw.three, R.raw.tighten, R.raw.relax, R.raw.have_reset,
    };

    public Object connection;
    public boolean bindAttempted;
    public boolean bound;

    public CueSoundPlayer(Context context) {
        this.connection = new SoundPlayer(
                context.getApplicationContext());
    }

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        // The bind is tried only once. bindAttempted is set even on failure, so a failed bind
        // keeps returning null.
        if (!this.bindAttempted) {
            DataSourceConfig config = new DataSourceConfig(
                    23, false);
            this.connection = config;
            config.context = context;
            config.connection =
                    new DeviceIdServiceConnection(config);
            Intent intent = new Intent();
            intent.setClassName(
                    "com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            this.bound =
                    ((Context) config.context).bindService(intent, (DeviceIdServiceConnection) config.connection, Context.BIND_AUTO_CREATE);
            this.bindAttempted = true;
        }
        if (!this.bound) {
            return null;
        }
        // Transaction 3 asks the service whether device ids are supported.
        DataSourceConfig config = (DataSourceConfig) this.connection;
        boolean supported;
        try {
            DeviceIdInterface service = (DeviceIdInterface) config.service;
            if (service != null) {
                DeviceIdInterfaceProxy proxy = (DeviceIdInterfaceProxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must match the remote descriptor, or the call is
                    // rejected.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    proxy.remote.transact(3, data, reply, 0);
                    reply.readException();
                    supported = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } else {
                supported = false;
            }
        } catch (RemoteException e) {
            supported = false;
        }
        if (!supported) {
            return null;
        }
        DataSourceConfig currentConfig = (DataSourceConfig) this.connection;
        if (currentConfig.context == null) {
            Logger2.error("Context is null, must be new OpenDeviceId first");
            return null;
        }
        // Transaction 1 reads the device id string.
        String deviceId = null;
        try {
            DeviceIdInterface service = (DeviceIdInterface) currentConfig.service;
            if (service != null) {
                DeviceIdInterfaceProxy proxy = (DeviceIdInterfaceProxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    proxy.remote.transact(1, data, reply, 0);
                    reply.readException();
                    deviceId = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public synchronized void playSoundEffect(int effect) {
        // Indices outside 0..5 are ignored silently.
        if (!this.bound && !this.bindAttempted
                && effect >= 0 && effect < SOUND_RES_IDS.length) {
            ((SoundPlayer) this.connection).play(effect);
        }
    }

    public synchronized void release() {
        if (this.bound) {
            return;
        }
        ((SoundPlayer) connection).stop();
        SoundPlayer player = (SoundPlayer) connection;
        synchronized (player) {
            // The released flag ensures each player is released only once, even if several callers
            // get here.
            if (!player.released) {
                player.released = true;
                player.prepareRelease();
                for (int i = 0; i < player.players.length; i++) {
                    player.releasePlayer(player.players[i], i);
                }
            }
        }
        // Marks the player as released so later playback calls return early.
        this.bound = true;
    }

    public synchronized void setMuted(boolean muted) {
        // Does nothing once released or when the mute state is unchanged. Muting also stops
        // current playback.
        if (this.bound || this.bindAttempted == muted) {
            return;
        }
        this.bindAttempted = muted;
        if (muted) {
            ((SoundPlayer) connection).stop();
        }
    }

    public synchronized void stop() {
        if (this.bound) {
            return;
        }
        ((SoundPlayer) connection).stop();
    }

    public CueSoundPlayer() {
    }
}
