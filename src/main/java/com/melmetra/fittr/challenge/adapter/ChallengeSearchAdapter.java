/*
 * Shows search-result feed posts as a grid of cells, each with a thumbnail, user name, avatar and
 * an optional label. updatePosts appends to the list or replaces it, then refreshes the grid. When
 * openFeedOnClick is true, a tap stores the whole current list as JSON in Realm under the same key
 * ChallengePostsAdapter uses, then opens ChallengeFeedsListActivity at the tapped position. When
 * it is false, taps do nothing. setChallenge and setLabelVisible only affect later clicks and
 * binds.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChallengeSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Clicks serialize this whole list, so an adapter position is also the post's index in the
     * feed screen.
     */
    private ArrayList<Post> posts = new ArrayList<>();

    private Context context;
    private Route feedListener;
    private Challenge challenge;

    private boolean openFeedOnClick = false;
    private boolean labelVisible = false;

    public ChallengeSearchAdapter(Context context, boolean openFeedOnClick, Route feedListener) {
        this.context = context;
        this.openFeedOnClick = openFeedOnClick;
        this.feedListener = feedListener;
    }

    /**
     * Passing clear=true replaces the contents; false appends, for example the next page of
     * results. A null list throws from addAll.
     */
    public void updatePosts(List<Post> posts, boolean clear) {
        if (clear)
            this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    public void clearPosts() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * There is no notify call here, so the change shows only as rows are next bound.
     */
    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.challenge_search_grid_item, parent, false);
        return new SearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        final Post feedListObject = posts.get(position);
        final SearchViewHolder holder = (SearchViewHolder) holder_;

        // The label appears only when labels are enabled and the post's label is non-null and
        // non-empty. Otherwise it is hidden, so recycled cells never keep an old label.
        if (labelVisible && feedListObject.getPostLabel() != null && !feedListObject.getPostLabel().equalsIgnoreCase("")) {
            holder.weekText.setVisibility(View.VISIBLE);
            holder.weekText.setText(feedListObject.getPostLabel());
        } else {
            holder.weekText.setVisibility(View.GONE);
        }

        // Cancelling the pending load and resetting to the default drawable keeps a recycled cell
        // from showing the previous post's picture while loading, or when this post has no media.
        Glide.with(context).clear(holder.feedImage);
        holder.feedImage.setImageResource(R.drawable.feed_default_image);
        // A video's cover image wins over the post's image. The cover URL is handed to Glide
        // without an emptiness check.
        if(feedListObject.getVideoUrls()!=null && !feedListObject.getVideoUrls().isEmpty()){
            VideoUrl file = feedListObject.getVideoUrls().get(0);
            Glide.with(context)
                    .load(file.getCoverImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.feed_default_image)
                            .centerCrop()
                            .error(R.drawable.feed_default_image)
                            .centerCrop())
                    .into(holder.feedImage);
        }else if (feedListObject.hasImage()) {
            String file = feedListObject.getImageUrls().get(0);

            if (!TextUtils.isEmpty(file)) {
                Glide.with(context)
                        .load(file)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.feed_default_image)
                                .centerCrop()
                                .error(R.drawable.feed_default_image)
                                .centerCrop())
                        .into(holder.feedImage);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and matches the index in the serialized list,
                // because the full list is stored.
                if (openFeedOnClick) {

                    Posts newPosts = new Posts();
                    newPosts.setPosts(posts);
                    String jsontString = new Gson().toJson(newPosts);

                    final LocalResponseModel localResponseModel = new LocalResponseModel("challenge_to_feed_list_data_identifier",
                            "challenge_to_feed_list_data_identifier", jsontString, new Date());

                    // Store the list in Realm so the feed screen can read it back
                    Realm realm = Realm.getDefaultInstance();
                    // Realm rejects a nested transaction, so the write joins an already open one.
                    // Otherwise it runs in its own synchronous transaction before the activity
                    // starts.
                    if (realm.isInTransaction()) {
                        realm.copyToRealmOrUpdate(localResponseModel);
                    } else {
                        realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(localResponseModel));
                    }
                    realm.close();

                    Intent intent = ChallengeFeedsListActivity.Companion.createIntent(context, position, challenge,feedListener);
                    context.startActivity(intent);
                }
            }
        });

        // getUserProfile must be non-null, because both the name and the avatar read it.
        holder.userName.setText(feedListObject.getUserProfile().getName());

        Glide.with(context)
                .load(feedListObject.getUserProfile().getProfilePicture())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop())
                .into(holder.userImage);

    }


    /**
     * View holder for a blue print of a single item in adapter
     */
    private static class SearchViewHolder extends RecyclerView.ViewHolder {
        private ImageView feedImage, userImage;
        private TextView weekText, userName;

        private SearchViewHolder(View itemView) {
            super(itemView);
            feedImage = itemView.findViewById(R.id.feed_image);
            weekText = itemView.findViewById(R.id.tv_challenge_week);
            userImage = itemView.findViewById(R.id.user_image);
            userName = itemView.findViewById(R.id.user_name);
        }
    }
}
