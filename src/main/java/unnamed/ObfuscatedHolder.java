package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.zenlano.kegel.bean.BaseResponseBean;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Each instance serves one role chosen by kind. Every method casts delegate to the type of its
 * role, so a mismatched delegate throws ClassCastException.
 */
public final class ObfuscatedHolder implements ResponseListener, LoaderFactory, FetcherFactory, ThumbnailSource,
        HoverListener, ApiCallback, CallAdapter, ContentInfoBuilder, CodecController, DiagnosticsListener,
        ResultFactory, ValueCallback, ResultCallback {

    public static final String[] PROJECTION_DATA;

    public final int kind;

    public Object delegate;

    /**
     * Kinds 16 and 21 and every other unlisted kind get a fresh helper. Kind 27 leaves delegate
     * null.
     */
    public ObfuscatedHolder(int k) {
        switch (this.kind = k) {
            case 16:
                delegate = new ArrayDeque<>();
                break;
            case 21:
                delegate = new MediaQueryHelper(23);
                break;
            case 27:
                break;
            default:
                delegate = new Base64Factory(15);
                break;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Kinds 12 and 13 report to their own dispatchers. Every other kind expects a
        // CallbackDispatcher.
        switch (this.kind) {
            case 12:
                ((ResultDispatcher) this.delegate).onResult(Result.fromThrowable(1, th));
                return;
            case 13:
                ((ListResultDispatcher) this.delegate).onResult(Result.fromThrowable(1, th));
                return;
            default:
                ((CallbackDispatcher) this.delegate).onOutcome(Result.fromThrowable(1, th));
                return;
        }
    }

    @Override
    public Operation apply() {
        return (Operation) delegate;
    }

    @Override
    public void cancelPending(MenuGroup m, MenuItem mi) {
        ((CascadingPopup) delegate).hoverHandler.removeCallbacksAndMessages(m);
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new ContentInfoImpl(((ContentInfo.Builder) delegate).build()));
    }

    @Override
    public void deliver(int resultCode, Object obj) {
        // For codes 6 to 8, obj must be a Throwable or the cast throws. The result code is
        // forwarded in every case.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) obj;
        }
        ((ProfileInstallReceiver) delegate).setResultCode(resultCode);
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public void deliverResult(Object obj) {
        ParcelHolder result = (ParcelHolder) obj;
        FragmentManager2 fragmentManager = (FragmentManager2) this.delegate;
        // Results are matched to launches first in, first out. If no launch is pending or its
        // fragment cannot be found, the result is dropped.
        LaunchedFragment pendingResult = (LaunchedFragment) fragmentManager.launchedFragments.pollFirst();
        if (pendingResult != null) {
            String who = pendingResult.who;
            int requestCode = pendingResult.requestCode;
            BaseFragment f = fragmentManager.fragmentStore.findByWho(who);
            if (f != null) {
                f.onActivityResult(requestCode, result.resultCode, result.data);
                return;
            }
        }
    }

    public void parseBlock(int id, int contentSize, DataReader input) throws ParserException {
        MatroskaParser state = (MatroskaParser) this.delegate;
        VarintReader reader = state.varintReader;
        SparseArray tracks = state.tracks;
        ParsableBytes temporaryValue = state.seekEntryIdBytes;
        ParsableBytes scratch = state.scratch;
        // Ids 161 and 163 both carry a block. blockState is kept in the parser so the stages run
        // in order: 0 means the track number is still to be read, 1 means the header and lace
        // sizes are still to be read, and 2 means sample data is being written.
        if (id == 161 || id == 163) {
            if (state.blockState == 0) {
                // The track number is a variable-length integer of at most 8 bytes. Its byte count
                // is kept because every later size is contentSize minus those bytes.
                long varintLong = reader.readVarint(input, false, true, 8);
                state.blockTrackNumber = (int) varintLong;
                state.blockTrackNumberLength = reader.lastLength;
                // Long.MIN_VALUE + 1 clears any duration left over from an earlier block. Element
                // 155 in parseIntElement sets a new one.
                state.blockDurationUs = -9223372036854775807L;
                state.blockState = 1;
                // Empties scratch so the header reads below start at position 0.
                scratch.reset(0);
            }
            MatroskaTrack track = (MatroskaTrack) tracks.get(state.blockTrackNumber);
            if (track == null) {
                // A block for a track number not set up in tracks is skipped whole. The
                // track-number bytes were already consumed, so only the rest is skipped, and the
                // state returns to 0 for the next block.
                input.skipFully(contentSize - state.blockTrackNumberLength);
                state.blockState = 0;
                return;
            }
            // getClass() throws NullPointerException when the track has no output, so it works as
            // a non-null check.
            track.output.getClass();
            if (state.blockState == 1) {
                // Scratch bytes 0 and 1 hold the relative timecode, and byte 2 holds the flags.
                state.readScratch(input, 3);
                int byte2 = scratch.data[2];
                // Bits 1 and 2 of the flags give the lacing: 0 none, 1 runs of size bytes, 2 equal
                // sizes, 3 variable-length differences. Example: flags 0x86 give (0x86 & 0x6) >> 1
                // = 3.
                int lacing = (byte2 & 0x6) >> 1;
                if (lacing == 0) {
                    state.blockSampleCount = 1;
                    int[] iArr = state.blockSampleSizes;
                    if (iArr == null) {
                        iArr = new int[1];
                    } else if (iArr.length < 1) {
                        iArr = new int[Math.max(iArr.length * 2, 1)];
                    }
                    state.blockSampleSizes = iArr;
                    // A single sample fills the block after the track number and the 3 header
                    // bytes. Example: contentSize 500 with a 1-byte track number gives 496.
                    iArr[0] = (contentSize - state.blockTrackNumberLength) - 3;
                } else {
                    state.readScratch(input, 4);
                    int byte3 = scratch.data[3] & 255;
                    // Byte 3 holds the lace count minus one, so 0 to 255 means 1 to 256 samples.
                    state.blockSampleCount = byte3 + 1;
                    // The sizes array is reused across blocks and grows to the larger of double
                    // its length and the needed count. It can be longer than blockSampleCount, and
                    // only the first blockSampleCount slots are meaningful.
                    int[] iArr2 = state.blockSampleSizes;
                    if (iArr2 == null) {
                        iArr2 = new int[state.blockSampleCount];
                    } else if (iArr2.length < state.blockSampleCount) {
                        iArr2 = new int[Math.max(iArr2.length * 2, state.blockSampleCount)];
                    }
                    state.blockSampleSizes = iArr2;
                    if (lacing == 2) {
                        // Integer division drops any remainder. Example: contentSize 1000, a
                        // 1-byte track number, 4 header bytes and 3 samples give 995 / 3 = 331
                        // each, and the 2 leftover bytes are never assigned.
                        int unlacedSize = ((contentSize - state.blockTrackNumberLength) - 4) / state.blockSampleCount;
                        Arrays.fill(iArr2, 0, state.blockSampleCount, unlacedSize);
                    } else if (lacing == 1) {
                        int previousSize = 0;
                        int scratchPosition = 4;
                        int i = 0;
                        while (i < state.blockSampleCount - 1) {
                            // Each size is a run of bytes summed until one is below 255. Example:
                            // 255, 255, 10 gives 520. Scratch is extended one byte per read, so
                            // scratchPosition ends just past the last size byte.
                            state.blockSampleSizes[i] = 0;
                            while (true) {
                                int scratchPosition2 = scratchPosition + 1;
                                state.readScratch(input, scratchPosition2);
                                int sizeByte = scratch.data[scratchPosition] & 255;
                                int[] iArr3 = state.blockSampleSizes;
                                iArr3[i] = iArr3[i] + sizeByte;
                                previousSize += sizeByte;
                                scratchPosition = scratchPosition2;
                                if (sizeByte != 255) {
                                    break;
                                }
                            }
                            i++;
                        }
                        // The last sample has no stored size. It takes whatever the block holds
                        // after the lace header and the other samples.
                        state.blockSampleSizes[state.blockSampleCount - 1] =
                                ((contentSize - state.blockTrackNumberLength) - scratchPosition) - previousSize;
                    } else if (lacing == 3) {
                        int previousSize2 = 0;
                        int scratchPosition3 = 4;
                        int i2 = 0;
                        while (i2 < state.blockSampleCount - 1) {
                            state.blockSampleSizes[i2] = 0;
                            int scratchPosition4 = scratchPosition3 + 1;
                            state.readScratch(input, scratchPosition4);
                            // A zero first byte has no length-marker bit, so the varint length
                            // cannot be found.
                            if (scratch.data[scratchPosition3] == 0) {
                                throw ParserException.malformed(null, "No valid varint length mask found");
                            }
                            long readValue = 0L;
                            int nextPosition = scratchPosition4;
                            for (int j = 0; j < 8; j++) {
                                // The highest set bit of the first byte gives the length j + 1.
                                // That bit is masked off and the next j bytes are appended
                                // big-endian.
                                int lengthMask = 1 << (7 - j);
                                if ((scratch.data[scratchPosition3] & lengthMask) != 0) {
                                    nextPosition = scratchPosition4 + j;
                                    state.readScratch(input, nextPosition);
                                    readValue = ~lengthMask & (scratch.data[scratchPosition3] & 255);
                                    for (int k = scratchPosition4; k < nextPosition; k++) {
                                        readValue = (readValue << 8) | (scratch.data[k] & 255);
                                    }
                                    // Sizes after the first are signed differences to the previous one.
                                    if (i2 > 0) {
                                        // Example: the one-byte value 0x85 reads 5, and 5 minus 63
                                        // gives -58. A two-byte value subtracts 8191.
                                        readValue -= (1L << (j * 7 + 6)) - 1L;
                                    }
                                    break;
                                }
                            }
                            // The range is checked before narrowing to int, so an oversized value
                            // fails instead of wrapping.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw ParserException.malformed(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) readValue;
                            int[] iArr4 = state.blockSampleSizes;
                            if (i2 != 0) {
                                // Each size after the first is the previous size plus the decoded
                                // difference.
                                sampleSize += iArr4[i2 - 1];
                            }
                            iArr4[i2] = sampleSize;
                            previousSize2 += sampleSize;
                            i2++;
                            scratchPosition3 = nextPosition;
                        }
                        // As with the other lacings, the final size is the remainder of the block.
                        state.blockSampleSizes[state.blockSampleCount - 1] =
                                ((contentSize - state.blockTrackNumberLength) - scratchPosition3) - previousSize2;
                    } else {
                        throw ParserException.malformed(null, "Unexpected lacing value: " + lacing);
                    }
                }
                // data[0] is a signed byte, so shifting it keeps the sign and the timecode spans
                // -32768 to 32767. data[1] is masked to stay unsigned. Example: 0xFF, 0xFE gives
                // -2. The block time is the cluster time plus this value scaled to microseconds.
                int timecode = scratch.data[1] & 255 | (scratch.data[0] << 8);
                long j2 = state.clusterTimecodeUs;
                state.blockTimeUs = state.scaleTimecodeToUs(timecode) + j2;
                // Flag 1 is set for every block of a track whose type is 1. Other tracks get it
                // only for id 163 with bit 0x80 of the flags set; under id 161 they always get 0.
                state.blockFlags = track.type != 1 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                state.blockState = 2;
                state.blockSampleIndex = 0;
            }
            if (id == 163) {
                while (state.blockSampleIndex < state.blockSampleCount) {
                    // Each laced sample gets the block time plus its index times the track's
                    // default duration, converted from nanoseconds to microseconds. Example:
                    // 20,000,000 ns at index 2 adds 40,000 us.
                    int q = state.writeSampleData(input, track, state.blockSampleSizes[state.blockSampleIndex], false);
                    long j3 = state.blockTimeUs;
                    state.commitSample(track, state.blockSampleIndex * track.defaultSampleDurationNs / 1000 + j3,
                            state.blockFlags, q, 0);
                    state.blockSampleIndex++;
                }
                // Resets so the next block starts by reading a track number.
                state.blockState = 0;
                return;
            }
            // For id 161 the samples are only written here, not committed. Each size slot is
            // overwritten with what writeSampleData returns, and blockState stays 2.
            while (state.blockSampleIndex < state.blockSampleCount) {
                int[] iArr7 = state.blockSampleSizes;
                iArr7[state.blockSampleIndex] = state.writeSampleData(input, track, iArr7[state.blockSampleIndex], true);
                state.blockSampleIndex++;
            }
        } else if (id != 165) {
            if (id == 16877) {
                state.assertInTrackEntry(id);
                MatroskaTrack track2 = state.currentTrack;
                int codecId = track2.blockAddIdType;
                // Only these two block-add-id types keep their payload as configuration bytes. Any
                // other type is skipped.
                if (codecId == 1685485123 || codecId == 1685480259) {
                    track2.dolbyVisionConfigBytes = new byte[contentSize];
                    input.readFully(track2.dolbyVisionConfigBytes, 0, contentSize);
                    return;
                }
                input.skipFully(contentSize);
            } else if (id == 16981) {
                state.assertInTrackEntry(id);
                state.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(state.currentTrack.sampleStrippedBytes, 0, contentSize);
            } else if (id == 18402) {
                // The key is read before the track-entry check, so the input has already advanced
                // if the check throws.
                byte[] encryptionKey = new byte[contentSize];
                input.readFully(encryptionKey, 0, contentSize);
                state.assertInTrackEntry(id);
                state.currentTrack.encryptionData = new EncryptionData(1, encryptionKey, 0, 0);
            } else if (id == 21419) {
                Arrays.fill(temporaryValue.data, (byte) 0);
                // The id is read right-aligned into a zeroed 4-byte buffer, so shorter ids get
                // leading zeros. Example: a 3-byte id fills bytes 1 to 3 and byte 0 stays 0.
                // contentSize must be at most 4.
                input.readFully(temporaryValue.data, 4 - contentSize, contentSize);
                temporaryValue.setPosition(0);
                state.seekEntryId = (int) temporaryValue.readUnsignedInt();
            } else if (id == 25506) {
                state.assertInTrackEntry(id);
                state.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(state.currentTrack.codecPrivate, 0, contentSize);
            } else if (id == 30322) {
                state.assertInTrackEntry(id);
                state.currentTrack.projectionData = new byte[contentSize];
                input.readFully(state.currentTrack.projectionData, 0, contentSize);
            } else {
                // Any binary element id not listed here is reported as malformed rather than
                // skipped.
                throw ParserException.malformed(null, "Unexpected id: " + id);
            }
        } else if (state.blockState == 2) {
            MatroskaTrack track3 = (MatroskaTrack) tracks.get(state.blockTrackNumber);
            // Additional data is kept only for additional id 4 on a track whose codec is "V_VP9".
            // Anything else is skipped.
            if (state.blockAdditionalId != 4 || !"V_VP9".equals(track3.codecId)) {
                input.skipFully(contentSize);
                return;
            }
            state.blockAdditionalData.reset(contentSize);
            input.readFully(state.blockAdditionalData.data, 0, contentSize);
            // Data starting with the known header is discarded.
            if (!state.additionalPrefixAllowed && contentSize >= ByteSignatures.BLOCK_ADDITIONAL_HEADER.length) {
                boolean matches = true;
                // Every header byte is compared without stopping early. A full match empties the
                // buffer.
                for (int j2 = 0; j2 < ByteSignatures.BLOCK_ADDITIONAL_HEADER.length; j2++) {
                    if (state.blockAdditionalData.data[j2] != ByteSignatures.BLOCK_ADDITIONAL_HEADER[j2]) {
                        matches = false;
                    }
                }
                if (matches) {
                    state.blockAdditionalData.reset(0);
                }
            }
        }
    }

    public InitData getDrmInitData() {
        SessionInfo sessionId = ((AccountSession) this.delegate).session.current;
        // Returns null when the current session is not active.
        if (sessionId.active) {
            return new InitData(sessionId.id, sessionId.token());
        }
        return null;
    }

    @Override
    public Object createArgs() {
        ObjectTuple ka = (ObjectTuple) this.delegate;
        return new EngineTask((TaskExecutor) ka.first, (TaskExecutor) ka.second, (TaskExecutor) ka.third,
                (TaskExecutor) ka.fourth, (JobListener) ka.fifth, (JobListener) ka.sixth, (ConvertConfig) ka.seventh);
    }

    @Override
    public Type getGenericType() {
        return (Type) delegate;
    }

    @Override
    public DrmProvider createLoader(DataSourceConfig dataSourceConfig) {
        // The loader type depends on kind. The default expects a MediaQueryHelper delegate, which
        // the int constructor creates for kind 21.
        switch (this.kind) {
            case 4:
                return new AssetLoader((AssetManager) delegate, this, 0);
            case 11:
                return new BytesLoader(1, (Base64Factory) delegate);
            default:
                return new GenericLoader((MediaQueryHelper) delegate);
        }
    }

    @Override
    public Object subscribe(PendingCall call) {
        // The future is returned at once and completed by the callback when the call finishes.
        CancellableFuture future = new CancellableFuture(call);
        call.enqueue(new MediaQueryHelper(9, future));
        return future;
    }

    @Override
    public void setFlags(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) delegate, i);
    }

    @Override
    public void scheduleTimeout(MenuGroup m, MenuEntry mn) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.hoverHandler;
        ShownMenuInfo next;
        // The null token clears every pending callback on the handler, not only those for m.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = -1;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (m == ((ShownMenuInfo) showingMenus.get(i)).menu) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            if (nextIndex < showingMenus.size()) {
                next = (ShownMenuInfo) showingMenus.get(nextIndex);
            } else {
                next = null;
            }
            // The action is posted with m as its token so cancelPending(m) can remove it, and it
            // runs 200 ms from now. next is the menu after m, or null when m is last. If m is not
            // shown, nothing is posted.
            handler.postAtTime(new DelayedSubmenuAction(this, next, mn, m), m, SystemClock.uptimeMillis() + 200L);
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        switch (this.kind) {
            case 8:
                // Kind 8 completes the future. An unsuccessful status completes it exceptionally
                // with HttpStatusException.
                CompletableFuture future = (CancellableFuture) this.delegate;
                if (response.raw.successful) {
                    future.complete(response.body);
                } else {
                    future.completeExceptionally(new HttpStatusException(response));
                }
                break;
            default:
                DataReceiver receiver = (DataReceiver) this.delegate;
                if (response.raw.successful) {
                    Object body = response.body;
                    // A successful response with a null body is reported as an error naming the
                    // invoked method. The request must carry an InvocationTag, which the
                    // getClass() calls enforce.
                    if (body == null) {
                        HttpRequest request = call.request();
                        request.getClass();
                        KotlinClassRef classRef = ClassRefs.of(InvocationTag.class);
                        Class type = classRef.javaClass();
                        type.getClass();
                        Object tag = type.cast(request.tags.lookup(classRef));
                        tag.getClass();
                        Method method = ((InvocationTag) tag).method;
                        NullBodyException exception = new NullBodyException("Response from " + PaymentApi.class.getName()
                                + "." + method.getName() + " was null but response body type was declared as non-null");
                        receiver.onData(new ErrorWrapper(exception));
                    } else {
                        receiver.onData(body);
                    }
                } else {
                    receiver.onData(new ErrorWrapper(new HttpStatusException(response)));
                }
                break;
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable th) {
        switch (this.kind) {
            case 8:
                ((CancellableFuture) this.delegate).completeExceptionally(th);
                return;
            default:
                ((DataReceiver) this.delegate).onData(new ErrorWrapper(th));
                return;
        }
    }

    @Override
    public StreamFetcher openFont(AssetManager mAssets, String mPath) {
        return new AssetStreamFetcher(mAssets, mPath, 1);
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // Kind 1 is MediaStore's mini thumbnail kind. The video id is taken from the URI's last
        // path segment.
        return ((ContentResolver) this.delegate).query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION_DATA,
                "kind = 1 AND video_id = ?",
                new String[]{uri.getLastPathSegment()},
                null
        );
    }

    /**
     * The version and algorithm ids throw on unsupported values and store nothing otherwise. For
     * an unmapped enumeration value, the track keeps its earlier value, which for a new track is
     * the default set in startElement.
     */
    public void parseIntElement(int id, long value) throws ParserException {
        MatroskaParser state = (MatroskaParser) this.delegate;
        if (id != 136) {
            if (id != 137) {
                if (id != 145) {
                    if (id != 146) {
                        if (id != 240) {
                            if (id != 241) {
                                if (id != 20529) {
                                    if (id != 20530) {
                                        if (id == 29636) {
                                            state.chapterFor(id).uid = value;
                                            return;
                                        }
                                        if (id == 29637) {
                                            state.assertInTrackEntry(id);
                                            state.currentTrack.uid = value;
                                            return;
                                        }
                                        switch (id) {
                                            case 131:
                                                state.assertInTrackEntry(id);
                                                // Maps the stored track type value to the internal
                                                // type code. Unknown values become -1.
                                                switch ((int) value) {
                                                    case 1:
                                                        state.currentTrack.type = 2;
                                                        return;
                                                    case 2:
                                                        state.currentTrack.type = 1;
                                                        return;
                                                    case 17:
                                                        state.currentTrack.type = 3;
                                                        return;
                                                    case 33:
                                                        state.currentTrack.type = 5;
                                                        return;
                                                    default:
                                                        state.currentTrack.type = -1;
                                                        return;
                                                }
                                            case 152:
                                                state.chapterFor(id).hidden = value == 1L;
                                                return;
                                            case 155:
                                                state.blockDurationUs = state.scaleTimecodeToUs(value);
                                                return;
                                            case 159:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.channelCount = (int) value;
                                                return;
                                            case 176:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.width = (int) value;
                                                return;
                                            case 179:
                                                // Cue values are ignored once the seek map has been
                                                // sent, so later cues cannot change it.
                                                if (!state.seekMapSent) {
                                                    state.assertInCues(id);
                                                    state.cueTimeUs = state.scaleTimecodeToUs(value);
                                                    return;
                                                }
                                                break;
                                            case 186:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.height = (int) value;
                                                return;
                                            case 215:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.number = (int) value;
                                                return;
                                            case 231:
                                                state.clusterTimecodeUs = state.scaleTimecodeToUs(value);
                                                return;
                                            case 238:
                                                state.blockAdditionalId = (int) value;
                                                return;
                                            case 247:
                                                if (!state.seekMapSent) {
                                                    state.assertInCues(id);
                                                    state.cueTrackNumber = (int) value;
                                                    return;
                                                }
                                                break;
                                            case 251:
                                                state.hasReferenceBlock = true;
                                                return;
                                            case 16871:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.blockAddIdType = (int) value;
                                                return;
                                            case 16980:
                                                if (value != 3L) {
                                                    throw ParserException.malformed(null, "ContentCompAlgo " + value + " not supported");
                                                }
                                                break;
                                            case 17029:
                                                if (value < 1L || value > 2L) {
                                                    throw ParserException.malformed(null, "DocTypeReadVersion " + value + " not supported");
                                                }
                                                break;
                                            case 17143:
                                                if (value != 1L) {
                                                    throw ParserException.malformed(null, "EBMLReadVersion " + value + " not supported");
                                                }
                                                break;
                                            case 18401:
                                                if (value != 5L) {
                                                    throw ParserException.malformed(null, "ContentEncAlgo " + value + " not supported");
                                                }
                                                break;
                                            case 18408:
                                                if (value != 1L) {
                                                    throw ParserException.malformed(null, "AESSettingsCipherMode " + value + " not supported");
                                                }
                                                break;
                                            case 21420:
                                                // Seek positions are relative to the segment
                                                // content, so the segment start is added.
                                                state.seekEntryPosition = value + state.segmentContentPosition;
                                                return;
                                            case 21432:
                                                state.assertInTrackEntry(id);
                                                switch ((int) value) {
                                                    case 0:
                                                        state.currentTrack.stereoMode = 0;
                                                        return;
                                                    case 1:
                                                        state.currentTrack.stereoMode = 2;
                                                        return;
                                                    case 3:
                                                        state.currentTrack.stereoMode = 1;
                                                        return;
                                                    case 15:
                                                        state.currentTrack.stereoMode = 3;
                                                        return;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 21680:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.displayWidth = (int) value;
                                                return;
                                            case 21682:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.displayUnit = (int) value;
                                                return;
                                            case 21690:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.displayHeight = (int) value;
                                                return;
                                            case 21930:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.flagForced = value == 1L;
                                                return;
                                            case 21938:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.bitsPerChannel = (int) value;
                                                return;
                                            case 21998:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.maxBlockAdditionId = (int) value;
                                                return;
                                            case 22186:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.codecDelayNs = value;
                                                return;
                                            case 22203:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.seekPreRollNs = value;
                                                return;
                                            case 25188:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.audioBitDepth = (int) value;
                                                return;
                                            case 30114:
                                                state.discardPadding = value;
                                                return;
                                            case 30321:
                                                state.assertInTrackEntry(id);
                                                switch ((int) value) {
                                                    case 0:
                                                        state.currentTrack.projectionType = 0;
                                                        return;
                                                    case 1:
                                                        state.currentTrack.projectionType = 1;
                                                        return;
                                                    case 2:
                                                        state.currentTrack.projectionType = 2;
                                                        return;
                                                    case 3:
                                                        state.currentTrack.projectionType = 3;
                                                        return;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 2352003:
                                                state.assertInTrackEntry(id);
                                                state.currentTrack.defaultSampleDurationNs = (int) value;
                                                return;
                                            case 2807729:
                                                // Timecodes scaled before this element arrives use
                                                // the previous scale.
                                                state.timecodeScale = value;
                                                return;
                                            default:
                                                switch (id) {
                                                    case 21945:
                                                        state.assertInTrackEntry(id);
                                                        switch ((int) value) {
                                                            case 1:
                                                                state.currentTrack.colorRange = 2;
                                                                return;
                                                            case 2:
                                                                state.currentTrack.colorRange = 1;
                                                                return;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 21946: {
                                                        state.assertInTrackEntry(id);
                                                        // A result of -1 means no mapping, and the track
                                                        // keeps its previous value.
                                                        int g = ColorMapping.toColorTransfer((int) value);
                                                        if (g != -1) {
                                                            state.currentTrack.colorTransfer = g;
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                    case 21947: {
                                                        state.assertInTrackEntry(id);
                                                        int f = ColorMapping.toColorSpace((int) value);
                                                        if (f != -1) {
                                                            state.currentTrack.colorSpace = f;
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                    case 21948:
                                                        state.assertInTrackEntry(id);
                                                        state.currentTrack.maxContentLuminance = (int) value;
                                                        return;
                                                    case 21949:
                                                        state.assertInTrackEntry(id);
                                                        state.currentTrack.maxFrameAverageLuminance = (int) value;
                                                        return;
                                                    default:
                                                        break;
                                                }
                                                break;
                                        }
                                    } else if (value != 1L) {
                                        throw ParserException.malformed(null, "ContentEncodingScope " + value + " not supported");
                                    }
                                } else if (value != 0L) {
                                    throw ParserException.malformed(null, "ContentEncodingOrder " + value + " not supported");
                                }
                            } else if (!state.seekMapSent) {
                                state.assertInCues(id);
                                if (state.cueClusterPosition == -1L) {
                                    state.cueClusterPosition = value;
                                    return;
                                }
                            }
                        } else if (!state.seekMapSent) {
                            state.assertInCues(id);
                            if (state.cueRelativePosition == -1L) {
                                state.cueRelativePosition = value;
                            }
                        }
                        return;
                    }
                    state.chapterFor(id).timeEnd = value;
                    return;
                }
                state.chapterFor(id).timeStart = value;
                return;
            }
            state.chapterFor(id).trackUid = value;
            return;
        }
        state.assertInTrackEntry(id);
        state.currentTrack.flagDefault = value == 1L;
    }

    public void startElement(int id, long contentPosition, long contentSize) throws ParserException {
        MatroskaParser state = (MatroskaParser) this.delegate;
        // Fails with NullPointerException if no extractor output is set.
        state.extractorOutput.getClass();
        if (id == 128) {
            state.chapterFor(id).title = null;
            state.chapterFor(id).language = null;
        } else if (id == 160) {
            // The reference-block flag and discard padding apply to one block group at a time.
            state.hasReferenceBlock = false;
            state.discardPadding = 0L;
        } else if (id == 174) {
            // A new track uses -1 for "not set" on most video fields. It also gets fixed defaults:
            // 1 channel, 8000 Hz, language "eng", the default flag on, and luminance values 1000
            // and 200.
            MatroskaTrack track = new MatroskaTrack();
            track.width = -1;
            track.height = -1;
            track.bitsPerChannel = -1;
            track.displayWidth = -1;
            track.displayHeight = -1;
            track.displayUnit = 0;
            track.projectionType = -1;
            track.projectionPoseYaw = 0.0f;
            track.projectionPosePitch = 0.0f;
            track.projectionPoseRoll = 0.0f;
            track.projectionData = null;
            track.stereoMode = -1;
            track.colorSpace = -1;
            track.colorTransfer = -1;
            track.colorRange = -1;
            track.maxContentLuminance = 1000;
            track.maxFrameAverageLuminance = 200;
            track.primaryRChromaticityX = -1.0f;
            track.primaryRChromaticityY = -1.0f;
            track.primaryGChromaticityX = -1.0f;
            track.primaryGChromaticityY = -1.0f;
            track.primaryBChromaticityX = -1.0f;
            track.primaryBChromaticityY = -1.0f;
            track.whitePointChromaticityX = -1.0f;
            track.whitePointChromaticityY = -1.0f;
            track.maxMasteringLuminance = -1.0f;
            track.minMasteringLuminance = -1.0f;
            track.channelCount = 1;
            track.audioBitDepth = -1;
            track.pcmEncoding = -1;
            track.sampleRate = 8000;
            track.codecDelayNs = 0L;
            track.seekPreRollNs = 0L;
            track.hasColorInfo = false;
            track.flagDefault = true;
            track.language = "eng";
            state.currentTrack = track;
            track.isWebm = state.isWebm;
        } else if (id == 187) {
            if (!state.seekMapSent) {
                state.assertInCues(id);
                state.cueTimeUs = -9223372036854775807L;
            }
        } else if (id == 19899) {
            state.seekEntryId = -1;
            state.seekEntryPosition = -1L;
        } else if (id == 20533) {
            state.assertInTrackEntry(id);
            state.currentTrack.hasContentEncryption = true;
        } else if (id == 408125543) {
            long segmentPosition = state.segmentContentPosition;
            // A second segment at a different position is rejected. Seeing the same segment
            // position again is allowed.
            if (segmentPosition != -1L && segmentPosition != contentPosition) {
                throw ParserException.malformed(null, "Multiple Segment elements not supported");
            }
            state.segmentContentPosition = contentPosition;
            state.segmentContentSize = contentSize;
        } else if (id == 475249515) {
            if (!state.seekMapSent) {
                state.cuesSeen = true;
            }
        } else if (id == 524531317) {
            // If the cues position is known but the cues are not parsed yet, a seek to the cues is
            // requested instead of sending the seek map now.
            if (state.cuesContentPosition != -1L && !state.cuesParsed) {
                state.seekForCues = true;
                return;
            }
            state.sendSeekMap();
        } else if (id == 182) {
            ChapterAtom chapter = new ChapterAtom();
            // Chapter start and end stay at the unset marker until chapter elements fill them.
            chapter.timeStart = -9223372036854775807L;
            chapter.timeEnd = -9223372036854775807L;
            state.currentChapter = chapter;
        } else if (id == 183) {
            if (!state.seekMapSent) {
                state.assertInCues(id);
                // Resets the first-value-wins cue fields for the new cue point.
                state.cueTrackNumber = -1;
                state.cueClusterPosition = -1L;
                state.cueRelativePosition = -1L;
            }
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) delegate, bundle);
    }

    public void parseStringElement(int id, String value) throws ParserException {
        MatroskaParser state = (MatroskaParser) this.delegate;
        switch (id) {
            case 133:
                state.chapterFor(id).title = value;
                return;
            case 134:
                state.assertInTrackEntry(id);
                state.currentTrack.codecId = value;
                return;
            case 17026:
                // Only "webm" and "matroska" are accepted. isWebm is copied into each track
                // created afterwards in startElement.
                if (!"webm".equals(value) && !"matroska".equals(value)) {
                    throw ParserException.malformed(null, "DocType " + value + " not supported");
                }
                state.isWebm = value.equals("webm");
                return;
            case 17276:
                state.chapterFor(id).language = value;
                return;
            case 21358:
                state.assertInTrackEntry(id);
                state.currentTrack.name = value;
                return;
            case 2274716:
                state.assertInTrackEntry(id);
                state.currentTrack.language = value;
                return;
            // String ids not listed here are ignored.
            default:
                return;
        }
    }

    @Override
    public void handleResponse(int i, BaseResponseBean baseResponseBean) {
        switch (this.kind) {
            case 12: {
                ResultDispatcher dispatcher = (ResultDispatcher) this.delegate;
                // Code 201 counts as accepted even when isSuccess() is false. Accepted without
                // data gives 3, and data that is not ok or a response not accepted gives 2.
                if (baseResponseBean != null && (baseResponseBean.isSuccess() || i == 201)) {
                    StatusData data = (StatusData) baseResponseBean.getData();
                    if (data == null) {
                        dispatcher.onResult(Result.failure(3));
                    } else if (!data.isOk()) {
                        dispatcher.onResult(Result.failure(2));
                    } else {
                        dispatcher.onResult(Result.success(Boolean.TRUE));
                    }
                } else {
                    dispatcher.onResult(Result.failure(2));
                }
                return;
            }
            case 13: {
                ProductListData data = (ProductListData) MediaQueryHelper.extractData(i, baseResponseBean);
                List items = data != null ? data.getItems() : null;
                List products = null;
                // The list is used only if each of the first three items has a non-empty, unique
                // id and a parseable price. Any bad item fails the whole list, and items after the
                // third are ignored.
                if (items != null && items.size() >= 3) {
                    ArrayList collected = new ArrayList<>(3);
                    HashSet seenIds = new HashSet<>();
                    boolean valid = true;
                    for (int index = 0; index < 3; index++) {
                        PriceItem item = (PriceItem) items.get(index);
                        String productId = item != null ? MediaQueryHelper.trimToEmpty(item.getId()) : "";
                        BigDecimal price = item != null ? MediaQueryHelper.parseDecimal(item.getPrice(), false) : null;
                        if (productId.isEmpty() || price == null || !seenIds.add(productId)) {
                            valid = false;
                            break;
                        }
                        BigDecimal originalPrice = MediaQueryHelper.parseDecimal(item.getOriginalPrice(), true);
                        if (originalPrice == null) {
                            // A missing original price falls back to the price.
                            originalPrice = price;
                        }
                        String name = MediaQueryHelper.trimToEmpty(item.getName());
                        if (name.isEmpty()) {
                            // An empty name is replaced by a fixed default label.
                            name = "会员";
                        }
                        BigDecimal plainPrice;
                        // Zero becomes a scale-0 zero so it prints as "0". Other prices drop
                        // trailing zeros first. Example: 19.90 prints "19.9", and 10.00 prints
                        // "10" through toPlainString rather than "1E+1".
                        if (price.signum() == 0) {
                            plainPrice = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            plainPrice = price.stripTrailingZeros();
                        }
                        String display = plainPrice.toPlainString();
                        BigDecimal plainOriginalPrice;
                        if (originalPrice.signum() == 0) {
                            plainOriginalPrice = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            plainOriginalPrice = originalPrice.stripTrailingZeros();
                        }
                        plainOriginalPrice.toPlainString();
                        collected.add(new ProductItem(productId, name, display, index));
                    }
                    if (valid) {
                        products = Collections.unmodifiableList(collected);
                    }
                }
                ListResultDispatcher dispatcher = (ListResultDispatcher) this.delegate;
                if (products == null) {
                    // Failure code 3 means the response was accepted or carried data but the list
                    // was unusable. Otherwise the code is 2.
                    dispatcher.onResult(Result.failure(data != null
                            || baseResponseBean != null && (baseResponseBean.isSuccess() || i == 201) ? 3 : 2));
                } else {
                    dispatcher.onResult(Result.success(products));
                }
                return;
            }
            default: {
                // Code 201 is not accepted here. Missing data gives 2 when the response reported
                // failure, and 3 when it is null or succeeded without data. The result is true
                // only for the exact string "yes".
                FlagData data2 = baseResponseBean != null && baseResponseBean.isSuccess()
                        ? (FlagData) baseResponseBean.getData() : null;
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.delegate;
                if (data2 == null) {
                    dispatcher.onOutcome(Result.failure(baseResponseBean != null && !baseResponseBean.isSuccess() ? 2 : 3));
                } else {
                    dispatcher.onOutcome(Result.success("yes".equals(data2.getValue())));
                }
                return;
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Kind 5 holds an AuthTask, and every other kind a PayTask.
        switch (this.kind) {
            case 5:
                AuthTask.a((AuthTask) this.delegate);
                return;
            default:
                ((PayTask) this.delegate).dismissLoading();
                return;
        }
    }

    public ObfuscatedHolder(PaymentApi p) {
        this.kind = 15;
        delegate = new ServiceHolder(p, false);
    }

    public ObfuscatedHolder(Context c) {
        this.kind = 23;
        delegate = new ContextBinding(c, 2);
    }

    public ObfuscatedHolder(TextView tv) {
        this.kind = 17;
        delegate = new TextViewHelper(tv);
    }

    /**
     * The caller must pass a delegate matching the role of k.
     */
    public ObfuscatedHolder(int k, Object o) {
        this.kind = k;
        delegate = o;
    }

    public ObfuscatedHolder(Uri a, ClipDescription b, Uri c) {
        this.kind = 22;
        // API 25 and above use InputContentImpl. Older versions keep the same three values in
        // ConvertConfig.
        if (Build.VERSION.SDK_INT >= 25) {
            delegate = new InputContentImpl(a, b, c);
        } else {
            delegate = new ConvertConfig(a, b, c, 14);
        }
    }

    public ObfuscatedHolder(ClipData data, int flags) {
        this.kind = 10;
        delegate = ContentInfoHelper.createBuilder(data, flags);
    }

    static {
        // This single column is the projection used by queryThumbnail.
        PROJECTION_DATA = new String[]{MediaStore.Images.ImageColumns.DATA};
    }
}
