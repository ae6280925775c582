/*
 * Plain holder for two string lists, one labelled horizontal and one vertical, exposed both as
 * public fields and through getters and setters.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import java.util.List;

public class DataInfor {
    public List<String> horizontalData;
    public List<String> verticalData;

    public List<String> getHorizontalData() {
        return horizontalData;
    }

    public void setHorizontalData(List<String> horizontalData) {
        this.horizontalData = horizontalData;
    }

    public List<String> getVerticalData() {
        return verticalData;
    }

    public void setVerticalData(List<String> verticalData) {
        this.verticalData = verticalData;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, or as null when it was never set.
        return "DataInfor{" +
                "horizontalData=" + horizontalData +
                ", verticalData=" + verticalData +
                '}';
    }
}
