/*
 * Shows one event post fetched by id. onViewCreated binds the views, shows the empty state and
 * requests the post, passing the fragment itself as the response listener. onResponse parses the
 * first entry of the "posts" array with Gson, and populateEvent fills in the title, address,
 * dates, description, host, up to three attendee avatars and the cover image; updateEventStatus
 * then sets the status row to going, join or expired. Tapping the status row asks for
 * confirmation, and setAttendance sends the new status, rebinds the status and attendees from the
 * returned event data, and publishes the updated post as a sticky EventBus event. The views move
 * among three states: empty while loading, content, and error.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.feeds.adapter.GroupMembersAdapter;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.EventData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import com.shasin.notificationbanner.Banner;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for Glide, intents, dialogs, colors and API calls; it is null until
     * the fragment is attached.
     */
    private Context context;
    private View rootView;
    /**
     * Assigned by onResponse from the first parsed post. setAttendance later replaces its event
     * data, and the click listeners made in populateEvent read this field when tapped, so they see
     * the latest data.
     */
    private Post post;
    private ImageView backCoverImage;
    private TextView nameText;
    private TextView hostedByText;
    private TextView locationText;
    private TextView dateText;
    private TextView attendYesText;
    private TextView totalAttendsText;
    private TextView descriptionText;
    private TextView statusText;
    private ImageView statusIcon;
    private RelativeLayout errorStateLayout;
    private RelativeLayout emptyStateLayout;
    private LinearLayout detailLayout;
    /**
     * Read from the arguments in onViewCreated and used only to build the load request.
     */
    private String postId;
    private LinearLayout attendeesParentLayout;
    private LinearLayout attendeesCellLayout;
    private LinearLayout attendeeQuestionLayout;
    private LinearLayout attendeesLayout;
    private LinearLayout descriptionLayout;
    private LinearLayout statusLayout;
    RecyclerView attendeesRecycler;
    /**
     * Stays null until populateEvent sees at least one attendee, or until setAttendance creates
     * it; updateMoreParticipants returns early while it is null.
     */
    GroupMembersAdapter attendeesAdapter;
    RecyclerView.LayoutManager attendeesLayoutManager;
    private CustomFittrTextView moreParticipantsText;

    /**
     * Stores the id under "EXTRA_POST_ID", the same key onViewCreated checks before loading.
     * Keeping it in the arguments bundle lets a recreated fragment read it again.
     */
    public static EventDetailsFragment newInstance(String _post_id) {

        EventDetailsFragment postEventDetails = new EventDetailsFragment();
        Bundle extras = new Bundle();
        extras.putString("EXTRA_POST_ID", _post_id);
        postEventDetails.setArguments(extras);

        return postEventDetails;
    }

    /**
     * Needs rootView from onCreateView, so it must run after inflation. All lookups come before
     * showEmptyState because that method changes the visibility of layouts found here.
     */
    private void bindViews() {
        backCoverImage = (ImageView) rootView.findViewById(R.id.iv_event_backcover);
        nameText = (TextView) rootView.findViewById(R.id.tv_event_name);
        hostedByText = (TextView) rootView.findViewById(R.id.tv_event_hosted_by);
        locationText = (TextView) rootView.findViewById(R.id.tv_event_location);
        dateText = (TextView) rootView.findViewById(R.id.tv_event_date);
        attendYesText = (TextView) rootView.findViewById(R.id.tv_event_attend_yes);
        totalAttendsText = (TextView) rootView.findViewById(R.id.tv_event_total_attends);
        statusIcon = (ImageView) rootView.findViewById(R.id.iv_event_status);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_event_description);
        statusText = (TextView) rootView.findViewById(R.id.tv_event_status);
        attendeesParentLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_attendees);
        attendeesCellLayout = (LinearLayout) rootView.findViewById(R.id.ll_attendees_cell);
        attendeeQuestionLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_attendees_question);
        attendeesLayout = (LinearLayout) rootView.findViewById(R.id.attendees_layout);
        emptyStateLayout = (RelativeLayout) rootView.findViewById(R.id.empty_state);
        errorStateLayout = (RelativeLayout) rootView.findViewById(R.id.error_state);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.feed_detail_layout);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.ll_event_status);
        descriptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_event_description);
        attendeesRecycler = (RecyclerView) rootView.findViewById(R.id.rv_attendees);
        moreParticipantsText = rootView.findViewById(R.id.more_participants);
        statusLayout.setOnClickListener(this);
        // The fragment stays in the empty state until a response switches it to content or error.
        showEmptyState();

        //this button handles error exception state of fragment
        rootView.findViewById(R.id.fail_ok_button).setOnClickListener(this);

    }

    /**
     * Switches to content first, then fills each view only when its source value is present, so a
     * missing field keeps the view's layout text. It finishes by updating the status row.
     */
    private void populateEvent() {
        showContent();

        if (post != null && post.getEventData() != null) {

            if (nameText != null && post.getEventData().getTitle() != null)
                nameText.setText(post.getEventData().getTitle());

            if (locationText != null && post.getEventData().getAddress() != null)
                locationText.setText(post.getEventData().getAddress());

            // The count is followed by a space and the localized attendees string; for example, a
            // count of 5 gives "5" plus that word.
            if (totalAttendsText != null)
                totalAttendsText.setText(post.getEventData().getAttendeesCount() + " " + ResourceUtils.getString(R.string.str_attendees));


            if (dateText != null && post.getEventData().getStartDate() != null) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String inputText = post.getEventData().getStartDate();
                Date startDateTime = null;
                Date endDateTime = null;
                // A parse failure is only printed. If the start date parses but the end date does
                // not, startDateTime is set and endDateTime stays null, so the check below skips
                // the text.
                try {
                    startDateTime = format.parse(inputText);
                    endDateTime = format.parse(post.getEventData().getEndDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Both dates must parse. Each is shown as an abbreviated day name, two-digit day,
                // short month and four-digit year, joined by "-" with no spaces.
                if (startDateTime != null && endDateTime != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy");
                    String startDateString = dateFormat.format(startDateTime);
                    String endDateString = dateFormat.format(endDateTime);

                    dateText.setText(startDateString + "-" + endDateString);
                }
            }

            // A non-empty description shows its layout and turns hashtags into links. An empty one
            // hides the layout. A null one leaves it hidden, as showEmptyState set it.
            if (descriptionText != null && post.getDescription() != null)
                if (!post.getDescription().isEmpty()) {
                    descriptionLayout.setVisibility(View.VISIBLE);
                    descriptionText.setText(post.getDescription());
                    AppUtils.linkifyHashtags(context, descriptionText);
                } else
                    descriptionLayout.setVisibility(View.GONE);


            if (hostedByText != null && post.getUserProfile().getName() != null)
                hostedByText.setText(ResourceUtils.getString(R.string.hosted_by) + " " + post.getUserProfile().getName());


            // With zero attendees, no adapter or click listener is set up, so
            // updateMoreParticipants has nothing to update.
            if (post.getEventData().getAttendeesCount() > 0) {

                attendeesCellLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openAttendees(String.valueOf(post.getId()));
                    }
                });


                // Limit to Max 3 items to display
                List<UserProfile> userProfiles = post.getEventData().getInitialAttendees();

                // subList returns a view of at most the first three entries; for example, 5
                // profiles give the first 3, and 2 profiles give both.
                userProfiles = userProfiles.subList(0, Math.min(3, userProfiles.size()));

                attendeesAdapter = new GroupMembersAdapter(context);
                // The adapter gets the shown profiles and the full attendee count as well.
                attendeesAdapter.addUserProfiles(userProfiles, post.getEventData().getAttendeesCount());

                attendeesRecycler.setAdapter(attendeesAdapter);
                attendeesRecycler.setHasFixedSize(true);
                attendeesLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                attendeesRecycler.setLayoutManager(attendeesLayoutManager);
                attendeesAdapter.notifyDataSetChanged();

                // Called only after attendeesAdapter is assigned, because updateMoreParticipants
                // returns early while the adapter is null.
                updateMoreParticipants();

            }


            if (post.getImageUrls().size() > 0) {
                //only picks the first image url to show on the data
                String imageUrl = post.getImageUrls().get(0);


                // Glide shows the placeholder while loading and the error drawable if the load
                // fails, cropping to the view.
                Glide.with(context).load(imageUrl).apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .centerCrop()
                        .error(R.drawable.ic_image_placeholder)
                        .centerCrop()).into(backCoverImage);


                backCoverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets every image, using the original-size URLs when the post
                        // has them and the display URLs otherwise.
                        ArrayList<Object> imageUrls = new ArrayList<>();
                        if (post.getOriginalImageUrls() != null)
                            imageUrls.addAll(post.getOriginalImageUrls());
                        else
                            imageUrls.addAll(post.getImageUrls());

                        ImageViewer.Builder builder = new ImageViewer.Builder(context, imageUrls);
                        builder.setTransitionView(backCoverImage);
                        builder.buildAndShow();
                    }
                });
            }

        }


        // Runs even when the post has no event data; updateEventStatus returns early when the
        // post or its event data is null.
        updateEventStatus(post);

    }

    /**
     * Opens the attendee list screen, passing a request type and the event id as extras. Any
     * exception while starting the activity is caught and printed, so a failed launch leaves this
     * screen as it is.
     */
    private void openAttendees(String eventId ) {
        try {

            Intent intent = new Intent(context, BuddiesFollowersFollowingActivity.class);
            intent.putExtra("buddies_type", "BUDDIES_EVENT_ATTENDEES_REQUEST");
            intent.putExtra("EVENT_ID", String.valueOf(eventId));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "+ N More" when the adapter holds more than two profiles and the count is above three,
     * where N = count - 3. For example, a count of 10 with three shown gives "+ 7 More"; a count
     * of exactly 3 hides the label.
     */
    void updateMoreParticipants() {

        if (attendeesAdapter == null)
            return;

        if (post.getEventData() == null)
            return;

        if (attendeesAdapter.getUserProfiles() != null && attendeesAdapter.getUserProfiles().size() > 2
                && post.getEventData().getAttendeesCount() > 3) {
            int moreParticipantsNumber = post.getEventData().getAttendeesCount() - 3;
            moreParticipantsText.setVisibility(View.VISIBLE);
            moreParticipantsText.setText("+ " + moreParticipantsNumber + " More");
        } else {
            moreParticipantsText.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the description. showContent does not show it again; populateEvent decides that
     * from the description text.
     */
    private void showEmptyState() {
        errorStateLayout.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        attendeesCellLayout.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        errorStateLayout.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        attendeesCellLayout.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {
        errorStateLayout.setVisibility(View.VISIBLE);
        emptyStateLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        attendeesCellLayout.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field of the same name. The method compares the parsed end date
     * with the current time. If the end is later, it shows going in green when the user attends
     * and join in the link color when not; otherwise it shows expired in red. A parse failure
     * leaves the status row unchanged.
     */
    private void updateEventStatus(Post post) {
        if (post == null || post.getEventData() == null || attendeeQuestionLayout == null)
            return;


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(post.getEventData().getEndDate());
            Calendar eventEndDate = Calendar.getInstance();
            eventEndDate.setTime(date);

            // The comparison is strict, so an end time equal to now counts as expired.
            if (eventEndDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                if (post.getEventData().isUserAttending()) {
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.new_green_color));
                    statusText.setText(ResourceUtils.getString(R.string.going_btn_str));
                    statusIcon.setImageResource(R.drawable.ic_joined_challenge);
                } else {
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.app_link_color));
                    statusText.setText(ResourceUtils.getString(R.string.join_event));
                    statusIcon.setImageResource(R.drawable.ic_add_blue);
                }
            } else {
                statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                statusText.setText(ResourceUtils.getString(R.string.expired_str));
                statusIcon.setImageResource(R.drawable.ic_expirednew);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * The params map is empty, so the request body is an empty JSON object; the action and post id
     * go into the URL instead. The fragment passes itself, so the reply arrives in onResponse or
     * onError below.
     */
    public void loadPost(int _action, String _postID) {

        Map<String, String> params = new HashMap<String, String>();
        JSONObject post = new JSONObject(params);

        String url = "https://api.service.example/v8/client/post/" + _action + "?post_id=" + _postID;

        ApiClient.sendJsonRequest(context, 1, 0, url, post, this, false);
    }


    /**
     * join picks the join or leave message. Only the positive button acts; the negative listener
     * does nothing.
     */
    private void confirmAttendance(final boolean join) {
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
        if (join) alertDialogHelper.setTitle(ResourceUtils.getString(R.string.event_join_confirmation_msg));
        else
            alertDialogHelper.setTitle(ResourceUtils.getString(R.string.event_leave_confirmation_msg));
        alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public void onAction() {
                setAttendance(join);
            }
        });

        alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });

        alertDialogHelper.show();
    }

    /**
     * Sends the post id and the wanted status as a boolean. The reply is handled by the anonymous
     * listener, not by the fragment's own onResponse.
     */
    private void setAttendance(final boolean attendYes) {
        try {
            JSONObject postParams = new JSONObject();
            postParams.put("post_id", post.getId());
            postParams.put("status", attendYes);
            ApiClient.sendJsonRequest(context, 1, 1, "https://api.service.example/v8/client/post/attend", postParams, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {
                    // The response object itself is mapped onto EventData, with snake_case keys
                    // matched to the model's fields.
                    try {
                        Gson gson = new GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create();
                        EventData eventData = gson.fromJson(response.toString(), EventData.class);
                        attendYesText.setText(eventData.isUserAttending() ? "Going" : "Join");
                        // The attendees block is shown only when the returned count is positive.
                        attendeesParentLayout.setVisibility(eventData.getAttendeesCount()>0?View.VISIBLE:View.GONE);

                        if (eventData.getAttendeesCount()>0) {
                            attendeesLayout.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    openAttendees(String.valueOf(post.getId()));
                                }
                            });
                        }

                        // If the end date can't be parsed, the exception jumps to the catch at the
                        // end. None of the later steps run then, including storing the event data
                        // and publishing the post.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        Date date = format.parse(eventData.getEndDate());
                        Calendar eventEndDate = Calendar.getInstance();
                        eventEndDate.setTime(date);
                        // Only the attending flag from the reply picks the status shown here.
                        if (eventData.isUserAttending()) {
                            statusText.setText(ResourceUtils.getString(R.string.going_btn_str));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.new_green_color));
                            statusIcon.setImageResource(R.drawable.ic_joined_challenge);
                        } else {
                            statusText.setText(ResourceUtils.getString(R.string.join_event));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.app_link_color));
                            statusIcon.setImageResource(R.drawable.ic_add_blue);

                        }

                        // Storing the new data is what lets updateMoreParticipants and the
                        // attendee click listeners read the fresh count.
                        post.setEventData(eventData);


                        //Publishing the updated post on the event bus
                        EventBus.getDefault().postSticky(new PostUpdatedEvent(post));
                        // The adapter is made here when populateEvent skipped it because the event
                        // had no attendees before this change.
                        if (attendeesAdapter == null) {
                            attendeesAdapter = new GroupMembersAdapter(context);
                            attendeesRecycler.setAdapter(attendeesAdapter);
                            attendeesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        }
                        // Clearing first keeps the earlier avatars from being listed twice.
                        attendeesAdapter.clearUserProfiles();
                        List<UserProfile> attendees = post.getEventData().getInitialAttendees();
                        // A null attendee list is passed as null; otherwise at most the first
                        // three entries are passed, as in populateEvent.
                        attendeesAdapter.addUserProfiles(attendees == null ? null : attendees.subList(0, Math.min(3, attendees.size())));

                        // This runs after the adapter is refilled, so the "+ N More" check sees
                        // the new profiles and count.
                        updateMoreParticipants();
                        attendeesAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int requestCode, JSONObject response) {
                    // On failure, only this text changes; the status row and attendee list stay as
                    // they were.
                    attendYesText.setText(ResourceUtils.getString(R.string.prompt_yes));
                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray responseArray) {
                }

            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host activity only if the fragment is still attached to one.
     */
    @Override
    public void onLeftButtonClick(View view) {
        if (getHostActivity()!=null)
            getHostActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The status row compares its visible text with the literal strings "Join" and "Going" to
     * choose join or leave; text matching neither is ignored. The error state's OK button goes
     * back through the host activity.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ll_event_status) {
            if ("Join".equals(statusText.getText().toString())) {
                confirmAttendance(true);
            } else if ("Going".equals(statusText.getText().toString())) {
                confirmAttendance(false);
            }
        } else if (view.getId() == R.id.fail_ok_button) {
            //Handle 'Ok Button' of the error state
            //Occurs when there's an error or failed attempt to fetch the event from server
            ComponentActivity activity = getHostActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because bindViews and the state methods look up views through it.
        rootView = inflater.inflate(R.layout.fragment_event_details, container, false);
        return rootView;
    }

    /**
     * The order matters here: the toolbar is set up first, the views are bound next, and the load
     * request goes out last, so the response handlers find bound views. The host is cast to
     * FeedDetailsActivity, so the fragment expects to be shown there.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extras = getArguments();
        //Displaying and initializing the toolbar
        FeedDetailsActivity feedDetailsActivity = (FeedDetailsActivity) getHostActivity();
        if (feedDetailsActivity != null) {
            feedDetailsActivity.setToolbarVisibility(true);
            feedDetailsActivity.setBackButtonVisibility(true);
            feedDetailsActivity.setToolbarElevation(true);
        }


        bindViews();

        // The post is loaded only when the id key is present with a non-null value; otherwise the
        // screen stays in the empty state.
        if (extras != null && extras.containsKey("EXTRA_POST_ID")) {
            if (extras.get("EXTRA_POST_ID") != null) {
                postId = extras.getString("EXTRA_POST_ID");
                loadPost(1, postId);
            }
        }

    }

    /**
     * Only the first post of the array is used. An empty array throws when get(0) is called and
     * lands in the catch, which shows the error state and logs the exception. A null first entry
     * shows the error state plus an error banner.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            JSONArray postArray = response.getJSONArray("posts");
            Type postListType = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(postArray.toString(), postListType);
            post = postList.get(0);

            if (post != null) {
                populateEvent();
            } else {
                showErrorState();
                if (context != null && rootView != null)
                    AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), Banner.ERROR);
            }


        } catch (Exception e) {
            showErrorState();
            e.printStackTrace();
            AppUtils.logException(e);
        }

    }

    @Override
    public void onError(int requestCode, JSONObject response) {
        //display an Error mode here
        if (requestCode == 1) {
            showErrorState();
        }
    }


}
