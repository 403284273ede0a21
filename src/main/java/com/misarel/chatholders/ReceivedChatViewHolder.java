/*
 * Looks up the views of a received text message row once, in the constructor, and exposes them
 * through getters. Binding code can then fill the text, time, star, recall and translation views
 * without repeated lookups. It inherits the sender-name and favourites handling of
 * BaseChatViewHolder, and setBottomMargin lets callers change spacing on any of these views.
 */
package com.misarel.chatholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;
import com.misarel.views.MessageTextView;

public class ReceivedChatViewHolder extends BaseChatViewHolder {

    private final View receivedContainerView;
    private final ImageView receivedStarIcon;
    private final ImageView receivedRecallIcon;
    private final LinearLayout receivedViewLayout;
    private LinearLayout translatedLayout;
    private final View receivedSpaceView;
    private final CustomTextView translatedTextView;
    private final LinearLayout receivedRowLayout;
    private final MessageTextView receivedMessageText;
    private final TextView receivedTimeText;

    public ReceivedChatViewHolder(View itemView) {
        super(itemView);
        receivedContainerView = itemView.findViewById(ResourceIds.ll_chat_txt_received_view);
        receivedMessageText = itemView.findViewById(ResourceIds.text_rev_chat);
        receivedStarIcon = itemView.findViewById(ResourceIds.ic_star_received);
        receivedTimeText = itemView.findViewById(ResourceIds.text_rev_text_time);
        // The row and spacer ids are the same ones SentChatViewHolder uses, so shared binding code
        // can find them under one id in either row type.
        receivedRowLayout = itemView.findViewById(ResourceIds.row_chat_text);
        receivedSpaceView = itemView.findViewById(ResourceIds.space_view);
        receivedRecallIcon = itemView.findViewById(ResourceIds.image_received_recall);
        receivedViewLayout = itemView.findViewById(ResourceIds.ll_chat_reciver_view);
        translatedLayout = itemView.findViewById(ResourceIds.translated_layout);
        translatedTextView = itemView.findViewById(ResourceIds.text_rev_chat_translated);

    }

    public ImageView  getStarIcon(){
        return receivedStarIcon;
    }

    public ImageView  getRecallIcon(){
        return receivedRecallIcon;
    }

    public CustomTextView getTranslatedText(){
        return translatedTextView;
    }

    public LinearLayout getViewLayout(){
        return receivedViewLayout;
    }

    public View getSpaceView(){
        return receivedSpaceView;
    }

    public LinearLayout getTranslatedLayout(){
        return translatedLayout;
    }

    public MessageTextView getMessageText(){
        return receivedMessageText;
    }

    public TextView getTimeText(){
        return receivedTimeText;
    }

    public  View getContainerView(){
        return receivedContainerView;
    }

    public LinearLayout getRowLayout(){
        return receivedRowLayout;
    }

    /**
     * Only the bottom margin changes; left, top and right are copied back, e.g. margins 8, 4, 8, 4
     * with bottomMargin 0 become 8, 4, 8, 0. The cast needs a parent that supplies
     * MarginLayoutParams, or it throws ClassCastException, and the new value is read at the view's
     * next layout pass.
     */
    public void setBottomMargin(View view, int bottomMargin) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin, layoutParams.rightMargin,
                    bottomMargin);
    }
}
