/*
 * Shows a bottom sheet that lists replacement foods for one Diet passed in the arguments.
 * newInstance stores the diet under "diet". onViewCreated reads it and calls
 * fetchReplacementFoods, which shows a shimmer placeholder while it observes dietsResponse. On
 * SUCCESS the observer builds a new adapter, removes duplicates and fills the list. Any other
 * status shows a toast and closes the sheet. A picked food goes to the listener that was set, or
 * else to a parent fragment or activity that implements OnDietSelectedListener.
 */
package com.melmetra.fittr.replacefood.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.ReplaceFoodFragmentBinding
import com.melmetra.fittr.replacefood.adapter.ReplaceFoodAdapter
import com.melmetra.fittr.replacefood.viewmodel.ReplaceFoodViewModel
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.utils.AppUtils

class ReplaceFoodDialog : BottomSheetDialogFragment() {

    /**
     * The adapter reports a tapped row through this, and the dialog passes the diet on to its
     * host.
     */
    interface OnDietSelectedListener {
        fun onDietSelected(diet: Diet)
    }

    private lateinit var binding: ReplaceFoodFragmentBinding
    private lateinit var viewModel: ReplaceFoodViewModel
    /**
     * The food being replaced; fetchReplacementFoods needs it to be non-null.
     */
    private var diet: Diet? = null
    /**
     * Kept only in memory, so it is lost when the fragment is recreated.
     */
    private var listener: OnDietSelectedListener? = null
    private var adapter: ReplaceFoodAdapter? = null
    /**
     * Cached in onAttach; the observer reads it with !!, so it must run while the dialog is
     * attached.
     */
    private var context: Context? = null

    fun setListener(listener: OnDietSelectedListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        this.context = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.replace_food_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window exists by this point; if the dialog or window is null, no animation
        // is set.
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.BottomSheetDialogAnimation
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this dialog, so the view model and its LiveData live as long as the fragment.
        viewModel = ViewModelProvider(this).get(ReplaceFoodViewModel::class.java)
        // Without a "diet" argument, diet stays null and the !! in fetchReplacementFoods throws.
        if (arguments != null && arguments!!.containsKey("diet")) {
            diet = arguments!!.getParcelable<Diet>("diet") as Diet
        }
        fetchReplacementFoods()
    }

    fun fetchReplacementFoods() {
        // Removing this owner's observers first keeps repeated calls from attaching dietsObserver
        // more than once.
        viewModel.dietsResponse.removeObservers(this)
        viewModel.fetchReplacements(diet!!)
        showLoading(true)
        // If dietsResponse already holds a value, it is delivered to the observer right away.
        viewModel.dietsResponse.observe(this, dietsObserver)
    }

    /**
     * Statuses other than SUCCESS close the sheet with an error, so the food's replace icon can ask again.
     */
    private val dietsObserver = Observer<ResponseData<ArrayList<Diet>>> { response ->
        when (response.status) {
            ResponseData.DataStatus.SUCCESS -> {
                showLoading(false)
                // Each SUCCESS builds a new layout manager and adapter, so earlier rows are
                // replaced, not added to.
                val layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                binding.rvReplaceFood.layoutManager = layoutManager
                adapter = ReplaceFoodAdapter(context!!)
                adapter!!.setListener(object : OnDietSelectedListener {
                    override fun onDietSelected(diet: Diet) {
                        // After recreation the set listener is gone, so the host is used instead.
                        (listener ?: parentFragment as? OnDietSelectedListener
                                ?: activity as? OnDietSelectedListener)?.onDietSelected(diet)
                    }
                })
                binding.rvReplaceFood.adapter = adapter
                val replaceFoodAdapter = adapter!!
                val diets = response.data
                AppUtils.removeDuplicates(diets)
                // The cast assumes a non-null ArrayList; a null payload on SUCCESS throws here.
                replaceFoodAdapter.addDiets(diets as ArrayList<Diet>)
            }
            else -> {
                Toast.makeText(context!!, R.string.something_went_wrong_message, Toast.LENGTH_SHORT).show()
                // The state-loss variant avoids a crash if the response arrives after the state
                // has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ReplaceFoodDialogFactory {
        /**
         * Storing the diet in arguments lets it survive recreation, unlike the listener.
         */
        fun newInstance(diet: Diet): ReplaceFoodDialog {
            val dialog = ReplaceFoodDialog()
            val args = Bundle()
            args.putParcelable("diet", diet)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Needs binding, so call it only after onCreateView; it switches between the shimmer and the
     * list.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            binding.shimmerViewContainer.startShimmer()
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.shimmerViewContainer.startShimmer()
            binding.rvReplaceFood.visibility = View.GONE
        } else {
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
            binding.rvReplaceFood.visibility = View.VISIBLE
        }
    }
}
