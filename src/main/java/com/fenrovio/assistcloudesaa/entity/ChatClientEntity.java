package com.fenrovio.assistcloudesaa.entity;

/**
 * One reply line of the queue server, {"state":bool,"message":String,...}. The message "ok" means
 * the user's turn has come.
 */
public class ChatClientEntity {

    private boolean state;
    private String message;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
