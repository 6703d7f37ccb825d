package org.libsdl.app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP for the SDL screen's dialogs: one request on OkHttp's worker threads, the answer handed to
 * the callback on the main thread. When the system property "assist.server" (host:port) is set,
 * the request goes to http://host:port with the url's path and query.
 */
public class HttpReqeust {
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface StringCallback {
        void onSuccess(String body);

        /**
         * code is the HTTP status, or -1 when no answer came or its body could not be read.
         */
        void onFaileure(int code, Exception e);
    }

    /**
     * method "GET" sends params in the query; anything else is a form-encoded POST. params may be
     * null.
     */
    public static void doHttpReqeust(String method, String url, Map<String, String> params, StringCallback callback) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("assist.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl local = HttpUrl.get("http://" + server + "/");
            httpUrl = httpUrl.newBuilder().scheme("http").host(local.host()).port(local.port()).build();
        }

        Request.Builder builder = new Request.Builder();
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.url(httpUrl).post(form.build());
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        sClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFaileure(-1, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    response.close();
                    mainHandler.post(() -> callback.onFaileure(-1, e));
                    return;
                }
                response.close();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onSuccess(body));
                } else {
                    mainHandler.post(() -> callback.onFaileure(code, new IOException("HTTP " + code + ": " + body)));
                }
            }
        });
    }
}
