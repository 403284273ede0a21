/*
 * Exercises the coach's template screens against a local server with canned replies. Before each
 * test, setUp stubs the Facebook SDK's background work, signs in as a coach, answers the template
 * list with one template (id 11, three days) and builds MyTemplateActivity. Tests then await that
 * list request, lay out the list and act on its row through LocalServer.touch at real window
 * positions, often on a phone-sized configuration. Some tests go on from the plan screens,
 * PreloadedTrainingChartsActivity and PlanActivity, or from the creation form. Each next activity
 * is built from the intent the previous one started, and names, days, ids and queries are checked
 * in the recorded requests.
 */
package com.melmetra.fittr.my_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.activity.PreloadedTrainingChartsActivity;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity;
import com.melmetra.fittr.consultant.training_tool.fragment.PreloadedTrainingChartsFragment;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;
import com.melmetra.fittr.databinding.AssignTemplateBinding;
import com.melmetra.fittr.databinding.FragmentPreloadedTariningChartsBinding;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.my_template.activity.CreateMyTemplateActivity;
import com.melmetra.fittr.my_template.activity.MyTemplateActivity;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolSelectExerciseV2Activity;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The coach's own chart templates ("My templates" in the side menu opens MyTemplateActivity).
 * The training tab asks for the coach's templates and lists them; its add button opens the template
 * form, which refuses a template without a name or outside one to seven days and sends a valid one
 * to the server. A template's row assigns it: its sheet asks for a client, then sends the template
 * with the client picked and the dates chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTemplateActivityTest {
    /**
     * JUnit creates a fresh test instance, and so a fresh server, for every test.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Rebuilt in setUp for each test; templateList and openForm both read from it.
     */
    private MyTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        // Runs the provider that the manifest would run before the app; the executor was replaced
        // first, so the work it queues never runs.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Set before the activity is built, because the screen is created from what preferences
        // hold at that moment.
        FittrPreferences.setCoach(app, true);
        // One template: id 11, three days, type 1, level 1, gender "male", no injuries. Later
        // checks of template_id 11 and the single list row come from this entry.
        server.reply("/v8/client/trainingtool/gettemplatelist/1", "{\"status\":1,\"result\":{\"data\":"
                + "{\"training_template\":[{\"id\":11,\"name\":\"Push pull legs\",\"days\":3,\"type\":1,"
                + "\"gender\":\"male\",\"level\":1,\"is_injuries\":0}]}}}");
        // Built only after the list reply is registered, so its first list request gets this
        // answer.
        activity = Robolectric.buildActivity(MyTemplateActivity.class,
                new Intent(app, MyTemplateActivity.class)).setup().get();
    }

    @Test
    public void listsTheCoachsTemplates() throws Exception {
        // The body's is_my_template = 1 marks this request; later tests tell the plan screens'
        // list request apart from it because that body lacks this key.
        LocalServer.Call call = server.await("/v8/client/trainingtool/gettemplatelist/1");
        assertNotNull(call);
        assertEquals(1, new JSONObject(call.body).getInt("is_my_template"));
        // Settling lets the reply reach the adapter before the list is laid out.
        LocalServer.settle(300);

        RecyclerView list = templateList();
        // One item, matching the one template in the setUp reply.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Push pull legs",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_chart_name)).getText().toString());
    }

    /**
     * Finds the training page among the child fragments of the activity's first fragment. It then
     * takes the list from that page's data binding, measures and lays it out, and returns it. Rows
     * are only created as children by layout, so getChildAt works afterwards. If no training page
     * is found, training stays null and the getView call throws.
     */
    private RecyclerView templateList() {
        PreloadedTrainingChartsFragment training = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (page instanceof PreloadedTrainingChartsFragment) {
                training = (PreloadedTrainingChartsFragment) page;
            }
        }
        RecyclerView list = DataBindingUtil.<FragmentPreloadedTariningChartsBinding>getBinding(training.getView()).itemList;
        // The width is exact at 1080, and AT_MOST lets the height grow to the content, up to 1920,
        // so every row of a short list is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTemplateIsAssignedFromItsRowToThePickedClient() throws Exception {
        // Two clients; the test picks the second, so client_id 22 in the body shows the tapped row
        // was used, not the first one.
        server.reply("/api/client/search_new", "{\"status\":1,\"active_clients\":[{\"user_id\":21,\"name\":\"Ravi\",\"order_id\":\"o21\"},"
                + "{\"user_id\":22,\"name\":\"Meera\",\"order_id\":\"o22\"}]}");
        server.await("/v8/client/trainingtool/gettemplatelist/1");
        LocalServer.settle(300);
        // Touches the assign button of the first row at its position in the window, so the view
        // that really sits under the finger gets the event.
        LocalServer.touch(activity.getWindow().getDecorView(), templateList().getChildAt(0).findViewById(R.id.assign_btn));
        LocalServer.settle(100);
        // The assign sheet is looked up by its tag and handled as a DialogFragment, which gives
        // both its window and its view.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Assign template");
        View window = sheet.getDialog().getWindow().getDecorView();
        AssignTemplateBinding binding = DataBindingUtil.getBinding(sheet.requireView());
        // The title view acts as the sheet's assign action; with no client chosen, it only shows
        // the select-client toast.
        LocalServer.touch(window, binding.titleText);
        assertEquals(activity.getString(R.string.plz_select_client), ShadowToast.getTextOfLatestToast());

        // Tapping the client field starts the client search; its picker is the DialogFragment
        // tagged "select partner".
        LocalServer.touch(window, sheet.requireView().findViewById(R.id.et_select_client));
        assertNotNull(server.await("/api/client/search_new"));
        LocalServer.settle(300);
        DialogFragment clients = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select partner");
        RecyclerView clientList = clients.requireView().findViewById(R.id.rv_client);
        // Row index 1 is the second client in the reply, so the sheet's client field then shows
        // that client's name.
        LocalServer.touch(clients.getDialog().getWindow().getDecorView(), clientList.getChildAt(1));
        assertEquals("Meera", binding.clientText.getText().toString());
        // The date field opens one date picker after another; each positive button accepts the
        // picker's preset date, and the latest dialog after the first accept is the next picker.
        LocalServer.touch(window, sheet.requireView().findViewById(R.id.et_date_range));
        for (int day = 0; day < 2; day++) {
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            LocalServer.touch(picker.getWindow().getDecorView(), picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        // With a client and two dates chosen, the same title tap now sends the template.
        LocalServer.touch(window, binding.titleText);
        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/createcoachtemplate").body);
        // 11 is the template from setUp, 22 the second client, and is_assign is 1 for this call.
        assertEquals(11, sent.getInt("template_id"));
        assertEquals(22, sent.getInt("client_id"));
        assertEquals(1, sent.getInt("is_assign"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnTheWordAssignAssignsRatherThanOpeningTheEditor() throws Exception {
        server.await("/v8/client/trainingtool/gettemplatelist/1");
        LocalServer.settle(300);
        View row = templateList().getChildAt(0);
        // Finds the TextView whose text equals the assign string resource, wherever it sits in the
        // row.
        LocalServer.touch(activity.getWindow().getDecorView(), LocalServer.find(row,
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(activity.getString(R.string.assign))));
        LocalServer.settle(100);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Assign template"));
        // No started activity shows that the editor did not open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The floating button starts CreateMyTemplateActivity; the form is built from that very
     * intent, so it gets the extras the list screen put on it.
     */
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

        // Four days but no name: the request must not be sent.
        shadowOf(form).clickMenuItem(R.id.action_next);
        LocalServer.settle(300);
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("createcoachtemplate")));

        ((EditText) form.findViewById(R.id.enter_template_name)).setText("Fat loss 4 day");
        ((EditText) form.findViewById(R.id.et_days)).setText("8");
        // Named, but eight days is above the seven-day limit, so nothing is sent again.
        shadowOf(form).clickMenuItem(R.id.action_next);
        LocalServer.settle(300);
        // contains matches the path whatever prefix it has.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("createcoachtemplate")));

        ((EditText) form.findViewById(R.id.et_days)).setText("4");
        // Name and four days are both valid, so the request now goes out.
        shadowOf(form).clickMenuItem(R.id.action_next);
        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/createcoachtemplate").body);
        assertEquals("Fat loss 4 day", sent.getString("name"));
        assertEquals(4, sent.getInt("days"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTemplatesDeleteAsksOnTheCardAndItsDeleteDeletesIt() throws Exception {
        // A plain success reply for the delete request.
        server.reply("/v8/client/trainingtool/deletetemplate", "{\"status\":1}");
        server.await("/v8/client/trainingtool/gettemplatelist/1");
        LocalServer.settle(300);
        // The row's delete area first shows a confirmation dialog; nothing is sent until its
        // delete is tapped.
        LocalServer.touch(activity.getWindow().getDecorView(), templateList().getChildAt(0).findViewById(R.id.ll_delete_container));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View card = (View) dialog.findViewById(R.id.tv_description).getParent();
        // getCreatedFromResId confirms that the card holding the description uses the rounded
        // alert background; the next line checks that cancel and delete share a top edge, so they
        // sit on one row.
        assertEquals(R.drawable.custom_alert_dialog_rounded_background, shadowOf(card.getBackground()).getCreatedFromResId());
        assertEquals(dialog.findViewById(R.id.cancel).getTop(), dialog.findViewById(R.id.delete).getTop());
        LocalServer.touch(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.delete));
        // The delete request names template 11 from setUp.
        assertEquals(11, new JSONObject(server.await("/v8/client/trainingtool/deletetemplate").body).getInt("template_id"));
        LocalServer.settle(300);
        // templateList lays the list out again, so the count reflects the removed item.
        assertEquals(0, templateList().getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTemplateAssignedToAClientIsNamedOnTheCardAndItsOkSendsTheName() throws Exception {
        // An empty data object is enough for the plan screen to go on to the name dialog.
        server.reply("/v8/client/trainingtool/overloadingchart", "{\"status\":1,\"result\":{\"data\":{}}}");
        Application app = RuntimeEnvironment.getApplication();
        // The stored profile's user id 22 matches the client below.
        FittrPreferences.setUserPackageData(app, new Gson().fromJson("{\"profile\":{\"user_id\":22}}", UserPackageData.class));
        Client client = new Client();
        client.setUserId(22);
        // Opened as a client's plan opens it (MyPlanFragment, Load training template).
        View plan = Robolectric.buildActivity(PreloadedTrainingChartsActivity.class,
                PreloadedTrainingChartsActivity.Companion.createIntent(app, client, "5", "o22"))
                .setup().get().getWindow().getDecorView();
        // The plan screen also asks for list /1 but without is_my_template; this predicate skips
        // setUp's request, which is still in the call log.
        server.await(c -> c.path.startsWith("/v8/client/trainingtool/gettemplatelist/1") && !c.body.contains("is_my_template"));
        LocalServer.settle(300);
        // The first assign button found in the plan's window is touched.
        LocalServer.touch(plan, LocalServer.find(plan, v -> v.getId() == R.id.assign_btn));
        // Only date pickers still showing are kept, and reduce returns the last of them, the most
        // recent one not yet dismissed.
        for (int day = 0; day < 2; day++) {
            // The set-up's My templates page hears the same Assign and opens its own sheet.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof DatePickerDialog && d.isShowing()).reduce((a, b) -> b).get();
            LocalServer.touch(picker.getWindow().getDecorView(), picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        // After both dates are accepted, the plan screen requests the overloading chart before
        // asking for a name.
        server.await("/v8/client/trainingtool/overloadingchart");
        LocalServer.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name field's parent carries the rounded alert background, and cancel and OK share a
        // top edge.
        EditText name = dialog.findViewById(R.id.edittext_template_name);
        assertEquals(R.drawable.custom_alert_dialog_rounded_background,
                shadowOf(((View) name.getParent()).getBackground()).getCreatedFromResId());
        assertEquals(dialog.findViewById(R.id.tv_cancel).getTop(), dialog.findViewById(R.id.tv_ok).getTop());
        name.setText("Meera week 1");
        LocalServer.touch(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_ok));
        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/createcoachtemplate").body);
        // The sent name is the typed name followed by an underscore and a suffix, so only that
        // prefix is checked.
        assertTrue(sent.getString("name").startsWith("Meera week 1_"));
        // The client id comes from the client the plan screen was opened for.
        assertEquals(22, sent.getInt("client_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTemplateOpenedForAClientIsExportedUnderTheClientsFullName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored profile for user 22 also carries an age.
        FittrPreferences.setUserPackageData(app, new Gson().fromJson("{\"profile\":{\"user_id\":22,\"age\":30}}", UserPackageData.class));
        Client client = new Client();
        client.setUserId(22);
        client.setName("Meera Shah");
        PreloadedTrainingChartsActivity plan = Robolectric.buildActivity(PreloadedTrainingChartsActivity.class,
                PreloadedTrainingChartsActivity.Companion.createIntent(app, client, "5", "o22")).setup().get();
        View window = plan.getWindow().getDecorView();
        // Same predicate as before: the plan's list request, not setUp's.
        server.await(c -> c.path.startsWith("/v8/client/trainingtool/gettemplatelist/1") && !c.body.contains("is_my_template"));
        LocalServer.settle(300);
        // Touches the first chart name that is actually shown, which opens the editor; the editor
        // is built from the intent the plan activity started.
        LocalServer.touch(window, LocalServer.find(window, v -> v.getId() == R.id.tv_chart_name && v.isShown()));
        ConsultantTrainingToolActivity editor = Robolectric.buildActivity(ConsultantTrainingToolActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        // Export goes out as a request whose data sits in the query string.
        shadowOf(editor).clickMenuItem(R.id.action_export);
        LocalServer.Call export = server.await("/v8/client/trainingtool/exporttemplate");
        assertNotNull(server.calls.toString(), export);
        // The query must end with the client's full name, whose space is form-encoded as "+"; the
        // query is the failure message.
        assertTrue(export.query, export.query.endsWith("&customer_name=Meera+Shah"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aClientsPlanCreatesATrainingPlanFromItsFormAndOpensItInTheEditor() throws Exception {
        // A profile and one unexpired package whose order id matches the client's plan.
        server.reply("/v8/client/mypackages", "{\"status\":1,\"result\":{\"data\":{\"profile\":{\"user_id\":\"21\",\"name\":\"Tomas Diaz\"},"
                + "\"packages\":[{\"order_id\":\"o21\",\"package_name\":\"12 weeks\",\"package_expired\":0,\"trainer_id\":\"7\"}]}}}");
        // The create reply's coach_template_id 31 is what the editor intent must carry at the end.
        server.reply("/v8/client/trainingtool/createcoachtemplate",
                "{\"status\":1,\"result\":{\"message\":\"Template created\",\"coach_template_id\":31}}");
        Application app = RuntimeEnvironment.getApplication();
        // Home stores the coach's units from the profile; the client's Infosheet tab reads them.
        FittrPreferences.setUniversalUnitPref(app, new UnitPreferences());
        Client client = new Client();
        client.setUserId(21);
        client.setName("Tomas Diaz");
        // Opened as a row of My clients opens it.
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class,
                PlanActivity.Companion.newClientIntent(app, true, client, "0")).setup().get();
        View window = plan.getWindow().getDecorView();
        // Waits for the packages reply, then gives the screen a longer settle so its tabs are
        // built before the touch.
        server.await("/v8/client/mypackages");
        LocalServer.settle(500);
        // Tab index 1 holds the training plans; its floating button opens a sheet, and that sheet
        // opens the creation form dialog.
        LocalServer.touch(window, ((TabLayout) plan.findViewById(R.id.tabLayout)).getTabAt(1).view);
        LocalServer.touch(window, plan.findViewById(R.id.menu_floating_action));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.create_training_plan_layout));
        Dialog form = ShadowDialog.getLatestDialog();
        View formWindow = form.getWindow().getDecorView();
        View create = form.findViewById(R.id.create_button);

        // An empty form sets the name error on its input layout.
        LocalServer.touch(formWindow, create);
        assertEquals("Please enter name of template!",
                ((TextInputLayout) form.findViewById(R.id.edit_name_input_layout)).getError().toString());
        ((EditText) form.findViewById(R.id.et_name_value)).setText("Tomas strength block");
        ((EditText) form.findViewById(R.id.et_days_value)).setText("9");
        // Named, but nine days sets the days-range error instead.
        LocalServer.touch(formWindow, create);
        assertEquals("Please enter days between 1 to 7",
                ((TextInputLayout) form.findViewById(R.id.edit_days_input_layout)).getError().toString());
        LocalServer.settle(300);
        // After both refused tries and a settle, no create request has been recorded.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("createcoachtemplate")));

        ((EditText) form.findViewById(R.id.et_days_value)).setText("4");
        // Valid name and four days: the create request is sent.
        LocalServer.touch(formWindow, create);
        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/createcoachtemplate").body);
        assertEquals("Tomas strength block", sent.getString("name"));
        assertEquals(4, sent.getInt("days"));
        // Only name and days were typed; type 1, level 1, no injuries and gender "male" are the
        // values the form sends for the rest.
        assertEquals(1, sent.getInt("type"));
        assertEquals(1, sent.getInt("level"));
        assertEquals(0, sent.getInt("is_injuries"));
        assertEquals("male", sent.getString("gender"));
        LocalServer.settle(500);
        // On success the form closes and the editor starts with the new template, its id 31 taken
        // from the reply.
        assertFalse(form.isShowing());
        Intent editor = shadowOf(plan).getNextStartedActivity();
        assertEquals(ConsultantTrainingToolActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(31, editor.<Trainingtooltemplate>getParcelableExtra(ConsultantTrainingToolActivity.TEMPLATE_EXTRA).getId().intValue());
    }

    @Test
    public void aNewTemplatesDaysShowWhatTheServerHoldsAndASetChangedOnADayIsSavedToIt() throws Exception {
        // The editor reads the unit preferences, so they are stored before it starts.
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        // The create reply gives template id 77, which every later query names.
        server.reply("/v8/client/trainingtool/createcoachtemplate", "{\"status\":1,\"result\":{\"coach_template_id\":77}}");
        server.reply("/v8/client/trainingtool/exercisegroups", "{\"status\":1,\"result\":{\"data\":{\"exercisegroups\":[{\"id\":\"2\",\"name\":\"Chest\"}]}}}");
        // Two exercises with no sets, as the picker lists them.
        server.reply("/v8/client/trainingtool/getexerciselist/1", "{\"status\":1,\"result\":{\"data\":{\"exercises\":["
                + "{\"exercise_id\":5,\"name\":\"Bench press\",\"sets\":[]},{\"exercise_id\":6,\"name\":\"Pendlay row\",\"sets\":[]}]}}}");
        server.reply("/v8/client/trainingtool/savetemplateexercise", "{\"status\":1,\"result\":{\"message\":\"Saved\"}}");
        CreateMyTemplateActivity form = openForm();
        ((EditText) form.findViewById(R.id.enter_template_name)).setText("Push pull legs");
        ((EditText) form.findViewById(R.id.et_days)).setText("3");
        // The form sends the template; once it is created, the editor is built from the intent the
        // form started.
        shadowOf(form).clickMenuItem(R.id.action_next);
        server.await("/v8/client/trainingtool/createcoachtemplate");
        LocalServer.settle(300);
        ConsultantTrainingToolActivity editor = Robolectric.buildActivity(ConsultantTrainingToolActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        View window = editor.getWindow().getDecorView();
        // The editor first loads day 1 of template 77; the query is compared exactly.
        assertEquals("template_id=77&day=1", server.await("/v8/client/trainingtool/gettemplateexercises").query);
        // The floating button opens a dialog whose add-exercise item starts the exercise picker
        // activity.
        LocalServer.touch(window, editor.findViewById(R.id.floating_action_button));
        Dialog fab = ShadowDialog.getLatestDialog();
        LocalServer.touch(fab.getWindow().getDecorView(), fab.findViewById(R.id.fab_add_exercise));
        TrainingToolSelectExerciseV2Activity picker = Robolectric.buildActivity(TrainingToolSelectExerciseV2Activity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        server.await("/v8/client/trainingtool/getexerciselist/1");
        LocalServer.settle(300);
        View pickerWindow = picker.getWindow().getDecorView();
        // The first shown RecyclerView in the picker's window holds the exercise rows.
        RecyclerView exercises = (RecyclerView) LocalServer.find(pickerWindow, v -> v instanceof RecyclerView && v.isShown());
        // Both rows are selected by touching their selection icons.
        LocalServer.touch(pickerWindow, exercises.getChildAt(0).findViewById(R.id.ivIsSelected));
        LocalServer.touch(pickerWindow, exercises.getChildAt(1).findViewById(R.id.ivIsSelected));
        // The server then holds both on day 1, and something else on day 2.
        server.reply("/v8/client/trainingtool/gettemplateexercises", "{\"status\":1,\"result\":{\"data\":{\"exercises\":["
                + "{\"exercise_id\":5,\"name\":\"Bench press\",\"sets\":[{\"reps\":10,\"weight\":40}]},"
                + "{\"exercise_id\":6,\"name\":\"Pendlay row\",\"sets\":[{\"reps\":8,\"weight\":50}]}]}}}");
        // gettemplateexercises for day 1 was already called, so clearing the log makes the awaits
        // below see only requests made after Done.
        server.calls.clear();
        LocalServer.touch(pickerWindow, picker.findViewById(R.id.action_done));
        // Done saves both selected exercises in one request, then the editor reloads day 1.
        assertEquals(2, new JSONObject(server.await("/v8/client/trainingtool/savetemplateexercise").body).getJSONArray("exercises").length());
        assertEquals("template_id=77&day=1", server.await("/v8/client/trainingtool/gettemplateexercises").query);
        LocalServer.settle(300);
        // The reloaded day 1 shows the second exercise from the new reply.
        assertNotNull(LocalServer.find(window, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals("Pendlay row")));

        // Day 2 will answer with one exercise holding one set.
        server.reply("/v8/client/trainingtool/gettemplateexercises", "{\"status\":1,\"result\":{\"data\":{\"exercises\":["
                + "{\"exercise_id\":9,\"name\":\"Squat\",\"sets\":[{\"reps\":5,\"weight\":80}]}]}}}");
        // Tab index 1 is day 2; its request is awaited by its exact query.
        LocalServer.touch(window, ((TabLayout) editor.findViewById(R.id.tab_layout)).getTabAt(1).view);
        server.await(c -> "template_id=77&day=2".equals(c.query));
        LocalServer.settle(300);
        // The pager scrolls to day 2 as it is drawn, as on a device's next frame (Robolectric draws none).
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // The row is the parent of the TextView showing the exercise name.
        View squat = (View) LocalServer.find(window, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Squat")).getParent();
        TextView sets = squat.findViewById(R.id.tv_add_sets);
        // One set in the reply is shown as "1 set".
        assertEquals("1 set", sets.getText().toString());
        // "1 set" opens the exercise in full; the rest of the row opens its sets.
        LocalServer.touch(window, sets);
        LocalServer.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Squat", ((TextView) sheet.findViewById(R.id.tvExerciseNameFull)).getText().toString());
        // Back closes the full view before the row itself is touched.
        sheet.onBackPressed();
        LocalServer.touch(window, squat);
        // Idling the main looper for 300 ms lets the sets sheet appear before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        sheet = ShadowDialog.getLatestDialog();
        // Adds a set; closing the sheet with back makes the editor save the exercise.
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tvAddSets));
        sheet.onBackPressed();
        // Waits for a save whose body names the day-2 exercise, skipping the day-1 save already in
        // the log.
        JSONObject saved = new JSONObject(server.await(c -> c.path.startsWith("/v8/client/trainingtool/savetemplateexercise")
                && c.body.contains("Squat")).body);
        // Day 2, and two sets: the one from the server plus the one added.
        assertEquals(2, saved.getInt("day"));
        assertEquals(2, saved.getJSONArray("exercises").getJSONObject(0).getJSONArray("sets").length());
    }
}
