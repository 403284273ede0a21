/*
 * Ensures the directory at rootPath exists and contains an empty .nomedia file, the Android marker
 * that keeps media scanners out of it; failures are logged, never thrown.
 */
package com.talvotra.chat;

import com.talvotra.utils.LogMessage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;

public final class NoMediaWriter {

    private final String tag = Reflection.getOrCreateKotlinClass(NoMediaWriter.class).getSimpleName();

    public final void createNoMediaFile(String rootPath) {
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, ".nomedia");
        // Skipping an existing marker makes repeated calls harmless and leaves its contents
        // untouched.
        if (!file2.exists()) {
            try {
                // Opening the writer creates the empty .nomedia file.
                FileWriter fileWriter = new FileWriter(file2);
                Throwable cause = null;
                try {
                    LogMessage.d(this.tag, "createNoMedia: " + fileWriter);
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    // Closes the writer; if the body threw, a failure while closing is added as
                    // suppressed rather than hiding the first error.
                    CloseableKt.closeFinally(fileWriter, cause);
                }
            } catch (IOException e) {
                LogMessage.e(e);
            }
        }
    }
}
