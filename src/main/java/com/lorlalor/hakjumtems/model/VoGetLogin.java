package com.lorlalor.hakjumtems.model;

/**
 * Login answer: result 0 on success, with the key for the next auto-login.
 */
public class VoGetLogin {

    private int result;
    private String msg;
    private String enckey;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getEnckey() {
        return enckey;
    }
}
