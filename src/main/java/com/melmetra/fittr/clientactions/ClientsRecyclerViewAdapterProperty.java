package com.melmetra.fittr.clientactions;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Property reference named "clientsRecyclerViewAdapter" that reads
 * ClientListFragment2.getAdapter() on the bound fragment.
 */
final class ClientsRecyclerViewAdapterProperty extends PropertyReference0 {
   @Override
   public Object get() {
      return ((ClientListFragment2)this.receiver).getAdapter();
   }

   ClientsRecyclerViewAdapterProperty(ClientListFragment2 fragment) {
      super(fragment);
   }

   @Override
   public String getName() {
      return "clientsRecyclerViewAdapter";
   }

   @Override
   public kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ClientListFragment2.class);
   }

   @Override
   public String getSignature() {
      return "getClientsRecyclerViewAdapter()Lcom/melmetra/fittr/consultant/adapter/ClientsRecyclerViewAdapter;";
   }
}
