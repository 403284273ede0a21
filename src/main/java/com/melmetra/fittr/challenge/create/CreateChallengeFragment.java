/*
 * Runs the screen that creates or edits a group challenge and hands the result to
 * ChallengeUploadService. The screen collects a title, start, end and registration-end dates and
 * times, a post interval with its unit label, privacy, rules, a description with @mentions, and
 * one cover image. Date and time fields can't take focus and are filled only through picker
 * dialogs, and each time is kept twice: as 12-hour display text and as an "HH:mm:ss" value that
 * submitChallenge joins to the date text and writes in UTC. A cover image passes through the image
 * picker and then a filter activity before it reaches selectedImagePaths and the preview adapter,
 * and edit mode first uploads selected images to S3. The description's tokenizer calls
 * onQueryReceived, whose network callback fills a suggestion card; a tapped suggestion comes back
 * as an EventBus event, and server responses are republished on EventBus too.
 */
package com.melmetra.fittr.challenge.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.mobileconnectors.s3.transfermanager.PersistableTransfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.S3ProgressListener;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.facebook.FacebookSdk;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.RootResult;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.challenge.ChallengeDetails;
import com.melmetra.fittr.createpost.model.challenge.CreateChallenge;
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment.LaunchMode;
import com.melmetra.fittr.feeds.adapter.MediaPickerAdapter;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter;
import com.melmetra.fittr.mentions.model.MentionSearchResult;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.imagepicker.ImagePicker;
import com.melmetra.fittr.media.MediaMimeType;
import com.melmetra.fittr.imagepicker.ImagePickerBuilder;
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ChallengeUploadService;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.GlideImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that routes taps on the date and time fields through onClick, answers the Spyglass
 * mention tokenizer as both query receiver and suggestion-visibility manager, and takes the add
 * and image callbacks of the cover-image preview adapter; its host must be an AppCompatActivity
 * because the picker methods and onResponse cast the stored context to it.
 */
public class CreateChallengeFragment extends BaseFragment implements View.OnClickListener, com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver, com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager, MediaPickerAdapter.OnAddClickListener, MediaPickerAdapter.OnImageActionListener {
    /**
     * Challenge being edited, read from the arguments in onViewCreated after initViews has run; it
     * stays null when creating a new challenge.
     */
    private Challenge challenge;


    /**
     * Spyglass asks this to decide whether suggestions are showing; the answer is read from the
     * card's visibility, which only displaySuggestions changes, so the two stay in step.
     */
    @Override
    public boolean isDisplayingSuggestions() {
        return mentionsCard.getVisibility() == View.VISIBLE;
    }

    /**
     * Payload type that publishChallengeEvent posts as a sticky EventBus event after a create or
     * edit response.
     */
    public static class ChallengeDetailsEvent {

        public void setDetails(ChallengeDetails details) {
        }

        public void setGroup(Group group) {
        }
    }

    /**
     * Payload type that publishRootResult posts, non-sticky, on EventBus.
     */
    public static class RootResultEvent {

        public void setResult(RootResult result) {
        }
    }

    /**
     * Group the challenge belongs to; postChallenge, updateChallenge and the menu handler read its
     * media limit and posting flag, and validateInputs rejects a null group.
     */
    private Group group;

    /**
     * Packs the three inputs under keys that initViews and onViewCreated read back by the same
     * string literals, so a renamed key here must change there too; the launch mode travels as a
     * Serializable, the group and challenge as Parcelables.
     */
    public static CreateChallengeFragment newInstance(LaunchMode launchMode, Group group, Challenge challenge) {
        CreateChallengeFragment fragment = new CreateChallengeFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_LAUNCH_MODE", launchMode);
        args.putParcelable("EXTRA_SELECTED_GRP", group);
        args.putParcelable("EXTRA_CHALLENGE_DETAIL", challenge);
        fragment.setArguments(args);
        return fragment;


    }
    /**
     * Request code of the picker result; onActivityResult tells it apart from the filter activity,
     * which uses 5.
     */
    private static int pickRequestCode = 1000;
    /**
     * Input fields, all looked up in initViews; validateInputs skips a check when its field is
     * still null.
     */
    private EditText challengeNameInput,
            startDateInput,
            startTimeInput,
            registrationEndDateInput,
            registrationEndTimeInput,
            endDateInput,
            intervalInput,
            rulesInput,
            endTimeInput;

    /**
     * Read from the arguments in initViews; only EDIT_CHALLENGE selects edit behaviour, so a
     * missing or other mode acts as create.
     */
    private LaunchMode launchMode;

    private Switch privacySwitch;

    /**
     * Mirrors the privacy switch and is sent as display type "1" when true and "0" when false.
     */
    private boolean isPublicChallenge;

    private CustomFittrTextView unitText;
    private RecyclerView imagePreviewRecycler;
    private MediaPickerAdapter imagePreviewAdapter;

    /**
     * Set by validateInputs from the display texts to compare challenge end against registration
     * end.
     */
    Calendar endCalendar, registrationEndCalendar;

    /**
     * "yyyy-MM-dd" in the US locale, the same layout formatDate yields, so date inputs look alike
     * whether bound from a challenge or picked.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Inflated layout kept by onCreateView; initViews looks up every view in it and the menu
     * handler's error banner is shown on it.
     */
    private View rootView;

    private ProgressDialog progressDialog;

    /**
     * Intent extra keys shared with SingleImageFilterActivity: the first carries the media list
     * out and back, the second carries the thumbnail list back.
     */
    private static String extraImagePaths = "extra_image_path_array";
    private static String extraThumbnailPaths = "extra_thumbnail_path_array";

