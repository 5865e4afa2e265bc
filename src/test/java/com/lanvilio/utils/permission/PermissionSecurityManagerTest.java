package com.lanvilio.utils.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.permission_security.PermissionResult;
import com.lanvilio.aqua.permission_security.ScreenCaptureConfig;
import com.lanvilio.aqua.permission_security.SecuritySessionType;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.aqua.ShadowPermissionSecurity;

/**
 * J163: once the SDK is up, the policies the server pushes apply: a file sending rule for one chat kind
 * reaches that kind only (my computer, a one-member group, other chats), and the screen-capture policy
 * follows the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSecurityManagerTest {
    private static final int FILE = 5;
    private static final int IM = 0;
    private static final int SEND = 1;
    private static final int FILE_CHECK = 0;

    @After
    public void liftPolicies() {
        ShadowPermissionSecurity.setRules(List.of());
        ShadowPermissionSecurity.setScreenCaptureConfig(new ScreenCaptureConfig());
    }

    @Test
    public void pushedPoliciesApplyToTheirChatKindAndScreenCapture() throws Exception {
        AppStart.awaitSdk();
        assertTrue(ChatPermissionManager.isAllowSend(FILE, 3));

        ShadowPermissionSecurity.setRules(List.of(
                new PermissionResult(IM, SecuritySessionType.Other, SEND, FILE_CHECK, false, false),
                new PermissionResult(IM, SecuritySessionType.FileAssistant, SEND, FILE_CHECK, true, false)));
        IdleMainLooper.until(() -> !ChatPermissionManager.isAllowSend(FILE, 3));
        assertFalse("other chats are denied", ChatPermissionManager.isAllowSend(FILE, 3));
        assertTrue("my computer keeps its own rule", ChatPermissionManager.isAllowSend(FILE, 1));
        assertTrue("a one-member group has no rule", ChatPermissionManager.isAllowSend(FILE, 2));

        // a rule for another business (favourites) leaves chat alone
        ShadowPermissionSecurity.setRules(List.of(new PermissionResult(5, SecuritySessionType.Other, SEND, FILE_CHECK, false, false)));
        IdleMainLooper.until(() -> ChatPermissionManager.isAllowSend(FILE, 3));
        assertTrue(ChatPermissionManager.isAllowSend(FILE, 3));

        PermissionSecurityManager manager = PermissionSecurityManager.getInstance();
        assertFalse(manager.isScreenCaptureDisabled());
        ShadowPermissionSecurity.setScreenCaptureConfig(new ScreenCaptureConfig(true, false));
        IdleMainLooper.until(manager::isScreenCaptureDisabled);
        assertTrue(manager.isScreenCaptureDisabled());
    }
}
