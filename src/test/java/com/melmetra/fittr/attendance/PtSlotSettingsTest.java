/*
 * Drives a personal trainer's PT slot settings through Robolectric, with each backend endpoint
 * answered by the LocalServer rule and each request it receives recorded in server.calls.
 * openSlots stubs the skill list before building the activity, so the first fetch finds its reply.
 * Each test then finds fragments with the fragment helper, taps views, and waits with
 * LocalServer.settle before it reads the view tree or the recorded request bodies. List rows exist
 * only after the list has been measured and laid out, which the first test does by hand.
 */
package com.melmetra.fittr.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.settings.SettingsFragment;
import com.melmetra.fittr.timeslot.ui.CategoryBottomSheet;
import com.melmetra.fittr.timeslot.ui.CategoryFragment;
import com.melmetra.fittr.timeslot.ui.PtSlotFragment;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A personal trainer's PT slots (settings, "PT slots" tab). The tab asks for the trainer's
 * skill categories with their slots and lists them; adding a category without choosing one is
 * refused with a message and sends nothing; its category field lists the categories not set up yet,
 * and the one picked shows in the field and is requested with the comment. A row's options button
 * offers Edit and Delete; Delete asks, and Remove requests the category's removal.
 */
@RunWith(RobolectricTestRunner.class)
public class PtSlotSettingsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * server with its own replies and recorded calls.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Looks through the activity's top-level fragments and, for each one, its direct children, and
     * returns the first fragment of the requested type. A parent is checked before its children.
     * Fragments nested two levels down are never reached. When nothing matches it returns null, so
     * a caller that dereferences the result fails with a NullPointerException rather than an
     * assertion.
     */
    private static <T extends Fragment> T fragment(SettingsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /** A trainer's settings on the PT slots tab, once the two skill categories with their slots came. */
    private SettingsActivity openSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in as user 7 and turns on both the coach and personal trainer flags before the
        // activity is built, so they are already in place when it starts.
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        FittrPreferences.setPersonalTrainer(app, true);
        // The stub is registered before setup because the list is awaited right after the activity
        // starts. Yoga has skill_id 3 and one slot, and Strength has skill_id 4 and none. These
        // ids come back as the category values checked later.
        server.reply("/api/ptcoach/list_all_slot_skills", "{\"status\":1,\"result\":{\"data\":{\"skills\":["
                + "{\"key\":\"Yoga\",\"skill_id\":3,\"holiday\":\"Sunday\",\"slots\":[{\"time\":\"07:00 AM\"}]},"
                + "{\"key\":\"Strength\",\"skill_id\":4,\"holiday\":\"Monday\",\"slots\":[]}]}}}");

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_SUPPORT())).setup().get();

        // Waits until the list request has reached the server, then settles so the reply can be
        // delivered and bound before callers read the list.
        assertNotNull(server.await("/api/ptcoach/list_all_slot_skills"));
        LocalServer.settle(300);
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void listsTheSkillsAndRequestsTheCategoryPicked() throws Exception {
        SettingsActivity activity = openSlots();
        PtSlotFragment slots = fragment(activity, PtSlotFragment.class);
        RecyclerView list = slots.getView().findViewById(R.id.rvPTSlot);
        // Two skills in the reply give two adapter items. The adapter count needs no layout,
        // unlike the child views below.
        assertEquals(2, list.getAdapter().getItemCount());
        // Under w360dp-h640dp-xxhdpi the density is 3, so the screen is 1080 by 1920 pixels. The
        // list is measured to that exact width and at most that height, then laid out. A
        // RecyclerView creates no child rows until it has had a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Child 0 is the first reply entry, so its name field reads Yoga.
        assertEquals("Yoga", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());

        // The add button (the binding's fab) opens the category request form.
        View window = activity.getWindow().getDecorView();
        LocalServer.touch(window, slots.getView().findViewById(R.id.fab));
        LocalServer.settle(200);
        CategoryFragment form = fragment(activity, CategoryFragment.class);
        // The save button is found as a CustomButton in the form's view tree and pressed once with
        // no category chosen.
        View save = LocalServer.find(form.getView(), v -> v instanceof CustomButton);
        LocalServer.touch(window, save);
        LocalServer.settle(200);

        // The refusal arrives as a toast, compared against the app's own string resource rather
        // than literal text.
        assertEquals(activity.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());
        // contains matches the endpoint name anywhere in a recorded path. No call mentioning
        // add_category_skill may exist at this point.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("add_category_skill")));

        // The category field opens the sheet of categories the trainer has not set up yet; the
        // picked one shows in the field and goes with the request.
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"category_list\":[{\"id\":\"5\",\"category\":\"Pilates\"},"
                + "{\"id\":\"3\",\"category\":\"Yoga\"}]}");
        // Worked example: the category list offers Pilates (id 5) and Yoga (id 3). Yoga is already
        // a skill with skill_id 3, so the sheet must show one row, Pilates.
        TextView category = form.getView().findViewById(R.id.tv_category);
        LocalServer.touch(window, category);
        // The category list is stubbed before the tap and awaited after it, so the test expects
        // the fetch to follow the tap on the field.
        assertNotNull(server.await("/api/ptcoach/list_category"));
        LocalServer.settle(300);
        CategoryBottomSheet sheet = fragment(activity, CategoryBottomSheet.class);
        RecyclerView categories = sheet.getView().findViewById(R.id.rvCategory);
        assertEquals(1, categories.getChildCount());
        TextView pilates = categories.getChildAt(0).findViewById(R.id.rbCategory);
        assertEquals("Pilates", pilates.getText().toString());
        // The sheet is its own dialog window above the activity, so the tap goes through that
        // dialog's decor view.
        LocalServer.touch(sheet.getDialog().getWindow().getDecorView(), pilates);
        LocalServer.settle(200);
        assertEquals("Pilates", category.getText().toString());

        ((TextView) form.getView().findViewById(R.id.et_note)).setText("Certified instructor");
        LocalServer.touch(window, save);
        // getInt accepts a JSON number or a numeric string, so the check for category 5 holds
        // either way. The note typed above must arrive as comment.
        JSONObject sent = new JSONObject(server.await("/api/ptcoach/add_category_skill").body);
        assertEquals(5, sent.getInt("category"));
        assertEquals("Certified instructor", sent.getString("comment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAddButtonOpensTheFormWhenTheSkillsDidNotCome() throws Exception {
        // Same sign-in and role setup as openSlots, but the skill list answers with status 0 and
        // an error message instead of skills.
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        FittrPreferences.setPersonalTrainer(app, true);
        server.reply("/api/ptcoach/list_all_slot_skills", "{\"status\":0,\"error\":{\"message\":\"Try again later\"}}");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_SUPPORT())).setup().get();
        assertNotNull(server.await("/api/ptcoach/list_all_slot_skills"));
        LocalServer.settle(300);

        // Even with no skills loaded, the fab must still open the category form, which the lookup
        // below finds.
        LocalServer.touch(activity.getWindow().getDecorView(), fragment(activity, PtSlotFragment.class).getView().findViewById(R.id.fab));
        LocalServer.settle(200);
        assertNotNull(fragment(activity, CategoryFragment.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRowsOptionsButtonOffersRemovingItsCategory() throws Exception {
        SettingsActivity activity = openSlots();
        RecyclerView list = fragment(activity, PtSlotFragment.class).getView().findViewById(R.id.rvPTSlot);
        // Row 1 is the second reply entry, Strength with skill_id 4. Its options button opens a
        // dialog offering Edit and Delete.
        LocalServer.touch(activity.getWindow().getDecorView(), list.getChildAt(1).findViewById(R.id.btnOptions));
        LocalServer.settle(300);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Delete has no id to look up, so it is found in the latest dialog by its visible text and
        // tapped there.
        LocalServer.touch(sheet, LocalServer.find(sheet, v -> v instanceof TextView && "Delete".contentEquals(((TextView) v).getText())));
        LocalServer.settle(300);

        // Delete opens a second dialog that must name the category being removed, Strength.
        Dialog remove = ShadowDialog.getLatestDialog();
        assertTrue(HomeActivityTest.shows(remove.getWindow().getDecorView(), "Strength"));
        LocalServer.touch(remove.getWindow().getDecorView(), remove.findViewById(R.id.btnRemove));
        // Removal goes to the same add_category_skill endpoint, told apart by reqType "2", and
        // carries Strength's skill_id 4 as category.
        JSONObject sent = new JSONObject(server.await("/api/ptcoach/add_category_skill").body);
        assertEquals("2", sent.getString("reqType"));
        assertEquals(4, sent.getInt("category"));
    }
}
