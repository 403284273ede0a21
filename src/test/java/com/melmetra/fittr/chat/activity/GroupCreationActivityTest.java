package com.melmetra.fittr.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.talvotra.service.ChatService;
import com.talvotra.service.ContactRosterHelper;
import com.talvotra.utils.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 49: the last step of "New group" / "New broadcast" (the members picked on the participant
 * screen) asks ChatService to create the group or the broadcast list; no members creates nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreationActivityTest {

    private static final String BEN = "ben@chat.test";
    private Application app;

    /** The chat core's test connection (com.talvotra.service.XmppTestConnection): signed in, keeps stanzas. */
    static void connectChat(boolean connect) throws Exception {
        Class<?> type = Class.forName("com.talvotra.service.XmppTestConnection");
        if (connect) {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Method install = type.getDeclaredMethod("install");
            install.setAccessible(true);
            install.invoke(constructor.newInstance());
        } else {
            Method uninstall = type.getDeclaredMethod("uninstall");
            uninstall.setAccessible(true);
            uninstall.invoke(null);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        LocalServer.signIn(app, "7", "token-7");
        SharedPreferenceManager.instance.storeStringInPreference("xmppDomain", "chat.test");
        connectChat(true);
        // As the participant screen stores the users the server offered.
        ContactRosterHelper.insertTempRosterWithImage(BEN, "Ben", "");
    }

    @After
    public void tearDown() throws Exception {
        connectChat(false);
    }

    private Intent create(String... members) {
        GroupCreationActivity activity = Robolectric.buildActivity(GroupCreationActivity.class,
                new Intent(app, GroupCreationActivity.class)
                        .putStringArrayListExtra("username", new ArrayList<>(Arrays.asList(members)))
                        .putExtra("profile_name", "Leg Day").putExtra("profile_image", "")).setup().get();
        while (shadowOf(app).getNextStartedService() != null) {
            // requests sent while opening
        }
        activity.findViewById(R.id.txt_create).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void groupOfPickedMembersIsCreatedThroughChatService() throws Exception {
        Intent request = create(BEN);
        assertEquals(ChatService.class.getName(), request.getComponent().getClassName());
        assertEquals("com.contus.create.group", request.getAction());
        assertEquals("Leg Day", request.getStringExtra("group_name"));
        assertTrue(request.getStringExtra("group_id").endsWith("@mix.chat.test"));
    }

    @Test
    public void noMembersCreatesNothing() throws Exception {
        assertNull(create());
        assertEquals(app.getString(R.string.msg_add_two_scontacts), ShadowToast.getTextOfLatestToast());
    }
}
