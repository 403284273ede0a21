/*
 * Exposes one fixed Date, created once from an epoch-millisecond constant.
 */
package com.misarel;

import java.util.Date;

public final class BuildInfo {

    public static final Date BUILD_DATE = new Date(1619704565061L);
}
