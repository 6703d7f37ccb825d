/*
 * Shares a web page link with a title and description to WeChat, either to the moments timeline or
 * to a chat. Both public methods build the same message and differ only in scene, and it is sent
 * through the app's shared WeChat API object.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;

import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 微信网页分享：通过 MainApplication.mWxApi 发送网页消息，结果回到 WXEntryActivity。
 */
public class WxSharedUtlis {

    /**
     * 分享网页到朋友圈。context 是发起分享的页面，消息不带缩略图。
     */
    public static void sharedWebToCircleOfFriends(String url, String description, String title, Context context) {
        sendWebPage(url, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享网页给微信好友
     */
    public static void sharedWebToFriend(String url, String title, String description) {
        sendWebPage(url, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    private static void sendWebPage(String url, String title, String description, int scene) {
        // The message carries only the link, title and description, with no thumbnail.
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MainApplication.mWxApi.sendReq(req);
    }
}
