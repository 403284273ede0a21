/*
 * Shows the media or files picked for sending in a ViewPager with a horizontal thumbnail strip and
 * keeps one caption per item. It then either hands the items to ChatActivity or, in quick-share
 * mode, copies each file into a per-type Sent folder and sends it through ShareMessageSender.
 * onCreate picks one of three sources from intent extras: a gallery selection, a quick-share batch
 * or a single file path. The text in captionEdit is written back to the item at currentPosition on
 * drag, thumbnail tap or send, and the new item's caption is loaded in onPageSelected. Each upload
 * response lowers pendingUploads, and a successful upload is forwarded to the other recipients.
 */
package com.misarel.mediagallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misarel.R;
import com.misarel.adapters.ImagesAdapter;
import com.misarel.newchat.ChatActivity;
import com.misarel.quickshare.ProgressHelper;
import com.misarel.quickshare.ShareMessageSender;
import com.misarel.quickshare.model.SharedFile;
import com.misarel.utils.FilePathUtils;
import com.misarel.utils.ToolbarUtils;
import com.talvotra.AppLifecycleListener;
import com.talvotra.MessageSender;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.Roster;
import com.talvotra.models.MultipleImages;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import imagepicker.model.Image;

/**
 * Activity for previewing selected media with captions before sending,
 * and for quick sharing files to the selected user(s).
 */
public class MediaPreviewActivity extends CfBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ImagesAdapter.OnItemClickListener {

    /**
     * Value of the "intent_key_share" extra; the string "share" selects quick-share loading in
     * onCreate and the quick-share constructor in setupAdapter.
     */
    private String shareMode;
    protected RecyclerView imagesList;
    /**
     * Items shown in gallery and single-file mode; in quick-share mode it holds only the image and
     * video files added by addFileToList. The thumbnail strip is always built over this list.
     */
    private List<MultipleImages> mediaList;
    /**
     * Uri from the "file_path" extra in single-file mode; it is also given to the pager adapter
     * and sent to ChatActivity as "selected_video".
     */
    private Uri filePath;
    private EditText captionEdit;
    private ViewPager viewPager;
    private ImagesAdapter thumbnailAdapter;
    private SelectedMediaAdapter pagerAdapter;
    private int startPosition = 0;
    /**
     * Last state reported by onPageScrollStateChanged; onPageScrolled saves the caption only while
     * this is SCROLL_STATE_DRAGGING.
     */
    private int pageScrollState;
    private String userJid;
    /**
     * Resolved path of every received Uri, kept in receive order whatever its type.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Appended only for image (true) or video (false) types, so it stays parallel to the entries
     * addFileToList puts in mediaList.
     */
    private List<Boolean> imageFlags;
    /* Quick Share objects */
    private boolean quickShareMode;
    private ProgressHelper progress;
    /**
     * Quick-share files from the "FILE_OBJECTS" extra. A file's caption is stored with setOwnerId,
     * getDeviceName gives its kind, and getName is replaced with the copy's destination path when
     * sending.
     */
    private List<SharedFile> fileObjects;
    /**
     * Quick-share recipients; sendFiles goes to all of them and forwardMessage then targets all
     * but the first.
     */
    private List<Roster> users;

    /**
     * These three lists are read from the intent in quick-share mode and passed back to
     * ChatActivity unchanged in the "share" branch of onClick.
     */
    private ArrayList<String> jidList;
    private ArrayList<String> chatTypeList;
    private ArrayList<Uri> receivedFiles;
    /**
     * Random suffix appended to copied file names to avoid duplicate names.
     */
    private Random random = new Random();
    /**
     * Sends files and forwards messages; upload results come back through onQuickShareResponse.
     */
    ShareMessageSender presenter;
    AppCompatTextView fileCountText;
    Toolbar toolbar;
    /**
     * Set to the number of files after a send and lowered once per upload response; the screen
     * closes when it reaches 0, whether the last upload succeeded or failed.
     */
    int pendingUploads;
    LinearLayout chatViewLayout;
    /**
     * Index of the page whose caption is currently in captionEdit; set in onPageSelected and used
     * by every caption save.
     */
    private int currentPosition;
    ImageView send;

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
        if (quickShareMode) {
            pagerAdapter.setQuickShareFiles(fileObjects);
        } else {
            pagerAdapter.setMediaList(mediaList);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Saves the caption only while the user drags and the reported position is still the
        // selected page, so the editor text goes to the item it was typed for before
        // onPageSelected overwrites the editor.
        if ((pageScrollState == ViewPager.SCROLL_STATE_DRAGGING) && position == currentPosition) {
            //Save the previous media's caption.
            if (quickShareMode) {
                fileObjects.get(position).setOwnerId(captionEdit.getText().toString().trim());
            } else {
                mediaList.get(position).setImageCaption(captionEdit.getText().toString().trim());
            }
        }

        if (quickShareMode) {
            // Local 1-based index for the counter only; the field of the same name is not changed.
            // Position 0 of 3 files shows "1/3".
            int currentPosition = position + 1;
            fileCountText.setText(currentPosition + "/" + fileObjects.size());
        }
    }

