/*
 * Fills a banner cell from a HomeBannerPostModel. Two image views, a play icon and two text views
 * take their text, colour and visibility from the model's fields. setItem stores the model and
 * sets bit 1, invalidateAll sets bit 2, and executeBindings copies and clears the flags under the
 * lock. It then reads the model once and updates the views when either bit was set. An empty
 * string hides its view, and parseColorOr keeps a label's current colour when a colour string is
 * empty or does not parse.
 */
package com.melmetra.fittr.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class HomeBannerPostBinding extends HomeBannerPostCellBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the four guidelines are found by id, in slots 6 to 9. Slot 0 and slots 1 to 5 are
        // the views whose tags are cleared below, so the array holds 10 entries.
        sViewsWithIds.put(R.id.start, 6);
        sViewsWithIds.put(R.id.end, 7);
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.bottom, 9);
    }

    public HomeBannerPostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeBannerPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so changes made inside the model are not picked up until setItem is
        // called again.
        super(bindingComponent, root, 0,
                (Guideline) bindings[9],
                (FrameLayout) bindings[0],
                (Guideline) bindings[7],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (CustomFittrTextView) bindings[3],
                (ImageView) bindings[4],
                (Guideline) bindings[6],
                (CustomFittrTextView) bindings[2],
                (Guideline) bindings[8]);
        this.bannerFrame.setTag((Object) null);
        this.bannerImage.setTag((Object) null);
        this.coverImage.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        this.playIcon.setTag((Object) null);
        this.captionLabel.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1. executeBindings rebinds on either bit and reads mItem
            // fresh, so the newer model is still shown.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(HomeBannerPostModel Item) {
        // The field is set before the flag so the rebind this schedules reads the new model.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about the item change before the rebind is requested.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setItem arriving during the
            // bind sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeBannerPostModel item = this.mItem;
        // Nonzero when the model was set (bit 1) or everything was invalidated (bit 2). For
        // example, flags 2 give 2 & 3 = 2, so a full bind runs.
        long dirtyFlags2 = dirtyFlags & 3L;
        // iconUrl and visIcon are set before the branch because the view block below reads them on
        // every path that reaches it.
        String iconUrl = null;
        int visIcon = 0;
        int colorMessage;
        int visTitle;
        int colorTitle;
        int visCover;
        String title;
        String message;
        int visPlayIcon;
        int visMessage;
        if (dirtyFlags2 != 0) {
            boolean isVideo;
            String messageColor;
            String mediaUrl;
            String titleColor;
            // A null model leaves every string null and isVideo false, which hides both images,
            // the play icon and both texts below.
            if (item != null) {
                isVideo = item.getMediaIsVideo();
                message = item.getMessage();
                iconUrl = item.getIcon();
                messageColor = item.getMessageColor();
                mediaUrl = item.getMedia();
                titleColor = item.getTitleColor();
                title = item.getTitle();
            } else {
                title = null;
                message = null;
                iconUrl = null;
                messageColor = null;
                mediaUrl = null;
                titleColor = null;
                isVideo = false;
            }
            if (dirtyFlags2 != 0) {
                // The bits OR-ed in here and in the blocks below only record, in the local copy,
                // which branch each value took. The view update tests just the two low bits.
                if (isVideo) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the play icon shows only for
            // video media.
            if (isVideo) {
                visPlayIcon = 0;
            } else {
                visPlayIcon = 8;
            }
            boolean isMessageEmpty = TextUtils.isEmpty(message);
            boolean isIconEmpty = TextUtils.isEmpty(iconUrl);
            // The fallback is the label's colour at bind time, so an empty or unreadable colour
            // leaves the label as it is. For example, messageColor "#FF0000" turns titleLabel red.
            colorMessage = parseColorOr(messageColor, this.titleLabel.getCurrentTextColor());
            boolean isMediaEmpty = TextUtils.isEmpty(mediaUrl);
            colorTitle = parseColorOr(titleColor, this.captionLabel.getCurrentTextColor());
            boolean isTitleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 3) != 0) {
                if (isMessageEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isIconEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isMediaEmpty) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isTitleEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (isMessageEmpty) {
                visMessage = 8;
            } else {
                visMessage = 0;
            }
            if (isIconEmpty) {
                visIcon = 8;
            } else {
                visIcon = 0;
            }
            if (isMediaEmpty) {
                visCover = 8;
            } else {
                visCover = 0;
            }
            if (isTitleEmpty) {
                visTitle = 8;
            } else {
                visTitle = 0;
            }
        } else {
            // With neither bit set these defaults are never applied, because the view block below
            // is skipped too.
            message = null;
            title = null;
            colorTitle = 0;
            visPlayIcon = 0;
            visMessage = 0;
            colorMessage = 0;
            visCover = 0;
            visTitle = 0;
        }
        // dirtyFlags still holds its original two low bits, so this test gives the same result as
        // dirtyFlags2.
        if ((dirtyFlags & 3) != 0) {
            this.bannerImage.setVisibility(visIcon);
            // The icon URL is passed even when it is empty; the visibility set on the line before
            // has already hidden the view in that case.
            ViewExtensionsKt.loadImage(this.bannerImage, iconUrl, null, null, false, null);
            this.coverImage.setVisibility(visCover);
            // The model's message goes to titleLabel and its title goes to captionLabel, each with
            // its own parsed colour and visibility.
            TextViewBindingAdapter.setText(this.titleLabel, message);
            this.titleLabel.setTextColor(colorMessage);
            this.titleLabel.setVisibility(visMessage);
            this.playIcon.setVisibility(visPlayIcon);
            TextViewBindingAdapter.setText(this.captionLabel, title);
            this.captionLabel.setTextColor(colorTitle);
            this.captionLabel.setVisibility(visTitle);
        }
    }

    private static int parseColorOr(String value, int fallback) {
        // Null or empty input returns the fallback directly; for example, parseColorOr(null, c)
        // returns c.
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            // Color.parseColor reads forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot read, such as "#12". That case also
            // returns the fallback.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is handled here; the model is only set through setItem.
        return false;
    }
}
