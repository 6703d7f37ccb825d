/*
 * Same Days and Rules pair as SignInEntity, plus a double JiFen. The setter keeps the caller's
 * list reference rather than a copy. Unset values read 0, 0.0 and null.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class SignRuleBean {

    private int Days;
    private double JiFen;
    private List<String> Rules;

    public double getJiFen() {
        return JiFen;
    }

    public void setJiFen(double JiFen) {
        this.JiFen = JiFen;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int Days) {
        this.Days = Days;
    }

    public List<String> getRules() {
        return Rules;
    }

    public void setRules(List<String> Rules) {
        this.Rules = Rules;
    }
}
