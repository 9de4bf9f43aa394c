/*
 * Data-binding id constants; only _all is defined, with value 0.
 */
package com.lorlalor.hakjumtems;

public class BR {
    public static final int _all = 0;
}
