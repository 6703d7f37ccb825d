/*
 * Holds one recharge card option entirely as strings, including the count, money and price values.
 * It implements Serializable so an instance can be passed as a Java-serialized object.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed serial identity
 * and breaks reading of objects written before the change.
 */
public class RechargeCardEntity implements Serializable {

    private String Id;
    /**
     * Count, Money, Price, CzNum and ZsNum are String, so arithmetic requires parsing.
     * Double.parseDouble("50") gives 50.0, while a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    private String Count;
    private String Money;
    private String Price;
    private String CzNum;
    private String ZsNum;  //赠送金额
    private String Description; //描述
    private String SortCode; //顺序
    private String Status;  //状态
    private String AddTime; //添加时间

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getCzNum() {
        return CzNum;
    }

    public void setCzNum(String CzNum) {
        this.CzNum = CzNum;
    }

    public String getZsNum() {
        return ZsNum;
    }

    public void setZsNum(String ZsNum) {
        this.ZsNum = ZsNum;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String SortCode) {
        this.SortCode = SortCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
