package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.call.AppStart;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.PipDispatcher;
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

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

    /** Waits for the bridge's worker thread to answer. */
    private static String answer(long token) throws InterruptedException {
        for (int i = 0; i < 500 && ShadowAppCommunication.responseTo(token) == null; i++) {
            Thread.sleep(10);
        }
        return String.valueOf(ShadowAppCommunication.responseTo(token));
    }
}
