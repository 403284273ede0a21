/*
 * Screen for naming a new group and optionally giving it a photo before moving on to member
 * selection. The photo comes from the gallery or the camera into one shared temp file, goes
 * through a crop step, and is then uploaded. The upload callback stores the returned image URL.
 * The Next action passes the trimmed name and that URL to SelectionActivity, and this screen
 * closes with the same result when selection returns OK. Views are bound in onPostCreate, so the
 * click handlers work only after that point.
 */
package com.misarel.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.utils.PermissionUtils;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CircularImageView;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.LoadingDialog;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.chat.ImageLoader;
import com.talvotra.utils.CommonUtils;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUploadHelper;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * New Group activity.
 * Create a new group. Next button opens member selection for the new group.
 */

public class NewGroupActivity extends CfBaseActivity implements View.OnClickListener, ConfirmDialog.DialogListener, MediaUploadHelper.OnUploadCompleted, TextView.OnEditorActionListener {


    /**
     * Decides whether the photo menu offers two options or three. It is set when an upload starts,
     * and cleared on remove or when the upload setup throws.
     */
    private boolean hasPhoto;

    private CircularImageView groupImage;

    /**
     * Shared scratch file: the camera writes here, gallery content is copied here, and the crop
     * and upload read it.
     */
    private File tempPhotoFile;



    private AppCompatEditText groupNameEdit;



    private ImageView smileyImage;

    private LoadingDialog progressDialog;

