/*
 * Shows an editable category form bound to the activity-scoped SlotEditViewModel and reacts to its
 * events. A change-category action opens CategoryBottomSheet with this form's binding and pushes
 * the cached skills into the activity-scoped SlotViewModel. A submit action calls addCategory
 * instead. A true submit result closes the form and raises SlotViewModel's flag, messages become
 * long toasts, and the skill list from SlotViewModel is cached in skills. On pause the toolbar is
 * restored with a back button and the saved name as its title.
 */
package com.melmetra.fittr.timeslot.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.EditableFormBinding
import com.melmetra.fittr.time_slot.model.Skill
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.viewmodel.SlotEditViewModel
import com.melmetra.fittr.viewmodel.SlotViewModel

class CategoryFragment : BaseFragment() {


    /**
     * This is null until skillList first emits, and until then a change-category action passes
     * null to setSkillList.
     */
    var skills: List<Skill>? = null
    private lateinit var binding: EditableFormBinding
    lateinit var viewModel: SlotEditViewModel


    /**
     * This must run after viewModel and binding are set, since both are lateinit, and
     * onViewCreated keeps that order. Every observer uses viewLifecycleOwner, so each one stops
     * when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.changeClick.observe(viewLifecycleOwner, Observer { action ->
            if (action != null) {
                if (action == viewModel.changeCategoryAction) {
                    val categoriesDialogFragment: CategoryBottomSheet = CategoryBottomSheet.newInstance()
                    categoriesDialogFragment.show(childFragmentManager, "CategoriesDialogFragment")
                    categoriesDialogFragment.fragmentAddCategoryBinding = binding

                    // The activity is the owner here, so this is the same SlotViewModel instance
                    // that submitResult and skillList use below.
                    val viewModelSlot = ViewModelProvider(requireActivity()).get<SlotViewModel>(SlotViewModel::class.java)
                    viewModelSlot.setSkillList(skills)
                } else if (action == viewModel.submitChangeAction) {
                    viewModel.addCategory()
                }
            }
        })

        viewModel.message.observe(viewLifecycleOwner, Observer { message ->
            if (message != null) {
                AppUtils.showLongToast(requireActivity(), message)
            }
        })

        val activity = activity
        // The activity is present when this runs from onViewCreated, so viewModelSlot is non-null
        // and the !! uses below do not throw.
        val viewModelSlot: SlotViewModel? = if (activity != null) ViewModelProvider(activity).get<SlotViewModel>(SlotViewModel::class.java) else null

        viewModel.submitResult.observe(viewLifecycleOwner, Observer { bookSlotResult ->

            if (bookSlotResult == true) {
                AppUtils.hideKeyboardForView(requireActivity(), binding.titleLabel)
                // On success the form closes itself, and setFlag(true) tells SlotViewModel
                // observers that a category was submitted. A failure (false) keeps the form open.
                popBackStackIfAny()
                viewModelSlot!!.setFlag(true)
            }
        })

        // Keeps skills current so the next change-category action hands the latest list to the
        // bottom sheet.
        viewModelSlot!!.skillList.observe(viewLifecycleOwner, Observer { list -> skills = list })

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_category, container, false)
        return binding.getRoot()
    }

    override fun onPause() {
        super.onPause()
        // A null context gives null and skips the toolbar reset, while a context that is not a
        // BaseActivity throws ClassCastException.
        val baseActivity = context as BaseActivity?

        if (baseActivity != null) {
            baseActivity.setBackButtonVisibility(true)
            baseActivity.setToolbarVisibility(true)
            val toolbarTitle = FittrPreferences.getName(context)
            // An empty saved name falls back to the anonymous string.
            baseActivity.setToolbarTitleText(if (TextUtils.isEmpty(toolbarTitle)) ResourceUtils.getString(R.string.anonymous) else toolbarTitle)
            baseActivity.setToolbarElevation(false)
            AppUtils.hideKeyboard(baseActivity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope shares this view model with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SlotEditViewModel::class.java)

        binding.setInputModel(viewModel)

        (requireActivity() as BaseActivity).setToolbarTitleText("")
        observeViewModel()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }


}
