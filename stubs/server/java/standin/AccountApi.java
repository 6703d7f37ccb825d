/*
 * Stand-in endpoints of the account area (not the real service): SMS codes, register, password and
 * code login, password reset, token, logout, the user centre's data, and the IP lookup that
 * utils.Utils.getAddressAndIp calls. Users live in the Store; a run reads a sent code with
 * store.code(phone, bussType).
 */
package standin;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;

        api.on("Account/GetMessageCode", req -> {
            String phone = req.get("phone");
            if (phone == null || phone.isEmpty()) return ApiServer.fail("请输入手机号");
            store.makeCode(phone, req.get("bussType"));
            return ApiServer.ok("发送成功", null);
        });

        api.on("Account/Register", req -> {
            String phone = req.get("phone");
            synchronized (store) {
                if (store.userByPhone(phone) != null) return ApiServer.fail("该手机号已注册");
                if (!takeCode(store, phone, "ToReg", req.get("code"))) return ApiServer.fail("验证码错误");
                JsonObject u = store.newUser(phone, req.get("password"));
                Map<String, Object> data = new HashMap<>();
                data.put("userid", Store.str(u, "F_Id"));
                return ApiServer.ok("注册成功", data);
            }
        });

        api.on("Account/LoginV2", req -> {
            JsonObject u = store.userByPhone(req.get("username"));
            if (u == null) return ApiServer.fail("该手机号未注册");
            if (!String.valueOf(req.get("password")).equals(Store.str(u, "password"))) return ApiServer.fail("密码错误");
            return loginReply(u, req);
        });

        api.on("Account/CodeLoginV2", req -> {
            String phone = req.get("phone");
            synchronized (store) {
                JsonObject u = store.userByPhone(phone);
                if (u == null) return ApiServer.fail("该手机号未注册");
                if (!takeCode(store, phone, "ToLogin", req.get("code"))) return ApiServer.fail("验证码错误");
                return loginReply(u, req);
            }
        });

        api.on("Account/ResetPassword", req -> {
            String phone = req.get("phone");
            String pwd = req.get("pwd");
            synchronized (store) {
                JsonObject u = store.userByPhone(phone);
                if (u == null) return ApiServer.fail("该手机号未注册");
                if (pwd == null || pwd.length() < 6) return ApiServer.fail("密码长度小于6位");
                if (!pwd.equals(req.get("password"))) return ApiServer.fail("两次输入密码不一致");
                if (!takeCode(store, phone, "ToFindPwd", req.get("code"))) return ApiServer.fail("验证码错误");
                u.addProperty("password", pwd);
                return ApiServer.ok("重置成功", null);
            }
        });

        api.on("Home/GetToken", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            String token = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("token", token);
            return ApiServer.ok(token);
        });

        api.on("Home/LoginOut", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u != null) u.remove("token");
            return ApiServer.ok("退出成功", null);
        });

        api.on("Account/GetUcenterData", req -> {
            JsonObject u = store.user(req.get("userId"));
            if (u == null) return ApiServer.fail("用户不存在");
            JsonObject data = publicView(u);
            data.addProperty("F_InfoIsAll", !isEmpty(Store.str(u, "F_RealName")) && !isEmpty(Store.str(u, "F_UserCardNo")));
            if (!data.has("F_CardTicketCount")) data.addProperty("F_CardTicketCount", 0);
            return ApiServer.ok(data);
        });

        // 只在回环地址上监听，来访者的地址就是回环地址；所在地查不到，留空
        api.on("GetIpAndAddress", req -> {
            Map<String, Object> data = new HashMap<>();
            data.put("Ip", InetAddress.getLoopbackAddress().getHostAddress());
            data.put("Address", "");
            return ApiServer.ok("", data);
        });
    }

    /** The reply of the login endpoints: data={"key":session key,"data":the user}. */
    static Object loginReply(JsonObject u, ApiServer.Req req) {
        if (req.get("registrationId") != null) u.addProperty("F_RegistrationId", req.get("registrationId"));
        Map<String, Object> data = new HashMap<>();
        data.put("key", UUID.randomUUID().toString().replace("-", ""));
        data.put("data", publicView(u));
        return ApiServer.ok("登录成功", data);
    }

    /** Checks a sent code and uses it up, as a code is good for one request. */
    static boolean takeCode(Store store, String phone, String purpose, String code) {
        synchronized (store) {
            String sent = store.code(phone, purpose);
            if (sent == null || !sent.equals(code)) return false;
            store.codes.remove(phone + "|" + purpose);
            return true;
        }
    }

    /** The user as the app sees it: everything but the password and the token. */
    private static JsonObject publicView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("token");
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
