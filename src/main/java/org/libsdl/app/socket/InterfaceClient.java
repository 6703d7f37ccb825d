/*
 * Sends single text commands to a server through ChatClient, each on its own new thread, so
 * callers never wait on the network. launchClient sends an "init" line built from its ids and
 * address, and heartbeatClient sends a "heartbeat" line for a resource. The first ignores the
 * reply and the second only logs it, while I/O failures are printed and dropped.
 */
package org.libsdl.app.socket;

import android.util.Log;

import java.io.IOException;

public class InterfaceClient {
    public static void launchClient(final String XIp, final String XPort ,final String Resid ,final String Userid,final String Pid,final String Ip){
        Log.v("ExplaunchClient","XenServerIp="+ XIp +"//XenServerPort="+XPort +"//");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    int XenPort =Integer.parseInt(XPort);
                    ChatClient client=new ChatClient(XIp ,XenPort);
                    String Str="init,"+Resid+","+Userid+","+Pid +","+Ip +",\r\n";
                    Log.v("ExplaunchClient", "Str="+Str);
                    client.sendMsg(Str);//方法实现发送的消息
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();//启动线程
    }
    /**
     * Each call opens one connection and sends one beat, so callers must repeat the call to keep
     * beating.
     */
    public static void heartbeatClient(final  String XIp,final int  XPort, final String Resid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("heartbeatClientFreeCode", "heart>XenPort="+XPort +"//XenId="+ XIp +"//Resid="+Resid);
                    ChatClient client=new ChatClient(XIp ,XPort);
                    // With Resid "42" the line is "heartbeat,42,\r\n".
                    String Str="heartbeat,"+Resid+",\r\n";
                    String results=client.sendMsg(Str);//方法实现发送的消息
                    Log.d("heartbeatCs", "resultsss="+results);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();//启动线程
    }
}
