package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

/**
 * Reply of Home/GetTuiJianTopFive: the best inviters, each with a name and the money earned.
 */
public class PomotionTopFiveEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String F_USERname;
        private double Money;

        public String getF_USERname() {
            return F_USERname;
        }

        public double getMoney() {
            return Money;
        }
    }
}
