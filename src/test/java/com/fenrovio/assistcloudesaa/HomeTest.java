/*
 * Checks the home hub. A logged-in VIP user reaches MainActivity through the launcher and sees
 * their name, the VIP badge, the unread-message icon and two product pages. A logged-out start
 * offers the login screen and opens a banner's web page. A higher server version brings up the
 * update dialog, and four products give three tabs. Login is simulated by writing the user's
 * fields to MMKV. Tests that change the server's seed data restore it in finally, so later tests
 * see the original version and catalogue.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity;
import com.fenrovio.assistcloudesaa.activity.WebViewActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();

    @Test
    public void startLandsOnTheHubWithTheUserAndTheProducts() throws Exception {
        JsonObject u = s.store.newUser("13800138003", "pwd123");
        // logIn copies this into MMKV's "isvip", and the header's badge is checked for the VIP
        // drawable below.
        u.addProperty("F_IsVip", 1);
        logIn(u);
        Context ctx = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
        // With userID stored, the launcher's LoginActivity starts MainActivity directly.
        Intent hub = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), hub.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, hub).setup().get();

        TextView name = main.findViewById(R.id.home_name);
        ViewPager products = main.findViewById(R.id.vp_home_current_item);
        // Waits for both the name from the user record and two product pages; getChildCount counts
        // the pages the pager has created.
        waitFor(() -> u.get("F_FullName").getAsString().equals(name.getText().toString())
                && products.getAdapter() != null && products.getChildCount() == 2);
        // 目录的三个产品里，首页从最后一个往前排两个：免费体验、标配专区
        assertEquals("免费体验", products.getAdapter().getPageTitle(0));
        assertEquals("标配专区", products.getAdapter().getPageTitle(1));
        // The header badge's drawable is the VIP image because this user has F_IsVip 1.
        assertEquals(R.drawable.user_vip_img, shadowOf(main.findViewById(R.id.user_hy).getBackground()).getCreatedFromResId());
        View message = main.findViewById(R.id.home_img_message);
        // The message icon changes to the unread drawable only after the messages reply, so it is
        // polled.
        waitFor(() -> shadowOf(message.getBackground()).getCreatedFromResId() == R.drawable.home_icon_news_unread);

        View page = ((FragmentPagerAdapter) products.getAdapter()).getItem(0).getView();
        assertEquals("每日体验十五分钟", ((TextView) page.findViewById(R.id.tv_packagers_title1)).getText().toString());
        // Tapping the top package opens ResourcesInfoActivity and writes the chosen product to
        // MMKV: id "p-free", resource type 0 and the page title.
        page.findViewById(R.id.ll_home_package_top_start).performClick();
        assertEquals(ResourcesInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p-free", mmkv().decodeString(Common.PID));
        // The -1 default tells a missing RESTYPE apart from a stored 0.
        assertEquals(0, mmkv().decodeInt(Common.RESTYPE, -1));
        assertEquals("免费体验", mmkv().decodeString("toptitle"));
    }

    @Test
    public void loggedOutTheHeaderOpensTheLoginScreenAndTheBannerItsPage() throws Exception {
        // Built directly, with no logIn, so the header shows the login prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.home_name);
        assertEquals("请登录", name.getText().toString());
        name.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The banner's first child is the group holding its pages; a page is clicked once the
        // banner's data has arrived.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.wv_web_view);
        // WebViewActivity loads the banner's link, which ends in "/web/spring.html".
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/web/spring.html"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // seed is the data the server answers from; setting APPVersion to "10" makes the server
        // report a newer version.
        JsonObject app = s.store.seed.getAsJsonObject("app");
        app.addProperty("APPVersion", "10");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // isUpgradeDialogShow turns true once the version check has found the newer number.
            waitFor(main::isUpgradeDialogShow);
            assertTrue(main.getWindow().getDecorView().findViewById(R.id.tv_update_update).isShown());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests facing the
            // update dialog.
            app.addProperty("APPVersion", "9");
        }
    }

    @Test
    public void aCatalogueOfFourProductsShowsThreeTabs() throws Exception {
        JsonArray products = s.store.seed.getAsJsonArray("products");
        // A deep copy of the second product, given its own id and sort code 4, adds a fourth entry
        // without addProperty changing the original object.
        JsonObject fourth = products.get(1).getAsJsonObject().deepCopy();
        fourth.addProperty("F_Id", "p-std2");
        fourth.addProperty("F_SortCode", 4);
        products.add(fourth);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager tabs = main.findViewById(R.id.vp_home_current_item);
            // The three-product catalogue gave two pages in the first test; four products must
            // give three here.
            waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        } finally {
            // Removed in finally, so later tests see the three-product catalogue again.
            products.remove(fourth);
        }
    }

    /** What the login writes to MMKV for this user. */
    private static void logIn(JsonObject u) {
        MMKV m = mmkv();
        // Each value comes from the user's server record, so the header's name must equal
        // F_FullName exactly.
        m.encode("userID", u.get("F_Id").getAsString());
        m.encode("user_phone", u.get("F_Phone").getAsString());
        m.encode("userName", u.get("F_FullName").getAsString());
        m.encode("isvip", u.get("F_IsVip").getAsInt());
    }

    private static MMKV mmkv() {
        // The same MMKV file that BuyTest writes userID to, opened in single-process mode.
        return MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
    }
}
