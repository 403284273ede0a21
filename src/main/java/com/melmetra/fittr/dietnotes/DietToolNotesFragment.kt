/*
 * Shows one meal's notes in a bottom-sheet dialog and lets the user add, edit or delete a note,
 * sending each action to a different view-model or API call depending on the client and template
 * context. The factory methods pack the meal type, client, template id, calendar and flags into
 * arguments. onViewCreated reads them back into fields, then initViews sets up the list, the send
 * button and the first notes request. Results return through LiveData observers, which update the
 * adapter, the empty state and the input box, then ask the attached DietToolFragment to refetch
 * its diet chart 200 ms later. Whether the drafted or the client endpoints are used depends on
 * isClient, client, templateId and fromTemplate together, so those fields must be set before any
 * action runs.
 */
package com.melmetra.fittr.dietnotes

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.DietToolNotesFragmentBinding
import com.melmetra.fittr.dietreminder.adapter.DietToolNotesAdapter
import com.melmetra.fittr.ui.dialog.NotesOverridePopup
import com.melmetra.fittr.dietnotes2.DietNotesViewModel
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.fragment.DietToolFragment
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class DietToolNotesFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DietToolNotesFragmentBinding
    private lateinit var viewModel: DietNotesViewModel
    private lateinit var dietToolNotesRecyclerViewAdapter: DietToolNotesAdapter
    private lateinit var mContext: Context
    /**
     * Parent screen whose chart is refetched after each add, edit or delete; while it is null
     * those refreshes are skipped.
     */
    var dietToolFragment: DietToolFragment? = null

    /**
     * True from tapping edit on a note until the next send, so the send button takes the update
     * paths instead of the add paths.
     */
    private var isEditing: Boolean = false
    /**
     * Only passed on to the adapter; the fragment itself never branches on it.
     */
    private var toEdit: Boolean = false
    /**
     * Combined with templateId: when true, a client with a nonzero templateId still uses the
     * drafted-note calls, for example in loadNotes, deleteNote and the edit path.
     */
    private var fromTemplate = false
    private var isClient: Boolean = false
    private var client: Client? = null
    /**
     * Adapter index of the note being edited; editNoteObserver replaces the item at this index, so
     * it must still point at that note when the update returns.
     */
    private var selectedPosition: Int = 0
    private var selectedNote: Note? = null
    /**
     * Zero means no template. In the non-client send paths, a positive value routes through the
     * override confirmation popup.
     */
    private var templateId: Int = 0
    /**
     * Starts as the current time and is replaced by the "CALENDAR" argument when that key is
     * present.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * notesObserver fills the list only when this matches BREAKFAST, LUNCH, SNACKS or DINNER,
     * ignoring case; any other value leaves the adapter untouched.
     */
    private var mealType: String = ""

    /**
     * Each factory writes only some keys; onViewCreated keeps the field default for every key that
     * is missing, so a factory without "IS_CLIENT" yields a non-client screen.
     */
    companion object {
        /**
         * No client keys are written, so isClient stays false and every call uses the non-client
         * branches with this templateId.
         */
        fun newTemplateInstance(
            mealType: String,
            templateId: Int,
            calendar: Calendar?,
            fromTemplate: Boolean
        ): DietToolNotesFragment {
            return DietToolNotesFragment().apply {
                arguments = Bundle().apply {
                    putString("meal_type", mealType)
                    putInt("TEMPLATE_ID", templateId)
                    putSerializable("CALENDAR", calendar)
                    putBoolean("FROM_TEMPLATE", fromTemplate)
                }
            }
        }

        /**
         * Writes no "TEMPLATE_ID", so templateId stays 0 and adds or updates go straight to the
         * view model with no override popup.
         */
        fun newDefaultInstance(
            mealType: String,
            calendar: Calendar?,
            fromTemplate: Boolean
        ): DietToolNotesFragment {
            return DietToolNotesFragment().apply {
                arguments = Bundle().apply {
                    putString("meal_type", mealType)
                    putSerializable("CALENDAR", calendar)
                    putBoolean("FROM_TEMPLATE", fromTemplate)
                }
            }
        }

        /**
         * The client variant: with templateId 0 or fromTemplate true, notes are read and written
         * as drafted notes for this client.
         */
        fun newClientInstance(
            mealType: String,
            isClient: Boolean,
            client: Client?,
            templateId: Int,
            calendar: Calendar?,
            fromTemplate: Boolean
        ): DietToolNotesFragment {
            return DietToolNotesFragment().apply {
                arguments = Bundle().apply {
                    putString("meal_type", mealType)
                    putBoolean("IS_CLIENT", isClient)
                    putParcelable("CLIENT", client)
                    putInt("TEMPLATE_ID", templateId)
                    putSerializable("CALENDAR", calendar)
                    putBoolean("FROM_TEMPLATE", fromTemplate)
                }
            }
        }

        /**
         * The only factory that passes both client data and "TO_EDIT"; the flag only reaches the
         * adapter.
         */
        fun newClientEditInstance(
            mealType: String,
            isClient: Boolean,
            client: Client?,
            templateId: Int,
            toEdit: Boolean,
            calendar: Calendar?,
            fromTemplate: Boolean
        ): DietToolNotesFragment {
            val fragment = DietToolNotesFragment()
            val bundle = Bundle()
            bundle.putString("meal_type", mealType)
            bundle.putBoolean("TO_EDIT", toEdit)
            bundle.putBoolean("IS_CLIENT", isClient)
            bundle.putParcelable("CLIENT", client)
            bundle.putInt("TEMPLATE_ID", templateId)
            bundle.putSerializable("CALENDAR", calendar)
            bundle.putBoolean("FROM_TEMPLATE", fromTemplate)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Non-client variant with the edit flag; templateId stays 0.
         */
        fun newEditInstance(
            mealType: String,
            toEdit: Boolean,
            calendar: Calendar?,
            fromTemplate: Boolean
        ): DietToolNotesFragment {
            val fragment = DietToolNotesFragment()
            val bundle = Bundle()
            bundle.putString("meal_type", mealType)
            bundle.putBoolean("TO_EDIT", toEdit)
            bundle.putSerializable("CALENDAR", calendar)
            bundle.putBoolean("FROM_TEMPLATE", fromTemplate)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Hides the keyboard once the sheet is dragged below its collapsed position by more than 0.15
     * of that range, since negative offsets mean moving toward hidden, and again when it becomes
     * fully hidden.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset < -0.15f) {
                AppUtils.hideKeyboardForView(mContext, view)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                AppUtils.hideKeyboardForView(mContext, view)
            }
        }
    }

    /**
     * Chooses the list for mealType from the response and hides the input if any of its notes has
     * isMine() equal to 1. For example, breakfast notes with isMine 0 and 1 hide the input, while
     * an empty list leaves isMine false, so the input is shown and the keyboard opens. ERROR only
     * swaps the shimmer for the content; any other status is ignored.
     */
    private val notesObserver = Observer<ResponseData<Notes>> { responseData ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                val notes = responseData.data
                if (mealType.equals("BREAKFAST", ignoreCase = true)) {
                    dietToolNotesRecyclerViewAdapter.setNotes(notes!!.breakfast)
                    var isMine = false
                    for (note in notes.breakfast!!) {
                        if (note.isMine() == 1) isMine = true
                    }
                    setMessageInputHidden(isMine)
                } else if (mealType.equals("LUNCH", ignoreCase = true)) {
                    dietToolNotesRecyclerViewAdapter.setNotes(notes!!.lunch)
                    var isMine = false
                    for (note in notes.lunch!!) {
                        if (note.isMine() == 1) isMine = true
                    }
                    setMessageInputHidden(isMine)
                } else if (mealType.equals("SNACKS", ignoreCase = true)) {
                    dietToolNotesRecyclerViewAdapter.setNotes(notes!!.snacks)
                    var isMine = false
                    for (note in notes.snacks!!) {
                        if (note.isMine() == 1) isMine = true
                    }
                    setMessageInputHidden(isMine)
                } else if (mealType.equals("DINNER", ignoreCase = true)) {
                    dietToolNotesRecyclerViewAdapter.setNotes(notes!!.dinner)
                    var isMine = false
                    for (note in notes.dinner!!) {
                        if (note.isMine() == 1) isMine = true
                    }
                    setMessageInputHidden(isMine)
                }
                showContent()
                // The empty view replaces the list when the adapter has no items after the update.
                val isEmpty = dietToolNotesRecyclerViewAdapter.itemCount <= 0
                showEmptyState(
                    isEmpty,
                    ResourceUtils.getString(R.string.notes),
                    ResourceUtils.getString(
                        R.string.write_something_note
                    )
                )
            }

            ResponseData.DataStatus.ERROR -> showContent()
            else -> {}
        }
    }

    /**
     * Handles results of viewModel.clientNote. The returned note is marked as the user's own and
     * appended, then the insert at the last index is announced and scrolled to. For example, after
     * the add makes 3 notes, index 2 is notified and shown.
     */
    private val addNoteObserver = Observer<ResponseData<Note>> { responseData ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                val note = responseData.data!!
                note.setMine(1)
                dietToolNotesRecyclerViewAdapter.addNote(note)
                dietToolNotesRecyclerViewAdapter.notifyItemInserted(dietToolNotesRecyclerViewAdapter.getNoteCount() - 1)
                binding.messagesRecyclerView.scrollToPosition(dietToolNotesRecyclerViewAdapter.getNoteCount() - 1)
                val isEmpty = dietToolNotesRecyclerViewAdapter.itemCount <= 0
                showEmptyState(
                    isEmpty,
                    ResourceUtils.getString(R.string.notes),
                    ResourceUtils.getString(
                        R.string.write_something_note
                    )
                )
                // The parent chart refetch runs 200 ms later on this thread's looper and is
                // skipped when no DietToolFragment is attached.
                Handler().postDelayed({
                    if (dietToolFragment != null) {
                        dietToolFragment!!.fetchDietChart()
                    }
                }, 200)

            }

            else -> {}
        }
    }

    /**
     * Same handling as addNoteObserver, but for results of viewModel.draftedNote, which the client
     * and drafted send paths use.
     */
    private val clientNoteObserver = Observer<ResponseData<Note>> { responseData ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                val note = responseData.data!!
                note.setMine(1)
                dietToolNotesRecyclerViewAdapter.addNote(note)
                dietToolNotesRecyclerViewAdapter.notifyItemInserted(dietToolNotesRecyclerViewAdapter.getNoteCount() - 1)
                binding.messagesRecyclerView.scrollToPosition(dietToolNotesRecyclerViewAdapter.getNoteCount() - 1)
                val isEmpty = dietToolNotesRecyclerViewAdapter.itemCount <= 0
                showEmptyState(
                    isEmpty,
                    ResourceUtils.getString(R.string.notes),
                    ResourceUtils.getString(
                        R.string.write_something_note
                    )
                )
                Handler().postDelayed({
                    if (dietToolFragment != null) {
                        dietToolFragment!!.fetchDietChart()
                    }
                }, 200)
            }

            else -> {}
        }
    }

    /**
     * Replaces the note at selectedPosition instead of appending. The item count does not change,
     * so the empty state is left as it is.
     */
    private val editNoteObserver = Observer<ResponseData<Note>> { responseData ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                val note = responseData.data!!
                note.setMine(1)
                dietToolNotesRecyclerViewAdapter.updateNote(note, selectedPosition)
                binding.messagesRecyclerView.scrollToPosition(selectedPosition)
                Handler().postDelayed({
                    if (dietToolFragment != null) {
                        dietToolFragment!!.fetchDietChart()
                    }
                }, 200)
            }

            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept for the whole lifetime; observers, the sheet callback and network
        // callbacks all read it, so it must be set before any of them run.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When shown, the sheet opens fully expanded. With skipCollapsed and hideable set,
        // dragging it down goes straight to hidden, and bottomSheetCallback is attached. Any
        // exception here is ignored so that inflation below still happens.
        try {
            val dialog = dialog
            // The window resizes for the soft keyboard so the message input at the bottom stays
            // visible.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener { dialogInterface: DialogInterface ->
                val d = dialogInterface as BottomSheetDialog
                val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from(bottomSheetInternal)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    behavior.setSkipCollapsed(true)
                    behavior.setHideable(true)
                    behavior.addBottomSheetCallback(bottomSheetCallback)
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.diet_tool_notes_fragment, container, false)
        // The shimmer stays up until notesObserver receives a SUCCESS or ERROR and calls
        // showContent.
        showLoading()
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Scoped to this fragment, so notes state lasts only as long as this dialog does.
        viewModel = ViewModelProvider(this).get(DietNotesViewModel::class.java)
        // Each field is overwritten only when its key exists; missing keys keep the defaults
        // declared above.
        if (arguments != null) {
            if (requireArguments().containsKey("meal_type")) {
                mealType = requireArguments().getString("meal_type")!!
            }
            if (requireArguments().containsKey("TO_EDIT")) {
                toEdit = requireArguments().getBoolean("TO_EDIT", false)
            }
            if (requireArguments().containsKey("IS_CLIENT")) {
                isClient = requireArguments().getBoolean("IS_CLIENT", false)
            }
            if (requireArguments().containsKey("FROM_TEMPLATE")) {
                fromTemplate = requireArguments().getBoolean("FROM_TEMPLATE", false)
            }
            if (requireArguments().containsKey("TEMPLATE_ID")) {
                templateId = requireArguments().getInt("TEMPLATE_ID", 0)
            }
            if (requireArguments().containsKey("CLIENT")) {
                client = requireArguments().getParcelable("CLIENT")
            }
            if (requireArguments().containsKey("CALENDAR")) {
                calendar = requireArguments().getSerializable("CALENDAR") as Calendar
            }
        }
        val dietSelectionViewModel = ViewModelProvider(requireActivity()).get(DietSelectionViewModel::class.java)
        // Runs after the arguments are read because loadNotes and the adapter both depend on the
        // flags.
        initViews()
    }

    fun onPositionChanged(position: Int) {
    }

    /**
     * Stores the parent that the add, edit and delete paths ask to fetchDietChart.
     */
    fun setDietToolAdapter(dietToolAdapter: DietToolFragment) {
        dietToolFragment = dietToolAdapter
    }

    /**
     * A client with no template, or coming from a template, deletes a drafted note by client_id;
     * every other case deletes by template_id. For example, isClient true with templateId 5 and
     * fromTemplate false takes the template branch, and a non-client always does, even with
     * templateId 0.
     */
    private fun deleteNote(note: Note, position: Int) {
        val url: String
        val params = JSONObject()
        if (isClient && client != null && (templateId == 0 || fromTemplate)) {
            params.put("client_id", client!!.userId)
            params.put("note_id", note.id)
            params.put("timezone", AppUtils.getTimeZoneId())
            url = "https://api.app.example/v8/client/diettool/deletedraftednote"
        } else {
            params.put("template_id", templateId)
            params.put("note_id", note.id)
            params.put("timezone", AppUtils.getTimeZoneId())
            url = "https://api.app.example/v8/client/diettool/deleteclientnote"
        }
        ApiClient.sendJsonRequest(
            mContext,
            1,
            1,
            url,
            params,
            object : ResponseListener {
                override fun onError(requestCode: Int, errorResponse: JSONObject) {
                }

                // Removes the note locally first, then reloads 200 ms later so the list matches
                // the server. The reload sends notesObserver back through setMessageInputHidden,
                // which shows the input again when the deleted note was the user's own.
                override fun onResponse(requestCode: Int, objectResponse: JSONObject?) {
                    isEditing = false
                    dietToolNotesRecyclerViewAdapter.removeNoteAt(note, position)
                    Handler().postDelayed({
                        loadNotes()
                        if (dietToolFragment != null) {
                            dietToolFragment!!.fetchDietChart()
                        }
                    }, 200)
                    // Checked after the local removal, so deleting the last note shows the empty
                    // view straight away.
                    val isEmpty = dietToolNotesRecyclerViewAdapter.itemCount <= 0
                    showEmptyState(
                        isEmpty,
                        ResourceUtils.getString(R.string.notes),
                        ResourceUtils.getString(
                            R.string.write_something_note
                        )
                    )
                }

                override fun onArrayResponse(requestCode: Int, arrayResponse: JSONArray?) {
                }

            },
            false
        )
    }

    /**
     * Paired with showLoading: exactly one of the shimmer and the notes layout is visible.
     */
    private fun showContent() {
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
        binding.llNotes.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
        binding.llNotes.visibility = View.GONE
    }

    /**
     * True only for a client with no template. Unlike the checks in deleteNote and the send
     * button, it ignores fromTemplate, so the adapter can be outside this mode while the drafted
     * calls are still used.
     */
    private val isClientNotesMode: Boolean
        get() = isClient && client != null && templateId == 0

    /**
     * When shown, the empty view is rebuilt from scratch, with old children removed so views do
     * not pile up, and the list is hidden. iconRes is passed straight through, including the -1
     * that initViews uses for its loading placeholder.
     */
    fun showEmptyState(show: Boolean, title: String, msg: String, iconRes: Int = R.drawable.ic_empty_note) {
        if (show) {
            binding.emptyView.removeAllViews()
            binding.messagesRecyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.addView(
                AppUtils.showNewEmptyView(
                    mContext,
                    binding.emptyView,
                    iconRes,
                    title,
                    msg,
                    ResourceUtils.getString(
                        R.string.write_note
                    ),
                    true
                )
            )
            // The empty view's action button is hidden and given a click listener that does
            // nothing.
            val addMealGoalEmpty = binding.emptyView.findViewById<CustomButton>(R.id.empty_view_button)
            addMealGoalEmpty!!.visibility = View.GONE
            binding.emptyView.findViewById<CustomButton>(R.id.empty_view_button).setOnClickListener { }
        } else {
            binding.messagesRecyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    // Hides the input once the user has a note of their own; otherwise shows it and opens the keyboard.
    fun setMessageInputHidden(isHidden: Boolean) {
        if (isHidden) {
            binding.messageInputLayout.visibility = View.GONE
        } else {
            binding.messageInputLayout.visibility = View.VISIBLE
            binding.message.isFocusableInTouchMode = true
            binding.message.requestFocus()
            AppUtils.showKeyboard(mContext, view)
        }
    }

    /**
     * Picks one of three fetches. A client with a template that is not fromTemplate fetches that
     * client's template notes. Any other client fetches drafted notes. A non-client fetches with
     * an empty client id and the current templateId. initViews observes notesResult, which drives
     * notesObserver.
     */
    fun loadNotes() {
        if (isClient && client != null) {
            if (templateId != 0 && !fromTemplate) {
                viewModel.fetchClientNotes(
                    mContext,
                    1,
                    mealType,
                    client!!.userId.toString(),
                    templateId,
                    calendar
                )
            } else {
                viewModel.fetchDraftedNotes(
                    mContext, mealType, client!!.userId.toString(),
                    templateId, calendar
                )
            }
        } else {
            viewModel.fetchClientNotes(mContext, 1, mealType, "", templateId, calendar)
        }
    }

    /**
     * Shows a loading placeholder in the empty view first, then requests notes. Registering
     * notesObserver before the adapter exists works because LiveData dispatches only once the view
     * lifecycle has started, which happens after onViewCreated returns.
     */
    fun initViews() {
        showEmptyState(
            true,
            ResourceUtils.getString(R.string.loading_str),
            ResourceUtils.getString(
                R.string.write_something_note
            ),
            -1
        )
        loadNotes()
        viewModel.notesResult.observe(viewLifecycleOwner, notesObserver)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.messagesRecyclerView.layoutManager = layoutManager
        dietToolNotesRecyclerViewAdapter = DietToolNotesAdapter(mContext, toEdit, isClientNotesMode,
            object : DietToolNotesAdapter.OnNoteActionListener {
                override fun onDeleteNote(note: Note, position: Int) {
                    deleteNote(note, position)
                }

                // Loads the note's text into the input with the caret at the end and records the
                // note and its position for the update. The input is shown even when the own-note
                // rule had hidden it.
                override fun onEditNote(note: Note, position: Int) {
                    isEditing = true
                    selectedNote = note
                    selectedPosition = position
                    binding.message.setText(note.note)
                    binding.message.setSelection(
                        note.note!!.length
                    )
                    binding.message.isFocusableInTouchMode = true
                    binding.message.requestFocus()
                    binding.messagesRecyclerView.scrollToPosition(dietToolNotesRecyclerViewAdapter.getNoteCount() - 1)
                    setMessageInputHidden(false)
                    AppUtils.showKeyboard(mContext, view)
                }
            })
        binding.messagesRecyclerView.adapter = dietToolNotesRecyclerViewAdapter
        // Sends nothing when the input is empty. Otherwise it either updates or adds, choosing a
        // branch from isEditing and then the same client and template checks used in loadNotes and
        // deleteNote.
        binding.sendButton.setOnClickListener { v: View? ->
            if (binding.message.length() > 0
            ) {
                if (isEditing) {
                    // A drafted edit is done as a removal plus a new drafted note: the old note
                    // leaves the list now, and clientNoteObserver appends the result at the end,
                    // not at selectedPosition.
                    if (isClient && client != null && (templateId == 0 || fromTemplate)) {
                        isEditing = false
                        viewModel.addDraftedNote(
                            mContext,
                            binding.message.text!!.toString(),
                            mealType,
                            client!!.userId.toString()
                        )

                        dietToolNotesRecyclerViewAdapter.removeNote(selectedNote!!)
                        // Observing again on every send with the same observer and owner adds no
                        // second registration, so one result is not handled twice.
                        viewModel.draftedNote.observe(viewLifecycleOwner, clientNoteObserver)
                        binding.message.setText("")
                        setMessageInputHidden(true)
                    } else {
                        // With a template, the update waits for confirmation in the override
                        // popup. If it is dismissed without onConfirm, isEditing stays true and
                        // the typed text remains.
                        if (templateId > 0) {
                            val notesOverridePopup =
                                NotesOverridePopup.newInstance(mContext, object : NotesOverridePopup.Callback {
                                    override fun onConfirm() {
                                        isEditing = false
                                        viewModel.updateClientNote(
                                            mContext, binding.message.text!!.toString(),
                                            selectedNote!!.id!!, mealType,
                                            templateId,
                                            calendar
                                        )
                                        binding.message.setText("")
                                        setMessageInputHidden(true)
                                    }
                                }, mealType)
                            // The context must be an AppCompatActivity to reach its
                            // supportFragmentManager.
                            notesOverridePopup.show(
                                (mContext as AppCompatActivity).supportFragmentManager,
                                "OverrideNotesPopup"
                            )
                        } else {
                            isEditing = false
                            viewModel.updateClientNote(
                                mContext, binding.message.text!!.toString(),
                                selectedNote!!.id!!, mealType,
                                templateId,
                                calendar
                            )
                            binding.message.setText("")
                            setMessageInputHidden(true)
                        }
                        // Registered as soon as send is tapped, even while the popup is still
                        // waiting for confirmation.
                        viewModel.updatedNote.observe(viewLifecycleOwner, editNoteObserver)
                    }
                } else {
                    // A client on a template that is not fromTemplate adds a client note after
                    // confirmation; every other client adds a drafted note at once. Both observers
                    // are attached so whichever LiveData emits updates the list.
                    if (isClient && client != null) {
                        if (templateId != 0 && !fromTemplate) {
                            val notesOverridePopup =
                                NotesOverridePopup.newInstance(mContext, object : NotesOverridePopup.Callback {
                                    override fun onConfirm() {
                                        viewModel.addClientNote(
                                            mContext,
                                            binding.message.text!!.toString(),
                                            mealType,
                                            client!!.userId.toString(),
                                            templateId,
                                            calendar
                                        )
                                        binding.message.setText("")
                                        setMessageInputHidden(true)
                                    }
                                }, mealType)
                            notesOverridePopup.show(
                                (mContext as AppCompatActivity).supportFragmentManager,
                                "OverrideNotesPopup"
                            )
                        } else {
                            viewModel.addDraftedNote(
                                mContext, binding.message.text!!.toString(), mealType,
                                client!!.userId.toString()
                            )
                            binding.message.setText("")
                            setMessageInputHidden(true)
                        }
                        viewModel.draftedNote.observe(viewLifecycleOwner, clientNoteObserver)
                        viewModel.clientNote.observe(viewLifecycleOwner, addNoteObserver)
                    } else {
                        // A non-client with a positive templateId adds only after confirmation,
                        // and the observer is attached only then. Without a template the note is
                        // added and observed at once.
                        if (templateId > 0) {
                            val notesOverridePopup =
                                NotesOverridePopup.newInstance(mContext, object : NotesOverridePopup.Callback {
                                    override fun onConfirm() {
                                        viewModel.addClientNote(
                                            mContext,
                                            binding.message.text!!.toString(),
                                            mealType,
                                            "",
                                            templateId,
                                            calendar
                                        )
                                        viewModel.clientNote.observe(
                                            viewLifecycleOwner,
                                            addNoteObserver
                                        )
                                        binding.message.setText("")
                                        setMessageInputHidden(true)
                                    }
                                }, mealType)
                            notesOverridePopup.show(
                                (mContext as AppCompatActivity).supportFragmentManager,
                                "OverrideNotesPopup"
                            )
                        } else {
                            viewModel.addClientNote(
                                mContext,
                                binding.message.text!!.toString(),
                                mealType,
                                "",
                                templateId,
                                calendar
                            )
                            viewModel.clientNote.observe(viewLifecycleOwner, addNoteObserver)
                            binding.message.setText("")
                            setMessageInputHidden(true)
                        }
                    }

                }
                // The keyboard is hidden after every non-empty send, even while a confirmation
                // popup is still open.
                AppUtils.hideKeyboardForView(mContext, view)
            }
        }
        // Returning false lets the EditText handle every touch in its default way.
        binding.message.setOnTouchListener { _: View?, _: MotionEvent? -> false }
    }
}
