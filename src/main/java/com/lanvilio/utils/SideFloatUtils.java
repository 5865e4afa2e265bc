/*
 * Tells a system UI component, by broadcast, to show or hide the side floating entry for the
 * calling process. Both public methods build the same intent through sendState and only print any
 * exception.
 */
package com.lanvilio.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

public class SideFloatUtils {

    private static final String ACTION_STATE_CHANGED = "com.lanvilio.systemui.sidefloat.state_changed";
    private static final String EXT_KEY_INT_PID = "ext_key_int_pid";
    private static final String EXT_KEY_INT_STATE = "ext_key_int_state";
    private static final String EXT_KEY_BINDER_TOKEN = "ext_key_binder_token";
    /**
     * A single Binder per process, sent with every broadcast so each show and hide carries the
     * same token.
     */
    private static final IBinder mToken = new Binder();

    //显示某个模块的侧边入口
    public static void showSideFloatView(Context context) {
        try {
            sendState(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏某个模块的侧边入口
    public static void hideSideFloatView(Context context) {
        try {
            sendState(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the caller's pid, the token and state 1 for show or 0 for hide into an intent with the
     * state-changed action.
     */
    private static void sendState(Context context, boolean isShow) {
        Bundle param = new Bundle();
        param.putInt(EXT_KEY_INT_PID, android.os.Process.myPid());
        param.putBinder(EXT_KEY_BINDER_TOKEN, mToken);
        param.putInt(EXT_KEY_INT_STATE, isShow ? 1 : 0);
        Intent intent = new Intent(ACTION_STATE_CHANGED);
        intent.putExtras(param);
        context.sendBroadcast(intent);
    }
}
