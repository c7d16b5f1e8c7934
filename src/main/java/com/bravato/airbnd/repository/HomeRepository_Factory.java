/*
 * Supplies HomeRepository objects to Dagger: create() wraps an HttpClient provider, and get() asks
 * that provider for a client and constructs a repository through newInstance.
 */
package com.bravato.airbnd.repository;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<HttpClient> clientProvider;

  public HomeRepository_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public HomeRepository get() {
    // The provider's scoping, not this factory, decides whether repositories share one client.
    return newInstance(clientProvider.get());
  }

  public static HomeRepository_Factory create(Provider<HttpClient> clientProvider) {
    return new HomeRepository_Factory(clientProvider);
  }

  public static HomeRepository newInstance(HttpClient client) {
    return new HomeRepository(client);
  }
}
