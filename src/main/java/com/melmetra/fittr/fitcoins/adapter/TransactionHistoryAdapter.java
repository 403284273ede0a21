/*
 * Shows a list of fitcoin transactions, each row with a message, a reformatted timestamp, a
 * coloured credit amount and an icon picked by transaction type. The caller feeds data through
 * updateTransactions, which either replaces the list or appends to it, and each update redraws the
 * whole list. A date or credit that fails to parse is logged and leaves its field blank instead of
 * failing the bind.
 */
package com.melmetra.fittr.fitcoins.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.credit.model.TransactionDetails;
import com.melmetra.fittr.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    /**
     * Owned by the adapter: incoming lists are copied in with addAll, so later changes to a
     * caller's list do not reach the rows.
     */
    private List<TransactionDetails> transactions = new ArrayList<>();
    private Context context;

    public TransactionHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Null input is ignored. With clearOld true the list is replaced; otherwise new items go after
     * the existing ones, e.g. a second page of 20 after 20 gives 40 rows. notifyDataSetChanged
     * rebinds every row in both cases.
     */
    public void updateTransactions(List<TransactionDetails> transactions, boolean clearOld) {
        if (transactions != null && this.transactions != null) {
            if (clearOld) this.transactions.clear();
            this.transactions.addAll(transactions);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TransactionHistoryAdapter.TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_transaction_history_item, parent, false);
        return new TransactionHistoryAdapter.TransactionViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryAdapter.TransactionViewHolder holder, int position) {
        if (transactions != null) {
            TransactionDetails detail = transactions.get(position);
            // A null entry leaves the recycled row showing whatever it last displayed.
            if (detail != null) {
                holder.messageView.setText(detail.getMsg());
                holder.timestampView.setText(formatDate(detail.getCreatedAt()));
                setCreditColor(holder, detail.getCredit());
                setTransactionIcon(holder, detail.getTranType());
            }
        }
    }

    /**
     * tranType must not be null, since a switch on a null String throws NullPointerException. "1"
     * and any unknown type share the comment icon, "2" shows the referral icon and "3" the award
     * icon.
     */
    private void setTransactionIcon(@NonNull TransactionHistoryAdapter.TransactionViewHolder holder, String tranType) {
        switch (tranType) {
            case "1":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comment_credit));
                break;

            case "2":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refer_and_earn_credit));
                break;

            case "3":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_award_credit));
                break;

            default:
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comment_credit));
                break;
        }
    }

    /**
     * Credit above zero shows green, zero or negative shows red. For null, empty or non-numeric
     * credit the view's text is cleared and its colour is not touched, and a parse error is only logged.
     */
    private void setCreditColor(@NonNull TransactionHistoryAdapter.TransactionViewHolder holder, String credit) {
        // Cleared first so that a recycled row does not keep an earlier row's amount when this
        // credit is empty or fails to parse.
        holder.creditsView.setText("");
        try {
            if (credit != null && !credit.isEmpty()) {
                if (Integer.parseInt(credit) > 0) {
                    holder.creditsView.setTextColor(ContextCompat.getColor(context, R.color.credit_tag_green));
                } else {
                    holder.creditsView.setTextColor(ContextCompat.getColor(context, R.color.credit_tag_red));
                }
                holder.creditsView.setText(credit);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and prints "dd MMM yyyy hh:mm a". Returns "" when parsing
     * fails, including for null input.
     */
    private String formatDate(String oldDate) {
        String newDate = "";
        try {
            // This formatter sets no zone, so the input is read in the device's default zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(oldDate);

            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();
            String msg = "Date " + date + "TimeZone " + timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID();
            calendar.setTime(date);   // assigns calendar to given date
            calendar.setTimeZone(timeZone);
            simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(timeZone);

            // Adding the raw offset to an instant already read as local time makes the output show
            // the stored time as if it were UTC. E.g. with a raw offset of +5:30, a stored 10:00
            // parses as 10:00 local, moves 5.5 hours and prints as 03:30 PM. The raw offset
            // excludes daylight saving.
            long timeInMilliseconds = calendar.getTime().getTime() + timeZone.getRawOffset();

            newDate = simpleDateFormat.format(timeInMilliseconds);
            String newMsg = "New date " + simpleDateFormat.format(timeInMilliseconds);


        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
        return newDate;
    }

    @Override
    public int getItemCount() {
        return transactions != null ? transactions.size() : 0;
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView messageView;
        private final TextView timestampView;
        private final TextView creditsView;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_transaction_image);
            messageView = itemView.findViewById(R.id.tv_transaction_name);
            timestampView = itemView.findViewById(R.id.tv_transaction_timestamp);
            creditsView = itemView.findViewById(R.id.tv_fitcoins_count);
        }
    }
}
