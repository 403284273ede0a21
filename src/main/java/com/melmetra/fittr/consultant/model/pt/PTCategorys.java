/*
 * Wraps a JSON response's "category_list" array as PTCategory objects; the list starts empty, so a
 * response without that key yields an empty list.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTCategorys
{
    @SerializedName("category_list")
    @Expose
    private final ArrayList<PTCategory> categoryList=new ArrayList<PTCategory>();

    public final ArrayList<PTCategory> getCategoryList()
    {
        return categoryList;
    }
}
