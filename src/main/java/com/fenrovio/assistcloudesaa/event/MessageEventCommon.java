package com.fenrovio.assistcloudesaa.event;

/**
 * EventBus message carrying only a code: 0 a comment was added, 1 reload the home video list,
 * 2 reload the hot-video tab.
 */
public class MessageEventCommon<T> {

    private final int code;

    public MessageEventCommon(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
