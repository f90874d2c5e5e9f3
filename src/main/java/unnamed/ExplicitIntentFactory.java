/*
 * Passes the context and activity class unchanged to ReceiverRegistrar.
 */
package unnamed;

import android.content.Context;

public final class ExplicitIntentFactory extends ReceiverRegistrar {
    public ExplicitIntentFactory(Context context, Class activityClass) {
        super(context, activityClass);
    }
}
