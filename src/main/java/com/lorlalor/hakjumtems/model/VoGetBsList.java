package com.lorlalor.hakjumtems.model;

/**
 * A department with its depth in the department tree (mLevel 0 at the top).
 */
public class VoGetBsList {

    private int bsCd;
    private String bsNm;
    private int mLevel;

    public int getBsCd() {
        return bsCd;
    }

    public String getBsNm() {
        return bsNm;
    }

    public int getmLevel() {
        return mLevel;
    }
}
