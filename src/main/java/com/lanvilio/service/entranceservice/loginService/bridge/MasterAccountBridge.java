/*
 * Answers watermark requests that arrive over the app bridge with details of the logged-in
 * account. It builds an anonymous AccountBridgeRequestReceiver whose response is read from
 * AccountServiceImpl when a request arrives, not when the bridge is built. Each answer therefore
 * reflects whoever is logged in at that moment. The receiver is registered only when initialize
 * runs.
 */
package com.lanvilio.service.entranceservice.loginService.bridge;

import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class MasterAccountBridge {
    private final String TAG = "MasterAccountBridge";
    private final AccountBridgeRequestReceiver mRequestReceiver;

    public MasterAccountBridge() {
        mRequestReceiver = new AccountBridgeRequestReceiver() {
            @Override
            protected WatermarkBridgeResponse onRequestWatermark() {
                // Requires a current login whose subject and account are both present.
                // getCurLoginInfo is fetched again for each field, so each value comes from the
                // login info at the time of that read.
                String name = AccountServiceImpl.getInstance().getCurLoginInfo().getSubject().getName();
                String mobile = AccountServiceImpl.getInstance().getCurLoginInfo().getSubject().getMobile();
                String email = AccountServiceImpl.getInstance().getCurLoginInfo().getSubject().getEmail();
                String name2 = AccountServiceImpl.getInstance().getCurLoginInfo().getAccount().getPrinciple();
                boolean isByUserSalesPattern = AccountServiceImpl.getInstance().isByUserSalesPattern();

                WatermarkBridgeResponse response = new WatermarkBridgeResponse(name,mobile,email,name2,isByUserSalesPattern);
                YLogHelper.logI(TAG,"onRequestWatermark",response);
                return response;
            }
        };
    }

    public void initialize(){
        mRequestReceiver.initialize();
    }
}
