/*
 * Exercises the membership purchase page and the Kegel information pages under Robolectric. Each
 * activity is built directly or from the intent an earlier click recorded, read with nextStarted.
 * Purchase tests reach the page through openVip, which runs the app start so the price
 * configuration is stored and then drains the intents that start fired, so nextStarted reports
 * only what the page itself starts. Orders are read from the backend server's membership store and
 * filtered per signed-in user, because one server serves the whole class. StandInWXAPI.installed
 * is a static flag, so it is set back after every test.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.awaitStarted;
import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.launch;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.row;
import static com.zenlano.kegel.TestSupport.texts;
import static com.zenlano.kegel.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;
import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.backend.MembershipBackend;
import com.zenlano.kegel.databinding.ActivityAboutPcBinding;
import com.zenlano.kegel.databinding.ActivityHowToDoBinding;
import com.zenlano.kegel.databinding.ActivityMeOkBinding;
import com.zenlano.kegel.databinding.ActivityVipBinding;
import com.zenlano.kegel.ui.activity.AboutKegelActivity;
import com.zenlano.kegel.ui.activity.AboutPCActivity;
import com.zenlano.kegel.ui.activity.HowToDoActivity;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MeOKActivity;
import com.zenlano.kegel.ui.activity.NiceActivity;
import com.zenlano.kegel.ui.activity.VipActivity;
import com.zenlano.kegel.utils.PriceUtils;
import com.zenlano.kegel.utils.UserUtils;
import com.zenlano.kegel.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The data-binding screens: membership purchase in VipActivity and the Kegel
 * information pages, each started from its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest extends BackendTest {
    @After
    public void wechatInstalled() {
        // One test turns installed off; resetting it after every test keeps that from reaching the
        // later ones.
        StandInWXAPI.installed = true;
    }

    // ---- the Kegel information pages ----

    /** A stored CACHE_SEX of 1 gives each page the man's texts, and NiceActivity its _m layout; each page closes. */
    @Test
    public void informationPagesShowTheMansTexts() {
        // Sex 1 is stored before any page is built below.
        MMKV.defaultMMKV().encode("CACHE_SEX", 1);
        AboutKegelActivity about = Robolectric.buildActivity(AboutKegelActivity.class).setup().get();
        assertEquals("凯格尔是一种运动，它可以增强支撑和控制膀胱的PC肌，从而预防或改善尿失禁",
                about.binding.titleText.getText().toString());

        // Each button only records a started intent; launch then builds the next page from that
        // intent.
        about.binding.firstButton.performClick();
        ActivityHowToDoBinding howTo = launch(HowToDoActivity.class, nextStarted()).get().binding;
        assertEquals("凯格尔通过有规律地收缩PC肌来锻炼这些肌肉", howTo.titleText.getText().toString());

        about.binding.secondButton.performClick();
        ActivityMeOkBinding meOk = launch(MeOKActivity.class, nextStarted()).get().binding;
        assertEquals(View.GONE, meOk.firstView.getVisibility());
        assertEquals(View.VISIBLE, meOk.secondView.getVisibility());

        about.binding.thirdButton.performClick();
        NiceActivity nice = launch(NiceActivity.class, nextStarted()).get();
        // NiceActivity is checked by its visible text: the man's text is there and "阴道" is not.
        assertTrue(shows(nice, "睾丸略微上提"));
        assertFalse(shows(nice, "阴道"));
        nice.findViewById(R.id.back).performClick();
        assertTrue(nice.isFinishing());
        about.binding.imageView.performClick();
        assertTrue(about.isFinishing());

        AboutPCActivity pcPage = Robolectric.buildActivity(AboutPCActivity.class).setup().get();
        ActivityAboutPcBinding pc = pcPage.binding;
        assertEquals("怎样找到PC肌", pc.titleText.getText().toString());
        // With sex 1 still stored, the PC page hides its subtitle and its third text.
        assertEquals(View.GONE, pc.subtitleText.getVisibility());
        assertEquals(View.GONE, pc.thirdText.getVisibility());
        pc.imageView.performClick();
        assertTrue(pcPage.isFinishing());
    }

    // ---- membership purchase ----

    @Test
    public void vipShowsPlansWithPricesAndComments() {
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
        VipActivity vip = openVip();
        ActivityVipBinding b = vip.binding;
        assertEquals("季度会员", b.quarterName.getText().toString());
        // 68 a quarter over 3 months is 22.67, shown with one decimal as "¥22.7/月". 168 over 12
        // months gives "¥14.0/月", keeping the zero decimal.
        assertEquals("¥22.7/月", b.quarterMonthPrice.getText().toString());
        assertEquals("¥68/季", b.quarterPrice.getText().toString());
        assertEquals("¥98", b.quarterOrigPrice.getText().toString());
        assertEquals("年度会员", b.yearName.getText().toString());
        assertEquals("¥14.0/月", b.yearMonthPrice.getText().toString());
        assertEquals("¥168/年", b.yearPrice.getText().toString());
        assertEquals("终身会员", b.lifetimeName.getText().toString());
        assertEquals("¥298/终身", b.lifetimePrice.getText().toString());
        assertEquals("¥598", b.lifetimeOrigPrice.getText().toString());

        RecyclerView comments = b.commentRecycler;
        // The comment adapter holds 11 entries; the first row's tv_name is read through
        // TestSupport.row.
        assertEquals(11, comments.getAdapter().getItemCount());
        assertEquals("Mira Lane", ((TextView) row(comments, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void paySignedOutOpensLogin() {
        // The order count is read before and after, so orders made by other tests do not affect
        // the result.
        int ordersBefore = TestSupport.server.membership.orders.size();
        VipActivity vip = openVip();
        vip.binding.payButton.performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ordersBefore, TestSupport.server.membership.orders.size());
    }

    @Test
    public void alipayPurchaseEndsUnpaid() {
        // Each purchase test signs in its own openid so ordersOf can tell its orders apart.
        BackendServer.User user = TestSupport.signIn("o_legacy_alipay");
        VipActivity vip = openVip();
        // aliPayItem picks the payment method and yearCard the annual plan before paying.
        vip.binding.aliPayItem.performClick();
        vip.binding.yearCard.performClick();
        vip.binding.payButton.performClick();
        // The payment result arrives asynchronously and the page finishes once it has it, hence
        // the poll.
        idleUntil(vip::isFinishing);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().decodeBool(UserUtils.KEY_PAY_FAILED, false));
        List<MembershipBackend.Order> orders = ordersOf(user);
        assertEquals(1, orders.size());
        assertEquals("alipay", orders.get(0).method);
        assertEquals("vip_annual", orders.get(0).product.id);
        // The run leaves one unpaid order with method "alipay" and product "vip_annual", and the
        // KEY_PAY_FAILED flag is stored.
        assertFalse(orders.get(0).paid);
    }

    @Test
    public void wechatPurchaseSendsThePayRequest() {
        BackendServer.User user = TestSupport.signIn("o_legacy_wechat");
        VipActivity vip = openVip();
        // Only quarterCard is clicked; the order's method below shows WeChat is the payment used.
        vip.binding.quarterCard.performClick();
        vip.binding.payButton.performClick();
        // awaitStarted waits for the intent that the order round trip ends in.
        Intent toWechat = awaitStarted();

        List<MembershipBackend.Order> orders = ordersOf(user);
        assertEquals(1, orders.size());
        MembershipBackend.Order order = orders.get(0);
        assertEquals("wechat", order.method);
        assertEquals("vip_quarter", order.product.id);
        assertFalse(order.paid);
        assertEquals(WXPayEntryActivity.class.getName(), toWechat.getComponent().getClassName());
        // The prepayId carried to WXPayEntryActivity is "wx_prepay_" followed by the order number
        // the server gave this order.
        assertEquals("wx_prepay_" + order.orderNo, new PayResp(toWechat.getExtras()).prepayId);
    }

    /** Without WeChat the purchase stops at a notice; no order is created. */
    @Test
    public void wechatPayWithoutWechatCreatesNoOrder() {
        BackendServer.User user = TestSupport.signIn("o_legacy_nowechat");
        // The @After method sets this back.
        StandInWXAPI.installed = false;
        VipActivity vip = openVip();
        vip.binding.payButton.performClick();
        assertEquals(vip.getString(R.string.not_installed_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The notice comes before any order is created.
        assertTrue(ordersOf(user).isEmpty());
    }

    /** Back asks before leaving: "再看看" stays, "离开" closes the page. */
    @Test
    public void backAsksBeforeLeavingVip() {
        VipActivity vip = openVip();
        vip.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // "再看看" dismisses the dialog and keeps the page open.
        withText(dialog.getWindow().getDecorView(), "再看看").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(vip.isFinishing());
        vip.onBackPressed();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "离开").performClick();
        assertTrue(vip.isFinishing());
    }

    /** The membership page once the app start, consent given, has stored the price configuration. */
    private static VipActivity openVip() {
        TestSupport.agreePrivacy();
        StartupTest.launch();
        idleUntil(() -> PriceUtils.getPriceConfig() != null);
        // The empty body is intended: each call removes one recorded intent, until none is left.
        while (nextStarted() != null) {
            // drop the screens the start opened
        }
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    /** Some visible text of the activity contains the given text. */
    private static boolean shows(Activity activity, String text) {
        // Joining with newlines keeps a match from spanning the texts of two views.
        return String.join("\n", texts(activity.getWindow().getDecorView())).contains(text);
    }

    private static List<MembershipBackend.Order> ordersOf(BackendServer.User user) {
        List<MembershipBackend.Order> mine = new ArrayList<>();
        // The server's monitor is held while walking orders.values(), so the walk does not overlap
        // any block synchronized on the server.
        synchronized (TestSupport.server) {
            for (MembershipBackend.Order order : TestSupport.server.membership.orders.values()) {
                if (order.userId == user.id) {
                    mine.add(order);
                }
            }
        }
        return mine;
    }
}
