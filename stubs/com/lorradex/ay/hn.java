// Stand-in for the Pangle/CSJ ad SDK's live-streaming module; it takes its start parameters and
// does nothing with them.
package com.lorradex.ay;

import java.util.Map;

public final class hn {
    private static final hn INSTANCE = new hn();

    public static hn pr() {
        return INSTANCE;
    }

    public void pr(Map params) {
    }
}
