/* Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): written from this app's callers; not the library's code. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String actionUrl;
    public String title;
    public String description;
    public byte[] thumbData;
}
