/*
 * Shows the tagged people as a row of cells and reports remove taps to the caller. setPeople
 * copies the given list into the adapter's own list and rebinds every row. Each cell is a
 * TaggedPersonHolder that keeps its data-binding object, so binding reads the name, picture and
 * remove icon from it without view lookups. The picture is loaded with Glide, and a remove tap
 * hands that cell's Person to the listener.
 */
package com.melmetra.fittr.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.TagPeopleHorizontalCellBinding;
import com.melmetra.fittr.mentions.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * The people tagged in a post, in a row: picture and name, with a remove icon unless the list is
 * read-only.
 */
public class TaggedPeopleAdapter extends RecyclerView.Adapter<TaggedPeopleAdapter.TaggedPersonHolder> {

    /**
     * The adapter never removes the person itself, so the caller must pass the shorter list to
     * setPeople for the cell to go.
     */
    public interface TaggedPeopleListener {
        void removeTaggedPerson(Person person);
    }

    private final TaggedPeopleListener listener;
    private final boolean readOnly;
    /**
     * The adapter's own copy, so later changes to the caller's list show only after another
     * setPeople call.
     */
    private final List<Person> people = new ArrayList<>();

    public TaggedPeopleAdapter(TaggedPeopleListener listener, boolean readOnly) {
        this.listener = listener;
        this.readOnly = readOnly;
    }

    /**
     * A null list clears the row, the same as an empty one.
     */
    public void setPeople(List<Person> taggedPeople) {
        people.clear();
        if (taggedPeople != null) {
            people.addAll(taggedPeople);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @NonNull
    @Override
    public TaggedPersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TagPeopleHorizontalCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tag_people_horizontal_cell, parent, false);
        return new TaggedPersonHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TaggedPersonHolder holder, int position) {
        Person person = people.get(position);
        holder.binding.profileName.setText(person.getName());
        // The profile drawable shows while the picture loads and also when the load fails or there
        // is no picture.
        Glide.with(holder.itemView.getContext()).load(person.getProfilePicture())
                .apply(new RequestOptions().placeholder(R.drawable.profile).error(R.drawable.profile))
                .into(holder.binding.ivProfile);
        holder.binding.ivRemove.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // The click listener is set again on each bind, so a recycled cell reports the person it
        // shows now. With a null listener, taps do nothing.
        holder.binding.ivRemove.setOnClickListener(view -> {
            if (listener != null) {
                listener.removeTaggedPerson(person);
            }
        });
    }

    static class TaggedPersonHolder extends RecyclerView.ViewHolder {
        final TagPeopleHorizontalCellBinding binding;

        TaggedPersonHolder(TagPeopleHorizontalCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
