/*
 * Tests of buying membership, run against the in-process backend in TestSupport.server.
 * MembershipEntryActivity acts as a gate: given a content intent (a plan training day), it sends
 * the user to login, to the purchase screen VipTestActivity, or straight to that content. The
 * helpers chain together. trainingDay builds the content intent, entry wraps it the way the app
 * opens the gate, openPurchaseScreen runs the gate and launches the purchase screen it started,
 * and buyAnnual places an annual order. Robolectric only records started activities, so each test
 * takes the next started intent with awaitStarted and launches it itself. Results are read from
 * the server's orders, the user's vip_expire_time and the result screen's view model.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.awaitStarted;
import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.launch;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.server;
import static com.zenlano.kegel.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.backend.MembershipBackend;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.zenlano.kegel.ui.activity.PayResultActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.zenlano.kegel.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityPayResultBinding;
import unnamed.AgreementDialog;
import unnamed.ConfigHolder2;
import unnamed.KegelPlanner;
import unnamed.TrainingDay;

/** Membership: purchase screen, entitlement gate and payment result. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends BackendTest {
    /** The training day of plan week/day as the Home tab's plan card opens it (female plan). */
    private static Intent trainingDay(int week, int day) {
        // Builds day `day` of week `week` from the empty planner for gender 2, the female plan,
        // matching the v130_gender extra set below.
        Context context = RuntimeEnvironment.getApplication();
        TrainingDay plan = KegelPlanner.EMPTY.buildPlan(2, week, day, 0);
        return new Intent(context, V130TrainingPrepareActivity.class)
                .putExtra("v130_training_day", plan)
                .putExtra("v130_gender", 2);
    }

    /** The membership entry as MembershipDialogs.showMembership opens it. */
    private static Intent entry(Intent content) {
        // The renewal flag is false because these tests make first purchases; the Mine tab sends
        // true for members.
        return new Intent(RuntimeEnvironment.getApplication(), MembershipEntryActivity.class)
                .putExtra("membership_content", content)
                .putExtra("membership_renewal", false);
    }

    /** The purchase screen the entry opened, with its products loaded. */
    private static VipTestActivity openPurchaseScreen(Intent content) {
        // setup runs the gate through create and resume, and the gate starts the purchase screen;
        // that intent is then taken and launched by hand.
        Robolectric.buildActivity(MembershipEntryActivity.class, entry(content)).setup();
        VipTestActivity vip = launch(VipTestActivity.class, awaitStarted()).get();
        // Status 3 is the state in which the products have loaded, so the plan rows and prices can
        // be clicked.
        idleUntil(() -> vip.purchaseState.status == 3);
        return vip;
    }

    /** Annual plan, the payment method's row, agreement ticked, purchase tapped. */
    private static void buyAnnual(VipTestActivity vip, boolean alipay) {
        // The annual plan is the row named layoutHalfAYear; the order checks later expect product
        // vip_annual from this click.
        vip.binding.layoutHalfAYear.performClick();
        (alipay ? vip.binding.rlAlipay : vip.binding.rlWechatPay).performClick();
        // The agreement is ticked first so the purchase goes ahead without the confirmation dialog
        // that purchaseAsksForTheAgreementFirst covers.
        vip.binding.checkboxAgreement.setChecked(true);
        vip.binding.tvOpenVip.performClick();
    }

    @Test
    public void alipayPurchaseFromLockedDayEndsUnpaidAndGateStaysClosed() {
        BackendServer.User user = TestSupport.signIn("o_buy_alipay");
        // Counting orders first lets the test prove the purchase tap adds exactly one.
        int ordersBefore = server.membership.orders.size();
        VipTestActivity vip = openPurchaseScreen(trainingDay(2, 1));
        assertEquals("年度会员", vip.binding.tvVipName1.getText().toString());

        buyAnnual(vip, true);
        // For Alipay the purchase screen starts the payment result screen.
        Intent toResult = awaitStarted();
        assertEquals(ordersBefore + 1, server.membership.orders.size());
        MembershipBackend.Order order = server.membership.latestOrder();
        assertEquals(user.id, order.userId);
        assertEquals("vip_annual", order.product.id);
        assertEquals("alipay", order.method);

        // The result screen is launched from the recorded intent, since Robolectric does not start
        // activities on its own.
        PayResultActivity result = launch(PayResultActivity.class, toResult).get();
        ActivityPayResultBinding screen = (ActivityPayResultBinding) result.binding;
        idleUntil(() -> text(R.string.payment_pending_heading).equals(screen.tvHeading.getText().toString()));
        // unpaid: the result screen asks the backend again every 1.5 s, four times in all, then
        // offers a manual retry
        for (int attempt = 2; attempt <= 4; attempt++) {
            // Before each further poll the retry button is still hidden. Each pass advances 1.5 s,
            // waits until the view model's request has returned, then drains the looper so the
            // outcome is shown. Attempts 2 to 4 plus the first make four queries.
            assertEquals(View.GONE, screen.btnPrimary.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            idleUntil(() -> !result.viewModel.retryInFlight);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idleUntil(() -> screen.btnPrimary.getVisibility() == View.VISIBLE);
        assertEquals(text(R.string.payment_retry), screen.btnPrimary.getText().toString());
        assertEquals(text(R.string.payment_pending_heading), screen.tvHeading.getText().toString());
        // The order was never paid, so the user's expiry stays 0 and the view model does not
        // report a member.
        assertFalse(order.paid);
        assertEquals(0, user.vip_expire_time);
        assertFalse(result.getViewModel().isMember());
        // the gate stays closed: the locked day still leads to the purchase screen
        Robolectric.buildActivity(MembershipEntryActivity.class, entry(trainingDay(2, 1))).setup();
        // The gate still forwards the locked day to the purchase screen.
        assertEquals(VipTestActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void wechatPayPurchaseEndsUnpaid() {
        BackendServer.User user = TestSupport.signIn("o_buy_wechat");
        VipTestActivity vip = openPurchaseScreen(null);
        buyAnnual(vip, false);

        // For WeChat Pay the purchase screen starts WXPayEntryActivity rather than
        // PayResultActivity.
        Intent toPayEntry = awaitStarted();
        MembershipBackend.Order order = server.membership.latestOrder();
        assertEquals(user.id, order.userId);
        assertEquals("wechat", order.method);
        WXPayEntryActivity result = launch(WXPayEntryActivity.class, toPayEntry).get();
        ActivityPayResultBinding screen = (ActivityPayResultBinding) result.binding;
        idleUntil(() -> text(R.string.payment_pending_heading).equals(screen.tvHeading.getText().toString()));
        // A pending result keeps the screen open instead of finishing it.
        assertFalse(result.isFinishing());
        assertFalse(order.paid);
        assertEquals(0, user.vip_expire_time);
        assertFalse(result.getViewModel().isMember());
    }

    @Test
    public void paidOrderIsConfirmedAndTheLockedDayOpens() {
        BackendServer.User user = TestSupport.signIn("o_buy_paid");
        // Taking the report count first lets the test check that exactly one value is reported
        // after payment.
        int reportsBefore = ConfigHolder2.reported.size();
        VipTestActivity vip = openPurchaseScreen(trainingDay(2, 1));
        buyAnnual(vip, true);
        Intent toResult = awaitStarted();
        // The order is marked paid on the backend before the result screen opens, so its first
        // query already sees success.
        TestSupport.payLatestOrder();

        PayResultActivity result = launch(PayResultActivity.class, toResult).get();
        ActivityPayResultBinding screen = (ActivityPayResultBinding) result.binding;
        idleUntil(() -> text(R.string.payment_success_heading).equals(screen.tvHeading.getText().toString()));
        assertEquals(text(R.string.payment_success_message), screen.tvMessage.getText().toString());
        idleUntil(() -> result.getViewModel().isMember());
        // vip_expire_time is in seconds, so it is compared with the current time divided by 1000.
        assertTrue(user.vip_expire_time > System.currentTimeMillis() / 1000L);
        // the purchase value is reported once, to the attribution stand-in
        assertEquals(reportsBefore + 1, ConfigHolder2.reported.size());
        assertEquals("168", ConfigHolder2.reported.get(reportsBefore));

        // the gate: the locked day (week 2 day 1) opens once the days before it are done
        RuntimeEnvironment.getApplication().getSharedPreferences("v130_training_progress", Context.MODE_PRIVATE)
                .edit().putInt("v130_completed_female", 5).commit();
        // commit writes synchronously, so the gate built next already sees five completed female
        // days.
        Intent day = trainingDay(2, 1);
        MembershipEntryActivity entry = Robolectric.buildActivity(MembershipEntryActivity.class, entry(day)).setup().get();
        Intent opened = awaitStarted();
        assertEquals(V130TrainingPrepareActivity.class.getName(), opened.getComponent().getClassName());
        // The opened training screen receives the same day the gate was given, compared by id.
        assertEquals(((TrainingDay) day.getSerializableExtra("v130_training_day")).id,
                ((TrainingDay) opened.getSerializableExtra("v130_training_day")).id);
        // After forwarding to the content, the gate finishes itself.
        assertTrue(entry.isFinishing());

        // a later day is still held back by the day rule
        Robolectric.buildActivity(MembershipEntryActivity.class, entry(trainingDay(3, 1))).setup();
        // Week 3 day 1 is refused with a toast while its earlier days are not done.
        idleUntil(() -> "请先完成前一天训练".equals(ShadowToast.getTextOfLatestToast()));
        // The refused day starts no activity.
        assertNull(nextStarted());
    }

    @Test
    public void entryWithoutSignInGoesToLoginThenToThePurchaseScreen() {
        // The privacy consent is recorded first; the rest of the test covers only the gate and
        // login.
        TestSupport.agreePrivacy();
        // The system property supplies the openid the login flow signs in with; the finally block
        // clears it so later tests do not inherit it.
        System.setProperty("kegel.wechat.openid", "o_entry_login");
        try {
            ActivityController<MembershipEntryActivity> entry =
                    Robolectric.buildActivity(MembershipEntryActivity.class, entry(trainingDay(2, 1))).setup();
            Intent toLogin = awaitStarted();
            ActivityController<LoginActivity> login = TestSupport.openedLogin(toLogin);
            TestSupport.finishSignIn(login);
            // Finishing sign-in starts nothing by itself; the gate waits for the login result.
            assertNull(nextStarted());
            // Only when the gate gets RESULT_OK back from login does it go on to the purchase
            // screen.
            TestSupport.returnFromLogin(entry.get(), Activity.RESULT_OK);
            assertEquals(VipTestActivity.class.getName(), awaitStarted().getComponent().getClassName());
        } finally {
            System.clearProperty("kegel.wechat.openid");
        }
    }

    @Test
    public void purchaseAsksForTheAgreementFirst() {
        TestSupport.signIn("o_buy_agreement");
        VipTestActivity vip = openPurchaseScreen(null);
        int ordersBefore = server.membership.orders.size();
        // A payment method is picked but the agreement box is left unticked.
        vip.binding.rlAlipay.performClick();
        vip.binding.tvOpenVip.performClick();
        // Tapping purchase without the agreement shows the dialog under the tag
        // agreement_confirmation.
        AgreementDialog dialog = (AgreementDialog) vip.getSupportFragmentManager().findFragmentByTag("agreement_confirmation");
        assertNotNull(dialog);
        assertTrue(TestSupport.texts(dialog.getDialog().getWindow().getDecorView()).contains("继续前请阅读并同意《会员服务协议》。"));
        // No order exists while the dialog waits for an answer.
        assertEquals(ordersBefore, server.membership.orders.size());

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PayResultActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(vip.binding.checkboxAgreement.isChecked());
        assertEquals(ordersBefore + 1, server.membership.orders.size());
    }
}
