/*
 * Mutable holder for one zip code search row: private fields reached only through the accessors
 * below, with strings null and index zero until set.
 */
package com.lorlalor.hakjumtems.item;

/**
 * One address row of the zip code search.
 */
public class Item_Zip {

    private int index;
    /**
     * zipcode and the four address parts are stored exactly as passed, with no trimming or checks,
     * so null can be set back.
     */
    private String zipcode;
    private String sido;
    private String gugun;
    private String dong;
    private String bunji;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getSido() {
        return sido;
    }

    public void setSido(String sido) {
        this.sido = sido;
    }

    public String getGugun() {
        return gugun;
    }

    public void setGugun(String gugun) {
        this.gugun = gugun;
    }

    public String getDong() {
        return dong;
    }

    public void setDong(String dong) {
        this.dong = dong;
    }

    public String getBunji() {
        return bunji;
    }

    public void setBunji(String bunji) {
        this.bunji = bunji;
    }
}
