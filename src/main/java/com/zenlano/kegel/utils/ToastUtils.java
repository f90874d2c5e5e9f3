package com.zenlano.kegel.utils;

import android.widget.Toast;

/**
 * Short toasts for the data-binding screens (over the shared unnamed.ToastUtils).
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showText(String text) {
        unnamed.ToastUtils.show(text, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(int resId) {
        unnamed.ToastUtils.show(resId);
    }
}
