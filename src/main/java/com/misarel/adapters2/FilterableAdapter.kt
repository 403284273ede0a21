package com.misarel.adapters2

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

/**
 * An abstract adapter class for loading a list with enabling the search option.
 *
 * @param itemList Base list of elements.
 */
abstract class FilterableAdapter<T, VH : RecyclerView.ViewHolder>(itemList: List<T>) : RecyclerView.Adapter<VH>(), Filterable {

    /**
     *  Here [items] is the filtered item and [filteredItems] is the base item.
     */
    private var items: List<T> = itemList
    /**
     * Both lists start as the same base list, so every item shows until a filter result is
     * published.
     */
    private var filteredItems: List<T> = itemList

    /**
     * Create item row view holder.
     */
    protected abstract fun createItemViewHolder(parent: ViewGroup): VH

    /**
     * Checks whether the item matches the search constraint.
     */
    protected abstract fun matchesFilter(item: T, constraint: String): Boolean

    /**
     * Bind data with row views
     *
     * @param holder holder of the row view.
     * @param item currently rendering item at position.
     * @param position current position of the list.
     */
    protected abstract fun bindItem(holder: VH, item: T, position: Int)

    /**
     * Bind data with row views
     *
     * @param holder holder of the row view.
     * @param item currently rendering item at position.
     * @param position current position of the list.
     * @param payloads extra parameter
     */
    protected abstract fun bindItemWithPayloads(holder: VH, item: T, position: Int, payloads: List<Any?>)

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Positions index the displayed list, which may be a filtered subset of the base list.
        bindItem(holder, items[position], position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full rebind, so the payload-free binding is used.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        bindItemWithPayloads(holder, items[position], position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent)
    }

    /**
     * Filters the items while the user is typing
     */
    override fun getFilter(): Filter? {
        return object : Filter(){
            /**
             * Android runs this on a worker thread, so matchesFilter must not touch views.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults? {
                val filterResults = FilterResults()
                val filteredUserResults = ArrayList<T>()

                // An empty constraint returns the whole base list, so clearing the search restores
                // every item.
                if (constraint.isNotEmpty() && filteredItems.isNotEmpty()) {
                    filteredItems.forEach {
                        if (matchesFilter(it, constraint.toString()))
                            filteredUserResults.add(it)
                    }
                    filterResults.values = filteredUserResults
                    filterResults.count = filteredUserResults.size
                    return filterResults
                } else {
                    filterResults.values = filteredItems
                    filterResults.count = filteredItems.size
                    return filterResults
                }
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread; the copy keeps the shown list apart from the filter's
                // result list.
                items = ArrayList(filterResults.values as List<T>)
                // Positions change in arbitrary ways after filtering, so the whole list is
                // redrawn.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = items.size
}
