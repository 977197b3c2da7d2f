// Stand-in for the HMS log level com.huawei.hms.support.log.LogLevel (com.huawei.hms:base), which is
// not served here. Levels are ordered by value(), as Android's log priorities.
package com.huawei.hms.support.log;

public enum LogLevel {
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    OUT(7);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
