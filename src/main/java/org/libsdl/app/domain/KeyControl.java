package org.libsdl.app.domain;

/**
 * A mouse key placed on the screen (KeyboardScheme.schemeKey); the same fields as SKeyControl.
 */
public class KeyControl extends SKeyControl {
}
