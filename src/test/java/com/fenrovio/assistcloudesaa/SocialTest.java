/*
 * Robolectric tests that drive sign-in through WeChat and QQ across the app's real screens. Each
 * test starts from LoginActivity or the code-login screen and taps a social icon. It then follows
 * the chain of started screens with Screens.next, opening each one through open() so that screens
 * that finished in the meantime are torn down first. The first login with a social account lands
 * on the phone-binding screen, and binding saves the new user's F_Id in MMKV under "userID". A
 * later login with the same account goes straight to MainActivity. All tests share the StandIns
 * singleton (its user store, its SMS codes and its list of API calls) and the app's MMKV file.
 */
package com.fenrovio.assistcloudesaa;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.LoginCodeActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.OtherLoginBindPhoneActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.click;
import static com.fenrovio.assistcloudesaa.Screens.next;
import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities, toasts, permissions and the main looper inside the JVM, so the
 * screens can be built and tapped without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    /**
     * Shared across the tests: s.store holds users and issued SMS codes, and s.api.calls lists the
     * endpoints the app reached, e.g. "account/weixinregistv2".
     */
    private final StandIns s = StandIns.get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open() is kept here so that a later open() can destroy the ones
     * that have finished by then.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void freshAppOnAPhoneWithAnImei() throws Exception {
        // 每个测试都是应用的一次新启动：丢掉之前测试的界面（从未销毁）在进程级 LocalBroadcastManager 里留下的接收者
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Nulling the static singleton makes the next LocalBroadcastManager.getInstance build a
        // new manager with no receivers.
        instance.set(null, null);
        // 用户允许了“读取手机状态”；设备有自己的 IMEI（登录请求的 devId）
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The IMEI is "86" followed by an 11-digit number from newPhone(), e.g. "8613900000042".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86" + newPhone());
    }

    /**
     * The first WeChat login registers through account/weixinregistv2 and binds a phone. After
     * logout, a second WeChat login must reach MainActivity with the same user id, so the existing
     * account is reused.
     */
    @Test
    public void weChatLoginBindsAPhoneThenGoesStraightToTheHub() throws Exception {
        Activity code = codeScreen();
        click(code, R.id.img_weixin);
        // The tap only starts WXEntryActivity; opening it with that intent is WeChat handing its
        // answer back.
        weChatAnswers();
        Intent bind = next(OtherLoginBindPhoneActivity.class);
        // The bind screen learns which provider it is binding from this extra.
        assertEquals("wechat", bind.getStringExtra("login_type"));
        String phone = bindPhone(bind);
        String userId = mmkv().decodeString("userID");
        // The id saved in MMKV must be the F_Id of the user the store now holds for the bound
        // phone.
        assertEquals(s.store.userByPhone(phone).get("F_Id").getAsString(), userId);
        assertTrue(s.api.calls.contains("account/weixinregistv2"));

        mmkv().remove("userID"); // 退出登录
        // The WeChat icon also sits on the plain login screen, so this login starts there rather
        // than on the code screen.
        click(launchLogin(), R.id.img_weixin);
        weChatAnswers();
        // With the account already bound, MainActivity must be started within the wait.
        next(MainActivity.class);
        assertEquals(userId, mmkv().decodeString("userID"));
    }

    /**
     * Same flow as WeChat, but there is no WXEntryActivity step: the QQ tap alone leads to the
     * bind screen.
     */
    @Test
    public void qqLoginFromTheCodeScreenBindsAPhoneThenGoesStraightToTheHub() throws Exception {
        click(codeScreen(), R.id.iv_qq_login);
        Intent bind = next(OtherLoginBindPhoneActivity.class);
        assertEquals("qq", bind.getStringExtra("login_type"));
        String phone = bindPhone(bind);
        String userId = mmkv().decodeString("userID");
        assertEquals(s.store.userByPhone(phone).get("F_Id").getAsString(), userId);

        mmkv().remove("userID");
        click(codeScreen(), R.id.iv_qq_login);
        next(MainActivity.class);
        assertEquals(userId, mmkv().decodeString("userID"));
    }

    @Test
    public void refusedCodesKeepTheUserWhereTheyAre() throws Exception {
        // 绑定手机：错误的短信验证码
        click(codeScreen(), R.id.iv_qq_login);
        Activity bind = open(OtherLoginBindPhoneActivity.class, next(OtherLoginBindPhoneActivity.class));
        type(bind, R.id.tie_login_bind_number, newPhone());
        // No code was ever requested for this phone, so "000000" has to be refused with the
        // "验证码错误" toast.
        type(bind, R.id.tie_login_bind_pwd, "000000");
        click(bind, R.id.iv_login_bind_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the bind screen open and writes no user id.
        assertFalse(bind.isFinishing());
        assertNull(mmkv().decodeString("userID"));

        // 微信交回一个服务器不认的（过期的）授权码：登录失败后，再点一次微信仍能登录
        Activity login = launchLogin();
        // The login screen listens for this action on LocalBroadcastManager; the extra carries a
        // code the server refuses, which must produce the failure toast.
        Intent refused = new Intent("action_login_register_key").putExtra("action_login_get_code_result", "expired");
        LocalBroadcastManager.getInstance(app).sendBroadcast(refused);
        waitFor(() -> "微信授权失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not block the next attempt: a fresh tap still leads to the bind
        // screen.
        click(login, R.id.img_weixin);
        weChatAnswers();
        next(OtherLoginBindPhoneActivity.class);
    }

    /** Opens a screen as the system does, once the screens that finished meanwhile are destroyed. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        for (ActivityController<?> c : screens) {
            // A screen that called finish() but is still alive is taken through pause, stop and
            // destroy, in the order the lifecycle requires, before the next screen is created.
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // setup() takes the new activity through create, start, resume and visible, so its views
        // can be tapped right away.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    private Activity launchLogin() {
        // The launcher intent from the package manager gives LoginActivity exactly what a tap on
        // the home-screen icon would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(LoginActivity.class, launch);
    }

    private Activity codeScreen() throws InterruptedException {
        // The tv_code link on the login form leads to the code-login screen.
        click(launchLogin(), R.id.tv_code);
        return open(LoginCodeActivity.class, next(LoginCodeActivity.class));
    }

    /** The WeChat app hands its answer to the app's WXEntryActivity. */
    private void weChatAnswers() throws InterruptedException {
        open(WXEntryActivity.class, next(WXEntryActivity.class));
    }

    /** Binds a new phone with the stand-in's SMS code on the bind screen; returns the phone. */
    private String bindPhone(Intent intent) throws InterruptedException {
        String phone = newPhone();
        Activity bind = open(OtherLoginBindPhoneActivity.class, intent);
        type(bind, R.id.tie_login_bind_number, phone);
        // Asks for an SMS code; the store then holds it under the purpose "ToLogin".
        click(bind, R.id.tv_login_bind_send_check_code);
        waitFor(() -> s.store.code(phone, "ToLogin") != null);
        // Right after a send, the countdown on the same button reads "59 S".
        assertEquals("59 S", ((TextView) bind.findViewById(R.id.tv_login_bind_send_check_code)).getText().toString());
        // Types the exact code the store issued for this phone.
        type(bind, R.id.tie_login_bind_pwd, s.store.code(phone, "ToLogin"));
        click(bind, R.id.iv_login_bind_submit);
        // A successful bind goes on to MainActivity.
        next(MainActivity.class);
        return phone;
    }

    private static MMKV mmkv() {
        // This is the same MMKV file the app reads, so "userID" written or removed here is what
        // the screens see.
        return MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
    }

    private static String newPhone() {
        // "139" plus eight zero-padded digits from 0 to 99999999, e.g. 42 gives "13900000042";
        // being random, clashes between tests are unlikely.
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read getText()
     * on submit.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits (up to 10 s) for any screen to start cls, passing over other starts; returns that intent. */
}