    private MentionsEditText descriptionInput;
    private CardView mentionsCard;
    private RecyclerView mentionsRecycler;
    private RecyclerView.LayoutManager mentionsLayoutManager;
    private MentionPeopleAdapter mentionsAdapter;
    private MentionSearchResult mentionSearchResult;
    /**
     * List the first mentions adapter was built over; the query callback clears and refills it for
     * each search.
     */
    private ArrayList<Person> mentionUsers = new ArrayList<>();
    /**
     * People already inserted in the description, rebuilt from its mention spans by
     * onSuggestionTapEvent and used by the query callback to filter results.
     */
    private ArrayList<Person> selectedMentionUsers = new ArrayList<>();
    private boolean hasPendingMention = false;
    /**
     * Toggled by prefixVideoPath; after one ".mp4" key it makes the following key get the
     * "videos/" prefix as well.
     */
    private boolean isVideoPending = false;

    /**
     * Local paths of the chosen cover image; onActivityResult keeps at most one entry here, and
     * submitChallenge sends the first as the cover image.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    private ArrayList<String> selectedThumbnailPaths = new ArrayList<>();
    /**
     * Thumbnail paths kept index-aligned with the preview adapter's images, starting with an empty
     * string per preset image.
     */
    private ArrayList<String> thumbnailPaths = new ArrayList<>();

    private Context context;
    /**
     * Times as "HH:mm:ss", set by the time pickers or bindChallenge and joined with the date text
     * in submitChallenge; validateInputs checks the display inputs, not these.
     */
    private String startTimeValue, endTimeValue, registrationEndTimeValue;

    /**
     * Shared tokenizer settings built once in the static block; initViews gives each description
     * field its own WordTokenizer over this config.
     */
    private static final com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig mentionTokenizerConfig;

