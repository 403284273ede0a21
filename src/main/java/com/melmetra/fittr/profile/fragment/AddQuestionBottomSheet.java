package com.melmetra.fittr.profile.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.clientsettings.AddQuestionRequest;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionModel;
import com.melmetra.fittr.coachpackages.questions.AdditionalQuestionsAdapter;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bottom sheet for adding or editing a coach question. The answer type is "text", "radio" or
 * "checkbox", and these strings are sent as ans_type.
 */
public class AddQuestionBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, ResponseListener {
    /**
     * Set by newInstance for this instance only, and may be null after recreation. It
     * is not kept in the arguments Bundle.
     */
    private AddQuestionDismissListener dismissListener;
    private ArrayList<AdditionalQuestionModel> singleChoiceOptions, multipleChoiceOptions;
    // Layout elements
    private ConstraintLayout answerTypeLayout;
    private LinearLayout textFieldLayout;
    private LinearLayout singleChoiceLayout;
    private LinearLayout multipleChoiceLayout;
    private TextView answerTypeText;
    private ImageView answerTypeImage;
    private EditText questionEditText;
    private EditText placeholderEditText;
    private SwitchMaterial requiredSwitch;
    private RecyclerView singleChoiceRecycler;
    private RecyclerView multipleChoiceRecycler;
    private Button addSingleChoiceButton;
    private Button addMultipleChoiceButton;
    private TextView applyButton;
    private TextView cancelButton;
    // Recycler adapters
    private AdditionalQuestionsAdapter singleChoiceAdapter;
    private AdditionalQuestionsAdapter multipleChoiceAdapter;
    private AdditionalQuestionListResponse existingQuestion;
    /**
     * Must be one of "text", "radio" or "checkbox". Any other value skips both the UI switch and
     * the ans_options in the request.
     */
    private String answerType = "text";
    /**
     * questionAction: 1 edits existingQuestion; 0, 2 or any other value creates a new question.
     * questionCount is the number of questions already in the list.
     */
    private int questionCount = 0, questionAction = 0;
    // Root layout
    private View rootView;

    // For fetching context as required
    private Context context;


    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Needs context from onAttach, and existingQuestion from the arguments, which onViewCreated
     * reads before calling this. The option lists must exist before the adapters that wrap them.
     */
    private void bindViews(View v) {
        // Bind layout elements
        answerTypeLayout = v.findViewById(R.id.select_answer_type);
        textFieldLayout = v.findViewById(R.id.answer_type_textfield_layout);
        singleChoiceLayout = v.findViewById(R.id.answer_type_single_choice);
        multipleChoiceLayout = v.findViewById(R.id.answer_type_multiple_choice);
        answerTypeText = v.findViewById(R.id.answer_type_text);
        answerTypeImage = v.findViewById(R.id.answer_type_image);
        questionEditText = v.findViewById(R.id.enter_question);
        placeholderEditText = v.findViewById(R.id.answer_type_placeholder);
        requiredSwitch = v.findViewById(R.id.required);
        singleChoiceRecycler = v.findViewById(R.id.single_choice_recycler);
        multipleChoiceRecycler = v.findViewById(R.id.multiple_choice_recycler);
        addSingleChoiceButton = v.findViewById(R.id.add_single_choice);
        addMultipleChoiceButton = v.findViewById(R.id.add_multiple_choice);
        applyButton = v.findViewById(R.id.apply);
        cancelButton = v.findViewById(R.id.cancel);

        // Listen on click events
        answerTypeLayout.setOnClickListener(this);
        addSingleChoiceButton.setOnClickListener(this);
        addMultipleChoiceButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Init options data list
        singleChoiceOptions = new ArrayList<>();
        multipleChoiceOptions = new ArrayList<>();
        // Init recycler adapters
        singleChoiceAdapter = new AdditionalQuestionsAdapter(context, singleChoiceOptions, answerType, true);
        multipleChoiceAdapter = new AdditionalQuestionsAdapter(context, multipleChoiceOptions, answerType, true);
        // Set adapters to recyclers
        singleChoiceRecycler.setAdapter(singleChoiceAdapter);
        multipleChoiceRecycler.setAdapter(multipleChoiceAdapter);

        // Show existing data
        if (existingQuestion != null) {
            questionEditText.setText(existingQuestion.getQuestion());
            answerType = existingQuestion.getAns_type();
            // The server flag is numeric: 1 means required, and any other value means optional.
            requiredSwitch.setChecked(existingQuestion.getIs_required() == 1);
            // Init bottom sheet with existing data
            updateAnswerType();
        } else {
            // Init bottom sheet with default data
            updateAnswerType();
            // Init empty data
            resetOptions();
        }
    }

