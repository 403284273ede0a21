/*
 * Lists certificates by name. Each row shows the display name, or the file name when that is
 * blank, and tapping a row opens the certificate's file URL in WebViewActivity.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.coachmodel.Certificate;
import com.melmetra.fittr.webview.WebViewActivity;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    /**
     * The caller's list is kept as given, and the adapter never changes it.
     */
    private ArrayList<Certificate> certificates;
    private Context context;

    public CertificateAdapter(Context context, ArrayList<Certificate> certificates) {
        this.certificates = certificates;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        final Certificate certificate = certificates.get(position);

        // Whitespace-only names count as blank, so a display name of only spaces shows the file
        // name instead.
        if (certificate.getDisplay_name() != null && !certificate.getDisplay_name().trim().isEmpty()) {
            holder.certificateName.setText(certificate.getDisplay_name());
        }else{
            holder.certificateName.setText(certificate.getFile_name());
        }

        // The listener captures this certificate, so a recycled row always opens the URL of the
        // item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = WebViewActivity.createIntent(context, certificate.getFile_url(), false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public CertificateAdapter.CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row inflates the same coach_certificate layout without attaching it, because
        // RecyclerView adds rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coach_certificate, parent, false);

        return new CertificateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    /**
     * Holds only the name view.
     */
    class CertificateViewHolder extends RecyclerView.ViewHolder {

        private CustomFittrTextView certificateName;

        CertificateViewHolder(View itemView) {
            super(itemView);
            certificateName = (CustomFittrTextView) itemView.findViewById(R.id.certificate_name);
        }
    }
}
