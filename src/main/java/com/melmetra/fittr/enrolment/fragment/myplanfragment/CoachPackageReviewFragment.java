/*
 * Shows a review screen for a coach package and lets the user submit feedback. The UserPackage
 * comes from the arguments and fills in the coach picture, name and tier badge. Existing feedback
 * is then fetched to prefill the text and the rating. Moving the rating bar selects one of five
 * text/image pairs built in setupViews. Submitting checks that the text is not empty, posts the
 * rating, text and ids, and goes back on success. onViewCreated must run setupViews before
 * fetchFeedback, because the feedback response writes into views found there. setupViews needs the
 * context from onAttach and the parsed package.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.activity.CoachPackageReviewActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.PackageFeedback;
import com.melmetra.fittr.enrolment.model.myplanmodel.RatingImageTextModel;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoachPackageReviewFragment extends BaseFragment implements ResponseListener, RatingBar.OnRatingBarChangeListener, View.OnClickListener {
    private CustomEditText feedback;
    /**
     * Set only when a submit succeeds; read in isBackHandled.
     */
    private boolean isNewFeedbackAdded = false;
    private ImageView coachImage;
    private CustomFittrTextView coachNameTextView;
    private CustomFittrTextView packageTypeTextView;
    private RatingBar ratingBar;
    private CustomFittrTextView ratingTextView;
    private ImageView ratingImage;
    /**
     * Filled by setupViews in star order: index 0 is one star and index 4 is five stars. It is
     * appended to and never cleared, so the first five entries are the ones the indexes reach.
     */
    private ArrayList<RatingImageTextModel> ratingImageTextModel = new ArrayList<>();
    /**
     * Captured in onAttach and used for resources, Glide and network requests, so the views are
     * only set up after attach.
     */
    private Context context;
    /**
     * Kept from onCreateView; setupViews looks up every child view through it.
     */
    private View rootView;
    private CustomFittrTextView submitFeedBack;

    /**
     * Does nothing unless the flag is true and the fragment is still attached; otherwise it acts
     * like pressing back in the host activity.
     */
    private void navigateBack(boolean z) {
        if (z && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Asks the host activity to rebuild its options menu. It is skipped when the fragment is
     * detached.
     */
    private void refreshOptionsMenu() {
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }
    }


    @Override
    protected boolean isBackHandled() {
        if (getActivity() != null && getActivity() instanceof CoachPackageReviewActivity) {
            if (this.isNewFeedbackAdded) {
            }
        }
        return false;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_coach_package_review, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    /**
     * Read from the "package" argument in onViewCreated. setupViews, sendFeedback and
     * fetchFeedback all dereference it.
     */
    private UserPackage userPackage;

    private void setupViews() {
        RatingImageTextModel ratingImageTextModel = new RatingImageTextModel();
        ratingImageTextModel.setRatingText(this.context.getResources().getString(R.string.rating_one));
        ratingImageTextModel.setRatingImage(ContextCompat.getDrawable(this.context, R.drawable.ic_worthless));
        this.ratingImageTextModel.add(ratingImageTextModel);
        RatingImageTextModel ratingImageTextModel2 = new RatingImageTextModel();
        ratingImageTextModel2.setRatingText(this.context.getResources().getString(R.string.rating_two));
        ratingImageTextModel2.setRatingImage(ContextCompat.getDrawable(this.context, R.drawable.ic_below_average));
        this.ratingImageTextModel.add(ratingImageTextModel2);
        RatingImageTextModel ratingImageTextModel3 = new RatingImageTextModel();
        ratingImageTextModel3.setRatingText(this.context.getResources().getString(R.string.rating_three));
        ratingImageTextModel3.setRatingImage(ContextCompat.getDrawable(this.context, R.drawable.ic_could_be_better));
        this.ratingImageTextModel.add(ratingImageTextModel3);
        RatingImageTextModel ratingImageTextModel4 = new RatingImageTextModel();
        ratingImageTextModel4.setRatingText(this.context.getResources().getString(R.string.rating_four));
        ratingImageTextModel4.setRatingImage(ContextCompat.getDrawable(this.context, R.drawable.ic_good));
        this.ratingImageTextModel.add(ratingImageTextModel4);
        RatingImageTextModel ratingImageTextModel5 = new RatingImageTextModel();
        ratingImageTextModel5.setRatingText(this.context.getResources().getString(R.string.rating_five));
        ratingImageTextModel5.setRatingImage(ContextCompat.getDrawable(this.context, R.drawable.ic_excellent));
        this.ratingImageTextModel.add(ratingImageTextModel5);
        this.coachImage = this.rootView.findViewById(R.id.coach_image);
        // Shows the profile drawable while loading and when the trainer picture fails to load.
        Glide.with(this.context).load(this.userPackage.getTrainerPicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(this.coachImage);
        this.ratingImage = this.rootView.findViewById(R.id.rating_image);
        this.coachNameTextView = this.rootView.findViewById(R.id.coach_name);
        this.coachNameTextView.setText(this.userPackage.getTrainerName());
        this.packageTypeTextView = this.rootView.findViewById(R.id.package_type);
        // Matches the tier name ignoring case and surrounding spaces, so " premium " gets the
        // premium background. A tier outside these five leaves the badge's text and background
        // untouched.
        if (this.userPackage.getTierName().trim().equalsIgnoreCase("Basic")) {
            this.packageTypeTextView.setText(this.userPackage.getTierName());
            this.packageTypeTextView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_rounded_basic_package));
        } else if (this.userPackage.getTierName().trim().equalsIgnoreCase("Standard")) {
            this.packageTypeTextView.setText(this.userPackage.getTierName());
            this.packageTypeTextView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_rounded_standard_package));
        } else if (this.userPackage.getTierName().trim().equalsIgnoreCase("Premium")) {
            this.packageTypeTextView.setText(this.userPackage.getTierName());
            this.packageTypeTextView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_rounded_premium_package));
        } else if (this.userPackage.getTierName().trim().equalsIgnoreCase("Elite")) {
            this.packageTypeTextView.setText(this.userPackage.getTierName());
            this.packageTypeTextView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_rounded_elite_package));
        } else if (this.userPackage.getTierName().trim().equalsIgnoreCase("Advanced")) {
            this.packageTypeTextView.setText(this.userPackage.getTierName());
            this.packageTypeTextView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_rounded_advanced_package));
        }
        this.ratingTextView = this.rootView.findViewById(R.id.rating_text);
        this.submitFeedBack = this.rootView.findViewById(R.id.submit_feedback);
        this.submitFeedBack.setOnClickListener(this);
        this.feedback = this.rootView.findViewById(R.id.feedback);
        this.ratingBar = this.rootView.findViewById(R.id.rating);
        this.ratingBar.setOnRatingBarChangeListener(this);
        // Defaults to five stars and shows entry 4, the last pair, to match.
        this.ratingBar.setRating(5.0f);
        this.ratingTextView.setText(this.ratingImageTextModel.get(4).getRatingText());
        this.ratingImage.setImageDrawable(this.ratingImageTextModel.get(4).getRatingImage());
    }

    /**
     * Holds the feedback parsed from the request 2 response.
     */
    private PackageFeedback packageFeedback;

    /**
     * The text and the rating are set only when the parsed feedback has non-null text. Parse
     * failures are logged and the screen keeps its defaults.
     */
    private void applyFeedback(JSONObject jSONObject) {
        try {
            this.packageFeedback = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONObject.toString(), PackageFeedback.class);
            if (this.packageFeedback.getFeedback() != null) {
                this.feedback.setText(this.packageFeedback.getFeedback());
                this.ratingBar.setRating(this.packageFeedback.getRating());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i must be between 0 and 4 to index the five rating pairs.
     */
    private void showRatingAt(int i) {
        RatingImageTextModel ratingImageTextModel2 = this.ratingImageTextModel.get(i);
        this.ratingTextView.setText(ratingImageTextModel2.getRatingText());
        this.ratingImage.setImageDrawable(ratingImageTextModel2.getRatingImage());
    }

    /**
     * The trainer and package ids are strings converted with Integer.parseInt. A non-numeric id
     * throws before the request is built, the exception is only logged, and nothing is sent.
     */
    private void sendFeedback() {
        try {
            PackageFeedback packageFeedback2 = new PackageFeedback();
            packageFeedback2.setFeedback(this.feedback.getText().toString());
            packageFeedback2.setFittrCoachId(Integer.parseInt(this.userPackage.getTrainerId()));
            packageFeedback2.setPackageId(Integer.parseInt(this.userPackage.getPackageId()));
            packageFeedback2.setRating(this.ratingBar.getRating());
            // Serialised with a plain Gson, without the snake_case naming policy used when parsing
            // responses.
            JSONObject jSONObject = new JSONObject(new Gson().toJson(packageFeedback2));
            // Request code 1 is what onResponse checks to treat the submit as done.
            ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.coach-plans.example/v8/client/feedback", jSONObject, this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void validateFeedback() {
        // Only fully empty text is rejected; text made of spaces passes and is sent.
        if (this.feedback.getText().toString().length() <= 0) {
            AppUtils.showLongToast(this.context, this.context.getString(R.string.enter_feedback));
        } else {
            sendFeedback();
        }
    }

    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        // 1: feedback submitted, 2: existing feedback loaded
        if (i == 1) {
            // The flag is set before navigating back.
            this.isNewFeedbackAdded = true;
            navigateBack(true);
        }
        // A separate if, not an else, because the two request codes never overlap.
        if (i == 2) {
            applyFeedback(jSONObject);
        }
    }

    /**
     * Array responses are not used by either request.
     */
    @Override
    public void onArrayResponse(int i, JSONArray jSONArray) {
    }

    /**
     * Errors from both requests are ignored, so a failed submit leaves the user on the screen with
     * no message.
     */
    @Override
    public void onError2(int i, JSONObject jSONObject) {
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, in setupViews.
        if (view.getId() == R.id.submit_feedback) {
            validateFeedback();
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Maps the star value to a list index by truncation. A value of 3.5 gives 3, which gives index
     * 2, so half stars show the lower label. A value below 1, such as 0 or 0.5, snaps the bar back
     * to one star and shows index 0.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar2, float f, boolean z) {
        int i;
        if (((int) f) >= 1) {
            i = ((int) f) - 1;
        } else {
            ratingBar2.setRating(1.0f);
            i = (int) f;
        }
        showRatingAt(i);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Missing arguments or a missing package throw here. The exception is caught below, so
            // none of the setup or fetching runs.
            this.userPackage = getArguments().getParcelable("package");
            if (getArguments().containsKey("show_back_button")) {
                getArguments().getBoolean("show_back_button", true);
            }
            refreshOptionsMenu();
            setupViews();
            fetchFeedback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request code 2 with the package and coach ids in the query string; the reply prefills
     * the form through applyFeedback.
     */
    public void fetchFeedback() {
        // Sends an empty JSON object as the body.
        JSONObject jSONObject = new JSONObject(new HashMap());
        ApiClient.sendJsonRequest(this.context, 2, 0, "https://api.coach-plans.example/v8/client/feedback?package_id=" + this.userPackage.getPackageId() + "&fittr_coach_id=" + this.userPackage.getTrainerId(), jSONObject, this, true);
    }
}
