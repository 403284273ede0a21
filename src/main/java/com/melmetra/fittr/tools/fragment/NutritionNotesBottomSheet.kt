/*
 * Shows a template's notes in a bottom-sheet dialog and lets the user page through, add, edit and
 * delete them. onViewCreated reads the template id from the arguments and calls loadNotes, which
 * starts the first fetch and wires the adapter, the scroll listener and the send button. Results
 * from the view model's LiveData reach three observers, which push notes into the adapter and
 * switch between the list and the empty view. The editing flag, editingNote and editingPosition
 * are shared by the adapter's edit callback, the send click and the update observer. Deletion
 * skips the view model and calls the API client directly.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.NutritionChartNotesFragmentBinding
import com.melmetra.fittr.diet.viewmodel.DietNotesViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.tools.adapter.NoteListAdapter
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONObject

class NutritionNotesBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: NutritionChartNotesFragmentBinding
    private lateinit var viewModel: DietNotesViewModel
    private lateinit var nutritionChartNotesRecyclerViewAdapter: NoteListAdapter
    /**
     * Stays empty unless the arguments carry "template_id"; every fetch and add passes it along.
     */
    private var templateId: String = ""
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener
    private lateinit var mContext: Context
    /**
     * Set by onEdit and cleared by the next send; editingPosition is read only when the update
     * reply reaches noteUpdatedObserver, so a second edit started before that reply moves where
     * the result lands.
     */
    private var editing = false
    private var editingPosition = 0
    private var editingNote: Note? = null
    companion object {
        /**
         * Stores the id under the same "template_id" key that onViewCreated checks before reading
         * it back.
         */
        fun newInstance(templateId: String): NutritionNotesBottomSheet {
            val fragment = NutritionNotesBottomSheet()
            val args = Bundle()
            args.putString("template_id", templateId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the adapter, view model and API calls, so those calls work only after the
        // fragment is attached.
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Any exception while configuring the dialog is swallowed, so view inflation still
            // goes ahead.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(BottomSheetShowListener)
        } catch (e: Exception) {
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.nutrition_chart_notes_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewModel = ViewModelProvider(this).get(DietNotesViewModel::class.java)

        // Needs an arguments bundle; the id is copied only when the key is present, otherwise
        // templateId keeps its empty default.
        if (arguments!!.containsKey("template_id")) {
            templateId = arguments!!.getString("template_id")!!
        }

        loadNotes()

    }

    fun loadNotes() {
        // Passing -1 as the icon overrides the default empty-note drawable while loading;
        // notesObserver replaces this view once a page succeeds.
        showEmptyState(true, ResourceUtils.getString(R.string.loading_str),"", -1)

        // Requests page 1; later pages come only from NotesScrollListener.
        viewModel.fetchNotes(mContext,1,templateId)
        viewModel.notes.observe(viewLifecycleOwner,notesObserver)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.messagesRecyclerView.layoutManager = layoutManager
        nutritionChartNotesRecyclerViewAdapter = NoteListAdapter(mContext, object : NoteListAdapter.NoteActionListener {
            override fun onEdit(note: Note, pos: Int) {
               editing = true
                editingNote = note
                editingPosition = pos
                binding.message.setText(note.note)
                // Puts the cursor at the end of the loaded text, which relies on note.note being
                // non-null.
                binding.message.setSelection(note.note!!.length)
                binding.message.isFocusableInTouchMode = true
                binding.message.requestFocus()
                // Scrolls to the last row, not the edited one, so the input field stays in view.
                binding.messagesRecyclerView.scrollToPosition(nutritionChartNotesRecyclerViewAdapter.noteCount - 1)
            }

            override fun onDelete(note: Note, pos: Int) {

                deleteNoteRemote(note,pos)
            }

        })
        binding.messagesRecyclerView.adapter = nutritionChartNotesRecyclerViewAdapter
        endlessRecyclerViewScrollListener = NotesScrollListener(layoutManager)
        binding.messagesRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
        
        // Sends the typed text as an update of the note being edited, or as a new note
        binding.clearIcon.setOnClickListener { 
            // An empty field makes the click do nothing.
            if(binding.message.length()>0){
                if (editing){
                    editing = false
                    // The flag is reset before the request, so the next send is a new note unless
                    // another edit starts; editingNote and its id must be non-null here.
                    viewModel.updateNote(mContext,binding.message.text!!.toString(),editingNote!!.id!!)
                    viewModel.updatedNote.observe(viewLifecycleOwner,noteUpdatedObserver)
                    binding.message.setText("")
                }else{
                    viewModel.addNote(mContext,binding.message.text!!.toString(),templateId)
                    viewModel.note.observe(viewLifecycleOwner,noteCreatedObserver)
                    binding.message.setText("")

                }
           }
        }
        binding.message.setOnTouchListener(ParentTouchInterceptor)
    }

    /**
     * With status true, the empty container is cleared and rebuilt on every call and the list is
     * hidden; with false, only visibility flips back. Exceptions are swallowed.
     */
    fun showEmptyState(status: Boolean, title: String, msg: String, resId: Int = R.drawable.ic_empty_note) {
        try {
            if (status) {
                binding.emptyView.removeAllViews()
                binding.messagesRecyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.addView(AppUtils.showNewEmptyView(mContext,binding.emptyView, resId,  title,  msg,null,false))
            } else {
                binding.messagesRecyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Each successful page is appended rather than replacing the list; the empty view shows only
     * when the adapter holds no items, and other statuses are ignored.
     */
    private val notesObserver = Observer<ResponseData<Notes>> { value ->
            when(value.status){
                ResponseData.DataStatus.SUCCESS->{
                    nutritionChartNotesRecyclerViewAdapter.addNotes(value.data!!.notes)
                    showEmptyState(nutritionChartNotesRecyclerViewAdapter.itemCount<=0,ResourceUtils.getString(R.string.notes),ResourceUtils.getString(R.string.notes_not_added_yet))
                    }
                else->{}
            }
    }
    /**
     * A created note is marked with setMine(1) and appended. With three notes, noteCount becomes
     * four, so the insert is signalled at index 3 and the list scrolls there.
     */
    private val noteCreatedObserver = Observer<ResponseData<Note>> { value ->
            when(value.status){
                ResponseData.DataStatus.SUCCESS->{
                    value.data!!.apply {
                        setMine(1)
                    }
                    nutritionChartNotesRecyclerViewAdapter.addNote(value.data!!)
                    nutritionChartNotesRecyclerViewAdapter.notifyItemInserted(nutritionChartNotesRecyclerViewAdapter.noteCount-1)
                    binding.messagesRecyclerView.scrollToPosition(nutritionChartNotesRecyclerViewAdapter.noteCount - 1)
                    showEmptyState(nutritionChartNotesRecyclerViewAdapter.itemCount<=0,ResourceUtils.getString(R.string.notes),ResourceUtils.getString(R.string.notes_not_added_yet))

                }
                else->{}
            }
    }
    /**
     * Replaces the row at editingPosition with the server's copy; the empty state is not checked
     * again, since an update does not change the count.
     */
    private val noteUpdatedObserver = Observer<ResponseData<Note>> { value ->
            when(value.status){
                ResponseData.DataStatus.SUCCESS->{
                    value.data!!.apply { setMine(1) }
                    nutritionChartNotesRecyclerViewAdapter.updateNote(value.data!!,editingPosition)
                    binding.messagesRecyclerView.scrollToPosition(editingPosition)

                }
                else->{}
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On show, finds the sheet container by its design_bottom_sheet id and sets its behaviour to
     * skip the collapsed state and stay hideable; if that view is missing, nothing changes.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.setState(3)
                behavior.setSkipCollapsed(true)
                behavior.setHideable(true)
            }
        }
    }

    // Keeps the parent from intercepting touches while the message field is being touched
    private object ParentTouchInterceptor : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            v?.parent?.requestDisallowInterceptTouchEvent(true)

            // Masking the action drops the pointer-index bits, so only the action type is
            // compared; lifting the finger hands interception back to the parent.
            when(event!!.action and MotionEvent.ACTION_MASK){
                MotionEvent.ACTION_UP->v!!.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch unconsumed, so the text field still handles it.
            return false
        }
    }
    /**
     * Inner so it can reach viewModel, mContext and templateId; a callback with page 1 fetches
     * page 2, since loadNotes already asked for page 1.
     */
    private inner class NotesScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            viewModel.fetchNotes(mContext,page + 1,templateId)
        }
    }

    /**
     * The row at pos is removed only after onResponse; onError and array responses leave the list
     * as it is, so a failed delete keeps the note visible.
     */
    private fun deleteNoteRemote(item: Note, pos: Int) {
        ApiClient.sendJsonRequest(mContext, 1, 3, "https://api.notes-service.example/v8/client/diettool/deletenote/" + item.id, null, object : ResponseListener{
            override fun onResponse(requestCode: Int, responseObject: JSONObject?) {
                nutritionChartNotesRecyclerViewAdapter.removeNote(item,pos)
                showEmptyState(nutritionChartNotesRecyclerViewAdapter.itemCount<=0,ResourceUtils.getString(R.string.notes),ResourceUtils.getString(R.string.notes_not_added_yet))

            }

            override fun onArrayResponse(requestCode: Int, responseArray: JSONArray?) {}
            override fun onError(requestCode: Int, errorObject: JSONObject) {
            }
        },false)
    }
   
}
