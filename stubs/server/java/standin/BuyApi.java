/*
 * Stand-in endpoints of the buying area (not the real service): the VIP, card and recharge lists,
 * pay tokens, orders that stay unpaid, the order record, each user's coupons and cards (granted
 * from the seed's "buy" key when the user is made), card activation, and redeem/deduction
 * codes, each usable once. No payment ever completes here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every handler installed by register closes over in-memory state made by that call: pay tokens by
 * user id, the order list, coupon and card arrays by user id, and the set of spent codes. Each is
 * locked on itself, while user objects and wallets change under the Store's lock. Store.onNewUser
 * points at wallet, which grants the seed's new-user items only when the user id has no coupon
 * entry yet. An order is accepted only after Pay/GetPayToken has stored the same token for that
 * user, and one handler serves both payment paths, picking the WeChat or Alipay reply by whether
 * the path contains "weixin". Orders are only ever added with State 0, so Home/GetChongZhi, which
 * lists State 1, always answers an empty page.
 */
final class BuyApi {
    private static final String UNPAID = "未支付";

    private BuyApi() {
    }

    static void register(StandIns s) {
        Store store = s.store;
        ApiServer api = s.api;
        JsonObject seed = store.seed.getAsJsonObject("buy");
        Map<String, String> tokens = new HashMap<>();
        List<JsonObject> orders = new ArrayList<>();
        Map<String, JsonArray> coupons = new HashMap<>();
        Map<String, JsonArray> cards = new HashMap<>();
        Set<String> usedCodes = new HashSet<>();
        store.onNewUser = u -> wallet(store, u, coupons, cards);

        api.on("Buy/GetMemberList", req -> ApiServer.ok(seed.get("members")));
        api.on("Buy/GetCardList", req -> ApiServer.ok(seed.get("cards")));
        api.on("Recharge/GetRechargeItemsByUserId", req -> ApiServer.ok(seed.get("rechargeItems")));
        api.on("Recharge/GetRechargeGeneralItemsByUserId", req -> ApiServer.ok(seed.get("firstRechargeItems")));
        api.on("Pay/GetChongZhiTips", req -> ApiServer.ok("充值成功后云豆即时到账"));

        api.on("Pay/GetPayToken", req -> {
            if (store.user(req.get("userId")) == null) return ApiServer.fail("用户不存在");
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (tokens) {
                tokens.put(req.get("userId"), token);
            }
            return ApiServer.ok(token);
        });

        // 会员订单：MemberId 是会员列表里的一项
        ApiServer.Handler memberOrder = req -> {
            JsonObject member = byId(seed.getAsJsonArray("members"), req.get("MemberId"));
            if (member == null) return ApiServer.fail("会员类型不存在");
            return order(store, tokens, orders, req, "购买会员", "购买" + Store.str(member, "Title"),
                    member.get("CardPrice").getAsDouble(), 0);
        };
        api.on("Pay/GetWeiXinMemberOrder", memberOrder);
        api.on("Pay/GetAliMemberOrder", memberOrder);

        // 充值订单：RechargeItemId 是充值项、首充项或包卡，空时按填写的金额充值（1元10云豆）
        ApiServer.Handler rechargeOrder = req -> {
            String itemId = req.get("RechargeItemId");
            double money = parse(req.get("RealRechargeMoeny"));
            JsonObject card = byId(seed.getAsJsonArray("cards"), itemId);
            if (card != null) {
                return order(store, tokens, orders, req, "购买包卡", "购买" + Store.str(card, "Deciription"), money, 0);
            }
            JsonObject item = byId(seed.getAsJsonArray("rechargeItems"), itemId);
            if (item == null) item = byId(seed.getAsJsonArray("firstRechargeItems"), itemId);
            if (item == null && itemId != null && !itemId.isEmpty()) return ApiServer.fail("充值项不存在");
            if (money <= 0) return ApiServer.fail("请输入充值金额");
            double dou = item == null ? money * 10 : parse(Store.str(item, "CzNum")) + parse(Store.str(item, "ZsNum"));
            return order(store, tokens, orders, req, "金币充值", "充值" + Math.round(dou) + "云豆", money, dou);
        };
        api.on("Pay/GetWeiXinRechargeOrder", rechargeOrder);
        api.on("Pay/GetAliRechargeOrder", rechargeOrder);

        // 支付结果以服务端为准：这里的订单从不付款
        api.on("Pay/NotifyAppPayByUser", req -> {
            synchronized (orders) {
                for (JsonObject o : orders) {
                    if (o.get("F_OrderNumber").getAsString().equals(req.get("out_trade_no"))
                            && o.get("F_Uid").getAsString().equals(req.get("UserId"))) {
                        return ApiServer.fail(UNPAID);
                    }
                }
            }
            return ApiServer.fail("订单不存在");
        });

        api.on("Buy/BuyCardInfo", req -> {
            if (store.user(req.get("UserId")) == null) return ApiServer.fail("用户不存在");
            if (byId(seed.getAsJsonArray("cards"), req.get("CardId")) == null) return ApiServer.fail("包卡不存在");
            return ApiServer.fail(UNPAID);
        });

        // 充值记录：只列已支付的订单（State 1）；这里的订单从不付款
        api.on("Home/GetChongZhi", req -> {
            String uid = req.get("userId");
            List<JsonObject> mine = new ArrayList<>();
            synchronized (orders) {
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i);
                    if (o.get("F_Uid").getAsString().equals(uid) && o.get("State").getAsInt() == 1) mine.add(o);
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10));
            int from = Math.max(0, (req.getInt("pageIndex", 1) - 1) * size);
            return ApiServer.ok(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        });

