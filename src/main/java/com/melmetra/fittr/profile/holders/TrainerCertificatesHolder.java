/*
 * Shows a trainer's certificates as a horizontal list inside one profile row. Each bind passes the
 * PTTrainerCertificatesModel to the binding's certificates variable, builds a CertificateAdapter
 * from the model's certificate list, sets it on the inner RecyclerView with a horizontal layout
 * manager, and routes touches on the row to that list.
 */
package com.melmetra.fittr.profile.holders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.PtTrainerCertificatesItemBinding;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.v4.recycler_models.PTTrainerCertificatesModel;
import com.melmetra.fittr.search.adapter.CertificateAdapter;
import com.melmetra.fittr.feed.action.FeedActionListener;

public final class TrainerCertificatesHolder extends MediaItemViewHolder {
    private PtTrainerCertificatesItemBinding binding;
    private final FeedActionListener listener;

    /**
     * Lets the touch listener reach the current inner RecyclerView through the holder.
     */
    public final PtTrainerCertificatesItemBinding getBinding() {
        return this.binding;
    }

    @Override
    public void bind(Context context, int position, Object model) {
        // The adapter and layout manager need a context, so the row is left as it was when there
        // is none.
        if (context == null) {
            return;
        }
        Object value = model;
        // Any other model type, or null, leaves the row unchanged.
        if (!(model instanceof PTTrainerCertificatesModel)) {
            value = null;
        }

        PTTrainerCertificatesModel itemModel = (PTTrainerCertificatesModel)value;
        if (itemModel != null) {
            // This layout names its binding variable certificates, not model as the other holders
            // do, so the whole model is passed through setCertificates.
            this.binding.setCertificates(itemModel);
            // The adapter takes only the certificate list, not the trainer, and is rebuilt on
            // every bind, so recycled rows never show stale entries.
            CertificateAdapter adapter = new CertificateAdapter(context, itemModel.getCertificates());
            RecyclerView recyclerView = this.binding.recyclerView;
            recyclerView.setAdapter(adapter);
            this.binding.recyclerView.setHasFixedSize(true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item
            // order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView = this.binding.recyclerView;
            // The outer profile list handles vertical scrolling, so the inner list does not take
            // part in nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // touches on the row are passed on to the inner list
            this.binding.getRoot()
                    .setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View view, MotionEvent event) {
                            // Returns the inner list's result, so the row consumes a touch only
                            // when the list handles it. The listener is replaced on each bind.
                            return TrainerCertificatesHolder.this.getBinding().recyclerView.onTouchEvent(event);
                        }
                    });
        }

    }

    public TrainerCertificatesHolder(PtTrainerCertificatesItemBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }



}
