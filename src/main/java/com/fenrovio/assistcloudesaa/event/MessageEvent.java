package com.fenrovio.assistcloudesaa.event;

/**
 * Sticky EventBus message from the queue dialogs to ResourcesInfoActivity. id: 0 queue joined
 * (resSS = the server's state), 1 queue left, 2 the user's turn has come, 10 a region was picked
 * (name = its index).
 */
public class MessageEvent {

    private final int id;
    private final String name;
    private boolean resSS;

    public MessageEvent(int id, String name, boolean resSS) {
        this.id = id;
        this.name = name;
        this.resSS = resSS;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getResSS() {
        return resSS;
    }

    public void setResSS(boolean resSS) {
        this.resSS = resSS;
    }
}
