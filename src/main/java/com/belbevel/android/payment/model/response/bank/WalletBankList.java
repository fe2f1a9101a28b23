/*
 * Serializable holder for wallet entries split into top and other groups of TitleLabelActor, each
 * paired with a separately stored count. The fields are read and replaced directly through getters
 * and setters, with no copying or checks between them.
 */
package com.belbevel.android.payment.model.response.bank;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.helpers.ViewHelper;

public class WalletBankList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A count is not derived from its list, so after setTopBanks or setOtherBanks the matching
     * count keeps its old value until it is set as well.
     */
    private int topBanksCount;
    private int otherBanksCount;

    /**
     * The lists start empty. A getter returns the same list object, so changes made through it
     * show up in this instance.
     */
    private List<TitleLabelActor> topBanks = new ArrayList<TitleLabelActor>();
    private List<TitleLabelActor> otherBanks = new ArrayList<TitleLabelActor>();

    public List<TitleLabelActor> getOtherBanks() {
        return otherBanks;
    }

    public int getOtherBanksCount() {
        return otherBanksCount;
    }

    public List<TitleLabelActor> getTopBanks() {
        return topBanks;
    }

    public int getTopBanksCount() {
        return topBanksCount;
    }

    public void setOtherBanks(List<TitleLabelActor> otherBanks) {
        this.otherBanks = otherBanks;
    }

    public void setOtherBanksCount(int otherBanksCount) {
        this.otherBanksCount = otherBanksCount;
    }

    public void setTopBanks(List<TitleLabelActor> topBanks) {
        this.topBanks = topBanks;
    }

    public void setTopBanksCount(int topBanksCount) {
        this.topBanksCount = topBanksCount;
    }

    @Override
    public String toString() {
        // Both lists must be non-null when this runs, because toString() is called on each
        // directly and a null set through a setter throws NullPointerException here.
        return ViewHelper.newBuilder("Wallets [topBanksCount=").append(topBanksCount).append(", topBanks=").append(topBanks.toString()).append(", otherBanksCount=").append(otherBanksCount).append(", otherBanks=").append(otherBanks.toString()).append("]").toString();
    }

}
