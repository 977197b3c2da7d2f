// Stand-in for the HMS log sink com.huawei.hms.support.log.f (com.huawei.hms:base), which is not
// served here: where a finished log entry (an e) is written. The entry is typed Object because the
// stand-ins compile before the in-tree e.java.
package com.huawei.hms.support.log;

public interface f {
    void a(Object entry);
}
