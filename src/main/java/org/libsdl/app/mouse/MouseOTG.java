/*
 * Holds one void method named like the class, which does nothing.
 */
package org.libsdl.app.mouse;

public class MouseOTG {
    public void MouseOTG(int keycode, int i, int Mouse_wheel) {
    }
}
