/*
 * Shows a list of partners as plain one-line rows that carry only each partner's name. The holder
 * finds the row's text view once, and binding reads the name at the given position. setPtCategory
 * only stores a value for the adapter to keep.
 */
package com.melmetra.fittr.clients.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.consultant.model.pt.PTCategory
import com.melmetra.fittr.consultant.model.pt.PTClient

/**
 * The partners of one couple/group PT client, listed by name under the client's row. The category
 * is the one the parent list shows.
 */
class PartnersAdapter(val mContext: Context, private val partners: ArrayList<PTClient>) :
    RecyclerView.Adapter<PartnersAdapter.PartnerHolder>() {

    private var ptCategory: PTCategory? = null

    fun setPtCategory(ptCategory: PTCategory) {
        this.ptCategory = ptCategory
    }

    class PartnerHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, so each bind avoids searching the view tree.
         */
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerHolder {
        // The platform layout holds a single TextView with id text1, which is the id the holder
        // looks for; attachToRoot is false because RecyclerView attaches rows itself.
        val view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false)
        return PartnerHolder(view)
    }

    override fun onBindViewHolder(holder: PartnerHolder, position: Int) {
        // The list is the one passed to the constructor, not a copy, so whoever changes it must
        // notify the adapter.
        holder.name.text = partners[position].name
    }

    override fun getItemCount(): Int = partners.size
}
