/*
 * Groups call logs under a record id and contact; the constructor only creates an empty list,
 * leaving the other fields null or zero.
 */
package com.lanvilio.sdk.entity.phone;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.model.CallLog;

import java.util.ArrayList;
import java.util.List;

public class CallLogGroup {
    private String mRecordId;
    private ContactNodeEntity mContact;
    private List<CallLog> mCallLogList;
    private int mCount;

    public CallLogGroup() {
        mCallLogList = new ArrayList<>();
    }
}
