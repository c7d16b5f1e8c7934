/*
 * Creates LoginViewModel objects for Dagger from two providers, one for the AuthStoreRepository
 * and one for the AuthRepository. get() resolves both when called and hands them to newInstance,
 * which runs the constructor; create() only stores the providers.
 */
package com.bravato.airbnd.viewmodel;

import com.bravato.airbnd.repository.AuthRepository;
import com.bravato.airbnd.repository.AuthStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthStoreRepository> authStoreRepositoryProvider;

  private final Provider<AuthRepository> repositoryProvider;

  public LoginViewModel_Factory(Provider<AuthStoreRepository> authStoreRepositoryProvider,
      Provider<AuthRepository> repositoryProvider) {
    this.authStoreRepositoryProvider = authStoreRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates these arguments left to right, so the store repository is resolved before the
    // auth repository, matching the constructor's parameter order.
    return newInstance(authStoreRepositoryProvider.get(), repositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthStoreRepository> authStoreRepositoryProvider,
      Provider<AuthRepository> repositoryProvider) {
    return new LoginViewModel_Factory(authStoreRepositoryProvider, repositoryProvider);
  }

  public static LoginViewModel newInstance(AuthStoreRepository authStoreRepository,
      AuthRepository repository) {
    return new LoginViewModel(authStoreRepository, repository);
  }
}
