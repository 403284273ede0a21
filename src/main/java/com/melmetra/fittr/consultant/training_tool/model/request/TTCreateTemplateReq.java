/*
 * Holds the fields sent to create a training template, with Gson mapping each field to its
 * snake_case name. The numeric fields are boxed Integers, so any of them can be left null. The
 * setters store values as given, with no checks.
 */
package com.melmetra.fittr.consultant.training_tool.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TTCreateTemplateReq {
  @Expose
  @SerializedName("days")
  private Integer days;
  @Expose
  @SerializedName("gender")
  private String gender;
  @Expose
  @SerializedName("is_injuries")
  private Integer isInjuries;
  @Expose
  @SerializedName("level")
  private Integer level = null;
  @Expose
  @SerializedName("name")
  private String name;
  @Expose
  @SerializedName("template_id")
  private Integer templateId;
  @Expose
  @SerializedName("type")
  private Integer type;

  /**
   * 
   * @return days
   */
  public Integer getDays() {
    return days;
  }

  /**
   * 
   * @param days days
   */
  public void setDays(final Integer days) {
    this.days = days;
  }

  /**
   * 
   * @return gender
   */
  public String getGender() {
    return gender;
  }

  /**
   * 
   * @param gender gender
   */
  public void setGender(final String gender) {
    this.gender = gender;
  }

  /**
   * 
   * @return isInjuries
   */
  public Integer getIsInjuries() {
    return isInjuries;
  }

  /**
   * 
   * @param isInjuries isInjuries
   */
  public void setIsInjuries(final Integer isInjuries) {
    this.isInjuries = isInjuries;
  }

  /**
   * 
   * @return level
   */
  public Integer getLevel() {
    return level;
  }

  /**
   * 
   * @param level level
   */
  public void setLevel(final Integer level) {
    this.level = level;
  }

  /**
   * 
   * @return name
   */
  public String getName() {
    return name;
  }

  /**
   * 
   * @param name name
   */
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * 
   * @return templateId
   */
  public Integer getTemplateId() {
    return templateId;
  }

  /**
   * 
   * @param templateId templateId
   */
  public void setTemplateId(final Integer templateId) {
    this.templateId = templateId;
  }

  /**
   * 
   * @return type
   */
  public Integer getType() {
    return type;
  }

  /**
   * 
   * @param type type
   */
  public void setType(final Integer type) {
    this.type = type;
  }
}
