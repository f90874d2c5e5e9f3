package unnamed;

import androidx.lifecycle.Observer;

/**
 * The login screen's listener: fragment results (BundleWriter) and LoginResult updates
 * (ObjectCallback), observed as LiveData.
 */
public interface ResultListener extends BundleWriter, ObjectCallback, Observer<Object> {
    @Override
    default void onChanged(Object value) {
        accept2(value);
    }

}
