/*
 * Shows a confirmation dialog for a request to remove a skill category. The skill comes from the
 * skill LiveData of the activity-scoped SlotViewModel. Each non-null value fills the title, icon
 * and message, and copies the skill's key and id into the observables of the activity-scoped
 * SlotEditViewModel. Confirming dismisses the dialog and calls removeCategory on that edit view
 * model, while cancelling only dismisses. onCreateView must create the binding, and onViewCreated
 * must fetch the edit view model, before setupListeners runs, since the observer and both buttons
 * read them.
 */
package com.melmetra.fittr.timeslot.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ImageTextBinding;
import com.melmetra.fittr.time_slot.model.Skill;
import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.viewmodel.SlotViewModel;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveCategoryDialog extends DialogFragment {
    /**
     * Assigned in onCreateView. Reading it through getBinding before then throws.
     */
    @NotNull
    public ImageTextBinding binding;

    /**
     * Taken from the host activity's ViewModelProvider, so values set here are shared with
     * anything else in that activity using the same view model.
     */
    @NotNull
    public SlotEditViewModel viewModel;

    private HashMap viewCache;
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    // Only checks that a present slot id can be read again; the value is not kept.
    private final void validateSlotId() {
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if ((arguments != null ? arguments.getString("slot_id") : null) != null) {
                arguments = this.getArguments();
                if ((arguments != null ? arguments.getString("slot_id") : null) == null) {
                    Intrinsics.throwNpe();
                }
            }
        }

    }

    /**
     * Needs an attached activity. With none, slotViewModel stays null and the method throws a
     * NullPointerException before any listener is set.
     */
    private final void setupListeners() {
        FragmentActivity activity = this.getActivity();
        SlotViewModel slotViewModel;
        if (activity != null) {
            slotViewModel = (SlotViewModel) (new ViewModelProvider(activity)).get(SlotViewModel.class);
        } else {
            slotViewModel = null;
        }

        if (slotViewModel == null) {
            Intrinsics.throwNpe();
        }

        // Tied to the view's lifecycle owner, so the observer stops when the dialog's view is
        // destroyed. A null skill leaves the dialog as it is.
        slotViewModel.getSkill().observe(this.getViewLifecycleOwner(), new Observer<Skill>() {
            @Override
            public final void onChanged(Skill it) {
                if (it != null) {
                    TextView textView = RemoveCategoryDialog.this.getBinding().tvTitle;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvTitle");
                    textView.setText((CharSequence)it.getKey());
                    RequestManager requestManager = Glide.with(RemoveCategoryDialog.this.requireActivity());
                    String icon = it.getIcon();
                    RequestBuilder<Drawable> requestBuilder = requestManager.load(icon);
                    // The profile drawable is shown while the icon loads and if loading fails.
                    RequestOptions options = (RequestOptions) (new RequestOptions()).placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile);
                    requestBuilder.apply(options.centerCrop()).into(RemoveCategoryDialog.this.getBinding().image);
                    // Each emission overwrites the selected skill and category in the shared edit
                    // view model, so the latest skill emitted is the one current when Yes is
                    // tapped.
                    RemoveCategoryDialog.this.getViewModel().getObservables().getSelectedSkill().set(it.getKey());
                    RemoveCategoryDialog.this.getViewModel().getObservables().getCategory().set(it.getSkill_id());
                    textView = RemoveCategoryDialog.this.getBinding().tvNotifyMeText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvNotifyMeText");
                    String prefix = ResourceUtils.Companion.getString(R.string.are_you_sure_you_want_to_request_to_remove);
                    // Built as prefix, space, key, space, suffix. A key of Yoga gives the prefix
                    // text, then " Yoga ", then the from_your_skills text.
                    CharSequence message = (CharSequence)(prefix + " " + it.getKey() + " " + RemoveCategoryDialog.this.getString(R.string.from_your_skills));
                    textView.setText(message);
                }

            }
        });
        ImageTextBinding dialogBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        dialogBinding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RemoveCategoryDialog.this.dismissAllowingStateLoss();
            }
        });
        dialogBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Dismisses before calling removeCategory. dismissAllowingStateLoss lets the dismissal go
        // through even after the activity has saved its state.
        dialogBinding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RemoveCategoryDialog.this.dismissAllowingStateLoss();
                RemoveCategoryDialog.this.getViewModel().removeCategory();
            }
        });
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView assigns the
     * binding.
     */
    @NotNull
    public final ImageTextBinding getBinding() {
        ImageTextBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated assigns the view
     * model.
     */
    @NotNull
    public final SlotEditViewModel getViewModel() {
        SlotEditViewModel currentViewModel = this.viewModel;
        if (this.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return currentViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.remove_category_popup, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026_popup, container, false)");
        this.binding = (ImageTextBinding) inflated;
        inflated = (ViewDataBinding) this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return inflated.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are set in
                // onStart, when the dialog window exists, so the popup spans the screen width.
                window.setLayout(-1, -2);
            }
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than to this fragment, so the same SlotEditViewModel
        // instance is shared with the host.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        ViewModel model = provider.get(SlotEditViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(requir\u2026lotViewModel::class.java)");
        this.viewModel = (SlotEditViewModel) model;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so the popup layout's own background shows
                // instead of the default dialog frame.
                window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
            }
        }

        // Runs after the view model is assigned above, because setupListeners' observer and Yes
        // button read it.
        this.validateSlotId();
        this.setupListeners();
    }

    /**
     * Empties the view cache if one was created. onDestroyView calls it so that no cached view
     * outlives the fragment's view.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * newInstance stores the slot id in the arguments bundle under slot_id, which the fragment
     * keeps when it is recreated.
     */
    public static final class Companion {
        @NotNull
        public final RemoveCategoryDialog newInstance(@NotNull String timeSlotId) {
            Intrinsics.checkParameterIsNotNull(timeSlotId, "timeSlotId");
            RemoveCategoryDialog dialog = new RemoveCategoryDialog();
            Bundle args = new Bundle();
            args.putString("slot_id", timeSlotId);
            dialog.setArguments(args);
            return dialog;
        }

        private Companion() {
        }

        /**
         * Lets the static field build the companion by passing a null marker, while the
         * no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
