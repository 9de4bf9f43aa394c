/*
 * Data holder for one entry: two fractional amounts, a reason string, an integer code and a
 * whole-number amount.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetPayHolidayList {

    /**
     * These are floats, so they can hold fractions such as 0.5, while e_use below is an int and
     * holds only whole numbers.
     */
    private float h_use;
    private float s_use;
    /**
     * Null until it is set.
     */
    private String h_reason;
    private int gubun;
    private int e_use;

    public float getH_use() {
        return h_use;
    }

    public void setH_use(float h_use) {
        this.h_use = h_use;
    }

    public float getS_use() {
        return s_use;
    }

    public void setS_use(float s_use) {
        this.s_use = s_use;
    }

    public String getH_reason() {
        return h_reason;
    }

    public void setH_reason(String h_reason) {
        this.h_reason = h_reason;
    }

    public int getGubun() {
        return gubun;
    }

    public void setGubun(int gubun) {
        this.gubun = gubun;
    }

    public int getE_use() {
        return e_use;
    }

    public void setE_use(int e_use) {
        this.e_use = e_use;
    }
}
