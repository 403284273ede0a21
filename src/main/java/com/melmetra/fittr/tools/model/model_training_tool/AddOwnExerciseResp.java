/*
 * Carries the fields of a user's own exercise as Gson maps them: a body part id, a name,
 * preparation text, a URL and a list of execution strings, with plain getters and setters.
 */
package com.melmetra.fittr.tools.model.model_training_tool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddOwnExerciseResp {

    @SerializedName("body_part_id")
    @Expose
    private Integer bodyPartId;
    /**
     * Unlike the lists in the other models, this one starts as null. Callers must check
     * getExecution() for null before iterating it.
     */
    @SerializedName("execution")
    @Expose
    private List<String> execution = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("preparation")
    @Expose
    private String preparation;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * bodyPartId is a boxed Integer, so this returns null when no value was set.
     */
    public Integer getBodyPartId() {
        return bodyPartId;
    }

    public List<String> getExecution() {
        return execution;
    }

    public String getName() {
        return name;
    }

    public String getPreparation() {
        return preparation;
    }

    public String getUrl() {
        return url;
    }

    public void setBodyPartId(Integer bodyPartId) {
        this.bodyPartId = bodyPartId;
    }

    public void setExecution(List<String> execution) {
        this.execution = execution;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
