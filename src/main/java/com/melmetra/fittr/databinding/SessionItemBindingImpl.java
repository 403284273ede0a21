/*
 * Binds a live session row. The constructor maps twenty views from the layout, passes all twenty
 * to the parent class and requests a first bind. A session can be handed in through setVariable,
 * yet no view depends on it, so each bind only clears the dirty flag. The flag methods read and
 * write the mask under this object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.livestream.model.Session;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SessionItemBindingImpl extends FittrBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 19. Slot 0 holds the ConstraintLayout passed seventh to the parent,
     * which gives the 20-slot array that mapBindings is asked for.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.sessionImage, 2);
        sViewsWithIds.put(R.id.sessionName, 3);
        sViewsWithIds.put(R.id.liveButton, 4);
        sViewsWithIds.put(R.id.deleteOption, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.sessionBy, 7);
        sViewsWithIds.put(R.id.cl_co_host, 8);
        sViewsWithIds.put(R.id.co_host_profile_image, 9);
        sViewsWithIds.put(R.id.co_host_profile_name, 10);
        sViewsWithIds.put(R.id.btn_co_host, 11);
        sViewsWithIds.put(R.id.dividerView, 12);
        sViewsWithIds.put(R.id.joinedPeople, 13);
        sViewsWithIds.put(R.id.joinedPeopleCount, 14);
        sViewsWithIds.put(R.id.watchNow, 15);
        sViewsWithIds.put(R.id.expired, 16);
        sViewsWithIds.put(R.id.join, 17);
        sViewsWithIds.put(R.id.start, 18);
        sViewsWithIds.put(R.id.guideline7, 19);
    }

    public SessionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SessionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot numbers. The first argument is
        // slot 11, the btn_co_host text view, and the seventh is slot 0.
        super(bindingComponent, root, 0
            , (CustomFittrTextView) bindings[11]
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (CircleImageView) bindings[9]
            , (CustomFittrTextView) bindings[10]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[12]
            , (CustomFittrTextView) bindings[16]
            , (Guideline) bindings[19]
            , (CustomFittrTextView) bindings[17]
            , (LinearLayout) bindings[13]
            , (CustomFittrTextView) bindings[14]
            , (CustomFittrTextView) bindings[4]
            , (CustomFittrTextView) bindings[7]
            , (ImageView) bindings[2]
            , (CustomFittrTextView) bindings[3]
            , (CustomFittrTextView) bindings[18]
            , (CustomFittrTextView) bindings[6]
            , (CustomFittrTextView) bindings[15]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * This field is declared after the constructors, but Java runs its initializer right after the
     * parent constructor returns. So invalidateAll in the constructor still overwrites -1 with
     * 0x2.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here. executeBindings never tests it and simply clears
                // the mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: id 10 with a Session calls setSession and returns true. Any other id returns
        // false and ignores the value.
        boolean variableSet = true;
        // 10 is the id of the session variable
        if (10 == variableId) {
            // A null variable passes the cast, while a non-Session object makes the cast throw
            // ClassCastException.
            setSession((Session) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // The session is not bound to any view.
    public void setSession(@Nullable Session session) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to the parent, so nothing is observed and every change
        // report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
