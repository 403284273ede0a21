/*
 * Collects a live-session form into one AddSessionModel and schedules it: one image, title,
 * description, time zone, duration, start date and time, host and co-host. Picker screens and
 * dialogs are opened from LiveSessionListener and adapter callbacks, and their results come back
 * through onActivityResult, the dialog listeners or the form fields. Posting runs
 * validateAndSubmit: collectFormData and updateStartTimestamp fill sessionModel, the checks run in
 * a fixed order, the image goes to S3, and only a completed upload calls
 * viewModel.scheduleSession. The scheduleResult observer then shows a toast, posts an EventBus
 * event with the session id and finishes the host activity. onAttach, onCreateView and
 * onActivityCreated must run first, since they set fragmentContext, binding, the view model, the
 * adapter and the default time zone.
 */
package com.melmetra.fittr.addsession

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.fxn.utility.PermUtil
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.selection.MediaPreviewAdapter
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.ExpandableFormBinding
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.livestream.listener.LiveSessionListener
import com.melmetra.fittr.livestream.viewmodel2.SessionScheduleViewModel
import com.melmetra.fittr.livestream.activity.SelectCoachActivity
import com.melmetra.fittr.livestream.activity.SelectTimeZoneActivity
import com.melmetra.fittr.livestream.model.AddSessionModel
import com.melmetra.fittr.livestream.model.Coach
import com.melmetra.fittr.livestream.model.TimezoneModel
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.GlideImageLoader
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The fragment is its own media adapter listener and its own LiveSessionListener. In this class
 * those listener callbacks open the coach, co-host, time zone, date and time pickers rather than
 * reacting to a session.
 */
