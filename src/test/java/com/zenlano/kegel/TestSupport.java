package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LoginBinding;
import unnamed.WxApiHolder;

/** Shared test helpers: the backend replacement, sign-in through the app's own screens, bounded idling. */
final class TestSupport {
    /** The backend replacement of the running test class (started by BackendTest before each class). */
    static BackendServer server;

    private TestSupport() {
    }

    /** Starts the backend replacement and points the app at it (BackendTest, before each class). */
    static BackendServer startBackend() throws Exception {
        server = BackendServer.startForApp();
        return server;
    }

    /** Stops the backend replacement (BackendTest, after each class). */
    static void stopBackend() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until the condition holds; fails after 5 s (real HTTP on 127.0.0.1 only). */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time in 16 ms frames (the app's timers and animations); 0: what is due now. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long done = 0; done < millis; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(16, millis - done)));
        }
    }

    /** A finger drag on the view from (x, y) by (dx, dy), held still before lifting (no fling). */
    static void drag(android.view.View view, float x, float y, float dx, float dy) {
        long down = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        long[] times = {0, 50, 400, 450};
        for (int i = 0; i < actions.length; i++) {
            float at = i == 0 ? 0f : 1f;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + times[i], actions[i],
                    x + dx * at, y + dy * at, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags an age wheel (AgePickerView) by whole rows; negative rows go to higher ages. */
    static void dragAgeWheel(com.zenlano.kegel.widget.wheelview.AgePickerView wheel, int rows) {
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, rows * wheel.minTextSize * 4.2f);
    }

    /**
     * The user has agreed to the privacy dialog at first start (what StartupActivity stores). Also
     * drops the app's cached WeChat API, which holds the Application of an earlier test.
     */
    static void agreePrivacy() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("CACHE_USER_HINT_TAG", true);
        WxApiHolder.api = null;
    }

    /** The next activity the app started (any context), or null; consumes it. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Idles (bounded, see idleUntil) until the app starts an activity; returns and consumes that intent. */
    static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Signs in a fresh WeChat user (openid) as a user does: LoginActivity, agreement ticked, login
     * tapped, the WeChat stand-in answering through WXEntryActivity, the code exchanged with the
     * backend replacement. Returns the backend's user; the started-activity queue is left empty.
     */
    static BackendServer.User signIn(String openId) {
        agreePrivacy();
        String previous = System.getProperty("kegel.wechat.openid");
        System.setProperty("kegel.wechat.openid", openId);
        try {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            finishSignIn(login);
        } finally {
            if (previous == null) {
                System.clearProperty("kegel.wechat.openid");
            } else {
                System.setProperty("kegel.wechat.openid", previous);
            }
        }
        while (nextStarted() != null) {
            // drop what sign-in started (MainActivity when login was the task root)
        }
        for (BackendServer.User user : server.users.values()) {
            if (openId.equals(user.wechat_openid)) {
                return user;
            }
        }
        throw new AssertionError("backend has no user " + openId);
    }

    /**
     * On an open LoginActivity: ticks the agreement, taps login, plays WeChat's answer through
     * WXEntryActivity and waits until login finishes. The WeChat user is the system property
     * "kegel.wechat.openid" (StandInWXAPI).
     */
    static void finishSignIn(ActivityController<LoginActivity> login) {
        LoginActivity activity = login.get();
        LoginBinding binding = (LoginBinding) activity.binding;
        binding.agreementCheckBox.setChecked(true);
        binding.loginButton.performClick();
        Intent toWechatEntry = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), toWechatEntry.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, toWechatEntry).setup();
        Intent back = nextStarted();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        login.newIntent(back);
        idleUntil(activity::isFinishing);
    }

    /**
     * Hands LoginActivity's result back to the activity that opened it for a result (launchLogin),
     * as Android does when login finishes. (Robolectric's receiveResult matches the request by
     * intent filter, which WXEntryActivity's later start of LoginActivity overwrites.)
     */
    static void returnFromLogin(Activity caller, int resultCode) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
            if (request == null) {
                throw new AssertionError("LoginActivity was not opened for a result");
            }
        } while (request.requestCode < 0
                || !LoginActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        shadowOf(caller).internalCallDispatchActivityResult(null, request.requestCode, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The LoginActivity another screen opened (launchLogin), built from the started intent; it is
     * not its task's root, as on a device where it sits above its caller.
     */
    static ActivityController<LoginActivity> openedLogin(Intent started) {
        ActivityController<LoginActivity> login = launch(LoginActivity.class, started);
        shadowOf(login.get()).setIsTaskRoot(false);
        return login;
    }

    /** The text a TextView (or Button) shows. */
    static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The app's string resource res, formatted with args. */
    static String text(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The first visible TextView (or Button) under view that shows exactly this text, or null. */
    static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The resumed activity a started intent names, built from that intent. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The app as its launcher starts it after an earlier run (consent given, gender 1 male or 2
     * female stored): StartupActivity from the LAUNCHER intent, then the MainActivity it opens.
     */
    static ActivityController<com.zenlano.kegel.ui.activity.MainActivity> startMain(int gender) {
        agreePrivacy();
        MMKV.defaultMMKV().encode("CACHE_SEX", gender);
        MMKV.defaultMMKV().encode("CACHE_SEX_SELECT", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        Robolectric.buildActivity(com.zenlano.kegel.ui.activity.StartupActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return launch(com.zenlano.kegel.ui.activity.MainActivity.class, nextStarted());
    }

    /** The row of a list at adapter position, after laying the list out as on a tall screen. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Precondition: the user holds an annual membership. The order is placed with the backend
     * replacement as the user and paid by test code (payLatestOrder, the only way an order is paid).
     */
    static void makeMember(BackendServer.User user) throws java.io.IOException {
        java.net.HttpURLConnection order = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "api/pay/alipay/order").openConnection();
        order.setRequestMethod("POST");
        order.setDoOutput(true);
        order.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        order.setRequestProperty("X-User-Id", String.valueOf(user.id));
        order.setRequestProperty("X-User-Key", user.identityKey());
        order.getOutputStream().write("product_id=vip_annual".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, order.getResponseCode());
        order.getInputStream().close();
        payLatestOrder();
    }

    /** Test code only (the billing stand-ins answer unpaid): pays the newest order and extends its user's membership by its days. */
    static void payLatestOrder() {
        synchronized (server) {
            com.zenlano.kegel.backend.MembershipBackend.Order order = server.membership.latestOrder();
            BackendServer.User user = server.users.get(order.userId);
            order.paid = true;
            user.vip_expire_time = Math.max(System.currentTimeMillis() / 1000L, user.vip_expire_time) + order.product.days * 86_400L;
        }
    }
}
