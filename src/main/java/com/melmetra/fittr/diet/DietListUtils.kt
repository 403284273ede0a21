/*
 * Builds and keeps a flat list of Diet rows in which each meal (Breakfast, Lunch, Snacks, Dinner)
 * is a bare header row, then its food rows, then at most one notes row. rebuildDietList fills the
 * list from a DietChartDay, regroupMealsByType swaps in fresh notes rows, and arrangeDietList
 * re-sorts rows and refreshes the fragment's adapter. hasMixedMealEntries and
 * findDuplicateMealType check that layout without changing the list. Every grouping matches
 * dayType exactly, so items lowercased by lowercaseDayTypes drop out until mealBody sets their
 * type again.
 */
package com.melmetra.fittr.diet

import com.melmetra.fittr.tools.fragment.DietToolFragment
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.utils.AppUtils

/**
 * getDietCache hands out this same instance, so whatever one caller adds or removes is seen by
 * every later caller.
 */
private val dietCache = ArrayList<Diet>()

// Appends a single (notes, dayType) row; the caller passes a Notes holder filled for one meal only.
private fun addMealDiet(dayType: String, list: ArrayList<Diet>, notes: Notes?) {
    val diet = Diet()
    diet.notes = notes
    diet.dayType = dayType
    list.add(diet)
}

/**
 * Returns true as soon as any meal group fails isMealGroupMixed's check. Rows with any other
 * dayType, such as lowercased ones, are never checked, and an empty list gives false.
 */
fun hasMixedMealEntries(dietList: ArrayList<Diet>): Boolean {
    for (dayType in listOf("Breakfast", "Snacks", "Lunch", "Dinner")) {
        val mealEntries = ArrayList<Diet>()
        for (diet in dietList) {
            if (diet.dayType == dayType) mealEntries.add(diet)
        }
        if (isMealGroupMixed(mealEntries)) return true
    }
    return false
}

/**
 * For each meal, this keeps its rows in order, drops the first existing notes row and appends a
 * new one if notes has entries for that meal. A second old notes row in the same meal stays.
 * Example: Breakfast [header, food, old notes] with one breakfast note becomes [header, food, new
 * notes]; with notes null it becomes [header, food].
 */
fun regroupMealsByType(notes: Notes?, dietList: ArrayList<Diet>) {
        // Breakfast notes - Start
        val breakFastList = ArrayList<Diet>()
        for (itemDiet in dietList) {
            if (itemDiet.dayType == "Breakfast") {
                breakFastList.add(itemDiet)
            }
        }

        // remove breakfast notes
        removeFirstNotesEntry(breakFastList)

        // add breakfast notes
        if (notes?.breakfast != null && ((notes.breakfast?.size ?: 0) > 0)) {
            val breakfastNotes = Notes()
            breakfastNotes.breakfast = notes.breakfast
            addMealDiet("Breakfast", breakFastList, breakfastNotes)
        }
        // Breakfast notes - End

        // Lunch notes - Start
        val lunchList = ArrayList<Diet>()
        for (itemDiet in dietList) {
            if (itemDiet.dayType == "Lunch") {
                lunchList.add(itemDiet)
            }
        }

        // remove lunch notes
        removeFirstNotesEntry(lunchList)

        // add lunch notes
        if (notes?.lunch != null && ((notes.lunch?.size ?: 0) > 0)) {
            val lunchNotes = Notes()
            lunchNotes.lunch = notes.lunch
            addMealDiet("Lunch", lunchList, lunchNotes)
        }
        // Lunch notes - End

        // Snacks notes - Start
        val snacksList = ArrayList<Diet>()
        for (itemDiet in dietList) {
            if (itemDiet.dayType == "Snacks") {
                snacksList.add(itemDiet)
            }
        }

        // remove snacks notes
        removeFirstNotesEntry(snacksList)

        // add snacks notes
        if (notes?.snacks != null && ((notes.snacks?.size ?: 0) > 0)) {
            val snacksNotes = Notes()
            snacksNotes.snacks = notes.snacks
            addMealDiet("Snacks", snacksList, snacksNotes)
        }
        // Snacks notes - End

        // Dinner notes - Start
        val dinnerList = ArrayList<Diet>()
        for (itemDiet in dietList) {
            if (itemDiet.dayType == "Dinner") {
                dinnerList.add(itemDiet)
            }
        }

        // remove dinner notes
        removeFirstNotesEntry(dinnerList)

        // add dinner notes
        if (notes?.dinner != null && ((notes.dinner?.size ?: 0) > 0)) {
            val dinnerNotes = Notes()
            dinnerNotes.dinner = notes.dinner
            addMealDiet("Dinner", dinnerList, dinnerNotes)
        }
        // Dinner notes - End

        dietList.clear()
        dietList.addAll(breakFastList)
        dietList.addAll(lunchList)
        dietList.addAll(snacksList)
        dietList.addAll(dinnerList)
    }

/**
 * Returns true if the first row carries food or notes, or if the first notes-only row is not the
 * last row. It returns false for an empty group or one with no notes row. Example: [header, food,
 * notes] gives false, while [header, notes, food] gives true.
 */
fun isMealGroupMixed(breakfastList: List<Diet>): Boolean {
        if (breakfastList.isEmpty()) return false

        val firstItem = breakfastList[0]

        // check whether first item in the list is a fooditem or notes
        if (firstItem.foodType != null || firstItem.notes != null) return true

        // A bare header has both fields null, so it is skipped, and only the first notes-only row
        // decides the result.
        for(idx in breakfastList.indices) {
            if (breakfastList[idx].foodType== null && breakfastList[idx].notes != null) {
                return if (idx != (breakfastList.size - 1)) {
                    true
                } else {
                    false
                }
            }
        }

        return false
    }

