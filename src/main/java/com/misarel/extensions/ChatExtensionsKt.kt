@file:JvmName("ChatExtensionsKt")

package com.misarel.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.misarel.DrawableResources
import com.misarel.StringResources
import com.misarel.newchat.ChatTarget
import com.talvotra.chat.ImageLoader
import com.misarel.utils.CallStateManager
import com.misarel.utils.PermissionUtils
import com.misarel.views.AvatarDrawable
import com.misarel.views.ConfirmDialog
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.ResourceIds
import com.talvotra.chat.Prefs
import com.talvotra.chat.getRosterImage
import com.talvotra.chat.isBlockedMe
import com.talvotra.chat.isGroupChat
import com.talvotra.chat.isSingleChat
import com.talvotra.chat.isUnknownContact
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.utils.Utils
import com.talvotra.views.ToastUtils
import java.util.Random

inline fun <reified ViewT : View> AppCompatActivity.bindView(
        @IdRes id: Int): Lazy<ViewT> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<ViewT>(id)
}

/** Check whether the sender is a group or not
 */
val ChatTarget.isGroupChat: Boolean
    get() = (chatType == "groupchat")

val ChatTarget.isChatUserAdmin: Boolean
    get() = (this.toUser == Prefs.getAdminJid())

/** Check whether the sender is a single chat or not
 */
val ChatTarget.isSingleChat: Boolean
    get() = (chatType == "chat")


/** Check whether the sender is a broadcast or not
 */
val ChatTarget.isBroadcastChat: Boolean
    get() = (chatType == "broadcast")

/** Check whether the sender and receiver is group or not
 */
val Roster.isRosterTypeGroup: Boolean
    get() = (rosterType == "groupchat")

/** Check whether the chat is neither a broadcast nor with the admin user
  */
val ChatTarget.isNotAdminAndBroadCast: Boolean
    get() = (!isBroadcastChat && !isChatUserAdmin)

fun showViews(vararg views: View) {
    views.forEach { it.show() }
}

fun hideMenuItems(vararg menuItems: MenuItem) {
    menuItems.forEach { it.hide() }
}

fun showMenuItems(vararg menuItems: MenuItem) {
    menuItems.forEach { it.show() }
}

fun View.show() {
    visibility = View.VISIBLE;
}

fun Context.stringArray(res: Int): Array<String> {
    return resources.getStringArray(res)
}

/**
 * Common Dialog for the activity
 * @param activity activity which shows the dialog
 * @param title show the dialog content
 */
fun showTitleDialog(activity: Activity, title: String) {
    val confirmDialog = ConfirmDialog(activity)
    confirmDialog.showDialog(title, activity.getString(StringResources.action_Ok), activity.getString(StringResources.action_cancel), ConfirmDialog.DialogType.DIALOG_SINGLE, false)
}

infix fun MenuItem.action(action: Int) {
    setShowAsAction(action)
}

fun View.hide() {
    // INVISIBLE keeps the view's layout space, unlike gone().
    visibility = View.INVISIBLE;
}

fun View.gone() {
    visibility = View.GONE;
}

fun invisibleViews(vararg views: View) {
    views.forEach { it.hide() }
}

fun goneViews(vararg views: View) {
    views.forEach { it.gone() }
}

/**
 * Get Color
 * @param id colour resource id
 * @return resolved colour
 */
fun Context.color(id: Int): Int {
    return androidx.core.content.ContextCompat.getColor(this, id)
}

fun Context.drawable(id: Int): Drawable {
    // Throws if the resource yields no drawable.
    return androidx.core.content.ContextCompat.getDrawable(this, id)!!
}

fun Menu.get(menuId: Int): MenuItem {
    return findItem(menuId)
}

/**
 * Show toast message if it does not null
 * @param message Toast message
 */
fun Context.showToast(message: String?) {
    // A null message shows nothing.
    message?.let {
        ToastUtils.showToast(this, it)
    }
}

/** Returns the jid of the current user
 */
val ChatTarget.getMyJid: String
    get() = Prefs.getUserJID()

val Roster.isRosterTypeChat: Boolean
    get() = rosterType == "chat"

/**
 * Returns true if its broadcast chat and vice versa.
 */
val Roster.isRosterTypeBroadcast: Boolean
    get() {
        return rosterType == "broadcast"
    }

val Roster.isRosterTypeGroupOrBroadCast: Boolean
    get() = (isRosterTypeGroup || isRosterTypeBroadcast)

fun String?.nullToEmpty(): String {
    return this ?: ""
}

fun MenuItem.show() {
    isVisible = true
}

fun MenuItem.hide() {
    isVisible = false
}

fun AppCompatImageView.loadUserProfileImage(context: Context, roster: Roster) {
    val image: String
    val drawable: Drawable

    // Refreshed first so the unknown and blocked checks below read current roster state.
    roster.refresh()
    when {
        roster.isUnknownContact -> {
            // Unknown contacts may still show their vcard image. A missing one becomes "", and the
            // default drawable is used.
            image = roster.vcard?.image ?: ""
            drawable = AvatarDrawable(context).getDefaultDrawable(roster)
        }
        roster.isBlockedMe -> {
            // Blocked-me rosters load no image at all.
            image = ""
            drawable = AvatarDrawable(context).getDefaultDrawable(roster)
        }
        else -> {
            image = roster.getRosterImage()
            drawable = when {
                !TextUtils.isEmpty(image) && this.drawable != null -> AvatarDrawable(context).getDefaultDrawable(roster)
                else -> AvatarDrawable(context).getDefaultDrawable(roster)
            }
        }
    }
    // Group images go through the newchat ImageLoader, all others through the SDK loader.
    if (roster.isGroupChat)
        ImageLoader.load(context, image, this, drawable)
    else
        com.talvotra.chat.ImageLoader.load(context, image, this, drawable)
}

