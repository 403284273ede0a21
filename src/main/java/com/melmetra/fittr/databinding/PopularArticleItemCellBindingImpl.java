/*
 * Binds an article model to a list cell. setArticle stores the model and marks it dirty.
 * executeBindings later reads the read time, image url, title and author name from the model and
 * pushes them into four views. Bit 0x1 means a new article and bit 0x2 means a full invalidation;
 * both are tested with the mask 0x3, so either one refreshes every bound view in a single pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class PopularArticleItemCellBindingImpl extends PopularArticleItemCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 5 to 11, slots 1 to 4 are tagged views that the constructor clears, and
        // slot 0 is the root, giving the 12 slots requested below.
        sViewsWithIds.put(R.id.card_view_popular_article, 5);
        sViewsWithIds.put(R.id.ll_article_view_count, 6);
        sViewsWithIds.put(R.id.tv_article_view_count, 7);
        sViewsWithIds.put(R.id.ll_author_detail_container, 8);
        sViewsWithIds.put(R.id.iv_author, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.iv_bookmark, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopularArticleItemCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopularArticleItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            );
        // These setTag(null) calls remove the layout tags from the bound views once mapBindings
        // has used them to find the views.
        this.badgeView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and stays separate from the article bit 0x1,
                // although executeBindings treats both alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setArticle(@Nullable com.melmetra.fittr.article.model.ArticleCellModel Article) {
        // The model is stored first and the 0x1 bit is set under the lock; the property
        // notification and requestRebind then schedule executeBindings to read the new model.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setArticle call that arrives
        // during this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleReadTimeString = null;
        java.lang.String articleImageUrl = null;
        com.melmetra.fittr.article.model.ArticleCellModel article = this.mArticle;
        java.lang.String articleTitle = null;
        java.lang.String articleAuthorName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null article all four strings stay null, but the read-time text still
                // gets its suffix, giving "null min read"; a readTime of "4" gives "4 min read".
                if (article != null) {
                    // read article.readTime
                    articleReadTimeString = article.getReadTime();
                    // read article.imageUrl
                    articleImageUrl = article.getImageUrl();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.name
                    articleAuthorName = article.getName();
                }


                // read (article.readTime) + (" min read")
                articleReadTimeString = (articleReadTimeString) + (" min read");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the possibly null url to loadImage together with the feed default drawable
            // resolved from the view's context.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.badgeView, articleImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.badgeView.getContext(), R.drawable.feed_default_image), null, false, null);
            // Views get values across names: titleView shows the read-time text, authorView shows
            // the title and summaryView shows the author name, so follow these assignments rather
            // than the view names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleReadTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, articleAuthorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the article can only reach this binding through
        // setArticle.
        return false;
    }
}
