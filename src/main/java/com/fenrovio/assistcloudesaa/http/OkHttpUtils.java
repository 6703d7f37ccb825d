/*
 * Sends asynchronous OkHttp GET, POST and multipart requests through one shared client and hands
 * each outcome back through sHandler. Each callback type has its own handleMessage: OkHttpCallback
 * requests parse the body with Gson into a class the caller gives, while ResponseListener requests
 * parse it into BaseEntity and pass the tag and data on. Both paths read the JSON field state to
 * choose between success and failure. An interceptor on the client can send every request to the
 * host and port in the assist.server system property.
 */
package com.fenrovio.assistcloudesaa.http;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private OkHttpClient client;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils sInstance;
    public static final MediaType JSON_2 = MediaType.parse("application/json; charset=utf-8");
    /**
     * new Handler() binds to the Looper of the thread that first initialises this class, and every
     * callback below runs on that thread.
     */
    public static Handler sHandler = new Handler();

    // 缓存目录
    File cacheFile = new File(MainApplication.getContext().getExternalCacheDir() != null ? MainApplication.getContext().getExternalCacheDir() : MainApplication.getContext().getCacheDir(), "cache");
    int cacheSize = 50 * 1024 * 1024;
    Cache cache = new Cache(cacheFile, cacheSize);

    /**
     * The client carries only the assist.server interceptor, and OkHttp defaults apply to
     * everything else.
     */
    private OkHttpUtils() {
        this.client = new OkHttpClient.Builder()
                .addInterceptor(OkHttpUtils::toAssistServer)
                .build();
    }

    /**
     * System property assist.server (host:port) set: every request goes to http://host:port, path and query kept.
     */
    private static Response toAssistServer(Interceptor.Chain chain) throws IOException {
        String server = System.getProperty("assist.server");
        // With the property unset or empty, the request goes out unchanged.
        if (server == null || server.isEmpty()) return chain.proceed(chain.request());
        HttpUrl target = HttpUrl.get("http://" + server + "/");
        HttpUrl url = chain.request().url().newBuilder().scheme("http").host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }

    OkHttpClient getClient() {
        return client;
    }

    public static OkHttpUtils getInstance() {
        // The first check, outside the lock, skips locking once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from each creating an
        // instance.
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /** Hands a failure to the callback, if there is one, on the main thread. */
    private static void postFailure(OkHttpCallback callBack, String message) {
        sHandler.post(() -> {
            if (callBack != null) {
                callBack.onRequestFailure(message);
            }
        });
    }

    private static void postFailure(ResponseListener callBack, String Tag, String message) {
        sHandler.post(() -> {
            if (callBack != null) {
                callBack.onRequestFailure(Tag, message);
            }
        });
    }

    /**
     * Handler for OkHttpCallback requests; every outcome, success or failure, is posted to
     * sHandler, so the callback runs on that thread rather than on OkHttp's worker.
     */
    private static  <T> void handleMessage(String url, Response response, OkHttpCallback callBack, Class<T> cls) {
        String result;
        try {
            // string() reads the whole body and closes it, so the body cannot be read a second
            // time.
            result = response.body().string();
        } catch (IOException e) {
            postFailure(callBack, e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(result)) {
            Logger.d(TAG, "handleMessage result is empty return");
            // An empty body is reported as a failure carrying the HTTP status, for example "Empty
            // response, HTTP 500".
            postFailure(callBack, "Empty response, HTTP " + response.code());
            return;
        }
        Logger.d(TAG, "handleMessage: url = " + url + "; result =" + result);

        JSONObject info;
        try {
            info = new JSONObject(result);
            // optBoolean gives false when state is missing or cannot be read as a boolean, so such
            // bodies take the failure branch.
            boolean state = info.optBoolean("state");
            if (state) {
                T o = new Gson().fromJson(result, cls);
                // If Gson yields null, the method returns without calling the callback, so the
                // caller is never notified.
                if (o == null) {
                    Logger.d(TAG, "handleMessage o = " + o);
                    return;
                }
                sHandler.post(() -> {
                    if (callBack != null) {
                        callBack.onRequestSuccess(o);
                    }
                });
            } else {
                sHandler.post(() -> {
                    if (callBack != null) {
                        try {
                            // getString throws when message is absent; the fallback optString then
                            // passes an empty string.
                            callBack.onRequestFailure(info.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onRequestFailure(info.optString("message"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Malformed JSON or a Gson mapping error lands here and is reported as a failure with
            // the exception's message.
            e.printStackTrace();
            postFailure(callBack, e.getMessage());
        }
    }

    /**
     * Handler for ResponseListener requests; any body that is valid JSON is mapped to BaseEntity,
     * and isState chooses which listener methods run.
     */
    private static void handleMessage(Response response, String Tag, String url, ResponseListener callBack) {
        String result;
        try {
            result = response.body().string();
        } catch (IOException e) {
            postFailure(callBack, Tag, e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(result)) {
            Logger.d(TAG, "handleMessage2 result is empty return");
            postFailure(callBack, Tag, "Empty response, HTTP " + response.code());
            return;
        }
        Logger.d(TAG, "handleMessage2: url = " + url + "; result =" + result);
        try {
            // The JSONObject is built only to check that the body is valid JSON before Gson maps
            // it to BaseEntity.
            JSONObject info = new JSONObject(result);
        }catch (Exception e){
            Logger.d(TAG, "handleMessage2 异常，url = " + url);
            postFailure(callBack, Tag, e.getMessage());
            return;
        }
        BaseEntity mBaseEntity = new Gson().fromJson(result, BaseEntity.class);
        Logger.d(TAG, "handleMessage2: Tag =" + Tag + "；baseEntity =" + result);

        sHandler.post(() -> {
            try {
                Logger.d(TAG, "handleMessage2 baseEntity.getData() = " + JSON.toJSONString(mBaseEntity.getData()));
                if (callBack != null) {
                    // On success both onRequestSuccess overloads are called, the two-argument one
                    // first, so a listener that implements both receives the data twice.
                    if (mBaseEntity.isState()) {
                        callBack.onRequestSuccess(Tag, mBaseEntity.getData());
                        callBack.onRequestSuccess(Tag, mBaseEntity.getMessage(), mBaseEntity.getData());
                    } else {
                        // A failed response without a message is dropped, and neither failure
                        // overload is called.
                        if (mBaseEntity.getMessage() == null) return;
                        callBack.onRequestFailure(Tag, mBaseEntity.getMessage(), mBaseEntity.getData());
                        callBack.onRequestFailure(Tag, mBaseEntity.getMessage());
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the listener are caught and printed here, so they do not
                // escape the posted Runnable.
                e.printStackTrace();
            }
        });
    }

    public void requestPost(final String url, String Tag, JSONObject params, ResponseListener callBack) {
        // The JSON object becomes the raw request body, sent with content type application/json;
        // charset=utf-8.
        RequestBody body = RequestBody.create(JSON_2, params.toString());

        Logger.d(TAG, "requestPost1 url = " + url + "; params = " + params.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(Tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // callBack is called here without a null check, so this overload needs a non-null
                // listener.
                sHandler.post(() -> callBack.onRequestFailure(Tag, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleMessage(response, Tag, url, callBack);
            }
        });
    }

    public <T> void requestPost(final String url, Map<String, String> map, OkHttpCallback callBack, Class<T> cls) {
        JSONObject paramsMap = new JSONObject();
        // Entries with null values are skipped, and a null or empty map sends an empty JSON
        // object.
        if (map != null && map.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() != null)
                        paramsMap.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        requestPost(url, paramsMap, callBack, cls);
    }

    public <T> void requestPost(final String url, JSONObject params, OkHttpCallback callBack, Class<T> cls) {
        // Tag is the text after the last slash, so .../user/getList gives getList; a query string
        // after that slash stays in the tag.
        String Tag = url.substring(url.lastIndexOf("/") + 1);
        RequestBody body = RequestBody.create(JSON_2, params.toString());
        Logger.d(TAG, "requestPost2 url = " + url + "; params = " + params.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(Tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sHandler.post(() -> {
                    if (callBack != null) {
                        callBack.onRequestFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, and handleMessage posts the outcome to
                // sHandler.
                handleMessage(url, response, callBack, cls);
            }
        });
    }

    public void requestGet(final String url, String Tag, JSONObject params, ResponseListener callBack) {

        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (params != null) {
            // Only the first question mark counts: a URL ending in ? gets no &, a URL with an
            // existing query gets & before the new pairs, and a URL without one gets ?.
            if (url.contains("?")) {
                if (sb.indexOf("?") != sb.length() - 1) {
                    sb.append("&");
                }
            } else {
                sb.append("?");
            }
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                // Values are percent-encoded with Uri.encode, while keys are appended as they are.
                String value = Uri.encode(params.optString(key));
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            // Removes the trailing & the loop leaves, so url a/b with {k: "v w"} yields
            // a/b?k=v%20w.
            if (sb.indexOf("&") != -1) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
        }
        Logger.d(TAG, "requestGet sb.toString() = " + sb.toString());
        Request request = new Request.Builder()
                .url(sb.toString())
                .get()
                .tag(Tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sHandler.post(() -> callBack.onRequestFailure(Tag, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // handleMessage receives the original url, not the built one with the query, so
                // its log shows no parameters.
                handleMessage(response, Tag, url, callBack);
            }
        });
    }

    public <T> void requestGet(final String url, HashMap<String, String> map, OkHttpCallback callBack, Class<T> cls) {

        String Tag = url.substring(url.lastIndexOf("/") + 1);
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (map != null) {
            if (url.contains("?")) {
                if (sb.indexOf("?") != sb.length() - 1) {
                    sb.append("&");
                }
            } else {
                sb.append("?");
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null values are skipped entirely, so neither the key nor = is added for them.
                if (entry.getValue() == null) continue;
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
            if (sb.indexOf("&") != -1) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
        }
        Logger.d(TAG, "requestGet2 sb.toString() = " + sb.toString());


        Request request = new Request.Builder()
                .url(sb.toString())
                .get()
                .tag(Tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // callBack is called directly on this failure path, so it must be non-null.
                sHandler.post(() -> callBack.onRequestFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleMessage(url, response, callBack, cls);
            }
        });

    }

    public <T> void requestGet(final String url, JSONObject params, OkHttpCallback callBack, Class<T> cls) {
        String Tag = url.substring(url.lastIndexOf("/") + 1);
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (url.contains("?")) {
            if (sb.indexOf("?") != sb.length() - 1) {
                sb.append("&");
            }
        } else {
            sb.append("?");
        }
        // params must be non-null, since keys() is called without a check; with no keys the URL
        // keeps a bare ?, or the & added before an existing query is removed again.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = String.valueOf(keys.next());
            String value = Uri.encode(params.optString(key));
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        if (sb.indexOf("&") != -1) {
            sb.deleteCharAt(sb.lastIndexOf("&"));
        }

        Logger.d(TAG, "requestGet3 sb.toString() = " + sb.toString());
        Request request = new Request.Builder()
                .url(sb.toString())
                .get()
                .tag(Tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sHandler.post(() -> callBack.onRequestFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleMessage(url, response, callBack, cls);
            }
        });
    }

    public <T> void uploadFile(String url, File file, Map<String, String> params, OkHttpCallback<T> callback, Class<T> cls) {
        String filePath;

        // The file part's filename is the file's own name; when that is null, a toast is shown and
        // an empty filename is sent.
        if (file.getName() == null) {
            ToastUtils.show(MainApplication.getContext().getString(R.string.cant_find_this_file));
            filePath = "";
        } else {
            filePath = file.getName();
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null-valued parameters are left out of the form but still logged.
                if (entry.getValue() != null)
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                Logger.d(TAG, "entry.getKey() = " + entry.getKey() + "; entry.getValue() = " + entry.getValue());
            }
        }

        MultipartBody body = builder
                .setType(MultipartBody.FORM)
                .addFormDataPart("single-file", filePath, RequestBody.create(MediaType.parse("*/*"), file))
                .build();


        // No tag is set on this request, unlike the others.
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sHandler.post(() -> callback.onRequestFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is handled like the other OkHttpCallback requests and parsed with
                // Gson into cls when state is true.
                handleMessage(url, response, callback, cls);
            }
        });

    }
}
