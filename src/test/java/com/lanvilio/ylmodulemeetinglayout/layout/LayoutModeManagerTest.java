package com.lanvilio.ylmodulemeetinglayout.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.interf.impl.DefaultMeetingLayoutComponentImpl;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.LayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PhoneLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.ProjectionLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowShare;

/**
 * J125: a P2P call's layout result switches the old layout to the phone mode and its pages; a stale one is dropped; a
 * call dialled through the SDK lays itself out in the phone mode, and a projection onto this device after it in the
 * projection mode.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutModeManagerTest {

    @Test
    public void aPhoneResultIsAppliedAndAStaleOneDropped() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityStackManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        // The component is process-wide: the meeting module's own one comes back after the test.
        IMeetingLayoutComponent meetingModule = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(new DefaultMeetingLayoutComponentImpl());
        LayoutModeManager manager = LayoutModeManager.INSTANCE;

        manager.afterFilter(filtered(new LayoutFilterModel(new PhoneLayoutExecutor()), 2), "test");
        assertEquals(LayoutModeEnum.PHONE, manager.getCurrentMode());
        assertEquals(PageStyle.PIP, manager.getCurLayoutWrapper().getCurrentPage().getPageStyle());
        assertEquals(2, manager.getCurLayoutWrapper().getPages().size());

        // A plain recalculation from another mode's executor is stale: nothing changes.
        LayoutFilterModel stale = new LayoutFilterModel(new ProjectionLayoutExecutor());
        stale.onBeforeFilter(0, PageStyle.GALLERY);
        manager.afterFilter(stale, "test");
        assertEquals(LayoutModeEnum.PHONE, manager.getCurrentMode());
        assertEquals(PageStyle.PIP, manager.getCurLayoutWrapper().getCurrentPage().getPageStyle());
        manager.release();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(meetingModule);
    }

    @Test
    public void aDialledCallIsLaidOutInThePhoneMode() throws InterruptedException {
        PhoneCalls calls = PhoneCalls.signIn();
        try {
            assertEquals(LayoutModeEnum.INVALID, LayoutModeManager.INSTANCE.getCurrentMode());
            calls.talkTo("6002");
            IdleMainLooper.until(() -> LayoutModeManager.INSTANCE.getCurrentMode() == LayoutModeEnum.PHONE);
            assertEquals(PageStyle.PIP, LayoutModeManager.INSTANCE.getCurLayoutWrapper().getCurrentPage().getPageStyle());

            LanvilioSdk.getPhoneService().hangup();
            IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);
            ShadowShare.requestProjection("Gina's laptop");
            IdleMainLooper.until(() -> LayoutModeManager.INSTANCE.getCurrentMode() == LayoutModeEnum.PROJECTION);
            assertEquals(LayoutModeEnum.PROJECTION, LayoutModeManager.INSTANCE.getCurrentMode());
            assertEquals(PageStyle.PIP, LayoutModeManager.INSTANCE.getCurLayoutWrapper().getCurrentPage().getPageStyle());
            assertEquals(1, LayoutModeManager.INSTANCE.getCurLayoutWrapper().getPages().size());
        } finally {
            MeetingUiController.getInstance().exitCallState(true);
            calls.end();
            LayoutModeManager.INSTANCE.release();
        }
    }

    private static LayoutFilterModel filtered(LayoutFilterModel model, int intent) {
        model.onBeforeFilter(intent, PageStyle.INVALID);
        return model.getLayoutExecutor().filter(model);
    }
}
