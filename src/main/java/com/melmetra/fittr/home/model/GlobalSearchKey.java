/*
 * Pairs a search key with its value, serialized by Gson under the names search_key and search_val;
 * the constructor sets both, and there is no no-argument constructor.
 */
package com.melmetra.fittr.home.model;

import com.google.gson.annotations.SerializedName;

public class GlobalSearchKey {

    @SerializedName("search_key")
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    /**
     * Declared below the accessors, but Gson maps it by its annotation, not by its position in the
     * class.
     */
    @SerializedName("search_val")
    private String searchVal;
    public GlobalSearchKey(String searchKey,String searchVal){
        this.searchKey = searchKey;
        this.searchVal = searchVal;
    }
}
