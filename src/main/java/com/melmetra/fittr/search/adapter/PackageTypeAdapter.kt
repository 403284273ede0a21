/*
 * Shows a list of package-type strings in a RecyclerView, one text cell per entry. setPackageTypes
 * replaces the whole list and redraws everything, and onBindViewHolder shows each entry with its
 * first letter capitalized.
 */
package com.melmetra.fittr.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.widgets.CustomFittrTextView
import java.util.ArrayList

class PackageTypeAdapter(mContext: Context) :
    RecyclerView.Adapter<PackageTypeAdapter.PackageTypeViewHolder>() {
    private var context: Context = mContext
    private val packageTypeList = ArrayList<String>()

    override fun onBindViewHolder(holder: PackageTypeViewHolder, position: Int) {
        var packageType = packageTypeList[position]
        // capitalize upper-cases only the first character, so "monthly plan" is shown as "Monthly
        // plan".
        packageType = packageType.capitalize()
        holder.textView.text = packageType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.package_type_cell,
            parent,
            false
        )
        return PackageTypeViewHolder(view, context)
    }

    fun setPackageTypes(list: ArrayList<String>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not shown until this is called again.
        packageTypeList.clear()
        packageTypeList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return packageTypeList.size
    }

    class PackageTypeViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {
        var textView: CustomFittrTextView =
            view.findViewById<View>(R.id.coupon_include) as CustomFittrTextView
            private set
    }
}
