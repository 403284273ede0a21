/*
 * Binds Suggestion items into rows that show a name, a follower count, a coach or trainer badge, a
 * follow button and a profile picture. Tapping the name or the picture opens ProfileActivity for
 * the item at the holder's current position. The follow button parses the suggestion's following
 * status and calls followUser or unfollowUser. When a response arrives, the returned status is
 * written back into that Suggestion and its row is re-bound, which restyles the button through
 * updateFollowButton. The adapter keeps the very list object its caller passes in, so removals
 * made here and additions made by the caller act on the same list.
 */
package com.melmetra.fittr.buddies.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.follow.FollowStatus;
import com.melmetra.fittr.login.model.Suggestion;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.model.FollowUnfollowStatus;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FollowButtonUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuddiesSuggestionAdapter extends RecyclerView.Adapter<BuddiesSuggestionAdapter.BuddiesViewHolder> {
    /**
     * Replaced by the list passed to the constructor or to setSuggestions. The adapter reads that
     * same object and removes items from it.
     */
    private ArrayList<Suggestion> suggestions = new ArrayList<>();
    private Context context;

    /**
     * The stored context is used for Glide, resources, starting ProfileActivity and the follow
     * requests. Inflation uses the parent's context instead.
     */
    public BuddiesSuggestionAdapter(ArrayList<Suggestion> suggestions, Context context) {
        this.suggestions = suggestions;
        this.context = context;
    }

    /**
     * Caches a row's child views, looked up once when the row is inflated, so binding does no
     * findViewById calls.
     */
    public static class BuddiesViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        CustomFittrTextView nameText;
        CustomButton followButton;
        CustomFittrTextView followersText;
        ImageView coachBanner;
        ImageView ignoreButton;

        public BuddiesViewHolder(View itemView, Context context, ArrayList<Suggestion> suggestions) {
            super(itemView);
            new ArrayList<Suggestion>();
            this.profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            this.nameText = (CustomFittrTextView) itemView.findViewById(R.id.profile_name);
            this.followButton = (CustomButton) itemView.findViewById(R.id.text_follow);
            this.followersText = (CustomFittrTextView) itemView.findViewById(R.id.profile_followers);
            this.coachBanner = (ImageView) itemView.findViewById(R.id.coach_banner);
            this.ignoreButton = (ImageView) itemView.findViewById(R.id.ignore);
        }
    }

    @Override
    public BuddiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddies_suggestion_recycler_cell, parent, false);
        return new BuddiesViewHolder(v, context, suggestions);
    }

    /**
     * Only swaps the reference. The caller must call a notify method afterwards, or the rows keep
     * showing the old data.
     */
    public void setSuggestions(ArrayList<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public int getItemViewType(int viewType) {
        // Every row reports type 1, the only type onBindViewHolder binds.
        return 1;
    }

    @Override
    public void onBindViewHolder(final BuddiesViewHolder holder, int position) {
        // The click listeners differ in how they find their item. The follow and ignore listeners
        // use this captured object. The name and picture listeners look the item up again by
        // adapter position when clicked.
        final Suggestion suggestion = this.suggestions.get(position);
        if (holder.getItemViewType() == 1) {
            // The ignore button is hidden on every bind.
            holder.ignoreButton.setVisibility(View.GONE);
            try {
                holder.nameText.setTag(position);
                if (suggestion.getName() != null) {
                    holder.nameText.setText(suggestion.getName());
                }
                holder.followersText.setTag(position);
                // A null, zero or negative count hides the line instead of showing "0 followers".
                if (suggestion.getFollowersCount() == null || suggestion.getFollowersCount().intValue() <= 0) {
                    holder.followersText.setVisibility(View.GONE);
                } else {
                    holder.followersText.setVisibility(View.VISIBLE);
                    int followersCount = suggestion.getFollowersCount().intValue();
                    // The line joins the compact count with the plural label that followersCount
                    // selects from numberOfFollowers. A count of 1 picks the "one" quantity
                    // string, and a larger count picks "other".
                    holder.followersText.setText(String.format("%s %s",
                            new Object[]{AppUtils.formatCompactCount(followersCount),
                                    this.context.getResources().getQuantityString(R.plurals.numberOfFollowers,
                                            followersCount, new Object[]{Integer.valueOf(followersCount)})}));
                }
                // When both flags are 1 the coach badge wins. The else branch hides the badge,
                // because a recycled row would otherwise keep the badge from an earlier item.
                if (suggestion.getIsCoach() == 1) {
                    holder.coachBanner.setVisibility(View.VISIBLE);
                    holder.coachBanner.setImageResource(R.drawable.ic_coach);
                } else if (suggestion.getIsTrainer() == 1) {
                    holder.coachBanner.setVisibility(View.VISIBLE);
                    holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
                } else {
                    holder.coachBanner.setVisibility(View.GONE);
                }
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // -1 is RecyclerView.NO_POSITION, which the holder reports once it is
                            // no longer tied to an item. The click is then ignored.
                            if (holder.getAdapterPosition() != -1) {
                                Intent profile = new Intent(BuddiesSuggestionAdapter.this.context, ProfileActivity.class);
                                profile.putExtra("is_coach", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getIsCoach());
                                profile.putExtra("profile_id", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getUserId());
                                profile.putExtra("profile_name", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getUserName());
                                BuddiesSuggestionAdapter.this.context.startActivity(profile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.profileImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (holder.getAdapterPosition() != -1) {
                                Intent profile = new Intent(BuddiesSuggestionAdapter.this.context, ProfileActivity.class);
                                profile.putExtra("is_coach", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getIsCoach());
                                profile.putExtra("profile_id", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getUserId());
                                profile.putExtra("profile_name", ((Suggestion) BuddiesSuggestionAdapter.this.suggestions.get(holder.getAdapterPosition())).getUserName());
                                BuddiesSuggestionAdapter.this.context.startActivity(profile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The tag records the position at bind time. The listeners below do not read it.
                holder.followButton.setTag(Integer.valueOf(position));
                holder.followButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int status;
                        try {
                            // If the status is not a number, the click does nothing.
                            status = Integer.parseInt(suggestion.getFollowingStatus());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only a status that maps to FollowStatus.FOLLOW sends a follow request.
                        // Every other mapped value sends an unfollow.
                        if (FollowStatus.fromValue(status) == FollowStatus.FOLLOW) {
                            BuddiesSuggestionAdapter.this.followUser(suggestion.getUserId(), suggestion, holder.followButton);
                        } else {
                            BuddiesSuggestionAdapter.this.unfollowUser(suggestion.getUserId(), suggestion, holder.followButton);
                        }
                    }
                });
                holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Removes the item by identity, then rebinds every row, since all later
                        // positions shift down by one.
                        BuddiesSuggestionAdapter.this.suggestions.remove(suggestion);
                        BuddiesSuggestionAdapter.this.notifyDataSetChanged();
                    }
                });
                // A non-numeric following status throws here. The outer catch then shows the
                // bundled profile drawable for this row.
                updateFollowButton(holder.followButton, Integer.parseInt(suggestion.getFollowingStatus()));
                // A null picture, or one whose text is empty, shows the bundled profile drawable
                // without any network load.
                if (suggestion.getProfilePicture() == null || TextUtils.isEmpty(suggestion.getProfilePicture().toString())) {
                    holder.profileImage.setImageResource(R.drawable.profile);
                } else {
                    // The placeholder shows while the image loads and also if the load fails. Both
                    // are center-cropped into the view.
                    Glide.with(this.context).load(suggestion.getProfilePicture().toString()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).centerCrop().error(R.drawable.default_placeholder).centerCrop()).into(holder.profileImage);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // Clearing cancels any Glide request already aimed at this view, so it cannot
                // overwrite the fallback drawable set next.
                Glide.with(this.context).clear(holder.profileImage);
                holder.profileImage.setImageResource(R.drawable.profile);
            }
        }
    }

    /**
     * Background tint, label and text color all come from the same numeric status, so the three
     * always match one state.
     */
    private void updateFollowButton(Button view, int value) {
        view.setBackgroundTintList(FollowButtonUtils.followButtonColor(value));
        view.setText(FollowButtonUtils.followButtonText(this.context, value));
        view.setTextColor(FollowButtonUtils.followButtonTextColor(value));
    }

    /**
     * The count follows whatever list is current, including removals made by the ignore button.
     */
    public int getItemCount() {
        return this.suggestions.size();
    }

    /**
     * Appends the user id to the follow path and sends no body. On success the returned status
     * replaces the suggestion's following status and that row is re-bound. The onError callback
     * has no body, so the row is not re-bound.
     */
    private void followUser(String id, final Suggestion suggestion, final Button followButton) {
        String BASE_URL = "https://api.fitness-service.example/v8/client/follow/" + id;
        Context context = this.context;
        ResponseListener listener = new ResponseListener() {
            public void onResponse(int requestCode, JSONObject response) {
                // LOWER_CASE_WITH_UNDERSCORES maps a JSON key such as follow_status onto the
                // camel-case field followStatus.
                FollowUnfollowStatus status = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), FollowUnfollowStatus.class);
                suggestion.setFollowingStatus(status.getFollowStatus().toString());
                // The row is found by indexOf rather than by bind position, because the list may
                // have changed while the request was in flight. If the item has been removed, the
                // result is -1 and nothing is redrawn.
                int index = BuddiesSuggestionAdapter.this.suggestions.indexOf(suggestion);
                if (index != -1) {
                    BuddiesSuggestionAdapter.this.notifyItemChanged(index);
                }
            }

            public void onError(int errorCode, JSONObject errorResponse) {
            }

            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(context, 1, 1, BASE_URL, null, listener, false);
    }

    /**
     * Works like followUser with the unfollow path and a different pair of request codes. The
     * success path updates the status and re-binds the row in the same way.
     */
    private void unfollowUser(String id, final Suggestion suggestion, final Button followButton) {
        String BASE_URL = "https://api.fitness-service.example/v8/client/unfollow/" + id;
        Context context = this.context;
        ResponseListener listener = new ResponseListener() {
            public void onResponse(int requestCode, JSONObject response) {
                // The parsed status is stored as text, which is the form the button handlers later
                // parse with Integer.parseInt.
                FollowUnfollowStatus status = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), FollowUnfollowStatus.class);
                suggestion.setFollowingStatus(status.getFollowStatus().toString());
                int index = BuddiesSuggestionAdapter.this.suggestions.indexOf(suggestion);
                if (index != -1) {
                    BuddiesSuggestionAdapter.this.notifyItemChanged(index);
                }
            }

            public void onError(int errorCode, JSONObject errorResponse) {
            }

            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(context, 2, 2, BASE_URL, null, listener, false);
    }
}
