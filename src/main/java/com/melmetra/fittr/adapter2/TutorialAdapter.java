/*
 * Lists tutorial videos through a data-binding row layout and opens a video player for the one
 * tapped. The adapter owns its list, created empty in the constructor; addTutorials and
 * clearTutorials change it and trigger a full refresh. Each bind hands the row's model to the
 * binding and sets a click listener that starts VideoPlayingActivity with the tutorial's video id
 * as "videoPath".
 */
package com.melmetra.fittr.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.TutorialListItemBinding;
import com.melmetra.fittr.helpandsupport.model.TutorialModel;
import com.melmetra.fittr.tools.activity.VideoPlayingActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder> {
    private final ArrayList<TutorialModel> tutorials;
    private  Context context;
    /**
     * Appends to the current items rather than replacing them; call clearTutorials first to show a
     * fresh set.
     */
    public final void addTutorials(@NotNull ArrayList<TutorialModel> models) {
        this.tutorials.addAll(models);
        this.notifyDataSetChanged();
    }

    public final void clearTutorials() {
        this.tutorials.clear();
        this.notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    public void onBindViewHolder(TutorialViewHolder holder, final int position) {
        holder.getBinding().setModel(this.tutorials.get(position));
        // The listener captures the bind-time position and reads the list only when tapped, so it
        // depends on a rebind after each list change, which notifyDataSetChanged in both mutators
        // provides.
        holder.getBinding().cardContainer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(TutorialAdapter.this.getContext(), VideoPlayingActivity.class);
                intent.putExtra("videoPath", ((TutorialModel) TutorialAdapter.this.tutorials.get(position)).getVideoId());
                TutorialAdapter.this.getContext().startActivity(intent);
            }
        });
    }

    public TutorialViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        TutorialListItemBinding binding = TutorialListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TutorialViewHolder(binding);
    }

    public int getItemCount() {
        return this.tutorials.size();
    }

    public TutorialAdapter( @NotNull Context context) {
        super();
        this.context = context;
        this.tutorials = new ArrayList();
    }

    public static final class TutorialViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private TutorialListItemBinding binding;

        @NotNull
        public final TutorialListItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Keeps the generated binding so onBindViewHolder can set the model and reach
         * cardContainer without view lookups.
         */
        public TutorialViewHolder(@NotNull TutorialListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
