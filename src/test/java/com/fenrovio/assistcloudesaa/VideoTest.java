/*
 * Robolectric tests for the video tab and the player screen. hub(phone) logs a new user in through
 * MMKV and builds MainActivity, which it keeps in main so that openFromList can read the player
 * intent the hub started for a result. The video tab is page 1 of vp_main, and its inner pager
 * vp_video holds the hot list (0) and the tutorial list (1). Tests read and change the seeded
 * video objects in the StandIns store through videos() and video(), wait with waitFor for the
 * screens to show the server's replies, and put back any seed change in a finally block.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.MainActivity;
import com.fenrovio.assistcloudesaa.activity.VideoPlayActivity;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import standin.StandIns;

import static com.fenrovio.assistcloudesaa.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    private final StandIns s = StandIns.get();
    /**
     * Set by hub(); openFromList and the comment test read the hub's started activities from it,
     * so hub() must run first.
     */
    private MainActivity main;

    @Test
    public void theVideoTabListsHotAndTutorialVideosAndTheEmptyView() throws Exception {
        View tab = videoTab(hub("13800139001"));
        // The banner's first child is the ViewPager that holds its slides.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        ViewPager tabs = tab.findViewById(R.id.vp_video);
        assertEquals("热门视频", tabs.getAdapter().getPageTitle(0));
        assertEquals("教程", tabs.getAdapter().getPageTitle(1));
        RecyclerView hot = list(tab, 0);
        RecyclerView tutorial = list(tab, 1);
        // The seed gives three hot videos and two tutorials.
        waitFor(() -> hot.getAdapter().getItemCount() == 3 && tutorial.getAdapter().getItemCount() == 2);
        // The item count is set before the rows are laid out, so rows are awaited separately.
        waitFor(() -> tutorial.getChildCount() > 0);
        assertEquals("虚拟键盘设置", ((TextView) tutorial.getChildAt(0).findViewById(R.id.video_name)).getText().toString());

        View tutorialPage = page(tab, 1);
        // Tutorials are the seeded videos with VideoSelect 2; turning off their VideoState must
        // leave the refreshed tutorial list empty.
        List<JsonObject> tutorials = videos().stream().filter(v -> v.get("VideoSelect").getAsInt() == 2).collect(Collectors.toList());
        tutorials.forEach(v -> v.addProperty("VideoState", false));
        try {
            ((SmartRefreshLayout) tutorialPage.findViewById(R.id.srl_video)).autoRefresh();
            waitFor(() -> tutorial.getAdapter().getItemCount() == 0);
            assertEquals(View.VISIBLE, tutorialPage.findViewById(R.id.iv_empty_view).getVisibility());
        } finally {
            // The seed is shared, so the tutorials are switched back on even if a wait fails.
            tutorials.forEach(v -> v.addProperty("VideoState", true));
        }
    }

    @Test
    public void aSentCommentIsListedTheCountRisesAndBackReloadsTheList() throws Exception {
        View tab = videoTab(hub("13800139002"));
        JsonObject v = video("v-1");
        int clicks = v.get("Clicks").getAsInt();
        int count = v.get("TopicCount").getAsInt();
        // Position 0 of the hot list is v-1, as the URL check below confirms.
        ShadowActivity.IntentForResult open = openFromList(tab, 0, 0);
        VideoPlayActivity play = play(open);
        assertTrue(((JCVideoPlayerStandard) play.findViewById(R.id.jps_video_play)).url.endsWith("/Upload/video/v-1.mp4"));
        // Opening the player counts one view on the server.
        waitFor(() -> v.get("Clicks").getAsInt() == clicks + 1);

        comment(play, "画面很清楚");
        RecyclerView comments = play.findViewById(R.id.rv_video_play);
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.tv_comment_content).equals("画面很清楚"));
        assertEquals(String.valueOf(count + 1), ((TextView) play.findViewById(R.id.tv_video_comment)).getText().toString());

        // Back must finish with RESULT_OK. The result is then handed to the hub by hand, and the
        // hub must reload the hot list.
        play.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, null);
        RecyclerView hot = list(tab, 0);
        // The first hot row shows the same raised comment count.
        waitFor(() -> hot.getChildCount() > 0 && text(hot.getChildAt(0), R.id.tv_video_comment).equals(String.valueOf(count + 1)));
    }

    @Test
    public void anEmptyOrOverlongCommentIsRefusedWithoutARequest() throws Exception {
        VideoPlayActivity play = play(openFromList(videoTab(hub("13800139003")), 0, 0));
        int calls = s.api.calls.size();
        // An empty comment is refused on the screen with the "cannot be empty" toast.
        comment(play, "");
        assertEquals(play.getString(R.string.comment_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // 201 characters; the refusal message is formatted with that length.
        String longText = new String(new char[201]).replace('\0', '长');
        comment(play, longText);
        assertEquals(play.getString(R.string.comment_content_too_long, 201), ShadowToast.getTextOfLatestToast());
        // Leaves time for a request to appear, then checks that neither comment reached
        // video/setvideocontent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.api.calls.subList(calls, s.api.calls.size()).stream().noneMatch(c -> c.equals("video/setvideocontent")));
    }

    @Test
    public void aLikeCountsOnceAndBlocksTheStep() throws Exception {
        JsonObject v = video("v-3");
        int likes = v.get("VideoTop").getAsInt();
        int steps = v.get("VideoStep").getAsInt();
        // Position 1 of the hot list is v-3.
        ShadowActivity.IntentForResult open = openFromList(videoTab(hub("13800139004")), 0, 1);
        // Counted before the player opens, so its view-count call falls in the range checked
        // below.
        int calls = s.api.calls.size();
        VideoPlayActivity play = play(open);
        TextView like = play.findViewById(R.id.tv_video_like_num);
        TextView step = play.findViewById(R.id.tv_video_unlike_num);
        like.performClick();
        like.performClick();
        step.performClick();
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        assertEquals(String.valueOf(steps), step.getText().toString());
        waitFor(() -> v.get("VideoTop").getAsInt() == likes + 1);
        // Leaves time for any extra request to appear before counting.
        Thread.sleep(200);
        // 打开一次（观看数）和点赞一次
        assertEquals(2, s.api.calls.subList(calls, s.api.calls.size()).stream().filter(c -> c.equals("video/setvideoinfo")).count());
        assertEquals(steps, v.get("VideoStep").getAsInt());
    }

    @Test
    public void aReplyShowsUnderItsCommentInTheRepliesSheet() throws Exception {
        VideoPlayActivity play = play(openFromList(videoTab(hub("13800139005")), 1, 0));
        String name = s.store.userByPhone("13800139005").get("F_FullName").getAsString();
        RecyclerView comments = play.findViewById(R.id.rv_video_play);
        comment(play, "第一条评论");
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.tv_comment_content).equals("第一条评论"));
        // Tapping a comment's text makes it the target of the next message sent from edt_comment.
        comments.getChildAt(0).findViewById(R.id.tv_comment_content).performClick();
        ((EditText) play.findViewById(R.id.edt_comment)).setText("回复这条评论");
        play.findViewById(R.id.tv_send_comment).performClick();
        waitFor(() -> comments.getChildCount() > 0
                && comments.getChildAt(0).findViewById(R.id.tv_expend_more_comment).getVisibility() == View.VISIBLE);

        comments.getChildAt(0).findViewById(R.id.tv_expend_more_comment).performClick();
        View sheet = play.getWindow().getDecorView();
        RecyclerView replies = sheet.findViewById(R.id.rv_video_comment_sub);
        // The sheet lists the comment itself and then its one reply.
        waitFor(() -> replies.getChildCount() == 2);
        assertEquals("第一条评论", text(replies.getChildAt(0), R.id.tv_comment_content));
        // A reply reads "回复", the replier's F_FullName, ":" and the text.
        assertEquals("回复" + name + ":回复这条评论", text(replies.getChildAt(1), R.id.tv_comment_content));

        // 回复那条回复：评论仍在最上面，两条回复在它下面
        replies.getChildAt(1).findViewById(R.id.tv_comment_content).performClick();
        ((EditText) sheet.findViewById(R.id.edt_sub_comment)).setText("再回复一次");
        sheet.findViewById(R.id.tv_send_sub_comment).performClick();
        // A reply to a reply is added below, with the comment kept first.
        waitFor(() -> replies.getChildCount() == 3 && text(replies.getChildAt(2), R.id.tv_comment_content).endsWith(":再回复一次"));
        assertEquals("第一条评论", text(replies.getChildAt(0), R.id.tv_comment_content));
        assertEquals("2条回复", text(sheet, R.id.tv_video_comment_replay_title));
    }

    /** The app's start for a logged-in user: the launcher forwards to the hub. */
    private MainActivity hub(String phone) {
        // The store creates the user with password "pwd123"; its id and full name go into the MMKV
        // keys the app reads.
        JsonObject u = s.store.newUser(phone, "pwd123");
        MMKV m = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        m.encode("userID", u.get("F_Id").getAsString());
        m.encode("userName", u.get("F_FullName").getAsString());
        Context ctx = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
        // With a user saved, the launcher starts MainActivity, which is built from that intent and
        // kept for later result checks.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        return main;
    }

    private static View videoTab(MainActivity main) {
        ViewPager pages = main.findViewById(R.id.vp_main);
        // Page 1 of the main pager is the video tab.
        pages.setCurrentItem(1);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
    }

    private static View page(View tab, int index) {
        ViewPager tabs = tab.findViewById(R.id.vp_video);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView list(View tab, int index) {
        return page(tab, index).findViewById(R.id.rv_video);
    }

    /** Taps a video of the hot (0) or tutorial (1) list: the player is started for a result. */
    private ShadowActivity.IntentForResult openFromList(View tab, int index, int position) throws Exception {
        ((ViewPager) tab.findViewById(R.id.vp_video)).setCurrentItem(index);
        RecyclerView list = list(tab, index);
        // Waits until the row at that position has been bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap starts the player for a result; the returned record holds the intent and request
        // code.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    private static VideoPlayActivity play(ShadowActivity.IntentForResult open) {
        // Builds the player from the same intent the hub started, as the system would.
        return Robolectric.buildActivity(VideoPlayActivity.class, open.intent).setup().get();
    }

    private static void comment(VideoPlayActivity play, String text) {
        // Tapping the comment count first opens the comment input that holds edt_comment.
        play.findViewById(R.id.tv_video_comment).performClick();
        ((EditText) play.findViewById(R.id.edt_comment)).setText(text);
        play.findViewById(R.id.tv_send_comment).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private List<JsonObject> videos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.seed.getAsJsonArray("videos")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject video(String id) {
        for (JsonObject v : videos()) if (v.get("F_Id").getAsString().equals(id)) return v;
        // An unknown id fails the test, with the id as the message.
        throw new AssertionError(id);
    }
}
