/*
 * Declares an empty public class with no fields or methods.
 */
package com.telritia.eventx;

public class DataBindingInfo {
}
