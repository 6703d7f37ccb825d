package org.libsdl.app.domain;

/**
 * A line placed on the screen (KeyboardScheme.schemeFline): LINE_F is its direction (0
 * horizontal, 1 vertical), x, y, w, h its place and size in px.
 */
public class FlineControl {
    private int id;
    private int LINE_F;
    private int x;
    private int y;
    private int w;
    private int h;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLINE_F() {
        return LINE_F;
    }

    public void setLINE_F(int LINE_F) {
        this.LINE_F = LINE_F;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
