package com.melmetra.fittr.enrolment.model;

import java.util.ArrayList;

/**
 * One page of the order history reply.
 */
public class Transactions {

    private ArrayList<TransactionHistory> orders = new ArrayList<>();

    public ArrayList<TransactionHistory> getOrders() { return orders; }
}
