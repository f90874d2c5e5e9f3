/*
 * Glide transformation that rounds every corner of the bitmap as it arrives, turning the dp radius
 * into pixels on each call. Equality, hash and disk key depend only on the class ID and radiusDp.
 */
package com.zenlano.kegel.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds all four corners of an image by a radius given in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {
    private static final String ID = "com.zenlano.kegel.transform.RoundCornerTransform";

    public final int radiusDp;

    public RoundCornerTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not passed on, so the image keeps its size. For example,
        // radiusDp 8 at density 3 becomes 24 px.
        return TransformationUtils.roundedCorners(pool, toTransform, SizeUtils.dp2px(radiusDp));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Equal radii write the same bytes, the ID followed by the number, so they share a disk
        // cache entry.
        messageDigest.update((ID + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
