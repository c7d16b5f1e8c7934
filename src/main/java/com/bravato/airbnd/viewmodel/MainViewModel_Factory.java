/*
 * Creates MainViewModel objects for Dagger from an AuthStoreRepository provider; get() resolves
 * the repository and passes it to newInstance, the one method here that calls the constructor.
 */
package com.bravato.airbnd.viewmodel;

import com.bravato.airbnd.repository.AuthStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthStoreRepository> datastoreRepositoryProvider;

  public MainViewModel_Factory(Provider<AuthStoreRepository> datastoreRepositoryProvider) {
    this.datastoreRepositoryProvider = datastoreRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // A new view model is built on every call; whether it shares a repository with others depends
    // on how the provider is scoped.
    return newInstance(datastoreRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<AuthStoreRepository> datastoreRepositoryProvider) {
    return new MainViewModel_Factory(datastoreRepositoryProvider);
  }

  public static MainViewModel newInstance(AuthStoreRepository datastoreRepository) {
    return new MainViewModel(datastoreRepository);
  }
}
