/*
 * Holds one order's id, status, amount, date, currency symbol, product name and invoice link, all
 * as strings for Gson to fill.
 */
package com.melmetra.fittr.enrolment.model;

/**
 * One order of the user's transaction history; read with the snake_case naming policy.
 */
public class TransactionHistory {

    private String orderId;

    private String orderStatus;

    /**
     * The amount stays a string, so callers must parse it before doing arithmetic.
     */
    private String orderAmount;

    private String orderDate;

    private String currencySymbol;

    /**
     * Starts as "" so a reply without this key gives callers an empty string rather than null.
     */
    private String skillName = "";

    private String invoiceUrl;

    public String getOrderId() { return orderId; }

    public String getOrderStatus() { return orderStatus; }

    public String getOrderAmount() { return orderAmount; }

    public String getOrderDate() { return orderDate; }

    public String getCurrencySymbol() { return currencySymbol; }

    public String getSkillName() { return skillName; }

    public String getInvoiceUrl() { return invoiceUrl; }
}
