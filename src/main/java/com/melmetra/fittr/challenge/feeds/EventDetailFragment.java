/*
 * Shows the detail screen for one event post. Once the view is inflated and bound, it fetches the
 * post by id and fills in the title, place, dates, description with clickable mentions, attendee
 * strip, cover image and the ticket and status buttons. The fragment is itself the listener for
 * that fetch, so onResponse stores the first returned post in the shared post field and calls
 * populateViews. Joining or leaving runs from the status button through a permission dialog and a
 * yes/no confirmation to attendEvent. attendEvent sends the new status, replaces the post's event
 * data with the reply, refreshes the strip and button, and posts the updated post as a sticky bus
 * event. A listener on the app bar swaps the title and back icon as the header collapses and
 * expands.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.feeds.adapter.GroupMembersAdapter;
import com.melmetra.fittr.feeds.models.EventData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onAttach stores the context, onCreateView inflates rootView, and
 * onViewCreated binds the views before starting the fetch, because every later method reads the
 * bound fields and the context.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, GroupMembersAdapter.OnMoreClickListener {

    /**
     * Inflated layout root. bindViews, setupCollapsingToolbar and the error banners look up or
     * attach to views through it.
     */
    private View rootView;
    private Context context;
    private RecyclerView attendeesRecyclerView;
    /**
     * Created in populateViews, not in bindViews, so it is null until the first post has loaded.
     * attendEvent's reply handler reuses it to refresh the strip.
     */
    GroupMembersAdapter attendeesAdapter;
    RecyclerView.LayoutManager layoutManager;
    private TextView titleView;
    private TextView locationView;
    private TextView attendeesCountView;
    private TextView dateView;
    private CustomFittrTextView timeView;
    private TextView descriptionView;
    private ImageView coverImage;
    private CustomButton statusButton;
    private CustomButton ticketsButton;
    private ImageView showAllAttendeesButton;
    private RelativeLayout attendeesLayout;
    private LinearLayout attendeesLinearLayout;
    /**
     * Id read from the fragment arguments under the key that newInstance writes. It is only used
     * to build the fetch request.
     */
    private String postId;
    private ActionBar actionBar;
    /**
     * Shared state for the whole screen. It stays null until a fetch succeeds. attendEvent
     * replaces its event data in place, and click handlers, the toolbar listener and mention spans
     * all read it.
     */
    private Post post;

    /**
     * status true asks to join and false asks to leave. It is only reached through
     * confirmAttendance after the user answers yes.
     */
    private void attendEvent(boolean status) {
        try {
            JSONObject jsonBody = new JSONObject();
            // post must already be loaded, because its id goes into the request body next to the
            // requested status.
            jsonBody.put("post_id", post.getId());
            jsonBody.put("status", status);

            String url = "https://api.coachapp.example/v8/client/post/attend";
            ApiClient.sendJsonRequest(context, 1, 1, url, jsonBody, new ResponseListener() {
                @Override
                public void onResponse(int statusCode, JSONObject jsonObject) {

                    try {
                        // The reply body is read as EventData. Fields are matched by lower-case
                        // underscored names, so a field such as attendeesCount would read the key
                        // attendees_count.
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        EventData eventData = gson.fromJson(jsonObject.toString(), EventData.class);
                        // Replaces the post's event data in place, so later reads of post, the
                        // attendee list opener and the sticky event below all see the new
                        // attendance state.
                        post.setEventData(eventData);
                        if (eventData.getAttendeesCount() > 0) {
                            attendeesLinearLayout.setVisibility(View.VISIBLE);
                            showAllAttendeesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openAttendeesList(String.valueOf(post.getId()));
                                }
                            });

                            // Clears before adding so the strip shows the reply's attendees
                            // instead of adding them after the ones already shown.
                            attendeesAdapter.clearUserProfiles();
                            attendeesAdapter.addUserProfiles(post.getEventData().getInitialAttendees());
                            attendeesAdapter.notifyDataSetChanged();
                            if (attendeesCountView != null)
                                attendeesCountView.setText(String.valueOf(eventData.getAttendeesCount()));

                        } else {
                            // A count of zero hides the whole attendee section, but the count text
                            // is still updated so it reads 0.
                            attendeesLinearLayout.setVisibility(View.GONE);
                            if (attendeesCountView != null)
                                attendeesCountView.setText(String.valueOf(eventData.getAttendeesCount()));
                        }

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        Date endDate = format.parse(eventData.getEndDate());
                        Calendar endDateCal = Calendar.getInstance();
                        endDateCal.setTime(endDate);

                        // Wraps the button's background so the tint below recolours it: green for
                        // attending, link colour otherwise.
                        Drawable drawable = DrawableCompat.wrap(statusButton.getBackground());
                        if (eventData.isUserAttending()) {
                            statusButton.setText(ResourceUtils.getString(R.string.going_btn_str));
                            DrawableCompat.setTint(drawable, context.getColor(R.color.new_green_color));

                        } else {
                            statusButton.setText(ResourceUtils.getString(R.string.join_event));
                            DrawableCompat.setTint(drawable, context.getColor(R.color.app_link_color));

                        }
                        // Posted as sticky, so bus subscribers that register later still receive
                        // the latest copy of this post.
                        EventBus.getDefault().postSticky(new PostUpdatedEvent(post));

                    } catch (Exception e) {
                        // Any parse or view failure in the reply lands here and is only printed,
                        // which leaves the screen as it was before the request.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onArrayResponse(int statusCode, JSONArray jsonArray) {

                }

                @Override
                public void onError(int statusCode, JSONObject result) {

                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on actionBar having been set up in bindViews. It does nothing once the fragment is no
     * longer attached to an activity.
     */
    private void setBackIcon(int drawable) {
        if (getActivity() != null) {
            final Drawable upArrow = ContextCompat.getDrawable(getActivity(), drawable);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Chooses between three button states from the end time and attendance. If the end is later
     * than now, the button shows going (green) when attending and join (link colour) when not. At
     * or after the end it shows expired in red. For example, an end time equal to the current
     * millisecond is not greater, so it counts as expired.
     */
    private void updateStatusButton(Post post){
        if(post!=null){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate;
            try {
                // A post without event data, or an end date that does not match the 24-hour
                // pattern, leaves the button untouched. The first throws and the second is caught
                // below.
                endDate = format.parse(post.getEventData().getEndDate());
                Calendar endDateCal = Calendar.getInstance();
                endDateCal.setTime(endDate);

                Drawable drawable = DrawableCompat.wrap(statusButton.getBackground());
                if(endDateCal.getTimeInMillis()> Calendar.getInstance().getTimeInMillis()){
                    if(post.getEventData().isUserAttending()) {
                        statusButton.setText(ResourceUtils.getString(R.string.going_btn_str));
                        DrawableCompat.setTint(drawable, context.getColor(R.color.new_green_color));
                    }
                    else{
                        statusButton.setText(ResourceUtils.getString(R.string.join_event));
                        DrawableCompat.setTint(drawable, context.getColor(R.color.app_link_color));
                    }
                }
                else{
                    statusButton.setText(ResourceUtils.getString(R.string.expired_str));
                    DrawableCompat.setTint(drawable, context.getColor(R.color.red));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Response handling goes to this fragment's onResponse, because the fragment itself is passed
     * as the listener.
     */
    private void fetchPost(int clubId, String postId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The body is an empty JSON object built from an empty map. The club id goes in the path
        // and the post id goes in the query string.
        JSONObject jsonObj = new JSONObject(requestParams);
        String postUrl = "https://api.coachapp.example/v8/client/post/" + clubId + "?post_id=" + postId;
        ApiClient.sendJsonRequest(context, 1, 0, postUrl, jsonObj, this, false);

    }

    /**
     * Must run before any populate or update call, since those read the view fields assigned here.
     * It also makes the layout's toolbar the activity's action bar so setBackIcon can later change
     * the up indicator.
     */
    private void bindViews() {
        toolbar = rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        coverImage = rootView.findViewById(R.id.iv_event_backcover);
        coverImage.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.tv_event_name);
        locationView = rootView.findViewById(R.id.tv_event_location);
        timeView = rootView.findViewById(R.id.tv_time);
        attendeesCountView = rootView.findViewById(R.id.tv_event_total_attends);
        dateView = rootView.findViewById(R.id.tv_event_date);
        statusButton = rootView.findViewById(R.id.btn_event_status);
        ticketsButton = rootView.findViewById(R.id.btn_event_tickets);
        descriptionView = rootView.findViewById(R.id.tv_event_description);
        attendeesRecyclerView = rootView.findViewById(R.id.rv_attendees);
        showAllAttendeesButton = rootView.findViewById(R.id.iv_show_all_attendees);
        attendeesLayout = rootView.findViewById(R.id.attendees_layout);
        attendeesLinearLayout = rootView.findViewById(R.id.attendees_linear_layout);
        RelativeLayout emptyStateLayout = rootView.findViewById(R.id.empty_state);
        LinearLayout feedDetailLayout = rootView.findViewById(R.id.feed_detail_layout);
        CustomFittrTextView morUserInGroup = rootView.findViewById(R.id.more_participants);


        statusButton.setOnClickListener(this);
        ticketsButton.setOnClickListener(this);

        // Runs last so the offset listener is only attached once titleView has been bound, because
        // the listener reads it.
        setupCollapsingToolbar();

    }

    /**
     * The id is stored in the arguments bundle rather than a field so it is still present when the
     * fragment is recreated. onViewCreated reads it back under the same key.
     */
    public static EventDetailFragment newInstance(String postId) {
        EventDetailFragment fragment = new EventDetailFragment();
        final Bundle args = new Bundle();
        args.putString("EXTRA_POST_ID", postId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only fills views when both the post and its event data exist. Each view is null-checked so a
     * layout missing one of them still renders the rest. The status button update at the end runs
     * even for a null post, and then does nothing.
     */
    private void populateViews() {

        if (post != null && post.getEventData() != null) {
            if (titleView != null && post.getEventData().getTitle() != null)
                titleView.setText(post.getEventData().getTitle());
            if (locationView != null) {
                // An empty or missing address hides the location row instead of showing a blank
                // line.
                if (post.getEventData().getAddress() != null && !post.getEventData().getAddress().isEmpty()) {
                    locationView.setVisibility(View.VISIBLE);
                    locationView.setText(post.getEventData().getAddress());
                } else
                    locationView.setVisibility(View.GONE);

            }

            if (attendeesCountView != null)
                attendeesCountView.setText(String.valueOf(post.getEventData().getAttendeesCount()));
            if (post.getEventData().getStartDate() != null) {
                if (dateView != null) {
                    // Start and end are parsed with the 24-hour pattern. The date line shows day
                    // and short month of the start, a dash, day and month of the end, a comma,
                    // then the two-digit year of the start. The time line shows the start as a
                    // 12-hour clock with AM/PM.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date startDate = null;
                    Date endDate = null;
                    try {
                        startDate = format.parse(post.getEventData().getStartDate());
                        endDate = format.parse(post.getEventData().getEndDate());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (timeView != null) {
                        format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        timeView.setText(format.format(startDate));
                    }
                    format = new SimpleDateFormat("dd MMM", Locale.getDefault());
                    SimpleDateFormat yearFormatter = new SimpleDateFormat("yy", Locale.getDefault());
                    dateView.setText(format.format(startDate) + "-" + format.format(endDate) + "," + yearFormatter.format(startDate));
                }
            }

            // A non-null empty description hides the view. A null description leaves its
            // visibility as laid out.
            if (descriptionView != null) {

                if (post.getDescription() != null) {
                    if (!post.getDescription().isEmpty()) {
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(post.getDescription());
                        AppUtils.linkifyHashtags(context, descriptionView);
                    } else {
                        descriptionView.setVisibility(View.GONE);
                    }
                }
            }
            // Replaces the plain text set just above with a spanned version whose mentions can be
            // tapped.
            if (post.getDescription() != null)
                setDescriptionWithMentions(post);
            // A fresh adapter and horizontal layout manager are made on each populate, so a
            // repeated populate starts the strip from empty.
            attendeesAdapter = new GroupMembersAdapter(context);
            attendeesAdapter.setOnMoreClickListener(this);
            attendeesRecyclerView.setAdapter(attendeesAdapter);
            attendeesRecyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            attendeesRecyclerView.setLayoutManager(layoutManager);

            if (post.getEventData().getAttendeesCount() > 0) {
                attendeesLinearLayout.setVisibility(View.VISIBLE);
                showAllAttendeesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAttendeesList(String.valueOf(post.getId()));
                    }
                });
                // Both the arrow button and the whole attendee row open the same full list for
                // this post.
                attendeesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAttendeesList(String.valueOf(post.getId()));
                    }
                });
                List<UserProfile> initialAttendees = post.getEventData().getInitialAttendees();
                // At most five attendees are shown. With 8 initial attendees the strip gets the
                // first 5, and with 3 it gets all 3. The total count is passed along with the
                // trimmed list.
                initialAttendees = initialAttendees.subList(0, Math.min(5, initialAttendees.size()));
                attendeesAdapter.addUserProfiles(initialAttendees, post.getEventData().getAttendeesCount());
                attendeesAdapter.notifyDataSetChanged();
            } else {
                attendeesLinearLayout.setVisibility(View.GONE);
            }


            // The cover is only loaded when both the preview list and the original list have
            // entries. The first original is the main image and the first preview is its quick
            // thumbnail.
            if (post.getImageUrls().size() > 0 && post.getOriginalImageUrls() != null && post.getOriginalImageUrls().size()>0) {
                String url = post.getOriginalImageUrls().get(0);
                Glide.with(context)
                        .load(url)
                        .thumbnail(
                                Glide.with(context).load(post.getImageUrls().get(0)))
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.default_placeholder)
                                        .centerCrop()
                                        .error(R.drawable.empty_image)
                                        .centerCrop()
                        ).into(coverImage);

            }
        }
        if (post != null && post.getEventData() != null) {
            // The tickets button shows only for a non-empty ticket address, which matches the
            // check the click handler makes before opening it.
            ticketsButton.setVisibility((post.getEventData().getTicketUrl() != null && !post.getEventData().getTicketUrl().isEmpty()) ? View.VISIBLE : View.GONE);

        }

        updateStatusButton(post);
    }
    /**
     * Each mention's text is looked up in the description with indexOf, so only its first
     * occurrence is made bold and tappable. A mention whose text is absent or null gets no span.
     */
    private void setDescriptionWithMentions(Post post){
        SpannableStringBuilder toBeReplaced = new SpannableStringBuilder(post.getDescription());

        for (final Person mention : post.getMentionedUsers()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Mentions keep the link colour without the default underline that
                    // ClickableSpan draws.
                    ds.setColor(ContextCompat.getColor(context, R.color.app_link_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    try {
                        // Opens the mentioned person's profile with their coach flag, id and name.
                        // A mention without an id only shows an error toast.
                        if (mention.getUserId() != null) {
                            Intent intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("is_coach", mention.getIsCoach());
                            intent.putExtra("profile_id", mention.getUserId());
                            intent.putExtra("profile_name", mention.getUserName());
                            context.startActivity(intent);

                        } else {
                            Toast.makeText(context, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                        e.printStackTrace();
                    }
                }
            };
            if (mention.getText() != null)
                try {
                    if (post.getDescription().contains(mention.getText())) {
                        toBeReplaced.setSpan(clickableSpan, post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        toBeReplaced.setSpan(new StyleSpan(Typeface.BOLD), post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logException(e);
                }
        }

        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the spans would
        // be drawn but never receive clicks.
        descriptionView.setClickable(true);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setText(toBeReplaced);
        // Hashtag linking is applied again after the new spanned text is set, since setText
        // replaces whatever linking was done earlier.
        AppUtils.linkifyHashtags(context, descriptionView);

    }
    /**
     * Finishes the host activity as long as the fragment is still attached.
     */
    @Override
    public void onLeftButtonClick(View view) {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Callback from the attendee adapter. It opens the full list only once a post with an id has
     * loaded.
     */
    @Override
    public void onMoreClick() {
        if (post != null && post.getId() != null)
            openAttendeesList(post.getId());
    }

    /**
     * Request callbacks
     */
    @Override
    public void onResponse(int statusCode, JSONObject jsonObject) {
        // Expects a "posts" array in the reply and maps each element to a Post with lower-case
        // underscored field names.
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray postsArr = jsonObject.getJSONArray("posts");
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postsList = gson.fromJson(postsArr.toString(), type);
            // Only the first post in the response is used. An empty "posts" array throws here, the
            // catch below shows an error banner, and the screen stays unpopulated.
            post = postsList.get(0);
            // A null first element shows the same error banner as a parse failure. The banner
            // needs both a context and the inflated root to attach to.
            if (post != null) {
                populateViews();
            } else {
                if (context != null && rootView != null)
                    AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (context != null && rootView != null)
                AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
        }
    }
    /**
     * The list screen receives a request-type marker and this post's id as the event id. Failure
     * to start it is only printed.
     */
    private void openAttendeesList(String postId) {
        try {
            Intent intent = new Intent(context, BuddiesFollowersFollowingActivity.class);
            intent.putExtra("buddies_type", "BUDDIES_EVENT_ATTENDEES_REQUEST");
            intent.putExtra("EVENT_ID", String.valueOf(postId));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The dialog title asks about joining when status is true and about leaving when it is false.
     * Only the yes button sends the request, and no just closes the dialog.
     */
    private void confirmAttendance(final boolean status){
        AlertDialogHelper alertDialog = new AlertDialogHelper(context);
        if(status){
            alertDialog.setTitle(ResourceUtils.getString(R.string.event_join_confirmation_msg));
        }
        else{
            alertDialog.setTitle(ResourceUtils.getString(R.string.event_leave_confirmation_msg));

        }

        alertDialog.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public void onAction() {
                attendEvent(status);
            }
        });

        alertDialog.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
            @Override
            public void onAction() {

            }
        });

        alertDialog.show();
    }
    /**
     * Tracks how far the app bar has scrolled. When fully collapsed, the event title moves into
     * the toolbar, the large title hides and the back arrow turns black. Leaving the collapsed
     * state restores the large title, blanks the toolbar title and turns the arrow white.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                rootView.findViewById(R.id.toolbar_layout);
        collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean expanded = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first offset callback, and kept for later
                // comparisons.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the range. With a range of 300, an
                // offset of -300 sums to 0 and means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    if (post != null && post.getEventData() != null) {
                        collapsingToolbar.setTitle(post.getEventData().getTitle());
                    }
                    if(titleView!=null){
                        titleView.setVisibility(View.GONE);
                    }

                    // The flag is set here, on collapse, so the branch below runs once when the
                    // bar moves out of the collapsed state rather than on every offset change.
                    expanded = true;
                    setBackIcon(R.drawable.back_button_black);
                } else if (expanded) {
                    // A single space blanks the collapsed title while the large title view is
                    // shown again.
                    collapsingToolbar.setTitle(" ");
                    if(titleView!=null){
                        titleView.setVisibility(View.VISIBLE);
                    }
                    expanded = false;
                    setBackIcon(R.drawable.back_button_white);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views, intents and dialogs. Every method that uses it needs the
        // fragment to be attached.
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_event_status: {
                // The dialog opens only when the button text is exactly "Join" or "Going". Any
                // other label leaves the tap with no effect.
                if ("Join".equals(statusButton.getText().toString())||"Going".equals(statusButton.getText().toString())) {
                    PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer response) {
                            // The label is read again at grant time, and it decides the direction:
                            // a join label confirms joining, a going label confirms leaving.
                            if ("Join".equals(statusButton.getText().toString())) {
                                confirmAttendance(true);
                                AnalyticsTracker.logEvent(context, "Event_Detail", "M_Join_Click");
                            }
                            else if("Going".equals(statusButton.getText().toString())) {
                                AnalyticsTracker.logEvent(context, "Event_Detail", "M_Going_Click");
                                confirmAttendance(false);
                            }

                        }

                        @Override
                        public void onDenied(Integer response) {
                        }
                    });



                }
                break;
            }
            case R.id.btn_event_tickets: {
                if (post != null && post.getEventData() != null && !post.getEventData().getTicketUrl().isEmpty()) {

                    AnalyticsTracker.logEvent(context, "Event_Detail", "M_Tickets_Click");

                    String url = post.getEventData().getTicketUrl();
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Checks that some installed app can handle the view intent before starting
                    // it. If none can, a long toast is shown instead.
                    if (browserIntent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
                        startActivity(browserIntent);
                    } else {
                        AppUtils.showLongToast(getActivity().getApplicationContext(), ResourceUtils.getString(R.string.cannot_find_suitable_app_to_open_tickets_website));
                    }
                }
                break;
            }
            case R.id.iv_event_backcover:{
                ArrayList<Object> imageList = new ArrayList<>();
                // The viewer prefers the full-size originals and falls back to the preview list
                // when the originals are null or empty.
                if (post.getOriginalImageUrls() != null)
                    imageList.addAll(post.getOriginalImageUrls());
                if (imageList.isEmpty()) {
                    imageList.addAll(post.getImageUrls());
                }
                ImageViewer.Builder builder = new ImageViewer.Builder(context, imageList);
                // The cover view is passed as the transition view so the viewer opens from the
                // tapped image.
                builder.setTransitionView(coverImage);
                builder.buildAndShow();

            }
            break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and keeps the root here. View lookup waits until onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_event_details_new, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Views are bound before the arguments are checked, so the toolbar and listeners are set
        // up even when no post id was passed and nothing is fetched.
        bindViews();
        if (args != null && args.containsKey("EXTRA_POST_ID") && args.get("EXTRA_POST_ID") != null) {
            postId = args.getString("EXTRA_POST_ID");
            // The club id is a fixed 1 here. Only the post id comes from the arguments.
            fetchPost(1, postId);
        }
        // The page view is logged every time the view is created, whether or not a post id was
        // passed.
        AnalyticsTracker.logEvent(context, "Event_Detail", "M_Page_View");

    }


}
