/*
 * Shows the replies on a help-desk ticket as a conversation, choosing a support-side or user-side
 * cell for each reply. getItemViewType maps each reply's sender to view type 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the reply text and,
 * when a date is present, its formatted time. Both layouts expose the same two text views, so one
 * ReplyViewHolder class serves both.
 */
package com.melmetra.fittr.adapter2;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.model.Reply;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    private ArrayList<Reply> replies = new ArrayList<>();
    Context context;

    public ReplyAdapter(ArrayList<Reply> replyList, Context c){
        replies = replyList;
        context = c;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text in the device's default time zone, adds that zone's raw
     * offset and formats the result as a 12-hour time with AM or PM. For example, a stored time of
     * 10:00:00 on a device whose raw offset is two hours comes out as 12:00 PM. Text that fails to
     * parse is logged and gives an empty string.
     */
    private String formatTime(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date daTe = null;
        try {
            daTe = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            TimeZone curr = TimeZone.getDefault();
            String timezone = "TimeZone   " + curr.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + curr.getID();
            calendar.setTime(daTe);
            calendar.setTimeZone(curr);
            SimpleDateFormat inputFormat =
                    new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            inputFormat.setTimeZone(curr);
            Date date1 = calendar.getTime();
            // Shift the parsed time by the device time zone's raw offset
            Date date_in_current_zone = new Date(date1.getTime() + curr.getRawOffset());
            String day = (String) DateFormat.format("hh:mm a",date_in_current_zone);
            return day;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onBindViewHolder(final ReplyViewHolder holder, final int position) {
        final Reply reply = replies.get(position);
        // Both view types bind the same way; only the inflated layout differs. The time is written
        // only when the reply date is neither null nor empty.
        switch (holder.getItemViewType()) {
            case 0:
                final ReplyViewHolder vh2 = (ReplyViewHolder) holder;
                vh2.headerText.setText(reply.getReplyText());
                if(reply.getReplyDate() != null && reply.getReplyDate() != ""){
                    holder.dateTime.setText(formatTime(reply.getReplyDate()));
                }
                break;
            case 1:
                final ReplyViewHolder vh = (ReplyViewHolder) holder;
                vh.headerText.setText(reply.getReplyText());
                if(reply.getReplyDate() != null && reply.getReplyDate() != ""){
                    holder.dateTime.setText(formatTime(reply.getReplyDate()));
                }
                break;

        }
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplyViewHolder vh = null;
        // Type 1 (replies matching user_str) uses help_desk_ticket_details_me_cell and type 0 uses
        // help_desk_details_support_cell; getItemViewType yields only 0 or 1, so vh is never null
        // here.
        if(viewType == 1) {
            View vgym = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_desk_ticket_details_me_cell, parent, false);
            vh = new ReplyViewHolder(vgym, context,replies);
        }
        else if(viewType == 0){
            View vgym = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_desk_details_support_cell, parent, false);
            vh = new ReplyViewHolder(vgym, context,replies);
        }
        return vh;
    }


    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * repliedBy is compared with localized string resources: a support reply gives 0 and a user
     * reply gives 1. Any other sender falls back to the RecyclerView default of 0.
     */
    @Override
    public int getItemViewType(int position) {
        Reply reply = replies.get(position);
        if(reply.getRepliedBy() != null && reply.getRepliedBy() != ""){
            if(reply.getRepliedBy().equals(ResourceUtils.getString3(R.string.support_str))){
                return 0;
            }else if(reply.getRepliedBy().equals(ResourceUtils.getString3(R.string.user_str))){
                return 1;
            }
        }
        // The default type is 0, so senders that are missing or unmatched get the support layout.
        return super.getItemViewType(position);
    }

    public static class ReplyViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView headerText;
        CustomFittrTextView dateTime;


        ArrayList<Reply> helpDeskTickets = new ArrayList<>();


        /**
         * Only looks up the two text views; the context and replies arguments are not kept.
         */
        public ReplyViewHolder(View itemView, Context context, ArrayList<Reply> replies) {
            super(itemView);
            headerText = (CustomFittrTextView) itemView.findViewById(R.id.comment_header_text);
            dateTime = (CustomFittrTextView) itemView.findViewById(R.id.date_time);
        }
    }
}
