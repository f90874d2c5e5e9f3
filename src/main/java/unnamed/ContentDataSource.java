/*
 * Reads bytes from a URI through a ContentResolver, one open range at a time. open normalizes the
 * URI, gets an asset file descriptor (asking content-scheme providers for the original media
 * format), skips to the requested position and works out how many bytes remain. read then streams
 * from a FileInputStream and counts bytesRemaining down, and close releases the stream and the
 * descriptor. Errors surface as SourceException with a numeric code. transferInitializing,
 * transferStarted, bytesTransferred and transferEnded report progress to the base class in that
 * order.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentDataSource extends AbstractDataSource {
    public AssetFileDescriptor assetFileDescriptor;
    /**
     * Bytes left in the open range, or -1 when the length is unknown; zero makes read return -1.
     */
    public long bytesRemaining;
    public final ContentResolver contentResolver;
    public FileInputStream fileInputStream;
    /**
     * Set only after open succeeds, so close reports transferEnded once, and only for a completed
     * open.
     */
    public boolean opened;
    public Uri uri;

    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final long open(SourceSpec spec) {
        try {
            boolean notFound;
            boolean equals;
            long requestedLength;
            long remaining;
            try {
                Uri uri = spec.uri;
                requestedLength = spec.length;
                long position = spec.position;
                Uri normalizeScheme = uri.normalizeScheme();
                this.uri = normalizeScheme;
                transferInitializing();
                equals = Objects.equals(normalizeScheme.getScheme(), "content");
                ContentResolver contentResolver = this.contentResolver;
                AssetFileDescriptor openTypedAssetFileDescriptor;
                // Only content URIs get the typed-descriptor call with the original-format extra;
                // other schemes are opened in mode r.
                if (equals) {
                    // Ask the provider for the media in its original format.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                    openTypedAssetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
                } else {
                    openTypedAssetFileDescriptor = contentResolver.openAssetFileDescriptor(normalizeScheme, "r");
                }
                this.assetFileDescriptor = openTypedAssetFileDescriptor;
                if (openTypedAssetFileDescriptor != null) {
                    long length = openTypedAssetFileDescriptor.getLength();
                    FileInputStream fileInputStream = new FileInputStream(openTypedAssetFileDescriptor.getFileDescriptor());
                    this.fileInputStream = fileInputStream;
                    long skipped = -1;
                    // A position past a known descriptor length fails with code 2008 before any
                    // skip.
                    if (length == -1 || position <= length) {
                        long startOffset = openTypedAssetFileDescriptor.getStartOffset();
                        // The descriptor can start partway into the underlying file, so the skip
                        // adds startOffset. For example, startOffset 100 and position 50 skip 150
                        // bytes, and skipped becomes 50, matching position.
                        long skip = fileInputStream.skip(startOffset + position);
                        skipped = skip - startOffset;
                        // A short skip, such as one that hits the end of the file early, leaves
                        // skipped below position and fails with code 2008.
                        if (skipped != position) {
                            throw new SourceException(null, 2008);
                        } else if (length != -1) {
                            // With a length of 1000 and a position of 50, this leaves 950 bytes.
                            remaining = length - skipped;
                            this.bytesRemaining = remaining;
                            if (remaining < 0) {
                                throw new SourceException(null, 2008);
                            }
                        } else {
                            // When the descriptor length is unknown, the channel is used instead:
                            // remaining is its size minus its current position, or -1 when the
                            // size reports zero.
                            FileChannel channel = fileInputStream.getChannel();
                            long size = channel.size();
                            if (size == 0) {
                                this.bytesRemaining = -1L;
                                remaining = -1L;
                            } else {
                                this.bytesRemaining = size - channel.position();
                                remaining = this.bytesRemaining;
                                if (this.bytesRemaining < 0) {
                                    throw new SourceException(null, 2008);
                                }
                            }
                        }
                    } else {
                        throw new SourceException(null, 2008);
                    }
                } else {
                    throw new IOException("Could not open file descriptor for: " + normalizeScheme);
                }
            } catch (SourceException e3) {
                throw e3;
            } catch (IOException e2) {
                // A missing file maps to code 2005; any other I/O failure maps to 2000.
                if (e2 instanceof FileNotFoundException) {
                    notFound = true;
                } else {
                    notFound = false;
                }
                throw new SourceException(e2, notFound ? 2005 : 2000);
            }
            // A requested length caps the range: with 950 remaining and a length of 200,
            // bytesRemaining becomes 200. When the remainder is unknown, the requested length is
            // taken as it is.
            if (requestedLength != -1) {
                if (remaining == -1) {
                    this.bytesRemaining = requestedLength;
                } else {
                    this.bytesRemaining = Math.min(remaining, requestedLength);
                }
            }
            this.opened = true;
            transferStarted(spec);
            // When a length was requested, that length is returned rather than the capped
            // bytesRemaining; otherwise the computed remainder is returned, which may be -1.
            if (requestedLength != -1) {
                return requestedLength;
            }
            return this.bytesRemaining;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws SourceException {
        // Each resource is cleared in its own finally block, so a failure closing the stream still
        // closes the descriptor and resets opened.
        this.uri = null;
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e2) {
            throw new SourceException(e2, 2000);
        } finally {
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new SourceException(e, 2000);
            } finally {
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        try {
            int read;
            // A zero-length request returns 0 without touching the stream; a fully drained range
            // returns -1.
            if (length == 0) {
                return 0;
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0) {
                return -1;
            }
            try {
                if (remaining != -1) {
                    // Clamps the read to the open range; for example, 10 bytes remaining and a
                    // 4096-byte request read at most 10.
                    length = (int) Math.min(remaining, length);
                }
                FileInputStream fileInputStream = this.fileInputStream;
                String str = HandlerFactory.description;
                read = fileInputStream.read(buffer, offset, length);
            } catch (IOException e) {
                throw new SourceException(e, 2000);
            }
            // End of stream returns -1 without changing the counters or reporting a transfer.
            if (read == -1) {
                return -1;
            }
            long remainingAfterRead = this.bytesRemaining;
            // An unknown length stays at -1 instead of counting down.
            if (remainingAfterRead != -1) {
                this.bytesRemaining = remainingAfterRead - read;
            }
            bytesTransferred(read);
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
