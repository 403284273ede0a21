/*
 * Shows a profile's certificates as a horizontal list nested inside one profile row. On each bind
 * it sets the ProfileCertificatesModel on the binding, builds a CertificatesAdapter from the
 * model's certificates and trainer, attaches it to the inner RecyclerView with a horizontal layout
 * manager, and routes touches on the row to that inner list.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ProfileCertificatesItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCertificatesModel;
import com.melmetra.fittr.search.adapter.CertificatesAdapter;
import com.melmetra.fittr.feed.action.FeedActionListener;

public final class CertificatesHolder extends MediaItemViewHolder {
   private ProfileCertificatesItemBinding binding;
   private final FeedActionListener listener;

   /**
    * Lets the touch listener reach the current inner RecyclerView through the holder.
    */
   public final ProfileCertificatesItemBinding getBinding() {
      return this.binding;
   }

   @Override
   public void bind(Context context, int position, Object model) {
      // Without a context the adapter and layout manager cannot be built, so the row is left as it
      // was.
      if (context == null) {
         return;
      }

      Object value = model;
      // Any other model type, or null, leaves the row unchanged.
      if (!(model instanceof ProfileCertificatesModel)) {
         value = null;
      }

      ProfileCertificatesModel itemModel = (ProfileCertificatesModel)value;
      if (itemModel != null) {
         this.binding.setModel(itemModel);
         // A new adapter is made on every bind, so a recycled row never shows the previous
         // profile's certificates.
         CertificatesAdapter adapter = new CertificatesAdapter(context, itemModel.getCertificates(), itemModel.getTrainer());
         RecyclerView recyclerView = this.binding.recyclerView;
         recyclerView.setAdapter(adapter);
         this.binding.recyclerView.setHasFixedSize(true);
         // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item order.
         LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
         recyclerView = this.binding.recyclerView;
         recyclerView.setLayoutManager(layoutManager);
         recyclerView = this.binding.recyclerView;
         // The outer profile list handles vertical scrolling, so the inner list does not take part
         // in nested scrolling.
         recyclerView.setNestedScrollingEnabled(false);
         // touches on the row are passed on to the inner list
         this.binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
               // The inner list's result is returned, so the row consumes a touch only when the
               // list handles it. Each bind replaces the previous listener.
               return CertificatesHolder.this.getBinding().recyclerView.onTouchEvent(event);
            }
         });
      }

   }

   public CertificatesHolder(ProfileCertificatesItemBinding binding, FeedActionListener listener) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;
   }
}
