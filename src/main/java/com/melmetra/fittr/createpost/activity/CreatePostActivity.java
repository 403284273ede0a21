/*
 * Picks and shows the post-creation fragment that fits a group. onCreate works out the Group from
 * the intent extras, falling back to the cached group list in preferences when only a Post is
 * given. It also picks a launch mode from whichever extras are present. showFragment then compares
 * the group id with GroupEnum values to build the matching fragment, and sets the toolbar title or
 * elevation. onActivityResult passes results on to whatever fragment is in root_container.
 */
package com.melmetra.fittr.createpost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.addprogress.AddProgressFragment;
import com.melmetra.fittr.articlepost.EventCreatePostFragment;
import com.melmetra.fittr.articlepost.NewArticleCreatePostFragment;
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment;
import com.melmetra.fittr.articlepost.NewTransformationCreatePostFragment;
import com.melmetra.fittr.articlepost.QaCreatePostFragment;
import com.melmetra.fittr.articlepost.RecipeCreatePostFragment;
import com.melmetra.fittr.challenge.create.CreateChallengeFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This handles the creation of feed in a particular group.
 */

public class CreatePostActivity extends BaseActivity {

    /**
     * One field per fragment type. Only the one that matches the group id is ever assigned in a
     * given showFragment call.
     */
    private QaCreatePostFragment generalFragment;
    private NewFeedsCreatePostFragment feedFragment;
    private NewArticleCreatePostFragment articlesFragment;
    private EventCreatePostFragment eventsFragment;
    private RecipeCreatePostFragment recipeFragment;
    private NewTransformationCreatePostFragment transformationFragment;
    private CreateChallengeFragment challengeFragment;
    private AddProgressFragment progressFragment;

    /**
     * Resolved in onCreate. Stays null when neither the intent nor the cached groups provide it,
     * and then no fragment is shown.
     */
    private Group group;
    private Post post;
    private Challenge challenge;

    /**
     * Read from EXTRA_LAUNCH_MODE and used only by the title helpers. showFragment's parameter of
     * the same name shadows it.
     */
    private NewFeedsCreatePostFragment.LaunchMode launchMode;

    /**
     * True when root_container already holds a fragment, so showFragment builds instances but
     * skips replacing the restored one.
     */
    private boolean hasRestoredFragment;

