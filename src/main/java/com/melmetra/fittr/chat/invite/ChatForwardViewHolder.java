/*
 * Binds one row of a list of chat users that a message can be forwarded to. It shows the user's
 * name, a Glide-loaded profile image, an unblock hint for blocked users and an online badge, and
 * it tints the row when the model is selected. Tapping the row toggles the selection stored on the
 * model and reports the user id to an optional ForwardSelectionListener. The listener field is
 * read only when a click happens, so setListener may be called before or after bind. Because
 * selection lives on the model, a recycled row shows the right background whenever bind runs
 * again.
 */
package com.melmetra.fittr.chat.invite;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.chat.model.ChatForwardMessageUserModel;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * A view holder for a user that a chat message can be forwarded to. It declares a profile image
 * view, an online badge, a name, a subtitle label, an unread badge and a time label.
 */
public final class ChatForwardViewHolder extends MediaItemViewHolder {

    private final ImageView profileImage;
    private final CustomFittrTextView nameText;
    private final CustomFittrTextView subTitleText;
    private final ImageView unreadBadge;
    private final ImageView onlineBadge;
    /**
     * Only ever hidden in bind; it is looked up so the shared row layout can be reused here.
     */
    private CustomFittrTextView timeText;
    /**
     * May be null; every use in the click handler checks for null first.
     */
    private ForwardSelectionListener listener;


    /**
     * Creates an instance of this view holder.
     *
     * @param view The view to be bound in this view holder.
     */
    public ChatForwardViewHolder(View view) {
        super(view);

        profileImage = (ImageView) view.findViewById(R.id.profile_image_view);
        nameText = (CustomFittrTextView) view.findViewById(R.id.name_text_view);
        subTitleText = (CustomFittrTextView) view.findViewById(R.id.sub_title_text_view);
        unreadBadge = (ImageView) view.findViewById(R.id.unread_badge_image_view);
        onlineBadge = (ImageView) view.findViewById(R.id.online_badge_image_view);
        timeText = (CustomFittrTextView) view.findViewById(R.id.time_text_view);
    }


    @Override
    public void bind(final Context context, int position, Object item) {
        // On a null context or a model of another type the views are left exactly as the previous
        // binding set them.
        if (context == null || !(
                item instanceof ChatForwardMessageUserModel
        )) {
            return;
        }

        // Hide UI elements which are not being used.
        timeText.setVisibility(View.GONE);
        // Hidden on every bind because the shared layout may show them by default or from another
        // use of the recycled view.
        unreadBadge.setVisibility(View.GONE);

        ChatForwardMessageUserModel forwardModel = (ChatForwardMessageUserModel) item;

        nameText.setText(forwardModel.getUser().getName());


        //Loading profile image
        Glide.with(context)
                .load(forwardModel.getUser().getProfilePicture())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop())
                .into(profileImage);

        // Blocked users show a hint to unblock them
        if (forwardModel.getUser().isBlocked()) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(context.getText(R.string.chat_forward_unblock_message));
        } else {
            subTitleText.setVisibility(View.GONE);
        }

        // The match is exact and case-sensitive, so any status other than "Available" hides the
        // badge.
        if (forwardModel.getUser().getPresenceStatus().equals("Available")){
            onlineBadge.setVisibility(View.VISIBLE);
        } else {
            onlineBadge.setVisibility(View.GONE);
        }

        // The background is taken from the model, so rebinding a recycled row always reflects the
        // model's current selection.
        if (forwardModel.isSelected()) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.chat_message_selected));
        } else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //Ignore new selections when the listener allows no more
                if (listener != null && !listener.canSelect() && !forwardModel.isSelected()) {
                    return;
                }

                // In case user is blocked
                if (forwardModel.getUser().isBlocked()) {
                    // A blocked user is forced to unselected, so every tap on a blocked row ends
                    // in the deselected branch and reports onForwardDeselected again.
                    forwardModel.setSelected(false);
                }

                // If not blocked
                else {
                    forwardModel.setSelected(!forwardModel.isSelected());
                }

                // Both the background and the callback follow the state the model holds after the
                // toggle, not the state it had before.
                if (forwardModel.isSelected()) {
                    itemView.setBackgroundColor(context.getResources()
                            .getColor(R.color.chat_message_selected));
                    if (listener != null) {
                        listener.onForwardSelected(forwardModel.getUser().getId());
                    }
                } else {
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    if (listener != null) {
                        listener.onForwardDeselected(forwardModel.getUser().getId());
                    }
                }
            }
        });
    }

    public ForwardSelectionListener getListener() {
        return listener;
    }

    public void setListener(ForwardSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * canSelect is consulted only before a new selection; the two callbacks receive the user's id.
     */
    public interface ForwardSelectionListener {
        boolean canSelect();

        void onForwardSelected(String userId);

        void onForwardDeselected(String userId);
    }


    /**
     * Gives static-style access to the row layout so callers can inflate it before a holder
     * exists.
     */
    public static final Companion Companion = new Companion();

    private static final int layoutId;

    static {
        // The resource id is fixed once when the class loads and is shared by every instance.
        layoutId = R.layout.view_holder_chat_user;
    }

    public static final class Companion {
        private Companion() {

        }

        public final int getLayoutResId() {
            return layoutId;
        }
    }

}
