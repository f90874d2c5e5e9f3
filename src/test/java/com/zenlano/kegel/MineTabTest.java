/*
 * Tests of the Mine tab and the screens it opens, with the backend in TestSupport.server seeded
 * directly. openMineTab starts the main screen with gender 2, clicks the Mine tab and drains the
 * looper, so each test gets a fragment that is already shown. trainedBefore writes a training
 * account and its records into the server maps that the tab reads its totals from. openFeedback
 * opens the feedback form from that tab. Started activities are read with nextStarted and launched
 * with launch only when the test must drive them further. Tests that stop the backend restart it
 * in a finally block so that later tests can reach it.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.launch;
import static com.zenlano.kegel.TestSupport.makeMember;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.server;
import static com.zenlano.kegel.TestSupport.signIn;
import static com.zenlano.kegel.TestSupport.startMain;
import static com.zenlano.kegel.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.ui.activity.AboutUsActivity;
import com.zenlano.kegel.ui.activity.ChecklistActivity;
import com.zenlano.kegel.ui.activity.DeleteAccountActivity;
import com.zenlano.kegel.ui.activity.FeedBackActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AboutUsBinding;
import unnamed.ActivityFeedbackBinding;
import unnamed.MineFragment;
import unnamed.SettingBinding;
import unnamed.ShareDialogFragment;

/** The Mine tab: account, membership and totals; settings, about, feedback, share and rate. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends BackendTest {
    /**
     * Idling after the click runs the tab switch, so mineFragment is visible and bound when it is
     * returned.
     */
    private static MineFragment openMineTab() {
        MainActivity main = startMain(2).get();
        main.findViewById(R.id.fl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.mineFragment;
    }

    /** Precondition: the user trained before, as records of their training account. */
    static void trainedBefore(BackendServer.User user, String[] days, int[] seconds) {
        // The account id is built from the user id, so each signed-in user gets their own account
        // entry; sex 2 matches the female plan used elsewhere.
        BackendServer.TrainingAccount account = new BackendServer.TrainingAccount();
        account.objectId = "ta_mine_" + user.id;
        account.userId = user.id;
        account.sex = 2;
        List<BackendServer.TrainingRecord> records = new ArrayList<>();
        // days and seconds are read as parallel arrays at the same index; a seconds array shorter
        // than days throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < days.length; i++) {
            BackendServer.TrainingRecord record = new BackendServer.TrainingRecord();
            // Each record id is the account id plus its index, which keeps the ids within one
            // account distinct.
            record.objectId = account.objectId + "_" + i;
            record.day = days[i];
            record.title = "盆底肌训练";
            record.total_time = seconds[i];
            records.add(record);
        }
        // Both maps are updated while holding the server's monitor, so code that also locks on
        // server never sees the account without its records.
        synchronized (server) {
            server.trainingAccounts.put(account.objectId, account);
            server.trainingRecords.put(account.objectId, records);
        }
    }

    /**
     * The feedback entry starts FeedBackActivity; launching the recorded intent yields a form the
     * test can fill in.
     */
    private static FeedBackActivity openFeedback() {
        openMineTab().binding.rlFeedback.performClick();
        return launch(FeedBackActivity.class, nextStarted()).get();
    }

    @Test
    public void signedInAccountShowsNameIdMembershipAndTotals() {
        BackendServer.User user = signIn("o_mine_account");
        // Three records on two distinct day strings, 600 + 300 + 300 = 1200 seconds in all.
        trainedBefore(user, new String[] {"2026-03-01", "2026-03-01", "2026-03-02"}, new int[] {600, 300, 300});

        MineFragment mine = openMineTab();
        // The day count shows 2 because two distinct days were recorded; the test polls until the
        // data has loaded.
        idleUntil(() -> "2".contentEquals(mine.binding.tvDay.getText()));

        assertEquals(user.wechat_nickname, mine.binding.tvUserName.getText().toString());
        assertEquals(text(R.string.mine_user_id_format, user.id), mine.binding.tvUserId.getText().toString());
        // 1200 seconds are shown as 20, the total divided by 60.
        assertEquals("20", mine.binding.tvTime.getText().toString());
        assertEquals(text(R.string.mine_membership_open_hint), mine.binding.tvTips.getText().toString());
        assertEquals(text(R.string.mine_membership_open_action), mine.binding.tvOpenVip.getText().toString());
        // A signed-in non-member gets no VIP badge and no rating row, and the account block is not
        // clickable.
        assertEquals(View.GONE, mine.binding.ivVip.getVisibility());
        assertEquals(View.GONE, mine.binding.rlComment.getVisibility());
        assertFalse(mine.binding.layoutAccount.isClickable());

        mine.binding.viewDay.performClick();
        assertEquals(RecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void memberSeesExpiryAndMayRateTheApp() throws Exception {
        BackendServer.User user = signIn("o_mine_member");
        // makeMember gives the user a future vip_expire_time, which the tab reads on load.
        makeMember(user);

        MineFragment mine = openMineTab();
        idleUntil(() -> mine.binding.rlComment.getVisibility() == View.VISIBLE);

        // The expiry is stored in seconds, so it is multiplied by 1000 and formatted with the
        // device's date format, as the tab does.
        String expiry = DateFormat.getDateFormat(RuntimeEnvironment.getApplication())
                .format(new Date(user.vip_expire_time * 1000L));
        assertEquals(text(R.string.mine_membership_expiry, expiry), mine.binding.tvTips.getText().toString());
        assertEquals(text(R.string.mine_membership_view_action), mine.binding.tvOpenVip.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.ivVip.getVisibility());
        mine.binding.tvOpenVip.performClick();
        Intent renew = nextStarted();
        assertEquals(MembershipEntryActivity.class.getName(), renew.getComponent().getClassName());
        // For a member the button opens the entry with the renewal flag set to true.
        assertTrue(renew.getBooleanExtra("membership_renewal", false));

        // No app market installed: the user is told so.
        mine.binding.rlComment.performClick();
        assertEquals("您还没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A market activity is registered with an ACTION_VIEW filter for the market scheme, so the
        // rating intent now resolves to it.
        ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(market).exported = true;
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(market, details);

        mine.binding.rlComment.performClick();

        Intent rate = nextStarted();
        assertEquals(market, rate.getComponent());
        // The rating intent points at the market details page for the app's package id.
        assertEquals(Uri.parse("market://details?id=com.zenlano.kegel"), rate.getData());
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws PackageManager.NameNotFoundException {
        openMineTab().binding.ivSetting.performClick();
        SettingActivity settings = launch(SettingActivity.class, nextStarted()).get();
        SettingBinding entries = (SettingBinding) settings.binding;

        entries.tvChecklist.performClick();
        assertEquals(ChecklistActivity.class.getName(), nextStarted().getComponent().getClassName());

        entries.tvUserAgreement.performClick();
        Intent agreement = nextStarted();
        assertEquals(ProtocolWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement and the privacy policy open the same web screen and differ only in
        // the URL they pass.
        assertTrue(agreement.getStringExtra("url").endsWith("/UserAg.html"));

        entries.tvPrivacyPolicy.performClick();
        Intent privacy = nextStarted();
        assertEquals(ProtocolWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").endsWith("/app_privacyF.html"));

        entries.tvDeleteAccount.performClick();
        assertEquals(DeleteAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        entries.ivBack.performClick();
        // The back icon finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheInstalledVersion() throws PackageManager.NameNotFoundException {
        openMineTab().binding.rlAboutUs.performClick();

        AboutUsActivity about = launch(AboutUsActivity.class, nextStarted()).get();

        // The expected version comes from the package manager, the same source the About screen is
        // checked against.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals(text(R.string.app_version_name, version), ((AboutUsBinding) about.binding).versionText.getText().toString());
    }

    @Test
    public void feedbackSentIsStoredByTheBackendForTheUser() {
        BackendServer.User user = signIn("o_mine_feedback");
        int before = server.feedbacks.size();
        FeedBackActivity activity = openFeedback();
        ActivityFeedbackBinding form = (ActivityFeedbackBinding) activity.binding;

        form.etContent.setText("训练很有帮助");
        form.etContact.setText("a@b.c");
        // The counter shows the content length over the 500-character limit; the six-character
        // text gives 6/500.
        assertEquals("6/500", form.tvLenght.getText().toString());
        form.tvSubmit.performClick();
        idleUntil(() -> text(R.string.feedback_status_success).contentEquals(form.tvStatus.getText()));

        assertEquals(before + 1, server.feedbacks.size());
        BackendServer.Feedback stored = server.feedbacks.get(before);
        assertEquals("训练很有帮助", stored.content);
        assertEquals("a@b.c", stored.contact);
        // The backend stores the user id as an Integer, so the expected value is boxed to compare
        // equal.
        assertEquals(Integer.valueOf(user.id), stored.userId);
    }

    @Test
    public void feedbackRefusedWhenEmptyOrTooLong() {
        int before = server.feedbacks.size();
        FeedBackActivity activity = openFeedback();
        ActivityFeedbackBinding form = (ActivityFeedbackBinding) activity.binding;

        // Submitting with no content is refused with the empty-content message.
        form.tvSubmit.performClick();
        assertEquals(text(R.string.feedback_error_empty), form.tvStatus.getText().toString());

        // Content made only of spaces counts as empty.
        form.etContent.setText("   ");
        form.tvSubmit.performClick();
        assertEquals(text(R.string.feedback_error_empty), form.tvStatus.getText().toString());

        // 501 characters, one over the counter's 500, are refused as too long.
        form.etContent.setText(new String(new char[501]).replace('\0', '字'));
        form.tvSubmit.performClick();
        assertEquals(text(R.string.feedback_error_content_too_long), form.tvStatus.getText().toString());

        form.etContent.setText("好");
        // With valid content, a 51-character contact is refused as too long.
        form.etContact.setText(new String(new char[51]).replace('\0', '1'));
        form.tvSubmit.performClick();
        assertEquals(text(R.string.feedback_error_contact_too_long), form.tvStatus.getText().toString());

        // The looper is drained so that any request a refused submit might have posted would have
        // run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.feedbacks.size());
    }

    @Test
    public void feedbackNotSentKeepsTheFormAndSaysSo() throws Exception {
        FeedBackActivity activity = openFeedback();
        ActivityFeedbackBinding form = (ActivityFeedbackBinding) activity.binding;
        // With the backend stopped, the submit request fails.
        TestSupport.stopBackend();
        try {
            form.etContent.setText("无法提交");
            form.tvSubmit.performClick();
            idleUntil(() -> text(R.string.feedback_error_network).contentEquals(form.tvStatus.getText()));

            // After a failed send the typed text stays in the form and the submit button is
            // enabled again, so the user can retry.
            assertEquals("无法提交", form.etContent.getText().toString());
            assertTrue(form.tvSubmit.isEnabled());
        } finally {
            // The backend is restarted in finally so that later tests can reach it.
            TestSupport.startBackend();
        }
    }

    @Test
    public void shareOpensItsDialogOnceAndSharesTheAppText() {
        MineFragment mine = openMineTab();

        mine.binding.rlShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is a child fragment of the tab, found by the tag personal_center_share.
        ShareDialogFragment dialog = (ShareDialogFragment) mine.getChildFragmentManager().findFragmentByTag("personal_center_share");
        assertNotNull(dialog);
        // Cancel dismisses the dialog and starts nothing.
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mine.getChildFragmentManager().findFragmentByTag("personal_center_share"));
        assertNull(nextStarted());

        // Two taps in a row still leave a single dialog among the tab's child fragments.
        mine.binding.rlShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mine.binding.rlShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mine.getChildFragmentManager().getFragments().size());
        ((ShareDialogFragment) mine.getChildFragmentManager().findFragmentByTag("personal_center_share"))
                .getView().findViewById(R.id.tv_share).performClick();
        // A one-element array lets the polling lambda store the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);

        // Sharing starts a chooser that wraps an ACTION_SEND intent carrying the share text built
        // with the app's name.
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(R.string.share_text, text(R.string.app_name)), send.getStringExtra(Intent.EXTRA_TEXT));
        // After sharing, the dialog is dismissed.
        assertNull(mine.getChildFragmentManager().findFragmentByTag("personal_center_share"));
    }
}
