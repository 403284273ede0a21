/*
 * Lets the user pick a gender during onboarding by writing "male" or "female" into a
 * BodyMetricsViewModel scoped to the host activity, so other screens on that activity can read the
 * same choice. onCreateView builds the data binding and gives it the view model, and onViewCreated
 * then wires the click handlers onto the bound views. Tapping the subtitle opens a disclaimer
 * dialog, and tapping the footer moves on to NextStepFragment.
 */
package com.melmetra.fittr.onboarding2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.LayoutGenderBinding
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel

class GenderFragment: BaseFragment() {
    /**
     * Set in onCreateView, and every later use goes through safe calls, so while it is null those
     * calls do nothing.
     */
    private var binding: LayoutGenderBinding? = null
    private var viewModel: BodyMetricsViewModel? = null

    /**
     * Must run after onCreateView has set binding, or each safe-call chain quietly skips its
     * listener.
     */
    private fun bindClickListeners() {
        binding?.rightLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // setValue updates the LiveData synchronously, which is allowed here because click
                // callbacks run on the main thread.
                viewModel?.gender?.setValue("male")
            }
        })
        binding?.leftLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel?.gender?.setValue("female")
            }
        })

        binding?.footerText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The context is cast to AppCompatActivity, so a null context is passed on as
                // null.
                showInActivity(context as AppCompatActivity?, NextStepFragment(), false)
            }
        })

        binding?.subtitleText?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                showDisclaimerDialog()
            }
        })
    }

    /**
     * Holds the dialog returned by show(), so the close icon's listener, which is created before
     * the dialog exists, can dismiss it when clicked.
     */
    private var dialog: AlertDialog? = null
    private fun showDisclaimerDialog() {
        // When the fragment is detached, the method returns without showing anything.
        val context = context ?: return
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View
        // view!! throws if the fragment has no view, but this method is only reached from a
        // subtitle click, which needs a live view.
        dialogView = inflater.inflate(
            R.layout.gender_disclaimer_dialog,
            view!!.findViewById<ViewGroup>(R.id.gender_disclaimer_dialog)
        )
        dialogView.findViewById<ImageView>(R.id.close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
            }
        })
        dialogBuilder.setView(dialogView)
        dialogBuilder.setTitle("")
        dialogBuilder.setPositiveButton("", DismissClickListener)
        // The result of create() is discarded, and show() builds and shows the dialog whose
        // reference is kept.
        dialogBuilder.create()
        dialog = dialogBuilder.show()
    }

    /**
     * A single stateless listener is shared by every dialog, and it dismisses whichever dialog
     * invokes it.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoping to the activity shares one view model instance with the other onboarding
        // fragments, and getHostActivity()!! throws if there is no host.
        viewModel = ViewModelProvider(getHostActivity()!!)[BodyMetricsViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, com.melmetra.fittr.R.layout.layout_gender, container, false)
        // Giving the binding a lifecycle owner lets LiveData used in the layout refresh it while
        // the fragment is active.
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
