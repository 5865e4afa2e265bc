/*
 * Bridges native SM security events to app listeners. The observer built in getNativeObserver
 * converts each event's native values with ModelUtil and passes a dispatch action to NoticeHelper.
 * The dispatch then reaches SmAuthHandler's listeners on the UI thread. initialize registers the
 * inherited mNativeObserver with SmSecurity and unInitialize removes it; SmAuthHandler calls both.
 */
package com.lanvilio.service.entranceservice.auth;

import com.lanvilio.aqua.sm_security.RegisterInfo;
import com.lanvilio.aqua.sm_security.SmSecurity;
import com.lanvilio.aqua.sm_security.SmSecurityObserver;
import com.lanvilio.auth.SmAuthListener;
import com.lanvilio.auth.SmRegisterInfo;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.entranceservice.utils.ModelUtil;
import com.lanvilio.ylservice.base.BaseObserverWrapper;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class SmObserverWrapper extends BaseObserverWrapper<SmSecurityObserver> {
    private final NoticeHelper mNoticeHelper = new NoticeHelper();

    @Override
    protected SmSecurityObserver getNativeObserver() {
        return new SmSecurityObserver() {
            @Override
            public void onAuthStateChange(int oldState, int newState) {
                // Both states are converted before the notice runs, so listeners get the converted
                // values while the notice text shows the raw native ones from wrapParams.
                int authState = ModelUtil.convertAuthState(oldState);
                int authState1 = ModelUtil.convertAuthState(newState);
                mNoticeHelper.executeNotice(0, "onAuthStateChange", wrapParams(oldState, newState), () -> dispatchEventToListeners(listener -> listener.onAuthStateChanged(authState, authState1)));
            }

            @Override
            public void onRegisterInfoChange(RegisterInfo registerInfo) {
                // Converted once up front; the lambda captures the converted object, while the
                // notice text uses the native toString.
                SmRegisterInfo smRegisterInfo = ModelUtil.convertRegisterInfo(registerInfo);
                mNoticeHelper.executeNotice(0, "onRegisterInfoChange", wrapParams(registerInfo.toString()), () -> dispatchEventToListeners(listener -> listener.onRegisterInfoChange(smRegisterInfo)));
            }
        };
    }

    /**
     * Formats arguments as a parenthesized comma list, e.g. (1, 2) for two values and () for none;
     * the loop stops one short so no trailing separator is added.
     */
    private static String wrapParams(Object... vararg) {
        StringBuilder sb = new StringBuilder();
        sb.append('(');

        int length = vararg.length;
        if (length > 0) {
            for (int i = 0; i < length - 1; i++) {
                sb.append(vararg[i]);
                sb.append(", ");
            }
            sb.append(vararg[length - 1]);
        }
        sb.append(')');
        return sb.toString();
    }

    private void dispatchEventToListeners(Function<SmAuthListener> listenerFunction) {
        // Looks up the singleton on each event, so delivery reaches whichever listeners
        // SmAuthHandler holds at that moment.
        SmAuthHandler.getInstance().notifyListenersOnMainThread(listenerFunction);
    }

    @Override
    public void initialize() {
        // The same inherited instance is used for adding and removing, so unInitialize detaches
        // exactly what initialize attached.
        SmSecurity.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        SmSecurity.removeObserver(mNativeObserver);
    }
}
