/*
 * Holds string constants whose values are exactly their own names, which keeps every key distinct
 * from the others.
 */
package com.lorlalor.hakjumtems.define;

public class Define_Pref {

    public final static String PRE_E_CONTRACT_INFO = "PRE_E_CONTRACT_INFO";

    /**
     * The middle word of each KEY_ name, STRING or BOOL, is the only hint in this class of the
     * kind of value meant to be stored under it.
     */
    public final static String KEY_STRING_PUSH_REGID = "KEY_STRING_PUSH_REGID";
    public final static String KEY_STRING_ID = "KEY_STRING_ID";
    public final static String KEY_BOOL_AUTOLOGIN = "KEY_BOOL_AUTOLOGIN";
    public final static String KEY_STRING_ENCRYPT = "KEY_STRING_ENCRYPT";

    public final static String KEY_BOOL_CHECK_PUSH = "KEY_BOOL_CHECK_PUSH";
    public final static String KEY_BOOL_DATARESET = "KEY_BOOL_DATARESET";
}
