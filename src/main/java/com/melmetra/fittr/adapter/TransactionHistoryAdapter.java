/*
 * Lists payment transactions in a RecyclerView, one cell per entry, and opens a transaction's
 * invoice in a web view when its invoice label is tapped. onBindViewHolder fills each cell from
 * the list and stores the row position as the tag of its views. The adapter itself is the click
 * listener for the invoice label, and onClick reads that tag back to find the entry. Binding,
 * counting and click lookup all use the one list reference, so replacing it with setTransactions
 * changes all three at once.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.TransactionHistory;
import com.melmetra.fittr.webview.WebViewActivity;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> implements View.OnClickListener {
    /**
     * Used in onClick to build and start the invoice Intent, so it must be a context that can
     * start activities.
     */
    Context context;
    /**
     * The empty list is replaced by the constructor argument. A null argument would make
     * getItemCount throw.
     */
    private ArrayList<TransactionHistory> transactions = new ArrayList<>();

    public TransactionHistoryAdapter(ArrayList<TransactionHistory> items, Context context) {
        this.transactions = items;
        this.context = context;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and shows it as a two-digit day, a space, the short
     * month name in the device locale, a comma and the four-digit year. The time part must be
     * present to parse but is not shown. A string that does not match returns the empty string, so
     * the date cell is left blank.
     */
    private String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        try {
            Date d = sdf.parse(date);
            String day = (String) DateFormat.format("dd", d);
            String monthString = (String) DateFormat.format("MMM", d);
            String year = (String) DateFormat.format("yyyy", d);
            String hour = (String) DateFormat.format("hh", d);
            String month = (String) DateFormat.format("MM", d);


            formattedDate = day + " " + monthString + ", " + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        // Read outside the try, so a position outside the list throws to the caller rather than
        // being swallowed.
        TransactionHistory transaction = transactions.get(position);
        try {
            // The position tags let onClick map a tapped view back to its entry. They are set on
            // every bind because recycled cells move between positions.
            holder.statusView.setTag(position);
            holder.valueView.setTag(position);
            holder.dateView.setTag(position);
            holder.idView.setTag(position);

            holder.invoiceView.setTag(position);

            // Icons are set only for the four known statuses, matched after trimming and ignoring
            // case; other statuses get no icon. The text shown keeps the raw value, including its
            // case and spaces.
            if (transaction.getOrderStatus() != null) {
                if (transaction.getOrderStatus().trim().equalsIgnoreCase("SUCCESS")) {
                    holder.statusView.setText(transaction.getOrderStatus());
                    holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0);
                } else if (transaction.getOrderStatus().trim().equalsIgnoreCase("PENDING")) {
                    holder.statusView.setText(transaction.getOrderStatus());
                    holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pending, 0, 0, 0);
                } else if (transaction.getOrderStatus().trim().equalsIgnoreCase("FAILED")) {
                    holder.statusView.setText(transaction.getOrderStatus());
                    holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed, 0, 0, 0);
                } else if (transaction.getOrderStatus().trim().equalsIgnoreCase("REJECTED")) {
                    holder.statusView.setText(transaction.getOrderStatus());
                    holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
                } else {
                    holder.statusView.setText(transaction.getOrderStatus());
                    holder.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                holder.statusView.setText(R.string.unknown_str);
                holder.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Symbol and amount are joined with no space between them. A null part appears as the
            // text "null".
            holder.valueView.setText(transaction.getCurrencySymbol() + transaction.getOrderAmount());
            holder.dateView.setText(formatDate(transaction.getOrderDate()));
            holder.idView.setText("TXN ID: " + transaction.getOrderId());

            // The category line is collapsed when the skill name is empty. Both branches set
            // visibility because a recycled cell keeps whatever the previous row left.
            if (!transaction.getSkillName().isEmpty()) {
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.categoryView.setText(transaction.getSkillName());
            } else {
                holder.categoryView.setVisibility(View.GONE);
            }
            // Set on every bind; the same adapter instance handles the invoice tap for every row.
            holder.invoiceView.setOnClickListener(this);
        } catch (Exception e) {
            // A failure in any step is printed and swallowed, so the later views of this row keep
            // what a recycled cell held before.
            e.printStackTrace();
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_history_cell, parent, false);
        TransactionViewHolder vh = new TransactionViewHolder(v, this.context, transactions);
        return vh;
    }


    /**
     * Only swaps the reference; nothing here asks the RecyclerView to redraw, so the new entries
     * appear once a notify call or rebind happens.
     */
    public void setTransactions(ArrayList<TransactionHistory> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(final View view) {
        // Views without a tag are ignored; only views given a position tag in onBindViewHolder
        // reach the lookup.
        if (view.getTag() != null) {
            int position = (int) view.getTag();
            TransactionHistory transaction = transactions.get(position);
            // The id check limits this general listener to the invoice label.
            if (view.getId() == R.id.invoice) {
                try {
                    // The entry's invoice URL goes to WebViewActivity. If building or starting the
                    // Intent fails, it is printed and the tap does nothing.
                    Intent intent = WebViewActivity.createIntent(context, transaction.getInvoiceUrl(), true);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }
    }

    /**
     * Holds the six views of one transaction cell, looked up once when the cell is inflated; the
     * context and list arguments are not kept.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        CustomFittrTextView valueView;
        CustomFittrTextView dateView;
        CustomFittrTextView idView;
        CustomFittrTextView categoryView;
        CustomFittrTextView statusView;
        TextView invoiceView;

        public TransactionViewHolder(View view, final Context context, final ArrayList<TransactionHistory> clients) {
            super(view);
            ArrayList<TransactionHistory> items = new ArrayList<>();
            try {
                // A view of another type makes its cast throw; the catch prints it and the fields
                // assigned after it stay null.
                statusView = (CustomFittrTextView) view.findViewById(R.id.transaction_status);
                valueView = (CustomFittrTextView) view.findViewById(R.id.transaction_value);
                idView = (CustomFittrTextView) view.findViewById(R.id.transaction_id);
                dateView = (CustomFittrTextView) view.findViewById(R.id.transaction_date);
                invoiceView = (TextView) view.findViewById(R.id.invoice);
                categoryView = (CustomFittrTextView) view.findViewById(R.id.tv_category);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
