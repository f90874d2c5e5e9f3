/*
 * Streams one asset from the app's AssetManager through the DataSourceBase transfer callbacks.
 * open resolves the request URI to an asset path, skips to the requested position and settles how
 * many bytes remain; read hands out at most that many and counts them down; close releases the
 * stream and ends the transfer. Calls go open, any number of reads, then close, and bytesRemaining
 * is the state they share, with -1 meaning the length is unknown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from the application's assets.
 */
public final class AssetStreamSource extends DataSourceBase {
   public final AssetManager assets;
   public Uri uri;
   public InputStream inputStream;
   public long bytesRemaining;
   public boolean opened;

   public AssetStreamSource(Context context) {
      super(false);
      this.assets = context.getAssets();
   }

    @Override
   public final long open(DataRequest request) throws AssetReadException {
      try {
         Uri requestUri = request.uri;
         long position = request.position;
         this.uri = requestUri;
         String path = requestUri.getPath();
         // A path of /android_asset/music/a.mp3 becomes music/a.mp3, and /a.mp3 becomes a.mp3,
         // since AssetManager.open takes a path relative to the assets root.
         if (path.startsWith("/android_asset/")) {
            path = path.substring(15);
         } else if (path.startsWith("/")) {
            path = path.substring(1);
         }

         this.onTransferInitializing();
         this.inputStream = this.assets.open(path, 1);
         // A short skip means the asset ends before the requested start, so opening fails here
         // instead of reading from the wrong place.
         if (this.inputStream.skip(position) < position) {
            throw new AssetReadException(null, 2008);
         }

         long length = request.length;
         if (length != -1L) {
            this.bytesRemaining = length;
         } else {
            this.bytesRemaining = this.inputStream.available();
            // An available() result of Integer.MAX_VALUE is taken as no real length, so the length
            // is left unknown.
            if (this.bytesRemaining == 2147483647L) {
               this.bytesRemaining = -1L;
            }
         }
      } catch (AssetReadException e) {
          throw e;
      } catch (IOException e) {
         throw new AssetReadException(e, e instanceof FileNotFoundException ? 2005 : 2000);
      }

      // Set only after a successful open, so close fires onTransferEnded once per opened transfer.
      this.opened = true;
      this.onTransferStarted(request);
       return this.bytesRemaining;
   }

    @Override
   public final int read(byte[] buffer, int offset, int length) throws AssetReadException {
      if (length == 0) {
         return 0;
      } else if (this.bytesRemaining == 0L) {
         return -1;
      } else {
         int bytesRead;
         try {
            if (this.bytesRemaining != -1L) {
               // With 100 bytes left and a 4096-byte request, only 100 are asked for.
               bytesRead = (int) Math.min(this.bytesRemaining, length);
            } else {
               bytesRead = length;
            }

            bytesRead = this.inputStream.read(buffer, offset, bytesRead);
         } catch (IOException e) {
            throw new AssetReadException(e, 2000);
         }

         if (bytesRead == -1) {
            return -1;
         } else {
            if (this.bytesRemaining != -1L) {
               this.bytesRemaining -= bytesRead;
            }

            this.onBytesTransferred(bytesRead);
             return bytesRead;
         }
      }
   }

    @Override
   public final Uri getUri() {
       return this.uri;
   }

    @Override
   public final void close() throws AssetReadException {
      this.uri = null;

      try {
         if (this.inputStream != null) {
            this.inputStream.close();
         }
      } catch (IOException e) {
         throw new AssetReadException(e, 2000);
      } finally {
         this.inputStream = null;
         if (this.opened) {
            this.opened = false;
            this.onTransferEnded();
         }

      }

   }
}
