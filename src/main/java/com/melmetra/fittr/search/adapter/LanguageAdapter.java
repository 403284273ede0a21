/*
 * Shows languages as rows whose binding lives in LanguageViewHolder. The adapter only passes each
 * item, its position and the context to the holder, and hands it the selection listener.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language;
import com.melmetra.fittr.profile.adapter2.LanguageViewHolder;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    ArrayList<Language> languages;
    Context context;
    private LayoutInflater inflater;
    OnLanguageSelectedListener listener;

    public LanguageAdapter(Context context, ArrayList<Language> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        holder.bind(context, position, languages.get(position));
        // The listener is passed on every bind, so rows bound after setOnLanguageSelectedListener
        // get it. Rows already on screen do not get it until they are rebound.
        if (holder instanceof LanguageViewHolder) {
            ((LanguageViewHolder) holder).setListener(listener);
        }
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached and rebuilt only when the parent's context differs from the one
        // it was made with.
        if (inflater == null || inflater.getContext() != parent.getContext())
            inflater = LayoutInflater.from(parent.getContext());

        View languageView = inflater.inflate(R.layout.language_select_cell, parent, false);
        return new LanguageViewHolder(languageView);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Fresh data replaces the list; otherwise it appends, so 3 languages plus 2 new with
     * isFreshData false gives 5 rows. This changes the caller's list too, since it is held as
     * given.
     */
    public void addLanguages(ArrayList<Language> arrayList, boolean isFreshData) {
        if (isFreshData)
            languages.clear();
        languages.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener){
        this.listener = listener;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(Language language);
    }
}
