/*
 * Lets the user pick stored chat users, with canSelect refusing more than five, and forward one
 * stored chat message to all of them. onCreate opens the fragment's Realm and reads the message
 * id, then onViewCreated binds the views and fills the shared users list through filterUsers. Row
 * selection callbacks add or remove ChatUsers in selectedUsers and redraw the recipient bar, while
 * the search view feeds a debounced query back into filterUsers. The forward button writes one
 * message copy per selected user in a single transaction and then finishes the host activity.
 */
package com.melmetra.fittr.chat.fragment

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.ForwardUserAdapter
import com.melmetra.fittr.chat.invite.ChatForwardViewHolder
import com.melmetra.fittr.chat.model.ChatForwardMessageUserModel
import com.melmetra.fittr.chat.model.ChatMessage
import com.melmetra.fittr.chat.model.ChatUser
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppResources
import io.realm.Case
import io.realm.Realm

class ChatForwardUsersFragment :
  com.melmetra.fittr.base.BaseFragment(), ChatForwardViewHolder.ForwardSelectionListener,
  View.OnClickListener {
  private var messageId: String? = null
  private lateinit var realm: Realm

  private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

  private lateinit var adapter: com.melmetra.fittr.adapters.ForwardUserAdapter
  private lateinit var recipientLayout: android.widget.RelativeLayout
  private lateinit var recipientTextView: com.melmetra.fittr.widgets.CustomFittrTextView
  private lateinit var forwardButton: com.google.android.material.floatingactionbutton.FloatingActionButton

  //Query for filter
  private var searchView3: androidx.appcompat.widget.SearchView? = null
  private var queryListener: SearchView.OnQueryTextListener? = null
  private var searchTimer: CountDownTimer? = null
  private var isSearchActive = false
  private lateinit var emptyView: LinearLayout
  private var searchQuery = ""
  private var selectedUsers = ArrayList<ChatUser>()

  // List to hold all the users
  private var users = ArrayList<ChatForwardMessageUserModel>()

  override fun canSelect(): Boolean {
    // A pick is allowed only while fewer than five users are chosen. With 4 selected it returns
    // true and the fifth can be added, while with 5 it shows the share limit toast and returns
    // false.
    return if (selectedUsers.size < 5) {
      true
    } else {
      Toast.makeText(
        context,
        AppResources.getString(R.string.chat_share_limit_message),
        Toast.LENGTH_SHORT
      ).show()
      false
    }
  }

  override fun onForwardSelected(id: String) {
    // Looks the user up by id in the default Realm. When nothing matches, selectedUsers is left as
    // is but the recipient bar is still redrawn.
    val chatUser: ChatUser? = Realm.getDefaultInstance().where(ChatUser::class.java).equalTo("id", id).findFirst() as? ChatUser

    if (chatUser != null) {
      selectedUsers.add(chatUser)
    }
    updateRecipientView()
  }

  override fun onForwardDeselected(id: String) {
    val chatUser: ChatUser? = Realm.getDefaultInstance().where(ChatUser::class.java).equalTo("id", id).findFirst() as? ChatUser

    if (chatUser != null) {
      selectedUsers.remove(chatUser)
    }
    updateRecipientView()
  }

  /**
   * An empty selection hides the forward button and the recipient bar and resets its text.
   * Otherwise both show, with names joined by commas, so "A" and "B" give "A, B".
   */
  private fun updateRecipientView() {
    if (selectedUsers.isEmpty()) {
      forwardButton.hide()
      recipientLayout.visibility = View.GONE
      recipientTextView.text = AppResources.getString(R.string.chat_forward_select_user)
      return
    }
    forwardButton.show()
    recipientLayout.visibility = View.VISIBLE
    recipientTextView.text = selectedUsers.map { it.name }.joinToString(separator = ", ")
  }

  /**
   * Returns silently, forwarding nothing, when the message id has no stored message or no user id
   * is saved. The lookup uses the fragment's Realm, while the write below uses a separately opened
   * instance that use closes afterwards.
   */
  private fun forwardMessage() {
    val chatMessage: ChatMessage =
      realm.where(ChatMessage::class.java).equalTo("id", messageId)
        .findFirst() as? ChatMessage
        ?: return
    val userId = FittrPreferences.getUserId(context)
    userId ?: return

    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction(object : Realm.Transaction {
        override fun execute(realm: Realm) {
          selectedUsers.forEach { chatUser ->
            val message =
              ChatMessage(chatMessage, chatUser.id, userId)
            // Inserts the copy built from the source message, recipient id and sender id, or
            // overwrites a stored message with the same primary key.
            realm.copyToRealmOrUpdate(message)
            // For a recipient whose object is still valid, this points lastChatMessage at the
            // managed copy read back by id, inside the same transaction. Invalid users still get
            // the message.
            if (io.realm.RealmObject.isValid(chatUser)) {
              val realmLastChat =
                realm.where(ChatMessage::class.java).equalTo("id", message.id)
                  .findFirst() as? ChatMessage
              chatUser.lastChatMessage = realmLastChat
            }

          }
        }
      })

      closeScreen()
    }
  }

  /**
   * Returns early when there is no view. The adapter and recycler must be set before filterUsers,
   * which notifies the adapter. The recipient views must be bound before updateRecipientView,
   * which hides the button for the initially empty selection.
   */
  private fun initViews() {
    view ?: return

    emptyView = requireView().findViewById(R.id.empty_view)
    recyclerView = requireView().findViewById(R.id.recyclerView)
    val context = requireContext()
    // The adapter shares the users list itself, and filterUsers refills it in place, so this
    // reference must not be reassigned.
    adapter = ForwardUserAdapter(context, users, this)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context)
    filterUsers()

    recipientLayout = requireView().findViewById(R.id.recipient_layout)
    recipientTextView = requireView().findViewById(R.id.recipient_text_view)
    forwardButton = requireView().findViewById(R.id.forward_button)
    forwardButton.setOnClickListener(this)

    updateRecipientView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_chat_forward_users_list,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Closes the Realm opened in onCreate, which filterUsers and forwardMessage query for the
    // fragment's whole life.
    realm.close()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    initViews()
  }

  private fun closeScreen() {
    activity?.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    realm = Realm.getDefaultInstance()
    arguments?.let {
      messageId = it.getString("message_id")
    }
  }

  /**
   * Replaces the menu with menu_fit_shop and, when it has a search item, styles its SearchView and
   * hooks up the debounced filter.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    menu.clear()
    inflater.inflate(R.menu.menu_fit_shop, menu)

    //Filter - search
    val searchItem = menu.findItem(R.id.action_search)
    val searchManager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager

    if (searchItem != null) {
      searchView3 =
        searchItem.actionView as androidx.appcompat.widget.SearchView
      val searchPlate =
        searchView3?.findViewById<View>(androidx.appcompat.R.id.search_plate)
      searchPlate?.setBackgroundColor(Color.TRANSPARENT)
    }

    if (searchView3 != null) {
      searchView3?.setSearchableInfo(
        searchManager.getSearchableInfo(
          activity!!.componentName
        )
      )
      val searchHint: String? = AppResources.getString(R.string.action_search)
      searchView3?.setQueryHint(searchHint)

      // Search view query listener
      queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
          isSearchActive = true
          try {
            searchQuery = newText.trim()
            // One timer is created lazily and reused. Cancelling and restarting it on each change
            // means filterUsers runs only 100 ms after the last keystroke: typing "a" and then "b"
            // 50 ms later gives a single filter for "ab" about 150 ms after the first key.
            if (searchTimer == null) {
              searchTimer = object : CountDownTimer(100, 1) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                  filterUsers()
                }
              }
            }
            if (searchTimer != null) {
              searchTimer?.cancel()
              searchTimer?.start()
            }
          } catch (e: Exception) {
            AppUtils.showMessage(context, e.message)
          }
          return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          return true
        }
      }

      searchView.setOnCloseListener(object : SearchView.OnCloseListener {
        override fun onClose(): Boolean {
          isSearchActive = false
          return false
        }
      })
      searchView.setOnSearchClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          // Clears the stored query when the search opens; the list itself is not refiltered here.
          searchQuery = ""
        }
      })
      searchView3?.setOnQueryTextListener(queryListener)
    }

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onClick(view: View?) {
    view ?: return

    if (R.id.forward_button == view.id) {
      forwardMessage()
    }
  }

  /**
   * Rebuilds users from stored ChatUsers, excluding the current user's id and rows with isDeleted
   * true. A non-empty query keeps the names that contain it, ignoring case.
   */
  private fun filterUsers() {
    users.clear()
    // Both queries drop the current user's id and deleted users, and only a non-empty search adds
    // the case-insensitive name filter.
    val userQuery =
      if (searchQuery.length > 0) realm.where(
        ChatUser::class.java
      ).notEqualTo("id", FittrPreferences.getUserId(context)).equalTo("isDeleted", false)
        .contains("name", searchQuery, Case.INSENSITIVE)
        .findAll()
      else realm.where(
        ChatUser::class.java
      ).notEqualTo("id", FittrPreferences.getUserId(context)).equalTo("isDeleted", false)
        .findAll()

    // Each row carries whether its user is already selected, so picks stay checked after the list
    // is refiltered.
    userQuery.forEach { user ->
      users.add(ChatForwardMessageUserModel(user, selectedUsers.contains(user)))
    }

    if (users.isEmpty()) {
      recyclerView.visibility = View.GONE
      // The timer can fire after the fragment is detached, so the empty view, which needs
      // requireContext, is built only while attached.
      if (isAdded && context != null) {
        emptyView.removeAllViews()
        emptyView.visibility = View.VISIBLE
        var searchString = AppResources.getString(R.string.no_results_found)
        // For example, the query "yo" gives the no-results text followed by " for 'yo'".
        if (searchQuery.isNotEmpty()) searchString += " for '" + searchQuery + "'"
        emptyView.addView(
          AppUtils.showEmptyView(
            requireContext(), emptyView, ContextCompat.getDrawable(
              requireContext(), R.drawable.ic_empty_search_item
            ), searchString, null, false
          )
        )
      }
    } else {
      recyclerView.visibility = View.VISIBLE
      emptyView.visibility = View.GONE
    }
    // Needed because users was changed in place rather than replaced.
    adapter.notifyDataSetChanged()
  }

  companion object {
    /**
     * Stores the message id under "message_id", the key that onCreate reads back.
     */
    fun newInstance(
      messageId: String
    ): ChatForwardUsersFragment {
      val chatForwardUsersFragment = ChatForwardUsersFragment()
      val args = Bundle()
      args.putString("message_id", messageId)
      chatForwardUsersFragment.arguments = args
      return chatForwardUsersFragment
    }
  }

}
