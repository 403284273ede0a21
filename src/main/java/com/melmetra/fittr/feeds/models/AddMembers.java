/*
 * Request body that adds users to a group; Gson writes it as, for example, {"group_id": 12,
 * "user_id_list": ["7", "9"]}.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class AddMembers {

    /**
     * An unset group id is sent as 0, since an int field cannot be null.
     */
    @Expose
    @SerializedName("group_id")
    private int groupId;

    /**
     * Under Gson's default settings a null list is left out of the written JSON.
     */
    @Expose
    @SerializedName("user_id_list")
    private List<String> userIdList;

    public AddMembers() {
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
