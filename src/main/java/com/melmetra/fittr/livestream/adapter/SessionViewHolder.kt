package com.melmetra.fittr.livestream.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.databinding.FittrBaseBinding
import com.melmetra.fittr.livestream.model.Session

/**
 * One live session in the session list: its name, host and start time; the adapter sets the
 * controls that depend on who is looking.
 */
class SessionViewHolder(val binding: FittrBaseBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    fun bindSession(session: Session) {
        binding.sessionName.text = session.title
        binding.sessionBy.text = session.userProfile?.name ?: ""
        binding.time.text = session.startDateTime ?: ""
    }
}
