/*
 * Holds three String values, OnLineTime, YiXiaoFei and RestMoney, each set and read unchanged
 * through its getter and setter.
 */
package org.libsdl.app.domain;

//费用信息动态变量实体类
public class XiaofeiInfoEntity {
    public String getOnLineTime() {
        return OnLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        OnLineTime = onLineTime;
    }

    public String getYiXiaoFei() {
        return YiXiaoFei;
    }

    public void setYiXiaoFei(String yiXiaoFei) {
        YiXiaoFei = yiXiaoFei;
    }

    public String getRestMoney() {
        return RestMoney;
    }

    public void setRestMoney(String restMoney) {
        RestMoney = restMoney;
    }

    /**
     * Values are text, so any arithmetic on them needs parsing first; unset fields read as null.
     */
    private String OnLineTime;
    private String YiXiaoFei;
    private String RestMoney;
}
