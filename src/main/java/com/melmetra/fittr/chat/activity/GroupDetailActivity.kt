/*
 * Shows and edits one group chat or broadcast list, chosen by the "roster_jid" extra: header image
 * and title, member list, mute switch and a leave or delete action. onPostCreate builds the
 * toolbar, views and listeners and then runs refreshGroupInfo, updateExitOrDeleteLabel and
 * refreshMembers, which onResume and most result callbacks repeat to re-read the local store
 * through DataManager. Most changes are sent as Intents to ChatService while a LoadingDialog
 * shows, and the matching on... callbacks dismiss it and refresh. One ConfirmDialog serves both
 * the member menus and the yes/no prompts, so pendingAction and clickedPosition carry the chosen
 * action and member from the tap to the confirmation. Contact sync and photo removal run as
 * coroutines on Dispatchers.IO under a job that onDestroy cancels.
 */
package com.melmetra.fittr.chat.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.activities.ImageViewActivity
import com.misarel.activities.MediaViewActivity
import com.misarel.extensions.logTag
import com.misarel.newchat.ChatActivity
import com.misarel.newchat.SaveContactHelper
import com.misarel.utils.ContactSyncTask
import com.misarel.utils.FirebaseUtils
import com.misarel.utils.PermissionUtils
import com.misarel.views.ConfirmDialog
import com.misarel.views.CustomRecyclerView
import com.misarel.views.CustomTextView
import com.misarel.views.LoadingDialog
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.activities.CfBaseActivity
import com.talvotra.api.ApiCalls
import com.talvotra.chat.models.Contact
import com.talvotra.chat.models.Profile
import com.talvotra.data.DataManager
import com.talvotra.chat.ImageLoader
import com.talvotra.chat.GalleryPicker
import com.talvotra.chat2.AdminRevoker
import com.talvotra.chat2.ChatRequests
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
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.ParticipantsAdapter
import com.melmetra.fittr.utils.AppResources
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

/**
 * Besides the click, touch, dialog and app bar listeners, the activity overrides the chat result
 * callbacks declared by CfBaseActivity, and it is its own CoroutineScope, so a bare launch runs on
 * Dispatchers.IO under this activity's job.
 */
