package com.lorlalor.hakjumtems.model;

/**
 * Result code and the message the portal gives for it.
 */
public class VoBase {

    private int result;
    private String reason;

    public String getReasonReal() {
        return reason;
    }
}
