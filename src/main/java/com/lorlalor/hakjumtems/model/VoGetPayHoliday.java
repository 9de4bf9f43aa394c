/*
 * Holds one summary string, info, read-only here and null until filled.
 */
package com.lorlalor.hakjumtems.model;

/**
 * One-line leave summary.
 */
public class VoGetPayHoliday {

    private String info;

    public String getInfo() {
        return info;
    }
}
