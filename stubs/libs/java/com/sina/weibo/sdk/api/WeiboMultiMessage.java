/* Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): written from this app's callers; not the library's code. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
