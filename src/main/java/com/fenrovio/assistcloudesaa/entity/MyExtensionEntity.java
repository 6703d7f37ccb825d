/*
 * Holds four string values for one row, with getters and setters and no conversion. It implements
 * Serializable so instances can be written out as Java objects.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;

public class MyExtensionEntity implements Serializable {

    private String userPhone;

    /**
     * Stored as a String, so producing a numeric total needs parsing per row, and a null stays
     * null.
     */
    private String rewardNumber;

    private String time;

    private String oderNumber;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(String rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOderNumber() {
        return oderNumber;
    }

    public void setOderNumber(String oderNumber) {
        this.oderNumber = oderNumber;
    }
}
