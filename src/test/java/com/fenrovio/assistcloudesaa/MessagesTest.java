/*
 * Robolectric tests of feedback, notices, the help page and push delivery. Each test logs in a new
 * user through loggedIn and then drives one screen. Robolectric does not launch the screens an
 * activity starts, so next picks the intent that was started and the test builds the following
 * activity from it. Waits go through Screens.waitFor, which polls and idles the main looper for up
 * to ten seconds.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrovio.assistcloudesaa.activity.FeedBackActivity;
import com.fenrovio.assistcloudesaa.activity.FeedbackHistoryActivity;
import com.fenrovio.assistcloudesaa.activity.FeedbackHistoryDetailsActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.MessageActivity;
import com.fenrovio.assistcloudesaa.activity.MessageDetailActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.StandInPush;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.click;
import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();

    @Test
    public void feedbackWithTwoAlbumPicturesIsListedWithBothPictures() throws Exception {
        loggedIn();
        Activity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AdapterView<?> grid = fb.findViewById(R.id.gv_pics);
        // Clicking cell 0 opens the picture choice in the window's decor. Choosing the album
        // starts MultiImageSelectorActivity, whose result is handed back by hand with two file
        // paths under select_result.
        grid.performItemClick(null, 0, 0);
        fb.getWindow().getDecorView().findViewById(R.id.tv_choose_from_photo_album).performClick();
        Intent pick = next(fb, MultiImageSelectorActivity.class);
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture(fb, "a"), picture(fb, "b")));
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Two chosen pictures give three cells, one more than the number of pictures.
        assertEquals(3, grid.getAdapter().getCount());
        type(fb, R.id.edt_feebback, "画面偶尔卡顿");
        click(fb, R.id.btn_submit_feedback);
        // Polls until the screen finishes after the submit.
        waitFor(fb::isFinishing);

        Activity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A second feedback screen opens the history through its title bar text.
        clickText(again.findViewById(R.id.tt_feedback), "反馈记录");
        Activity history = Robolectric.buildActivity(FeedbackHistoryActivity.class, next(again, FeedbackHistoryActivity.class)).setup().get();
        AdapterView<?> rows = history.findViewById(R.id.lv_feedback_history);
        // Waiting for the click listener as well means the row click below has a handler.
        waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getOnItemClickListener() != null);
        // The row is built straight from the adapter because the list is never laid out in this
        // test.
        View row = rows.getAdapter().getView(0, null, (ViewGroup) rows);
        assertEquals("画面偶尔卡顿", ((TextView) row.findViewById(R.id.tv_feedback_content)).getText().toString());
        rows.performItemClick(row, 0, 0);
        Activity details = Robolectric.buildActivity(FeedbackHistoryDetailsActivity.class, next(history, FeedbackHistoryDetailsActivity.class)).setup().get();
        AdapterView<?> pics = details.findViewById(R.id.gv_feedback_history_pics);
        assertEquals(2, pics.getAdapter().getCount());
        assertEquals(View.VISIBLE, pics.getVisibility());
    }

    @Test
    public void readingTheOnlyUnreadMessageClearsHomesUnreadIcon() throws Exception {
        JsonObject u = loggedIn();
        JsonArray notices = s.store.seed.getAsJsonArray("notices");
        // the user read the other notices earlier (on another device)
        JsonArray read = new JsonArray();
        // Every notice but index 0 is marked read, which leaves exactly one unread, so home must
        // show the unread icon.
        for (int i = 1; i < notices.size(); i++) read.add(notices.get(i).getAsJsonObject().get("F_Id"));
        u.add("readPubs", read);
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class).setup();
        View icon = hub.get().findViewById(R.id.home_img_message);
        waitFor(() -> icon.getBackground() != null && shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.home_icon_news_unread);

        icon.performClick();
        Activity messages = Robolectric.buildActivity(MessageActivity.class, next(hub.get(), MessageActivity.class)).setup().get();
        // Pausing and stopping home, as leaving it would, lets the test restart it later so it
        // reloads the icon.
        hub.pause().stop();
        AdapterView<?> list = messages.findViewById(R.id.listView);
        // read.size() + 1 equals the notice count: the list shows every notice, read or not.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == read.size() + 1);
        View unread = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            // Only one row may show the dot; assertEquals(null, unread) fails if a second row
            // does.
            if (row.findViewById(R.id.iv_porint).getVisibility() == View.VISIBLE) {
                assertEquals(null, unread);
                unread = row;
            }
        }
        unread.performClick();
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, next(messages, MessageDetailActivity.class)).setup().get();
        assertEquals(notices.get(0).getAsJsonObject().get("F_Title").getAsString(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Opening the detail is expected to add notice 0's id to the user's readPubs array, so
        // read grows to the full notice count.
        waitFor(() -> read.size() == notices.size());

        detail.finish();
        messages.finish();
        // On restart home checks again; with no unread notice left the icon must turn to the
        // default picture.
        hub.restart().start().resume();
        waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.home_icon_news_default);
    }

    @Test
    public void webPagesOpenByClassNameAndHelpCallsTheServicePhone() throws Exception {
        loggedIn();
        Activity help = null;
        // as a banner with F_UrlType 1 opens them
        for (String name : new String[]{"activity.PublishMessageDetailActivity", "activity.WeChatLoginBindAuthActivity", "activity.HelpCommunityActivity"}) {
            // Only the last screen built, HelpCommunityActivity, is kept for the clicks below.
            help = Robolectric.buildActivity(Class.forName("com.fenrovio.assistcloudesaa." + name).asSubclass(Activity.class)).setup().get();
        }
        click(help, R.id.line_problem_recharge);
        assertEquals("功能未开启,敬请期待", ShadowToast.getTextOfLatestToast());
        click(help, R.id.tv_ContactCustomerService);
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        loggedIn();
        Activity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(fb, R.id.btn_submit_feedback);
        assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
    }

    @Test
    public void aPushNotificationTapOpensTheMessagesAndBackOpensTheHub() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Idling lets the app finish its push registration, whose id must end up saved under
        // registrationID.
        idle();
        assertEquals(JPushInterface.getRegistrationID(app), SPUtils.getString("registrationID", null));

        // A one-slot array lets the receiver hand the message text back to the test.
        String[] received = new String[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra(MessageActivity.KEY_MESSAGE);
            }
        }, new IntentFilter(MessageActivity.MESSAGE_RECEIVED_ACTION));
        // A custom message is expected to reach the local broadcast with its text under
        // KEY_MESSAGE.
        StandInPush.deliverMessage(app, "", "维护通知", "{}");
        idle();
        assertEquals("维护通知", received[0]);

        int id = StandInPush.deliverNotification(app, "系统通知", "会员高配专区开放", "{}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent acts as the user's tap, and it must start
        // MessageActivity.
        shadowOf(nm).getNotification(id).contentIntent.send();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        Activity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        AdapterView<?> list = messages.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Back from the messages opened by a push must start the hub and finish this screen.
        messages.onBackPressed();
        next(messages, MainActivity.class);
        assertTrue(messages.isFinishing());
    }

    /** A user made by the server's admin, with the app holding its login as LoginActivity writes it. */
    private JsonObject loggedIn() {
        // %08d pads nextInt's 0 to 99999999 to eight digits, so the number is always 136 followed
        // by eight digits.
        JsonObject u = s.store.newUser(String.format("136%08d", new Random().nextInt(100000000)), "pwd123");
        MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE).encode("userID", u.get("F_Id").getAsString());
        return u;
    }

    /** A picture in the album. */
    private static String picture(Context ctx, String name) throws Exception {
        File f = new File(ctx.getExternalCacheDir(), name + ".png");
        // A black 40 by 30 PNG written with ImageIO on the JVM gives the picker result a real
        // image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view found with this text and then idles so the click's posted work
        // runs; if no view matches, get(0) throws.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s) for the activity to start cls, and returns that intent. */
    private static Intent next(Activity a, Class<?> cls) throws InterruptedException {
        // Drains every intent the activity has started and keeps the last one for cls, so earlier
        // starts of other screens don't stop the wait.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
