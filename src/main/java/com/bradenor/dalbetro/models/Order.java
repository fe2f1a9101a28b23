package com.bradenor.dalbetro.models;

import java.util.ArrayList;

/**
 * One subscription order of the user, as the order history screens list it: the products bought
 * with their prices (parallel lists), the amounts as the server sent them, and the GST split for
 * orders from India (igst "0" means the sgst/cgst pair applies).
 */
public class Order {
    public String createdOn = "";
    public String orderId = "";
    public ArrayList<String> products = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    /** Amount before tax. */
    public String totalAmount = "";
    /** Amount paid. */
    public String finalAmount = "";
    public boolean gstApplicable;
    public String sgst;
    public String cgst;
    public String igst;
}
