package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** A page of foods from the food search or replace-food list. */
public class DietTypeResult {
    @SerializedName("data_list")
    private ArrayList<Diet> dataList = new ArrayList<>();

    public ArrayList<Diet> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Diet> dataList) {
        this.dataList = dataList;
    }
}
