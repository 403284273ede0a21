/*
 * Renders the replies under one comment in a RecyclerView and runs their social actions: liking,
 * listing likers, replying, editing, deleting and paging in more replies. bindReply fills each row
 * by calling helpers for the author header, the text with mention links, the like label, the
 * load-more link and any attachment card. Network calls go through ApiClient. Their callbacks
 * change the replies list, the parent Comment and the row views directly. They then report to the
 * ReplyListener or post a ReplyActionEvent on the default EventBus. Most user actions pass through
 * PermissionDialogHelper first and continue only in onGranted. The Context must be an
 * AppCompatActivity, because several flows cast it.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.attachment.ContentType;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.CommentsFragment;
import com.melmetra.fittr.profile.fragment.FoodItemDetailsSheet;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.Comment;
import com.melmetra.fittr.profile.model.CommentAttachment;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.profile.model.MediaAttachment;
import com.melmetra.fittr.profile.model.Reply;
import com.melmetra.fittr.profile.model.ReplyItemType;
import com.melmetra.fittr.search_module.model.PostDetails;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.add_exercise.AddExerciseBottomSheet;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one flat list of Reply rows that all use a single view type. The parent Comment supplies
 * the id that goes into every replies URL and the total count that decides whether the load-more
 * link appears.
 */
