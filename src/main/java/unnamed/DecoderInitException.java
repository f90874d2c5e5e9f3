/*
 * Raised when a decoder cannot be created. It carries the format's mime type, whether a secure
 * decoder was required, optional codec details and a generated error-code name.
 */
package unnamed;

/**
 * Thrown when a failure occurs instantiating a decoder.
 */
public final class DecoderInitException extends Exception {

    public final String diagnosticInfo;
    public final boolean secureDecoder;
    public final CodecInfo codecInfo;
    public final String errorCodeName;

    public DecoderInitException(
            FormatHolder format, CodecQueryException cause, boolean secureDecoderRequired, int errorCode) {
        // The name appends the absolute error code to a fixed prefix and inserts neg_ for negative
        // codes, so -5 gives the prefix followed by neg_5.
        this(
                "Decoder init failed: [" + errorCode + "], " + format,
                cause,
                format.mimeType,
                secureDecoderRequired,
                /* codecInfo= */ null,
                StringHelper.builderOf("androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_", errorCode < 0 ? "neg_" : "").append(Math.abs(errorCode)).toString());
    }

    public DecoderInitException(
            String message,
            Throwable cause,
            String mimeType,
            boolean secureDecoderRequired,
            CodecInfo codecInfo,
            String diagnosticInfo) {
        super(message, cause);
        // The field diagnosticInfo receives the mime type, while the parameter diagnosticInfo is
        // stored in errorCodeName.
        this.diagnosticInfo = mimeType;
        secureDecoder = secureDecoderRequired;
        this.codecInfo = codecInfo;
        errorCodeName = diagnosticInfo;
    }

}
