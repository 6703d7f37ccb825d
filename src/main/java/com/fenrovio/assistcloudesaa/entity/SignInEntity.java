/*
 * Holds a day count as an int and a list of rule strings, both returned exactly as stored. Days
 * reads 0 and Rules reads null until set.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class SignInEntity {

    private int Days;
    private List<String> Rules;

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
