/*
 * Empty bodies for all three ICallLogListener callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.lanvilio.ylservice.listener;

import com.lanvilio.ylservice.model.CallLog2;

public class CallLogLsnAdapter implements ICallLogListener {
    @Override
    public void onMissCallAdd(CallLog2 callLog) {

    }

    @Override
    public void onMissCallUnreadCountChange(int newMissedCount) {

    }

    @Override
    public void onCallRecordsChange() {

    }
}
