/*
 * Shows challenge posts as grid cells, each with an optional week label, a cover image and an
 * optional approval icon. Posts build up through updatePosts, while setChallenge, setShowLabels
 * and setShowApprovalStatus set fields that are read later during binding and clicks. When
 * openFeedsOnClick is set, tapping a cell turns the whole current list into JSON, writes it to
 * Realm under a fixed identifier, and then starts the list screen with the tapped position. The
 * Realm write finishes before the intent is sent, so the stored list is already there when the
 * next screen opens.
 */
package com.melmetra.fittr.challenge.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChallengeFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; addAll copies the elements in, so later changes to a caller's list do
     * not reach this one.
     */
    private ArrayList<Post> posts;
    private Context context;
    private boolean openFeedsOnClick = false;
    private boolean showLabels = false;
    private boolean showApprovalStatus = false;

    private Challenge challenge;
    private ChallengeFeedsListActivity.Companion.Route callback;

    public ChallengeFeedsAdapter(Context context, boolean openFeedsOnClick, ChallengeFeedsListActivity.Companion.Route callback) {
        this.posts = new ArrayList<>();
        this.context = context;
        this.openFeedsOnClick = openFeedsOnClick;
        this.callback = callback;
    }

    /**
     * With erase false the new posts are appended, so 10 existing plus 5 new gives 15 rows; with
     * erase true only the 5 remain. Every call rebinds all rows, and passing a null list throws
     * from addAll.
     */
    public void updatePosts(List<Post> newPosts, boolean erase) {
        if (erase)
            posts.clear();

        posts.addAll(newPosts);
        notifyDataSetChanged();
    }

    public void clearPosts() {
        posts.clear();
        notifyDataSetChanged();

    }

    /**
     * Read inside the click listener when the tap happens, so a challenge set after binding is
     * still the one passed to the list screen.
     */
    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Does not notify the adapter, so only rows bound after this call pick up the new setting.
     */
    public void setShowApprovalStatus(boolean showApprovalStatus) {
        this.showApprovalStatus = showApprovalStatus;
    }

    /**
     * Like the approval flag, this takes effect only on rows bound after the call.
     */
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Post post = posts.get(position);
        FeedViewHolder holder_ = (FeedViewHolder) holder;
        // The label appears only when labels are enabled and the post's label is non-null and
        // non-empty; otherwise it is hidden so a recycled row does not keep an old label.
        if (showLabels && post.getPostLabel() != null && !post.getPostLabel().equalsIgnoreCase("")) {
            holder_.weekLabel.setVisibility(View.VISIBLE);
            holder_.weekLabel.setText(post.getPostLabel());
        } else {
            holder_.weekLabel.setVisibility(View.GONE);
        }

        // A video's cover image comes before any post images; only the first video is used.
        if (post.getVideoUrls() != null && !post.getVideoUrls().isEmpty()) {
            VideoUrl videoUrl = post.getVideoUrls().get(0);
            Glide.with(context).load(videoUrl.getCoverImage())
                .apply(new RequestOptions().placeholder(R.drawable.feed_default_image)
                    .centerCrop().error(R.drawable.feed_default_image).centerCrop())
                .into(holder_.feedImage);
        } else {
            // Cancels any load still pending for this recycled view, so an image from the row's
            // previous post cannot land after the default is set.
            Glide.with(context).clear(holder_.feedImage);
            holder_.feedImage.setImageResource(R.drawable.feed_default_image);

            // Loads the first image URL only when it is non-empty; otherwise the default drawable
            // set above stays.
            if (post.hasImage()) {
                String imageUrl = post.getImageUrls().get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.feed_default_image)
                            .centerCrop().error(R.drawable.feed_default_image).centerCrop())
                        .into(holder_.feedImage);
                }
            }
        }

        // The position at bind time is what the list screen receives as the starting item.
        final int pos = position;
        holder_.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When this flag is false, a tap does nothing.
                if (openFeedsOnClick) {
                    // The full post list is handed to the list screen through Realm
                    Posts posts1 = new Posts();
                    posts1.setPosts(posts);
                    final String json = new Gson().toJson(posts1);
                    // The same fixed identifier fills both key fields, and the JSON holds every
                    // post currently in the adapter, not just the tapped one.
                    LocalResponseModel localResponseModel = new LocalResponseModel("challenge_to_feed_list_data_identifier", "challenge_to_feed_list_data_identifier", json, new Date());
                    Realm realm = Realm.getDefaultInstance();
                    // Realm does not allow a nested executeTransaction, so if this thread already
                    // has a transaction open the record is written straight into it.
                    if (realm.isInTransaction()) {
                        realm.copyToRealmOrUpdate(localResponseModel);
                    } else {
                        realm.executeTransaction(transaction -> {
                            transaction.copyToRealmOrUpdate(localResponseModel);
                        });
                    }
                    // Closes the instance taken from getDefaultInstance, after the write and
                    // before the next screen is started.
                    realm.close();
                    Intent intent = ChallengeFeedsListActivity.Companion.createIntent(context, pos, challenge, callback);
                    context.startActivity(intent);
                }

            }
        });

        bindApprovalStatus(post, holder_.approvalStatus);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_feeds_grid_item, parent, false);
        return new FeedViewHolder(rowView);
    }

    /**
     * Shown only when the flag is on and the post has a status: "1" shows the approved icon, "2"
     * rejected and "0" pending; a null status or a disabled flag hides the view.
     */
    private void bindApprovalStatus(Post post, ImageView approvalStatus) {
        if (post.getIsApproved() != null && showApprovalStatus) {
            approvalStatus.setVisibility(View.VISIBLE);
            if (post.getIsApproved().equalsIgnoreCase("1"))
                approvalStatus.setImageResource(R.drawable.approved_state_icon);
            else if (post.getIsApproved().equalsIgnoreCase("2"))
                approvalStatus.setImageResource(R.drawable.rejected_state_icon);
            else if (post.getIsApproved().equalsIgnoreCase("0"))
                approvalStatus.setImageResource(R.drawable.pending_state_icon);
        } else
            approvalStatus.setVisibility(View.GONE);
    }

    /**
     * Looks up the three child views once per inflated cell, so binding does not repeat
     * findViewById.
     */
    private static class FeedViewHolder extends RecyclerView.ViewHolder {
        private ImageView feedImage;
        private TextView weekLabel;
        private ImageView approvalStatus;

        private FeedViewHolder(View itemView) {
            super(itemView);
            feedImage = itemView.findViewById(R.id.feed_image);
            weekLabel = itemView.findViewById(R.id.tv_challenge_week);
            approvalStatus = itemView.findViewById(R.id.approval_status);
        }
    }
}