class GroupDetailActivity :
    CfBaseActivity(),
    View.OnClickListener,ConfirmDialog.DialogListener,MediaUploadHelper.OnUploadCompleted,
    DialogInterface.OnClickListener,View.OnTouchListener,
    DeleteApiUtils.OnRevoke,AppBarLayout.OnOffsetChangedListener,CoroutineScope {

    /**
     * Used as the tag of the debug logs and in the cancellation message built in onDestroy.
     */
    private val logTag = GroupDetailActivity::class.java.simpleName

    /**
     * Set from the "roster_jid" extra in initView; for a broadcast, deleteGroup replaces it with
     * the JID built by Utils.getJidFromUser, and the result callbacks compare incoming ids against
     * whatever value it then holds.
     */
    private var groupId: String? = null
    /**
     * The current user's membership record in this chat, or null when they are not a member; it
     * decides the admin menus in getUserMenuItems and whether updateAddParticipantsButton offers
     * "add members".
     */
    private var groupUser: GroupUser? = null
    /**
     * Start of the 300 ms tap debounce in the member list; initView sets it to the current time,
     * so a tap within 300 ms of setup is also ignored.
     */
    var lastClickTime: Long = 0L
    /**
     * Assigned in initView and again in refreshGroupInfo; any code that reads rosterType before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var groupInfo: Roster

    /**
     * Written only by updateExitOrDeleteLabel; it picks leave versus delete in showLeaveDialog,
     * shows the edit menu item and blocks the menu on the user's own row.
     */
    private var isGroupMember: Boolean = false

    @Inject
    lateinit var apiService: ApiCalls
    /**
     * JIDs of the last add request, kept until its result callback stores them (broadcasts) or
     * clears them; an empty or null list makes both callbacks skip that work.
     */
    private var pendingUserJids: MutableList<String>? = null
    /**
     * Scratch file named "temp_photo" that a gallery pick is copied into, that request code 1
     * crops and that uploadProfileImage sends.
     */
    private var temporaryFile: File? = null
    /**
     * Replaced by a new LoadingDialog for each request; callbacks that call dismiss without an
     * isInitialized check assume a request from this screen started it.
     */
    lateinit var progressDialog: LoadingDialog
    private var dialogHelper: ConfirmDialog? = null
    /**
     * Name sent by the last updateGroupName call; onBroadcastNameUpdated puts it in the notice and
     * in the stored contact.
     */
    private var newGroupName: String? = ""
    /**
     * Holds the capture path returned by takePhoto, and later the image URL passed to
     * updateGroupName.
     */
    private var profileImage: String? = null
    private var groupName: String? = null
    /**
     * Index into usersList of the last tapped member; the menu, confirm and removal handlers read
     * it later, so it refers to whatever list refreshMembers has built by then.
     */
    private var clickedPosition: Int = 0
    private var groupImage: String? = null
    /**
     * Set by getUserMenuItems for the member whose menu is open; onOptionSelected uses it to map
     * menu positions to actions.
     */
    private var isUnKnowNumber: Boolean = false
    private var mediaUploadHelper: MediaUploadHelper? = null
    /**
     * Records which "add contact" option asked for contacts permission, so that a grant for
     * request 101 replays it: false replays option 0, true replays option 1.
     */
    private var contactPermissionCalled: Boolean = false
    /**
     * Mobile number of the tapped member, passed to the add-contact helpers.
     */
    private var selectedMobileNo: String? = null
    private var videoRecUtils : VideoRecUtils? = null
    /**
     * Members as shown, rebuilt by refreshMembers with the user's own "You" row appended;
     * positions in the list view index into it.
     */
    lateinit var usersList: MutableList<Vcard>
    private  var permissionHelper2: SaveContactHelper? = null
    private lateinit var groupImageView: ImageView
    lateinit var membersOfGroup: CustomRecyclerView
    private lateinit var addParticipantButton : CustomTextView
    private var participantsCount: TextView? = null
    private var exitGroupText : TextView? = null
    private var editGroupText:ImageView? = null
    private var muteSwitch: SwitchCompat? = null
    private var mediaLayout : CustomTextView? = null
    private var muteLayout : RelativeLayout? = null
    private var membersAdapter : ParticipantsAdapter? = null
    /**
     * True while the app bar is moved away from its fully expanded position.
     */
    private var isAppBarCollapsed: Boolean = false
    /**
     * Invalidates the options menu only when the collapsed state flips: offsets 0, -10, -50 cause
     * one invalidation, at -10, and a return to 0 causes a second.
     */
    private val collapseStateListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        if (isAppBarCollapsed != (verticalOffset != 0)) {
            isAppBarCollapsed = verticalOffset != 0
            invalidateOptionsMenu()
        }
    }
    /**
     * True while the user is picking or taking a new photo, so refreshGroupInfo, which onResume
     * runs on return, does not reload the old image over the header.
     */
    private var isOpenImagePicker : Boolean = false
    /**
     * Makes setupCollapsingToolbar, which runs on every refreshGroupInfo, send the "get
     * participants" request once per activity instance.
     */
    private var isParticipantsFetched: Boolean = false
    /**
     * A SupervisorJob, so a failed child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
    /**
     * Catches uncaught failures of coroutines started with it and shows the generic error toast on
     * the main thread.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        runOnUiThread {
            ToastUtils.showToast(this@GroupDetailActivity, AppResources.getString(R.string.error_occured))
        }
    }

    /**
     * The confirm dialog is shared by all actions. This records which action a "yes" in
     * onDialogConfirmed should run.
     */
    private var pendingAction: PendingAction? = null
    /**
     * Assigned in setupToolbar, so it is ready before initView and setupMemberCount use it.
     */
    lateinit var appBarLayout: AppBarLayout
    /**
     * Flips on each background change in onOffsetChanged; true means transparent was applied last,
     * so each state is set once per transition.
     */
    private var isScrolledToSecond: Boolean = false


    /**
     * Handles request 111 from ParticipantSelectionActivity: the "username" list goes to the group
     * or the broadcast path according to rosterType.
     */
    private fun handleUserSelectionResult(data: Intent?) {
        if ("groupchat" == groupInfo.rosterType)
            addGroupParticipants(data!!.getStringArrayListExtra("username"))
        else {
            addBroadcastUsers(data!!.getStringArrayListExtra("username"))
            }
    }

    /**
     * Needs initView to have run first, because dialogHelper and these views are assigned there
     * and are dereferenced with !!.
     */
    private fun setClickListeners() {
        addParticipantButton.setOnClickListener(this@GroupDetailActivity)
        editGroupText!!.setOnClickListener(this@GroupDetailActivity)
        dialogHelper!!.setDialogListener(this@GroupDetailActivity)
        exitGroupText!!.setOnClickListener(this@GroupDetailActivity)
        mediaLayout!!.setOnClickListener(this@GroupDetailActivity)
        muteLayout!!.setOnTouchListener(this@GroupDetailActivity)
    }

    /**
     * After 1000 ms on the main looper it removes the chat locally: dismisses the progress,
     * deletes the stored members, marks the messages deleted and clears the recent-chat entry
     * under both the full JID and the id from Utils.getIdFromJid. For a group it then asks
     * ChatService to delete the group, and in all cases it opens the inbox and finishes. The try
     * only covers posting the runnable; an exception inside the delayed block is not caught here.
     */
    private fun deleteGroupAfterDelay() {
        try {
            Handler().postDelayed({

                progressDialog.dismiss()

                DataManager.groupUserManager.deleteGroupUsers(groupId)
                DataManager.blockManager.markChatMessagesDeleted(groupId)
                val recentChatManager = DataManager.contactManager
                recentChatManager.clearRecentChat(groupId)
                recentChatManager.clearRecentChat(Utils.getIdFromJid(groupId))

                // Result code 1 tells the calling screen that the chat was deleted.
                setResult(1)

                if ("groupchat" == groupInfo.rosterType) {
                    LogMessage.d(logTag, "delete groupID: $groupId")
                    ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.getAppContext(),
                        Intent(MisaRelApplication.getAppContext(), ChatService::class.java).apply {
                            putExtra("group_id", groupId)
                            action = "com.contus.delete.group"
                        })
                    LogMessage.d(logTag, "startDashboardActivity#TYPE_GROUP_CHAT")

                }
                openChatInbox()
                finish()
            }, 1000)
        } catch (e: Exception) {
            LogMessage.e(e)
        }

    }


    /**
     * Looks up the tapped member's record: an admin gets the revoke prompt, anyone else the
     * make-admin prompt. The !! throws when the member has no record in this group.
     */
    private fun showAdminToggleConfirm() {
        val clickedGroupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, usersList[clickedPosition].jid)
        if (clickedGroupUser!!.isAdmin) {
            pendingAction = PendingAction.REVOKE_ADMIN
            showConfirmDialog(AppResources.getString(R.string.msg_are_you_sure_remove_admin))
        } else {
            pendingAction = PendingAction.MAKE_ADMIN
            showConfirmDialog(AppResources.getString(R.string.msg_are_you_sure_make_admin))
        }
    }

    /**
     * Asks ChatService to take the current user out of the group; the "admin_exit_group" extra
     * holds "admin_exit_group" for an admin and "user_exit_group" otherwise. The result arrives in
     * onParticipantExited.
     */
    private fun exitGroup() {
        try {
            if (!MessageSender.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, AppResources.getString(R.string.msg_no_internet))
                return
            }

            progressDialog = LoadingDialog(this).also { it.showProgress() }
            val groupUser =
                DataManager.groupUserManager.findGroupUserByUserJid(
                    groupId,
                    SharedPreferenceManager.instance
                        .getStringFromPreference("sender_user_jid")
                )

            Intent(this, ChatService::class.java).apply {
                when {
                    groupUser != null && groupUser.isAdmin -> putExtra(
                        "admin_exit_group",
                        "admin_exit_group"
                    )

                    else -> putExtra(
                        "admin_exit_group",
                        "user_exit_group"
                    )
                }
                putExtra("group_id", groupId)
                action = "com.contus.group.exit.participant"

                // Inside apply, this is the Intent being built, so the request is sent once its
                // extras and action are set.
                ChatOperationRequestHandler.sendChatServiceRequest(this@GroupDetailActivity, this)
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Three cases: a member is asked to leave, a non-member of a group to delete the group, a
     * non-member of a broadcast to delete the broadcast. Setting pendingAction after showing the
     * dialog still works, because the answer arrives later through onDialogConfirmed.
     */
    private fun showLeaveDialog() {
        try {
            when {
                isGroupMember -> dialogHelper!!.showDialog(
                    AppResources.getString(R.string.msg_are_you_sure_exit),
                    AppResources.getString(R.string.action_exit),
                    AppResources.getString(R.string.action_cancel),
                    ConfirmDialog.DialogType.DIALOG_DUAL, false
                ).also { pendingAction = PendingAction.EXIT_GROUP }

                "groupchat" == groupInfo.rosterType -> dialogHelper!!.showDialog(
                    AppResources.getString(R.string.msg_are_you_sure_delete),
                    AppResources.getString(R.string.action_delete),
                    AppResources.getString(R.string.action_cancel),
                    ConfirmDialog.DialogType.DIALOG_DUAL, false
                ).also { pendingAction = PendingAction.DELETE_GROUP }

                else -> dialogHelper!!.showDialog(
                    AppResources.getString(R.string.msg_are_you_sure_delete_broadcast),
                    AppResources.getString(R.string.action_delete),
                    AppResources.getString(R.string.action_cancel),
                    ConfirmDialog.DialogType.DIALOG_DUAL, false
                ).also { pendingAction = PendingAction.DELETE_GROUP }
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * Reads the "display_name" column of the contact Uri from request 1001 and shows it as the
     * tapped member's nickname at once; syncContacts afterwards refreshes the stored roster. An
     * empty cursor changes nothing.
     */
    private fun updateDisplayName(uri: Uri) {
        val projection = arrayOf("display_name")
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val displayName = cursor.getString(cursor.getColumnIndex("display_name"))
            cursor.close()
            usersList[clickedPosition].nickName = displayName
            membersAdapter!!.notifyDataSetChanged()
        } else {
            cursor?.close()
        }
    }

    /**
     * Copies the stored mute flag onto the switch without writing it back.
     */
    private fun setMuteState(roster: Roster) {
        val switchmute = roster.isMute
        muteSwitch!!.isChecked = switchmute
    }

    /**
     * Chooses the menu for a tapped member: one list for broadcasts, one for an admin viewing
     * another admin, one for an admin viewing a non-admin and one for non-admin viewers. When the
     * member's roster entry is "unknown_contact", the two add-contact items are put at positions 0
     * and 1, so a four-item list becomes six and every other item moves down by two.
     */
    private fun getUserMenuItems(vcard: Vcard): Array<String> {
        isUnKnowNumber = false
        val clickedUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, vcard.jid)
        var menuItems: Array<String> = if ("broadcast" == groupInfo.rosterType) {
            resources.getStringArray(R.array.array_broadcast_user_menu)
        } else if (groupUser != null && groupUser!!.isAdmin) {
            if (clickedUser != null && clickedUser.isAdmin)
                resources.getStringArray(R.array.array_group_admin_user_menu)
            else
                resources.getStringArray(R.array.array_group_user_menu)
        } else {
            resources.getStringArray(R.array.array_group_user_menu_noremove)
        }
        val roster = DataManager.rosterManager.getRosterByJid(vcard.jid)
        // getRosterByJid's result is dereferenced here without a null check, so every member is
        // expected to have a roster entry.
        if (roster.isActiveType == "unknown_contact") {
            // Unknown numbers get the two "add contact" options on top of the list
            isUnKnowNumber = true
            val items = ArrayList(Arrays.asList(*menuItems))
            items.add(0, AppResources.getString(R.string.add_contact))
            items.add(1, AppResources.getString(R.string.add_existing_contact))
            menuItems = items.toTypedArray()
        }
        return menuItems
    }

    private fun updateMediaVisibility(mJid: String?) {
        var hasMedia = false

        val messages = DataManager.blockManager.getAllMessagesForChat(mJid)
        if (messages.isNotEmpty()) {
            val mediaAvailability = MediaAvailability()
            for (i in messages.indices) {
                val message = messages[i]
                if (mediaAvailability.isMediaFileAvailable(message.msgBody.messageType, message)) {
                    hasMedia = true
                    break
                }
            }
        }

        if (hasMedia)
            mediaLayout!!.visibility = View.VISIBLE
        else {
            mediaLayout!!.visibility = View.VISIBLE
            findViewById<View>(R.id.view_media).visibility = View.VISIBLE
        }

        mediaLayout!!.visibility = View.GONE
        findViewById<View>(R.id.view_media).visibility = View.GONE
    }

    private fun requestReadStoragePermission() {
        if (PermissionUtils.hasPermission(
                this@GroupDetailActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            GalleryPicker().openGallery(this)
        } else {
            PermissionUtils.requestMediaPermissions(this@GroupDetailActivity, 239)
        }
    }


    /**
     * Copies the picked image into temporaryFile, with both streams closed by use, and then starts
     * the crop on that copy. Any failure is logged and shown as the generic error toast.
     */
    private fun cropGalleryImage(data: Intent?) {
        try {
            val contentResolver = contentResolver
            val uri = data!!.data!!
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            inputStream.use {
                val out: OutputStream = FileOutputStream(temporaryFile)
                out.use { ImagePopUpUtils.copyStream(inputStream, out) }
            }
            CommonUtils.cropImage(this, temporaryFile)
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
            ToastUtils.showToast(this, AppResources.getString(R.string.error_occured))
        }

    }

    /**
     * Runs only for RESULT_OK. 1 crops temporaryFile, 2 copies a gallery pick and crops it, 100
     * uploads temporaryFile, 111 adds the chosen users, 112 renames, 1000 adds the number to a
     * picked contact and 1001 shows the new contact's name and syncs contacts.
     */
    private fun handleActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> CommonUtils.cropImage(this, temporaryFile)
            2 -> cropGalleryImage(data)
            100 -> uploadProfileImage()
            111 -> handleUserSelectionResult(data)
            112 -> {
                // A rename is sent only when the title changed: returning "Run Club" for a chat
                // already named "Run Club" sends nothing.
                if (groupName != data!!.getStringExtra("title"))
                    updateGroupName(data.getStringExtra("title"),groupImage)
            }

            1000 -> permissionHelper2!!.addToExistingContact(this, data!!.data,selectedMobileNo)

            1001 -> {
                val uri = data!!.data!!
                updateDisplayName(uri)
                syncContacts()
            }
        }
    }


    /**
     * Registers this activity's onOffsetChanged on the app bar; it runs each time
     * setupCollapsingToolbar runs.
     */
    private fun setupMemberCount() {
        val totalMembers = "${usersList.size} ${AppResources.getString(if (usersList.size>1) R.string.members else R.string.member )}"
        appBarLayout.addOnOffsetChangedListener(this)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val widthInfo = "width -> $width right ${width-300}"

    }

    /**
     * Needs setupToolbar first, because membersOfGroup is found there. Loads the roster entry and
     * members for the "roster_jid" extra, creates the ConfirmDialog and adapter, shows the add
     * button for broadcasts and for group admins, and sets up the member tap handling and the
     * temporary photo file.
     */
    private fun initView() {
        addParticipantButton = findViewById(R.id.add_participants)
        val dividerView = findViewById<View>(R.id.view_line)
        participantsCount = findViewById(R.id.text_participants_count)
        exitGroupText = findViewById(R.id.txt_exitgroup)
        groupImageView = findViewById(R.id.image)
        editGroupText = findViewById(R.id.image_edit_group_name)
        mediaLayout = findViewById(R.id.text_media)
        muteSwitch = findViewById(R.id.switch_mute_notification)
        muteLayout = findViewById(R.id.group_mute)

        groupImageView.setOnClickListener {
            openGroupImage()
        }

        groupId = intent.getStringExtra("roster_jid")
        groupInfo = DataManager.rosterManager.getRosterByJid(groupId)
        usersList = DataManager.settingsManager.getGroupMembers(groupInfo.jid)

        lastClickTime = System.currentTimeMillis()
        dialogHelper = ConfirmDialog(this)

        membersOfGroup.layoutManager = LinearLayoutManager(this@GroupDetailActivity)
        membersAdapter = ParticipantsAdapter(this)
        membersOfGroup.adapter = membersAdapter

        if (usersList.isNotEmpty()){
        membersAdapter!!.setParticipants(usersList)
        membersAdapter!!.notifyDataSetChanged()
        }


        if (groupInfo.rosterType != "broadcast") {
            groupUser = DataManager.groupUserManager.findGroupUserByUserJid(
                groupId,
                SharedPreferenceManager.instance.userJidFromPreference
            )
               // groupUser?.isAdmin is non-null exactly when groupUser is, so this shows the add
               // button only for a group admin.
               if (groupUser?.isAdmin!=null && groupUser!!.isAdmin){
                   val adminInfo = "initView: ${groupUser!!.isAdmin}"
                   addParticipantButton.visibility = View.VISIBLE
                   dividerView.visibility = View.VISIBLE
               }
        } else {
            addParticipantButton.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }

        // Debounced tap handling: with an accepted tap at t=1000, a tap at 1200 (200 ms later) is
        // ignored and does not move lastClickTime, and a tap at 1400 (400 ms) is accepted.
        ItemClickSupport.addTo(membersOfGroup)
            .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(
                    recyclerView: RecyclerView?,
                    position: Int,
                    v: View
                ) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 300) {
                        return
                    }
                    lastClickTime = now

                    // When the current user is a member, a tap on position 0 opens no menu: it is
                    // their own "You" row, which refreshMembers appends and setParticipants'
                    // in-place reversal puts first.
                    if (position != 0 || !isGroupMember) {
                        clickedPosition = position
                        // Kept for the add-contact options, which run after the menu closes.
                        selectedMobileNo = usersList[position].userInfo.mobileNo

                        dialogHelper!!.showConfirmDialog(
                            "",
                            getUserMenuItems(usersList[position])
                        )
                    }
                }
            })

        // Kept on external storage when it is mounted, otherwise in the app's private files
        // directory.
        temporaryFile =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                File(Environment.getExternalStorageDirectory(), "temp_photo")
            } else {
                File(filesDir, "temp_photo")
            }
        updateMediaVisibility(groupId)
    }

    /**
     * Stores a notice message in this chat, not deleted and not translated, and moves the chat's
     * recent entry to that message's id and time.
     */
    private fun insertNotificationMessage(content: String?) {
        val message = GetMsgNotificationUtils.getNotificationMessage(groupId, content)
        message.setIsDeleted(false)
        message.setTranslated(false)
        DataManager.blockManager.insertMessage(message)
        DataManager.contactManager.updateRecentOnMessage(
            message.mid,
            message.msgTime, groupId, 0
        )
    }

    /**
     * Rebuilds usersList from the stored members, appends a "You" row when the store lists the
     * current user as a member, then updates the add button, the count, the adapter and the menu.
     * Worked count: two stored members plus "You" show "3 members", a single row shows "1 member",
     * and an empty list shows "0" with the singular word, because only sizes above 1 take the
     * plural.
     */
    private fun refreshMembers() {
        // Resets the roster's cached member list before the members are read again.
        groupInfo.resetGroupUserList()

        usersList = if (DataManager.settingsManager.getGroupMembers(groupInfo.jid).isEmpty()){
            mutableListOf()
        } else DataManager.settingsManager.getGroupMembers(groupInfo.jid)


        val preferenceManager = SharedPreferenceManager.instance
        val senderJid = preferenceManager.userJidFromPreference

        if (DataManager.groupUserManager.hasGroupUser(groupInfo.jid, senderJid)) {
            val selfVcard = Vcard().apply {
                jid = senderJid
                nickName = "You"
                image = preferenceManager.getStringFromPreference("profile_image")
                val info = UserInfoMirrorFly().apply {
                    jid = senderJid
                    status = preferenceManager.getStringFromPreference("user_status")
                }
                userInfo = info
            }

            // Appended last; setParticipants reverses the list in place, which puts this row at
            // position 0.
            usersList.add(selfVcard)
        }

        updateAddParticipantsButton()

        val memberCount = StringBuilder()
            .append(usersList.size)
            .append(" ")
            .append(AppResources.getString(if (usersList.size > 1) R.string.members else R.string.member))
            .toString()

        participantsCount!!.text = memberCount

        membersAdapter!!.setParticipants(usersList)
        membersAdapter!!.notifyDataSetChanged()


        invalidateOptionsMenu()

    }

    /**
     * Re-reads the current user's membership, so a user who just left or was removed sees "delete
     * group" or "delete broadcast" in place of "leave group", and isGroupMember follows the same
     * record.
     */
    private fun updateExitOrDeleteLabel() {

        groupUser = DataManager.groupUserManager
            .findGroupUserByUserJid(
                groupId,
                SharedPreferenceManager.instance.userJidFromPreference
            )

        // Runs before isGroupMember is set, which it does not read; it only needs the groupUser
        // loaded just above.
        updateAddParticipantsButton()

        when {
            groupUser != null -> {
                isGroupMember = true
                exitGroupText!!.text = AppResources.getString(R.string.leave_group)
            }

            "groupchat" == groupInfo.rosterType -> {
                isGroupMember = false
                exitGroupText!!.text = AppResources.getString(R.string.action_delete_group)
            }

            else -> {
                isGroupMember = false
                exitGroupText!!.text = AppResources.getString(R.string.action_delete_broadcast)
            }
        }
    }

    /**
     * Re-reads the roster entry and hands it to the adapter, caches name and image as empty
     * strings when null, loads the header image unless a picker is open, hides mute for
     * broadcasts, redoes the toolbar and syncs the mute switch.
     */
    private fun refreshGroupInfo() {
        val rosterManager = DataManager.rosterManager
        groupInfo = rosterManager.getRosterByJid(groupId)

        membersAdapter!!.setCurrentUser(groupInfo)

        val vcard = groupInfo.vcard
        groupImage = Utils.returnEmptyStringIfNull(vcard.image)
        groupName = Utils.returnEmptyStringIfNull(vcard.nickName)

        if (!isOpenImagePicker) {
            if ("groupchat" == groupInfo.rosterType) {
                MediaUtils.loadImageWithGlideSecure(
                    this@GroupDetailActivity, groupImage, groupImageView, resources.getDrawable(
                        R.drawable.ic_grp_bg
                    )
                )
            } else {
                MediaUtils.loadImageWithGlideSecure(
                    this@GroupDetailActivity,
                    groupImage,
                    groupImageView,
                    resources.getDrawable(R.drawable.ic_broadcast)
                )
            }
        }

        if ("broadcast" == groupInfo.rosterType) {
            muteLayout!!.visibility = View.GONE
        }
        setupCollapsingToolbar()
        // A roster without a stored mute flag is shown unmuted and saved as unmuted, so later
        // reads find false.
        if (groupInfo.isMute !=null) {
            setMuteState(groupInfo)
        } else {
            muteSwitch!!.isChecked = false
            rosterManager.setMute(groupInfo.jid, false)
        }
    }


    /**
     * Asks the chat service to make the selected member an admin
     */
    private fun makeAdmin() {
        try {
            if (!MessageSender.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, AppResources.getString(R.string.msg_no_internet))
                return
            }
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            ChatOperationRequestHandler.sendChatServiceRequest(this, Intent(this@GroupDetailActivity, ChatService::class.java).apply {
                putExtra("group_id", groupId)
                putExtra("user_jid", usersList[clickedPosition].jid)
                action = "com.contus.group.make.admin"
            })
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Method to open add participants
     */
    private fun openAddParticipants() {
        val userlist = ArrayList<String>()

        val size = usersList.size
        for (i in 0..<size) {
            userlist.add(usersList[i].jid)
        }
        if (userlist.size > MessageSender.batchSize) {
            Toast.makeText(this,
                AppResources.getString(R.string.maximum_number_of_participant_in_group) + MessageSender.batchSize,
                Toast.LENGTH_LONG).show()
        } else {
            startActivityForResult(Intent(this@GroupDetailActivity,
                ParticipantSelectionActivity::class.java)
                .putExtra("group_id", groupId)
                .putExtra("add_info_info", true)
                .putExtra("chat_type", groupInfo.rosterType)
                .putStringArrayListExtra("user_list", userlist), 111)
        }
    }

    /**
     * A group is removed locally through deleteGroupAfterDelay, which sends the delete request
     * itself and does not check the network here. A broadcast needs the network: its id is
     * rewritten to JID form, the request is sent, and onBroadcastDeleted then runs the same local
     * cleanup.
     */
    private fun deleteGroup() {
        progressDialog = LoadingDialog(this)
        progressDialog.showProgress()

        if ("groupchat" == groupInfo.rosterType) {
            deleteGroupAfterDelay()
        } else {
            groupId = Utils.getJidFromUser(Utils.getIdFromJid(groupId), this@GroupDetailActivity)
            if (MessageSender.isNetworkAvailable(this)) {
                ChatOperationRequestHandler.sendChatServiceRequest(this, Intent(this@GroupDetailActivity, ChatService::class.java)
                    .putExtra("group_id", groupId)
                    .also {
                        it.action = "com.contus.delete.broadcast"
                    }
                )
            } else {
                progressDialog.dismiss()
                ToastUtils.showToast(this@GroupDetailActivity, AppResources.getString(R.string.msg_no_internet))
            }
        }
    }


    /**
     * Opens a one-to-one chat with the tapped member, flagged as coming from a group, and clears
     * activities above an existing chat screen.
     */
    private fun openChat() {
        startActivity(Intent(this, ChatActivity::class.java)
            .putExtra("jid", usersList[clickedPosition].jid)
            .putExtra("chat_type", "chat")
            .putExtra("fromGroup", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * Opens the full-screen viewer only when there is an image; refreshGroupInfo sets groupImage
     * to a non-null string before this can run.
     */
    private fun openGroupImage() {
        if (groupImage!!.isNotEmpty()) {
            startActivity(Intent(this, ImageViewActivity::class.java)
                .putExtra("GROUP_OR_USER_NAME",groupName)
                .putExtra("url", Utils.returnEmptyStringIfNull(groupImage)))
        }
    }

    /**
     * Sends a local broadcast carrying the user part of the member's JID, the text before "@".
     */
    private fun openProfile() {
        if (usersList[clickedPosition].jid.split("@").isNotEmpty()) {
            val intent = Intent("com.contus.profile")
            intent.putExtra("JID",usersList[clickedPosition].jid.split("@")[0])
            LocalBroadcastManager.getInstance(this@GroupDetailActivity!!).sendBroadcast(intent)
        }
    }

    /**
     * Groups: the removal action names whether the member is an admin ("admin_remove_admin") or
     * not ("admin_remove_participant"), and the result arrives in onParticipantRemoved.
     * Broadcasts: the member's user id goes in "user_list", and onBroadcastUsersRemoved does the
     * local removal.
     */
    private fun removeParticipant() {
        if (MessageSender.isNetworkAvailable(this)) {
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()

            val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
            intent.putExtra("group_id", groupId)

            val userJid = usersList[clickedPosition].jid

            if ("groupchat" == groupInfo.rosterType) {

                val groupUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, userJid)

                val action = when {
                    groupUser != null && groupUser.isAdmin -> "admin_remove_admin"
                    else -> "admin_remove_participant"
                }
                intent.putExtra("admin_remove_action", action)
                intent.putExtra("user_jid", userJid)
                intent.action = "com.contus.group.remove.participant"
            } else {
                val userList = arrayListOf(ChatUtils.getUserFromJid(userJid))
                intent.putStringArrayListExtra("user_list", userList)
                intent.action = "com.contus.broadcast.remove.users"
            }

            ChatOperationRequestHandler.sendChatServiceRequest(this, intent)

        } else {
            ToastUtils.showToast(this@GroupDetailActivity, AppResources.getString(R.string.msg_no_internet))
        }
    }

    /**
     * Runs the profile-type delete call on the IO scope; its outcome comes back through
     * isRevokeSuccessful.
     */
    private fun removeProfilePhoto() {
        launch(exceptionHandler) {
            DeleteApiUtils().apply {
                setDeleteType(DeleteApiUtils.DeleteType.PROFILE)
                setRevokeListener(this@GroupDetailActivity)
                revokeAccess(apiService)
            }
        }
    }


    /**
     * Only a group member who is an admin has the admin role revoked, through AdminRevoker and not
     * through ChatService; every other case just closes the progress.
     */
    private fun revokeAdmin() {
        if (MessageSender.isNetworkAvailable(this)) {
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
           val userJid = usersList[clickedPosition].jid

            if ("groupchat" == groupInfo.rosterType) {
            val selectedUser = DataManager.groupUserManager.findGroupUserByUserJid(groupId, userJid)

            if (selectedUser!=null && selectedUser.isAdmin) {
                AdminRevoker.revokeAdmin(groupId!!,userJid)
            } else {
                LogMessage.d(logTag, "Only admin user can revoke access for admin")
                progressDialog.dismiss()
            }

            }  else {
                LogMessage.d(logTag, "This function is only for groups")
                progressDialog.dismiss()
            }
        } else {
            ToastUtils.showToast(this, AppResources.getString(R.string.msg_no_internet))
        }
    }

    private fun adjustCollapsedHeight(topPadding: Int) {
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params.behavior as AppBarLayout.Behavior?

    }

    /**
     * The prompt ends with the tapped member's nickname, for example the remove question followed
     * by "Alex".
     */
    private fun showConfirmDialog(message: String) {
        val vcard = usersList[clickedPosition]
        dialogHelper!!.showDialog(
            "$message ${vcard.nickName}",
            AppResources.getString(R.string.action_yes),
            AppResources.getString(R.string.action_no),
            ConfirmDialog.DialogType.DIALOG_DUAL, false
        )
    }

    /**
     * CLEAR_TOP brings back an existing inbox and removes the screens above it.
     */
    private fun openChatInbox() {
        val intent = Intent(applicationContext, ChatInboxActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Resets the picker flag so the header image is reloaded when this screen resumes after the
     * edit screen.
     */
    private fun editGroupPhoto() {
        isOpenImagePicker = false
        startActivity(Intent(applicationContext, ImageViewActivity::class.java)
            .putExtra("GROUP_ICON_EDIT", true)
            .putExtra("group_id", groupId)
            .putExtra("GROUP_OR_USER_NAME", groupName)
            .putExtra("url", groupImage))
    }

    /**
     * Needs both the network and contacts permission, which is requested with code 2000 when
     * missing. After ContactSyncTask finishes, it asks ChatService for a fresh roster if still
     * online; otherwise it shows the offline toast on the main thread.
     */
    private fun syncContacts() {
        if (MessageSender.isNetworkAvailable(this)) {
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                launch(exceptionHandler) {
                    ContactSyncTask(this@GroupDetailActivity, object : ContactSyncTask.ContactSyncCallback {
                        override fun onSyncFinished(isSuccess: Boolean) {
                            if (MessageSender.isNetworkAvailable(this@GroupDetailActivity)) {
                                val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
                                intent.action = "com.contus.getroster"
                                ChatOperationRequestHandler.sendChatServiceRequest(this@GroupDetailActivity, intent)
                            } else {
                                // Launched on Dispatchers.Main because the callback can run off
                                // the main thread and a toast needs it.
                                this@launch.launch(Dispatchers.Main) {
                                    ToastUtils.showToast(this@GroupDetailActivity,
                                        AppResources.getString(R.string.msg_no_internet))
                                }
                            }
                        }
                    }).execute()
                }
            } else {
                PermissionUtils.requestContactsPermission(this, 2000)
            }
        } else {
            ToastUtils.showToast(this, "Please check your network connection and try again later")
        }
    }

    /**
     * With camera and storage permissions it starts a capture into the profile photos folder and
     * keeps the returned path; without them it asks for media permissions with code 239.
     */
    private fun takePhoto() {
        if (PermissionUtils.hasPermission(this@GroupDetailActivity, Manifest.permission.CAMERA)
            && PermissionUtils.hasPermission(this@GroupDetailActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            profileImage = ImageLoader.captureImage(this,
                videoRecUtils!!.getPath(this, AppResources.getString(R.string.title_profile_photos)), true)
        } else {
            PermissionUtils.requestMediaPermissions(this@GroupDetailActivity, 239)
        }
    }

    /**
     * Shared by rename, photo upload and photo removal: a rename keeps groupImage, an upload keeps
     * groupName with the new URL, a removal passes "". The header shows the new image at once. A
     * group sends a Profile with name, JID and image; a broadcast sends only the name. The
     * progress dialog is reused when one is already showing.
     */
    private fun updateGroupName(title: String?, image: String?) {
        try {
            if (MessageSender.isNetworkAvailable(this)) {
                newGroupName = title
                profileImage = image
                if (!::progressDialog.isInitialized || !progressDialog.isShowing) {
                    progressDialog = LoadingDialog(this)
                    progressDialog.showProgress()
                }
                MediaUtils.loadImageWithGlideSecure(this, profileImage, groupImageView,
                    resources.getDrawable(R.drawable.ic_grp_bg))
                if ("groupchat" == groupInfo.rosterType) {
                    val profile = Profile()
                    profile.nickName = newGroupName
                    profile.jid = groupId
                    profile.image = profileImage
                    val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
                    intent.putExtra("group_profile", profile)
                    intent.action = "com.contus.group.info.update"
                    ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
                } else {
                    val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
                    intent.putExtra("group_name", newGroupName)
                    intent.putExtra("group_id", groupId)
                    intent.action = "com.contus.update.broadcast.name"
                    ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
                }
            } else {
                ToastUtils.showToast(this, AppResources.getString(R.string.msg_no_internet))
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * Needs mediaUploadHelper, which onPostCreate creates. The result arrives in onApiResponse.
     */
    private fun uploadProfileImage() {
        try {
            if (!MessageSender.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, AppResources.getString(R.string.msg_no_internet))
                return
            }
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            mediaUploadHelper!!.setMultiPartType(MediaUploadHelper.MultiPartType.PROFILE)
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE)
            mediaUploadHelper!!.setFileToBeUploaded(temporaryFile)
            // "temp_photo" has no dot and is uploaded as "temp_photo.jpg", while "photo.png"
            // splits into two parts and keeps its name.
            val nameParts = temporaryFile?.name?.split(".")
            // Files without an extension are uploaded as jpg
            if (nameParts!!.size > 1) {
                mediaUploadHelper!!.setFileName(temporaryFile!!.name)
            } else {
                mediaUploadHelper!!.setFileName(temporaryFile!!.name + ".jpg")
            }
            mediaUploadHelper!!.setToUser("")
            mediaUploadHelper!!.setUploadTaskCompletedListener(this)
            mediaUploadHelper!!.uploadMeadia()
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * A group member who is not an admin, or anyone without a membership record, gets the button
     * hidden and disabled; admins and all broadcasts get it enabled. This branch does not make it
     * visible, which initView does.
     */
    private fun updateAddParticipantsButton() {
        if ("broadcast" != groupInfo.rosterType && (groupUser == null || !groupUser!!.isAdmin)) {
            addParticipantButton.text = AppResources.getString(R.string.participants)
            addParticipantButton.isEnabled = false
            addParticipantButton.visibility = View.GONE
        } else {
            addParticipantButton.text = AppResources.getString(R.string.add_members)
            addParticipantButton.isEnabled = true
        }
    }

    /**
     * The request carries ids stripped from the JIDs, while the full JIDs are kept in
     * pendingUserJids for onBroadcastUsersAdded to store.
     */
    private fun addBroadcastUsers(userJids: MutableList<String>) {
        if (Utils.isListExist(userJids)) {
            pendingUserJids = userJids
            val userIds = ArrayList<String>()
            for (i in userJids.indices) {
                userIds.add(Utils.getIdFromJid(userJids[i]))
            }
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
            intent.putExtra("group_id", groupId)
            intent.putStringArrayListExtra("user_list", userIds)
            intent.action = "com.contus.broadcast.add.users"
            ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        }
    }

    /**
     * Sends the JID list and, for each one, a map of JID and nickname; the cast needs the list
     * from the picker to be an ArrayList.
     */
    private fun addGroupParticipants(userJids: MutableList<String>) {
        if (Utils.isListExist(userJids)) {
            pendingUserJids = userJids
            progressDialog = LoadingDialog(this)
            progressDialog.showProgress()
            val intent = Intent(this@GroupDetailActivity, ChatService::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_name", groupName)
            val participantJids = userJids as ArrayList<String>
            intent.putStringArrayListExtra("user_list", participantJids)
            intent.putExtra("participant_list", buildParticipantMaps(participantJids))
            intent.action = "com.contus.group.add.participants"
            ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        }
    }

    // Sets up the toolbar, the members list and the navigation icon tint
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appBarLayout = findViewById(R.id.appbar)

        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator_layout)

        membersOfGroup = findViewById(R.id.recycler_participants)
        // Off so the list scrolls with the app bar and not on its own.
        membersOfGroup.isNestedScrollingEnabled = false


        // Posted so the collapsing toolbar has been measured and reports a real height.
        appBarLayout.post {
            val toolbarHeight = collapsingToolbarLayout.height
            val desiredCollapsedHeight = toolbarHeight / 3
            adjustCollapsedHeight(desiredCollapsedHeight)
        }
        toolbar.background = resources.getDrawable(R.drawable.gradient_top)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

            toolbar.navigationIcon!!
                .setColorFilter(
                    ContextCompat.getColor(this@GroupDetailActivity!!, R.color.color_black),
                    PorterDuff.Mode.MULTIPLY
                )


        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = ""


        // The back arrow turns black once the visible height drops under twice the minimum height:
        // with height 600 and minimum 150, offset -350 leaves 250, under 300, so black; offset
        // -200 leaves 400, so white.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> { _, verticalOffset ->
                if (collapsingToolbarLayout.height + verticalOffset < (2 * ViewCompat.getMinimumHeight(collapsingToolbarLayout))) {
                    toolbar.navigationIcon!!
                        .setColorFilter(resources.getColor(R.color.color_black), PorterDuff.Mode.SRC_ATOP)
                } else {
                    toolbar.navigationIcon!!
                        .setColorFilter(resources.getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP)
                }
        })
    }


    // Sets the collapsing toolbar title and colours and fetches the participants once
    private fun setupCollapsingToolbar() {
        groupName?.let { title ->
            val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            collapsingToolbar.title = title
            val appBarLayout = collapsingToolbar.parent as AppBarLayout

            // Removed before being added so repeated calls leave a single registration.
            appBarLayout.removeOnOffsetChangedListener(collapseStateListener)
            appBarLayout.addOnOffsetChangedListener(collapseStateListener)
        }
        setupMemberCount()
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        // The scrim colour comes from this fixed drawable, not from the chat's own image.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_grp_bg_old)

        val dominantColor = getDominantColor(bitmap)

        collapsingToolbarLayout.setContentScrimColor(dominantColor)
        collapsingToolbarLayout.setStatusBarScrimColor(dominantColor) // Apply to status bar as well

        val window = window
        val darkerColor = darkenColor(dominantColor, 0.8f)
        // The status bar gets the same colour at 80% brightness, so it stays darker than the
        // toolbar.
        window.statusBarColor = darkerColor

        if (!isParticipantsFetched) {
            val groupId = groupId
            // An empty or null id returns before the flag is set, so a later call can still send
            // the request.
            if (groupId.isNullOrEmpty()) {
                return
            }
            isParticipantsFetched = true
            Intent(this@GroupDetailActivity, ChatService::class.java).apply {
                putExtra("group_id", groupId)
                action = "com.contus.group.get.participants"
                ChatOperationRequestHandler.sendChatServiceRequest(this@GroupDetailActivity, this)
            }
        }
    }


    /**
     * Injection comes before setContentView so apiService is set before any use; the views are
     * wired in onPostCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)
        setContentView(R.layout.activity_group_detail)
        FirebaseUtils.logContentSelected("View", "Group Info", "")
        permissionHelper2 = SaveContactHelper()
    }

    /**
     * The order matters: the toolbar finds the list view that initView fills, initView creates the
     * dialog and views that the listeners need, and the three refreshes read groupInfo, which
     * initView loads. The upload helper is created last, before any activity result can start an
     * upload.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar()
        initView()
        setClickListeners()
        ViewCompat.setTransitionName(findViewById<View>(R.id.appbar), "image")
        refreshGroupInfo()
        updateExitOrDeleteLabel()
        refreshMembers()
        mediaUploadHelper = MediaUploadHelper()
        mediaUploadHelper!!.setUploadTaskCompletedListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_group, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * With an image set it opens the edit viewer; without one it opens the photo bottom sheet,
     * whose choices arrive in onClick(dialog, which).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            if (groupImage != null) {
                if (groupImage!!.isNotEmpty()) {
                    editGroupPhoto()
                } else {
                    CommonUtils.showBottomSheetView(this, false, this)
                }
            } else {
                CommonUtils.showBottomSheetView(this, false, this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Members get the photo action and a clickable name pencil; a non-member of a group has the
     * action hidden and the pencil invisible, and a non-member of a broadcast keeps the pencil
     * visible. It runs after each invalidateOptionsMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        when {
            isGroupMember -> {
                menu.findItem(R.id.action_edit)
                    .setIcon(R.drawable.ic_change_group_photo)
                menu.getItem(0).isVisible = true
                editGroupText!!.setOnClickListener(this)
            }


            "groupchat" == groupInfo.rosterType -> {
                menu.getItem(0).isVisible = false
                editGroupText!!.visibility = View.INVISIBLE
            }

            else -> {
                menu.getItem(0).isVisible = false
                editGroupText!!.visibility = View.VISIBLE
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * Only request 101, the contacts permission asked by the add-contact options, is handled here;
     * a grant replays the option that asked for it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onOptionSelected(if (contactPermissionCalled) 1 else 0)
            else {
                ToastUtils.showToast(
                    applicationContext,
                    AppResources.getString(R.string.contact_permission)
                )
            }
        }
    }

    /**
     * Choices from the photo bottom sheet. A fresh VideoRecUtils is made first, because takePhoto
     * dereferences it with !!.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        videoRecUtils =  VideoRecUtils()
        when (which) {
            R.id.action_gallery -> {
                isOpenImagePicker = true
                requestReadStoragePermission()
            }
            R.id.action_remove -> {
                isOpenImagePicker = false
                pendingAction = PendingAction.REMOVE_PHOTO
                dialogHelper!!.showDialog(
                    AppResources.getString(R.string.msg_are_you_sure_remove_group_photo),
                    AppResources.getString(R.string.action_remove),
                    AppResources.getString(R.string.action_cancel),
                    ConfirmDialog.DialogType.DIALOG_DUAL, false
                )
            }
            R.id.action_take -> {
                isOpenImagePicker = true
                takePhoto()
            }
        }
    }

    /**
     * The name pencil opens the editor limited to 25 characters, with the result coming back as
     * request 112.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_participants -> openAddParticipants()
            R.id.image_edit_group_name -> startActivityForResult(Intent(this@GroupDetailActivity,
                EditGroupNameActivity::class.java).putExtra("title",
                AppResources.getString(R.string.text_new_group_name))
                .putExtra("type", 2).putExtra("text_count", 25)
                .putExtra("text", groupName), 112)
            R.id.txt_exitgroup -> showLeaveDialog()
            R.id.text_media -> startActivity(Intent(this@GroupDetailActivity,
                MediaViewActivity::class.java).putExtra("roster_jid", groupId))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cleared on every result, whatever its code.
        SharedPreferenceManager.instance
            .storeBooleanInPreference("start_activity_for_result", false)

        when (resultCode) {
            RESULT_OK -> handleActivityResult(requestCode, data)
            // A cancelled pick or capture resets the flag so the next refresh shows the stored
            // image again.
            RESULT_CANCELED -> isOpenImagePicker = false
        }

    }

    /**
     * Completion of the upload started by uploadProfileImage: it closes the progress and, when a
     * URL came back, saves it as the new image under the current name.
     */
    override fun onApiResponse(url: String, fileSize: String, data: String?) {
        try {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
            // An empty URL is a failed upload: the group keeps its picture.
            if (url.isEmpty()) return
            updateGroupName(groupName, url)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Returns false so the touch is not consumed and reaches the layout's children.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (view.id) {
            R.id.group_mute -> toggleMute(groupInfo)
            else -> {}
        }
        return false
    }

    /**
     * After the rename is confirmed it stores a notice with the old and new names, writes the new
     * name to the stored contact, refreshes the header and closes the progress.
     */
    override fun onBroadcastNameUpdated(
        response: Boolean,
        message: String,
        broadcastId: String
    ) {
        // The old name is read from groupInfo.vcard before upsertContactFromServer and refreshGroupInfo
        // replace it. Moving this line after them would put the new name in both places of the
        // notice.
        val content =
            String.format(AppResources.getString(R.string.notify_broadcast_name_change),
                groupInfo.vcard.nickName, newGroupName)
        insertNotificationMessage(content)
        val profile = Contact()
        profile.jid = groupId
        profile.nickName = newGroupName
        DataManager.rosterManager.upsertContactFromServer(profile, "groupchat")
        refreshGroupInfo()
        progressDialog.dismiss()

    }

    /**
     * For this broadcast's ids, every pending JID is stored as a member with empty extra fields
     * and gets its own "added" notice, so adding three users writes three notices; the list is
     * then cleared and the members reloaded. Any other outcome shows the error toast.
     */
    override fun onBroadcastUsersAdded(
        isSuccess: Boolean,
        message: String,
        broadcastId: String
    ) {
        progressDialog.dismiss()
        // CfBaseActivity passes the broadcast's "error" extra as isSuccess, so false means it
        // worked. The same holds in onBroadcastUsersRemoved.
        if ((groupId == broadcastId) && !isSuccess && Utils.isListExist(pendingUserJids)) {
            for (name in pendingUserJids!!) {
                DataManager.groupUserManager.saveGroupUser(groupId, name, "", "")

                val participantName = DataManager.rosterManager.getNicknameByJid(name)
                insertNotificationMessage(String.format(AppResources.getString(R.string.notify_broadcast_user_added),
                    participantName))
            }
            pendingUserJids!!.clear()
            refreshMembers()
        } else {
            ToastUtils.showToast(this@GroupDetailActivity, AppResources.getString(R.string.error_occured))
        }
    }

    /**
     * Only closes the progress and clears the pending list; the member list itself is reloaded by
     * onGroupUsersAdded.
     */
    override fun onParticipantAdded(
        isSuccess: Boolean,
        message: String,
        groupId: String
    ) {
        if (this.groupId == groupId && Utils.isListExist(pendingUserJids) && ::progressDialog.isInitialized) {
            progressDialog.dismiss()
            pendingUserJids!!.clear()
        }
    }

    /**
     * The removed member is found through clickedPosition, so the local delete and the notice run
     * before refreshMembers rebuilds usersList, after which that index can point to another row.
     */
    override fun onBroadcastUsersRemoved(
        isSuccess: Boolean,
        message: String,
        broadcastId: String
    ) {
        progressDialog.dismiss()
        if (!isSuccess) {
            if ("broadcast" == groupInfo.rosterType) {
                DataManager.groupUserManager.deleteGroupUser(groupId,
                    usersList[clickedPosition].jid)

                val participantName =
                    DataManager.rosterManager.getNicknameByJid(usersList[clickedPosition].jid)
                val content = String.format(AppResources.getString(R.string.notify_broadcast_user_removed),
                    participantName)
                insertNotificationMessage(content)
            }
            refreshMembers()
        }
    }

    /**
     * The local removal runs whatever isSuccess says.
     */
    override fun onBroadcastDeleted(
        isSuccess: Boolean,
        message: String,
        broadcastId: String
    ) {

        deleteGroupAfterDelay()

    }

    /**
     * Only closes the progress; the list follows in onUserRemovedFromGroup.
     */
    override fun onParticipantRemoved(
        isSuccess: Boolean,
        message: String,
        groupId: String
    ) {
        if (this.groupId == groupId)
            progressDialog.dismiss()
    }

    /**
     * The adjusted index is the position, plus 2 when the member is a known contact. For a
     * known contact, position 1 gives 3 (profile). For an unknown contact, position 1 gives 1
     * (add existing contact). isUnKnowNumber must come from the getUserMenuItems call that built the list shown.
     */
    override fun onOptionSelected(position: Int) {
        // Known contacts have no "add contact" entries, so their options start at 2
        var adjustedPos = position
        if (!isUnKnowNumber) {
            adjustedPos += 2
        }
        // 0 adds a new contact, 1 adds to an existing one, 2 opens a chat, 3 a profile, 4 asks to
        // remove the member and 5 asks to toggle admin.
        when (adjustedPos) {
            0 -> {
                contactPermissionCalled = false
                if (permissionHelper2!!.hasContactPermission(this)) {
                    permissionHelper2!!.addNewContact(this,selectedMobileNo)
                } else {
                    permissionHelper2!!.requestContactPermission(this)
                }
            }
            1 -> {
                contactPermissionCalled = true
                if (permissionHelper2!!.hasContactPermission(this)) {
                    permissionHelper2!!.pickExistingContact(this)
                } else {
                    permissionHelper2!!.requestContactPermission(this)
                }
            }
            2 -> openChat()
            3 -> openProfile()
            4 -> {
                pendingAction = PendingAction.REMOVE_GROUP
                showConfirmDialog(AppResources.getString(R.string.msg_are_you_sure_remove))
            }
            5 -> showAdminToggleConfirm()
        }
    }

    /**
     * Runs the action stored when the prompt was shown; a "no" or a null pendingAction does
     * nothing.
     */
    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, isConfirm: Boolean) {
        if (isConfirm) {
            pendingAction?.let { action ->
                when (action) {
                    PendingAction.REMOVE_GROUP -> removeParticipant()
                    PendingAction.MAKE_ADMIN -> makeAdmin()
                    PendingAction.REVOKE_ADMIN -> revokeAdmin()
                    PendingAction.REMOVE_PHOTO -> removeProfilePhoto()
                    PendingAction.DELETE_GROUP -> deleteGroup()
                    PendingAction.EXIT_GROUP -> exitGroup()
                    else -> {}
                }
            }
        }
    }

    /**
     * Reply to the fetch sent by setupCollapsingToolbar or onUserRemovedFromGroup; groupInfo is
     * re-read first, then the members and the label.
     */
    override fun onGroupParticipantsFetched(isSuccess: Boolean, groupId: String) {
        refreshGroupInfo()
        refreshMembers()
        updateExitOrDeleteLabel()
    }

    /**
     * A successful removal keeps the name and stores an empty image.
     */
    override fun isRevokeSuccessful(revoke: Boolean) {
        if (revoke) updateGroupName(groupName,"")
    }

    override fun onUserProfileUpdated(jid: String) {
        super.onSyncComplete()
        refreshMembers()
    }

    /**
     * On first start these three calls follow the same calls in onPostCreate; on later resumes
     * they pick up changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        refreshGroupInfo()
        updateExitOrDeleteLabel()
        refreshMembers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops every coroutine launched from this scope, including a running
        // contact sync.
        coroutineContext.cancel(CancellationException("$logTag Destroyed"))
    }

    override fun onGroupAdminChanged(groupId: String) {
        refreshMembers()
    }

    override fun onAdminMade(isSuccess: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId) progressDialog.dismiss()
    }

    /**
     * The header is refreshed only when a progress dialog exists, that is when this screen sent a
     * request before.
     */
    override fun onGroupUpdated(isSuccess: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId){
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
                refreshGroupInfo()
            }
        }
    }

    override fun onGroupProfileUpdated(groupId: String) {
        refreshGroupInfo()
    }

    override fun onGroupUsersAdded(groupId: String, userJid: String) {
        if (this.groupId == groupId){
            refreshMembers()
            updateExitOrDeleteLabel()
        }
    }

    /**
     * When a member of this group is removed, it asks ChatService for the member list again and
     * shows the stored state until onGroupParticipantsFetched arrives.
     */
    override fun onUserRemovedFromGroup(groupId: String) {
        if (this.groupId == groupId){
            Intent(this@GroupDetailActivity, ChatService::class.java)
                .putExtra("group_id", groupId)
                .apply {
                    action = "com.contus.group.get.participants"
                }.also {
                    ChatOperationRequestHandler.sendChatServiceRequest(this@GroupDetailActivity, it)
                }
            refreshMembers()
            updateExitOrDeleteLabel()
        }
    }

    /** One's own exit: the member list (without the user) and the label follow the store. */
    override fun onParticipantExited(isSuccess: Boolean, message: String, groupId: String) {
        if (this.groupId == groupId){
            progressDialog.dismiss()
            refreshMembers()
            updateExitOrDeleteLabel()
        }
    }

    /**
     * Reads the roster's stored flag, stores the opposite and moves the switch to match: a muted
     * chat becomes unmuted and the switch turns off.
     */
    fun toggleMute(groupInfo: Roster?) {
        try {
            if (groupInfo!!.isMute) {
                if (muteSwitch!!.isChecked) {
                    muteSwitch!!.isChecked = false
                }
                DataManager.rosterManager.setMute(groupInfo.jid, false)
            } else {
                if (!muteSwitch!!.isChecked) {
                    muteSwitch!!.isChecked = true
                }
                DataManager.rosterManager.setMute(groupInfo.jid, true)
            }
        } catch (e: Exception) {
            LogMessage.e("Contus Fly", e)
        }
    }

    /**
     * Returns the colour of the single pixel left after scaling the bitmap to 1×1 with filtering;
     * only the scaled copy is recycled, not the bitmap passed in.
     */
    fun getDominantColor(bitmap: Bitmap): Int {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val pixel = scaledBitmap.getPixel(0, 0)
        scaledBitmap.recycle()
        return pixel
    }

    /**
     * Scales each colour channel by factor and keeps alpha: (200, 100, 50) with 0.8 gives (160,
     * 80, 40).
     */
    fun darkenColor(color: Int, factor: Float): Int {
        val a = Color.alpha(color)
        val r = (Color.red(color) * factor).toInt().coerceAtLeast(0)
        val g = (Color.green(color) * factor).toInt().coerceAtLeast(0)
        val b = (Color.blue(color) * factor).toInt().coerceAtLeast(0)
        return Color.argb(a, r, g, b)
    }

    /**
     * seekPosition is the share of the scroll range used: with a range of 400, offset -400 gives
     * 1.0 and a white toolbar, offset -200 gives 0.5 and a transparent one. The first call, with
     * the flag false and the bar expanded, applies transparent.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val seekPosition = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

        if (seekPosition == 1.0f && isScrolledToSecond) {
            isScrolledToSecond = !isScrolledToSecond
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        } else if (seekPosition < 1 && !isScrolledToSecond) {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
            isScrolledToSecond = !isScrolledToSecond
        }
    }

    /**
     * One map per JID with the JID and its vcard nickname, in the same order as the list; the !!
     * needs a vcard to exist for each JID.
     */
    fun buildParticipantMaps(filteredJid: ArrayList<String>): ArrayList<HashMap<String, String>> {
        val participantMaps = ArrayList<HashMap<String, String>>()
        for (k in filteredJid.indices) {
            val participantMap2 = HashMap<String, String>()

            participantMap2["participant_jid"] = filteredJid[k]

            val nickName = ChatRequests.getVcard(filteredJid[k])!!.nickName
            participantMap2["participant_nick_name"] = nickName

            participantMaps.add(participantMap2)
        }
        return participantMaps
    }

    /**
     * Actions a "yes" in the shared confirm dialog can trigger; REMOVE_GROUP removes one member,
     * not the group.
     */
    private enum class PendingAction {
        REMOVE_GROUP,
        EXIT_GROUP,
        DELETE_GROUP,
        MAKE_ADMIN,
        REMOVE_ADMIN,
        REMOVE_PHOTO,
        REVOKE_ADMIN
    }

}
