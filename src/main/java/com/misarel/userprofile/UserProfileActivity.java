/*
 * Shows a contact's profile screen with avatar, status, contact rows, mute switch and last seen,
 * acting as the view of UserProfilePresenterImpl. onCreate builds and attaches the presenter.
 * onPostCreate then finds views and sets up the collapsing toolbar before the presenter loads the
 * roster named by the roster_jid extra, because the presenter calls back into getToolbar,
 * updateMuteSwitch and setVcard. The vcard handed back is what the last-activity request and the
 * image viewer read later. Presence, last-activity and blocking callbacks refresh the avatar and
 * last-seen line, and mute switch taps go through the presenter to updateMuteStatus.
 */
package com.misarel.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.StyleIds;
import com.misarel.activities.ImageViewActivity;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.CustomTextView;
import com.talvotra.MisaRelApplication;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ChatTimeUtils;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.core.view.ViewCompat;

/**
 * <p>
 * Display contacts user profile information such as image, nick name, mobile, status, etc.
 */
public class UserProfileActivity extends CfBaseActivity implements UserProfileView, View.OnClickListener {


    private SwitchCompat muteSwitch;
    private ImageView profileImage;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CustomTextView muteStatusText;
    private UserProfilePresenter presenter;
    private Toolbar toolbar;
    private TextView lastSeenText;
    /**
     * Set by the presenter through setVcard while loading the roster, and replaced in
     * onBlockingContactsReceived; the last-activity request and openProfileImage read it.
     */
    private Vcard vcard;
    /**
     * Filled from the BlockedMe extra, with a default of false, before onPostCreate unboxes it.
     */
    private Boolean blockedMe;
    private String contactType;

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateMuteStatus(Roster roster, String contactJid) {
        try {

            // Flips the stored mute flag based on the roster passed in. An unmuted contact turns
            // the switch on, shows the mute text and stores true; a muted one turns it off and
            // stores false. Any exception is logged, and the switch keeps the state the tap gave
            // it.
            if (!roster.getIsMute()) {
                muteStatusText.setText(getResources().getString(StringResources.mute_notification));
                muteSwitch.setChecked(true);
                DataManager.rosterManager.setMute(contactJid, true);
            } else if (roster.getIsMute()) {
                muteSwitch.setChecked(false);
                DataManager.rosterManager.setMute(contactJid, false);
            }
        }catch (Exception ex){
            LogMessage.e("ChatApp", ex);
        }
    }


    @Override
    public void updateMuteSwitch(Roster roster) {
        // The presenter calls this only when the roster's mute flag is non-null, so the Boolean
        // can be unboxed here.
        muteSwitch.setChecked(roster.getIsMute());
    }

    @Override
    public void onUserProfileUpdated(String fromJID) {
        // Every profile update reloads the header from the roster store, whatever JID it names.
        presenter.loadIntentRoster(getIntent());
    }

