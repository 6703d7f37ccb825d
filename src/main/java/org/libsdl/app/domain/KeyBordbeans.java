/*
 * Plain bean: each field is read and written only through its getter and setter. Nothing checks or
 * converts the values, so a zero key or a null textName is kept as given.
 */
package org.libsdl.app.domain;

/**
 * One key of the on-screen keyboard: its host key code, label and image.
 */
public class KeyBordbeans {
    private int type;
    private String textName;
    private int key;
    private int imageId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
