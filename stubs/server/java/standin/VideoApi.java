/*
 * Stand-in endpoints of the video area (not the real service): the lists by ViedoSelect, the
 * counts a player reports (clicks, likes, steps) and the comments with their replies. The videos
 * are the seed's "videos", which the home area lists too: their counts change in place, so both
 * lists show them. Comments (TopicType 0) and replies (TopicType 1, filed under a comment's Id)
 * are kept in memory for the run; names and heads come from the Store's users.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class VideoApi {
    /** As the app reads it: "yyyy-MM-ddTHH:mm:ss.fff". */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private VideoApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;
        JsonArray videos = store.seed.getAsJsonArray("videos");
        List<JsonObject> topics = new ArrayList<>();

        // "9999": every type
        api.on("Video/GetVideoListBySelect", req -> {
            String select = req.get("ViedoSelect");
            List<JsonObject> out = new ArrayList<>();
            synchronized (videos) {
                for (JsonElement e : videos) {
                    JsonObject v = e.getAsJsonObject();
                    if (!v.get("VideoState").getAsBoolean()) continue;
                    if (!"9999".equals(select) && !v.get("VideoSelect").getAsString().equals(select)) continue;
                    JsonObject o = v.deepCopy();
                    o.addProperty("VideoPath", HomeApi.url(Store.str(v, "VideoPath")));
                    out.add(o);
                }
            }
            return ApiServer.ok(page(out, req.getInt("pageIndex", 1), req.getInt("pageSize", out.size())));
        });

        // Each count is the new value the player shows; "-1" leaves it as it is.
        api.on("Video/SetVideoInfo", req -> {
            synchronized (videos) {
                JsonObject v = video(videos, req.get("VideoId"));
                if (v == null) return ApiServer.fail("视频不存在");
                for (String count : new String[]{"Clicks", "VideoTop", "VideoStep"}) {
                    int n = req.getInt(count, -1);
                    if (n != -1) v.addProperty(count, n);
                }
            }
            return ApiServer.ok(null);
        });

        // A video's comments, newest first
        api.on("Video/getTopicFirstList", req -> {
            String videoId = req.get("VideoId");
            List<JsonObject> out = new ArrayList<>();
            synchronized (topics) {
                for (JsonObject t : topics) {
                    if (t.get("TopicType").getAsInt() == 0 && Store.str(t, "VideoId").equals(videoId)) {
                        out.add(0, shown(store, topics, t));
                    }
                }
            }
            return ApiServer.ok(page(out, req.getInt("pageIndex", 1), req.getInt("pageSize", 10)));
        });

        // A comment's replies, oldest first
        api.on("Video/getTopicSecondList", req -> {
            String topicId = req.get("TopicId");
            List<JsonObject> out = new ArrayList<>();
            synchronized (topics) {
                for (JsonObject t : topics) {
                    if (t.get("TopicType").getAsInt() == 1 && Store.str(t, "TopicId").equals(topicId)) {
                        out.add(shown(store, topics, t));
                    }
                }
            }
            return ApiServer.ok(page(out, req.getInt("pageIndex", 1), req.getInt("pageSize", 10)));
        });

        // topicType "0": a comment on the video; "1": a reply to ToUid under the comment TopicId
        api.on("Video/SetVideoContent", req -> {
            String content = req.get("Content");
            if (store.user(req.get("FromUid")) == null) return ApiServer.fail("请先登录");
            if (content == null || content.trim().isEmpty()) return ApiServer.fail("评论内容不能为空");
            if (content.length() > 200) return ApiServer.fail("评论内容不能超过200字");
            boolean reply = "1".equals(req.get("topicType"));
            synchronized (topics) {
                if (reply && topic(topics, req.get("TopicId")) == null) return ApiServer.fail("评论不存在");
                synchronized (videos) {
                    JsonObject v = video(videos, req.get("VideoId"));
                    if (v == null) return ApiServer.fail("视频不存在");
                    v.addProperty("TopicCount", v.get("TopicCount").getAsInt() + 1);
                }
                JsonObject t = new JsonObject();
                t.addProperty("Id", store.newId());
                t.addProperty("VideoId", req.get("VideoId"));
                t.addProperty("TopicType", reply ? 1 : 0);
                t.addProperty("VideoContent", content);
                t.addProperty("FromUid", req.get("FromUid"));
                t.addProperty("ToUid", reply ? req.get("ToUid") : "-1");
                t.addProperty("TopicId", reply ? req.get("TopicId") : "-1");
                t.addProperty("TopicTop", 0);
                t.addProperty("TopicStep", 0);
                t.addProperty("CreateDate", LocalDateTime.now().format(DATE));
                topics.add(t);
            }
            return ApiServer.ok("评论成功", null);
        });
    }

    /** A comment or reply as the lists give it: with its people's names and heads, and its reply count. */
    private static JsonObject shown(Store store, List<JsonObject> topics, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject from = store.user(Store.str(t, "FromUid"));
        JsonObject to = store.user(Store.str(t, "ToUid"));
        o.addProperty("FromUName", from == null ? null : Store.str(from, "F_FullName"));
        o.addProperty("FromUHeadImg", from == null ? null : Store.str(from, "F_HeadUrl"));
        o.addProperty("ToUName", to == null ? null : Store.str(to, "F_FullName"));
        o.addProperty("ToUHeadImg", to == null ? null : Store.str(to, "F_HeadUrl"));
        int answers = 0;
        for (JsonObject r : topics) {
            if (r.get("TopicType").getAsInt() == 1 && Store.str(r, "TopicId").equals(Store.str(t, "Id"))) answers++;
        }
        o.addProperty("AnswerCount", answers);
        return o;
    }

    private static JsonObject video(JsonArray videos, String id) {
        for (JsonElement e : videos) {
            if (e.getAsJsonObject().get("F_Id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject topic(List<JsonObject> topics, String id) {
        for (JsonObject t : topics) {
            if (Store.str(t, "Id").equals(id) && t.get("TopicType").getAsInt() == 0) return t;
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, size)));
    }
}
