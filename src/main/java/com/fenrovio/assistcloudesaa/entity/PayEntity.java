package com.fenrovio.assistcloudesaa.entity;

/**
 * data of Pay/GetWeiXin*Order: the WeChat order the server placed, with the values a PayReq needs
 * and the order number to report back after paying.
 */
public class PayEntity {

    private String Appid;
    private String Partnerid;
    private String Prepayid;
    private String Noncestr;
    private String Timestamp;
    private String Sign;
    private String Out_trade_no;
    private String Return_code;
    private String Return_msg;
    private String Result_code;

    public String getAppid() {
        return Appid;
    }

    public String getPartnerid() {
        return Partnerid;
    }

    public String getPrepayid() {
        return Prepayid;
    }

    public String getNoncestr() {
        return Noncestr;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getSign() {
        return Sign;
    }

    public String getOut_trade_no() {
        return Out_trade_no;
    }

    public String getReturn_code() {
        return Return_code;
    }

    public String getReturn_msg() {
        return Return_msg;
    }

    public String getResult_code() {
        return Result_code;
    }
}
