/*
 * Supplies PropertyRepository objects to Dagger: get() resolves an HttpClient from the provider
 * given to create() and hands it to newInstance, which calls the constructor.
 */
package com.bravato.airbnd.repository;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class PropertyRepository_Factory implements Factory<PropertyRepository> {
  private final Provider<HttpClient> clientProvider;

  public PropertyRepository_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PropertyRepository get() {
    // The client is looked up lazily on each call, so a client provider that creates clients on
    // demand is not asked for one until a repository is needed.
    return newInstance(clientProvider.get());
  }

  public static PropertyRepository_Factory create(Provider<HttpClient> clientProvider) {
    return new PropertyRepository_Factory(clientProvider);
  }

  public static PropertyRepository newInstance(HttpClient client) {
    return new PropertyRepository(client);
  }
}
