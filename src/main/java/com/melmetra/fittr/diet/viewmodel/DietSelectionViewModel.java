/*
 * Holds one-shot events that diet-selection screens share: whether selection is on, the diet just
 * added, the diet just removed, and an ImageView. Each setter writes its event with setValue, so
 * observers get the new value right away.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.widget.ImageView;

import androidx.lifecycle.ViewModel;

import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.utils.SingleLiveEvent;

public final class DietSelectionViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> selectedState = new SingleLiveEvent<>();
    private final SingleLiveEvent<Diet> addedDiet = new SingleLiveEvent<>();
    private final SingleLiveEvent<Diet> removedDiet = new SingleLiveEvent<>();
    /**
     * No setter exists for imageView, so a value can reach it only through the event that
     * getImageView returns.
     */
    private final SingleLiveEvent<ImageView> imageView = new SingleLiveEvent<>();

    public DietSelectionViewModel() {
        // Unused event, created but never stored
        new SingleLiveEvent<>();
    }

    public final SingleLiveEvent<Boolean> getSelectedState() {
        return selectedState;
    }

    public final SingleLiveEvent<Diet> getAddedDiet() {
        return addedDiet;
    }

    public final SingleLiveEvent<Diet> getRemovedDiet() {
        return removedDiet;
    }
    public final SingleLiveEvent<ImageView> getImageView() {
        return imageView;
    }
    public final void setSelectedState(boolean state){
        selectedState.setValue(state);
    }

    public final void setAddedDiet(Diet onAdded){
        addedDiet.setValue(onAdded);
    }

    public final void setRemovedDiet(Diet onRemoved){
        removedDiet.setValue(onRemoved);
    }


}
