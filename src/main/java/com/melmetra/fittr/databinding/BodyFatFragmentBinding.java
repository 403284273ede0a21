/*
 * Connects the body fat screen's views to a BodyMetricsViewModel through eleven observed LiveData
 * slots: ten Boolean flags that each highlight one level and a String holding the typed
 * percentage. A slot change, a new model or invalidateAll only sets bits in mDirtyFlags under a
 * lock. executeBindings later takes and clears those bits, re-reads only the LiveData whose masks
 * match, re-registers observers, and writes icon visibility, text colors, drawables and range
 * strings. Clicks travel the other way: each PositionClickListener position from 1 to 9 reaches
 * onItemClick and the matching applyBodyFatLevel method. Edits in nameEditText flow back through
 * mInputCallback.
 */
package com.melmetra.fittr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Data binding implementation for the body fat selection screen.
 * <p>
 * Binds the nine body fat level rows and the body fat percentage input to a {@link BodyMetricsViewModel}.
 */
public class BodyFatFragmentBinding extends ProfileEditBinding implements PositionClickListener.OnItemClickCallback {

    // No included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Static sparse int array for view IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        // Initialize static class members
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id skip at index 38 of the array that mapBindings fills; the
        // constructor reads that index as a CustomFittrTextView.
        sViewsWithIds.put(R.id.skip, 38);
    }

    // LinearLayout representing the root view of the fragment
    private final LinearLayout mRootView;

    // Callback for various UI elements
    private final View.OnClickListener mCallback4;
    /**
     * Each listener is a PositionClickListener whose position is the number in its field name.
     * executeBindings attaches them to the layouts, and onItemClick turns the position back into a
     * level.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    // Inverse binding event handler for nameEditText
    private InverseBindingListener mInputCallback = new InverseBindingListener() {
        // Runs after each edit of nameEditText, because executeBindings installs this listener as
        // the text watcher's change callback. It copies the field's text into the model's body fat
        // percent LiveData and does nothing when the model or that LiveData is null.
        @Override
        public void onChange() {
            // Read the current text of nameEditText
            String oldValue = TextViewBindingAdapter.getTextString(nameEditText);
            // mModel is read once, so the null test and the calls below act on the same reference.
            BodyMetricsViewModel viewModel = mModel;
            if (viewModel != null) {
                MutableLiveData<String> liveDataValue = viewModel.getBodyFatPercent();
                if (liveDataValue != null) {
                    // Set the new value to the ViewModel
                    liveDataValue.setValue(oldValue);
                }
            }
        }
    };

    // Dirty flags for layout refresh
    private long mDirtyFlags = -1L;
    /**
     * Both words start at -1 (all bits set) until the constructor's invalidateAll replaces them
     * with 0x1000 and 0. In mDirtyFlags, bits 0x1 to 0x200 are LiveData slots 0 to 9, 0x400 is the
     * percent text in slot 10, 0x800 is a new model and 0x1000 is a full refresh. This second word
     * is reset to 0 by invalidateAll and executeBindings and read by hasPendingBindings.
     */
    private long mDirtyFlags2 = -1L;

    /**
     * Constructor for BodyFatFragmentBinding.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view of the layout.
     */
    public BodyFatFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // 39 is the length of the bindings array that mapBindings fills; the private constructor
        // reads indexes 0 to 38 from it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Private constructor for BodyFatFragmentBinding.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view of the layout.
     * @param bindings         The views mapped from the layout.
     */
    private BodyFatFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 11 is the number of locally observed fields, matching localFieldId 0 to 10 in
        // onFieldChange and the slots passed to updateLiveDataRegistration. The casts must follow
        // the superclass constructor's parameter order; reordering them would bind a view to the
        // wrong field or fail a cast at runtime.
        super(bindingComponent, view, 11,
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[30],
                (CustomEditText) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[11],
                (ImageView) bindings[7],
                (ImageView) bindings[15],
                (ImageView) bindings[23],
                (ImageView) bindings[19],
                (ImageView) bindings[27],
                (ImageView) bindings[35],
                (ImageView) bindings[31],
                (ImageView) bindings[4],
                (ImageView) bindings[12],
                (ImageView) bindings[8],
                (ImageView) bindings[16],
                (ImageView) bindings[24],
                (ImageView) bindings[20],
                (ImageView) bindings[28],
                (ImageView) bindings[36],
                (ImageView) bindings[32],
                (CustomFittrTextView) bindings[38],
                (CustomFittrTextView) bindings[33],
                (CustomFittrTextView) bindings[21],
                (CustomFittrTextView) bindings[17],
                (CustomFittrTextView) bindings[37],
                (CustomFittrTextView) bindings[5],
                (CustomFittrTextView) bindings[29],
                (CustomFittrTextView) bindings[25],
                (CustomFittrTextView) bindings[13],
                (CustomFittrTextView) bindings[9]);

        // Set up bindings
        headerLayout.setTag(null);
        // Every bound view gets a null tag once mapBindings has mapped it, so no view keeps a tag
        // from the layout.
        contentLayout.setTag(null);
        footerLayout.setTag(null);
        firstRowLayout.setTag(null);
        secondRowLayout.setTag(null);
        thirdRowLayout.setTag(null);
        fourthRowLayout.setTag(null);
        fifthRowLayout.setTag(null);
        sixthRowLayout.setTag(null);
        nameEditText.setTag(null);
        avatarImage.setTag(null);
        coverImage.setTag(null);
        editIcon.setTag(null);
        cameraIcon.setTag(null);
        removeIcon.setTag(null);
        checkIcon.setTag(null);
        arrowIcon.setTag(null);
        infoIcon.setTag(null);
        calendarIcon.setTag(null);
        clockIcon.setTag(null);
        phoneIcon.setTag(null);
        mailIcon.setTag(null);
        locationIcon.setTag(null);
        shareIcon.setTag(null);
        starIcon.setTag(null);
        heartIcon.setTag(null);
        bookmarkIcon.setTag(null);
        settingsIcon.setTag(null);
        // The root LinearLayout sits at index 0 and is not passed to the superclass, so this class
        // keeps it in its own field.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        subtitleText.setTag(null);
        descriptionText.setTag(null);
        nameText.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        statusText.setTag(null);
        hintText.setTag(null);
        actionText.setTag(null);
        footerText.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(view);

        // Create on click listeners
        this.mCallback4 = new PositionClickListener(this, 4);
        // These positions are the values onItemClick switches on; which layout gets which listener
        // is decided in executeBindings under bit 0x1000.
        this.mCallback8 = new PositionClickListener(this, 8);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback9 = new PositionClickListener(this, 9);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback5 = new PositionClickListener(this, 5);

        // Leaves only the full-refresh bit 0x1000 set. Because it matches every mask in
        // executeBindings, the first pass reads every LiveData, installs the click listeners and
        // the text watcher, and fills every view.
        invalidateAll();
    }

    /**
     * A helper method to handle change events on the body fat percentage.
     *
     * @param viewModel The body fat percentage live data.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onViewModelTextChanged(MutableLiveData<String> viewModel, int fieldId) {
        // Called through onFieldChange for slot 10, and only fieldId 0 is handled. It sets bit
        // 0x400, which executeBindings catches with mask 0x1c00 to re-read the percent and rewrite
        // nameEditText. Any other fieldId returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                // The same lock guards every read and write of the dirty flags, including the
                // snapshot in executeBindings. A bit set here is therefore either consumed by the
                // current pass or kept for the next one.
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data0.
     *
     * @param liveData0 The live data0 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData0Changed(LiveData<Boolean> liveData0, int fieldId) {
        // Slot 0 sets bit 0x1. executeBindings matches it with mask 0x1801 and re-reads the
        // athletic flag, which drives clockIcon and the color of labelText, the view showing the
        // level-one range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data5.
     *
     * @param liveData5 The live data5 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData5Changed(LiveData<Boolean> liveData5, int fieldId) {
        // Slot 5 sets bit 0x20, which mask 0x1820 matches to re-read the lean flag behind
        // phoneIcon and actionText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data3.
     *
     * @param liveData3 The live data3 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData3Changed(LiveData<Boolean> liveData3, int fieldId) {
        // Slot 3 sets bit 0x8, matched by mask 0x1808; the fit flag drives mailIcon and
        // footerText, which shows the level-two range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data6.
     *
     * @param liveData6 The live data6 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData6Changed(LiveData<Boolean> liveData6, int fieldId) {
        // Slot 6 sets bit 0x40, matched by mask 0x1840; the average flag drives locationIcon and
        // nameText, which shows the level-four range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data8.
     *
     * @param liveData8 The live data8 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData8Changed(LiveData<Boolean> liveData8, int fieldId) {
        // Slot 8 sets bit 0x100, matched by mask 0x1900; the overweight flag drives shareIcon and
        // hintText, which shows the level-six range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data1.
     *
     * @param liveData1 The live data1 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData1Changed(LiveData<Boolean> liveData1, int fieldId) {
        // Slot 1 sets bit 0x2, matched by mask 0x1802; the above-average flag drives starIcon and
        // descriptionText, which shows the level-five range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data7.
     *
     * @param liveData7 The live data7 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData7Changed(LiveData<Boolean> liveData7, int fieldId) {
        // Slot 7 sets bit 0x80, matched by mask 0x1880; the obese flag drives heartIcon and
        // statusText, which shows the level-seven range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data4.
     *
     * @param liveData4 The live data4 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData4Changed(LiveData<Boolean> liveData4, int fieldId) {
        // Slot 4 sets bit 0x10, matched by mask 0x1810; the very-high flag drives bookmarkIcon and
        // valueText, which shows the level-nine range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data9.
     *
     * @param liveData9 The live data9 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData9Changed(LiveData<Boolean> liveData9, int fieldId) {
        // Slot 9 sets bit 0x200, matched by mask 0x1a00; the high flag drives settingsIcon and
        // subtitleText, which shows the level-eight range.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A helper method to handle change events on the live data2.
     *
     * @param liveData2 The live data2 instance.
     * @param fieldId   The field ID.
     * @return true if changes were handled, false otherwise.
     */
    private boolean onLiveData2Changed(LiveData<Boolean> liveData2, int fieldId) {
        // Slot 2 sets bit 0x4, matched by mask 0x1804. The female flag is the one slot that swaps
        // the images and range texts of all nine levels at once.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    // Returns whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings. It becomes true again after any
        // slot change, setModel or invalidateAll, until the next pass clears both words.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending single bits are dropped. Nothing is lost, because
        // 0x1000 is part of every mask in executeBindings; for example, 0x1000 & 0x1804 is
        // nonzero, so every block runs anyway.
        synchronized (this) {
            mDirtyFlags = 0x1000L;
            mDirtyFlags2 = 0L;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    // Dispatches a change of an observed live data to the matching dirty flag
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 to 9
        // are Boolean LiveData and 10 is the percent text, and the casts rely on that mapping. A
        // true result makes the base class schedule a rebind; any other slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((LiveData<Boolean>) object, fieldId);
            case 1:
                return onLiveData1Changed((LiveData<Boolean>) object, fieldId);
            case 2:
                return onLiveData2Changed((LiveData<Boolean>) object, fieldId);
            case 3:
                return onLiveData3Changed((LiveData<Boolean>) object, fieldId);
            case 4:
                return onLiveData4Changed((LiveData<Boolean>) object, fieldId);
            case 5:
                return onLiveData5Changed((LiveData<Boolean>) object, fieldId);
            case 6:
                return onLiveData6Changed((LiveData<Boolean>) object, fieldId);
            case 7:
                return onLiveData7Changed((LiveData<Boolean>) object, fieldId);
            case 8:
                return onLiveData8Changed((LiveData<Boolean>) object, fieldId);
            case 9:
                return onLiveData9Changed((LiveData<Boolean>) object, fieldId);
            case 10:
                return onViewModelTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        switch (index) {
            case 1: {
                BodyMetricsViewModel viewModel = mModel;
                // isModelNull holds viewModel != null, so the call below runs only when a model is
                // set.
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel1();
                }
                break;
            }
            case 2: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel2();
                }
                break;
            }
            case 3: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel3();
                }
                break;
            }
            case 4: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel4();
                }
                break;
            }
            case 5: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel5();
                }
                break;
            }
            case 6: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel6();
                }
                break;
            }
            case 7: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel7();
                }
                break;
            }
            case 8: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel8();
                }
                break;
            }
            case 9: {
                BodyMetricsViewModel viewModel = mModel;
                boolean isModelNull = viewModel != null;
                if (isModelNull) {
                    viewModel.applyBodyFatLevel9();
                }
                break;
            }
        }
    }

    // Stores the view model and schedules a rebind
    @Override
    public void setModel(BodyMetricsViewModel model) {
        // The field is assigned before bit 0x800 is flagged, so the rebind reads the new model.
        // Since 0x800 is in every mask, all eleven LiveData are fetched from the new model and
        // their observers are moved to them.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(93);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        // Copies the bits and clears both words under the lock. A change that arrives while views
        // are being written then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags2 = 0;
        }
        // The model is read once. A null model leaves every LiveData null, which the blocks below
        // turn into false flags, a null percent, and the male images and ranges.
        BodyMetricsViewModel model = this.mModel;
        String bodyFatPercent = null;

        // 0 and 8 are View.VISIBLE and View.GONE. These defaults never reach a view by themselves,
        // because each value is computed and applied under the same mask.
        int clockIconVisibility = 0;
        int labelTextColor = 0;
        int starIconVisibility = 0;
        int descriptionTextColor = 0;
        int mailIconVisibility = 0;
        int footerTextColor = 0;
        int bookmarkIconVisibility = 0;
        int valueTextColor = 0;
        int leanIconVisibility = 0;
        int actionTextColor = 0;
        int locationIconVisibility = 0;
        int nameTextColor = 0;
        int heartIconVisibility = 0;
        int statusTextColor = 0;
        int shareIconVisibility = 0;
        int hintTextColor = 0;
        int settingsIconVisibility = 0;
        int subtitleTextColor = 0;

        // Drawables stay null unless the female block runs, and they are applied only under that
        // same 0x1804 mask.
        Drawable bodyFatOneDrawable = null;
        Drawable bodyFatTwoDrawable = null;
        Drawable bodyFatThreeDrawable = null;
        Drawable bodyFatFourDrawable = null;
        Drawable bodyFatFiveDrawable = null;
        Drawable bodyFatSixDrawable = null;
        Drawable bodyFatSevenDrawable = null;
        Drawable bodyFatEightDrawable = null;
        Drawable bodyFatNineDrawable = null;

        // Range strings follow the same rule as the drawables: they are set and written only when
        // mask 0x1804 matches.
        String levelOneRange = null;
        String levelTwoRange = null;
        String levelThreeRange = null;
        String levelFourRange = null;
        String levelFiveRange = null;
        String levelSixRange = null;
        String levelSevenRange = null;
        String levelEightRange = null;
        String levelNineRange = null;

        // 0x1fff covers all thirteen bits of the layout, so with no bit set no LiveData is read.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each block reads one LiveData when its own bit, the model bit 0x800 or the full bit
            // 0x1000 is set. Example: a change in slot 0 leaves dirtyFlags at 0x1. Then 0x1 &
            // 0x1801 is 0x1, so this block runs, while 0x1 & 0x1802 is 0, so the other flags are
            // not re-read.
            if (((dirtyFlags & 0x1801L) != 0)) {
                LiveData<Boolean> athleticBodyFat = null;
                if (model != null) {
                    athleticBodyFat = model.getAthleticBodyFat();
                }
                // Registers an observer on this LiveData under slot 0, replacing the one on a
                // previous model's LiveData; a null argument drops the registration.
                updateLiveDataRegistration(0, athleticBodyFat);
                // safeUnbox maps a null Boolean to false, so a missing model or unset value hides
                // clockIcon and greys labelText.
                boolean isAthletic = ViewDataBinding.safeUnbox(athleticBodyFat != null ? athleticBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (isAthletic) {
                        dirtyFlags |= 0x40000000000000L | 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L | 0x2000000000000000L;
                    }
                }
                // Example: when isAthletic is true the value is 0, so clockIcon shows and
                // labelText turns black; when false it is 8, which hides the icon, and the text is
                // grey.
                clockIconVisibility = isAthletic ? 0 : 8;
                labelTextColor = isAthletic ? ViewDataBinding.getColorFromResource(this.labelText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.labelText, R.color.grey_color);
            }
            // Slot 1 holds the above-average flag, which drives starIcon and descriptionText, the
            // view showing the level-five range.
            if (((dirtyFlags & 0x1802L) != 0)) {
                LiveData<Boolean> aboveAverageBodyFat = null;
                if (model != null) {
                    aboveAverageBodyFat = model.getAboveAverageBodyFat();
                }
                updateLiveDataRegistration(1, aboveAverageBodyFat);
                boolean isAboveAverage = ViewDataBinding.safeUnbox(aboveAverageBodyFat != null ? aboveAverageBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1802L) != 0) {
                    if (isAboveAverage) {
                        dirtyFlags |= 0x40000000000L | 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L | 0x2000000000000L;
                    }
                }
                starIconVisibility = isAboveAverage ? 0 : 8;
                descriptionTextColor = isAboveAverage ? ViewDataBinding.getColorFromResource(this.descriptionText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.descriptionText, R.color.grey_color);
            }
            if (((dirtyFlags & 0x1804L) != 0)) {
                LiveData<Boolean> female = null;
                if (model != null) {
                    female = model.getFemale();
                }
                // Slot 2 holds the female flag, on which every image and range of the nine levels
                // depends.
                updateLiveDataRegistration(2, female);
                boolean isFemale = ViewDataBinding.safeUnbox(female != null ? female.getValue() : null);
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (isFemale) {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x400000000L | 0x400000000000L | 0x1000000000000L | 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x800000L | 0x2000000L | 0x8000000L | 0x80000000L | 0x200000000L | 0x200000000000L | 0x800000000000L | 0x8000000000000L | 0x8000000000000000L;
                    }
                }
                // Images and ranges differ between female and male users
                bodyFatFourDrawable = AppCompatResources.getDrawable(this.cameraIcon.getContext(), isFemale ? R.drawable.body_fat_four_female : R.drawable.body_fat_four_male);
                // Each drawable is resolved with the context of the ImageView that later receives
                // it; for example, bodyFatFourDrawable uses cameraIcon's context and is loaded
                // into cameraIcon.
                bodyFatSixDrawable = AppCompatResources.getDrawable(this.removeIcon.getContext(), isFemale ? R.drawable.body_fat_six_female : R.drawable.body_fat_six_male);
                // Ranges are fixed text per level; for example, with isFemale false, levelTwoRange
                // is 9-12% and ends up in footerText.
                levelSixRange = isFemale ? "27-30%" : "24-28%";
                levelTwoRange = isFemale ? "15-17%" : "9-12%";
                levelThreeRange = isFemale ? "18-20%" : "13-15%";
                levelEightRange = isFemale ? "39-45%" : "34-40%";
                bodyFatEightDrawable = AppCompatResources.getDrawable(this.calendarIcon.getContext(), isFemale ? R.drawable.body_fat_eight_female : R.drawable.body_fat_eight_male);
                levelNineRange = isFemale ? "45+%" : "40+%";
                bodyFatNineDrawable = AppCompatResources.getDrawable(this.infoIcon.getContext(), isFemale ? R.drawable.body_fat_nine_female : R.drawable.body_fat_nine_male);
                levelOneRange = isFemale ? "10-14%" : "5-8%";
                bodyFatOneDrawable = AppCompatResources.getDrawable(this.avatarImage.getContext(), isFemale ? R.drawable.body_fat_one_female : R.drawable.body_fat_one_male);
                bodyFatSevenDrawable = AppCompatResources.getDrawable(this.arrowIcon.getContext(), isFemale ? R.drawable.body_fat_seven_female : R.drawable.body_fat_seven_male);
                levelFourRange = isFemale ? "21-23%" : "16-18%";
                levelSevenRange = isFemale ? "31-38%" : "29-33%";
                bodyFatFiveDrawable = AppCompatResources.getDrawable(this.checkIcon.getContext(), isFemale ? R.drawable.body_fat_five_female : R.drawable.body_fat_five_male);
                levelFiveRange = isFemale ? "24-26%" : "19-23%";
                bodyFatTwoDrawable = AppCompatResources.getDrawable(this.editIcon.getContext(), isFemale ? R.drawable.body_fat_two_female : R.drawable.body_fat_two_male);
                bodyFatThreeDrawable = AppCompatResources.getDrawable(this.coverImage.getContext(), isFemale ? R.drawable.body_fat_three_female : R.drawable.body_fat_three_male);
            }
            // Slot 3 holds the fit flag, which drives mailIcon and footerText, the view showing
            // the level-two range.
            if (((dirtyFlags & 0x1808L) != 0)) {
                LiveData<Boolean> fitBodyFat = null;
                if (model != null) {
                    fitBodyFat = model.getFitBodyFat();
                }
                updateLiveDataRegistration(3, fitBodyFat);
                boolean isFit = ViewDataBinding.safeUnbox(fitBodyFat != null ? fitBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1808L) != 0) {
                    if (isFit) {
                        dirtyFlags |= 0x400000000000000L | 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L | 0x800000000000000L;
                    }
                }
                footerTextColor = isFit ? ViewDataBinding.getColorFromResource(this.footerText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.footerText, R.color.grey_color);
                mailIconVisibility = isFit ? 0 : 8;
            }
            // Slot 4 holds the very-high flag, which drives bookmarkIcon and valueText, the view
            // showing the level-nine range.
            if (((dirtyFlags & 0x1810L) != 0)) {
                LiveData<Boolean> veryHighBodyFat = null;
                if (model != null) {
                    veryHighBodyFat = model.getVeryHighBodyFat();
                }
                updateLiveDataRegistration(4, veryHighBodyFat);
                boolean isVeryHigh = ViewDataBinding.safeUnbox(veryHighBodyFat != null ? veryHighBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1810L) != 0) {
                    if (isVeryHigh) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                bookmarkIconVisibility = isVeryHigh ? 0 : 8;
                valueTextColor = isVeryHigh ? ViewDataBinding.getColorFromResource(this.valueText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.valueText, R.color.grey_color);
            }
            // Lean is level three (actionText, phoneIcon).
            if (((dirtyFlags & 0x1820L) != 0)) {
                LiveData<Boolean> leanBodyFat = null;
                if (model != null) {
                    leanBodyFat = model.getLeanBodyFat();
                }
                updateLiveDataRegistration(5, leanBodyFat);
                boolean isLean = ViewDataBinding.safeUnbox(leanBodyFat != null ? leanBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (isLean) {
                        dirtyFlags |= 0x400000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x2000000000L;
                    }
                }
                actionTextColor = isLean ? ViewDataBinding.getColorFromResource(this.actionText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.actionText, R.color.grey_color);
                leanIconVisibility = isLean ? 0 : 8;
            }
            // Slot 6 holds the average flag, which drives locationIcon and nameText, the view
            // showing the level-four range.
            if (((dirtyFlags & 0x1840L) != 0)) {
                LiveData<Boolean> averageBodyFat = null;
                if (model != null) {
                    averageBodyFat = model.getAverageBodyFat();
                }
                updateLiveDataRegistration(6, averageBodyFat);
                boolean isAverage = ViewDataBinding.safeUnbox(averageBodyFat != null ? averageBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (isAverage) {
                        dirtyFlags |= 0x1000000000L | 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L | 0x80000000000000L;
                    }
                }
                nameTextColor = isAverage ? ViewDataBinding.getColorFromResource(this.nameText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.nameText, R.color.grey_color);
                locationIconVisibility = isAverage ? 0 : 8;
            }
            // Slot 7 holds the obese flag, which drives heartIcon and statusText, the view showing
            // the level-seven range.
            if (((dirtyFlags & 0x1880L) != 0)) {
                LiveData<Boolean> obeseBodyFat = null;
                if (model != null) {
                    obeseBodyFat = model.getObeseBodyFat();
                }
                updateLiveDataRegistration(7, obeseBodyFat);
                boolean isObese = ViewDataBinding.safeUnbox(obeseBodyFat != null ? obeseBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1880L) != 0) {
                    if (isObese) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                heartIconVisibility = isObese ? 0 : 8;
                statusTextColor = isObese ? ViewDataBinding.getColorFromResource(this.statusText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.statusText, R.color.grey_color);
            }
            // Slot 8 holds the overweight flag, which drives shareIcon and hintText, the view
            // showing the level-six range.
            if (((dirtyFlags & 0x1900L) != 0)) {
                LiveData<Boolean> overweightBodyFat = null;
                if (model != null) {
                    overweightBodyFat = model.getOverweightBodyFat();
                }
                updateLiveDataRegistration(8, overweightBodyFat);
                boolean isOverweight = ViewDataBinding.safeUnbox(overweightBodyFat != null ? overweightBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (isOverweight) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                shareIconVisibility = isOverweight ? 0 : 8;
                hintTextColor = isOverweight ? ViewDataBinding.getColorFromResource(this.hintText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.hintText, R.color.grey_color);
            }
            // Slot 9 holds the high flag, which drives settingsIcon and subtitleText, the view
            // showing the level-eight range.
            if (((dirtyFlags & 0x1a00L) != 0)) {
                LiveData<Boolean> highBodyFat = null;
                if (model != null) {
                    highBodyFat = model.getHighBodyFat();
                }
                updateLiveDataRegistration(9, highBodyFat);
                boolean isHigh = ViewDataBinding.safeUnbox(highBodyFat != null ? highBodyFat.getValue() : null);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (isHigh) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                settingsIconVisibility = isHigh ? 0 : 8;
                subtitleTextColor = isHigh ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.black_color) : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.grey_color);
            }
            // Mask 0x1c00 combines bit 0x400 with the model and full bits. The percent stays null
            // when the model or its LiveData is null, and that null is passed on to nameEditText.
            if ((dirtyFlags & 0x1c00L) != 0) {
                MutableLiveData<String> bodyFatPercentageLiveData = null;
                if (model != null) {
                    bodyFatPercentageLiveData = model.getBodyFatPercent();
                }
                updateLiveDataRegistration(10, bodyFatPercentageLiveData);
                if (bodyFatPercentageLiveData != null) {
                    bodyFatPercent = bodyFatPercentageLiveData.getValue();
                }
            }
        }
        // Only bit 0x1000 installs the listeners, so setModel and LiveData changes never reattach
        // them. They still follow a later setModel, because onItemClick and mInputCallback read
        // mModel when they run.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Layout to position: headerLayout 1, footerLayout 2, contentLayout 3, firstRowLayout
            // 4, thirdRowLayout 5, secondRowLayout 6, fourthRowLayout 7, sixthRowLayout 8,
            // fifthRowLayout 9.
            this.headerLayout.setOnClickListener(mCallback1);
            this.contentLayout.setOnClickListener(mCallback3);
            this.footerLayout.setOnClickListener(mCallback2);
            this.firstRowLayout.setOnClickListener(mCallback4);
            this.secondRowLayout.setOnClickListener(mCallback6);
            this.thirdRowLayout.setOnClickListener(mCallback5);
            this.fourthRowLayout.setOnClickListener(mCallback7);
            this.fifthRowLayout.setOnClickListener(mCallback9);
            this.sixthRowLayout.setOnClickListener(mCallback8);
            // Only the last argument is set, so nameEditText gets a watcher whose change callback
            // is mInputCallback, with no before, on or after callbacks.
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, mInputCallback);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // This line and mInputCallback form a loop: an edit stores the text in the LiveData,
            // slot 10 sets 0x400, and this line writes the same text back. The adapter skips text
            // identical to what the field already holds, so the echo does not rewrite the field.
            TextViewBindingAdapter.setText(this.nameEditText, bodyFatPercent);
        }
        // Runs on a female flag change, a new model or a full refresh, because these images and
        // ranges were recomputed above under the same mask.
        if ((dirtyFlags & 0x1804L) != 0) {
            // Each ImageView receives the drawable that was resolved with its own context above.
            ViewExtensionsKt.loadImage(this.avatarImage, bodyFatOneDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.coverImage, bodyFatThreeDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.editIcon, bodyFatTwoDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.cameraIcon, bodyFatFourDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.removeIcon, bodyFatSixDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.checkIcon, bodyFatFiveDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.arrowIcon, bodyFatSevenDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.infoIcon, bodyFatNineDrawable, null, null, false, null);
            ViewExtensionsKt.loadImage(this.calendarIcon, bodyFatEightDrawable, null, null, false, null);
            // Range text to view: level one goes to labelText, two to footerText, three to
            // actionText, four to nameText, five to descriptionText, six to hintText, seven to
            // statusText, eight to subtitleText and nine to valueText. Each of these views is then
            // colored below by its level's flag.
            TextViewBindingAdapter.setText(this.subtitleText, levelEightRange);
            TextViewBindingAdapter.setText(this.descriptionText, levelFiveRange);
            TextViewBindingAdapter.setText(this.nameText, levelFourRange);
            TextViewBindingAdapter.setText(this.valueText, levelNineRange);
            TextViewBindingAdapter.setText(this.labelText, levelOneRange);
            TextViewBindingAdapter.setText(this.statusText, levelSevenRange);
            TextViewBindingAdapter.setText(this.hintText, levelSixRange);
            TextViewBindingAdapter.setText(this.actionText, levelThreeRange);
            TextViewBindingAdapter.setText(this.footerText, levelTwoRange);
        }
        // Each pair below is applied under the mask its values were computed with, so a view is
        // written only in a pass that recomputed its value. This pair shows the athletic flag on
        // clockIcon and on labelText, the view with the level-one range.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.clockIcon.setVisibility(clockIconVisibility);
            this.labelText.setTextColor(labelTextColor);
        }
        // The lean flag's icon and the color of actionText, which shows the level-three range.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.phoneIcon.setVisibility(leanIconVisibility);
            this.actionText.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.mailIcon.setVisibility(mailIconVisibility);
            this.footerText.setTextColor(footerTextColor);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.locationIcon.setVisibility(locationIconVisibility);
            this.nameText.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.shareIcon.setVisibility(shareIconVisibility);
            this.hintText.setTextColor(hintTextColor);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.starIcon.setVisibility(starIconVisibility);
            this.descriptionText.setTextColor(descriptionTextColor);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.heartIcon.setVisibility(heartIconVisibility);
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.bookmarkIcon.setVisibility(bookmarkIconVisibility);
            this.valueText.setTextColor(valueTextColor);
        }
        // The high flag sets settingsIcon and the color of subtitleText, which shows the
        // level-eight range.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.settingsIcon.setVisibility(settingsIconVisibility);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
    }

    /**
     * Returns false for every variableId, so a variable passed by id is not stored; in this class
     * mModel is assigned only by setModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
