package com.fenrovio.assistcloudesaa.entity;

/**
 * data of Res/UseVirtualMachine: where the granted cloud computer listens. Unlike GetResEntity,
 * Port is a String: one port, "p1,...,pn", or a number written as "5900.0".
 */
public class UseInfoEntity {

    private String Ip;
    private String Port;
    private String Pwd;
    private String Userresid;

    public String getIp() {
        return Ip;
    }

    public String getPort() {
        return Port;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getUserresid() {
        return Userresid;
    }
}
