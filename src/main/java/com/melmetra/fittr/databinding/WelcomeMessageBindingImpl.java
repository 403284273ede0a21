/*
 * Binds the home welcome item. setModel stores the model and sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings reads the model's greeting as an int and passes it to setTextResource on
 * messageText whenever either bit is set. The constructor maps four slots and hands the root, both
 * images and messageText to the base class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel;

/**
 * Shows the greeting of HomeWelcomeMessageModel in messageText.
 */
public class WelcomeMessageBindingImpl extends HomeWelcomeMessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The two images get slots 2 and 3 by id, and the constructor leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_todays_date, 2);
        sViewsWithIds.put(R.id.iv_greeting_msg, 3);
    }

    public WelcomeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0, messageText at 1 and two mapped images at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WelcomeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
        // Only the root and messageText carry binding tags, so only these two are cleared.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit lies inside the mask 0x3, so the first pass sets the text.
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
    public void setModel(HomeWelcomeMessageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 62, the same id that setVariable accepts.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel model = this.mModel;
        // Starts at 0, so a null model passes 0 to setTextResource.
        int modelGreetingMessage = 0;

        // 0x3 joins the model bit and the full-refresh bit. A setModel call alone gives 0x1, which
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.getGreetingMessage()
                    modelGreetingMessage = model.getGreetingMessage();
                }
        }
        // Uses the same mask as the read above, so the value written is the one just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.melmetra.fittr.utils.ViewExtensionsKt.setTextResource(this.messageText, modelGreetingMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 62 is the id setModel announces; any other id is refused.
        if (62 == variableId) {
            setModel((HomeWelcomeMessageModel) variable);
            return true;
        }
        return false;
    }
}
