/* Stand-in for youth banner 1.4 (com.youth.banner): written from this app's callers; not the library's code. */
package com.youth.banner.listener;

/**
 * Told which page (0-based, in setImages order) was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
