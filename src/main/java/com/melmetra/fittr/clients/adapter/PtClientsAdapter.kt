/*
 * Binds PT clients into cards. A card can open the plan screen, a call dialog or a chat, and its
 * add-to-calendar action goes to the host's AddToCalendarListener. The host must call
 * setPtCategory before any row binds. setStatus sets the status passed to the plan screen and
 * hides the calendar action when it is "2"; neither setter refreshes rows already shown.
 * addClients appends and clearClients empties, each redrawing every row. Clients with partners
 * also get a partner count and a nested PartnersAdapter list.
 */
package com.melmetra.fittr.clients.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.clientcall.SingleClientCallDialog
import com.melmetra.fittr.consultant.model.pt.PTCategory
import com.melmetra.fittr.consultant.model.pt.PTClient
import com.melmetra.fittr.databinding.PtClientsCellLayoutBinding
import com.melmetra.fittr.enrolment.activity.PlanActivity
import com.melmetra.fittr.utils.AppUtils

class PtClientsAdapter(
    val mContext: Context, private val addToCalender: AddToCalendarListener
) : RecyclerView.Adapter<PtClientViewHolder>() {

    private val clients: ArrayList<PTClient> = ArrayList()
    /**
     * Reading this before setPtCategory throws UninitializedPropertyAccessException; the plan
     * click and the partner list both use it.
     */
    private lateinit var ptCategory: PTCategory
    private var status: String = ""

    fun clearClients() {
        clients.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PtClientViewHolder, position: Int) {
        val client = clients[position]
        holder.bind(client)

        // status and ptCategory are read when the click happens, so later setter calls affect rows
        // already bound.
        holder.binding.overlay.setOnClickListener {
            mContext.startActivity(
                PlanActivity.newPtIntent(
                    mContext, true, client, true, status, ptCategory
                )
            )
        }

        // The flag passed is false when the client has partners and true otherwise. The cast
        // requires the adapter's context to be an AppCompatActivity.
        holder.binding.iconView.setOnClickListener {
            if (client.partners.size > 0) {
                SingleClientCallDialog.newPtClientInstance(client, false, mContext)
                    .show((mContext as AppCompatActivity).supportFragmentManager, "ClientCallPopup")
            } else {
                SingleClientCallDialog.newPtClientInstance(client, true, mContext)
                    .show((mContext as AppCompatActivity).supportFragmentManager, "ClientCallPopup")
            }
        }

        holder.binding.thumbnail.setOnClickListener {
            // Group chat is chosen when the client has partners and a non-blank group JID.
            // Otherwise a one-to-one chat opens if uuid is set, and nothing happens for a
            // non-Activity context.
            if (mContext is Activity && client.partners.size > 0 && !client.groupJID.isNullOrBlank()) {
                AppUtils.openGroupChat(mContext, client.groupJID)
            } else if (mContext is Activity && client.uuid != null) {
                AppUtils.openChat(
                    mContext, client.uuid, client.name, client.profilePicture
                )
            }
        }

        holder.binding.tvAddToCalendar.setOnClickListener {
            addToCalender.onAddToCalendar(client)
        }

        // Both branches set visibility because rows are recycled; a hidden button would otherwise
        // carry over to another client.
        if (status.equals("2", true)) {
            holder.binding.tvAddToCalendar.visibility = View.GONE
        } else {
            holder.binding.tvAddToCalendar.visibility = View.VISIBLE
        }

        if (client.partners.size > 0) {
            holder.binding.partnersList.visibility = View.VISIBLE
            holder.binding.partnerCountLayout.visibility = View.VISIBLE
            holder.binding.tvPartnerCount.text = client.partners.size.toString()
            // A fresh PartnersAdapter and layout manager are built on every bind of a row whose
            // client has partners.
            val clientPartnerAdapter = PartnersAdapter(mContext, client.partners)
            clientPartnerAdapter.setPtCategory(ptCategory)
            val mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            holder.binding.partnersList.layoutManager = mLayoutManager
            holder.binding.partnersList.adapter = clientPartnerAdapter
        } else {
            holder.binding.partnerCountLayout.visibility = View.GONE
            holder.binding.partnersList.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PtClientViewHolder {
        val binding = DataBindingUtil.inflate<PtClientsCellLayoutBinding>(
            LayoutInflater.from(mContext), R.layout.pt_clients_cell_layout, parent, false
        )
        return PtClientViewHolder(binding, mContext)
    }

    /**
     * This does not notify; rows pick up the new value on their next bind or click.
     */
    fun setStatus(status: String) {
        this.status = status
    }

    /**
     * Appends rather than replaces; adding 10 clients to 20 shown gives 30.
     */
    fun addClients(list: ArrayList<PTClient>) {
        clients.addAll(list)
        notifyDataSetChanged()
    }

    fun setPtCategory(ptCategory: PTCategory) {
        this.ptCategory = ptCategory
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    interface AddToCalendarListener {
        fun onAddToCalendar(client: PTClient)
    }
}