    @Override
    public void onPageSelected(int position) {

        String caption = "";
        hideKeyboard();
        if (quickShareMode) {
            if (fileObjects.get(position).getDeviceName().equals("video") || fileObjects.get(position).getDeviceName().equals("image")) {
                // An empty stored caption leaves the editor cleared to "".
                if (!fileObjects.get(position).getOwnerId().isEmpty()) {
                    caption = fileObjects.get(position).getOwnerId();
                }
                captionEdit.setText(caption);
                chatViewLayout.setVisibility(View.VISIBLE);
            } else {
                chatViewLayout.setVisibility(View.GONE);
            }
        } else {
            // returnEmptyStringIfNull lets an item with a null caption fall through to an empty
            // editor.
            if (!Utils.returnEmptyStringIfNull(mediaList.get(position).getImageCaption()).isEmpty()) {
                caption = mediaList.get(position).getImageCaption();
            }
            captionEdit.setText(caption);
        }
        captionEdit.setSelection(captionEdit.getText().length());// place cursor at EOL
        currentPosition = position;
        thumbnailAdapter.setSelectedPosition(position);
        thumbnailAdapter.notifyDataSetChanged();
        imagesList.scrollToPosition(position);
    }

    @Override
    public void onClick(final View v) {
        LogMessage.d("MediaPreviewActivity", "send clicked");
        // Hide the keyboard when the smiley icon is pressed.
        if (v.getId() == R.id.image_chat_smiley) {
            hideKeyboard();
        } else if (v.getId() == R.id.caption_image_send) {
            //if QuickShare
            if (quickShareMode) {
                sendQuickShareFiles();
            } else {
                // Captions of other pages were saved on page change; the page still shown must be
                // saved here or its edit is lost.
                mediaList.get(currentPosition).setImageCaption(captionEdit.getText().toString().trim());
                // A "user_jid" extra means one target chat through openChat; otherwise share mode
                // sends the received lists and captions to ChatActivity.
                if (userJid != null) {
                    openChat(userJid);
                } else if (shareMode != null && shareMode.equals("share")) {
                    startActivity(new Intent(this, ChatActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setType(getIntent().getType()).
                            putExtra("intent_key_share", "share").putStringArrayListExtra("intent_key_jid_list", jidList)
                            .putStringArrayListExtra("intent_key_chat_type_list", chatTypeList)
                            .putExtra("intent_key_received_files", receivedFiles)
                            .putParcelableArrayListExtra("captionList", (ArrayList<? extends Parcelable>) mediaList));
                }
                // Disabled before finish so a second tap cannot start ChatActivity again while the
                // screen closes.
                findViewById(R.id.caption_image_send).setEnabled(false);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        // These flags are cleared in onDestroy and exitActivity and set again in onResume.
        AppLifecycleListener.isShareScreenActive = true;
        AppLifecycleListener.isShareScreenVisible = true;

        presenter = new ShareMessageSender(this);

        LinearLayoutManager layoutManager;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), "");

        shareMode = getIntent().getStringExtra("intent_key_share");
        viewPager = findViewById(R.id.media_scroll);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        imagesList = findViewById(R.id.images_list);
        imagesList.setLayoutManager(layoutManager);
        ImageView smiley = findViewById(R.id.image_chat_smiley);
        send = findViewById(R.id.caption_image_send);
        chatViewLayout = findViewById(R.id.view_chat);
        fileCountText = findViewById(R.id.filesCount);
        captionEdit = findViewById(R.id.edit_caption_msg);
        mediaList = new ArrayList<>();
        viewPager.addOnPageChangeListener(this);
        send.setOnClickListener(this);
        smiley.setOnClickListener(this);
        // "is_image" is checked first, so it wins over share mode when both extras are set.
        if (getIntent().getBooleanExtra("is_image", false)) {
            loadSelectedImages();
        } else if (shareMode != null && shareMode.equals("share")) {
            loadQuickShareFiles();
        } else {
            // Single-file mode: one item from "file_path" with the still-empty editor text as
            // caption, and no counter.
            fileCountText.setVisibility(View.GONE);
            filePath = getIntent().getParcelableExtra("file_path");
            MultipleImages multipleImages = new MultipleImages(filePath.getPath(), captionEdit.getText().toString().trim());
            mediaList.add(multipleImages);
            startPosition = 0;
            currentPosition = 0;
        }

        userJid = getIntent().getStringExtra("user_jid");
        toolbar.setTitle(getString(R.string.selected_media));
        setupAdapter();
        thumbnailAdapter = new ImagesAdapter(this, mediaList, startPosition);
        thumbnailAdapter.setOnItemClickListener(this);
        imagesList.setAdapter(thumbnailAdapter);
        viewPager.setAdapter(pagerAdapter);
        // startPosition is 0 on every path in onCreate.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (quickShareMode) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_quick_share, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLifecycleListener.isShareScreenActive = false;
        AppLifecycleListener.isShareScreenVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_share) {

            fileObjects.get(currentPosition).setOwnerId(captionEdit.getText().toString());
            sendQuickShareFiles();
            pendingUploads = fileObjects.size();
        } else if (id == R.id.action_share_delete) {
            deleteCurrentItem();
        } else if (id == R.id.action_share_cancel || id == android.R.id.home) {
            exitActivity();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Creates the view pager adapter for the current mode.
     */
    private void setupAdapter() {
        if (shareMode != null && shareMode.equals("share")) {
            pagerAdapter = new SelectedMediaAdapter(getSupportFragmentManager(), fileObjects);
        } else {
            pagerAdapter = new SelectedMediaAdapter(getSupportFragmentManager(), mediaList, getIntent().getBooleanExtra("is_image", false), filePath);
        }
    }

    /**
     * Rebuilds the adapter after a deletion and moves to the page before the removed one, or stays
     * at 0. Removing index 2 of 4 shows index 1, while removing index 0 shows the file that moved
     * into index 0.
     */
    private void setupViewPager() {
        pagerAdapter = new SelectedMediaAdapter(getSupportFragmentManager(), fileObjects);
        viewPager.setAdapter(pagerAdapter);

        if (currentPosition - 1 >= 0) {
            viewPager.setCurrentItem(currentPosition - 1, true);
        } else {
            if (currentPosition == 0) {
                viewPager.setCurrentItem(currentPosition, true);
            }
        }


        if (fileObjects.size() == 1) {
            currentPosition = 0;
        }
        // Called directly so caption, caption-bar visibility, thumbnail highlight and
        // currentPosition follow the new list.
        onPageSelected(currentPosition);
    }

    /**
     * The mime type comes from the ContentResolver, falling back to the intent's type. A Uri
     * without a scheme is used as a plain path; others are resolved by FilePathUtils.
     */
    private void addFileToList(Uri filePath) {
        //noinspection ConstantConditions
        String mimeType = getContentResolver().getType(filePath);
        if (mimeType == null) {
            mimeType = getIntent().getType();
        }
        String path;
        if (filePath.getScheme() == null) {
            path = filePath.getPath();
        } else {
            path = FilePathUtils.getFilePath(this, filePath);
        }
        pathList.add(path);
        LogMessage.d("file path createAdapterObject = ", path);
        LogMessage.d("log mime type in createAdapterObject = ", mimeType);
        // Only image/ and video/ types create a MultipleImages; other types only extend pathList.
        // For example, "image/png" adds true and an item, while "application/pdf" adds nothing
        // here.
        if (mimeType.startsWith("image/")) {
            imageFlags.add(true);
            MultipleImages multipleImages = new MultipleImages(path, captionEdit.getText().toString().trim());
            mediaList.add(multipleImages);
        } else if (mimeType.startsWith("video/")) {
            imageFlags.add(false);
            MultipleImages multipleImages = new MultipleImages(path, captionEdit.getText().toString().trim());
            mediaList.add(multipleImages);
        }
    }

    /**
     * Clears the share-screen flags before leaving; on API 21 and later finishAndRemoveTask also
     * drops the task from recents, while older versions only finish.
     */
    private void exitActivity() {
        AppLifecycleListener.isShareScreenActive = false;
        AppLifecycleListener.isShareScreenVisible = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * The chat type comes from the roster entry for the jid. A gallery selection passes the whole
     * mediaList with its captions; otherwise the single filePath is passed with the editor's
     * current text as caption.
     */
    private void openChat(final String jid) {
        String chatType = DataManager.rosterManager.getRosterByJid(jid).getRosterType();
        if (getIntent().getBooleanExtra("is_image", false)) {
            startActivity(new Intent(this, ChatActivity.class).putExtra("jid", jid).putExtra("chat_type", chatType).
                    putParcelableArrayListExtra("selected_images", (ArrayList<? extends Parcelable>) mediaList).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent(this, ChatActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("jid", jid).
                    putExtra("chat_type", chatType).putExtra("selected_video", filePath).putExtra("selected_video_caption", captionEdit.getText().toString().trim()));
        }
    }

    private void loadSelectedImages() {
        fileCountText.setVisibility(View.GONE);
        // Each Image from "selected_images" becomes a MultipleImages whose caption is the empty
        // editor text; the counter stays hidden in this mode.
        ArrayList<Image> selectedMediaPath = (ArrayList<Image>) getIntent().getSerializableExtra("selected_images");
        for (final Image path : selectedMediaPath) {
            MultipleImages multipleImages = new MultipleImages(path.getPath(), captionEdit.getText().toString().trim());
            mediaList.add(multipleImages);
            startPosition = 0;
            currentPosition = 0;
        }
    }

    //Quick Share

    private void loadQuickShareFiles() {
        // Enters quick-share mode and hides the send button so sending goes through the menu. It
        // needs at least one file object, because the first file decides the initial caption-bar
        // visibility and prefills its stored caption.
        quickShareMode = true;
        send.setVisibility(View.GONE);
        progress = new ProgressHelper(this);
        fileObjects = getIntent().getParcelableArrayListExtra("FILE_OBJECTS");
        users = getIntent().getParcelableArrayListExtra("USERS");
        jidList = getIntent().getStringArrayListExtra("intent_key_jid_list");
        chatTypeList = getIntent().getStringArrayListExtra("intent_key_chat_type_list");
        receivedFiles = getIntent().getParcelableArrayListExtra("intent_key_received_files");
        imageFlags = new ArrayList<>();
        // Every received Uri passes through addFileToList, which fills pathList, imageFlags and
        // the image and video entries of mediaList.
        for (final Uri uri : receivedFiles) {
            addFileToList(uri);
        }
        startPosition = 0;
        currentPosition = 0;
        if ((fileObjects.get(0).getDeviceName().equals("application") || fileObjects.get(0).getDeviceName().equals("audio"))) {
            chatViewLayout.setVisibility(View.GONE);
        }
        captionEdit.setText(fileObjects.get(0).getOwnerId());
    }

    private void hideKeyboard() {
        //noinspection ConstantConditions
        Utils.hideSoftInput(this, getCurrentFocus());
    }

    /**
     * Closes the progress dialog before leaving, once all upload responses are handled.
     */
    private void finishQuickShare() {
        progress.dismiss();
        exitActivity();
    }


    /**
     * Copies from the path in file.getName(). When called on the UI thread, runOnUiThread runs
     * this at once, so the copy reads the original path before the caller replaces it with the
     * destination.
     */
    private void copyFileAsync(SharedFile file, File destination) {
        copyFile(new File(file.getName()), destination);
    }

    private void deleteCurrentItem() {
        // With only one file left, deleting closes the screen instead of leaving an empty pager.
        if (fileObjects.size() == 1) {
            finish();
        } else {
            fileObjects.remove(currentPosition);
            setupViewPager();
            // Uses currentPosition as updated by setupViewPager; removing the third of four files
            // shows "2/3".
            fileCountText.setText((currentPosition + 1) + "/" + fileObjects.size());
        }

    }

    /**
     * Shows progress, then for each file builds a copy destination and points the file's name at
     * it, and finally hands all files to shareWithRosters. Without a network it only dismisses
     * progress and shows a toast.
     */
    public void sendQuickShareFiles() {

        if (MessageSender.isNetworkAvailable(this)) {
            progress.show("Quick Share", "Sending messages...");

            for (final SharedFile file : fileObjects) {

                String deviceType;
                // Chooses the Sent subfolder: image, video and audio keep their names, and any
                // other kind, such as "application", uses "file".
                switch (file.getDeviceName()) {
                    case "image":
                        deviceType = "image";
                        break;
                    case "video":
                        deviceType = "video";
                        break;
                    case "audio":
                        deviceType = "audio";
                        break;
                    default:
                        deviceType = "file";
                        break;
                }

                // The new name is the text before the first dot plus a random number from 0 to
                // 9999, followed by the text after the first dot; "report.pdf" with 42 becomes
                // "report42.pdf".
                String[] fileNameParts = file.getTitle().split("[.]");
                String newFileName = fileNameParts[0] + random.nextInt(10000);
                String fileExtention = fileNameParts[1];
                File destination = new File(getSentFolderPath(deviceType) + File.separator + newFileName + "." + fileExtention);
                runOnUiThread(() -> copyFileAsync(file, destination));
                file.setName(destination.getAbsolutePath());

            }
            shareWithRosters();
        } else {
            progress.dismiss();
            ToastUtils.showToast(appContext, getString(R.string.msg_no_internet));
        }

    }

    @Override
    public void onQuickShareResponse(Intent intent) {
        pendingUploads--;
        Message message = intent.getParcelableExtra("message");
        boolean upload = intent.getBooleanExtra("is_upload_success", false);
        if (upload) {
            forwardMessage(message);
        } else {
            Toast.makeText(this, "Please check your network connection and try again later", Toast.LENGTH_SHORT).show();
            if (pendingUploads == 0)
                finishQuickShare();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (quickShareMode) {
            fileObjects.get(currentPosition).setOwnerId(captionEdit.getText().toString().trim());
        } else {
            mediaList.get(currentPosition).setImageCaption(captionEdit.getText().toString().trim());
        }
        viewPager.setCurrentItem(position);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * try-with-resources closes both streams and channels. transferTo copies the whole source size
     * from offset 0, and errors are only logged, so the caller is not told whether the copy was
     * made.
     */
    public void copyFile(File original, File destination) {
        try (FileInputStream inputStream = new FileInputStream(original);
             FileChannel inChannel = inputStream.getChannel();
             FileOutputStream outputStream = new FileOutputStream(destination);
             FileChannel outChannel = outputStream.getChannel();) {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    public String getSentFolderPath(String filetype) {
        // External storage root, then the app name with spaces removed, then the type, then
        // "Sent"; a video goes to <root>/<AppName>/video/Sent.
        return Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.title_app_name).replace(" ", "") + File.separator + filetype + File.separator + "Sent";
    }

    @Override
    public void onBackPressed() {
        if (!quickShareMode) {
            super.onBackPressed();
        } else {
            exitActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the share screen active and visible again after it comes back to the foreground.
        AppLifecycleListener.isShareScreenActive = true;
        AppLifecycleListener.isShareScreenVisible = true;
    }

    public void shareWithRosters() {


        // Checks the network again, then sends every file to the jids of all selected users in one
        // sendFiles call.
        if (MessageSender.isNetworkAvailable(this)) {
            ArrayList<String> jids = new ArrayList<>();
            for (Roster roster : users) {
                jids.add(roster.getJid());
            }
            presenter.sendFiles(fileObjects, jids);
        } else {
            progress.dismiss();
            ToastUtils.showToast(appContext, getString(R.string.msg_no_internet));
        }


    }


    public void forwardMessage(Message message) {


        // Forward to every user except the first.
        List<Roster> remainingRosters = users.subList(1, users.size());
        ArrayList<String> jids = new ArrayList<>();
        for (Roster roster : remainingRosters) {
            jids.add(roster.getJid());
        }
        presenter.sendForwarded(message, jids);

        if (pendingUploads == 0)
            new Handler().postDelayed(() -> finishQuickShare(), 1000);
    }


}
