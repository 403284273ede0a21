/*
 * Lists help-desk tickets with each ticket's post date, id and description, and opens a details
 * screen when a row is tapped. onBindViewHolder writes the texts, stores the row's position as a
 * tag on the ticket layout and registers the adapter itself as that layout's click listener.
 * onClick reads the tag back to find the ticket and starts HelpDeskTicketDetailsActivity with its
 * status and id as extras. formatDate turns the stored timestamp text into the short date shown on
 * each row.
 */
package com.melmetra.fittr.adapter2;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.activity.HelpDeskTicketDetailsActivity;
import com.melmetra.fittr.helpandsupport.model.HelpDeskTicket;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HelpDeskTicketAdapter extends RecyclerView.Adapter<HelpDeskTicketAdapter.HelpDeskTicketViewHolder> implements View.OnClickListener {

    private ArrayList<HelpDeskTicket> tickets = new ArrayList<>();
    Context context;

    public HelpDeskTicketAdapter(ArrayList<HelpDeskTicket> ticketList, Context c){
        tickets = ticketList;
        context = c;
    }

    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" pattern and returns the day, two spaces, the
     * abbreviated month, a comma and the four-digit year; month names follow the device locale.
     * Text that fails to parse is logged and gives an empty string.
     */
    private String formatDate(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date daTe = null;
        try {
            daTe = formatter.parse(date);
            String day = (String) DateFormat.format("dd",daTe);
            String month = (String) DateFormat.format("MMM",daTe);
            String year = (String) DateFormat.format("yyyy",daTe);
            String time = (String) DateFormat.format("hh",daTe);
            String montt = (String) DateFormat.format("MM",daTe);
            String datetime = day+ "  " + month + ", " + year;
            return datetime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onBindViewHolder(final HelpDeskTicketViewHolder holder, final int position) {
        final HelpDeskTicket ticket = tickets.get(position);
        if(ticket != null){

            holder.monthAndYear.setTag(position);
            if(ticket.getPostDate() != null){
                // formatDate is reached only for a non-null post date; a null one clears the text.
                holder.monthAndYear.setText(formatDate(ticket.getPostDate()));
            }else {
                holder.monthAndYear.setText("");
            }
            if(ticket.getTicketId() != null && ticket.getTicketId() != "") {
                holder.ticketId.setText(ticket.getTicketId());
                holder.ticketId.setTag(position);
            }else {
                holder.ticketId.setText("");
                holder.ticketId.setTag(position);
            }
            if(ticket.getTicketDescription() != null && ticket.getTicketDescription() != ""){
                holder.ticketSubject.setText(ticket.getTicketDescription());
                holder.ticketSubject.setTag(position);
            }
            else {
                holder.ticketSubject.setText("");
                holder.ticketSubject.setTag(position);
            }

            // The tag is the position at bind time and onClick uses it to index tickets, so the
            // list must not change without a rebind or a tap opens a different ticket.
            holder.ticketLayout.setTag(position);
            // One listener, the adapter itself, serves every row; onClick tells the ticket layout
            // apart by its view id.
            holder.ticketLayout.setOnClickListener(this);
        }
    }

    @Override
    public HelpDeskTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vgym = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_support_desk_cell, parent, false);
        HelpDeskTicketViewHolder vh = new HelpDeskTicketViewHolder(vgym, context,tickets);
        return vh;
    }

    /**
     * Swaps the list without notifying the RecyclerView; the caller must trigger a refresh.
     */
    public void setTickets(ArrayList<HelpDeskTicket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns RecyclerView's default, so every row shares one view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; tags are only set during binding.
        if(v.getTag() != null) {
            int pos = (int) v.getTag();
            HelpDeskTicket ticket = tickets.get(pos);
            if (R.id.ticket == v.getId()) {
                Intent intent = new Intent(context, HelpDeskTicketDetailsActivity.class);
                intent.putExtra("TICKET_STATUS",ticket.getStatus());
                intent.putExtra("TICKET_ID",ticket.getId());
                // The one-element array launches just this intent.
                context.startActivities(new Intent[]{intent});
            }
        }
    }

    public static class HelpDeskTicketViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView ticketId;

        CustomFittrTextView monthAndYear;
        ConstraintLayout ticketLayout;
        CustomFittrTextView ticketSubject;




        ArrayList<HelpDeskTicket> helpDeskTickets = new ArrayList<>();


        /**
         * The try block only wraps view lookups; a failed cast is logged and leaves that field
         * null.
         */
        public HelpDeskTicketViewHolder(View itemView, Context context, ArrayList<HelpDeskTicket> tickets) {
            super(itemView);
            try {
                ticketLayout = (ConstraintLayout) itemView.findViewById(R.id.ticket);
                ticketId = (CustomFittrTextView) itemView.findViewById(R.id.ticket_id);
                ticketSubject = (CustomFittrTextView) itemView.findViewById(R.id.ticket_subject);
                monthAndYear = (CustomFittrTextView) itemView.findViewById(R.id.month_and_year);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
