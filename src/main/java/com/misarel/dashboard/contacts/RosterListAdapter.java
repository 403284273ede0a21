package com.misarel.dashboard.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the dashboard's contacts. A tap on a row opens a chat with the contact, a tap on the
 * picture shows its profile. The filter narrows the rows to names containing the query.
 */
public class RosterListAdapter extends RecyclerView.Adapter<RosterListAdapter.RosterViewHolder> implements Filterable {

    public interface RosterListListener {
        void onSendMessage(Roster roster);

        void onShowProfile(Roster roster);
    }

    private final Context context;
    private final List<Roster> rosters;
    private List<Roster> shownRosters;
    private boolean showCheckBox;
    private RosterListListener listener;

    public RosterListAdapter(Context context, List<Roster> rosters) {
        this.context = context;
        this.rosters = rosters;
        this.shownRosters = rosters;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setRosterListListener(RosterListListener listener) {
        this.listener = listener;
    }

    static String getName(Roster roster) {
        Vcard vcard = roster.getVcard();
        if (vcard != null && vcard.getNickName() != null && !vcard.getNickName().isEmpty()) {
            return vcard.getNickName();
        }
        return roster.getJid().split("@")[0];
    }

    @Override
    public long getItemId(int position) {
        return shownRosters.get(position).getJid().hashCode();
    }

    @NonNull
    @Override
    public RosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RosterViewHolder(LayoutInflater.from(context).inflate(R.layout.row_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RosterViewHolder holder, int position) {
        Roster roster = shownRosters.get(position);
        holder.nameView.setText(getName(roster));
        holder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendMessage(roster);
            }
        });
        holder.pictureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowProfile(roster);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownRosters.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<Roster> matches = new ArrayList<>();
                String key = query == null ? "" : query.toString().toLowerCase();
                for (Roster roster : rosters) {
                    if (getName(roster).toLowerCase().contains(key)) {
                        matches.add(roster);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = key.isEmpty() ? rosters : matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shownRosters = (List<Roster>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class RosterViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View pictureView;
        final CheckBox checkBox;

        RosterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_chat_name);
            pictureView = itemView.findViewById(R.id.image_chat_picture);
            checkBox = itemView.findViewById(R.id.check_selection);
        }
    }
}
