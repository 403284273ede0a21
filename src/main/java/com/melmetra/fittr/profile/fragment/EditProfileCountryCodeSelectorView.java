/*
 * Shows a searchable list of country codes inside a LinearLayout. The three-argument constructor
 * moves the entry whose code matches the given one to the front of the list, then builds the
 * adapter and the views. The two XML constructors leave the adapter null, so the listener setter
 * and filtering do nothing for them. Each change to the search text refilters the list: exact
 * dial-code or name matches come first, then entries whose joined dial code and name contain the
 * query.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.search.adapter.CountryCodeAdapter;

import java.util.ArrayList;

public class EditProfileCountryCodeSelectorView extends LinearLayout {

    private CountryCodeAdapter adapter;
    /**
     * This is the list object passed in, reordered in place, and it is restored whenever the query
     * is empty.
     */
    private ArrayList<CountryCode> countryCodes = null;
    private RecyclerView recyclerView;
    private SearchView searchView;

    public interface OnCountrySelectedListener {
        void onCountrySelected(CountryCode countryCode);
    }

    public EditProfileCountryCodeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public EditProfileCountryCodeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public EditProfileCountryCodeSelectorView(
            Context context,
            ArrayList<CountryCode> countryCodes, String countryCode
    ) {
        super(context);
        this.countryCodes = countryCodes;

        // -1 means no match. The code comparison ignores case and stops at the first match.
        int selectedPosition = -1;
        for (int i = 0; i < this.countryCodes.size(); i++) {
            if (this.countryCodes.get(i).getCode().equalsIgnoreCase(countryCode)) {
                selectedPosition = i;
                break;
            }
        }
        // Set selected country at the top of the list
        if (selectedPosition != -1) {
            // For example, with [A, B, C] and a code matching C at index 2, the list becomes [C,
            // A, B].
            CountryCode selectedCountry = this.countryCodes.remove(selectedPosition);
            this.countryCodes.add(0, selectedCountry);
        }

        adapter = new CountryCodeAdapter(context, this.countryCodes);
        // The adapter must exist before setupViews so that the RecyclerView receives it.
        setupViews();
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        // This is a no-op when the view was built by either XML constructor, since the adapter is
        // null.
        if (adapter != null) adapter.setSelectorListener(listener);
    }

    private void setupViews() {

        inflate(getContext(), R.layout.edit_profile_country_code_selector_layout, this);


        recyclerView = this.findViewById(R.id.recycler_country_code);
        searchView = this.findViewById(R.id.search_view);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterCountryCodes(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCountryCodes(newText);
                return false;
            }
        });
    }

    private void filterCountryCodes(String query) {
        if (adapter == null) return;

        // The query is trimmed and lowercased so that "  Ab " matches the same way as "ab".
        query = query.trim().toLowerCase();

        if (query.isEmpty()) {
            adapter.setCountryCodes(countryCodes);
        } else {
            // Filtering works on a copy so that removeAll below never touches the master list.
            ArrayList<CountryCode> copyOfCountryCode = new ArrayList<>();
            ArrayList<CountryCode> filteredCountryCode = new ArrayList<>();

            copyOfCountryCode.addAll(countryCodes);

            // Exact matches on dial code or name come first
            for (CountryCode countryCode : copyOfCountryCode) {
                if (countryCode.getDialCode().equalsIgnoreCase(query) || countryCode.getName().equalsIgnoreCase(query)) {
                    filteredCountryCode.add(countryCode);
                }
            }
            // Exact matches are removed so that the substring pass cannot add them a second time.
            copyOfCountryCode.removeAll(filteredCountryCode);


            for (CountryCode dialInfo : copyOfCountryCode) {
                // Dial code and name are joined with no separator. A dial code "+12" and name
                // "Abc" give "+12abc", so a query "2a" also matches across the boundary.
                if ((dialInfo.getDialCode() + dialInfo.getName()).toLowerCase().contains(query)) {
                    filteredCountryCode.add(dialInfo);
                }
            }
            adapter.setCountryCodes(filteredCountryCode);
        }
        // Both branches replace the adapter's data, so a single full refresh covers either case.
        adapter.notifyDataSetChanged();
    }
}
