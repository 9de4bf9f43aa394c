/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorlalor.hakjumtems;

public class DataBindingTriggerClass {
}
