/*
 * Stand-in endpoints of the messages and feedback area (not the real service): the read marks of
 * the notices (seed key "notices"; HomeApi lists them and answers getNoHaveRed), kept on the user
 * object as "readPubs" (ids of the notices read); picture uploads, kept in memory and served back
 * at their path; feedback, kept on the user object as "feedbacks", newest first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MessagesApi {
    private MessagesApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;

        api.on("Home/setReadPub", req -> {
            synchronized (store) {
                JsonObject u = store.user(req.get("UserId"));
                if (u == null) return ApiServer.fail("用户不存在");
                JsonObject n = notice(store, req.get("Id"));
                if (n == null) return ApiServer.fail("消息不存在");
                markRead(u, n);
                return ApiServer.ok("已读", true); // MessageDetailActivity logs data.toString()
            }
        });

        // a message read for every user
        api.on("Home/SetMesgIsRead", req -> {
            synchronized (store) {
                JsonObject n = notice(store, req.get("msgId"));
                if (n == null) return ApiServer.fail("消息不存在");
                for (JsonObject u : store.users.values()) markRead(u, n);
                return ApiServer.ok("已读", null);
            }
        });

        // multipart part "single-file"; the file is served at its FullPath
        api.on("YunDianNao/Public/UploadFile", req -> {
            String type = req.contentType;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte; the file is kept under its id only, as a name read so would garble
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split(boundary)) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.substring(0, end).contains("name=\"single-file\"")) continue;
                byte[] file = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (file.length == 0) return ApiServer.fail("文件为空");
                String path = "YunDianNao/Upload/" + UUID.randomUUID().toString().replace("-", "");
                api.on(path, get -> file);
                Map<String, Object> data = new HashMap<>();
                data.put("FullPath", path);
                return ApiServer.ok("上传成功", data);
            }
            return ApiServer.fail("没有文件");
        });

        // pics: uploaded FullPaths joined with ","
        api.on("Home/FeedBack", req -> {
            String description = req.get("description");
            if (description == null || description.isEmpty()) return ApiServer.fail("请填写反馈内容");
            synchronized (store) {
                JsonObject u = store.user(req.get("userId"));
                if (u == null) return ApiServer.fail("用户不存在");
                JsonObject f = new JsonObject();
                f.addProperty("F_Id", store.newId());
                f.addProperty("F_Description", description);
                f.addProperty("F_Type", req.getInt("type", 3));
                f.addProperty("F_Pics", req.get("pics") == null ? "" : req.get("pics"));
                f.addProperty("F_Status", 0);
                f.addProperty("F_Content", "");
                f.addProperty("F_CreatorUserId", Store.str(u, "F_Id"));
                f.addProperty("F_CreatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                if (!u.has("feedbacks")) u.add("feedbacks", new JsonArray());
                u.getAsJsonArray("feedbacks").add(f);
                return ApiServer.ok("提交成功，感谢您的反馈", null);
            }
        });

        // newest first; pictures as addresses on this server
        api.on("Home/GetRepairList", req -> {
            int index = Math.max(1, req.getInt("pageIndex", 1));
            int size = Math.max(1, req.getInt("pageSize", 10));
            synchronized (store) {
                JsonObject u = store.user(req.get("userId"));
                if (u == null) return ApiServer.fail("用户不存在");
                JsonArray all = u.has("feedbacks") ? u.getAsJsonArray("feedbacks") : new JsonArray();
                JsonArray out = new JsonArray();
                for (long i = all.size() - 1L - (long) (index - 1) * size; i >= 0 && out.size() < size; i--) {
                    JsonObject f = all.get((int) i).getAsJsonObject().deepCopy();
                    List<String> pics = new ArrayList<>();
                    for (String p : Store.str(f, "F_Pics").split(",")) {
                        if (!p.isEmpty()) pics.add(p.startsWith("http") ? p : "http://" + System.getProperty("assist.server") + "/" + p);
                    }
                    f.addProperty("F_Pics", String.join(",", pics));
                    out.add(f);
                }
                return ApiServer.ok(out);
            }
        });
    }

    private static JsonArray notices(Store store) {
        return store.seed.has("notices") ? store.seed.getAsJsonArray("notices") : new JsonArray();
    }

    private static JsonObject notice(Store store, String id) {
        for (JsonElement n : notices(store)) {
            if (n.getAsJsonObject().get("F_Id").getAsString().equals(id)) return n.getAsJsonObject();
        }
        return null;
    }

    private static void markRead(JsonObject u, JsonObject notice) {
        if (!u.has("readPubs")) u.add("readPubs", new JsonArray());
        JsonPrimitive id = notice.getAsJsonPrimitive("F_Id");
        if (!u.getAsJsonArray("readPubs").contains(id)) u.getAsJsonArray("readPubs").add(id);
    }
}
