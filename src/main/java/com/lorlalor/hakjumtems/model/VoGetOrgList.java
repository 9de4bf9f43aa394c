/*
 * Data holder for one list entry: an index, a pair of coordinates, a name and an integer image
 * key.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetOrgList {

    private int idx;
    /**
     * Both coordinates are plain doubles, and the setters keep any value without checking its
     * range.
     */
    private double orgLati;
    private double orgLong;
    private String orgName;
    /**
     * An integer key; nothing here maps it to an actual image.
     */
    private int orgImgKey;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public double getOrgLati() {
        return orgLati;
    }

    public void setOrgLati(double orgLati) {
        this.orgLati = orgLati;
    }

    public double getOrgLong() {
        return orgLong;
    }

    public void setOrgLong(double orgLong) {
        this.orgLong = orgLong;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getOrgImgKey() {
        return orgImgKey;
    }

    public void setOrgImgKey(int orgImgKey) {
        this.orgImgKey = orgImgKey;
    }
}
