/*
 * Lists the int codes for a remote desktop action, Unknow at -1 then Create 0 through Finish 4,
 * checked by lint through IntDef; Data holds one code fixed at construction.
 */
package com.lanvilio.aqua.im_chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
                RemoteDesktopAction.Unknow,
                RemoteDesktopAction.Create,
                RemoteDesktopAction.Accept,
                RemoteDesktopAction.Reject,
                RemoteDesktopAction.Cancel,
                RemoteDesktopAction.Finish,
        })
@Retention(RetentionPolicy.SOURCE)
public @interface RemoteDesktopAction {
    // -1 keeps the unknown case apart from the real actions, which start at 0.
    int Unknow = -1;
    int Create = 0;
    int Accept = 1;
    int Reject = 2;
    int Cancel = 3;
    int Finish = 4;

    final class Data {
        final int mData;
        public Data(@RemoteDesktopAction int data) {
            this.mData = data;
        }
        public int getData() {
            return mData;
        }
    }

}
