package com.fenrovio.assistcloudesaa.entity;

/**
 * The device's public IP and its located address, sent with every login. Both start as "", since
 * org.json drops a key whose value is null.
 */
public class IPAndAddressEntity {

    private String ip = "";
    private String address = "";

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
