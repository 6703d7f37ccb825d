/*
 * Plain bean for a rocker. It does not extend SKeyControl: it has no key code and no width or
 * height, only one size field. Its field set must therefore be changed on its own, apart from the
 * key-based controls.
 */
package org.libsdl.app.domain;

/**
 * A rocker placed on the screen (KeyboardScheme.schemeTFx); defualt_size is the rocker's
 * RockerCodeView.DEFAULT_SIZE.
 */
public class TFxControl {
    private int viewId;
    private String viewName;
    private int viewLevel;
    private float viewX;
    private float viewY;
    /**
     * The getter and setter are named after this exact spelling.
     */
    private int defualt_size;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getViewLevel() {
        return viewLevel;
    }

    public void setViewLevel(int viewLevel) {
        this.viewLevel = viewLevel;
    }

    public float getViewX() {
        return viewX;
    }

    public void setViewX(float viewX) {
        this.viewX = viewX;
    }

    public float getViewY() {
        return viewY;
    }

    public void setViewY(float viewY) {
        this.viewY = viewY;
    }

    public int getDefualt_size() {
        return defualt_size;
    }

    public void setDefualt_size(int defualt_size) {
        this.defualt_size = defualt_size;
    }
}
