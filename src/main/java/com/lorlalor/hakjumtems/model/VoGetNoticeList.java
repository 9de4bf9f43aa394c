/*
 * Data holder for one row of a notice list, with one plain getter and setter for each field.
 * Nothing here validates values or converts them.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetNoticeList {

    private int b_seq;
    private String b_subject;
    private String b_name;
    /**
     * The date stays a string exactly as it was set; it is never parsed here.
     */
    private String b_regdate;
    /**
     * Stored as a string, not a boolean, so it holds whatever values the source supplies.
     */
    private String readchk;
    /**
     * Stored on each row even though it describes the listing as a whole.
     */
    private int totalpage;
    private int ns_idx;
    /**
     * Null until it is set, so callers must check it before using it as a file name.
     */
    private String b_filename;

    public int getB_seq() {
        return b_seq;
    }

    public void setB_seq(int b_seq) {
        this.b_seq = b_seq;
    }

    public String getB_subject() {
        return b_subject;
    }

    public void setB_subject(String b_subject) {
        this.b_subject = b_subject;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_regdate() {
        return b_regdate;
    }

    public void setB_regdate(String b_regdate) {
        this.b_regdate = b_regdate;
    }

    public String getReadchk() {
        return readchk;
    }

    public void setReadchk(String readchk) {
        this.readchk = readchk;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getNs_idx() {
        return ns_idx;
    }

    public void setNs_idx(int ns_idx) {
        this.ns_idx = ns_idx;
    }

    public String getB_filename() {
        return b_filename;
    }

    public void setB_filename(String b_filename) {
        this.b_filename = b_filename;
    }
}
