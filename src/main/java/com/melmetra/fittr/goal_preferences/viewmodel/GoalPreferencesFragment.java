/*
 * Hosts the goal-preferences questionnaire: a pager of seven question pages above a grid of step
 * indicators, both driven by a GoalPreferencesViewModel. onActivityCreated reads the required
 * trainer argument, obtains the view model, passes it the trainer and the binding, and starts
 * loading questions. It then builds the indicator list and the pager, observes the current step
 * and the question list, and loads user info. Each change of the 1-based step moves the pager to
 * the matching page and marks that step in the indicators. The question list decides whether the
 * indicators count seven steps or six.
 */
package com.melmetra.fittr.goal_preferences.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.GoalPreferencesParentBinding;
import com.melmetra.fittr.goal_preferences.adapter.QuestionPagerAdapter;
import com.melmetra.fittr.goal_preferences.adapter.StepIndicatorAdapter;
import com.melmetra.fittr.goal_preferences.fragments.AdditionalInfoFragment;
import com.melmetra.fittr.goal_preferences.fragments.DietaryHabitsFragment;
import com.melmetra.fittr.goal_preferences.fragments.FitnessGoalFragment;
import com.melmetra.fittr.goal_preferences.fragments.GoalTimingsFragment;
import com.melmetra.fittr.goal_preferences.fragments.LifestyleAndSleepFragment;
import com.melmetra.fittr.goal_preferences.fragments.MedicalHistoryFragment;
import com.melmetra.fittr.goal_preferences.fragments.WorkoutHistoryFragment;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoalPreferencesFragment extends BaseFragment {

    /**
     * Single factory instance; new fragments are built through Companion.newInstance so the
     * trainer argument is present.
     */
    public static final Companion Companion = new Companion();
    /**
     * Cleared when the view is destroyed; nothing shown here fills it.
     */
    private HashMap viewCache;
    private Context mContext;
    /**
     * Set in onCreateView, which runs before onActivityCreated, so every setup method can read it.
     */
    private GoalPreferencesParentBinding binding;
    private GoalPreferencesViewModel viewModel;
    private QuestionPagerAdapter viewPagerAdapter;
    /**
     * Created in setupStepCompleteList; both observers go through it, so that setup must run
     * before they fire.
     */
    private com.melmetra.fittr.goal_preferences.adapter.StepIndicatorAdapter stepCompleteAdapter;
    /**
     * Filled from the arguments by readTrainerArgument and handed to the view model.
     */
    private Trainer trainer;

    /**
     * Keeps the pager and the indicators on the view model's step, which counts from 1 while pager
     * pages count from 0.
     */
    private final void observeCurrentStep() {

        GoalPreferencesViewModel model = this.viewModel;

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // binding used inside is never touched after onDestroyView.
        model.getStep().observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer currentStep) {
                StepIndicatorAdapter stepAdapter = GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this);
                int step = currentStep.intValue();
                stepAdapter.setSelectedStep(step);
                ViewPager pager = GoalPreferencesFragment.getBinding(GoalPreferencesFragment.this).viewPager;
                // Step 1 shows page 0 and step 7 shows page 6, the additional-info page added last
                // in setupViewPager.
                pager.setCurrentItem(currentStep - 1);
                // Redraws the indicators so the newly selected step shows.
                GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the trainer stored under "trainer" by Companion.newInstance.
     */
    private final void readTrainerArgument() {
        Trainer trainerArgument = null;

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            trainerArgument = arguments.getParcelable("trainer");
        }

        // A fragment built without that argument fails here, at the start of onActivityCreated.
        if (trainerArgument == null) {
            throw new NullPointerException();
        }

        trainer = (Trainer) trainerArgument;
    }

    /**
     * Sets the step count from the loaded questions: a non-empty list adds a seventh step for the
     * additional questions, while an empty list leaves six. A null list changes nothing.
     */
    private final void observeQuestions() {
        GoalPreferencesViewModel model = this.viewModel;

        if (model != null) {
            LiveData questions = model.getQuestions();
            if (questions != null) {
                questions.observe(this.getViewLifecycleOwner(), new Observer<ArrayList<AdditionalQuestionListResponse>>() {
                    @Override
                    public final void onChanged(ArrayList<AdditionalQuestionListResponse> list) {

                        // An extra step is shown only when there are additional questions
                        if (list != null) {
                            if (list.size() != 0 && !list.isEmpty()) {
                                // The view model and the indicator adapter get the same count, so
                                // both agree on the last step.
                                GoalPreferencesFragment.getViewModel(GoalPreferencesFragment.this).setTotalSteps(7);
                                GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this).setStepCount(7);
                                GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this).notifyDataSetChanged();
                            } else {
                                GoalPreferencesFragment.getViewModel(GoalPreferencesFragment.this).setTotalSteps(6);
                                GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this).setStepCount(6);
                                // With six steps the indicator list is given fresh constraint
                                // layout parameters (full width, wrapped height) and a 50-pixel
                                // left margin and top padding; setMargins and setPadding take
                                // pixels.
                                ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                marginLayoutParams.setMargins(50, 0, 0, 0);
                                GoalPreferencesFragment.getBinding(GoalPreferencesFragment.this).rvStepComplete.setLayoutParams(marginLayoutParams);
                                GoalPreferencesFragment.getBinding(GoalPreferencesFragment.this).rvStepComplete.setPadding(0,50,0,0);

                                GoalPreferencesFragment.getStepCompleteAdapter(GoalPreferencesFragment.this).notifyDataSetChanged();

                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Attaches a new indicator adapter to the step list and lays the indicators out in a grid with
     * one column per step. The column count is read from the view model when this runs, so the
     * view model must already be assigned.
     */
    private final void setupStepCompleteList() {
        this.stepCompleteAdapter = new StepIndicatorAdapter();
        GoalPreferencesParentBinding parentBinding = this.binding;

        RecyclerView stepList = parentBinding.rvStepComplete;
        StepIndicatorAdapter stepAdapter = this.stepCompleteAdapter;

        stepList.setAdapter(stepAdapter);
        Context context = this.mContext;

        GoalPreferencesViewModel model = this.viewModel;

        int totalSteps = model.getTotalSteps();
        GridLayoutManager layoutManager = new GridLayoutManager(context, totalSteps);
        GoalPreferencesParentBinding rootBinding = this.binding;

        RecyclerView stepCompleteList = rootBinding.rvStepComplete;
        stepCompleteList.setLayoutManager(layoutManager);
    }

    /**
     * Fills a pager adapter backed by the child fragment manager with seven pages in step order:
     * timings, fitness goal, workout history, dietary habits, lifestyle and sleep, medical
     * history, and additional info. Every page gets the same title and the ITEM_ACCOUNT item id.
     * Page index plus one is the step number used by observeCurrentStep.
     */
    private final void setupViewPager() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(fragmentManager);
        this.viewPagerAdapter = pagerAdapter;

        pagerAdapter = viewPagerAdapter;

        GoalTimingsFragment goalTimingsFragment = GoalTimingsFragment.Companion.newInstance();
        String goalTimingsTitle = this.getString(R.string.goals_and_preferences);
        SettingsFragment.ItemIds itemIds = SettingsFragment.Companion;
        pagerAdapter.addPage(goalTimingsFragment, goalTimingsTitle, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        FitnessGoalFragment fitnessGoalFragment = FitnessGoalFragment.factory.newInstance();
        String fitnessGoalTitle = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(fitnessGoalFragment, fitnessGoalTitle, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        WorkoutHistoryFragment workoutHistoryFragment = WorkoutHistoryFragment.factory.createInstance();
        String title = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(workoutHistoryFragment, title, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        DietaryHabitsFragment dietaryHabitsFragment = DietaryHabitsFragment.factory.newInstance();
        title = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(dietaryHabitsFragment, title, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        LifestyleAndSleepFragment lifestyleAndSleepFragment = LifestyleAndSleepFragment.Companion.newInstance();
        title = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(lifestyleAndSleepFragment, title, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        MedicalHistoryFragment medicalHistoryFragment = MedicalHistoryFragment.Companion.newInstance();
        title = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(medicalHistoryFragment, title, itemIds.getITEM_ACCOUNT());
        pagerAdapter = viewPagerAdapter;

        AdditionalInfoFragment additionalInfoFragment = AdditionalInfoFragment.factory.newInstance();
        title = this.getString(R.string.goals_and_preferences);
        pagerAdapter.addPage(additionalInfoFragment, title, itemIds.getITEM_ACCOUNT());
        GoalPreferencesParentBinding parentBinding = binding;

        ViewPager pager = parentBinding.viewPager;
        QuestionPagerAdapter adapter = viewPagerAdapter;

        // The adapter is attached only after all pages are added, so the pager starts with all
        // seven.
        pager.setAdapter(adapter);
    }


    /**
     * Order matters. The trainer must be read before it is passed to the view model, and the view
     * model must exist before the indicator grid reads its step total. The indicator adapter must
     * exist before the observers can call it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.readTrainerArgument();
        // Scoped to this fragment, so the same view model is returned while the fragment lives,
        // across view recreation.
        ViewModel model = (new ViewModelProvider(this)).get(GoalPreferencesViewModel.class);
        this.viewModel = (GoalPreferencesViewModel) model;
        GoalPreferencesParentBinding parentBinding = binding;

        GoalPreferencesViewModel preferencesViewModel = this.viewModel;

        // Gives the layout's data binding the view model and then the view lifecycle owner, so
        // bound expressions follow the view model's live data.
        parentBinding.setViewModel(preferencesViewModel);
        preferencesViewModel = this.viewModel;

        preferencesViewModel.setTrainer(trainer);
        parentBinding = binding;

        parentBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        preferencesViewModel = this.viewModel;

        Context context = this.mContext;
        // Started before the observers are registered; because they use LiveData, they still
        // receive the latest value once attached.
        preferencesViewModel.fetchQuestions(context);

        this.setupStepCompleteList();
        this.setupViewPager();
        this.observeCurrentStep();
        this.observeQuestions();

        preferencesViewModel = this.viewModel;

        context = this.mContext;

        // User info is requested last, after the pages and observers exist.
        preferencesViewModel.fetchUserInfo(context);
    }

    /**
     * Empties the view cache when one exists; a null cache is skipped.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (this.viewCache != null) {
            cache.clear();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the view model fetches and the grid layout manager in onActivityCreated.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.goal_preferences_parent_fragment, container, false);

        binding = (GoalPreferencesParentBinding) inflated;

        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Static accessors for the binding, indicator adapter and view model; the anonymous observers
     * read fields through them. Each returns the field unchanged, which is null before its setup
     * step has run.
     */
    public static final GoalPreferencesParentBinding getBinding(GoalPreferencesFragment fragment) {
        GoalPreferencesParentBinding parentBinding = fragment.binding;

        return parentBinding;
    }

    public static final StepIndicatorAdapter getStepCompleteAdapter(GoalPreferencesFragment fragment) {
        StepIndicatorAdapter stepAdapter = fragment.stepCompleteAdapter;

        return stepAdapter;
    }

    public static final GoalPreferencesViewModel getViewModel(GoalPreferencesFragment fragment) {
        GoalPreferencesViewModel model = fragment.viewModel;

        return model;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a fragment whose arguments hold the given trainer under "trainer", the key
         * readTrainerArgument reads. A null trainer makes that later read fail.
         */
        public final GoalPreferencesFragment newInstance(Trainer trainer) {

            GoalPreferencesFragment fragment = new GoalPreferencesFragment();

            Bundle arguments = new Bundle();
            arguments.putParcelable("trainer", trainer);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
