// Stand-in for the Pangle/CSJ ad SDK's early-start hook; there is nothing to prepare here.
package com.lorradex.sd;

import android.content.Context;

public final class a {
    public static void pr(Context context) {
    }
}
