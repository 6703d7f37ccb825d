/*
 * Stand-in endpoints of the stream screen's key schemes and timers (not the real service).
 *
 * Key schemes (VirtualKeyBoard/...): the cloud keeps schemes by Id; a scheme's Content is the
 * app's KeyboardScheme JSON (schemeName, schemeId = Id, mSKeyControl, schemeKey, schemeTFx,
 * schemeFx, schemeFline). The seed's "keys" gives the categories ("types") and the system
 * schemes; SetVirtualKeyboardInfo keeps a user's own scheme, UpVirtualKeyBoardInfo changes it
 * (its owner only), AddSysTem shares it on the cloud list (under its GameType, or the first
 * category when it has none), DelCustomVirtualKeyboardInfo deletes an own scheme or a collected
 * entry. AddCollection files a cloud scheme in the user's collection under an entry of its own
 * (FromId = the scheme); using such an entry uses its scheme. The lists (Type 0 cloud by GameType,
 * 1 the user's own, 2 the collection) leave out Content.
 *
 * Timers (UserTiming/...): each user's timers {F_Id, F_TimeLength (minutes), F_EnabledMark}, at
 * most one switched on at a time.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class KeysApi {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Store store;
    private final JsonArray types;
    private final List<JsonObject> schemes = new ArrayList<>();
    private final List<JsonObject> collected = new ArrayList<>();
    private final Map<String, List<JsonObject>> timings = new HashMap<>();

    private KeysApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("keys");
        types = seed.getAsJsonArray("types");
        for (JsonElement e : seed.getAsJsonArray("schemes")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("Uid", "");
            s.addProperty("IsSystem", "1");
            s.addProperty("IsOnShow", "1");
            s.addProperty("UseCount", "0");
            s.addProperty("CreateTime", "2024-03-01T10:00:00");
            s.getAsJsonObject("Content").addProperty("schemeId", Integer.parseInt(Store.str(s, "Id")));
            schemes.add(s);
        }
    }

    static void register(StandIns s) {
        KeysApi a = new KeysApi(s.store);
        ApiServer api = s.api;
        api.on("VirtualKeyBoard/GetVirtualKeyBoardType", req -> ApiServer.ok(a.types));
        api.on("VirtualKeyBoard/GetVirtualKeyBoardList", req -> a.list(req.get("UserId"), req.get("Type"), req.get("GameType"), req.get("Title")));
        api.on("VirtualKeyBoard/UseVirtualKeyBoard", req -> a.use(req.get("Id")));
        api.on("VirtualKeyBoard/GetVirtualKeyboardInfo", req -> a.info(req.get("Id")));
        api.on("VirtualKeyBoard/DelCustomVirtualKeyboardInfo", req -> a.delete(req.get("Id")));
        api.on("VirtualKeyBoard/AddCollection", req -> a.collect(req.get("UserId"), req.get("Id")));
        api.on("VirtualKeyBoard/AddSysTem", req -> a.share(req.get("UserId"), req.get("Id")));
        api.on("VirtualKeyBoard/SetVirtualKeyboardInfo", req -> a.add(req.get("Uid"), req.get("content")));
        api.on("VirtualKeyBoard/UpVirtualKeyBoardInfo", req -> a.update(req.get("Uid"), req.get("Id"), req.get("content"), req.get("Title")));

        api.on("UserTiming/GetListByUserId", req -> a.timings(req.get("UserId")));
        api.on("UserTiming/SetUserTiming", req -> a.addTiming(req.get("UserId"), req.getInt("TimeLength", 0)));
        api.on("UserTiming/OpenUserTiming", req -> a.switchTiming(req.get("UserId"), req.get("TimingId"), true));
        api.on("UserTiming/CloseUserTiming", req -> a.switchTiming(req.get("UserId"), req.get("TimingId"), false));
        api.on("UserTiming/DeleteUserTiming", req -> a.deleteTiming(req.get("UserId"), req.get("TimingId")));
    }

    private JsonObject scheme(String id) {
        for (JsonObject s : schemes) {
            if (Store.str(s, "Id").equals(id)) return s;
        }
        return null;
    }

    private JsonObject entry(String id) {
        for (JsonObject c : collected) {
            if (Store.str(c, "Id").equals(id)) return c;
        }
        return null;
    }

    private static JsonObject listed(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("Content");
        return o;
    }

    private synchronized Object list(String uid, String type, String gameType, String title) {
        String t = title == null ? "" : title;
        List<JsonObject> out = new ArrayList<>();
        if ("0".equals(type)) {
            for (JsonObject s : schemes) {
                if ("1".equals(Store.str(s, "IsOnShow")) && (gameType == null || gameType.isEmpty() || gameType.equals(Store.str(s, "GameType")))
                        && Store.str(s, "Title").contains(t)) out.add(listed(s));
            }
            return ApiServer.ok(out);
        }
        if (store.user(uid) == null) return ApiServer.fail("用户不存在");
        for (JsonObject s : "1".equals(type) ? schemes : collected) {
            if (uid.equals(Store.str(s, "Uid")) && "0".equals(Store.str(s, "IsSystem")) && Store.str(s, "Title").contains(t)) out.add(listed(s));
        }
        return ApiServer.ok(out);
    }

    private synchronized Object use(String id) {
        JsonObject c = entry(id);
        JsonObject s = scheme(c == null ? id : Store.str(c, "FromId"));
        if (s == null) return ApiServer.fail("键盘不存在");
        s.addProperty("UseCount", String.valueOf(s.get("UseCount").getAsInt() + 1));
        return ApiServer.ok(s.get("Content"));
    }

    private synchronized Object info(String id) {
        JsonObject s = scheme(id);
        return s == null ? ApiServer.fail("键盘不存在") : ApiServer.ok(s);
    }

    private synchronized Object delete(String id) {
        if (collected.remove(entry(id))) return ApiServer.ok(null);
        JsonObject s = scheme(id);
        if (s == null) return ApiServer.fail("键盘不存在");
        if ("1".equals(Store.str(s, "IsSystem"))) return ApiServer.fail("系统键盘不能删除");
        schemes.remove(s);
        collected.removeIf(c -> id.equals(Store.str(c, "FromId")));
        return ApiServer.ok(null);
    }

    private synchronized Object collect(String uid, String id) {
        JsonObject s = scheme(id);
        if (store.user(uid) == null || s == null) return ApiServer.fail("键盘不存在");
        for (JsonObject c : collected) {
            if (uid.equals(Store.str(c, "Uid")) && id.equals(Store.str(c, "FromId"))) return ApiServer.fail("您已经收藏过了");
        }
        JsonObject c = listed(s);
        c.addProperty("Id", store.newId());
        c.addProperty("Uid", uid);
        c.addProperty("IsSystem", "0");
        c.addProperty("FromId", id);
        c.addProperty("CreateTime", LocalDateTime.now().format(DATE));
        collected.add(c);
        return ApiServer.ok(null);
    }

    private synchronized Object share(String uid, String id) {
        JsonObject s = scheme(id);
        if (s == null || !Store.str(s, "Uid").equals(uid)) return ApiServer.fail("键盘不存在");
        if (Store.str(s, "GameType").isEmpty()) {
            s.addProperty("GameType", Store.str(types.get(0).getAsJsonObject(), "Id"));
        }
        s.addProperty("IsOnShow", "1");
        return ApiServer.ok(null);
    }

    private synchronized Object add(String uid, String content) {
        if (store.user(uid) == null) return ApiServer.fail("用户不存在");
        JsonObject c = new JsonParser().parse(content).getAsJsonObject();
        String id = store.newId();
        c.addProperty("schemeId", Integer.parseInt(id));
        JsonObject s = new JsonObject();
        s.addProperty("Id", id);
        s.addProperty("Uid", uid);
        s.addProperty("CreateTime", LocalDateTime.now().format(DATE));
        s.addProperty("IsOnShow", "0");
        s.addProperty("IsSystem", "0");
        s.addProperty("Title", Store.str(c, "schemeName"));
        s.addProperty("GameType", "");
        s.addProperty("Hot", "0");
        s.addProperty("UseCount", "0");
        s.add("Content", c);
        schemes.add(s);
        return ApiServer.ok(listed(s));
    }

    private synchronized Object update(String uid, String id, String content, String title) {
        JsonObject s = scheme(id);
        if (s == null || !Store.str(s, "Uid").equals(uid)) return ApiServer.fail("键盘不存在");
        if (content != null) {
            JsonObject c = new JsonParser().parse(content).getAsJsonObject();
            c.addProperty("schemeId", Integer.parseInt(id));
            s.add("Content", c);
            s.addProperty("Title", Store.str(c, "schemeName"));
        }
        if (title != null) {
            if (title.trim().isEmpty()) return ApiServer.fail("名称不能为空");
            s.addProperty("Title", title);
            s.getAsJsonObject("Content").addProperty("schemeName", title);
        }
        return ApiServer.ok(listed(s));
    }

    private synchronized Object timings(String uid) {
        if (store.user(uid) == null) return ApiServer.fail("用户不存在");
        return ApiServer.ok(new ArrayList<>(timings.computeIfAbsent(uid, k -> new ArrayList<>())));
    }

    private synchronized Object addTiming(String uid, int minutes) {
        if (store.user(uid) == null) return ApiServer.fail("用户不存在");
        if (minutes <= 0) return ApiServer.fail("请选择定时时长");
        JsonObject t = new JsonObject();
        t.addProperty("F_Id", store.newId());
        t.addProperty("F_TimeLength", String.valueOf(minutes));
        t.addProperty("F_EnabledMark", false);
        timings.computeIfAbsent(uid, k -> new ArrayList<>()).add(t);
        return ApiServer.ok(null);
    }

    private synchronized Object switchTiming(String uid, String id, boolean on) {
        List<JsonObject> list = timings.getOrDefault(uid, new ArrayList<>());
        if (list.stream().noneMatch(t -> Store.str(t, "F_Id").equals(id))) return ApiServer.fail("定时不存在");
        for (JsonObject t : list) {
            if (Store.str(t, "F_Id").equals(id)) {
                t.addProperty("F_EnabledMark", on);
            } else if (on) {
                t.addProperty("F_EnabledMark", false);
            }
        }
        return ApiServer.ok(null);
    }

    private synchronized Object deleteTiming(String uid, String id) {
        List<JsonObject> list = timings.getOrDefault(uid, new ArrayList<>());
        return list.removeIf(t -> Store.str(t, "F_Id").equals(id)) ? ApiServer.ok(null) : ApiServer.fail("定时不存在");
    }
}
