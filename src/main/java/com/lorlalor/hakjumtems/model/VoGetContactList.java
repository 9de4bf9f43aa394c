package com.lorlalor.hakjumtems.model;

import java.io.Serializable;

/**
 * A staff member, or a department row when only bsNm is given. Serializable, as it travels in an Intent.
 */
public class VoGetContactList implements Serializable {

    private String nm;
    private String grade;
    private String bsNm;
    private String officephone;
    private String handphone;
    private String useremail;
    private String pic;

    public String getNm() {
        return nm;
    }

    public String getGrade() {
        return grade;
    }

    public String getBsNm() {
        return bsNm;
    }

    public String getOfficephone() {
        return officephone;
    }

    public String getHandphone() {
        return handphone;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getPic() {
        return pic;
    }
}
