/*
 * Lets the user enter a group name and optionally pick, capture or remove a group photo, then
 * opens participant selection with the name and photo URL. Tapping the image opens an options
 * dialog, and the chosen position drives gallery, camera or removal in onOptionSelected. Picked or
 * captured results arrive in onActivityResult, are decoded from the temp file and uploaded through
 * MediaUploadHelper, and onApiResponse stores the returned URL. The Next action reads the trimmed
 * name and photoUrl and starts participant selection with request code 111; when that returns
 * RESULT_OK this screen passes the result on and finishes. hasGroupPhoto and photoUrl are the
 * state shared by the dialog, upload and submit steps.
 */
package com.melmetra.fittr.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.misarel.utils.PermissionUtils;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CircularImageView;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomTextView;
import com.misarel.views.LoadingDialog;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.chat.GalleryPicker;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUploadHelper;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;
import com.melmetra.fittr.R;
import com.melmetra.fittr.camera.CameraIntentHelper;
import com.melmetra.fittr.utils.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * <p> This class allows to create a group with the group name and the group image. After that the participants
 * of the group will be selected for further updating.</p>
 */
public final class CreateNewGroupActivity extends CfBaseActivity
    implements View.OnClickListener,
    ConfirmDialog.DialogListener,
    MediaUploadHelper.OnUploadCompleted, TextView.OnEditorActionListener {

  /**
   * URL of the uploaded group image; it is set only by onApiResponse, is cleared at the start of
   * each upload and on removal, and is sent as the "profile_image" extra even when empty.
   */
  private String photoUrl = "";
  /**
   * When true, the options dialog gets a third "remove" entry, so position 2 in
   * onOptionSelected can only be chosen while a photo is shown.
   */
  private boolean hasGroupPhoto;

  /**
   * Gallery picks are copied into this file, and uploadGroupPhoto decodes and uploads it; its
   * location is chosen in setUpListeners, so results must not be handled before that has run.
   */
  private File tempPhotoFile;
  /**
   * Null until the first upload; a new dialog is created for every upload and dismissed in
   * onApiResponse.
   */
  private LoadingDialog progressDialog;

  private CircularImageView groupImageView;
  private ImageView smileyView;
  private TextView charCountView;
  private AppCompatEditText groupNameInput;

  private TextView groupPhotoLabel;
  private ImageView groupIconView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_new_group);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setBackgroundResource(R.color.white);
    setSupportActionBar(toolbar);
    ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(),
        ResourceUtils.Companion.getString(R.string.action_new_group));

    // Next button; its visibility is also reset to visible in onResume, onEditorAction and
    // onBackPressed.
    CustomTextView txtNext = findViewById(R.id.txt_create);
    txtNext.setText(ResourceUtils.Companion.getString(R.string.text_next));
    txtNext.setOnClickListener(this);

    groupIconView = findViewById(R.id.icon);
    groupPhotoLabel = findViewById(R.id.txtGroupPhoto);
    smileyView = findViewById(R.id.img_grp_smiley);
    groupImageView = findViewById(R.id.img_group);
    groupNameInput = findViewById(R.id.edit_new_group_name);
    charCountView = findViewById(R.id.txt_size);

    // Must run after the views are looked up, because it attaches listeners to groupNameInput and
    // groupImageView.
    setUpListeners();
  }

  @Override
  protected void onResume() {
    super.onResume();
    View txtNext = findViewById(R.id.txt_create);
    txtNext.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Only the Done action from the group name field makes Next visible; returning false leaves
    // the event unconsumed, so the default editor action still runs.
    if (textView.getId() == R.id.edit_new_group_name) {
      if (i == EditorInfo.IME_ACTION_DONE) {
        View txtNext = findViewById(R.id.txt_create);
        txtNext.setVisibility(View.VISIBLE);
      }
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // Shows Next again, then lets the default handling close this screen.
    View txtNext = findViewById(R.id.txt_create);
    txtNext.setVisibility(View.VISIBLE);
    super.onBackPressed();
  }

  /**
   * Set up the item click listener for the items displayed in the screen.
   */
  private void setUpListeners() {
    groupNameInput.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable arg0) {
        // Shows how many of 25 characters are left; for example, "Runners" (7 characters) shows
        // 18.
        charCountView.setText(
            String.valueOf(25 - String.valueOf(groupNameInput.getText()).length()));
      }

      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        arg0.toString();
      }

      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }
    });

    groupImageView.setOnClickListener(this);
    smileyView.setOnClickListener(this);

    // The temp file goes in the external storage root when it is mounted, otherwise in the app's
    // private files directory; the name has no extension, which is why uploadGroupPhoto appends
    // ".jpg".
    tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        ? new File(Environment.getExternalStorageDirectory(), "temp_photo")
        : new File(getFilesDir(), "temp_photo");
  }

  /**
   * <p>Inflates the options dialog for the profile image operations.</p>.
   */
  private void showPhotoOptions(View view) {
    // Hides the keyboard first so it does not cover the options dialog.
    Utils.hideSoftInput(getApplicationContext(), view);
    ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setDialogListener(this);
    // The order of entries matters: positions 0, 1 and 2 are handled as gallery, camera and remove
    // in onOptionSelected.
    if (!hasGroupPhoto) {
      confirmDialog.showConfirmDialog(
          "",
          new String[]{
              ResourceUtils.Companion.getString(R.string.action_choose_gallery),
              ResourceUtils.Companion.getString(R.string.action_take_photo)
          });
    } else {
      confirmDialog.showConfirmDialog(
          "",
          new String[]{
              ResourceUtils.Companion.getString(R.string.action_choose_gallery),
              ResourceUtils.Companion.getString(R.string.action_take_photo),
              ResourceUtils.Companion.getString(R.string.action_remove_photo)
          });
    }
  }

  /**
   * <p> Copies stream from the given uri resource value to the temp file.</p>
   *
   * @param uriResource Uri resource to which to copied to the temp file.
   */
  private void copyUriToTempFile(Uri uriResource) {
    // Failures are logged and the temp file is deleted, so no stale or partial photo is uploaded.
    // The resolver may return null; try-with-resources only closes streams that were opened.
    try (InputStream input = getContentResolver().openInputStream(uriResource);
         FileOutputStream output = new FileOutputStream(tempPhotoFile)) {
      // If the resolver returned null, this call fails inside the try, so it is logged and the
      // temp file is deleted like any other failure.
      ImagePopUpUtils.copyStream(input, output);
    } catch (Exception e) {
      LogMessage.e(e);
      tempPhotoFile.delete();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    View view = getCurrentFocus();
    // Hides the soft keyboard on every touch before normal dispatch, so tapping anywhere dismisses
    // it; the view is null when nothing has focus.
    Utils.hideSoftInput(appContext, view);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onApiResponse(String url, String fileSize, String content) {
    // Upload callback: stores the server URL for the Next step, closes the progress dialog and
    // hides the placeholder icon and label, which option 2 shows again.
    try {
      photoUrl = url;
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      groupIconView.setVisibility(View.GONE);
      groupPhotoLabel.setVisibility(View.GONE);
    } catch (Exception exception) {
      LogMessage.e(exception);
    }
  }

  @Override
  public void onOptionSelected(int position) {
    // Positions follow the entry order built in showPhotoOptions: 0 is gallery, 1 is camera, and 2
    // is remove, which exists only while hasGroupPhoto is true.
    if (position == 0) {
      if (PermissionUtils.hasPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        new GalleryPicker().openGallery(this);
      } else {
        // Without read permission the gallery is not opened; only a permission request is made
        // here.
        PermissionUtils.requestPermissions(activity, 239);
      }
    } else if (position == 1) {
      if (PermissionUtils.hasPermission(appContext, Manifest.permission.CAMERA) &&
          PermissionUtils.hasPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Capture goes into a "Profile Photos" folder under an app-named directory in external
        // storage; both camera and write permission are checked first.
        CameraIntentHelper.startCameraCapture(this,
            android.os.Environment.getExternalStorageDirectory().toString() + "/" +
                ResourceUtils.Companion.getString(R.string.app_name) + "/"
                + "Profile Photos", true);
      } else {
        PermissionUtils.requestPermissions(this, 236);
      }
    } else if (position == 2) {
      // Resets the state that uploadGroupPhoto and onApiResponse set, so Next sends an empty image
      // URL; the empty load shows the icon_group drawable as the placeholder.
      hasGroupPhoto = false;
      photoUrl = "";
      MediaUtils.loadImageWithGlideSecure(this, "", groupImageView,
          getResources().getDrawable(R.drawable.icon_group, null));
      groupIconView.setVisibility(View.VISIBLE);
      groupPhotoLabel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDialogConfirmed(ConfirmDialog.DialogType dialogType, boolean isYes) {
  }


  @Override
  public void onUploadProgressChanged(long count, long total) {
    MediaUploadHelper.OnUploadCompleted.super.onUploadProgressChanged(count, total);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The preference is cleared for every result, including cancelled ones, because this runs
    // before the result code is checked.
    SharedPreferenceManager.instance
        .storeBooleanInPreference("start_activity_for_result", false);
    // Any result other than RESULT_OK is ignored, so a cancelled pick leaves the current photo and
    // URL as they were.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {

        // Codes 1 and 100 upload whatever is already in tempPhotoFile, while code 2 (a gallery
        // pick) first copies the returned URI into it; code 111 is the participant screen started
        // by proceedWithGroupName.
        case 1:
          uploadGroupPhoto();
          break;
        case 2:
          // For a RESULT_OK gallery pick, data is read without a null check.
          Uri resultUri = data.getData();
          copyUriToTempFile(resultUri);
          uploadGroupPhoto();
          break;
        case 100:
          uploadGroupPhoto();
          break;
        case 111:
          setResult(resultCode);
          finish();
          break;
      }
    }
  }

  /**
   * <p> Shows the picked or captured photo as the group image and uploads it to the server.</p>
   */
  private void uploadGroupPhoto() {
    try {
      // Set first so the remove option appears; the catch resets it if decoding or uploading
      // throws.
      hasGroupPhoto = true;
      photoUrl = "";
      // decodeFile returns null when the file is missing or cannot be decoded (for example after
      // copyUriToTempFile deleted it); the compress call below then throws, and the catch resets
      // hasGroupPhoto.
      Bitmap bmp = BitmapFactory.decodeFile(tempPhotoFile.getPath());
      groupImageView.setImageBitmap(bmp);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      bmp.compress(Bitmap.CompressFormat.PNG, 0, bos);
      progressDialog = new LoadingDialog(this);
      progressDialog.showProgress();
      MediaUploadHelper mediaUploadHelper = new MediaUploadHelper();
      mediaUploadHelper.setFileToBeUploaded(tempPhotoFile);
      // Splitting on "." with limit -1 gives more than one part only when the name contains a dot:
      // "temp_photo" becomes "temp_photo.jpg", while "a.png" is kept as is.
      if (tempPhotoFile.getName().split("\\.", -1).length
          > 1) {
        mediaUploadHelper.setFileName(tempPhotoFile.getName());
      } else {
        mediaUploadHelper.setFileName(tempPhotoFile.getName() + ".jpg");
      }
      mediaUploadHelper.setToUser("");
      MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE);
      mediaUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.PROFILE);
      mediaUploadHelper.setUploadTaskCompletedListener(this);
      mediaUploadHelper.uploadMeadia();
      // photoUrl was just cleared above, so this is non-empty only if onApiResponse ran before
      // uploadMeadia returned.
      if (photoUrl.length() > 0) {
        if (groupImageView.getDrawable() != null) {
          MediaUtils.loadImageWithGlide(appContext, photoUrl, groupImageView,
              groupImageView.getDrawable());
        }
      }
    } catch (Exception exception) {
      hasGroupPhoto = false;
      LogMessage.e("Contus Fly", exception);
    }
  }

  @Override
  public void onClick(View view) {
    // Only the group image and Next are handled; clicks from smileyView fall through to default.
    switch (view.getId()) {
      case R.id.img_group:
        showPhotoOptions(view);
        break;
      case R.id.txt_create:
        proceedWithGroupName();
        break;
      default:
        break;
    }
  }

  /**
   * <p> Proceed with the group creation for the given group name and if the group name is empty shows the
   * appropriate toast message.</p>
   */
  private void proceedWithGroupName() {
    // Trimming makes a name of only spaces count as empty and show the toast.
    String groupName = String.valueOf(groupNameInput.getText()).trim();
    if (groupName.isEmpty()) {
      ToastUtils.showToast(this, ResourceUtils.Companion.getString(R.string.msg_group_msg));
    } else {
      Intent participantIntent =
          new Intent(this, ParticipantSelectionActivity.class).putExtra("create_group",
              true)
              .putExtra("profile_name", groupName)
              .putExtra("profile_image", photoUrl);
      // Request code 111 is what onActivityResult uses to finish this screen with the participant
      // screen's result.
      startActivityForResult(participantIntent, 111);
    }
  }
}
