/*
 * Robolectric tests of four list screens: the coins history paging, the consume history, the
 * welfare tasks and the invite QR code. Each test first makes a fresh user with logIn, which
 * stores that user's id under MMKV "userID" so the screens load that user. It then edits the
 * user's JSON record to give the server its data, builds the activity and polls with waitFor until
 * the list fills. Later reads of the same record, such as F_YunDou, expect the server to write
 * back into that same JsonObject.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.activity.CoinsGainHistoryActivity;
import com.fenrovio.assistcloudesaa.activity.ConsumeActivity;
import com.fenrovio.assistcloudesaa.activity.ExtensionActivity;
import com.fenrovio.assistcloudesaa.activity.WelfareTaskActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();

    @Test
    public void coinsHistoryLoadsTheSecondPageOnLoadMore() throws Exception {
        JsonObject u = logIn();
        JsonArray coins = new JsonArray();
        // Twenty-five records is five more than the first load: the first wait expects 20 rows,
        // and load more adds the remaining 5.
        for (int i = 1; i <= 25; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("F_TypeName", "充值" + i);
            r.addProperty("F_Dou", i);
            r.addProperty("F_CreatorTime", "2026-01-01T10:00:00");
            coins.add(r);
        }
        u.add("chongZhiAll", coins);
        Activity a = Robolectric.buildActivity(CoinsGainHistoryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_scores);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) a.findViewById(R.id.srl_soores)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // 新的在前：第二页是最早的 5 条
        list.measure(0, 0);
        // A height of 100000 lets the RecyclerView lay out all 25 rows at once, so getChildAt(24),
        // the last row, exists; it is expected to hold the record made first, i = 1.
        list.layout(0, 0, 1080, 100000);
        assertEquals("充值1", ((TextView) list.getChildAt(24).findViewById(R.id.tv_got_way)).getText().toString());
    }

    @Test
    public void aSessionStillRunningIsListedInTheConsumeHistory() throws Exception {
        JsonObject u = logIn();
        JsonObject running = new JsonObject(); // 还没下机：没有 OffLineTime
        running.addProperty("OnlineTime", "2026-12-18T09:30:00.000");
        running.addProperty("TSpan", "0");
        running.addProperty("Dou", 0);
        u.add("xiaoFei", new JsonArray());
        u.getAsJsonArray("xiaoFei").add(running);
        RecyclerView list = Robolectric.buildActivity(ConsumeActivity.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Layout binds the single row so its text can be read; the expected start time is the
        // stored "2026-12-18T09:30:00.000" with the T replaced by a space and the milliseconds
        // dropped.
        list.layout(0, 0, 1080, 10000);
        TextView start = list.findViewById(R.id.tv_record_history_start_time);
        assertTrue(start.getText().toString().contains("2026-12-18 09:30:00"));
    }

    @Test
    public void aFinishedTaskCreditsItsCoinsOnce() throws Exception {
        JsonObject u = logIn();
        JsonObject signIn = new JsonObject();
        // Today's time in the server's format, so the sign-in counts as done today; the claim
        // below is still expected to pay 10 coins, not the record's 5.
        signIn.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        signIn.addProperty("Dou", 5);
        u.add("qianDao", new JsonArray());
        u.getAsJsonArray("qianDao").add(signIn);
        Activity a = Robolectric.buildActivity(WelfareTaskActivity.class).setup().get();
        ListView tasks = a.findViewById(R.id.lv_welfare_task);
        // Three task rows; row 0's end button is the one the test expects to claim coins.
        waitFor(() -> tasks.getChildCount() == 3);
        View claim = tasks.getChildAt(0).findViewById(R.id.tv_task_end);
        claim.performClick();
        waitFor(() -> "领取成功，获得10云豆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, u.get("F_YunDou").getAsInt());
        Thread.sleep(1100); // 防连点间隔
        s.settle(); // 列表已按“已领取”重新绑定
        // Counting the server calls before the second click shows that a task already claimed
        // sends no request at all, and the balance stays at 10.
        int calls = s.api.calls.size();
        claim.performClick();
        s.settle();
        assertEquals(calls, s.api.calls.size());
        assertEquals(10, u.get("F_YunDou").getAsInt());
    }

    @Test
    public void leavingTheTasksBeforeAnOnlineTaskFindsItsHostDoesNotCrash() throws Exception {
        logIn();
        ActivityController<WelfareTaskActivity> c = Robolectric.buildActivity(WelfareTaskActivity.class).setup();
        // Fragment 1 of the activity holds the list used here, and its row 1 is the online task
        // whose click waits on the host list reply.
        ListView daily = c.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_welfare_task);
        waitFor(() -> daily.getChildCount() == 3);
        daily.getChildAt(1).findViewById(R.id.tv_task_end).performClick(); // 今日在线1小时：去完成
        c.pause().stop().destroy(); // 主机列表的回复还没到
        // settle lets that reply arrive after the activity is destroyed; the test passes if
        // nothing throws.
        s.settle();
    }

    @Test
    public void theInviteQrCodeDecodesToTheInviteLink() throws Exception {
        JsonObject u = logIn();
        Activity a = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        a.findViewById(R.id.iv_share_qr_code).performClick();
        View decor = a.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.iv_qr_code) != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) decor.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells the reader the bitmap holds only the code, and the decoded text must
        // equal the user's F_YaoQingMa.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(u.get("F_YaoQingMa").getAsString(), text);
    }

    /** A new user, logged in as the login leaves it: MMKV "userID". */
    private JsonObject logIn() {
        // 10000000 plus a cast random of at most 89999998 keeps the suffix between 10000000 and
        // 99999998, always eight digits, so each test gets a fresh 11-digit number.
        JsonObject u = s.store.newUser("139" + (10000000 + (int) (Math.random() * 89999999)), "secret1");
        MMKV.mmkvWithID(Constant.MMKV_PREFERENCES).encode("userID", u.get("F_Id").getAsString());
        return u;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop idles the main looper before each check so posted callbacks run, then sleeps 20
        // ms so replies from other threads can arrive; it fails once 10 s have passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