    static {
        // Words break at a comma or space, "@" marks an explicit mention, which onQueryReceived
        // needs before it sends a search, and a query spans at most two keywords.
        com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder mentionBuilder = new com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder();
        mentionBuilder.setWordBreakChars(", ");
        mentionBuilder.setExplicitChars("@");
        mentionBuilder.setMaxNumKeywords(2);
        mentionBuilder.setThreshold(1);
        mentionTokenizerConfig = mentionBuilder.build();
    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        // Post and Done both land here; which one shows is chosen by getMenuResId, and the launch
        // mode then picks update or create.
        if (item.getItemId() == R.id.action_post || item.getItemId() == R.id.action_done) {
            try {
                // A group with posting disabled stops both modes before validation; a null group
                // makes this call throw, which the catch below turns into an error banner and a
                // false return.
                if (group.isPostingEnabled() == 0) {
                    Toast.makeText(context, ResourceUtils.getString(R.string.cannot_challenge_to_this_group), Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (launchMode == LaunchMode.EDIT_CHALLENGE) {
                    updateChallenge();
                    return true;
                } else {
                    postChallenge();
                    // True is returned whether or not the form passed validation, since the item
                    // was handled either way.
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (context != null && rootView != null) {
                    AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
                }
                return false;
            }
        }
        return false;
    }


    /**
     * Fills the form from a loaded challenge: dates go through parseUtcDate and formatDate to the
     * "yyyy-MM-dd" text, times through formatTime12 for display and formatTimeSeconds for the
     * submitted values.
     */
    private void bindChallenge(Challenge challenge) {
        initToolbarViews();
        challengeNameInput.setText(challenge.getTitle());
        startDateInput.setText(formatDate(parseUtcDate(challenge.getStartDate())));
        endDateInput.setText(formatDate(parseUtcDate(challenge.getEndDate())));
        registrationEndDateInput.setText(formatDate(parseUtcDate(challenge.getRegistrationEndDate())));
        String startTime = formatTime12(challenge.getStartDate());
        String endTime = formatTime12(challenge.getEndDate());
        String registrationEndTime = formatTime12(challenge.getRegistrationEndDate());

        // Display text and submitted time values are kept apart: the inputs get "hh:mm aa" text
        // and the value fields get "HH:mm:ss", as the pickers write them. For example, 14:05:00
        // gives "02:05 PM" and "14:05:00".
        startTimeValue = formatTimeSeconds(challenge.getStartDate());
        endTimeValue = formatTimeSeconds(challenge.getEndDate());
        registrationEndTimeValue = formatTimeSeconds(challenge.getRegistrationEndDate());

        startTimeInput.setText(startTime);
        endTimeInput.setText(endTime);
        registrationEndTimeInput.setText(registrationEndTime);
        // Optional text fields are set only when present, so a null leaves the layout's default
        // text.
        if (challenge.getPostIntervalTime() != null) {
            intervalInput.setText(challenge.getPostIntervalTime());
        }
        if (challenge.getDescription() != null) {
            descriptionInput.setText(challenge.getDescription());
        }
        // Display type 1 means public; setting the switch also fires its listener, and the field
        // is set here as well so both agree.
        if (challenge.getDisplayType() == 1) {
            privacySwitch.setChecked(true);
            isPublicChallenge = true;
        } else {
            privacySwitch.setChecked(false);
            isPublicChallenge = false;
        }
        if (challenge.getTAndC() != null) {
            rulesInput.setText(challenge.getTAndC());
        }
        if (challenge.getUnit() != null && unitText != null) {
            unitText.setText(challenge.getUnit());
        }
        // A remote cover image is kept as the only thumbnail path.
        if (challenge.getCoverImage() != null) {
            selectedThumbnailPaths.clear();
            selectedThumbnailPaths.add(challenge.getCoverImage());
        }

    }

    /**
     * Looks up every view, wires the mention tokenizer and suggestion list, the interval watcher,
     * the privacy switch and the date/time click handling, then builds the one-image preview;
     * onViewCreated calls it before reading the challenge argument.
     */
    private void initViews() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_LAUNCH_MODE")) {
            launchMode = (LaunchMode) getArguments().getSerializable("EXTRA_LAUNCH_MODE");
        }
        if (getArguments() != null && getArguments().containsKey("EXTRA_SELECTED_GRP")) {
            group = getArguments().getParcelable("EXTRA_SELECTED_GRP");
        }
        unitText = (CustomFittrTextView) rootView.findViewById(R.id.challenge_unit);
        mentionsCard = (CardView) rootView.findViewById(R.id.mention_view);
        mentionsRecycler = (RecyclerView) rootView.findViewById(R.id.mentions_recycler_view);
        mentionsAdapter = new MentionPeopleAdapter(context, mentionUsers);
        mentionsRecycler.setHasFixedSize(true);
        // Layout manager whose smooth scroll is slowed by a custom scroller built for each call.
        mentionsLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // calculateSpeedPerPixel returns milliseconds per pixel; at 480 dpi 300f/480 gives
                // 0.625 ms, so an 800-pixel scroll takes about 500 ms.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // larger values scroll slower
                        return 300f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        mentionsRecycler.setLayoutManager(mentionsLayoutManager);
        mentionsRecycler.setAdapter(mentionsAdapter);
        descriptionInput = (MentionsEditText) rootView.findViewById(R.id.challenge_description);
        // The tokenizer decides what counts as a mention query; the fragment receives the queries
        // and controls the suggestion card.
        com.linkedin.android.spyglass.tokenization.impl.WordTokenizer mentionsTokenizer = new com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(mentionTokenizerConfig);
        descriptionInput.setTokenizer(mentionsTokenizer);
        descriptionInput.setQueryTokenReceiver(this);
        descriptionInput.setSuggestionsVisibilityManager(this);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        challengeNameInput = (EditText) rootView.findViewById(R.id.challenge_name);
        startDateInput = (EditText) rootView.findViewById(R.id.challenge_start_date);
        endDateInput = (EditText) rootView.findViewById(R.id.challenge_end_date);
        startTimeInput = (EditText) rootView.findViewById(R.id.challenge_start_time);
        endTimeInput = (EditText) rootView.findViewById(R.id.challenge_end_time);
        registrationEndDateInput = (EditText) rootView.findViewById(R.id.challenge_registration_end_date);
        registrationEndTimeInput = (EditText) rootView.findViewById(R.id.challenge_registration_end_time);
        intervalInput = (EditText) rootView.findViewById(R.id.challenge_time_interval);
        // Keeps the unit label singular or plural as the interval text changes.
        intervalInput.addTextChangedListener(textWatcher);
        privacySwitch = (Switch) rootView.findViewById(R.id.challenge_privacy_switch);
        rulesInput = (EditText) rootView.findViewById(R.id.challenge_rules);
        privacySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isPublicChallenge = b;
            }
        });
        // Runs after the six date and time fields are looked up, since it registers listeners on
        // each.
        disableDateFieldFocus();
        imagePreviewRecycler = rootView.findViewById(R.id.image_preview_recycler);
        // This local list shadows the field of the same name: the adapter gets this list, while
        // the field stays empty until a pick returns.
        ArrayList<String> selectedImagePaths = new ArrayList<>();
        if (challenge != null && challenge.getCoverImage() != null) {
            selectedImagePaths.add(challenge.getCoverImage());
        }
        // One empty thumbnail per preset image keeps the thumbnail indices aligned with the
        // images; editing with a cover image gives [""].
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            thumbnailPaths.add("");
        }
        // The fragment is passed as both the add-click and the image-action listener.
        imagePreviewAdapter = new MediaPickerAdapter(context, 1, false, selectedImagePaths, this, CreateChallengeFragment.this);
        imagePreviewRecycler.setAdapter(imagePreviewAdapter);
        imagePreviewAdapter.setLocalPaths(thumbnailPaths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        imagePreviewRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Opens the picker for one image, with camera capture saving through the app's file provider
     * authority, package name plus ".fileprovider"; the result comes back to onActivityResult
     * under pickRequestCode.
     */
    private void launchImagePicker() {
        ImagePickerBuilder selectionBuilder = ImagePicker.from(this).choose(MediaMimeType.ofImage());
        selectionBuilder.countable(true);
        selectionBuilder.maxSelectable(1);
        selectionBuilder.capture(true);
        selectionBuilder.captureStrategy(new CaptureStrategy(false, context.getPackageName() + ".fileprovider"));
        selectionBuilder.thumbnailScale(0.85f);
        selectionBuilder.imageEngine(new GlideImageLoader());
        selectionBuilder.restrictOrientation(1);
        selectionBuilder.forResult(pickRequestCode);

    }

    @Override
    public void onAddClick() {
        requestImagePick();
    }


    @Override
    public void onImageClick(int position) {
        //not implemented
    }

    @Override
    public void onDeleteImage(int position) {
        //not implemented
    }

    /**
     * Below API 23 permissions are granted at install, so the picker opens at once; from 23 on the
     * permission helper's callback opens it.
     */
    private void requestImagePick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(requireActivity(), new media.picker.callback.OnMPermissionCallBacks() {
                @Override
                public void onResult(Boolean isGranted) {
                    launchImagePicker();
                }
            });
        } else {
            launchImagePicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step: the picker returned. Each path and the URI at the same index describe one
        // item, and the MIME type is looked up from the URI through the content resolver.
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            List<String> mPaths = ImagePicker.obtainPathResult(data);
            List<Uri> mUris = ImagePicker.obtainResult(data);
            ArrayList<media.picker.model.MediaModel> mediaArrayList = new ArrayList<>();
            for (int i = 0; i < mPaths.size(); i++) {
                media.picker.model.MediaModel mediaModel = new media.picker.model.MediaModel();
                String path = mPaths.get(i);
                mediaModel.setUrl(path);
                Uri uri = mUris.get(i);
                String mimeType = context.getContentResolver().getType(uri);
                mediaModel.setMimeType(mimeType);
                mediaArrayList.add(mediaModel);
            }
            Intent intent = new Intent(context, SingleImageFilterActivity.class);
            intent.putParcelableArrayListExtra(extraImagePaths, mediaArrayList);
            // Second step: the filter activity edits the media and answers under request code 5.
            startActivityForResult(intent, 5);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            ArrayList<media.picker.model.MediaModel> editedImagePaths = data.getParcelableArrayListExtra(extraImagePaths);
            if (editedImagePaths.size() > 0) {
                String editedImagePath = editedImagePaths.get(0).getUrl();
                // EDIT_POST also replaces the thumbnail path with the edited file.
                if (launchMode == LaunchMode.EDIT_POST) {
                    selectedThumbnailPaths.clear();
                    selectedThumbnailPaths.add(editedImagePath);
                }
                // Clearing first keeps a single cover image; a new pick replaces the old one.
                selectedImagePaths.clear();
                selectedImagePaths.add(editedImagePath);
                // Thumbnails from the filter are appended, then the adapter gets the thumbnail
                // list before the image list.
                thumbnailPaths.addAll(data.getStringArrayListExtra(extraThumbnailPaths));
                imagePreviewAdapter.setLocalPaths(thumbnailPaths);
                imagePreviewAdapter.addImages(selectedImagePaths);
            }
        }
    }


    /**
     * Create path: validate, enforce the group's media limit, then submit without uploading here.
     */
    private void postChallenge() {
        if (!validateForm()) {
            return;
        }
        // A limit of zero or less means no limit; with a limit of 1 and two paths the toast reads
        // the "you can add only" text, then 1, then the "image in this group" text.
        if (group.getMediaLimit() > 0 && selectedImagePaths.size() > group.getMediaLimit()) {
            String message = ResourceUtils.getString(R.string.you_can_add_only) + " " + group.getMediaLimit() + " " + ResourceUtils.getString(R.string.image_in_this_group);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        submitChallenge(null);
    }

    /**
     * Builds a ChallengeDetails from the form, starts ChallengeUploadService with it and closes
     * the screen; any exception is only printed, and the screen stays open because closing comes
     * last.
     */
    private void submitChallenge(List<String> mediaPaths) {
        try {
            Map<String, String> params = new HashMap<>();
            Gson gson = new GsonBuilder().create();
            ChallengeDetails details = new ChallengeDetails();
            details.setChallengeDetails(new CreateChallenge());
            // The title is sent untrimmed; only validateInputs trims it, to test for emptiness.
            details.getChallengeDetails().setTitle(challengeNameInput.getText().toString());
            // In edit mode too the three dates come from the inputs, which bindChallenge filled
            // from the loaded challenge, so the user's edits are sent. parseUtcDate reads the text
            // in the device zone and formatUtcDate writes it in UTC, so at UTC+5:30 an unedited
            // "10:00:00" is sent as "04:30:00", as before.
            if (launchMode == LaunchMode.EDIT_CHALLENGE && challenge != null) {
                details.getChallengeDetails().setStartDate(formatUtcDate(parseUtcDate(startDateInput.getText().toString() + " " + startTimeValue)));
                details.getChallengeDetails().setEndDate(formatUtcDate(parseUtcDate(endDateInput.getText().toString() + " " + endTimeValue)));
                details.getChallengeDetails().setRegistrationEndDate(formatUtcDate(parseUtcDate(registrationEndDateInput.getText().toString() + " " + registrationEndTimeValue)));
            } else {
                details.getChallengeDetails().setStartDate(formatUtcDate(parseUtcDate(startDateInput.getText().toString() + " " + startTimeValue)));
                details.getChallengeDetails().setEndDate(formatUtcDate(parseUtcDate(endDateInput.getText().toString() + " " + endTimeValue)));
                details.getChallengeDetails().setRegistrationEndDate(formatUtcDate(parseUtcDate(registrationEndDateInput.getText().toString() + " " + registrationEndTimeValue)));
            }
            // The interval is sent as raw text; validateInputs has already rejected empty text and
            // "0".
            details.getChallengeDetails().setPostIntervalTime(intervalInput.getText().toString());
            if (isPublicChallenge) {
                details.getChallengeDetails().setDisplayType("1");
            } else {
                details.getChallengeDetails().setDisplayType("0");
            }
            // The cover image is the first local path in selectedImagePaths, as onActivityResult
            // stored it; with no path the field stays unset.
            if (selectedImagePaths != null && !selectedImagePaths.isEmpty()) {
                details.getChallengeDetails().setCoverImage(selectedImagePaths.get(0));
            }
            // Rules are sent only when non-empty, otherwise left unset.
            if (rulesInput != null && !rulesInput.getText().toString().isEmpty()) {
                details.getChallengeDetails().setRules(rulesInput.getText().toString());
            }
            details.getChallengeDetails().setDescription(descriptionInput.getText().toString());
            // The unit is whatever the label shows, which the interval watcher keeps at the
            // singular or plural hour text.
            if (unitText != null && unitText.getText() != null) {
                details.getChallengeDetails().setUnit(unitText.getText().toString());
            }
            Intent resultIntent = new Intent(requireActivity(), ChallengeUploadService.class);
            resultIntent.putExtra(ChallengeUploadService.POST_DATA_KEY, details);
            // From Android O on, a service started while the app may be in the background has to
            // be started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(resultIntent);
            } else {
                context.startService(resultIntent);
            }
            // Leaves the screen right after handing off; the upload goes on in the service.
            requireActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Edit path: the media limit is checked before the form, the reverse of postChallenge, so the
     * limit toast can show even when the form is incomplete.
     */
    private void updateChallenge() {
        if (group.getMediaLimit() > 0 && selectedImagePaths.size() > group.getMediaLimit()) {
            String message = ResourceUtils.getString(R.string.you_can_add_only) + " " + group.getMediaLimit() + " " + ResourceUtils.getString(R.string.image_in_this_group);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateForm()) {
            return;
        }
        // Selected images are uploaded first and submitChallenge runs from the upload callback;
        // with none selected it runs at once.
        if (!selectedImagePaths.isEmpty()) {
            uploadImages(selectedImagePaths);
        } else {
            submitChallenge(null);
        }
    }

    /**
     * Turns a server response into ChallengeDetails and posts it sticky, so a subscriber that
     * registers later still receives the latest one; failures are only printed.
     */
    private void publishChallengeEvent(JSONObject rootAttributes) {
        try {
            // With underscore naming a Java field registrationEndDate is read from the JSON key
            // registration_end_date.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ChallengeDetails details = gson.fromJson(rootAttributes.toString(), ChallengeDetails.class);
            ChallengeDetailsEvent detailsEvent = new ChallengeDetailsEvent();
            detailsEvent.setDetails(details);
            detailsEvent.setGroup(group);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(detailsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads each path to S3 with one TransferManager under a loader dialog and calls
     * submitChallenge once every upload has completed; a failed upload shows a toast and submit is
     * not reached for it.
     */
    private void uploadImages(List<String> paths) {
        try {
            final List<String> uploadedImageList = new ArrayList<>();
            final List<String> reviewList = new ArrayList<>();
            // Kept in a field so onStop can dismiss it if the screen stops mid-upload.
            progressDialog = new ProgressDialog(context);
            final AmazonS3Client s3Client = AppUtils.createS3Client(context, rootView);
            TransferManager transferManager = new TransferManager(s3Client);
            AppUtils.showLoaderDialog(progressDialog);
            for (String tempPostImagePath : paths) {
                // The object name is the current milliseconds followed by the file's base name:
                // "/x/y/pic.jpg" at 1234 ms becomes "1234pic.jpg".
                String fileName = String.valueOf(System.currentTimeMillis()) + tempPostImagePath.substring(tempPostImagePath.lastIndexOf("/") + 1);
                PutObjectRequest imageObjectRequest = new PutObjectRequest(AppUtils.getS3BucketName(context, rootView), prefixVideoPath(fileName), new File(tempPostImagePath));
                // uploadedImageList keeps every name for submitChallenge, while reviewList is a
                // countdown that completion events empty.
                uploadedImageList.add(fileName);
                reviewList.add(fileName);
                transferManager.upload(imageObjectRequest, new S3ProgressListener() {
                    @Override
                    public void progressChanged(ProgressEvent progressEvent) {
                        String progressMessage = "Event Code " + progressEvent.getEventCode();
                        // Each transfer reports several events; only COMPLETED and FAILED are
                        // acted on.
                        if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                            // With one selected image, its first completion submits straight away.
                            if (selectedImagePaths.size() == 1) {
                                submitChallenge(uploadedImageList);
                            } else {
                                // Countdown for several images: with three, each completion
                                // removes its own name and the third leaves the list empty, which
                                // triggers submit.
                                if (reviewList.contains(fileName)) {
                                    reviewList.remove(fileName);
                                }
                                String con2 = "observers1  " + reviewList.size();
                                if (reviewList.size() == 0) {
                                    // The dialog is dismissed only while the host activity is
                                    // still alive.
                                    if (context != null && !((Activity) context).isFinishing()) {
                                        AppUtils.dismissDialog(progressDialog);
                                    }
                                    submitChallenge(uploadedImageList);
                                }
                            }


                        } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                            Toast.makeText(context, ResourceUtils.getString(R.string.could_not_upload_post), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPersistableTransfer(PersistableTransfer persistableTransfer) {

                    }
                });
            }
        } catch (Exception e) {
            // Setting up the client or a request failed before any transfer started.
            e.printStackTrace();
            Toast.makeText(context, ResourceUtils.getString(R.string.could_not_upload_post), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Adds "videos/" to a key that contains ".mp4" and to the one key after it: "a.mp4" becomes
     * "videos/a.mp4" and sets the flag, then "b.jpg" becomes "videos/b.jpg" and clears it.
     */
    private String prefixVideoPath(String objectKey) {
        if (isVideoPending) {
            isVideoPending = false;
            objectKey = "videos/" + objectKey;
        } else if (objectKey.contains(".mp4")) {
            isVideoPending = true;
            objectKey = "videos/" + objectKey;
        }
        return objectKey;
    }

    /**
     * Single entry point both submit paths use.
     */
    private boolean validateForm() {
        return validateInputs();
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast and returns false, so
     * the user sees one problem at a time.
     */
    private boolean validateInputs() {
        if (group == null) {
            Toast.makeText(context, ResourceUtils.getString(R.string.select_events_group), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (challengeNameInput != null && challengeNameInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_enter_challenge_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (startDateInput != null && startDateInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_start_date), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (endDateInput != null && endDateInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_end_date), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (registrationEndDateInput != null && registrationEndDateInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_registration_end_date), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (startTimeInput != null && startTimeInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_start_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (endTimeInput != null && endTimeInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_end_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (registrationEndTimeInput != null && registrationEndTimeInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_set_registration_end_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (intervalInput != null && intervalInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_enter_interval_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the exact trimmed text "0" is caught here as an invalid interval.
        if (intervalInput != null && intervalInput.getText().toString().trim().equalsIgnoreCase("0")) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_enter_valid_interval_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (descriptionInput != null && descriptionInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_enter_description), Toast.LENGTH_SHORT).show();
            return false;
        }
        // A cover image is required only when creating; editing may keep the existing one.
        if (selectedImagePaths != null && selectedImagePaths.isEmpty() && (launchMode != LaunchMode.EDIT_CHALLENGE)) {
            Toast.makeText(context, ResourceUtils.getString(R.string.plz_select_challenge_image), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both instants are read from the display texts, so the date input and the 12-hour time
        // text have to match parseDateTime's pattern.
        endCalendar = parseDateTime(endDateInput.getText().toString(), endTimeInput.getText().toString());
        registrationEndCalendar = parseDateTime(registrationEndDateInput.getText().toString(), registrationEndTimeInput.getText().toString());
        // Registration may end at the same moment as the challenge; only an earlier challenge end
        // is rejected.
        if (endCalendar.getTimeInMillis() < registrationEndCalendar.getTimeInMillis()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.challenge_end_date_should_be_equal_or_greater_then_reg_end_time), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Keeps the unit label in step with the interval: empty or "0" shows the singular hour text,
     * "1" the singular and "3" the plural.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().isEmpty() || s.toString().trim().equalsIgnoreCase("0")) {
                unitText.setText(ResourceUtils.getString(R.string.str_hr));
            } else {
                // Any non-empty text other than "0" goes through Integer.parseInt.
                int intervalValue = Integer.parseInt(s.toString());
                if (intervalValue > 1) {
                    unitText.setText(ResourceUtils.getString(R.string.str_hrs));
                } else if (intervalValue == 1) {
                    unitText.setText(ResourceUtils.getString(R.string.str_hr));
                }

            }
        }
    };

    /**
     * Makes the six date and time fields act like buttons: without focus the keyboard never opens,
     * and a tap reaches onClick, which opens the matching picker.
     */
    private void disableDateFieldFocus() {
        startDateInput.setOnClickListener(this);
        endDateInput.setOnClickListener(this);
        startTimeInput.setOnClickListener(this);
        endTimeInput.setOnClickListener(this);
        registrationEndTimeInput.setOnClickListener(this);
        registrationEndDateInput.setOnClickListener(this);

        startDateInput.setFocusable(false);
        startDateInput.setClickable(true);
        endDateInput.setFocusable(false);
        endDateInput.setClickable(true);
        startTimeInput.setFocusable(false);
        startTimeInput.setClickable(true);
        endTimeInput.setFocusable(false);
        endTimeInput.setClickable(true);
        registrationEndTimeInput.setFocusable(false);
        registrationEndTimeInput.setClickable(true);
        registrationEndDateInput.setFocusable(false);
        registrationEndDateInput.setClickable(true);

    }

    @Override
    public void onClick(View v) {
        // Each date or time field id opens its own picker; other ids are ignored.
        switch (v.getId()) {
            case R.id.challenge_start_date:
                showStartDatePicker();
                break;
            case R.id.challenge_end_date:
                showEndDatePicker();
                break;
            case R.id.challenge_start_time:
                showStartTimePicker();
                break;
            case R.id.challenge_end_time:
                showEndTimePicker();
                break;
            case R.id.challenge_registration_end_time:
                showRegistrationEndTimePicker();
                break;
            case R.id.challenge_registration_end_date:
                showRegistrationEndDatePicker();
                break;
        }
    }

    /**
     * Date picker for the start date, opening on today with earlier days blocked; the chosen day
     * is written as "yyyy-MM-dd".
     */
    private void showStartDatePicker() {
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        // The picker's month is zero-based, as Calendar's is, so it passes
                        // straight through; month 2 is formatted as "03".
                        newDate.set(year, month, dayOfMonth);
                        startDateInput.setText(dateFormat.format(newDate.getTime()));

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current moment, so days before today can't be chosen.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // The dialog's buttons exist only after show, so their colours are set afterwards.
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_link_color));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_link_color));
    }

    /**
     * Same flow as showStartDatePicker, writing the end date; no link to the start date is
     * enforced here.
     */
    private void showEndDatePicker() {
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, month, dayOfMonth);
                        endDateInput.setText(dateFormat.format(newDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_link_color));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_link_color));
    }

    /**
     * Same flow as showStartDatePicker, writing the registration end date.
     */
    private void showRegistrationEndDatePicker() {
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, month, dayOfMonth);
                        registrationEndDateInput.setText(dateFormat.format(newDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_link_color));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setBackgroundColor(Color.TRANSPARENT);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_link_color));
    }


    /**
     * 12-hour dialog. For 14:05 startTimeValue is "14:05:00" and the input shows "02:05 PM". Both
     * patterns use the default locale, which parseDateTime also uses to read the text back.
     */
    private void showStartTimePicker() {
        // The cast requires the host to be an AppCompatActivity.
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Only hour and minute are set, so seconds come from the current clock: picking
                // 14:05 while the clock reads 37 seconds gives "14:05:37".
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm aa");
                startTimeValue = timeFormat.format(calendar.getTime());
                startTimeInput.setText(timeFormat12.format(calendar.getTime()));
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * For 14:05 endTimeValue is "14:05:00" and the input shows "02:05 PM".
     */
    private void showEndTimePicker() {
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        // Opens on the current time in 12-hour mode; seconds carry over from the clock as in
        // showStartTimePicker.
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm aa");
                endTimeValue = timeFormat.format(calendar.getTime());
                endTimeInput.setText(timeFormat12.format(calendar.getTime()));
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * For 14:05 registrationEndTimeValue is "14:05:00" and the input shows "02:05 PM".
     */
    private void showRegistrationEndTimePicker() {
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        // Opens on the current time in 12-hour mode; seconds carry over from the clock as in
        // showStartTimePicker.
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm aa");
                registrationEndTimeValue = timeFormat.format(calendar.getTime());
                registrationEndTimeInput.setText(timeFormat12.format(calendar.getTime()));
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Joins a "yyyy-MM-dd" date with 12-hour display text such as "02:05 PM" and reads it in the
     * device zone and default locale, giving that day at 14:05; text that doesn't match gives
     * null.
     */
    private Calendar parseDateTime(String date, String time) {
        String datetime = null;
        datetime = date + " " + time;

        // Create a date format, then a date object with our data, using the data format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
        Date d = null;
        try {
            d = df.parse(datetime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives the 12-hour display time of a server timestamp, read in the device zone; used by
     * bindChallenge for the three time inputs.
     */
    private String formatTime12(String startDate) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm");
        Date parsedDate = null;
        try {
            // parse reads only as far as the pattern reaches, so trailing seconds in the text are
            // left unread.
            parsedDate = sourceFormat.parse(startDate);
            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();
            calendar.setTime(parsedDate);
            // Setting the zone on the calendar doesn't move the instant, so parsedDate ends up
            // equal to the plain parse.
            calendar.setTimeZone(timeZone);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd hh:mm:ss");
            dateTimeFormat.setTimeZone(timeZone);
            parsedDate = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same "hh:mm aa" layout the time pickers write, so bound and picked times look alike.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
        String finalTime = "";
        if (timeFormat.format(parsedDate) != null) {
            finalTime = timeFormat.format(parsedDate);
        }
        return finalTime;
    }

    /**
     * Returns "HH:mm:ss", as the time pickers write their values. A parse failure makes format
     * throw, as in formatTime12.
     */
    private String formatTimeSeconds(String startDate) {
        // 2013-01-28 14:23:27
        SimpleDateFormat sourceFormat = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss");
        // Parsing uses the device zone and default locale, and the output shows the same clock
        // time in 24-hour form.
        Date parsedDate = null;
        try {
            parsedDate = sourceFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String finalTime = "";
        if (timeFormat.format(parsedDate) != null) {
            finalTime = timeFormat.format(parsedDate);
        }
        return finalTime;
    }




    /**
     * Builds "yyyy-MM-dd" from separate two- and four-digit fields in the device zone, so a day of
     * 5 becomes "05", matching the layout of dateFormat.
     */
    public static String formatDate(Date eventDate) {

        String day = (String) DateFormat.format("dd", eventDate); // 20
        String monthString = (String) DateFormat.format("EEEE", eventDate);
        String mon = (String) DateFormat.format("MMM", eventDate);
        String month = (String) DateFormat.format("MM", eventDate); // 06
        String year = (String) DateFormat.format("yyyy", eventDate); // 2013

        return year + "-" + month + "-" + day;
    }

    @Override
    public void onResponse(int requestId, JSONObject response) {
        if (requestId == 2) {
            publishChallengeEvent(response);
            publishRootResult(response);
            AppUtils.clearTempFolders(context);
            if (context != null) {
                ((Activity) context).finish();
            }
        }
            else if (requestId == 3) {
            publishRootResult(response);
            publishChallengeEvent(response);
            AppUtils.clearTempFolders(context);
            if (context != null) {
                ((Activity) context).finish();
            }


        }
    }

    @Override
    public void onError(int requestId, JSONObject response) {
        if (requestId == 2) {
            Toast.makeText(context, ResourceUtils.getString(R.string.could_not_add_challenge), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void displaySuggestions(boolean show) {
        if (show) {
            mentionsCard.setVisibility(View.VISIBLE);
        } else {
            mentionsCard.setVisibility(View.GONE);
        }
    }

    /**
     * Plain post reaches only subscribers registered at that moment, unlike the sticky challenge
     * event.
     */
    public void publishRootResult(JSONObject result) {
        RootResultEvent rootResultEvent = new RootResultEvent();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        RootResult rootResult = gson.fromJson(result.toString(), RootResult.class);
        rootResultEvent.setResult(rootResult);
        org.greenrobot.eventbus.EventBus.getDefault().post(rootResultEvent);
    }

    /**
     * Writes the instant in UTC: a device at UTC-4 with 20:00:00 local sends 00:00:00 of the next
     * day.
     */
    public String formatUtcDate(Date parseDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(parseDate);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" in the device zone; any failure, including null input, is
     * printed and null is returned. The calendar steps leave the instant unchanged.
     */
    public Date parseUtcDate(String inputDate) {
        Date date = null;
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = sourceFormat.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();
            calendar.setTime(parsedDate);
            calendar.setTimeZone(timeZone);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            dateTimeFormat.setTimeZone(timeZone);
            date = calendar.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns the bucket list at once; suggestions arrive later through showMentionResults when
     * the mentions request answers. When queryToken.isExplicit() is false no request is sent.
     */
    @Override
    public List<String> onQueryReceived(com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        // Captured so the network callback can build its result for the same token.
        final com.linkedin.android.spyglass.tokenization.QueryToken finalToken = queryToken;
        String query = queryToken.getKeywords();
        if (query != null) {
            // Keywords are URL-encoded before they go into the query string.
            query = AppUtils.urlEncode(query);
        }
        if (!queryToken.isExplicit()) {
            return Arrays.asList("members-network");
        }
        String queryURL = "https://api.example/v8/client/mentions?search_text=" + query;
        // Request id 1 with this fragment's context; the answer is handled in the listener below,
        // not in the fragment's own onResponse.
        ApiClient.sendJsonRequest(context, 1, 0, queryURL, null, new ResponseListener() {
            @Override
            public void onResponse(int requestId, JSONObject response) {

                try {
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    mentionSearchResult = gson.fromJson(response.toString(), MentionSearchResult.class);
                    List<String> buckets = Arrays.asList("members-network");
                    // Clearing the shared list refills the list the first adapter was built over.
                    mentionUsers.clear();
                    for (Person person : mentionSearchResult.getUsers()) {
                        // People already in selectedMentionUsers are matched by user id, compared
                        // case-insensitively; with nothing selected every user is taken.
                        if (selectedMentionUsers.size() > 0) {
                            for (Person mentionUser : selectedMentionUsers) {
                                if (!person.getUserId().equalsIgnoreCase(mentionUser.getUserId())) {
                                    mentionUsers.add(person);
                                }
                            }
                        } else {
                            mentionUsers.add(person);
                        }
                    }


                    com.linkedin.android.spyglass.tokenization.QueryToken token = finalToken;
                    // Same list object as mentionUsers, not a copy.
                    List<Person> suggestions = mentionUsers;

                    AppUtils.removeDuplicates((ArrayList) suggestions);
                    com.linkedin.android.spyglass.suggestions.SuggestionsResult result = new com.linkedin.android.spyglass.suggestions.SuggestionsResult(token, suggestions);
                    // Goes to showMentionResults, which swaps in an adapter over these people and
                    // shows the card when any remain.
                    showMentionResults(result, "members-network");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(int requestId, JSONObject response) {

            }

            @Override
            public void onArrayResponse(int requestId, JSONArray response) {

            }
        }, false);
        // Returned at once while the request is still running.
        return Arrays.asList("members-network");
    }

    /**
     * Replaces the adapter instead of updating it, and shows the card only when there is at least
     * one suggestion.
     */
    public void showMentionResults(com.linkedin.android.spyglass.suggestions.SuggestionsResult searchMentionSuggestion, String bucket) {
        ArrayList<Person> suggestions = (ArrayList<Person>) searchMentionSuggestion.getSuggestions();
        mentionsAdapter = new MentionPeopleAdapter(context, suggestions);
        // True makes the RecyclerView remove and recycle the old rows along with the old adapter.
        mentionsRecycler.swapAdapter(mentionsAdapter, true);
        if (suggestions != null && suggestions.size() > 0) {

            displaySuggestions(true);
        } else {

            displaySuggestions(false);
        }

    }

    @Override
    protected int getMenuResId() {
        if (launchMode != null && launchMode == LaunchMode.EDIT_CHALLENGE) {
            return R.menu.menu_done;
        } else {
            return R.menu.menu_post;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The stored context serves toasts, pickers and the Activity casts for the rest of the
        // fragment's use.
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored so initViews and the error banner can reach the inflated views.
        return rootView = inflater.inflate(R.layout.fragment_create_challenge, container, false);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            initViews();
            if (getArguments() != null && getArguments().containsKey("EXTRA_CHALLENGE_DETAIL")) {
                challenge = getArguments().getParcelable("EXTRA_CHALLENGE_DETAIL");
                if (challenge != null) {
                    bindChallenge(challenge);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            AppUtils.dismissDialog(progressDialog);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSuggestionTapEvent(MentionPeopleAdapter.MentionClickEvent event) {
        descriptionInput.insertMention(event.getPerson());

        // A fresh empty adapter drops the old results so they can't be tapped again.
        mentionsRecycler.swapAdapter(new MentionPeopleAdapter(context, new ArrayList<Person>()), true);
        displaySuggestions(false);
        // Rebuilt from every span now in the text, so mentions the user has deleted drop out of
        // the list.
        List<com.linkedin.android.spyglass.mentions.MentionSpan> mentionSpans = descriptionInput.getMentionsText().getMentionSpans();
        selectedMentionUsers.clear();
        for (com.linkedin.android.spyglass.mentions.MentionSpan mentionSpan : mentionSpans) {
            Person mention = (Person) mentionSpan.getMention();
            mention.setText(mentionSpan.getDisplayString());
            mention.setStartPosition(descriptionInput.getMentionsText().getSpanStart(mentionSpan));
            // The length is that of the display string: a display string of 7 characters starting
            // at offset 12 covers 12 to 18.
            mention.setLength(mentionSpan.getDisplayString().length());
            selectedMentionUsers.add(mention);
        }

        // Focus returns to the description so typing can continue after the insert.
        descriptionInput.requestFocus();


    }
}
