package com.zenlano.kegel.utils;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.MyApplication;

/**
 * The signed-in user as the data-binding screens ask for it.
 */
public final class UserUtils {
    /** MMKV key: the last payment attempt failed. */
    public static final String KEY_PAY_FAILED = "CACHE_PAY_FAILED";

    private UserUtils() {
    }

    /** An account is signed in (the app's account session holds one). */
    public static boolean isLoggedIn() {
        return MyApplication.instance.getAppContainer().sessionRepository.state.account.hasIdentity();
    }

    public static void setPayFailed(boolean failed) {
        MMKV.defaultMMKV().encode(KEY_PAY_FAILED, failed);
    }
}
