/*
 * Makes ReserveViewModel visible to Hilt: BindsModule puts the injected instance into a ViewModel
 * map keyed by its class name, and KeyModule adds that name to a set of strings.
 */
package com.bravato.airbnd.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReserveViewModel_HiltModules {
  private ReserveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bravato.airbnd.viewmodel.ReserveViewModel")
    public abstract ViewModel binds(ReserveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Returns the same string as the @StringKey above, linking this set entry to the map entry.
      return "com.bravato.airbnd.viewmodel.ReserveViewModel";
    }
  }
}
