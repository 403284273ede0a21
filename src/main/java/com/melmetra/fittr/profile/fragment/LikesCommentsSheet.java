/*
 * Hosts either a comments list or a likes list in a bottom sheet by swapping child fragments in
 * its container, and for posts it lets the user toggle between the two. A factory stores the page
 * type, post, challenge, comment id and likes object as arguments. onViewCreated reads them, and
 * bindViews picks the comments page for a page type of PAGE_COMMENTS in any letter case and the
 * likes page otherwise. The navDirection field, written by setCommentsLabel and setLikesLabel,
 * tells each click handler whether to push the other list onto the child back stack or pop back.
 * When the dialog shows, the sheet opens fully expanded and can be hidden.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

/**
 * A simple {@link BottomSheetDialogFragment} subclass.
 */
public class LikesCommentsSheet extends BottomSheetDialogFragment {
    private static final String PAGE_TYPE = "PAGE_TYPE";
    private static final String ARG_POST = "ARG_POST";
    private static final String ARG_CHALLENGE = "ARG_CHALLENGE";
    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_LIKES_OBJECT = "ARG_LIKES_OBJECT";

    /**
     * Each of these is set only when its key is present in the arguments, so a field that its
     * factory did not supply stays null.
     */
    private String pageType;
    private Post post;
    private Challenge challenge;
    private String itemId;
    private LikesObject likesObject;
    private RelativeLayout navigatingLayout;

    private RelativeLayout infoLayout;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Current state of the title toggle. FORWARD means the next click pushes the other list;
     * BACKWARD means it pops back.
     */
    private NavigationDirection navDirection;

    private enum NavigationDirection {
        FORWARD, BACKWARD
    }

    public LikesCommentsSheet() {
        // Required empty public constructor
    }

    /**
     * Stores no likes object, so if the page type is not PAGE_COMMENTS, the null likes object
     * sends setupLikesPage down its non-POST branch.
     */
    public static LikesCommentsSheet newPostInstance(String pageType, Post post) {
        LikesCommentsSheet fragment = new LikesCommentsSheet();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        args.putParcelable(ARG_POST, post);
        fragment.setArguments(args);
        return fragment;
    }

    public static LikesCommentsSheet newChallengeInstance(String pageType, Post post, Challenge challenge) {
        LikesCommentsSheet fragment = new LikesCommentsSheet();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        args.putParcelable(ARG_POST, post);
        args.putParcelable(ARG_CHALLENGE, challenge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * commentId is stored under ARG_ID and becomes the itemId given to LikesFragment; the likes
     * object is stored as a Serializable.
     */
    public static LikesCommentsSheet newPostLikesInstance(String pageType, String commentId, Post post, LikesObject likesObject) {
        LikesCommentsSheet fragment = new LikesCommentsSheet();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        args.putString(ARG_ID, commentId);
        args.putParcelable(ARG_POST, post);
        args.putSerializable(ARG_LIKES_OBJECT, likesObject);
        fragment.setArguments(args);
        return fragment;
    }

    public static LikesCommentsSheet newChallengeLikesInstance(String pageType, String commentId, Post post, LikesObject likesObject, Challenge challenge) {
        LikesCommentsSheet fragment = new LikesCommentsSheet();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        args.putString(ARG_ID, commentId);
        args.putParcelable(ARG_POST, post);
        args.putSerializable(ARG_LIKES_OBJECT, likesObject);
        args.putParcelable(ARG_CHALLENGE, challenge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no post, so commentsText and likesText return empty strings and the labels fall back
     * to the resource titles.
     */
    public static LikesCommentsSheet newLikesInstance(String pageType, String commentId, LikesObject likesObject) {
        LikesCommentsSheet fragment = new LikesCommentsSheet();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        args.putString(ARG_ID, commentId);
        args.putSerializable(ARG_LIKES_OBJECT, likesObject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps the child fragment in R.id.container. Animations are given in enter, exit, pop-enter,
     * pop-exit order, so a push slides in from the right and a pop slides back from the left.
     * commitAllowingStateLoss lets the commit run even after state is saved, at the cost that the
     * change may not be restored.
     */
    private void replaceFragment(Fragment fragment, boolean backStack, boolean animate) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (animate) {
            ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        }
        ft.replace(R.id.container, fragment);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Writes navDirection, then shows the comments count or the plain comments title. Only the
     * arrow changes with direction: it sits on the right for FORWARD and on the left for BACKWARD,
     * padded by the sixdp dimension.
     */
    private void setCommentsLabel(TextView titleTextView, NavigationDirection forward) {
        this.navDirection = forward;
        if (forward == NavigationDirection.FORWARD) {
            if (TextUtils.isEmpty(commentsText())) {
                titleTextView.setText(ResourceUtils.getString(R.string.comments));
            } else {
                titleTextView.setText(commentsText());
            }
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_likes_right, 0);
            titleTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.sixdp));
        } else {
            if (TextUtils.isEmpty(commentsText())) {
                titleTextView.setText(ResourceUtils.getString(R.string.comments));
            } else {
                titleTextView.setText(commentsText());
            }
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_likes_left, 0, 0, 0);
            titleTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.sixdp));
        }
    }

