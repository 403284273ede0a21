/*
 * Binds a CommentFeedRecyclerModel to a comment row of a LinearLayout root, seven views found by
 * binding tags and one found by id. setComment stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings copies and clears the bits under the lock, reads each field of the model
 * once, and writes four texts, two images and one visibility. A null model leaves every string
 * null, the icon 0 and the flag false, and these defaults are still written.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentBindingImpl extends CommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only useful_more is found by id, at slot 8; slots 1 to 7 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.useful_more, 8);
    }

    // views
    private final LinearLayout root;

    public CommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the seven bound views at 1 to 7 and useful_more at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFittrTextView) bindings[7]
            , (CustomFittrTextView) bindings[3]
            , (CircleImageView) bindings[1]
            , (CustomFittrTextView) bindings[2]
            , (CustomFittrTextView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (CustomFittrTextView) bindings[6]
            );
        // These lines read superclass fields that the super constructor has just assigned. They
        // clear the binding tags that mapBindings used to find the views. The slot 8 image was
        // found by id, so it gets no such call.
        this.name.setTag(null);
        this.date.setTag(null);
        this.avatar.setTag(null);
        this.likes.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.replies.setTag(null);
        this.likeIcon.setTag(null);
        this.body.setTag(null);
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
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes the views even before any
                // comment is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setComment(CommentFeedRecyclerModel Comment) {
        // The model is stored before its bit is set, so the pass that sees 0x1 reads this model.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentFeedRecyclerModel com = this.mComment;
        java.lang.String comgetUsefulCountText = null;
        java.lang.String comgetProfileImage = null;
        java.lang.String comgetTimeStamp = null;
        java.lang.String comgetCommentText = null;
        boolean comgetIsMostUsefullReplyBooleanTrueBooleanFalse = false;
        int comgetIsMostUsefullReplyVisibleGone = 0;
        int comgetUsefulIcon = 0;
        java.lang.String comgetProfileName = null;

        // 0x3 is the comment bit plus the invalidateAll bit, so either one re-reads all seven
        // getters.
        if ((dirtyFlags & 0x3L) != 0) {


            if (com != null) {
                // read com.usefulCountText
                comgetUsefulCountText = com.getUsefulCountText();
                // read com.profileImage
                comgetProfileImage = com.getProfileImage();
                // read com.timeStamp
                comgetTimeStamp = com.getTimeStamp();
                // read com.commentText
                comgetCommentText = com.getCommentText();
                // read com.mostUsefull
                comgetIsMostUsefullReplyBooleanTrueBooleanFalse = com.isMostUsefull();
                // read com.usefulIcon
                comgetUsefulIcon = com.getUsefulIcon();
                // read com.profileName
                comgetProfileName = com.getProfileName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(comgetIsMostUsefullReplyBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // hidden unless this is the most useful comment
            comgetIsMostUsefullReplyVisibleGone = comgetIsMostUsefullReplyBooleanTrueBooleanFalse ? View.VISIBLE : View.GONE;
        }
        // All the writes share one 0x3 test, so each pass updates every view even if only one
        // value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, comgetCommentText);
            TextViewBindingAdapter.setText(this.date, comgetTimeStamp);
            ViewExtensionsKt.loadImage(this.avatar, comgetProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.profile), null, false, null);
            TextViewBindingAdapter.setText(this.likes, comgetProfileName);
            // Example: isMostUsefull() true gives View.VISIBLE, while false or a null model gives
            // View.GONE, so replies takes no space in the layout.
            this.replies.setVisibility(comgetIsMostUsefullReplyVisibleGone);
            // A null model gives icon 0 here, and it is passed on unchanged.
            ViewExtensionsKt.loadImage(this.likeIcon, comgetUsefulIcon, null, null, false, null);
            TextViewBindingAdapter.setText(this.body, comgetUsefulCountText);
        }
    }
    // dirty flag: 0x1 comment, 0x2 invalidateAll, 0x4/0x8 most useful false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any id returns false, so a generic setVariable call never stores the comment.
        return false;
    }
}
