/*
 * Hosts AddFoodFragment for picking foods for one diet-chart day and meal. createIntent packs the
 * day, the client and edit flags and the meal type as extras. onCreate copies them into the
 * fragment's arguments under the same keys. The toolbar's Done action posts a DoneButtonEvent on
 * the default EventBus and does not call the fragment directly.
 */
package com.melmetra.fittr.tools.diettool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.tools.fragment.AddFoodFragment
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import org.greenrobot.eventbus.EventBus

class AddFoodActivity : BaseActivity() {

    companion object {
        fun createIntent(
            context: Context, dietChartDay: DietChartDay, isClient: Boolean,
            isEdit: Boolean, selectedMealType: String
        ): Intent {
            val intent = Intent(
                context,
                AddFoodActivity::class.java
            )
            intent.putExtra("diet_chart", dietChartDay)
            intent.putExtra("is_client", isClient)
            intent.putExtra("is_edit", isEdit)
            intent.putExtra("type_meal", selectedMealType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.select_food)
        setBackButtonVisibility(true)
        val bundle = Bundle()
        val addFoodFragment = AddFoodFragment()
        // All four extras must be present; if any one is missing, the fragment still gets
        // arguments, but as an empty bundle.
        if (intent.hasExtra("diet_chart") && intent.hasExtra("is_client") && intent.hasExtra(
                "is_edit"
            ) && intent.hasExtra("type_meal")
        ) {
            bundle.putParcelable("diet_chart", intent.getParcelableExtra<Parcelable>("diet_chart") as DietChartDay)
            // The false defaults apply only if the stored value is not a Boolean, since presence
            // was already checked above.
            bundle.putBoolean("is_client", intent.getBooleanExtra("is_client", false))
            bundle.putBoolean("is_edit", intent.getBooleanExtra("is_edit", false))
            bundle.putString("type_meal", intent.getStringExtra("type_meal"))
        }
        // Arguments are set before the fragment is added, so they are in place when it starts.
        addFoodFragment.setArguments(bundle)

        replaceFragment(addFoodFragment, false)
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        // Returning true makes the inflated Done menu show.
        return true
    }

    /** Done hands the picked foods to the add-food fragment, which saves them. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            EventBus.getDefault().post(AddFoodFragment.DoneButtonEvent())
            return true
        }
        // Any other item is left to the base class.
        return super.onOptionsItemSelected(item)
    }
}
