/*
 * Declares an empty class with no fields or methods.
 */
package org.libsdl.app.mouse;

public class MouseTouch {
}
