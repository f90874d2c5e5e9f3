/*
 * Drives the agreement, privacy, account-deletion, checklist and intro screens in Robolectric
 * against the test BackendServer. Most screens are reached by clicking the row that opens them on
 * a real previous screen. The intent that click started is taken with nextStarted and launched, so
 * each hop checks the intent the app itself built. Dialog fragments are looked up by tag only
 * after the main looper is idled, because their commits run when the looper drains. Server state
 * is seeded and inspected directly through the server's public collections.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.launch;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.server;
import static com.zenlano.kegel.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.data.account.AccountSessionStore;
import com.zenlano.kegel.ui.activity.AboutPCActivity2;
import com.zenlano.kegel.ui.activity.ChecklistActivity;
import com.zenlano.kegel.ui.activity.DeleteAccountActivity;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.PersonalInfoActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;
import com.zenlano.kegel.ui.activity.SettingActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AboutPc2Binding;
import unnamed.ActivityChecklistBinding;
import unnamed.ActivityDeleteAccountBinding;
import unnamed.LoginBinding;
import unnamed.PersonalInfoBinding;
import unnamed.ProtocolBinding;
import unnamed.SettingBinding;

/** Agreements, privacy information, recommendations notice, account deletion, pelvic-floor intro. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPagesTest extends BackendTest {
    /**
     * Consent is stored first so settings opens as for a user who has already agreed; the cast is
     * needed because binding is read through a field of a wider type.
     */
    private static SettingBinding openSettings() {
        TestSupport.agreePrivacy();
        return (SettingBinding) Robolectric.buildActivity(SettingActivity.class).setup().get().binding;
    }

    /**
     * Launches the document screen from an intent some other screen started, keeping whatever
     * title and address it carries.
     */
    private static ProtocolWebViewActivity openDocument(Intent started) {
        return launch(ProtocolWebViewActivity.class, started).get();
    }

    /**
     * Robolectric's WebView records load requests instead of loading, so this recorded address is
     * what shows where a page points.
     */
    private static String loadedUrl(ProtocolWebViewActivity page) {
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    /** The page the backend replacement serves at url. */
    private static String fetch(String url) throws Exception {
        // Two-second timeouts make an unreachable server fail the test instead of hanging it, and
        // the status is checked before the body is read, so an error page is never compared as
        // content.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 so the Chinese heading in the served page compares as
            // text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void userAgreementFromLoginLoadsTheServedPage() throws Exception {
        TestSupport.agreePrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginBinding) login.binding).tvUserAgreement.performClick();

        ProtocolWebViewActivity page = openDocument(nextStarted());
        ProtocolBinding binding = (ProtocolBinding) page.binding;
        assertEquals(page.getString(R.string.user_agreement), binding.titleText.getText().toString());
        assertEquals(server.baseUrl() + "docs/UserAg.html", loadedUrl(page));
        assertTrue(fetch(loadedUrl(page)).contains("<h1>用户协议</h1>"));
        // The user agreement keeps the delete-account button hidden even though its layout holds
        // one.
        assertEquals(View.GONE, binding.deleteAccountButton.getVisibility());
    }

    @Test
    public void documentPagesStayOnTheDocumentRoot() {
        SettingBinding settings = openSettings();
        settings.tvPrivacyPolicy.performClick();
        ProtocolWebViewActivity page = openDocument(nextStarted());
        assertEquals(server.baseUrl() + "docs/privacyPolicy/app_privacyF.html", loadedUrl(page));
        // signed out: no delete-account button on the privacy policy
        assertEquals(View.GONE, ((ProtocolBinding) page.binding).deleteAccountButton.getVisibility());

        WebView web = page.mWebView;
        // a link to the documents' public host is rewritten to the served copy; others are blocked
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://docs.example/UserAg.html"));
        assertEquals(server.baseUrl() + "docs/UserAg.html", loadedUrl(page));
        // The blocked link only raises a toast; the last loaded address is still the rewritten
        // user agreement.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x.html"));
        assertEquals(page.getString(R.string.protocol_blocked_navigation), ShadowToast.getTextOfLatestToast());
        assertEquals(server.baseUrl() + "docs/UserAg.html", loadedUrl(page));

        // a page address outside the documents is not opened at all
        ProtocolWebViewActivity untrusted = openDocument(ProtocolWebViewActivity.createIntent(page, "x", "https://elsewhere.example/x.html"));
        // The intent built with createIntent points outside the documents, so the document screen
        // refuses it and finishes during start-up.
        assertTrue(untrusted.isFinishing());
        assertEquals(page.getString(R.string.protocol_untrusted_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletionFromThePrivacyPolicyRemovesTheAccountAndSignsOut() {
        // Seeds one of each kind of data tied to the user: an uploaded record, which also creates
        // the training account, a practice completion and a feedback entry. The deletion must then
        // be seen to reach all of them.
        BackendServer.User user = TestSupport.signIn("o_delete_confirmed");
        RecordTest.uploadedEarlier(user, java.time.LocalDate.now(), 60);
        BackendServer.PracticeCompletion run = new BackendServer.PracticeCompletion();
        run.userId = user.id;
        server.practiceCompletions.add(run);
        BackendServer.Feedback feedback = new BackendServer.Feedback();
        feedback.userId = user.id;
        server.feedbacks.add(feedback);
        SettingBinding settings = openSettings();
        settings.tvPrivacyPolicy.performClick();
        ProtocolWebViewActivity page = openDocument(nextStarted());
        View deleteButton = ((ProtocolBinding) page.binding).deleteAccountButton;
        // Signed in, the privacy policy offers deletion, unlike the signed-out case above.
        assertEquals(View.VISIBLE, deleteButton.getVisibility());
        deleteButton.performClick();

        DeleteAccountActivity deletion = launch(DeleteAccountActivity.class, nextStarted()).get();
        ActivityDeleteAccountBinding binding = (ActivityDeleteAccountBinding) deletion.binding;
        assertTrue(binding.tvDeleteAccount.isEnabled());
        binding.tvDeleteAccount.performClick();
        answer(deletion, DialogInterface.BUTTON_POSITIVE);

        // The screen finishes only after the confirmed deletion completes, so the server is
        // checked after waiting on isFinishing.
        idleUntil(deletion::isFinishing);
        assertFalse(server.users.containsKey(user.id));
        // with its training account, records, practice completions and feedback
        assertTrue(server.trainingAccounts.values().stream().noneMatch(account -> Integer.valueOf(user.id).equals(account.userId)));
        // The account's record list goes with it, and every remaining account keeps its own list;
        // uploadedEarlier always puts both keys together.
        assertEquals(server.trainingAccounts.keySet(), server.trainingRecords.keySet());
        assertTrue(PracticeTrainingTest.completionsOf(user).isEmpty());
        // Integer.valueOf(user.id).equals(...) compares without unboxing, so entries whose user id
        // is null are skipped instead of throwing.
        assertTrue(server.feedbacks.stream().noneMatch(sent -> Integer.valueOf(user.id).equals(sent.userId)));
        // The stored session no longer holds an identity, so the app is signed out.
        assertFalse(new AccountSessionStore(MMKV.defaultMMKV()).loadSession().hasIdentity());
        assertEquals(deletion.getString(R.string.account_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletionCancelledKeepsTheAccount() {
        BackendServer.User user = TestSupport.signIn("o_delete_cancelled");
        // This time deletion is reached from the settings row rather than from the privacy policy.
        openSettings().tvDeleteAccount.performClick();
        DeleteAccountActivity deletion = launch(DeleteAccountActivity.class, nextStarted()).get();
        ((ActivityDeleteAccountBinding) deletion.binding).tvDeleteAccount.performClick();
        // Cancelling leaves the screen open, the user on the server and the stored session
        // identity unchanged.
        answer(deletion, DialogInterface.BUTTON_NEGATIVE);

        assertFalse(deletion.isFinishing());
        assertTrue(server.users.containsKey(user.id));
        assertEquals(user.identityKey(), new AccountSessionStore(MMKV.defaultMMKV()).loadSession().identityKey());
    }

    private static void answer(DeleteAccountActivity deletion, int button) {
        // Idling first lets the confirmation fragment's pending commit run; without it the lookup
        // by tag finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) deletion.getSupportFragmentManager()
                .findFragmentByTag("account_delete_confirmation");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Idling again runs whatever the click posted to the main looper before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checklistOpensBothSections() {
        openSettings().tvChecklist.performClick();
        ChecklistActivity checklist = launch(ChecklistActivity.class, nextStarted()).get();
        ActivityChecklistBinding rows = (ActivityChecklistBinding) checklist.binding;

        // The first row opens the basic section, which lists gender but not the installation id,
        // since that belongs to the device section.
        rows.cl1.performClick();
        List<String> basic = texts(launch(PersonalInfoActivity.class, nextStarted()).get().getWindow().getDecorView());
        assertTrue(basic.contains(checklist.getString(R.string.privacy_section_basic)));
        assertTrue(basic.contains(checklist.getString(R.string.privacy_data_gender)));
        assertFalse(basic.contains(checklist.getString(R.string.privacy_data_installation_id)));

        rows.cl2.performClick();
        PersonalInfoActivity device = launch(PersonalInfoActivity.class, nextStarted()).get();
        List<String> deviceTexts = texts(device.getWindow().getDecorView());
        assertTrue(deviceTexts.contains(checklist.getString(R.string.privacy_section_device)));
        assertTrue(deviceTexts.contains(checklist.getString(R.string.privacy_data_installation_id)));
        assertFalse(deviceTexts.contains(checklist.getString(R.string.privacy_data_gender)));
        // The device disclosure list has exactly one adapter item per entry of the device list.
        assertEquals(unnamed.PrivacyItemLists.device.size(),
                ((PersonalInfoBinding) device.binding).rvDisclosures.getAdapter().getItemCount());
    }

    @Test
    public void recommendationNoticeShowsOnceAndCloses() {
        TestSupport.agreePrivacy();
        SettingActivity settingsScreen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingBinding settings = (SettingBinding) settingsScreen.binding;
        settings.tvRecommendation.performClick();
        // Idling between the two clicks lets the first notice's commit land before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        settings.tvRecommendation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) settingsScreen.getSupportFragmentManager()
                .findFragmentByTag("personalized_recommendation");
        assertNotNull(notice);
        // A count of one covers every fragment on the screen, so the second click added no second
        // notice.
        assertEquals(1, settingsScreen.getSupportFragmentManager().getFragments().size());
        assertTrue(texts(notice.getDialog().getWindow().getDecorView())
                .contains(settingsScreen.getString(R.string.personalized_recommendation_message)));

        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button and an idle, the notice is removed from the fragment manager,
        // not merely hidden.
        assertNull(settingsScreen.getSupportFragmentManager().findFragmentByTag("personalized_recommendation"));
    }

    @Test
    public void pelvicIntroPagesMoveTheDots() {
        AboutPCActivity2 intro = Robolectric.buildActivity(AboutPCActivity2.class).setup().get();
        AboutPc2Binding binding = (AboutPc2Binding) intro.binding;
        View[] dots = {binding.indicator0, binding.indicator1, binding.indicator2, binding.indicator3};
        // The first page shows on start, with the first dot selected.
        assertTrue(texts(binding.pelvicPager).contains("什么是盆底肌"));
        assertSelectedDot(dots, 0);

        // With smoothScroll false the page changes at once, and idling then delivers the
        // page-change callback that moves the selection.
        binding.pelvicPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelectedDot(dots, 2);
        assertTrue(texts(binding.pelvicPager).contains("怎样找到PC肌"));

        binding.pelvicPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelectedDot(dots, 3);
    }

    private static void assertSelectedDot(View[] dots, int selected) {
        for (int i = 0; i < dots.length; i++) {
            // Every dot is checked, so this passes only when the chosen dot alone is selected; the
            // message names the dot that failed.
            assertEquals("dot " + i, i == selected, dots[i].isSelected());
        }
    }
}
