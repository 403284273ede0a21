/*
 * Hosts the settings screens as fragments in view_container, starting with SettingsFragment, and
 * keeps the toolbar title in step with the fragment on top. replaceFragment puts every fragment on
 * the back stack under its class name, so back pops entries until only the first is left and then
 * finishes. Activity and permission results drive the profile-photo flow through one shared
 * temporary file, from capture or gallery pick to crop to upload by MyProfileFragment. Chat
 * service callbacks go to the fragment they concern, found by tag: blocked contacts, profile, or
 * starred messages, whose instance is kept in listFragment.
 */
package com.misarel.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.misarel.ColorIds;
import com.misarel.LayoutIds;
import com.misarel.MenuIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.StyleIds;
import com.misarel.settings.AboutHelpFragment;
import com.misarel.settings.BlockedContactsFragment;
import com.misarel.settings.BusyStatusFragment;
import com.misarel.settings.ChatsFragment;
import com.misarel.settings.DataUsageSettingsFragment;
import com.misarel.settings.MyProfileFragment;
import com.misarel.settings.NotificationSettingsFragment;
import com.misarel.settings.SettingsFragment;
import com.misarel.settings.StarredMessagesFragment;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CustomTextView;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.chat.ImageLoader;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.utils.CommonUtils;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.utils.VideoRecUtils;
import com.talvotra.views.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Settings activity is a main page activity which handles for the
 * following purpose like NotificationSettings, Chat Settings, Blocked Contacts.
 */
public class SettingsActivity extends CfBaseActivity  {

    /**
     * Used to set page title.
     */
    private CustomTextView titleText;

    /**
     * Fragment manager.
     */
    private FragmentManager fragmentManager;


    /**
     * File to temporarily get image from camera / gallery.
     */
    private File tempPhotoFile;

