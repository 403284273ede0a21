/*
 * Drives the get-started questionnaire and the follow list against a local server, signed in as
 * user 7 before each test. The helper slide finds a page's data binding inside the questionnaire
 * fragment's pager. The helper touchNext moves the pager with real touches on the next arrow and
 * lets it come to rest. Tests answer slides through their bindings or by touch, press next, and
 * then check the profile call that was sent, the pager position or what the slides show. The
 * follow list tests check the people pages the server returns and the follow call a row's button
 * sends.
 */
package com.melmetra.fittr.onboarding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.databinding.FormInputBinding;
import com.melmetra.fittr.databinding.FragmentNewInterestBinding;
import com.melmetra.fittr.databinding.GoalOptionsBinding;
import com.melmetra.fittr.databinding.InterestCellBinding;
import com.melmetra.fittr.databinding.LayoutGenderBinding;
import com.melmetra.fittr.databinding.NumberPickerBinding;
import com.melmetra.fittr.databinding.ProfileEditBinding;
import com.melmetra.fittr.databinding.ProfileFormBinding;
import com.melmetra.fittr.databinding.FragmentFoodPrefBinding;
import com.melmetra.fittr.databinding.RadioGroupOptionsBinding;
import com.melmetra.fittr.databinding.FragmentFollowPeopleBinding;
import com.melmetra.fittr.getstarted.activity.FollowPeopleActivity;
import com.melmetra.fittr.getstarted.activity.GetStartedActivity;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.melmetra.fittr.v.adapters.FollowPeopleAdapter;

