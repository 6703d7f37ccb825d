package com.fenrovio.assistcloudesaa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.activity.ConsumeActivity;
import com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity;
import com.fenrovio.assistcloudesaa.activity.SetDistrictActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.dialog.LineUpDialog;
import com.fenrovio.assistcloudesaa.dialog.LineUpInfoDialog;
import com.fenrovio.assistcloudesaa.dialog.LinkResourcesDialog;
import com.fenrovio.assistcloudesaa.http.ChatClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();
    /**
     * Holds the controller of every screen that open() built, in order, so close() can end them
     * all.
     */
    private final List<ActivityController<ResourcesInfoActivity>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so that they leave the app-wide EventBus. */
    @After
    public void close() {
        // Takes each screen through pause, stop and destroy, in lifecycle order.
        for (ActivityController<ResourcesInfoActivity> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void connectOnAFreeHostStartsTheStreamWithTheHost() throws Exception {
        // With a null region the user has none chosen, and the screen shows the one with id
        // r-east, as the extras below confirm.
        JsonObject u = logIn(null);
        ResourcesInfoActivity a = open().get();
        TextView region = a.findViewById(R.id.tv_regin_name);
        waitFor(() -> "华东一区".equals(region.getText().toString()));
        assertEquals("空闲", ((TextView) a.findViewById(R.id.tv_regin_status)).getText().toString());
        Intent sdl = connect(a);
        assertEquals(SDLActivity.class.getName(), sdl.getComponent().getClassName());
        assertEquals(StandIns.HOST, sdl.getStringExtra("userip"));
        // The two port extras, joined by a comma, must equal the host's port list.
        assertEquals(s.host.ports(), sdl.getStringExtra("userprot1") + "," + sdl.getStringExtra("userprot2"));
        assertEquals(id(u), sdl.getStringExtra("userid"));
        assertEquals("r-east", sdl.getStringExtra("serverarea"));
        // The password is only checked for being present.
        assertFalse(sdl.getStringExtra("userpwd").isEmpty());
        // The resource screen finishes itself once it has started the stream.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backFromTheStreamTheHostIsReleased() throws Exception {
        logIn(null);
        connect(open().get());
        // Opens the screen with the extras it receives on return from the stream: the restart
        // action, pid -1 and flag_restart false.
        Intent back = new Intent().putExtra("action_restart_activity", "action_restart_activity")
                .putExtra("action_sdl_pid", -1).putExtra("flag_restart", false);
        ResourcesInfoActivity a = open(back).get();
        View restart = a.findViewById(R.id.btn_restart);
        // Restart and reconnect are both visible only once the screen has loaded that this user
        // holds a host.
        waitFor(() -> restart.isShown() && a.findViewById(R.id.btn_reconnect).isShown());
        restart.performClick();
        // Confirms in the dialog that the restart tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_ok).performClick();
        waitFor(() -> "您已经成功下机!".equals(ShadowToast.getTextOfLatestToast()));
        View connect = a.findViewById(R.id.btn_connect);
        waitFor(connect::isShown);
        // After the release, restart is hidden again while connect is shown.
        assertFalse(restart.isShown());
        // the session is in the consume history
        RecyclerView history = Robolectric.buildActivity(ConsumeActivity.class).setup().get().findViewById(R.id.listView);
        // Exactly one entry is expected, for the session that was just released.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFullRegionQueuesAndOffersTheHostOnceTheOtherUserReleasesIt() throws Exception {
        // Another user takes the region's host first, so this user finds the region busy.
        String[] other = takeHost("r-south");
        logIn("r-south");
        ResourcesInfoActivity a = open().get();
        TextView status = a.findViewById(R.id.tv_regin_status);
        waitFor(() -> "繁忙".equals(status.getText().toString()));
        TextView number = joinQueue(a).findViewById(R.id.lineupinfo_number);
        // Being first in the queue shows that only this user is waiting.
        waitFor(() -> "您现在排在第1位".equals(number.getText().toString()));
        assertTrue(a.findViewById(R.id.btn_upline).isShown());
        // Sends the other user's "disconnected,<uid>,<resid>" line. After that, this user must be
        // offered the host through LinkResourcesDialog.
        new ChatClient("127.0.0.1", 10056).sendMsg("disconnected," + other[0] + "," + other[1] + "\r\n");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LinkResourcesDialog);
    }

    @Test
    public void leavingTheQueueRestoresConnect() throws Exception {
        takeHost("r-west");
        JsonObject u = logIn("r-west");
        ResourcesInfoActivity a = open().get();
        // Cancels from the queue position dialog that joinQueue returned.
        joinQueue(a).findViewById(R.id.lineupinfo_cancel).performClick();
        View connect = a.findViewById(R.id.btn_connect);
        waitFor(connect::isShown);
        assertFalse(a.findViewById(R.id.btn_upline).isShown());
        // Asks the server directly whether this user is still queued for p-free; state false means
        // the cancel reached it.
        String reply = new ChatClient("127.0.0.1", 10056).sendMsg("getqueuing," + id(u) + ",p-free\r\n");
        assertFalse(new JsonParser().parse(reply).getAsJsonObject().get("state").getAsBoolean());
    }

    @Test
    public void aChosenRegionIsKept() throws Exception {
        logIn(null);
        ActivityController<ResourcesInfoActivity> c = open();
        TextView region = c.get().findViewById(R.id.tv_regin_name);
        waitFor(() -> "华东一区".equals(region.getText().toString()));
        c.get().findViewById(R.id.tv_switch_area).performClick();
        // Takes the intent that the switch-area tap started, then pauses and stops the screen as
        // leaving it would.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop();
        SetDistrictActivity d = Robolectric.buildActivity(SetDistrictActivity.class, next).setup().get();
        GridView grid = d.findViewById(R.id.gv_area);
        // Three regions must be listed before index 2 is used.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("西南一区", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_area_title)).getText().toString());
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        ArrayList<View> sure = new ArrayList<>();
        // The confirm button is found by its text inside the title bar view.
        d.findViewById(R.id.tt_set_district).findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        waitFor(() -> "区域设置成功".equals(ShadowToast.getTextOfLatestToast()));
        d.finish();
        // Restarting and resuming the same screen must refresh the region it shows.
        c.restart().resume();
        waitFor(() -> "西南一区".equals(region.getText().toString()));
        // A newly opened screen must show the choice too, so the choice is stored beyond the first
        // screen.
        TextView reopened = open().get().findViewById(R.id.tv_regin_name);
        waitFor(() -> "西南一区".equals(reopened.getText().toString()));
    }

    /** A new user, logged in as the login does, in the given region (null: none chosen yet). */
    private JsonObject logIn(String region) {
        // A null phone is passed; these tests need only the user's id.
        JsonObject u = s.store.newUser(null, "pwd123");
        // The region is set on the user object that newUser returned, before any screen reads it.
        if (region != null) u.addProperty("F_ServerRegionId", region);
        mmkv().encode("userID", id(u));
        return u;
    }

    /** The resource screen of the free product, opened as the home product page does. */
    private ActivityController<ResourcesInfoActivity> open() {
        return open(new Intent());
    }

    private ActivityController<ResourcesInfoActivity> open(Intent intent) {
        // Sets the title, product id and resource type that the screen reads, on every open.
        mmkv().encode("toptitle", "免费体验");
        mmkv().encode(Common.PID, "p-free");
        mmkv().encode(Common.RESTYPE, 0);
        // setup() runs create, start and resume; the controller is kept so close() can finish the
        // lifecycle.
        opened.add(Robolectric.buildActivity(ResourcesInfoActivity.class, intent).setup());
        return opened.get(opened.size() - 1);
    }

    /** Another user's app takes a host of the region; returns that user's id and the host's resid. */
    private String[] takeHost(String region) throws Exception {
        String uid = id(s.store.newUser(null, "pwd123"));
        // The server address comes from the assist.server system property. The request body names
        // the other user, the product, the region and TerminalType 0.
        HttpURLConnection h = (HttpURLConnection) new URL("http://" + System.getProperty("assist.server") + "/Res/UseVirtualMachine").openConnection();
        h.setDoOutput(true);
        h.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = h.getOutputStream()) {
            o.write(("{\"Uid\":\"" + uid + "\",\"GameId\":\"p-free\",\"ServerRegionId\":\"" + region + "\",\"TerminalType\":\"0\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A Scanner with the "\A" delimiter returns the whole response body as one token.
        JsonObject reply = new JsonParser().parse(new Scanner(h.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        // Returns the other user's id and data.Userresid, the two fields the release message
        // needs.
        return new String[]{uid, reply.getAsJsonObject("data").get("Userresid").getAsString()};
    }

    /** Connect on a region with a free host: returns the stream screen's start. */
    private static Intent connect(ResourcesInfoActivity a) throws Exception {
        // Taps the link button in LinkResourcesDialog to start the stream.
        tapConnectUntil(a, LinkResourcesDialog.class).findViewById(R.id.linkres_link).performClick();
        // Peeks first so that waiting does not consume the intent; the next line then takes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Connect on a full region, then join the queue; returns the queue position dialog. */
    private static Dialog joinQueue(ResourcesInfoActivity a) throws Exception {
        Dialog lineUp = tapConnectUntil(a, LineUpDialog.class);
        Thread.sleep(2000); // the queue button takes one tap in 2 s, app-wide (ButtonUtils)
        lineUp.findViewById(R.id.lineup_wait).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LineUpInfoDialog);
        // While the user is queued, the connect button must be hidden.
        assertFalse(a.findViewById(R.id.btn_connect).isShown());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps connect as a user does (again after "请稍后重试" while the account loads) until the dialog shows. */
    private static Dialog tapConnectUntil(ResourcesInfoActivity a, Class<? extends Dialog> dialog) throws Exception {
        // Taps again on every poll, because the first taps can be answered with "请稍后重试" until the
        // account has loaded.
        waitFor(() -> {
            a.findViewById(R.id.btn_connect).performClick();
            return dialog.isInstance(ShadowDialog.getLatestDialog());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String id(JsonObject u) {
        return u.get("F_Id").getAsString();
    }

    private static MMKV mmkv() {
        return MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
    }

    /** Lets the app run (the main looper's clock moves 100 ms a turn) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock time. Each turn sleeps 20 ms of real time for background
        // replies and then moves the looper clock 100 ms, so delayed posts on the main thread also
        // run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
