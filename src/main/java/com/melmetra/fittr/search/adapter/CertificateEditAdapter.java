package com.melmetra.fittr.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

/**
 * Adapter class for displaying and editing certificates in a RecyclerView.
 * 
 * <p>Features:
 * <ul>
 *   <li>Certificate title display with fallback to file name</li>
 *   <li>Delete button with click handling</li>
 *   <li>Certificate item click handling</li>
 *   <li>Action listener for certificate operations</li>
 * </ul>
 * </p>
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see Certificate
 * @see CertificateActionListener
 */
public class CertificateEditAdapter extends RecyclerView.Adapter<CertificateEditAdapter.CertificateEditViewHolder> {

    /**
     * List of certificates to display.
     */
    private ArrayList<Certificate> certificates;
    
    /**
     * Listener for certificate actions like click and delete.
     */
    private CertificateActionListener listener;

    /**
     * Interface for handling certificate actions from the adapter.
     * Defines callbacks for certificate item clicks and delete operations.
     */
    public interface CertificateActionListener {
        
        /**
         * Called when a certificate item is clicked.
         * 
         * @param position Position of the clicked certificate
         */
        void onItemClick(int position);

        /**
         * Called when the delete button is clicked for a certificate.
         * 
         * @param position Position of the certificate to delete
         */
        void onDeleteClick(int position);
    }

    /**
     * Creates a new CertificateEditAdapter with the specified certificates and listener.
     * 
     * @param certificates List of certificates to display and manage
     * @param listener Listener for certificate actions like click and delete
     */
    public CertificateEditAdapter(ArrayList<Certificate> certificates, CertificateActionListener listener) {
        // The caller's list is kept, not copied. Listener positions index into this same list, so
        // the caller edits it and then notifies the adapter.
        this.certificates = certificates;
        // A null listener makes the first click or delete tap throw NullPointerException.
        this.listener = listener;
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     * 
     * @param holder The ViewHolder to bind data to
     * @param position The position of the item in the data set
     */
    @Override
    public void onBindViewHolder(CertificateEditViewHolder holder, int position) {
        final Certificate certificate = certificates.get(position);
        // Listeners are attached again on every bind. They pass only a position, never the
        // certificate itself.
        holder.bind(certificate);
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View (not used in this implementation)
     * @return A new CertificateEditViewHolder that holds a View of the given view type
     */
    @Override
    public CertificateEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_cretificate_cell, parent, false);
        return new CertificateEditViewHolder(v);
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

    /**
     * ViewHolder class for certificate edit items.
     * Handles click events for both the certificate item and the delete button.
     */
    public class CertificateEditViewHolder extends RecyclerView.ViewHolder {
        /**
         * TextView that displays the certificate title or name.
         * Shows either the display name or file name as fallback.
         */
        private CustomFittrTextView titleView;
        
        /**
         * ImageView for the certificate logo.
         */
        private ImageView logoView;
        
        /**
         * ImageView for the delete button.
         */
        private ImageView deleteButton;

        /**
         * Constructor for the CertificateEditViewHolder.
         * 
         * @param itemView The view that represents a single certificate item
         */
        public CertificateEditViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.iv_delete_certificate);
            titleView = itemView.findViewById(R.id.tv_certificate_title);
            logoView = itemView.findViewById(R.id.iv_certificate_logo);
        }

        /**
         * Binds certificate data to the ViewHolder UI components.
         * 
         * <p>Sets the certificate title with fallback to file name and
         * configures click listeners for both the delete button and the
         * entire certificate item.</p>
         * 
         * @param certificate The certificate to bind to the ViewHolder
         */
        public void bind(Certificate certificate) {
            // Set certificate title with fallback to file name
            if (certificate.getDisplayName() != null && !certificate.getDisplayName().trim().isEmpty()) {
                // A null or whitespace-only display name falls back to the file name.
                titleView.setText(certificate.getDisplayName());
            } else {
                titleView.setText(certificate.getFileName());
            }

            // Set up delete button click listener
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after rows above are
                    // removed. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed or laid out.
                    listener.onDeleteClick(getAdapterPosition());
                }
            });

            // Set up certificate item click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with delete, the position is resolved when clicked, not captured at bind.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
