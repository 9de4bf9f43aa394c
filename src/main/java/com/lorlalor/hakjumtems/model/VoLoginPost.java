/*
 * Holds three login values in public fields that the constructor fills and that can be written
 * directly afterward.
 */
package com.lorlalor.hakjumtems.model;

public class VoLoginPost {

    public String mmid;
    public String pw;
    public String enckey;

    public VoLoginPost(String mmid, String pw, String enckey) {
        this.mmid = mmid;
        this.pw = pw;
        this.enckey = enckey;
    }

}
