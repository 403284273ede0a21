/*
 * Shows a post's comments page by page and drives one input field used to write, edit or reply,
 * with @-mentions and a single GIF, image or searched attachment. onViewCreated configures Giphy
 * from the stored dashboard JSON and only then runs readArguments and initViews, which builds the
 * mention balloon, both lists, restores the draft and loads page 1. Sending goes from onClick
 * through a permission dialog to submitComment or submitReply. A media file not yet on an http(s)
 * URL is uploaded to S3 first, and the same submit method runs again. Server replies return to
 * onResponse by request code, and the field text is saved as a draft in onStop.
 */
package com.melmetra.fittr.profile.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.Giphy;
import com.giphy.sdk.ui.themes.GridType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.search.adapter.CommentsAdapter;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.search.adapter.ReplyAdapter;
import com.melmetra.fittr.search.adapter.SearchAttachmentAdapter;
import com.melmetra.fittr.attachment.ContentType;
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter;
import com.melmetra.fittr.mentions.model.MentionSearchResult;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.event.PostCommentEvent;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.Comment;
import com.melmetra.fittr.profile.model.CommentAttachment;
import com.melmetra.fittr.profile.model.Comments;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.MediaAttachment;
import com.melmetra.fittr.profile.model.Reply;
import com.melmetra.fittr.search_module.activity.NewSearchActivity;
import com.melmetra.fittr.search_module.model.PostDetails;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CommentsEditText;
import com.melmetra.fittr.widgets.GlideImageLoader;
import com.melmetra.fittr.imagepicker.ImagePicker;
import com.melmetra.fittr.imagepicker.ImagePickerBuilder;
import com.melmetra.fittr.media.MediaMimeType;
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Spyglass tokenizer and visibility interfaces, so the edit field sends its query
 * tokens to onQueryReceived and asks this class whether suggestions are showing. It is also the
 * ResponseListener for the comment list, create and edit requests. The GIF dialog and keyboard
 * media insertion report their results back here as well.
 */
