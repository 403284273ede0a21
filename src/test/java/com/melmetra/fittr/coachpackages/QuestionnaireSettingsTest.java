/*
 * A single Robolectric test covers the coach's questionnaire settings, using a LocalServer that
 * answers the questions request with two text questions, q1 required and q2 optional. It opens
 * SettingsActivity on one settings item and waits for both the questions load and the
 * automated-message load. It then checks that switching the automated message on is undone without
 * a POST. Finally it checks that the done menu item posts the questions' order.
 */
package com.melmetra.fittr.coachpackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.settings.SettingsFragment;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Questionnaire settings: the coach's client settings tab loads the extra questions new
 * clients answer; turning on the automated message while it is blank is refused and sends nothing;
 * "done" saves the questions' order.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSettingsTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loadsTheQuestionsRefusesABlankAutoMessageAndSavesTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/v8/coach/questions", "{\"status\":1,\"result\":{\"data\":{\"questions\":["
                + "{\"id\":\"q1\",\"question\":\"Any injuries?\",\"type\":\"text\",\"is_required\":1,\"order\":1},"
                + "{\"id\":\"q2\",\"question\":\"Preferred workout time?\",\"type\":\"text\",\"is_required\":0,\"order\":2}]}}}");

        // The intent picks the settings item under which both the questions and the automated
        // message setting are requested.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_INTEGRATIONS())).setup().get();
        assertNotNull(server.await("/v8/coach/questions"));
        assertNotNull(server.await("/v8/coach/setting/automated-message"));
        LocalServer.settle(300);
        RecyclerView questions = activity.findViewById(R.id.additional_questions_recyclerview);
        assertEquals(2, questions.getAdapter().getItemCount());
        // A child count equal to the item count shows that both rows were laid out, not only
        // counted by the adapter.
        assertEquals(2, questions.getChildCount());

        CompoundButton autoMessage = activity.findViewById(R.id.automated_message_switch);
        // The pressed state is set around the click, as a real touch would leave it.
        autoMessage.setPressed(true);
        autoMessage.performClick();
        autoMessage.setPressed(false);
        LocalServer.settle(200);
        // With no message text loaded, switching on is reverted to off and no POST of any kind is
        // recorded.
        assertFalse(autoMessage.isChecked());
        assertTrue(server.calls.stream().noneMatch(c -> c.method.equals("POST")));

        shadowOf(activity).clickMenuItem(R.id.action_done);
        // question_order holds one entry per question in list order: q1 comes first, and the
        // second entry's position_number is the string "2".
        JSONArray order = new JSONObject(server.await("/v8/coach/setting/setmessagequesorder").body)
                .getJSONArray("question_order");
        assertEquals("q1", order.getJSONObject(0).getString("question_id"));
        assertEquals("2", order.getJSONObject(1).getString("position_number"));
    }
}
