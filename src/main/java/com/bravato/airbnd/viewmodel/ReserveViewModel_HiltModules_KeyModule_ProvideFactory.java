/*
 * Presents ReserveViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String; get()
 * delegates to the static provide(), and create() returns one shared factory.
 */
package com.bravato.airbnd.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReserveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning it.
    return Preconditions.checkNotNullFromProvides(ReserveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder on the first create() call, so the singleton is built
     * lazily.
     */
    private static final ReserveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReserveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
