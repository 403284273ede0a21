package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.model.FittrSyncedUser;
import com.melmetra.fittr.profile.adapter2.BuddySuggestionViewHolder;

import io.realm.RealmResults;
/**
 * Adapter class for displaying buddy suggestions in a RecyclerView.
 * Handles the creation and binding of buddy suggestion items with user information.
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see FittrSyncedUser
 * @see BuddySuggestionViewHolder
 * @see MediaItemViewHolder
 */
public class BuddiesSuggestionAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

    /**
     * Android context passed to the ViewHolders when binding.
     */
    private Context context;
    
    /**
     * Suggested buddies from synced contacts.
     */
    private RealmResults<FittrSyncedUser> suggestions;
    
    /**
     * Listener for actions on suggested buddies, passed to each BuddySuggestionViewHolder.
     */
    private BuddySuggestionViewHolder.BuddyActionListener listener;

    /**
     * Creates a new BuddiesSuggestionAdapter with the specified context, data, and listener.
     * 
     * @param context Android context passed to the ViewHolders
     * @param suggestions Realm collection of FittrSyncedUser objects representing suggested buddies
     * @param listener BuddyActionListener for handling user interactions with buddy suggestions
     */
    public BuddiesSuggestionAdapter(Context context, RealmResults<FittrSyncedUser> suggestions,
                                    BuddySuggestionViewHolder.BuddyActionListener listener) {
        this.context = context;
        this.suggestions = suggestions;
        // The listener is given to each holder at bind time, so a holder only has it once it has
        // been bound.
        this.listener = listener;
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     * 
     * <p>The method passes the current context, adapter position, and the user data
     * to the ViewHolder's bind method, then sets the action listener if applicable.</p>
     * 
     * @param holder The MediaItemViewHolder that should be updated to represent the contents
     *               of the item at the given position in the data set
     * @param position The position of the item within the adapter's data set
     */
    @Override
    public void onBindViewHolder(MediaItemViewHolder holder, int position) {
        // Every holder is bound with the context, its position and the suggestion at that position
        // before the listener is attached.
        holder.bind(context, position, suggestions.get(position));

        // Set the action listener if it's a BuddySuggestionViewHolder
        if (holder instanceof BuddySuggestionViewHolder) {
            ((BuddySuggestionViewHolder) holder).setListener(listener);
        }
    }

    /**
     * Creates a new MediaItemViewHolder for a buddy suggestion item.
     * 
     * <p>It inflates the buddy suggestion layout and wraps it in a BuddySuggestionViewHolder.</p>
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position
     * @param viewType The view type of the new View (not used in this implementation)
     * @return A new MediaItemViewHolder that holds a View of the given view type
     */
    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a BuddySuggestionViewHolder, so the instanceof check in
        // onBindViewHolder always passes for holders made here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddies_suggestion_recycler_cell, parent, false);
        return new BuddySuggestionViewHolder(v);
    }

    /**
     * Provides the total number of buddy suggestions in the data set.
     * 
     * @return The number of buddy suggestion items in the data set
     */
    @Override
    public int getItemCount() {
        // The count comes straight from the current collection, so it changes whenever that
        // collection changes.
        return suggestions.size();
    }

    /**
     * Replaces the suggestions. Does not notify the adapter.
     * 
     * @param suggestions The new Realm collection of FittrSyncedUser objects to display
     */
    public void setSuggestions(RealmResults<FittrSyncedUser> suggestions) {
        // getItemCount reads the new collection at once, but rows only redraw when the caller
        // notifies the adapter or a row rebinds.
        this.suggestions = suggestions;
    }
}
