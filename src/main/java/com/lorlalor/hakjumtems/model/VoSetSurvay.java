package com.lorlalor.hakjumtems.model;

/**
 * Answer of a survey save: result 0 on success.
 */
public class VoSetSurvay {

    private int result;
    private String reason;

    public int getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}
