package com.talvotra.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is responsible for compressing images and returns the compressed and saved image as file path
 */

public class AsynTaskImageCompression {
    /**
     * Total tasks queued for compression, each task has unique ID for reference
     */
    private static AtomicInteger totalQueuedTasks = new AtomicInteger(0);

    /**
     * Total tasks completed
     */
    private static AtomicInteger totalCompletedTasks = new AtomicInteger(0);

    /**
     * Track current compression quality (0 - 100) higher is better, it is by default 95
     */
    private volatile static int compressionQuality = 95;

    /**
     * compressionQuality is static and volatile, so a setCompressionQuality call affects every
     * later compression on any thread.
     */
    private static final int DEFAULT_COMPRESSION_QUALITY = 95;

    private AsynTaskImageCompression() {

    }

    /**
     * Compress given file path; the compressed file path is delivered to the listener
     *
     * @param input   file which needs to be compressed
     * @param output  file which needs to be created
     * @param onImageCompression Callback for compression status
     * @return Unique task id that can be used for reference
     */
    public static int compress(String input, String output, ImageCompressionListener onImageCompression) {
        CompressTask compressTask = new CompressTask(input,output,onImageCompression);
        compressTask.startCompressing();
        return compressTask.getTaskID();
    }

    /**
     * Compresses given bitmap and saves to the given file name
     *
     * @param bitmap   bitmap that needs to compressed
     * @param filePath Output file name
     * @return True on success, false otherwise
     */
    protected static boolean compressAndSave(Bitmap bitmap, String filePath) {
        FileOutputStream out = null;

        try {
            // FileOutputStream creates or truncates filePath before encoding, so an empty or
            // partial file can remain when compression fails. Bitmap.compress reports an encoding
            // failure by returning false, without throwing.
            out = new FileOutputStream(filePath);
            // compress the bitmap and save it to the filename
            return bitmap.compress(Bitmap.CompressFormat.JPEG,
                    AsynTaskImageCompression.getCompressionQuality(), out);
        } catch (Exception e) {
            LogMessage.e(e);
        } finally {
            try {
                // The result of compress is taken before this close. A failure while closing is
                // only logged and does not change that result.
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogMessage.e(e);
            }
        }
        return false;
    }




    /**
     * Get the image orientation from its meta data (if present) and reorient the bitmap accordingly.
     *
     * @param bitmap           bitmap that needs to be reoriented
     * @param pathToOriginFile Original source of this bitmap used to get its meta data
     * @return The reoriented bitmap, or the original bitmap if the meta data can't be read
     */
    protected static Bitmap getRotatedBitmap(Bitmap bitmap, String pathToOriginFile) {

        try {

            // If the metadata can't be read, the IOException path returns the input bitmap
            // unchanged.
            ExifInterface exif = new ExifInterface(pathToOriginFile);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            // Only the 90, 180 and 270 rotations are applied. Flipped or transposed orientations,
            // and a missing tag, keep an identity matrix.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                matrix.postRotate(180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                matrix.postRotate(270);

            // With rotation this is a new bitmap, and 90 or 270 swap the sides: 4000x3000 becomes
            // 3000x4000. The input bitmap is not recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true); // rotating bitmap

        } catch (IOException e) {
            LogMessage.e(e);
        }

        return bitmap;
    }

    /**
     * Get total pending tasks
     *
     * @return Total pending tasks remaining
     */
    public static int getPendingTasks() {
        // For example, 5 queued and 3 completed gives 2 pending.
        return totalQueuedTasks.get() - totalCompletedTasks.get();
    }

    public static int getCompressionQuality() {
        return compressionQuality;
    }


    /**
     * Set compression quality ( 0 - 100)
     *
     * @param compressionQuality value
     */
    public static void setCompressionQuality(int compressionQuality) {
        // There is no range check here. Bitmap.compress throws IllegalArgumentException for values
        // outside 0 to 100, which compressAndSave catches and returns as false.
        AsynTaskImageCompression.compressionQuality = compressionQuality;
    }

    /**
     * Interface which is useful for status of compression
     */
    public interface ImageCompressionListener {
        void onCompressed(int taskId,String filePath);

        void onCompressionFailed(int taskId);
    }




}
