package com.lanvilio.service.setting.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ytms.data.PackageInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

import standin.aqua.ShadowSchedule;
import standin.aqua.ShadowUpgrade;

/**
 * J108: the host's upgrade manager reports a failed upgrade that device management pushed, with its
 * own reason turned into the engine's; a cancelled one is reported as the user's, and an upgrade that
 * device management did not push is not reported. An app that is not a room device may always upgrade; a
 * room's terminal upgrades as long as its conference room prompts upgrades.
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

    /** A room's video terminal may upgrade while its conference room prompts upgrades, and follows the room's changes. */
    @Test
    public void aRoomTerminalUpgradesAsItsRoomSays() throws Exception {
        AppStart.awaitSdk();
        AutoUpgradeHelper helper = AutoUpgradeHelper.Companion.getInstance();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        boolean[] loggedIn = new boolean[1];
        account.addLoginListener(new IAccountLoginListener.DefaultListener() {
            @Override
            public void onLoginSuccess() {
                loggedIn[0] = true;
            }
        });
        account.loginByCommon("room101", "room-pass", null);
        IdleMainLooper.until(() -> loggedIn[0] && account.getTerminalAccountType() == SubjectInfoModel.TerminalAccountType.Video);
        // the room's config that the helper fetched on hearing the login (before this listener) lands before the room changes it
        ThreadPoolExecutor jobs = (ThreadPoolExecutor) ThreadPool.getCommonExecutor();
        IdleMainLooper.until(() -> jobs.getCompletedTaskCount() == jobs.getTaskCount());
        AppStart.idle();
        assertTrue(helper.isEnableAutoUpgrade());

        ShadowSchedule.changeRoom("room.upgrade-prompt", "false");
        IdleMainLooper.until(() -> !helper.isEnableAutoUpgrade());
        assertFalse(helper.isEnableAutoUpgrade());
        // another setting of the room leaves it so
        ShadowSchedule.changeRoom("room.manage-password", "1357");
        AppStart.idle();
        assertFalse(helper.isEnableAutoUpgrade());
        ShadowSchedule.changeRoom("room.upgrade-prompt", "true");
        IdleMainLooper.until(helper::isEnableAutoUpgrade);
        assertTrue(helper.isEnableAutoUpgrade());
        account.logout();
        AppStart.idle();
    }
}
