package com.misarel.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.misarel.R
import com.misarel.activities.ProfileStatusActivity
import com.misarel.activities.SettingsActivity
import com.misarel.activities.UserProfileImageViewActivity
import com.misarel.utils.PermissionUtils
import com.misarel.views.AvatarDrawableFactory
import com.misarel.views.CircularImageView
import com.misarel.views.ConfirmDialog
import com.misarel.views.CustomTextView
import com.misarel.views.LoadingDialog
import com.talvotra.MessageSender
import com.talvotra.api.ApiCalls
import com.talvotra.chat.GalleryPicker
import com.talvotra.chat.ImageLoader
import com.talvotra.chat.models.Profile
import com.talvotra.service.ChatService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.CommonUtils
import com.talvotra.utils.DeleteApiUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.MediaUploadHelper
import com.talvotra.utils.MediaUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.talvotra.utils.VideoRecUtils
import com.talvotra.views.ToastUtils

import dagger.android.support.AndroidSupportInjection

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * UI implementation for My Profile,Modification of name,email and status update can performed here.
 * Also updation of profile image is handled in this screen.
 * @property videoRecUtils the [VideoRecUtils]
 * @property settingsActivity the [SettingsActivity]
 * @property statusText the [TextView] text_status view.
 * @property defaultDrawable the [Drawable] default_drawable
 * @property placeholderDrawable the [Drawable]
 * @property drawableHelper [AvatarDrawableFactory]
 * @property profilePictureImage the [CircularImageView] image_profile_picture view.
 * @property mediaUploadHelper the [MediaUploadHelper]
 * @property profileName [String] name of profile.
 * @property profileImage [String] image of profile.
 * @property status [String] status of profile.
 * @property mobileNumber [String] mobile number of profile.
 * @property handler the [Handler].
 * @property timeoutRunnable the [Runnable].
 */
class MyProfileFragment : Fragment(), CoroutineScope, View.OnClickListener, DialogInterface.OnClickListener, ConfirmDialog.DialogListener, DeleteApiUtils.OnRevoke {

    private lateinit var profilePictureImage: CircularImageView
    private lateinit var profileNameText: EditText
    private lateinit var editEmail: EditText
    private lateinit var profileSave: CustomTextView
    private var mobileNumberText: CustomTextView? = null
    private lateinit var statusText: CustomTextView
    private var videoRecUtils: VideoRecUtils? = null
    private var settingsActivity: SettingsActivity? = null
    private var progressDialog: LoadingDialog? = null
    private var mediaUploadHelper: MediaUploadHelper? = null
    private var status = ""
    private var profileName: String? = null
    protected var profileImage = ""
    private var mobileNumber: String? = null
    private var dialogHelper: ConfirmDialog? = null
    private var drawableHelper: AvatarDrawableFactory? = null
    private var placeholderDrawable: Drawable? = null
    private var defaultDrawable : Drawable? = null
    private var profileImageRemoved = false
    private var lastLoadedImage: String? = null


    private val exceptionHandler = ProfileExceptionHandler(CoroutineExceptionHandler)

    private var handler: Handler? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Used to inject all the apis calls.
     */
    @Inject
    lateinit var apiCalls: ApiCalls

