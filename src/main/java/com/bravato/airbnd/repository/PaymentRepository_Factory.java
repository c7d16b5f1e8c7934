/*
 * Builds a PaymentRepository for Dagger by pulling an HttpClient from the stored provider and
 * passing it to the constructor in newInstance; create() only wraps the provider.
 */
package com.bravato.airbnd.repository;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<HttpClient> clientProvider;

  public PaymentRepository_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PaymentRepository get() {
    // A fresh repository comes back on every call, since this factory keeps no instance of its
    // own.
    return newInstance(clientProvider.get());
  }

  public static PaymentRepository_Factory create(Provider<HttpClient> clientProvider) {
    return new PaymentRepository_Factory(clientProvider);
  }

  public static PaymentRepository newInstance(HttpClient client) {
    return new PaymentRepository(client);
  }
}
