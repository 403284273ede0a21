/*
 * Shows a challenge's posts in a grid with three kinds of cell: an "add post" cell (view type 1),
 * demo-video posts and ordinary user posts. The caller must call setChallenge before any click,
 * because the add, demo and ordinary click paths all read the challenge field. addPosts only
 * appends, so the caller has to refresh the RecyclerView itself. Tapping the add cell asks for
 * permission and then opens post creation. Tapping a demo post opens an image viewer. Tapping an
 * ordinary post converts every ordinary post to a feed Post, saves the list as JSON in Realm under
 * a fixed key, and opens ChallengeFeedsListActivity at the tapped post's index.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.models.ChallengePosts;
import com.melmetra.fittr.createpost.activity.CreateChallengePostActivity;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChallengePostsAdapter extends RecyclerView.Adapter<ChallengePostsAdapter.ChallengePostViewHolder> {

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list, so adapter positions
     * are indexes into it, add and demo entries included.
     */
    public List<ChallengePosts> posts = new ArrayList<>();

    private Context context;
    private Challenge challenge;
    private Route feedListener;

    /**
     * feedListener is passed unchanged to the feed screen's intent in sendPostsToFeed.
     */
    public ChallengePostsAdapter(Context context, Route feedListener) {
        this.context = context;
        this.feedListener =  feedListener;
         String feedListener2 = "Route "+feedListener;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * No notify call is made here, so new rows appear only after the caller triggers a refresh. A
     * null list would throw from addAll.
     */
    public void addPosts(List<ChallengePosts> newPosts) {
        this.posts.addAll(newPosts);
    }

    @Override
    public ChallengePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for add-post entries. Every other value, demo or
        // ordinary, gets the shared post layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.challenge_posts_add_cell, parent, false);
            return new ChallengePostViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.challenge_posts_cell, parent, false);
            return new ChallengePostViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ChallengePostViewHolder holder, int position) {
        // The add cell does nothing until PermissionDialogHelper reports a grant for request code
        // 0. context must be an AppCompatActivity, or the cast throws ClassCastException when the
        // cell is tapped.
        if (holder.getItemViewType() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer extraText) {
                            // Two events are logged: a plain click event, then the same event name
                            // with the challenge's id, title, dates and the user id. All of these
                            // read challenge, so it must be set by now.
                            AnalyticsTracker.logEvent(context, "Challenges", "M_Add_Post_Click");
                            Intent intent = CreateChallengePostActivity.createIntent(context, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                            context.startActivity(intent);
                            HashMap<String, Object> eventMap = new HashMap<>();
                            eventMap.put("Challenge_Id", challenge.getId());
                            eventMap.put("Challenge_Name", challenge.getTitle());
                            eventMap.put("Challenge_Start_Date", challenge.getStartDate());
                            eventMap.put("Challenge_End_Date", challenge.getEndDate());
                            eventMap.put("User_Id", FittrPreferences.getUserId(context));
                            AnalyticsTracker.logEventWithParams(context, "Challenges",  "M_Add_Post_Click" , eventMap);
                        }

                        // A denied permission leaves the user on the grid with nothing started.
                        @Override
                        public void onDenied(Integer extraText) {
                        }
                    });
                }
            });
        } else {
            ChallengePosts post = posts.get(position);
            if (post.isDemoVideoPost()) {
                holder.demoTag.setVisibility(View.VISIBLE);
                // The first video's cover image is preferred, then the post's own image URL. If
                // neither exists, no load is started for this cell.
                if (post.getVideoUrls() != null && !post.getVideoUrls().isEmpty() && !TextUtils.isEmpty(post.getVideoUrls().get(0).getCoverImage())) {
                    com.bumptech.glide.Glide.with(context)
                            .load(post.getVideoUrls().get(0).getCoverImage())
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.feed_default_image)
                                    .centerCrop()
                                    .error(R.drawable.feed_default_image)
                                    .centerCrop())
                            .into(holder.postImage);
                } else if (!TextUtils.isEmpty(post.getImageUrl())) {
                    com.bumptech.glide.Glide.with(context)
                            .load(post.getImageUrl())
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.feed_default_image)
                                    .centerCrop()
                                    .error(R.drawable.feed_default_image)
                                    .centerCrop())
                            .into(holder.postImage);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<Object> urls = new ArrayList<>();
                        {
                            // The viewer content comes from the challenge's demo video, not from
                            // the post. Order of preference: the demo video object itself, then
                            // its cover image string, then the post's image URL. Without a demo
                            // video, urls stays empty and neither the analytics event nor the
                            // viewer runs.
                            if (challenge.getDemoVideo() != null) {
                                if (!TextUtils.isEmpty(challenge.getDemoVideo().getVideo())) {
                                    urls.add(challenge.getDemoVideo());
                                } else if (!TextUtils.isEmpty(challenge.getDemoVideo().getCoverImage())) {
                                    urls.add(challenge.getDemoVideo().getCoverImage());
                                } else if (!TextUtils.isEmpty(post.getImageUrl())) {
                                    urls.add(post.getImageUrl());
                                }

                                // The analytics call is wrapped so that a failure is only logged
                                // and the viewer still opens.
                                try {
                                    HashMap<String, Object> eventMap = new HashMap<String, Object>();
                                    eventMap.put("User_Id", FittrPreferences.getUserId(context));
                                    eventMap.put("Challenge_Id", challenge.getId());
                                    eventMap.put("Challenge_Name", challenge.getTitle());
                                    eventMap.put("Challenge_Start_Date", challenge.getStartDate());
                                    eventMap.put("Challenge_End_Date", challenge.getEndDate());
                                    AnalyticsTracker.logEventWithParams(context,
                                            "Challenges", "M_Challenge_Demo_Video_Viewed", eventMap);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }
                        // At most one entry can be added above, so the viewer starts at index 0
                        // and animates from the tapped thumbnail.
                        if (urls.size() > 0) {
                            ImageViewer.Builder builder = new ImageViewer.Builder(context, urls);
                            builder.setStartPosition(0);
                            builder.setTransitionView(holder.postImage);
                            builder.buildAndShow();
                        }
                    }
                });

            } else {
                holder.demoTag.setVisibility(View.GONE);
                {
                    // Same cover-first rule as demo posts, but here the image URL is loaded in the
                    // else branch without an emptiness check.
                    if (post.getVideoUrls() != null && !post.getVideoUrls().isEmpty() && !TextUtils.isEmpty(post.getVideoUrls().get(0).getCoverImage())) {
                        com.bumptech.glide.Glide.with(context)
                                .load(post.getVideoUrls().get(0).getCoverImage())
                                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.feed_default_image)
                                        .centerCrop()
                                        .error(R.drawable.feed_default_image)
                                        .centerCrop())
                                .into(holder.postImage);
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(post.getImageUrl())
                                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.feed_default_image)
                                        .centerCrop()
                                        .error(R.drawable.feed_default_image)
                                        .centerCrop())
                                .into(holder.postImage);
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The post captured at bind time supplies the ID that sendPostsToFeed
                        // matches to find the start position.
                        sendPostsToFeed(post.getId());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Add entries get type 1. All other rows fall back to RecyclerView's default type, 0.
        if (posts.get(position).isAddChallengePost()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Builds a feed list from the ordinary posts only, stores it in Realm, and opens the feed
     * screen at the selected post's index within that filtered list.
     */
    private void sendPostsToFeed(String selectedPostId) {
        Posts newPosts = new Posts();
        ArrayList<Post> postsList = new ArrayList<>();

        // Stays -1 if no ordinary post matches selectedPostId, and is passed on as -1.
        int startPosition = -1;
        for (ChallengePosts challengePost : posts) {
            // Skipping demo and add entries means indexes count ordinary posts only. For example,
            // with [add, demo, A, B], tapping B gives startPosition 1, not adapter position 3.
            if (!challengePost.isDemoVideoPost() && !challengePost.isAddChallengePost()) {
                Post post = new Post();
                post.setId(challengePost.getId());
                post.setUserId(challengePost.getUserId());
                post.setDescription(challengePost.getDescription());
                post.setCreatedAt(challengePost.getCreatedAt());
                // Counters arrive as strings. Empty ones are left unset on the Post, and
                // non-numeric text throws NumberFormatException out of the click.
                if(!TextUtils.isEmpty(challengePost.getIsLiked()))
                {
                    post.setIsLiked(Integer.parseInt(challengePost.getIsLiked()));
                }
                if(!TextUtils.isEmpty(challengePost.getLikesCount()))
                {
                    post.setLikesCount(Integer.parseInt(challengePost.getLikesCount()));
                }
                if(!TextUtils.isEmpty(challengePost.getCommentsCount()))
                {
                    post.setCommentsCount(Integer.parseInt(challengePost.getCommentsCount()));
                }
                if(!TextUtils.isEmpty(challengePost.getViewCount()))
                {
                    post.setViewCount(Integer.parseInt(challengePost.getViewCount()));
                }
                post.setUserProfile(challengePost.getUserProfile());

                // The single image URL is always wrapped in a one-element list, even when it is
                // empty.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(challengePost.getImageUrl());
                post.setImageUrls(imageUrls);

                ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                // getVideoUrls may be null for image-only posts, and addAll does not accept null.
                if (challengePost.getVideoUrls() != null) {
                    videoUrls.addAll(challengePost.getVideoUrls());
                }
                post.setVideoUrls(videoUrls);

                // The check runs before add, so postsList.size() is the new post's index. If IDs
                // repeat, the last match wins. getId must be non-null.
                if (challengePost.getId().equalsIgnoreCase(selectedPostId)) {
                    startPosition = postsList.size();
                }

                postsList.add(post);
            }
        }
        newPosts.setPosts(postsList);
        // The serialized list is the only data handed to the feed screen besides the intent
        // extras.
        String jsontString = new Gson().toJson(newPosts);

        // Both identifiers use the same fixed key that ChallengeSearchAdapter writes, so
        // copyToRealmOrUpdate replaces whatever list either adapter stored last.
        LocalResponseModel localResponseModel = new LocalResponseModel("challenge_to_feed_list_data_identifier",
                "challenge_to_feed_list_data_identifier", jsontString, new Date());

        // Store the list in Realm so the feed screen can read it back
        Realm realm = Realm.getDefaultInstance();
        // Realm rejects a nested transaction, so if one is already open on this thread the write
        // joins it instead of calling executeTransaction.
        if (realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(localResponseModel);
        } else {
            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(localResponseModel));

        }
        // executeTransaction commits synchronously, so the stored list is already written when the
        // feed screen starts.
        realm.close();
        Intent intent = ChallengeFeedsListActivity.Companion.createIntent(context, startPosition, challenge,feedListener);
        context.startActivity(intent);
    }

    /**
     * View holder for a blue print of a single item in adapter
     */
    static class ChallengePostViewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private TextView demoTag;

        /**
         * Both demo and ordinary rows touch postImage and demoTag, so the post layout must contain
         * both IDs.
         */
        private ChallengePostViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.post_image);
            demoTag = itemView.findViewById(R.id.demo_tag);
        }
    }
}
