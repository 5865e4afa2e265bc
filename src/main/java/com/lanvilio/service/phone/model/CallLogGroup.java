/*
 * Holds a list of CallLog entries as one group, treating the entry at index 0 as the latest one
 * and taking the group's name from it.
 */
package com.lanvilio.service.phone.model;

import com.lanvilio.ylservice.model.CallLog;

import java.util.ArrayList;
import java.util.List;

public class CallLogGroup implements IModel {
    public List<CallLog> mCallLogList = new ArrayList<CallLog>();

    public String getName() {
        return getLastCalllog().getDisplayName();
    }

    public List<CallLog> getCallLogList() {
        return mCallLogList;
    }

    public void setCallLogList(List<CallLog> callLogList) {
        mCallLogList = callLogList;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, and getName fails the same way.
     */
    public CallLog getLastCalllog() {
        return mCallLogList.get(0);
    }
}
