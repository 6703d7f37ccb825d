/*
 * Holds one flat record of strings plus an int Port. Each field sits behind a getter and setter
 * that store and return the value unchanged, with no validation.
 */
package com.fenrovio.assistcloudesaa.entity;

public class GetResEntity {

    private String UserName;
    /**
     * An int, while XenServerPort is a String. Converting between them, for example with
     * Integer.parseInt, is left to callers and fails on non-numeric text.
     */
    private int Port;
    private String Pwd;
    private String Ip;
    private String XenServerIp;
    private String XenServerPort;
    private String Id;
    private String InsertTime;
    private String DevId;
    private String ResType;


    public int getPort() {
        return Port;
    }

    /**
     * Setters here take lower-case parameter names and assign to the capitalised field without
     * this. That works only because the two names differ in case; renaming a parameter to match
     * its field would turn the assignment into a self-assignment that leaves the field unchanged.
     */
    public void setPort(int port) {
        Port = port;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public String getXenServerIp() {
        return XenServerIp;
    }

    public void setXenServerIp(String xenServerIp) {
        XenServerIp = xenServerIp;
    }

    public String getXenServerPort() {
        return XenServerPort;
    }

    public void setXenServerPort(String xenServerPort) {
        XenServerPort = xenServerPort;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public String getResType() {
        return ResType;
    }

    public void setResType(String resType) {
        ResType = resType;
    }
}
