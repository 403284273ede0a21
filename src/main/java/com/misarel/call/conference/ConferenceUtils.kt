package com.misarel.call.conference

/**
 * Helpers for the user lists of group (conference) calls, stored as comma separated jids.
 */
object ConferenceUtils {

    /** The jids of a comma separated user list; blanks are dropped. */
    @JvmStatic
    fun splitUsers(userList: String): ArrayList<String> =
        ArrayList(userList.split(",").map { it.trim() }.filter { it.isNotEmpty() })

    /** The other participants of a call: its users without the one who started it. */
    @JvmStatic
    fun buildDisplayNames(fromUser: String, users: ArrayList<String>): ArrayList<String> =
        ArrayList(users.map { it.trim() }.filter { it != fromUser.trim() })
}
