// Stand-in for RongCloud Push's io.rong.push.PushType (cn.rongcloud.sdk push), which is not served here.
// The channel a push message came through.
package io.rong.push;

public enum PushType {
    RONG("RONG"),
    HUAWEI("HW"),
    XIAOMI("MI"),
    GOOGLE_FCM("FCM"),
    MEIZU("MEIZU"),
    VIVO("VIVO"),
    OPPO("OPPO");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The type named n (as getName() gives it), or RONG for an unknown name. */
    public static PushType getType(String n) {
        for (PushType t : values()) {
            if (t.name.equals(n)) {
                return t;
            }
        }
        return RONG;
    }
}
