/*
 * Bundles a list of SwitchSubscribeConfig entries to add with a list of long receiver values to
 * remove. The long element type matches the media receiver value in SwitchSubscribeConfig. Both
 * lists are held by reference and returned without copying, so a caller who keeps changing a list
 * after passing it also changes this action.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class SwitchSubscribeAction {
    private ArrayList<SwitchSubscribeConfig> mAddSubscribeArray;
    private ArrayList<Long> mRemoveReceiverArray;

    /**
     * Starts with two empty lists, so the getters return non-null lists until a setter passes
     * null.
     */
    public SwitchSubscribeAction() {
        mAddSubscribeArray = new ArrayList<>();
        mRemoveReceiverArray = new ArrayList<>();
    }

    public SwitchSubscribeAction(ArrayList<SwitchSubscribeConfig> addSubscribeArray,
                        ArrayList<Long> removeReceiverArray) {
        mAddSubscribeArray = addSubscribeArray;
        mRemoveReceiverArray = removeReceiverArray;
    }

    public String toString() {
        return "SwitchSubscribeAction{" +
               "addSubscribeArray=" + mAddSubscribeArray + ',' +
               "removeReceiverArray=" + mRemoveReceiverArray + ',' +
               '}';
    }

    public ArrayList<SwitchSubscribeConfig> getAddSubscribeArray() {
        return mAddSubscribeArray;
    }

    public SwitchSubscribeAction setAddSubscribeArray(ArrayList<SwitchSubscribeConfig> addSubscribeArray) {
        mAddSubscribeArray = addSubscribeArray;
        return this;
    }

    public ArrayList<Long> getRemoveReceiverArray() {
        return mRemoveReceiverArray;
    }

    public SwitchSubscribeAction setRemoveReceiverArray(ArrayList<Long> removeReceiverArray) {
        mRemoveReceiverArray = removeReceiverArray;
        return this;
    }
}
