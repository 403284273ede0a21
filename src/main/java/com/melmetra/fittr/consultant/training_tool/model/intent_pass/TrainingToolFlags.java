/*
 * Carries four boolean switches for the training tool between screens as a Parcelable; the same
 * switches map to JSON through Gson using the serialized names. writeToParcel stores each flag as
 * one byte, and the Parcel constructor reads them back in the same order, treating any non-zero
 * byte as true.
 */
package com.melmetra.fittr.consultant.training_tool.model.intent_pass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainingToolFlags implements Parcelable {
  @Expose
  @SerializedName("is_consultant")
  private boolean isConsultant;
  @Expose
  @SerializedName("is_editable")
  private boolean isEditable;
  @Expose
  @SerializedName("is_my_template_navigation_drawer")
  private boolean isMyTemplateNavDrawer = false;
  @Expose
  @SerializedName("should_show_assign_btn")
  private boolean shouldShowAssignBtn;

  public TrainingToolFlags() {
  }

  /**
   * The read order must match writeToParcel exactly. If it did not, values would land on the wrong
   * flags with no error.
   */
  protected TrainingToolFlags(Parcel in) {
    isEditable = in.readByte() != 0;
    shouldShowAssignBtn = in.readByte() != 0;
    isConsultant = in.readByte() != 0;
    isMyTemplateNavDrawer = in.readByte() != 0;
  }

  public static final Creator<TrainingToolFlags> CREATOR = new Creator<TrainingToolFlags>() {
    @Override
    public TrainingToolFlags createFromParcel(Parcel in) {
      return new TrainingToolFlags(in);
    }

    @Override
    public TrainingToolFlags[] newArray(int size) {
      return new TrainingToolFlags[size];
    }
  };

  public boolean isConsultant() {
    return isConsultant;
  }

  public boolean isEditable() {
    return isEditable;
  }

  public boolean isMyTemplateNavDrawer() {
    return isMyTemplateNavDrawer;
  }

  public boolean isShouldShowAssignBtn() {
    return shouldShowAssignBtn;
  }

  public void setConsultant(boolean consultant) {
    isConsultant = consultant;
  }

  public void setEditable(boolean editable) {
    isEditable = editable;
  }

  public void setMyTemplateNavDrawer(boolean myTemplateNavDrawer) {
    isMyTemplateNavDrawer = myTemplateNavDrawer;
  }

  public void setShouldShowAssignBtn(boolean shouldShowAssignBtn) {
    this.shouldShowAssignBtn = shouldShowAssignBtn;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each flag is one byte. For example, editable true with the rest false writes the bytes 1, 0,
    // 0, 0.
    dest.writeByte((byte) (isEditable ? 1 : 0));
    dest.writeByte((byte) (shouldShowAssignBtn ? 1 : 0));
    dest.writeByte((byte) (isConsultant ? 1 : 0));
    dest.writeByte((byte) (isMyTemplateNavDrawer ? 1 : 0));
  }
}