public class CommentsFragment extends BaseFragment implements com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver, com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager, ResponseListener, View.OnClickListener,
        CommentsEditText.CommentMediaSelectionListener, GiphyDialogFragment.GifSelectionListener {
    /**
     * This key carries the whole Post parcelable, not only its id. readArguments reads postId from
     * that Post.
     */
    private static final String ARG_POST_ID = "ARG_POST_ID";
    private static final String ARG_CHALLENGE = "ARG_CHALLENGE";
    /**
     * Both values are stored as a MediaAttachment's type. submitComment and submitReply send
     * TYPE_LOCAL media by its last path segment only, and any other type by its full URL. Either
     * way, the value is also sent as media_type.
     */
    public static int TYPE_REMOTE = 1;
    public static int TYPE_LOCAL = 3;
    private Context context;
    private RecyclerView commentsRecyclerView;
    private String postId;
    private Post post;
    private Challenge challenge;
    private RelativeLayout replyInfoLayout;
    private TextView replyInfoText;
    /**
     * The next comment page to request. onCreateView and a successful create reset it to 1, and
     * onResponse case 1 increments it after every non-empty page.
     */
    private int currentPage = 1;
    private CommentsEditText commentEditText;
    private LinearLayout emptyView;
    private CommentsAdapter commentsAdapter;
    /**
     * isReplying sends the send button to submitReply instead of submitComment. replyTo is the
     * Reply object that submitReply fills in and hands to replyListener.
     */
    private boolean isReplying = false;
    private Reply replyTo;
    private ImageView commentButton, gifButton, imageAttachmentButton, commentAttachmentButton;
    private RecyclerView attachmentRecyclerView;
    private SearchAttachmentAdapter attachmentAdapter;
    private RelativeLayout attachmentInfoLayout;
    /**
     * Set to 1 by onRepliesRequested, or to the event's action in onReplyButtonClickEvent. It is
     * passed unchanged to ReplyAdapter.submitReply.
     */
    private int replyType;
    /**
     * The postId is appended with no separator to form the draft key. For a post id "42" the Realm
     * identifier is "comment_post_identifier42".
     */
    private String identifierPrefix = "comment_post_identifier";
    /**
     * Set by whichever picker ran last. While its URL is a local path, a submit uploads it first.
     * The upload then replaces the URL with the S3 resource URL.
     */
    private MediaAttachment mediaAttachment;
    private ProgressDialog progressDialog;
    /**
     * This same list instance is given to MentionPeopleAdapter, so clearing or adding to it and
     * then calling notifyDataSetChanged updates the balloon. mentionedUsers is rebuilt from the
     * field's mention spans before each send. searchMentions uses it to leave out people who are
     * already mentioned.
     */
    private ArrayList<Person> mentionSuggestions = new ArrayList<>();
    private ArrayList<Person> mentionedUsers = new ArrayList<>();
    private RecyclerView mentionsRecyclerView;
    private MentionPeopleAdapter mentionsAdapter;
    private EndlessScrollListener endlessScrollListener;
    private Balloon balloon;
    private MentionSearchResult mentionSearchResult;
    /**
     * The last explicit ('@') token. The endless scroller reuses its keywords for later pages, and
     * searchMentions compares against it to drop stale responses.
     */
    private com.linkedin.android.spyglass.tokenization.QueryToken mentionsQuery = null;
    /**
     * Non-null while an existing comment is loaded for editing. submitComment then sends an update
     * instead of a create. onResponse case 3 clears it.
     */
    private Comment editingComment;
    private static final com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig mentionsTokenizerConfig;

    static {
        // onQueryReceived searches only explicit tokens, and '@' is the only explicit character
        // set here, so a mention search starts only after an '@'. Comma, space and the platform
        // line separator end a word.
        com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder builder = new com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder();
        builder.setWordBreakChars(", " + System.lineSeparator());
        builder.setExplicitChars("@");
        builder.setMaxNumKeywords(2);
        builder.setThreshold(1);

        mentionsTokenizerConfig = builder.build();
    }

    /**
     * Posted on EventBus after a comment is created or edited. It carries only the post id, unlike
     * PostCommentEvent, which also carries the count and the comment.
     */
    public static class PostIdEvent {
        String postId;

        public PostIdEvent(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }

    /**
     * Callbacks from CommentsAdapter rows. Each one either reloads data or moves the input field
     * into reply or edit mode.
     */
    private CommentsAdapter.CommentActionListener commentCallback = new CommentsAdapter.CommentActionListener() {
        @Override
        public void onItemClick(int position) {

            // currentPage already points one past the last page loaded, so this asks for the next
            // page, and onResponse appends it.
            loadComments(currentPage);
        }

        @Override
        public void onCommentUpdated(Comment comment) {
            // Refetching the post recomputes the comment and reply total and broadcasts it with
            // the changed comment through PostCommentEvent.
            if (post != null) {
                fetchPost(post.getId(), comment);
            }
        }

        @Override
        public void onCommentDeleted(int pos, Comment comment) {
            // The same refresh as an update: the refetched post gives the new total, which goes
            // out with the deleted comment.
            fetchPost(post.getId(), comment);
        }

        @Override
        public void onRepliesRequested(ReplyAdapter replyListener, Comment item) {

            // The adapter is kept because submitReply hands the finished reply to it instead of
            // sending it from this class.
            CommentsFragment.this.replyListener = replyListener;

            isReplying = true;
            replyType = 1;
            // Only the parent comment id is set here. The text is added in onClick and the
            // mentions in submitReply.
            replyTo = new Reply();
            replyTo.setCommentId(item.getId());

            showReplyToComment(item.getUserProfile().getName());
        }

        @Override
        public void onEditComment(int pos, Comment item) {
            // The text is set before editingComment is assigned, and applyEditingMentionSpans runs
            // last because it reads editingComment to rebuild the mention spans over that text.
            commentEditText.setText(item.getComment());
            setCommentAttachment(item);
            editingComment = item;
            applyEditingMentionSpans();
        }
    };
    /**
     * Written by onRepliesRequested or onReplyButtonClickEvent and never cleared. A later reply
     * goes to the adapter that started it.
     */
    private ReplyAdapter replyListener;

    /**
     * Either argument may be null. readArguments only reads keys that are present, and a null
     * challenge just skips challenge tracking.
     */
    public static CommentsFragment newInstance(Post post, Challenge challenge) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_POST_ID, post);
        args.putParcelable(ARG_CHALLENGE, challenge);

        fragment.setArguments(args);
        return fragment;

    }

    /**
     * The field is emptied before the caret is moved, so setSelection receives 0. Focus and the
     * keyboard then open the field for typing.
     */
    private void showReplyToComment(String name) {
        replyInfoLayout.setVisibility(View.VISIBLE);
        replyInfoText.setText(AppResources.getFormattedString(R.string.reply_to_comment, name));
        commentEditText.setText("");
        commentEditText.setHint(AppResources.getString(R.string.your_reply));
        commentEditText.setSelection(commentEditText.getText().toString().length());
        commentEditText.requestFocus();
        AppUtils.showKeyboard(context, commentEditText);
    }

    /**
     * Prefills the field with a mention of the reply's author, so the new reply tags that person.
     */
    private void showReplyToReply() {

        replyInfoLayout.setVisibility(View.VISIBLE);
        replyInfoText.setText(AppResources.getFormattedString(R.string.reply_to_reply, replyTo.getUserProfile().getName()));
        commentEditText.setText("");
        commentEditText.setHint(AppResources.getString(R.string.your_reply));
        commentEditText.setSelection(commentEditText.getText().toString().length());
        String mentionText = replyTo.getUserProfile().getName();
        // The Person covers the whole name, from 0 to its length. For "Ana Silva" it starts at 0
        // with length 9.
        Person mentionedUser = new Person(replyTo.getUserProfile().getUserId(), mentionText, 0, mentionText.length(), mentionText, replyTo.getUserProfile().getProfilePicture());
        // The first word ("Ana") is typed in before insertMention is called. A name that is only
        // whitespace splits into no words, and then no mention is inserted.
        String[] data = mentionText.split("\\s+");
        if (data.length > 0) {
            commentEditText.setText(data[0]);
            commentEditText.insertMention(mentionedUser);
            commentEditText.setSelection(commentEditText.getText().length());
        }


        commentEditText.requestFocus();
        AppUtils.showKeyboard(context, commentEditText);

    }

    /**
     * Wires the list inside the balloon to mentionSuggestions and pages it as it scrolls.
     */
    private void initMentionsList(View view) {
        mentionsRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mentionsAdapter = new MentionPeopleAdapter(context, mentionSuggestions);
        mentionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mentionsRecyclerView.setLayoutManager(mLayoutManager);
        mentionsRecyclerView.setAdapter(mentionsAdapter);
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The keywords are encoded the same way as in onQueryReceived, so searchMentions's
                // check against the current token still matches on later pages.
                String searchText = mentionsQuery.getKeywords();
                if (searchText != null) {
                    searchText = AppUtils.urlEncode(searchText);
                }
                searchMentions(searchText, page + 1);
            }
        };
        mentionsRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void didSearchTerm(String uri) {

    }

    /**
     * Loads a comment's first attachment of its declared type into the attachment strip, so
     * editing starts with the same attachment. A type of 0 hides the strip. A non-numeric type
     * throws NumberFormatException out of this method.
     */
    private void setCommentAttachment(Comment comment) {
        if (comment.getAttachment() != null && !TextUtils.isEmpty(comment.getAttachment().getAttachmentId()) && !TextUtils.isEmpty(comment.getAttachment().getAttachmentType())) {
            CommentAttachment commentAttachment = comment.getAttachment();
            if (Integer.parseInt(commentAttachment.getAttachmentType()) == 0) {
                attachmentInfoLayout.setVisibility(View.GONE);


            } else {
                Object object = null;

                int type = Integer.parseInt(comment.getAttachmentType());
                // Each branch takes only element 0 of the matching list. When that list is empty,
                // object stays null and the strip is not changed.
                if (type == ContentType.FOOD.getValue()) {
                    if (commentAttachment.getFoodAttachments().size() > 0)
                        object = commentAttachment.getFoodAttachments().get(0);

                } else if (type == ContentType.EXERCISE.getValue()) {
                    if (commentAttachment.getExerciseAttachments().size() > 0)
                        object = commentAttachment.getExerciseAttachments().get(0);
                } else if (type == ContentType.QUERY.getValue() || type == ContentType.RECIPE.getValue() || type == ContentType.ARTICLE.getValue()) {
                    if (commentAttachment.getPostAttachments().size() > 0) {
                        PostDetails postDetails = commentAttachment.getPostAttachments().get(0);
                        object = postDetails;

                        // Post-type attachments share one list, so the post type is written onto
                        // the PostDetails: 1 for QUERY, 2 for ARTICLE and 3 for RECIPE.
                        if (type == ContentType.QUERY.getValue()) {
                            postDetails.setPostType(1);
                        } else if (type == ContentType.ARTICLE.getValue()) {
                            postDetails.setPostType(2);
                        } else if (type == ContentType.RECIPE.getValue()) {
                            postDetails.setPostType(3);
                        }
                    }


                } else if (type == ContentType.MEDIA.getValue()) {
                    if (commentAttachment.getMediaAttachments().size() > 0) {
                        object = commentAttachment.getMediaAttachments().get(0);
                        // Media also becomes the current mediaAttachment, so a resend builds its
                        // URL, size and source fields from it.
                        mediaAttachment = (MediaAttachment) object;
                    }


                }

                if (object != null) {
                    attachmentInfoLayout.setVisibility(View.VISIBLE);
                    attachmentAdapter.setAttachment(object);

                }


            }


        } else {
            attachmentInfoLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Mirrors setCommentAttachment for a Reply loaded through onReplyButtonClickEvent with action
     * 2.
     */
    private void setReplyAttachment(Reply reply) {
        if (reply.getAttachment() != null && !TextUtils.isEmpty(reply.getAttachment().getAttachmentId()) && !TextUtils.isEmpty(reply.getAttachment().getAttachmentType())) {
            CommentAttachment commentAttachment = reply.getAttachment();
            if (Integer.parseInt(commentAttachment.getAttachmentType()) == 0) {
                attachmentInfoLayout.setVisibility(View.GONE);

            } else {
                Object object = null;

                int type = Integer.parseInt(reply.getAttachmentType());
                if (type == ContentType.FOOD.getValue()) {
                    if (commentAttachment.getFoodAttachments().size() > 0)
                        object = commentAttachment.getFoodAttachments().get(0);

                } else if (type == ContentType.EXERCISE.getValue()) {
                    if (commentAttachment.getExerciseAttachments().size() > 0)
                        object = commentAttachment.getExerciseAttachments().get(0);
                } else if (type == ContentType.QUERY.getValue() || type == ContentType.RECIPE.getValue() || type == ContentType.ARTICLE.getValue()) {
                    if (commentAttachment.getPostAttachments().size() > 0) {
                        PostDetails postDetails = commentAttachment.getPostAttachments().get(0);
                        object = postDetails;

                        if (type == ContentType.QUERY.getValue()) {
                            postDetails.setPostType(1);
                        } else if (type == ContentType.ARTICLE.getValue()) {
                            postDetails.setPostType(2);
                        } else if (type == ContentType.RECIPE.getValue()) {
                            postDetails.setPostType(3);
                        }
                    }


                } else if (type == ContentType.MEDIA.getValue()) {
                    if (commentAttachment.getMediaAttachments().size() > 0) {
                        object = commentAttachment.getMediaAttachments().get(0);
                        mediaAttachment = (MediaAttachment) object;
                    }


                }


                attachmentInfoLayout.setVisibility(View.VISIBLE);
                attachmentAdapter.setAttachment(object);


            }


        } else {
            attachmentInfoLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Shows a new comment in the list before the server confirms it. onResponse case 2 later
     * reloads page 1 from the server.
     */
    private void addLocalComment(Comment newComment) {


        if (!TextUtils.isEmpty(post.getGroupId())) {
            // For a group post, the adapter's Group with that id gets its credit flag set to "0"
            // and is handed back to the adapter.
            Group group = commentsAdapter.findGroupById(Integer.parseInt(post.getGroupId()));
            group.setIsCreditEnabled("0");
            String credit = group.getIsCreditEnabled();
            commentsAdapter.setGroup(group);
        }

        // A display placeholder. The server's timestamp replaces it when page 1 is reloaded.
        newComment.setCreatedAt("Just Now");
        newComment.getUserProfile().setProfilePicture(FittrPreferences.getProfilePicture(context));
        List<Comment> comments = commentsAdapter.getComments();
        // Insert before the first comment that is not marked useful, else at the end
        int position = comments.size();
        if (comments.size() != 0) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getMarkUsefulCount() == 0 && comments.get(i).getIsMarkedUseful() == 0) {
                    position = i;
                    break;
                }
            }
        }
        String mmm = "" + position;


        commentsAdapter.insertComment(newComment, position);
    }

    /**
     * Uploads the local file in mediaAttachment to S3, then calls submitComment or submitReply
     * again. Those methods skip the upload once the URL is http(s), so the second pass sends the
     * request.
     */
    private void uploadMediaAndSubmit(final boolean isReply) {
        final TransferUtility transferUtility;
        final String objectKey;
        if (mediaAttachment == null) {
            return;
        }
        // Sets up the SDK's network-loss handler singleton before any transfer is created.
        TransferNetworkLossHandler.getInstance(context);
        final AmazonS3Client s3Client = AppUtils.createS3Client(context, getView());
        final String bucketName = AppUtils.getS3BucketName(context, getView());

        TransferUtility.Builder instance = TransferUtility.builder();
        instance.defaultBucket(bucketName);
        instance.s3Client(s3Client);
        instance.context(context);

        transferUtility = instance.build();
        progressDialog = new ProgressDialog(context);
        AppUtils.showLoaderDialog(progressDialog);


        String url = mediaAttachment.getUrl();

        String extension = AppUtils.getFileExtension(url);
        // Worked example: user "u7" and a path ending in ".png" give "u7_FT_<uuid>.png". A path
        // with no extension gets ".jpg".
        objectKey = FittrPreferences.getUserId(context) + "_FT_" + UUID.randomUUID().toString() + "." + ((TextUtils.isEmpty(extension)) ? "jpg" : extension);
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            final File myFile = new File(url);
            if (!myFile.exists()) {
                return;
            }
            final TransferObserver observer;


            // The object is uploaded as public-read, and its plain resource URL is later sent to
            // the server as the media URL.
            observer = transferUtility.upload(bucketName, objectKey, myFile, CannedAccessControlList.PublicRead);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {

                        // The S3 URL replaces the local path before the resubmit. For TYPE_LOCAL
                        // media, only its last segment, the object key, is sent.
                        mediaAttachment.setUrl(s3Client.getResourceUrl(bucketName, objectKey));

                        if (isReply) {
                            submitReply();
                        } else {

                            submitComment();
                        }

                        // The dialog is dismissed only after the resubmit has built and queued its
                        // request.
                        AppUtils.dismissDialog(progressDialog);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    // On failure, the dialog closes and nothing is sent. The text, attachment and
                    // mediaAttachment stay as they were, so the user can press send again.
                    ex.printStackTrace();
                    AppUtils.dismissDialog(progressDialog);
                }

            });
        } else {
            submitComment();
        }
    }


    /**
     * Copies the content behind inputUri into destination in 4096-byte chunks. It returns true
     * only after the copy is flushed. A null argument, a null context, a stream that won't open or
     * an IOException all return false.
     */
    private boolean copyUriToFile(File destination, Uri inputUri) {
        try {
            if (destination != null && inputUri != null && context != null) {
                InputStream source = context.getContentResolver().openInputStream(inputUri);
                if (source == null) {
                    return false;
                }
                try (InputStream input = source; FileOutputStream target = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[4096];
                    // The loop stops when read returns 0 or -1. try-with-resources closes both
                    // streams on every path.
                    int bytesRead = input.read(buffer);
                    while (bytesRead > 0) {
                        target.write(buffer, 0, bytesRead);
                        bytesRead = input.read(buffer);
                    }
                    target.flush();
                }
                return true;

            }
            return false;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Attaches an image returned from the filter screen. Only the bounds are decoded here, so the
     * pixels are never loaded. The file from the requireActivity()-based call is used when it exists on disk;
     * otherwise the picked url is used as the path.
     */
    private void attachPickedImage(media.picker.model.MediaModel mediaModel) {

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;

        String photoPath = null;
        File image = null;
        try {
            // The compressed copy is used when it exists. On an IOException, image stays null and
            // the picked file is used as it is.
            image = new id.zelory.compressor.Compressor(requireActivity()).compressToFile(new File(mediaModel.getUrl()));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        if (image != null && image.exists()) {
            photoPath = image.getAbsolutePath();
        } else {
            photoPath = mediaModel.getUrl();
        }

        // decode image bounds so we can calculate the desired size
        BitmapFactory.decodeFile(photoPath, bounds);

        int w = bounds.outWidth;
        int h = bounds.outHeight;
        try {
            androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(photoPath);
            int orientation = exifReader.getAttributeInt("Orientation", 1);

            // EXIF values 6 and 8 are quarter turns, so width and height swap. A 4000x3000 stored
            // image with orientation 6 is recorded as 3000 wide and 4000 high. Value 3 is a half
            // turn and keeps the stored size.
            switch (orientation) {
                case 3:
                    w = bounds.outWidth;
                    h = bounds.outHeight;
                    break;
                case 6:
                    w = bounds.outHeight;
                    h = bounds.outWidth;
                    break;
                case 8:
                    w = bounds.outHeight;
                    h = bounds.outWidth;
                    break;
                default:
                    w = bounds.outWidth;
                    h = bounds.outHeight;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The "inhouse" source makes the sent provider "1". TYPE_LOCAL makes the sent URL the S3
        // object key after the upload.
        mediaAttachment = new MediaAttachment(photoPath, w, h, "inhouse");
        mediaAttachment.setType(TYPE_LOCAL);
        attachmentInfoLayout.setVisibility(View.VISIBLE);
        attachmentAdapter.setAttachment(mediaAttachment);
    }

    /**
     * Opens the GIF picker in a waterfall grid. Because this fragment is the selection listener, a
     * chosen GIF arrives in onGifSelected.
     */
    private void openGiphy() {
        GPHSettings settings = new GPHSettings();
        settings.setGridType(GridType.waterfall);


        GiphyDialogFragment giphyDialogFragment = GiphyDialogFragment.Companion.newInstance(settings);
        giphyDialogFragment.setGifSelectionListener(this);
        FragmentActivity activity = requireActivity();
        if (activity != null) {
            giphyDialogFragment.show(activity.getSupportFragmentManager(), "giphy_dialog");
        }

    }



    /**
     * On M and above the picker opens from the callback of PermUtil.checkForCamaraWritePermissions; below M it opens
     * directly.
     */
    private void openImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(requireActivity(), new media.picker.callback.OnMPermissionCallBacks() {
                @Override
                public void onResult(Boolean aBoolean) {
                    launchImagePicker();
                }
            });
        } else {
            launchImagePicker();
        }


    }

    /**
     * Allows at most one image, with the camera offered. Result code 4 is handled in
     * onActivityResult, which sends the image on to the filter screen.
     */
    private void launchImagePicker() {
        ImagePickerBuilder imagePickerBuilder = ImagePicker.from(CommentsFragment.this)
                .choose(MediaMimeType.ofImage());
        imagePickerBuilder.capture(true);
        imagePickerBuilder.maxSelectable(1);
        imagePickerBuilder.thumbnailScale(0.85f);
        imagePickerBuilder.restrictOrientation(1);
        imagePickerBuilder.imageEngine(new GlideImageLoader());
        imagePickerBuilder.countable(true);
        imagePickerBuilder.forResult(4);


    }

    /**
     * Builds the comment JSON from the field, its mention spans and the attachment strip. It then
     * sends either an update for editingComment or a new comment.
     */
    private void submitComment() {
        try {
            // A local media path is uploaded first. uploadMediaAndSubmit calls this method again
            // once the URL is http(s).
            if (mediaAttachment != null && !URLUtil.isHttpsUrl(mediaAttachment.getUrl()) && !URLUtil.isHttpUrl(mediaAttachment.getUrl())) {
                uploadMediaAndSubmit(false);
                return;
            }


            Comment newComment = new Comment();

            // Text and mentions are read before the field is cleared further down, because
            // updateMentionedUsers reads the spans from the field.
            newComment.setComment(commentEditText.getText().toString());
            newComment.setPostId(postId);
            updateMentionedUsers();
            newComment.setMentionedUsers(mentionedUsers);

            UserProfile userProfile = new UserProfile();
            userProfile.setUserId(FittrPreferences.getUserId(context));
            userProfile.setName(FittrPreferences.getName(context));
            newComment.setUserProfile(userProfile);

            // When an edited comment has replies, they are copied onto the new object, so the
            // replies and their count go out with the update.
            if (editingComment != null && editingComment.getReplies() != null && editingComment.getReplies().size() > 0) {
                newComment.setRepliesCount(editingComment.getRepliesCount());
                newComment.setReplies(editingComment.getReplies());
            }

            commentEditText.setText("");


            hideKeyboard(context, commentButton);
            // This is a default Gson, so fields keep their declared names. Responses are parsed
            // with snake_case naming instead.
            GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.create();

            JSONObject jsonObject = new JSONObject(gson.toJson(newComment));
            // The attachment id and type come from the strip, whatever kind it holds. Media adds
            // its URL, size, source and provider. A GIF with source "GIPHY" sends provider "2",
            // and any other source sends "1".
            if (attachmentAdapter.getItemCount() > 0) {
                int attachmentType = attachmentAdapter.getAttachmentType();
                JSONObject attachment = new JSONObject();
                attachment.put("id", attachmentAdapter.getAttachmentId());
                attachment.put("attachment_type", String.valueOf(attachmentType));

                if (attachmentType == ContentType.MEDIA.getValue()) {
                    if (mediaAttachment != null && mediaAttachment.getUrl() != null) {

                        if (TYPE_LOCAL == mediaAttachment.getType()) {
                            // Worked example: after an upload the URL ends in "/u7_FT_ab12.jpg",
                            // and only "u7_FT_ab12.jpg" is sent.
                            Uri photo_uri = Uri.parse(mediaAttachment.getUrl());
                            attachment.put("url", photo_uri.getLastPathSegment());
                        } else {
                            attachment.put("url", mediaAttachment.getUrl());

                        }

                        attachment.put("media_type", mediaAttachment.getType());
                        attachment.put("provider", mediaAttachment.getSource().equalsIgnoreCase("GIPHY") ? "2" : "1");
                        attachment.put("source", mediaAttachment.getSource());
                        attachment.put("width", mediaAttachment.getWidth());
                        attachment.put("height", mediaAttachment.getHeight());

                    }

                }
                jsonObject.put("comment_attachments", attachment);

            }
            // The strip is cleared only after its id and type have been read into the JSON above.
            attachmentAdapter.clearAttachments();


            if (editingComment != null && editingComment.getId() != null) {
                // The leading 3 matches the case in onResponse that parses an edited comment. A
                // non-numeric id throws NumberFormatException, which is not caught by the
                // JSONException handler.
                final String updateUrl = "https://api.service.example/v8/client/comment/" + Integer.parseInt(this.editingComment.getId());
                ApiClient.sendJsonRequest(context, 3, 2, updateUrl, jsonObject, this, false);
            } else {
                AppUtils.hideKeyboard((AppCompatActivity) context);
                // The optimistic row is inserted before the request is sent. The leading 2 matches
                // the onResponse case that reloads page 1.
                addLocalComment(newComment);
                ApiClient.sendJsonRequest(context, 2, 1, "https://api.service.example/v8/client/comment", jsonObject, this, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reply's mentions and optional attachment JSON and hands them to the ReplyAdapter
     * that started the reply. That adapter does the sending. The reply text must already be set on
     * replyTo, which onClick does before calling this.
     */
    private void submitReply() {
        try {
            if (mediaAttachment != null && !URLUtil.isHttpsUrl(mediaAttachment.getUrl()) && !URLUtil.isHttpUrl(mediaAttachment.getUrl())) {
                uploadMediaAndSubmit(true);
                return;
            }

            updateMentionedUsers();
            replyTo.setMentionedUsers(mentionedUsers);
            // attachment stays null when the strip is empty, so the adapter receives null for a
            // reply without an attachment.
            JSONObject attachment = null;
            if (attachmentAdapter.getItemCount() > 0) {
                int attachmentType = attachmentAdapter.getAttachmentType();
                attachment = new JSONObject();
                attachment.put("id", attachmentAdapter.getAttachmentId());
                attachment.put("attachment_type", String.valueOf(attachmentType));
                if (attachmentType == ContentType.MEDIA.getValue()) {
                    if (mediaAttachment != null && mediaAttachment.getUrl() != null) {
                        if (TYPE_LOCAL == mediaAttachment.getType()) {
                            Uri photo_uri = Uri.parse(mediaAttachment.getUrl());
                            attachment.put("url", photo_uri.getLastPathSegment());
                        } else {
                            attachment.put("url", mediaAttachment.getUrl());
                        }
                        attachment.put("media_type", mediaAttachment.getType());
                        attachment.put("provider", mediaAttachment.getSource().equalsIgnoreCase("GIPHY") ? "2" : "1");
                        attachment.put("source", mediaAttachment.getSource());
                        attachment.put("width", mediaAttachment.getWidth());
                        attachment.put("height", mediaAttachment.getHeight());

                    }

                }
            }


            // Clearing the field and restoring the default hint ends reply mode on screen. onClick
            // resets isReplying after this returns.
            commentEditText.setText("");
            commentEditText.setHint("Your comment");

            hideKeyboard(context, commentButton);
            attachmentAdapter.clearAttachments();
            if (replyListener != null) {
                replyListener.submitReply(replyTo, replyType, attachment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * The balloon is tied to this fragment's lifecycle, and its content view holds the mentions
     * list. It must be built before displaySuggestions, isDisplayingSuggestions or the
     * mention-span helpers run, since they all use balloon or endlessScrollListener.
     */
    private void showMentionsBalloon() {
        Balloon.Builder builder = new Balloon.Builder(context);

        builder.setLayout(R.layout.fragment_mentions_list_dialog);
        builder.setArrowSize(0);
        builder.setHeight(200);

        builder.setCornerRadius(4f);
        builder.setBackgroundColorResource(R.color.transparent);
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
        builder.setLifecycleOwner(CommentsFragment.this);
        balloon = builder.build();
        initMentionsList(balloon.getContentView());
    }

    @Override
    public void displaySuggestions(boolean showMentions) {

        if (showMentions) {
            // Anchors the balloon at the caret. x is the caret's horizontal offset, and y is the
            // top of its line, because the ascent is negative. Worked example: baseline 40 and
            // ascent -30 give y = 10.
            int position = commentEditText.getSelectionStart();
            Layout layout = commentEditText.getLayout();
            int line = layout.getLineForOffset(position);
            int x = (int) layout.getPrimaryHorizontal(position);
            int y = layout.getLineBaseline(line) + layout.getLineAscent(line);
            balloon.showAsDropDown(commentEditText, x, y);
        } else {
            balloon.dismiss();

        }

    }

    @Override
    public boolean isDisplayingSuggestions() {
        // Spyglass asks this to decide whether suggestions are showing, and the answer is the
        // balloon's state.
        return balloon.isShowing();
    }

    /**
     * Rebuilds the field from replyTo's text, with a MentionSpan over the first occurrence of each
     * mentioned person's text. Worked example: reply "hi Ana, see this" with mention "Ana" gets a
     * span over 3..6. Each pass also clears the suggestions and hides the balloon. The final
     * setText replaces the field with the rebuilt text, and the caret goes to its end.
     */
    private void applyReplyMentionSpans() {

        SpannableStringBuilder ssb = new SpannableStringBuilder(replyTo.getReply());

        for (Person person : replyTo.getMentionedUsers()) {
            person.setName(person.getText());
            commentEditText.insertMention(person);
            mentionSuggestions.clear();
            endlessScrollListener.reset();
            mentionsAdapter.notifyDataSetChanged();
            displaySuggestions(false);
            if (person.getText() != null && replyTo.getReply().contains(person.getText())) {

                ssb.setSpan(person.getText(), replyTo.getReply().indexOf(person.getText()), replyTo.getReply().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new com.linkedin.android.spyglass.mentions.MentionSpan(person), replyTo.getReply().indexOf(person.getText()), replyTo.getReply().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            commentEditText.requestFocus();
        }
        commentEditText.setText(ssb);
        commentEditText.setSelection(ssb.length());
    }

    /**
     * The same rebuild as applyReplyMentionSpans, over editingComment's text and mentions.
     * onEditComment calls it after the field already holds that text.
     */
    private void applyEditingMentionSpans() {

        SpannableStringBuilder ssb = new SpannableStringBuilder(editingComment.getComment());

        for (Person person : editingComment.getMentionedUsers()) {
            person.setName(person.getText());
            commentEditText.insertMention(person);
            mentionSuggestions.clear();
            endlessScrollListener.reset();
            mentionsAdapter.notifyDataSetChanged();
            displaySuggestions(false);
            if (person.getText() != null && editingComment.getComment().contains(person.getText())) {

                ssb.setSpan(person.getText(), editingComment.getComment().indexOf(person.getText()), editingComment.getComment().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new com.linkedin.android.spyglass.mentions.MentionSpan(person), editingComment.getComment().indexOf(person.getText()), editingComment.getComment().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            commentEditText.requestFocus();
        }
        commentEditText.setText(ssb);
        commentEditText.setSelection(ssb.length());
    }

    /**
     * The same rebuild for a given comment. restoreDraft uses it to restore a saved draft's
     * mentions.
     */
    private void applyCommentMentionSpans(Comment comment) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(comment.getComment());

        for (Person person : comment.getMentionedUsers()) {
            person.setName(person.getText());
            commentEditText.insertMention(person);
            mentionSuggestions.clear();
            endlessScrollListener.reset();
            mentionsAdapter.notifyDataSetChanged();
            displaySuggestions(false);
            if (person.getText() != null && comment.getComment().contains(person.getText())) {

                ssb.setSpan(person.getText(), comment.getComment().indexOf(person.getText()), comment.getComment().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new com.linkedin.android.spyglass.mentions.MentionSpan(person), comment.getComment().indexOf(person.getText()), comment.getComment().indexOf(person.getText()) + person.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            commentEditText.requestFocus();
        }
        commentEditText.setText(ssb);
        commentEditText.setSelection(ssb.length());
    }

    /**
     * postId is set only when a Post argument exists. Without one, the list URL and the draft key
     * are built with a null postId.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_POST_ID)) {
            post = args.getParcelable(ARG_POST_ID);
            postId = post.getId();
        }
        if (args != null && args.containsKey(ARG_CHALLENGE)) {
            challenge = args.getParcelable(ARG_CHALLENGE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a recreated view requests page 1 again instead of
        // continuing from the old page count.
        currentPage = 1;
        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    /**
     * The event carries the refreshed post, its id, the combined comment and reply count, and the
     * comment that caused the refresh.
     */
    private void postCommentEvent(Post post, int totalCount, Comment item) {
        PostCommentEvent postCommentEvent = new PostCommentEvent(post, post.getId(), totalCount, item);
        EventBus.getDefault().post(postCommentEvent);
    }

    private void postPostIdEvent(Post post) {
        PostIdEvent postIdEvent = new PostIdEvent(post.getId());
        EventBus.getDefault().post(postIdEvent);
    }

    /**
     * Decodes the full bitmap from a content URI. It returns null when the stream can't be opened
     * or decoded. onCommentMediaSelected uses only its width and height and shows a toast on null.
     */
    private Bitmap decodeBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;


            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Re-reads the post to get fresh counts. totalCount adds comments and replies, so 12 comments
     * and 5 replies give 17. The refreshed Post replaces the field, so later calls use it. An
     * event is posted only when a comment is passed, while the analytics call runs even when the
     * list comes back empty.
     */
    private void fetchPost(final String postId, final Comment comment) {
        String url = "https://api.service.example/v8/client/post/1?post_id=" + postId;
        ApiClient.sendJsonRequest(context, 1, 0, url, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {


                    GsonBuilder builder = new GsonBuilder();
                    final Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();


                    JSONArray responseData = response.getJSONArray("posts");

                    Type targetClassType = new TypeToken<List<Post>>() {
                    }.getType();
                    List<Post> responseData1 = gson.fromJson(responseData.toString(), targetClassType);
                    if (!responseData1.isEmpty()) {
                        Post post = responseData1.get(0);

                        int totalCount = post.getCommentsCount() + post.getRepliesCount();

                        CommentsFragment.this.post = post;
                        if (comment != null) {
                            postCommentEvent(CommentsFragment.this.post, totalCount, comment);
                        }
                    }
                    AnalyticsTracker.events.trackPostComment(context, postId, CommentsFragment.this.post.getGroupName(), CommentsFragment.this.post.getUserId(), CommentsFragment.this.post.getGroupId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError2(int requestCode, JSONObject error) {

            }
        }, false);
    }

    /**
     * Closes the soft keyboard for the window that holds the given view.
     */
    private static void hideKeyboard(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Binds the views, then builds the balloon, the lists and the first page in an order that
     * matters. Mention helpers need the balloon and endlessScrollListener, restoreDraft runs
     * inside setupCommentsList, and the page 1 response needs commentsAdapter.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        commentsRecyclerView = (RecyclerView) view.findViewById(R.id.comments_recycler_view);


        commentEditText = (CommentsEditText) view.findViewById(R.id.edittext_comment);
        // Attaching the tokenizer and this fragment as receiver and visibility manager is what
        // makes typing '@' reach onQueryReceived.
        commentEditText.setTokenizer(new com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(mentionsTokenizerConfig));
        commentEditText.setQueryTokenReceiver(this);
        commentEditText.setSuggestionsVisibilityManager(this);

        commentEditText.setMediaSelectionListener(this);

        final LinearLayout edit_cover = (LinearLayout) view.findViewById(R.id.ll_edit_cover);
        // A cover over the input blocks typing until the permission dialog reports that access was
        // granted.
        if (!FittrPreferences.isMobileVerified(context)) {
            edit_cover.setVisibility(View.VISIBLE);
            edit_cover.setOnClickListener(view12 ->
                    onEditCoverClicked(edit_cover, view12));
        }

        replyInfoLayout = view.findViewById(R.id.reply_info);
        replyInfoText = view.findViewById(R.id.reply_info_text);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        commentButton = (ImageView) view.findViewById(R.id.comment_btn);
        commentButton.setOnClickListener(this);
        gifButton = (ImageView) view.findViewById(R.id.gif_btn);
        gifButton.setOnClickListener(this);
        imageAttachmentButton = (ImageView) view.findViewById(R.id.image_attachment_btn);
        imageAttachmentButton.setOnClickListener(this);
        commentAttachmentButton = (ImageView) view.findViewById(R.id.comment_attachment_btn);
        commentAttachmentButton.setOnClickListener(this);

        attachmentInfoLayout = view.findViewById(R.id.attachment_info);
        attachmentRecyclerView = view.findViewById(R.id.attachment_recyclerview);

        showMentionsBalloon();
        setupCommentsList();
        loadComments(currentPage);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels reply mode: replyTo and isReplying are cleared, so the next send makes a
                // top-level comment.
                replyInfoLayout.setVisibility(View.GONE);
                replyTo = null;
                isReplying = false;
                commentEditText.setText("");

                commentEditText.setHint("Your comment");
                commentEditText.requestFocus();
                AppUtils.showKeyboard(context, commentEditText);
            }
        });

        view.findViewById(R.id.attachment_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the attachment here clears only the strip. mediaAttachment is left as
                // it was.
                attachmentAdapter.clearAttachments();
                attachmentInfoLayout.setVisibility(View.GONE);
            }
        });
        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.edittext_comment) {
                    // While a finger is down, the parent is kept from taking the gesture, so the
                    // field can scroll its own text. ACTION_UP hands control back. Returning false
                    // lets the field still handle the touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Removes the input cover and opens the keyboard once the permission dialog reports a grant. A
     * denial leaves the cover in place.
     */
    private void onEditCoverClicked(LinearLayout edit_cover, View view) {
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onDenied(Integer requestCode) {

            }

            @Override
            public void onGranted(Integer requestCode) {
                edit_cover.setVisibility(View.GONE);
                commentEditText.requestFocus();
                AppUtils.showKeyboard(context, commentEditText);


            }
        });

    }

    /**
     * Logs a challenge-comment analytics event with the challenge and post details. Any exception,
     * such as a missing user profile, is printed and ignored, so it never stops the send flow.
     */
    private void trackChallengeComment() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("User_Id", FittrPreferences.getUserId(context));
            map.put("Challenge_Id", challenge.getId());
            map.put("Challenge_Name", challenge.getTitle());
            map.put("Challenge_Start_Date", challenge.getStartDate());
            map.put("Challenge_End_Date", challenge.getEndDate());
            map.put("Post_Id", post.getId());
            map.put("Post_Author_Id", post.getUserProfile().getUserId());
            AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Challenge_Post_Commented", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries mention suggestions for already URL-encoded text; empty text sends no request. A
     * current page 1 clears the list and resets paging. A response whose text no longer matches the current
     * query token, encoded the same way, is dropped, so a late reply cannot replace newer results.
     */
    private void searchMentions(final String text, final int page) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.service.example/v8/client/mentions?search_text=" + text + "&page_number=" + page, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    // The current token is encoded the same way as the request text, so the two
                    // strings can be compared. With no token, the empty string never equals the
                    // non-empty request text.
                    String searchText = mentionsQuery != null ? AppUtils.urlEncode(mentionsQuery.getKeywords()) : "";

                    if (text.equalsIgnoreCase(searchText)) {
                        if (page == 1) {
                            // Page 1 starts a fresh result set. Later pages append to what is
                            // already there.
                            mentionSuggestions.clear();
                            endlessScrollListener.reset();
                        }

                        GsonBuilder builder = new GsonBuilder();


                        Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        mentionSearchResult = gson.fromJson(response.toString(), MentionSearchResult.class);
                        for (Person us : mentionSearchResult.getUsers()) {
                            // People already mentioned in the field are left out, with user ids
                            // compared without case. If nobody is mentioned yet, every returned
                            // person is added.
                            if (mentionedUsers.size() > 0) {
                                boolean alreadyMentioned = false;
                                for (Person data : mentionedUsers) {
                                    if (us.getUserId().equalsIgnoreCase(data.getUserId())) {
                                        alreadyMentioned = true;
                                    }

                                }
                                if (!alreadyMentioned) {
                                    mentionSuggestions.add(us);
                                }

                            } else {
                                mentionSuggestions.add(us);
                            }


                        }
                        com.linkedin.android.spyglass.tokenization.QueryToken queryToken = mentionsQuery;
                        ArrayList<Person> mentionSuggestions = CommentsFragment.this.mentionSuggestions;
                        AppUtils.removeDuplicates(mentionSuggestions);
                        // The bucket label matches the one onQueryReceived returns for the token.
                        onMentionsLoaded(new com.linkedin.android.spyglass.suggestions.SuggestionsResult(queryToken, mentionSuggestions), "members-network");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError2(int requestCode, JSONObject error) {


            }
        }, false);
    }

    /**
     * The adapter already reads mentionSuggestions, so this only refreshes it. It shows the
     * balloon when the list has at least one person and hides it when the list is empty.
     */
    public void onMentionsLoaded(com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestions, String bucket) {
        ArrayList<Person> results = (ArrayList<Person>) suggestions.getSuggestions();

        List<String> values = results == null ? new ArrayList<>() : null;
        mentionsAdapter.notifyDataSetChanged();

        boolean shouldShowBalloon = mentionSuggestions == null || mentionSuggestions.size() <= 0;
        displaySuggestions(!shouldShowBalloon);
    }

    @Override
    public List<String> onQueryReceived(com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        String searchText = queryToken.getKeywords();
        if (searchText != null) {
            searchText = AppUtils.urlEncode(searchText);
        }
        if (queryToken.isExplicit()) {
            this.mentionsQuery = queryToken;

            searchMentions(searchText, 1);
            return Collections.singletonList("members-network");

        } else {
            return Collections.singletonList("members-network");
        }
    }

    /**
     * The leading 1 matches the onResponse case that parses a Comments page.
     */
    public void loadComments(int page) {

        String url = "https://api.service.example/v8/client/comment" + "/" + postId + "/" + page;
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, false);
    }

    /**
     * Snapshots the field's text and mentions into a Comment. With forDraft true, the id and user
     * id are copied from editingComment, which must then be non-null. saveDraft passes false.
     */
    public Comment buildComment(Boolean forDraft) {
        Comment localComment = new Comment();
        updateMentionedUsers();
        localComment.setMentionedUsers(mentionedUsers);
        localComment.setComment(this.commentEditText.getText().toString());
        if (forDraft) {
            localComment.setId(editingComment.getId());
            localComment.setUserId(editingComment.getUserId());
        }
        return localComment;
    }

    @Override
    public void onCommentMediaSelected(Uri contentUri, ClipDescription description, Uri local_uri) {
        if (local_uri != null && !TextUtils.isEmpty(local_uri.toString())) {
            Bitmap bitmap = decodeBitmap(contentUri);
            if (bitmap != null) {
                mediaAttachment = new MediaAttachment(local_uri.toString(), bitmap.getWidth(), bitmap.getHeight(), "google");
                mediaAttachment.setType(TYPE_REMOTE);
                attachmentInfoLayout.setVisibility(View.VISIBLE);
                attachmentAdapter.setAttachment(mediaAttachment);
            } else {
                Toast.makeText(context, AppResources.getString(R.string.this_media_type_is_not_supported), Toast.LENGTH_SHORT).show();
            }

        } else if (description.getMimeTypeCount() > 0) {

            // For "image/gif" the name is the uuid and the current millis run together, then ".gif".
            String file_name = UUID.randomUUID().toString() + new Date().getTime();
            String mimeType = description.getMimeType(0);
            if (!TextUtils.isEmpty(mimeType)) {
                String extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(mimeType);
                if (!TextUtils.isEmpty(extension)) {
                    file_name = file_name + "." + extension;
                }
            }

            ContextWrapper cw = new ContextWrapper(context);
            File destination = new File(cw.getFilesDir(), file_name);
            // When the copy fails, no attachment is set and no message is shown.
            boolean isSaved = copyUriToFile(destination, contentUri);
            if (isSaved) {
                Bitmap bitmap = decodeBitmap(contentUri);
                if (bitmap != null) {
                    mediaAttachment = new MediaAttachment(destination.getPath(), bitmap.getWidth(), bitmap.getHeight(), "google");
                    mediaAttachment.setType(TYPE_REMOTE);
                    attachmentInfoLayout.setVisibility(View.VISIBLE);
                    attachmentAdapter.setAttachment(mediaAttachment);
                } else {
                    Toast.makeText(context, AppResources.getString(R.string.this_media_type_is_not_supported), Toast.LENGTH_SHORT).show();
                }

            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                Parcelable searchResult = data.getParcelableExtra("data");
                attachmentInfoLayout.setVisibility(View.VISIBLE);
                attachmentAdapter.setAttachment(searchResult);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (data == null) {
                return;
            }
            List<String> mPaths = ImagePicker.obtainPathResult(data);
            List<Uri> ur = ImagePicker.obtainResult(data);

            ArrayList<media.picker.model.MediaModel> mediaModelList = new ArrayList<>();

            // Paths and URIs are paired by index, so both lists are expected to be the same
            // length. The URI supplies the MIME type for each path.
            for (int i = 0; i < mPaths.size(); i++) {

                media.picker.model.MediaModel mediaModel = new media.picker.model.MediaModel();
                mediaModel.setUrl(mPaths.get(i));
                mediaModel.setMimeType(context.getContentResolver().getType(ur.get(i)));
                mediaModelList.add(mediaModel);
            }

            Intent singleIntent = new Intent(context, SingleImageFilterActivity.class);
            singleIntent.putParcelableArrayListExtra(NewFeedsCreatePostFragment.Companion.getImagePathArrayKey(), mediaModelList);
            startActivityForResult(singleIntent, 6);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            if (data == null) {
                return;
            }

            ArrayList<media.picker.model.MediaModel> mediaModelList = data.getParcelableArrayListExtra(NewFeedsCreatePostFragment.Companion.getImagePathArrayKey());

            if (mediaModelList == null || mediaModelList.isEmpty()) {
                return;
            }
            attachPickedImage(mediaModelList.get(0));

        }
    }


    /**
     * Rebuilds mentionedUsers from the field's current spans, so deleted mentions drop out. Worked
     * example: "hey Ana Silva" with a span over the name records start 4 and length 9. When the
     * field has no mentions text, the previous list is kept.
     */
    public void updateMentionedUsers() {
        if (commentEditText.getMentionsText() != null) {
            List<com.linkedin.android.spyglass.mentions.MentionSpan> spans = commentEditText.getMentionsText().getMentionSpans();
            mentionedUsers.clear();
            for (com.linkedin.android.spyglass.mentions.MentionSpan span : spans) {
                Person mentionedPerson = (Person) span.getMention();
                mentionedPerson.setText(span.getDisplayString());
                mentionedPerson.setStartPosition(commentEditText.getMentionsText().getSpanStart(span));
                mentionedPerson.setLength(span.getDisplayString().length());
                mentionedUsers.add(mentionedPerson);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used throughout for requests, preferences and dialogs. Every call that
        // casts it to AppCompatActivity relies on the host being one.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_btn:
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onDenied(Integer requestCode) {

                    }

                    @Override
                    public void onGranted(Integer requestCode) {
                        // Blank means the trimmed text is empty and there is no attachment. "   "
                        // alone shows the toast, while "   " with a GIF is sent.
                        if (commentEditText.getText().toString().trim().isEmpty() && attachmentAdapter.getItemCount() == 0) {
                            Toast.makeText(context, AppResources.getString(isReplying ? R.string.reply_cannot_be_blank : R.string.comment_cannot_be_blank), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            replyInfoLayout.setVisibility(View.GONE);
                            attachmentInfoLayout.setVisibility(View.GONE);

                            if (isReplying) {
                                if (replyTo != null)
                                    replyTo.setReply(commentEditText.getText().toString().trim());

                                submitReply();
                                isReplying = false;
                            } else {
                                submitComment();
                            }
                        }
                    }
                });
                break;
            case R.id.gif_btn:
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onDenied(Integer requestCode) {

                    }

                    @Override
                    public void onGranted(Integer requestCode) {
                        openGiphy();
                    }
                });
                break;
            case R.id.image_attachment_btn:
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onDenied(Integer requestCode) {

                    }

                    @Override
                    public void onGranted(Integer requestCode) {
                        openImagePicker();
                    }

                });
                break;
            case R.id.comment_attachment_btn:
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onDenied(Integer requestCode) {

                    }

                    @Override
                    public void onGranted(Integer requestCode) {
                        Intent intent = NewSearchActivity.Companion.createCommentsIntent(context, true);
                        startActivityForResult(intent, 5);

                    }

                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This undoes the registration made in onAttach(Activity), so events stop reaching a
        // detached fragment.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // The views, the edit field among them, exist only when initViews ran.
        if (commentEditText != null) {
            saveDraft();
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        GsonBuilder builder = new GsonBuilder();
        final Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        switch (requestCode) {
            case 1:
                Comments comments = gson.fromJson(response.toString(), Comments.class);
                // Clears any group set by addLocalComment before the page is shown.
                commentsAdapter.setGroup(null);

                if (!comments.getComments().isEmpty()) {
                    commentsRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (currentPage == 1) {

                        commentsAdapter.setPost(post);

                        commentsAdapter.addComments(comments.getComments(), currentPage);

                        // On page 1 the list scrolls to its last row.
                        commentsRecyclerView.scrollToPosition(commentsAdapter.getComments().size() - 1);
                    } else {
                        commentsAdapter.setPost(post);

                        commentsAdapter.addComments(comments.getComments(), currentPage);
                    }
                    // The footer is removed, then added again only for a full page. A page of 10
                    // or more gets it back, while a page of 7 ends paging.
                    commentsAdapter.removeLoadMore();

                    if (comments.getComments().size() >= 10) {

                        commentsAdapter.addLoadMore(comments.getComments().size() >= 10);
                    }
                    currentPage++;
                } else {
                    // An empty page shows the empty view only when nothing has been loaded at all.
                    // Otherwise the list stays visible.
                    if (commentsAdapter.getComments().size() == 0) {
                        commentsRecyclerView.setVisibility(View.GONE);
                        if (isAdded() && context != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        commentsRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                    }


                }
                break;
            case 2:
                try {

                    commentEditText.setText("");

                    // The optimistic row is replaced by reloading from page 1. The returned
                    // comment then drives the post refresh and the events.
                    currentPage = 1;
                    loadComments(currentPage);
                    Comment newComment = gson.fromJson(response.toString(), Comment.class);
                    fetchPost(post.getId(), newComment);

                    postPostIdEvent(post);

                    if (challenge != null) {
                        trackChallengeComment();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                AppUtils.hideKeyboard((AppCompatActivity) context);
                try {
                    commentEditText.setText("");
                    // Leaving edit mode here means the next send creates a new comment. The
                    // updated row is parsed from the response's "comment" object.
                    editingComment = null;
                    Comment updatedComment = gson.fromJson(response.getJSONObject("comment").toString(), Comment.class);
                    commentsAdapter.updateComment(updatedComment);
                    fetchPost(post.getId(), updatedComment);
                    postPostIdEvent(post);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onError2(int requestCode, JSONObject message) {

        if (emptyView.getVisibility() == View.VISIBLE && context != null && isAdded()) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDismissed(GPHContentType gphContentType) {

    }

    @Override
    public void onGifSelected(Media media, String s, GPHContentType gphContentType) {
        Image image = media.getImages().getOriginal();
        if (image != null) {
            mediaAttachment = new MediaAttachment(image.getGifUrl(), image.getWidth(), image.getHeight(), "GIPHY");
            mediaAttachment.setType(TYPE_REMOTE);
            attachmentInfoLayout.setVisibility(View.VISIBLE);
            attachmentAdapter.setAttachment(mediaAttachment);

        } else {
            Toast.makeText(context, "This image is not supported!", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSuggestionTapEvent(MentionPeopleAdapter.MentionClickEvent event) {
        commentEditText.insertMention(event.getPerson());
        mentionSuggestions.clear();
        endlessScrollListener.reset();
        mentionsAdapter.notifyDataSetChanged();

        displaySuggestions(false);

        List<com.linkedin.android.spyglass.mentions.MentionSpan> spans = commentEditText.getMentionsText().getMentionSpans();
        mentionedUsers.clear();
        for (com.linkedin.android.spyglass.mentions.MentionSpan span : spans) {
            Person mentionedPerson = (Person) span.getMention();
            mentionedPerson.setText(span.getDisplayString());
            mentionedPerson.setStartPosition(commentEditText.getMentionsText().getSpanStart(span));
            mentionedPerson.setLength(span.getDisplayString().length());
            mentionedUsers.add(mentionedPerson);
        }
        commentEditText.requestFocus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReplyButtonClickEvent(ReplyAdapter.ReplyActionEvent event) {


        isReplying = true;
        replyType = event.getAction();
        if (replyType == 1) {
            replyListener = event.getAdapter();
            replyTo = (Reply) event.getReplyItem();
            showReplyToReply();


        } else if (replyType == 2) {
            replyListener = event.getAdapter();
            replyTo = (Reply) event.getReplyItem();
            commentEditText.setText(replyTo.getReply());
            applyReplyMentionSpans();
            setReplyAttachment(replyTo);

            AppUtils.showKeyboard(context, commentEditText);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            HomeModel model = gson.fromJson(FittrPreferences.getHomeDashboard(context), HomeModel.class);
            if (model != null && model.getCognitoKeys().getGiphyKey() != null && !model.getCognitoKeys().getGiphyKey().equalsIgnoreCase("")) {
                Giphy.INSTANCE.configure(context, model.getCognitoKeys().getGiphyKey(), false);
                readArguments();
                initViews(view);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the field's text and mentions under identifierPrefix + postId, which is used as both
     * identifiers. copyToRealmOrUpdate overwrites the earlier draft for the same post. The write
     * runs as an async transaction.
     */
    public void saveDraft() {
        GsonBuilder builder = new GsonBuilder();
        final Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        String responseStr = gson.toJson(buildComment(false));
        final LocalResponseModel responseModel = new LocalResponseModel(identifierPrefix + postId, identifierPrefix + postId, responseStr, new Date());
        try (Realm draftRealm = Realm.getDefaultInstance()) {
            draftRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(responseModel);
                }
            });
        }
    }

    /**
     * Creates both adapters, then restores the draft. An exception at any step is printed, and the
     * steps after it are skipped.
     */
    public void setupCommentsList() {
        try {
            commentsAdapter = new CommentsAdapter(context, requireActivity().getSupportFragmentManager());

            // Turning off change animations stops updated comment rows from cross-fading.
            if (commentsRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) commentsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            commentsRecyclerView.setAdapter(commentsAdapter);

            commentsRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setStackFromEnd(false);
            commentsRecyclerView.setLayoutManager(layoutManager);

            commentsAdapter.setActionListener(commentCallback);

            attachmentAdapter = new SearchAttachmentAdapter();
            attachmentRecyclerView.setAdapter(attachmentAdapter);
            attachmentRecyclerView.setHasFixedSize(true);
            LinearLayoutManager attachmentLayoutManager = new LinearLayoutManager(context);
            attachmentRecyclerView.setLayoutManager(attachmentLayoutManager);

            restoreDraft();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Looks up the draft saved by saveDraft under the same key. When one parses to a Comment, its
     * text and mention spans are put back into the field.
     */
    public void restoreDraft() {
        String response;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
            query.equalTo("identifier", identifierPrefix + postId);
            LocalResponseModel responseModel = query.findFirst();
            response = responseModel.getResponse();
        }
        Gson gson = new Gson();
        Comment savedComment = gson.fromJson(response, Comment.class);
        if (savedComment != null) {
            commentEditText.setText(savedComment.getComment());
            applyCommentMentionSpans(savedComment);
        }
    }
}