/**
 * Reuses the input rows, so their consumedVal is set in place, and every row of one meal gets the
 * same text. Rows of other types are skipped, and a null day gives an empty result.
 */
fun buildConsumedDiets(mDietList: List<Diet>, day: DietChartDay?, newDietLogFragment: DietToolFragment): Collection<Diet> {
    val dietList = ArrayList<Diet>()
    for (i in mDietList.indices) {

        val dayType = day ?: continue
        val foodList: ArrayList<Diet> = when (mDietList[i].getDayType()) {
            "Breakfast" -> dayType.dietChart.breakfast
            "Snacks" -> dayType.dietChart.snacks
            "Lunch" -> dayType.dietChart.lunch
            "Dinner" -> dayType.dietChart.dinner
            else -> continue
        }

        val items = foodList
        val consumedDiet = mDietList[i]
        // Formats the fragment's consumed and active sums over that meal's chart items, each
        // passed to AppUtils.formatDecimal with 1.
        val consumedVal = AppUtils.formatDecimal(newDietLogFragment.sumConsumedCalories(items).toString() + "", 1) +
                " of " +
                AppUtils.formatDecimal(newDietLogFragment.sumActiveCalories(items).toString() + "", 1) +
                ("kcals consumed")
        consumedDiet.consumedVal = consumedVal
        dietList.add(consumedDiet)
    }
    return dietList
}

/**
 * Changes chart items in place, e.g. "Breakfast" becomes "breakfast". Null meal lists are skipped,
 * and a null day or chart does nothing.
 */
fun lowercaseDayTypes(day: DietChartDay?) {
    val chart = day?.dietChart ?: return
    for (meal in listOf(chart.breakfast, chart.lunch, chart.snacks, chart.dinner)) {
        meal?.forEach { diet -> diet.dayType = diet.dayType.lowercase() }
    }
}

fun getDietCache() : ArrayList<Diet> {
    return dietCache
}

    /**
     * Checks only food rows, comparing every pair within each meal, and returns the first meal
     * with a repeated id, else an empty string. Example: two Lunch food rows sharing an id, with
     * none repeated in Breakfast, give "Lunch".
     */
    fun findDuplicateMealType(dietList: ArrayList<Diet>): String {
        for (dayType in listOf("Breakfast", "Lunch", "Snacks", "Dinner")) {
            val mealEntries = ArrayList<Diet>()
            for (diet in dietList) {
                if (diet.dayType == dayType && diet.foodType != null) {
                    mealEntries.add(diet)
                }
            }
            for (i in mealEntries.indices) {
                for (j in 0 until i) {
                    if (mealEntries[i].id == mealEntries[j].id) {
                        return dayType
                    }
                }
            }
        }
        return ""
    }

    /**
     * Builds each meal block from headers, then food rows, then notes rows, each part keeping its
     * earlier order. A row with both food and notes set, or with another dayType, matches no
     * filter and is dropped. A null adapter means nothing is refreshed.
     */
    fun arrangeDietList(dietList: ArrayList<Diet>, newDietLogFragment: DietToolFragment) {
        val sortedList = ArrayList<Diet>()
        val mealOrder = listOf("Breakfast", "Lunch", "Snacks", "Dinner")
        for (mealType in mealOrder) {
            for (diet in dietList) {
                if (diet.dayType == mealType && diet.foodType == null && diet.notes == null) {
                    sortedList.add(diet)
                }
            }
            for (diet in dietList) {
                if (diet.dayType == mealType && diet.foodType != null && diet.notes == null) {
                    sortedList.add(diet)
                }
            }
            for (diet in dietList) {
                if (diet.dayType == mealType && diet.foodType == null && diet.notes != null) {
                    sortedList.add(diet)
                }
            }
        }
        dietList.clear()
        dietList.addAll(sortedList)

        newDietLogFragment.adapter?.notifyDataSetChanged()
    }

    // An empty row that carries only the meal type.
    private fun mealHeader(dayType: String) = Diet().apply {
        this.dayType = dayType
    }

    /**
     * Returns the chart's own list after retyping its items, which also undoes lowercaseDayTypes
     * for them. A null or empty list gives an empty list.
     */
    private fun mealBody(items: java.util.ArrayList<Diet>?, dayType: String): List<Diet> {
        if (items.isNullOrEmpty()) return emptyList()
        return items.onEach { item ->
            item.dayType = dayType
        }
    }

    /**
     * The Breakfast header is always added, so a null day or chart leaves only that row. Otherwise
     * each meal adds its header and then its items, and no notes rows are added.
     */
    fun rebuildDietList(day: DietChartDay?, dietList: ArrayList<Diet>) {
        dietList.clear()
        dietList.add(mealHeader("Breakfast"))
        day?.dietChart?.let {
            dietList += mealBody(it.breakfast, "Breakfast")
            dietList += mealHeader("Lunch")
            dietList += mealBody(it.lunch, "Lunch")
            dietList += mealHeader("Snacks")
            dietList += mealBody(it.snacks, "Snacks")
            dietList += mealHeader("Dinner")
            dietList += mealBody(it.dinner, "Dinner")
            "item refill dietList -> ${dietList.size}"
        }
    }

    /**
     * Stopping right after the first removal matters. The index range was fixed before the loop,
     * so continuing would skip the shifted row and could read past the new end.
     */
    private fun removeFirstNotesEntry(list: ArrayList<Diet>) {
        for (i in list.indices) {
            if (list[i].notes != null) {
                list.removeAt(i)
                break
            }
        }
    }
