/*
 * Lets the user build three free-text lists (disabilities, allergies and medical issues), each
 * shown as a group of removable chips. Tapping an add chip opens a GpCustomDialog tagged with a
 * request code. The entered text comes back through onValueEntered, which appends it to the
 * matching list, rewrites the comma-joined value on the shared view model's infosheet, adds a chip
 * and sets the add chip's label to "+". Closing a chip removes both the chip and the list entry at
 * the same index, then re-syncs the infosheet text and the label. The lists live on the fragment
 * rather than the view, so onCreateView rebuilds the chips from them whenever the view is
 * recreated.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.GoalChipsBinding;
import com.melmetra.fittr.goal_preferences.dialog.EnterValueListener;
import com.melmetra.fittr.goal_preferences.dialog.GpCustomDialog;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FontCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A simple [Fragment] subclass.
 * Use the [MedicalHistoryFragment.Companion.newInstance] factory method to
 * create an instance of this fragment.
 */
public final class MedicalHistoryFragment extends Fragment implements EnterValueListener {

    private HashMap findViewCache;
    /**
     * Each list's entry order matches the child order of its chip group. Chips are appended only
     * as entries are appended, and the close handlers remove from both at the same index, so list
     * position and chip position name the same item.
     */
    private ArrayList<String> disabilities;
    private ArrayList<String> allergies;
    /**
     * These request codes are handed to the dialog and returned to onValueEntered to choose which
     * list receives the value. The constructor sets them to 1, 2 and 3; they must stay distinct or
     * values would be routed to the wrong list.
     */
    private final int disabilityRequest;
    private final int allergyRequest;
    private final int medicalIssueRequest;
    private ArrayList<String> medicalIssues;

    /**
     * Obtained from the parent fragment in onActivityCreated and null before then. The update
     * methods check for null and skip writing to the infosheet while it is unset.
     */
    private GoalPreferencesViewModel viewModel;
    /**
     * Assigned in onCreateView; the chip and label helpers dereference it, so they can only run
     * once the view exists.
     */
    public GoalChipsBinding binding;
    /**
     * Set in onAttach and used to build chips and resolve strings, so the helpers need the
     * fragment to be attached.
     */
    public Context mContext;

    /**
     * Shows a bare "+" once the allergy group holds at least one chip; with zero chips it shows
     * the full prompt text. The two methods below follow the same rule for their own groups.
     */
    private void updateAllergyLabel() {
        if (binding.chipGroupAllergic.getChildCount() > 0) {
            binding.chipAddAllergies.setText("+");
        } else {
            binding.chipAddAllergies.setText(mContext.getString(R.string.add_allergic_food));
        }
    }

    private void updateDisabilityLabel() {
        if (binding.chipGroupDisabilities.getChildCount() > 0) {
            binding.chipAddDisabilities.setText("+");
        } else {
            binding.chipAddDisabilities.setText(mContext.getString(R.string.add_disabilities));
        }
    }

    private void updateMedicalIssueLabel() {
        if (binding.chipGroupMedicalIssue.getChildCount() > 0) {
            binding.chipAddMedicalIssues.setText("+");
        } else {
            binding.chipAddMedicalIssues.setText(mContext.getString(R.string.add_medical_issues));
        }
    }

