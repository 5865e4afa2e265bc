/*
 * Extends the UI provider contract with access to the call style.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import com.lanvilio.service.phone.model.CallStyle;

public interface UIProvider extends AbsUIProvider {
    CallStyle getCallStyle();
}
