/*
 * Screen for choosing people to tag. The Launcher builds intents, optionally preloaded with
 * already-tagged people under one shared extra key. onCreate installs a TagPeopleFragment seeded
 * from that list. finish sends the fragment's current tagged list back under the same key.
 */
package com.melmetra.fittr.createpost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.articlepost.TagPeopleFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;

public final class TagPeopleActivity extends BaseActivity {
    /**
     * Single shared launcher, reached as TagPeopleActivity.Companion.
     */
    public static final Launcher Companion = new Launcher();
    private TagPeopleFragment peopleFragment;
    /**
     * One key serves both directions: the input list on the launch intent and the result list in
     * finish.
     */
    private static final String taggedPeopleExtraKey;

    public static final String getTaggedPeopleKey() {
        return taggedPeopleExtraKey;
    }

    /**
     * Every exit, back included, returns RESULT_OK with the tagged list. The list is null if
     * the fragment was never created.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(taggedPeopleExtraKey, this.peopleFragment == null ? (ArrayList)null : this.peopleFragment.getTaggedPeople());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitleText(AppResources.Companion.getString4(R.string.tag_people_str));
        TagPeopleFragment.TagPeopleFragmentFactory factory;
        ArrayList people;
        // With the extra present, the previous selection is handed to the fragment so earlier tags
        // stay selected. Otherwise the fragment starts empty.
        if(this.getIntent().hasExtra(taggedPeopleExtraKey)) {
            people = this.getIntent().getParcelableArrayListExtra(taggedPeopleExtraKey);
            factory = TagPeopleFragment.factory;
            // The fragment is stored as it is added, because finish reads its tagged list from
            // this field.
            this.replaceFragment(this.peopleFragment = factory.newInstanceWithPeople(people), false);
        } else {
            this.replaceFragment(this.peopleFragment = TagPeopleFragment.factory.newInstance(), false);
        }

    }

    static {
        // Set once in the static initializer, before any instance or Launcher call can read it.
        taggedPeopleExtraKey = "EXTRA_TAGGED_PEOPLE";
    }

    public static final class Launcher {
        public final String getExtraKey() {
            return TagPeopleActivity.getTaggedPeopleKey();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, TagPeopleActivity.class);
        }

        /**
         * Uses getExtraKey, so it writes the same key that onCreate checks with hasExtra.
         */
        public final Intent createIntentWithPeople(Context context, ArrayList<Person> people) {
            Intent intent = new Intent(context, TagPeopleActivity.class);
            intent.putParcelableArrayListExtra(this.getExtraKey(), people);
            return intent;
        }

        /**
         * Private, so Companion is the only Launcher instance.
         */
        private Launcher() {
        }
    }
}
