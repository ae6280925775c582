/*
 * One report category, id and name, with a selected flag that starts false and that only
 * setIsSelected changes.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class ReportType {

    private String reportTypeID;
    private String reportTypeName;
    private boolean selected;

    public String getReportTypeID() {
        return reportTypeID;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
