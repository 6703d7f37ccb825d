package com.fenrovio.assistcloudesaa.entity;

/**
 * The QQ sign-in result that the Tencent listener hands back as JSON. Only the two values the
 * server login needs are read.
 */
public class QQLoginBean {

    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
