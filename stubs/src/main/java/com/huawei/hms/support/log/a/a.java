// Stand-in for the HMS log text builder com.huawei.hms.support.log.a.a (com.huawei.hms:base), which
// is not served here: a() makes an empty builder, a(Object) appends a value's text, c() gives the text.
package com.huawei.hms.support.log.a;

public class a {
    private final StringBuilder sb = new StringBuilder();

    public static a a() {
        return new a();
    }

    public a a(Object value) {
        sb.append(value);
        return this;
    }

    public String c() {
        return sb.toString();
    }
}
