/*
 * Shows a post's comments in a RecyclerView and carries out the row actions: like, mark useful,
 * open replies, edit, delete, mark as spam and report. onBindViewHolder splits rows into header
 * rows flagged isEmptyViewShow, which only show text and may trigger loading more, and real
 * comments, which bindComment fills with author, badges, a one-reply preview, counts,
 * mention-linked text and an attachment. Like, reply, useful, edit, delete, spam and report taps
 * go through PermissionDialogHelper first, and only its onGranted path sends a request through
 * ApiClient, whose response updates the Comment object and refreshes rows. Results reach the host
 * through CommentActionListener and EventBus events. State shared across rows lives in the adapter
 * fields: the comment list, post, group, cached report categories, the last replies adapter and
 * the open action dialog.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.attachment.ContentType;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.event.MostUsefulCommentEvent;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams;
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
import com.melmetra.fittr.profile.model.ReportComment;
import com.melmetra.fittr.profile.model.ReportedCommentDetails;
import com.melmetra.fittr.search_module.model.PostDetails;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.add_exercise.AddExerciseBottomSheet;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers hand in the post with setPost, and optionally a group with setGroup and a listener with
 * setActionListener, before rows are bound. Binding and the report, spam and delete callbacks read
 * these fields when they run, and pages then arrive through addComments.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. Later pages are prepended at index 0, and the header row from
     * addLoadMore also goes to index 0. getComments hands out this same list, so changes made
     * through it are shown only after the caller notifies the adapter.
     */
    List<Comment> comments = new ArrayList<>();
    Context context;
    /**
     * Read without a null check when a report, spam mark or delete succeeds, to post a PostIdEvent
     * with its id, so setPost must have run by then. Binding also uses its group id when no group
     * was set.
     */
    Post post;
    /**
     * Host callbacks from setActionListener; the edit, load-more and replies taps and the delete
     * callback skip the call when it is null.
     */
    CommentsAdapter.CommentActionListener actionListener;
    /**
     * The more-actions dialog built by showMoreActionsPopup. The edit, delete, spam, cancel and
     * report handlers dismiss it through this field, so they rely on the popup having been created
     * before any of them runs.
     */
    AlertDialog actionDialog;
    private ReportTypes reportTypes = null;
    /**
     * Text of the checked radio button, not an index. It is cleared each time the report sheet
     * opens, so a choice from an earlier sheet cannot be sent.
     */
    private String selectedReportType = null;
    /**
     * Shared by all rows and overwritten on every bind, so it holds the adapter of the row bound
     * last. The replies tap reloads it from its own row's RecyclerView before use.
     */
    private ReplyAdapter repliesAdapter = null;
    /**
     * The "select a category" alert; its OK handler dismisses the dialog through this field rather
     * than through the callback's argument.
     */
    private AlertDialog alertDialog;
    /**
     * When set, it is used instead of looking up the post's group id in the cached groups, and it
     * also keeps the useful button visible when credits are off.
     */
    private Group group = null;
    private FragmentManager fragmentManager;
    private View currentView;

    /**
     * Report categories come from preferences when they are cached. Otherwise they are fetched in
     * the background, so reportTypes stays null until that response arrives, and the report sheet
     * requests it again instead of opening while it is null.
     */
    public CommentsAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        if (FittrPreferences.getReportType(context) != null) {
            reportTypes = FittrPreferences.getReportType(context);
        } else {
            // Fetch reported types if its is null in preference.
            fetchReportTypes();
        }
    }

    /**
     * Header rows are counted along with real comments.
     */
    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holders are recycled between header and comment rows, so both branches set the visibility of
     * the comment block, the replies list and the header text every time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        CommentsAdapter.CommentViewHolder viewHolder = (CommentsAdapter.CommentViewHolder) holder;

        if (comment.isEmptyViewShow()) {
            viewHolder.commentParent.setVisibility(View.GONE);
            viewHolder.repliesRecyclerView.setVisibility(View.GONE);
            viewHolder.noMoreCommentsText.setVisibility(View.VISIBLE);
            viewHolder.noMoreCommentsText.setText(comment.getComment());
            // Only rows built with addLoadMore(true) get a click handler that asks the host to
            // load more. With false the row shows whatever text the placeholder Comment holds,
            // which addLoadMore leaves unset.
            if (comment.isLoadMore()) {
                bindLoadMoreListener(viewHolder);
            }
        } else {
            viewHolder.commentParent.setVisibility(View.VISIBLE);
            viewHolder.repliesRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.noMoreCommentsText.setVisibility(View.GONE);
            bindComment(viewHolder, comment);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every row, header or comment, inflates the same cell, and
        // CommentViewHolder looks up all of its views.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_recycler_view_cell, parent, false);
        currentView = viewItem;
        return new CommentViewHolder(viewItem);
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * Builds a placeholder Comment flagged isEmptyViewShow and puts it first. With shouldLoadMore
     * true it carries the load-more text and becomes clickable; with false no text is set. Each
     * call adds another row while removeLoadMore removes one, so the two calls should be paired.
     */
    public void addLoadMore(boolean shouldLoadMore) {
        Comment comment = new Comment();
        comment.setLoadMore(shouldLoadMore);
        comment.setEmptyViewShow(true);
        if (shouldLoadMore) {
            comment.setComment(ResourceUtils.getString(R.string.load_more_comments));
        }
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * Removes the first header row found and stops, so at most one goes per call. The full refresh
     * runs even when no header was present.
     */
    public void removeLoadMore() {
        for (int index = 0; index < comments.size(); index++) {
            if (comments.get(index).isEmptyViewShow()) {
                comments.remove(index);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the matching comment in place by id, which must be non-null on both sides, and
     * refreshes only that row. The break ends the for-each loop right after the list is changed,
     * which keeps its iterator from throwing ConcurrentModificationException. A comment whose id
     * matches nothing is ignored.
     */
    public void updateComment(Comment comment) {
        for (Comment comm : comments) {
            if (comm != null && comment != null && comm.getId() != null && comment.getId() != null && comm.getId().equals(comment.getId())) {
                int index = comments.indexOf(comm);
                comments.remove(index);
                comments.add(index, comment);
                notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Page 1 clears the list, header row included, and reloads it. Any other page number is
     * prepended, so older comments sit above the ones already shown. With 10 rows and a page of 5,
     * the new items take indices 0 to 4, the old ones move to 5 to 14, and
     * notifyItemRangeInserted(0, 5) animates only the new rows. A header row at index 0 ends up
     * below the inserted page.
     */
    public void addComments(List<Comment> commentList, int page) {
        if (page == 1) {
            comments.clear();
            comments.addAll(0, commentList);
            notifyDataSetChanged();
        } else {
            comments.addAll(0, commentList);
            notifyItemRangeInserted(0, commentList.size());
        }

    }

    /**
     * position must lie between 0 and the list size inclusive, or List.add throws
     * IndexOutOfBoundsException before any notification.
     */
    public void insertComment(Comment comment, int position) {
        comments.add(position, comment);
        notifyItemInserted(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Comment> getComments() {
        return this.comments;
    }

    /**
     * Fills every comment-dependent view on each call because the holder may still carry a
     * previous comment's state. Reported comments stay in the list, but their block is hidden.
     */
    private void bindComment(final CommentsAdapter.CommentViewHolder viewHolder, final Comment comment) {
        if (comment.isReported()) {
            viewHolder.commentParent.setVisibility(View.GONE);
        } else {
            viewHolder.commentParent.setVisibility(View.VISIBLE);
        }
        // Author name, picture, badge, replies list, corporate tag and the reply listener are set
        // only when the comment has a user profile.
        if (comment.getUserProfile() != null) {
            String userLogo = comment.getUserProfile().getProfilePicture();
            String userName = comment.getUserProfile().getName();
            viewHolder.userName.setText(AppUtils.capitalizeFirst(userName));
            // Name and picture taps both open the author's profile with the coach flag, user id
            // and user name as extras, without the permission dialog.
            viewHolder.userName.setOnClickListener(v -> {
                Intent profileIntent = new Intent(context, ProfileActivity.class);
                profileIntent.putExtra("is_coach", comment.getUserProfile().isCoach());
                profileIntent.putExtra("profile_id", comment.getUserProfile().getUserId());
                profileIntent.putExtra("profile_name", comment.getUserProfile().getUserName());
                context.startActivity(profileIntent);
            });
            // The same drawable serves as placeholder and error image, so a missing or failing
            // picture URL shows the default avatar.
            Glide.with(context).load(userLogo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(viewHolder.userImage);
            viewHolder.userImage.setOnClickListener(v -> {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("is_coach", comment.getUserProfile().getIsCoach());
                intent.putExtra("profile_id", comment.getUserProfile().getUserId());
                intent.putExtra("profile_name", comment.getUserProfile().getUserName());
                context.startActivity(intent);
            });
            // Coach is checked first, so a coach who is also a trainer gets the coach badge. The
            // trainer badge is a background logo with its text made transparent, so only the logo
            // shows.
            if (comment.getUserProfile().isCoach()) {
                //coach
                viewHolder.coachBanner.setVisibility(View.VISIBLE);
                viewHolder.coachBanner.setText(ResourceUtils.getString(R.string.user_type_coach));
                viewHolder.coachBanner.setTextColor(Color.WHITE);
                viewHolder.coachBanner.setBackground(ContextCompat.getDrawable(context, R.drawable.background_profile_badge_text));
            } else if (comment.getUserProfile().getIsTrainer() == 1) {
                //trainer
                viewHolder.coachBanner.setVisibility(View.VISIBLE);
                viewHolder.coachBanner.setText(ResourceUtils.getString(R.string.user_type_trainer));
                viewHolder.coachBanner.setBackgroundResource(R.drawable.ic_trainerlogo_edited2_01);
                viewHolder.coachBanner.setTextColor(Color.TRANSPARENT);
            } else {
                //normal user
                viewHolder.coachBanner.setVisibility(View.GONE);
            }

            // A comment with replies gets an adapter that previews its first reply. One without
            // replies still gets an empty, hidden adapter. That keeps repliesAdapter non-null for
            // the listener set below and lets the replies tap read the adapter back from this row.
            if (comment.getRepliesCount() > 0) {

                viewHolder.repliesRecyclerView.setVisibility(View.VISIBLE);
                setupRepliesAdapter(comment, viewHolder);

            } else {
                repliesAdapter = new ReplyAdapter(context, fragmentManager, comment);
                viewHolder.repliesRecyclerView.setAdapter(repliesAdapter);
                viewHolder.repliesRecyclerView.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                viewHolder.repliesRecyclerView.setLayoutManager(mLayoutManager);
                viewHolder.repliesRecyclerView.setVisibility(View.GONE);
            }


            // Any non-empty corporate tag value shows the same icon; the tag's text is not
            // displayed.
            if (comment.getUserProfile().getCorporateTag() != null && !comment.getUserProfile().getCorporateTag().isEmpty()) {
                viewHolder.corporateTagIcon.setVisibility(View.VISIBLE);
                viewHolder.corporateTagIcon.setImageResource(R.drawable.ic_coporate_tag);
            } else {
                viewHolder.corporateTagIcon.setVisibility(View.GONE);
            }




            // Set on the adapter just created for this row. onReplyAdded finds the parent comment
            // by id, raises its count and puts the reply first so the one-reply preview shows it.
            // It then tells the host and refreshes all rows so the count label and preview are
            // rebuilt.
            repliesAdapter.setListener(new ReplyAdapter.ReplyListener() {
                @Override
                public void onReplyAdded(Reply reply) {
                    for (Comment comm : comments) {
                        // Rows with no id are skipped before the comparison.
                        if (!TextUtils.isEmpty(comm.getId()) && comm.getId().equals(reply.getCommentId())) {
                            comm.setRepliesCount(comm.getRepliesCount() + 1);
                            comm.getReplies().add(0, reply);
                            actionListener.onCommentUpdated(comm);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onReplyEdited(Reply reply) {

                }

                @Override
                public void onItemRemoved(int position) {
                    // Removing a reply also refreshes every row.
                    notifyDataSetChanged();
                }
            });
        }

        // likesLabel shows "Like" for zero and a plural string with the count otherwise;
        // likeComment later sets the same label from the server's count.
        viewHolder.likesText.setText(likesLabel(comment));
        int isLiked = comment.getIsLiked();

        // Only an isLiked of exactly 1 checks the heart; 0 and any other value leave it unchecked.
        viewHolder.likeButton.setChecked(isLiked == 1);
        // The heart always sends a like toggle through LikeClickListener. A tap on the count text
        // sends one only when there are no likes, and otherwise opens the list of likers.
        viewHolder.likeButton.setOnClickListener(new LikeClickListener(this, viewHolder, comment));
        viewHolder.likesText.setOnClickListener(view -> onLikeClicked(comment, viewHolder, view));
        // A null timestamp or the literal "just now", in any case, shows the localized just-now
        // string. Any other value is treated as a timestamp and shown as relative time.
        if (comment.getCreatedAt() != null && !comment.getCreatedAt().equalsIgnoreCase("just now")) {
            viewHolder.timestampText.setText(AppUtils.getRelativeTimeWithTimezone(comment.getCreatedAt()));

        } else {
            viewHolder.timestampText.setText(ResourceUtils.getString(R.string.just_now));
        }
        viewHolder.repliesText.setText(repliesLabel(comment));
        AppUtils.linkifyHashtags(context, viewHolder.repliesText);

        // The adapter is read back from this row's own RecyclerView at tap time because the
        // repliesAdapter field holds whichever row was bound last.
        viewHolder.repliesLayout.setOnClickListener(view -> {
            repliesAdapter = (ReplyAdapter) viewHolder.repliesRecyclerView.getAdapter();
            onRepliesClicked(comment, view);
        });

        // The button is always shown; showMoreActionsPopup decides which actions appear from the
        // viewer's role.
        viewHolder.moreOptions.setVisibility(View.VISIBLE);
        viewHolder.moreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreActionsPopup(v, viewHolder, comment);
            }
        });

        bindCommentText(viewHolder, comment);

        // A group set with setGroup wins. Otherwise the post's group id is parsed as an int, which
        // throws NumberFormatException for a non-numeric id, and looked up in the cached groups
        // JSON on each bind. No match leaves commentGroup null, which is treated as credits off.
        // For example, with no group set and a post group id of "12", findGroupById(12) is used.
        Group commentGroup;
        if (group == null && post != null && !TextUtils.isEmpty(post.getGroupId())) {
            commentGroup = findGroupById(Integer.parseInt(post.getGroupId()));
        } else {
            commentGroup = group;
        }

        // Credits count as on only when the flag equals "1", ignoring case; then the count, badge,
        // icon and tap area are all shown. Otherwise the count and badge are hidden, and the icon
        // and tap area stay only with an explicit group. Without one the tap area is INVISIBLE,
        // keeping its space in the layout, and the icon is GONE.
        if (commentGroup != null && !TextUtils.isEmpty(commentGroup.getIsCreditEnabled()) && commentGroup.getIsCreditEnabled().equalsIgnoreCase("1")) {
            viewHolder.usefulValue.setVisibility(View.VISIBLE);
            viewHolder.mostUsefulText.setVisibility(View.VISIBLE);
            viewHolder.usefulLikeIcon.setVisibility(View.VISIBLE);
            viewHolder.usefulLikeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.usefulValue.setVisibility(View.GONE);
            viewHolder.mostUsefulText.setVisibility(View.GONE);
            if (group != null) {
                viewHolder.usefulLikeLayout.setVisibility(View.VISIBLE);
                viewHolder.usefulLikeIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.usefulLikeLayout.setVisibility(View.INVISIBLE);
                viewHolder.usefulLikeIcon.setVisibility(View.GONE);
            }

        }

        // A positive count is shown as "+" followed by AppUtils.formatCompactCount of it; zero
        // shows no text.
        if (comment.getMarkUsefulCount() > 0) {
            viewHolder.usefulValue.setTextColor(context.getResources().getColor(R.color.app_link_color));
            String usefuleLikeCount = "+" + AppUtils.formatCompactCount(comment.getMarkUsefulCount());
            viewHolder.usefulValue.setText(usefuleLikeCount);
        } else {
            viewHolder.usefulValue.setText("");
            viewHolder.usefulValue.setTextColor(context.getResources().getColor(R.color.gray));
        }

        // The first real comment, index 1 when index 0 is a header, is taken as the most useful
        // one. This row shows the badge only if it is that comment, credits are on and it has at
        // least one mark. With [header, A with 2 marks, B] and credits "1", A shows the badge and
        // B hides it. When the comment id or the group's flag is null, the visibility set above
        // stays.
        if (comments.size() > 0) {
            Comment mostUsefulComment = comments.get(0);
            if (mostUsefulComment.isEmptyViewShow() && comments.size() >= 1) {
                mostUsefulComment = comments.get(1);
            }

            if (comment.getId() != null && commentGroup != null && commentGroup.getIsCreditEnabled() != null) {
                if (comment.getId().equalsIgnoreCase(mostUsefulComment.getId()) && commentGroup.getIsCreditEnabled().equalsIgnoreCase("1") && comment.getMarkUsefulCount() > 0) {
                    viewHolder.mostUsefulText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mostUsefulText.setVisibility(View.GONE);
                }
            }

        }


        // This colour replaces the one picked from the count above, so the final colour and icon
        // follow the viewer's own mark. An unmarked comment gets gray text and the empty icon; a
        // marked one gets the link colour and the filled icon.
        if (comment.getIsMarkedUseful() == 0) {
            viewHolder.usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
            viewHolder.usefulValue.setTextColor(context.getColor(R.color.gray));
        } else {
            viewHolder.usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));
            viewHolder.usefulValue.setTextColor(context.getColor(R.color.app_link_color));
        }

        // Taps go through the permission dialog and then toggleMarkUseful, which also refuses the
        // viewer's own comment.
        viewHolder.usefulLikeLayout.setOnClickListener(view -> onUsefulClicked(comment, viewHolder, view));

        // Bound last, because an unsupported attachment hides the social actions bar that the
        // steps above filled in.
        bindAttachment(viewHolder, comment);
    }



    /**
     * An attachment counts only with a non-empty id and type, and the type string is parsed as an
     * int, so a non-numeric type throws NumberFormatException. NONE shows no card, MEDIA shows the
     * image container and the five post-like types show the linked card. Any other value shows the
     * unsupported-content panel in place of the card and the social actions.
     */
    private void bindAttachment(CommentViewHolder holder, Comment comment) {
        if (comment.getAttachment() != null && !TextUtils.isEmpty(comment.getAttachment().getAttachmentId()) && !TextUtils.isEmpty(comment.getAttachment().getAttachmentType())) {
            CommentAttachment attachment = comment.getAttachment();
            int type = Integer.parseInt(attachment.getAttachmentType());
            if (type == ContentType.NONE.getValue()) {
                holder.attachmentLayout.setVisibility(View.GONE);
                holder.unsupportedLayout.setVisibility(View.GONE);
                holder.socialActions.setVisibility(View.VISIBLE);
            } else {
                holder.attachmentLayout.setVisibility(View.VISIBLE);
                holder.unsupportedLayout.setVisibility(View.GONE);
                holder.socialActions.setVisibility(View.VISIBLE);
                if (type == ContentType.MEDIA.getValue()) {
                    bindMediaAttachment(holder, attachment);
                } else if (type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue() || type == ContentType.QUERY.getValue() || type == ContentType.FOOD.getValue() || type == ContentType.EXERCISE.getValue()) {
                    // The image container is hidden here and the post card is hidden in the media
                    // branch, because a recycled row may have shown the other kind before.
                    holder.postAttachmentLayout.setVisibility(View.VISIBLE);
                    holder.unsupportedLayout.setVisibility(View.GONE);
                    holder.socialActions.setVisibility(View.VISIBLE);
                    holder.gifContainer.setVisibility(View.GONE);
                    holder.attachmentLabel.setText(attachmentTypeLabel(type));
                    holder.attachmentTitle.setText(attachmentTitle(type, comment));
                    loadAttachmentImage(holder, type, comment);
                    // Taps open the first item of the matching list directly, without the
                    // permission dialog.
                    holder.postAttachmentLayout.setOnClickListener(v -> {
                        openAttachment(holder, type, comment);
                    });
                } else {
                    showUnsupportedAttachment(holder);
                }
            }

        } else {
            holder.attachmentLayout.setVisibility(View.GONE);
            holder.unsupportedLayout.setVisibility(View.GONE);
            holder.socialActions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fixed English labels for the five post-like types; any other value gives an empty label.
     */
    private String attachmentTypeLabel(int type) {
        if (type == ContentType.ARTICLE.getValue()) {
            return "Article";
        } else if (type == ContentType.RECIPE.getValue()) {
            return "Recipe";
        } else if (type == ContentType.FOOD.getValue()) {
            return "Food";
        } else if (type == ContentType.EXERCISE.getValue()) {
            return "Exercise";
        } else if (type == ContentType.QUERY.getValue()) {
            return "Discussion";
        } else {
            return "";
        }
    }

    /**
     * "Like" for zero; otherwise the numberOfLikes plural is chosen and formatted with the count.
     */
    private String likesLabel(Comment comment) {
        int likesCount = comment.getLikesCount();
        return likesCount == 0 ? "Like" : context.getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
    }

    /**
     * "Reply" for zero; otherwise the numberOfReplies plural is chosen and formatted with the
     * count.
     */
    private String repliesLabel(Comment comment) {
        int replyCount = comment.getRepliesCount();
        return replyCount == 0 ? "Reply" : context.getResources().getQuantityString(R.plurals.numberOfReplies, replyCount, replyCount);
    }

    /**
     * Only the first media item is shown, and only if its type is local or remote; any other type
     * gets the unsupported panel. Width is fixed at 150dp and height follows the item's aspect
     * ratio. For a 300 by 200 item on a density-2 screen, widthPx is 300, width 600 and height
     * 400, so the height becomes 300 * 400 / 600 = 200 px. A null or empty media list changes
     * nothing here.
     */
    private void bindMediaAttachment(CommentViewHolder holder, CommentAttachment attachment) {
        if (attachment.getMediaAttachments() != null && !attachment.getMediaAttachments().isEmpty()) {
            holder.postAttachmentLayout.setVisibility(View.GONE);
            holder.gifContainer.setVisibility(View.VISIBLE);
            MediaAttachment mediaAttachment = attachment.getMediaAttachments().get(0);
            if (CommentsFragment.TYPE_LOCAL == mediaAttachment.getType() || CommentsFragment.TYPE_REMOTE == mediaAttachment.getType()) {
                ViewGroup.LayoutParams params = holder.gifImage.getLayoutParams();
                Resources r = context.getResources();
                float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mediaAttachment.getWidth(), r.getDisplayMetrics());
                float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mediaAttachment.getHeight(), r.getDisplayMetrics());
                float widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
                params.width = (int) widthPx;
                params.height = (int) ((widthPx * height) / width);
                holder.providerText.setVisibility(mediaAttachment.getProvider() == 2 ? View.VISIBLE : View.GONE);
                Glide.with(context)
                        .load(attachment.getMediaAttachments().get(0).getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.feed_default_image)
                                .centerCrop()
                                .error(R.drawable.feed_default_image)
                                .centerCrop())
                        .into(holder.gifImage);
                // The tap opens the full-screen viewer, but openImageViewer acts only for local
                // items, so taps on remote ones do nothing.
                holder.gifImage.setOnClickListener(view -> openImageViewer(mediaAttachment, view));
            } else {
                showUnsupportedAttachment(holder);
            }

        }
    }

    /**
     * Opens the first item of the list matching the type: the exercise sheet, the food details
     * sheet, or the post's detail screen for question, article and recipe types. An empty list for
     * the type does nothing.
     */
    private void openAttachment(CommentViewHolder holder, int type, Comment comment) {
        CommentAttachment attachment = comment.getAttachment();
        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            AddExerciseBottomSheet addExerciseBottomSheet = AddExerciseBottomSheet.newInstance(attachment.getExerciseAttachments().get(0), true, true);
            addExerciseBottomSheet.show(fragmentManager, "");
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            FoodItemDetailsSheet foodItemDetailsSheet = FoodItemDetailsSheet.newInstance(attachment.getFoodAttachments().get(0));
            foodItemDetailsSheet.show(fragmentManager, "");
        } else if ((type == ContentType.QUERY.getValue() || type == ContentType.ARTICLE.getValue() || type == ContentType.RECIPE.getValue()) && attachment.getPostAttachments().size() > 0) {
            PostDetails postDetails = attachment.getPostAttachments().get(0);
            Intent intent = FeedDetailsActivity.createUserDetailsIntent(context, postDetails.getPost_id(), postDetails.getGroup_id(), true);
            context.startActivity(intent);
        }
    }

    /**
     * Question attachments are titled by the post description, and articles and recipes by the
     * post title. An empty list or any other type gives an empty title.
     */
    private String attachmentTitle(int type, Comment comment) {
        CommentAttachment attachment = comment.getAttachment();
        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            return attachment.getExerciseAttachments().get(0).getName();
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            return attachment.getFoodAttachments().get(0).getName();
        } else if ((type == ContentType.QUERY.getValue()
                || type == ContentType.ARTICLE.getValue()
                || type == ContentType.RECIPE.getValue()) &&
                attachment.getPostAttachments().size() > 0) {
            PostDetails postDetails = attachment.getPostAttachments().get(0);
            if (type == ContentType.QUERY.getValue()) {
                return postDetails.getDescription();
            } else {
                return postDetails.getTitle();
            }
        } else {
            return "";
        }
    }

    /**
     * Each type gets its own placeholder and error drawable. The image is made visible first
     * because a question without images hides it and the row may be reused.
     */
    private void loadAttachmentImage(CommentViewHolder holder, int type, Comment comment) {
        CommentAttachment attachment = comment.getAttachment();
        String url = "";
        holder.attachmentImage.setVisibility(View.VISIBLE);
        if (type == ContentType.EXERCISE.getValue() && attachment.getExerciseAttachments().size() > 0) {
            UserExerciseData exerciseAttachment = attachment.getExerciseAttachments().get(0);
            Glide.with(context)
                    .load(exerciseAttachment.getThumbnail_url())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.feed_default_image)
                            .centerCrop()
                            .error(R.drawable.feed_default_image)
                            .centerCrop())
                    .into(holder.attachmentImage);
        } else if (type == ContentType.FOOD.getValue() && attachment.getFoodAttachments().size() > 0) {
            Diet foodAttachment = attachment.getFoodAttachments().get(0);
            Glide.with(context)
                    .load(foodAttachment.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_attachment_recipe_default_image)
                            .centerCrop()
                            .error(R.drawable.ic_attachment_recipe_default_image)
                            .centerCrop())
                    .into(holder.attachmentImage);
        } else if ((type == ContentType.QUERY.getValue()
                || type == ContentType.ARTICLE.getValue()
                || type == ContentType.RECIPE.getValue()) &&
                attachment.getPostAttachments().size() > 0) {
            PostDetails postDetails = attachment.getPostAttachments().get(0);
            if (type == ContentType.QUERY.getValue()) {
                if (!postDetails.getImage_urls().isEmpty()) {
                    holder.attachmentImage.setVisibility(View.VISIBLE);
                    url = postDetails.getImage_urls().get(0);
                    Glide.with(context)
                            .load(url)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_attachment_qa_default_image)
                                    .centerCrop()
                                    .error(R.drawable.ic_attachment_qa_default_image)
                                    .centerCrop())
                            .into(holder.attachmentImage);
                } else {
                    holder.attachmentImage.setVisibility(View.GONE);
                }

            } else if (type == ContentType.RECIPE.getValue()) {
                // A null or empty image list keeps the empty url string.
                url = postDetails.getImage_urls() != null && postDetails.getImage_urls().size() > 0 ? postDetails.getImage_urls().get(0) : url;
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_attachment_recipe_default_image)
                                .centerCrop()
                                .error(R.drawable.ic_attachment_recipe_default_image)
                                .centerCrop())
                        .into(holder.attachmentImage);
            } else if (type == ContentType.ARTICLE.getValue()) {
                url = postDetails.getImage_urls() != null && postDetails.getImage_urls().size() > 0 ? postDetails.getImage_urls().get(0) : url;
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_attachment_article_default_image)
                                .centerCrop()
                                .error(R.drawable.ic_attachment_article_default_image)
                                .centerCrop())
                        .into(holder.attachmentImage);
            }
        }

    }

    /**
     * Replaces the attachment card and the social actions bar with a panel whose button opens the
     * app's store page. The other branches of bindAttachment show the bar again on a later bind.
     */
    private void showUnsupportedAttachment(CommentViewHolder holder) {
        holder.attachmentLayout.setVisibility(View.GONE);
        holder.unsupportedLayout.setVisibility(View.VISIBLE);
        holder.socialActions.setVisibility(View.GONE);
        holder.updateButton.setOnClickListener(view -> openPlayStore());
    }

    /**
     * Resolves the store intent before starting it. When no installed app handles it, a
     * dismissible message appears instead of startActivity throwing ActivityNotFoundException.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        boolean exists = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (exists) {
            context.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(ResourceUtils.getString(R.string.no_play_store));
            builder.setCancelable(true);
            builder.setPositiveButton(ResourceUtils.getString(R.string.action_ok), (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Creates a new adapter on every bind and adds only the first entry of getReplies as a
     * preview. Since onReplyAdded inserts new replies at index 0, a reply added through the
     * listener becomes the preview.
     */
    private void setupRepliesAdapter(Comment comment, CommentViewHolder viewHolder) {
        repliesAdapter = new ReplyAdapter(context, fragmentManager, comment);
        viewHolder.repliesRecyclerView.setAdapter(repliesAdapter);
        viewHolder.repliesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.repliesRecyclerView.setLayoutManager(mLayoutManager);
        if (comment.getReplies().size() > 0) {
            repliesAdapter.addReply(comment.getReplies().get(0));
        }
    }

    private void bindCommentText(CommentViewHolder viewHolder, Comment comment) {
        String text = comment.getComment();
        if (TextUtils.isEmpty(text)) {
            viewHolder.commentText.setVisibility(View.GONE);
        } else {
            viewHolder.commentText.setVisibility(View.VISIBLE);


            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                for (Person person : comment.getMentionedUsers()) {

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                // A mention with no user id opens no profile and shows an error
                                // toast.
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
                            ds.setColor(ContextCompat.getColor(context, R.color.app_link_color));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Mentions whose text is null or absent from the comment get no span.
                    if (person.getText() != null && comment.getComment().contains(person.getText())) {
                        builder.setSpan(clickableSpan, comment.getComment().indexOf(person.getText()), comment.getComment().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), comment.getComment().indexOf(person.getText()), comment.getComment().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                viewHolder.commentText.setClickable(true);
                // Without LinkMovementMethod the ClickableSpans would not receive taps.
                viewHolder.commentText.setMovementMethod(LinkMovementMethod.getInstance());

                viewHolder.commentText.setText(builder);
                AppUtils.linkifyHashtags(context, viewHolder.commentText);
            } catch (Exception e) {
                // Any exception while building spans, such as a null mention list, falls back to
                // the plain text.
                e.printStackTrace();
                viewHolder.commentText.setText(text);
            }
        }
    }

    /**
     * All four option labels come from reportTypes, so while it is not loaded it is requested again
     * and the sheet is not shown. The chosen label is later mapped back to a report code by
     * comparing it with the same labels.
     */
    final void showReportCommentSheet(View view, final RecyclerView.ViewHolder holder, final Comment comment) {
        if (reportTypes == null) {
            fetchReportTypes();
            return;
        }
        selectedReportType = null;
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle);
        final View view_report_post = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.report_post_bottomsheet_layout, null);
        CustomFittrTextView tvTitle = view_report_post.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.report_comment_text);
        RadioGroup radioGroup = (RadioGroup) view_report_post.findViewById(R.id.radio_group);

        // The buttons are added without ids; RadioGroup assigns generated ids to such children,
        // which the checked-change listener then looks up. They appear in the order nudity,
        // harassment, violence, spam.
        RadioButton nudityRadioButton = new RadioButton(context);
        nudityRadioButton.setText(reportTypes.getTypeNudity());
        nudityRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(nudityRadioButton);

        RadioButton harassmentRadioButton = new RadioButton(context);
        harassmentRadioButton.setText(reportTypes.getTypeHarassment());
        harassmentRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(harassmentRadioButton);

        RadioButton violenceRadioButton = new RadioButton(context);
        violenceRadioButton.setText(reportTypes.getTypeViolence());
        violenceRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(violenceRadioButton);

        RadioButton spamRadioButton = new RadioButton(context);
        spamRadioButton.setText(reportTypes.getTypeSpam());
        spamRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(spamRadioButton);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                selectedReportType = checkedRadioButton.getText().toString();
            }

        });


        // Free-text description, sent as typed and possibly empty.
        final EditText etPostEditText = (EditText) view_report_post.findViewById(R.id.report_post_edit_text);


        TextView reportButton = (TextView) view_report_post.findViewById(R.id.report_button);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the check, so with no category chosen the user sees the
                // alert and has to open the sheet again.
                dialog.dismiss();
                if (selectedReportType == null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage(ResourceUtils.getString(R.string.select_category_msg));
                    alertDialogBuilder.setPositiveButton(ResourceUtils.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    if (alertDialog != null) {
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.report_category_alertdialog_background);
                        }
                        alertDialog.show();
                    }

                    return;
                }
                final String comments = etPostEditText.getText().toString();

                try {

                    ReportComment reportComment = new ReportComment();
                    ReportedCommentDetails reportedCommentDetails = new ReportedCommentDetails();
                    reportedCommentDetails.setCommentId(comment.getId());
                    reportedCommentDetails.setDescription(comments);

                    // The chosen label is compared, ignoring case, with nudity, harassment, spam
                    // and violence in that order, so if two categories share a label the first
                    // wins. A label matching none leaves the type empty. Example: a label equal to
                    // getTypeSpam() sends "spam_malware".
                    if (!TextUtils.isEmpty(selectedReportType)) {
                        String type = "";
                        if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeNudity())) {
                            type = "nudity";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeHarassment())) {
                            type = "harrasment_hate";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeSpam())) {
                            type = "spam_malware";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeViolence())) {
                            type = "violence";
                        }
                        reportedCommentDetails.setReportType(type);
                    }

                    reportComment.setReportedCommentDetails(reportedCommentDetails);
                    // Gson serializes the model to a string and JSONObject parses it again because
                    // ApiClient takes a JSONObject body.
                    Gson gson = new Gson();
                    String jsonString2 = gson.toJson(reportComment);
                    JSONObject Jobj = new JSONObject(jsonString2);
                    ApiClient.sendJsonRequest(context, 1, 1, "https://api.service-host.example/v8/client/reportcomment", Jobj, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject response) {
                            // On success the comment is marked reported so later binds hide it.
                            // The server's message is shown if present, then a fixed success
                            // toast; the row is hidden at once and a PostIdEvent with the post id
                            // goes out on EventBus.
                            comment.setReported(true);
                            try {
                                String message = response.getJSONObject("result").getString("message");
                                AppUtils.showLongToast(context, message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            AppUtils.showLongToast(context, ResourceUtils.getString(R.string.comment_reported_successfully));
                            if (holder instanceof CommentViewHolder) {
                                ((CommentViewHolder) holder).commentParent.setVisibility(View.GONE);

                            }
                            CommentsFragment.PostIdEvent postIdEvent = new CommentsFragment.PostIdEvent(post.getId());
                            EventBus.getDefault().post(postIdEvent);
                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {

                        }

                        @Override
                        public void onError(int requestCode, JSONObject response) {
                            // On error the flag is reset and the row is shown again.
                            comment.setReported(false);
                            if (holder instanceof CommentViewHolder) {
                                ((CommentViewHolder) holder).commentParent.setVisibility(View.VISIBLE);
                            }
                        }
                    }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        dialog.setContentView(view_report_post);
        dialog.show();
    }

    private void showMoreActionsPopup(View view, final RecyclerView.ViewHolder holder, final Comment comment) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            if (inflater != null) {

                View convertView = inflater.inflate(R.layout.comment_more_actions_popup, null);

                CustomFittrTextView editPostButton = (CustomFittrTextView) convertView.findViewById(R.id.edit_post);
                CustomFittrTextView deletePostButton = (CustomFittrTextView) convertView.findViewById(R.id.delete_post);
                LinearLayout layoutSpamComment = (LinearLayout) convertView.findViewById(R.id.layout_spam_comment);
                LinearLayout layoutEditPost = (LinearLayout) convertView.findViewById(R.id.layout_edit_post);
                LinearLayout layoutDeletePost = (LinearLayout) convertView.findViewById(R.id.layout_delete_post);
                CustomFittrTextView spamCommentButton = (CustomFittrTextView) convertView.findViewById(R.id.spam_comment);
                LinearLayout layoutReportCommentButton = (LinearLayout) convertView.findViewById(R.id.layout_report_comment);


                // own comments can be edited and deleted, admins can delete others' comments, everyone else can report them
                if (isOwnComment(comment)) {
                    layoutSpamComment.setVisibility(View.GONE);
                    layoutEditPost.setVisibility(View.VISIBLE);
                    layoutDeletePost.setVisibility(View.VISIBLE);
                    layoutReportCommentButton.setVisibility(View.GONE);
                } else if (FittrPreferences.getIsAdmin(context) == 1) {
                    layoutDeletePost.setVisibility(View.VISIBLE);
                    layoutEditPost.setVisibility(View.GONE);
                    layoutSpamComment.setVisibility(View.GONE);
                    layoutReportCommentButton.setVisibility(View.VISIBLE);
                } else {
                    layoutEditPost.setVisibility(View.GONE);
                    layoutDeletePost.setVisibility(View.GONE);
                    layoutSpamComment.setVisibility(View.GONE);
                    layoutReportCommentButton.setVisibility(View.VISIBLE);
                }


                // edit comment
                editPostButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionDialog.dismiss();
                        // The context must be an AppCompatActivity, or this cast, like the one in
                        // every permission call here, throws ClassCastException.
                        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                            @Override
                            public void onGranted(Integer identifier) {
                                // The position is read when permission is granted, so it is
                                // RecyclerView.NO_POSITION (-1) if the row was removed while the
                                // dialogs were open.
                                if (actionListener != null) {
                                    actionListener.onEditComment(holder.getAdapterPosition(), comment);
                                }
                            }

                            @Override
                            public void onDenied(Integer identifier) {

                            }
                        });
                    }
                });

                // delete comment
                deletePostButton.setOnClickListener(view1 -> confirmDeleteComment(comment, holder, view1));
                // Spam goes through permission, then a yes/no confirmation, then the request with
                // the comment id. Errors are ignored and the row stays.
                spamCommentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        actionDialog.dismiss();
                        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                            @Override
                            public void onGranted(Integer identifier) {
                                AppUtils.showConfirmDialog(context, ResourceUtils.getString(R.string.are_you_sure_you_want_to_mark_as_spam_this_comment), ResourceUtils.getString(R.string.action_yes), context.getString(R.string.action_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("item_id", comment.getId());
                                            object.put("type", "2");
                                            ApiClient.sendJsonRequest(context, 1, 1, "https://api.service-host.example/v8/client/markspam", object, new ResponseListener() {
                                                @Override
                                                public void onResponse(int requestCode, JSONObject response) {

                                                    // The comment itself is removed, so list changes
                                                    // made during the request are taken into account.
                                                    comments.remove(comment);
                                                    notifyDataSetChanged();

                                                    CommentsFragment.PostIdEvent postIdEvent = new CommentsFragment.PostIdEvent(post.getId());
                                                    EventBus.getDefault().post(postIdEvent);
                                                }

                                                @Override
                                                public void onArrayResponse(int requestCode, JSONArray response) {

                                                }

                                                @Override
                                                public void onError(int requestCode, JSONObject response) {

                                                }
                                            }, true);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onDenied(Integer identifier) {

                            }
                        });

                    }
                });

                // cancel button
                CustomFittrTextView cancelButton = (CustomFittrTextView) convertView.findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionDialog.dismiss();
                    }
                });

                // report button
                layoutReportCommentButton.setOnClickListener(new ReportCommentClickListener(this, holder, comment));

                // The dialog is created from the builder and then given the custom layout; setView
                // on the dialog takes effect because it runs before show.
                actionDialog = builder.create();
                actionDialog.setView(convertView);

                builder.setTitle("");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // ColorDrawable(0) is fully transparent, so only the custom layout's own
                // background is seen.
                if (actionDialog.getWindow() != null) {
                    actionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                actionDialog.show();
            }
        } catch (Exception e) {
            // Any failure while building the popup is logged, and no popup appears.
            e.printStackTrace();
        }

    }

    /**
     * Only comments by others can be marked; they are compared by the stored user id. The local
     * flag flips before the request, but the count and icon change only in the response. There the
     * server's flag replaces the local one and the count moves by one in that direction: a count
     * of 4 with the server returning 1 becomes 5 with the filled icon. notifyItemChanged then
     * rebinds the row so the colours follow.
     */
    private void toggleMarkUseful(Comment comment, CommentViewHolder holder) {
        if (!FittrPreferences.getUserId(context).equals(comment.getUserId())) {
            if (comment.getIsMarkedUseful() == 1) {
                comment.setIsMarkedUseful(0);
            } else {
                comment.setIsMarkedUseful(1);
            }

            try {
                MostUsefulParams mostUsefulParams = new MostUsefulParams();
                mostUsefulParams.setItemId(comment.getId());
                mostUsefulParams.setType("2");
                Gson gson = new Gson();
                String jsonString = gson.toJson(mostUsefulParams);
                JSONObject jsonObjectRespons = new JSONObject(jsonString);
                ApiClient.sendJsonRequest(context, 1, 1, "https://api.service-host.example/v8/client/markuseful", jsonObjectRespons, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        final GsonBuilder gsonBuilder = new GsonBuilder();
                        // LOWER_CASE_WITH_UNDERSCORES maps snake_case keys such as
                        // is_marked_useful onto camelCase fields.
                        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        Gson gson = gsonBuilder.create();
                        MostUsefulComment mostUsefulComment = gson.fromJson(response.toString(), MostUsefulComment.class);
                        comment.setIsMarkedUseful(mostUsefulComment.getIsMarkedUseful());

                        if (comment.getIsMarkedUseful() == 0) {
                            comment.setMarkUsefulCount(comment.getMarkUsefulCount() - 1);
                            holder.usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
                        } else {
                            comment.setMarkUsefulCount(comment.getMarkUsefulCount() + 1);
                            holder.usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));

                        }
                        notifyItemChanged(holder.getAdapterPosition());

                        // If the first real comment, index 1 after a header, has no more marks
                        // than the count the response reports, a MostUsefulCommentEvent is posted.
                        // It carries the post and the response's first most-useful comment.
                        // Example: a first comment with 3 marks and a reported count of 5 posts
                        // the event.
                        if (comments.size() > 0) {
                            Comment mostUsefulCommentFirst = comments.get(0);
                            if (mostUsefulCommentFirst.isEmptyViewShow() && comments.size() >= 1) {
                                mostUsefulCommentFirst = comments.get(1);

                            }
                            if (mostUsefulCommentFirst.getMarkUsefulCount() <= mostUsefulComment.getUsefulCount()) {
                                MostUsefulCommentEvent mostUsefulCommentEvent = new MostUsefulCommentEvent(post, mostUsefulComment.getMostUsefulComment().get(0));
                                EventBus.getDefault().post(mostUsefulCommentEvent);


                            }
                        }

                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {

                    }

                    @Override
                    public void onError(int requestCode, JSONObject response) {

                    }
                }, false);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Toast.makeText(context, ResourceUtils.getString(R.string.you_can_not_mark_your_own_answer_as_useful), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Parses the response with snake_case mapping, stores it in reportTypes and caches it in
     * preferences so later adapters read it from there. Errors are ignored and leave reportTypes
     * null, so the next report tap requests it again.
     */
    private void fetchReportTypes() {
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.service-host.example/v8/client/gettreporttypes", null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                Gson gson = gsonBuilder.create();
                reportTypes = gson.fromJson(response.toString(), ReportTypes.class);
                FittrPreferences.setReportType(context, reportTypes);
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError(int requestCode, JSONObject response) {


            }
        }, false);
    }

    /**
     * Opens the list of people who liked the comment. Only NumberFormatException is caught, and
     * then nothing is shown.
     */
    public void showLikesDialog(Comment comment) {
        try {
            LikesCommentsSheet editPostBottomSheet = LikesCommentsSheet.newLikesInstance("PAGE_LIKES", comment.getId(), LikesObject.COMMENT);
            editPostBottomSheet.show(fragmentManager, "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the heart view's own click handling before the request. The response then sets the
     * checked state, the count and the label from the server's values; an error puts the heart
     * back to the stored liked state.
     */
    final void likeComment(CommentViewHolder commentViewHolder, final Comment comment, String commentId) {
        commentViewHolder.likeButton.onClick(commentViewHolder.likeButton);
        HashMap<String, Object> body = new HashMap<>();
        // The body names the comment like-object and carries the comment id, so the same request
        // toggles a like on or off.
        body.put("like_object", LikesObject.COMMENT.getValue());
        body.put("id", commentId);

        JSONObject jsonParams = new JSONObject(body);
        ApiClient.sendJsonRequest(context, 1, 1, "https://api.service-host.example/v8/client/like", jsonParams, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {

                    int isLiked = response.getInt("is_liked");
                    int likesCount = response.getInt("likes_count");
                    // Same rule as likesLabel, applied to the server's count.
                    String likesText = likesCount == 0 ? "Like" : context.getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
                    commentViewHolder.likesText.setText(likesText);
                    comment.setLikesCount(likesCount);
                    comment.setIsLiked(isLiked);
                    commentViewHolder.likeButton.setChecked(isLiked == 1);
                    // Analytics are recorded only when the context and the post, with its group
                    // name, group id and user id, are all present.
                    if (context != null && post != null && post.getGroupName() != null && post.getGroupId() != null && post.getUserId() != null) {
                        AnalyticsTracker.events.trackPostLike(context, post.getId(), post.getGroupName(), post.getUserId(), (isLiked == 1), post.getGroupId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError(int requestCode, JSONObject response) {
                commentViewHolder.likeButton.setChecked(comment.getIsLiked() == 1);
            }
        }, false);

    }

    /**
     * Sends the row's position at tap time, normally 0, to the host's onItemClick; nothing happens
     * without a listener.
     */
    private void bindLoadMoreListener(CommentViewHolder viewHolder) {
        viewHolder.noMoreCommentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The comment's own user id is preferred and the profile's user id is the fallback. The result
     * is true only when that id and the logged-in id are both non-empty and equal. Example: an
     * empty comment user id, a profile id "42" and a logged-in id "42" give true.
     */
    private boolean isOwnComment(Comment comment) {
        if (comment == null) {
            return false;
        }
        if (TextUtils.isEmpty(comment.getUserId()) && TextUtils.isEmpty(comment.getUserProfile().getUserId())) {
            return false;
        }
        String postUserId = FittrPreferences.getUserId(context);
        String commentUserId = comment.getUserId();
        if (TextUtils.isEmpty(commentUserId)) {
            commentUserId = comment.getUserProfile().getUserId();
        }
        return !TextUtils.isEmpty(commentUserId) && !TextUtils.isEmpty(postUserId) && postUserId.equals(commentUserId);
    }

    private void onLikeClicked(Comment comment, CommentViewHolder viewHolder, View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer identifier) {
                // With zero likes the tap likes the comment; with any likes it opens the likers
                // sheet instead.
                if (comment.getLikesCount() == 0) {
                    likeComment(viewHolder, comment, comment.getId());
                } else {
                    showLikesDialog(comment);
                }
            }

            @Override
            public void onDenied(Integer identifier) {

            }
        });
    }

    private void onRepliesClicked(Comment comment, View view) {
        // Captured before the permission dialog opens, so binds that run while it is shown cannot
        // swap the adapter handed to the host.
        final ReplyAdapter replyAdapter = repliesAdapter;
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer identifier) {
                if (actionListener != null) {
                    actionListener.onRepliesRequested(replyAdapter, comment);
                }
            }

            @Override
            public void onDenied(Integer identifier) {

            }
        });
    }

    private void onUsefulClicked(Comment comment, CommentViewHolder viewHolder, View view) {
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer identifier) {
                toggleMarkUseful(comment, viewHolder);
            }

            @Override
            public void onDenied(Integer identifier) {

            }
        });
    }

    /**
     * Closes the popup, then runs the chain: DeleteCommentListener asks to confirm once permission
     * is granted, DeleteConfirmListener sends the request, and DeleteCommentCallback removes the
     * row and notifies.
     */
    private void confirmDeleteComment(Comment comment, RecyclerView.ViewHolder holder, View view) {
        actionDialog.dismiss();
        PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0, new DeleteCommentListener(this, comment, holder, view));
    }

    private void openImageViewer(MediaAttachment attachment, View view) {
        if (attachment.getType() == CommentsFragment.TYPE_LOCAL) {
            ArrayList<Object> images = new ArrayList<>();
            // The viewer gets one ImageUrl with the same url in both url slots and the item's
            // width and height as strings.
            ImageUrl imageUrl = new ImageUrl(attachment.getUrl(), attachment.getUrl(), String.valueOf(attachment.getWidth()), String.valueOf(attachment.getHeight()));
            images.add(imageUrl);
            new ImageViewer.Builder(context, images)
                    .buildAndShow();
        }
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The cached JSON is parsed on every call. Gson returns null for a null or empty string, which
     * gives null here, as does a list with no matching id. Otherwise the first group whose int id
     * matches is returned.
     */
    public Group findGroupById(int groupId) {
        String jsonString = FittrPreferences.getGroupsJson(context);
        Gson gson = new Gson();
        List<Group> groups = gson.fromJson(jsonString, new TypeToken<List<Group>>() {
        }.getType());

        if (groups != null) {
            for (Group group : groups) {
                if (group.getGroupId() == groupId) {
                    return group;
                }
            }
        }
        return null; // Group not found
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Looks up each row's views once when the cell is inflated; the same holder serves header and
     * comment rows.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage, replyButton, moreOptions, usefulLikeIcon;
        HeartImageView likeButton;
        CustomButton updateButton;
        ConstraintLayout gifContainer, unsupportedLayout;
        TextView userName, commentText, timestampText, likesText, repliesText, usefulValue, mostUsefulText, attachmentLabel, attachmentTitle;
        CustomFittrTextView coachBanner, noMoreCommentsText, providerText;
        LinearLayout repliesLayout, commentParent, usefulLikeLayout, socialActions;
        RecyclerView repliesRecyclerView;
        private ImageView corporateTagIcon;
        CardView attachmentLayout;
        RelativeLayout postAttachmentLayout;
        ImageView attachmentImage, gifImage;
        CommentViewHolder(View viewItem) {
            super(viewItem);
            userImage = viewItem.findViewById(R.id.user_image);
            coachBanner = viewItem.findViewById(R.id.coach_banner);
            userName = viewItem.findViewById(R.id.user_name);
            commentText = viewItem.findViewById(R.id.comment);
            timestampText = viewItem.findViewById(R.id.timestamp);
            likesText = viewItem.findViewById(R.id.likes_text);
            likeButton = viewItem.findViewById(R.id.like_btn);
            replyButton = viewItem.findViewById(R.id.reply_btn);
            repliesText = viewItem.findViewById(R.id.replies_text);
            repliesLayout = viewItem.findViewById(R.id.replies_layout);
            moreOptions = viewItem.findViewById(R.id.more_options);
            commentParent = viewItem.findViewById(R.id.ll_comment_parent);
            noMoreCommentsText = viewItem.findViewById(R.id.tv_no_more_comment);
            usefulLikeIcon = viewItem.findViewById(R.id.useful_comment_like);
            usefulValue = viewItem.findViewById(R.id.useful_value);
            mostUsefulText = viewItem.findViewById(R.id.most_useful_text);
            usefulLikeLayout = viewItem.findViewById(R.id.useful_comment_like_layout);
            repliesRecyclerView = viewItem.findViewById(R.id.replies_recycler_view);
            corporateTagIcon = viewItem.findViewById(R.id.iv_corporate_tag);
            attachmentLayout = viewItem.findViewById(R.id.attachment_layout);
            postAttachmentLayout = viewItem.findViewById(R.id.post_attachment_layout);
            attachmentImage = viewItem.findViewById(R.id.image);
            attachmentLabel = viewItem.findViewById(R.id.label);
            attachmentTitle = viewItem.findViewById(R.id.title);
            gifImage = viewItem.findViewById(R.id.gif_image);
            gifContainer = viewItem.findViewById(R.id.gif_image_container);
            providerText = viewItem.findViewById(R.id.provider_text);
            unsupportedLayout = viewItem.findViewById(R.id.content_not_supported_layout);
            socialActions = viewItem.findViewById(R.id.social_actions);
            updateButton = viewItem.findViewById(R.id.update);
        }

    }

    /**
     * Host callbacks: onItemClick gets the load-more row's position, and onCommentUpdated gets a
     * comment after a reply was added. onCommentDeleted gets the position the comment had before
     * removal, onRepliesRequested the row's reply adapter, and onEditComment the row's current
     * position.
     */
    public interface CommentActionListener {
        void onItemClick(int position);

        void onCommentUpdated(Comment comment);

        void onCommentDeleted(int position, Comment comment);

        void onRepliesRequested(ReplyAdapter replyAdapter, Comment comment);

        void onEditComment(int position, Comment comment);
    }
}
