/*
 * Shows and manages the details screen of a group chat or a broadcast list: header image and name,
 * member list, mute switch, shared-media link and the exit or delete action. onPostCreate builds
 * the toolbar, then the views, then loads the roster and members from DataManager; onResume and
 * the service callbacks reload them the same way. User actions go through one shared
 * ConfirmDialog: a member menu or prompt stores a PendingAction, and onDialogConfirmed runs it.
 * Requests leave as Intents to ChatService through ChatOperationRequestHandler, and the overridden
 * callbacks dismiss progressDialog and reload from the database. lastKnownPosition and
 * pendingUserJids carry the target of a request from the click to its callback.
 */
package com.misarel.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.R
import com.misarel.adapters.ParticipantsAdapter
import com.misarel.dashboard.DashboardActivity
import com.misarel.extensions.logTag
import com.misarel.newchat.ChatActivity
import com.misarel.newchat.SaveContactHelper
import com.misarel.utils.ContactSyncTask
import com.misarel.utils.FirebaseUtils
import com.misarel.utils.PermissionUtils
import com.misarel.views.ConfirmDialog
import com.misarel.views.ConfirmDialog.DialogType
import com.misarel.views.CustomRecyclerView
import com.misarel.views.CustomTextView
import com.misarel.views.ErrorTimeoutDialog
import com.misarel.views.LoadingDialog
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.activities.CfBaseActivity
import com.talvotra.api.ApiCalls
import com.talvotra.chat.GalleryPicker
import com.talvotra.chat.ImageLoader
import com.talvotra.chat.models.Contact
import com.talvotra.chat.models.Profile
import com.talvotra.chat2.AdminRevoker
import com.talvotra.data.DataManager
import com.talvotra.model.GroupUser
import com.talvotra.model.Roster
import com.talvotra.model.UserInfoMirrorFly
import com.talvotra.model.Vcard
import com.talvotra.service.ChatService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.ChatUtils
import com.talvotra.utils.CommonUtils
import com.talvotra.utils.DeleteApiUtils
import com.talvotra.utils.GetMsgNotificationUtils
import com.talvotra.utils.ImagePopUpUtils
import com.talvotra.utils.ItemClickSupport
import com.talvotra.utils.LogMessage
import com.talvotra.utils.MediaAvailability
import com.talvotra.utils.MediaUploadHelper
import com.talvotra.utils.MediaUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.talvotra.utils.VideoRecUtils
import com.talvotra.views.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import dagger.android.AndroidInjection
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class GroupInfoActivity : CfBaseActivity(), CoroutineScope, View.OnClickListener, ConfirmDialog.DialogListener,
    MediaUploadHelper.OnUploadCompleted, DialogInterface.OnClickListener, View.OnTouchListener,
    DeleteApiUtils.OnRevoke {

    /**
     * Set by updateExitButton from whether the current user has a group-user row.
     * showExitOrDeleteDialog, onPrepareOptionsMenu and the member click listener all read it.
     */
    private var isMember: Boolean = false
    /**
     * Set by getUserMenuItems for the menu opened last. onOptionSelected reads it to decide
     * whether the two contact items shift the menu positions.
     */
    private var isUnknownContact: Boolean = false
    /**
     * Holds the capture path returned by ImageLoader.captureImage, and later the image sent by
     * updateGroupProfile, which overwrites it.
     */
    private var imageUrl: String? = null
    /**
     * Created in onCreate and used, with a non-null assertion, for the add-contact, pick-contact
     * and contact-permission actions.
     */
    private var contactPermissionHelper: SaveContactHelper? = null
    /**
     * Records which action the shared ConfirmDialog is asking about. It must be set before the
     * dialog can be confirmed, because onDialogConfirmed only switches on this value.
     */
    private var pendingAction: PendingAction? = null
    /**
     * Jid of the group or broadcast, read from the "roster_jid" extra in initViews. For a
     * broadcast, deleteGroup rewrites it via Utils.getJidFromUser before sending the delete
     * request.
     */
    private var groupId: String? = null
    /**
     * Name sent by the last updateGroupProfile call. onBroadcastNameUpdated reads it to build the
     * notification and to save the new name.
     */
    private var tempGroupName: String? = ""
    /**
     * Members loaded from the database. When the current user participates, refreshMembers appends
     * a "You" entry at the end. Positions from the adapter index this list, so it must stay in
     * step with the adapter.
     */
    lateinit var usersList: MutableList<Vcard>
    /**
     * Roster row for groupId, reloaded by refreshGroupInfo. Its rosterType, compared with
     * "groupchat" or "broadcast", picks the branch in most methods here.
     */
    private lateinit var groupInfo: Roster
    /**
     * True when "add to existing contact" was chosen, and false for "add new contact". After a
     * permission grant, onRequestPermissionsResult uses it to repeat the same choice.
     */
    private var contactActionPending: Boolean = false
    /**
     * Set from the roster vcard image by refreshGroupInfo. onOptionsItemSelected and
     * openProfileImage test it for emptiness to choose between the picker sheet and the image
     * screen.
     */
    private var groupImageUrl: String? = null
    private var groupName: String? = null
    /**
     * Full jids of the users in the last add request. The add callbacks process them and then
     * clear the list; while it is non-empty, onParticipantAdded treats the callback as the answer
     * to this request.
     */
    private var pendingUserJids: MutableList<String>? = null
    /**
     * Mobile number of the member whose menu was opened last. addNewContact and
     * addToExistingContact use it.
     */
    private var selectedMobileNo: String? = null
    /**
     * Index in usersList of the member last clicked. The menu actions and onBroadcastUsersRemoved
     * use it to find their target, so the list must not be reordered between the click and the
     * callback.
     */
    private var lastKnownPosition = 0
    /**
     * Time of the last accepted member click, used for the 300 ms debounce in the item click
     * listener.
     */
    var lastClickTime: Long = 0
    /**
     * Recreated on every click in the photo bottom sheet. takePhoto needs it to get the save path.
     */
    private var videoRecUtils: VideoRecUtils? = null
    /**
     * True whenever the app bar's vertical offset is non-zero. onPrepareOptionsMenu reads it to
     * tint the edit icon.
     */
    private var isToolbarCollapsed: Boolean = false
    /**
     * setupCollapsingTitle runs on every refreshGroupInfo. This flag lets it register its offset
     * listener only once.
     */
    private var titleOffsetListenerAdded: Boolean = false
    @Inject
    lateinit var apiCalls: ApiCalls
    /**
     * True after camera or gallery is chosen and until a cancelled result or another sheet action.
     * While it is true, refreshGroupInfo does not reload the header image.
     */
    private var awaitingMediaResult: Boolean = false
    /**
     * Group-user row of the current user, or null when the user is not a member. Its isAdmin flag
     * decides the member menu and whether participants can be added.
     */
    private var groupUser: GroupUser? = null
    /**
     * Each request replaces this with a new dialog, and callbacks dismiss whichever one is
     * current. Because it is lateinit, callbacks that may run before any request check
     * isInitialized first.
     */
    lateinit var progressDialog: LoadingDialog
    /**
     * Created in onPostCreate. uploadProfileImage configures it for a profile image upload whose
     * result arrives in onApiResponse.
     */
    private var mediaUploadHelper: MediaUploadHelper? = null
    /**
     * Chosen in initViews. Gallery images are copied here, cropped and uploaded from this file.
     */
    private var tempPhotoFile: File? = null

    /**
     * Logs any exception thrown inside the coroutines started by revokeProfileImage and
     * syncContacts, so they do not crash the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogMessage.e(logTag, exception.toString())
    }

    private var membersAdapter: ParticipantsAdapter? = null

    /**
     * Coroutines run on the Default dispatcher under a SupervisorJob, so one failing child does
     * not cancel the others. onDestroy cancels the whole context.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob()

    /**
     * REMOVE_GROUP stands for removing the selected participant: onDialogConfirmed maps it to
     * removeParticipant.
     */
    private enum class PendingAction {
        REMOVE_GROUP,
        EXIT_GROUP,
        DELETE_GROUP,
        MAKE_ADMIN,
        REMOVE_ADMIN,
        REMOVE_PHOTO
    }

    /**
     * Get the simple class name.
     */
    private val logTag: String = this.javaClass.simpleName

    /**
     * Confirmation dialog helper class instance
     */
    private var dialogHelper: ConfirmDialog? = null

    /**
     * Represents the appbar to add a listener to notify when its vertical offset has been changed.
     */
    lateinit var mAppBarLayout: AppBarLayout

    /**
     * Text view to the add participants
     */
    private lateinit var addParticipantsText: CustomTextView

    /**
     * Recycler view to list the group members
     */
    lateinit var listMembers: CustomRecyclerView

    /**
     * Text view to display the participants count
     */
    private var participantsCountText: CustomTextView? = null

    /**
     * Text view to exit the group
     */
    private var exitGroupText: TextView? = null

    /**
     * Group profile Image
     */
    private lateinit var imagePic: ImageView

    /**
     * Adds the users picked in [SelectionActivity] to the group or to the broadcast.
     *
     * @param intent The result intent holding the selected users
     */
    private fun handleSelectedUsers(intent: Intent?) {
        // Both branches read the "username" list from the result. The intent must be non-null here
        // because of the assertion, which holds when onActivityResult passes a RESULT_OK result
        // for code 111.
        if ("groupchat" == groupInfo.rosterType) {
            val data = intent!!.getStringArrayListExtra("username")
            addParticipants(data)
        } else {
            val data = intent!!.getStringArrayListExtra("username")
            addUsersToBroadcast(data)
        }
    }

    /**
     * The image button used to edit the group name
     */
    private var editGroupNameIcon: ImageView? = null

    /**
     * Text view to open the shared media
     */
    private var textMedia: CustomTextView? = null

    /**
     * Mute / Unmute switch
     */
    private var muteSwitch: SwitchCompat? = null

    /**
     * Mute / Unmute layout
     */
    private var muteLayout: RelativeLayout? = null

    /**
     * Must run after initViews, because dialogHelper and these views are assigned there and are
     * accessed with non-null assertions. The mute row uses a touch listener, handled in onTouch,
     * instead of a click listener.
     */
    private fun bindClickListeners() {
        addParticipantsText.setOnClickListener(this)
        exitGroupText!!.setOnClickListener(this)
        dialogHelper!!.setDialogListener(this)
        editGroupNameIcon!!.setOnClickListener(this)
        textMedia!!.setOnClickListener(this)
        muteLayout!!.setOnTouchListener(this)
    }

    /**
     * Update the GroupInfo values in UI
     * For the participated user , exit text will be shown
     */
    private fun updateExitButton() {
        // The current user's row in this group decides membership. A non-null row makes the button
        // "leave"; otherwise it offers to delete the group or the broadcast.
        groupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId,
            SharedPreferenceManager.instance.getUserJidFromPreference())
        updateAddParticipantsText()
        if (groupUser != null) {
            isMember = true
            exitGroupText!!.text = getString(R.string.leave_group)
        } else {
            isMember = false
            if ("groupchat" == groupInfo.rosterType) {
                exitGroupText!!.text = getString(R.string.action_delete_group)
            } else {
                exitGroupText!!.text = getString(R.string.action_delete_broadcast)
            }
        }
    }

    /**
     * After a 1000 ms delay on the calling thread's looper, this removes the group locally. It
     * deletes its users, marks its messages deleted, and removes recent entries under both the
     * full jid and the bare id. Then it sets result 1, asks ChatService to delete a group chat,
     * opens the dashboard and finishes. The catch only covers scheduling; the delayed block itself
     * runs later, outside the try.
     */
    private fun deleteGroupAfterDelay() {
        try {
            Handler().postDelayed({
                progressDialog.dismiss()
                val groupUserManager = DataManager.groupUserManager
                groupUserManager.deleteGroupUsers(groupId)
                val messageManager = DataManager.blockManager
                messageManager.markChatMessagesDeleted(groupId)
                val recentChatManager = DataManager.contactManager
                recentChatManager.deleteRecentByJid(groupId)
                recentChatManager.deleteRecentByJid(Utils.getIdFromJid(groupId))
                setResult(1)
                if ("groupchat" == groupInfo.rosterType) {
                    LogMessage.d(logTag, "delete groupID: $groupId")
                    val chatServiceIntent = Intent(MisaRelApplication.getAppContext(), ChatService::class.java)
                    chatServiceIntent.putExtra("group_id", groupId)
                    chatServiceIntent.action = "com.contus.delete.group"
                    ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.getAppContext(), chatServiceIntent)
                    LogMessage.d(logTag, "startDashboardActivity#TYPE_GROUP_CHAT")
                }
                navigateToDashboard()
                finish()
            }, 1000)
        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }

    /**
     * Show admin alert dialog
     */
    private fun showAdminToggleDialog() {
        // The clicked member must have a group-user row, or the assertion throws. An admin gets
        // the remove-admin prompt; anyone else gets the make-admin prompt.
        val groupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, usersList[lastKnownPosition].jid)!!
        if (groupUser.isAdmin) {
            pendingAction = PendingAction.REMOVE_ADMIN
            showConfirmDialog(getString(R.string.msg_are_you_sure_remove_admin))
        } else {
            pendingAction = PendingAction.MAKE_ADMIN
            showConfirmDialog(getString(R.string.msg_are_you_sure_make_admin))
        }
    }

    /**
     * Exit from the group,
     * Send a request to exit a group
     */
    private fun exitGroup() {
        // Does nothing but show a toast when offline. Otherwise a progress dialog stays open until
        // onParticipantExited for this group dismisses it.
        try {
            if (!MessageSender.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getString(R.string.msg_no_internet))
                return
            }
            progressDialog = ErrorTimeoutDialog(this)
            progressDialog.showProgress()
            val exitService = Intent(this, ChatService::class.java)
            val groupUserManager = DataManager.groupUserManager
            // The admin flag is read from the user under the "sender_user_jid" preference. A
            // missing row is sent as a normal user exit, the same as a non-admin.
            val groupUser = groupUserManager.findGroupUserByUserJid(groupId,
                SharedPreferenceManager.instance.getStringFromPreference("sender_user_jid"))
            if (groupUser != null) {
                if (groupUser.isAdmin) {
                    exitService.putExtra("admin_exit_group", "admin_exit_group")
                } else {
                    exitService.putExtra("admin_exit_group", "user_exit_group")
                }
            } else {
                exitService.putExtra("admin_exit_group", "user_exit_group")
            }
            exitService.putExtra("group_id", groupId)
            exitService.action = "com.contus.group.exit.participant"
            ChatOperationRequestHandler.sendChatServiceRequest(this, exitService)
        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }

    /**
     * Show a dialog to the user for delete the group or status. If the user
     * is already a member in the group.
     */
    private fun showExitOrDeleteDialog() {
        // Members are asked to exit. Non-members are asked to delete, with a different message for
        // a group and a broadcast, and both cases map to DELETE_GROUP.
        try {
            if (isMember) {
                dialogHelper!!.showDialog(getString(R.string.msg_are_you_sure_exit), getString(R.string.action_exit),
                    getString(R.string.action_cancel), DialogType.DIALOG_DUAL, false)
                pendingAction = PendingAction.EXIT_GROUP
            } else {
                if ("groupchat" == groupInfo.rosterType) {
                    dialogHelper!!.showDialog(getString(R.string.msg_are_you_sure_delete),
                        getString(R.string.action_delete), getString(R.string.action_cancel), DialogType.DIALOG_DUAL,
                        false)
                    pendingAction = PendingAction.DELETE_GROUP
                } else {
                    dialogHelper!!.showDialog(getString(R.string.msg_are_you_sure_delete_broadcast),
                        getString(R.string.action_delete), getString(R.string.action_cancel), DialogType.DIALOG_DUAL,
                        false)
                    pendingAction = PendingAction.DELETE_GROUP
                }
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }

    }

    /**
     * This function helps to update the nickname of the selected user in usersList from the picked contact.
     *
     * @param contactData uri of the contact selected.
     */
    private fun updateNicknameFromContact(contactData: Uri) {
        // Reads only the display name of the first row of the picked contact and closes the cursor
        // on both paths. The new nickname lives only in usersList and the adapter; the next
        // refreshMembers reloads names from the database.
        val columns = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        val cursor = contentResolver.query(contactData, columns, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            cursor.close()
            usersList[lastKnownPosition].nickName = name
            membersAdapter!!.notifyDataSetChanged()
        } else {
            cursor?.close()
        }
    }

    /**
     * Get items to show in context menu for particular contact.
     *
     * @param vcard contact details of the user.
     * @return array of strings to show in context menu.
     */
    private fun getUserMenuItems(vcard: Vcard): Array<String> {
        // Picks the menu by role. A broadcast gets the broadcast menu. An admin viewer gets the
        // admin-user menu for an admin member and the user menu otherwise. A non-admin viewer gets
        // the menu without remove.
        var item: Array<String>
        isUnknownContact = false
        val clickedUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, vcard.jid)
        item = if ("broadcast" == groupInfo.rosterType) {
            resources.getStringArray(R.array.array_broadcast_user_menu)
        } else if (groupUser != null && groupUser!!.isAdmin) {
            val subMenu = if (clickedUser != null && clickedUser.isAdmin)
                R.array.array_group_admin_user_menu
            else
                R.array.array_group_user_menu
            resources.getStringArray(subMenu)
        } else {
            resources.getStringArray(R.array.array_group_user_menu_noremove)
        }

        // The clicked member's roster row must exist, because its isActiveType is read directly.
        val data = DataManager.rosterManager.getRosterByJid(vcard.jid)
        // isUnknownContact is reset at the start of this method, so it always describes the menu
        // opened last. onOptionSelected relies on that.
        if (data.isActiveType == "unknown_contact") {
            isUnknownContact = true
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // the two contact items are inserted at positions 0 and 1.
            val menuArrayList = ArrayList(Arrays.asList(*item))
            menuArrayList.add(0, resources.getString(R.string.add_contact))
            menuArrayList.add(1, resources.getString(R.string.add_existing_contact))
            item = menuArrayList.toTypedArray()
        }
        return item
    }

    /**
     * Update the mute/unmute values.
     *
     * @param roster the user info with or without isMute.
     */
    private fun updateMuteSwitch(roster: Roster) {
        // Copies the stored mute flag onto the switch. The caller must make sure isMute is set.
        val mute = roster.isMute
        muteSwitch!!.isChecked = mute
    }

    /**
     * Scans the chat's messages and stops at the first one whose media file MediaAvailability
     * reports as present. With no such message, including an empty chat, both the media link and
     * its view_media divider are hidden.
     */
    private fun updateMediaVisibility(groupId: String?) {
        val messageDBHandler = DataManager.blockManager
        val messageList = messageDBHandler.getAllMessagesForChat(groupId)
        var hasMedia = false
        if (messageList.isNotEmpty()) {
            val mediaFileAvailabilityStatus = MediaAvailability()
            for (message in messageList) {
                if (mediaFileAvailabilityStatus.isMediaFileAvailable(message.msgBody!!.messageType, message)) {
                    hasMedia = true
                    break
                }
            }
        }
        if (hasMedia) {
            textMedia!!.visibility = View.VISIBLE
        } else {
            textMedia!!.visibility = View.GONE
            findViewById<View>(R.id.view_media).visibility = View.GONE
        }
    }

    /**
     * Opens the gallery only when storage can be read. Otherwise it only requests permissions, and
     * the user has to choose the gallery again after granting them.
     */
    private fun openGalleryOrRequest() {
        if (PermissionUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            GalleryPicker().openGallery(this)
        } else {
            PermissionUtils.requestPermissions(activity, 239)
        }
    }

    /**
     * Copies the picked content into tempPhotoFile and then starts cropping. Both streams are
     * closed by use. Any failure, such as a missing URI, is logged and no crop is started.
     */
    private fun copyImageAndCrop(data: Intent?) {
        try {
            contentResolver.openInputStream(data!!.data!!).use { inputStream ->
                FileOutputStream(tempPhotoFile).use { fileOutputStream ->
                    ImagePopUpUtils.copyStream(inputStream, fileOutputStream)
                }
            }
            CommonUtils.cropImage(this, tempPhotoFile)
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }

    }

    /**
     * Only RESULT_OK results reach here. 111 answers openAddParticipants, 112 answers the
     * group-name editor opened in onClick, and 2 is a picked gallery image.
     */
    private fun handleActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            111 -> handleSelectedUsers(data)
            2 -> copyImageAndCrop(data)
            100 -> uploadProfileImage()
            1 -> CommonUtils.cropImage(this, tempPhotoFile)
            // Sends an update only when the edited name differs from the current groupName, and
            // keeps the current image URL.
            112 -> {
                val status = data!!.getStringExtra("title")
                if (status != groupName) {
                    updateGroupProfile(data.getStringExtra("title"), groupImageUrl)
                }
            }
            1000 -> contactPermissionHelper!!.addToExistingContact(this, data!!.data, selectedMobileNo)
            1001 -> {
                if (data != null) {
                    val contactData = data.data
                    if (contactData != null) {
                        updateNicknameFromContact(contactData)
                    }
                }
                // Contacts are synced even when no contact was picked, so the roster is refreshed
                // after this screen returns.
                syncContacts()
            }
        }
    }

    /**
     * Initialize the widgets, set the listeners
     * to the widgets and load the group info and its user list from the database.
     */
    private fun initViews() {
        // listMembers is lateinit and is assigned in setupToolbar, so setupToolbar must run before
        // this method.
        addParticipantsText = findViewById(R.id.add_participants)
        val textViewLine = findViewById<View>(R.id.view_line)
        participantsCountText = findViewById(R.id.text_participants_count)
        exitGroupText = findViewById(R.id.txt_exitgroup)
        imagePic = findViewById(R.id.image)
        editGroupNameIcon = findViewById(R.id.image_edit_group_name)
        textMedia = findViewById(R.id.text_media)


        muteSwitch = findViewById(R.id.switch_mute_notification)
        muteLayout = findViewById(R.id.group_mute)

        imagePic.setOnClickListener { openProfileImage() }

        groupId = intent.getStringExtra("roster_jid")
        //Getting group details from db.
        groupInfo = DataManager.rosterManager.getRosterByJid(groupId)
        //Getting group users from db
        val contactStore = DataManager.settingsManager
        // Member rows come from DataManager.settingsManager by the group's jid. refreshMembers
        // later replaces this list.
        usersList = contactStore.getGroupMembers(groupInfo.jid)
        // Starting the debounce clock here ignores member clicks within 300 ms of the screen
        // opening.
        lastClickTime = System.currentTimeMillis()
        // Initiate dialog helper
        dialogHelper = ConfirmDialog(this)
        // Create layout manager
        val layoutManager = LinearLayoutManager(this)
        listMembers.layoutManager = layoutManager
        membersAdapter = ParticipantsAdapter(this)
        listMembers.adapter = membersAdapter
        if (usersList.isNotEmpty()) {
            membersAdapter!!.setVcards(usersList)
            membersAdapter!!.notifyDataSetChanged()
        }

        // In a group, only an admin sees the add-participants row and its divider. A broadcast
        // always shows them.
        if (groupInfo.rosterType != "broadcast") {
            groupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId,
                SharedPreferenceManager.instance.getUserJidFromPreference())
            if (groupUser != null && groupUser!!.isAdmin != null) {
                if (groupUser!!.isAdmin) {
                    addParticipantsText.visibility = View.VISIBLE
                    textViewLine.visibility = View.VISIBLE
                }
            }
        } else {
            addParticipantsText.visibility = View.VISIBLE
            textViewLine.visibility = View.VISIBLE
        }

        ItemClickSupport.addTo(listMembers).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView?, position: Int, view: View?) {
                // Debounce example: the last accepted click was at 800 and this one is at 1000.
                // The gap of 200 is below 300, so the click is dropped and lastClickTime stays at
                // 800, so the next click is still measured from 800.
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < 300L)
                    return
                lastClickTime = clickTime
                // The current user is last because refreshMembers appends the "You" entry after
                // the database members.
                if (position == usersList.size - 1 && isMember) {
                    // The last item is the current user when participating, no menu is shown for it
                    return
                }
                lastKnownPosition = position
                val item = usersList[position]
                val phoneNumber = item.userInfo
                // The member's userInfo must be non-null, because mobileNo is read from it
                // directly.
                selectedMobileNo = phoneNumber.mobileNo

                dialogHelper!!.showConfirmDialog("", getUserMenuItems(item))

            }
        })
        // Uses external storage when it is mounted and the app's internal files directory
        // otherwise. The same name is reused for every image.
        tempPhotoFile = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(Environment.getExternalStorageDirectory(), "temp_photo")
        } else {
            File(filesDir, "temp_photo")
        }

        updateMediaVisibility(groupId)
    }


    /**
     * Builds a notification message for this group, stores it as not deleted and not translated,
     * then moves the group's recent-chat entry to that message's id and time.
     */
    private fun saveNotificationMessage(notification: String?) {
        val message = GetMsgNotificationUtils.getNotificationMessage(groupId, notification)
        message.setIsDeleted(false)
        message.setTranslated(false)
        DataManager.blockManager.insertMessage(message)
        DataManager.contactManager.updateRecentOnMessage(message.mid, message.msgTime, groupId, 0)
    }

    /**
     * Reload the member list from the database, adding the current user when participating,
     * and refresh the member count.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshMembers() {
        // When the database has no members, a fresh ArrayList is used so the add below works.
        // Example: two stored members plus the current user give usersList.size 3, shown as "3
        // members"; a size of 1 uses the singular string.
        groupInfo.resetGroupUserList()
        val groupStore = DataManager.settingsManager
        usersList = if (groupStore.getGroupMembers(groupInfo.jid).isEmpty()) {
            ArrayList()
        } else {
            groupStore.getGroupMembers(groupInfo.jid)
        }
        val userJid = SharedPreferenceManager.instance
            .userJidFromPreference
        if (DataManager.groupUserManager.hasGroupUser(groupInfo.jid, userJid)) {
            val currentUser = Vcard()
            currentUser.jid = userJid
            currentUser.nickName = "You"
            currentUser.image = SharedPreferenceManager.instance.getStringFromPreference("profile_image")
            val profile = UserInfoMirrorFly()
            profile.jid = userJid
            profile.status = SharedPreferenceManager.instance.getStringFromPreference("user_status")
            currentUser.userInfo = profile
            usersList.add(currentUser)
        }
        updateAddParticipantsText()
        participantsCountText!!.text = StringBuilder().append(usersList.size).append(" ").append(resources.getString(if (usersList.size > 1) R.string.members else R.string.member))

        membersAdapter!!.setVcards(usersList)
        membersAdapter!!.notifyDataSetChanged()
        // Rebuilds the options menu so onPrepareOptionsMenu sees the current state.
        invalidateOptionsMenu()
    }

    /**
     * Reload the group details from the database and update the header, image and mute switch.
     */
    private fun refreshGroupInfo() {
        val rosterRepository = DataManager.rosterManager
        groupInfo = rosterRepository.getRosterByJid(groupId)
        // The adapter gets the fresh roster before the header fields are read from the same
        // roster.
        membersAdapter!!.setRoster(groupInfo)
        val vcard = groupInfo.vcard
        groupImageUrl = Utils.returnEmptyStringIfNull(vcard.image)
        groupName = Utils.returnEmptyStringIfNull(vcard.nickName)
        // While a camera or gallery result is pending, the header keeps its current image. A group
        // chat falls back to the group drawable and a broadcast to the broadcast drawable.
        if (!awaitingMediaResult) {
            if ("groupchat" == groupInfo.rosterType) {
                MediaUtils.loadImageWithGlideSecure(this, groupImageUrl, imagePic,
                    resources.getDrawable(R.drawable.ic_grp_bg))
            } else {
                MediaUtils.loadImageWithGlideSecure(this, groupImageUrl, imagePic,
                    resources.getDrawable(R.drawable.ic_broadcast))
            }
        }
        if ("broadcast" == groupInfo.rosterType) {
            muteLayout!!.visibility = View.GONE
        }

        setupCollapsingTitle()

        //To set the mute switch based on the group is already muted/not
        if (groupInfo.isMute != null) {
            updateMuteSwitch(groupInfo)
        } else {
            muteSwitch!!.isChecked = false
            rosterRepository.setMute(groupInfo.jid, false)
        }
    }

    /**
     * Send a message to the server for the request of marking an user as a group admin
     */
    private fun makeAdmin() {
        // The progress dialog stays until onAdminMade for this group dismisses it. The target is
        // the member at lastKnownPosition.
        try {
            if (!MessageSender.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getString(R.string.msg_no_internet))
                return
            }
            progressDialog = ErrorTimeoutDialog(this)
            progressDialog.showProgress()
            val service = Intent(activity, ChatService::class.java)
            service.putExtra("group_id", groupId)
            service.putExtra("user_jid", usersList[lastKnownPosition].jid)
            service.action = "com.contus.group.make.admin"
            ChatOperationRequestHandler.sendChatServiceRequest(this, service)
        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }

    /**
     * Show an activity [SelectionActivity] to the user for add a new member to the group
     */
    private fun openAddParticipants() {
        // Passes every current member jid, including the appended current user, to
        // SelectionActivity. The selection returns with code 111 to handleSelectedUsers.
        val selectedIds = ArrayList<String>()
        for (i in usersList.indices) {
            selectedIds.add(usersList[i].jid)
        }
        val intent = Intent(this, SelectionActivity::class.java)
            .putExtra("group_id", groupId)
            .putExtra("add_info_info", true)
            .putExtra("chat_type", groupInfo.rosterType)
            .putStringArrayListExtra("user_list", selectedIds)
        startActivityForResult(intent, 111)
    }

    /**
     * Delete the group or the broadcast
     */
    private fun deleteGroup() {
        // A group chat is only removed after deleteGroupAfterDelay, which also sends the service
        // request. A broadcast first rewrites groupId and sends a delete request;
        // onBroadcastDeleted then runs deleteGroupAfterDelay. When offline, nothing is deleted.
        progressDialog = LoadingDialog(this)
        progressDialog.showProgress()
        if ("groupchat" == groupInfo.rosterType) {
            deleteGroupAfterDelay()
        } else {
            groupId = Utils.getJidFromUser(Utils.getIdFromJid(groupId),
                activity)
            if (MessageSender.isNetworkAvailable(this)) {
                val exitService = Intent(activity, ChatService::class.java)
                exitService.putExtra("group_id", groupId)
                exitService.action = "com.contus.delete.broadcast"
                ChatOperationRequestHandler.sendChatServiceRequest(this, exitService)
            } else {
                progressDialog.dismiss()
                ToastUtils.showToast(this, getString(R.string.msg_no_internet))
            }
        }

    }

    /**
     * Open a chat screen with the selected member
     */
    private fun openChat() {
        // Opens a one-to-one chat with the selected member, marked as coming from a group.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing chat screen in the task.
        val id = usersList[lastKnownPosition].jid
        val intent = Intent(this, ChatActivity::class.java)
            .putExtra("jid", id)
            .putExtra("chat_type", "chat")
            .putExtra("fromGroup", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Show the group image in full screen when it is set.
     */
    private fun openProfileImage() {
        // Shown only when an image URL is present. groupImageUrl must already be set by
        // refreshGroupInfo, or the assertion throws.
        if (groupImageUrl!!.isNotEmpty()) {
            val intent = Intent(this, ImageViewActivity::class.java)
                .putExtra("GROUP_OR_USER_NAME", groupName)
                .putExtra("url", Utils.returnEmptyStringIfNull(groupImageUrl))
            startActivity(intent)
        }
    }

    /**
     * Send a local broadcast to open the profile of the selected member.
     */
    private fun sendProfileBroadcast() {
        // Sends a local "com.contus.profile" broadcast carrying the part of the jid before the
        // first '@', for example "abc" from "abc@host".
        val jid = usersList[lastKnownPosition].jid
        if (jid.split("@").isNotEmpty()) {
            val intent = Intent("com.contus.profile")
            intent.putExtra("JID", usersList[lastKnownPosition].jid.split("@")[0])
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
        }
    }

    /**
     * Send a request to the server as admin to remove the participant
     */
    private fun removeParticipant() {
        // A group chat sends the target jid and whether the target is an admin, with a missing row
        // treated as a normal participant. A broadcast sends the bare user in a one-item list. The
        // dialog closes in onParticipantRemoved or onBroadcastUsersRemoved.
        if (MessageSender.isNetworkAvailable(this)) {
            progressDialog = ErrorTimeoutDialog(this)
            progressDialog.showProgress()
            val removeService = Intent(this, ChatService::class.java)
            removeService.putExtra("group_id", groupId)
            val jid = usersList[lastKnownPosition].jid
            if ("groupchat" == groupInfo.rosterType) {
                val groupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, jid)
                val isAdmin: String
                isAdmin = if (groupUser != null) {
                    if (groupUser.isAdmin) "admin_remove_admin" else "admin_remove_participant"
                } else {
                    "admin_remove_participant"
                }
                removeService.putExtra("admin_remove_action", isAdmin)
                removeService.putExtra("user_jid", jid)
                removeService.action = "com.contus.group.remove.participant"
            } else {
                val list = ArrayList(listOf(ChatUtils.getUserFromJid(jid)))
                removeService.putStringArrayListExtra("user_list", list)
                removeService.action = "com.contus.broadcast.remove.users"
            }
            ChatOperationRequestHandler.sendChatServiceRequest(this, removeService)
        } else {
            ToastUtils.showToast(this, getString(R.string.msg_no_internet))
        }
    }

    /**
     * Runs the revoke on the Default dispatcher. DeleteApiUtils reports back through
     * isRevokeSuccessful, which clears the image on success.
     */
    private fun revokeProfileImage() {
        launch(exceptionHandler) {
            val deleteApiUtils = DeleteApiUtils()
            deleteApiUtils.setDeleteType(DeleteApiUtils.DeleteType.PROFILE)
            deleteApiUtils.setRevokeListener(this@GroupInfoActivity)
            deleteApiUtils.revokeAccess(apiCalls)
        }
    }

    /**
     * Looks up the behavior of the app bar; [height] is not applied.
     *
     * @param height height of [AppBarLayout].
     */
    private fun setAppBarHeight(height: Int) {
        val params = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior?
    }

    /**
     * Besides the toolbar, this assigns mAppBarLayout and listMembers, which initViews needs.
     * Nested scrolling is off so the list scrolls with the collapsing app bar.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mAppBarLayout = findViewById(R.id.app_bar_layout)
        findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        listMembers = findViewById(R.id.recycler_participants)
        listMembers.isNestedScrollingEnabled = false


        // Posted so the collapsing toolbar has been laid out and its height is known.
        mAppBarLayout.post {
            val currentAppBarHeight = collapsingToolbarLayout.height
            setAppBarHeight(currentAppBarHeight / 3)
        }

        toolbar.background = resources.getDrawable(R.drawable.gradient_top)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        val icon = toolbar.navigationIcon
        icon!!.setColorFilter(ContextCompat.getColor(activity!!, R.color.color_black), PorterDuff.Mode.MULTIPLY)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = ""

        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // Tints the back arrow black when the visible toolbar is less than twice its
                // minimum height, and white otherwise. Example: height 600, minimum 100 and offset
                // -450 leave 150, below 200, so the arrow turns black.
                if (collapsingToolbarLayout.height + offset < ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2) {
                    toolbar.navigationIcon!!.setColorFilter(resources.getColor(R.color.color_black), PorterDuff.Mode.SRC_ATOP)
                } else {
                    toolbar.navigationIcon!!.setColorFilter(resources.getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP)
                }
            }
        })
    }

    /**
     * Skipped until groupName has been set. The listener marks the toolbar collapsed at any
     * non-zero offset and rebuilds the menu on every offset change.
     */
    private fun setupCollapsingTitle() {
        if (groupName != null) {
            val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            collapsingToolbarLayout.title = groupName
            val appBarLayout = collapsingToolbarLayout.parent as AppBarLayout
            if (!titleOffsetListenerAdded) {
                titleOffsetListenerAdded = true
                appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        isToolbarCollapsed = verticalOffset != 0
                        invalidateOptionsMenu()
                    }
                })
            }
        }

    }

    /**
     * This dialog is shown when admin clicks an participant of the group.
     *
     * @param string The confirmation message; the name of the clicked participant is appended to it.
     */
    private fun showConfirmDialog(string: String) {
        // The confirm text ends with the nickname of the member at lastKnownPosition. The dialog
        // result goes to onDialogConfirmed.
        val item = usersList[lastKnownPosition]
        dialogHelper!!.showDialog(string + " " + item.nickName,
            getString(R.string.action_yes),
            getString(R.string.action_no), DialogType.DIALOG_DUAL, false)
    }

    /**
     * Start the dashboard activity with the flag clearing the top activities from the current task.
     */
    private fun navigateToDashboard() {
        // Started from the application context with FLAG_ACTIVITY_CLEAR_TOP, so an existing
        // dashboard in the task comes back to the top.
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Opens the image screen in edit mode for the current group image and clears the pending media
     * flag so the header image can reload.
     */
    private fun openGroupImageEditor() {
        awaitingMediaResult = false
        val intent = Intent(applicationContext,
            ImageViewActivity::class.java)
            .putExtra("GROUP_ICON_EDIT", true)
            .putExtra("group_id", groupId)
            .putExtra("GROUP_OR_USER_NAME", groupName).putExtra("url",
                groupImageUrl)
        startActivity(intent)
    }

    /**
     * Syncs the device contacts, then requests the roster from the chat service.
     */
    private fun syncContacts() {
        // Needs both network and contact permission. The sync runs in a coroutine; when it
        // finishes, a roster request is sent if the network is still up, and the offline toast is
        // posted to the main dispatcher.
        if (MessageSender.isNetworkAvailable(this)) {
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                launch(exceptionHandler) {
                    ContactSyncTask(this@GroupInfoActivity, object : ContactSyncTask.ContactSyncCallback {
                        override fun onSyncFinished(success: Boolean) {
                            if (MessageSender.isNetworkAvailable(this@GroupInfoActivity)) {
                                val service = Intent(activity,
                                    ChatService::class.java)
                                service.action = "com.contus.getroster"
                                ChatOperationRequestHandler.sendChatServiceRequest(this@GroupInfoActivity, service)
                            } else {
                                launch(Dispatchers.Main) {
                                    ToastUtils.showToast(this@GroupInfoActivity,
                                        getString(R.string.msg_no_internet))
                                }
                            }
                        }
                    }).execute()
                }
            } else {
                PermissionUtils.requestPermissionsWithDelay(this, 2000)
            }
        } else {
            ToastUtils.showToast(this, "Please check your network connection and try again later")
        }
    }

    /**
     * Opens the camera when the camera and storage permissions are granted, otherwise requests them.
     * The path of the captured image is kept in [imageUrl].
     */
    private fun takePhoto() {
        // Needs both camera and storage write permissions. videoRecUtils must already exist, as
        // onClick creates it before calling this.
        if (PermissionUtils.hasPermission(activity,
                Manifest.permission.CAMERA) && PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            imageUrl = ImageLoader.captureImage(this,
                videoRecUtils!!.getPath(this, getString(R.string.title_profile_photos)), true)
        } else {
            PermissionUtils.requestPermissions(activity, 239)
        }
    }

    /**
     * Send a request to update the name and image of the group,
     * or the name of the broadcast.
     *
     * @param groupName name of the groups or broadcast
     * @param image     image url
     */
    private fun updateGroupProfile(groupName: String?, image: String?) {
        // Stores the name and image for the callbacks and reuses a progress dialog that is already
        // showing. It shows the new image at once. A group chat sends a full profile; a broadcast
        // sends only its name. Answers come in onGroupUpdated or onBroadcastNameUpdated.
        try {
            if (MessageSender.isNetworkAvailable(this)) {
                this.tempGroupName = groupName
                this.imageUrl = image
                if (!::progressDialog.isInitialized || !progressDialog.isShowing) {
                    progressDialog = LoadingDialog(this)
                    progressDialog.showProgress()
                }
                MediaUtils.loadImageWithGlideSecure(this, imageUrl, imagePic,
                    resources.getDrawable(R.drawable.ic_grp_bg))
                if ("groupchat" == groupInfo.rosterType) {
                    val profile = Profile()
                    profile.nickName = tempGroupName
                    profile.jid = groupId
                    profile.image = imageUrl
                    val service = Intent(activity,
                        ChatService::class.java)
                    service.putExtra("group_profile", profile)
                    service.action = "com.contus.group.info.update"
                    ChatOperationRequestHandler.sendChatServiceRequest(this, service)
                } else {
                    val intent = Intent(activity,
                        ChatService::class.java)
                    intent.putExtra("group_name", tempGroupName)
                    intent.putExtra("group_id", groupId)
                    intent.action = "com.contus.update.broadcast.name"
                    ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.msg_no_internet))
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }

    }

    /**
     * Uploads tempPhotoFile as a profile image with no target user. onApiResponse, registered as
     * the completion listener, closes the dialog and applies the returned URL.
     */
    private fun uploadProfileImage() {
        try {
            if (MessageSender.isNetworkAvailable(this)) {
                progressDialog = LoadingDialog(this)
                progressDialog.showProgress()
                mediaUploadHelper!!.setMultiPartType(MediaUploadHelper.MultiPartType.PROFILE)
                MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE)
                mediaUploadHelper!!.setFileToBeUploaded(tempPhotoFile)
                mediaUploadHelper!!.setFileName(tempPhotoFile!!.name)
                mediaUploadHelper!!.setToUser("")
                mediaUploadHelper!!.setUploadTaskCompletedListener(this)
                mediaUploadHelper!!.uploadMeadia()
            } else {
                ToastUtils.showToast(this, getString(R.string.msg_no_internet))
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * Update the title of the Add participant
     */
    private fun updateAddParticipantsText() {
        // The row is clickable only for a broadcast or when the current user is a group admin;
        // otherwise it becomes a disabled label.
        if ("broadcast" == groupInfo.rosterType || groupUser != null && groupUser!!.isAdmin) {
            addParticipantsText.text = activity!!.resources.getString(R.string.add_participants)
            addParticipantsText.isEnabled = true
        } else {
            addParticipantsText.text = activity!!.resources.getString(R.string.participants)
            addParticipantsText.isEnabled = false
        }
    }

    /**
     * Processing the selected user.
     *
     * @param selectedUsers After selection of the user those should be added
     */
    private fun addUsersToBroadcast(selectedUsers: MutableList<String>) {
        // The service gets bare ids, while pendingUserJids keeps the full jids that
        // onBroadcastUsersAdded saves as group users. An empty or missing selection sends nothing.
        if (Utils.isListExist(selectedUsers)) {
            pendingUserJids = selectedUsers
            val selectedJids = ArrayList<String>()
            for (i in selectedUsers.indices) {
                selectedJids.add(Utils.getIdFromJid(selectedUsers[i]))
            }
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            val intent = Intent(activity,
                ChatService::class.java)
            intent.putExtra("group_id", groupId)
            intent.putStringArrayListExtra("user_list", selectedJids)
            intent.action = "com.contus.broadcast.add.users"
            ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        }
    }

    /**
     * Method to add participants
     *
     * @param selectedUsers List of selected users to be added
     */
    private fun addParticipants(selectedUsers: MutableList<String>) {
        // An empty or missing selection sends nothing.
        if (Utils.isListExist(selectedUsers)) {
            // These jids stay pending until onParticipantAdded for this group clears them and
            // closes the dialog.
            pendingUserJids = selectedUsers
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            val intent = Intent(activity,
                ChatService::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_name", groupName)
            // The cast holds because the list comes from getStringArrayListExtra in
            // handleSelectedUsers.
            intent.putStringArrayListExtra("user_list", selectedUsers as ArrayList<String>)
            intent.action = "com.contus.group.add.participants"
            ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        }
    }

    /**
     * @param dialogType The type of the clicked dialog
     * @param isPositive The positive or negative button click of the dialog
     */
    override fun onDialogConfirmed(dialogType: DialogType, isPositive: Boolean) {
        // A negative click does nothing and leaves pendingAction unchanged.
        if (isPositive) {
            when (pendingAction) {
                PendingAction.REMOVE_GROUP -> removeParticipant()
                PendingAction.EXIT_GROUP -> exitGroup()
                PendingAction.DELETE_GROUP -> deleteGroup()
                PendingAction.MAKE_ADMIN -> makeAdmin()
                // Admin removal is called directly, with no progress dialog. The member list
                // refreshes through onGroupAdminChanged.
                PendingAction.REMOVE_ADMIN -> AdminRevoker.revokeAdmin(groupId!!, usersList[lastKnownPosition].jid)
                PendingAction.REMOVE_PHOTO -> revokeProfileImage()
                else -> {}
            }
        }
    }

    /**
     * The server confirmed the broadcast deletion, so the local data is cleared and the screen
     * closes.
     */
    override fun onBroadcastDeleted(isSentBySelf: Boolean, message: String, broadcastId: String) {
        deleteGroupAfterDelay()
    }

    override fun onBroadcastNameUpdated(isSentByMe: Boolean, message: String, broadcastId: String) {
        // The notice is built from the old name in groupInfo, which is read before
        // refreshGroupInfo reloads it. Then the new name is saved and the header is refreshed.
        val title = String.format(getString(R.string.notify_broadcast_name_change), groupInfo.vcard.nickName, tempGroupName)
        saveNotificationMessage(title)
        val user = Contact()
        user.jid = groupId
        user.nickName = tempGroupName
        DataManager.rosterManager.upsertContactFromServer(user, "groupchat")
        refreshGroupInfo()
        progressDialog.dismiss()
    }

    /**
     * The dialog always closes. Users are saved, each with its own notification, only when the
     * callback is for this broadcast, is not marked as self and users are pending. Any other
     * combination shows the error toast.
     */
    override fun onBroadcastUsersAdded(isSelf: Boolean, message: String, broadcastId: String) {
        progressDialog.dismiss()
        if (groupId == broadcastId && !isSelf && Utils.isListExist(pendingUserJids)) {
            for (users in pendingUserJids!!) {
                DataManager.groupUserManager.saveGroupUser(groupId, users, "", "")
                val nickName = DataManager.rosterManager.getNicknameByJid(users)
                val userAdded = String.format(getString(R.string.notify_broadcast_user_added), nickName)
                saveNotificationMessage(userAdded)
            }
            pendingUserJids!!.clear()
            refreshMembers()
        } else {
            ToastUtils.showToast(activity, getString(R.string.error_occured))
        }
    }

    /**
     * The removed user is taken from lastKnownPosition, so it must still point at the member
     * chosen in removeParticipant.
     */
    override fun onBroadcastUsersRemoved(isSelf: Boolean, message: String, broadcastId: String) {
        progressDialog.dismiss()
        if (!isSelf) {
            if (groupInfo.rosterType == "broadcast") {
                DataManager.groupUserManager.deleteGroupUser(groupId, usersList[lastKnownPosition].jid)
                val nickName = DataManager.rosterManager.getNicknameByJid(usersList[lastKnownPosition].jid)
                val userRemoved = String.format(getString(R.string.notify_broadcast_user_removed), nickName)
                saveNotificationMessage(userRemoved)
            }
            refreshMembers()
        }
    }

    /**
     * Reloads the header, the member list and the exit button in that order, because
     * refreshGroupInfo replaces groupInfo, which the others read.
     */
    override fun onGroupParticipantsFetched(isSuccess: Boolean, groupId: String) {
        refreshGroupInfo()
        refreshMembers()
        updateExitButton()
    }

    /**
     * A successful revoke sends the current name with an empty image, which removes the group
     * photo.
     */
    override fun isRevokeSuccessful(success: Boolean) {
        if (success) {
            updateGroupProfile(groupName, "")
        }
    }

    override fun onGroupAdminChanged(groupId: String) {
        refreshMembers()
    }

    override fun onAdminMade(isSentBySelf: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId) {
            progressDialog.dismiss()
        }
    }

    override fun onGroupUsersAdded(groupId: String, userJid: String) {
        if (this.groupId == groupId) {
            refreshMembers()
            updateExitButton()
        }
    }

    /**
     * Toggle the mute state of the group.
     *
     * @param rosterInfo the group whose mute state is toggled.
     */
    fun toggleMute(rosterInfo: Roster?) {
        // Decides from the stored mute flag, not from the switch. Stored false mutes the group and
        // checks the switch; stored true unmutes it and unchecks the switch. The roster must be
        // non-null, and failures are only logged.
        try {
            if (!rosterInfo!!.isMute) {
                if (!muteSwitch!!.isChecked) {
                    muteSwitch!!.isChecked = true
                }
                DataManager.rosterManager.setMute(rosterInfo.jid, true)
            } else if (rosterInfo.isMute) {
                if (muteSwitch!!.isChecked) {
                    muteSwitch!!.isChecked = false
                }
                DataManager.rosterManager.setMute(rosterInfo.jid, false)
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * The "start_activity_for_result" preference is reset for every result. A cancelled pick
     * clears awaitingMediaResult so the header image reloads on the next refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false)
        if (resultCode == RESULT_OK) {
            handleActivityResult(requestCode, data)
        } else if (resultCode == RESULT_CANCELED) {
            awaitingMediaResult = false
        }
    }

    /**
     * Dismisses the dialog only if one was ever created, then applies the uploaded URL with the
     * current name.
     */
    override fun onApiResponse(url: String, fileSize: String, extra: String?) {
        try {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
            // An empty URL is a failed upload: the group keeps its picture.
            if (url.isEmpty()) return
            updateGroupProfile(groupName, url)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * LifeCycle Callbacks
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything uses apiCalls. Views are only looked up later, in
        // onPostCreate, once the layout is set.
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_group_info)
        FirebaseUtils.logContentSelected("View", "Group Info", "")
        contactPermissionHelper = SaveContactHelper()
    }

    /**
     * The order matters: setupToolbar assigns listMembers, initViews creates dialogHelper and the
     * views, and bindClickListeners needs both. The refresh calls need groupInfo from initViews.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar()
        initViews()
        bindClickListeners()
        ViewCompat.setTransitionName(findViewById<View>(R.id.app_bar_layout), "image")
        refreshGroupInfo()
        updateExitButton()
        refreshMembers()
        mediaUploadHelper = MediaUploadHelper()
        mediaUploadHelper!!.setUploadTaskCompletedListener(this)
    }

    /**
     * On first start this runs after onPostCreate, so the initial load happens twice.
     */
    override fun onResume() {
        super.onResume()
        refreshGroupInfo()
        updateExitButton()
        refreshMembers()
    }

    /*
     * Creating Menu Items in Toolbar
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // onPrepareOptionsMenu later decides the visibility and icon of the inflated items.
        menuInflater.inflate(R.menu.menu_update, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope so running sync or revoke coroutines stop with the activity.
        coroutineContext.cancel(CancellationException("${logTag} Destroyed"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no image, the photo bottom sheet opens with this activity as its DialogInterface
        // listener. With an image, the image editor screen opens.
        if (item.itemId == R.id.action_edit) {
            if (groupImageUrl == null || groupImageUrl!!.isEmpty()) {
                CommonUtils.showBottomSheetView(this, false, this)
            } else {
                openGroupImageEditor()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Members see the edit item, tinted when the toolbar is collapsed. Non-members lose it,
        // and only a broadcast keeps its name-edit icon. menu.getItem(0) is taken to be the edit
        // item inflated from menu_update.
        if (isMember) {
            menu.findItem(R.id.action_edit).setIcon(R.drawable.ic_image_edit)
            if (isToolbarCollapsed) {
                val icon = menu.findItem(R.id.action_edit).icon
                icon.setColorFilter(ContextCompat.getColor(activity!!, R.color.color_text), PorterDuff.Mode.MULTIPLY)
            }
            val settings = menu.getItem(0)
            settings.isVisible = true
            editGroupNameIcon!!.setOnClickListener(this)
        } else {
            val settings = menu.getItem(0)
            settings.isVisible = false
            if ("groupchat" == groupInfo.rosterType) {
                editGroupNameIcon!!.visibility = View.GONE
            } else {
                editGroupNameIcon!!.visibility = View.VISIBLE
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * @param requestCode  The request code of the contact permission request.
     * @param permissions  The requested permissions.
     * @param grantResults The results for the requested permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 101 is handled. The contact options exist only in the unknown-contact
        // menu, where isUnknownContact is true, so passing 1 or 0 repeats the chosen contact
        // action directly.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onOptionSelected(if (contactActionPending) 1 else 0)
            } else {
                ToastUtils.showToast(applicationContext, getString(R.string.contact_permission))
            }
        }
    }

    /**
     * @param view        The view instance type of [View]
     * @param motionEvent The event instance type of [MotionEvent]
     * @return boolean
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returning false lets the touch continue to the view's normal handling. Each touch event
        // on the row calls toggleMute with the stored roster.
        if (view.id == R.id.group_mute) {
            toggleMute(DataManager.rosterManager.getRosterByJid(groupId))
        }
        return false
    }

    /**
     * The participant-added callback for this group, while users are pending, ends the add
     * request.
     */
    override fun onParticipantAdded(isMsgSentByMe: Boolean, message: String, groupId: String) {
        // Ends the add request only for this group while users are pending. The list is cleared
        // only when a dialog exists to dismiss.
        if (this.groupId == groupId && Utils.isListExist(pendingUserJids)) {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
                pendingUserJids!!.clear()
            }
        }
    }

    /**
     * The exit button is recomputed because the current user's membership may have changed.
     */
    override fun onParticipantExited(isSelf: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId) {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
            updateExitButton()
        }
    }

    /**
     * Only closes the dialog. The member list itself is refreshed by other callbacks, such as
     * onUserRemovedFromGroup.
     */
    override fun onParticipantRemoved(isSelf: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId && ::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
    }

    /**
     * The header is reloaded only when a progress dialog exists; otherwise this callback has no
     * visible effect.
     */
    override fun onGroupUpdated(isSelf: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId) {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
                refreshGroupInfo()
            }
        }
    }

    /**
     * Reloads the header for any group id, without comparing it to this screen's group.
     */
    override fun onGroupProfileUpdated(groupId: String) {
        refreshGroupInfo()
    }

    override fun onUserRemovedFromGroup(groupId: String) {
        if (this.groupId == groupId) {
            // Asks the service to fetch the participants again; onGroupParticipantsFetched then
            // reloads everything. The list and exit button are refreshed at once from the database
            // as well.
            val service = Intent(activity, ChatService::class.java)
            service.putExtra("group_id", groupId)
            service.action = "com.contus.group.get.participants"
            ChatOperationRequestHandler.sendChatServiceRequest(activity, service)
            refreshMembers()
            updateExitButton()
        }
    }

    /**
     * Implementing overriding methods of DialogInterface.OnClickListener
     *
     * @param dialog DialogInterface instance
     * @param which  which item is clicked
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which carries a view id from the photo bottom sheet, not a button index. Camera and
        // gallery set awaitingMediaResult so the header image waits for the result.
        videoRecUtils = VideoRecUtils()
        when (which) {
            R.id.action_take -> {
                awaitingMediaResult = true
                takePhoto()
            }
            R.id.action_gallery -> {
                awaitingMediaResult = true
                openGalleryOrRequest()
            }
            R.id.action_remove -> {
                awaitingMediaResult = false
                // Removing the photo only prompts here; confirming it runs revokeProfileImage.
                pendingAction = PendingAction.REMOVE_PHOTO
                dialogHelper!!.showDialog(getString(R.string.msg_are_you_sure_remove_group_photo),
                    getString(R.string.action_remove),
                    getString(R.string.action_cancel), DialogType.DIALOG_DUAL, false)
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_participants -> openAddParticipants()
            // The editor opens with the current name, type 2 and a text_count of 25, and returns
            // with code 112 to handleActivityResult.
            R.id.image_edit_group_name -> startActivityForResult(Intent(this, CommonEditorActivity::class.java)
                .putExtra("title", getString(R.string.text_new_group_name))
                .putExtra("type", 2)
                .putExtra("text_count", 25)
                .putExtra("text", groupName), 112)
            R.id.txt_exitgroup -> showExitOrDeleteDialog()
            R.id.text_media -> {
                startActivity(Intent(this, MediaViewActivity::class.java)
                    .putExtra("roster_jid", groupId))
            }
        }

    }

    override fun onOptionSelected(selectedItem: Int) {

        // Example: a known contact's item 0 becomes action 2, which opens the chat. An unknown
        // contact's item 2 is action 2 directly, because its first two items are the contact
        // actions.
        val actionId = if (isUnknownContact) // for unknown user
            selectedItem
        else // for known user
            selectedItem + 2   //Because the menu of an unknown user has two more items (add contact, add to existing contact)
        when (actionId) {
            0 -> {
                contactActionPending = false
                if (contactPermissionHelper!!.hasContactPermission(this)) {
                    contactPermissionHelper!!.addNewContact(this, selectedMobileNo)
                } else {
                    contactPermissionHelper!!.requestContactPermission(this)
                }
            }
            1 -> {
                contactActionPending = true
                if (contactPermissionHelper!!.hasContactPermission(this)) {
                    contactPermissionHelper!!.pickExistingContact(this)
                } else {
                    contactPermissionHelper!!.requestContactPermission(this)
                }
            }
            // Actions 2 to 5 open the chat, send the profile broadcast, prompt removal and toggle
            // admin, all for the member at lastKnownPosition.
            2 -> openChat()
            3 -> sendProfileBroadcast()
            4 -> {
                pendingAction = PendingAction.REMOVE_GROUP
                showConfirmDialog(getString(R.string.msg_are_you_sure_remove))
            }
            5 -> showAdminToggleDialog()
        }
    }
}
