package com.lorlalor.hakjumtems.item;

/**
 * Result code and reason of a form post; result 0 means success.
 */
public class Item_Basic {

    private int result;
    private String reason;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
