/*
 * Wraps a list of Category entries as one Serializable object.
 */
package com.melmetra.fittr.time_slot.model

import java.io.Serializable

data class CategoryModel(val category_list: ArrayList<Category>) : Serializable
