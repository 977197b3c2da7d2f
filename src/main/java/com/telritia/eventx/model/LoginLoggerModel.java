/*
 * Holds three package-private strings, dateTime, accountInfo and deviceInfo, and has no methods.
 */
package com.telritia.eventx.model;

public class LoginLoggerModel {

    String dateTime;
    String accountInfo;
    String deviceInfo;
}
