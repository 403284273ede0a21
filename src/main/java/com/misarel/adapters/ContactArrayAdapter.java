/*
 * Backs a contact list view with a sorted, filtered copy of roster entries. The list given to the
 * constructor or to setRosterList is only the source that getFilter hands to a NameFilter, with
 * this adapter as its OnFilteredData callback. The rows shown come from items, which filteredData
 * replaces with a sorted list. Because items starts empty, getCount reports zero and nothing is
 * shown until filteredData has run once. getView reuses row views through RowViewHolder and fills
 * each row from the entry's vcard.
 */
package com.misarel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.views.AvatarDrawableFactory;
import com.misarel.views.CircularImageView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.NameFilter;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactArrayAdapter extends ArrayAdapter<Roster> implements NameFilter.OnFilteredData {

    /**
     * Source list for the next filter. setRosterList replaces it without copying it or refreshing
     * the rows already shown.
     */
    private List<Roster> rosterList;
    private final LayoutInflater inflater;
    /**
     * Rows actually displayed. getItem and getCount read this list, not the one passed to the
     * superclass.
     */
    private final List<Roster> items = new ArrayList<>();

    public ContactArrayAdapter(Activity activity, List<Roster> rosterList) {
        super(activity, LayoutIds.row_contact_item,rosterList);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosterList = rosterList;
    }

    @Override
    public Roster getItem(int position) {
        return items.get(position);
    }

    public void setRosterList(List<Roster> rosterList) {
        this.rosterList = rosterList;
    }

    @Override
    public void filteredData(List<Roster> filteredItems, String search) {
        // The toast appears only when a non-empty search yields no list, so clearing the search
        // never shows it.
        if (!Utils.isListExist(filteredItems) && !TextUtils.isEmpty(search)) {
            Toast.makeText(getContext(), StringResources.msg_search_not_found, Toast.LENGTH_SHORT).show();
        }
        items.clear();
        // The rows are replaced with the output of ImagePopUpUtils.sortRosterList, and
        // notifyDataSetChanged then redraws the list.
        final List<Roster> rosterList = ImagePopUpUtils.sortRosterList(filteredItems);
        items.addAll(rosterList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        // A new NameFilter is made on each call, so it reads whichever source list is current at
        // that moment.
        return new NameFilter(rosterList, this);
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Roster roster = getItem(position);
        final Vcard vcard = roster.getVcard();
        // The stored roster looked up by jid is given to AvatarDrawableFactory, which builds the
        // placeholder passed to the image load.
        final Roster roasterObj = DataManager.rosterManager.getRosterByJid(vcard.getJid());

        RowViewHolder holder;

        View view = convertView;
        if (view == null) {
            holder = new RowViewHolder();

            view = inflater.inflate(LayoutIds.row_contact_item, parent, false);

            holder.nameView = (TextView) view.findViewById(ResourceIds.text_chat_name);
            holder.statusView = (TextView) view.findViewById(ResourceIds.text_user_status);
            holder.headerView = (LinearLayout) view.findViewById(ResourceIds.header);
            holder.avatarView = (CircularImageView) view.findViewById(ResourceIds.email_contact_icon);
            holder.pictureView = (ImageView) view.findViewById(ResourceIds.image_chat_picture);
            view.setTag(holder);
        } else
            holder = (RowViewHolder) view.getTag();

        // The case-insensitive check shows the avatar badge only for entries whose active type is
        // ContusContact. Status and header are hidden on every row of this list.
        if(roster.getIsActiveType().equalsIgnoreCase("ContusContact")) {
            holder.avatarView.setVisibility(View.VISIBLE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }
        holder.statusView.setVisibility(View.GONE);
        holder.headerView.setVisibility(View.GONE);

        holder.nameView.setText(vcard.getNickName());
        Drawable avatar = new AvatarDrawableFactory(getContext(), roasterObj).getAvatar(vcard.getNickName());
        MediaUtils.loadImageWithGlide(getContext(), vcard.getImage(), holder.pictureView, avatar);

        return view;
    }

    private class RowViewHolder {
        LinearLayout headerView;
        TextView statusView;
        TextView nameView;
        CircularImageView avatarView;
        ImageView pictureView;
    }

}
