/*
 * Shows a bottom sheet that lists questions passed in its arguments through a QuestionAdapter,
 * then sends the user's answers to the server. The lifecycle fixes the order: onAttach stores the
 * context, onCreate sets the theme, and onViewCreated reads the questions before initViews builds
 * the list, which needs both. On Done, submitAnswers reads the edited questions back from the
 * adapter and checks required ones. It serializes the answers with Gson and posts them through
 * ApiClient with this sheet as the ResponseListener. A response then calls onComplete and closes
 * the sheet, while Cancel or cancelling the dialog calls onDismiss instead.
 */
package com.melmetra.fittr.profile.fragment.editsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.goal_preferences.adapter.QuestionAdapter;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.profile.model.clientsettings.SubmitAdditionalQuestionRequest;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalInfoDialog extends BottomSheetDialogFragment implements View.OnClickListener,
        ResponseListener {
    /**
     * Holds the dialog built in onCreateDialog; behavior is assigned only once the dialog is
     * shown, and rootView is kept so showSnackbar can find its anchor.
     */
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private View rootView;

    private TextView doneButton;
    private TextView cancelButton;
    private RecyclerView infoList;
    private Context context;

    /**
     * Filled from the "question_list" argument in onViewCreated; initViews reads its size, so it
     * must be set before initViews runs.
     */
    private ArrayList<AdditionalQuestionListResponse> questions;

    /**
     * Set by newInstance for this instance only, and null after the sheet is recreated.
     */
    private AdditionalInfoListener listener;
    private QuestionAdapter adapter;

    public AdditionalInfoDialog() {

    }

    /**
     * Needs questions and context already set. The item view cache is sized to the question count,
     * so up to one off-screen row per question is kept and reattached rather than rebound while
     * scrolling.
     */
    private void initViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        infoList = view.findViewById(R.id.additional_info_list);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        infoList.setItemViewCacheSize(questions.size());

        adapter = new QuestionAdapter(context, questions);
        infoList.setAdapter(adapter);
    }

    /**
     * The list is stored in the arguments under "question_list". It must really be an ArrayList,
     * because any other List type fails the cast to ArrayList.
     */
    public static AdditionalInfoDialog newInstance(List<AdditionalQuestionListResponse> questions,
                                                   AdditionalInfoListener al) {
        AdditionalInfoDialog dialog = new AdditionalInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("question_list", (ArrayList<? extends Parcelable>) questions);
        dialog.setArguments(bundle);
        dialog.listener = al;
        return dialog;
    }

    /**
     * Builds one Answers entry per answered question. A "text" question yields its first option's
     * answer string. A "checkbox" or "radio" question yields the values of its selected options,
     * so options A (selected) and B give [A]. An ans_type matching neither case is neither sent
     * nor checked, and an optional unanswered question is skipped. An empty question list sends
     * nothing and completes at once.
     */
    private void submitAnswers() {
        ArrayList<AdditionalQuestionListResponse> quest = adapter.getQuestions();
        List<SubmitAdditionalQuestionRequest.Answers> answers = new ArrayList<>();
        if (quest.size() > 0) {
            // A required question left unanswered stops the submission
            for (int i = 0; i < quest.size(); i++) {
                AdditionalQuestionListResponse question = quest.get(i);
                switch (question.getAns_type()) {
                    case "text":
                        // A text answer lives in the first option only, and it counts only when it
                        // is non-null and non-empty.
                        if (question.getAns_options().size() > 0 && question.getAns_options().get(0).getAnswer() != null
                                && !question.getAns_options().get(0).getAnswer().isEmpty())
                            answers.add(new SubmitAdditionalQuestionRequest.Answers(question.getId(),
                                    question.getAns_options().get(0).getAnswer()));
                        else {
                            if (question.getIs_required() == 1) {
                                showSnackbar(ResourceUtils.getString(R.string.required_field_validation));
                                return;
                            } else continue;
                        }
                        break;
                    case "checkbox":
                    case "radio":
                        // Collects the value of every selected option, so a checkbox question can
                        // contribute several values in one Answers entry.
                        List<String> values = new ArrayList<>();
                        for (int j = 0; j < question.getAns_options().size(); j++) {
                            if (question.getAns_options().get(j).getIs_selected()) {
                                values.add(question.getAns_options().get(j).getValue());
                            }
                        }
                        if (values.size() > 0) {
                            answers.add(new SubmitAdditionalQuestionRequest.Answers(question.getId(),
                                    values.toArray()));
                        } else {
                            if (question.getIs_required() == 1) {
                                showSnackbar(ResourceUtils.getString(R.string.required_field_validation));
                                return;
                            } else continue;
                        }
                        break;
                }
            }
            // Reached only after every question passed the required check, since a failed check
            // returned earlier.
            SubmitAdditionalQuestionRequest questionRequest = new SubmitAdditionalQuestionRequest();
            questionRequest.setAnswers(answers);
            Gson gson = new Gson();
            // Gson produces a string that is reparsed into a JSONObject for ApiClient. If parsing
            // fails, the error is logged and no listener is called, so the sheet stays open.
            String json = gson.toJson(questionRequest);
            try {
                JSONObject object = new JSONObject(json);
                // The outcome comes back through onResponse, onArrayResponse or onError2 on this
                // instance.
                ApiClient.sendJsonRequest(context, 1, 1,
                        "https://api.example/v8/client/coachquestions", object, this, true);
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.logException(e);
            }
        } else {
            // With no questions there is nothing to submit, so the sheet completes without a
            // request.
            if (listener != null) listener.onComplete();
            dismiss();
        }
    }

    /**
     * Anchors the snackbar to root_container inside the inflated layout, so rootView must already
     * be set in onViewCreated.
     */
    private void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar
                .make(rootView.findViewById(R.id.root_container), msg, BaseTransientBottomBar.LENGTH_LONG);
        snackbar.show();
    }


    /**
     * Any object response counts as a successful submission: it notifies the listener and closes
     * the sheet.
     */
    @Override
    public void onResponse(int key, JSONObject object) {
        if (listener != null) listener.onComplete();
        dismiss();
    }

    @Override
    public void onArrayResponse(int key, JSONArray array) {
        if (listener != null) listener.onComplete();
        dismiss();
    }

    /**
     * An error response calls no listener and leaves the sheet open, so Done can be pressed again.
     */
    @Override
    public void onError2(int key, JSONObject object) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the adapter in initViews and for the ApiClient request.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Back press or an outside tap ends the same way as the Cancel button, calling onDismiss.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onDismiss();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                // Hides the keyboard left open by a text answer before validation runs.
                AppUtils.hideKeyboardForView(requireActivity(), v);
                submitAnswers();
                break;
            case R.id.cancel:
                if (listener != null) listener.onDismiss();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the custom
        // bottom sheet theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_gp_additional_info_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The design_bottom_sheet container exists only once the dialog is shown, so the behavior
        // is looked up here rather than during view creation.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            View bottomSheet = d
                    .findViewById(R.id.design_bottom_sheet);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View view, float v) {

                }

                @Override
                public void onStateChanged(@NonNull View view, int i) {

                }
            });

            // Once laid out, hand the content's measured height to the sheet behavior
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The layout listener removes itself on its first call, so the peek height is
                    // set once from the first full layout, not on every relayout.
                    view.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    int peekHeight = view.getMeasuredHeight();

                    behavior.setPeekHeight(peekHeight);
                }
            });
        });

        // The questions must be read before initViews, which reads their size and hands them to
        // the adapter.
        Bundle args = getArguments();
        if (args != null && args.containsKey("question_list")) {
            questions = args.getParcelableArrayList("question_list");
        }

        rootView = view;
        initViews(view);
    }

    public interface AdditionalInfoListener {
        void onComplete();

        void onDismiss();
    }
}
