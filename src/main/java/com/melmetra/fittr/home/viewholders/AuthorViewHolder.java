/*
 * Shows the horizontal authors row on the home screen and handles its clicks. bind wraps the row's
 * authors in an AuthorActions that calls back into this holder, so tapping an author runs
 * openAuthorDetail. Tapping the title opens the top authors screen.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melmetra.fittr.article.activity.AuthorDetailActivity;
import com.melmetra.fittr.article.activity.TopAuthorActivity;
import com.melmetra.fittr.article.adapter.AuthorActions;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.databinding.HomeAuthorsListItemBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomeAuthorListModel;

public final class AuthorViewHolder extends MediaItemViewHolder implements AuthorActions.AuthorClickListener {

    private final HomeAuthorsListItemBinding binding;
    private final FeedActionListener clickListener;

    public AuthorViewHolder(HomeAuthorsListItemBinding itemBinding,
                            FeedActionListener listActionListener) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.clickListener = listActionListener;
    }

    /**
     * Opens the author detail screen with the tapped author as a parcelable extra under a plain
     * string key, which the receiving screen has to read with the same key.
     */
    @Override
    public void openAuthorDetail(AuthorModel authorModels) {
        Context context = binding.getRoot().getContext();
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_AUTHOR_DETAILS", authorModels);
        intent.putExtras(bundle);
        binding.getRoot().getContext().startActivity(intent);
    }


    /**
     * Only HomeAuthorListModel items are bound; any other object leaves the views as they were. A
     * new AuthorActions is made on every bind, so a recycled holder shows the new row's authors.
     */
    @Override
    public void bind(Context context, final int position, Object object) {
        final HomeAuthorListModel model = object instanceof HomeAuthorListModel ? (HomeAuthorListModel) object : null;
        if (model != null) {
            AuthorActions authorActions = new AuthorActions(this);
            authorActions.setAuthors(model.getAuthors());
            binding.setAuthor(authorActions);
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null context skips the launch, and any exception from starting the
                    // activity is printed instead of reaching the click handler's caller.
                    try {
                        Intent intent = new Intent(context, TopAuthorActivity.class);
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
