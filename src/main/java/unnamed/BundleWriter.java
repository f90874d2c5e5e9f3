package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public interface BundleWriter extends FragmentResultListener {
    /**
     * Receives a fragment result: the result bundle and its request key.
     */
    void write(Bundle bundle, String str);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        write(result, requestKey);
    }
}
