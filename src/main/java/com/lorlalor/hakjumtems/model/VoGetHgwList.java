/*
 * Data holder that pairs an integer code with a name, using plain getters and setters.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetHgwList {

    private int hgwCd;
    private String hgwNm;

    public int getHgwCd() {
        return hgwCd;
    }

    public void setHgwCd(int hgwCd) {
        this.hgwCd = hgwCd;
    }

    public String getHgwNm() {
        return hgwNm;
    }

    public void setHgwNm(String hgwNm) {
        this.hgwNm = hgwNm;
    }
}
