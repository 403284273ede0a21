package com.melmetra.fittr.consultant.training_tool.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Filter of the coach's training template list: genders ("male", "female", "general"), types and
 * levels (numbers) and a search text. Empty lists mean no restriction.
 */
public class TrainingToolTemplateListReq {
  @Expose
  @SerializedName("gender")
  private ArrayList<String> gender = new ArrayList<>();
  @Expose
  @SerializedName("type")
  private ArrayList<Integer> type = new ArrayList<>();
  @Expose
  @SerializedName("level")
  private ArrayList<Integer> level = new ArrayList<>();
  @Expose
  @SerializedName("search_text")
  private String searchText;

  public ArrayList<String> getGender() {
    return gender;
  }

  public void setGender(ArrayList<String> gender) {
    this.gender = gender;
  }

  public ArrayList<Integer> getType() {
    return type;
  }

  public void setType(ArrayList<Integer> type) {
    this.type = type;
  }

  public ArrayList<Integer> getLevel() {
    return level;
  }

  public void setLevel(ArrayList<Integer> level) {
    this.level = level;
  }

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }
}
