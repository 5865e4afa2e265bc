package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.MeetingLayoutComponentImpl;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayLayoutReceiver;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.PipDispatcher;
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.aqua.ShadowAppCommunication;

/**
 * J124: a paired device reads the page numbers of the displays (a display's pager turning a page tells it) and asks for
 * a layout style; on a MeetingEye 900, the master's meeting layout hides a display's small picture and toggles the
 * display tags when the paired device asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBridgeTest {

    @Test
    public void pairedDeviceReadsPagesAndChangesTheStyle() throws InterruptedException {
        AppStart.awaitSdk();
        YppAppBridge.getInstance().initialize();
        LayoutBridgeManager bridge = LayoutBridgeManager.getInstance();
        bridge.initialize();
        List<String> requests = new ArrayList<>();
        bridge.addLayoutRequestListener(new ILayoutRequestListener.Default() {
            @Override
            public void onLayoutStyleChangeRequest(int displayId, PageStyle pageStyle) {
                requests.add(displayId + " " + pageStyle);
            }
        });

        // A page turn of display 2's pager is told to the paired device and kept for its later question.
        ViewPagerPageManager.INSTANCE.addPageListener(new ViewPagerPageManager.IViewPagerChangeListener() {
            @Override
            public void onPageChanged(int newPage, int totalPage, boolean isMeetingMainDisplay) {
            }
        }, 2);
        ViewPagerPageManager.INSTANCE.onPageChanged(1, 4, 2);
        String[] notify = ShadowAppCommunication.notifies().get(ShadowAppCommunication.notifies().size() - 1);
        assertEquals("ACTION_TURN_PAGE_NUMBER", notify[0]);
        assertTrue(notify[1], notify[1].contains("\"totalPageCount\":4"));
        String pages = answer(ShadowAppCommunication.request("ACTION_GET_PAGE_NUMBER_INFO", null));
        assertTrue(pages, pages.contains("\"2\":{\"displayId\":2,\"currentPageIndex\":1,\"totalPageCount\":4}"));

        // The style request reaches the listeners on the UI thread.
        answer(ShadowAppCommunication.request("ACTION_CHANGE_LAYOUT_STYLE", "{\"displayId\":1,\"pageStyle\":\"GALLERY\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1 GALLERY"), requests);

        // An action nobody registered is answered with an error, not dropped.
        bridge.unInitialize();
        assertEquals("not found request receiver for action",
                answer(ShadowAppCommunication.request("ACTION_CHANGE_LAYOUT_STYLE", "{}")));
    }

    @Test
    public void theMastersLayoutHidesTheSmallPictureAndTogglesTags() throws InterruptedException {
        ShadowBuild.setModel("MeetingEye 900");
        ReflectionHelpers.setStaticField(DevType.class, "isMeetingEye900", null);
        AppStart.awaitSdk();
        YppAppBridge.getInstance().initialize();
        LayoutBridgeManager bridge = LayoutBridgeManager.getInstance();
        bridge.initialize();
        MeetingLayoutManager layout = new MeetingLayoutManager();
        List<String> pictures = new ArrayList<>();
        PipDispatcher.PipListener pip = (displayId, hide) -> pictures.add(displayId + " " + hide);
        PipDispatcher.getInstance().addPipListener(pip);
        try {
            answer(ShadowAppCommunication.request("ACTION_HIDE_SMALL_PICTURE", "{\"displayId\":1,\"hide\":true}"));
            answer(ShadowAppCommunication.request("ACTION_TOGGLE_DISPLAY_TAG", "true"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("1 true"), pictures);
            assertTrue(answer(ShadowAppCommunication.request("ACTION_GET_HIDE_SMALL_PICTURE", null)).contains("\"hide\":true"));
            assertEquals("true", answer(ShadowAppCommunication.request("ACTION_GET_SHOW_DISPLAY_TAG", null)));
            // A page of a display that shows no layout: nothing to turn.
            answer(ShadowAppCommunication.request("ACTION_TURN_PAGE_NUMBER", "{\"displayId\":3,\"currentPageIndex\":1}"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PipDispatcher.getInstance().removePipListener(pip);
            layout.release();
            bridge.unInitialize();
            ReflectionHelpers.setStaticField(DevType.class, "isMeetingEye900", null);
        }
    }

    /**
     * J124: in a meeting on a MeetingEye 900, the paired device changes the style of the display that the meeting lays
     * out: the style the display offers reaches the display and is kept for its next layout, one it does not offer is
     * refused; a swap with a display that is not connected and a page turn of its picture-in-picture page change nothing.
     */
    @Test
    public void pairedDeviceCommandsReachTheMeetingsLaidOutDisplay() throws InterruptedException {
        ShadowBuild.setModel("MeetingEye 900");
        ReflectionHelpers.setStaticField(DevType.class, "isMeetingEye900", null);
        AppStart.awaitSdk();
        // The SDK's layout component, as its start installs it (other layout tests of this JVM put their own in).
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(new MeetingLayoutComponentImpl());
        YppAppBridge.getInstance().initialize();
        List<String> styles = new ArrayList<>();
        IDisplayLayoutReceiver display = new IDisplayLayoutReceiver.Default() {
            @Override
            public int getDisplayId() {
                return 0;
            }

            @Override
            public void onPageStyleChange(int displayId, PageStyleWrapper pageStyle) {
                styles.add(displayId + " " + pageStyle.getPageStyle());
            }
        };
        MultiDisplayManager.getInstance().registerReceiver(display);
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10001");
        try {
            settle();
            String laidOut = answer(ShadowAppCommunication.request("ACTION_GET_DISPLAY_LAYOUT_INFO", null));
            assertTrue(laidOut, laidOut.contains("\"currentLayoutStyle\":{\"displayId\":0,\"pageStyleInfo\":\"PIP\""));

            answer(ShadowAppCommunication.request("ACTION_CHANGE_LAYOUT_STYLE", "{\"displayId\":0,\"pageStyle\":\"GALLERY\"}"));
            answer(ShadowAppCommunication.request("ACTION_CHANGE_LAYOUT_STYLE", "{\"displayId\":0,\"pageStyle\":\"PIP\"}"));
            settle();
            assertEquals(List.of("0 PIP"), styles);
            MeetingLayoutManager layout = MeetingLayoutController.getInstance().getCurrentLayoutManager();
            assertEquals("{false={0=PIP}}", layout.getLayoutMemory().toString());

            answer(ShadowAppCommunication.request("ACTION_EXCHANGE_DISPLAY_CONTENT", "{\"displayId1\":0,\"displayId2\":1}"));
            answer(ShadowAppCommunication.request("ACTION_TURN_PAGE_NUMBER", "{\"displayId\":0,\"currentPageIndex\":1}"));
            settle();
            assertEquals(List.of("0 PIP"), styles);
            assertEquals(laidOut, answer(ShadowAppCommunication.request("ACTION_GET_DISPLAY_LAYOUT_INFO", null)));
        } finally {
            MultiDisplayManager.getInstance().unRegisterReceiver(display);
            AppStart.leave(screen);
            ReflectionHelpers.setStaticField(DevType.class, "isMeetingEye900", null);
        }
    }

    /** Runs the layout's throttled updates and the UI-thread work of the requests. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            AppStart.idle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Waits for the bridge's worker thread to answer. */
    private static String answer(long token) throws InterruptedException {
        for (int i = 0; i < 500 && ShadowAppCommunication.responseTo(token) == null; i++) {
            Thread.sleep(10);
        }
        return String.valueOf(ShadowAppCommunication.responseTo(token));
    }
}
