package org.libsdl.app.domain;

/**
 * A direction pad placed on the screen (KeyboardScheme.schemeFx); the same fields as SKeyControl.
 */
public class FxControl extends SKeyControl {
}
