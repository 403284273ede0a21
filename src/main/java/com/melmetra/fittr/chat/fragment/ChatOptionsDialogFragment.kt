/*
 * Shows a bottom sheet of chat actions (new chat, new group and invite people) plus one entry that
 * only closes the sheet. Each action dismisses the sheet first, then asks PermissionDialogHelper
 * with request 1 and starts the target activity only from onGranted; a denial does nothing. A show
 * listener opens the sheet fully expanded, and the group entry's visibility follows the build
 * type.
 */
package com.melmetra.fittr.chat.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.chat.activity.CreateNewGroupActivity
import com.melmetra.fittr.chat.activity.InvitePeopleActivity
import com.melmetra.fittr.databinding.GroupedTextBinding
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback

class ChatOptionsDialogFragment :
  BottomSheetDialogFragment() {
  private lateinit var binding: com.melmetra.fittr.databinding.GroupedTextBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)

  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set here, before the dialog is created, so that DialogStyle applies to it.
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Lets the window resize for the soft keyboard and expands the sheet when shown. Any failure
    // here is ignored and the sheet keeps its default behaviour.
    try {
      dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      dialog?.setOnShowListener(BottomSheetShowListener)
    } catch (e: Exception) {
      // do nothing
    }
    // The layout is bound as GroupedTextBinding: valueText starts a new chat, titleText closes the
    // sheet, footerText creates a group and subtitleText invites people.
    binding = DataBindingUtil.inflate<GroupedTextBinding>(
      inflater, R.layout.chat_options_dialog,
      container, false
    ) as GroupedTextBinding;

    binding.valueText.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // The host activity is captured before dismissing, because the permission callbacks run
        // after the sheet is gone and need it to start the screen. The cast throws if the host is
        // not an AppCompatActivity.
        val hostActivity = context as AppCompatActivity
        dismissAllowingStateLoss()
        PermissionDialogHelper.showDialog(
          hostActivity,
          1, object : ResultCallback {
            override fun onGranted(granted: Int?) {

              val intent = Intent(
                hostActivity,
                InvitePeopleActivity::class.java
              )
              // "NewChat" makes InvitePeopleActivity use the new chat title.
              intent.putExtra(
                "Key",
                "NewChat"
              )
              hostActivity.startActivity(intent)

            }

            override fun onDenied(denied: Int?) {

            }

          })


      }
    })

    binding.titleText.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        dismissAllowingStateLoss()
      }

    })


    // The group entry is visible in non-debug builds and hidden in debug builds.
    if (!com.misarel.BuildConfig.DEBUG) {
      binding.group.visibility = View.VISIBLE
    } else {
      binding.group.visibility = View.GONE
    }

    binding.footerText.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val hostActivity = context as AppCompatActivity
        dismissAllowingStateLoss()
        PermissionDialogHelper.showDialog(
          hostActivity,
          1, object : ResultCallback {
            override fun onGranted(granted: Int?) {

              val intent = Intent(
                hostActivity,
                CreateNewGroupActivity::class.java
              )
              hostActivity.startActivity(intent)
            }

            override fun onDenied(denied: Int?) {}

          })


      }

    })


    binding.subtitleText.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val hostActivity = context as AppCompatActivity
        dismissAllowingStateLoss()
        PermissionDialogHelper.showDialog(
          hostActivity,
          1, object : ResultCallback {
            override fun onGranted(granted: Int?) {

              val intent = Intent(
                hostActivity,
                com.melmetra.fittr.chat.activity.InvitePeopleActivity::class.java
              )
              // Any value other than "NewChat" gives InvitePeopleActivity the invite title.
              intent.putExtra(
                "Key",
                "Invite"
              )
              hostActivity.startActivity(intent)

            }

            override fun onDenied(denied: Int?) {

            }

          })
      }

    })

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  /**
   * Expands the bottom sheet when the dialog is shown, setting its state to
   * [BottomSheetBehavior.STATE_EXPANDED].
   */
  private object BottomSheetShowListener : DialogInterface.OnShowListener {
    @SuppressLint("PrivateResource")
    override fun onShow(dialogInterface: DialogInterface?) {
      val dialog = dialogInterface as BottomSheetDialog
      // design_bottom_sheet is the Material library's sheet container. If it is absent, the sheet
      // stays in its default state.
      val bottomSheet = dialog.findViewById<View>(com.melmetra.fittr.R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Skipping the collapsed state means dragging down hides the sheet rather than stopping
        // half open, and setHideable allows that hiding.
        behavior.setSkipCollapsed(true)
        behavior.setHideable(true)
      }
    }

  }

  companion object {
    /**
     * Takes no arguments, since the sheet needs no input.
     */
    fun newInstance(): ChatOptionsDialogFragment {
      val fragment = ChatOptionsDialogFragment()
      return fragment
    }
  }
}
