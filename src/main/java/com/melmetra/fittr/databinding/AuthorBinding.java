/*
 * Abstract base for an author cell binding. It holds an author model and an article presenter in
 * protected fields, declares abstract setters for both, and returns them through getters; the
 * constructor only forwards to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.article.adapter.ArticlePresenter;
import com.melmetra.fittr.article.model.AuthorModel;

public abstract class AuthorBinding extends ViewDataBinding  {

    protected AuthorModel mAuthor;
    protected ArticlePresenter mListener;
    public abstract void setListener(ArticlePresenter listener);
    public abstract void setAuthor(AuthorModel author);
    protected AuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Returns whatever was last stored in mAuthor, which is null until something assigns it.
     */
    public AuthorModel getAuthor() {
        return mAuthor;
    }

    public ArticlePresenter getListener() {
        return mListener;
    }
}
