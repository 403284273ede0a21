package com.talvotra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One image compression: decodes the input file on a worker thread, turns it upright and writes
 * it as JPEG to the output path, then tells the listener.
 */
public class CompressTask {

    private static final AtomicInteger taskIds = new AtomicInteger(0);

    private final String input;

    private final String output;

    private final AsynTaskImageCompression.ImageCompressionListener listener;

    private final int taskId;

    public CompressTask(String input, String output, AsynTaskImageCompression.ImageCompressionListener listener) {
        this.input = input;
        this.output = output;
        this.listener = listener;
        this.taskId = taskIds.incrementAndGet();
    }

    public int getTaskID() {
        return taskId;
    }

    public void startCompressing() {
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(input);
            if (bitmap != null && AsynTaskImageCompression.compressAndSave(
                    AsynTaskImageCompression.getRotatedBitmap(bitmap, input), output)) {
                listener.onCompressed(taskId, output);
            } else {
                listener.onCompressionFailed(taskId);
            }
        }, "CompressTask-" + taskId).start();
    }
}
