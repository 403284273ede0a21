// Stand-in for the AWS SDK's S3 TransferManager (com.amazonaws.mobileconnectors.s3.transfermanager), which is not
// in the served aws-android-sdk-s3: uploads run one putObject each on a background thread through the given
// S3 client and report STARTED, then COMPLETED or FAILED, on the main thread.
package com.amazonaws.mobileconnectors.s3.transfermanager;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final AmazonS3 s3;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TransferManager(AmazonS3 s3) {
        this.s3 = s3;
    }

    public Upload upload(PutObjectRequest request, ProgressListener listener) {
        return new Upload(EXECUTOR.submit(() -> {
            report(listener, ProgressEvent.STARTED_EVENT_CODE);
            try {
                s3.putObject(request);
                report(listener, ProgressEvent.COMPLETED_EVENT_CODE);
            } catch (RuntimeException e) {
                report(listener, ProgressEvent.FAILED_EVENT_CODE);
            }
        }));
    }

    private void report(ProgressListener listener, int code) {
        if (listener != null) main.post(() -> listener.progressChanged(new ProgressEvent(code, 0)));
    }
}
