package com.fenrovio.assistcloudesaa.entity;

/**
 * data of Home/GetYaoQingCodeByUserId: the invitation URL (F_YaoQingMa) with the share title and
 * text.
 */
public class ShareEntity {

    private String F_YaoQingMa;
    private String Title;
    private String Content;

    public String getF_YaoQingMa() {
        return F_YaoQingMa;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
