/*
 * Shows one image whose path arrives in the "selected_image" intent extra, lets the user crop it
 * from the toolbar menu, and hands the same path back to the caller when the send button is
 * tapped. The layout is set in onCreate, and views and imageFile are looked up in onPostCreate,
 * before the menu or a crop result can use them. A result with request code 100 and RESULT_OK
 * redraws the preview by decoding imageFile again. The path goes back through setResult under the
 * same "selected_image" key it was read from.
 */
package com.misarel.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.misarel.R;
import com.misarel.utils.ToolbarUtils;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.CommonUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;

import java.io.File;

/**
 * Used to show the selected media by user.
 */
public class ImagePreviewActivity extends CfBaseActivity {
    /**
     * Selected file to preview.
     */
    private File imageFile;
    /**
     * Assigned in onPostCreate; showScaledPreview writes into it, so it must be set before any
     * preview is drawn.
     */
    private ImageView selectedImageView;

    /**
     * Used to crop the selected image.
     */
    private void cropSelectedImage() {
        // Crops the file that onPostCreate built from the intent path.
        CommonUtils.cropImage(ImagePreviewActivity.this, imageFile);
    }

    /**
     * Returns selected image to corresponding activity.
     *
     * @param imageFilePath selected image path
     * @param sender        current view
     */
    private void returnSelectedImage(final String imageFilePath, final View sender) {
        Intent returnIntent = new Intent();
        // Uses the same key this activity reads its input path from, so the caller reads the
        // result under the name it sent.
        returnIntent.putExtra("selected_image", imageFilePath);
        setResult(RESULT_OK, returnIntent);
        // setResult comes before finish so the caller receives RESULT_OK together with the path.
        finish();
    }

    /**
     * Shows preview of the selected image, scaled to a width of 512 keeping the aspect ratio.
     *
     * @param file File of the image to show.
     */
    private void showScaledPreview(final File file) {
        // String.valueOf(file) yields the file's path; decodeFile gives null when the file is
        // missing or can't be decoded, which the check below turns into a toast.
        Bitmap selectedBitmap = BitmapFactory.decodeFile(String.valueOf(file));
        if (null == selectedBitmap) {
            ToastUtils.showToast(this, "Couldn't load selected image.");
            return;
        }
        // The width is fixed at 512 and the height keeps the ratio, truncated by the cast:
        // 1024x768 gives a factor of 0.5 and 512x384, while 256x512 gives 2.0 and 512x1024, so
        // small images are enlarged.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(selectedBitmap, 512,
                (int) (selectedBitmap.getHeight() * (512.0 / selectedBitmap.getWidth())), true);
        selectedImageView.setImageBitmap(scaledBitmap);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the stored flag whenever any result arrives, before the request code is checked.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        switch (requestCode) {
            // Request code 100 is the only one handled; on RESULT_OK the preview is rebuilt from
            // imageFile.
            case 100:
                if (resultCode == RESULT_OK) {
                    showScaledPreview(imageFile);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_crop, menu);
            // Inflation errors are only logged, and true is returned on both paths, so the menu is
            // always reported as shown.
            menu.findItem(R.id.action_crop_image).setVisible(true);
        } catch (Exception e) {
            LogMessage.e(e);
            return true;
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            switch (item.getItemId()) {
                // Both this item and the crop item start the same crop.
                case R.id.action_add_user:
                    cropSelectedImage();
                    break;
                case R.id.action_crop_image:
                    cropSelectedImage();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            LogMessage.e(e);
            // The superclass handles the item on both the normal path and the error path.
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        ToolbarUtils.setupToolbar(this, toolbar, supportActionBar, getString(R.string.selected_media));
        selectedImageView = (ImageView) findViewById(R.id.selected_image);
        final ImageView sendButton = (ImageView) findViewById(R.id.image_send);
        final String imageFilePath = getIntent().getStringExtra("selected_image");
        // A missing path shows a toast and finishes, so imageFile is set only when a path was
        // given.
        if (null != imageFilePath) {
            imageFile = new File(imageFilePath);
            showScaledPreview(imageFile);
        } else {
            ToastUtils.showToast(this, "Couldn't load selected image.");
            finish();
        }

        // The lambda captures imageFilePath, so the send button returns exactly the path this
        // screen was opened with.
        sendButton.setOnClickListener(v -> returnSelectedImage(imageFilePath, v));
    }
}
