/*
 * Passes the call engine's make-call command to the abstract onCommandMakeCall through the static
 * NoticeHelper.executeNote, with the wrapper's tag and a note of the number and media type;
 * initialize and unInitialize add and remove the observer on Call.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallEventObserver;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class CallEventWrapper extends AbsNativeObserverWrapper<CallEventObserver> {

    @Override
    protected CallEventObserver getNativeObserver() {
        return new CallEventObserver() {
            @Override
            public void onCommandMakeCall(String number, int mediaType) {
                // The tag is read when the command arrives, so setTag calls made after initialize
                // still apply.
                NoticeHelper.executeNote(mWrapperHelper.getTag(),"onCommandMakeCall","number "+number+",mediaType "+mediaType,() -> CallEventWrapper.this.onCommandMakeCall(number, mediaType));
            }

        };
    }

    public abstract void onCommandMakeCall(String number,int mediaType);

    @Override
    public void initialize() {
        Call.addCallEventObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Call.removeCallEventObserver(mNativeObserver);
    }


}