    /**
     * action is 0 or 2 for a new question, or 1 to edit questionObject. Action 1 needs a non-null
     * questionObject, because its id and order are read on submit.
     */
    public static AddQuestionBottomSheet newInstance(int totalQuestions, AdditionalQuestionListResponse questionObject, int action, AddQuestionDismissListener listener) {
        // Init the bottom sheet
        AddQuestionBottomSheet addQuestionBottomSheet = new AddQuestionBottomSheet();
        // Setup parameters to be passed in
        Bundle bundle = new Bundle();
        // Set total questions added to list before
        bundle.putInt("total_questions", totalQuestions);
        // Set selected question, use this for existing questions
        bundle.putParcelable("selected_question", questionObject);
        // Set question action : new/existing
        bundle.putInt("question_action", action);
        // Do the setting
        addQuestionBottomSheet.setArguments(bundle);
        // Bind reference of dismiss listener
        addQuestionBottomSheet.dismissListener = listener;
        // Return the newly created object with bundle set
        return addQuestionBottomSheet;
    }

    /**
     * Starts each choice list with two blank options, which is the minimum validateInput accepts
     * for radio and checkbox.
     */
    private void resetOptions() {
        // Clear data if any
        singleChoiceOptions.clear();
        multipleChoiceOptions.clear();
        // Add empty slots for options
        singleChoiceOptions.add(new AdditionalQuestionModel("", false));
        singleChoiceOptions.add(new AdditionalQuestionModel("", false));
        multipleChoiceOptions.add(new AdditionalQuestionModel("", false));
        multipleChoiceOptions.add(new AdditionalQuestionModel("", false));
        // Show the updates
        singleChoiceAdapter.notifyDataSetChanged();
        multipleChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the request from the current inputs and sends it as request type 1, which onResponse
     * handles. Any exception is logged and the sheet stays open.
     */
    private void submitQuestion() {
        try {
            // Init request question model
            AddQuestionRequest newQuestionRequest = new AddQuestionRequest();
            // Set the question
            newQuestionRequest.setQuestion(questionEditText.getText().toString());
            // Set question required/optional
            if (requiredSwitch.isChecked()) {
                newQuestionRequest.setIs_required(1);
            } else {
                newQuestionRequest.setIs_required(0);
            }
            String url;
            int method;
            // Check what answer option is selected
            switch (answerType) {
                case "text":
                    // For Text Type, set type and the placeholder as the only option
                    newQuestionRequest.setAns_type("text");
                    // A text question sends its placeholder as the only entry in ans_options.
                    // updateAnswerType reads it back from index 0.
                    newQuestionRequest.setAns_options(new String[]{placeholderEditText.getText().toString()});
                    break;
                case "radio":
                    // For Single choice type, set type and corresponding possible answer options
                    newQuestionRequest.setAns_type("radio");
                    newQuestionRequest.setAns_options(singleChoiceAdapter.getOptions().toArray());
                    break;
                case "checkbox":
                    // For Multiple choice type, set type and corresponding possible answer options
                    newQuestionRequest.setAns_type("checkbox");
                    newQuestionRequest.setAns_options(multipleChoiceAdapter.getOptions().toArray());
                    break;
            }
            // Pick order, request method and url from the question action
            switch (questionAction) {
                case 0:
                    // For new Question, set question number to +1 of question count
                    newQuestionRequest.setOrder(questionCount + 1);
                    method = 1;
                    url = "https://api.app.example/v8/coach/question";
                    break;
                case 1:
                    // For existing Question, keep the order of the question passed through bundle
                    newQuestionRequest.setOrder(existingQuestion.getOrder());
                    // Method 2 is used with the id-specific URL for updates, and method 1 with the
                    // collection URL for creates.
                    method = 2;
                    url = "https://api.app.example/v8/coach/question/" + existingQuestion.getId();
                    break;
                case 2:
                    // For new Question, set question number to +1 of question count
                    newQuestionRequest.setOrder(questionCount + 1);
                    method = 1;
                    url = "https://api.app.example/v8/coach/question";
                    break;
                default:
                    url = "https://api.app.example/v8/coach/question";
                    method = 1;
            }
            // Take the json string from input object
            String json = new GsonBuilder().create().toJson(newQuestionRequest);
            // Send the string to request sender
            JSONObject jsonRequest = new JSONObject(json);
            // Make api call
            ApiClient.sendJsonRequest(context, 1, method, url, jsonRequest, this, true);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    private void showMessage(String message) {
        // Show warnings
        Snackbar.make(rootView.findViewById(R.id.root_container), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows only the container for answerType and syncs the button label and icon. In edit mode,
     * the radio and checkbox lists are refilled from the saved options on every call.
     */
    private void updateAnswerType() {
        // Call to change the answer type ui and data
        switch (answerType) {
            case "text":
                // Show Text type container
                textFieldLayout.setVisibility(View.VISIBLE);
                singleChoiceLayout.setVisibility(View.GONE);
                multipleChoiceLayout.setVisibility(View.GONE);
                // Set Text Field config to button
                answerTypeText.setText(getString(R.string.question_type_text_field));
                answerTypeImage.setImageResource(R.drawable.ic_text_field_blue);
                // Show current question type
                if (existingQuestion != null && existingQuestion.getAns_options() != null && existingQuestion.getAns_options().size() > 0 &&
                        existingQuestion.getAns_type().equals("text") && existingQuestion.getAns_options().size() > 0) {
                    placeholderEditText.setText(existingQuestion.getAns_options().get(0).getValue());
                }
                break;
            case "radio":
                // Show Single choice type container
                textFieldLayout.setVisibility(View.GONE);
                singleChoiceLayout.setVisibility(View.VISIBLE);
                multipleChoiceLayout.setVisibility(View.GONE);
                // Set answer type for adapter
                singleChoiceAdapter.setViewType(answerType);
                singleChoiceAdapter.notifyDataSetChanged();
                // Set Single Choice config to button
                answerTypeText.setText(getString(R.string.question_type_single_choice));
                answerTypeImage.setImageResource(R.drawable.ic_single_choice_blue);
                // Show current question type
                if (existingQuestion != null && existingQuestion.getAns_options() != null && !"text".equals(existingQuestion.getAns_type())) {
                    // Clear options
                    singleChoiceOptions.clear();
                    // Get options
                    for (AdditionalQuestionListResponse.AnswerOptions ansOption : existingQuestion.getAns_options()) {
                        // Save to model
                        singleChoiceOptions.add(new AdditionalQuestionModel(ansOption.getValue(), false));
                    }
                    // Show updated options
                    singleChoiceAdapter.notifyDataSetChanged();
                }
                break;
            case "checkbox":
                // Show Multiple choice type container
                textFieldLayout.setVisibility(View.GONE);
                singleChoiceLayout.setVisibility(View.GONE);
                multipleChoiceLayout.setVisibility(View.VISIBLE);
                // Set answer type for adapter
                multipleChoiceAdapter.setViewType(answerType);
                multipleChoiceAdapter.notifyDataSetChanged();
                // Set Multiple Choice config to button
                answerTypeText.setText(getString(R.string.question_type_multiple_choice));
                answerTypeImage.setImageResource(R.drawable.ic_multiple_choice_blue);
                // Show current question type
                if (existingQuestion != null && existingQuestion.getAns_options() != null && !"text".equals(existingQuestion.getAns_type())) {
                    // Clear options
                    multipleChoiceOptions.clear();
                    // Get options
                    for (AdditionalQuestionListResponse.AnswerOptions ansOption : existingQuestion.getAns_options()) {
                        // Save to model
                        multipleChoiceOptions.add(new AdditionalQuestionModel(ansOption.getValue(), false));
                    }
                    // Show updated options
                    multipleChoiceAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * All checks run before returning, so every error is shown at once. The choice minimum counts
     * what the adapter's getOptions returns, not the raw slot list.
     */
    private boolean validateInput() {
        // Setup conditions for validations
        Boolean isQuestionValid = true, isAnswerTypeValid = false;
        // Check if question text is empty
        if (questionEditText.getText().toString().trim().isEmpty()) {
            questionEditText.setError(getString(R.string.validate_custom_question));
            isQuestionValid = false;
        }
        // Check if answer type text is selected if yes check placeholder string
        switch (answerType) {
            case "text":
                if (placeholderEditText.getText().toString().trim().isEmpty()) {
                    placeholderEditText.setError(getString(R.string.validate_text_type));
                } else {
                    isAnswerTypeValid = true;
                }
                break;
            case "radio":
                // Single Choice, require at least 2 options
                if (singleChoiceAdapter.getOptions().size() < 2) {
                    showMessage(getString(R.string.validate_single_multiple_type_minimum));
                } else {
                    isAnswerTypeValid = true;
                }
                break;
            case "checkbox":
                // Multiple Choice, required at least 2 options
                if (multipleChoiceAdapter.getOptions().size() < 2) {
                    showMessage(getString(R.string.validate_single_multiple_type_minimum));
                } else {
                    isAnswerTypeValid = true;
                }
                break;
            default:
                // Any other answer type passes this check. Only the question text then decides the
                // result.
                isAnswerTypeValid = true;
                break;
        }
        // Return result of all validations as one
        return isQuestionValid && isAnswerTypeValid;
    }

    @Override
    public void onResponse(int requestType, JSONObject response) {
        switch (requestType) {
            // 1 is the request type passed by submitQuestion for both add and edit.
            case 1:
                // Question was edited/added, notify the dismiss listener
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // Question added, close the bottom sheet
                dismiss();
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Keep the context for later use
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_answer_type:
                showAnswerTypeMenu(v);
                break;
            case R.id.add_single_choice:
                // Add one more option for single choice
                singleChoiceOptions.add(new AdditionalQuestionModel("", false));
                singleChoiceAdapter.notifyItemInserted(singleChoiceOptions.size() - 1);
                break;
            case R.id.add_multiple_choice:
                // Add one more option for multiple choice
                multipleChoiceOptions.add(new AdditionalQuestionModel("", false));
                multipleChoiceAdapter.notifyItemInserted(multipleChoiceOptions.size() - 1);
                break;
            case R.id.apply:
                // Hide keyboard to better see input
                AppUtils.hideKeyboardForView(getActivity(), v);
                // Process question when apply button clicked
                if (validateInput()) {
                    // Submit if validations success
                    submitQuestion();
                }
                break;
            case R.id.cancel:
                // Notify the dismiss listener
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // Close the bottom sheet
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling for rounded curves on bottom sheet
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Init dialog
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup the layout for first time use
        return inflater.inflate(R.layout.add_question_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Show elements on layout when its fully created
        super.onViewCreated(view, savedInstanceState);
        // Set similar layout height as root layout
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
                // Set Observer on root view
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This callback will be called multiple times during initialization of layout, thus keeping it at just once
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Get layout height
                        int contentViewMeasuredHeight = view.getMeasuredHeight();
                        // Set height for root bottom sheet based on layout height
                        bottomSheetBehavior.setPeekHeight(contentViewMeasuredHeight);
                    }
                });
            }
        });

        // Check if any data was received on creation of this bottom sheet
        Bundle arguments = getArguments();
        // Arguments must be read before bindViews, which uses existingQuestion and answerType to
        // fill the form.
        if (arguments != null) {
            if (arguments.containsKey("total_questions")) {
                questionCount = arguments.getInt("total_questions");
            }
            if (arguments.containsKey("question_action")) {
                questionAction = arguments.getInt("question_action");
            }
            if (arguments.containsKey("selected_question")) {
                existingQuestion = arguments.getParcelable("selected_question");
            }
        }
        // Bind local reference of root view for use in showing messages
        rootView = view;
        // Bind views on layout
        bindViews(view);
    }

    /**
     * MenuBuilder and MenuPopupHelper are library-internal classes. They are used only to force
     * icons to show in the popup.
     */
    @SuppressLint("RestrictedApi")
    void showAnswerTypeMenu(View view) {
        // Show menu to select answer types, use the PopupMenu
        PopupMenu answerTypesMenu = new PopupMenu(getContext(), view);
        // Menu items
        answerTypesMenu.inflate(R.menu.add_question_answer_type_menu);
        // Sub menu items click listener
        answerTypesMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_text_field:
                        answerType = "text";
                        break;
                    case R.id.action_single_choice:
                        answerType = "radio";
                        break;
                    case R.id.action_multiple_choice:
                        answerType = "checkbox";
                        break;
                }
                // If the existing question is a text question, reset the options
                if (existingQuestion != null && existingQuestion.getAns_type().equals("text")) {
                    resetOptions();
                }
                // Show changes based on answer type selected
                updateAnswerType();
                return true;
            }
        });
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) answerTypesMenu.getMenu(), view);
        // A plain PopupMenu hides item icons. This shows the answer-type icons next to each item.
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    public interface AddQuestionDismissListener {
        void onDismiss();
    }

    @Override
    public void onError2(int requestType, JSONObject error) {

    }

    @Override
    public void onArrayResponse(int requestType, JSONArray response) {

    }

}
