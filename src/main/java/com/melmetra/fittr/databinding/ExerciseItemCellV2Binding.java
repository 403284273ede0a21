/*
 * Binds one exercise row: a card, a swipe-reveal layout, guidelines, five icons and three texts.
 * It also carries two data variables, an exercise record and a listener. Subclasses implement the
 * two abstract setters, and the getters return the protected fields mExerciseData and
 * mExerciseHandler, which stay null until a subclass assigns them.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ExerciseItemCellV2Binding extends ViewDataBinding {
    public final CardView cardView;
    public final Guideline glVertical1;
    public final Guideline glVertical2;
    public final ImageView arrowIcon;
    public final ImageView editIcon;
    public final ImageView ivDragDrop;
    public final ImageView copyIcon;
    public final ImageView ivIsSelected;
    public final SwipeRevealLayout swipeLayout;
    public final CustomFittrTextView tvAddSets;
    public final CustomFittrTextView tvExerciseName;
    public final CustomFittrTextView valueText;
    protected UserExerciseListener mExerciseHandler;
    protected UserExerciseData mExerciseData;

    /**
     * Views arrive by position. guideline and bottomGuide fill glVertical1 and glVertical2.
     * imageView through imageView5 fill arrowIcon, editIcon, ivDragDrop, copyIcon and
     * ivIsSelected. The three texts fill tvAddSets, tvExerciseName and valueText.
     */
    protected ExerciseItemCellV2Binding(Object dataBindingComponent, View rootView, int localFieldCount, CardView cardView, Guideline guideline, Guideline bottomGuide, Guideline top, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, SwipeRevealLayout swipeRevealLayout, CustomFittrTextView customFittrTextView, CustomFittrTextView customFittrTextView2, CustomFittrTextView customFittrTextView3) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.cardView = cardView;
        this.glVertical1 = guideline;
        this.glVertical2 = bottomGuide;
        this.arrowIcon = imageView;
        this.editIcon = imageView2;
        this.ivDragDrop = imageView3;
        this.copyIcon = imageView4;
        this.ivIsSelected = imageView5;
        this.swipeLayout = swipeRevealLayout;
        this.tvAddSets = customFittrTextView;
        this.tvExerciseName = customFittrTextView2;
        this.valueText = customFittrTextView3;
    }

    public static ExerciseItemCellV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Hands off to the longer overload with DataBindingUtil's default component, which is null
        // unless one has been set.
        return inflateWithComponent(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExerciseItemCellV2Binding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attach, Object dataBindingComponent) {
        // Inflates exercise_item_cell_v2 and casts the result. The cast works only if that
        // layout's binding is of this type.
        return (ExerciseItemCellV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.exercise_item_cell_v2, root, attach, dataBindingComponent);
    }

    /**
     * The concrete subclass decides how the record is stored and bound to the row's views.
     */
    public abstract void setExerciseData(UserExerciseData data);

    public abstract void setExerciseHandler(UserExerciseListener handler);

    /**
     * Returns the stored listener, which is null until a subclass's setExerciseHandler assigns it.
     */
    public UserExerciseListener getExerciseHandler() {
        return mExerciseHandler;
    }

    /**
     * Returns the stored record, which is null until a subclass's setExerciseData assigns it.
     */
    public UserExerciseData getExerciseData() {
        return mExerciseData;
    }
}
