package org.libsdl.app.utils;

/**
 * Screen size of the SDL screen, set by SDLActivity and read by the popups for their sizes.
 */
public class Constants {
    public static int screenWidth;
    public static int screenHeight;
}
