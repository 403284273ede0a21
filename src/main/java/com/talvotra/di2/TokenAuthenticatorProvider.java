/*
 * Static factory returning the new TokenAuthenticator that NetworkModule builds; Dagger's
 * Preconditions turns a null result into a NullPointerException.
 */
package com.talvotra.di2;

import com.talvotra.utils.TokenAuthenticator;

import dagger.internal.Preconditions;

public final class TokenAuthenticatorProvider {
  public static TokenAuthenticator provide(NetworkModule instance) {
    TokenAuthenticator authenticator = instance.provideTokenAuthenticator();
    Preconditions.checkNotNull(authenticator, "Cannot return null from a non-@Nullable @Provides method");
    return authenticator;
  }
}
