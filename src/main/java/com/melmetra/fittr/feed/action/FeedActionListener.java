/*
 * Callback contract through which feed and profile rows report user actions: selecting a row,
 * clicks on its views, menu and item actions, opened posts, usernames and links, follow changes
 * and shares. ProfileAdapter passes one implementation of this interface to every row holder it
 * creates.
 */
package com.melmetra.fittr.feed.action;

import android.view.View;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel;

public interface FeedActionListener {

    void onFeedItemSelected(BaseFeedRecyclerModel item);
    void onFeedItemViewClicked(View view, BaseFeedRecyclerModel item);
    void onFeedItemAction(BaseFeedRecyclerModel item, int itemId);
    void onPostClicked(Post post);
    void onUsernameClicked(String username);
    void onFeedItemMenuOpened(BaseFeedRecyclerModel item, int itemId);
    void onLinkOpened(String link);
    void onListItemClicked(BaseRecyclerListModel item, int itemId, View view);
    /**
     * position identifies the row whose follow state changed, alongside the username and the new
     * following flag.
     */
    void onFollowChanged(String username, boolean isFollowing, int position);
    void onPostShared(Post post);
}
