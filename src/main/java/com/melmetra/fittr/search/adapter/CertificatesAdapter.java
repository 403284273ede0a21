package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.webview.WebViewActivity;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter class for displaying certificates in a RecyclerView.
 * 
 * <p>Clicking a certificate opens it in a WebView and, if a trainer is set,
 * logs an analytics event with the trainer's details.</p>
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see Certificate
 * @see Trainer
 */
public class CertificatesAdapter extends RecyclerView.Adapter<CertificatesAdapter.CertificateViewHolder> {

    /**
     * Android context used for starting the WebView and analytics.
     */
    private Context context;
    
    /**
     * List of trainer certificates.
     */
    private ArrayList<Certificate> certificates;
    
    /**
     * Trainer whose details are sent with the analytics event; may be null.
     */
    private Trainer trainer;

    /**
     * CertificateViewHolder represents each row in the RecyclerView.
     * Contains the certificate name view.
     */
    class CertificateViewHolder extends RecyclerView.ViewHolder {
        /**
         * TextView that displays the certificate name.
         * Shows either display name or file name as fallback.
         */
        private CustomFittrTextView nameView;

        /**
         * Constructor for the CertificateViewHolder.
         * 
         * @param itemView The view that represents a single certificate item
         */
        CertificateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.certificate_name);
        }
    }

    /**
     * Creates a new CertificatesAdapter with the specified context, certificates, and trainer.
     * 
     * @param context Android context
     * @param certificates List of certificates to display
     * @param trainer Trainer object for analytics tracking
     */
    public CertificatesAdapter(Context context, ArrayList<Certificate> certificates, Trainer trainer) {
        this.certificates = certificates;
        // trainer may be null. A click then still opens the certificate but logs nothing.
        this.trainer = trainer;
        this.context = context;
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     * 
     * <p>Sets the certificate name (falling back to the file name) and the
     * click handling that opens the certificate and logs analytics.</p>
     * 
     * @param holder The ViewHolder to bind data to
     * @param position The position of the item in the data set
     */
    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        // This is final so the click listener captures the certificate bound at this position.
        final Certificate certificate = certificates.get(position);

        // Set certificate name with fallback to file name
        if (certificate.getDisplayName() != null && !certificate.getDisplayName().trim().isEmpty()) {
            // A display name that is null or only whitespace falls back to the file name. For
            // example, "  " shows the file name.
            holder.nameView.setText(certificate.getDisplayName());
        } else {
            holder.nameView.setText(certificate.getFileName());
        }

        // Handle certificate click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open certificate in WebView
                Intent intent = WebViewActivity.createIntent(context, certificate.getFileUrl(), false);
                // The certificate opens whether or not a trainer is set. Only the analytics below
                // depends on the trainer.
                context.startActivity(intent);

                // Track certificate click analytics
                if (trainer != null) {
                    // The keys are sent exactly as written, so renaming one changes the parameter
                    // name the analytics receives.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("CoachName", trainer.getName());
                    params.put("CoachId", trainer.getTrainerId());
                    params.put("Tier_Name", trainer.getTierName());
                    params.put("Tier_Id", trainer.getTierId());
                    // The category and event names are fixed, and only the parameters change from
                    // trainer to trainer.
                    AnalyticsTracker.logEventWithParams(context, "Coach_Profile", "M_Coach_Certificate_Selected", params);
                }
            }
        });
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View (not used in this implementation)
     * @return A new CertificateViewHolder that holds a View of the given view type
     */
    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_certificate, parent, false);
        return new CertificateViewHolder(v);
    }

    /**
     * Provides the total number of items in the data set.
     * 
     * @return The number of certificates in the list
     */
    @Override
    public int getItemCount() {
        return certificates.size();
    }
}
