/*
 * Lists active clients, each row showing a name and a Glide-loaded picture. setClients copies the
 * given clients into the adapter's own list and redraws. Tapping a row hands that row's client to
 * the callback. clearClients empties the list without redrawing.
 */
package com.melmetra.fittr.clientselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.my_template.model.ActiveClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The coach's active clients (name and picture); tapping a row reports that client to the callback.
 */
public final class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientHolder> {

    public interface ClientSelectionCallback {
        void onClientSelected(ActiveClient client);
    }

    private final ClientSelectionCallback callback;
    /**
     * The adapter's own list, so later changes to the caller's list don't reach the rows until
     * setClients is called again.
     */
    private final List<ActiveClient> clients = new ArrayList<>();

    public ClientListAdapter(ClientSelectionCallback callback) {
        this.callback = callback;
    }

    /** Replaces the list with the given clients. */
    public void setClients(List<ActiveClient> newClients) {
        clients.clear();
        // A null argument leaves the list empty, so setClients(null) clears the rows and redraws.
        if (newClients != null) {
            clients.addAll(newClients);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setClients, this doesn't notify the adapter, so rows already on screen stay until the
     * next notify.
     */
    public void clearClients() {
        clients.clear();
    }

    @NonNull
    @Override
    public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_client_cell, parent, false);
        return new ClientHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientHolder holder, int position) {
        ActiveClient client = clients.get(position);
        holder.name.setText(client.getName());
        // Glide.with(view) ties the load to that view, and the profile drawable shows until the
        // picture arrives.
        Glide.with(holder.image).load(client.getProfile_picture()).placeholder(R.drawable.profile).into(holder.image);
        // The listener captures the client bound at this position, and each rebind of a recycled
        // row replaces it.
        holder.itemView.setOnClickListener(v -> callback.onClientSelected(client));
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    static final class ClientHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        ClientHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.profile_name);
            image = itemView.findViewById(R.id.profile_image);
        }
    }
}
