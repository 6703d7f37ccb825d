package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

/**
 * Reply of Buy/GetOffsetCode for a redeem code: data is a list whose first element holds the
 * code's value in coins.
 */
public class RedeemCodeInfoEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double RedeemValue;

        public double getRedeemValue() {
            return RedeemValue;
        }
    }
}
