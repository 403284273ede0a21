/*
 * Shows one announcement in a collapsing-toolbar screen with a paged image strip and an image
 * counter. The announcement comes either as a Parcelable argument or by id, fetched from the
 * server with request code 3; either way it is bound to the views and then marked read with
 * request code 1. A successful read triggers a badge count fetch with request code 2, whose counts
 * are stored in FittrPreferences and posted as a sticky NotificationBadgeCountUpdateEvent. All
 * replies come back through onResponse and are told apart by request code, and the context saved
 * in onAttach is used for every request and for the toolbar.
 */
package com.melmetra.fittr.notifications.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.robohorse.pagerbullet.PagerBullet;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.home.model.BadgeCount;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.notifications.model.AnnouncementDatum;
import com.melmetra.fittr.notifications.model.Medium;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.ImagePopupWindow;
import com.melmetra.fittr.widgets.SquareImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnnouncementDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for a Parcelable AnnouncementDatum; when present it is used instead of
     * fetching.
     */
    public static String ANNOUNCEMENT_EXTRA = "EXTRA_ANNOUNCEMENT";
    /**
     * Argument key for an announcement id string, used only when no announcement object is passed.
     */
    public static String ANNOUNCEMENT_ID_EXTRA = "EXTRA_ANNOUNCEMENT_ID";
    View rootView;
    private CustomFittrTextView titleView;
    private CustomFittrTextView dateView;
    private CustomFittrTextView timeView;
    private TextView descriptionView;
    private PagerBullet pagerBullet;
    private TextView startCountView;
    private TextView slantArrowView;
    private TextView endCountView;
    private AnnouncementDatum announcement;
    private ActionBar actionBar;
    private ImagePopupWindow imagePopup;
    private Context context;
    private BadgeCount badgeCount;

    public AnnouncementDetailFragment() {
    }

    /**
     * Request code 3 sends the reply to the branch that parses, binds and marks the announcement
     * read; the id is appended to the path as given.
     */
    private void fetchAnnouncement(String announcementId) {
        String url = "https://api.fitness-app.example/v8/client/announcement/" + announcementId;
        ApiClient.sendJsonRequest(context, 3, 0, url, null, this, true);
    }

    private void fetchBadgeCount() {
        // With no network the badge fetch is skipped silently, and the stored counts and the
        // sticky event stay as they were.
        if (AppUtils.isNetworkAvailable(context)) {
            String url = "https://api.fitness-app.example/v8/client/notification/badge/count";
            ApiClient.sendJsonRequestWithFlags(context, 2, 0, url, null, this, false, false);
        }
    }

    private void initViews() {
        pagerBullet = rootView.findViewById(R.id.announcement_detail_image);

        titleView = rootView.findViewById(R.id.detail_title);
        dateView = rootView.findViewById(R.id.date);
        timeView = rootView.findViewById(R.id.time);
        descriptionView = rootView.findViewById(R.id.description);
        descriptionView.setSelected(false);

        startCountView = rootView.findViewById(R.id.tv_start_count);
        endCountView = rootView.findViewById(R.id.tv_end_count);
        slantArrowView = rootView.findViewById(R.id.tv_slant_arrrow);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // Runs after the lookups above because the offset listener uses rootView, titleView and
        // actionBar.
        setupCollapsingToolbar();
    }

    /**
     * Sends an empty JSON object as the body; request code 1 makes the reply start the badge count
     * refresh.
     */
    private void markAsRead(String announcementId) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject parameters = new JSONObject(map);
        String url = "https://api.fitness-app.example/v8/client/readannouncement/" + announcementId;
        ApiClient.sendJsonRequest(context, 1, 1, url, parameters, this, false);
    }

    private void bindAnnouncement(AnnouncementDatum data) {
        // A null announcement leaves the views as inflated.
        if (data == null) return;

        try {

            // Each field is set only when both the view and the value exist, so a missing value
            // keeps the layout's default text.
            if (this.titleView != null && data.getTitle() != null)
                this.titleView.setText(data.getTitle());

            if (this.dateView != null && data.getCreatedAt() != null) {
                String date = AppUtils.formatSecondsAsMonthDayYear(data.getCreatedAt().intValue());
                this.dateView.setText(date);
            }

            if (this.timeView != null && data.getCreatedAt() != null) {
                String time = AppUtils.getRelativeTimeFromEpoch(data.getCreatedAt().intValue());
                this.timeView.setText(time);
            }

            if (this.descriptionView != null && data.getDescription() != null) {
                this.descriptionView.setText(data.getDescription());
            }
            // Only non-null, non-empty media URLs are kept, for example media [a, null, "", b]
            // gives [a, b].
            List<String> imageUrls = new ArrayList<>();

            if (data.getMedia() != null && data.getMedia().size() > 0) {
                for (int i = 0; i < data.getMedia().size(); i++) {
                    Medium media = data.getMedia().get(i);
                    if (media == null || media.getUrl() == null || media.getUrl().isEmpty())
                        continue;
                    imageUrls.add(media.getUrl());
                }
            }

            // The adapter is set even for an empty list, which leaves the pager with no pages.
            final SquareImageAdapter pagerAdapter = new SquareImageAdapter(context, imageUrls);
            pagerBullet.setAdapter(pagerAdapter);

            // The counter is wired only for two or more images; with fewer the count views keep
            // their layout text.
            if (imageUrls.size() > 1) {
                pagerBullet.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Reads the pager's current item rather than the position argument; on the
                        // second of three images the views show "2", "/ " and "3".
                        int currentPage = pagerBullet.getCurrentItem();
                        int totalPages = pagerBullet.getViewPager().getAdapter().getCount();

                        startCountView.setText(Integer.toString(currentPage + 1));
                        slantArrowView.setText("/ ");
                        endCountView.setText(Integer.toString(totalPages));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });
            }


            pagerAdapter.setOnItemClickListener(new SquareImageAdapter.OnSquareItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup gets every kept URL plus the tapped view, and is saved so onDetach
                    // can dismiss it.
                    imagePopup = new ImagePopupWindow(context, R.layout.image_detail_cell, view, imageUrls);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // collapsed starts true so the first expanded offset switches to the expanded state
            // once; -1 marks that the scroll range hasn't been read yet.
            boolean collapsed = true;
            int totalScrollRange = -1;

            // Initialize the size of the scroll
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The range is read on the first callback, when the app bar has been laid out, and
                // then reused.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // Fully collapsed when the offset equals minus the range, for example range 400
                // and offset -400 give 0: the announcement title, or the fallback string if it is
                // empty, goes in the toolbar and the black back icon is used.
                if (totalScrollRange + verticalOffset == 0) {
                    String title = ResourceUtils.getString(R.string.article_details);

                    if (announcement != null && !TextUtils.isEmpty(announcement.getTitle()))
                        title = announcement.getTitle();

                    collapsingToolbarLayout.setTitle(title);
                    collapsed = true;
                    titleView.setVisibility(View.GONE);
                    setToolbarIcon(R.drawable.back_button_black);
                } else if (collapsed) {
                    collapsingToolbarLayout.setTitle(" ");
                    collapsed = false;
                    titleView.setVisibility(View.VISIBLE);
                    setToolbarIcon(R.drawable.back_button_white);
                }
            }
        });
    }

    private void setToolbarIcon(int resIcon) {
        // requireActivity throws when the fragment is not attached instead of returning null.
        Context mContext = requireActivity();

        if (mContext != null) {
            Drawable icon = ContextCompat.getDrawable(mContext, resIcon);
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        try {

            // The read was accepted, so badge counts are fetched again to reflect it.
            if (requestCode == 1) {
                // fetch updated badge counts
                fetchBadgeCount();
            } else if (requestCode == 2) {
                // The naming policy maps snake_case JSON keys to camelCase fields, for example key
                // notification_count fills field notificationCount.
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();
                this.badgeCount = gson.fromJson(response.toString(), BadgeCount.class);

                // The counts are stored in FittrPreferences before the event is handed to EventBus, so
                // a subscriber reading the session sees the new values.
                FittrPreferences.setNotificationCount(context, this.badgeCount.getNotificationCount());
                FittrPreferences.setAnnouncementCount(context, this.badgeCount.getAnnouncementCount());
                FittrPreferences.setChatRequestCount(context, this.badgeCount.getChatRequestCount());

                NotificationBadgeCountUpdateEvent badgeCountUpdateEvent = new NotificationBadgeCountUpdateEvent(
                        badgeCount.getNotificationCount(), badgeCount.getAnnouncementCount(), badgeCount.getChatRequestCount());
                // Sticky, so a subscriber that registers later still receives the latest counts.
                EventBus.getDefault().postSticky(badgeCountUpdateEvent);
            } else if (requestCode == 3) {
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();
                // The reply body is the announcement object itself, parsed with the same naming
                // policy.
                this.announcement = gson.fromJson(response.toString(), AnnouncementDatum.class);
                bindAnnouncement(this.announcement);
                // Marked read only after binding, using the id from the parsed reply.
                markAsRead(this.announcement.getId());
            }
        } catch (Exception e) {
            // A failure in any branch is printed and dropped; the screen keeps whatever was
            // already bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved before onCreateView runs, since view setup and every request use this context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here, so they exist before onViewCreated binds the announcement.
        rootView = inflater.inflate(R.layout.announcement_details, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // An open image popup is closed on detach so it doesn't stay tied to the leaving
        // activity's window.
        if (imagePopup != null && imagePopup.isShowing()) {
            imagePopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {

            Bundle bundle = getArguments();
            String announcementId = bundle.getString(ANNOUNCEMENT_ID_EXTRA);

            // The passed object takes priority; the id is fetched only when the ANNOUNCEMENT_EXTRA
            // key is absent, and a key present with a null value neither binds nor fetches.
            if (bundle != null && bundle.containsKey(ANNOUNCEMENT_EXTRA)) {
                this.announcement = bundle.getParcelable(ANNOUNCEMENT_EXTRA);

                if (this.announcement != null) {
                    bindAnnouncement(this.announcement);
                    // A passed announcement is marked read right away, with no fetch first.
                    markAsRead(this.announcement.getId());
                }
            } else if (announcementId != null && !announcementId.isEmpty()) {
                fetchAnnouncement(announcementId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
