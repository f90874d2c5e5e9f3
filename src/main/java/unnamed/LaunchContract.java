package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/** Starts the given intent for a result; kind 1: the share sheet, whose result is its code. */
public final class LaunchContract extends ActivityResultContract<Intent, Object> {
    public LaunchContract(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return resultCode;
    }
}
