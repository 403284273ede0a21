/*
 * Tests the people screen (BuddiesFollowersFollowingActivity) against a LocalServer rule and a
 * fake contacts provider. PhoneBook serves two contacts and one number each to the screen's
 * contact queries, and the sync test checks that both numbers reach the server and that the
 * server's known user is listed. A second test opens the post's tagged-users list and checks that
 * a name typed in its search is sent in the query.
 */
package com.melmetra.fittr.profile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Contact sync: the people screen's Contacts tab asks to use the contacts; on "I agree" the phone's numbers
 * are sent to the server and the contacts it knows are listed to follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BuddiesContactFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** The phone's address book: two contacts with a number each. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Number lookups carry the contact id as the first selection argument: id "1" gets
            // 9000000001, and any other id 9000000002.
            if (uri.getPath().contains("phones")) {
                MatrixCursor numbers = new MatrixCursor(new String[] {"data1"});
                numbers.addRow(new Object[] {"1".equals(args[0]) ? "9000000001" : "9000000002"});
                return numbers;
            }
            // The column names are those of the platform's contacts tables, so the screen's reads
            // by column name find these rows.
            MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
            contacts.addRow(new Object[] {"1", "Ravi Kumar", 1});
            contacts.addRow(new Object[] {"2", "Joe", 1});
            return contacts;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        // The address book is only read.
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void agreeingSyncsThePhonesContactsAndListsThoseOnTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The permission is granted up front so no system prompt appears; the app's own "use
        // contacts" dialog is still shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under the platform's contacts authority, so the screen's contact queries
        // reach PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create("com.android.contacts");
        // 9000000002 comes back as not on the app; 9000000001 is the user Ravi, id 12.
        server.reply("/v8/client/syncContacts", "{\"status\":1,\"result\":{\"data\":{\"users_not_on_fittr\":[\"9000000002\"],"
                + "\"users_on_fittr\":[{\"user_id\":\"12\",\"name\":\"Ravi\",\"phone\":\"9000000001\"}]}}}");
        // The intent the leaderboard's add-people button builds.
        Intent intent = new Intent(app, BuddiesFollowersFollowingActivity.class).putExtra("buddies_type", "PHONE_CONTACT");
        BuddiesFollowersFollowingActivity activity = Robolectric.buildActivity(BuddiesFollowersFollowingActivity.class, intent).setup().get();
        View window = activity.getWindow().getDecorView();

        // Tab 1 is Contacts.
        LocalServer.touch(window, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view);
        Dialog ask = ShadowDialog.getLatestDialog();
        LocalServer.touch(ask.getWindow().getDecorView(), ask.findViewById(R.id.tv_positive));

        JSONObject sync = new JSONObject(server.await("/v8/client/syncContacts").body);
        // Both contacts' numbers are sent, one entry each.
        assertEquals(2, sync.getJSONArray("contacts").length());
        LocalServer.settle(500);
        // PhoneBook calls him "Ravi Kumar"; the exact match on "Ravi" shows the listed name comes
        // from the server's reply.
        assertTrue(HomeActivityTest.shows(activity.findViewById(R.id.recycler_view), "Ravi"));
    }

    /** A post's tagged users (the intent its "with …" link builds): a name typed in the search is sent. */
    @Test
    public void searchingThePostsTaggedUsersSendsTheTypedName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        Intent intent = new Intent(app, BuddiesFollowersFollowingActivity.class)
                .putExtra("POST_ID", "5").putExtra("buddies_type", "BUDDIES_TAGGED_USERS");
        BuddiesFollowersFollowingActivity activity = Robolectric.buildActivity(BuddiesFollowersFollowingActivity.class, intent).setup().get();
        // The tagged-users request goes to taggedusers/1, with the post id 5 kept for the query.
        assertNotNull(server.calls.toString(), server.await("/v8/client/taggedusers/1"));

        SearchView search = (SearchView) LocalServer.find(activity.getWindow().getDecorView(), v -> v instanceof SearchView && v.isShown());
        // false sets the text without submitting, so the request has to come from the text change.
        search.setQuery("ravi", false);
        // Runs main-looper tasks due within 700 ms, so a search the screen sends after a delay on
        // typing goes out.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // The exact query: the post id 5 and the typed keyword.
        assertNotNull(server.calls.toString(), server.await(c -> c.path.equals("/v8/client/taggedusers/1")
                && c.query.equals("post_id=5&keyword=ravi")));
    }
}
