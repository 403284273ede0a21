/*
 * Holds the template that Gson reads from the JSON "template" key. @Expose keeps the field when
 * Gson is set to skip fields without that annotation.
 */
package com.melmetra.fittr.trainingtool.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;

public class TrainingToolResponse {
    @Expose
    @SerializedName("template")
    private Trainingtooltemplate template;

    public Trainingtooltemplate getTemplate() {
        return template;
    }
}
