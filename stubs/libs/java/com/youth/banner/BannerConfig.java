/* Stand-in for youth banner 1.4 (com.youth.banner): written from this app's callers; not the library's code. */
package com.youth.banner;

/**
 * The banner constants the app passes: the dot indicator style and its centred position.
 */
public class BannerConfig {
    /** One dot per page under the pictures. */
    public static final int CIRCLE_INDICATOR = 1;
    /** The dots sit centred at the bottom. */
    public static final int CENTER = 6;
}
