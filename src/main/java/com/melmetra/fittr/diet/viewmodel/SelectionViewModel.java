/*
 * Pairs four MutableLiveData sources with mapped LiveData, and each map goes through a consumer
 * class that calls back into an on...Changed method. Every callback returns its input unchanged by
 * way of an apply helper and a pass helper. So while they are observed, flagLive, intLive and
 * boolLive emit whatever the setters write. The setters use setValue, so they must be called on
 * the main thread.
 */
package com.melmetra.fittr.diet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class SelectionViewModel extends ViewModel {
    MutableLiveData<Integer> caloriesSource;
    MutableLiveData<Boolean> flagSource;
    public LiveData<Boolean> flagLive;
    MutableLiveData<Integer> intSource;
    public LiveData<Integer> intLive;
    MutableLiveData<Boolean> boolSource;
    public LiveData<Boolean> boolLive;

    public SelectionViewModel() {
        super();
        final MutableLiveData<Integer> caloriesSource = new MutableLiveData<Integer>();
        this.caloriesSource = caloriesSource;
        Transformations.map(caloriesSource, new CaloriesConsumer(this));
        final MutableLiveData<Boolean> flagSource = new MutableLiveData<Boolean>();
        this.flagSource = flagSource;
        // The mapping runs only while flagLive has an active observer. Because LiveData keeps its
        // latest value, a value set earlier is delivered when an observer attaches.
        this.flagLive = Transformations.map(flagSource, new FlagConsumerOne(this));
        final MutableLiveData<Integer> intSource = new MutableLiveData<Integer>();
        this.intSource = intSource;
        this.intLive = Transformations.map(intSource, new IntConsumerTwo(this));
        final MutableLiveData<Boolean> boolSource = new MutableLiveData<Boolean>();
        this.boolSource = boolSource;
        this.boolLive = Transformations.map(boolSource, new FlagConsumerTwo(this));
    }

    private Integer passCalories(final Integer n) {
        return n;
    }

    private Boolean passFlagTwo(final Boolean b) {
        return b;
    }

    private Integer passInt(final Integer n) {
        return n;
    }

    private Boolean passFlagOne(final Boolean b) {
        return b;
    }

    /**
     * FlagConsumerOne calls this. The reassignment keeps the same Boolean, so the output equals
     * the input, null included.
     */
    public Boolean onFlagOneChanged(Boolean applyFlagOne) {
        applyFlagOne = this.applyFlagOne(applyFlagOne);
        return applyFlagOne;
    }

    public Integer onCaloriesChanged(final Integer n) {
        return this.applyCalories(n);
    }

    public Boolean onFlagTwoChanged(final Boolean b) {
        return this.applyFlagTwo(b);
    }

    /**
     * The result of the pass helper is discarded, and n itself is returned.
     */
    private Integer applyCalories(final Integer n) {
        this.passCalories(n);
        return n;
    }

    private Boolean applyFlagOne(final Boolean b) {
        this.passFlagOne(b);
        return b;
    }

    public Integer onIntChanged(final Integer n) {
        return this.applyInt(n);
    }

    private Boolean applyFlagTwo(final Boolean b) {
        this.passFlagTwo(b);
        return b;
    }

    /**
     * The primitive is autoboxed, so flagLive never receives null through this path.
     */
    public void setFlagOne(final boolean value) {
        this.flagSource.setValue(value);
    }

    private Integer applyInt(final Integer n) {
        this.passInt(n);
        return n;
    }

    public void setFlagTwo(final boolean value) {
        this.boolSource.setValue(value);
    }

    /**
     * Feeds intSource, and IntConsumerTwo routes the value through onIntChanged to intLive.
     */
    public void setIntValue(final int intValue) {
        this.intSource.setValue(intValue);
    }
}
