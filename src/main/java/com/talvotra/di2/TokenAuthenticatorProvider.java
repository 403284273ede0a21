package com.talvotra.di2;

import com.talvotra.utils.TokenAuthenticator;

import g.a.d_2;
import g.a.h_2;

public final class TokenAuthenticatorProvider implements d_2<TokenAuthenticator> {
  /**
   * Returns a new TokenAuthenticator per call, and OkHttp invokes it when a response comes back
   * 401.
   */
  public static TokenAuthenticator provide(NetworkModule instance) {
    TokenAuthenticator authenticator = instance.provideTokenAuthenticator();
    h_2.c(authenticator, "Cannot return null from a non-@Nullable @Provides method");
    return authenticator;
  }
}
