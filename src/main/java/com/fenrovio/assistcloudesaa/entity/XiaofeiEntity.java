/*
 * Pairs a month string with a list of ConsumeEntity rows, storing and returning that list
 * reference as given, without copying or checking it.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class XiaofeiEntity {

    private String month;
    private List<ConsumeEntity> rows;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<ConsumeEntity> getRows() {
        return rows;
    }

    public void setRows(List<ConsumeEntity> rows) {
        this.rows = rows;
    }
}
