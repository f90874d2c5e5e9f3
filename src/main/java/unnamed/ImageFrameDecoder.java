/*
 * Decodes one compressed image per input buffer into a bitmap in the paired output buffer, on a
 * queue decoder given buffer arrays of length one. decode picks a size limit from the
 * VideoActivity's display size, scaled by the tile counts in the input's format, and passes the
 * raw array to the bitmap helper. Failures are returned as ImageDecodeException values rather than
 * thrown, and a null return means success.
 */
package unnamed;

import android.graphics.Point;

import com.zenlano.kegel.ui.activity.VideoActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageFrameDecoder extends QueueDecoder {

    public final VideoActivity videoActivity;

    public final int configuredMaxSize;

    public ImageFrameDecoder(VideoActivity videoActivity) {
        super(new InputBuffer[1], new ImageOutputBuffer[1]);
        this.videoActivity = videoActivity;
        // -1 makes decode work out a limit from the display, or use 4096 when there is no
        // activity.
        this.configuredMaxSize = -1;
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new InputBuffer(1);
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new ImageOutputBuffer(this);
    }

    @Override
    public final DecoderFailure createUnexpectedError(Throwable th) {
        ImageDecodeException decodeException = new ImageDecodeException("Unexpected decode error", th);
        return decodeException;
    }

    @Override
    public final DecoderFailure decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        ImageOutputBuffer imageOutputBuffer = (ImageOutputBuffer) outputBuffer;
        ByteBuffer byteBuffer = inputBuffer.data;
        // getClass throws NullPointerException when the input buffer holds no data.
        byteBuffer.getClass();
        // The backing array is handed over from index 0, so it must exist and begin at the
        // buffer's first byte.
        Preconditions.checkState(byteBuffer.hasArray());
        Preconditions.checkArgument(byteBuffer.arrayOffset() == 0);
        try {
            int maxInputSize;
            if (this.configuredMaxSize == -1) {
                VideoActivity videoActivity = this.videoActivity;
                if (videoActivity != null) {
                    Point displaySize = ArrayUtils.getDisplaySize(videoActivity);
                    int viewportWidth = displaySize.x;
                    int viewportHeight = displaySize.y;
                    FormatHolder format = inputBuffer.format;
                    if (format != null) {
                        int pictureWidth = format.horizontalTileCount;
                        if (pictureWidth != -1) {
                            // Tile counts multiply the display size: a 1080 by 2400 display with 2
                            // horizontal tiles gives 2160 by 2400.
                            viewportWidth *= pictureWidth;
                        }
                        int pictureHeight = format.verticalTileCount;
                        if (pictureHeight != -1) {
                            viewportHeight *= pictureHeight;
                        }
                    }
                    int maxPixelsForViewport = Math.max(viewportWidth, viewportHeight);
                    // With a larger side of 2400, the limit is 2 times 2400 minus 1, which is
                    // 4799.
                    maxInputSize = (maxPixelsForViewport * 2) - 1;
                } else {

                    // Without an activity there is no display to measure, so a fixed limit is
                    // used.
                    maxInputSize = 4096;
                }
            } else {

                maxInputSize = this.configuredMaxSize;
            }
            byte[] byteArray = byteBuffer.array();
            imageOutputBuffer.bitmap = LocaleUtils.decodeBitmap(byteBuffer.remaining(), byteArray, maxInputSize);
        } catch (ParserException e) {
            ImageDecodeException decodeException = new ImageDecodeException("Could not decode image data with BitmapFactory.", e);
            return decodeException;
        } catch (IOException e2) {

            ImageDecodeException ioDecodeException = new ImageDecodeException(e2);
            return ioDecodeException;
        }

        // The output keeps the input's presentation time; this line runs only after a successful
        // decode.
        imageOutputBuffer.timeUs = inputBuffer.timeUs;
        return null;
    }
}
