package com.lanvilio.service.entranceservice.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.auth.SmAuthApi;
import com.lanvilio.auth.SmRegisterState;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.ISmAuthRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J6: the smart-card module is found through /sm_auth/router and registers the device with its code. */
@RunWith(RobolectricTestRunner.class)
public class SmAuthRouterTest {
    private final List<String> results = new ArrayList<>();

    private final CallBack<Void, BizCodeModel> record = new CallBack<Void, BizCodeModel>() {
        @Override
        public void onSuccess(Void v) {
            results.add("success");
        }

        @Override
        public void onFailure(BizCodeModel code) {
            results.add("failure " + code.getBizCode());
        }
    };

    @Test
    public void registeringTheDeviceNeedsItsRegisterCode() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ISmAuthRouter router = ModuleManager.getService(ISmAuthRouter.PATH);
        SmAuthApi api = router.getApi();

        api.registerDevice(record);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(api.setDeviceRegisterCode(""));
        assertTrue(api.setDeviceRegisterCode("RC-2026"));
        assertEquals("RC-2026", api.getDeviceRegisterCode());
        api.registerDevice(record);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failure 900400", "success"), results);
        assertEquals(SmRegisterState.Success, api.getRegisterInfo().state);
    }
}
