/*
 * Wraps one TCP connection that is opened in the constructor and used for a single exchange.
 * sendMsg writes the string, reads back one line and closes the socket, so every message needs a
 * new instance.
 */
package org.libsdl.app.socket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class ChatClient {
    private Socket socket=null;
    public ChatClient(String host, int port) throws IOException {
        // System property assist.server (host:port) set: connect to that host, with this port
        String server = System.getProperty("assist.server");
        // With assist.server set to "relay:9000", the host becomes "relay" and the port stays the
        // argument, not 9000.
        socket=new Socket(server != null && !server.isEmpty() ? server.substring(0, server.lastIndexOf(':')) : host, port);
    }

    public String sendMsg(String Str) throws IOException {
        try {
        //发送数据
        BufferedWriter writer=new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        writer.write(Str);
        writer.flush();

        //接收服务器发回的数据
        InputStream serviceInput=socket.getInputStream();
        // Blocks until the server sends a line ending, and returns null if the server closes the
        // stream first.
        String serviceReadLine=new BufferedReader(new InputStreamReader(serviceInput)).readLine();
        System.out.println("serviceReadLine123："+serviceReadLine);
        return serviceReadLine;
        } finally {
            // The socket closes even when writing or reading throws.
            socket.close();
        }
    }
}
