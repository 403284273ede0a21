/*
 * Binds one row of the country-code picker, showing the country's name, dial code and flag image,
 * and reports the tapped CountryCode to an OnCountrySelectedListener.
 */
package com.melmetra.fittr.profile.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CountryCodeViewHolder extends MediaItemViewHolder{

    private CustomFittrTextView nameView;
    private CustomFittrTextView dialCodeView;
    private ImageView flagView;
    private CountryCode selectedCode;

    EditProfileCountryCodeSelectorView.OnCountrySelectedListener listener;

    public CountryCodeViewHolder(View itemView) {
        super(itemView);

        nameView = (CustomFittrTextView) itemView.findViewById(R.id.name);
        flagView = (ImageView) itemView.findViewById(R.id.flag);
        dialCodeView = (CustomFittrTextView) itemView.findViewById(R.id.dial_code);
    }

    public void setListener(EditProfileCountryCodeSelectorView.OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final Context context, int position, Object model) {
        // The cast throws for any model that is not a CountryCode. A null model returns early and
        // leaves the previous row's text, flag and click handler in place.
        selectedCode = (CountryCode) model;
        if(selectedCode == null)
            return;

        nameView.setText(selectedCode.getName());
        dialCodeView.setText(selectedCode.getDialCode());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so the tap reports whatever the latest bind
                // stored there. With no listener, the tap is ignored.
                if(listener != null)
                    listener.onCountrySelected(selectedCode);
            }
        });

        // Glide shows the helpdesk_reply_support drawable if the flag image fails to load.
        Glide.with(context).load(selectedCode.getFlag()).apply(new RequestOptions().error(R.drawable.helpdesk_reply_support)).into(flagView);
    }
}
