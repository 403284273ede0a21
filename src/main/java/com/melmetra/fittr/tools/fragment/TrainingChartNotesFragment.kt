/*
 * Shows a bottom-sheet dialog where the user can list, add, edit and delete the notes of one
 * template, whose id arrives through the "template_id" argument. setupViews starts loading page 1
 * from TemplateNotesViewModel and observes the list LiveData, and NotesScrollListener asks for
 * later pages as the list scrolls. The send button either adds a note or updates one, depending on
 * state set by the adapter's edit callback. Deletes go straight through ApiClient. Each result
 * handler re-runs showEmptyState, so the view switches between the list and an empty message as
 * the note count changes.
 */
package com.melmetra.fittr.tools.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.TrainingChartNotesFragmentBinding
import com.melmetra.fittr.diet.viewmodel.TemplateNotesViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.tools.adapter.NoteAdapter
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import org.json.JSONArray
import org.json.JSONObject

class TrainingChartNotesFragment : BottomSheetDialogFragment() {

    /**
     * Stays empty unless the argument is present, and is sent with every fetch and add request.
     */
    private var templateId = ""
    private lateinit var binding: TrainingChartNotesFragmentBinding
    private lateinit var viewModel: TemplateNotesViewModel
    private lateinit var trainingChartNotesRecyclerViewAdapter: NoteAdapter
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener
    private lateinit var mContext: Context
    /**
     * isEditing, editPosition and editingNote are set together by onEditNote; the send button
     * reads isEditing to choose update or add, and updateNoteObserver uses editPosition to replace
     * the row.
     */
    private var isEditing = false
    private var editPosition =0
    private var editingNote: Note? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept because the view model, the adapter and ApiClient all take a Context; onAttach runs
        // before onViewCreated, so it is set before setupViews uses it.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        try {
            // Resize mode makes the window shrink for the keyboard; any exception here is
            // swallowed so inflation still goes ahead.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
             dialog?.setOnShowListener(  BottomSheetShowListener.instance)
        } catch (e: Exception) {
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.training_chart_notes_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(TemplateNotesViewModel::class.java)
        // arguments!! throws if the fragment was built without a Bundle; newInstance always
        // supplies one.
        if(arguments!!.containsKey("template_id"))
            templateId = arguments!!.getString("template_id")!!

        setupViews()
    }

    fun setupViews() {
        // Loading placeholder with iconId -1; the first SUCCESS or ERROR replaces it with the list
        // or the empty message.
        showEmptyState(true, AppResources.getString(R.string.loading_str),"", -1)
        // Results are delivered through the LiveData observed on the next line, not returned here.
        viewModel.fetchTemplateNotes(mContext,1,templateId)
        viewModel.getTemplateNotes().observe(viewLifecycleOwner, notesObserver)

        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.messagesRecyclerView.layoutManager = layoutManager

        val listener: NoteAdapter.NoteActionListener = object : NoteAdapter.NoteActionListener {
            override fun onEditNote(note: Note, position: Int) {
                isEditing = true
                editingNote = note
                editPosition = position
                binding.message.setText(note.note)
                // Puts the cursor after the last character of the loaded text.
                binding.message.setSelection(note.note!!.length)
                binding.message.isFocusableInTouchMode = true
                binding.message.requestFocus()
                // Scrolls to the last item, at index getNoteCount() - 1, rather than to the edited
                // position.
                binding.messagesRecyclerView.scrollToPosition(trainingChartNotesRecyclerViewAdapter.getNoteCount() - 1)
            }

            override fun onDeleteNote(note: Note, position: Int) {
                deleteNote(note,position)
            }

        }
        trainingChartNotesRecyclerViewAdapter = NoteAdapter(mContext, listener)
        binding.messagesRecyclerView.adapter = trainingChartNotesRecyclerViewAdapter
        // Loads further pages through onLoadMore once scrolling nears the end of the list.
        endlessRecyclerViewScrollListener = NotesScrollListener(layoutManager, layoutManager)
        binding.messagesRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)

        binding.sendButton.setOnClickListener {
            // A blank field does nothing, so no empty note is ever sent.
            if (binding.message.length() > 0) {

                if (isEditing) {
                    // Cleared before the request, so the next send adds a new note unless another
                    // edit is started.
                    isEditing = false
                    val note = binding.message.text!!.toString()
                    val id = editingNote!!.id
                    viewModel.updateTemplateNote(mContext,note,id!!)
                    viewModel.getUpdatedTemplateNote()
                        .observe(viewLifecycleOwner, updateNoteObserver)
                    binding.message.setText("")
                } else {

                    viewModel.addTemplateNote(mContext,binding.message.text!!.toString(),templateId)
                    viewModel.getTemplateNote()
                        .observe(viewLifecycleOwner, addNoteObserver)
                    binding.message.setText("")

                }

            }
        }


        binding.message.setOnTouchListener(ParentTouchListener.instance)

    }

    /**
     * Handles every page, the first and each one from onLoadMore, by passing its notes to the
     * adapter. Both SUCCESS and ERROR decide between list and empty view from itemCount, so an
     * error with notes already shown keeps the list. Any other status is ignored.
     */
    private val notesObserver =
        Observer { responseData: ResponseData<Notes> ->
            when (responseData.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    trainingChartNotesRecyclerViewAdapter.addAllNotes(responseData.data!!.notes)
                    // For example, itemCount 0 shows the "not added yet" message, while 3 shows
                    // the list.
                    val showEmpty=trainingChartNotesRecyclerViewAdapter.itemCount <= 0
                    showEmptyState(showEmpty, AppResources.getString(R.string.notes), AppResources.getString(
                                       R.string.notes_not_added_yet))
                }
                ResponseData.DataStatus.ERROR -> {
                    val showEmpty=trainingChartNotesRecyclerViewAdapter.itemCount <= 0
                    showEmptyState(showEmpty, AppResources.getString(R.string.notes), AppResources.getString(
                                       R.string.notes_not_added_yet))
                }
                else -> {
                }
            }
        }

    /**
     * Marks the new note with setMine(1), adds it to the adapter and signals an insert at the last
     * index. If the count becomes 5, it notifies and scrolls to index 4. On ERROR the list is
     * unchanged and the typed text is already cleared.
     */
    private val addNoteObserver = Observer { responseData: ResponseData<Note> ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                responseData.data!!.setMine(1)
                trainingChartNotesRecyclerViewAdapter.addNote(responseData.data!!)
                trainingChartNotesRecyclerViewAdapter.notifyItemInserted(trainingChartNotesRecyclerViewAdapter.getNoteCount() - 1)
                binding.messagesRecyclerView.scrollToPosition(trainingChartNotesRecyclerViewAdapter.getNoteCount() - 1)

                val showEmpty=trainingChartNotesRecyclerViewAdapter.itemCount <= 0
                showEmptyState(showEmpty, AppResources.getString(R.string.notes), AppResources.getString(
                    R.string.notes_not_added_yet))
            }

            ResponseData.DataStatus.ERROR -> {

            }
        }
    }

    /**
     * Replaces the row at editPosition with the server's copy; on ERROR the old row stays.
     */
    private val updateNoteObserver = Observer { responseData: ResponseData<Note> ->
        when (responseData.status) {
            ResponseData.DataStatus.SUCCESS -> {
                responseData.data!!.setMine(1)
                trainingChartNotesRecyclerViewAdapter.updateNote(responseData.data!!, editPosition)
                binding.messagesRecyclerView.scrollToPosition(editPosition)
            }

            ResponseData.DataStatus.ERROR -> {

            }
        }
    }

    /**
     * Sends the delete request with the note id appended to the path. Any response body removes
     * the note at the given position and rechecks the empty state; errors and array responses
     * leave the list as it is.
     */
    private fun deleteNote(note: Note,position: Int){
        ApiClient.sendJsonRequest(mContext, 1, 3, "https://api.app.example/v8/client/trainingtool/deletetemplatenote/" + note.id, null, object : ResponseListener {
            override fun onResponse(responseType: Int, `object`: JSONObject?) {
                      trainingChartNotesRecyclerViewAdapter.removeNote(note,position)
                val showEmpty=trainingChartNotesRecyclerViewAdapter.itemCount <= 0
                showEmptyState(showEmpty, AppResources.getString(R.string.notes), AppResources.getString(
                    R.string.notes_not_added_yet))
            }

            override fun onError2(responseType: Int, errorResponse: JSONObject) {

            }

            override fun onArrayResponse(responseType: Int,  array: JSONArray?) {

            }
        }, false)
    }


    /**
     * With show true, it first removes the old child of emptyView and then adds a fresh one, so
     * repeated calls never stack empty views. The icon defaults to ic_empty_note; -1 is passed for
     * the loading placeholder. Exceptions are swallowed, for example when binding is not yet
     * initialised.
     */
    fun showEmptyState(show: Boolean,title: String,msg: String,iconId: Int=  R.drawable.ic_empty_note){
        try{
            if (show) {
                binding.emptyView.removeAllViews()

                binding.messagesRecyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.addView(AppUtils.showNewEmptyView(mContext, binding.emptyView,iconId,title,msg,null,false))
            } else {
                binding.messagesRecyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE

            }

        } catch (e: java.lang.Exception){

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object Factory {
        /**
         * Puts the template id in the arguments, where onViewCreated reads it back.
         */
        fun newInstance(templateId: String): TrainingChartNotesFragment {
            val frag = TrainingChartNotesFragment()
            val args = Bundle()
            args.putString("template_id", templateId)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Holds no state, so a single shared instance is reused by every dialog.
     */
    private class BottomSheetShowListener : DialogInterface.OnShowListener {

        override fun onShow(dialog: DialogInterface?) {
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Opens the sheet fully. Because skipCollapsed is set and the sheet is hideable,
                // dragging it down dismisses it instead of stopping at the peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.skipCollapsed = true
            }
        }

        companion object {
            val instance = BottomSheetShowListener()
        }

    }

    // Keeps the parent from intercepting touches until the finger is lifted from the note field.
    @SuppressLint("ClickableViewAccessibility")
    private class ParentTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            v?.parent?.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer-index bits, so the ACTION_UP check also holds on
            // multi-touch events.
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v!!.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch to the EditText itself, so typing and cursor
            // placement still work.
            return false
        }

        companion object {
            val instance = ParentTouchListener()
        }


    }

    private inner class NotesScrollListener(manager: LinearLayoutManager?, layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        /**
         * Requests page + 1 for the same template, so page 1 asks for page 2; the notes reach the
         * adapter through notesObserver.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

            viewModel.fetchTemplateNotes(mContext,page+1, templateId)

        }

    }

}