    /**
     * URL returned by the upload callback and sent to SelectionActivity. It stays empty when there
     * is no photo, after remove, and while an upload is still pending.
     */
    private String groupImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. The views are looked up in onPostCreate, which runs later.
        setContentView(LayoutIds.activity_new_group);
    }

    /**
     * Overwrites tempPhotoFile with the URI content. Any error is logged and not rethrown; the
     * temp file is deleted so the caller can skip the crop.
     */
    private void copyUriToTempFile(final Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out =
                    new FileOutputStream(tempPhotoFile)) {
            ImagePopUpUtils.copyStream(in, out);
        } catch (Exception e) {
            LogMessage.e(e);
            // Deleting the file lets the gallery branch of onActivityResult use
            // tempPhotoFile.exists() to tell a failed copy apart from a good one.
            tempPhotoFile.delete();
        }
    }

    /**
     * Set up views
     */
    private void setupViews() {
        groupImage.setOnClickListener(this);
        smileyImage.setOnClickListener(this);

        // Needs groupImage and smileyImage already bound, so it is called at the end of
        // onPostCreate. The temp file goes to external storage when that is mounted and to
        // app-private storage otherwise.
        tempPhotoFile =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        ? new File(Environment.getExternalStorageDirectory(),
                        "temp_photo") :
                        new File(getFilesDir(), "temp_photo");
    }

    /**
     * To Show image options
     *
     * @param view view
     */
    private void showImageOptions(View view) {
        Utils.hideSoftInput(getApplicationContext(), view);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setDialogListener(this);
        // hasPhoto decides whether a third Remove entry is offered, so index 2 can only be picked
        // when a photo is set.
        if (!hasPhoto) {
            // Option order must match the indexes handled in onOptionSelected: 0 gallery, 1
            // take photo, 2 remove photo.
            confirmDialog.showConfirmDialog("", new String[]{getString(StringResources.action_choose_gallery),
                    getString(StringResources.action_take_photo)});
        } else {
            confirmDialog.showConfirmDialog("", new String[]{getString(StringResources.action_choose_gallery),
                    getString(StringResources.action_take_photo),
                    getString(StringResources.action_remove_photo)});
        }
    }

    @Override
    public void onOptionSelected(int selOpt) {
        if (0 == selOpt) {

            // The gallery opens only if read permission is already granted. Otherwise permissions
            // are requested, and the user has to pick the option again.
            if (PermissionUtils.hasPermission(appContext, "android.permission.READ_EXTERNAL_STORAGE")) {
                new GalleryPicker().openGallery(this);
            } else {
                PermissionUtils.requestPermissions(
                        activity, 239);
            }

        } else if (1 == selOpt) {
            // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either one is missing, a
            // permission request is made instead.
            if (!PermissionUtils.hasPermission(appContext, "android.permission.CAMERA")
                    || !PermissionUtils.hasPermission(
                    appContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionUtils.requestPermissions(
                        this, 236);
            } else {
                ImageLoader.captureImage(this,
                        Environment.getExternalStorageDirectory() + "/" + getString(StringResources.title_app_name)
                                + "/Profile Photos", true);
            }
        } else if (2 == selOpt) {
            // Removing the photo clears the URL too, so the group is created without an image.
            // Loading "" shows the default group icon as the placeholder.
            hasPhoto = false;
            groupImageUrl = "";
            MediaUtils.loadImageWithGlideSecure(this, "", groupImage, getResources().getDrawable(DrawableResources.icon_group));
        }
    }

    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType dialogType, boolean isConfirmed) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The soft keyboard is hidden for the focused view on every touch, and the event is then
        // dispatched as usual.
        final View view = getCurrentFocus();
        Utils.hideSoftInput(appContext, view);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is reset before resultCode is checked, so it is cleared for cancelled results
        // as well.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        // Non-OK results are ignored, and request codes not listed below do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1: {
                    CommonUtils.cropImage(this, tempPhotoFile);
                    break;
                }
                case 2: {
                    // data.getData() supplies the picked content URI. It is copied into
                    // tempPhotoFile because the crop works on that file.
                    copyUriToTempFile(data.getData());
                    if (tempPhotoFile.exists()) {
                        CommonUtils.cropImage(this, tempPhotoFile);
                    }
                    break;
                }
                // Code 100 starts the upload of whatever tempPhotoFile now holds.
                case 100: {
                    uploadGroupImage();
                    break;
                }
                // 111 is the code createGroup uses for SelectionActivity. An OK there is passed
                // back to the caller, and this screen closes.
                case 111: {
                    setResult(resultCode);
                    finish();
                    break;
                }
            }
        }
    }

    /**
     * To Upload Group Image
     */
    private void uploadGroupImage() {
        try {
            // hasPhoto is set before decoding. If the file cannot be decoded, photo is null,
            // compress throws, and the catch block resets the flag.
            hasPhoto = true;
            groupImageUrl = "";
            Bitmap photo = BitmapFactory.decodeFile((tempPhotoFile.getPath()));
            groupImage.setImageBitmap(photo);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 0, bytes);
            // The dialog is kept in a field so that onApiResponse can dismiss it when the upload
            // reports back.
            progressDialog = new LoadingDialog(this);
            progressDialog.showProgress();
            MediaUploadHelper mediaUploadHelper = new MediaUploadHelper();
            mediaUploadHelper.setFileToBeUploaded(tempPhotoFile);
            mediaUploadHelper.setFileName((tempPhotoFile.getName()));
            mediaUploadHelper.setToUser("");
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE);
            mediaUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.PROFILE);
            mediaUploadHelper.setUploadTaskCompletedListener(this);
            mediaUploadHelper.uploadMeadia();

            // groupImageUrl was set to "" above, so this load runs only if it was filled in during
            // uploadMeadia.
            if (!groupImageUrl.isEmpty() && groupImage.getDrawable() != null) {
                MediaUtils.loadImageWithGlide(appContext, groupImageUrl, groupImage, groupImage.getDrawable());
            }

        } catch (Exception e) {
            hasPhoto = false;
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * To open screen to select members
     */
    private void createGroup() {
        // Because of trim, a name of only spaces, such as "   ", becomes "" and gets the toast
        // rather than moving on.
        String grpName = groupNameEdit.getText().toString().trim();
        if (grpName.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResources.msg_group_msg));
        } else {
            // The profile_image extra is whatever URL is known at this moment. It may be "" if no
            // photo was set or the upload has not answered yet.
            startActivityForResult(new Intent(this, SelectionActivity.class).
                    putExtra("create_group", true)
                    .putExtra("profile_name",
                            grpName).putExtra("profile_image", groupImageUrl
                    ), 111);
        }
    }

    @Override
    public void onApiResponse(final String taskCompleteStatus, final String RESPONSE_OBJ, final String ERROR) {
        try {
            if (taskCompleteStatus != null) {
                groupImageUrl = taskCompleteStatus;
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The Next action is made visible again before the default back handling runs.
        findViewById(ResourceIds.txt_create).setVisibility(View.VISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case ResourceIds.txt_create:
                createGroup();
                break;

            case ResourceIds.img_group:
                showImageOptions(view);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the group-name field's Done action shows the Next action.
        if (v.getId() == ResourceIds.edit_new_group_name) {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                findViewById(ResourceIds.txt_create).setVisibility(View.VISIBLE);
            }
        }
        // Returning false lets the default editor-action handling still run.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar =  findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), getString(StringResources.action_new_group));
        TextView txtCreate = findViewById(ResourceIds.txt_create);
        txtCreate.setText(getString(StringResources.text_next));
        // This activity is the click listener for Next, and onClick sends it to createGroup.
        txtCreate.setOnClickListener(this);
        smileyImage = findViewById(ResourceIds.img_grp_smiley);
        groupImage = findViewById(ResourceIds.img_group);
        // groupImageUrl is "" at this point, so the default group icon is shown.
        MediaUtils.loadImageWithGlideSecure(this, groupImageUrl, groupImage, getResources().getDrawable(DrawableResources.icon_group));
        groupNameEdit = findViewById(ResourceIds.edit_new_group_name);
        final TextView textView = findViewById(ResourceIds.txt_size);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Next is made visible on every resume, including the return from the picker, camera or
        // selection screens.
        findViewById(ResourceIds.txt_create).setVisibility(View.VISIBLE);
    }
}
