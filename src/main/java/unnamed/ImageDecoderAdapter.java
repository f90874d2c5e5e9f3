/*
 * Decoder adapter with two input kinds: kind 0 takes a ByteBuffer and any other kind takes an
 * InputStream. Method a reads the image header with the parsers held in decoderHost and accepts
 * only animated WebP, or animated AVIF on API 31 and up. Method b builds an ImageDecoder.Source
 * from the input and hands it to ReportHolder.D with the requested size and options.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

final public class ImageDecoderAdapter implements kg1 {

    /**
     * Its a field must be an ArrayList of header parsers; for stream input its b field also
     * supplies the is0 pool used while reading the header.
     */
    final public ReportHolder decoderHost;
    final public int kind;

    public ImageDecoderAdapter(ReportHolder decoderHost, int kind) {
        this.kind = kind;
        this.decoderHost = decoderHost;
    }

    @Override
    public final boolean a(Object inputStream, EncodeOptions options) {
        // Returns true only for animated types; a static WebP, or an animated AVIF below API 31,
        // gives false.
        boolean isWebPOrAvif = true;
        
        switch (this.kind) {
            case 0 -> {
                ByteBuffer buffer = (ByteBuffer) inputStream;
                ArrayList parsers = (ArrayList) this.decoderHost.a;
                ImageHeaderParser.ImageType imageType = ui2.p(parsers, buffer);
                // The SDK check makes animated AVIF count only from API 31, so on older devices
                // only animated WebP passes.
                return imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || imageType != ImageHeaderParser.ImageType.ANIMATED_AVIF) ? false : isWebPOrAvif;
            } 
            default -> {
                InputStream stream = (InputStream) inputStream;
                ArrayList parsers = (ArrayList) this.decoderHost.a;
                is0 byteArrayPool = (is0) this.decoderHost.b;
                ImageHeaderParser.ImageType type = ui2.o(parsers, stream, byteArrayPool);
                return type != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF) ? false : isWebPOrAvif;
            }
        }

    }


    @Override
    public final hg1 b(Object inputData,  int width,  int height,  EncodeOptions options) throws IOException {
        switch (this.kind) {
            case 0 -> {
                ByteBuffer byteBuffer = (ByteBuffer) inputData;
                ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
                return ReportHolder.D(source, width, height, options);
            } 
            default -> {
                InputStream inputStream = (InputStream) inputData;
                InputStream bufferedInputStream = ei.b(inputStream, false);
                ImageDecoder.Source source = ImageDecoder.createSource(bufferedInputStream);
                return ReportHolder.D(source, width, height, options);
            }
        }

    }
}
