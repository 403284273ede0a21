package com.melmetra.fittr.credit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an award: the fitcoins given, to which user, for which post.
 */
public class AwardFitcoin {

    @SerializedName("amount")
    private int amount;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("item_id")
    private int itemId;

    public void setAmount(int amount) { this.amount = amount; }

    public void setUserId(Integer userId) { this.userId = userId; }

    public void setItemId(int itemId) { this.itemId = itemId; }
}
