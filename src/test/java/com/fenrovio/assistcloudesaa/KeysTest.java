/*
 * Tests the SDL stream screen's tools against the StandIns host: keys added in the editor or taken
 * from a cloud scheme, which send key codes the host records; timed log-off countdowns; and saved
 * mouse speed, touch mode and picture quality. open builds SDLActivity with the booking extras and
 * waits for the link. menu opens a float-ball menu item. leave tears the screen down and delivers
 * its socket's close, so the next open starts clean. Effects are read from the host's input list
 * by index, from a mark taken before each action.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kongqw.rockerlibrary.view.RockerCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.service.MyService;
import org.libsdl.app.softkey.CustomShapTextView;
import org.libsdl.app.softkey.CustumKeyView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();
    /**
     * Each test instance creates its own user with no phone; its id goes into every open as
     * "userid" and into the timer requests.
     */
    private final String uid = s.store.newUser(null, "pw123456").get("F_Id").getAsString();
    /**
     * Set by open and cleared by leave, so close tears down only a screen the test left open.
     */
    private ActivityController<SDLActivity> controller;

    @After
    public void close() throws InterruptedException {
        if (controller != null) leave();
    }

    /** The stream screen of a booked host, linked, as ResourcesInfoActivity.Connect opens it. */
    private SDLActivity open() {
        // The host gives its ports as a comma-separated string; the first two become "userprot1"
        // and "userprot2".
        String[] ports = s.host.ports().split(",");
        Bundle bl = new Bundle();
        bl.putString("userprot1", ports[0]);
        bl.putString("userprot2", ports[1]);
        bl.putString("userip", StandIns.HOST);
        bl.putString("userpwd", s.host.grant());
        bl.putString("userid", uid);
        bl.putString("pid", "7");
        // A fresh resource id for each open.
        bl.putString("resid", s.store.newId());
        bl.putInt("WIDTH", 1920);
        bl.putInt("HEIGHT", 1080);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDLActivity.class).putExtras(bl);
        controller = Robolectric.buildActivity(SDLActivity.class, intent).setup();
        SDLActivity a = controller.get();
        // Menus are usable only after wsClic is set and the link dialog has closed.
        waitFor(() -> a.wsClic && !a.mLinkDialog.isShowing());
        return a;
    }

    /**
     * Closes the screen and delivers its control socket's close now (as SdlTest does): a delivery
     * left to a later screen or dropped by Robolectric's looper reset would upset the next one.
     */
    private void leave() throws InterruptedException {
        controller.pause().stop().destroy();
        // Cleared at once, so close does not tear down the same screen a second time.
        controller = null;
        // The socket is a static field on SDLActivity and outlives the activity; closing it with a
        // blocking call and idling delivers its close before the next screen opens.
        if (SDLActivity.mWebSocketClient != null) SDLActivity.mWebSocketClient.closeBlocking();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock deadline; each pass idles the main looper so posted work runs
        // before the condition is tested.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with "timed out" once the deadline passes without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Pauses 20 ms on SystemClock between passes.
            SystemClock.sleep(20);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; idling afterwards runs
        // whatever the touch posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root (root included) that matches. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        // Pre-order, depth first: the root, then each child's subtree in order. The first match
        // wins, and null means nothing matched.
        if (type.isInstance(root) && match.test((T) root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a menu item (popup_1 ... popup_12) from the float ball. */
    private View menu(SDLActivity a, int item) {
        // A down and an up at (5, 5) on the float ball make a tap, which opens mBaseMainDialog.
        touch(a.findViewById(R.id.floatballpointer), MotionEvent.ACTION_DOWN, 5, 5);
        touch(a.findViewById(R.id.floatballpointer), MotionEvent.ACTION_UP, 5, 5);
        a.mBaseMainDialog.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen item's panel is then searched for in the activity's decor view, which is
        // returned.
        return a.getWindow().getDecorView();
    }

    private int[] lastInput() {
        // Each entry is one message the host received, as an int[]; the call throws when nothing
        // has arrived yet.
        return s.host.input.get(s.host.input.size() - 1);
    }

    @Test
    public void aKeyAddedInTheEditorAndSavedIsThereNextTimeAndSendsItsKey() throws InterruptedException {
        SDLActivity a = open();
        // popup_1 opens the key panel, and key_pop_add opens the editor as the newest dialog.
        menu(a, R.id.popup_1).findViewById(R.id.key_pop_add).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        // main_menu_kbb opens a keyboard dialog, from which the key whose bean is named "q" is
        // picked.
        editor.findViewById(R.id.main_menu_kbb).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CustumKeyView.class,
                k -> k.getKbean() != null && "q".equals(k.getKbean().getTextName())).performClick();
        editor.findViewById(R.id.main_menu_save).performClick();
        // The save toast is awaited before leaving, so the reopened screen finds the saved layout.
        waitFor(() -> "键盘已保存".equals(ShadowToast.getTextOfLatestToast()));
        leave();

        SDLActivity again = open();
        // On the second open, the saved key appears as a CustomShapTextView with the text "q".
        CustomShapTextView q = find(again.getWindow().getDecorView(), CustomShapTextView.class, k -> "q".equals(k.getStr()));
        assertNotNull(q);
        int from = s.host.input.size();
        touch(q, MotionEvent.ACTION_DOWN, 10, 10);
        touch(q, MotionEvent.ACTION_UP, 10, 10);
        // Q is the host's key 20, down then up
        waitFor(() -> s.host.input.size() >= from + 2);
        // In each entry, the third element is 1 for down and 0 for up.
        assertArrayEquals(new int[]{1, 20, 1}, s.host.input.get(from));
        assertArrayEquals(new int[]{1, 20, 0}, s.host.input.get(from + 1));
    }

    @Test
    public void aCloudSchemesKeysAppearWhenUsedAndItsRockerSendsWasd() {
        SDLActivity a = open();
        View decor = menu(a, R.id.popup_1);
        GridView cloud = decor.findViewById(R.id.key_yun_gv);
        // The cloud scheme list loads from the server, so its adapter is polled.
        waitFor(() -> cloud.getAdapter() != null && cloud.getAdapter().getCount() > 0);
        // getView builds row 0 straight from the adapter, whether or not the grid has laid it out.
        View row = cloud.getAdapter().getView(0, null, cloud);
        assertEquals("射击通用", ((TextView) row.findViewById(R.id.keylist_name)).getText().toString());
        // Using the scheme adds its keys to the screen: "Space", "开火" and a rocker named "方向".
        row.findViewById(R.id.keylist_my_use).performClick();
        waitFor(() -> find(decor, CustomShapTextView.class, k -> "Space".equals(k.getStr())) != null);
        assertNotNull(find(decor, CustomShapTextView.class, k -> "开火".equals(k.getStr())));

        RockerCodeView rocker = find(decor, RockerCodeView.class, k -> "方向".equals(k.getStr()));
        // The rocker must have a size before a touch maps to a direction.
        waitFor(() -> rocker.getWidth() > 0);
        int from = s.host.input.size();
        touch(rocker, MotionEvent.ACTION_DOWN, 150, 10);
        touch(rocker, MotionEvent.ACTION_UP, 150, 10);
        // pushed up: W (the host's key 26) down, then up
        waitFor(() -> s.host.input.size() >= from + 2);
        assertArrayEquals(new int[]{1, 26, 1}, s.host.input.get(from));
        // The last message must be W's release, so nothing else followed the push.
        assertArrayEquals(new int[]{1, 26, 0}, lastInput());
    }

    @Test
    public void switchingOnASecondTimerKeepsItsCountdown() throws Exception {
        for (int minutes : new int[]{30, 60}) {
            // Two timers, 30 and 60 minutes, are created for the user through the server's
            // /UserTiming/SetUserTiming endpoint before the screen opens.
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("assist.server")
                    + "/UserTiming/SetUserTiming?UserId=" + uid + "&TimeLength=" + minutes).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The POST body is empty; reading the input stream sends the request and waits for the
            // reply.
            c.getOutputStream().close();
            c.getInputStream().close();
        }
        SDLActivity a = open();
        View decor = menu(a, R.id.popup_8);
        // popup_8 is the timing panel, which must list both timers.
        waitFor(() -> decor.findViewById(R.id.timing_list) != null && ((ListView) decor.findViewById(R.id.timing_list)).getChildCount() == 2);
        ListView list = decor.findViewById(R.id.timing_list);
        // Row 1 is the 60-minute timer, as its toast shows.
        list.getChildAt(1).findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "定时下机已开启,60分钟后下机".equals(ShadowToast.getTextOfLatestToast()));
        // the first one's switch goes off as the second goes on; that must not cancel the countdown
        list.getChildAt(0).findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "定时下机已开启,30分钟后下机".equals(ShadowToast.getTextOfLatestToast()));
        // settle handles the pending replies before the clock jumps.
        s.settle();
        // After thirty minutes on the main looper's clock, the countdown from the second switch
        // ends and MyService is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(MyService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aTimerAddedIsListedAndSwitchingItOnCountsDownToLogOff() {
        SDLActivity a = open();
        menu(a, R.id.popup_8).findViewById(R.id.timing_add).performClick();
        View decor = a.getWindow().getDecorView();
        View minutes = decor.findViewById(R.id.minute_pv);
        // The minute picker must be laid out before a drag maps to steps.
        waitFor(() -> minutes.getHeight() > 0);
        // drag the minute picker up one step, from 00 to 30
        touch(minutes, MotionEvent.ACTION_DOWN, 10, 200);
        // The drag moves up by 0.35 of the picker's height.
        touch(minutes, MotionEvent.ACTION_MOVE, 10, 200 - minutes.getHeight() * 0.35f);
        touch(minutes, MotionEvent.ACTION_UP, 10, 200 - minutes.getHeight() * 0.35f);
        decor.findViewById(R.id.pop_timing_ok).performClick();

        waitFor(() -> decor.findViewById(R.id.timing_list) != null
                && ((ListView) decor.findViewById(R.id.timing_list)).getChildCount() > 0);
        ListView list = decor.findViewById(R.id.timing_list);
        // Exactly one timer is listed: the new one.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("0小时30分钟", ((TextView) row.findViewById(R.id.id)).getText().toString());
        row.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "定时下机已开启,30分钟后下机".equals(ShadowToast.getTextOfLatestToast()));

        // At 29 minutes the screen is still open; the last minute ends the countdown, which starts
        // MyService and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertTrue(!a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(MyService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void mouseSpeedOperationWayAndQualityAreKeptAndTakeEffect() throws InterruptedException {
        SDLActivity a = open();
        View decor = menu(a, R.id.popup_5);
        ((SeekBar) decor.findViewById(R.id.mouse_seekbar)).setProgress(8);
        decor.findViewById(R.id.mouse_ok).performClick();
        menu(a, R.id.popup_5).findViewById(R.id.mouse_ok).performClick(); // 再打开，不动滑块就确定：速度不变
        ((RadioButton) menu(a, R.id.popup_12).findViewById(R.id.pop_touch_moudle)).setChecked(true);
        // popup_7 is picture quality, and pop_picture_high picks high.
        menu(a, R.id.popup_7).findViewById(R.id.pop_picture_high).performClick();
        // Leaving and reopening checks that the settings are kept, not just held by this screen.
        leave();

        // Taken before open, because the quality is sent while the link opens.
        int from = s.host.input.size();
        SDLActivity b = open();
        // the kept quality goes to the host as the link opens
        waitFor(() -> s.host.input.stream().skip(from).anyMatch(i -> i[0] == 0x20 && i[2] == 2));
        // speed 8 moves 1.4 times as far
        b.onMouseMove(10, -5);
        waitFor(() -> lastInput()[0] == 2);
        // With speed 8, (10, -5) times 1.4 gives (14, -7), sent as the entry {2, 14, -7}.
        assertArrayEquals(new int[]{2, 14, -7}, lastInput());
        // touch mode: a tap presses the left button where the finger is
        touch(b.findViewById(R.id.sdl_surface), MotionEvent.ACTION_DOWN, 5, 5);
        waitFor(() -> lastInput()[0] == 3);
        // The press arrives as an entry of type 3, and the entry just before it has type 5.
        assertEquals(5, s.host.input.get(s.host.input.size() - 2)[0]);
    }
}
