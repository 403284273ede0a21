/*
 * Describes one exercise as the training screens and the server exchange it. Gson maps the fields
 * to snake_case keys, and Parcelable lets an exercise travel in a Bundle, as when
 * ExerciseListFragment posts a picked exercise. writeToParcel and the Parcel constructor must list
 * the fields in the same order. getCopyObject relies on that pair to clone an exercise by writing
 * it out and reading it back.
 */
package com.melmetra.fittr.tools.model.model_training_tool;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** One exercise of a training day: the exercise, its sets and rest, and the day's flags (selected, done, template). */
public class UserExerciseData implements Parcelable {
    @SerializedName("exercise_id")
    private int exercise_id;
    @SerializedName("name")
    private String name;
    @SerializedName("muscle_name")
    private String muscleName;
    @SerializedName("thumbnail_url")
    private String thumbnail_url;
    @SerializedName("video_id")
    private String video_id;
    @SerializedName("preparation")
    private String preparation;
    /**
     * Starts empty, so an exercise made with the no-argument constructor, or parsed from JSON
     * without an execution key, returns an empty list instead of null. An explicit null in the
     * JSON or a setter call can still make it null.
     */
    @SerializedName("execution")
    private ArrayList<String> execution = new ArrayList<>();
    @SerializedName("sets")
    private ArrayList<Sets> sets = new ArrayList<>();
    @SerializedName("rest")
    private String rest;
    @SerializedName("body_part_id")
    private String bodyPartId;
    /**
     * An int flag, not a boolean. ExerciseListFragment sets it to 1 when the exercise is picked
     * and 0 when it is unpicked.
     */
    @SerializedName("is_selected")
    private int is_selected;
    /**
     * Parcels carry this boolean as one byte, 1 for true and 0 for false.
     */
    @SerializedName("is_workout_done")
    private boolean is_workout_done;
    @SerializedName("is_template")
    private int isTemplate;

    public UserExerciseData() {
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMuscleName() {
        return muscleName;
    }

    public void setMuscleName(String muscleName) {
        this.muscleName = muscleName;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public ArrayList<String> getExecution() {
        return execution;
    }

    public void setExecution(ArrayList<String> execution) {
        this.execution = execution;
    }

    public ArrayList<Sets> getSets() {
        return sets;
    }

    public void setSets(ArrayList<Sets> sets) {
        this.sets = sets;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getBodyPartId() {
        return bodyPartId;
    }

    public void setBodyPartId(String bodyPartId) {
        this.bodyPartId = bodyPartId;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public boolean isWorkoutDone() {
        return is_workout_done;
    }

    public void setIs_workout_done(boolean is_workout_done) {
        this.is_workout_done = is_workout_done;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    /** A deep copy of source (through a parcel), so edits to one don't show in the other. */
    public UserExerciseData getCopyObject(UserExerciseData source) {
        // Parcel.obtain takes a parcel from the platform pool. recycle below returns it, so the
        // copy must be created before that call.
        Parcel parcel = Parcel.obtain();
        // Writes source, not this, so the receiver's own fields play no part in the result.
        source.writeToParcel(parcel, 0);
        // Rewinds to the start. After writing, the position sits at the end, and reading from
        // there would find no data.
        parcel.setDataPosition(0);
        UserExerciseData copy = CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Reads every field in the exact order writeToParcel writes it, 13 values in all. A new field
     * must be added at the same place in both methods.
     */
    protected UserExerciseData(Parcel in) {
        exercise_id = in.readInt();
        name = in.readString();
        muscleName = in.readString();
        thumbnail_url = in.readString();
        video_id = in.readString();
        preparation = in.readString();
        execution = in.createStringArrayList();
        // Each set is rebuilt with Sets.CREATOR, the counterpart of writeTypedList in
        // writeToParcel.
        sets = in.createTypedArrayList(Sets.CREATOR);
        rest = in.readString();
        bodyPartId = in.readString();
        is_selected = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        is_workout_done = in.readByte() != 0;
        isTemplate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(exercise_id);
        dest.writeString(name);
        dest.writeString(muscleName);
        dest.writeString(thumbnail_url);
        dest.writeString(video_id);
        dest.writeString(preparation);
        dest.writeStringList(execution);
        dest.writeTypedList(sets);
        dest.writeString(rest);
        dest.writeString(bodyPartId);
        dest.writeInt(is_selected);
        dest.writeByte((byte) (is_workout_done ? 1 : 0));
        dest.writeInt(isTemplate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserExerciseData> CREATOR = new Creator<UserExerciseData>() {
        @Override
        public UserExerciseData createFromParcel(Parcel in) {
            return new UserExerciseData(in);
        }

        @Override
        public UserExerciseData[] newArray(int size) {
            return new UserExerciseData[size];
        }
    };
}
