/*
 * Creates DashboardViewModel instances for dependency injection. The factory keeps two providers,
 * and each get() call pulls a fresh repository and ApiCalls from them and passes both to
 * newInstance, which calls the view-model constructor. create() builds the factory statically, and
 * newInstance lets a caller build a view model from objects it already holds.
 */
package com.misarel.dashboard;

import javax.inject.Provider;

import com.misarel.dashboard2.DashboardRepository;
import com.talvotra.api.ApiCalls;

import dagger.internal.Factory;

/**
 * Builds a DashboardViewModel from a repository provider and an ApiCalls provider.
 */
public final class DashboardFactory implements Factory<DashboardViewModel> {
  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<ApiCalls> apiServiceProvider;

  public DashboardFactory(Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<ApiCalls> apiServiceProvider) {
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(dashboardRepositoryProvider.get(), apiServiceProvider.get());
  }

  public static DashboardFactory create(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<ApiCalls> apiServiceProvider) {
    return new DashboardFactory(dashboardRepositoryProvider, apiServiceProvider);
  }

  public static DashboardViewModel newInstance(DashboardRepository dashboardRepository,
      ApiCalls apiService) {
    return new DashboardViewModel(dashboardRepository, apiService);
  }
}