    /**
     * Starred messages list fragment.
     */
    StarredMessagesFragment  listFragment;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // The first SettingsFragment is itself a back stack entry, so popping with one entry left
        // would empty the container; the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // The pop is immediate, so getFragments already reflects the fragment now shown, and
            // its first entry decides the title.
            fragmentManager.popBackStackImmediate();
            final List<Fragment> fragments = fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                if (fragments.get(0) instanceof SettingsFragment) {
                    titleText.setText(getResources().getString(StringResourceIds.settings));
                } else if (fragments.get(0) instanceof ChatsFragment) {
                    titleText.setText(getResources().getString(
                            StringResourceIds.chats));
                    findViewById(ResourceIds.text_done).setVisibility(View.GONE);
                } else if (fragments.get(0) instanceof DataUsageSettingsFragment) {
                    titleText.setText(getResources().getString(StringResourceIds.data_usage_settings));
                } else if (fragments.get(0) instanceof NotificationSettingsFragment) {
                    titleText.setText(getResources().getString(StringResourceIds.notifications));
                } else if (fragments.get(0) instanceof AboutHelpFragment) {
                    titleText.setText(getResources().getString(StringResourceIds.about_help));
                } else  if (fragments.get(0) instanceof BusyStatusFragment) {
                    // Returning to BusyStatusFragment uses the literal title Chats and, like
                    // returning to ChatsFragment, hides the done text.
                    titleText.setText("Chats");
                    findViewById(ResourceIds.text_done).setVisibility(View.GONE);
                }

            }

        } else {
            finish();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);
        fragmentManager = getSupportFragmentManager();
        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        titleText =  toolbar.findViewById(ResourceIds.text_title);
        final int textColor = ColorIds.text_color_black;
        titleText.setTextColor(getResources().getColor(textColor));
        ToolbarUtils.setupSupportToolbar(this, toolbar);
        // Tints the navigation icon black with SRC_IN, replacing its own colors; this expects
        // setupSupportToolbar to have given the toolbar an icon, since getNavigationIcon returns
        // null otherwise.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this,
                android.R.color.black), PorterDuff.Mode.SRC_IN);
        getIntent().getStringExtra("settingsFragments");

        // The root fragment goes through replaceFragment like every other one, which tags it by
        // class name for the lookup in onRequestPermissionsResult.
        replaceFragment(SettingsFragment.newInstance());

        // The temporary file location is chosen once here and used by every later gallery copy,
        // crop and upload.
        initTempPhotoFile();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Every step uses listFragment, which is assigned only in onMediaProgress and
        // onMessageStatusChanged. Any exception here is logged, and true is still returned, so the
        // menu is shown.
        try {
            listFragment.setMenu(menu);
            getMenuInflater().inflate(MenuIds.menu_search,
                    menu);
            MenuItem searchMenuItem = menu.findItem(
                    ResourceIds.action_search);
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(
                    ResourceIds.action_search));
            searchView
                    .setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                        @Override
                        public boolean onQueryTextChange(final String s) {
                            // Each keystroke goes to the starred messages fragment; returning true
                            // marks the change as handled.
                            listFragment.onSearchQueryChanged(s);
                            return true;
                        }

                        @Override
                        public boolean onQueryTextSubmit(final String s) {
                            return false;
                        }
                    });
            searchView.setOnCloseListener(
                    () -> {
                        return onSearchClosed();
                    });

            // Collapsing the search action clears the fragment's selection, as closing the search
            // view does through onSearchClosed; expanding is always allowed.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(final MenuItem item) {
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(final MenuItem item) {
                            listFragment.clearSelection();
                            return true;
                        }
                    });
        } catch (Exception ex) {
            LogMessage.e(ex);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only home is handled here and returns true. Other items return false without calling
        // super, which leaves them to the fragments' own handlers.
        boolean flag = false;
        if (item.getItemId() == android.R.id.home) {
            flag = true;
            onBackPressed();
        }
        return flag;
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        activity = this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // read and write permissions for exporting logs
            case 3197:
                // Both grants need at least two results: grantResults[0] is read and
                // grantResults[1] is write, and 0 is PackageManager.PERMISSION_GRANTED. Example:
                // {0, -1} shows the toast instead of exporting.
                final boolean readPermission = (grantResults.length > 1 && grantResults[0] == 0);
                final boolean writePermission = (grantResults.length > 1 && grantResults[1] == 0);
                if (readPermission && writePermission) {
                    // Expects SettingsFragment to still be registered under the class-name tag
                    // that replaceFragment gave it.
                    final SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager()
                            .findFragmentByTag(SettingsFragment.class.getName());
                    settingsFragment.exportLogs();
                } else {
                    ToastUtils.showToast(this,
                            "Read and write permissions are required to perform this action");
                }
                break;

            // camera and write permissions for taking a profile photo
            case 236:
                final boolean isCameraAccessed = (grantResults.length > 1 && grantResults[0] == 0);
                final boolean isWriteAccessed = (grantResults.length > 1 && grantResults[1] == 0);
                if (isCameraAccessed && isWriteAccessed) {
                    // With both permissions granted, a camera capture starts into the
                    // profile-photos path from VideoRecUtils, and its result returns to
                    // onActivityResult.
                    ImageLoader.captureImage(this,
                            new VideoRecUtils().getPath(this, getString(StringResourceIds.title_profile_photos)), true);
                } else {
                    ToastUtils.showToast(this, "Camera and write permissions are required to perform this action");
                }
                break;

            // write permission
            case 233:
                // Only a denial is acted on, with a toast; a grant does nothing further here.
                final boolean permission = grantResults.length > 0 && grantResults[0] == 0;
                if (!permission) {
                    ToastUtils.showToast(this,
                            "Write permissions are required to perform this action");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the fragment by replacing to the respective position.
     *
     * @param fragmentIntended Specifies fragment instance.
     */
    public void replaceFragment(final Fragment fragmentIntended) {

        // The class-name tag lets findFragmentByTag(X.class.getName()) find each fragment later.
        // commit runs asynchronously, so the new fragment cannot be found yet when this method
        // returns.
        final FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(ResourceIds.view_container,
                fragmentIntended, fragmentIntended.getClass().getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Sets the toolbar title.
     */

    public void setTitleText(String titleText1) {
        if (titleText!=null) {
            // setTextAppearance(int) exists only from API 23, so older devices keep the current
            // style and get only the new text. The null check covers calls made before onCreate
            // has found the title view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleText.setTextAppearance(StyleIds.ToolbarTitleStyle);
            }
            titleText.setText(titleText1);
        }
    }





    /**
     * Inits default temporary photo file to store copy.
     */
    public void initTempPhotoFile() {
        // The file is always named temp_photo: at the external storage root when it is mounted, in
        // the app's files directory otherwise. Every photo reuses and overwrites it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo");
        }
    }

    /**
     * Copies picked image to temporary file.
     *
     * @param data Contains Intent.
     */
    private void copyPickedImage(final Intent data) {
        try {
            // try-with-resources closes both streams before cropping starts, so the crop sees the
            // fully written file; any failure skips the crop and is only logged.
            try (final InputStream inputStream = getContentResolver().
                    openInputStream(data.getData());
                 final FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                ImagePopUpUtils.copyStream(inputStream, fileOutputStream);
            }
            CommonUtils.cropImage(this, tempPhotoFile);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Called when result obtained for camera, pick image and crop image.
     *
     * @param requestCode Specifies request code.
     * @param resultCode  Specifies result value.
     * @param data        Contains the result data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every attached fragment gets the result first, whatever the request or result code, and
        // the start_activity_for_result preference is then reset to false.
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        // handle only successful results
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 1:
                    try {
                        // The crop's own result comes back here under code 100.
                        CommonUtils.cropImage(this, tempPhotoFile);
                    } catch (Exception e) {
                        LogMessage.e(e);
                    }
                    break;
                // photo picked from the gallery
                case 2:
                    try {
                        copyPickedImage(data);
                    } catch (Exception e) {
                        LogMessage.e(e);
                    }
                    break;
                // cropped image
                case 100:
                    try {
                        // Uploads only when MyProfileFragment is registered; the lookup by
                        // class-name tag is repeated for the call.
                        if (findProfileFragment() != null) {
                            findProfileFragment().uploadProfileImage(tempPhotoFile);
                        }
                    } catch (Exception e) {
                        LogMessage.e(e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private boolean onSearchClosed() {
        // Returning true overrides SearchView's default of clearing and collapsing the field on
        // close.
        listFragment.clearSelection();
        return true;
    }



    /**
     * Finds my profile fragment.
     *
     * @return my profile fragment.
     */

    private MyProfileFragment findProfileFragment() {
        // A new MyProfileFragment is created only to get the class name that matches
        // replaceFragment's tag; that instance is never added.
        return (MyProfileFragment)
                getSupportFragmentManager().findFragmentByTag(MyProfileFragment.newInstance().getClass().getName());
    }




    @Override
    public void onBlockContactListResult(boolean hasError,
                                         boolean isList) {
        // When the fragment is registered, its progress view is closed and the blocked list is
        // reloaded whether or not the server reported an error; an error also shows a toast.
        BlockedContactsFragment blockedContactFragment = (BlockedContactsFragment) getSupportFragmentManager().findFragmentByTag(BlockedContactsFragment.getFragmentTag());
        if (blockedContactFragment != null) {
            if (blockedContactFragment.getProgressView() != null && blockedContactFragment.getProgressView().isShowing()) {
                blockedContactFragment.getProgressView().dismiss();
            }
            if (hasError) {
                ToastUtils.showToast(this,
                        "Server error, kindly try again later");
            }
            blockedContactFragment.loadBlockedContacts();
        }
    }

    @Override
    public void onProfileFetched(Profile profile) {
        if (findProfileFragment() != null) {
            findProfileFragment().setProfileData();
        }
    }

    @Override
    public void onMediaProgress(String msgId, int progress) {
        // The fragment is looked up again on each event, but it is refreshed at most once per 2000
        // ms of elapsedRealtime. Example: with the last refresh at 10,000, an event at 11,500 is
        // skipped (1,500 ≤ 2,000), and one at 12,100 reloads the starred messages and records
        // 12,100.
        listFragment = (StarredMessagesFragment) getSupportFragmentManager().findFragmentByTag(StarredMessagesFragment.getClassName());
        if (listFragment != null && SystemClock.elapsedRealtime() - listFragment.getLastRefreshTime() > 2000) {
            listFragment.setMessages(DataManager.blockManager.getFavouriteMessages());
            listFragment.getMessageAdapter().notifyDataSetChanged();
            listFragment.setLastRefreshTime(SystemClock.elapsedRealtime());
        }
    }



    @Override
    public void onMessageStatusChanged(String messageId) {
        // Also stores the fragment in listFragment, which the search handlers and the callbacks
        // below use.
        listFragment = (StarredMessagesFragment) getSupportFragmentManager().findFragmentByTag(StarredMessagesFragment.getClassName());
        if(listFragment != null)
            listFragment.clearSelection();
    }

    @Override
    public void onMessagesCleared() {
        // Uses the last stored fragment without a new lookup, so it acts only after one of the two
        // lookups above has found one.
        if (listFragment != null)
            listFragment.clearSelection();
    }

    @Override
    public void onMediaDownloadCallback(Intent intent) {
        String messageObject = intent.getStringExtra("message");
        // The message extra is JSON, parsed with the shared Gson instance; its mid tells the
        // starred list which row to update before the selection is cleared.
        final Message message = Utils.getGSONInstance().fromJson(messageObject, Message.class);
        if (listFragment != null) {
            listFragment.getMessageListHelper().onMessageUpdated(message.getMid());
            listFragment.clearSelection();
        }
    }

    @Override
    public void onProfileCallback(boolean isSuccess) {
        // The base class handles the callback first, then the profile fragment, if registered,
        // gets the success flag.
        super.onProfileCallback(isSuccess);
        if (findProfileFragment() != null) {
            findProfileFragment().onProfileUpdated(isSuccess);
        }
    }
}
