/*
 * Groups three DisplayPageStyleEntity layouts, one each for one, two and three members. Each field
 * starts as a fresh default entity, so every getter returns an object with all slots at 3 until a
 * setter replaces it. A setter keeps the reference it is given, so later changes to that entity
 * show through here, and a stored null is handed back by the getter.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms;

public class DisplayPageStyleWrapper {
    private DisplayPageStyleEntity singleMember = new DisplayPageStyleEntity();
    private DisplayPageStyleEntity twoMember = new DisplayPageStyleEntity();
    private DisplayPageStyleEntity threeMember = new DisplayPageStyleEntity();

    public void setSingleMember(DisplayPageStyleEntity singleMember) {
        this.singleMember = singleMember;
    }

    public void setTwoMember(DisplayPageStyleEntity twoMember) {
        this.twoMember = twoMember;
    }

    public void setThreeMember(DisplayPageStyleEntity threeMember) {
        this.threeMember = threeMember;
    }

    public DisplayPageStyleEntity getSingleMember() {
        return singleMember;
    }

    public DisplayPageStyleEntity getTwoMember() {
        return twoMember;
    }

    public DisplayPageStyleEntity getThreeMember() {
        return threeMember;
    }

    /**
     * Nests each entity's own toString, so the output lists all twelve slot values.
     */
    @Override
    public String toString() {
        return "DisplayPageStyleWrapper{" +
                "singleMember=" + singleMember +
                ", twoMember=" + twoMember +
                ", threeMember=" + threeMember +
                '}';
    }
}
