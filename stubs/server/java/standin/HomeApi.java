/*
 * Stand-in endpoints of the home area (not the real service): banners, notices and the unread
 * mark, the product catalogue and the product a user is using, the home videos, the first-recharge
 * state and the version check. Data comes from the seed (products, banners, notices, videos, app)
 * and the Store's users. Per user it keeps, on the user object: "readPubs" (ids of the notices read)
 * and "GameID" (the product the user is using; the booking area sets and clears it).
 * Pictures are paths in the seed; replies give them as addresses on this server (video covers stay
 * relative: the app puts a host before them), and this server serves each one as a solid-colour PNG.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;
        JsonObject seed = store.seed;

        api.on("Home/GetBannerListByType", req -> {
            String type = req.get("BannerType");
            JsonArray out = new JsonArray();
            for (JsonObject b : sorted(seed.getAsJsonArray("banners"), "F_SortCode")) {
                if (!b.get("F_BannerType").getAsString().equals(type)) continue;
                JsonObject o = b.deepCopy();
                o.addProperty("F_Pic", url(Store.str(b, "F_Pic")));
                if (b.get("F_UrlType").getAsInt() == 0) o.addProperty("F_Url", url(Store.str(b, "F_Url")));
                out.add(o);
            }
            return ApiServer.ok(out);
        });

        api.on("Home/GetNewPubV2", req -> {
            String isTop = req.get("IsTop");
            String type = req.get("Type");
            JsonArray read = readPubs(store, req.get("UserId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : sorted(seed.getAsJsonArray("notices"), "F_CreatorTime")) {
                if (!"9999".equals(isTop) && n.get("F_IsTop").getAsBoolean() != "1".equals(isTop)) continue;
                if (!"9999".equals(type) && !n.get("F_Type").getAsString().equals(type)) continue;
                JsonObject o = n.deepCopy();
                o.addProperty("F_IsRed", read.contains(n.get("F_Id")));
                out.add(0, o);
            }
            return ApiServer.ok(out);
        });

        // true: nothing unread
        api.on("Home/getNoHaveRed", req -> {
            JsonArray read = readPubs(store, req.get("UserId"));
            for (JsonElement n : seed.getAsJsonArray("notices")) {
                if (!read.contains(n.getAsJsonObject().get("F_Id"))) return ApiServer.fail("有未读消息");
            }
            return ApiServer.ok("没有未读消息", null);
        });

        api.on("Home/GetProductList", req -> {
            int free = req.getInt("free", -1);
            int status = req.getInt("status", -1);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : sorted(seed.getAsJsonArray("products"), "F_SortCode")) {
                if (free != -1 && p.get("F_Free").getAsInt() != free) continue;
                if (status != -1 && p.get("F_Status").getAsInt() != status) continue;
                JsonObject o = p.deepCopy();
                o.addProperty("F_Pic", url(Store.str(p, "F_Pic")));
                all.add(o);
            }
            return ApiServer.ok(page(all, req.getInt("pageIndex", 1), req.getInt("pageSize", 10)));
        });

        api.on("Home/GetProductUseList", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null || Store.str(u, "GameID") == null) return ApiServer.fail("没有正在使用的资源");
            Map<String, Object> use = new HashMap<>();
            use.put("GameID", Store.str(u, "GameID"));
            return ApiServer.ok(List.of(use));
        });

        // The four most watched videos
        api.on("Video/Get4VideoList", req -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("videos")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("VideoPath", url(Store.str(o, "VideoPath")));
                if (o.get("VideoState").getAsBoolean()) videos.add(o);
            }
            videos.sort(Comparator.comparingInt((JsonObject v) -> v.get("Clicks").getAsInt()).reversed());
            return ApiServer.ok(videos.subList(0, Math.min(4, videos.size())));
        });

        // true: the user has not recharged yet, so the first-recharge offer stands (payments never complete here)
        api.on("Recharge/GetUserRechargeState", req -> {
            JsonObject u = store.user(req.get("UserId"));
            if (u == null) return ApiServer.fail("用户不存在");
            return ApiServer.ok(!u.has("F_Recharged"));
        });

        api.on("home/UpSystem", req -> {
            JsonObject app = seed.getAsJsonObject("app").deepCopy();
            app.addProperty("DownLoadPath", url(Store.str(app, "DownLoadPath")));
            return ApiServer.ok(app);
        });

        List<String> pictures = new ArrayList<>();
        for (String key : new String[]{"banners", "products"}) {
            for (JsonElement e : seed.getAsJsonArray(key)) pictures.add(Store.str(e.getAsJsonObject(), "F_Pic"));
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) pictures.add(Store.str(e.getAsJsonObject(), "ImgPath"));
        for (String path : pictures) {
            api.on(path, req -> png(path));
        }
    }

    private static JsonArray readPubs(Store store, String userId) {
        JsonObject u = store.user(userId);
        return u != null && u.has("readPubs") ? u.getAsJsonArray("readPubs") : new JsonArray();
    }

    private static List<JsonObject> sorted(JsonArray items, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject());
        out.sort((a, b) -> a.get(key).getAsJsonPrimitive().isNumber()
                ? Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble())
                : a.get(key).getAsString().compareTo(b.get(key).getAsString()));
        return out;
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, size)));
    }

    /** A path of this server as the address the app loads it from. */
    static String url(String path) {
        return "http://" + System.getProperty("assist.server") + path;
    }

    /** A small PNG of one colour, the colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