public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, intents, dialogs and resources. It is also cast to AppCompatActivity
     * for the permission dialogs and for hiding the keyboard, so any other kind of Context fails
     * at those points with a ClassCastException.
     */
    Context context;
    /**
     * The comment these replies belong to. getId builds the list and reload URLs, and
     * getRepliesCount is compared with replies.size() to show the load-more link. The delete flows
     * also lower its count and replace or trim its own replies list.
     */
    Comment comment;
    /**
     * Hosts the bottom sheets opened from this adapter: likers, exercise and food details.
     */
    private FragmentManager fragmentManager;
    /**
     * The page number that loadNextPage asks for. It starts at 1 and grows by one on every
     * load-more tap, right after the request URL has been built. So the first tap requests page 1,
     * the second page 2, and so on. Nothing here resets it.
     */
    private int page = 1;
    /**
     * Optional receiver for add, edit and remove results. While it is null those results are not
     * reported, and a tap on a reply's reply action posts no event.
     */
    ReplyListener listener;
    /**
     * The rows in display order. prependReplies puts fetched pages at the front and addReply
     * appends at the end. The local delete path hands this same list object to comment.setReplies,
     * so afterwards the comment and the adapter can share one list.
     */
    ArrayList<Reply> replies = new ArrayList<>();

    /**
     * Stores the collaborators only. The listener comes later through setListener, and the list
     * starts empty until replies are added or prepended.
     */
    public ReplyAdapter(Context context, FragmentManager fragmentManager, Comment comment) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.comment = comment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same cell layout and is wrapped in a ReplyViewHolder, whatever
        // viewType is passed.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.replies_recycler_view_cell, parent, false);
        return new ReplyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType always returns 1, yet the item's own getReplyItemType is checked as
        // well. An item that reports any other type is not bound and keeps whatever its recycled
        // holder showed before.
        ReplyItemType replyItem = replies.get(position);
        if (replyItem.getReplyItemType() == 1)
            bindReply((ReplyViewHolder) viewHolder, (Reply) replyItem);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Binds one row in a fixed order: header, like state, timestamp, reply action, options, text,
     * like label, load-more link, then attachment. Everything runs inside one try block. Any
     * exception, such as a NumberFormatException from the attachment type, is printed and stops
     * the rest of the row from being bound.
     */
    private void bindReply(final ReplyViewHolder holder, final Reply reply) {
        try {

            // The name, the picture, both profile taps and the badge are set only when the reply
            // carries a user profile.
            if(reply.getUserProfile() != null) {
                String picture = reply.getUserProfile().getProfilePicture();
                String name = reply.getUserProfile().getName();
                holder.userName.setText(AppUtils.capitalizeFirst(name));
                holder.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's profile with the coach flag, user id and user name as
                        // extras. The picture tap below builds the same intent.
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("is_coach", reply.getUserProfile().getIsCoach());
                        intent.putExtra("profile_id", reply.getUserProfile().getUserId());
                        intent.putExtra("profile_name", reply.getUserProfile().getUserName());
                        context.startActivity(intent);
                    }
                });
                Glide.with(context).load(picture).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.userImage);
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("is_coach", reply.getUserProfile().getIsCoach());
                        intent.putExtra("profile_id", reply.getUserProfile().getUserId());
                        intent.putExtra("profile_name", reply.getUserProfile().getUserName());
                        context.startActivity(intent);
                    }
                });

                // Coach status is checked first, so a user who is also a trainer (getIsTrainer()
                // == 1) still gets the coach badge.
                if (reply.getUserProfile().isCoach()){
                    holder.coachBanner.setVisibility(View.VISIBLE);
                    holder.coachBanner.setText(ResourceUtils.getString(R.string.user_type_coach));
                    // As an ARGB color int, -1 is 0xFFFFFFFF, which is opaque white, drawn on the
                    // badge background set next.
                    holder.coachBanner.setTextColor(-1);
                    holder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.background_profile_badge_text));
                }
                else if (reply.getUserProfile().getIsTrainer() == 1){
                    holder.coachBanner.setVisibility(View.VISIBLE);
                    holder.coachBanner.setText(ResourceUtils.getString(R.string.user_type_trainer));
                    // For trainers the badge image is set as the view background and the label
                    // text is made transparent. Only the image can be seen, though the text is
                    // still set.
                    holder.coachBanner.setBackgroundResource(R.drawable.ic_trainerlogo_edited2_01);
                    holder.coachBanner.setTextColor(Color.TRANSPARENT);
                }
                else
                    holder.coachBanner.setVisibility(View.GONE);
            }

            int is_liked = reply.getIsLiked();
            // Only an is_liked value of exactly 1 counts as liked. Any other value shows the heart
            // unchecked.
            holder.likeButton.setChecked(is_liked == 1);

            // The tap goes through the permission gate first. Only after it is granted does
            // likeReply toggle the heart and send the request.
            holder.likeButton.setOnClickListener(view -> likeReplyWithLogin(holder, reply, view));

            holder.likesText.setOnClickListener(view -> onLikesTextClicked(reply, holder, view));

            // When the reply has no created-at value, the timestamp view is left as the recycled
            // holder had it.
            if(reply.getCreatedAt() != null)
                holder.timestamp.setText(AppUtils.getRelativeTimeWithTimezone(reply.getCreatedAt()));

            holder.repliesText.setText(ResourceUtils.getString(R.string.reply));
            holder.repliesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply is looked up by the holder's position at tap time, not through the
                    // bound reply object, so it follows the row if the list has shifted since
                    // binding. Action 1 is posted only when a listener is set.
                    PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer integer) {
                            if(listener != null){
                                ReplyActionEvent replyAction = new ReplyActionEvent(ReplyAdapter.this, replies.get(holder.getAdapterPosition()), 1);
                                EventBus.getDefault().post(replyAction);
                            }
                        }

                        @Override
                        public void onDenied(Integer integer) {

                        }
                    });
                }
            });

            // The options icon appears for the reply's author or for an admin (getIsAdmin returns
            // 1). showMoreActionsPopup then decides which entries that user gets.
            if(isOwnReply(reply) || FittrPreferences.getIsAdmin(context) == 1) {
                holder.moreOptions.setVisibility(View.VISIBLE);
                holder.moreOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreActionsPopup(v, holder, reply);
                    }
                });
            }
            else
                holder.moreOptions.setVisibility(View.GONE);

            bindReplyText(holder, reply);

            // The label comes from the stored likes count. A successful likeReply later overwrites
            // it with the server's count.
            holder.likesText.setText(getLikesLabel(reply));

            // Decided on every bind from the current list size and this row's position, so after
            // more replies are prepended the link moves to whichever row is now last.
            updateLoadMoreVisibility(holder);

            // Every row gets this listener, but only the last row shows the link. loadNextPage
            // builds its URL from page before page++ runs, and the response arrives later, so the
            // increment never changes the request that was just made.
            holder.loadMoreLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadNextPage();
                    page++;
                }
            });

            // Bound last. A failure here is caught only after the text and likes have already been
            // set.
            bindAttachment(holder, reply);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts each row in one of three states: no card, a media or post card, or the
     * unsupported-content notice with the social actions hidden.
     */
    private void bindAttachment(final ReplyViewHolder holder, final Reply reply) {

        // A missing attachment, or an empty attachment id or type, simply hides the card.
        if(reply.getAttachment() == null || TextUtils.isEmpty(reply.getAttachment().getAttachmentId()) || TextUtils.isEmpty(reply.getAttachment().getAttachmentType())) {
            holder.attachmentLayout.setVisibility(View.GONE);
        }
        else {

            final CommentAttachment attachment = reply.getAttachment();

            // The type arrives as a string and is parsed to an int here and again below. A
            // non-numeric value throws, and bindReply catches it. Type NONE hides the card but
            // keeps the social actions visible.
            if (Integer.parseInt(attachment.getAttachmentType()) == ContentType.NONE.getValue()) {
                holder.attachmentLayout.setVisibility(View.GONE);
                holder.contentNotSupportedLayout.setVisibility(View.GONE);
                holder.socialActions.setVisibility(View.VISIBLE);
            } else {
                // Each shown attachment hides the unsupported notice and shows the social actions
                // again, since a recycled holder may have been showing the notice.
                holder.attachmentLayout.setVisibility(View.VISIBLE);
                holder.contentNotSupportedLayout.setVisibility(View.GONE);
                holder.socialActions.setVisibility(View.VISIBLE);
                final int type = Integer.parseInt(attachment.getAttachmentType());

                // MEDIA goes to the GIF-style container. The five post-like types share the titled
                // card. Every other number gets the unsupported notice.
                if (type == ContentType.MEDIA.getValue()) {
                    bindMediaAttachment(holder, attachment);
                } else if (type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue() || type == ContentType.QUERY.getValue() ||
                    type == ContentType.FOOD.getValue() || type == ContentType.EXERCISE.getValue()) {

                    // Shows the titled card and hides the media container, so a recycled media row
                    // does not show through.
                    holder.postAttachmentLayout.setVisibility(View.VISIBLE);
                    holder.gifImageContainer.setVisibility(View.GONE);
                    holder.attachmentLabel.setText(getAttachmentTypeLabel(type));
                    holder.attachmentTitle.setText(getAttachmentTitle(type, reply));

                    loadAttachmentImage(holder, type, reply);
                    // type and reply are final and captured, so the tap opens exactly what this
                    // bind displayed.
                    holder.postAttachmentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAttachment(holder, type, reply);
                        }
                    });
                } else {
                    showUnsupportedContent(holder);
                }

            }
        }
    }

    /**
     * Loads the thumbnail of the first item in the list that matches the type, with a different
     * default drawable per type. When that list is empty no load is started for the image view.
     */
    private void loadAttachmentImage(ReplyViewHolder holder, int type, Reply reply) {
        CommentAttachment attachment = reply.getAttachment();
        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            UserExerciseData exercise = attachment.getExerciseAttachments().get(0);
            Glide.with(context).load(exercise.getThumbnail_url()).apply(new RequestOptions().placeholder(R.drawable.feed_default_image).centerCrop().error(R.drawable.feed_default_image).centerCrop()).into(holder.attachmentImage);
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            Diet diet = attachment.getFoodAttachments().get(0);
            Glide.with(context).load(diet.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_attachment_recipe_default_image).centerCrop().error(R.drawable.ic_attachment_recipe_default_image).centerCrop()).into(holder.attachmentImage);
        } else if ((type == ContentType.QUERY.getValue() || type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue())
                && attachment.getPostAttachments().size() > 0) {
            PostDetails post = attachment.getPostAttachments().get(0);
            // Query cards show the image only when there is at least one URL. Visibility is set in
            // both directions because the holder is recycled. Recipe and article cards pass an
            // empty string when no URL exists, with their type's default drawable as both
            // placeholder and error.
            if (type == ContentType.QUERY.getValue()) {
                if (!post.getImage_urls().isEmpty()) {
                    holder.attachmentImage.setVisibility(View.VISIBLE);
                    String url = post.getImage_urls().get(0);
                    Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_attachment_qa_default_image).centerCrop().error(R.drawable.ic_attachment_qa_default_image).centerCrop()).into(holder.attachmentImage);
                } else
                    holder.attachmentImage.setVisibility(View.GONE);
            } else if (type == ContentType.RECIPE.getValue()) {
                String url="";
                if (post.getImage_urls()!=null&&post.getImage_urls().size()>0)
                    url = post.getImage_urls().get(0);
                Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_attachment_recipe_default_image).centerCrop().error(R.drawable.ic_attachment_recipe_default_image).centerCrop()).into(holder.attachmentImage);
            } else if (type == ContentType.ARTICLE.getValue()) {
                String url = "";
                if (post.getImage_urls()!=null&&post.getImage_urls().size()>0)
                    url = post.getImage_urls().get(0);
                Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_attachment_article_default_image).centerCrop().error(R.drawable.ic_attachment_article_default_image).centerCrop()).into(holder.attachmentImage);
            }
        }
    }

    /**
     * Acts only when the media list is non-empty, and uses its first entry. Local and remote media
     * get a sized preview; any other media type gets the unsupported notice. With an empty list
     * the row's visibility is left as set by bindAttachment.
     */
    private void bindMediaAttachment(ReplyViewHolder holder, CommentAttachment attachment) {
        if (attachment.getMediaAttachments() != null && !attachment.getMediaAttachments().isEmpty()) {
            holder.postAttachmentLayout.setVisibility(View.GONE);
            holder.gifImageContainer.setVisibility(View.VISIBLE);
            MediaAttachment media = attachment.getMediaAttachments().get(0);
            if (CommentsFragment.TYPE_LOCAL == media.getType() || CommentsFragment.TYPE_REMOTE == media.getType()) {
                final ViewGroup.LayoutParams layoutParams = holder.gifImage.getLayoutParams();
                final Resources res = context.getResources();

                // The media's width and height are treated as dp values and converted to pixels
                // for the current screen density.
                final float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        media.getWidth(), res.getDisplayMetrics());
                final float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        media.getHeight(), res.getDisplayMetrics());

                // The preview is always 150dp wide, and its height keeps the media's aspect ratio.
                // For example, with 300×200 media at density 2, width is 600px, height is 400px
                // and actualWidth is 300px. The layout height is then 400×300/600 = 200px, which
                // is 100dp.
                final float actualWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        150, res.getDisplayMetrics());
                layoutParams.width = (int) (actualWidth);
                layoutParams.height = (int) (height * actualWidth / width);
                // The provider label is shown only when the media's provider equals 2.
                holder.providerText.setVisibility(media.getProvider() == 2 ? View.VISIBLE : View.GONE);
                Glide.with(context).load(media.getUrl()).apply(new RequestOptions().placeholder(R.drawable.feed_default_image).error(R.drawable.feed_default_image)).into(holder.gifImage);
                // Taps open the full-screen viewer, but openMediaPreview acts only for local
                // media.
                holder.gifImage.setOnClickListener(view -> openMediaPreview(media, view));

                // The layout params were changed in place, so a new layout pass is needed before
                // the new size takes effect.
                holder.gifImageContainer.requestLayout();
            } else {
                showUnsupportedContent(holder);
            }
        }
    }

    /**
     * Swaps the card and the social actions for a notice whose update button leads to the app's
     * store listing.
     */
    private void showUnsupportedContent(final ReplyViewHolder holder) {
        holder.attachmentLayout.setVisibility(View.GONE);
        holder.contentNotSupportedLayout.setVisibility(View.VISIBLE);
        holder.socialActions.setVisibility(View.GONE);
        holder.updateButton.setOnClickListener(view -> onUpdateClicked(view));
    }

    private void onUpdateClicked(View view) {
        openPlayStore();
    }

    /**
     * Taps on remote media do nothing. For local media the same URL fills both URL slots of
     * ImageUrl, and the width and height are passed as strings.
     */
    private void openMediaPreview(MediaAttachment media, View view) {
        if (media.getType() == CommentsFragment.TYPE_LOCAL) {
            final ArrayList<Object> images = new ArrayList<>();
            images.add(new ImageUrl(media.getUrl(), media.getUrl(), String.valueOf(media.getWidth()), String.valueOf(media.getHeight())));
            new ImageViewer.Builder(context, images).buildAndShow();
        }
    }

    /**
     * Builds the reply text with a bold, clickable span for each mentioned user whose text is
     * found in it, then links hashtags. Empty text hides the view.
     */
    private void bindReplyText(final ReplyViewHolder holder, Reply reply) {
        if(!TextUtils.isEmpty(reply.getReply())) {
            holder.replyText.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannable = new SpannableStringBuilder(reply.getReply());
            // Each mentioned Person gets its own span instance, which captures that person for the
            // click.
            for(final Person person : reply.getMentionedUsers()) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        try {
                            // Opens the mentioned user's profile. A null user id shows an error
                            // toast instead, and any exception from starting the activity is
                            // printed.
                            if (person.getUserId() != null) {
                                Intent intent = new Intent(context, ProfileActivity.class);
                                intent.putExtra("is_coach", person.getIsCoach());
                                intent.putExtra("profile_id", person.getUserId());
                                intent.putExtra("profile_name", person.getUserName());
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws mentions in the app link color and turns off the default underline
                        // that ClickableSpan applies.
                        ds.setColor(ContextCompat.getColor(context, R.color.app_link_color));
                        ds.setUnderlineText(false);
                    }
                };
                // The span covers only the first occurrence of the mention text. For example, in
                // "thanks @ana, @ana" with text "@ana", indexOf gives 7, so 7..11 is linked and
                // the second "@ana" stays plain. Mentions whose text is null or absent are
                // skipped.
                if(person.getText() != null && reply.getReply().contains(person.getText())) {
                    spannable.setSpan(clickableSpan, reply.getReply().indexOf(person.getText()), reply.getReply().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), reply.getReply().indexOf(person.getText()), reply.getReply().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.replyText.setClickable(true);
            // LinkMovementMethod passes touches on to the ClickableSpans. Without it, taps on
            // mentions would not fire.
            holder.replyText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.replyText.setText(spannable);
            // Runs after setText, once the mention spans are already in place.
            AppUtils.linkifyHashtags(context, holder.replyText);
        }
        else
            holder.replyText.setVisibility(View.GONE);
    }

    /**
     * A count of zero gives the literal "Like". Any other count picks the numberOfLikes plural
     * form and also passes the count as the format argument. In English, 1 picks the "one" form
     * and 5 the "other" form.
     */
    private String getLikesLabel(Reply reply) {
        String likesText = "";
        int likes_count = reply.getLikesCount();
        if(likes_count == 0)
            likesText = "Like";
        else {
            likesText = context.getResources().getQuantityString(R.plurals.numberOfLikes, likes_count, likes_count);
        }
        return likesText;
    }

    /**
     * Order of steps: close the options popup, pass the permission gate, confirm, then send
     * DELETE. Only the Yes button sends the request; No and denial change nothing.
     */
    private void onDeleteReplyClicked(AlertDialog dialog, Reply reply, RecyclerView.ViewHolder viewHolder, View view) {
        dialog.dismiss();
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer integer) {
                final AlertDialogHelper deleteDialogHelper = new AlertDialogHelper(context);
                deleteDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_reply));
                deleteDialogHelper.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_reply));
                deleteDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
                    @Override
                    public void onAction() {
                        // The id is parsed as an int before it goes into the URL, so it must be
                        // numeric. For example, "42" gives .../comment/replies/42.
                        String url = "https://api.app.example/v8/client/comment/replies/" + Integer.parseInt(reply.getId());
                        ApiClient.sendJsonRequest(context, 1, Request.Method.DELETE, url, null, new ResponseListener() {
                            @Override
                            public void onResponse(int requestCode, JSONObject response) {
                                // The deleted row is taken out by its current position in the list
                                // before the comment's own bookkeeping runs, so the list shrinks
                                // as soon as the server confirms.
                                final int position = replies.indexOf(reply);
                                if (position >= 0)
                                    replies.remove(position);
                                notifyDataSetChanged();
                                // When the comment reports more than one reply in total but holds
                                // only one loaded reply, page 1 is fetched again through
                                // reloadRepliesAfterRemove. Otherwise the bookkeeping is done
                                // locally. For example, a count of 5 with 1 loaded reloads, while
                                // a count of 1 takes the local path. If the reply was not found,
                                // position is -1 and is passed on unchanged.
                                if (comment.getRepliesCount()>1&&comment.getReplies().size()==1)
                                    reloadRepliesAfterRemove(position,reply);
                                else {
                                    // Local bookkeeping: lower the count by one, drop the reply
                                    // from the comment's list, then give the comment this
                                    // adapter's list.
                                    comment.setRepliesCount(comment.getRepliesCount() - 1);
                                    comment.getReplies().remove(reply);
                                    replies.remove(reply);
                                    comment.setReplies(replies);

                                    // The listener gets the position computed in this callback,
                                    // after the row has already left the list.
                                    if (listener != null) {
                                        listener.onItemRemoved(position);
                                    }
                                }
                            }
                            @Override
                            public void onError(int requestCode, JSONObject response) {
                            }
                            @Override
                            public void onArrayResponse(int requestCode, JSONArray response) {
                            }
                        }, true);
                    }
                });

                deleteDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no), new AlertDialogHelper.NegativeListener() {
                    @Override
                    public void onAction() {

                    }
                });
                deleteDialogHelper.show();
            }

            @Override
            public void onDenied(Integer integer) {

            }
        });
    }

    // Fetches the first page again when the only loaded reply was deleted but more remain on the server.
    final void reloadRepliesAfterRemove(final int position, Reply reply){
        // Asks for page 1 with a limit of 3, so at most three replies come back.
        String url = "https://api.app.example/v8/client/comment/replies/" + comment.getId() + "/1?limit=3";
        ApiClient.sendJsonRequest(context, 1, Request.Method.GET, url, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    JSONArray repliesArray = response.getJSONArray("replies");
                    // LOWER_CASE_WITH_UNDERSCORES maps underscore JSON keys to camelCase fields,
                    // for example likes_count to likesCount.
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    Type typeToken = new TypeToken<ArrayList<Reply>>() {
                    }.getType();
                    List<Reply> replies = gson.fromJson(repliesArray.toString(), typeToken);
                    ArrayList<Reply> newReplies = new ArrayList<>(replies);
                    // Duplicates are removed before the list goes onto the comment. This callback
                    // sets only the comment's list and count; it does not change the adapter's
                    // replies or call notifyDataSetChanged.
                    AppUtils.removeDuplicates(newReplies);
                    comment.setReplies((ArrayList) newReplies);
                    // Lowers the count by one and removes the deleted reply from the fresh list if
                    // the server still returned it, then reports the earlier position.
                    comment.setRepliesCount(comment.getRepliesCount()-1);
                    comment.getReplies().remove(reply);
                    if (listener != null){
                        listener.onItemRemoved(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int requestCode, JSONObject response) {

            }
            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        }, false);
    }



    /**
     * Closes the popup, then after the gate posts action 2 with the reply at the holder's current
     * position. Unlike the reply tap, this post does not depend on a listener being set.
     */
    private void onEditReplyClicked(AlertDialog dialog, RecyclerView.ViewHolder viewHolder, View view) {
        dialog.dismiss();
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer integer) {
                ReplyActionEvent replyAction = new ReplyActionEvent(ReplyAdapter.this, replies.get(viewHolder.getAdapterPosition()), 2);
                EventBus.getDefault().post(replyAction);
            }

            @Override
            public void onDenied(Integer integer) {

            }
        });
    }

    /**
     * Takes the title from the first item of the list that matches the type. Queries use the post
     * description, and articles and recipes use the post title. The result is an empty string when
     * no item matches.
     */
    private String getAttachmentTitle(final int type, Reply reply) {
        String title = "";
        final CommentAttachment attachment = reply.getAttachment();
        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            UserExerciseData exercise = attachment.getExerciseAttachments().get(0);
            title = exercise.getName();
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            Diet diet = attachment.getFoodAttachments().get(0);
            title = diet.getName();
        } else if ((type == ContentType.QUERY.getValue() || type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue())
                && attachment.getPostAttachments().size() > 0) {
            PostDetails post = attachment.getPostAttachments().get(0);
            if (type == ContentType.QUERY.getValue())
                title = post.getDescription();
            else
                title = post.getTitle();
        }
        return title;
    }

    /**
     * Fixed English labels for the five card types. Any other type gets an empty label.
     */
    private String getAttachmentTypeLabel(final int type) {
        if (type == ContentType.ARTICLE.getValue()) {
            return "Article";
        } else if (type == ContentType.RECIPE.getValue()) {
            return "Recipe";
        } else if (type == ContentType.FOOD.getValue()) {
            return "Food";
        } else if (type == ContentType.EXERCISE.getValue()) {
            return "Exercise";
        } else if (type == ContentType.QUERY.getValue())
            return "Query";
        else
            return "";
    }

    /**
     * Opens the detail view that matches the type, always from the first list item: the exercise
     * sheet, the food sheet, or the feed details screen with the post and group ids. An empty list
     * makes the tap do nothing.
     */
    private void openAttachment(ReplyViewHolder holder, int type, Reply reply) {
        CommentAttachment attachment = reply.getAttachment();

        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            UserExerciseData exercise = attachment.getExerciseAttachments().get(0);
            AddExerciseBottomSheet.newInstance(exercise, true,true).show(fragmentManager, "");
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            Diet diet = attachment.getFoodAttachments().get(0);
            FoodItemDetailsSheet.newInstance(diet).show(fragmentManager, "");
        } else if ((type == ContentType.QUERY.getValue() || type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue())
                && attachment.getPostAttachments().size() > 0) {
            PostDetails post = attachment.getPostAttachments().get(0);
            Intent intent = FeedDetailsActivity.createUserDetailsIntent(context, post.getPost_id(), post.getGroup_id(), true);
            context.startActivity(intent);
        }

    }

    /**
     * True only when the stored user id equals the reply author's id. The reply's own user id is
     * used first, and the profile's id only when the reply's is empty. A null reply, or both ids
     * empty, gives false.
     */
    private boolean isOwnReply(Reply reply) {
        if(reply == null)
            return false;

        else if(TextUtils.isEmpty(reply.getUserId()) && (reply.getUserProfile() == null || TextUtils.isEmpty(reply.getUserProfile().getUserId())))
            return false;

        else {
            // For example, a reply with user id "" and profile user id "12" is compared against
            // the stored id. If that is "12", it counts as the user's own reply.
            return FittrPreferences.getUserId(context).equals(TextUtils.isEmpty(reply.getUserId()) ? reply.getUserProfile().getUserId() : reply.getUserId());
        }
    }

    /**
     * Wraps likeReply in the permission gate. A denial leaves the heart and the label as they are.
     */
    private void likeReplyWithLogin(final ReplyViewHolder holder, final Reply reply, final View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer integer) {
                likeReply(holder, reply, reply.getId());
            }

            @Override
            public void onDenied(Integer integer) {

            }
        });
    }

    /**
     * With zero likes, tapping the label likes the reply. With any likes it opens the sheet that
     * lists who liked it. Both go through the gate.
     */
    private void onLikesTextClicked(final Reply reply, final ReplyViewHolder holder, final View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer integer) {
                if(reply.getLikesCount() == 0)
                    likeReply(holder, reply, reply.getId());
                else
                    showLikes(reply);
            }

            @Override
            public void onDenied(Integer integer) {

            }
        });
    }

    /**
     * Builds the options dialog from a layout, clears the window background, shows it, and then
     * wires its entries. Report and spam are always hidden. Authors get edit and delete, admins
     * get delete only, and everyone else gets no entries. Any exception is printed.
     */
    private void showMoreActionsPopup(View v, RecyclerView.ViewHolder viewHolder, Reply reply) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(inflater == null)
                return;
            View view = inflater.inflate(R.layout.comment_more_actions_popup, (ViewGroup) v.findViewById(R.id.profile_edit_popup));
            builder.setView(view);
            builder.setTitle("");
            // The positive button has an empty label, and its action only dismisses the dialog.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background is drawn.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }
            dialog.show();

            final TextView editPost = (CustomFittrTextView) view.findViewById(R.id.edit_post);
            final TextView deletePost = (CustomFittrTextView) view.findViewById(R.id.delete_post);

            LinearLayout editPostLayout = (LinearLayout) view.findViewById(R.id.layout_edit_post);
            LinearLayout deletePostLayout = (LinearLayout) view.findViewById(R.id.layout_delete_post);
            LinearLayout commentReportLayout = (LinearLayout) view.findViewById(R.id.layout_report_comment);
            LinearLayout spamCommentLayout = (LinearLayout) view.findViewById(R.id.layout_spam_comment);

            spamCommentLayout.setVisibility(View.GONE);
            commentReportLayout.setVisibility(View.GONE);

            if (isOwnReply(reply)) {
                editPostLayout.setVisibility(View.VISIBLE);
                deletePostLayout.setVisibility(View.VISIBLE);
            } else if(FittrPreferences.getIsAdmin(context) == 1){
                deletePostLayout.setVisibility(View.VISIBLE);
                editPostLayout.setVisibility(View.GONE);
            } else {
                editPostLayout.setVisibility(View.GONE);
                deletePostLayout.setVisibility(View.GONE);
                commentReportLayout.setVisibility(View.GONE);
                spamCommentLayout.setVisibility(View.GONE);
            }

            // Listeners are attached whatever the visibility. Hidden entries cannot be tapped, so
            // this is harmless for users without those rights.
            editPost.setOnClickListener(view1 -> onEditReplyClicked(dialog, viewHolder, view1));

            deletePost.setOnClickListener(view1 -> onDeleteReplyClicked(dialog, reply, viewHolder, view1));


            final CustomFittrTextView cancelButton = (CustomFittrTextView) view.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void likeReply(final ReplyViewHolder holder, final Reply reply, String id) {
        // The heart toggles before the request is sent, so the tap gets immediate feedback. The
        // server's is_liked and likes_count in the response then overwrite both the heart and the
        // label. An error puts the heart back to the stored liked state.
        holder.likeButton.onClick(holder.likeButton);
        String url = "https://api.app.example/v8/client/like";
        HashMap<String, Object> params = new HashMap<>();
        // The request body holds two fields: like_object, the REPLY value, and id, the reply's id.
        params.put("like_object", LikesObject.REPLY.getValue());
        params.put("id", id);
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 1, Request.Method.POST, url, jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    // Both keys are read with getInt. If either is missing, a JSONException is
                    // printed, the label stays unchanged and the heart keeps its toggle from
                    // before the request.
                    int is_liked = response.getInt("is_liked");
                    int likesCount = response.getInt("likes_count");
                    String likesText = "";
                    if(likesCount == 0)
                        likesText = "Like";
                    else
                        likesText = context.getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);

                    holder.likesText.setText(likesText);
                    // The new count and liked state are stored on the model so later rebinds and
                    // the likes-text tap use the server's value.
                    reply.setLikesCount(likesCount);
                    reply.setIsLiked(is_liked);

                    holder.likeButton.setChecked(is_liked == 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int requestCode, JSONObject response) {
                holder.likeButton.setChecked(reply.getIsLiked() == 1);
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }
        }, false);
    }

    /**
     * Requests the current page with a limit of 3, parses the "replies" array with underscore
     * field naming, and puts the results in front of the list. Errors and a missing array leave
     * the list unchanged.
     */
    private void loadNextPage() {
        String url = "https://api.app.example/v8/client/comment/replies/" + comment.getId() + "/" + page + "?limit=3";
        ApiClient.sendJsonRequest(context, 1, Request.Method.GET, url, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    JSONArray repliesArray = response.getJSONArray("replies");
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    Type typeToken = new TypeToken<ArrayList<Reply>>(){}.getType();
                    List<Reply> replies = gson.fromJson(repliesArray.toString(), typeToken);
                    prependReplies(replies);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int requestCode, JSONObject response) {

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }
        }, false);
    }

    private void updateLoadMoreVisibility(final ReplyViewHolder holder) {
        // The link appears only on the last row, and only while fewer replies are loaded than the
        // comment's total. For example, with a total of 7 and 3 loaded, only the row at position 2
        // shows it. At 7 loaded it is hidden on every row.
        if(replies.size() < comment.getRepliesCount()) {
            if ((replies.size() - 1) == holder.getAdapterPosition()) {
                holder.loadMoreLink.setVisibility(View.VISIBLE);
            } else {
                holder.loadMoreLink.setVisibility(View.GONE);
            }
        }
        else
            holder.loadMoreLink.setVisibility(View.GONE);

    }

    /**
     * Inserts the fetched replies at the front in the order received, skipping any the list
     * already contains by equals. For example, [D, E] plus fetched [A, B, E] gives [A, B, D, E].
     * The list is then de-duplicated and fully redrawn.
     */
    public void prependReplies(List<Reply> replies) {
        int index = 0;
        for (ReplyItemType replyItemType : replies) {
            Reply reply = (Reply) replyItemType;
            if(!this.replies.contains(reply))
                this.replies.add(index++, reply);
        }
        AppUtils.removeDuplicates(this.replies);
        notifyDataSetChanged();
    }

    public void addReply(Reply reply) {
        // Appends to the end and redraws. The comment's count is not changed here.
        this.replies.add(reply);
        notifyDataSetChanged();
    }

    /**
     * Builds the request body from the Reply with default Gson naming and adds attachmentJson
     * under reply_attachments when given. requestType 1 creates the reply with POST, and 2 updates
     * it with PUT at its id. Any other value sends nothing, but the keyboard is still hidden
     * first.
     */
    public void submitReply(Reply reply, int requestType, JSONObject attachmentJson) {
        try {
            Gson gson = new GsonBuilder().create();
            JSONObject jsonObject = new JSONObject(gson.toJson(reply));
            if (attachmentJson != null) {
                jsonObject.put("reply_attachments",attachmentJson);

            }
            AppUtils.hideKeyboard((AppCompatActivity) context);
            if (requestType==1) {
                String url = "https://api.app.example/v8/client/reply";
                ApiClient.sendJsonRequest(context, 2, Request.Method.POST, url, jsonObject, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        // A created reply is not added to the list here. It reaches the UI only
                        // through onReplyAdded, so with no listener it is not shown.
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        Reply reply = gson.fromJson(response.toString(), Reply.class);
                        if (listener != null)
                            listener.onReplyAdded(reply);
                    }

                    @Override
                    public void onError(int requestCode, JSONObject response) {
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }
                }, false);
            }
            else if (requestType==2){
                // The PUT path needs a numeric reply id. The response is parsed, swapped into the
                // list by id, and then reported through onReplyEdited.
                String url = "https://api.app.example/v8/client/comment/replies/" + Integer.parseInt(reply.getId());
                ApiClient.sendJsonRequest(context, 3, Request.Method.PUT, url, jsonObject, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        response.toString();
                        Reply reply = gson.fromJson(response.toString(), Reply.class);
                        replaceReply(reply);
                        if (listener != null)
                            listener.onReplyEdited(reply);
                    }
                    @Override
                    public void onError(int requestCode, JSONObject response) {
                    }
                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }
                }, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showLikes(Reply reply) {
        try {
            // Opens the likers sheet for this reply's id and the REPLY object type. A
            // NumberFormatException while creating it is printed and no sheet is shown.
            LikesCommentsSheet fragment = LikesCommentsSheet.newLikesInstance("PAGE_LIKES", reply.getId(), LikesObject.REPLY);
            fragment.show(fragmentManager, "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the add, edit, remove and reply-tap callbacks can reach anyone.
     */
    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, which matches the value onBindViewHolder checks before binding.
        return 1;
    }

    private void openPlayStore() {
        final String appPackageName = context.getPackageName();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        if(context.getPackageManager().resolveActivity(store, PackageManager.MATCH_DEFAULT_ONLY) != null)
            context.startActivity(store);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(ResourceUtils.getString(R.string.no_play_store));
            builder.setCancelable(true);
            builder.setPositiveButton(ResourceUtils.getString(R.string.action_ok), (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Finds the first row whose id equals the new reply's id and replaces it at the same index.
     * The break is needed because the list was changed inside a for-each loop, and stepping to the
     * next item would throw ConcurrentModificationException. With no match nothing changes and
     * nothing is redrawn.
     */
    public void replaceReply(Reply itemToReplace) {
        for(ReplyItemType item: replies){
            Reply reply=(Reply) item;
            if (reply.getId().equals(itemToReplace.getId())) {
                int index = replies.indexOf(item);
                replies.remove(index);
                replies.add(index,itemToReplace);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    public static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView coachBanner;
        TextView userName;
        TextView replyText;
        TextView timestamp;
        TextView likesText;
        HeartImageView likeButton;
        ImageView replyButton;
        TextView repliesText;
        LinearLayout repliesLayout;
        ImageView moreOptions;
        ImageView usefulCommentLike;
        TextView usefulValue;
        TextView mostUsefulText;
        TextView loadMoreLink;
        CardView attachmentLayout;
        RelativeLayout postAttachmentLayout;
        ImageView attachmentImage;
        TextView attachmentLabel;
        TextView attachmentTitle;
        ImageView gifImage;
        ConstraintLayout gifImageContainer;
        CustomFittrTextView providerText;
        ConstraintLayout contentNotSupportedLayout;
        LinearLayout socialActions;
        CustomButton updateButton;

        ReplyViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.user_image);
            this.coachBanner = (TextView) itemView.findViewById(R.id.coach_banner);
            this.userName = (TextView) itemView.findViewById(R.id.user_name);
            this.replyText = (TextView) itemView.findViewById(R.id.comment);
            this.timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            this.likesText = (TextView) itemView.findViewById(R.id.likes_text);
            this.likeButton = (HeartImageView) itemView.findViewById(R.id.like_btn);
            this.replyButton = (ImageView) itemView.findViewById(R.id.reply_btn);
            this.repliesText = (TextView) itemView.findViewById(R.id.replies_text);
            this.repliesLayout = (LinearLayout) itemView.findViewById(R.id.replies_layout);
            this.moreOptions = (ImageView) itemView.findViewById(R.id.more_options);
            this.usefulCommentLike = (ImageView) itemView.findViewById(R.id.useful_comment_like);
            // The useful-comment views are hidden here. Nothing else in this adapter shows them,
            // so reply rows never display them.
            this.usefulCommentLike.setVisibility(View.GONE);
            this.usefulValue = (TextView) itemView.findViewById(R.id.useful_value);
            this.usefulValue.setVisibility(View.GONE);
            this.mostUsefulText = (TextView) itemView.findViewById(R.id.most_useful_text);
            this.loadMoreLink = (TextView) itemView.findViewById(R.id.load_more_link);
            this.mostUsefulText.setVisibility(View.GONE);
            attachmentLayout = (CardView) itemView.findViewById(R.id.attachment_layout);
            postAttachmentLayout = (RelativeLayout) itemView.findViewById(R.id.post_attachment_layout);
            attachmentImage = (ImageView) itemView.findViewById(R.id.image);
            attachmentLabel = (TextView) itemView.findViewById(R.id.label);
            attachmentTitle = (TextView) itemView.findViewById(R.id.title);
            gifImage = (ImageView) itemView.findViewById(R.id.gif_image);
            gifImageContainer = (ConstraintLayout) itemView.findViewById(R.id.gif_image_container);
            providerText = (CustomFittrTextView) itemView.findViewById(R.id.provider_text);
            contentNotSupportedLayout = (ConstraintLayout) itemView.findViewById(R.id.content_not_supported_layout);
            socialActions = (LinearLayout) itemView.findViewById(R.id.social_actions);
            updateButton = (CustomButton) itemView.findViewById(R.id.update);
        }
    }

    /**
     * Positions passed to onItemRemoved are the deleted reply's place in the list at the time of
     * the server callback, not when the tap happened.
     */
    public interface ReplyListener {
        void onItemRemoved(int position);
        /**
         * The edited reply passed here is the parsed server response, already swapped into the
         * list by replaceReply.
         */
        void onReplyEdited(Reply reply);
        /**
         * Receives the created reply parsed from the server response. The adapter does not add it
         * to its list itself.
         */
        void onReplyAdded(Reply reply);
    }
    /**
     * Posted on the default EventBus for a subscriber to act on: action 1 comes from the reply
     * action on a row, and action 2 from the edit option. As a non-static inner class, each event
     * also holds an implicit reference to the adapter besides its explicit adapter field.
     */
    public class ReplyActionEvent {
        ReplyAdapter adapter;
        ReplyItemType replyItem;
        int action;
        public ReplyActionEvent(ReplyAdapter adapter, ReplyItemType replyItem, int action) {
            this.adapter = adapter;
            this.replyItem = replyItem;
            this.action = action;
        }
        public int getAction() {
            return action;
        }
        public ReplyAdapter getAdapter() {
            return adapter;
        }
        public ReplyItemType getReplyItem() {
            return replyItem;
        }
    }
}
