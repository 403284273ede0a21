/*
 * Binds one suggested-contact row to a FittrSyncedUser, showing the name, the profile picture, the
 * phone number and a button whose label depends on whether the contact is on Fittr and already
 * followed. Picture taps and invite taps go to the BuddyActionListener set through setListener.
 * Follow taps are handled here: the holder sends the request itself, and FollowRequestCallback
 * relabels the same button from the server's reply.
 */
package com.melmetra.fittr.profile.adapter2;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.model.FittrSyncedUser;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class BuddySuggestionViewHolder extends MediaItemViewHolder {

    private CustomFittrTextView nameView;
    private ImageView profileImage;
    private CustomButton followButton;
    private CustomFittrTextView followersView;
    private ImageView bannerImage, ignoreImage;
    /**
     * Elapsed-realtime stamp of the last accepted button tap. It is a field on the holder, so it
     * carries across rebinds of the same recycled row.
     */
    private long lastClickTime = 0;
    private BuddyActionListener listener;


    public BuddySuggestionViewHolder(View itemView) {
        super(itemView);
        profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
        nameView = (CustomFittrTextView) itemView.findViewById(R.id.profile_name);
        followButton = (CustomButton) itemView.findViewById(R.id.text_follow);
        followersView = (CustomFittrTextView) itemView.findViewById(R.id.profile_followers);
        bannerImage = (ImageView) itemView.findViewById(R.id.coach_banner);
        ignoreImage=(ImageView) itemView.findViewById(R.id.ignore);
    }

    public void setListener(BuddyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, final Object itemModel) {

        // Any other model type is ignored, which leaves whatever the previous bind put into the
        // recycled views.
        if (itemModel instanceof FittrSyncedUser) {
            final FittrSyncedUser user = ((FittrSyncedUser) itemModel);

            bannerImage.setVisibility(View.GONE);
            ignoreImage.setVisibility(View.GONE);
            nameView.setText(user.getName());
            Glide.with(context)
                    .load(user.getProfilePicture())
                    .apply(new RequestOptions().placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile).centerCrop())
                    .into(profileImage);

            // The second line shows the contact's phone number, not a follower count.
            followersView.setText(user.getPhone());

            // The label cases are: on Fittr and not followed gives follow, on Fittr and followed
            // gives request_sent, and not on Fittr gives invite.
            if (user.isOnFittr()) {
                if (!user.isFollowing())
                    followButton.setText(R.string.follow);
                else
                    followButton.setText(R.string.request_sent);
            } else
                followButton.setText(R.string.invite);


            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A profile tap needs both a listener and a user id; without either, the tap
                    // does nothing.
                    if (listener != null && user.getUserId() != null)
                        listener.onProfileClicked(user.getUserId());
                }
            });

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ignore taps within a second of the previous one
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000)
                        return;
                    // The stamp is taken before acting, so a tap starts a new one-second window
                    // even when no branch below runs.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // With no listener set the tap is dropped entirely, even for a follow. A
                    // contact on Fittr who is already followed matches neither branch, so the
                    // request_sent button does nothing.
                    if (listener != null)
                        if (user.isOnFittr() && !user.isFollowing())
                            sendFollowRequest(context, user.getUserId(), followButton);
                        else if (!user.isOnFittr())
                            listener.onInviteClicked(user.getPhone());
                }
            });
        }
    }

    /**
     * Posts to the follow endpoint with the user id appended to the path and no body. The reply
     * goes to FollowRequestCallback, which restyles the passed view and marks the user followed in
     * Realm.
     */
    private void sendFollowRequest(Context context, final String userId, final TextView textView) {
        ApiClient.sendJsonRequest(context, 1, 1, "https://api.service.example/v8/client/follow/" + userId, null,
                new FollowRequestCallback(this, textView, context, userId), true);
    }

    public interface BuddyActionListener {
        public void onProfileClicked(String userId);

        public void onInviteClicked(String mobile);

    }

}
