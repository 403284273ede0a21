package com.talvotra.di2;

import com.talvotra.data.ContactStore;

import g.a.d_2;
import g.a.h_2;

public final class ContactStoreProvider implements d_2<ContactStore> {
  /**
   * Returns a newly constructed ContactStore on each call, via the module.
   */
  public static ContactStore provide(SdkComponentModule instance) {
    ContactStore contactStore = instance.provideContactStore();
    h_2.c(contactStore, "Cannot return null from a non-@Nullable @Provides method");
    return contactStore;
  }
}
