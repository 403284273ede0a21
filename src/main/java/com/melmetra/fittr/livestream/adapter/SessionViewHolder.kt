package com.melmetra.fittr.livestream.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.addsession.SessionDetailsFragment
import com.melmetra.fittr.databinding.FittrBaseBinding
import com.melmetra.fittr.livestream.model.Session
import com.melmetra.fittr.utils.AppUtils

/**
 * One live session in the session list: its picture, name, host, co-host and start time (written
 * as the details screen writes it); the adapter sets the controls that depend on who is looking.
 */
class SessionViewHolder(val binding: FittrBaseBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    fun bindSession(session: Session) {
        binding.sessionName.text = session.title
        binding.sessionBy.text = session.userProfile?.name ?: ""
        binding.time.text = session.startDateTime?.let {
            SessionDetailsFragment().formatSessionDate(AppUtils.parseDateTimeToCalendar(it).timeInMillis)
        } ?: ""
        loadImage(session.imageUrl, binding.actionImage)
        // As on the details screen, the co-host row shows only for a co-host with a user id.
        val coHost = session.coHostProfile
        if (coHost?.userId.isNullOrEmpty()) {
            binding.containerLayout.visibility = View.GONE
        } else {
            binding.containerLayout.visibility = View.VISIBLE
            binding.titleText.text = coHost!!.name
            loadImage(coHost.profilePicture, binding.avatarImage)
        }
    }

    private fun loadImage(url: String?, into: ImageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions().placeholder(R.drawable.feed_default_image).error(R.drawable.feed_default_image).centerCrop())
                .into(into)
    }
}
