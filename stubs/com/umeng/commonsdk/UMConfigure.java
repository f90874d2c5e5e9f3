// Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served): the members the app calls, as no-ops that record nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void enableInstallReferrerCollection(boolean enabled) {
    }
}
