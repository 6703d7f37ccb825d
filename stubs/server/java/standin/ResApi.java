/*
 * Stand-in endpoints of the booking area (not the real service): the server regions with their
 * hosts (seed "booking"), the user's region, whether a host is free, the host a user holds, and
 * the queue/host TCP lines (queuing, getqueuing, outqueue, disconnected). A region's hosts are
 * handed out to its queue first, in order; a user holds one host at most. A granted host is the
 * cloud-computer stand-in on loopback: its ports and a password it accepts until the host is
 * released. On the user object it keeps "F_ServerRegionId" (the user's region) and "GameID" (the
 * product in use, which the home area reads).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ResApi {
    /** One host of a region; use is null while it is free. */
    static final class Host {
        final String id;
        Use use;

        Host(String id) {
            this.id = id;
        }
    }

    /** A host granted to a user. */
    static final class Use {
        final String userId;
        final String gameId;
        final String resId;
        final String pwd;
        final long start = System.currentTimeMillis();

        Use(String userId, String gameId, String resId, String pwd) {
            this.userId = userId;
            this.gameId = gameId;
            this.resId = resId;
            this.pwd = pwd;
        }
    }

    private final StandIns s;
    private final Map<String, JsonObject> regions = new LinkedHashMap<>();
    private final Map<String, List<Host>> hosts = new HashMap<>();
    /** User ids waiting for a host, by region, in order. */
    private final Map<String, List<String>> queues = new HashMap<>();

    private ResApi(StandIns s) {
        this.s = s;
        for (JsonElement e : s.store.seed.getAsJsonObject("booking").getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            String id = r.get("Id").getAsString();
            regions.put(id, r);
            List<Host> list = new ArrayList<>();
            for (JsonElement h : r.getAsJsonArray("hosts")) list.add(new Host(h.getAsString()));
            hosts.put(id, list);
            queues.put(id, new ArrayList<>());
        }
    }

    static void register(StandIns s) {
        ResApi a = new ResApi(s);
        s.api.on("Res/GetServerRegion2", req -> a.regionList());
        s.api.on("Res/GetServerRegionBus2", req -> a.regionBus(req.get("UserId")));
        s.api.on("Res/setServerReginon", req -> a.setRegion(req.get("UserId"), req.get("RegionId")));
        s.api.on("Res/GetResInfo2", req -> a.resInfo(req.get("Uid"), req.get("ServerRegionId")));
        s.api.on("Res/GetUsedRes", req -> a.usedRes(req.get("Uid")));
        s.api.on("Res/UseVirtualMachine", req -> a.use(req.get("Uid"), req.get("GameId"), req.get("ServerRegionId")));
        s.api.on("Home/GetProductById", req -> a.product(req.get("productId")));
        s.tcp.on("queuing", a::queuing);
        s.tcp.on("getqueuing", a::getQueuing);
        s.tcp.on("outqueue", a::outQueue);
        s.tcp.on("disconnected", a::disconnected);
    }

    private synchronized Object regionList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject r : regions.values()) {
            Map<String, Object> o = new HashMap<>();
            o.put("Id", Store.str(r, "Id"));
            o.put("Title", Store.str(r, "Title"));
            o.put("ServiceType", "0");
            out.add(o);
        }
        return ApiServer.ok(out);
    }

    /** The regions with the share of free hosts (Bilv) and the user's own region marked. */
    private synchronized Object regionBus(String userId) {
        String mine = regionOf(s.store.user(userId));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject r : regions.values()) {
            String id = Store.str(r, "Id");
            Map<String, Object> o = new HashMap<>();
            o.put("Id", id);
            o.put("Title", Store.str(r, "Title"));
            o.put("PortalIp", Store.str(r, "PortalIp"));
            o.put("Bilv", (double) free(id) / hosts.get(id).size());
            o.put("TheUsers", id.equals(mine));
            out.add(o);
        }
        return ApiServer.ok(out);
    }

    private synchronized Object setRegion(String userId, String regionId) {
        JsonObject u = s.store.user(userId);
        if (u == null) return ApiServer.fail("用户不存在");
        if (!regions.containsKey(regionId)) return ApiServer.fail("区域不存在");
        u.addProperty("F_ServerRegionId", regionId);
        return ApiServer.ok("设置成功", null);
    }

    /** true: the user may take a host in the region now (or holds one already). */
    private synchronized Object resInfo(String userId, String regionId) {
        if (s.store.user(userId) == null) return ApiServer.fail("用户不存在");
        if (!regions.containsKey(regionId)) return ApiServer.fail("区域不存在");
        if (held(userId) != null || mayTake(userId, regionId)) return ApiServer.ok("有空闲主机", null);
        return ApiServer.fail("暂无空闲主机，请排队");
    }

    private synchronized Object usedRes(String userId) {
        Host h = held(userId);
        if (h == null) return ApiServer.fail("没有正在使用的主机");
        JsonObject product = product(h.use.gameId, false);
        Map<String, Object> o = new HashMap<>();
        o.put("Id", h.use.resId);
        o.put("Ip", hostIp());
        o.put("Port", Integer.parseInt(hostPorts().split(",")[0]));
        o.put("Pwd", h.use.pwd);
        o.put("ResType", product == null ? null : Store.str(product, "ResType"));
        return ApiServer.ok(o);
    }

    /** Grants a free host of the region (the one the user holds, if any). */
    private synchronized Object use(String userId, String gameId, String regionId) {
        JsonObject u = s.store.user(userId);
        if (u == null) return ApiServer.fail("用户不存在");
        Host h = held(userId);
        if (h == null) {
            if (!regions.containsKey(regionId)) return ApiServer.fail("区域不存在");
            if (!mayTake(userId, regionId)) return ApiServer.fail("暂无空闲主机，请排队");
            for (Host free : hosts.get(regionId)) {
                if (free.use == null) {
                    h = free;
                    break;
                }
            }
            h.use = new Use(userId, gameId, s.store.newId(), grantPassword());
            queues.get(regionId).remove(userId);
            u.addProperty("GameID", gameId);
        }
        Map<String, Object> o = new HashMap<>();
        o.put("Ip", hostIp());
        o.put("Port", hostPorts());
        o.put("Pwd", h.use.pwd);
        o.put("Userresid", h.use.resId);
        return ApiServer.ok(o);
    }

    private Object product(String productId) {
        JsonObject p = product(productId, true);
        return p == null ? ApiServer.fail("产品不存在") : ApiServer.ok(p);
    }

    private JsonObject product(String productId, boolean copy) {
        if (productId == null || !s.store.seed.has("products")) return null;
        for (JsonElement e : s.store.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (productId.equals(Store.str(p, "F_Id"))) return copy ? p.deepCopy() : p;
        }
        return null;
    }

    /** queuing,<uid>,<pid>,<region>: joins the region's queue; data = the position. */
    private synchronized Object queuing(String[] f) {
        if (f.length < 4 || s.store.user(f[1]) == null || !regions.containsKey(f[3])) return ApiServer.fail("参数错误");
        if (held(f[1]) != null) return ApiServer.fail("您已有正在使用的主机");
        String queued = queueOf(f[1]);
        if (queued != null && !queued.equals(f[3])) queues.get(queued).remove(f[1]);
        List<String> q = queues.get(f[3]);
        if (!q.contains(f[1])) q.add(f[1]);
        return ApiServer.ok("排队成功", q.indexOf(f[1]) + 1);
    }

    /** getqueuing,<uid>,<pid>: "ok" once a host is there for the user, else data = the position. */
    private synchronized Object getQueuing(String[] f) {
        String region = f.length < 2 ? null : queueOf(f[1]);
        if (region == null) return ApiServer.fail("不在队列中");
        int position = queues.get(region).indexOf(f[1]) + 1;
        return ApiServer.ok(mayTake(f[1], region) ? "ok" : "排队中", position);
    }

    /** outqueue,<uid>,<pid>,<region>: leaves the queue. */
    private synchronized Object outQueue(String[] f) {
        String region = f.length < 2 ? null : queueOf(f[1]);
        if (region == null) return ApiServer.fail("不在队列中");
        queues.get(region).remove(f[1]);
        return ApiServer.ok("已退出队列", null);
    }

    /** disconnected,<userid>,<resid> (the app) or disconnected,<resid>, (the stream): frees the host. */
    private synchronized Object disconnected(String[] f) {
        for (List<Host> list : hosts.values()) {
            for (Host h : list) {
                if (h.use == null) continue;
                for (int i = 1; i < f.length; i++) {
                    if (f[i].equals(h.use.resId)) {
                        JsonObject u = s.store.user(h.use.userId);
                        if (u != null) {
                            u.remove("GameID");
                            consumed(u, h.use);
                        }
                        revokePassword(h.use.pwd);
                        h.use = null;
                        return ApiServer.ok("下机成功", null);
                    }
                }
            }
        }
        return ApiServer.fail("主机未在使用");
    }

    /**
     * Keeps the session as the user's consume record (read back by GetXiaoFei): from the grant to
     * now, charged by the hour for every product but the free one, from the user's coins.
     */
    private void consumed(JsonObject u, Use use) {
        long now = System.currentTimeMillis();
        long minutes = (now - use.start + 59999) / 60000;
        int perHour = s.store.seed.getAsJsonObject("sdl").get("coinsPerHour").getAsInt();
        long cost = 0;
        for (JsonElement p : s.store.seed.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            if (use.gameId.equals(Store.str(product, "F_Id")) && product.get("ResType").getAsInt() != 0) {
                cost = Math.min(u.get("F_YunDou").getAsLong(), (minutes * perHour + 59) / 60);
            }
        }
        u.addProperty("F_YunDou", u.get("F_YunDou").getAsLong() - cost);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        JsonObject r = new JsonObject();
        r.addProperty("Id", s.store.newId());
        r.addProperty("Uid", use.userId);
        r.addProperty("ResId", use.resId);
        r.addProperty("ProductId", use.gameId);
        r.addProperty("OnlineTime", f.format(new Date(use.start)));
        r.addProperty("OffLineTime", f.format(new Date(now)));
        r.addProperty("TSpan", String.valueOf(minutes));
        r.addProperty("Dou", cost);
        r.addProperty("TerminalType", "2");
        r.addProperty("ChargeType", "0");
        if (!u.has("xiaoFei")) u.add("xiaoFei", new JsonArray());
        u.getAsJsonArray("xiaoFei").add(r);
    }

    /** The user's region: the one chosen, else the first. */
    private String regionOf(JsonObject u) {
        String r = u == null ? null : Store.str(u, "F_ServerRegionId");
        return r != null && regions.containsKey(r) ? r : regions.keySet().iterator().next();
    }

    private int free(String regionId) {
        int n = 0;
        for (Host h : hosts.get(regionId)) {
            if (h.use == null) n++;
        }
        return n;
    }

    /** Free hosts go to the queue in order: the user may take one if there is one left at their place. */
    private boolean mayTake(String userId, String regionId) {
        List<String> q = queues.get(regionId);
        int ahead = q.contains(userId) ? q.indexOf(userId) : q.size();
        return free(regionId) > ahead;
    }

    private Host held(String userId) {
        for (List<Host> list : hosts.values()) {
            for (Host h : list) {
                if (h.use != null && h.use.userId.equals(userId)) return h;
            }
        }
        return null;
    }

    private String queueOf(String userId) {
        for (Map.Entry<String, List<String>> e : queues.entrySet()) {
            if (e.getValue().contains(userId)) return e.getKey();
        }
        return null;
    }

    // The cloud computer (StandIns.host) on the stand-ins' loopback address.
    private String hostIp() {
        return StandIns.HOST;
    }

    private String hostPorts() {
        return s.host.ports();
    }

    private String grantPassword() {
        return s.host.grant();
    }

    private void revokePassword(String pwd) {
        s.host.revoke(pwd);
    }
}
