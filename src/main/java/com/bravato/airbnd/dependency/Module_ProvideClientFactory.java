/*
 * Hands Dagger the HttpClient built by Module.INSTANCE.provideClient(); create() returns one
 * shared factory object that the holder class creates on first use.
 */
package com.bravato.airbnd.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class Module_ProvideClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return provideClient();
  }

  public static Module_ProvideClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient provideClient() {
    // checkNotNullFromProvides throws if the module method returns null, so no caller ever gets a
    // null client.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideClient());
  }

  private static final class InstanceHolder {
    private static final Module_ProvideClientFactory INSTANCE = new Module_ProvideClientFactory();
  }
}
