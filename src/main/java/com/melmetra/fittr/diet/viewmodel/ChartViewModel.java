/*
 * Holds two LiveData sources, one Integer and one String, and maps each through a consumer that
 * calls back into updateCount or updateText. Both update paths return their input unchanged,
 * passing it through two private helpers.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public class ChartViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> integerSource;
    MutableLiveData<String> stringSource;

    public ChartViewModel(Application application) {
        super(application);
        application.getApplicationContext();
        integerSource = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        stringSource = new MutableLiveData<>();
        Transformations.map(stringSource, new StringConsumer(this));
        Transformations.map(integerSource, new IntConsumerOne(this));
    }
    /**
     * StringConsumer calls this, and the text goes through mapText and mapTextOne and comes back
     * as given, so a null input gives a null output.
     */
    public String updateText(String text) {
        String text1 = mapText(text);
        return text1;
    }

    /**
     * IntConsumerOne calls this, and it uses the same identity chain as updateText, through
     * mapCount and mapCountOne.
     */
    public Integer updateCount(Integer integer) {

        Integer count1 = mapCount(integer);
        return count1;
    }


    private Integer mapCountOne(Integer n) {
        return n;
    }
    private String mapTextOne(String text) {
        return  text;
    }

    private String mapText(String text) {
        text = mapTextOne(text);
        return text;
    }

    private Integer mapCount(Integer n) {
        n = mapCountOne(n);
        return n;
    }

}
