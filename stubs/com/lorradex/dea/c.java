// Stand-in for the Pangle/CSJ ad SDK's check whether its live-streaming module is started.
package com.lorradex.dea;

public final class c {
    public static boolean pr() {
        return false;
    }
}
