/*
 * Binds an article detail screen to a PostDetailViewModel. Each LiveData the view model exposes is
 * observed under a local field id from 0 to 18, and each reported change sets one bit in
 * mDirtyFlags. executeBindings takes and clears those bits, reads only the values whose bit is set
 * (or whose bit is covered by the view-model bit 0x80000 or the invalidate-all bit 0x100000), and
 * pushes text, visibility and a profile image onto views held by RecipeDetailBinding. Boolean
 * values become VISIBLE or GONE, and one load-state string decides whether the loading, success or
 * error views show. The included comment layout is a child binding: it shares the lifecycle owner,
 * is invalidated with this one, and is executed at the end of every pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.postdetail.PostDetailViewModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

/**
 * Declares only the root CoordinatorLayout and the LinearLayout at slot 5; every other view and
 * the included binding reach RecipeDetailBinding through the private constructor's argument list.
 */
public class ArticleDetailBinding extends RecipeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The one included layout, user_comment_view, is inflated inside the view at binding slot
        // 5, and its binding is stored in slot 22 of the bindings array.
        sIncludes.setIncludes(5, 
            new String[] {"user_comment_view"},
            new int[] {22},
            new int[] {R.layout.user_comment_view});
        // Views found by id rather than by binding tag take slots 23 to 47. These follow the
        // tagged slots 0 to 22, so the array has 48 slots in all, the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_empty_text_view, 23);
        sViewsWithIds.put(R.id.toolbar_layout, 24);
        sViewsWithIds.put(R.id.nested_video_list, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.article_layout, 27);
        sViewsWithIds.put(R.id.iv_share, 28);
        sViewsWithIds.put(R.id.action_more, 29);
        sViewsWithIds.put(R.id.like_comment_layout, 30);
        sViewsWithIds.put(R.id.article_description, 31);
        sViewsWithIds.put(R.id.view_count_layout, 32);
        sViewsWithIds.put(R.id.views_textt, 33);
        sViewsWithIds.put(R.id.like_comment_layoutt, 34);
        sViewsWithIds.put(R.id.likes_textt, 35);
        sViewsWithIds.put(R.id.comments_textt, 36);
        sViewsWithIds.put(R.id.like_comment_divider, 37);
        sViewsWithIds.put(R.id.add_comment_view, 38);
        sViewsWithIds.put(R.id.like_layout, 39);
        sViewsWithIds.put(R.id.like_button, 40);
        sViewsWithIds.put(R.id.fail_image, 41);
        sViewsWithIds.put(R.id.fail_title_view, 42);
        sViewsWithIds.put(R.id.empty_message, 43);
        sViewsWithIds.put(R.id.fail_ok_button, 44);
        // Slots 45 to 47 are the last three arguments of the superclass constructor call.
        sViewsWithIds.put(R.id.bookmark, 45);
        sViewsWithIds.put(R.id.text_comment, 46);
        sViewsWithIds.put(R.id.tv_start_count, 47);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Binding slot 5, the parent that sIncludes names for the included comment layout.
     */
    @NonNull
    private final LinearLayout containerLayout;

    /**
     * mapBindings walks root and fills the 48-slot array with views and the included binding at
     * slot 22. The private constructor then casts each slot and hands it to the superclass.
     */
    public ArticleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    /**
     * Each onDataNChanged handler sets bit 1 << N for local field N; here 1 << 14 = 0x4000. It
     * returns true only for BR._all, which tells the base class to schedule a rebind. Any other
     * fieldId is ignored and returns false.
     */
    private boolean onData14Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7 is the included binding, not a LiveData. Its bit 0x80 is left out of the 0x1fff7f
     * mask in executeBindings, so a change here recomputes no values in this class.
     */
    private boolean onUserCommentChanged(UserCommentViewBinding UserComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onData12Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onData13Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Boolean fields (2, 5, 6, 8, 9, 16 and 18) drive visibility. The String fields drive
     * text, the profile image URL and the load state.
     */
    private boolean onData2Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onData18Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onData0Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onData10Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onData17Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onData15Changed(androidx.lifecycle.LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onData8Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onData11Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onData4Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onData16Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onData5Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onData6Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onData9Changed(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onData3Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onData1Changed(LiveData<String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work while any local bit is set, or while the included binding has pending
     * work of its own. The lock guards only the read of mDirtyFlags; the child is asked outside
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x100000 rather than OR-ing it in. That bit is part of every mask
     * tested in executeBindings, so the next pass recomputes and reapplies every value. The
     * included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        profileHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches on the local id that updateLiveDataRegistration used, or on 7 for the included
     * binding. Each id is only ever registered with one kind of object, so each cast matches. Ids
     * outside 0 to 18 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onData0Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onData1Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onData2Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onData3Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onData4Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onData5Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onData6Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onUserCommentChanged((UserCommentViewBinding) object, fieldId);
            case 8 :
                return onData8Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onData9Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onData10Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onData11Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onData12Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onData13Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onData14Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onData15Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onData16Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onData17Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onData18Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Hands the same owner to the included binding, so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.profileHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x80000 is in every mask. The next pass therefore re-reads every getter on the new view
     * model and re-registers each LiveData under its id, replacing the earlier registrations. With
     * a null view model, every string becomes null and every visibility becomes GONE.
     */
    @Override
    public void setViewModel(@Nullable PostDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // property id of the view model variable
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    /**
     * Works in two phases. It first computes each value whose mask hits the snapshot of the flags,
     * then applies each value under the same mask. A view is only touched when its value was
     * computed in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit in mDirtyFlags. That bit schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass, so every getter below sees the same view model even if
        // setViewModel runs during the pass.
        PostDetailViewModel viewModel = this.mViewModel;
        int commentsVisibility;
        String profileImageUrl;
        int errorVisibility;
        int authorVisibility;
        String title;
        String toolbarTitle;
        int infoVisibility;
        int statusVisibility;
        String profileName;
        int loadingVisibility;
        String likeCount;
        String userName;
        String views;
        int userVisibility;
        String comments;
        String likes;
        int successVisibility;
        String authorName;
        int categoryVisibility;
        int imageVisibility;
        int likesVisibility;

        // Bits 0 to 18 are the observed fields, 0x80000 is the view model and 0x100000 is
        // invalidate-all. Each block below tests its own field bit together with 0x180000; for
        // example, field 12 uses 0x181000. A change to field 12 alone therefore reloads only the
        // profile image.
        if ((dirtyFlags & 0x1fff7fL) != 0) {
            // isUserVisible is a plain getter, not LiveData, so nothing observes it. errorText's
            // visibility changes only when the view model is set or everything is invalidated.
            long viewModelFlags = dirtyFlags & 0x180000L;
            if (viewModelFlags != 0) {
                boolean userVisible;
                if (viewModel != null) {
                    userVisible = viewModel.isUserVisible();
                } else {
                    userVisible = false;
                }
                if (viewModelFlags != 0) {
                    // This bit, and the similar ones OR-ed in below, only mark in the local copy
                    // which branch was taken. mDirtyFlags itself is not changed.
                    dirtyFlags |= userVisible ? 0x1000000L : 0x800000L;
                }
                userVisibility = userVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // The default of 0 (View.VISIBLE) is never applied, because the errorText update
                // at the end is gated by the same 0x180000 mask.
                userVisibility = 0;
            }
            // The user name LiveData is observed three times, each feeding a different view: id 0
            // feeds authorText's text, id 10 feeds userName and id 13 feeds emptyText.
            if ((dirtyFlags & 0x180001L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getUserName() : null;
                // Moves the observer for id 0 onto the current LiveData, or drops it when data is
                // null. Later changes then arrive through onFieldChange as local field 0.
                updateLiveDataRegistration(0, data);
                authorName = data != null ? data.getValue() : null;
            } else {
                authorName = null;
            }
            // getTitle is observed under two ids: id 1 feeds readTimeText here, and id 3 feeds
            // ctaText further down.
            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, data);
                title = data != null ? data.getValue() : null;
            } else {
                title = null;
            }
            // Field 2 drives tagsLayout's visibility.
            long imageFlags = dirtyFlags & 0x180004L;
            if (imageFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getImageVisible() : null;
                updateLiveDataRegistration(2, data);
                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value hides the view.
                boolean imageVisible = safeUnbox(data != null ? data.getValue() : null);
                if (imageFlags != 0) {
                    dirtyFlags |= imageVisible ? 0x4000000000L : 0x2000000000L;
                }
                imageVisibility = imageVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                imageVisibility = 0;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(3, data);
                toolbarTitle = data != null ? data.getValue() : null;
            } else {
                toolbarTitle = null;
            }
            // Field 4's likes text goes to likesText. Field 6 below decides whether likesText is
            // visible at all.
            if ((dirtyFlags & 0x180010L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getLikesText() : null;
                updateLiveDataRegistration(4, data);
                likes = data != null ? data.getValue() : null;
            } else {
                likes = null;
            }
            // Field 5 drives commentsText's visibility. The text of the same view comes from field
            // 17.
            long commentsFlags = dirtyFlags & 0x180020L;
            if (commentsFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getHasComments() : null;
                updateLiveDataRegistration(5, data);
                boolean commentsVisible = safeUnbox(data != null ? data.getValue() : null);
                if (commentsFlags != 0) {
                    dirtyFlags |= commentsVisible ? 0x10000000000L : 0x8000000000L;
                }
                commentsVisibility = commentsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                commentsVisibility = 0;
            }
            long likesFlags = dirtyFlags & 0x180040L;
            if (likesFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getHasLikes() : null;
                updateLiveDataRegistration(6, data);
                boolean likesVisible = safeUnbox(data != null ? data.getValue() : null);
                if (likesFlags != 0) {
                    dirtyFlags |= likesVisible ? 0x100000000L : 0x80000000L;
                }
                likesVisibility = likesVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                likesVisibility = 0;
            }
            // Field 8 drives articleCategory's visibility; field 9 below drives footerLayout's.
            long categoryFlags = dirtyFlags & 0x180100L;
            if (categoryFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getHasCategory() : null;
                updateLiveDataRegistration(8, data);
                boolean categoryVisible = safeUnbox(data != null ? data.getValue() : null);
                if (categoryFlags != 0) {
                    dirtyFlags |= categoryVisible ? 0x400000L : 0x200000L;
                }
                categoryVisibility = categoryVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                categoryVisibility = 0;
            }
            long infoFlags = dirtyFlags & 0x180200L;
            if (infoFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getInfoVisible() : null;
                updateLiveDataRegistration(9, data);
                boolean infoVisible = safeUnbox(data != null ? data.getValue() : null);
                if (infoFlags != 0) {
                    dirtyFlags |= infoVisible ? 0x40000000L : 0x20000000L;
                }
                infoVisibility = infoVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                infoVisibility = 0;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getUserName() : null;
                updateLiveDataRegistration(10, data);
                profileName = data != null ? data.getValue() : null;
            } else {
                profileName = null;
            }
            // The likes-count value is shown in descriptionText, not in likesText.
            if ((dirtyFlags & 0x180800L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getLikesCount() : null;
                updateLiveDataRegistration(11, data);
                likeCount = data != null ? data.getValue() : null;
            } else {
                likeCount = null;
            }
            // Field 12 supplies the URL that loadImage puts into profileImage.
            if ((dirtyFlags & 0x181000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getProfilePicture() : null;
                updateLiveDataRegistration(12, data);
                profileImageUrl = data != null ? data.getValue() : null;
            } else {
                profileImageUrl = null;
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getUserName() : null;
                updateLiveDataRegistration(13, data);
                userName = data != null ? data.getValue() : null;
            } else {
                userName = null;
            }
            // Field 14's views text goes to viewsText.
            if ((dirtyFlags & 0x184000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getViewsText() : null;
                updateLiveDataRegistration(14, data);
                views = data != null ? data.getValue() : null;
            } else {
                views = null;
            }
            // scrollView, headerLayout and the success group all depend on this one load-state
            // value. The mask is 0x100000 | 0x80000 | 0x8000 (field 15). A state matching none of
            // the three checks hides all of them.
            long loadStateFlags = dirtyFlags & 0x188000L;
            if (loadStateFlags != 0) {
                androidx.lifecycle.LiveData<String> data = viewModel != null ? viewModel.getLoadState() : null;
                // Registered as id 15. At most one of the three checks below can be true. For
                // example, a LOADING state makes loadingVisibility VISIBLE and the other two GONE.
                updateLiveDataRegistration(15, data);
                String loadState = data != null ? data.getValue() : null;
                boolean isLoading = "LOADING" == loadState;
                boolean isSuccess = "SUCCESS" == loadState;
                boolean isError = "ERROR" == loadState;
                if (loadStateFlags != 0) {
                    dirtyFlags |= isLoading ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlags & 0x188000L) != 0) {
                    dirtyFlags |= isSuccess ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x188000L) != 0) {
                    dirtyFlags |= isError ? 0x10000000L : 0x8000000L;
                }
                loadingVisibility = isLoading ? android.view.View.VISIBLE : android.view.View.GONE;
                successVisibility = isSuccess ? android.view.View.VISIBLE : android.view.View.GONE;
                errorVisibility = isError ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                loadingVisibility = 0;
                successVisibility = 0;
                errorVisibility = 0;
            }
            long authorFlags = dirtyFlags & 0x190000L;
            if (authorFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getAuthorVisible() : null;
                updateLiveDataRegistration(16, data);
                boolean authorVisible = safeUnbox(data != null ? data.getValue() : null);
                if (authorFlags != 0) {
                    dirtyFlags |= authorVisible ? 0x40000000000L : 0x20000000000L;
                }
                authorVisibility = authorVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                authorVisibility = 0;
            }
            // Field 17 supplies commentsText's text. Its mask 0x1a0000 is 0x180000 | 0x20000.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getCommentsText() : null;
                updateLiveDataRegistration(17, data);
                comments = data != null ? data.getValue() : null;
            } else {
                comments = null;
            }
            // Field 18 drives mediaLayout's visibility. Its mask 0x1c0000 is 0x180000 | 0x40000.
            long statusFlags = dirtyFlags & 0x1c0000L;
            if (statusFlags != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getHasMultipleMedia() : null;
                updateLiveDataRegistration(18, data);
                boolean statusVisible = safeUnbox(data != null ? data.getValue() : null);
                if (statusFlags != 0) {
                    dirtyFlags |= statusVisible ? 0x4000000L : 0x2000000L;
                }
                statusVisibility = statusVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                statusVisibility = 0;
            }
        } else {
            // Reached only when no mask bit is set, for example when only field 7's bit 0x80 is
            // pending. Every update below tests bits inside 0x1fff7f, so none of these placeholder
            // values reaches a view.
            loadingVisibility = 0;
            authorVisibility = 0;
            categoryVisibility = 0;
            errorVisibility = 0;
            successVisibility = 0;
            imageVisibility = 0;
            likesVisibility = 0;
            likeCount = null;
            comments = null;
            authorName = null;
            commentsVisibility = 0;
            likes = null;
            title = null;
            userVisibility = 0;
            statusVisibility = 0;
            infoVisibility = 0;
            profileImageUrl = null;
            profileName = null;
            toolbarTitle = null;
            userName = null;
            views = null;
        }
        // appBar, bottomLayout and playIcon share successVisibility, so they always show
        // and hide together.
        if ((dirtyFlags & 0x188000L) != 0) {
            this.appBar.setVisibility(successVisibility);
            this.bottomLayout.setVisibility(successVisibility);
            // scrollView follows the LOADING state and headerLayout follows the ERROR state.
            this.scrollView.setVisibility(loadingVisibility);
            this.headerLayout.setVisibility(errorVisibility);
            this.playIcon.setVisibility(successVisibility);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, authorName);
        }
        // authorText gets its visibility from field 16 and its text from field 0. Each update
        // is gated only by its own field.
        if ((dirtyFlags & 0x190000L) != 0) {
            this.authorText.setVisibility(authorVisibility);
        }
        // readTimeText shows the title from id 1, while ctaText shows the title from id 3.
        if ((dirtyFlags & 0x180002L) != 0) {
            TextViewBindingAdapter.setText(this.readTimeText, title);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.articleCategory.setVisibility(categoryVisibility);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            TextViewBindingAdapter.setText(this.commentsText, comments);
        }
        // Text and visibility of commentsText are gated separately. A field-17 change updates only
        // the text, and a field-5 change updates only the visibility.
        if ((dirtyFlags & 0x180020L) != 0) {
            this.commentsText.setVisibility(commentsVisibility);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.tagsLayout.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, likeCount);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.likesText, likes);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.likesText.setVisibility(likesVisibility);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            this.footerLayout.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            // The profile drawable is resolved from profileImage's own context on each call and
            // passed to loadImage with the URL. A null URL still reaches loadImage.
            ViewExtensionsKt.loadImage(this.profileImage, profileImageUrl,
                    AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.profile), null, true, null);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            TextViewBindingAdapter.setText(this.userName, profileName);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            TextViewBindingAdapter.setText(this.ctaText, toolbarTitle);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            this.mediaLayout.setVisibility(statusVisibility);
        }
        // Gated by 0x180000 alone, because isUserVisible has no field bit of its own.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.errorText.setVisibility(userVisibility);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, userName);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            TextViewBindingAdapter.setText(this.viewsText, views);
        }
        // Runs the included binding's pending work last, even on a pass where this binding had
        // nothing to apply.
        executeBindingsOn(profileHeader);
    }

    /**
     * The bindings array is indexed as mapBindings filled it: tagged views in slots 0 to 22 and
     * id-only views in slots 23 to 47.
     */
    private ArticleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of local field ids. It matches cases 0 to 18 in onFieldChange and the
        // highest id, 18, passed to updateLiveDataRegistration.
        super(bindingComponent, root, 19
            , (ImageView) bindings[29]
            , (CustomFittrTextView) bindings[38]
            , (AppBarLayout) bindings[2]
            , (CustomFittrTextView) bindings[6]
            , (CustomFittrTextView) bindings[31]
            , (LinearLayout) bindings[27]
            , (CustomFittrTextView) bindings[10]
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[28]
            , (CustomFittrTextView) bindings[13]
            , (CustomFittrTextView) bindings[17]
            , (CustomFittrTextView) bindings[36]
            , (CustomFittrTextView) bindings[43]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[21]
            , (ImageView) bindings[41]
            , (CustomButton) bindings[44]
            , (CustomFittrTextView) bindings[42]
            , (NestedScrollView) bindings[4]
            , (ImageView) bindings[9]
            , (HeartImageView) bindings[40]
            , (View) bindings[37]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[34]
            , (CustomFittrTextView) bindings[19]
            , (LinearLayout) bindings[39]
            , (CustomFittrTextView) bindings[16]
            , (CustomFittrTextView) bindings[35]
            , (LinearLayout) bindings[7]
            , (Container) bindings[25]
            , (CustomFittrTextView) bindings[23]
            , (CircleImageView) bindings[12]
            , (CustomFittrTextView) bindings[20]
            , (Toolbar) bindings[26]
            , (CollapsingToolbarLayout) bindings[24]
            , (CustomFittrTextView) bindings[15]
            , (CustomFittrTextView) bindings[3]
            , (UserCommentViewBinding) bindings[22]
            , (LinearLayout) bindings[11]
            , (CustomFittrTextView) bindings[14]
            , (LinearLayout) bindings[32]
            , (CustomFittrTextView) bindings[8]
            , (CustomFittrTextView) bindings[33]
                , (android.widget.ImageView) bindings[45]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[46]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[47]
        );
        // Clears the binding tag that mapBindings used to find each bound view, leaving the views
        // without one.
        this.appBar.setTag(null);
        this.authorText.setTag(null);
        this.readTimeText.setTag(null);
        this.bottomLayout.setTag(null);
        this.articleCategory.setTag(null);
        this.commentsText.setTag(null);
        this.scrollView.setTag(null);
        this.headerLayout.setTag(null);
        this.playIcon.setTag(null);
        this.tagsLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.likesText.setTag(null);
        this.footerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[5];
        this.containerLayout.setTag(null);
        this.profileImage.setTag(null);
        this.userName.setTag(null);
        this.ctaText.setTag(null);
        this.mediaLayout.setTag(null);
        // Marks the included binding as contained by this one. Its rebinds then go through this
        // binding, which executes it at the end of each pass.
        setContainedBinding(this.profileHeader);
        this.errorText.setTag(null);
        this.emptyText.setTag(null);
        this.viewsText.setTag(null);
        // Links root to this binding so it can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100000, so the first
        // executeBindings computes and applies every value.
        invalidateAll();
    }

    /**
     * Returns false for every id, so no variable can be set through this path; the view model is
     * set only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
