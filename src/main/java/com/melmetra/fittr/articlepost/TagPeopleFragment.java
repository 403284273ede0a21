/*
 * The fragment keeps two lists. The tagged people are seeded from the arguments in onCreateView
 * and grow through EventBus click events. The found people are refilled by the view model's
 * mention LiveData whenever onSearchQueryChanged starts a search. Clicks from MentionPeopleAdapter
 * reach onPersonClicked only between onStart and onStop. The host reads the result through
 * getTaggedPeople.
 */
package com.melmetra.fittr.articlepost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.ExpandableListBinding;
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.selection.TaggedPeopleAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The people picker of TagPeopleActivity: the tagged people in a row on top (each with a remove
 * icon) and, below, the people found by the search query (the mentions search); tapping a found
 * person tags them once.
 */
public class TagPeopleFragment extends BaseFragment implements TaggedPeopleAdapter.TaggedPeopleListener {
    /**
     * This single static factory instance gives callers the two ways to build the fragment.
     */
    public static final TagPeopleFragmentFactory factory = new TagPeopleFragmentFactory();
    private static final String TAGGED_PEOPLE_KEY = "EXTRA_TAGGED_PEOPLE";

    /**
     * This exact list is returned by getTaggedPeople and shown by taggedAdapter, so the host sees
     * every add and remove.
     */
    private final ArrayList<Person> taggedPeople = new ArrayList<>();
    private final ArrayList<Person> foundPeople = new ArrayList<>();
    private TaggedPeopleAdapter taggedAdapter;
    private MentionPeopleAdapter foundAdapter;
    private PostDataViewModel viewModel;

    public static final class TagPeopleFragmentFactory {
        public TagPeopleFragment newInstance() {
            return new TagPeopleFragment();
        }

        public TagPeopleFragment newInstanceWithPeople(ArrayList<Person> people) {
            TagPeopleFragment fragment = new TagPeopleFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(TAGGED_PEOPLE_KEY, people);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public ArrayList<Person> getTaggedPeople() {
        return taggedPeople;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListBinding binding = DataBindingUtil.inflate(inflater, R.layout.tag_people_fragment, container, false);
        // A fragment made by newInstance has no arguments, so it starts with no tagged people.
        if (getArguments() != null && getArguments().getParcelableArrayList(TAGGED_PEOPLE_KEY) != null) {
            taggedPeople.addAll(getArguments().<Person>getParcelableArrayList(TAGGED_PEOPLE_KEY));
        }
        taggedAdapter = new TaggedPeopleAdapter(this, false);
        taggedAdapter.setPeople(taggedPeople);
        binding.listOne.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.listOne.setAdapter(taggedAdapter);
        foundAdapter = new MentionPeopleAdapter(getContext(), foundPeople);
        binding.listTwo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.listTwo.setAdapter(foundAdapter);

        // setContext is called before any search can run, since onSearchQueryChanged depends on
        // this viewModel being set.
        viewModel = new ViewModelProvider(this).get(PostDataViewModel.class);
        viewModel.setContext(getContext());
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed. A
        // null result empties the found list.
        viewModel.getMentionList().observe(getViewLifecycleOwner(), people -> {
            foundPeople.clear();
            if (people != null) {
                foundPeople.addAll(people);
            }
            foundAdapter.setPeople(foundPeople);
            foundAdapter.notifyDataSetChanged();
        });
        return binding.getRoot();
    }

    @Override
    protected void onSearchQueryChanged(String searchQuery) {
        // A null query searches for "". Otherwise surrounding spaces are dropped, so "  ann "
        // becomes "ann".
        String keyword = searchQuery == null ? "" : searchQuery.trim();
        viewModel.getKeyword().setValue(keyword);
        // Each new keyword restarts the search from page 1.
        viewModel.searchMentions(keyword, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so clicks sent while it is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onPersonClicked(MentionPeopleAdapter.MentionClickEvent event) {
        Person person = event.getPerson();
        // Duplicates are judged by Person.equals, so tapping the same person twice tags them once.
        if (person != null && !taggedPeople.contains(person)) {
            taggedPeople.add(person);
            taggedAdapter.setPeople(taggedPeople);
        }
    }

    @Override
    public void removeTaggedPerson(Person person) {
        // Only the first equal entry is removed. An absent person changes nothing, but the row is
        // still refreshed.
        taggedPeople.remove(person);
        taggedAdapter.setPeople(taggedPeople);
    }
}
