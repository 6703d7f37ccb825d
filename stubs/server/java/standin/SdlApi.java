/*
 * Stand-in endpoints of the stream screen (org.libsdl.app), not the real service: the host server's
 * TCP lines init and heartbeat (socket/InterfaceClient), which open and keep a host use, and
 * home/GetXiaoFeiInfo (MainDialog's usage tab), which answers from that use: the time online
 * since init, the coins it has cost at the seed's "sdl.coinsPerHour", and the user's coins left.
 * The booking stand-in's "disconnected" ends the use of the host.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class SdlApi {
    /** A host in use, from init,<resid>,<userid>,<pid>,<ip>, */
    static final class Use {
        final String userId;
        final long start = System.currentTimeMillis();

        Use(String userId) {
            this.userId = userId;
        }
    }

    private final Map<String, Use> uses = new HashMap<>();
    private final StandIns s;

    private SdlApi(StandIns s) {
        this.s = s;
    }

    static void register(StandIns s) {
        SdlApi a = new SdlApi(s);
        s.tcp.on("init", a::init);
        s.tcp.on("heartbeat", a::heartbeat);
        s.api.on("home/GetXiaoFeiInfo", req -> a.xiaoFeiInfo(req.get("userResId"), req.get("uid")));
    }

    private synchronized Object init(String[] f) {
        if (f.length < 3 || f[1].isEmpty() || s.store.user(f[2]) == null) return ApiServer.fail("参数错误");
        uses.put(f[1], new Use(f[2]));
        return ApiServer.ok(null);
    }

    private synchronized Object heartbeat(String[] f) {
        if (f.length < 2 || !uses.containsKey(f[1])) return ApiServer.fail("主机未在使用");
        return ApiServer.ok(null);
    }

    private synchronized Object xiaoFeiInfo(String resId, String uid) {
        Use use = resId == null ? null : uses.get(resId);
        JsonObject user = s.store.user(uid);
        if (use == null || user == null || !use.userId.equals(uid)) return ApiServer.fail("主机未在使用");
        long seconds = (System.currentTimeMillis() - use.start) / 1000;
        int perHour = s.store.seed.getAsJsonObject("sdl").get("coinsPerHour").getAsInt();
        long cost = (seconds * perHour + 3599) / 3600;
        Map<String, Object> data = new HashMap<>();
        data.put("OnLineTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        data.put("YiXiaoFei", String.valueOf(cost));
        data.put("RestMoney", String.valueOf(user.get("F_YunDou").getAsLong() - cost));
        return ApiServer.ok(data);
    }
}
