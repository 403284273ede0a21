/*
 * Shows a searchable list of contacts, each row with a nickname and an avatar. The ArrayAdapter
 * superclass gets the full roster list, but the row count and items come from a separate displayed
 * list that starts empty. That list is filled only when a NameFilter made by getFilter reports
 * back through filteredData, which sorts the matches, swaps them in and notifies the list. Rows
 * therefore show up only after a search runs.
 */
package com.melmetra.fittr.adapters;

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

import com.misarel.views.AvatarDrawableFactory;
import com.misarel.views.CircularImageView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.NameFilter;
import com.talvotra.utils.Utils;
import com.melmetra.fittr.R;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends ArrayAdapter<Roster> implements NameFilter.OnFilteredData {

	/**
	 * Source list for filters created later; setRosters replaces it without touching the rows
	 * already shown.
	 */
	private List<Roster> allRosters;
	private final LayoutInflater inflater;
	/**
	 * Rows actually shown: getCount and getItem read this list, not the one given to the
	 * superclass.
	 */
	private final List<Roster> displayedRosters;



	public ContactSearchAdapter(final Activity activity, final List<Roster> allRosters) {
		super(activity, R.layout.row_contact_item, allRosters);
		displayedRosters = new ArrayList<>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.allRosters = allRosters;
	}

	public Roster getItem(int position) {
		return displayedRosters.get(position);
	}


	/**
	 * Only filters created after this call search the new list; the displayed rows stay as they
	 * are until a filter delivers results.
	 */
	public void setRosters(List<Roster> rosters){
		this.allRosters = rosters;
	}
	@Override
	public void filteredData(List<Roster> list, String constraint) {
		if (!Utils.isListExist(list) && !TextUtils.isEmpty(constraint)) {
			Toast.makeText(getContext(), R.string.msg_search_not_found, Toast.LENGTH_SHORT)
					.show();
		}
		displayedRosters.clear();
		List<Roster> rosterList = ImagePopUpUtils.sortRosterList(list);
		displayedRosters.addAll(rosterList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return displayedRosters.size();
	}

	@Override
	public Filter getFilter() {
		// A new filter is built on every call over the current allRosters, with this adapter as
		// the callback that receives its results.
		return new NameFilter(allRosters, this);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup viewGroup) {
		View row = view;
		final Roster user =  getItem(position);
		final Vcard vcard = user.getVcard();
		// The avatar is built from the stored roster for the vcard's jid, not from the row's own
		// roster.
		Roster currentRoster = DataManager.rosterManager.getRosterByJid(vcard.getJid());
		final ContactSearchViewHolder holder;
		// Views are looked up once per inflated row and kept in its tag; recycled rows read them
		// back from the tag.
		if (view == null) {
			holder = new ContactSearchViewHolder();
			row = inflater.inflate(R.layout.row_contact_item, viewGroup, false);
			holder.nameView = (TextView) row.findViewById(R.id.text_chat_name);
			holder.statusView = (TextView) row.findViewById(R.id.text_user_status);
			holder.headerView = (LinearLayout) row.findViewById(R.id.header);
			holder.activeIcon =  row.findViewById(R.id.email_contact_icon);
			holder.pictureView =  row.findViewById(R.id.image_chat_picture);
			row.setTag(holder);
		} else {

			holder = (ContactSearchViewHolder) row.getTag();
		}
		// The contact icon shows only for rosters whose active type matches ContusContact ignoring
		// case; both branches set visibility, so a recycled row carries nothing over.
		if(user.getIsActiveType().equalsIgnoreCase("ContusContact")) {
			holder.activeIcon.setVisibility(View.VISIBLE);
		}else {
			holder.activeIcon.setVisibility(View.GONE);
		}
		holder.statusView.setVisibility(View.GONE);
		holder.headerView.setVisibility(View.GONE);
		holder.nameView.setText(vcard.getNickName());
		final AvatarDrawableFactory avtarDrawableFactory = new AvatarDrawableFactory(getContext(), currentRoster);
		Drawable defaultAvatar = avtarDrawableFactory.getAvatar(vcard.getNickName());
		MediaUtils.loadImageWithGlide(getContext(), vcard.getImage(), holder.pictureView,defaultAvatar);
		return row;
	}

	private class ContactSearchViewHolder {
		TextView nameView;
		TextView statusView;
		LinearLayout headerView;
		ImageView pictureView;
		CircularImageView activeIcon;
	}
}
