// Stand-in for Umeng analytics (com.umeng.umsdk:asms, not served): the members the app calls, as no-ops that record nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }

    public static void onKillProcess(Context context) {
    }
}
