package com.misarel.dashboard.calllog

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.NotificationKeys
import com.misarel.R
import com.talvotra.data.DataManager
import com.talvotra.model.CallLogs

/**
 * Rows of the call history: the other party, audio or video, and when. A call whose room id is
 * in selectedIds shows as selected.
 */
class CallLogAdapter(
    private val context: Context,
    private val callLogs: ArrayList<CallLogs>,
    private val selectedIds: ArrayList<String>,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder>() {

    interface ClickListener {
        fun onCallIconClick(view: ImageView, position: Int)

        fun onCallInfoClick(position: Int, callLog: CallLogs, time: String?)
    }

    private var itemClickListener: ((ImageView, Int) -> Unit)? = null

    fun setItemClickListener(listener: (ImageView, Int) -> Unit) {
        itemClickListener = listener
    }

    fun getItem(position: Int): CallLogs = callLogs[position]

    override fun getItemId(position: Int): Long = callLogs[position].roomId.hashCode().toLong()

    override fun getItemCount(): Int = callLogs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder =
        CallLogViewHolder(LayoutInflater.from(context).inflate(R.layout.row_call_log, parent, false))

    /** A payload only refreshes what it names: the selection, or the name (after a profile update). */
    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull() as? Bundle
        if (payload == null) {
            onBindViewHolder(holder, position)
            return
        }
        if (payload.containsKey(NotificationKeys.getIsSelectedKey())) {
            holder.itemView.isActivated = selectedIds.contains(callLogs[position].roomId)
        } else {
            holder.nameView.text = peerName(callLogs[position])
        }
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        val log = callLogs[position]
        holder.nameView.text = peerName(log)
        val time = log.callTime?.let { DateUtils.getRelativeTimeSpanString(it / 1000).toString() }
        holder.timeView.text = time
        holder.callTypeView.setImageResource(
            if (log.callType == "video") R.drawable.ic_call_log_video_call else R.drawable.ic_call_log_voice_call
        )
        holder.itemView.isActivated = selectedIds.contains(log.roomId)
        holder.callTypeView.setOnClickListener {
            itemClickListener?.invoke(holder.callTypeView, holder.adapterPosition)
                ?: clickListener.onCallIconClick(holder.callTypeView, holder.adapterPosition)
        }
        holder.infoView.setOnClickListener {
            clickListener.onCallInfoClick(holder.adapterPosition, log, time)
        }
    }

    /** Calls states 0 and 2 came in, so the peer is the caller; otherwise it is the callee. */
    private fun peerName(log: CallLogs): String {
        val jid = if (log.callState == 0 || log.callState == 2) log.fromUser else log.toUser
        val nickName = jid?.let { DataManager.rosterManager.getNicknameByJid(it) }
        return if (nickName.isNullOrEmpty()) jid.orEmpty().substringBefore("@") else nickName
    }

    class CallLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.text_chat_name)
        val timeView: TextView = itemView.findViewById(R.id.text_call_time)
        val callTypeView: ImageView = itemView.findViewById(R.id.img_call_type)
        val infoView: ImageView = itemView.findViewById(R.id.img_call_info)
    }
}