import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The get-started questionnaire (opened after sign-up's OTP) sends the answers given on
 * its slides, and refuses to finish without a birth date, going back to that slide; the follow
 * list (opened when the answers are saved) shows the people the server suggests and follows one
 * on a tap. The height slide asks its question and switches to feet and inches on a touch of "ft".
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartedFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();
    /**
     * Read once per test instance; signIn and every intent use it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        LocalServer.signIn(app, "7", "token-7");
    }

    /** The binding of the questionnaire's slide of {@code type}. */
    private static <T extends ViewDataBinding> T slide(GetStartedActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the activity hosts the pager. Only pages already added to its
        // child manager are searched, and any other type fails with an AssertionError naming it.
        // The cast to T is unchecked, so the caller's binding type must match that page.
        Fragment questionnaire = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : questionnaire.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return DataBindingUtil.getBinding(page.requireView());
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void answeredQuestionnaireIsSent() throws Exception {
        // The interests slide lists these two in order, so the first cell is Yoga.
        server.reply("/v8/client/interestslist", "{\"status\":1,\"result\":{\"data\":{\"interests\":["
                + "{\"id\":\"3\",\"name\":\"Yoga\"},{\"id\":\"4\",\"name\":\"Running\"}]}}}");
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class,
                new Intent(app, GetStartedActivity.class)).setup().get();
        View next = activity.findViewById(R.id.iv_right_arrow_getstarted);
        // Birth year: the picker dragged ten years back from the latest allowed date.
        NumberPicker year = ((NumberPickerBinding) slide(activity, DobFragment.class)).yearNumberPicker;
        // The picker starts at the latest allowed year. The month test shows that a downward drag
        // of height/3 + 1 px steps one value back, so a drag ten times that long below lands ten
        // years earlier.
        int born = year.getValue() - 10;
        // The picker needs a real height before the drag distance can be worked out from it.
        year.measure(0, 0);
        year.layout(0, 0, year.getMeasuredWidth(), year.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 * (year.getHeight() / 3f + 1), 0));
        // Each slide is answered and then left with next. The slide order is birth date 0, gender
        // 1, weight 2, height 3, body fat 4, frequency 5, fitness level 6, food 7 and interests 8.
        next.performClick();
        ((LayoutGenderBinding) slide(activity, GenderFragment.class)).rightLayout.performClick();
        next.performClick();
        ((ProfileFormBinding) slide(activity, WeightSlideFragment.class)).inputField.setText("70");
        next.performClick();
        ((FormInputBinding) slide(activity, HeightSlideFragment.class)).thirdInput.setText("175");
        next.performClick();
        ((ProfileEditBinding) slide(activity, CurrentBodyFatFragment.class)).nameEditText.setText("20");
        next.performClick();
        ((GoalOptionsBinding) slide(activity, ExerciseFrequencyFragment.class)).radioFour.performClick();
        next.performClick();
        ((RadioGroupOptionsBinding) slide(activity, CurrentFitnessLevelFragment.class)).secondOption.performClick();
        next.performClick();
        ((FragmentFoodPrefBinding) slide(activity, FoodPreferenceSlideFragment.class)).fourthOption.performClick();
        next.performClick();
        // Waits for the interests list reply, so that the cells exist.
        LocalServer.settle(300);
        RecyclerView interests = ((FragmentNewInterestBinding) slide(activity, NewInterestFragment.class)).recyclerView;
        interests.measure(0, 0);
        interests.layout(0, 0, 1080, 1920);
        ((InterestCellBinding) DataBindingUtil.getBinding(interests.getChildAt(0))).selectorButton.performClick();
        // The next on the last slide sends the answers.
        next.performClick();

        // Profile calls whose body has no dob, such as the empty {"user_profile":{}} read, are
        // skipped.
        LocalServer.Call sent = server.await(c -> c.path.equals("/v8/client/user/profile") && c.body.contains("dob"));
        JSONObject answers = new JSONObject(sent.body).getJSONObject("user_profile");
        // The message shows the dob that was sent; only its year prefix is checked, e.g. born 2000
        // expects "2000-".
        assertTrue(answers.getString("dob"), answers.getString("dob").startsWith(born + "-"));
        assertEquals("male", answers.getString("gender"));
        assertEquals(175, answers.getInt("height"));
        assertEquals(20, answers.getInt("fat"));
        assertEquals("1–3 times in a week", answers.getString("workout_in_week"));
        assertEquals("2", answers.getString("fitness_level"));
        assertEquals("veg", answers.getString("meal"));
        assertEquals("Yoga", answers.getJSONArray("interests").getString(0));
    }

    /** Day 31 of December, then the month dragged to November: the day kept is the one the day picker shows. */
    @Test
    public void aShorterMonthKeepsTheDayThePickerShows() throws Exception {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class,
                new Intent(app, GetStartedActivity.class)).setup().get();
        NumberPickerBinding dob = slide(activity, DobFragment.class);
        NumberPicker month = dob.monthNumberPicker;
        // Starts from December 31, with the day range widened to 31 by hand.
        month.setValue(12);
        dob.dayNumberPicker.setMaxValue(31);
        dob.dayNumberPicker.setValue(31);
        month.measure(0, 0);
        month.layout(0, 0, month.getMeasuredWidth(), month.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // A single drag of height/3 + 1 px moves the month one step back, to 11.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, month.getHeight() / 3f + 1, 0));

        assertEquals(11, month.getValue());
        // Whatever day the picker settled on, the view model's getNeckInput holds it as two
        // digits, e.g. 5 gives "05".
        assertEquals(String.format("%02d", dob.dayNumberPicker.getValue()),
                new ViewModelProvider(activity).get(BodyMetricsViewModel.class).getNeckInput().getValue());
    }

    @Test
    public void unansweredQuestionnaireGoesBackToTheBirthDate() throws Exception {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class,
                new Intent(app, GetStartedActivity.class)).setup().get();
        ViewPager slides = activity.findViewById(R.id.get_started_view_pager);
        // With nothing answered, eight nexts still reach slide 8, the interests slide.
        for (int page = 0; page < 8; page++) {
            activity.findViewById(R.id.iv_right_arrow_getstarted).performClick();
        }
        assertEquals(8, slides.getCurrentItem());

        // A ninth next on the last slide finds no birth date and returns to slide 0.
        activity.findViewById(R.id.iv_right_arrow_getstarted).performClick();
        assertEquals(0, slides.getCurrentItem());
        LocalServer.settle(300);
        // Only the interests slide's profile read ({"user_profile":{}}) went out, no answers.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/user/profile")
                && !c.body.equals("{\"user_profile\":{}}")));
    }

    @Test
    public void followListShowsTheSuggestedPeopleAndFollowsOne() throws Exception {
        // Page 1 holds two people, and the second row is Meera, id 12.
        server.reply("/v8/client/peoplebyinterests/1", "{\"status\":1,\"result\":{\"data\":{\"users\":["
                + "{\"id\":\"11\",\"name\":\"Ravi\",\"interestnames\":[\"Yoga\"]},"
                + "{\"id\":\"12\",\"name\":\"Meera\",\"interestnames\":[\"Running\"]}]}}}");
        FollowPeopleActivity activity = Robolectric.buildActivity(FollowPeopleActivity.class,
                new Intent(app, FollowPeopleActivity.class)).setup().get();

        assertEquals("Bearer token-7", server.await("/v8/client/peoplebyinterests/1").auth);
        LocalServer.settle(300);
        FragmentFollowPeopleBinding list = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).requireView());
        RecyclerView people = list.recyclerView;
        assertEquals(2, people.getAdapter().getItemCount());

        // Layout creates the view holders, so findViewHolderForAdapterPosition returns one.
        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        ((FollowPeopleAdapter.FollowPeopleViewHolder) people.findViewHolderForAdapterPosition(1))
                .getBinding().buttonText.performClick();
        assertTrue(server.await("/v8/client/follow/12") != null);
    }

    /** A later page with no one left keeps the people already listed on screen. */
    @Test
    public void followListKeepsItsPeopleWhenTheNextPageIsEmpty() throws Exception {
        server.reply("/v8/client/peoplebyinterests/1", "{\"status\":1,\"result\":{\"data\":{\"users\":["
                + "{\"id\":\"11\",\"name\":\"Ravi\",\"interestnames\":[\"Yoga\"]}]}}}");
        // The second page comes back with an empty users array.
        server.reply("/v8/client/peoplebyinterests/2", "{\"status\":1,\"result\":{\"data\":{\"users\":[]}}}");
        FollowPeopleActivity activity = Robolectric.buildActivity(FollowPeopleActivity.class,
                new Intent(app, FollowPeopleActivity.class)).setup().get();
        assertTrue(server.await("/v8/client/peoplebyinterests/1") != null);
        LocalServer.settle(300);
        FragmentFollowPeopleBinding list = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).requireView());
        // Laid out, the one row is near the end, so the next page is asked for.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);

        assertTrue(server.await("/v8/client/peoplebyinterests/2") != null);
        LocalServer.settle(300);
        // The empty page leaves the one listed row on screen, and containerLayout stays GONE.
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(View.GONE, list.containerLayout.getVisibility());
    }

    /** Offline, the slides still move the back arrow and the page counter. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void offlineSlidesStillShowTheirNumber() throws Exception {
        // Takes the network away before the activity is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GetStartedActivity activity = touchNext(2);
        // After two nexts the pager is on slide index 2, and the counter shows it counted from
        // one, "3".
        assertEquals("3", ((TextView) activity.findViewById(R.id.start_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_left_arrow_getstarted).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void heightSlideSwitchesToFeetOnATouchOfFt() throws Exception {
        // Three nexts lead to slide 3, the height slide.
        GetStartedActivity activity = touchNext(3);
        FormInputBinding height = slide(activity, HeightSlideFragment.class);
        // shows is the helper from HomeActivityTest that checks the text is displayed under the
        // given view.
        assertTrue(HomeActivityTest.shows(height.getRoot(), "How tall are you?"));
        assertTrue(height.leftLayout.isShown());

        // Touches the "ft" label through the window's view tree.
        LocalServer.touch(activity.getWindow().getDecorView(), height.rightLabel);
        LocalServer.settle(100);
        assertEquals("ft", height.rightLabel.getText().toString());
        // The feet layout replaces the one shown before.
        assertTrue(height.rightLayout.isShown() && !height.leftLayout.isShown());
    }

    /** The body fat slide shows the nine levels; a touch on one marks it, keeps the others in view and takes its value. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bodyFatSlideMarksTheTouchedLevel() throws Exception {
        // Four nexts lead to slide 4, body fat.
        ProfileEditBinding fat = slide(touchNext(4), CurrentBodyFatFragment.class);
        assertTrue(fat.headerLayout.isShown() && fat.fifthRowLayout.isShown());

        // Touches one level's layout through the root view.
        LocalServer.touch(fat.getRoot().getRootView(), fat.contentLayout);
        // Applies the binding updates the touch queued, so the views are read after the change.
        fat.executePendingBindings();
        assertTrue(fat.phoneIcon.isShown());
        assertTrue(fat.headerLayout.isShown() && !fat.clockIcon.isShown());
        // The touched level gives the value "14".
        assertEquals("14", fat.nameEditText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void frequencySlideChecksTheTouchedAnswer() throws Exception {
        // Five nexts lead to slide 5, the exercise frequency.
        GoalOptionsBinding frequency = slide(touchNext(5), ExerciseFrequencyFragment.class);
        LocalServer.touch(frequency.getRoot().getRootView(), frequency.radioThree);
        frequency.executePendingBindings();
        // The third option reads "Once a week".
        assertEquals("Once a week", frequency.radioThree.getText().toString());
        assertTrue(frequency.radioThree.isChecked());
        // Checking it leaves the first option unchecked.
        assertTrue(!frequency.radioOne.isChecked());
    }

    /** The questionnaire after {@code times} touches of its next arrow, the pager at rest on the slide they lead to. */
    private GetStartedActivity touchNext(int times) throws InterruptedException {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class,
                new Intent(app, GetStartedActivity.class)).setup().get();
        // Lets the replies that the first slides request arrive before any touch.
        LocalServer.settle(300);
        View window = activity.getWindow().getDecorView();
        for (int slide = 0; slide < times; slide++) {
            // A touch on the arrow moves one slide; the settle after it lets the pager start
            // scrolling.
            LocalServer.touch(window, activity.findViewById(R.id.iv_right_arrow_getstarted));
            LocalServer.settle(300);
        }
        // Frames a second apart: the pager scrolls to the slide and comes to rest, so it lets touches through to it.
        for (int frame = 0; frame < 3; frame++) {
            // Each pass moves the clock one second and draws the whole window into a bitmap of its
            // own size.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return activity;
    }
}