    /**
     * Starts on the comments list without a back-stack entry, so the first page has nothing to
     * pop. A click on navigatingLayout in FORWARD state pushes a LikesFragment for post.getId(),
     * which needs a post. The next click pops that fragment and restores the likes label.
     */
    private void setupCommentsPage() {
        setLikesLabel(titleView, NavigationDirection.FORWARD);

        replaceFragment(CommentsFragment.newInstance(post, challenge), false, false);

        navigatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LikesCommentsSheet.this.navDirection == NavigationDirection.FORWARD) {
                    // Create new fragment and transaction
                    LikesFragment likesFragment = LikesFragment.newInstance(LikesCommentsSheet.this.post.getId(), LikesObject.POST);
                    replaceFragment(likesFragment, true, true);
                    setCommentsLabel(titleView, NavigationDirection.BACKWARD);
                } else {
                    popChildFragment();
                    setLikesLabel(titleView, NavigationDirection.FORWARD);
                }
            }
        });
    }

    /**
     * Same as setCommentsLabel, but with the likes count or the likes title.
     */
    private void setLikesLabel(TextView titleTextView, NavigationDirection backward) {
        this.navDirection = backward;
        if (backward == NavigationDirection.FORWARD) {
            if (TextUtils.isEmpty(likesText())) {
                titleTextView.setText(ResourceUtils.getString(R.string.likes_toolbar_title));
            } else {
                titleTextView.setText(likesText());
            }
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_likes_right, 0);
            titleTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.sixdp));
        } else {
            if (TextUtils.isEmpty(likesText())) {
                titleTextView.setText(ResourceUtils.getString(R.string.likes_toolbar_title));
            } else {
                titleTextView.setText(likesText());
            }
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_likes_left, 0, 0, 0);
            titleTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.sixdp));
        }
    }

    /**
     * For a POST likes object, it starts on LikesFragment with a comments label and toggles
     * through clicks on the title view, pushing a CommentsFragment built from the stored post and
     * challenge. Any other value, including null, hides the toggle, shows the info bar, puts the
     * likes list on the back stack and lets the back button dismiss the sheet.
     */
    private void setupLikesPage() {
        if (this.likesObject == LikesObject.POST) {
            navigatingLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            setCommentsLabel(titleView, NavigationDirection.FORWARD);

            replaceFragment(LikesFragment.newInstance(itemId, likesObject), false, false);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LikesCommentsSheet.this.navDirection == NavigationDirection.FORWARD) {
                        // Create new fragment and transaction
                        CommentsFragment commentsFragment = CommentsFragment.newInstance(LikesCommentsSheet.this.post, LikesCommentsSheet.this.challenge);
                        replaceFragment(commentsFragment, true, true);
                        setLikesLabel(titleView, NavigationDirection.BACKWARD);

                    } else {
                        popChildFragment();
                        setCommentsLabel(titleView, NavigationDirection.FORWARD);
                    }

                }
            });
        } else {
            navigatingLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            replaceFragment(LikesFragment.newInstance(itemId, likesObject), true, false);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Pops only when an entry exists, so a BACKWARD click with an empty stack just changes the
     * label. popBackStack is asynchronous, so the pop finishes after this method returns.
     */
    private void popChildFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey(PAGE_TYPE)) {
            pageType = bundle.getString(PAGE_TYPE);
        }
        if (bundle != null && bundle.containsKey(ARG_POST)) {
            post = bundle.getParcelable(ARG_POST);
        }

        if (bundle != null && bundle.containsKey(ARG_CHALLENGE)) {
            challenge = bundle.getParcelable(ARG_CHALLENGE);
        }

        if (bundle != null && bundle.containsKey(ARG_ID)) {
            itemId = bundle.getString(ARG_ID);
        }

        if (bundle != null && bundle.containsKey(ARG_LIKES_OBJECT)) {
            this.likesObject = (LikesObject) bundle.getSerializable(ARG_LIKES_OBJECT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The show listener is the first point at which the design_bottom_sheet view and its
            // behavior can be found.
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // Opens expanded at once; with skipCollapsed and hideable set, a downward drag
                    // goes straight to hidden instead of stopping at collapsed.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.setHideable(true);
                }
            });
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_likes_comments, container, false);
    }

    /**
     * Counts comments plus replies (12 + 3 = 15) and picks the plural form for that count, with
     * the number formatted by AppUtils.formatCompactNumber. A missing post or a total of 0 gives
     * an empty string, which the label setters replace with the comments title. getContext() is
     * used, so this must run while the fragment is attached.
     */
    private String commentsText() {
        String value = "";
        if (post != null) {
            int commentsCount = post.getCommentsCount() + post.getRepliesCount();
            if (commentsCount > 0) {
                value = getContext().getResources().getQuantityString(R.plurals.prettyNumberOfComments, commentsCount,
                        AppUtils.formatCompactNumber(commentsCount));
            }
        }

        return value;
    }

    /**
     * Same rule for likes: a likes count above 0 gives the plural string, and anything else gives
     * an empty string.
     */
    private String likesText() {
        String value = "";
        if (post != null) {
            int likesCount = post.getLikesCount();

            if (likesCount > 0) {
                value = getContext().getResources().getQuantityString(R.plurals.prettyNumberOfLikes, likesCount,
                        AppUtils.formatCompactNumber(likesCount));
            }
        }

        return value;
    }

    /**
     * Finds the header views before either page setup runs, because both setups write to them.
     */
    private void bindViews(View view) {
        navigatingLayout = view.findViewById(R.id.navigating_layout);
        infoLayout = view.findViewById(R.id.info_layout);
        titleView = view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.back_btn);
        if (pageType.equalsIgnoreCase("PAGE_COMMENTS")) {
            setupCommentsPage();
        } else {
            setupLikesPage();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Arguments must be read before bindViews because both page setups use them. Any
            // exception, such as a null page type reaching equalsIgnoreCase, is printed and leaves
            // the sheet without a list.
            readArguments();
            bindViews(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
