package com.misarel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.talvotra.StringResourceIds;
import com.talvotra.chat.util.AppLog;
import com.talvotra.utils.LogMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import kotlin.text.StringsKt;

public final class LogFileExporter {
    private LogFileExporter() {
    }

    /**
     * Single shared instance; the constructor is private.
     */
    public static final LogFileExporter instance = new LogFileExporter();

    /**
     * Get log file name relative to the internal logcat directory
     *
     * @param dirName  file path
     * @param context  current context
     * @return logcat file name
     */
    private String getLogcatFileName(final String dirName, final Context context) {
        // The internal logcat directory with a trailing separator.
        String rootPath = getInternalLogPath("logcat", context)
                + File.separator;
        return StringsKt.replace(dirName, rootPath, "", false);
    }

    /**
     * Get external log directory path
     *
     * @param dirName  directory name
     * @param context  context
     * @return external log directory Path
     */
    private Object getExternalLogPath(final String dirName, final Activity context) {

        // External storage root, then a folder derived from the app name, then dirName.
        String rootPath = Environment.getExternalStorageDirectory().toString() + File.separator
                + StringsKt.replace(context.getResources().getString(StringResourceIds.title_app_name), " ", "", false)
                + File.separator + dirName;
        return rootPath;
    }

    /**
     * Get internal log directory path
     *
     * @param dirName  directory name
     * @param context  context
     * @return internal log directory Path
     */
    private String getInternalLogPath(final String dirName, final Context context) {

        // Same layout as the external path but under the app's internal files directory;
        // exportLogs reads from here.
        String rootPath = context.getFilesDir().toString()
                + File.separator
                + StringsKt.replace(context.getResources().getString(StringResourceIds.title_app_name), " ", "", false)
                + File.separator + dirName;


        return rootPath;
    }

    /**
     * Read the content of the file
     *
     * @param path path
     */
    private String readFile(final String path) {
        String currentLine;
        BufferedReader br;
        final StringBuilder text = new StringBuilder("");
        String ls;

        try {
            br = new BufferedReader(new FileReader(new File(path)));
            ls = System.getProperty("line.separator");
            // Each line, including the last, gets the platform separator appended, so a file
            // without a final newline gains one.
            while ((currentLine = br.readLine()) != null) {
                text.append(currentLine);
                text.append(ls);
            }
            br.close();
            return text.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogMessage.d("InternalLogging", "readDataFromInternal: " + e);
        } catch (IOException e) {
            e.printStackTrace();
            LogMessage.d("InternalLogging", "readDataFromInternal: " + e);
        }
        // Reached only after a read error; the caller then writes an empty file.
        return "";
    }

    /**
     * Write the logcat file
     *
     * @param path path
     */
    private void writeFileToExternal(final String path, final Activity context) {

        File outputFile;
        FileOutputStream fileOutputStream;
        OutputStreamWriter myOutWriter;
        try {
            // Target is the external logcat directory plus the name derived from the internal
            // path.
            outputFile = new File(getExternalLogPath("logcat", context).toString()
                    + File.separator + getLogcatFileName(path, context));
            AppLog.logDebug("InternalLogging", "writeFileToexternal: " + getExternalLogPath("logcat", context)
                    + File.separator + getLogcatFileName(path, context));
            // Creates the external directories on first export.
            outputFile.getParentFile().mkdirs();
            outputFile.createNewFile();
            // Opening the stream truncates an existing file, so an earlier export with the same
            // name is replaced.
            fileOutputStream = new FileOutputStream(outputFile);
            // Uses the platform default charset.
            myOutWriter = new OutputStreamWriter(fileOutputStream);
            myOutWriter.append(readFile(path));
            myOutWriter.close();
            fileOutputStream.close();
            // Delete internal log file after writing to external storage
            new File(path).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogMessage.d("InternalLogging", "******* File not found. Did you add a WRITE_EXTERNAL_STORAGE permission to the   manifest?");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exports all log files from internal storage to external storage
     * and deletes the internal log files
     *
     * @param context Current activity context
     */
    public void exportLogs(final Activity context) {
        final File dirPath =
                new File(getInternalLogPath("logcat", context));

        if (dirPath.exists()) {
            final File[] dirFiles = dirPath.listFiles();

            // Process files only if they exist
            if (dirFiles.length != 0) {
                // Copy files to external storage
                for (File dirFile : dirFiles) {
                    AppLog.logDebug("InternalLogging", "OutputLogcat" + dirFile);
                    // Errors in the copy are caught inside writeFileToExternal, so the loop
                    // continues; the internal file is deleted there only after a successful copy.
                    writeFileToExternal(dirFile.toString(), context);
                }
            }
        }

        // Shown whether or not any file was found or copied.
        Toast.makeText(context, "Log files are exported to : " + dirPath.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }
}