/**
 * uppercase() below uses the default locale, which this suppression acknowledges.
 */
@SuppressLint("DefaultLocale")
//Get the initials drawable of a single chat roster, else the default drawable of its chat type
fun AvatarDrawable.getDefaultDrawable(roster: Roster): Drawable {
    val nickName = roster.vcard.nickName.trim().replace("\\s+".toRegex(), " ").uppercase()
    // Blocked-me and unknown contacts always get the generic profile drawable and never initials.
    // A chat that is neither single nor group is drawn as broadcast.
    return if (!roster.isBlockedMe && !roster.isUnknownContact) {
        if (roster.isSingleChat) {
            val initials: String
            // Whitespace was trimmed and collapsed above, so no empty tokens appear between words.
            // "JOHN SMITH" gives "JS", "JOHN" gives "JO", "J" gives "J", and a blank nickname
            // splits into one empty token and gives "".
            val split = nickName.split(" ")
            initials = when {
                split.size == 1 -> when {
                    split[0].toCharArray().size <= 0 -> ""
                    split[0].toCharArray().size <= 1 -> "${split[0][0]}"
                    else -> "${split[0][0]}${split[0][1]}"
                }
                else -> "${split[0][0]}${split[1][0]}"
            }
        setText(initials)
        setColour(getRosterColour(roster))
        this} else if (!roster.isGroupChat) this.context.getDefaultDrawable("broadcast")
        else this.context.getDefaultDrawable("groupchat")
    } else {
        this.context.getDefaultDrawable("chat")
    }
}

/**
 * Loads the given profile image into this view
 * @param context context used to load the image
 * @param rosterImage roster profile image
 */

fun AppCompatImageView.loadUserProfileImage(context: Context, rosterImage: String) {
    val drawable = this.context.getDefaultDrawable("chat")
    com.talvotra.chat.ImageLoader.load(context, rosterImage, this, drawable)
}

// Get default drawable based on chat type
fun Context.getDefaultDrawable(chatType: String) = when (chatType) {
    "chat" -> drawable(DrawableResources.ic_profile)
    "groupchat" -> drawable(DrawableResources.ic_grp_bg)
    "broadcast" -> drawable(DrawableResources.ic_broadcast)
    else -> drawable(DrawableResources.ic_profile)
}

// Get roster drawable colour
fun getRosterColour(roster: Roster): Int {
    return when {
        roster.colourCode != null -> roster.colourCode
        else -> {
            // Generate random colour
            val colors = MisaRelApplication.getAppContext().resources.obtainTypedArray(ResourceIds.colour_code)
            val colorRandom = Random()
            val colorChoice = colors.length()
            // A missing colourCode picks a random colour on every call, so the same roster may be
            // coloured differently each time. The colour array must be non-empty, because
            // nextInt(0) throws.
            val colorIndex = colors.getColor(colorRandom.nextInt(colorChoice), 0)
            colors.recycle()
            colorIndex
        }
    }
}

/**
 * Run the respective block of function based on network connection
  */
fun AppCompatActivity.netConditionalCall(functionOne: () -> Unit, functionTwo: () -> Unit) {
    when {
        // Connectivity is checked once, at call time.
        MessageSender.isNetworkAvailable(this) -> {
            functionOne()
        }
        else -> functionTwo()
    }
}

/**
 * Run the respective block of function based on the condition
 */
fun ifElse(condition: Boolean, functionOne: () -> Unit, functionTwo: () -> Unit) {
    when {
        condition -> {
            functionOne()
        }
        else -> functionTwo()
    }
}

/**
 * Returns the display name of the chat user, or the formatted number of an unknown contact
 *
 * @return roster display name
 */

val ChatTarget.getUsername: String
    get() {
        val dataManager = DataManager.rosterManager
        val roster = dataManager.getRosterByJid(toUser)
        // Unknown contacts show their formatted number instead of a display name.
        return if (roster.isUnknownContact) {
            Utils.getFormattedPhoneNumber(toUser)
        } else {
            dataManager.getNicknameByJid(toUser)
        }
    }

/**
 * Class tag created from class name for the logs
 */
val Any.logTag: String
    get() {
        var logTag = if (!javaClass.isAnonymousClass) {
            javaClass.simpleName
        } else javaClass.name
        // Android log tags were historically limited to 23 characters. Named classes keep the
        // start of the simple name. Anonymous classes keep the last 23 characters of the full
        // name, so a 30-character name gives substring(7, 30) and the "$1" suffix survives.
        if (logTag.length > 23) {
            logTag = if (!javaClass.isAnonymousClass) {
                javaClass.simpleName.substring(0, 23)
            } else javaClass.name.substring(logTag.length - 23, logTag.length)
        }
        return logTag
    }

/** Check whether is phone is in call or not
 */
fun Context.isPhoneCallActive(): Boolean {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Only OFFHOOK counts. A ringing phone is reported as not in a call.
    return telephonyManager.callState == TelephonyManager.CALL_STATE_OFFHOOK
}

val isRestrictedDevice: Boolean
    get() {
        // True while any video, audio, conference or meeting call is ongoing.
        return CallStateManager.isVideoCallOngoing() || CallStateManager.isAudioCallOngoing()
                || CallStateManager.isConferenceCallOngoing() || CallStateManager.isMeetingCallOngoing()
    }

/** Check the permissions are granted to device
 */
fun Context.isPermissionsAllowed(vararg permissions : String): Boolean {
    // Stops at the first denied permission. An empty list returns true.
    permissions.forEach {
        if (!PermissionUtils.hasPermission(this,it)){
            return false
        }
    }
    return true
}
