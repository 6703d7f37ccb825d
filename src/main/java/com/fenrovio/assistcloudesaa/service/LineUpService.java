/*
 * Polls a queue server on a fixed interval while the service runs, using the uid and restype taken
 * from the start intent. onStartCommand reads those extras and schedules a runnable on a handler
 * bound to the main thread. Each run starts a background thread that sends a "getqueuing" line
 * through ChatClient to a fixed host and port, then schedules the runnable again TIME ms later.
 * When the reply parses as JSON whose message is "ok", the raw reply is broadcast under the
 * service's action name, and only receivers holding the local-broadcast permission get it.
 * onDestroy removes the pending runnable, which ends the loop.
 */
package com.fenrovio.assistcloudesaa.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.fenrovio.assistcloudesaa.http.ChatClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LineUpService extends Service {
    private static Context context;
    private Intent mIntent;
    Handler handler = new Handler();
    /**
     * Interval in milliseconds, used both for the first delay and for every later rescheduling.
     */
    private int TIME = 10000;
    private String Uid, restype;
    private JSONObject jsonObject;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void stopservice() {
        stopService(new Intent(this, LineUpService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        Uid = bundle.getString("uid");
        restype = bundle.getString("restype");
        // The first heartbeat runs TIME ms (10 s) after the start command, not immediately. A
        // second start replaces the loop already running.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, TIME);
        // After the system kills the service, it restarts it with this intent again, so uid and
        // restype are there.
        return START_REDELIVER_INTENT;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.v("waitservice", "runnable=1");
            heartbeatClient(); // 排队心跳请求
            // The runnable reschedules itself whether or not the request succeeds, because the
            // request runs on its own thread and the handler does not wait for it.
            handler.postDelayed(this, TIME);
        }
    };

    /**
     * Network I/O gets a new thread on every tick so it stays off the main thread. A slow reply
     * does not delay the next tick, so requests can overlap.
     */
    private void heartbeatClient() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = null;
                // Cleared first so that a failed request or an unparseable reply skips the
                // broadcast below.
                jsonObject = null;
                try {
                    s = new ChatClient(
                            "203.0.113.10", 10056)
                            .sendMsg("getqueuing,"
                                    + Uid + "," + restype + "\r\n");
                    Log.v("waitservice1", "s=" + s);

                    jsonObject = new JSONObject(s);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    boolean state = jsonObject.optBoolean("state");
                    String message = jsonObject.optString("message");
                    // Only message decides whether to broadcast; state is read but not used. The
                    // "count" extra carries the whole raw reply string, not a parsed number.
                    if (message.equals("ok")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("count", s);
                        mIntent.setAction("com.fenrovio.assistcloudesaa.service.LineUpService");
                        sendBroadcast(mIntent, "com.fenrovio.assistcloudesaa.permission.RECEIVE_LOCAL_BROADCAST");

                    }
                }
                Log.v("waitservice2", "s=" + s);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the posted runnable keeps firing after the service has stopped.
        handler.removeCallbacks(runnable);
    }
}
