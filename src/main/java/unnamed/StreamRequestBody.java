/*
 * A request body with a fixed media type whose bytes come from a ContextHolder source:
 * contentLength reports the source's size and writeTo writes the source to the given sink.
 */
package unnamed;

public final class StreamRequestBody extends ResponseCompat {

    public final ContentMediaType contentType;

    public final ContextHolder source;

    public StreamRequestBody(ContextHolder source, ContentMediaType contentType) {
        this.contentType = contentType;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.source.size();
    }

    @Override
    public final ContentMediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(RealSink bufferedSink) {
        bufferedSink.write(this.source);
    }
}
