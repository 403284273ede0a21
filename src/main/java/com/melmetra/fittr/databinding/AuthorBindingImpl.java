/*
 * Binds an AuthorModel and an ArticlePresenter to a row of a LinearLayout root, a circular profile
 * image and a name text. Each setter stores its value, sets a dirty bit under the object's lock
 * and requests a rebind. executeBindings then takes and clears those bits and writes the author's
 * image URL and name into the views. Clicks on the root go through one PositionClickListener built
 * in the constructor, and onItemClick reads the current listener only when a click arrives.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.adapter.ArticlePresenter;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorBindingImpl extends AuthorBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout root;
    private final CircleImageView profileImage;
    private final CustomFittrTextView name;
    // listeners
    private final View.OnClickListener mCallback;

    public AuthorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the profile image at 1 and the name at 2; with no id map,
        // mapBindings fills them from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.profileImage = (CircleImageView) bindings[1];
        this.profileImage.setTag(null);
        this.name = (CustomFittrTextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this,1);
        // Replaces the all-ones field value with the single 0x4 bit, so the first pass attaches
        // the click listener and binds the author, which is still null.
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAuthor(AuthorModel Author) {
        // The author is stored before its bit is set, so the pass that sees 0x1 reads this author.
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setListener(ArticlePresenter Listener) {
        // Bit 0x2 alone changes no view in executeBindings, since the listener is read at click
        // time.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorModel aut = this.mAuthor;
        java.lang.String autName = null;
        java.lang.String autImageUrl = null;

        // 0x5 is the author bit plus the invalidateAll bit. A null author leaves both strings
        // null, and they are still written below. Example: after only setListener the flags are
        // 0x2, 0x2 & 0x5 is 0, and nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {


            if (aut != null) {
                // read aut.imageUrl
                autImageUrl = aut.getImageUrl();
                // read aut.name
                autName = aut.getName();
            }
        }
        // Only a full invalidation attaches the click listener, because the listener object itself
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExtensionsKt.loadImage(this.profileImage, autImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.profile), null, false, null);
            TextViewBindingAdapter.setText(this.name, autName);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // localize variables for thread safety
        boolean lisJavaLangObjectNull = false;
        ArticlePresenter lis = mListener;



        // With a null listener the click is dropped without error.
        lisJavaLangObjectNull = (lis) != (null);
        if (lisJavaLangObjectNull) {



            lis.onAuthorClicked();
        }
    }
    // dirty flag: 0x1 author, 0x2 listener, 0x4 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