class AddSessionFragment : BaseFragment(), MediaPreviewAdapter.MediaSelectionListener,
    MediaPreviewAdapter.MediaRemoveListener, LiveSessionListener {

    /**
     * Null until onCreateView inflates the layout, so every access goes through a safe call or an
     * explicit null check.
     */
    private var binding: ExpandableFormBinding? = null
    private var adapter: MediaPreviewAdapter? = null
    /**
     * Set in onAttach. Several methods dereference it with !!, so they may only run while the
     * fragment is attached.
     */
    var fragmentContext: Context? = null
    /**
     * Host picked by an admin. updateHostUserId copies its fittr_coach_id into
     * sessionModel.user_id when the schedule toggle is off.
     */
    private var selectedCoach: Coach? = null
    private var selectedCoHost: Coach? = null
    /**
     * Carries the start date and time. It stays null until the date picker first opens, so a time
     * picked before that reaches it only when showDatePicker reads the time field back.
     */
    var calendar: Calendar? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set to true by the time picker and never reset. updateStartTimestamp and showDatePicker act
     * on the time only once this is true.
     */
    private var timeSelected: Boolean = false
    /**
     * Created in onActivityCreated as yyyy-MM-dd in Locale.US, and used only to show the picked
     * date in etSeventh.
     */
    private var dateFormat: SimpleDateFormat? = null
    private lateinit var viewModel: SessionScheduleViewModel
    private val images = arrayListOf<media.picker.model.MediaModel>()
    /**
     * onActivityResult checks the image picker code and 5 before these three codes. Those two
     * values must therefore differ from 1, 2 and 3, or these branches are never reached.
     */
    private var requestCoach = 1
    private var requestTimezone = 2
    private var requestCoHost = 3

    /**
     * One model is reused across all post attempts. Fields that collectFormData does not
     * overwrite, such as start_date_time or a duration from an earlier attempt, keep their last
     * value.
     */
    private var sessionModel = AddSessionModel()

    /**
     * Removing the co-host is routed through this callback. The host and all other fields are left
     * as they are.
     */
    override fun onRefresh() {
        resetCoHost()
    }

    override fun onMediaPreviewClicked(position: Int, model: media.picker.model.MediaModel) {

    }

    /*
    Starts media picking once the permission check has finished.
    */
    override fun onAddMediaClicked() {
        checkPermissionAndPickMedia()
    }

    override fun onMediaRemoved(position: Int, model: media.picker.model.MediaModel) {
        adapter?.updateItem(position, model)
    }

    /**
     * openMediaPicker runs as soon as the permission callback fires, whatever result it carries.
     * Below Android M permissions are granted at install, so the picker opens directly.
     */
    private fun checkPermissionAndPickMedia() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PermUtil.checkForCamaraWritePermissions(activity, object : media.picker.callback.OnMPermissionCallBacks {
                override fun onResult(result: Boolean?) {
                    openMediaPicker()
                }
            })
        } else {
            openMediaPicker()
        }
    }

    private fun openMediaPicker() {
        if (adapter == null)
            // The adapter is created in setupRecyclerView during onActivityCreated. Before that,
            // nothing is opened.
            return

        // The remaining quota per type is the limit (0 videos, 1 image) minus what the adapter
        // already holds. With an empty selection videoCount is 0 and imageCount is 1, so only
        // images are offered, at most one.
        val videoCount = 0 - adapter?.videoCount!!
        val imageCount = 1 - adapter?.imageCount!!

        val types: Set<MediaMimeType>
        // Once the adapter holds one image, imageCount is 0, and the final else returns without
        // opening the picker.
        if (videoCount > 0 && imageCount > 0)
            types = MediaMimeType.ofAll()
        else if (videoCount > 0)
            types = MediaMimeType.ofVideo()
        else if (imageCount > 0)
            types = MediaMimeType.ofImage()
        else
            return

        val builder = ImagePicker.from(this@AddSessionFragment).choose(types)
        builder.capture(true)
        builder.thumbnailScale(0.85f)
        builder.imageEngine(GlideImageLoader())

        if (videoCount > 0 && imageCount > 0) {
            builder.maxSelectablePerMediaType(imageCount, videoCount)
        } else if (videoCount > 0) {
            builder.maxSelectable(videoCount)
        } else {
            builder.maxSelectable(imageCount)
            // The capture strategy gets a file provider authority built from the package name plus
            // .fileprovider, so images taken with the camera can be written to a shareable file.
            builder.captureStrategy(CaptureStrategy(false, fragmentContext?.packageName + ".fileprovider"))
        }
        // The picked paths come back in onActivityResult under this request code and are then sent
        // through the filter screen.
        builder.forResult(NewFeedsCreatePostFragment.getImageRequestCode())
    }

    /*
    Clears the selected co-host.
    */
    private fun resetCoHost() {
        // Clears the co-host text field, the chosen coach and its id, so the next schedule request
        // carries an empty co_host_id. It also hides the close button that onActivityResult shows.
        binding?.etThird?.setText("")
        selectedCoHost = null
        sessionModel.co_host_id = ""
        binding?.closeButton?.visibility = View.GONE
    }

    /*
    Collecting user entered data from ui and filing form data.
    */
    private fun collectFormData() {
        // etFifth holds the title and etFirst the description. Both are copied as they are, and
        // empty text is caught later by validateAndSubmit.
        sessionModel.title = binding?.etFifth?.text.toString()
        sessionModel.description = binding?.etFirst?.text.toString()

        // Only the first adapter item is used. Until uploadImage swaps it for the S3 key,
        // image_url holds a local file path.
        if ((adapter?.items?.size ?: 0) > 0) {
            val imagePath = adapter?.items?.get(0)?.url ?: ""
            sessionModel.image_url = imagePath

            // With inJustDecodeBounds set, BitmapFactory reads only the dimensions into bounds and
            // loads no pixels. On a decode error outWidth and outHeight are -1.
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, bounds)
            val imageWidth = bounds.outWidth
            val imageHeight = bounds.outHeight

            try {
                val exif = androidx.exifinterface.media.ExifInterface(imagePath)
                // The EXIF Orientation tag is read with a default of 1 when the tag is missing.
                val imageOrientation = exif.getAttributeInt("Orientation", 1)
                when (imageOrientation) {
                    /*6 and 8 are the EXIF orientations rotated by 90 and 270 degrees*/
                    6, 8 -> {
                        // For a 4000x3000 file stored with orientation 6, width becomes "3000" and
                        // height "4000", matching how the photo is displayed.
                        sessionModel.width = imageHeight.toString() + ""
                        sessionModel.height = imageWidth.toString() + ""
                    }

                    else -> {
                        sessionModel.height = imageHeight.toString() + ""
                        sessionModel.width = imageWidth.toString() + ""
                    }

                }
            } catch (e: IOException) {
                // If the EXIF data cannot be read, the raw file dimensions are kept without
                // swapping.
                e.printStackTrace()
                sessionModel.height = imageHeight.toString() + ""
                sessionModel.width = imageWidth.toString() + ""
            }
        } else {
            sessionModel.image_url = ""
        }

        // etSixth is prefilled in onActivityCreated and updated by the time zone picker. The
        // device zone is used only when the field is empty.
        if (binding?.etSixth?.text.toString().isNotEmpty()) {
            sessionModel.timezone = binding?.etSixth?.text.toString()
        } else {
            val timeZone = java.util.TimeZone.getDefault()
            sessionModel.timezone = timeZone.id
        }

        // When the field is empty, duration keeps its previous value, and validateAndSubmit treats
        // 0 as missing. Text that is not a plain integer makes toInt throw NumberFormatException.
        if (binding?.etSecond?.text.toString().isNotEmpty()) {
            sessionModel.duration = binding?.etSecond?.text.toString().toInt()
        }

        // Runs last so the host reflects the current toggle state and coach selection at the
        // moment of posting.
        updateHostUserId()
    }

    /*
    Observing the schedule result and closing the screen once the session is created.
    */
    private fun observeSessionCreation() {
        // Registered once, from onActivityCreated. The fragment's lifecycle owns the observer.
        viewModel
            .scheduleResult
            .observe(this, object : Observer<JSONObject> {
                override fun onChanged(t: JSONObject?) {
                    AppUtils.showLongToast(
                        fragmentContext,
                        ResourceUtils.string(R.string.session_scheduled_successfully)
                    )
                    // getString throws if the result has no session_id. The event is posted before
                    // the activity finishes, and the cast requires the host to be an
                    // AppCompatActivity.
                    postSessionEvent(t!!.getString("session_id"))
                    (fragmentContext as AppCompatActivity).finish()
                }

            })
    }

    /*
    Opening date picker and user can select date from available dates.
    */
    private fun showDatePicker() {
        // The calendar is created on the first opening. A time picked before that is taken from
        // the time field, and a time picked later is kept when the picker is opened again.
        if (calendar == null) {
            calendar = Calendar.getInstance()
            if (timeSelected) {
                val picked = Calendar.getInstance()
                // Uses the same hh:mm aa pattern and default locale as showTimePicker. The parsed
                // date is the epoch day, so only hour and minute are taken: "07:30 PM" gives
                // HOUR_OF_DAY 19 and MINUTE 30.
                picked.time = SimpleDateFormat("hh:mm aa").parse(binding?.etEighth?.text.toString())
                calendar?.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY))
                calendar?.set(Calendar.MINUTE, picked.get(Calendar.MINUTE))
            }
        }
        // The dialog is preset from a copy read in the device zone. If updateStartTimestamp has
        // moved calendar to another zone, the dialog still opens on that instant's date as seen on
        // the device.
        val now = Calendar.getInstance()
        now.time = calendar?.time
        now.timeZone = TimeZone.getDefault()

        val defaultDatePickerDialogListener =
            DatePickerDialog.OnDateSetListener { _, selectedYear, monthOfYear, dayOfMonth ->
                calendar?.set(selectedYear, monthOfYear, dayOfMonth)

                try {
                    calendar?.set(selectedYear, monthOfYear, dayOfMonth)
                } catch (e: Exception) {
                    e.message
                }
                // Setting year, month and day leaves the hour and minute already in calendar
                // unchanged, so a picked time survives a later date change.
                binding?.etSeventh?.setText(dateFormat?.format(calendar!!.time))
            }

        val datePickerDialog = DatePickerDialog(
            fragmentContext!!,
            R.style.datepickertrainingtool,
            defaultDatePickerDialogListener,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        )

        // The dialog buttons exist only after show(), so they must be styled after this call.
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragmentContext!!.getColor(R.color.new_blue_color))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragmentContext!!.getColor(R.color.new_blue_color))
    }

    /*
    Expands or collapses the schedule layout when the toggle changes.
    */
    private fun setupScheduleToggle() {
        if (binding == null)
            return

        // The toggle only expands or collapses the layout here. updateHostUserId reads its checked
        // state at posting time to decide whether the admin is the host.
        binding!!.switchToggle?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding?.expandableLayout?.expand()
                } else {
                    binding?.expandableLayout?.collapse()
                }
            }
        })
    }

    /**
    Updates timestamp according to date/time selected by user.
     */
    private fun updateStartTimestamp() {
        /*Only once a start time has been picked.*/
        if (timeSelected) {
            // The raw offset of the zone named in the field goes into ZONE_OFFSET, and the
            // calendar is moved to that zone. The picked wall-clock time is therefore read in that
            // zone: with a raw offset of +05:30, a picked 18:00 becomes 12:30 UTC.
            if (binding?.etSixth?.text.toString().isNotEmpty()) {
                calendar?.set(
                    Calendar.ZONE_OFFSET,
                    TimeZone.getTimeZone(binding?.etSixth?.text.toString()).rawOffset
                )
                calendar?.timeZone = TimeZone.getTimeZone(binding?.etSixth?.text.toString())
            } else {
                calendar?.timeZone = TimeZone.getDefault()
            }
            // If no date was ever picked, calendar is null and start_date_time keeps its value.
            // Otherwise the millisecond instant is truncated to whole seconds.
            calendar?.let {
                sessionModel.start_date_time = TimeUnit.MILLISECONDS.toSeconds(it.timeInMillis)
            }
        }
    }

    /*Displays time picker and user can select time from given options*/
    @SuppressLint("SimpleDateFormat")
    private fun showTimePicker() {
        // The dialog opens on the current device time in 12-hour mode, because the last argument
        // is false.
        val mcurrentTime = Calendar.getInstance()
        val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
        val minute = mcurrentTime.get(Calendar.MINUTE)

        val mTimePicker = TimePickerDialog(
            fragmentContext,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker, selectedHour: Int, selectedMinute: Int) {
                    // This copy is only used for the displayed text. The start instant is carried
                    // by calendar, which stays null until a date has been picked, so a time set
                    // first is read back from the field when the date picker opens.
                    val time = Calendar.getInstance()
                    time.set(Calendar.HOUR_OF_DAY, selectedHour)
                    time.set(Calendar.MINUTE, selectedMinute)

                    calendar?.set(Calendar.HOUR_OF_DAY, selectedHour)
                    calendar?.set(Calendar.MINUTE, selectedMinute)

                    // The text written here is parsed back with the same pattern in
                    // showDatePicker, so the two patterns must stay identical.
                    val fmtOut = SimpleDateFormat("hh:mm aa")
                    binding?.etEighth?.setText(fmtOut.format(time.time))

                    timeSelected = true
                }
            }, hour, minute, false
        )
        mTimePicker.setTitle(ResourceUtils.string(R.string.time_picker_title))
        mTimePicker.show()
    }

    /*
    Uploads the session image to S3 and schedules the session once the upload completes.
    */
    private fun uploadImage(sessionModel: AddSessionModel) {
        val imagePath = sessionModel.image_url

        // Without an attached context the method returns before any loader or transfer is started.
        val context = context ?: return

        // Obtains the AWS network-loss handler, which lets transfers pause and resume when
        // connectivity changes. It is created before the TransferUtility is built.
        TransferNetworkLossHandler.getInstance(getContext())
        val builder = TransferUtility.builder()
        builder.s3Client(AppUtils.createS3Client(getContext(), getView()))
        builder.context(getContext())
        val transferUtility = builder.build()

        progressDialog = ProgressDialog(context)
        AppUtils.showLoaderDialog(progressDialog)

        val extension = AppUtils.getFileExtension(imagePath)
        val extensionFile = if (extension.isNullOrEmpty()) "jpg" else extension
        // Each object key is unique per upload, such as <userId>_FT_<uuid>.jpg. jpg is used when
        // the path has no extension.
        val key = "${FittrPreferences.getUserId(context)}_FT_${UUID.randomUUID()}.$extensionFile"

        // The object is uploaded with the PublicRead canned ACL, so anyone with its URL can read
        // it.
        val uploadObserver = transferUtility.upload(
            AppUtils.getS3BucketName(context, getView()),
            key, File(imagePath),
            CannedAccessControlList.PublicRead
        )

        uploadObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only COMPLETED leads to scheduling. The work is posted to the UI thread because
                // it touches the dialog and the view model.
                if (state == TransferState.COMPLETED) {
                    if (activity != null) {
                        activity?.runOnUiThread {
                            if (activity != null && !activity!!.isFinishing) {
                                AppUtils.dismissDialog(progressDialog)
                            }
                            // sessionModel is the same object as the field, so the field now holds
                            // the S3 key. The next validateAndSubmit resets it to the local path
                            // through collectFormData and uploads again.
                            sessionModel.image_url = key

                            /*Scheduling user session*/
                            viewModel.scheduleSession(sessionModel)
                        }
                    }
                }
            }

            // On failure the loader is dismissed and an error banner is shown. Nothing is
            // scheduled, and the user can post again.
            override fun onError(id: Int, ex: Exception) {
                activity?.runOnUiThread {
                    if (activity != null && !activity!!.isFinishing) {
                        AppUtils.dismissDialog(progressDialog)
                    }
                    if (view != null) {
                        AppUtils.showBanner(
                            view,
                            context,
                            ResourceUtils.string(R.string.could_not_upload_image),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }
        })
    }

    /*
    Uploads the session image, which then schedules the session.
     */
    private fun submitSession(sessionModel: AddSessionModel) {
        Gson().toJson(sessionModel)
        // validateAndSubmit only reaches here with a non-empty image_url, so every submission goes
        // through an upload before scheduling.
        uploadImage(sessionModel)
    }

    /*Handling host-coach & co-host visibility*/
    private fun setupHostVisibility() {
        // Admins see both host layouts. For everyone else user_id is fixed to the logged-in user
        // here, and updateHostUserId never changes it for them.
        if (FittrPreferences.getIsAdmin(fragmentContext) == 1) {
            binding?.layoutThree?.visibility = View.VISIBLE
            binding?.layoutTwo?.visibility = View.VISIBLE
        } else {
            sessionModel.user_id = FittrPreferences.getUserId(fragmentContext)
            binding?.layoutThree?.visibility = View.GONE
            binding?.layoutTwo?.visibility = View.GONE
        }
    }

    /*
    Opens coach selection to pick the host.
     */
    override fun onSessionStarted() {
        // Host selection passes false and an empty id. The co-host request in onAttendeesLoaded
        // passes true and the host id instead. The result comes back under requestCoach.
        startActivityForResult(
            SelectCoachActivity.Companion.createIntent(fragmentContext!!, false, ""),
            requestCoach
        )
    }

    /*Validate form data and submit session if all fields are filled.*/
    fun validateAndSubmit() {
        // Both steps run before any check, so validation always sees the current field values.
        collectFormData()
        updateStartTimestamp()

        // Checks run in this order, and only the first failing one shows a toast. The session is
        // submitted only when all pass.
        if (sessionModel.image_url.isEmpty()) {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.select_image))
        } else if (sessionModel.title.isEmpty()) {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.enter_session_title))
            binding?.etFifth?.requestFocus()
        } else if (sessionModel.start_date_time == 0L) {
            // A zero start means calendar is null or no time was picked. If the date field is
            // filled but the time field is empty, the set-start-time message is shown.
            val date = binding?.etSeventh?.text!!
            val time = binding?.etEighth?.text
            if (date.isEmpty()) {
                AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.set_start_date))
            } else if (time!!.isEmpty()) {
                AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.set_start_time))
            } else {
                AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.set_start_date_time))
            }
        } else if (sessionModel.duration == 0) {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.set_duration))
            binding?.etSecond?.requestFocus()
        } else if (sessionModel.description.isEmpty()) {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.enter_description))
            binding?.etFirst?.requestFocus()
        } else if (sessionModel.user_id.isEmpty()) {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.select_host))
            binding?.etFourth?.requestFocus()
        } else {
            submitSession(sessionModel)
        }
    }

    /*Opens time-zone selection.*/
    override fun onSessionEnded() {
        // The picked zone is written into etSixth in onActivityResult. sessionModel.timezone
        // changes only at the next collectFormData.
        startActivityForResult(
            Intent(fragmentContext, SelectTimeZoneActivity::class.java),
            requestTimezone
        )
    }

    /*
    Updates user_id for schedule session based on current logged in user type.
    If user is admin and toggle is on, the logged in user is the host; otherwise the selected coach is.
     */
    fun updateHostUserId() {
        if (FittrPreferences.getIsAdmin(fragmentContext) == 1) {
            // For an admin, the checked toggle makes the admin the host, and the unchecked toggle
            // defers to the picked coach.
            if (binding?.switchToggle!!.isChecked) {
                sessionModel.user_id = FittrPreferences.getUserId(fragmentContext)
            } else {
                // A coach with an empty id clears user_id, so validateAndSubmit asks for a host.
                if (selectedCoach != null && selectedCoach?.fittr_coach_id?.isNotEmpty()!!) {
                    sessionModel.user_id = selectedCoach?.fittr_coach_id!!
                } else {
                    sessionModel.user_id = ""
                }
            }
        }
    }

    /*
    Opens the date picker.
    */
    override fun onCommentAdded() {
        showDatePicker()
    }

    /*
    Opens co-host selection once a host is set.
    */
    override fun onAttendeesLoaded() {
        /*When user is admin*/
        updateHostUserId()

        // A co-host can only be picked after a host id exists, and that host id is passed to the
        // selection screen.
        if (sessionModel.user_id.isNotEmpty()) {
            startActivityForResult(
                SelectCoachActivity.Companion
                    .createIntent(fragmentContext!!, true, sessionModel.user_id),
                requestCoHost
            )
        } else {
            AppUtils.showLongToast(fragmentContext, ResourceUtils.string(R.string.select_host_first))
        }
    }

    /*Displays time picker.*/
    override fun onLoadError() {
        showTimePicker()
    }

    /*Fragment life cycle method & it will call when fragment activity calls on create method.*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // The view model must exist before observeSessionCreation and before any upload completes,
        // because both use it.
        viewModel = ViewModelProvider(this).get(SessionScheduleViewModel::class.java)
        viewModel.setContext(fragmentContext)
        binding?.setPresenter(this)

        /*By default selecting users time-zone*/
        val timeZone = java.util.TimeZone.getDefault()
        sessionModel.timezone = timeZone.id
        // The device zone is shown by default. collectFormData and updateStartTimestamp both read
        // the zone back from this field.
        binding?.etSixth?.setText(timeZone.id)
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /*Setting up for essential components*/
        setupRecyclerView()
        setupScheduleToggle()
        attachTextWatchers()
        observeSessionCreation()
        setupHostVisibility()
    }

    /*Handling activity result data*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Paths and content URIs are paired by index to build MediaModel items. The list is
            // then passed to the filter screen under request code 5.
            resultCode == Activity.RESULT_OK && requestCode == NewFeedsCreatePostFragment.getImageRequestCode() -> {
                val path = ImagePicker.obtainPathResult(data!!)
                val uris = ImagePicker.obtainResult(data)

                val images = arrayListOf<media.picker.model.MediaModel>()

                for (i in 0 until path.size) {
                    val media = media.picker.model.MediaModel()
                    media.url = path[i]
                    media.mimeType = fragmentContext?.contentResolver?.getType(uris[i])
                    images.add(media)
                }

                val intent = Intent(fragmentContext, SingleImageFilterActivity::class.java)
                intent.putParcelableArrayListExtra(NewFeedsCreatePostFragment.getImagePathArrayKey(), images)
                startActivityForResult(intent, 5)
            }

            resultCode == Activity.RESULT_OK && requestCode == 5 -> {
                val images =
                    data!!.getParcelableArrayListExtra<media.picker.model.MediaModel>(NewFeedsCreatePostFragment.getImagePathArrayKey())
                // The filtered list returned by the filter screen is given to the adapter. Its
                // first item is what collectFormData later uses as the image.
                adapter?.setItems(images)
            }

            // Picking a new host shows its name in etFourth. A co-host chosen earlier stays set.
            resultCode == Activity.RESULT_OK && requestCode == requestCoach -> {
                if (data?.getParcelableExtra<Coach>("action_selected_coach") != null) {
                    selectedCoach = data!!.getParcelableExtra<Coach>("action_selected_coach") as Coach
                    if (selectedCoach != null && selectedCoach?.name!!.isNotEmpty()) {
                        binding?.etFourth?.setText(selectedCoach?.name)
                    }
                }
            }

            resultCode == Activity.RESULT_OK && requestCode == requestCoHost -> {
                if (data?.getParcelableExtra<Coach>("action_selected_co_host") != null) {
                    selectedCoHost = data!!.getParcelableExtra<Coach>("action_selected_co_host") as Coach
                    if (selectedCoHost != null && selectedCoHost?.name!!.isNotEmpty()) {
                        binding?.etThird?.setText(selectedCoHost?.name)
                        // Unlike the host, the co-host id goes into sessionModel right away. The
                        // close button then lets resetCoHost clear it.
                        sessionModel.co_host_id = selectedCoHost?.fittr_coach_id!!
                        binding?.closeButton?.visibility = View.VISIBLE
                    }
                }
            }

            resultCode == Activity.RESULT_OK && requestCode == requestTimezone -> {
                // A missing extra leaves the time zone field unchanged. Results other than
                // RESULT_OK fall through every branch with no effect.
                if (data == null || data.getParcelableExtra<TimezoneModel>("action_selected_timezone") == null)
                    return

                val selectedTimezone =
                    data.getParcelableExtra<TimezoneModel>("action_selected_timezone")
                if (selectedTimezone != null && selectedTimezone.timezone?.isNotEmpty()!!) {
                    binding?.etSixth?.setText(selectedTimezone.timezone)
                }
            }
        }
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_post
    }

    /*Attaching text watchers to the title and description fields*/
    fun attachTextWatchers() {
        binding?.etFifth?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        binding?.etFirst?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /*Setting up recycler view for displaying the selected media*/
    fun setupRecyclerView() {
        adapter = MediaPreviewAdapter(fragmentContext!!, 1, false, images, this, this)
        binding?.recyclerView?.adapter = adapter
    }

    /*Posting the session when the post action is selected.*/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_post) {
            validateAndSubmit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /*Fragment life cycle method & it will call when fragment activity calls on prepare options menu method.*/
    override fun onPrepareOptionsMenu(menu: Menu) {
        // The clear action from the shared menu is hidden on this screen.
        val clearItem = menu.findItem(R.id.action_clear)
        clearItem?.isVisible = false

        val videoItem = menu.findItem(R.id.action_post)
        // Clicks on a menu item's custom action view do not reach onOptionsItemSelected by
        // themselves, so they are forwarded here.
        videoItem?.actionView?.setOnClickListener { onOptionsItemSelected(videoItem) }
        super.onPrepareOptionsMenu(menu)
    }

    /*Keeping a reference to the host context*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the many calls that need a Context. The observer later casts it to
        // AppCompatActivity to finish the screen.
        this.fragmentContext = context
    }

    /*Create view method for fragment*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated through data binding, and the binding is kept for the fragment's
        // later setup and form reads.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_session_fragment, container, false)
        return binding!!.root
    }

    /*On fragment destroy view*/
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /*Posts the created session id on the event bus.*/
    private fun postSessionEvent(sessionId: String?) {
        // Subscribers can recognise the event by the action value and read the new id under
        // action_session_id. A null id is stored as is.
        val registerCallbackEvent = AddSessionCallbackEvent()
        val eventBundle = Bundle()
        eventBundle.putString(
            "action",
            "action_add_session_callback"
        )
        eventBundle.putString(
            "action_session_id",
            sessionId
        )
        registerCallbackEvent.bundle = eventBundle

        // Delivered through the default EventBus instance, so only subscribers registered on that
        // instance receive it.
        EventBus.getDefault().post(registerCallbackEvent)
    }

    /*Event posted after a session is created.*/
    class AddSessionCallbackEvent {
        var bundle: Bundle? = null
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All state comes from user input after
         * attachment.
         */
        fun createFragment(): AddSessionFragment {
            return AddSessionFragment()
        }
    }
}
