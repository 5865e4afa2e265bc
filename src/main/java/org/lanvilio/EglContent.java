/*
 * Lazily creates one shared EglBase on first request; synchronization keeps concurrent first calls
 * from creating two.
 */
package org.lanvilio;

import org.lanvilio.webrtc.EglBase;

public class EglContent {

    private static EglBase mComEglBase = null;

    public synchronized static EglBase getComEglBase() {
        if (null == mComEglBase) {
            mComEglBase = EglBase.create(null);
        }

        return mComEglBase;
    }
}