    @Override
    public void onBlockingContactsReceived(String jid) {
        // Clears the DAO session's cached entities so that the lookup below reads the blocking
        // state fresh from storage rather than a stale object.
        MisaRelApplication.requireDaoSession().clear();
        String contactJid = getIntent().getStringExtra("roster_jid");
        Roster roster = DataManager.rosterManager.getRosterByJid(contactJid);
        vcard = roster.getVcard();
        ImageView image = findViewById(ResourceIds.image);
        // When the contact has blocked the user, the placeholder avatar replaces the photo and
        // last seen is hidden. Otherwise the photo loads with the current drawable as placeholder,
        // and last seen shows again.
        if (roster.getBlockedMe()) {
            MediaUtils.loadImageWithGlide(this, "", (ImageView) findViewById(ResourceIds.image), DrawableResources.ic_user_img);
            lastSeenText.setVisibility(View.GONE);
        } else {
            MediaUtils.loadImageWithGlideSecure(this, vcard.getImage(), (ImageView) findViewById(ResourceIds.image), image.getDrawable());
            lastSeenText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLastActivityReceived(long userLastSeen, boolean hasLastSeenPermission) {
        super.onLastActivityReceived(userLastSeen, hasLastSeenPermission);
        ChatTimeUtils timeUtils = new ChatTimeUtils();
        String userLastSeenTime = timeUtils.getLastSeenTime(this, userLastSeen, hasLastSeenPermission);
        setLastSeenText(userLastSeenTime);
    }

    @Override
    public void onPresenceReceived(Intent presenceIntent) {
        super.onPresenceReceived(presenceIntent);
        if (presenceIntent != null) {
            boolean available = presenceIntent.getBooleanExtra("presence_available", false);
            String jid = presenceIntent.getStringExtra("username");
            // Presence for any other user is ignored; only the JID in the roster_jid extra updates
            // this screen.
            if (jid == null || !jid.equals(getIntent().getStringExtra("roster_jid"))) {
                return;
            }
            if (available) {
                setLastSeenText("Online");
            } else {
                // Offline presence shows no text itself but requests the contact's last activity.
                ChatUtils.getLastActivity(activity, jid, true);
            }
        }
    }

    @Override
    public void setVcard(Vcard vcard) {
        this.vcard = vcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_singlechat_info);
        Utils.decodedToken();
        // The presenter is built and attached here, but it only looks up views when onPostCreate
        // calls it, after setContentView.
        presenter = new UserProfilePresenterImpl(this);
        presenter.attachView(this);
        setSupportActionBar((Toolbar) findViewById(ResourceIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Views and toolbar must exist before the presenter runs, since loadIntentRoster uses the
        // toolbar and updateMuteSwitch uses muteSwitch.
        findViews();
        setupToolbar();
        readIntentExtras(getIntent());
        // Hides the mobile number rows for the contact type compared here and shows them for every
        // other value.
        if (contactType.equals("ContusContact")) {
            findViewById(ResourceIds.txt_mobile_no_view).setVisibility(View.GONE);
            findViewById(ResourceIds.txt_mobile_no).setVisibility(View.GONE);
            findViewById(ResourceIds.mobile_view).setVisibility(View.GONE);
        } else {
            findViewById(ResourceIds.txt_mobile_no_view).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.txt_mobile_no).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.mobile_view).setVisibility(View.VISIBLE);
        }
        // Blocked contacts get no avatar click and no status rows; otherwise tapping the avatar
        // opens the image viewer.
        if (blockedMe) {
            findViewById(ResourceIds.image).setEnabled(false);
            findViewById(ResourceIds.text_participant_status).setVisibility(View.GONE);
            findViewById(ResourceIds.txt_status_view).setVisibility(View.GONE);
            findViewById(ResourceIds.txt_current_status).setVisibility(View.GONE);
        }else{
            profileImage.setOnClickListener(this::onProfileImageClick);
        }
        presenter.readIntentExtras(getIntent());
        presenter.loadIntentRoster(getIntent());
        muteSwitch.setOnClickListener(this);
        // Assigned after loadIntentRoster, so last-seen callbacks depend on setup being finished;
        // the request below reads the vcard that loadIntentRoster passed through setVcard.
        lastSeenText = findViewById(ResourceIds.text_user_last_seen);
        ChatUtils.getLastActivity(this,vcard.getJid(),false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the avatar that onProfileImageClick disabled, so returning from the image
        // viewer allows another tap.
        profileImage.setEnabled(true);
    }

    /**
     * Runs once per tap, after the switch has flipped itself; toggleMute stores the new state and
     * sets the switch to the same value.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.btn_switch_mute) {
            presenter.toggleMute();
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Read intent extra info's from intent.
     *
     * @param intent Intent should have all the information to start.
     */
    private void readIntentExtras(Intent intent) {
        // The blocked flag and contact type come from separate extras; the presenter reads its own
        // copy of the blocked flag.
        blockedMe = intent.getBooleanExtra("BlockedMe", false);
        contactType = intent.getStringExtra("ContusContact");
    }


    /**
     * Find views from the layout file.
     */
    private void findViews() {
        muteStatusText = findViewById(ResourceIds.txt_mute_status);
        muteSwitch = findViewById(ResourceIds.btn_switch_mute);
        profileImage = findViewById(ResourceIds.image);
    }

    private void onProfileImageClick(View view) {
        // Disabling the avatar first keeps a quick second tap from starting a second viewer.
        profileImage.setEnabled(false);
        openProfileImage();
    }

    /**
     * Scrolls the {@link AppBarLayout} by one third of the height of the
     * {@link CollapsingToolbarLayout}, so the screen starts partly collapsed.
     *
     * @param ctlayout CollapsingToolbarLayout whose height gives the offset
     */
    private void offsetAppBar(CollapsingToolbarLayout ctlayout) {
        // E.g. a 900-pixel layout scrolls the app bar by 300 pixels; integer division drops any
        // remainder.
        scrollAppBar(ctlayout.getHeight() / 3);
    }

    /**
     * Changes the color of the {@link Toolbar} navigation icon: black once the visible height of the
     * {@link CollapsingToolbarLayout} drops below twice its minimum height, white otherwise.
     *
     * @param ctlayout {@link CollapsingToolbarLayout} to retrieve its height
     * @param appBar   {@link AppBarLayout} that was scrolled.
     * @param verticalOffset vertical offset of the {@link AppBarLayout}
     */
    private void updateNavigationIconColor(CollapsingToolbarLayout ctlayout, AppBarLayout appBar, int verticalOffset) {

        // E.g. height 600 and minimum height 150 give a 300 threshold, so an offset of -350 leaves
        // 250 visible and the icon turns black.
        boolean isHidden = (ctlayout.getHeight() + verticalOffset < (2 * ViewCompat.getMinimumHeight(ctlayout)));

        if (isHidden) {
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(ColorIds.color_black), PorterDuff.Mode.SRC_ATOP);
        } else {
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(ColorIds.color_white), PorterDuff.Mode.SRC_ATOP);

        }
    }

