/*
 * Two int fields, each with a getter and setter. Both stay 0 until set, so code that divides by
 * them must have read a header first.
 */
package org.libsdl.app.domain;

/**
 * The host's frame size from a "jsmp" header.
 */
public class VirtualResolutionControl {
    private int frameWidth;
    private int frameHeight;

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }
}
