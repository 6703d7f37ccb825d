/*
 * Mutable holder filled field by field. Nothing validates mouseType, so values other than 1 and 2
 * are kept as given. Callers must use the exact accessor names getmousePic and setmousePic, which
 * keep the field's lower-case spelling.
 */
package org.libsdl.app.domain;

/**
 * Cursor state from a "head" packet (ParsingProtocol.isMouse): type 1 hides the cursor,
 * type 2 carries a custom picture in mousePic.
 */
public class SDLMouseData {
    private int mouseType;
    private int mouseX;
    private int mouseY;
    private int value;
    /**
     * Null until setmousePic is called, so it may stay null for types other than 2.
     */
    private String mousePic;

    public int getMouseType() {
        return mouseType;
    }

    public void setMouseType(int mouseType) {
        this.mouseType = mouseType;
    }

    public int getMouseX() {
        return mouseX;
    }

    public void setMouseX(int mouseX) {
        this.mouseX = mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public void setMouseY(int mouseY) {
        this.mouseY = mouseY;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getmousePic() {
        return mousePic;
    }

    public void setmousePic(String mousePic) {
        this.mousePic = mousePic;
    }
}
