/*
 * Fills a list cell with one article's view count, read time, author name, title, author picture
 * and article image. setExploreArticle stores the model, marks bit 0x1 and requests a rebind;
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags. When either bit is
 * set, it reads every value from the model once, builds the display strings and pushes all of them
 * to the views. The model itself is not observed, so edits to it appear only after it is set again
 * or the binding is invalidated.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ExploreArticleModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExploreArticleItemBinding extends ExploreArticleItemCellBinding {

    private final ConstraintLayout rootLayout3;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.explore_container, 7);
        sViewsWithIds.put(R.id.read_time_view, 8);
        sViewsWithIds.put(R.id.tv_article_views, 9);
        sViewsWithIds.put(R.id.rl_author_details, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.iv_bookmark, 12);
        sViewsWithIds.put(R.id.article_views, 13);
        sViewsWithIds.put(R.id.bookmark_button, 14);
        sViewsWithIds.put(R.id.share_button, 15);
        sViewsWithIds.put(R.id.tv_article_time, 16);
    }

    public ExploreArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 to 6 are found through layout tags and 7 to 16 through the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ExploreArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[4]
                , (LinearLayout) bindings[7]
                , (CircleImageView) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (View) bindings[8]
                , (RelativeLayout) bindings[10]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
        );
        // Clears the tags on the seven tag-located views, slots 0 to 6, once they are captured.
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.middleIcon.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.summaryText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask 0x3 in executeBindings covers bit 0x2, so a full invalidation refreshes
            // exactly the views that a new model does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = -1L;

    @Override
    public void setExploreArticle(ExploreArticleModel ExploreArticle) {
        // Null is accepted, and executeBindings then leaves every model value null.
        this.mExploreArticle = ExploreArticle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String articleViewString = null;
        String readTimeString = null;
        String exploreArticleReadTime = null;
        String exploreArticleTitle = null;
        String exploreArticleAuthorName = null;
        String exploreArticleProfilePic = null;
        String exploreArticleImageUrl = null;
        Integer exploreArticleViewCount = null;
        java.lang.Boolean exploreArticleImageUrlIsNullJavaLangObjectNull = false;
        String exploreArticleImageUrlIsNullExploreArticleImageUrlJavaLangStringExploreArticleImageUrl = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExploreArticleModel exploreArticle = this.mExploreArticle;
        // Runs on bit 0x1 (new model) or bit 0x2 (invalidateAll). All values are rebuilt together,
        // never one field at a time.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, all six values stay null, and the null image URL takes the
            // empty-string branch below.
            if (exploreArticle != null) {
                exploreArticleAuthorName = exploreArticle.getName();
                exploreArticleTitle = exploreArticle.getTitle();
                exploreArticleProfilePic = exploreArticle.getProfilePic();
                exploreArticleReadTime = exploreArticle.getReadTime();
                exploreArticleImageUrl = exploreArticle.getImageUrl();
                exploreArticleViewCount = exploreArticle.getViewCount();
            }
            // Plain string concatenation: a read time of "5" gives "5 min read".
            readTimeString = exploreArticleReadTime + " min read";
            exploreArticleImageUrlIsNullJavaLangObjectNull = (exploreArticleImageUrl == null);
            // A view count of 120 gives "120 Views".
            articleViewString = exploreArticleViewCount + " Views";
            if ((dirtyFlags & 0x3L) != 0) {
                if (exploreArticleImageUrlIsNullJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A missing image URL is passed on as an empty string
            exploreArticleImageUrlIsNullExploreArticleImageUrlJavaLangStringExploreArticleImageUrl = ((exploreArticleImageUrlIsNullJavaLangObjectNull) ? "" : exploreArticleImageUrl);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText gets the view-count string, summaryText the read-time string, authorText
            // the author name and dateText the article title.
            TextViewBindingAdapter.setText(this.titleText, articleViewString);
            // The profile picture URL is passed as read, so it may be null. The third argument is
            // R.drawable.profile, resolved from the avatar view's own context.
            ViewExtensionsKt.loadImage(this.avatarImage, exploreArticleProfilePic, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.profile), null, false, null);
            // Same call shape as the avatar, but with the null-substituted image URL and
            // R.drawable.default_placeholder.
            ViewExtensionsKt.loadImage(this.middleIcon, exploreArticleImageUrlIsNullExploreArticleImageUrlJavaLangStringExploreArticleImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.middleIcon.getContext(), R.drawable.default_placeholder), null, false, null);
            TextViewBindingAdapter.setText(this.summaryText, readTimeString);
            TextViewBindingAdapter.setText(this.authorText, exploreArticleAuthorName);
            TextViewBindingAdapter.setText(this.dateText, exploreArticleTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the model reaches this binding only through
        // setExploreArticle.
        return false;
    }
}
