/*
 * Maps follow states to fixed integer codes 1 to 4 and back. A static table built once at class
 * load lets fromValue return the matching constant, or null for any other code.
 */
package com.melmetra.fittr.follow;

import java.util.HashMap;
import java.util.Map;

public enum FollowStatus {
    FOLLOW(1),
    PENDING(2),
    FOLLOWING(3),
    REJECTED(4);

    /**
     * Keyed by the boxed int code. The four codes are distinct, so no constant overwrites another.
     */
    private static Map map;
    private int value;

    static {
        map = new HashMap();
        for (FollowStatus pageType : FollowStatus.values()) {
            map.put(pageType.value, pageType);
        }
    }

    private FollowStatus(int value) {
        this.value = value;
    }

    public static FollowStatus fromValue(int pageType) {
        return (FollowStatus) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
