/*
 * Robolectric tests drive the account screens (login, registration, code login, password reset,
 * password change, logout and the static pages) through their views, and check the results in
 * MMKV, in toasts and in the started intents. Users and the codes that were sent are read from the
 * shared StandIns store, and request paths from its api calls list. Each test uses a fresh random
 * phone number. It moves between screens by taking the intent an activity started (next) and
 * building the target activity from that intent, so the extras travel the way they would on a
 * device. waitFor gives asynchronous replies time to arrive, and settle stops leftover replies
 * from running into the following test.
 */
package com.fenrovio.assistcloudesaa;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.activity.AboutUsActivity;
import com.fenrovio.assistcloudesaa.activity.ForgetPwdActivity;
import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.LoginCodeActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.ModifyPwdActivity;
import com.fenrovio.assistcloudesaa.activity.PrivacyStatementActivity;
import com.fenrovio.assistcloudesaa.activity.RegisterActivity;
import com.fenrovio.assistcloudesaa.activity.RegisterResultActivity;
import com.fenrovio.assistcloudesaa.activity.SettingActivity;
import com.fenrovio.assistcloudesaa.activity.UserServiceAgreementActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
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
import java.util.Random;

import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.click;
import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    /**
     * This is the same object that settle() uses; store and api are reached through it.
     */
    private final StandIns s = StandIns.get();

    @Before
    public void grantPhoneState() {
        // 用户在系统弹窗里允许了“读取手机状态”（MainApplication.getIMEI 每次登录都要用）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void registerThenLogInWithThatPassword() throws Exception {
        String phone = newPhone();
        Activity login = launchLogin();
        click(login, R.id.tv_login_fast_register_login);
        // The screen is built from the intent the login screen actually started, not from a fresh
        // one, so any extras it carries arrive.
        Activity reg = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        type(reg, R.id.login_input_number, phone);
        click(reg, R.id.tv_forget_pwd);
        // Waits for the send-code button to go disabled before reading the code, because the store
        // lookup on the next line has no wait of its own.
        waitFor(() -> !reg.findViewById(R.id.tv_forget_pwd).isEnabled());
        // The second argument picks the kind of code. Registration uses "ToReg"; the other flows
        // use "ToLogin" and "ToFindPwd".
        type(reg, R.id.login_input_code, s.store.code(phone, "ToReg"));
        type(reg, R.id.login_input_pwd, "secret1");
        click(reg, R.id.btn_submit);
        Activity result = Robolectric.buildActivity(RegisterResultActivity.class, next(reg, RegisterResultActivity.class)).setup().get();
        click(result, R.id.btn_submit);
        // The result screen is checked as still open before next and as finishing after it, which
        // ties its finish to starting MainActivity.
        assertFalse(result.isFinishing());
        next(result, MainActivity.class);
        assertTrue(result.isFinishing());
        // The stored userID must be the F_Id that the store gave the newly registered user.
        assertEquals(s.store.userByPhone(phone).get("F_Id").getAsString(), mmkv().decodeString("userID"));

        // 换台设备：用注册时的密码登录
        mmkv().clear();
        // Clearing MMKV first means that everything checked below was written by this login alone.
        Activity again = passwordLogin(phone, "secret1");
        next(again, MainActivity.class);
        assertEquals(s.store.userByPhone(phone).get("F_Id").getAsString(), mmkv().decodeString("userID"));
        assertEquals(phone, mmkv().decodeString("user_phone"));
        // substring(7) of the 11-digit number is its last four digits. For example, 13712345678
        // gives "用户5678".
        assertEquals("用户" + phone.substring(7), mmkv().decodeString("userName"));
        assertTrue(mmkv().decodeString("userInfo").contains(phone));
    }

    @Test
    public void loginRefusesAWrongPasswordAndABadNumber() throws Exception {
        String phone = newPhone();
        s.store.newUser(phone, "right-pwd");
        Activity wrong = passwordLogin(phone, "wrong-pwd");
        // The refusal arrives as an asynchronous toast, so it is polled rather than read at once.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // started() drains all pending intents; null means none of them opened MainActivity.
        assertNull(started(wrong, MainActivity.class));

        // The count of login calls before the bad-number attempt is the baseline for the check
        // below.
        long logins = logins();
        passwordLogin("12345", "right-pwd");
        // This toast is read without waiting, so it must be raised synchronously on the tap.
        assertEquals("手机号码有误，请核对后重新输入", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the malformed number never reached the login request.
        assertEquals(logins, logins());
    }

    @Test
    public void codeLoginWithTheSentCode() throws Exception {
        String phone = newPhone();
        s.store.newUser(phone, "pwd123");
        Activity login = launchLogin();
        click(login, R.id.tv_code);
        Activity code = Robolectric.buildActivity(LoginCodeActivity.class, next(login, LoginCodeActivity.class)).setup().get();
        type(code, R.id.tie_login_fast_number, phone);
        click(code, R.id.tv_login_fast_send_check_code);
        // The code exists in the store only once the send request has been handled, so waiting on
        // it orders the steps.
        waitFor(() -> s.store.code(phone, "ToLogin") != null);
        type(code, R.id.tie_login_fast_pwd, s.store.code(phone, "ToLogin"));
        click(code, R.id.iv_login_fast_submit);
        next(code, MainActivity.class);
        assertEquals(phone, mmkv().decodeString("user_phone"));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        s.store.newUser(phone, "old-pwd");
        Activity login = launchLogin();
        click(login, R.id.tv_forget_pwd);
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next(login, ForgetPwdActivity.class)).setup().get();
        type(forget, R.id.login_input_number, phone);
        click(forget, R.id.tv_forget_pwd);
        waitFor(() -> s.store.code(phone, "ToFindPwd") != null);
        type(forget, R.id.login_input_code, s.store.code(phone, "ToFindPwd"));
        type(forget, R.id.login_input_pwd, "new-pwd");
        type(forget, R.id.login_confirm_pwd, "new-pwd");
        click(forget, R.id.btn_submit);
        // The reset screen finishes itself on success; the toast is checked only after that.
        waitFor(forget::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now be refused, and then the new one must reach MainActivity.
        passwordLogin(phone, "old-pwd");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        next(passwordLogin(phone, "new-pwd"), MainActivity.class);
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = newPhone();
        // Only userID is written here; the settings screens must load the rest of the account
        // themselves.
        JsonObject user = loggedIn(phone);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.lyt_modify_pwd);
        Activity modify = Robolectric.buildActivity(ModifyPwdActivity.class, next(setting, ModifyPwdActivity.class)).setup().get();
        // The phone field is filled asynchronously from the account, so the code request must wait
        // for it.
        waitFor(() -> phone.equals(text(modify, R.id.edt_phone_num)));
        click(modify, R.id.btn_get_verigy_code);
        waitFor(() -> s.store.code(phone, "ToFindPwd") != null);
        type(modify, R.id.edt_verfy_code, s.store.code(phone, "ToFindPwd"));
        type(modify, R.id.edt_pwd, "changed1");
        click(modify, R.id.btn_submit_modify_pwd);
        waitFor(modify::isFinishing);
        // Reads the password on the object that newUser returned, after the change has been
        // submitted.
        assertEquals("changed1", user.get("password").getAsString());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        loggedIn(newPhone());
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_Exitprocedure);
        // Runs the work posted on the main looper so that the confirm view exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        setting.getWindow().getDecorView().findViewById(R.id.tv_exchange_confirm).performClick();
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Logging out must remove the stored userID.
        assertNull(mmkv().decodeString("userID"));
        // The logout request is asynchronous and is checked last; the screen switch does not wait
        // for it.
        waitFor(() -> s.api.calls.contains("home/loginout"));
    }

    @Test
    public void staticPagesOpenFromTheirLinks() throws Exception {
        Activity login = launchLogin();
        click(login, R.id.tv_acc_user_file);
        // Building each page with setup() shows that it starts from the intent its link produced.
        Robolectric.buildActivity(PrivacyStatementActivity.class, next(login, PrivacyStatementActivity.class)).setup();
        loggedIn(newPhone());
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.lyt_user_service_agreement);
        Robolectric.buildActivity(UserServiceAgreementActivity.class, next(setting, UserServiceAgreementActivity.class)).setup();
        click(setting, R.id.lyt_about_us);
        Robolectric.buildActivity(AboutUsActivity.class, next(setting, AboutUsActivity.class)).setup();
    }

    private Activity launchLogin() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The package's launch intent is used so the login screen starts as it would from a
        // launcher.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /**
     * Does not wait for anything; callers check a toast or call next themselves.
     */
    private Activity passwordLogin(String phone, String pwd) {
        Activity a = launchLogin();
        type(a, R.id.login_input_number, phone);
        type(a, R.id.login_input_pwd, pwd);
        click(a, R.id.btn_submit);
        return a;
    }

    /** A user made by the server's admin, with the app holding its login as LoginActivity writes it. */
    private JsonObject loggedIn(String phone) {
        // Mirrors what the login stores: only userID is encoded.
        JsonObject u = s.store.newUser(phone, "pwd123");
        mmkv().encode("userID", u.get("F_Id").getAsString());
        return u;
    }

    private long logins() {
        // Counts over a copy of the calls list taken at one moment, rather than over the live
        // list.
        return new ArrayList<>(s.api.calls).stream().filter("account/loginv2"::equals).count();
    }

    private static MMKV mmkv() {
        // Opens the same MMKV instance the app uses, by Constant.MMKV_PREFERENCES, so the test
        // reads and writes the app's values.
        return MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
    }

    private static String newPhone() {
        // "137" followed by 8 zero-padded digits always gives 11 digits. For example, 42 gives
        // 13700000042.
        return String.format("137%08d", new Random().nextInt(100000000));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits (up to 10 s) for the activity to start cls, and returns that intent. */
    private static Intent next(Activity a, Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(a, cls)) != null);
        return found[0];
    }

    /** The next intent that starts cls, passing over others (e.g. a permission request); null if none. */
    private static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns, so intents passed over here are
        // gone for later calls.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            // An intent without a component, such as an implicit one, is skipped.
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
