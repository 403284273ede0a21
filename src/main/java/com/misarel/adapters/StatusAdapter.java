/*
 * Feeds a list widget with one single-choice row per saved status and checks each row whose text
 * equals the current status string. setData replaces the list and the current value together.
 * getView reuses a recycled CheckedTextView when one is passed in and otherwise inflates the
 * platform single-choice layout.
 */
package com.misarel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talvotra.model.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved statuses (profile status or busy message); the one in use is checked.
 */
public class StatusAdapter extends BaseAdapter {

    private final Context context;
    private List<Status> statuses = new ArrayList<>();
    private String currentStatus;

    public StatusAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Status> statuses, String currentStatus) {
        // A null list becomes empty, so getCount returns 0 instead of failing; a non-null list is
        // kept by reference, not copied.
        this.statuses = statuses == null ? new ArrayList<>() : statuses;
        this.currentStatus = currentStatus;
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Status getItem(int position) {
        return statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = statuses.get(position).getId();
        // A status with no stored id falls back to its position, e.g. an unsaved status at row 2
        // gets id 2.
        return id == null ? position : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
        String status = statuses.get(position).getStatus();
        row.setText(status);
        // The match is exact and case-sensitive. A row with null text is never checked, and
        // several rows sharing the current text are all checked.
        row.setChecked(status != null && status.equals(currentStatus));
        return row;
    }
}
