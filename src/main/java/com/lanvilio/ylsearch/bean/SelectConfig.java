/*
 * Mutable holder of selection options: a selection cap, allowed type codes, and flags for offline
 * rooms, excluded entries and removing oneself, each exposed through a plain getter and setter.
 */
package com.lanvilio.ylsearch.bean;

import java.util.ArrayList;

public class SelectConfig {

    /**
     * Stays 0 until set; nothing here rejects negative values.
     */
    private int maxSelect;
    private boolean canSelectOfflineRoom;
    /**
     * Null until setTypeList runs; the same list instance is stored and returned, so outside
     * changes show through.
     */
    private ArrayList<Integer> typeList;
    private boolean isSelectedListShowExcluded;
    private boolean canRemoveMe;

    public int getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public boolean isCanSelectOfflineRoom() {
        return canSelectOfflineRoom;
    }

    public void setCanSelectOfflineRoom(boolean canSelectOfflineRoom) {
        this.canSelectOfflineRoom = canSelectOfflineRoom;
    }

    public ArrayList<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<Integer> typeList) {
        this.typeList = typeList;
    }

    public boolean isSelectedListShowExcluded() {
        return isSelectedListShowExcluded;
    }

    /**
     * The setter name drops the field's is prefix, following the JavaBean boolean convention.
     */
    public void setSelectedListShowExcluded(boolean selectedListShowExcluded) {
        isSelectedListShowExcluded = selectedListShowExcluded;
    }

    public boolean isCanRemoveMe() {
        return canRemoveMe;
    }

    public void setCanRemoveMe(boolean canRemoveMe) {
        this.canRemoveMe = canRemoveMe;
    }
}
