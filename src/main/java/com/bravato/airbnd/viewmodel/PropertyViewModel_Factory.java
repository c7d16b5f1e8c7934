/*
 * Creates PropertyViewModel objects for Dagger from two providers, one yielding an
 * AuthStoreRepository and one yielding a PropertyRepository. get() resolves both when called and
 * passes them to newInstance, which runs the constructor; create() only keeps the providers for
 * later calls.
 */
package com.bravato.airbnd.viewmodel;

import com.bravato.airbnd.repository.AuthStoreRepository;
import com.bravato.airbnd.repository.PropertyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyViewModel_Factory implements Factory<PropertyViewModel> {
  private final Provider<AuthStoreRepository> datastoreRepositoryProvider;

  private final Provider<PropertyRepository> repositoryProvider;

  public PropertyViewModel_Factory(Provider<AuthStoreRepository> datastoreRepositoryProvider,
      Provider<PropertyRepository> repositoryProvider) {
    this.datastoreRepositoryProvider = datastoreRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PropertyViewModel get() {
    // Arguments are evaluated left to right, so the store repository is obtained first, then the
    // property repository, in the constructor's parameter order.
    return newInstance(datastoreRepositoryProvider.get(), repositoryProvider.get());
  }

  public static PropertyViewModel_Factory create(
      Provider<AuthStoreRepository> datastoreRepositoryProvider,
      Provider<PropertyRepository> repositoryProvider) {
    return new PropertyViewModel_Factory(datastoreRepositoryProvider, repositoryProvider);
  }

  public static PropertyViewModel newInstance(AuthStoreRepository datastoreRepository,
      PropertyRepository repository) {
    return new PropertyViewModel(datastoreRepository, repository);
  }
}
