/*
 * Binds one language row, showing the language name and a consumed or not-consumed icon that
 * reflects its selected flag. On tap it flips that flag on the Language object itself, then tells
 * the OnLanguageSelectedListener.
 */
package com.melmetra.fittr.profile.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.search.adapter.LanguageAdapter;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class LanguageViewHolder extends MediaItemViewHolder {

    private CustomFittrTextView nameView;
    private ImageView checkIcon;

    LanguageAdapter.OnLanguageSelectedListener listener;
    private Language language;

    public LanguageViewHolder(View itemView) {
        super(itemView);

        nameView = (CustomFittrTextView) itemView.findViewById(R.id.tv_language_name);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
    }

    public void setListener(LanguageAdapter.OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final Context context, int position, Object model) {
        // Models that are not a Language fail the cast. A null model returns early and leaves the
        // old text, icon and click handler.
        language = (Language) model;
        if(language == null)
            return;

        nameView.setText(language.getValue());
        if(language.isSelected()){
            checkIcon.setImageResource(R.drawable.ic_consumed);
        }else{
            checkIcon.setImageResource(R.drawable.ic_not_consume);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips even when no listener is set. The icon is not redrawn here, so it
                // only changes when the row is bound again.
                language.setSelected(!language.isSelected());
                if(listener != null)
                    listener.onLanguageSelected(language);
            }
        });

    }
}
