package com.melmetra.fittr.feeds.models.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A challenge sub-group's details, as the sub-group info request returns them.
 */
public class SubGroupInfo {

    @Expose
    @SerializedName("subgroup_info")
    private Challenge subgroupInfo;

    public SubGroupInfo() {
    }

    public Challenge getSubgroupInfo() {
        return subgroupInfo;
    }

    public void setSubgroupInfo(Challenge subgroupInfo) {
        this.subgroupInfo = subgroupInfo;
    }
}