    /**
     * Sends the profile details to the chat service to update the user profile.
     *
     * @param showLoading when false, a progress dialog is shown while updating.
     */
    private fun saveProfile(showLoading: Boolean) {
        // Any exception while building or sending the request is only logged, so the save button
        // stays disabled and no dialog is dismissed in that case.
        try {
            // Without a network the save button is re-enabled here, because validateAndSave
            // disabled it before calling in.
            if (!MessageSender.isNetworkAvailable(settingsActivity)) {
                ToastUtils.showToast(context, getString(R.string.msg_no_internet))
                profileSave.isEnabled = true
                return
            }

            // Callers pass false after a user save or an image removal, so a dialog shows. The
            // upload callback passes true because the upload already showed and dismissed its own
            // dialog.
            if (!showLoading) {
                progressDialog = LoadingDialog(settingsActivity)
                progressDialog!!.showProgress()
            }
            val profile = Profile()
            mobileNumber = mobileNumberText!!.text.toString()
            profile.mobileNumber = mobileNumber
            status = statusText.text.toString()
            profile.status = status
            profile.image = profileImage
            profileName = profileNameText.text.toString()
            profile.nickName = profileName
            profile.name = profileName
            profile.email = editEmail.text.toString()

            // The update runs in ChatService. Completion is reported back through
            // onProfileUpdated, which also cancels the timeout below.
            val intent = Intent(context, ChatService::class.java)
            intent.putExtra("profile", profile)
            intent.action = "com.contus.update.profile"
            ChatOperationRequestHandler.sendChatServiceRequest(settingsActivity, intent)
            // This acts only if a dialog was created. An upload-triggered save with no dialog left
            // over has nothing to dismiss on timeout.
            timeoutRunnable = Runnable {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                    profileSave.isEnabled = true
                    Toast.makeText(context, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                }
            }
            // If onProfileUpdated has not run within 10000 ms (10 s), the dialog is dismissed,
            // save is re-enabled and the no-internet message is shown. The handler is created in
            // onCreate, so this must not run earlier.
            handler!!.postDelayed(timeoutRunnable!!, 10000)

        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }

    /**
     * Handles the event of clicking on save icon in toolbar
     * and shows the "enter name" error when name is empty
     * and the "enter email" error when email is empty otherwise saves the profile details
     */
    private fun validateAndSave() {
        // The name counts as present only after trimming every char at or below a space. For
        // example, "  " is rejected.
        var mail = SharedPreferenceManager.instance.getStringFromPreference("email")
        if (profileNameText.text.toString().trim { it <= ' ' }.isNotEmpty()) {

            if (editEmail.text.toString().isEmpty()) { // Show message for enter email

                ToastUtils.showToast(context, context!!.getString(R.string.msg_enter_mail))
            } else {
                var emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,3})\$")

                val matcher = emailPattern.matcher(editEmail.text)

                if (!matcher.matches()) {
                    ToastUtils.showToast(context, context!!.getString(R.string.msg_enter_valid_mail))

                } else {
                    mail = SharedPreferenceManager.instance.getStringFromPreference("email")
                    // The email and the name are compared with the stored values. Nothing is sent
                    // only when both are unchanged.
                    if (mail == editEmail.text.toString() && SharedPreferenceManager.instance.getStringFromPreference("profile_name") == profileNameText.text.toString()) {
                        ToastUtils.showToast(context, context!!.getString(R.string.msg_no_update))
                    } else {
                        // Disabled to stop repeat taps. It is re-enabled on no network, on
                        // timeout, or in onProfileUpdated.
                        profileSave.isEnabled = false
                        saveProfile(false)
                    }
                }
            }
        } else {

            ToastUtils.showToast(context, context!!.getString(R.string.txt_enter_valid_name))
        }
    }

    /**
     * Uploads the given file as the profile image.
     *
     * @param updatedProfileFile The updated file
     */
    fun uploadProfileImage(updatedProfileFile: File) {
        try {

            // The decoded image is shown at once, before the upload finishes.
            val bitmap = BitmapFactory.decodeFile(updatedProfileFile.path)

            profilePictureImage.setImageBitmap(bitmap)
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            progressDialog = LoadingDialog(context)
            progressDialog!!.showProgress()

            mediaUploadHelper!!.setToUser("")
            mediaUploadHelper!!.fileToBeUploaded = updatedProfileFile
            val files = updatedProfileFile.name
            val name = files?.split(".")
            // A name without a dot gets ".jpg" appended. For example, "IMG_1" becomes "IMG_1.jpg",
            // while "photo.png" is kept as is.
            if (name!!.size > 1) {
                mediaUploadHelper!!.setFileName(updatedProfileFile.name)
            } else {
                mediaUploadHelper!!.setFileName(updatedProfileFile.name + ".jpg")
            }
            mediaUploadHelper!!.setMultiPartType(MediaUploadHelper.MultiPartType.PROFILE)
            mediaUploadHelper!!.uploadMeadia()
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE)
            mediaUploadHelper!!.setUploadTaskCompletedListener(object : MediaUploadHelper.OnUploadCompleted {
                override fun onApiResponse(path: String?, thumbnailPath: String?, error: String?) {
                    // A null path (a cancelled upload) or an empty one (a failed upload) keeps the
                    // stored picture and closes the dialog. The save then runs only if profileImage
                    // differs from the stored "profile_image".
                    if (path.isNullOrEmpty()) {
                        progressDialog?.dismiss()
                        return
                    }
                    if (path != null) {
                        profileImage = path
                        if (progressDialog != null)
                            progressDialog!!.dismiss()
                    }
                    if(SharedPreferenceManager.instance.getStringFromPreference("profile_image") != profileImage) {
                        saveProfile(true)
                    }
                }
            })
        } catch (e: Exception) {

            e.message
        }

    }

    /**
     * Initiating the view of fragment.
     *
     * @param inflater           inflater The inflater to initiate the view
     * @param container          container The container used for the fragment
     * @param savedInstanceState savedInstanceState The bundle value
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_profile, container, false)
    }


    /**
     * Override onResume()
     */
    override fun onResume() {
        super.onResume()
        // Re-enabled after returning from the image viewer. The click handler disables it so that
        // a double tap opens only one viewer.
        profilePictureImage.isEnabled = true
        // The status is reread from preferences, so a change made while this screen was paused is
        // shown.
        statusText.text = SharedPreferenceManager.instance.getStringFromPreference("user_status")

    }

    /**
     * Override onDetach()
     */

    override fun onDetach() {
        // Cancels the Job behind coroutineContext, so a pending revoke coroutine stops when the
        // fragment detaches.
        coroutineContext.cancel(CancellationException("$TAG Destroyed"))
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so that apiCalls is set before any lifecycle code can use
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * This method override onViewCreated() method
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawableHelper = AvatarDrawableFactory(context)
        profilePictureImage = view.findViewById(R.id.image_profile_picture)
        profilePictureImage.setOnClickListener(this)
        profileNameText = view.findViewById(R.id.text_profile_name)
        profileNameText.isCursorVisible = true
        profileNameText.isEnabled = true
        view.findViewById<CircularImageView>(R.id.image_profile_edit).setOnClickListener(this)
        editEmail = view.findViewById(R.id.edit_email)
        editEmail.isCursorVisible = true
        editEmail.isEnabled = true
        mobileNumberText = view.findViewById(R.id.text_mobile_number)
        statusText = view.findViewById(R.id.text_status)
        profileSave = view.findViewById(R.id.profile_save)
        profileSave.setOnClickListener(this)
        statusText.setOnClickListener(this)
        dialogHelper = ConfirmDialog(context)
        dialogHelper!!.setDialogListener(this)
        mediaUploadHelper = MediaUploadHelper()
        // Must follow the view lookups and drawableHelper creation, since setProfileData writes to
        // those views and builds the placeholder.
        setProfileData()
        onFragmentReady()
        // The watcher is attached only when no image exists at view creation, so a later image
        // removal does not add it.
        if(profileImage.isEmpty())
            addNameWatcher(profileNameText)
    }

    /**
     * This method override onCreate() method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsActivity = activity as SettingsActivity?
        if (settingsActivity != null)
            settingsActivity!!.setTitleText(resources.getString(R.string.profile))
        // This Handler uses the looper of the thread running onCreate (the main thread). The save
        // timeout and the name watcher post to it.
        handler = Handler()

    }

    /**
     * Hook called once the view is set up; currently does nothing.
     */
    private fun onFragmentReady() {

    }

    companion object {
        val TAG: String = MyProfileFragment::class.java.simpleName

        /**
         * This method used to create an instance for MyProfileFragment.
         *
         * @return profileFragment.
         */
        @JvmStatic
        fun newInstance(): MyProfileFragment = MyProfileFragment()
    }

    /**
     * Stores the updated profile details and refreshes the UI.
     */
    fun onProfileUpdated(isImageUpload : Boolean) {
        // Cancels the save timeout so that it cannot show the no-internet message after a
        // successful update.
        timeoutRunnable?.let { handler!!.removeCallbacks(it) }
        editEmail.isCursorVisible = false

        val preferenceManager = SharedPreferenceManager.instance
        preferenceManager.storeStringInPreference("profile_name", profileName)
        preferenceManager.storeStringInPreference("profile_image", profileImage)
        preferenceManager.storeBooleanInPreference("is_profile_logged", true)
        preferenceManager.storeStringInPreference("email", editEmail.text.toString())
        val mailLogin = preferenceManager.getBooleanFromPreference("mailLogin")
        // The mobile number is persisted only for mail logins.
        if (mailLogin) {
            preferenceManager.storeStringInPreference("mobile_number", mobileNumber)
        }

        status = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("user_status"))
        // Read from "username", while setProfileData below reloads profileName from "profile_name"
        // and overwrites this value.
        profileName = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("username"))
        profileImage = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("profile_image"))
        setProfileData()
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            profileSave.isEnabled = true
        }
        // A toast is shown only for image changes. Text-only saves just refresh the fields.
        showProfileUpdateMessage(isImageUpload)
    }

    /**
     * This method used to show profile update message.
     */
    private fun showProfileUpdateMessage(isProImage : Boolean) {
        // The removed flag is consumed here, so the removal message appears once per removal.
        if(isProImage && profileImageRemoved) {
            ToastUtils.showToast(settingsActivity, getString(R.string.msg_profile_image_removed))
            profileImageRemoved = false
        } else if(isProImage) {
            ToastUtils.showToast(settingsActivity, getString(R.string.msg_profile_updated))
        }
        progressDialog?.dismiss()
    }



    /**
     * This method use to set profile data on UI.
     */
    fun setProfileData()  {
        val preferenceManager = SharedPreferenceManager.instance
        var mailId = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("email"))
        editEmail.setText(mailId)
        profileName = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("profile_name"))
        profileNameText.setText(profileName)

        mobileNumber = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("mobile_number"))
        mobileNumberText!!.text = Utils.getFormattedPhoneNumber(mobileNumber)


        profileImage = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("profile_image"))

        placeholderDrawable = drawableHelper!!.getPlaceholderAvatar(profileName)
        if (profileImage.isEmpty()) {
            profilePictureImage.setImageDrawable(placeholderDrawable)
            LogMessage.i(TAG, "setProfileData#setImageDrawable")
        }else if(profileImage != lastLoadedImage){
            MediaUtils.loadImageWithGlideSecure(settingsActivity, profileImage, profilePictureImage, profilePictureImage.drawable)
            LogMessage.i(TAG, "loading image : $profileImage")
            lastLoadedImage = profileImage
        }

        status = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("user_status"))
        // An empty status is replaced by the default status and stored, so later reads see it too.
        if (status.isEmpty()) {
            preferenceManager.storeStringInPreference("user_status",getString(R.string.default_status))
            status = Utils.returnEmptyStringIfNull(preferenceManager.getStringFromPreference("user_status"))
        }
        setStatusText(status)
    }

    /**
     * This method Shows the Confirmation dialog listener and opens the gallery and camera.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val gallery = GalleryPicker()
        videoRecUtils = VideoRecUtils()
        when (which) {
            R.id.action_gallery -> {

                // The gallery needs both read and write storage permission. Otherwise, permission
                // is requested with request code 233.
                if (PermissionUtils.hasPermission(settingsActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtils.hasPermission(settingsActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    gallery.openGallery(settingsActivity)
                } else {
                    PermissionUtils.requestStoragePermission(activity, 233)
                }
            }
            R.id.action_take -> openImagePicker()
            // Removal goes through a confirmation dialog. A positive answer reaches
            // onDialogConfirmed, which revokes the image.
            R.id.action_remove -> dialogHelper!!.showDialog(getString(R.string.msg_are_you_sure_you_want_to_remove_photo),getString(R.string.action_remove),getString(R.string.action_cancel),ConfirmDialog.DialogType.DIALOG_DUAL,false)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Passes whether an image is set to the bottom sheet.
            R.id.image_profile_edit -> CommonUtils.showBottomSheetView(settingsActivity, profileImage.isNotEmpty(), this)
            // Opens the status editor with request code 134. The new status is picked up in
            // onResume.
            R.id.text_status -> startActivityForResult(Intent(context, ProfileStatusActivity::class.java), 134)
            R.id.profile_save -> {
                validateAndSave()
            }
            R.id.image_profile_picture -> {
                profilePictureImage.isEnabled = false
                startActivity(Intent(context, UserProfileImageViewActivity::class.java).putExtra("GROUP_OR_USER_NAME", profileName).putExtra("PROFILE", profileImage))
            }
        }

    }

    /**
     * The method open the camera after checking the permissions.
     */
    private fun openImagePicker() {
        // The camera needs camera and write storage permission. Otherwise, permission is requested
        // with request code 236.
        if (PermissionUtils.hasPermission(settingsActivity, android.Manifest.permission.CAMERA) && PermissionUtils.hasPermission(settingsActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageLoader.captureImage(activity as Activity, videoRecUtils!!.getPath(settingsActivity, getString(R.string.title_profile_photos)), true)
        } else {
            PermissionUtils.requestCameraPermission(activity, 236)
        }
    }

    /**
     * This method set status text on UI.
     *
     * @param newStatus the status of user.
     */
    protected fun setStatusText(newStatus: String?) {
        try {
            this.status = Utils.getUtfDecodedText(newStatus)
            statusText.text = this.status

        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }


    /**
     * No action is needed for this dialog callback.
     */
    override fun onOptionSelected(position: Int){

    }

    /**
     * This method get called if user clicked the positive action from Confirm Dialog
     */
    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, isAction: Boolean) {
        if (isAction) {
            revokeAccessForProfileImage()
        }
    }

    /**
     * This method used to revoke access for profile image if removed.
     */
    private fun revokeAccessForProfileImage() {
        // Runs on the main dispatcher with exceptionHandler, so a failure in the revoke call is
        // printed instead of crashing. It is cancelled in onDetach.
        launch(exceptionHandler) {
            val deleteApiUtils = DeleteApiUtils()
            deleteApiUtils.setDeleteType(DeleteApiUtils.DeleteType.PROFILE)
            deleteApiUtils.setRevokeListener(this@MyProfileFragment)
            deleteApiUtils.revokeAccess(apiCalls)
        }
    }

    override fun isRevokeSuccessful(isSuccess: Boolean) {
        // On failure nothing changes and the current image stays.
        if(isSuccess) {
            profileImageRemoved = true
            // The empty image is stored before saving, so the profile sent by saveProfile carries
            // no image.
            profileImage = ""
            SharedPreferenceManager.instance.storeStringInPreference("profile_image", profileImage)
            MediaUtils.loadImageWithGlideSecure(settingsActivity, profileImage, profilePictureImage, placeholderDrawable)
            saveProfile(false)
        }
    }

    /**
     * Adds a text watcher that updates the placeholder avatar as the name changes
     */
    private fun addNameWatcher(editText : EditText?){
        editText!!.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Applied in a posted task after the edit, and only while no image is set, so a
                // real photo is never replaced by the avatar.
                handler!!.postDelayed({
                    if(profileImage.isEmpty())
                        profilePictureImage.setImageDrawable(defaultDrawable)
                },0)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = editText.text.toString().trim{ it <= ' '}
                defaultDrawable = if(count == 1 && text.isNotEmpty()){
                    drawableHelper!!.getPlaceholderAvatar(text)
                }else if(text.isEmpty() && context!=null){
                    AppCompatResources.getDrawable(context!!, R.drawable.custom_profile_drawable)
                } else {
                    drawableHelper!!.getPlaceholderAvatar(text)
                }

            }

        })
    }

    /**
     * Main dispatcher plus one Job, created on first use. Cancelling it cancels every coroutine
     * this fragment launched.
     */
    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.Main + Job()
    }
}
