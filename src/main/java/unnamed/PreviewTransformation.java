/*
 * Glide transformation that turns any image into an 8×8 bitmap with filtering, which the view then
 * stretches into a blur; every instance is interchangeable for Glide's caches.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Blurred preview of a locked action: the image shrunk to a few pixels, scaled up by the view. */
public final class PreviewTransformation extends BitmapTransformation {
    private static final String ID = "unnamed.PreviewTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight do not affect the result; it is 8×8 whatever the
        // target size.
        return Bitmap.createScaledBitmap(toTransform, 8, 8, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key, equals and hashCode all rest on ID, so changing ID makes earlier
        // disk-cached previews unreachable.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreviewTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
