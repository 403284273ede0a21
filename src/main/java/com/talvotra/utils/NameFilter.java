package com.talvotra.utils;

import android.widget.Filter;

import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import java.util.ArrayList;
import java.util.List;

/**
 * NameFilter filters the contact list by nick name, leaving out the current user, and returns the filtered contacts to the adapter.
 */
public class NameFilter extends Filter {

    private List<Roster>data;// original contact list
    private List<Roster>filteredData=new ArrayList<>();// filtered contact list
    private OnFilteredData filteredDataResult;

    /**
     * Interface to get the filtered contact result to the adapter.
     */
    @FunctionalInterface
    public interface OnFilteredData {

        void filteredData(List<Roster> filteContactResult, String searchText);
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up in the next
     * filtering. The empty list created first is discarded.
     */
    public NameFilter(List<Roster> data, OnFilteredData filteredDataResult) {
        this.data = new ArrayList<>();
        this.data = data;
        this.filteredDataResult = filteredDataResult;
    }


    /**
     * Method to filter the contact list by querying with contacts value
     *
     * @param filteredContact filtered contacts
     * @param contactValue contacts value
     * @return filtered list of contact values
     */
    private List<Roster> filterContact(List<Roster> filteredContact, CharSequence contactValue) {
        final int roasterListSize = data.size();
        for (int i = 0; i < roasterListSize; i++) {
            Vcard vcard = data.get(i).getVcard();
            //To cross-check for self user
            if (!vcard.getNickName().equals(SharedPreferenceManager.instance.getStringFromPreference("username"))) {
                    final String name = vcard.getNickName().toLowerCase();
                    // Case-insensitive substring match. An empty query matches every contact
                    // except the current user.
                    if (name.contains(contactValue.toString().toLowerCase())) {
                        filteredContact.add(data.get(i));
                    }
            }
        }
        return filteredContact;
    }

    @Override
    protected FilterResults performFiltering(CharSequence contactValue) {
        FilterResults results = new FilterResults();
        List<Roster> filteredContact = new ArrayList<>();
        // A null query yields an empty result rather than the full list.
        if (contactValue != null) {
            filteredContact = filterContact(filteredContact, contactValue);
        }
        results.values = filteredContact;
        results.count = filteredContact.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The same list instance is cleared and refilled on every publish, so a receiver that
        // keeps it sees its contents change.
        filteredData.clear();
        // The cast holds because performFiltering always stores an ArrayList.
        ArrayList<Roster> filterResults = (ArrayList<Roster>) results.values;
        filteredData.addAll(filterResults);
        final String searchTxt = constraint != null ? constraint.toString() : "";

        filteredDataResult.filteredData(filteredData, searchTxt);
    }

    @Override
    public String convertResultToString(Object resultValue) {
        Roster roster = (Roster) resultValue;
        return roster.getVcard().getNickName();
    }
}
