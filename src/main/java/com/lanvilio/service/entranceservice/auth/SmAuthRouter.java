package com.lanvilio.service.entranceservice.auth;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvilio.auth.SmAuthApi;
import com.lanvilio.auth.SmAuthListener;
import com.lanvilio.router.ISmAuthRouter;

/**
 * Serves /sm_auth/router: the SmartCard module's api is SmAuthHandler. Picking a USB certificate
 * needs the host app's screen, which is not in this module.
 */
@Route(path = ISmAuthRouter.PATH)
public class SmAuthRouter implements ISmAuthRouter {
    @Override
    public void init(Context context) {
    }

    @Override
    public SmAuthApi getApi() {
        return SmAuthHandler.getInstance();
    }

    @Override
    public void launchPickUsbCertActivity(Fragment target, int requestCode) {
    }

    @Override
    public void addListener(SmAuthListener listener) {
        SmAuthHandler.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(SmAuthListener listener) {
        SmAuthHandler.getInstance().removeListener(listener);
    }
}
