// Stand-in for the AWS SDK's S3 TransferManager (com.amazonaws.mobileconnectors.s3.transfermanager), which is not
// in the served aws-android-sdk-s3: uploads run one putObject each on a background thread through the given
// S3 client and report STARTED, then COMPLETED or FAILED, on the main thread.
package com.amazonaws.mobileconnectors.s3.transfermanager;

public abstract class PersistableTransfer {
    public abstract String serialize();
}
