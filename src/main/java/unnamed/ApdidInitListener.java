/*
 * Receives the security SDK's init result, stores its apdid token in holder[0] and opens the
 * condition variable so a thread waiting on it can read the token. A null result leaves holder[0]
 * unchanged, but done still opens, so the waiter is released either way.
 */
package unnamed;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidInitListener implements APSecuritySdk.InitResultListener {
    public final String[] holder;
    public final ConditionVariable done;

    public ApdidInitListener(String[] holder, ConditionVariable done) {
        this.holder = holder;
        this.done = done;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult result) {
        if (result != null) {
            holder[0] = result.apdidToken;
        }
        done.open();
    }
}
