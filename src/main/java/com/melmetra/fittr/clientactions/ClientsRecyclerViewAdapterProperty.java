/*
 * Kotlin property reference bound to one ClientStatusListFragment. get() reads the fragment's
 * adapter anew on each call, and the name, owner and JVM signature describe it as the getter
 * getClientsRecyclerViewAdapter.
 */
package com.melmetra.fittr.clientactions;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Property reference named "clientsRecyclerViewAdapter" that reads
 * ClientStatusListFragment.getAdapter() on the bound fragment.
 */
final class ClientsRecyclerViewAdapterProperty extends PropertyReference0 {
   @Override
   public Object get() {
      return ((ClientStatusListFragment)this.receiver).getAdapter();
   }

   /**
    * The fragment passed here becomes the receiver that get() casts back to
    * ClientStatusListFragment.
    */
   ClientsRecyclerViewAdapterProperty(ClientStatusListFragment fragment) {
      super(fragment);
   }

   @Override
   public String getName() {
      return "clientsRecyclerViewAdapter";
   }

   @Override
   public kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ClientStatusListFragment.class);
   }

   @Override
   public String getSignature() {
      // JVM descriptor of a no-argument getter returning ClientsRecyclerViewAdapter; it must stay
      // in step with getName and with that return type.
      return "getClientsRecyclerViewAdapter()Lcom/melmetra/fittr/consultant/adapter/ClientsRecyclerViewAdapter;";
   }
}
