/*
 * Builds an AuthStoreRepository for Dagger from the Android Context the injected provider
 * supplies; newInstance lets a caller that already holds a Context skip the provider.
 */
package com.bravato.airbnd.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStoreRepository_Factory implements Factory<AuthStoreRepository> {
  private final Provider<Context> contextProvider;

  public AuthStoreRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStoreRepository get() {
    // Nothing is cached here, so each get() yields a distinct repository object.
    return newInstance(contextProvider.get());
  }

  public static AuthStoreRepository_Factory create(Provider<Context> contextProvider) {
    return new AuthStoreRepository_Factory(contextProvider);
  }

  public static AuthStoreRepository newInstance(Context context) {
    return new AuthStoreRepository(context);
  }
}
