package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import com.zenlano.kegel.ui.activity.LoginActivity;

/**
 * Activity-result contracts by kind: 2 starts the given Intent and returns the ActivityResult (as
 * androidx StartActivityForResult); 4 opens LoginActivity and returns whether it ended with
 * RESULT_OK (Boolean).
 */
public final class StartActivityContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public StartActivityContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 4) {
            return new Intent(context, LoginActivity.class);
        }
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 4) {
            return resultCode == Activity.RESULT_OK;
        }
        return new ActivityResult(resultCode, intent);
    }
}
