/*
 * Binds an ArticleCellModel onto an article cell. setArticleModel stores the model, marks it dirty
 * and requests a rebind. executeBindings later snapshots the dirty bits under the lock and copies
 * the model's view count, profile picture, read time, image URL, name and title into the views.
 * The dirty-flag field is shared by the setter, invalidateAll and executeBindings, and is only
 * touched inside synchronized blocks. mapBindings locates the views once, in the constructor,
 * using viewIds for views that have no binding tag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleCellBinding extends PopularArticleDetailsCellBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    /**
     * Maps view ids to slots 7 to 13 of the bindings array; mapBindings fills those slots by id
     * and fills the lower slots from views that carry binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.explore_container, 7);
        viewIds.put(R.id.article_read_time, 8);
        viewIds.put(R.id.rl_author_details, 9);
        viewIds.put(R.id.iv_share, 10);
        viewIds.put(R.id.iv_bookmark, 11);
        viewIds.put(R.id.share_button, 12);
        viewIds.put(R.id.bookmark_icon, 13);
    }

    public ArticleCellBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 14 slots, indexes 0 through 13, and hands the filled array to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes reported by observed fields never mark this binding dirty; a
        // rebind comes only from setArticleModel or invalidateAll.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment the setter or invalidateAll sets a bit until executeBindings
            // clears the field.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which can drop a pending model bit; bit 2 alone still
            // passes the flags & 3 test in executeBindings, so every model field is reread anyway.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // com.melmetra.fittr.databinding.PopularArticleDetailsCellBinding
    public void setArticleModel(ArticleCellModel articleModel) {
        this.mArticleModel = articleModel;
        synchronized (this) {
            // Sets only bit 1, so the next executeBindings rereads the model without needing a
            // full invalidation.
            this.dirtyFlags |= 1;
        }
        // Notifies registered property-change callbacks under property id 69 before the rebind is
        // scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a setter that runs during a
            // binding pass sets fresh bits and schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleCellModel model = this.mArticleModel;
        // bit 1: model changed, bit 2: full invalidation
        long modelChanged = flags & 3L;
        String profilePic;
        String imageUrl;
        String title;
        String viewsText;
        boolean imageUrlMissing;
        String readTime;
        String name;
        // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, so the model is read; if
        // neither low bit is set, every value stays null and no view is touched.
        if (modelChanged != 0L) {
            Integer viewCount;
            if (model != null) {
                viewCount = model.getViewCount();
                profilePic = model.getProfilePic();
                readTime = model.getReadTime();
                imageUrl = model.getImageUrl();
                name = model.getName();
                title = model.getTitle();
            } else {
                title = null;
                viewCount = null;
                profilePic = null;
                readTime = null;
                imageUrl = null;
                name = null;
            }
            // String concatenation turns a count of 42 into "42 Views"; a null count or a null
            // model gives "null Views".
            viewsText = viewCount + " Views";
            // A null URL is replaced by an empty string for the thumbnail below, which is loaded
            // together with the default_placeholder drawable.
            imageUrlMissing = imageUrl == null;
            if (modelChanged != 0L) {
                flags |= imageUrlMissing ? 8L : 4L;
            }
        } else {
            title = null;
            viewsText = null;
            profilePic = null;
            name = null;
            imageUrl = null;
            readTime = null;
            imageUrlMissing = false;
        }
        long bindChanged = flags & 3L;
        // Gives null when nothing changed, and that value is then passed to no view; gives "" when
        // the URL is null; otherwise gives the URL itself.
        String thumbnailUrl = bindChanged != 0L ? imageUrlMissing ? "" : imageUrl : null;
        if (bindChanged != 0L) {
            // titleText shows the view count; the article title goes to dateText.
            TextViewBindingAdapter.setText(this.titleText, viewsText);
            // The avatar gets no placeholder drawable, and the profile picture value is passed
            // through as it is, null included.
            ViewExtensionsKt.loadImage(this.avatarImage, profilePic, null, null, false, null);
            ImageView thumbnail = this.likeIcon;
            // The placeholder drawable is resolved from the thumbnail view's own context on every
            // bind.
            ViewExtensionsKt.loadImage(thumbnail, thumbnailUrl, AppCompatResources.getDrawable(thumbnail.getContext(), R.drawable.default_placeholder), null,
                    false, null);
            TextViewBindingAdapter.setText(this.readTimeText, readTime);
            TextViewBindingAdapter.setText(this.authorText, name);
            TextViewBindingAdapter.setText(this.dateText, title);
        }
    }

    private ArticleCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base constructor's parameter order; slots 7 to 13 come
        // from viewIds and slots 0 to 6 from binding tags.
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[8], (CustomFittrTextView) bindings[4], (ConstraintLayout) bindings[0], (LinearLayout) bindings[7], (CircleImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[10], (RelativeLayout) bindings[9], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[6], (CustomFittrTextView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
        );
        // Sets every bit as the initial state; invalidateAll at the end of the constructor
        // replaces this with 2 and requests the first pass.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views, so they no longer
        // carry binding markers.
        this.titleText.setTag(null);
        this.cardLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.likeIcon.setTag(null);
        this.readTimeText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports every variable id as not handled; the model reaches this binding only through
        // setArticleModel.
        return false;
    }
}
