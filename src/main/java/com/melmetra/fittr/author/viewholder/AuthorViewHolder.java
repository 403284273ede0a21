/*
 * Binds one author row of a RecyclerView through a data-binding layout and reports clicks on it:
 * bind stores the model and the click listener, gives the model to the binding and registers this
 * holder as the binding's listener, and onAuthorClicked passes the stored author to the stored
 * listener.
 */
package com.melmetra.fittr.author.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.article.adapter.ArticlePresenter;
import com.melmetra.fittr.article.adapter.AuthorActions;
import com.melmetra.fittr.databinding.AuthorBinding;

public final class AuthorViewHolder extends RecyclerView.ViewHolder implements ArticlePresenter {

    private final AuthorBinding binding;

    private AuthorModel author;
    private AuthorActions.AuthorClickListener callback;

    public AuthorViewHolder(AuthorBinding itemRowBinding) {
        super(itemRowBinding.getRoot());
        this.binding = itemRowBinding;
    }

    /* ArticlePresenter */
    @Override
    public void onAuthorClicked() {
        // Requires bind to have run first; with no listener or no author stored it throws
        // NullPointerException rather than ignoring the click.
        AuthorActions.AuthorClickListener listener = this.callback;
        if (listener != null) {
            AuthorModel model = this.author;
            if (model != null) {
                listener.openAuthorDetail(model);
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Each call overwrites both fields, so a recycled holder reports clicks for the model bound
     * last.
     */
    public final void bind(AuthorModel authorModel, AuthorActions.AuthorClickListener itemClickCallback) {
        this.author = authorModel;
        this.callback = itemClickCallback;
        this.binding.setAuthor(authorModel);
        this.binding.setListener(this);
    }

}
