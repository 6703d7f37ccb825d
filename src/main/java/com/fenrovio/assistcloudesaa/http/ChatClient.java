/*
 * Opens a TCP socket when constructed, then sends one message and reads back one
 * newline-terminated reply, either as raw text or parsed from JSON into a ChatClientEntity. Both
 * send methods close the socket in their finally block, so each instance serves exactly one send
 * call and each message needs a new ChatClient.
 */
package com.fenrovio.assistcloudesaa.http;

import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.entity.ChatClientEntity;
import com.fenrovio.assistcloudesaa.utils.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * 客户端
 *
 */
public class ChatClient {
    private static final String TAG = "ChatClient";
    private Socket socket = null;

    public ChatClient(String ip, int portNumber) throws IOException {
        // System property assist.server (host:port) set: connect to that host, with this port
        String server = System.getProperty("assist.server");
        // When assist.server is set, only the text before its last colon is used as the host, and
        // the port argument is kept, so "host:9000" with portNumber 8080 connects to host on port
        // 8080.
        socket = new Socket(server != null && !server.isEmpty() ? server.substring(0, server.lastIndexOf(':')) : ip, portNumber);
        Logger.d(TAG, "socket.isConnected() = " + socket.isConnected());
    }

    public String sendMsg(String msg) throws IOException {
        try {
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        // No line terminator is appended, so the caller supplies whatever framing the server
        // expects.
        w.write(msg);
        w.flush();

        String serviceReadLine;
        InputStream inputStream = socket.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        // Blocks until the server sends a line ending or closes the stream; null means the stream
        // ended first.
        serviceReadLine = br.readLine();
        System.out.println("serviceReadLine123：" + serviceReadLine);
        return serviceReadLine;
        } finally {
            socket.close();
        }
    }

    /**
     * 发送消息，并把返回的一行解析为 ChatClientEntity
     */
    public ChatClientEntity sendGetQueuing(String msg) throws IOException {
        Logger.d(TAG, "sendGetQueuing msg = " + msg);
        try {
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        w.write(msg);
        w.flush();

        String serviceReadLine;
        InputStream inputStream = socket.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        serviceReadLine = br.readLine();
        System.out.println("sendGetQueuing123：" + serviceReadLine);
        // A missing line returns null before Gson runs; a line that is not valid JSON makes
        // fromJson throw, and the socket still closes.
        if (serviceReadLine == null) return null;
        ChatClientEntity entity = new Gson().fromJson(serviceReadLine, ChatClientEntity.class);
        System.out.println("serviceReadLine123：State=" + entity.isState());
        System.out.println("serviceReadLine123：Message=" + entity.getMessage());

        return entity;
        } finally {
            socket.close();
        }
    }
}
