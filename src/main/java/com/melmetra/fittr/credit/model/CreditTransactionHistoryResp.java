package com.melmetra.fittr.credit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the fitcoin history with the balance (present when asked with give_bal=1).
 */
public class CreditTransactionHistoryResp {

    @SerializedName("my_balance")
    private String myBalance;

    @SerializedName("data")
    private List<TransactionDetails> data;

    public String getMyBalance() { return myBalance; }

    public List<TransactionDetails> getData() { return data; }
}
