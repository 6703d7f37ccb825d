package com.fenrovio.assistcloudesaa.entity;

/**
 * data of Pay/GetAli*Order: the signed order string for PayTask.payV2 and its order number.
 */
public class AliPayBean {

    private String DataInfo;
    private String Out_trade_no;

    public String getDataInfo() {
        return DataInfo;
    }

    public String getOut_trade_no() {
        return Out_trade_no;
    }
}
