/*
 * Shows a bottom sheet of checkable categories that sets the transaction filter. newInstance puts
 * the category list in the arguments. onViewCreated then reads the list, hands it to
 * CategoryAdapter, unchecks every entry and rechecks the ids saved in FittrPreferences.
 * onCategorySelected keeps the entry with id -1 in step with the others as boxes change. A tap on
 * the title view turns the checked ids into a comma-separated string, saves it, passes it to the
 * listener and dismisses the sheet.
 */
package com.melmetra.fittr.fitshop.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.CategoryBottomsheetLayoutBinding
import com.melmetra.fittr.fitshop.adapter.CategoryAdapter
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.utils.FittrPreferences

class CategoryFilterSheet : BottomSheetDialogFragment(),CategoryAdapter.OnCategorySelectedListener {

    /**
     * Set in onAttach and used for the adapter and for preference reads and writes, so it is null
     * until the fragment is attached.
     */
    var appContext: Context? = null
        private set
    private var binding: CategoryBottomsheetLayoutBinding? = null
    private var adapter: CategoryAdapter? = null
    private var categories: ArrayList<Category> = ArrayList()
    /**
     * Gets each checkbox change and the final id string; it may stay null, and then only the
     * preference is updated.
     */
    var listener: Listener? = null

    companion object {
        var categoryListKey: String = "category_list"
            private set

        fun newInstance(categoryList: ArrayList<Category>): CategoryFilterSheet {
            val frag = CategoryFilterSheet()
            val bundle = Bundle()
            bundle.putSerializable(categoryListKey, categoryList)
            frag.arguments = bundle
            return frag
        }
    }

    interface Listener {
        fun onCategoryChanged(category: Category)

        fun onCategoryIdsSelected(ids: String)
    }

    private fun readCategoriesArgument() {
        val bdl = arguments
        // Needs arguments to be set, as newInstance does: with no arguments the !! throws, and
        // with no key the empty list is kept.
        if (bdl?.containsKey(categoryListKey)!!) {
            categories = bdl!!.getSerializable(categoryListKey) as ArrayList<Category>
        }
    }

    private fun setupList() {
        adapter = CategoryAdapter(this.appContext,this, categories)
        this.binding!!.setViewModel(adapter)
        this.binding?.let {
            it.titleView?.setOnClickListener {
                val categoryIds = ArrayList<Int>()
                // Checked ids are gathered in adapter order, but a checked -1 entry means all
                // categories, so the gathered ids are dropped and the loop stops. Example: ids 3
                // and 7 checked with -1 unchecked give "3,7"; a checked -1 gives "".
                for (category in adapter!!.categories) {
                    if (category.isChecked && category.id != -1) {
                        categoryIds.add(category.id!!)
                    }
                    if (category.isChecked && category.id==-1){
                        categoryIds.clear()
                        break
                    }
                }
                // Both branches save, report and dismiss in the same order; they differ only in
                // the string used.
                if (categoryIds.isNotEmpty()){
                    listener?.onCategoryIdsSelected(categoryIds.joinToString(","))
                    FittrPreferences.setTransactionFilter(appContext, categoryIds.joinToString(","))
                    dismissAllowingStateLoss()
                }else{
                    listener?.onCategoryIdsSelected("")
                    FittrPreferences.setTransactionFilter(appContext, "")
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun restoreSelection() {
        // The saved string is split on commas, and a category is checked when its id as text is
        // one of the parts; an empty string splits into one empty part, so nothing gets checked.
        val categoryIdString = FittrPreferences.getTransactionFilter(appContext)
        categoryIdString?.let {
            if (categories.isNotEmpty()) {
                adapter!!.categories.forEach { category ->
                    category.isChecked = categoryIdString.split(",").contains("${category.id}")
                }
            }
        }
    }

    private fun clearSelection() {
        if (categories.isNotEmpty()) {
            adapter!!.categories.forEach { category ->
                category.isChecked = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is built.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = DataBindingUtil.inflate(inflater, R.layout.category_bottomsheet_layout, container,
                false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be read before the adapter is built, and clearSelection runs before
        // restoreSelection so only the saved ids end up checked.
        readCategoriesArgument()
        setupList()
        clearSelection()
        restoreSelection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCategorySelected(category: Category) {
        // The listener hears the raw change before the -1 entry is adjusted.
        listener?.onCategoryChanged(category)
        if (category.id!=-1){

            // the entry with id -1 stands for all categories and stays checked only while the others are
            var isChecked = true
            var allCategory: Category? = null
            // Example: with regular items 3 and 7 both checked, the -1 entry becomes checked;
            // unchecking 7 unchecks it.
            for (item in adapter!!.categories) {
                if (item.id == -1){
                    allCategory = item
                }else{
                    if (!item.isChecked){
                        isChecked = false
                        break
                    }
                }
            }
            allCategory?.isChecked = isChecked
        }else{
            // Ticking or unticking the -1 entry copies its state to every item, itself included.
            adapter!!.categories.forEach {
                it.isChecked = category.isChecked
            }
        }
        // The whole list is redrawn because the -1 entry or every entry may have changed.
        adapter?.notifyDataSetChanged()
    }


}
