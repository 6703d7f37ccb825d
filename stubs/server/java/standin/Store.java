/*
 * The stand-in servers' memory (not the real service's database): the seed from
 * stubs/server/data.json and what the app's requests add to it, for the run's lifetime.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class Store {
    public final JsonObject seed;
    /** Users by F_Id. A user is the JSON object the login replies hand out, plus "password". */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** SMS codes by phone + "|" + purpose (bussType). */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Runs for each user made (the buying area grants the new-user coupons and cards here). */
    public java.util.function.Consumer<JsonObject> onNewUser = u -> { };
    private final Random random = new Random();
    private int nextId = 1000;

    public Store(String dataFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray seeded = seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("F_Id").getAsString(), u);
        }
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone != null && phone.equals(str(u, "F_Phone"))) return u;
        }
        return null;
    }

    public synchronized JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    /** A new user with the fields every screen reads, as a fresh account has them. */
    public synchronized JsonObject newUser(String phone, String password) {
        JsonObject u = new JsonObject();
        String id = newId();
        u.addProperty("F_Id", id);
        u.addProperty("F_Phone", phone);
        u.addProperty("F_FullName", phone == null ? "用户" + id : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("F_HeadUrl", "");
        u.addProperty("F_IsVip", 0);
        u.addProperty("F_Vip", false);
        u.addProperty("F_YunDou", 0);
        u.addProperty("F_Integral", 0);
        u.addProperty("F_Sex", "0");
        u.addProperty("F_RealName", "");
        u.addProperty("F_UserCardNo", "");
        u.addProperty("F_VipLevel", 0);
        u.addProperty("F_GrowthValue", 0);
        u.addProperty("F_YaoQingMa", "http://api.cloudapp.example/invite/" + id);
        u.addProperty("F_ServerRegionId", "");
        u.addProperty("password", password);
        users.put(id, u);
        onNewUser.accept(u);
        return u;
    }

    /** Makes and keeps a 6-digit SMS code for a phone and purpose; a run reads it with {@link #code}. */
    public synchronized String makeCode(String phone, String purpose) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, c);
        return c;
    }

    public synchronized String code(String phone, String purpose) {
        return codes.get(phone + "|" + purpose);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