        api.on("Buy/GetTicketList", req -> {
            JsonObject u = store.user(req.get("UId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                return ApiServer.ok(wallet(store, u, coupons, cards)[0]);
            }
        });

        api.on("Buy/GetUserCardList", req -> {
            JsonObject u = store.user(req.get("UId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                return ApiServer.ok(wallet(store, u, coupons, cards)[1]);
            }
        });

        // 激活自己名下未激活的卡
        api.on("Buy/ActivUserCards", req -> {
            JsonObject u = store.user(req.get("UId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (store) {
                JsonObject card = byId(wallet(store, u, coupons, cards)[1], req.get("CardId"));
                if (card == null) return ApiServer.fail("卡不存在");
                if (card.get("State").getAsInt() != 0) return ApiServer.fail("该卡不可激活");
                card.addProperty("State", 1);
                return ApiServer.ok("激活成功", null);
            }
        });

        // codeType "1" 兑换码（兑换云豆），"2" 抵扣码；每个码只能用一次
        api.on("Buy/GetOffsetCode", req -> {
            synchronized (usedCodes) {
                JsonObject code = code(seed, req.get("RedeemCode"), req.get("codeType"));
                if (code == null) return ApiServer.fail("兑换码不存在");
                if (usedCodes.contains(Store.str(code, "RedeemCode"))) return ApiServer.fail("兑换码已被使用");
                JsonObject value = new JsonObject();
                value.add("RedeemValue", code.get("RedeemValue"));
                JsonArray data = new JsonArray();
                data.add(value);
                return ApiServer.ok(data);
            }
        });

        api.on("Buy/UseRedeemCode", req -> {
            JsonObject u = store.user(req.get("UId"));
            if (u == null) return ApiServer.fail("用户不存在");
            synchronized (usedCodes) {
                JsonObject code = code(seed, req.get("RedeemCode"), "1");
                if (code == null) return ApiServer.fail("兑换码不存在");
                if (!usedCodes.add(Store.str(code, "RedeemCode"))) return ApiServer.fail("兑换码已被使用");
                synchronized (store) {
                    u.addProperty("F_YunDou", parse(Store.str(u, "F_YunDou")) + code.get("RedeemValue").getAsDouble());
                }
                return ApiServer.ok("兑换成功，获得" + code.get("RedeemValue").getAsInt() + "云豆", null);
            }
        });
    }

    /** Keeps an unpaid order for the user and answers what the WeChat or Alipay SDK needs to start paying. */
    private static Object order(Store store, Map<String, String> tokens, List<JsonObject> orders, ApiServer.Req req,
                                String type, String typeName, double money, double dou) {
        JsonObject u = store.user(req.get("UserId"));
        if (u == null) return ApiServer.fail("用户不存在");
        synchronized (tokens) {
            if (req.get("Token") == null || !req.get("Token").equals(tokens.get(req.get("UserId")))) {
                return ApiServer.fail("支付令牌无效");
            }
        }
        boolean weixin = req.path.toLowerCase(Locale.ROOT).contains("weixin");
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + store.newId();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        JsonObject o = new JsonObject();
        o.addProperty("F_Id", no);
        o.addProperty("F_OrderNumber", no);
        o.addProperty("F_ZFTypeName", weixin ? "微信" : "支付宝");
        o.addProperty("F_ZFType", weixin ? "微信支付" : "支付宝支付");
        o.addProperty("F_Money", money);
        o.addProperty("F_UName", Store.str(u, "F_FullName"));
        o.addProperty("F_Uid", Store.str(u, "F_Id"));
        o.addProperty("F_TypeName", typeName);
        o.addProperty("F_Type", type);
        o.addProperty("F_Bz", UNPAID);
        o.addProperty("F_CreatorTime", now);
        o.addProperty("F_Dou", dou);
        o.addProperty("State", 0);
        o.addProperty("AddTime", now);
        o.addProperty("F_YouHuiMoney", 0);
        synchronized (orders) {
            orders.add(o);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("Out_trade_no", no);
        if (weixin) {
            pay.addProperty("Appid", "wx-standin");
            pay.addProperty("Partnerid", "standin-merchant");
            pay.addProperty("Prepayid", "wx" + no);
            pay.addProperty("Noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs the app's parameters with the merchant key (MD5 or HMAC-SHA256),
            // but this Sign is only the hex of String.hashCode over the order number joined to the
            // amount.
            pay.addProperty("Sign", Integer.toHexString((no + money).hashCode()));
            pay.addProperty("Return_code", "SUCCESS");
            pay.addProperty("Return_msg", "OK");
            pay.addProperty("Result_code", "SUCCESS");
        } else {
            // A real Alipay order string also carries a signature and the order details in
            // biz_content, but this one holds only the app id, method, order number and amount,
            // the amount in two decimals (30 gives total_amount=30.00).
            pay.addProperty("DataInfo", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no
                    + "&total_amount=" + String.format(Locale.ROOT, "%.2f", money));
        }
        return ApiServer.ok(pay);
    }

    /** The user's coupons and cards; the first call (Store.newUser's, under the store's lock) grants the seed's new-user ones. */
    private static JsonArray[] wallet(Store store, JsonObject u, Map<String, JsonArray> coupons, Map<String, JsonArray> cards) {
        String uid = Store.str(u, "F_Id");
        JsonObject seed = store.seed.getAsJsonObject("buy");
        if (!coupons.containsKey(uid)) {
            JsonArray mine = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("newUserCoupons")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("ID", store.newId());
                c.addProperty("State", 0);
                c.addProperty("UserID", uid);
                c.addProperty("CreateDateTime", c.get("BeginDate").getAsString());
                mine.add(c);
            }
            coupons.put(uid, mine);
            JsonArray myCards = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("newUserCards")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("Id", store.newId());
                c.addProperty("State", 0);
                c.addProperty("UserId", uid);
                myCards.add(c);
            }
            cards.put(uid, myCards);
            synchronized (store) {
                u.addProperty("F_CardTicketCount", mine.size());
            }
        }
        return new JsonArray[]{coupons.get(uid), cards.get(uid)};
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String own = o.has("Id") ? Store.str(o, "Id") : Store.str(o, "ID");
            if (own != null && own.equals(id)) return o;
        }
        return null;
    }

    private static JsonObject code(JsonObject seed, String code, String type) {
        for (JsonElement e : seed.getAsJsonArray("redeemCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "RedeemCode").equalsIgnoreCase(String.valueOf(code).trim()) && Store.str(c, "codeType").equals(type)) {
                return c;
            }
        }
        return null;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
