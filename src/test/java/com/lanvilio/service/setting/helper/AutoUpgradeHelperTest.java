package com.lanvilio.service.setting.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.call.AppStart;
import com.lanvilio.ytms.data.PackageInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowUpgrade;

/**
 * J108: the host's upgrade manager reports a failed upgrade that device management pushed, with its
 * own reason turned into the engine's; a cancelled one is reported as the user's, and an upgrade that
 * device management did not push is not reported. An app that is not a room device may always upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpgradeHelperTest {

    private static PackageInfoModel pushed(String sessionId, int viaMethod) {
        PackageInfoModel info = new PackageInfoModel();
        info.setSessionId(sessionId);
        info.setViaMethod(viaMethod);
        return info;
    }

    @Test
    public void failedPushedUpgradesAreReportedWithTheEnginesReason() throws Exception {
        AppStart.awaitSdk();
        AutoUpgradeHelper helper = AutoUpgradeHelper.Companion.getInstance();

        helper.reportUpgradeFailure(pushed("push-1", 1), false, 2);
        helper.reportUpgradeFailure(pushed("push-2", 1), true, 2);
        helper.reportUpgradeFailure(pushed("local", 0), false, 2);

        assertEquals(Integer.valueOf(3), ShadowUpgrade.failures().get("push-1"));
        assertEquals(Integer.valueOf(0), ShadowUpgrade.failures().get("push-2"));
        assertFalse(ShadowUpgrade.failures().containsKey("local"));
        assertTrue(helper.isEnableAutoUpgrade());
    }
}
