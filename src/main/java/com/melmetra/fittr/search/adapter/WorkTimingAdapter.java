package com.melmetra.fittr.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.CoachTimingBinding;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.WorkTiming;
import com.melmetra.fittr.profile.adapter2.WorkTimingViewHolder;

import java.util.ArrayList;

/**
 * Adapter class that provides the work timings to the view.
 * 
 * <p>Each item is bound together with the fragment reference given to the
 * constructor; binding fails with a NullPointerException if it is null.
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see WorkTimingViewHolder
 * @see WorkTiming
 * @see k_2
 */
public final class WorkTimingAdapter extends RecyclerView.Adapter<WorkTimingViewHolder> {
    /** Fragment reference passed to the ViewHolder when binding */
    private FragmentManager fragment;
    
    /** List of work timings for the professional */
    private ArrayList<WorkTiming> workTimings;

    /**
     * Constructor for the WorkTimingAdapter.
     * 
     * <p>Initializes the adapter with a fragment reference and creates
     * an empty list for work timings.
     * 
     * @param fragment The fragment passed to the ViewHolder when binding
     */
    public WorkTimingAdapter(FragmentManager fragment) {
        // The fragment may be null here. The failure only appears when the first item is bound.
        this.fragment = fragment;
        // Starts empty so getItemCount returns 0 until setWorkTimings is called.
        this.workTimings = new ArrayList<>();
    }

    /**
     * Binds a ViewHolder with a work timing item.
     * 
     * @param holder The WorkTimingViewHolder to bind
     * @param position The position of the work timing item in the list
     */
    @Override
    public void onBindViewHolder(WorkTimingViewHolder holder, int position) {
        Object item = workTimings.get(position);
        WorkTiming workTiming = (WorkTiming) item;
        FragmentManager currentFragment = fragment;
        // A null fragment ends binding with a NullPointerException. bind is only ever called with
        // a non-null FragmentManager.
        if (currentFragment != null) {
            holder.bind(workTiming, currentFragment);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * <p>This method inflates the coach timing cell layout and creates
     * a new WorkTimingViewHolder instance for the RecyclerView.
     * 
     * @param parent The parent ViewGroup
     * @param viewType The view type of the new View
     * @return a new WorkTimingViewHolder that holds a View of the given view type
     */
    @Override
    public WorkTimingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CoachTimingBinding binding = CoachTimingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WorkTimingViewHolder(binding);
    }

    /**
     * Sets the work timings data for the adapter.
     * 
     * <p>This method replaces the current work timings with the provided
     * list and notifies the adapter that the data has changed.
     * 
     * @param workTimingArrayList The new list of work timings to display
     */
    public final void setWorkTimings(ArrayList<WorkTiming> workTimingArrayList) {
        // The caller's list is kept, not copied, so later changes to it show at the next bind.
        // Passing null makes getItemCount throw.
        this.workTimings = workTimingArrayList;
        notifyDataSetChanged();
    }

    /**
     * Gets the total number of work timings in the adapter.
     * 
     * @return the total number of work timings
     */
    @Override
    public int getItemCount() {
        return workTimings.size();
    }
}
