/*
 * Static factory returning NetworkModule's Gson; Dagger's Preconditions turns a null result into a
 * NullPointerException.
 */
package com.talvotra.di2;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonProvider {
  public static Gson provide(NetworkModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
