package com.fenrovio.assistcloudesaa.entity;

/**
 * One element of Buy/GetOffsetCode's data list, read by fastjson: the deduction code's value in
 * whole coins (fastjson drops any fraction).
 */
public class UseDissMissCodeBean {

    private int RedeemValue;

    public int getRedeemValue() {
        return RedeemValue;
    }

    public void setRedeemValue(int RedeemValue) {
        this.RedeemValue = RedeemValue;
    }
}
