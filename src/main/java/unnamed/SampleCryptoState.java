/*
 * Mutable holder of one sample's buffer index, flags, microsecond timestamp and size, with a
 * CryptoInfo created once per holder.
 */
package unnamed;

import android.media.MediaCodec;

public final class SampleCryptoState {
    public int bufferIndex;
    public int flags;
    public long presentationTimeUs;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo;

    public SampleCryptoState() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
