package org.libsdl.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists kept as Gson JSON in one SharedPreferences file, one key per list.
 */
public class MySharePrefer {
    private static final String NAME = "MySharePrefer";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The list stored under key; an empty ArrayList when there is none. Always a new, mutable
     * list.
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    public static <T> void setDataList(Context context, String key, List<T> list) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void saveInfo(Context context, String key, List<Map<String, Object>> list) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * What saveInfo stored under key, read back as a List of Map (Gson gives numbers as Double);
     * null when nothing is stored.
     */
    public static Object getInfo(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }
}
