/*
 * Holds the parameters for one exercise-group tab in one Serializable object, so it can travel
 * whole as an Intent or Bundle extra. Callers fill it with setters before passing it on.
 */
package com.melmetra.fittr.consultant.training_tool.model.intent_pass;

import java.io.Serializable;

/**
 * What one exercise-group tab of the exercise picker lists: the group, the day or template it adds
 * to, and whether the coach's (consultant) workflow is on.
 */
public class SelectExerciseListParameters implements Serializable {
  private boolean consultantWorkflow;
  /**
   * Stays -1 until a day is set, which tells an unset day apart from any real day number.
   */
  private int currentDayNumber = -1;
  private String exerciseGroupId;
  private String exerciseGroupName;
  /**
   * Boxed Long, so it stays null when no date has been set.
   */
  private Long selectedDate;
  /**
   * Stays -1 until a template is set, like currentDayNumber.
   */
  private int templateId = -1;

  public boolean getConsultantWorkflow() { return consultantWorkflow; }
  public void setConsultantWorkflow(boolean consultantWorkflow) { this.consultantWorkflow = consultantWorkflow; }
  public int getCurrentDayNumber() { return currentDayNumber; }
  public void setCurrentDayNumber(int currentDayNumber) { this.currentDayNumber = currentDayNumber; }
  public String getExerciseGroupId() { return exerciseGroupId; }
  public void setExerciseGroupId(String exerciseGroupId) { this.exerciseGroupId = exerciseGroupId; }
  public String getExerciseGroupName() { return exerciseGroupName; }
  public void setExerciseGroupName(String exerciseGroupName) { this.exerciseGroupName = exerciseGroupName; }
  public Long getSelectedDate() { return selectedDate; }
  public void setSelectedDate(Long selectedDate) { this.selectedDate = selectedDate; }
  public int getTemplateId() { return templateId; }
  public void setTemplateId(int templateId) { this.templateId = templateId; }
}
