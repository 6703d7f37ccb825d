/*
 * Robolectric tests of the streaming screen SDLActivity against the host server and TCP server
 * held by StandIns. open builds the screen with the extras a booked host passes, and connected
 * waits until the link is up. The tests then check what the servers got: the password, init and
 * heartbeat lines, input records of three ints, and the disconnect line. controller keeps the
 * built screen so close can tear it down after each test.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.fenrovio.assistcloudesaa.demo.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.service.MyService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.HostServer;
import standin.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdlTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();
    private ActivityController<SDLActivity> controller;
    /**
     * Set by open and used in the assertions on what the servers received.
     */
    private String uid, resId, pwd;

    @After
    public void close() throws InterruptedException {
        // Tests that never build the screen leave controller null.
        if (controller == null) return;
        controller.pause().stop().destroy();
        // The control socket's onClose posts to EventBus from its own thread: wait for it and let
        // the delivery run now, for Robolectric drops what the main looper still holds at the end
        // of a test, and a dropped delivery stops EventBus's main thread posts for later tests.
        if (SDLActivity.mWebSocketClient != null) SDLActivity.mWebSocketClient.closeBlocking();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A booked host as ResourcesInfoActivity.Connect hands it to SDLActivity. */
    private SDLActivity open(String password) {
        // A user with 100 coins; the menu test checks coins spent plus coins left against this.
        JsonObject user = s.store.newUser(null, "pw123456");
        user.addProperty("F_YunDou", 100);
        uid = user.get("F_Id").getAsString();
        resId = s.store.newId();
        pwd = password;
        // The host reports its ports separated by commas; the first two become the two socket
        // ports, and userprot stays empty.
        String[] ports = s.host.ports().split(",");
        Bundle bl = new Bundle();
        bl.putString("userprot1", ports[0]);
        bl.putString("userprot2", ports[1]);
        bl.putString("userprot", "");
        bl.putString("userip", StandIns.HOST);
        bl.putString("userpwd", pwd);
        bl.putString("userid", uid);
        bl.putString("pid", "7");
        bl.putString("resid", resId);
        // 1920 by 1080 is what the screen is told; the frame size the first test waits for comes
        // from the host's header instead.
        bl.putInt("WIDTH", 1920);
        bl.putInt("HEIGHT", 1080);
        bl.putString("linkstate", "进入主机");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDLActivity.class).putExtras(bl);
        controller = Robolectric.buildActivity(SDLActivity.class, intent).setup();
        return controller.get();
    }

    private SDLActivity connected() {
        // grant gives a password the host accepts, unlike "not-granted" in the refused-password
        // test.
        SDLActivity a = open(s.host.grant());
        // Linked means wsClic is set and the link dialog has gone.
        waitFor(() -> a.wsClic && !a.mLinkDialog.isShowing());
        return a;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The InterruptedException is wrapped because the callers declare no checked
            // exceptions.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void tap(View v) {
        // A DOWN at (5, 5) and an UP 50 ms later make one short tap; idling then runs what the
        // touch posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the float ball opens the menu. */
    private View menu(SDLActivity a) {
        tap(a.findViewById(R.id.floatballpointer));
        return a.mBaseMainDialog;
    }

    @Test
    public void bookedHostStreamsAndGetsThePassword() {
        SDLActivity a = connected();
        assertTrue(s.host.received.contains("pwd:" + pwd));
        // the host's jsmp header sets the frame size; the first start shows the guide
        waitFor(() -> a.frameWidth == HostServer.WIDTH && a.frameHeight == HostServer.HEIGHT);
        // The guide dialog must already be up on this first start.
        assertTrue(a.mBaseGuideDialog.isShow());
        // The init line holds resId, uid, the pid 7 from open and the host address, each followed
        // by a comma.
        waitFor(() -> s.tcp.lines.contains("init," + resId + "," + uid + ",7," + StandIns.HOST + ","));
        // Advancing the main looper's clock by 30 s fires the delayed heartbeat without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> s.tcp.lines.contains("heartbeat," + resId + ","));
    }

    @Test
    public void testServerOpensTheStreamScreenWithoutAHost() {
        Activity demo = Robolectric.buildActivity(TestServer.class).setup().get();
        controller = Robolectric.buildActivity(SDLActivity.class, shadowOf(demo).getNextStartedActivity()).setup();
        assertTrue(controller.get().mLinkDialog.isShowing());
    }

    @Test
    public void tapClicksOnTheHostAndTheHostMovesTheCursor() {
        SDLActivity a = connected();
        int from = s.host.input.size();
        tap(a.findViewById(R.id.sdl_surface));
        // A tap reaches the host as two records of type 3 and code 1: down (1), then up (0).
        waitFor(() -> s.host.input.size() >= from + 2);
        assertArrayEquals(new int[]{3, 1, 1}, s.host.input.get(from));
        assertArrayEquals(new int[]{3, 1, 0}, s.host.input.get(from + 1));

        View cursor = a.findViewById(R.id.sdl_cursor);
        assertEquals(View.GONE, cursor.getVisibility());
        // A head packet of type 0 shows the cursor, and one of type 1 hides it again.
        s.host.sendControl(cursorPacket(0));
        waitFor(() -> cursor.getVisibility() == View.VISIBLE);
        s.host.sendControl(cursorPacket(1));
        waitFor(() -> cursor.getVisibility() == View.GONE);
    }

    /** The host's "head" packet: cursor type (1 hides it), x, y, picture length. */
    private static byte[] cursorPacket(int type) {
        // 20 bytes: the four-byte "head" tag, then four little-endian ints for type, x 640, y 360
        // and a picture length of 0, so no picture follows.
        ByteBuffer head = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        head.put("head".getBytes()).putInt(type).putInt(640).putInt(360).putInt(0);
        return head.array();
    }

    @Test
    public void menuShowsUsageAndWinDReachesTheHost() {
        SDLActivity a = connected();
        View md = menu(a);
        md.findViewById(R.id.pop_tv_sy).performClick();
        // the usage of this host: time online, coins spent and the user's 100 coins left
        TextView cost = md.findViewById(R.id.pop_xiaofei);
        TextView rest = md.findViewById(R.id.pop_shengyu);
        // Polls until the coins left show as digits, which means the usage reply has arrived.
        waitFor(() -> rest.getText().toString().matches("\\d+"));
        // Spent plus left must add up to the 100 coins given in open, and the time pattern allows
        // only less than ten minutes online.
        assertEquals(100, Integer.parseInt(cost.getText().toString()) + Integer.parseInt(rest.getText().toString()));
        assertTrue(((TextView) md.findViewById(R.id.pop_zaixiantime)).getText().toString().matches("00:0\\d:\\d\\d"));

        int from = s.host.input.size();
        // popup_2 must send Win+D as four records of type 1.
        md.findViewById(R.id.popup_2).performClick();
        waitFor(() -> s.host.input.size() >= from + 4);
        // Win (host code 110) and D (7) go down, then up
        assertArrayEquals(new int[]{1, 110, 1}, s.host.input.get(from));
        assertArrayEquals(new int[]{1, 7, 1}, s.host.input.get(from + 1));
        assertArrayEquals(new int[]{1, 110, 0}, s.host.input.get(from + 2));
        assertArrayEquals(new int[]{1, 7, 0}, s.host.input.get(from + 3));
    }

    @Test
    public void logOffFreesTheHostAndReturnsToTheResourceScreen() {
        SDLActivity a = connected();
        menu(a).findViewById(R.id.popup_10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the log-off dialog starts MyService. Robolectric does not run a started
        // service, so the test creates the service and calls startCommand itself.
        a.getWindow().getDecorView().findViewById(R.id.tv_message_confirm).performClick();

        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        // The host counts as freed once the TCP server has the disconnected line and the host has
        // no session left.
        waitFor(() -> s.tcp.lines.contains("disconnected," + resId + ",") && s.host.sessions() == 0);

        // Back goes to ResourcesInfoActivity with the restart extra, and this screen finishes.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals("com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity", back.getComponent().getClassName());
        assertEquals("action_restart_activity", back.getStringExtra("action_restart_activity"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRefusedPasswordNeverLinksAndTimesOutToTheResourceScreen() throws Exception {
        SDLActivity a = open("not-granted");
        // both sockets open and send the password; the host answers "pwd:fail"
        waitFor(() -> s.host.received.stream().filter("pwd:not-granted"::equals).count() == 2 && a.wsClic);
        // The real 300 ms gives the fail answers time to arrive from the socket threads before the
        // looper is advanced.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.mLinkDialog.isShowing());

        // The dialog still shows after 1 s of looper time and is gone after 21 s in total, so the
        // connect timeout falls between the two. It then shows the timeout toast and returns to
        // ResourcesInfoActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(a.mLinkDialog.isShowing());
        assertEquals("连接超时,请重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals("com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
