/*
 * Builds a ViewModelFactory from a map keyed by ViewModel class, whose values are providers of
 * ViewModel instances. get() fetches the map from creatorsProvider on each call and passes it to
 * newInstance, so every get() returns a new ViewModelFactory.
 */
package com.misarel.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * <p>
 *     Creates the {@link ViewModelFactory} from the map of view model providers.
 * </p>
 */
public final class MapViewModelFactory implements Factory<ViewModelFactory> {

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public MapViewModelFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static MapViewModelFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MapViewModelFactory(creatorsProvider);
  }

  /**
   * Usable without a provider when the map is already at hand.
   */
  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }
}
