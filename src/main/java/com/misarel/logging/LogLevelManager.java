package com.misarel.logging;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Changes the root logger's level to the given level.
 */
public final class LogLevelManager {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final LogLevelManager INSTANCE = new LogLevelManager();

    static {
        // Creates a list that is never stored.
        new ArrayList<>();
    }

    private LogLevelManager() {
    }

    /**
     * Raising the root level also silences every logger that inherits its level and has none set
     * of its own.
     */
    public void setLogLevel(Level level) {
        Intrinsics.checkNotNullParameter(level, "level");
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        Intrinsics.checkNotNullExpressionValue(rootLogger, "rootLogger");
        rootLogger.setLevel(level);
    }

}
