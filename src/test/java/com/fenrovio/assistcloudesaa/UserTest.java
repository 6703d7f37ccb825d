/*
 * Robolectric tests for the user centre tab, the profile screen and the app update check. login()
 * makes a user in the StandIns store and writes its id and phone into MMKV, so every screen built
 * afterwards treats the user as logged in. hub() starts LoginActivity with the launcher intent and
 * builds MainActivity from the intent it starts, and userTab() selects the centre tab. Tests read
 * both the screen and the store's user or seed objects, and they wait on replies with waitFor.
 * idle(ms) pumps the main looper in real time, because the app ignores a second tap on the same
 * view within a second.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.SettingActivity;
import com.fenrovio.assistcloudesaa.activity.UserActivity;
import com.fenrovio.assistcloudesaa.activity.UserInfoActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.fragment.SignInDialog;
import com.fenrovio.assistcloudesaa.fragment.SignInListDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.click;
import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();
    /**
     * The same MMKV file the app uses, so keys written here decide the login state the screens
     * see.
     */
    private final MMKV mmkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);

    /**
     * The first sign-in of the day shows SignInDialog and adds 5 points. A second tap the same day
     * shows SignInListDialog and adds nothing. After logout, the centre reverts to its logged-out
     * state.
     */
    @Test
    public void signInTwiceOneDay_firstAddsPointsThenTheListShows() {
        JsonObject u = login("13900000001");
        ActivityController<MainActivity> hub = hub();
        UserActivity centre = userTab(hub.get());
        click(centre.getView(), R.id.tv_sign_in);
        waitFor(() -> dialog(centre) instanceof SignInDialog);
        // The dialog's count text must mention 1 for a first sign-in.
        assertTrue(((TextView) dialog(centre).getView().findViewById(R.id.tv_sign_add_count)).getText().toString().contains("1"));
        waitFor(() -> "5".contentEquals(((TextView) centre.getView().findViewById(R.id.tv_socres)).getText()));
        // u is the store's own user object, so the 5 points the server added show up here as well.
        assertEquals(5, u.get("F_Integral").getAsInt());

        ((DialogFragment) dialog(centre)).dismiss();
        idle(1100); // BaseActivity takes one tap a second on a view
        click(centre.getView(), R.id.tv_sign_in);
        waitFor(() -> dialog(centre) instanceof SignInListDialog);
        assertEquals(5, u.get("F_Integral").getAsInt());

        // logged out on another screen: the centre shows it on return
        mmkv.remove("userID");
        // Leaving the hub and returning runs onRestart, onStart and onResume, where the centre
        // must notice that "userID" is gone.
        hub.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, centre.getView().findViewById(R.id.wode_login).getVisibility());
        idle(1100);
        click(centre.getView(), R.id.tv_sign_in);
        // Tapping sign-in while logged out only shows the "not logged in" toast.
        assertTrue(ShadowToast.showedToast(text(R.string.you_are_not_login)));
    }

    @Test
    public void loggedOut_theUserTabOffersLogin() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserActivity centre = userTab(hub);
        assertTrue(centre.getView().findViewById(R.id.wode_login).isShown());
        assertFalse(centre.getView().findViewById(R.id.lyt_growth_value_progress).isShown());
        click(centre.getView(), R.id.wode_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileChange_isShownAfterReopening() {
        login("13900000002");
        UserInfoActivity info = openProfile();
        // The avatar tap opens a chooser, and tv_cancel_choose must close it again.
        click(info.getWindow().getDecorView(), R.id.iv_avatar);
        click(info.getWindow().getDecorView(), R.id.tv_cancel_choose);
        assertNull(info.getWindow().getDecorView().findViewById(R.id.tv_cancel_choose));

        ((EditText) info.findViewById(R.id.edt_my_nick_name)).setText("云上玩家");
        info.findViewById(R.id.rb_female).performClick();
        ((EditText) info.findViewById(R.id.edt_real_name)).setText("张三");
        ((EditText) info.findViewById(R.id.edt_id_num)).setText("11010519491231002X");
        save(info);
        // The screen finishes only after the server has accepted the update.
        waitFor(info::isFinishing);

        UserInfoActivity again = openProfile();
        assertEquals("云上玩家", ((EditText) again.findViewById(R.id.edt_my_nick_name)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
        // Once an ID number is saved, the field can no longer be edited.
        assertFalse(again.findViewById(R.id.edt_id_num).isFocusable());
    }

    @Test
    public void badIdNumber_isRefusedWithoutARequest() {
        login("13900000003");
        UserInfoActivity info = openProfile();
        ((EditText) info.findViewById(R.id.edt_id_num)).setText("110105194912310021");
        // Only requests made after this point are checked.
        int calls = s.api.calls.size();
        save(info);
        // Leaves 300 ms for a request to appear if the check let one through.
        idle(300);
        assertEquals(text(R.string.please_input_valid_id_num), ShadowToast.getTextOfLatestToast());
        assertFalse(s.api.calls.subList(calls, s.api.calls.size()).contains("account/updateuser"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void update_downloadsAFileWhoseMd5Matches() throws Exception {
        login("13900000004");
        // as on a phone, the public folders (Download) lie in the external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.getWindow().getDecorView(), R.id.lyt_current_version);
        // The seeded release matches the installed one, so the first check reports the newest
        // version.
        waitFor(() -> ShadowToast.showedToast(text(R.string.is_already_newest_version)));

        // the backend publishes a newer release
        JsonObject current = s.store.seed.getAsJsonObject("app");
        // A changed deep copy replaces the seed entry, so the original object can be put back
        // untouched.
        JsonObject newer = current.deepCopy();
        // The higher APPVersion makes the server report a newer release, with an .apk download
        // path.
        newer.addProperty("APPVersion", "10");
        newer.addProperty("APPVersionName", "1.1.0");
        newer.addProperty("DownLoadPath", "/Upload/app/assist-1.1.0.apk");
        s.store.seed.add("app", newer);
        try {
            idle(1100); // BaseActivity takes one tap a second on a view
            click(setting.getWindow().getDecorView(), R.id.lyt_current_version);
            waitFor(() -> setting.getWindow().getDecorView().findViewById(R.id.tv_update_update) != null);
        } finally {
            // The seed is shared by every test, so the original release is restored even if the
            // wait fails.
            s.store.seed.add("app", current);
        }
        // With these granted, the download and install proceed without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.REQUEST_INSTALL_PACKAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(setting.getWindow().getDecorView(), R.id.tv_update_update);

        // A one-slot array lets the lambda store the intent it found, since a captured local must
        // be effectively final.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(setting).getNextStartedActivity()) != null);
        // The started activity must be the package installer, recognisable by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        DownloadManager.Request req = shadowOf((DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        ShadowDownloadManager.ShadowRequest r = shadowOf(req);
        // The download URL's query string must equal the MD5 of the file written at the request's
        // destination.
        assertEquals(r.getUri().getQuery(), md5(Files.readAllBytes(new File(r.getDestination().getPath()).toPath())));
    }

    private JsonObject login(String phone) {
        // The store creates the user with password "123456"; the returned object is the store's
        // live record.
        JsonObject u = s.store.newUser(phone, "123456");
        mmkv.encode("userID", u.get("F_Id").getAsString());
        mmkv.encode("user_phone", phone);
        return u;
    }

    /** The app's start for the logged-in user: the launcher forwards to the hub. */
    private static ActivityController<MainActivity> hub() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Because the user is logged in, the launcher screen starts MainActivity at once.
        Activity launcher = Robolectric.buildActivity(LoginActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
        // The hub is built from the exact intent the launcher started.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    private static UserActivity userTab(MainActivity hub) {
        ((TabLayout) hub.findViewById(R.id.tl_main)).getTabAt(2).select();
        ViewPager pages = hub.findViewById(R.id.vp_main);
        // Idling lets the pager attach the selected page before its fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (UserActivity) ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
    }

    private static Fragment dialog(UserActivity centre) {
        // The centre shows both sign-in dialogs in its child fragment manager under the tag
        // "UserActivity".
        return centre.getChildFragmentManager().findFragmentByTag("UserActivity");
    }

    private UserInfoActivity openProfile() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits until the profile has loaded, i.e. tv_user_name shows text starting with "139", as
        // every phone used here does.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString().startsWith("139"));
        return info;
    }

    /** The title bar's "保存". */
    private static void save(Activity a) {
        android.view.ViewGroup title = a.findViewById(R.id.tt_my_info);
        // The save action has no id of its own, so the title bar's children are searched for the
        // text "保存", and every match is clicked.
        for (int i = 0; i < title.getChildCount(); i++) {
            View v = title.getChildAt(i);
            if (v instanceof TextView && "保存".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        // x & 0xff turns each signed byte into 0 to 255, so "%02x" always gives two lowercase hex
        // digits (byte -1 gives "ff"), for 32 characters in all.
        for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The looper is pumped at least once, then every 20 ms, until the wall clock passes
            // the deadline, so time-based checks in the app see real elapsed time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
