/*
 * Receives Amazon S3 transfer callbacks for a profile photo upload started from
 * EditProfileFragment and updates that fragment's package-visible fields and UI. On a completed
 * upload with imageChoice 1, it closes the progress dialog, saves the local path as the profile
 * picture, caches the object's resource URL and records the key. On error, it closes the dialog
 * and shows an error banner. Both handlers post their UI work to the activity's UI thread and do
 * nothing when the fragment has no activity.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.Activity;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.services.s3.AmazonS3Client;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.LocalCache;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import com.shasin.notificationbanner.Banner;

class PhotoUploadListener implements TransferListener {

    final String key;
    final String bucketName;
    final AmazonS3Client s3Client;
    final String localPath;
    final EditProfileFragment fragment;

    PhotoUploadListener(EditProfileFragment editProfileFragment, String path, AmazonS3Client s3, String key, String bucketName) {
        this.fragment = editProfileFragment;
        this.localPath = path;
        this.s3Client = s3;
        this.key = key;
        this.bucketName = bucketName;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {

        // Only COMPLETED with imageChoice 1 is handled here; other states and other choices do
        // nothing.
        if (state == TransferState.COMPLETED && fragment.imageChoice == 1) {
            // Success
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // appContext is cast to Activity, so it must be one. Dialog dismissal and the
                    // preference update are skipped once that activity is finishing.
                    if (fragment.appContext != null && !((Activity) fragment.appContext).isFinishing()) {
                        AppUtils.dismissDialog(fragment.progressDialog);
                        FittrPreferences.setProfilePictureLocal(fragment.appContext, localPath);
                    }
                    if (s3Client != null) {
                        LocalCache.instance.saveResponse(key, s3Client.getResourceUrl(bucketName, key), localPath);
                    }
                    // localImagePath receives the upload key, not the file path.
                    fragment.localImagePath = key;
                }
            });

        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    @Override
    public void onError(int id, Exception ex) {
        Activity activity = fragment.getActivity();
        // Also returns when AppUtils.canUpdateUi reports that the UI cannot be updated.
        if (activity == null || !AppUtils.canUpdateUi(fragment.appContext, activity, fragment)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissDialog(fragment.progressDialog);
                if (fragment.rootView != null) {
                    AppUtils.showBanner(fragment.rootView, fragment.appContext, ResourceUtils.getString(R.string.could_not_upload_image), Banner.ERROR);
                }
            }
        });
    }

}
