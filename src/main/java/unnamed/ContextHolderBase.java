/*
 * FragmentContainer base that keeps the activity, the same object as a Context, a Handler and a
 * HostFragmentManager for subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainer;

public abstract class ContextHolderBase extends FragmentContainer {

    public final Activity activity;
    public final Context context;
    public final Handler handler;

    public ContextHolderBase(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        // The no-argument Handler binds to the calling thread's Looper, so construction needs a
        // thread with a Looper.
        this.handler = new Handler();
    }

    public final HostFragmentManager cache = new HostFragmentManager();


}
