/*
 * Queues MediaCodec input work from the caller's thread onto a dedicated HandlerThread. Each queue
 * call fills a pooled SampleCryptoState and posts it to the handler with message code 1 (plain), 2
 * (secure) or 4 (parameters). An error stored in pendingError is rethrown by the next call. start
 * must run before any queue call, because the handler is null until then. flush blocks the caller
 * until the handler thread reopens the condition.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecInputQueue implements Controller {
    /**
     * Shared by every instance. obtainBuffer takes from the front of the pool under its monitor,
     * or allocates a new object when the pool is empty.
     */
    public static final ArrayDeque<SampleCryptoState> POOL = new ArrayDeque<>();
    public static final Object POOL_LOCK = new Object();

    public MultiModeHandler handler;
    public boolean started;
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final OpeningCondition openingCondition;
    /**
     * getAndSet(null) hands each stored error to exactly one caller and clears it in the same
     * atomic step.
     */
    public final AtomicReference<RuntimeException> pendingError;

    public MediaCodecInputQueue(MediaCodec mediaCodec, HandlerThread handlerThread) {
        OpeningCondition condition = new OpeningCondition(0);
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.openingCondition = condition;
        this.pendingError = new AtomicReference<>();
    }

    public static SampleCryptoState obtainBuffer() {
        synchronized (POOL) {
            if (!POOL.isEmpty()) {
                return POOL.removeFirst();
            }
            return new SampleCryptoState();
        }
    }

    @Override
    public final void throwPendingError() {
        RuntimeException runtimeException = this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public final void setParameters(Bundle bundle) {
        throwPendingError();
        Handler handler = this.handler;
        String deviceInfo = Util.DEVICE_INFO;
        handler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoBuffer cryptoBuffer, long presentationTimeUs, int size) {
        throwPendingError();
        SampleCryptoState messageParams = obtainBuffer();
        messageParams.bufferIndex = index;
        messageParams.offset = 0;
        messageParams.presentationTimeUs = presentationTimeUs;
        messageParams.size = size;
        MediaCodec.CryptoInfo cryptoInfo = messageParams.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoBuffer.numSubSamples;
        int[] sourceClearData = cryptoBuffer.numBytesOfClearData;
        int[] clearData = cryptoInfo.numBytesOfClearData;
        if (sourceClearData != null) {
            if (clearData == null || clearData.length < sourceClearData.length) {
                clearData = Arrays.copyOf(sourceClearData, sourceClearData.length);
            } else {
                System.arraycopy(sourceClearData, 0, clearData, 0, sourceClearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = clearData;
        int[] sourceEncryptedData = cryptoBuffer.numBytesOfEncryptedData;
        int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (sourceEncryptedData != null) {
            if (encryptedData == null || encryptedData.length < sourceEncryptedData.length) {
                encryptedData = Arrays.copyOf(sourceEncryptedData, sourceEncryptedData.length);
            } else {
                System.arraycopy(sourceEncryptedData, 0, encryptedData, 0, sourceEncryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = encryptedData;
        byte[] sourceKey = cryptoBuffer.key;
        byte[] key = cryptoInfo.key;
        if (sourceKey != null) {
            if (key == null || key.length < sourceKey.length) {
                key = Arrays.copyOf(sourceKey, sourceKey.length);
            } else {
                System.arraycopy(sourceKey, 0, key, 0, sourceKey.length);
            }
        }
        // Throws NullPointerException when both the source key and the pooled key are null; the IV
        // gets the same check below.
        key.getClass();
        cryptoInfo.key = key;
        byte[] sourceIv = cryptoBuffer.iv;
        byte[] iv = cryptoInfo.iv;
        if (sourceIv != null) {
            if (iv == null || iv.length < sourceIv.length) {
                iv = Arrays.copyOf(sourceIv, sourceIv.length);
            } else {
                System.arraycopy(sourceIv, 0, iv, 0, sourceIv.length);
            }
        }
        iv.getClass();
        cryptoInfo.iv = iv;
        cryptoInfo.mode = cryptoBuffer.mode;
        // The encryption pattern is rebuilt on every call from the block counts in cryptoBuffer.
        cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoBuffer.encryptedBlocks, cryptoBuffer.skippedBlocks));
        Handler handler = this.handler;
        String deviceInfo = Util.DEVICE_INFO;
        handler.obtainMessage(2, messageParams).sendToTarget();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs) {
        throwPendingError();
        SampleCryptoState messageParams = obtainBuffer();
        messageParams.bufferIndex = index;
        messageParams.offset = offset;
        messageParams.presentationTimeUs = presentationTimeUs;
        messageParams.size = size;
        Handler handler = this.handler;
        String deviceInfo = Util.DEVICE_INFO;
        handler.obtainMessage(1, messageParams).sendToTarget();
    }

    @Override
    public final void flush() {
        // Does nothing before start. Once started, it drops every message not yet handled, closes
        // the condition, posts message 3 and waits.
        if (this.started) {
            try {
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacksAndMessages(null);
                OpeningCondition condition = this.openingCondition;
                synchronized (condition) {
                    // Closing before posting means the wait below cannot pass on an open state
                    // left from an earlier round.
                    condition.isOpen = false;
                }
                Handler flushHandler = this.handler;
                flushHandler.getClass();
                flushHandler.obtainMessage(3).sendToTarget();
                // Block until the handler thread reopens the condition.
                synchronized (condition) {
                    // The loop rechecks the flag after each wake-up, because wait can return
                    // without the condition having been reopened.
                    while (!condition.isOpen) {
                        condition.clock.getClass();
                        condition.wait();
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into an unchecked
                // exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void shutdown() {
        // Flushes before quitting so that no queued message is still pending when the looper
        // stops; started ends false either way.
        if (this.started) {
            flush();
            this.thread.quit();
        }
        this.started = false;
    }

    @Override
    public final void start() {
        // Calling start again does nothing. getLooper on a started HandlerThread waits until its
        // looper exists, so the handler is bound to the worker thread.
        if (!this.started) {
            this.thread.start();
            this.handler = new MultiModeHandler(this, this.thread.getLooper(), 1);
            this.started = true;
        }
    }
}
