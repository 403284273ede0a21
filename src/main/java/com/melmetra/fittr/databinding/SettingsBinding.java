/*
 * Binds a settings screen with a collapsing header. Eighteen clickable views each get a
 * PositionClickListener carrying a callback id, and onItemClick turns that id into one call on the
 * current TabActionListener. The constructor fills 28 slots through mapBindings, passes the views
 * to the parent, clears their marker tags, builds the eighteen listeners and then calls
 * invalidateAll. executeBindings installs the listeners only on a full invalidate (bit 2).
 * setListener just stores the listener and sets bit 1, because onItemClick reads mListener at
 * click time rather than at bind time.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.settings.TabActionListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsBinding extends CollapsingHeaderBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Listeners are kept as fields so the same instances are reused on every full bind instead of
     * being rebuilt.
     */
    private final OnClickListener clickListener1;
    private final OnClickListener clickListener10;
    private final OnClickListener clickListener11;
    private final OnClickListener clickListener12;
    private final OnClickListener clickListener13;
    private final OnClickListener clickListener14;
    private final OnClickListener clickListener15;
    private final OnClickListener clickListener16;
    private final OnClickListener clickListener17;
    private final OnClickListener clickListener18;
    private final OnClickListener clickListener2;
    private final OnClickListener clickListener3;
    private final OnClickListener clickListener4;
    private final OnClickListener clickListener5;
    private final OnClickListener clickListener6;
    private final OnClickListener clickListener7;
    private final OnClickListener clickListener8;
    private final OnClickListener clickListener9;
    /**
     * -1 has every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 19 to 27 are found by id. Slot 0 is the root, and slots 1 to 18 are the
        // clickable views found through their layout tags, which the constructor clears again.
        sViewsWithIds.put(R.id.blocked_users, 19);
        sViewsWithIds.put(R.id.reported_users, 20);
        sViewsWithIds.put(R.id.location, 21);
        sViewsWithIds.put(R.id.unit_conversion, 22);
        sViewsWithIds.put(R.id.client_settings, 23);
        sViewsWithIds.put(R.id.app_bar, 24);
        sViewsWithIds.put(R.id.toolbar_layout, 25);
        sViewsWithIds.put(R.id.profile_layout, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is one more than the highest slot, 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing here reacts to data changes, only to clicks. The arguments
        // follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[6],
                (AppBarLayout) bindings[24],
                (LinearLayout) bindings[8],
                (CustomFittrTextView) bindings[19],
                (CustomFittrTextView) bindings[23],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (CustomFittrTextView) bindings[21],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[11],
                (CustomFittrTextView) bindings[20],
                (LinearLayout) bindings[4],
                (Toolbar) bindings[27],
                (CollapsingToolbarLayout) bindings[25],
                (CustomFittrTextView) bindings[18],
                (CustomFittrTextView) bindings[22],
                (LinearLayout) bindings[14],
                (CircleImageView) bindings[16],
                (CustomFittrTextView) bindings[17]);
        this.rowOne.setTag((Object) null);
        this.rowTwo.setTag((Object) null);
        this.rowThree.setTag((Object) null);
        this.rowFour.setTag((Object) null);
        this.rowFive.setTag((Object) null);
        this.rowSix.setTag((Object) null);
        // Slot 0 is cast to CoordinatorLayout, so the layout's root view must be one.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag((Object) null);
        this.rowSeven.setTag((Object) null);
        this.rowEight.setTag((Object) null);
        this.rowNine.setTag((Object) null);
        this.rowTen.setTag((Object) null);
        this.rowEleven.setTag((Object) null);
        this.rowTwelve.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.nameLabel.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // The number given to each listener is the callback id onItemClick switches on, not the
        // row number. For example, rowOne gets clickListener6, and case 6 calls openIntegrations.
        // Changing a number here means changing the matching case.
        this.clickListener11 = new PositionClickListener(this, 11);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener9 = new PositionClickListener(this, 9);
        this.clickListener18 = new PositionClickListener(this, 18);
        this.clickListener8 = new PositionClickListener(this, 8);
        this.clickListener16 = new PositionClickListener(this, 16);
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener14 = new PositionClickListener(this, 14);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener12 = new PositionClickListener(this, 12);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener10 = new PositionClickListener(this, 10);
        this.clickListener7 = new PositionClickListener(this, 7);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener17 = new PositionClickListener(this, 17);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener15 = new PositionClickListener(this, 15);
        this.clickListener13 = new PositionClickListener(this, 13);
        // Called last, so the first executeBindings already sees all eighteen listeners assigned.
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
            // Bit 2 is the only bit executeBindings acts on. Setting it replaces any pending bit
            // 1, which by itself triggers no view work.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a change to handle.
        return false;
    }

    // Forwards a click to the handler method that belongs to the callback id
    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads mListener at click time, so a listener set after the bind is used on the
        // very next click. When no listener is set, the click does nothing.
        TabActionListener tabActionListener;
        switch (position) {
            case 1:
                tabActionListener = this.mListener;
                // True exactly when a listener is set.
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openLocationSettings();
                    return;
                }
                return;
            // Id 2 is delivered by rowFive.
            case 2:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openNotifications();
                    return;
                }
                return;
            // Id 3 is delivered by rowTwelve.
            case 3:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openPrivacy();
                    return;
                }
                return;
            // Id 4 is delivered by footerLayout.
            case 4:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.showUnitSheet();
                    return;
                }
                return;
            // Id 5 is delivered by rowTen.
            case 5:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openSupport();
                    return;
                }
                return;
            case 6:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openIntegrations();
                    return;
                }
                return;
            // Id 7 is delivered by rowEleven.
            case 7:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openSubscription();
                    return;
                }
                return;
            // Id 8 is delivered by rowTwo.
            case 8:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openDevice();
                    return;
                }
                return;
            // Id 9 is delivered by rowNine.
            case 9:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openHelp();
                    return;
                }
                return;
            // Id 10 is delivered by rowEight.
            case 10:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openUnits();
                    return;
                }
                return;
            // Id 11 is delivered by titleLabel.
            case 11:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openProfile();
                    return;
                }
                return;
            // Id 12 is delivered by rowSeven.
            case 12:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openReminders();
                    return;
                }
                return;
            // Id 13 is delivered by rowSix.
            case 13:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openAbout();
                    return;
                }
                return;
            // Id 14 is delivered by nameLabel.
            case 14:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.viewProfile();
                    return;
                }
                return;
            // Id 15 is delivered by rowThree.
            case 15:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openAccount();
                    return;
                }
                return;
            // Id 16 is delivered by contentLayout.
            case 16:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openGoals();
                    return;
                }
                return;
            // Id 17 is delivered by rootLayout.
            case 17:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.openLanguage();
                    return;
                }
                return;
            // Id 18 is delivered by avatarImage.
            case 18:
                tabActionListener = this.mListener;
                if ((tabActionListener == null ? 0 : 1) != 0) {
                    tabActionListener.showProfile();
                    return;
                }
                return;
            // Any id outside 1 to 18 is ignored; none of the listeners built in the constructor
            // carries one.
            default:
                return;
        }
    }

    @Override
    public void setListener(TabActionListener tabActionListener) {
        // No view needs rebinding for this, since the listeners installed on bit 2 already look up
        // mListener when clicked.
        this.mListener = tabActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers hear of the listener change before the pass is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setListener call
            // during the pass sets a fresh bit.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full invalidate installs listeners, so a pass started by setListener alone
        // changes no view. Each view gets a distinct id from 1 to 18; for example, titleLabel gets
        // 11, which calls openProfile, and avatarImage gets 18, which calls showProfile.
        if ((dirtyFlags & 2) != 0) {
            this.rowOne.setOnClickListener(this.clickListener6);
            this.rowTwo.setOnClickListener(this.clickListener8);
            this.rowThree.setOnClickListener(this.clickListener15);
            this.rowFour.setOnClickListener(this.clickListener1);
            this.rowFive.setOnClickListener(this.clickListener2);
            this.rowSix.setOnClickListener(this.clickListener13);
            this.rowSeven.setOnClickListener(this.clickListener12);
            this.rowEight.setOnClickListener(this.clickListener10);
            this.rowNine.setOnClickListener(this.clickListener9);
            this.rowTen.setOnClickListener(this.clickListener5);
            this.rowEleven.setOnClickListener(this.clickListener7);
            this.rowTwelve.setOnClickListener(this.clickListener3);
            this.titleLabel.setOnClickListener(this.clickListener11);
            this.footerLayout.setOnClickListener(this.clickListener4);
            this.avatarImage.setOnClickListener(this.clickListener18);
            this.nameLabel.setOnClickListener(this.clickListener14);
            this.contentLayout.setOnClickListener(this.clickListener16);
            this.rootLayout.setOnClickListener(this.clickListener17);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted; the listener is only set through setListener.
        return false;
    }
}
