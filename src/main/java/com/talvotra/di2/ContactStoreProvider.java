/*
 * Static factory that asks SdkComponentModule for a ContactStore and throws NullPointerException
 * through Dagger's Preconditions if it gets null.
 */
package com.talvotra.di2;

import com.talvotra.data.ContactStore;

import dagger.internal.Preconditions;

public final class ContactStoreProvider {
  public static ContactStore provide(SdkComponentModule instance) {
    ContactStore contactStore = instance.provideContactStore();
    Preconditions.checkNotNull(contactStore, "Cannot return null from a non-@Nullable @Provides method");
    return contactStore;
  }
}