    /**
     * Builds a checkable chip with a close icon and appends it to the allergy group. It does not
     * touch the allergies list, so the caller must add the matching entry to keep indices aligned.
     */
    private void addAllergyChip(String text) {
        Chip chip = new Chip(mContext);
        chip.setText(AppUtils.formatText(text));
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColorStateList(mContext, R.color.chip_select_color));
        chip.setCheckedIconVisible(false);
        // close icon drawable
        chip.setCloseIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel_chip));
        chip.setCloseIconVisible(true);
        chip.setTypeface(FontCache.getTypeface(mContext, R.integer.roboto_style_medium));
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Walks the group's children from index 0, looking for the one whose id equals the
                // clicked chip's id. It then removes both the view and the allergies entry at that
                // same index, rewrites the infosheet text, and resets the add label, which falls
                // back to the prompt when the group becomes empty.
                int childCount = binding.chipGroupAllergic.getChildCount();
                int i = 0;
                if (childCount >= 0) {
                    while (true) {
                        int id = view.getId();
                        View childAt = binding.chipGroupAllergic.getChildAt(i);
                        if (id == childAt.getId()) {
                            binding.chipGroupAllergic.removeViewAt(i);
                            allergies.remove(i);
                            syncAllergies(MedicalHistoryFragment.this);
                            refreshAllergyLabel(MedicalHistoryFragment.this);
                            break;
                        } else if (i == childCount) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        });
        binding.chipGroupAllergic.addView(chip);
    }

    /**
     * Same chip construction as addAllergyChip, appended to the disabilities group. The caller is
     * responsible for adding the list entry.
     */
    private void addDisabilityChip(String text) {
        Chip chip = new Chip(mContext);
        chip.setText(AppUtils.formatText(text));
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColorStateList(mContext, R.color.chip_select_color));
        chip.setCheckedIconVisible(false);
        // close icon drawable
        chip.setCloseIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel_chip));
        chip.setCloseIconVisible(true);
        chip.setTypeface(FontCache.getTypeface(mContext, R.integer.roboto_style_medium));
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same removal walk as the allergy handler, applied to the disabilities group and
                // the disabilities list at the matching index.
                int childCount = binding.chipGroupDisabilities.getChildCount();
                int i = 0;
                if (childCount >= 0) {
                    while (true) {
                        int id = view.getId();
                        View childAt = binding.chipGroupDisabilities.getChildAt(i);
                        if (id == childAt.getId()) {
                            binding.chipGroupDisabilities.removeViewAt(i);
                            disabilities.remove(i);
                            syncDisabilities(MedicalHistoryFragment.this);
                            refreshDisabilityLabel(MedicalHistoryFragment.this);
                            break;
                        } else if (i == childCount) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        });
        binding.chipGroupDisabilities.addView(chip);
    }

    /**
     * Same chip construction as addAllergyChip, appended to the medical issue group. The caller
     * adds the list entry.
     */
    private void addMedicalIssueChip(String text) {
        Chip chip = new Chip(mContext);
        chip.setText(AppUtils.formatText(text));
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColorStateList(mContext, R.color.chip_select_color));
        chip.setCheckedIconVisible(false);
        // close icon drawable
        chip.setCloseIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel_chip));
        chip.setCloseIconVisible(true);
        chip.setTypeface(FontCache.getTypeface(mContext, R.integer.roboto_style_medium));
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same removal walk as the allergy handler, applied to the medical issue group and
                // the medicalIssues list.
                int childCount = binding.chipGroupMedicalIssue.getChildCount();
                int i = 0;
                if (childCount >= 0) {
                    while (true) {
                        int id = view.getId();
                        View childAt = binding.chipGroupMedicalIssue.getChildAt(i);
                        if (id == childAt.getId()) {
                            binding.chipGroupMedicalIssue.removeViewAt(i);
                            medicalIssues.remove(i);
                            syncMedicalIssues(MedicalHistoryFragment.this);
                            refreshMedicalIssueLabel(MedicalHistoryFragment.this);
                            break;
                        } else if (i == childCount) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        });
        binding.chipGroupMedicalIssue.addView(chip);
    }

    /**
     * The title and hint stay null if the fragment has no context. This fragment registers as the
     * listener, and medicalIssueRequest is how onValueEntered routes the typed text back to
     * medicalIssues; the dialog is shown on the child fragment manager.
     */
    private void showMedicalIssueDialog() {
        GpCustomDialog.Factory factory = GpCustomDialog.factory;
        Context context = getContext();
        String hint = null;
        String title = context != null ? context.getString(R.string.gp_popup_medical_issue_title) : null;
        Context context2 = getContext();
        if (context2 != null) {
            hint = context2.getString(R.string.please_enter_details);
        }
        GpCustomDialog instance = factory.createInstance(title, hint, medicalIssueRequest);
        instance.setListener(this);
        instance.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Works like showMedicalIssueDialog, but uses the disabilities title and disabilityRequest.
     */
    private void showDisabilityDialog() {
        GpCustomDialog.Factory factory = GpCustomDialog.factory;
        Context context = getContext();
        String hint = null;
        String title = context != null ? context.getString(R.string.gp_popup_disabilities_title) : null;
        Context context2 = getContext();
        if (context2 != null) {
            hint = context2.getString(R.string.please_enter_details);
        }
        GpCustomDialog instance = factory.createInstance(title, hint, disabilityRequest);
        instance.setListener(this);
        instance.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Works like showMedicalIssueDialog, but uses the allergies title and allergyRequest.
     */
    private void showAllergyDialog() {
        GpCustomDialog.Factory factory = GpCustomDialog.factory;
        Context context = getContext();
        String hint = null;
        String title = context != null ? context.getString(R.string.gp_popup_allergies_title) : null;
        Context context2 = getContext();
        if (context2 != null) {
            hint = context2.getString(R.string.please_enter_details);
        }
        GpCustomDialog instance = factory.createInstance(title, hint, allergyRequest);
        instance.setListener(this);
        instance.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Joins the allergies with ", " and stores the result as the infosheet's allergy text. For
     * example, ["Peanuts", "Milk"] becomes "Peanuts, Milk", and an empty list stores "". The whole
     * string is rebuilt on every call, so it reflects the list after any add or remove.
     */
    private void updateMedAllergies() {
        boolean atStart;
        Iterator it = allergies.iterator();
        String joined = "";
        String entry;
        while (it.hasNext()) {
            entry = (String) it.next();
            // While nothing has been written yet, the entry starts the text with no leading
            // separator. An entry that is itself empty leaves joined empty, so the next entry also
            // starts without one.
            if (joined.length() == 0) {
                atStart = true;
            } else {
                atStart = false;
            }
            if (atStart) {
                joined = entry;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(", ");
                sb.append(entry);
                joined = sb.toString();
            }
        }
        // Nothing is written if the view model or its infosheet is null, and the joined text is
        // then discarded.
        GoalPreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            InfosheetResponse infosheet = viewModel.getInfosheet();
            if (infosheet != null) {
                infosheet.setMedAllergies(joined);
            }
        }
    }

    /**
     * Same join as updateMedAllergies over the disabilities list, stored through
     * setMedDisabilities.
     */
    private void updateMedDisabilities() {
        boolean atStart;
        Iterator it = disabilities.iterator();
        String joined = "";
        String entry;
        while (it.hasNext()) {
            entry = (String) it.next();
            if (joined.length() == 0) {
                atStart = true;
            } else {
                atStart = false;
            }
            if (atStart) {
                joined = entry;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(", ");
                sb.append(entry);
                joined = sb.toString();
            }
        }
        GoalPreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            InfosheetResponse infosheet = viewModel.getInfosheet();
            if (infosheet != null) {
                infosheet.setMedDisabilities(joined);
            }
        }
    }

    /**
     * Same join as updateMedAllergies over medicalIssues, stored through setMedIllness.
     */
    private void updateMedIllness() {
        boolean atStart;
        Iterator it = medicalIssues.iterator();
        String joined = "";
        String entry;
        while (it.hasNext()) {
            entry = (String) it.next();
            if (joined.length() == 0) {
                atStart = true;
            } else {
                atStart = false;
            }
            if (atStart) {
                joined = entry;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(", ");
                sb.append(entry);
                joined = sb.toString();
            }
        }
        GoalPreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            InfosheetResponse infosheet = viewModel.getInfosheet();
            if (infosheet != null) {
                infosheet.setMedIllness(joined);
            }
        }
    }

    /**
     * Dismissing the dialog without a value leaves all three lists, the chips and the infosheet
     * unchanged.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onValueEntered(String value, int requestCode) {
        // Empty text is ignored, and so is any request code other than the three fields, so
        // neither case adds a list entry or a chip.
        if (value.length() != 0) {
            if (requestCode == disabilityRequest) {
                disabilities.add(value);
                // The list is updated before syncing so the joined text includes the new value.
                // The label is set straight to "+" because the group is about to hold at least one
                // chip.
                updateMedDisabilities();
                addDisabilityChip(value);
                binding.chipAddDisabilities.setText("+");
            } else if (requestCode == allergyRequest) {
                allergies.add(value);
                updateMedAllergies();
                addAllergyChip(value);
                binding.chipAddAllergies.setText("+");
            } else if (requestCode == medicalIssueRequest) {
                medicalIssues.add(value);
                updateMedIllness();
                addMedicalIssueChip(value);
                binding.chipAddMedicalIssues.setText("+");
            }
        }
    }

    /**
     * Starts with empty lists, so a new fragment shows no chips and its labels show the full
     * prompts.
     */
    public MedicalHistoryFragment() {
        this.disabilityRequest = 1;
        this.allergyRequest = 2;
        this.medicalIssueRequest = 3;
        this.disabilities = new ArrayList();
        this.allergies = new ArrayList();
        this.medicalIssues = new ArrayList();
    }

    /**
     * These getters return the list fields themselves. Changing a returned list alters what the
     * next sync writes, but adds or removes no chips until the view is rebuilt.
     */
    public final ArrayList<String> getAllergies() {
        return this.allergies;
    }

    public final ArrayList<String> getDisabilities() {
        return this.disabilities;
    }

    public final ArrayList<String> getMedicalIssues() {
        return this.medicalIssues;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            this.viewModel = new ViewModelProvider(parentFragment).get(GoalPreferencesViewModel.class);
            binding.setGoal(this.viewModel);
            binding.chipAddDisabilities.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openDisabilityDialog(MedicalHistoryFragment.this);
                }
            });
            binding.chipAddAllergies.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openAllergyDialog(MedicalHistoryFragment.this);
                }
            });
            binding.chipAddMedicalIssues.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openMedicalIssueDialog(MedicalHistoryFragment.this);
                }
            });
            return;
        }
        // Reached only when there is no parent fragment, because no view model scope would exist.
        throw new NullPointerException();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context for the chip and label helpers, which use mContext instead of calling
        // getContext.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments are read but the result is not used.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated binding is cast to GoalChipsBinding, so the layout must generate that
        // binding type.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_gp_medical_history, viewGroup, false);
        this.binding = (GoalChipsBinding) inflate;
        // Rebuilds the chips from the lists in list order, which restores the index alignment the
        // close handlers rely on after the view is recreated.
        for (String s : disabilities) {
            addDisabilityChip(s);
        }
        for (String s : allergies) {
            addAllergyChip(s);
        }
        for (String s : medicalIssues) {
            addMedicalIssueChip(s);
        }
        // The labels are set only after all chips are added, so they reflect the final child
        // counts.
        updateDisabilityLabel();
        updateAllergyLabel();
        updateMedicalIssueLabel();
        return this.binding.getRoot();
    }

    public final GoalChipsBinding getBinding() {
        return this.binding;
    }

    /**
     * Clears the view cache when one exists; a null cache is left as it is.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * These static forwarders are called by the anonymous listeners above. Each one invokes the
     * matching private method on the given fragment.
     */
    public static final void syncMedicalIssues(MedicalHistoryFragment fragment) {
        fragment.updateMedIllness();
    }

    public static final void refreshMedicalIssueLabel(MedicalHistoryFragment fragment) {
        fragment.updateMedicalIssueLabel();
    }

    public static final void openMedicalIssueDialog(MedicalHistoryFragment fragment) {
        fragment.showMedicalIssueDialog();
    }

    public static final void syncDisabilities(MedicalHistoryFragment fragment) {
        fragment.updateMedDisabilities();
    }

    public static final void refreshDisabilityLabel(MedicalHistoryFragment fragment) {
        fragment.updateDisabilityLabel();
    }

    public static final void openDisabilityDialog(MedicalHistoryFragment fragment) {
        fragment.showDisabilityDialog();
    }

    public static final void syncAllergies(MedicalHistoryFragment fragment) {
        fragment.updateMedAllergies();
    }

    public static final void refreshAllergyLabel(MedicalHistoryFragment fragment) {
        fragment.updateAllergyLabel();
    }

    public static final void openAllergyDialog(MedicalHistoryFragment fragment) {
        fragment.showAllergyDialog();
    }


    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment MedicalHistoryFragment.
         */
        public final MedicalHistoryFragment newInstance() {
            // Attaches an empty arguments bundle. onCreate reads it without using any value, so
            // every instance starts with empty lists.
            MedicalHistoryFragment fragment = new MedicalHistoryFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        private Companion() {
        }
    }
}
