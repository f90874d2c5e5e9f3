/*
 * Checks the first launch. The launcher intent must resolve to StartupActivity, which shows a
 * privacy consent dialog before anything else. Agreeing stores consent, starts the next screens
 * and lets the price configuration load, while refusing finishes the activity without storing
 * consent or starting anything.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.SexActivity;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.zenlano.kegel.utils.PriceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrivacyConsentDialog;
import unnamed.qr1;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends BackendTest {
    /**
     * Resolving the launcher intent through the package manager confirms that the manifest makes
     * StartupActivity the entry point, and the activity is then built from that same intent.
     */
    static ActivityController<StartupActivity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zenlano.kegel");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(StartupActivity.class.getName(), info.activityInfo.name);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, main).setup();
        // Idling lets the consent dialog's commit run, so consentDialog can find it by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static PrivacyConsentDialog consentDialog(StartupActivity activity) {
        return (PrivacyConsentDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(StartupActivity.CONSENT_DIALOG_TAG);
    }

    /** The backend hears nothing before the answer; agreeing fetches the price configuration. */
    @Test
    public void agreeStoresConsentStartsSdksAndOpensGenderChoice() throws InterruptedException {
        StartupActivity activity = launch().get();
        assertNotNull(consentDialog(activity));
        assertFalse(activity.isFinishing());
        // The pause gives background work time to run, so a price configuration fetched before
        // consent would show up here.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PriceUtils.getPriceConfig());
        consentDialog(activity).agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeBool("CACHE_USER_HINT_TAG", false));
        assertNotNull(qr1.a);
        // Started intents come back in the order they were started: the gender choice first, then
        // the main screen beneath it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SexActivity.class.getName(), next.getComponent().getClassName());
        Intent beneath = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), beneath.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The price configuration arrives only after agreeing and loads asynchronously, so the
        // test waits for it.
        TestSupport.idleUntil(() -> PriceUtils.getPriceConfig() != null);
    }

    @Test
    public void rejectClosesTheApp() {
        StartupActivity activity = launch().get();
        consentDialog(activity).disagreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After refusal the consent flag stays false and no screen is started.
        assertFalse(MMKV.defaultMMKV().decodeBool("CACHE_USER_HINT_TAG", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
