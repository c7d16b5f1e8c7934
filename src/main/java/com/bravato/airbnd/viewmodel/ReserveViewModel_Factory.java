/*
 * Creates ReserveViewModel objects for Dagger from a PropertyRepository provider and a
 * PaymentRepository provider. get() resolves both on each call and passes them to newInstance,
 * which runs the constructor; create() only stores the two providers.
 */
package com.bravato.airbnd.viewmodel;

import com.bravato.airbnd.repository.PaymentRepository;
import com.bravato.airbnd.repository.PropertyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReserveViewModel_Factory implements Factory<ReserveViewModel> {
  private final Provider<PropertyRepository> repositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ReserveViewModel_Factory(Provider<PropertyRepository> repositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public ReserveViewModel get() {
    // Left-to-right evaluation obtains the property repository before the payment repository, in
    // the constructor's parameter order; each call yields a new view model.
    return newInstance(repositoryProvider.get(), paymentRepositoryProvider.get());
  }

  public static ReserveViewModel_Factory create(
      Provider<PropertyRepository> repositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ReserveViewModel_Factory(repositoryProvider, paymentRepositoryProvider);
  }

  public static ReserveViewModel newInstance(PropertyRepository repository,
      PaymentRepository paymentRepository) {
    return new ReserveViewModel(repository, paymentRepository);
  }
}
