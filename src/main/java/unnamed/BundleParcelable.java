/*
 * Parcelable wrapper around a Bundle: writeToParcel writes the bundle, and the Parcel constructor
 * reads it back, attaching a class loader when one is given.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final public class BundleParcelable implements Parcelable {

    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        destination.writeBundle(this.bundle);
    }


    /**
     * The loader is set only when both it and the read bundle are non-null, since readBundle
     * returns null for a null bundle.
     */
    public BundleParcelable(Parcel source, ClassLoader loader) {
        this.bundle = source.readBundle();
        if (loader != null && this.bundle != null) {
            this.bundle.setClassLoader(loader);
        }
    }

    public static final Parcelable.Creator<BundleParcelable> CREATOR = new h(1);
}
