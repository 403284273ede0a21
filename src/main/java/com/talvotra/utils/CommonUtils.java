package com.talvotra.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvotra.R;
import com.talvotra.model.ContactMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile-image and contact actions shared by the chat screens.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Opens the image cropper on the given file. The cropped image is written back to the same
     * file and the activity gets the result with request code 100.
     */
    public static void cropImage(Activity activity, File imageFile) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", true);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Shows the profile-image choices in a bottom sheet: gallery, camera and, when an image is set,
     * remove. The choice reaches the listener as the view id action_gallery, action_take or
     * action_remove.
     */
    public static void showBottomSheetView(Activity activity, boolean hasImage, DialogInterface.OnClickListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        addOption(dialog, sheet, R.id.action_gallery, R.string.action_choose_gallery, listener);
        addOption(dialog, sheet, R.id.action_take, R.string.action_take_photo, listener);
        if (hasImage) {
            addOption(dialog, sheet, R.id.action_remove, R.string.action_remove_photo, listener);
        }
        dialog.setContentView(sheet);
        dialog.show();
    }

    private static void addOption(BottomSheetDialog dialog, LinearLayout sheet, int id, int label,
                                  DialogInterface.OnClickListener listener) {
        TextView option = new TextView(sheet.getContext());
        int padding = (int) (16 * sheet.getResources().getDisplayMetrics().density);
        option.setId(id);
        option.setText(label);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, id);
        });
        sheet.addView(option);
    }

    /**
     * Opens the device's new-contact screen filled with the name and numbers of a shared contact.
     */
    public static void addContactInMobile(Activity activity, ContactMessage contact) {
        ArrayList<ContentValues> data = new ArrayList<>();
        List<String> numbers = contact.getPhoneNumber();
        if (numbers != null) {
            for (String number : numbers) {
                ContentValues row = new ContentValues();
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                data.add(row);
            }
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, contact.getName())
                .putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        activity.startActivity(intent);
    }
}