    private void openProfileImage() {
        // The viewer opens only when the vcard image value is non-empty, and it carries the
        // nickname and image URL as extras.
        if (!Utils.returnEmptyStringIfNull(vcard.getImage()).isEmpty())
            startActivity(new Intent(this, ImageViewActivity.class)
                    .putExtra("GROUP_OR_USER_NAME", vcard.getNickName())
                    .putExtra("url", Utils.returnEmptyStringIfNull(vcard.getImage())));
    }

    /**
     * Scrolls the {@link AppBarLayout} vertically through its behavior by the given offset.
     *
     * @param offsetY Y-Offset provided to shift the visible view.
     */
    private void scrollAppBar(final int offsetY) {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (null != behavior) {
            // A positive offsetY is consumed as an upward pre-scroll, which collapses the app bar;
            // the consumed array is throwaway and type 0 is a touch scroll.
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout,
                    null,
                    0, offsetY,
                    new int[]{0, 0}, 0);
        }
    }
    /**
     * Set last seen status of the offline users.
     *
     * @param lastSeenTime
     */
    private void setLastSeenText (String lastSeenTime){
        // An empty result clears the text and marks the view selected instead of showing a time.
        if(!lastSeenTime.isEmpty()){
            lastSeenText.setText(lastSeenTime);
        }
        else{
            lastSeenText.setText("");
            lastSeenText.setSelected(true);
        }
    }

    /**
     * Initializes the Toolbar, CollapsingToolbarLayout, CoordinatorLayout and AppBarLayout.
     */
    private void setupToolbar() {
        toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), "");
        // A transparent toolbar lets the collapsing header image show behind the back arrow, which
        // starts black and is recoloured by the offset listener below.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        toolbar.setNavigationIcon(DrawableResources.ic_navigation_back);
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(appContext, ColorIds.color_black), PorterDuff.Mode.MULTIPLY);
        // Updates title color and text appearance of the collapsing toolbar
        final CollapsingToolbarLayout ctlayout = findViewById(ResourceIds.collapsing_toolbar);
        ctlayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.white));
        ctlayout.setCollapsedTitleTextAppearance(StyleIds.toolfont);

        // Initialize CoordinatorLayout and AppBarLayout to work over later
        coordinatorLayout = findViewById(ResourceIds.coordinator_layout);
        // The one-third offset is posted because the collapsing layout has no height until after
        // layout; the offset listener then recolours the back arrow on every app bar move.
        appBarLayout = findViewById(ResourceIds.app_bar_layout);

        // Shrink drag-able view by a third of the height of expanded CollapsingToolbarLayout
        appBarLayout.post(() -> offsetAppBar(ctlayout));

        // On scrolling AppBarComponent, change color of navigation icon at fixed offset.
        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> updateNavigationIconColor(ctlayout, appBar, verticalOffset));
    }
}
