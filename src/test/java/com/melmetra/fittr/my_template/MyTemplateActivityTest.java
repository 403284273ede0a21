package com.melmetra.fittr.my_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.assigntemplate.ClientSelectSheet;
import com.melmetra.fittr.consultant.training_tool.fragment.PreloadedTrainingChartsFragment;
import com.melmetra.fittr.databinding.AssignTemplateBinding;
import com.melmetra.fittr.databinding.FragmentPreloadedTariningChartsBinding;
import com.melmetra.fittr.my_template.activity.CreateMyTemplateActivity;
import com.melmetra.fittr.my_template.activity.MyTemplateActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 55: the coach's own chart templates ("My templates" in the side menu opens MyTemplateActivity).
 * The training tab asks for the coach's templates and lists them; its add button opens the template
 * form, which refuses a template without a name or outside one to seven days and sends a valid one
 * to the server. A template's assign sheet asks for a client before assigning and opens the client picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTemplateActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private MyTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/v8/client/trainingtool/gettemplatelist/1", "{\"status\":1,\"result\":{\"data\":"
                + "{\"training_template\":[{\"id\":11,\"name\":\"Push pull legs\",\"days\":3,\"type\":1,"
                + "\"gender\":\"male\",\"level\":1,\"is_injuries\":0}]}}}");
        activity = Robolectric.buildActivity(MyTemplateActivity.class,
                new Intent(app, MyTemplateActivity.class)).setup().get();
    }

    @Test
    public void listsTheCoachsTemplates() throws Exception {
        LocalServer.Call call = server.await("/v8/client/trainingtool/gettemplatelist/1");
        assertNotNull(call);
        assertEquals(1, new JSONObject(call.body).getInt("is_my_template"));
        LocalServer.settle(300);

        RecyclerView list = templateList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Push pull legs",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_chart_name)).getText().toString());
    }

    private RecyclerView templateList() {
        PreloadedTrainingChartsFragment training = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (page instanceof PreloadedTrainingChartsFragment) {
                training = (PreloadedTrainingChartsFragment) page;
            }
        }
        RecyclerView list = DataBindingUtil.<FragmentPreloadedTariningChartsBinding>getBinding(training.getView()).itemList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void assignSheetAsksForAClientAndOpensTheClientPicker() throws Exception {
        server.await("/v8/client/trainingtool/gettemplatelist/1");
        LocalServer.settle(300);
        templateList().getChildAt(0).findViewById(R.id.assign_btn).performClick();
        LocalServer.settle(100);
        AssignTemplateBinding sheet = DataBindingUtil.getBinding(activity.getSupportFragmentManager()
                .findFragmentByTag("Assign template").requireView());

        sheet.titleText.performClick();
        assertEquals(activity.getString(R.string.plz_select_client), ShadowToast.getTextOfLatestToast());
        sheet.firstInput.performClick();
        LocalServer.settle(100);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClientSelectSheet));
    }

    private CreateMyTemplateActivity openForm() {
        activity.findViewById(R.id.menu_floating_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateMyTemplateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CreateMyTemplateActivity.class, next).setup().get();
    }

    @Test
    public void aTemplateNeedsANameAndOneToSevenDaysAndAValidOneIsCreated() throws Exception {
        CreateMyTemplateActivity form = openForm();
        ((EditText) form.findViewById(R.id.et_days)).setText("4");

        shadowOf(form).clickMenuItem(R.id.action_next);
        LocalServer.settle(300);
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("createcoachtemplate")));

        ((EditText) form.findViewById(R.id.enter_template_name)).setText("Fat loss 4 day");
        ((EditText) form.findViewById(R.id.et_days)).setText("8");
        shadowOf(form).clickMenuItem(R.id.action_next);
        LocalServer.settle(300);
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("createcoachtemplate")));

        ((EditText) form.findViewById(R.id.et_days)).setText("4");
        shadowOf(form).clickMenuItem(R.id.action_next);
        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/createcoachtemplate").body);
        assertEquals("Fat loss 4 day", sent.getString("name"));
        assertEquals(4, sent.getInt("days"));
    }
}
