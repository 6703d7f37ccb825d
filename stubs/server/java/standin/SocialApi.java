/*
 * Stand-in endpoints of WeChat and QQ sign-in (not the real service). A login looks the
 * third-party identity (openid) up; one bound to no user answers "noOpenId" and is kept as pending
 * for the device (devId) that asked, since the bind requests carry only phone and devId.
 * CheckePhoneCode checks a "ToLogin" code and marks the phone verified; WeiXinRegistV2 / QQRegist
 * then bind the device's pending identity to the verified phone's user (made if new) and answer
 * as LoginV2 does. WeChat's code exchange is played here too: the stand-in WeChat's auth code is
 * "<openid>.<fresh part>".
 */
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class SocialApi {
    private final Store store;
    /** F_Id by kind ("wechat", "qq") + "|" + openid. */
    private final Map<String, String> bound = new HashMap<>();
    /** The unbound openid a device last logged in with, by kind + "|" + devId. */
    private final Map<String, String> pending = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();

    private SocialApi(Store store) {
        this.store = store;
    }

    static void register(StandIns s) {
        SocialApi social = new SocialApi(s.store);
        ApiServer api = s.api;

        api.on("Account/WeiXinLoginV2", req -> {
            String code = req.get("checkcode");
            int dot = code == null ? -1 : code.indexOf('.');
            synchronized (s.store) {
                if (dot <= 0) return ApiServer.fail("微信授权失败，请重试");
                return social.login("wechat", code.substring(0, dot), req);
            }
        });

        api.on("Account/QQLogin", req -> {
            String openId = req.get("openId");
            String token = req.get("access_token");
            synchronized (s.store) {
                if (openId == null || openId.isEmpty() || token == null || token.isEmpty()) return ApiServer.fail("QQ授权失败，请重试");
                return social.login("qq", openId, req);
            }
        });

        api.on("Account/CheckePhoneCode", req -> {
            String phone = req.get("phone");
            synchronized (s.store) {
                if (!AccountApi.takeCode(s.store, phone, "ToLogin", req.get("code"))) return ApiServer.fail("验证码错误");
                social.verifiedPhones.add(phone);
                return ApiServer.ok("验证成功", null);
            }
        });

        api.on("Account/WeiXinRegistV2", req -> social.bind("wechat", req));
        api.on("Account/QQRegist", req -> social.bind("qq", req));
    }

    private Object login(String kind, String openId, ApiServer.Req req) {
        JsonObject u = store.user(bound.get(kind + "|" + openId));
        if (u != null) return AccountApi.loginReply(u, req);
        pending.put(kind + "|" + req.get("devId"), openId);
        return ApiServer.fail("noOpenId");
    }

    private Object bind(String kind, ApiServer.Req req) {
        String phone = req.get("phone");
        String device = kind + "|" + req.get("devId");
        synchronized (store) {
            String openId = pending.get(device);
            if (openId == null) return ApiServer.fail("请先授权登录");
            if (!verifiedPhones.remove(phone)) return ApiServer.fail("请先验证手机号");
            pending.remove(device);
            JsonObject u = store.userByPhone(phone);
            if (u == null) u = store.newUser(phone, null);
            bound.put(kind + "|" + openId, Store.str(u, "F_Id"));
            return AccountApi.loginReply(u, req);
        }
    }
}
