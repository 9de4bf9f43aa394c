/*
 * Data holder for two count values, both stored as strings rather than numbers, with one getter
 * and one setter for each.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetDocInfo {

    private String doccnt;
    private String coopcnt;

    public String getDoccnt() {
        return doccnt;
    }

    public void setDoccnt(String doccnt) {
        this.doccnt = doccnt;
    }

    public String getCoopcnt() {
        return coopcnt;
    }

    public void setCoopcnt(String coopcnt) {
        this.coopcnt = coopcnt;
    }
}
