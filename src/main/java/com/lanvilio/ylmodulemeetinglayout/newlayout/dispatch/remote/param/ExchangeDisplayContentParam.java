/*
 * Mutable holder for the two display ids whose content is to be exchanged. toString prints both
 * ids for logging.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param;

public class ExchangeDisplayContentParam {
    private int displayId1;
    private int displayId2;

    /**
     * The two ids are stored as given; nothing here checks that they differ or are valid displays.
     */
    public ExchangeDisplayContentParam(int displayId1, int displayId2) {
        this.displayId1 = displayId1;
        this.displayId2 = displayId2;
    }

    public int getDisplayId1() {
        return displayId1;
    }

    public void setDisplayId1(int displayId1) {
        this.displayId1 = displayId1;
    }

    public int getDisplayId2() {
        return displayId2;
    }

    public void setDisplayId2(int displayId2) {
        this.displayId2 = displayId2;
    }

    @Override
    public String toString() {
        return "ExchangeDisplayContentParam{" +
                "displayId1=" + displayId1 +
                ", displayId2=" + displayId2 +
                '}';
    }
}
