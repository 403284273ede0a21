package com.talvotra.di2;

import com.google.gson.Gson;

import g.a.d_2;
import g.a.h_2;

public final class GsonProvider implements d_2<Gson> {
  /**
   * Each call builds a new default Gson, and no shared instance is kept.
   */
  public static Gson provide(NetworkModule instance) {
    Gson gson = instance.provideGson();
    h_2.c(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
