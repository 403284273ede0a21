package com.melmetra.fittr.clientactions;

import kotlin.d0.d.b0;
import kotlin.d0.d.o_2;

/**
 * Property reference named "clientsRecyclerViewAdapter" that reads
 * ClientListFragment2.getAdapter() on the bound fragment.
 */
final class ClientsRecyclerViewAdapterProperty extends o_2 {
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
   public kotlin.h0.e_2 getOwner() {
      return b0.b(ClientListFragment2.class);
   }

   @Override
   public String getSignature() {
      return "getClientsRecyclerViewAdapter()Lcom/melmetra/fittr/consultant/adapter/ClientsRecyclerViewAdapter;";
   }
}
