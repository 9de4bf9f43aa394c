package com.lorlalor.hakjumtems.model;

public class VoGetSurvay {

    /**
     * Data holder that flattens four field groups, marked by the prefixes ns_, nq_, ne_ and nr_,
     * into one object. It also carries two package-private fields for a selection flag and free
     * text.
     */
    private int ns_idx;
    /**
     * The start and end dates are strings, and nothing here parses them or checks that the end
     * comes after the start.
     */
    private String ns_startdate;
    private String ns_enddate;

    private int nq_idx;
    private String nq_title;
    private int nq_count;


    private String ne_example;
    /**
     * Because this field is a boolean, its getter uses the is form, isNe_type.
     */
    private boolean ne_type;
    private int ne_idx;


    private String nr_content;


    /**
     * These two fields are package-private, unlike the rest, so other classes in the model package
     * can read and write them without the accessors. aSelect defaults to false.
     */
    boolean aSelect;
    /**
     * Null until it is set.
     */
    String aContent;

    private int nr_idx;

    public int getNs_idx() {
        return ns_idx;
    }

    public void setNs_idx(int ns_idx) {
        this.ns_idx = ns_idx;
    }

    public String getNs_startdate() {
        return ns_startdate;
    }

    public void setNs_startdate(String ns_startdate) {
        this.ns_startdate = ns_startdate;
    }

    public String getNs_enddate() {
        return ns_enddate;
    }

    public void setNs_enddate(String ns_enddate) {
        this.ns_enddate = ns_enddate;
    }

    public int getNq_idx() {
        return nq_idx;
    }

    public void setNq_idx(int nq_idx) {
        this.nq_idx = nq_idx;
    }

    public String getNq_title() {
        return nq_title;
    }

    public void setNq_title(String nq_title) {
        this.nq_title = nq_title;
    }

    public int getNq_count() {
        return nq_count;
    }

    public void setNq_count(int nq_count) {
        this.nq_count = nq_count;
    }

    public String getNe_example() {
        return ne_example;
    }

    public void setNe_example(String ne_example) {
        this.ne_example = ne_example;
    }


    public boolean isNe_type() {
        return ne_type;
    }

    public void setNe_type(boolean ne_type) {
        this.ne_type = ne_type;
    }

    public int getNe_idx() {
        return ne_idx;
    }

    public void setNe_idx(int ne_idx) {
        this.ne_idx = ne_idx;
    }

    public String getNr_content() {
        return nr_content;
    }

    public void setNr_content(String nr_content) {
        this.nr_content = nr_content;
    }

    /**
     * The accessor names keep the lowercase a after is, get and set, for example isaSelect and
     * getaContent.
     */
    public boolean isaSelect() {
        return aSelect;
    }

    public void setaSelect(boolean aSelect) {
        this.aSelect = aSelect;
    }

    public String getaContent() {
        return aContent;
    }

    public void setaContent(String aContent) {
        this.aContent = aContent;
    }

    public int getNr_idx() {
        return nr_idx;
    }

    public void setNr_idx(int nr_idx) {
        this.nr_idx = nr_idx;
    }


}
