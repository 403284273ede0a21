/*
 * Shows a user's exercises as rows in a RecyclerView and lets them be reordered by dragging.
 * onBindViewHolder copies the adapter's display flags onto each view holder and then calls bind,
 * which fills the row from the exercise data, sets the visibility of the selector, add-sets label
 * and drag handle, moves two vertical guidelines and loads a thumbnail. The ReorderListener
 * methods rearrange the list and report moves. onItemClear and onItemSelected share dropPosition,
 * which carries a position from one to the other.
 */
package com.melmetra.fittr.training_tool_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ExerciseItemCellV2Binding
import com.melmetra.fittr.clients.DragStartListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.tools.model.model_training_tool.Sets
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.ReorderCallback
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener
import com.melmetra.fittr.utils.ResourceUtils
import java.util.Collections

/**
 * onItemMove swaps entries in exercisesArrayList itself, so any other holder of the same list
 * reference sees the new order.
 */
class ExerciseAdapter(
    private val mContext: Context,
    var exercisesArrayList: ArrayList<UserExerciseData>,
    private val mInterface: UserExerciseListener,
    val mStartDragListener: DragStartListener
) : RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder>(), ReorderCallback.ReorderListener {

    /**
     * Set in onItemClear only after the dialog reports a grant, so it stays -1 until then.
     * onItemSelected passes it to the listener as the earlier position.
     */
    private var dropPosition = -1

    /**
     * These are read only in onBindViewHolder, so a change shows only on rows bound afterwards.
     */
    var showSelectors: Boolean = false
    var showDragHandles: Boolean = false
    var showSetsLabel: Boolean = false
    var showAddSets: Boolean = true
    var showDivider: Boolean = true

    class ExerciseViewHolder(
        private val exerciseBinding: ExerciseItemCellV2Binding,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(exerciseBinding.root) {
        /**
         * These are per-holder copies of the adapter flags, written just before each bind.
         */
        var showSelectors: Boolean = false
        var showDragHandles: Boolean = false
        var showAddSets: Boolean = true
        var showDivider: Boolean = true

        /**
         * Both are reloaded from the guidelines at the start of every bind. bindDragHandle edits
         * them, so calling it before bind has run makes lateinit throw.
         */
        private lateinit var firstLineParams: ConstraintLayout.LayoutParams
        private lateinit var secondLineParams: ConstraintLayout.LayoutParams

        fun setShowLines(show: Boolean) {}

        private fun bindSelector(listener: UserExerciseListener, data: UserExerciseData) {
            if (showSelectors) {
                exerciseBinding.ivIsSelected.visibility = View.VISIBLE
                // Either flag marks the row as selected, so a row with is_selected equal to 1
                // shows selected even when the workout is not done.
                if (data.is_selected == 1 || data.isWorkoutDone) {
                    exerciseBinding.ivIsSelected.setImageResource(R.drawable.selected_diet)
                } else {
                    exerciseBinding.ivIsSelected.setImageResource(R.drawable.ic_add_exercise)
                }
                // Each tap flips isWorkoutDone on the shared data object and reports the new value
                // with the holder's current position. The icon itself is not redrawn here.
                exerciseBinding.ivIsSelected.setOnClickListener {
                    data.setIs_workout_done(!data.isWorkoutDone)
                    if (data.isWorkoutDone) {
                        listener.onSetChanged(true, adapterPosition)
                    } else {
                        listener.onSetChanged(false, adapterPosition)
                    }
                }
            } else
                exerciseBinding.ivIsSelected.visibility = View.GONE
        }

        private fun bindSetsLabel(sets: ArrayList<Sets>?) {
            // The list must be non-null, because null throws here. For example, 3 sets uses
            // sets_string with 3, 1 set uses str_set_string, and 0 sets shows add_sets.
            val noOfSets = sets!!.size
            if (noOfSets > 1) {
                exerciseBinding.tvAddSets.text = ResourceUtils.getFormattedString(
                    R.string.sets_string,
                    sets.size
                )
            } else if (sets.size == 1) {
                exerciseBinding.tvAddSets.text = ResourceUtils.getFormattedString(
                    R.string.str_set_string,
                    sets.size
                )
            } else {
                exerciseBinding.tvAddSets.text = ResourceUtils.getString4(R.string.add_sets)
            }

        }

        /**
         * With the handle, the guidelines sit at 5% and 34%; without it, at 0% and 29%. The params
         * are assigned back so the layout picks up the new percentages.
         */
        private fun bindDragHandle(show: Boolean) {
            if (show) {
                exerciseBinding.ivDragDrop.visibility = View.VISIBLE
                firstLineParams.guidePercent = 0.05f
                secondLineParams.guidePercent = 0.34f
                exerciseBinding.glVertical1.layoutParams = firstLineParams
                exerciseBinding.glVertical2.layoutParams = secondLineParams
            } else {
                exerciseBinding.ivDragDrop.visibility = View.GONE
                firstLineParams.guidePercent = 0.0f
                secondLineParams.guidePercent = 0.29f
                exerciseBinding.glVertical1.layoutParams = firstLineParams
                exerciseBinding.glVertical2.layoutParams = secondLineParams
            }
        }

        private fun bindAddSets(show: Boolean) {
            if (show) {
                exerciseBinding.tvAddSets.visibility = View.VISIBLE
            } else {
                exerciseBinding.tvAddSets.visibility = View.GONE
            }
        }

        private fun bindSeparator(show: Boolean) {
            // Swiping is off while drag handles are shown and on otherwise.
            exerciseBinding.swipeLayout.isSwipeEnabled = !show
        }

        /**
         * Selector mode always hides the handle. Outside it, the handle follows showDivider.
         */
        private fun bindLines() {
            if (showSelectors) {
                bindDragHandle(false)
            } else
                bindDragHandle(showDivider)
        }

        fun bind(mInterface: UserExerciseListener, data: UserExerciseData?) {
            // The params are read again on every bind because recycled holders keep the values
            // left by their previous row.
            firstLineParams =
                exerciseBinding.glVertical1.layoutParams as ConstraintLayout.LayoutParams
            secondLineParams =
                exerciseBinding.glVertical2.layoutParams as ConstraintLayout.LayoutParams

            exerciseBinding.glVertical1.layoutParams = secondLineParams

            exerciseBinding.setExerciseHandler(mInterface)
            exerciseBinding.setExerciseData(data)

            // data must be non-null, although the binding already received it above.
            val sets = data!!.sets

            bindSeparator(showDragHandles)
            bindAddSets(showAddSets)

            bindLines()

            bindSetsLabel(sets)

            exerciseBinding.tvExerciseName.text = data.name

            // The same default video drawable is used while loading and when loading fails.
            Glide.with(context)
                .load(data.thumbnail_url)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_default_video)
                        .centerCrop()
                        .error(R.drawable.ic_default_video)
                        .centerCrop()
                )
                .into(exerciseBinding.copyIcon)

            bindSelector(mInterface, data)
        }

    }

    /**
     * The flags are copied before bind because bind and its helpers read the holder's own fields.
     */
    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        val exercises = exercisesArrayList[position]
        holder.setShowLines(showDragHandles)
        holder.showSelectors = showSelectors
        holder.showDragHandles = showSetsLabel
        holder.showAddSets = showAddSets
        holder.showDivider = showDivider
        holder.bind(mInterface, exercises)
        // A press starts a drag through the listener. Returning false leaves the event unconsumed,
        // so other touch handling on the row still runs.
        holder.itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mStartDragListener.onStartDrag(holder)
            }
            return@setOnTouchListener false
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val view = ExerciseItemCellV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExerciseViewHolder(view, mContext)
    }

    /**
     * The swaps slide the item one place at a time. For example, moving from 0 to 2 on A,B,C,D
     * gives B,A,C,D and then B,C,A,D. Moving back from 2 to 0 undoes this.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        "$fromPosition"
        "$toPosition"
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(exercisesArrayList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(exercisesArrayList, i, i - 1)
            }
        }
        // One move notice is enough, because the items between the two positions only shift by one
        // place.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun getItemCount(): Int {
        return exercisesArrayList.size
    }

    /**
     * The exercise_id becomes the item id. If the lookup or conversion throws, 0 is returned, so
     * those rows all share id 0.
     */
    override fun getItemId(position: Int): Long {
        try {
            val userExerciseData = exercisesArrayList[position]
            return userExerciseData.exercise_id.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    override fun onItemSelected(viewHolder: ExerciseViewHolder?) {
        // viewHolder must be non-null. The size check keeps the index below the list size before
        // the listener receives the item.
        val adapterPosition = viewHolder!!.adapterPosition
        if (exercisesArrayList.size > adapterPosition) {
            mInterface.onExerciseSetChanged(
                dropPosition,
                adapterPosition,
                exercisesArrayList[adapterPosition]
            )
        }
    }

    /**
     * mContext must be an AppCompatActivity or the cast throws. The position is read when the
     * grant arrives, not when onItemClear was called.
     */
    override fun onItemClear(viewHolder: ExerciseViewHolder?) {
        PermissionDialogHelper
            .showDialog(mContext as AppCompatActivity, 1, object : ResultCallback {
                override fun onGranted(value: Int?) {
                    dropPosition = viewHolder!!.adapterPosition
                }

                override fun onDenied(value: Int?) {}
            })
    }
}
