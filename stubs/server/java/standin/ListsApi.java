/*
 * Stand-in endpoints of the user's histories, welfare tasks and promotion (not the real service).
 * A user's records live on the user's object in the Store, as JSON arrays in the order they
 * happened (the lists answer newest first, paged by pageIndex/pageSize):
 *   "xiaoFei"     consume records (ConsumeEntity: OnlineTime, OffLineTime, Dou, TSpan minutes, ...)
 *   "chongZhiAll" coin records (CoinsListEntity.DataBean: F_TypeName, F_Dou, F_CreatorTime, ...)
 *   "qianDao"     sign-in points (CreditsListEntity.DataBean: CreateTime, Days, Dou, ...)
 *   "yongJin"     promotion income (PomotionEntity DataBean: F_SubName, F_Money, F_CreateTime, ...)
 * Whoever makes a record (a session, a sign-in, an admin) appends it there. The seed's "tasks" are
 * the welfare tasks; a task is finished when the user's records reach its rule ("done": the
 * records list, "min", and "sum" to add up a field instead of counting; daily tasks count today's
 * records only). Claiming a finished task credits its coins (F_YunDou and a coin record) once.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class ListsApi {
    /** The field holding each records list's date. */
    private static final Map<String, String> DATE_FIELD = Map.of("xiaoFei", "OnlineTime",
            "chongZhiAll", "F_CreatorTime", "qianDao", "CreateTime", "yongJin", "F_CreateTime");

    private ListsApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;

        // 任务图标（F_Pic，放在 files 主机上）：每个一张纯色方图
        for (JsonElement e : store.seed.getAsJsonArray("tasks")) {
            String pic = Store.str(e.getAsJsonObject(), "F_Pic");
            api.on(pic, req -> icon(pic));
        }

        api.on("Home/GetXiaoFei", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            // 本页记录按月份分组
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonElement e : page(store, u, "xiaoFei", req)) {
                String month = Store.str(e.getAsJsonObject(), "OnlineTime").substring(0, 7);
                months.computeIfAbsent(month, k -> new JsonArray()).add(e);
            }
            JsonArray data = new JsonArray();
            months.forEach((month, rows) -> {
                JsonObject group = new JsonObject();
                group.addProperty("month", month);
                group.add("rows", rows);
                data.add(group);
            });
            return ApiServer.ok(data);
        });

        api.on("Home/GetChongZhiAll", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            return ApiServer.ok(page(store, u, "chongZhiAll", req));
        });

        api.on("Home/GetQianDaoList", req -> {
            JsonObject u = store.user(req.get("uid"));
            if (u == null) return ApiServer.fail("用户不存在");
            return ApiServer.ok(page(store, u, "qianDao", req));
        });

        api.on("Home/GetYongJin", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            JsonObject data = new JsonObject();
            synchronized (store) {
                double today = 0;
                List<String> invited = new ArrayList<>();
                for (JsonElement e : records(u, "yongJin")) {
                    JsonObject r = e.getAsJsonObject();
                    if (isToday(r, "yongJin")) today += r.get("F_Money").getAsDouble();
                    if (!invited.contains(Store.str(r, "F_SubId"))) invited.add(Store.str(r, "F_SubId"));
                }
                data.addProperty("TodayY", String.valueOf(today));
                data.addProperty("ShouYi", String.valueOf(income(u)));
                data.addProperty("ZongRenShu", invited.size());
            }
            data.add("data", page(store, u, "yongJin", req));
            return ApiServer.ok(data);
        });

        api.on("Home/GetTuiJianTopFive", req -> {
            List<JsonObject> ranked = ranked(store);
            JsonArray data = new JsonArray();
            for (JsonObject u : ranked.subList(0, Math.min(5, ranked.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("F_USERname", Store.str(u, "F_FullName"));
                o.addProperty("Money", income(u));
                data.add(o);
            }
            return ApiServer.ok(data);
        });

        // 名次：收入比自己多的推广人数 + 1
        api.on("Home/GetUserTuiJianOrder", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            int rank = 1;
            for (JsonObject other : ranked(store)) {
                if (income(other) > income(u)) rank++;
            }
            return ApiServer.ok(rank);
        });

        api.on("Home/GetYaoQingCodeByUserId", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            JsonObject share = store.seed.getAsJsonObject("share");
            JsonObject data = new JsonObject();
            data.addProperty("F_YaoQingMa", Store.str(u, "F_YaoQingMa"));
            data.add("Title", share.get("Title"));
            data.add("Content", share.get("Content"));
            return ApiServer.ok(data);
        });

        api.on("TaskList/GetTaskList", req -> {
            JsonObject u = store.user(req.get("UserId"));
            if (u == null) return ApiServer.fail("用户不存在");
            JsonArray data = new JsonArray();
            for (JsonObject t : tasks(store, u)) {
                if (Store.str(t, "F_Type").equals(req.get("TaskType"))) data.add(t);
            }
            return ApiServer.ok(data);
        });

        api.on("TaskList/SetTaskMoney", req -> {
            JsonObject u = store.user(req.get("UserId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                for (JsonObject t : tasks(store, u)) {
                    if (!Store.str(t, "Id").equals(req.get("UserTaskId"))) continue;
                    if ("0".equals(Store.str(t, "DoneState"))) return ApiServer.fail("任务未完成");
                    if ("2".equals(Store.str(t, "DoneState"))) return ApiServer.fail("奖励已领取");
                    records(u, "claimedTasks").add(Store.str(t, "Id"));
                    int coins = t.get("F_GetNum").getAsInt();
                    u.addProperty("F_YunDou", u.get("F_YunDou").getAsDouble() + coins);
                    JsonObject r = new JsonObject();
                    r.addProperty("F_Id", store.newId());
                    r.addProperty("F_Uid", Store.str(u, "F_Id"));
                    r.addProperty("F_UName", Store.str(u, "F_FullName"));
                    r.addProperty("F_Type", "task");
                    r.addProperty("F_TypeName", "任务奖励：" + Store.str(t, "F_FullName"));
                    r.addProperty("F_Dou", coins);
                    r.addProperty("F_CreatorTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
                    r.addProperty("State", 1);
                    records(u, "chongZhiAll").add(r);
                    return ApiServer.ok("领取成功，获得" + coins + "云豆", null);
                }
            }
            return ApiServer.fail("任务不存在");
        });
    }

    private static byte[] icon(String path) throws IOException {
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        g.fillRect(0, 0, 40, 40);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The user's records list by name, made empty on first use. */
    static JsonArray records(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonArray());
        return u.getAsJsonArray(name);
    }

    /** One page of a records list, newest first. */
    private static JsonArray page(Store store, JsonObject u, String name, ApiServer.Req req) {
        int size = Math.max(1, req.getInt("pageSize", 10));
        int from = Math.max(0, (req.getInt("pageIndex", 1) - 1) * size);
        JsonArray out = new JsonArray();
        synchronized (store) {
            JsonArray all = records(u, name);
            for (int i = all.size() - 1 - from; i >= 0 && out.size() < size; i--) out.add(all.get(i).deepCopy());
        }
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static boolean isToday(JsonObject record, String list) {
        String date = Store.str(record, DATE_FIELD.get(list));
        return date != null && date.startsWith(today());
    }

    private static double income(JsonObject u) {
        double sum = 0;
        for (JsonElement e : records(u, "yongJin")) sum += e.getAsJsonObject().get("F_Money").getAsDouble();
        return sum;
    }

    /** Users with promotion income, highest first. */
    private static List<JsonObject> ranked(Store store) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject u : store.users.values()) {
                if (income(u) > 0) out.add(u);
            }
            out.sort((a, b) -> Double.compare(income(b), income(a)));
        }
        return out;
    }

    /**
     * The seed's tasks as this user has them: Id names the user's task (a daily task's Id holds the
     * day), DoneState 0 to do, 1 finished and unclaimed, 2 claimed.
     */
    private static List<JsonObject> tasks(Store store, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonObject rule = t.remove("done").getAsJsonObject();
                boolean daily = "DailyTask".equals(Store.str(t, "F_Type"));
                String id = Store.str(t, "F_Id") + "-" + Store.str(u, "F_Id") + (daily ? "-" + today() : "");
                String list = Store.str(rule, "records");
                double reached = 0;
                for (JsonElement r : records(u, list)) {
                    if (daily && !isToday(r.getAsJsonObject(), list)) continue;
                    reached += rule.has("sum") ? r.getAsJsonObject().get(Store.str(rule, "sum")).getAsDouble() : 1;
                }
                String state = reached < rule.get("min").getAsDouble() ? "0" : "1";
                if (records(u, "claimedTasks").contains(new JsonPrimitive(id))) state = "2";
                t.addProperty("Id", id);
                t.addProperty("DoneState", state);
                out.add(t);
            }
        }
        return out;
    }
}
