/*
 * Data holder that pairs an integer code with a name, using plain getters and setters.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetHgList {

    private int hgCd;
    private String hgNm;

    public int getHgCd() {
        return hgCd;
    }

    public void setHgCd(int hgCd) {
        this.hgCd = hgCd;
    }

    public String getHgNm() {
        return hgNm;
    }

    public void setHgNm(String hgNm) {
        this.hgNm = hgNm;
    }
}
