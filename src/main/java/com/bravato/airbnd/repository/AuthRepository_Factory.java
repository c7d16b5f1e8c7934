/*
 * Builds an AuthRepository for Dagger: get() takes an HttpClient from the injected provider and
 * passes it to newInstance, which runs the constructor.
 */
package com.bravato.airbnd.repository;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<HttpClient> clientProvider;

  public AuthRepository_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AuthRepository get() {
    // The client is fetched on each call, not at construction, and each call builds a new
    // repository.
    return newInstance(clientProvider.get());
  }

  public static AuthRepository_Factory create(Provider<HttpClient> clientProvider) {
    return new AuthRepository_Factory(clientProvider);
  }

  public static AuthRepository newInstance(HttpClient client) {
    return new AuthRepository(client);
  }
}
