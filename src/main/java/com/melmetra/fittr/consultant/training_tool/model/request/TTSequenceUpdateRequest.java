/*
 * A Gson request body for reordering one exercise, where the fields filled depend on whether the
 * day belongs to a user or a template. Every field is boxed, so unset fields stay null, and Gson's
 * default settings leave null fields out of the JSON. @Expose only matters if the Gson instance
 * excludes fields without it.
 */
package com.melmetra.fittr.consultant.training_tool.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Moves one exercise from currentOrder to dropOrder (both 1-based), either in a user's day (date,
 * timezone) or in a template's day (template_id, day).
 */
public class TTSequenceUpdateRequest {
  @Expose
  @SerializedName("exercise_id")
  private Integer exerciseId;
  @Expose
  @SerializedName("current_order")
  private Integer currentOrder;
  /**
   * For example, moving the third exercise to the top sends current_order 3 and drop_order 1.
   */
  @Expose
  @SerializedName("drop_order")
  private Integer dropOrder;
  /**
   * Set together with timezone for a user's day; left null for a template's day.
   */
  @Expose
  @SerializedName("date")
  private Long date;
  @Expose
  @SerializedName("timezone")
  private String timezone;
  @Expose
  @SerializedName("is_template")
  private Integer isTemplate;
  /**
   * Set together with template_id for a template's day.
   */
  @Expose
  @SerializedName("day")
  private Integer day;
  @Expose
  @SerializedName("template_id")
  private Integer templateId;

  public Integer getExerciseId() { return exerciseId; }
  public void setExerciseId(Integer exerciseId) { this.exerciseId = exerciseId; }
  public Integer getCurrentOrder() { return currentOrder; }
  public void setCurrentOrder(Integer currentOrder) { this.currentOrder = currentOrder; }
  public Integer getDropOrder() { return dropOrder; }
  public void setDropOrder(Integer dropOrder) { this.dropOrder = dropOrder; }
  public Long getDate() { return date; }
  public void setDate(Long date) { this.date = date; }
  public String getTimezone() { return timezone; }
  public void setTimezone(String timezone) { this.timezone = timezone; }
  public Integer getIsTemplate() { return isTemplate; }
  public void setIsTemplate(Integer isTemplate) { this.isTemplate = isTemplate; }
  public Integer getDay() { return day; }
  public void setDay(Integer day) { this.day = day; }
  public Integer getTemplateId() { return templateId; }
  public void setTemplateId(Integer templateId) { this.templateId = templateId; }
}
