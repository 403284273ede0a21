/*
 * Fills each title and reference TextView of the references layout with its string resource once
 * the view is created. The map pairs a view id with a string id, giving six tools that each have a
 * title and a reference text, and one loop applies every pair.
 */
package com.melmetra.fittr.tools.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment

/**
 * The formulas and sources behind each tool, opened from the "Reference data" link under a
 * calculator.
 */
class ToolsReferenceFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments; the screen's content is fixed by the layout and the map below.
         */
        fun newInstance() = ToolsReferenceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tools_references, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val texts = mapOf(
            R.id.bmr_calculator_text to R.string.bmr_calculator_title,
            R.id.bmr_calculator_references to R.string.tools_reference_bmr,
            R.id.macro_calculator_text to R.string.macro_calculator_title,
            R.id.macro_calculator_references to R.string.tools_reference_macro,
            R.id.body_fat_calculator_text to R.string.body_fat_title,
            R.id.body_fat_calculator_references to R.string.tools_reference_body_fat,
            R.id.rm_calculator_text to R.string.onerm_calculator,
            R.id.rm_calculator_references to R.string.tools_reference_rm,
            R.id.goal_calculator_text to R.string.goal_calculator,
            R.id.goal_calculator_references to R.string.tools_reference_goal,
            R.id.calorie_calculator_text to R.string.calories_calculator,
            R.id.calorie_calculator_references to R.string.tools_reference_calories,
        )
        // The safe call skips any id that the inflated layout lacks instead of throwing.
        for ((id, text) in texts) {
            view.findViewById<TextView>(id)?.setText(text)
        }
    }
}
