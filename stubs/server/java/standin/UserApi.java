/*
 * Stand-in endpoints of the user centre (not the real service): VIP level and growth value, the
 * daily sign-in (once a day per user, adds points) with its rules and records, the profile update
 * (the avatar file itself goes through MessagesApi's upload), the version check with the update file
 * it serves, and the forum login. Rules and level floors: data.json "user"; the release: "app".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class UserApi {
    /** The upload host of the app's code; an uploaded file's FullPath is relative to it. */
    static final String FILE_HOST = "http://sys.assist.example/";

    private UserApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;
        JsonObject seed = store.seed.getAsJsonObject("user");

        api.on("Buy/VipLevelAndGrowthValue", req -> {
            JsonObject u = store.user(req.get("UserId"));
            if (u == null) return ApiServer.fail("用户不存在");
            JsonArray floors = seed.getAsJsonArray("vipLevelFloors");
            int growth = u.get("F_GrowthValue").getAsInt();
            int level = 0;
            while (level + 1 < floors.size() && floors.get(level + 1).getAsInt() <= growth) level++;
            int next = floors.get(Math.min(level + 1, floors.size() - 1)).getAsInt();
            u.addProperty("F_VipLevel", level);
            JsonObject data = new JsonObject();
            data.addProperty("F_FullName", Store.str(u, "F_FullName"));
            data.addProperty("F_VipLevel", level);
            data.addProperty("F_GrowthValue", growth);
            data.addProperty("F_CurrentGrowthValueAll", String.valueOf(floors.get(level).getAsInt()));
            data.addProperty("F_NeedGrowthValueToNextAll", String.valueOf(next));
            data.addProperty("F_NeedGrowthValueToNext", String.valueOf(Math.max(0, next - growth)));
            data.addProperty("F_IsVip", u.get("F_IsVip").getAsInt());
            data.addProperty("F_VipDate", u.has("F_VipDate") ? Store.str(u, "F_VipDate") : "");
            return ApiServer.ok(data);
        });

        // 签到记录记在用户的 "qianDao" 里（ListsApi 的积分明细和福利任务都读它）
        api.on("Home/QianDao", req -> {
            JsonObject u = store.user(req.get("uid"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                JsonArray list = ListsApi.records(u, "qianDao");
                JsonObject last = list.size() == 0 ? null : list.get(list.size() - 1).getAsJsonObject();
                if (last != null && Store.str(last, "CreateTime").startsWith(day(new Date()))) return ApiServer.fail("今日已签到");
                String yesterday = day(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
                int days = last != null && Store.str(last, "CreateTime").startsWith(yesterday) ? last.get("Days").getAsInt() + 1 : 1;
                JsonObject points = seed.getAsJsonObject("signIn");
                int gained = points.get("points").getAsInt() + (days % 7 == 0 ? points.get("weekBonus").getAsInt() : 0);
                JsonObject r = new JsonObject();
                r.addProperty("Id", store.newId());
                r.addProperty("Uid", Store.str(u, "F_Id"));
                r.addProperty("UName", Store.str(u, "F_FullName"));
                r.addProperty("Phone", Store.str(u, "F_Phone"));
                r.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                r.addProperty("Days", days);
                r.addProperty("Dou", gained);
                r.addProperty("State", 1);
                r.addProperty("F_SortCode", list.size() + 1);
                list.add(r);
                u.addProperty("F_Integral", u.get("F_Integral").getAsInt() + gained);
                return ApiServer.ok("签到成功", r);
            }
        });

        api.on("Home/GetSignUpInfo", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                JsonArray list = ListsApi.records(u, "qianDao");
                JsonObject data = new JsonObject();
                data.addProperty("Days", list.size());
                data.addProperty("JiFen", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().get("Dou").getAsDouble());
                data.add("Rules", seed.getAsJsonObject("signIn").get("rules"));
                return ApiServer.ok(data);
            }
        });

        api.on("Home/QianDaoList", req -> {
            JsonObject u = store.user(req.get("uid"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                return ApiServer.ok(ListsApi.records(u, "qianDao").deepCopy());
            }
        });

        api.on("Account/UpDateUser", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                if (req.get("username") != null && !req.get("username").isEmpty()) u.addProperty("F_FullName", req.get("username"));
                if (req.get("sex") != null) u.addProperty("F_Sex", req.get("sex"));
                if (req.get("photo") != null) u.addProperty("F_HeadUrl", FILE_HOST + req.get("photo"));
                // 实名信息一经填写不再修改
                if (isEmpty(Store.str(u, "F_RealName")) && req.get("userRealName") != null) u.addProperty("F_RealName", req.get("userRealName"));
                if (isEmpty(Store.str(u, "F_UserCardNo")) && req.get("userCardNo") != null) u.addProperty("F_UserCardNo", req.get("userCardNo"));
            }
            return ApiServer.ok("修改成功", null);
        });

        // The current release is the seed's "app" (an admin publishes a newer one by replacing it);
        // its package is made for its version and served at its DownLoadPath, with the MD5 of it.
        Map<String, byte[]> packages = new HashMap<>();
        api.on("home/UpSystem", req -> {
            JsonObject app = store.seed.getAsJsonObject("app").deepCopy();
            String name = Store.str(app, "APPVersionName");
            String path = Store.str(app, "DownLoadPath");
            byte[] apk;
            synchronized (packages) {
                apk = packages.computeIfAbsent(name, UserApi::makePackage);
            }
            api.on(path, get -> apk);
            app.addProperty("DownLoadPath", HomeApi.url(path));
            app.addProperty("DownLoadSize", (apk.length / 1024) + "KB");
            app.addProperty("MD5", md5(apk));
            return ApiServer.ok(app);
        });

        api.on("Home/UcUserLoin", req -> {
            JsonObject u = store.userByPhone(req.get("username"));
            if (u == null) return ApiServer.fail("用户不存在");
            String auth = UUID.randomUUID().toString().replace("-", "");
            return ApiServer.ok("http://bbs.appservice.example/member.php?mod=logging&action=login&uid=" + Store.str(u, "F_Id") + "&auth=" + auth);
        });
    }

    /**
     * Unlike a real update package, this one is only text: one line naming the version, repeated
     * until it reaches at least 64 KB (65,536 characters) and encoded as UTF-8. It is built once
     * per version name and cached in packages, so each version's DownLoadSize and MD5 stay the
     * same for the whole run.
     */
    private static byte[] makePackage(String versionName) {
        StringBuilder content = new StringBuilder();
        while (content.length() < 64 * 1024) content.append("AssistCloud ").append(versionName).append(" update package\n");
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Builds the hex MD5 that home/UpSystem reports for the package. Each digest byte is masked
     * with 0xff and written as two lowercase hex digits, so the 16-byte digest gives a
     * 32-character string.
     */
    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
