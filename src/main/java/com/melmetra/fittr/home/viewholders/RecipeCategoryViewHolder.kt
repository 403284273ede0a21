/*
 * Binds one recipe category row: a clickable label that opens RecipeGridActivity for that
 * category, over a horizontal list of its recipes. The adapter and layout manager are set once in
 * init. Each bind pushes the category's recipes into the same adapter and re-adds a spacing
 * decoration. onViewRecycled removes that decoration again, so the two calls work as a pair across
 * a holder's reuse.
 */
package com.melmetra.fittr.home.viewholders

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.RecipeCategoryLayoutBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.home.recyclermodels.HomeRecipeCategoryModel
import com.melmetra.fittr.listing.adapter.RecipeListAdapter
import com.melmetra.fittr.recipe_module.activity.RecipeGridActivity
import com.melmetra.fittr.recipe_module.model.RecipeCategoryModel

class RecipeCategoryViewHolder(
    private val itemRowBinding: RecipeCategoryLayoutBinding,
    private val listener: FeedActionListener
) : MediaItemViewHolder(itemRowBinding.root) {

    /**
     * One adapter per holder, reused across binds; bind feeds it through addRecipes instead of
     * replacing it.
     */
    private val recipeAdapter: RecipeListAdapter = RecipeListAdapter()
    /**
     * Built on the first bind only, then added on every bind and removed in onViewRecycled.
     */
    private var spacingDecoration: ItemSpacingDecoration? = null

    init {
        itemRowBinding.popularRecipeRecyclerView.apply {
            adapter = recipeAdapter
            layoutManager = LinearLayoutManager(itemRowBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()

        // Undoing the add at the end of bind keeps a reused holder from stacking decorations and
        // multiplying the gaps between items.
        spacingDecoration?.let { itemRowBinding.popularRecipeRecyclerView.removeItemDecoration(it) }
    }

    override fun bind(context: Context?, position: Int, data: Any?) {
        (data as? HomeRecipeCategoryModel)?.run {
            categoryModel.run {
                itemRowBinding.popularRecipeLabel.text = recipeCategoryLabel
                itemRowBinding.popularRecipeLabel.setOnClickListener(CategoryClickListener(this))
                // recipeList must be non-null here; a null list throws before the decoration is
                // set up.
                recipeAdapter.addRecipes(recipeList!!)
            }

            if (spacingDecoration == null) {
                // Half of fifteen_dp in pixels with integer division, e.g. 45 px becomes 22. If
                // the context or resources are null it is null, so no padding is set and the
                // decoration adds no offsets.
                val spacing = itemRowBinding.root.context?.resources?.getDimensionPixelSize(R.dimen.fifteen_dp)?.div(2)

                spacing?.let { itemRowBinding.popularRecipeRecyclerView.setPadding(it, it, it, it) }

                // The same value is used for the recycler padding and for the offset on every side
                // of each item. With 22 px, neighbouring items sit 44 px apart and the outer items
                // sit 44 px from the edge.
                spacingDecoration = ItemSpacingDecoration().apply {
                    setSpacing(spacing)
                }
            }

            // Turning clipping off lets items draw into the padding while scrolling, rather than
            // being cut at the padded edge.
            itemRowBinding.popularRecipeRecyclerView.clipToPadding = false
            itemRowBinding.popularRecipeRecyclerView.clipChildren = false

            spacingDecoration?.also { itemRowBinding.popularRecipeRecyclerView.addItemDecoration(it) }
        }
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        private var spacing: Int? = null

        fun setSpacing(s: Int?) {
            spacing = s
        }

        /**
         * Leaves outRect untouched when no spacing was set.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            spacing?.let { outRect.set(it, it, it, it) }
        }
    }

    private class CategoryClickListener(private val category: RecipeCategoryModel) : View.OnClickListener {
        /**
         * The category key and label must be non-null or the click throws. Both are lowercased
         * before being passed as the category_name and category_label extras.
         */
        override fun onClick(v: View) {
            v.run {
                val intent = Intent(context, RecipeGridActivity::class.java)
                val bundle = Bundle()
                bundle.putString("category_name", category.recipeCategoryKey!!.lowercase())
                bundle.putString("category_label", category.recipeCategoryLabel!!.lowercase())
                intent.putExtras(bundle) // Put the key-value
                v.context.startActivity(intent)
            }
        }
    }
}
