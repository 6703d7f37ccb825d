/*
 * Drives the purchase screens under Robolectric against the StandIns server. It checks that WeChat
 * or Alipay orders cancelled at the payment step leave the user's balances and VIP state
 * unchanged, that a coupon picked in the wallet returns to the VIP screen, that a redeem code
 * credits once and is then refused, and that activating a card changes its button. Each test logs
 * a fresh user in through MMKV in logIn and counts API calls from a mark taken before the screen
 * opens. It then waits with Screens.waitFor until replies arrive, and settle handles pending
 * replies so they cannot reach the next test.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrovio.assistcloudesaa.activity.CardTicketPackageActivity;
import com.fenrovio.assistcloudesaa.activity.FirstOrderRechargeActivity;
import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.PurchaseCardActivity;
import com.fenrovio.assistcloudesaa.activity.PurchaseVIPActivity;
import com.fenrovio.assistcloudesaa.activity.RechargeActivity;
import com.fenrovio.assistcloudesaa.activity.RechargeRecordActivity;
import com.fenrovio.assistcloudesaa.activity.RedeemCodeActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.click;
import static com.fenrovio.assistcloudesaa.Screens.next;
import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    /**
     * One shared StandIns instance; its store holds the users, and its api logs each API path
     * called, in order, in calls.
     */
    private final StandIns s = StandIns.get();
    /**
     * The server's own record of the logged-in user. The assertions on F_YunDou, F_IsVip and F_Vip
     * rely on the server updating this same object.
     */
    private JsonObject user;

    @Before
    public void logIn() {
        // 登录后 MMKV 里有 userID
        user = s.store.newUser("139" + (10000000 + (int) (Math.random() * 89999999)), "secret1");
        // Storing userID in the Constant.MMKV_PREFERENCES file takes the place of signing in
        // through LoginActivity.
        MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE).encode("userID", user.get("F_Id").getAsString());
    }

    @Test
    public void vipByWeChatEndsUnpaid() throws Exception {
        // Mark the size of the call log before the screen opens, so callsSince(from) sees only the
        // calls this screen makes.
        int from = s.api.calls.size();
        Activity vip = Robolectric.buildActivity(PurchaseVIPActivity.class).setup().get();
        // Ready only once the grid lists the server's two VIP plans and the pay-token request has
        // gone out; both are needed before paying.
        waitFor(() -> ((GridView) vip.findViewById(R.id.gv_purchase_list)).getCount() == 2
                && callsSince(from).contains("pay/getpaytoken"));
        s.settle(); // the token's reply is in
        // No method is chosen here, and the WXPayEntryActivity assertion below checks that the
        // order went the WeChat way.
        click(vip, R.id.rec_money_ok);
        // 微信（替身）把用户取消的结果交给 WXPayEntryActivity，它再广播给购买页
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Running WXPayEntryActivity with that intent delivers the cancelled result, which the
        // purchase screen answers with its cancel toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // After a cancel the purchase screen stays open, the paid-notice path never appears
        // anywhere in the log, and both VIP fields of the user stay unset.
        assertFalse(vip.isFinishing());
        assertFalse(s.api.calls.contains("pay/notifyappaybyuser"));
        assertEquals(0, user.get("F_IsVip").getAsInt());
        assertFalse(user.get("F_Vip").getAsBoolean());

        // 充值记录只列已支付的订单：这笔未付的会员订单不在其中
        Activity record = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // The count of 0 is asserted only after the empty view shows, that is, after the record
        // list's load has finished.
        waitFor(() -> record.findViewById(R.id.iv_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.rv_recharge_record)).getAdapter().getItemCount());
    }

    @Test
    public void couponPickedInWalletReturnsToVip() throws Exception {
        Activity vip = Robolectric.buildActivity(PurchaseVIPActivity.class).setup().get();
        // Tapping the coupon line starts the wallet for a result; the request intent is taken from
        // the VIP screen's shadow so the result can be routed back under it.
        click(vip, R.id.tv_recharge_mind_value);
        Intent toWallet = shadowOf(vip).getNextStartedActivityForResult().intent;
        Activity wallet = Robolectric.buildActivity(CardTicketPackageActivity.class, toWallet).setup().get();
        // Tab 0 of the wallet is the coupon list.
        ListView coupons = page(wallet, 0);
        // laidOut is applied on each poll because the list creates rows only in layout; this user
        // has two coupons.
        waitFor(() -> laidOut(coupons).getChildCount() == 2);
        StandIns.get().settle(); // the wallet's own coupon list comes in its own reply
        // Pressing the first coupon's button finishes the wallet with that coupon as its result.
        coupons.getChildAt(0).findViewById(R.id.iv_card_tick_active).performClick();
        assertTrue(wallet.isFinishing());
        // Robolectric does not pass results between activities by itself, so the wallet's result
        // code and intent are handed to the VIP screen by hand.
        shadowOf(vip).receiveResult(toWallet, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        // The tapped line then shows the picked coupon's name.
        assertEquals("新人满减券", ((TextView) vip.findViewById(R.id.tv_recharge_mind_value)).getText().toString());
    }

    @Test
    public void redeemCodeAppliesOnceThenIsRefused() throws Exception {
        // redeem waits only for the popup; confirming it applies the code, and the screen
        // finishing marks the exchange as done.
        Activity first = redeem("GIFT100");
        click(first.getWindow().getDecorView(), R.id.tv_exchange_confirm);
        waitFor(first::isFinishing);
        assertEquals("兑换成功，获得100云豆", ShadowToast.getTextOfLatestToast());
        // A new user starts at 0, so 100 means exactly one credit of the code.
        assertEquals(100, user.get("F_YunDou").getAsInt());

        // The same code again opens the popup with the refusal notice, and the balance stays at
        // 100, so there is no second credit.
        Activity second = redeem("GIFT100");
        assertEquals("兑换码已被使用", ((TextView) second.getWindow().getDecorView().findViewById(R.id.tv_exchange_notice)).getText().toString());
        assertEquals(100, user.get("F_YunDou").getAsInt());
    }

    @Test
    public void activatingCardMovesItToActive() throws Exception {
        // The extras mark the opener as "user" and select tab 1, the cards list.
        Intent intent = new Intent().putExtra("intent_key_from", "user").putExtra("action_select_tab", 1);
        Activity wallet = Robolectric.buildActivity(CardTicketPackageActivity.class, intent).setup().get();
        ListView cards = page(wallet, 1);
        // The new user owns one card, not yet active.
        waitFor(() -> laidOut(cards).getChildCount() == 1);
        ImageView button = cards.getChildAt(0).findViewById(R.id.iv_card_tick_active);
        // getCreatedFromResId tells which drawable the button was built from: the active-state
        // selector before activation, the used image after it.
        assertEquals(R.drawable.select_buying_active_bg, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // laidOut runs again on each poll so the list rebinds its row once the card's state has
        // changed.
        waitFor(() -> shadowOf(((ImageView) laidOut(cards).getChildAt(0).findViewById(R.id.iv_card_tick_active)).getDrawable())
                .getCreatedFromResId() == R.drawable.buying_btn_used_nor);
    }

    @Test
    public void cardByWeChatFromTheUserCentreEndsUnpaid() throws Exception {
        // fromUserCentre builds the hub first, so the hub's own calls are logged before from is
        // taken.
        Intent open = fromUserCentre(R.id.tv_buy_shopping, PurchaseCardActivity.class);
        int from = s.api.calls.size();
        Activity card = Robolectric.buildActivity(PurchaseCardActivity.class, open).setup().get();
        waitFor(() -> ((GridView) card.findViewById(R.id.gv_purchase_list)).getCount() > 0 && callsSince(from).contains("pay/getpaytoken"));
        s.settle();
        // WeChat is chosen explicitly; next then skips other starts until WXPayEntryActivity is
        // started.
        click(card, R.id.cb_racharge_wx_pay);
        click(card, R.id.rec_money_ok);
        Robolectric.buildActivity(WXPayEntryActivity.class, next(WXPayEntryActivity.class)).setup();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order went through the WeChat order call, but the cancelled payment leaves the card
        // purchase unsubmitted and the screen open.
        assertTrue(callsSince(from).contains("pay/getweixinrechargeorder"));
        assertFalse(callsSince(from).contains("buy/buycardinfo")); // 未付款，不提交购卡
        assertFalse(card.isFinishing());
    }

    @Test
    public void rechargeByAlipayFromTheUserCentreEndsUnpaid() throws Exception {
        Intent open = fromUserCentre(R.id.tv_prepaid, RechargeActivity.class);
        int from = s.api.calls.size();
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        waitFor(() -> ((GridView) recharge.findViewById(R.id.gv_recharge_list)).getCount() > 0 && callsSince(from).contains("pay/getpaytoken"));
        s.settle();
        // No result activity is built on this path; the Alipay answer arrives as a toast.
        click(recharge, R.id.cb_racharge_ali_pay);
        click(recharge, R.id.rec_money_ok);
        // 支付宝（替身）回答用户取消
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(callsSince(from).contains("pay/getalirechargeorder"));
        assertFalse(callsSince(from).contains("pay/notifyappaybyuser"));
        // The recharge balance stays at the new user's 0.
        assertEquals(0, user.get("F_YunDou").getAsInt());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void firstRechargeFromHomesOfferEndsUnpaid() throws Exception {
        // hub() opens through the launcher with this user logged in, so the home page can show its
        // offer image.
        View decor = hub().getWindow().getDecorView();
        // The ad image is looked up again on each poll because it joins the view tree only after
        // the server replies.
        waitFor(() -> decor.findViewById(R.id.iv_ad_img) != null);
        click(decor, R.id.iv_ad_img);
        // Taken after the hub's own calls, so the checks below see only the first-order screen's
        // calls.
        int from = s.api.calls.size();
        Activity first = Robolectric.buildActivity(FirstOrderRechargeActivity.class, next(FirstOrderRechargeActivity.class)).setup().get();
        // The amount field is filled from the server's offer, so non-empty text marks the offer as
        // loaded.
        waitFor(() -> ((EditText) first.findViewById(R.id.money_input_number)).length() > 0 && callsSince(from).contains("pay/getpaytoken"));
        s.settle();
        click(first, R.id.cb_racharge_wx_pay);
        click(first, R.id.rec_money_ok);
        Robolectric.buildActivity(WXPayEntryActivity.class, next(WXPayEntryActivity.class)).setup();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(callsSince(from).contains("pay/getweixinrechargeorder"));
        assertFalse(callsSince(from).contains("pay/notifyappaybyuser"));
        assertEquals(0, user.get("F_YunDou").getAsInt());
    }

    /** The app's start for the logged-in user: the launcher forwards to the hub. */
    private static MainActivity hub() {
        // LoginActivity is built with the package's launch intent; with userID stored, it starts
        // MainActivity, and that intent builds the hub.
        Context ctx = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(LoginActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Taps a line of the hub's user centre; returns the start of the screen it opens. */
    private static Intent fromUserCentre(int id, Class<?> screen) throws InterruptedException {
        MainActivity hub = hub();
        ((TabLayout) hub.findViewById(R.id.tl_main)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = hub.findViewById(R.id.vp_main);
        // The click goes through the adapter's third page, so id is looked up only in the user
        // centre's view.
        click(((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView(), id);
        return next(screen);
    }

    /** Waits for some screen to start cls, passing over other starts; returns that intent. */

    private List<String> callsSince(int from) {
        // Copying first takes a snapshot, so the returned sublist is unaffected by calls logged
        // later. from must not exceed the current size, or subList throws.
        List<String> calls = new ArrayList<>(s.api.calls);
        return calls.subList(from, calls.size());
    }

    /** Types a code on the redeem screen, sends it and waits for the popup the reply opens. */
    private Activity redeem(String code) throws Exception {
        Activity a = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_redeem_code)).setText(code);
        click(a, R.id.btn_redeen_code);
        // The reply opens the popup in the window's decor view, so its notice view appearing marks
        // the server's answer.
        waitFor(() -> a.getWindow().getDecorView().findViewById(R.id.tv_exchange_notice) != null);
        return a;
    }

    /** The list of the wallet's tab (0 coupons, 1 cards). */
    private static ListView page(Activity wallet, int tab) {
        // Fragments are matched by their "intent_action_key_id" argument, not by position: tab 0
        // is "action_card" and tab 1 is "action_package"; both hold a list with the same id.
        for (Fragment f : ((FragmentActivity) wallet).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getString("intent_action_key_id").equals(tab == 0 ? "action_card" : "action_package")) {
                return f.getView().findViewById(R.id.lv_card_package_ticket);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as on the device. */
    private static <V extends View> V laidOut(V v) {
        // Forcing an exact 1080 x 1920 measure and layout makes the ListView create its rows now,
        // so getChildCount and getChildAt see them; the view is returned for chaining.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }
}
