/*
 * Glide transformation that runs a list of transformations in order, each taking the previous
 * result, and combines their cache keys and equality so a chain caches as one unit.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ChainedTransformation implements Transformation<Object> {
    public final List<Transformation<Object>> transformations;

    @SafeVarargs
    public ChainedTransformation(Transformation<Object>... transformation2Arr) {
        // At least one transformation is required; an empty list fails at construction.
        if (transformation2Arr.length == 0) {
            Failures.illegalState("MultiTransformation must contain at least one Transformation");
            throw null;
        }
        this.transformations = (List) Arrays.asList(transformation2Arr);
    }

    @Override
    public final Resource<Object> transform(Context context, Resource<Object> resource, int i, int i2) {
        Resource<Object> resource2 = resource;
        for (Transformation<Object> transformation2 : this.transformations) {
            Resource<Object> transform = transformation2.transform(context, resource2, i, i2);
            // Frees intermediate results only: with A then B on input r, A's output r1 is kept
            // while it feeds B, then recycled once B returns a different r2; r itself is never
            // recycled here.
            if (resource2 != null && !resource2.equals(resource) && !resource2.equals(transform)) {
                resource2.recycle();
            }
            resource2 = transform;
        }
        return resource2;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Keys are fed in list order, so the same transformations in another order give a
        // different key.
        Iterator<Transformation<Object>> it = this.transformations.iterator();
        while (it.hasNext()) {
            it.next().updateDiskCacheKey(messageDigest);
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ChainedTransformation) {
            return this.transformations.equals(((ChainedTransformation) obj).transformations);
        }
        return false;
    }

    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
