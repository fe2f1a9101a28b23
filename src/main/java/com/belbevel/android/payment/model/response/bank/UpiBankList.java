/*
 * Serializable holder for a bank list split into a top group and an other group, each a list of
 * TitleLabelActor with its own count. The getters return the stored fields and the setters replace
 * them outright.
 */
package com.belbevel.android.payment.model.response.bank;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.helpers.ViewHelper;

public class UpiBankList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The counts are stored apart from the lists and nothing here keeps them in step, so setting a
     * list leaves its count unchanged and the other way round.
     */
    private int topBanksCount;
    private int otherBanksCount;

    /**
     * Both lists start empty rather than null. The getters return the stored list itself, so a
     * caller that adds to it changes this object, while the setters accept any list, null
     * included.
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
        // The lists are appended as objects, so each list's own string form appears after its
        // count.
        return ViewHelper.newBuilder("UPI [topBanksCount=").append(topBanksCount).append(", topBanks=").append(topBanks).append(", otherBanksCount=").append(otherBanksCount).append(", otherBanks=").append(otherBanks).append("]").toString();
    }

}
