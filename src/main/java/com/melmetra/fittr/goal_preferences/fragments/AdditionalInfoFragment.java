/*
 * Displays a list of extra questions that comes from a view model shared with the parent fragment.
 * onAttach stores the host context and onCreateView inflates the layout and keeps its binding.
 * onActivityCreated then gets the view model from the parent, hands it to the binding, subscribes
 * to its questions LiveData and finally asks it to fetch questions with the stored context. Each
 * list the LiveData emits replaces the adapter and is shown in the binding's RecyclerView.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ImageRecyclerBinding;
import com.melmetra.fittr.goal_preferences.adapter.QuestionAdapter;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalInfoFragment extends Fragment {
    /**
     * The only Factory instance, because Factory's constructor is private.
     */
    public static final Factory factory = new Factory();
    @NotNull
    public ImageRecyclerBinding binding;
    @NotNull
    public Context hostContext;
    private QuestionAdapter adapter;
    private GoalPreferencesViewModel viewModel;
    private HashMap viewCache;

    /**
     * Does nothing when the view model is not yet set or exposes no LiveData, so it must run after
     * onActivityCreated has assigned viewModel.
     */
    private final void observeQuestions() {
        GoalPreferencesViewModel vm = this.viewModel;
        if (vm != null) {
            LiveData questions = vm.getQuestions();
            if (questions != null) {
                // Tying the observer to the view lifecycle stops updates once the view is
                // destroyed; getViewLifecycleOwner only works while a view exists, which holds in
                // onActivityCreated.
                questions.observe(this.getViewLifecycleOwner(), (Observer)(new Observer<ArrayList<AdditionalQuestionListResponse>>() {
                    @Override
                    public final void onChanged(ArrayList<AdditionalQuestionListResponse> questions) {
                        // A new adapter is built for every emission rather than the old one being
                        // updated.
                        AdditionalInfoFragment.this.setAdapter(new QuestionAdapter(AdditionalInfoFragment.this.getHostContext(), questions));
                        // Sizing the item view cache to the list keeps every row's view cached off
                        // screen instead of recycled, e.g. 12 questions keep 12 detached views.
                        AdditionalInfoFragment.this.getBinding().list.setItemViewCacheSize(questions.size());
                        RecyclerView recyclerView = AdditionalInfoFragment.this.getBinding().list;
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rvAdditionalInfo");
                        recyclerView.setAdapter(AdditionalInfoFragment.this.getAdapter());
                    }

                }));
            }
        }

    }

    @Nullable
    public final QuestionAdapter getAdapter() {
        return this.adapter;
    }


    public final void setAdapter(@Nullable QuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @NotNull
    public final Context getHostContext() {
        // Throws if onAttach has not yet stored a context.
        Context context = this.hostContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }

        return context;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment parentFragment = this.getParentFragment();
        // The view model is scoped to the parent, so a fragment added without a parent fails here
        // with a NullPointerException.
        if (parentFragment == null) {
            Intrinsics.throwNpe();
        }

        // View model scoped to the parent fragment
        this.viewModel = (GoalPreferencesViewModel)(new ViewModelProvider(parentFragment)).get(GoalPreferencesViewModel.class);
        ImageRecyclerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The binding gets the view model before observation starts, so layout expressions can
        // read it.
        GoalPreferencesViewModel vm= viewModel;
        currentBinding.setGoalPreference(vm);
        // The observer is registered before fetchQuestions runs, so the list produced by that
        // fetch reaches the adapter.
        this.observeQuestions();
        vm = viewModel;
        if (vm != null) {    Context cx= this.hostContext;
            if (cx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }

            vm.fetchQuestions(cx);
        }

    }    @NotNull
    public final ImageRecyclerBinding getBinding() {
        // Used from the observer callback, which only runs after onCreateView has set the binding.
        ImageRecyclerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Kept so later steps that need a Context can use it after attachment.
        this.hostContext = context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false: the container only supplies layout parameters and the fragment
        // manager adds the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_gp_additional_information, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026mation, container, false)");
        this.binding = (ImageRecyclerBinding)inflated;
        ImageRecyclerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding.getRoot();
    }

    public void _$_clearFindViewByIdCache() {
        // A null cache is left alone, so calling this before any cache exists is harmless.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final class Factory {
        @NotNull
        public final AdditionalInfoFragment newInstance() {
            // Attaches an empty argument Bundle, so getArguments returns non-null for fragments
            // built here.
            AdditionalInfoFragment fragment = new AdditionalInfoFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

    }
}
