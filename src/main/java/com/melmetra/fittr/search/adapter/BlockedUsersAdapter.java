package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter class for displaying and managing blocked users in a RecyclerView.
 * 
 * <p>Features include:
 * <ul>
 *   <li>Display of blocked user profiles with images, names, and follower counts</li>
 *   <li>Support for both group and individual user unblocking</li>
 *   <li>Coach and trainer badge display</li>
 *   <li>Empty state event when the last user is unblocked</li>
 *   <li>Unblocking after a confirmation dialog</li>
 * </ul>
 * </p>
 * 
 * @see RecyclerView.Adapter
 * @see Buddie
 * @see BlockedUserViewHolder
 */
public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedUserViewHolder> {
    
    /**
     * ViewHolder class for blocked user items.
     * Contains all UI components for displaying blocked user information.
     */
    public static class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        CustomButton followButton;
        CustomFittrTextView nameView;
        CustomFittrTextView subtitleView;
        ImageView imageView;
        ImageView coachBannerView;

        /**
         * Constructor for BlockedUserViewHolder.
         * Initializes all UI components using findViewById.
         * 
         * @param itemView The view for this blocked user item
         * @param context The context (not used)
         */
        public BlockedUserViewHolder(View itemView, Context context) {
            super(itemView);
            followButton = itemView.findViewById(R.id.follow);
            nameView = itemView.findViewById(R.id.profile_name);
            imageView = itemView.findViewById(R.id.profile_image);
            coachBannerView = itemView.findViewById(R.id.coach_banner);
            subtitleView = itemView.findViewById(R.id.profile_sub_title);
        }
    }

    /**
     * Event class posted when the list of blocked users becomes empty.
     */
    public static class EmptyViewEvent {
        private Bundle bundle;

        /**
         * Gets the bundle containing empty view data.
         * 
         * @return The bundle containing empty view data
         */
        public Bundle getBundle() {
            return bundle;
        }

        /**
         * Sets the bundle containing empty view data.
         * 
         * @param bundle The bundle containing empty view data
         */
        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /** List of blocked users to display */
    private ArrayList<Buddie> buddies = new ArrayList<>();
    
    /** Context for resource access and UI operations */
    private Context context;
    
    /** Group ID for group-specific unblock operations */
    private String groupId;

    /**
     * Constructor for BlockedUsersAdapter.
     * 
     * @param context The context for resource access and UI operations
     * @param buddies The list of blocked users to display
     */
    public BlockedUsersAdapter(Context context, ArrayList<Buddie> buddies) {
        this.context = context;
        // The caller's list is kept, not copied, so unblocking removes users from that same list.
        this.buddies = buddies;
    }

    /**
     * Unblocks a user from a group context.
     * Shows confirmation dialog and makes API call for group unblock operation.
     * 
     * @param user The user to unblock
     * @param view The view that triggered the unblock action
     */
    private void unblockBuddy(Buddie user, View view) {
        // The cast requires the constructor context to be an AppCompatActivity. Any other context
        // throws ClassCastException when the button is tapped.
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onDenied(Integer intValue) {
            }

            // Declining the dialog does nothing. The request is only sent from here.
            @Override
            public void onGranted(Integer intValue) {
                // The group unblock path puts the current groupId first, then the user name, or
                // the user id when there is no name.
                String str = user.getUserName() != null
                        ? "https://api.fitness-app.example/v8/client/group/unblock/" + groupId + "/" + user.getUserName()
                        : "https://api.fitness-app.example/v8/client/group/unblock/" + groupId + "/" + user.getUserId();
                ApiClient.sendJsonRequest(context, 1, 2, str, null, new ResponseListener() {
                    @Override
                    public void onResponse(int statusCode, JSONObject jsonObject) {
                        // The user is removed by object, so the right entry goes even if positions
                        // shifted after the click was bound.
                        buddies.remove(user);
                        // The empty event is posted only when this removal leaves the list empty,
                        // before the rows refresh.
                        if (buddies.isEmpty()) {
                            showEmptyView();
                        }
                        // A full refresh is used because every position after the removed user
                        // changes.
                        notifyDataSetChanged();
                    }

                    // A failed request leaves the list unchanged, so the user stays listed as
                    // blocked.
                    @Override
                    public void onError(int statusCode, JSONObject jsonObject) {
                    }

                    @Override
                    public void onArrayResponse(int statusCode, JSONArray jsonArray) {
                    }
                }, true);
            }
        });
    }

    /**
     * Posts an event so the parent screen can show its empty view.
     */
    private void showEmptyView() {
        EmptyViewEvent emptyViewEvent = new EmptyViewEvent();
        Bundle bundle = new Bundle();
        // The bundle carries a single entry, action "EMPTY_VIEW_SHOW".
        bundle.putString("action", "EMPTY_VIEW_SHOW");
        emptyViewEvent.setBundle(bundle);
        org.greenrobot.eventbus.EventBus.getDefault().post(emptyViewEvent);
    }

    /**
     * Binds data to the ViewHolder for a specific position.
     * Sets up all UI components with user data and configures interactions.
     * 
     * @param holder The ViewHolder to bind data to
     * @param position The position of the item in the adapter
     */
    @Override
    public void onBindViewHolder(BlockedUserViewHolder holder, int position) {
        Buddie user = buddies.get(position);
        holder.nameView.setTag(position);
        holder.subtitleView.setTag(position);
        holder.followButton.setTag(position);

        // Set user name
        holder.nameView.setText(user.getName());

        // Set follower count subtitle
        if (user.getFollowerCount() > 0) {
            String followerText;
            // Exactly one follower uses the singular string and more than one uses the plural. A
            // count of zero or less hides the subtitle.
            if (user.getFollowerCount() == 1) {
                followerText = ResourceUtils.getFormattedString(R.string.followers_count_message_single, user.getFollowerCount());
            } else {
                followerText = ResourceUtils.getFormattedString(R.string.followers_count_message_plural, user.getFollowerCount());
            }
            holder.subtitleView.setText(followerText);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            // The subtitle is hidden rather than left as it was, so a recycled row does not keep
            // another user's count.
            holder.subtitleView.setVisibility(View.GONE);
        }

        // Load profile image with center crop and fallback
        Glide.with(context)
                .load(user.getProfilePicture())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop())
                .into(holder.imageView);

        // Set coach/trainer badge
        if (user.getIsCoach() == 1) {
            // Coach takes precedence, so a user flagged as both coach and trainer shows only the
            // coach badge.
            holder.coachBannerView.setVisibility(ImageView.VISIBLE);
            holder.coachBannerView.setImageResource(R.drawable.ic_coach);
        } else if (user.getIsTrainer() == 1) {
            holder.coachBannerView.setVisibility(ImageView.VISIBLE);
            holder.coachBannerView.setImageResource(R.drawable.ic_trainer_type);
        } else {
            // Only the value 1 shows a badge. Any other flag value hides it.
            holder.coachBannerView.setVisibility(ImageView.GONE);
        }

        // Set up unblock button click listener
        if (groupId == null || groupId.equalsIgnoreCase("")) {
            // With a null or empty groupId, the button calls the unblock endpoint with the user's
            // uuid. Otherwise unblockBuddy uses the group path.
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onDenied(Integer intValue) {
                        }

                        @Override
                        public void onGranted(Integer intValue) {
                            String str = "https://api.fitness-app.example/v8/client/unblock?uuid=" + user.getUuid();
                            ApiClient.sendJsonRequest(context, 1, 1, str, null, new ResponseListener() {
                                @Override
                                public void onResponse(int statusCode, JSONObject jsonObject) {
                                    buddies.remove(user);
                                    if (buddies.isEmpty()) {
                                        showEmptyView();
                                    }
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(int statusCode, JSONObject jsonObject) {
                                }

                                @Override
                                public void onArrayResponse(int statusCode, JSONArray jsonArray) {
                                }
                            }, true);
                        }
                    });
                }
            });
        } else {
            // The branch is chosen at bind time, so setGroupId must be called before rows bind for
            // the group path to be used.
            holder.followButton.setOnClickListener(v -> unblockBuddy(user, v));
        }
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * @param parent The parent ViewGroup
     * @param viewType The type of view to create
     * @return A new BlockedUserViewHolder instance
     */
    @Override
    public BlockedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_users_cell, parent, false);
        return new BlockedUserViewHolder(view, context);
    }

    /**
     * Sets the list of blocked users.
     * 
     * @param buddies The new list of blocked users
     */
    public void setBuddies(ArrayList<Buddie> buddies) {
        // This only swaps the list and the caller must notify the adapter. Unblock callbacks
        // remove from whichever list is current when they run.
        this.buddies = buddies;
    }

    /**
     * Sets the group ID for group-specific operations.
     * 
     * @param groupId The group ID for group context operations
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the total number of items in the adapter.
     * 
     * @return The number of blocked users in the list
     */
    @Override
    public int getItemCount() {
        return buddies.size();
    }
}