    /**
     * Scans the cached groups in order and returns the first whose numeric id matches. Returns
     * null for a null or empty list or when nothing matches.
     */
    private Group findGroupById(int groupId) {
        List<Group> groups = loadGroups();
        if (groups != null && groups.size() > 0)
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getGroupId() == groupId) {
                    return groups.get(i);
                }
            }
        return null;
    }

    /**
     * The TypeToken keeps the generic List<Group> type through erasure so Gson builds Group
     * objects. Gson returns null for null JSON, which findGroupById checks.
     */
    private List<Group> loadGroups() {
        String json = FittrPreferences.getGroupsJson(this);
        Gson gson = new Gson();
        Type notificationType = new TypeToken<List<Group>>() {
        }.getType();
        return gson.fromJson(json, notificationType);

    }

    /**
     * Sets only EXTRA_SELECTED_GROUP, so onCreate takes the FEEDS path.
     */
    public static Intent createIntent(Context context, Group group) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("EXTRA_SELECTED_GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(true);
        setBackButtonVisibility(true);
        // Checked before showFragment runs, because showFragment always creates new fragment
        // objects.
        hasRestoredFragment = getSupportFragmentManager().findFragmentById(R.id.root_container) != null;
        if (getIntent().hasExtra("post")) {
            post = getIntent().getParcelableExtra("post");
        }

        if (getIntent() != null && getIntent().hasExtra("EXTRA_LAUNCH_MODE")) {
            launchMode = (NewFeedsCreatePostFragment.LaunchMode) getIntent().getSerializableExtra("EXTRA_LAUNCH_MODE");
        }

        // The three blocks below all read EXTRA_SELECTED_GROUP. The group therefore ends up as
        // that extra if it exists, whatever other keys are present, and as null if only
        // "challenge" or "progress" is present.
        if (getIntent().hasExtra("challenge")) {
            group = getIntent().getParcelableExtra("EXTRA_SELECTED_GROUP");
            challenge = getIntent().getParcelableExtra("challenge");
        }

        if (getIntent().hasExtra("EXTRA_SELECTED_GROUP")) {
            group = getIntent().getParcelableExtra("EXTRA_SELECTED_GROUP");
        }

        if (getIntent().hasExtra("progress")) {
            group = getIntent().getParcelableExtra("EXTRA_SELECTED_GROUP");
        }

        // Fallback for edits opened without a group. For example, a post with group id "7" is
        // parsed to 7 and looked up in the cached list. A non-numeric id would throw
        // NumberFormatException.
        if (group == null && post != null) {
            String groupId = post.getGroupId();
            if (!TextUtils.isEmpty(groupId)) {
                group = findGroupById(Integer.parseInt(groupId));
            }
        }

        // Mode priority is post, then challenge, then everything else. Both remaining cases give
        // FEEDS.
        if (getIntent().hasExtra("post")) {
            showFragment(NewFeedsCreatePostFragment.LaunchMode.EDIT_POST);
        } else if (getIntent().hasExtra("challenge")) {
            showFragment(NewFeedsCreatePostFragment.LaunchMode.EDIT_CHALLENGE);
        } else if (getIntent().hasExtra("EXTRA_SELECTED_GROUP")) {
            showFragment(NewFeedsCreatePostFragment.LaunchMode.FEEDS);
        } else {
            showFragment(NewFeedsCreatePostFragment.LaunchMode.FEEDS);
        }
    }

    private void showFragment(NewFeedsCreatePostFragment.LaunchMode launchMode) {
        // Without a resolved group the container stays empty.
        if (group == null) {
            return;
        }
        int groupID = group.getGroupId();
        // For example, a group whose id parses to 6 equals GENERAL and gets a
        // QaCreatePostFragment. Ids that match no branch fall through to the generic feed
        // fragment.
        if (groupID == GroupEnum.GENERAL.getValue()) {
            if (generalFragment == null) {
                if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                    generalFragment = QaCreatePostFragment.Companion.newEditInstance(launchMode, group, post);
                } else {
                    generalFragment = QaCreatePostFragment.Companion.newInstance(launchMode, group);
                }
                setToolbarElevation(false);
            }
            if (!hasRestoredFragment) replaceFragment(generalFragment, false);
        } else if (groupID == GroupEnum.RECIPE.getValue()) {
            if (recipeFragment == null) {
                if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                    recipeFragment = RecipeCreatePostFragment.Companion.newEditInstance(launchMode, group, post);
                } else {
                    recipeFragment = RecipeCreatePostFragment.Companion.newInstance(launchMode, group);

                }
                setToolbarElevation(false);
            }
            if (!hasRestoredFragment) replaceFragment(recipeFragment, false);

        }
        //articles
        else if (groupID == GroupEnum.ARTICLES.getValue()) {
            // Unlike the GENERAL, RECIPE, CHALLENGE and PROGRESS branches, this one rebuilds the
            // fragment on every call without checking the field for null.
            if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                articlesFragment = NewArticleCreatePostFragment.Factory.newEditInstance(launchMode, group, post);
            } else {
                articlesFragment = NewArticleCreatePostFragment.Factory.newInstance(launchMode, group);
            }
            setToolbarElevation(false);
            if (!hasRestoredFragment) replaceFragment(articlesFragment, false);
        }
        //events
        else if (groupID == GroupEnum.EVENTS.getValue()) {
            if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                eventsFragment = EventCreatePostFragment.FACTORY.newEditInstance(launchMode, group, post);
            } else {
                eventsFragment = EventCreatePostFragment.FACTORY.newInstance(launchMode, group);
            }
            setToolbarElevation(false);
            if (!hasRestoredFragment) replaceFragment(eventsFragment, false);
        }
        //challenge
        else if (groupID == GroupEnum.CHALLENGE.getValue()) {
            if (challengeFragment == null) {
                // challenge is null unless the intent carried a "challenge" extra. The title is
                // set from the EXTRA_LAUNCH_MODE field, not from the mode passed here.
                challengeFragment = CreateChallengeFragment.newInstance(launchMode, group, challenge);
                updateChallengeTitle();
            }
            if (!hasRestoredFragment) replaceFragment(challengeFragment, false);
        }
        //transformation
        else if (groupID == GroupEnum.TRANSFORMATIONS.getValue()) {
            if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                transformationFragment = NewTransformationCreatePostFragment.FACTORY.newEditInstance(launchMode, group, post);
            } else {
                transformationFragment = NewTransformationCreatePostFragment.FACTORY.newInstance(launchMode, group);
            }
            setToolbarElevation(false);
            if (!hasRestoredFragment) replaceFragment(transformationFragment, false);
        }
        //progress
        else if (groupID == GroupEnum.PROGRESS.getValue()) {
            if (progressFragment == null) {
                if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                    progressFragment = AddProgressFragment.Factory.newInstanceForPost(launchMode, group, post);
                } else {
                    // The media variant starts with 0 and an empty list.
                    progressFragment = AddProgressFragment.Factory.newInstanceForMedia(launchMode, group, 0, new ArrayList<>());
                }

                updateProgressTitle();
            }
            if (!hasRestoredFragment) replaceFragment(progressFragment, false);
        }
        //other NewFeedsCreatePostFragment
        else {
            if (launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_POST) {
                // EDIT_POST is only chosen when the "post" extra exists. This branch passes only
                // the post id, not the whole Post.
                feedFragment = NewFeedsCreatePostFragment.Companion.newInstanceWithDetail(launchMode, group, post.getId());
            } else {
                feedFragment = NewFeedsCreatePostFragment.Companion.newInstance(launchMode, group);
            }
            if (!hasRestoredFragment) replaceFragment(feedFragment, false);
            setToolbarElevation(false);
        }
    }


    /**
     * Shows the edit title only when the intent explicitly carried EDIT_CHALLENGE. A null or any
     * other mode gives the create title.
     */
    private void updateChallengeTitle() {
        if (launchMode != null && launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_CHALLENGE) {
            setToolbarTitleText(AppResources.getString3(R.string.edit_challenge));
        } else {
            setToolbarTitleText(AppResources.getString3(R.string.create_challenge));
        }
    }

    private void updateProgressTitle() {
        if (launchMode != null && launchMode == NewFeedsCreatePostFragment.LaunchMode.EDIT_PROGRESS) {
            setToolbarTitleText(AppResources.getString3(R.string.edit_progress));
        } else {
            // A single space leaves the toolbar title visually blank for new progress entries.
            setToolbarTitleText(" ");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the hosted fragment, whatever its type, handle results of activities
        // started through this activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
