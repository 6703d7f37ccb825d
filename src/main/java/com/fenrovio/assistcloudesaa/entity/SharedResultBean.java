/*
 * Carries a single string, F_YaoQingMa, read and written through one getter and setter.
 */
package com.fenrovio.assistcloudesaa.entity;

public class SharedResultBean {

    private String F_YaoQingMa;

    public String getF_YaoQingMa() {
        return F_YaoQingMa;
    }

    public void setF_YaoQingMa(String F_YaoQingMa) {this.F_YaoQingMa = F_YaoQingMa;}
}
