package com.melmetra.fittr.credit.model;

/**
 * The user's fitcoin balance.
 */
public class FittrCreditBalance {

    private int balance;

    public int getBalance() { return balance; }
}
