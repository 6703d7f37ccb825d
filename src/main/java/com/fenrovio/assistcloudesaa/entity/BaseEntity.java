package com.fenrovio.assistcloudesaa.entity;

/**
 * The server's reply envelope {"state":bool,"message":String,"data":any}. Gson leaves data as a
 * String, Double, Boolean, List or Map, depending on the JSON it finds.
 */
public class BaseEntity {

    private boolean state;
    private String message;
    private Object data;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
