// Stand-in for the AWS SDK's S3 TransferManager (com.amazonaws.mobileconnectors.s3.transfermanager), which is not
// in the served aws-android-sdk-s3: uploads run one putObject each on a background thread through the given
// S3 client and report STARTED, then COMPLETED or FAILED, on the main thread.
package com.amazonaws.mobileconnectors.s3.transfermanager;

import java.util.concurrent.Future;

public class Upload {
    private final Future<?> future;

    Upload(Future<?> future) {
        this.future = future;
    }

    public boolean isDone() {
        return future.isDone();
    }
}
