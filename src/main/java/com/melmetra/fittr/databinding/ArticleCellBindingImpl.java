/*
 * Binds one ArticleCellModel onto an article cell's views. setArticle stores the model and sets a
 * dirty bit, and the data-binding framework then calls executeBindings, which reads the model's
 * getters once and pushes the values into four text views and two image loads. A long bit mask
 * guarded by synchronized(this) records what changed: invalidateAll and setArticle set bits,
 * hasPendingBindings reads them, and executeBindings takes and clears them in one locked step. No
 * observable fields are tracked, so edits made inside the model reach the views only after another
 * setArticle or invalidateAll.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;

public class ArticleCellBindingImpl extends ArticleDetailItemCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the five views that carry an id but no binding expression slots 7 to 11 of the
     * bindings array; the lower slots are filled from the layout's tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.explore_container, 7);
        sViewsWithIds.put(R.id.article_read_time, 8);
        sViewsWithIds.put(R.id.rl_author_details, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.iv_bookmark, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll. Bit 0x1 means a new article and 0x2 a full invalidation; 0x4 and 0x8 are set
     * only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unchecked")
    public ArticleCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, because the highest index used is 11 (iv_bookmark).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ArticleCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        // Clears the binding tags on the seven tagged views; setRootTag then ties this binding to
        // the root view.
        this.dateText.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.middleIcon.setTag(null);
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so the cell is bound with a null article
        // before setArticle is ever called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, which drops 0x1; that loses nothing
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id: the binding registers no observable fields (local field
        // count 0 in the constructor).
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setArticle(@Nullable ArticleCellModel Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of this binding before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setArticle that arrives while views are
        // being set marks the binding dirty again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer articleViewCount = null;
        com.melmetra.fittr.article.model.ArticleCellModel article = this.mArticle;
        java.lang.String articleViewCountViews = null;
        java.lang.String articleProfilePic = null;
        java.lang.String articleImageUrl = null;
        boolean articleImageUrlNull = false;
        java.lang.String articleReadTime = null;
        java.lang.String articleAuthorName = null;
        java.lang.String articleTitle = null;
        java.lang.String articleImageUrlOrEmpty = null;

        // Either bit 0x1 or 0x2 means the model is re-read; with a null article every value stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                // read article.readTime
                articleReadTime = article.getReadTime();
                // read article.profilePic
                articleProfilePic = article.getProfilePic();
                // read article.title
                articleTitle = article.getTitle();
                // read article.imageUrl
                articleImageUrl = article.getImageUrl();
                // read article.name
                articleAuthorName = article.getName();
                // read article.viewCount
                articleViewCount = article.getViewCount();
            }


            // read article.imageUrl == null
            articleImageUrlNull = (articleImageUrl) == (null);
            // read article.viewCount + " Views"
            articleViewCountViews = (articleViewCount) + (" Views");
            // This inner test repeats the outer one, so it always passes here; it records in the
            // local copy whether the image URL was null (0x8) or present (0x4).
            if((dirtyFlags & 0x3L) != 0) {
                if(articleImageUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a missing image URL is bound as an empty string
            articleImageUrlOrEmpty = ((articleImageUrlNull) ? ("") : (articleImageUrl));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // dateText shows the view count with " Views" appended: 42 gives "42 Views", while a
            // null count or a null article gives "null Views".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, articleViewCountViews);
            // Each image goes through the loadImage extension with its own placeholder drawable,
            // profile for the avatar and default_placeholder for the middle image; the last three
            // arguments are the same constants for both calls.
            ViewExtensionsKt.loadImage(this.avatarImage, articleProfilePic, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.profile), null, false, null);
            ViewExtensionsKt.loadImage(this.middleIcon, articleImageUrlOrEmpty, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.middleIcon.getContext(), R.drawable.default_placeholder), null, false, null);
            // Text goes to views with other names: headerText gets readTime, titleText the author
            // name, summaryText the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, articleReadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, articleTitle);
        }
    }

    /**
     * Rejects every variable id and sets nothing, so the article reaches this binding only through
     * setArticle.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
