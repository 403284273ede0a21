/*
 * Request body for marking an item useful; Gson writes itemId and type under the item_id and type
 * keys.
 */
package com.melmetra.fittr.feeds.models.reported_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The mark-useful request: the comment (type "2") or item marked.
 */
public class MostUsefulParams {

    @Expose
    @SerializedName("item_id")
    private String itemId;

    /**
     * Sent as a string, so the comment type goes out as "2" in quotes, not the number 2.
     */
    @Expose
    @SerializedName("type")
    private String type;

    public MostUsefulParams() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
