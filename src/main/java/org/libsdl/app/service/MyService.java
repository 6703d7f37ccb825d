/*
 * Runs as a started, unbound Android service: each start command reads a server address, port and
 * resource id from the intent extras. It then sends a "disconnected" line for that resource over a
 * one-shot ChatClient connection on a new background thread. The server's single reply line is
 * parsed as JSON, and when its "state" field is true the service stops itself. Otherwise it stays
 * started, including after any network or parse failure.
 */
package org.libsdl.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.socket.ChatClient;

public class MyService extends Service {

    private static Context context;
    public static final String TAG = "MyService";
    public static final String APP_XenServerIp ="xenid";//本地服务器ip地址
    public static final String APP_XenServerPort ="Xenip";//本地服务器端口
    public static final String APP_RESID ="resid";//内容
    /**
     * Overwritten by every start command, so they always hold the values of the latest start.
     */
    private String XenServerIp,XenServerPort,resId;
    /**
     * Holds the last parsed reply; it is written from the worker thread, not the main thread.
     */
    private JSONObject jsonObject;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

    }
    private void stopservice(){

        // stopService with an intent naming this class stops the service however many start
        // commands it has received, so one true reply ends it.
        Intent intentone=new Intent(this,MyService.class);
        stopService(intentone);
        Log.d(TAG, "stopservice");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // The system can deliver a null intent when it restarts the service, and there are then no
        // extras to build a request from.
        if(intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bd=intent.getExtras();
        XenServerIp=bd.getString(APP_XenServerIp);
        XenServerPort=bd.getString(APP_XenServerPort);
        resId=bd.getString(APP_RESID);
        disconnectedClient();


        return  super.onStartCommand(intent, flags, startId);
    }

    /**
     * 客户端断开连接
     */
    private void disconnectedClient(){
        // Final local copies are needed by the anonymous Runnable and freeze this request's
        // values, so a later start command cannot change a request already in flight.
        final String XenServerIp=this.XenServerIp;
        final String XenServerPort=this.XenServerPort;
        final String resId=this.resId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("disconnectedClientDC", "Resid="+resId+"//XenPort="+XenServerPort +"//XenId="+ XenServerIp );
                    // The port arrives as a string extra, for example "10056", which becomes the
                    // int 10056.
                    int XenPort =Integer.valueOf(XenServerPort);
                    ChatClient client=new ChatClient(XenServerIp ,XenPort);
                    // With resId "42" the line is "disconnected,42,\r\n"; the CRLF ends the line
                    // that the server reads.
                    String Str="disconnected,"+resId+",\r\n";
                    Log.d("disconnectedClientDC", "Str="+Str);
                    String Msg=client.sendMsg(Str);//方法实现发送的消息
                    Log.d("disconnectedClientDC", "Msg="+Msg);
                    // A null reply means the server closed the stream without sending a line, and
                    // the service keeps running.
                    if(Msg==null){
                        return;
                    }
                    JSONObject json=new JSONObject(Msg);
                    jsonObject=json;
                    // optBoolean yields false when "state" is missing or unreadable as a boolean,
                    // so only a true value stops the service.
                    boolean ret=json.optBoolean("state");
                    if(ret){
                        stopservice();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();//启动线程

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

}
