/*
 * Shows the exercises of one template day in a RecyclerView, or an empty-state panel when there
 * are none, and lets the user add, edit, delete, reorder and update them. newInstance stores the
 * template id, day and the editable and consultant flags as arguments. onActivityCreated reads
 * them, creates the TemplateDayViewModel and starts observing its exercise list and removal
 * events. Each new list rebuilds the adapter and attaches drag reordering only when editable.
 * Adapter and bottom-sheet callbacks turn user actions into view-model calls keyed by template id
 * and day.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity;
import com.melmetra.fittr.consultant.training_tool.model.request.TTSequenceUpdateRequest;
import com.melmetra.fittr.databinding.TtFabV2BottomsheetLayoutBinding;
import com.melmetra.fittr.databinding.TtdDefaultV2FragmentBinding;
import com.melmetra.fittr.clients.DragStartListener;
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.ReorderCallback;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolSelectExerciseV2Activity;
import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter;
import com.melmetra.fittr.training_tool_v2.exercise.TemplateDayViewModel;
import com.melmetra.fittr.training_tool_v2.listener.ToolStateListener;
import com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener;
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener;
import com.melmetra.fittr.utils.FormulaTextBuilder;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class TemplateDayFragment extends BaseFragment implements ToolVisibilityListener,
        DragStartListener, UserExerciseListener, AddExerciseBottomSheet.Listener, ToolStateListener {

    /**
     * Argument key for the template id; newInstance writes it, readArguments reads it and
     * Companion exposes it.
     */
    private static String templateIdKey = "template_id";
    private static String dayCountKey = "day_count";
    public static final Companion Companion = new Companion();

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Sent as the "is_template" extra when the exercise picker opens; it starts true and is not
     * reassigned in this class.
     */
    private boolean isTemplate = true;
    /**
     * Replaced by a new instance on every list update, so any reference to an older adapter goes
     * stale.
     */
    private ExerciseAdapter adapter;
    private TemplateDayViewModel viewModel;
    private Context mContext;
    private TtdDefaultV2FragmentBinding binding;
    private boolean isEditable;
    private boolean isConsultant;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Created once and then pointed at each new adapter, so drag moves act on the adapter
     * currently shown.
     */
    private ReorderCallback reorderCallback;
    private HashMap findViewCache;
    /**
     * Both stay -1 when the arguments lack them, and they are sent as template id and day in every
     * save, add, load and reorder call.
     */
    private int templateId = -1;
    private int dayCount = -1;
    /**
     * Last list delivered by the view model, kept for getExercises; removals edit the list
     * returned by the adapter instead.
     */
    private ArrayList<UserExerciseData> exercises = new ArrayList<>();

    /**
     * Each call inflates a new layout and builds a new dialog. Binding this fragment as the
     * sheet's view model lets the sheet's buttons call back into the fragment.
     */
    private final void showFabBottomSheet() {
        TtFabV2BottomsheetLayoutBinding sheetBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tt_fab_v2_bottomsheet_layout, null, false);
        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme);
        sheetBinding.setViewModel(this);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setContentView(sheetBinding.getRoot());
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Removes the first adapter item whose exercise id equals the removed one, then refreshes the
     * whole list. The ids are compared with Objects.equals, so two null ids also match. When no
     * item is left, the empty state is shown.
     */
    private final void observeExerciseRemoval() {
        viewModel.getExerciseRemoved().observe(getViewLifecycleOwner(), removed -> {
            ArrayList<UserExerciseData> userExercise = adapter != null ? adapter.getExercisesArrayList() : null;
            int size = userExercise.size();
            for (int iCount = 0; iCount < size; iCount++) {
                if (Objects.equals(userExercise.get(iCount).getExercise_id(), removed.getExercise_id())) {
                    userExercise.remove(iCount);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Stopping after the first match also keeps the loop from reading past the
                    // shortened list, since size was taken before the removal.
                    break;
                }
            }
            if (adapter.getExercisesArrayList().isEmpty()) {
                toggleEmptyState(false);
            }
        });
    }

    /**
     * Each emitted list becomes the stored list and backs a new adapter. Drag handles and the
     * touch helper follow isEditable, and a list of size zero switches to the empty state.
     */
    private final void observeExercises() {
        viewModel.getExercises().observe(getViewLifecycleOwner(), list -> {
            setExercises(list);
            updateAdapter(list, isEditable, true);
            toggleEmptyState(list.size() > 0);
        });
    }

    /**
     * Builds a fresh ExerciseAdapter over list, with this fragment as both listeners, and sets the
     * flags for the add-set, drag-handle and selector controls. Stable ids let the RecyclerView
     * keep item identity across notifyDataSetChanged. The reorder callback and touch helper are
     * reused when present. When attachHelper is false the helper is always detached; otherwise
     * editable decides.
     */
    private final void updateAdapter(ArrayList<UserExerciseData> list, boolean editable, boolean attachHelper) {
        adapter = new ExerciseAdapter(mContext, list, this, this);
        adapter.setHasStableIds(true);
        if (adapter != null) {
            adapter.setShowAddSets(editable);
        }
        if (adapter != null) {
            adapter.setShowSelectors(false);
        }
        if (adapter != null) {
            adapter.setShowDragHandles(editable);
        }
        if (adapter != null) {
            adapter.setShowDivider(true);
        }
        if (adapter != null) {
            adapter.setShowSetsLabel(true);
        }
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.setAdapter(adapter);
        }
        if (reorderCallback == null) {
            reorderCallback = new ReorderCallback(adapter);
        }
        if (reorderCallback != null) {
            reorderCallback.setAdapter(adapter);
        }
        // attachTouchHelper(false) sets the helper to null, so a later call with editable true
        // gets a new helper here before attaching it.
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(reorderCallback);
        }
        if (attachHelper) {
            attachTouchHelper(editable);
        } else {
            attachTouchHelper(false);
        }
    }

    /**
     * True hides the empty layout and shows the list. False does the reverse and fills the empty
     * panel through showEmptyState.
     */
    private final void toggleEmptyState(boolean hasExercises) {
        if (hasExercises) {
            if (binding != null && binding.emptyLayout != null) {
                binding.emptyLayout.setVisibility(View.GONE);
            }
            if (binding != null && binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding != null && binding.emptyLayout != null) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
            if (binding != null && binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.GONE);
            }
            showEmptyState();
        }
    }

    /**
     * Sends one edited exercise back as a template exercise. It is flagged with isTemplate and
     * is_selected set to 1, wrapped as the only item of an ExerciseData, serialised with Gson and
     * turned into a JSONObject. The top-level "date" key is dropped and "template_id" and "day"
     * are added; for example, template 12 and day 3 add template_id 12 and day 3. A null exercise
     * sends nothing.
     */
    private final void saveTemplateExercise(UserExerciseData userExerciseData) {
        if (userExerciseData != null) {
            userExerciseData.setIsTemplate(1);
            userExerciseData.setIs_selected(1);
            ArrayList<UserExerciseData> list = new ArrayList<>();
            list.add(userExerciseData);
            ExerciseData exerciseData = new ExerciseData();
            exerciseData.setExercises(list);
            exerciseData.setMessage("");
            String json = new Gson().toJson(exerciseData);
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.remove("date");
                jsonObject.put("template_id", templateId);
                jsonObject.put("day", dayCount);
                viewModel.saveExercise(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The layout binds to this fragment, so its click handlers reach onFabClick and
     * onAddExerciseClick. Observers use the view lifecycle as owner.
     */
    private final void init() {
        if (binding != null) {
            binding.setViewModel(this);
        }
        // Both observers need viewModel, so init must run after onActivityCreated has created it.
        observeExercises();
        observeExerciseRemoval();
        // LinkMovementMethod makes clickable spans in the formula text respond to taps, and the
        // SPANNABLE buffer type keeps those spans on the text.
        if (binding != null && binding.infoText != null) {
            binding.infoText.setMovementMethod(new LinkMovementMethod());
        }
        if (binding != null && binding.infoText != null) {
            binding.infoText.setText(FormulaTextBuilder.buildFormulaText(mContext), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * True attaches the helper to the list if a helper exists. False detaches it and drops the
     * reference, and updateAdapter relies on that null to build a new helper later.
     */
    private final void attachTouchHelper(boolean attach) {
        String message = "Attach helper " + attach;
        if (attach) {
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(binding != null ? binding.recyclerView : null);
            }
        } else {
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = null;
        }
    }

    /**
     * An absent key leaves the default: -1 for template id and day, false for the flags. Keys
     * match those written by newInstance.
     */
    private final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(templateIdKey)) {
                templateId = arguments.getInt(templateIdKey, -1);
            }
            if (arguments.containsKey(dayCountKey)) {
                dayCount = arguments.getInt(dayCountKey, -1);
            }
            if (arguments.containsKey(ConsultantTrainingToolActivity.EDITABLE_EXTRA)) {
                isEditable = arguments.getBoolean(ConsultantTrainingToolActivity.EDITABLE_EXTRA, false);
            }
            if (arguments.containsKey(ConsultantTrainingToolActivity.CONSULTANT_EXTRA)) {
                isConsultant = arguments.getBoolean(ConsultantTrainingToolActivity.CONSULTANT_EXTRA, false);
            }
        }
    }

    /**
     * Counts the adapter's items, or returns 0 before the first list has arrived.
     */
    public final int getExerciseCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    /**
     * Consultants see the no-exercise image and title, and the "add some exercise" message appears
     * only when the day is editable. Everyone else sees the rest-day image, title and message.
     */
    public final void showEmptyState() {
        if (isConsultant) {
            if (binding != null) {
                ImageView emptyImage = binding.emptyImage;
                if (emptyImage != null) {
                    emptyImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_no_exercise_training_tool));
                }
            }
            if (binding != null && binding.emptyTitle != null) {
                binding.emptyTitle.setText(AppResources.Companion.getString(R.string.no_exercise_added));
            }
            if (isEditable) {
                if (binding != null && binding.emptyMessage != null) {
                    binding.emptyMessage.setVisibility(View.VISIBLE);
                }
                if (binding != null && binding.emptyMessage != null) {
                    binding.emptyMessage.setText(AppResources.Companion.getString(R.string.lets_add_some_exercise));
                }
            } else {
                if (binding != null && binding.emptyMessage != null) {
                    binding.emptyMessage.setVisibility(View.GONE);
                }
                if (binding != null && binding.emptyMessage != null) {
                    binding.emptyMessage.setText("");
                }
            }
        } else {
            if (binding != null) {
                ImageView emptyImage = binding.emptyImage;
                if (emptyImage != null) {
                    emptyImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_rest_day));
                }
            }
            if (binding != null && binding.emptyTitle != null) {
                binding.emptyTitle.setText(AppResources.Companion.getString(R.string.rest_day));
            }
            if (binding != null && binding.emptyMessage != null) {
                binding.emptyMessage.setText(AppResources.Companion.getString(R.string.hey_rest_is_important));
            }
        }
    }

    /**
     * Stores the reference as given without copying it, and getExercises returns that same list.
     */
    public final void setExercises(ArrayList<UserExerciseData> exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onSetChanged(boolean z, int i) {
        // Delegates to the listener interface's default implementation; this fragment adds no
        // behaviour of its own.
        UserExerciseListener.DefaultImpls.onSetChanged(this, z, i);
    }

    /**
     * Starts the exercise picker from the attached context with the is_template flag; no result is
     * requested here.
     */
    public final void openSelectExercise() {
        Intent intent = new Intent(mContext, TrainingToolSelectExerciseV2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_template", isTemplate);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onAddExerciseClick() {
        openSelectExercise();
    }

    @Override
    public void onFabClick() {
        showFabBottomSheet();
    }

    /**
     * Arguments are read first, so templateId and dayCount are set before any view-model call, and
     * the view model is initialised before init() observes it. mContext from onAttach and binding
     * from onCreateView are already set, because both run earlier in the fragment lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        readArguments();
        // The view model is scoped to this fragment, so each day fragment gets its own instance,
        // which is kept across configuration changes.
        viewModel = new ViewModelProvider(this).get(TemplateDayViewModel.class);
        viewModel.init(mContext);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is kept for init, the empty-state updates and the touch helper.
        binding = DataBindingUtil.inflate(inflater, R.layout.ttd_default_v2_fragment, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onExerciseAdded(UserExerciseData userExerciseData) {
        // Forwards the picked exercise together with this fragment's day and template id.
        viewModel.addExercise(dayCount, templateId, userExerciseData);
    }

    @Override
    public void onExerciseEdited(UserExerciseData userExerciseData) {
        // The second argument is true for editing; onExerciseDeleted opens the same sheet with
        // false.
        AddExerciseBottomSheet bottomSheet = AddExerciseBottomSheet.newInstance(userExerciseData, true, isEditable);
        bottomSheet.setListener(this);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void onExerciseUpdated(UserExerciseData userExerciseData, boolean z) {
        // When z is false, nothing is redrawn or saved.
        if (z) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            saveTemplateExercise(userExerciseData);
        }
    }

    @Override
    public void onAddExercise() {
        openSelectExercise();
    }

    @Override
    public void onExerciseDeleted(UserExerciseData userExerciseData) {
        AddExerciseBottomSheet bottomSheet = AddExerciseBottomSheet.newInstance(userExerciseData, false, isEditable);
        bottomSheet.setListener(this);
        // the sheet is shown only while the fragment can still commit a transaction
        if (AppUtils.canUpdateUi(mContext, getActivity(), this)) {
            bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
        }
    }

    /**
     * Does nothing until onActivityCreated has created the view model.
     */
    public final void loadTemplateDay() {
        if (viewModel != null) {
            viewModel.loadTemplateDay(templateId, dayCount);
        }
    }

    /**
     * Adapter positions start at 0 and the request uses orders that start at 1, so moving the
     * first item to the third slot sends current order 1 and drop order 3. A drop back at the
     * starting position sends nothing.
     */
    @Override
    public void onExerciseSetChanged(int fromPosition, int toPosition, UserExerciseData userExercise) {
        if (fromPosition != toPosition) {
            TTSequenceUpdateRequest request = new TTSequenceUpdateRequest();
            request.setExerciseId(userExercise.getExercise_id());
            request.setCurrentOrder(fromPosition + 1);
            request.setDropOrder(toPosition + 1);
            request.setDay(dayCount);
            request.setTemplateId(templateId);
            viewModel.updateSequence(request);
        }
    }

    public final ArrayList<UserExerciseData> getExercises() {
        return exercises;
    }

    /**
     * These callbacks need no action in this fragment.
     */
    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {}

    @Override
    public void onReset() {}

    /**
     * Clears the view cache when one exists.
     */
    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {}

    @Override
    public void onRefresh() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the view is gone, so it holds no views from the destroyed
        // layout.
        _$_clearFindViewByIdCache();
    }

    /**
     * Packs the four values under the keys readArguments looks for, and the fragment reads them
     * back in onActivityCreated.
     */
    public static TemplateDayFragment newInstance(int templateId, int dayCount, boolean isEditable, boolean isConsultant) {
        TemplateDayFragment templateDayFragment = new TemplateDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(templateIdKey, templateId);
        bundle.putInt(dayCountKey, dayCount);
        bundle.putBoolean(ConsultantTrainingToolActivity.EDITABLE_EXTRA, isEditable);
        bundle.putBoolean(ConsultantTrainingToolActivity.CONSULTANT_EXTRA, isConsultant);
        templateDayFragment.setArguments(bundle);
        return templateDayFragment;
    }

    /**
     * Gives callers the argument key names without exposing the private static fields.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getDayCountKey() {
            return TemplateDayFragment.dayCountKey;
        }

        public final String getTemplateIdKey() {
            return TemplateDayFragment.templateIdKey;
        }

    }
}
