package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowAppCommunication;

/** J124: a paired device reads the page numbers of the displays and asks for a layout style. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBridgeTest {

    @Test
    public void pairedDeviceReadsPagesAndChangesTheStyle() throws InterruptedException {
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

        // A page turn on display 2 is told to the paired device and kept for its later question.
        bridge.setPageInfo(2, 1, 4);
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

    /** Waits for the bridge's worker thread to answer. */
    private static String answer(long token) throws InterruptedException {
        for (int i = 0; i < 500 && ShadowAppCommunication.responseTo(token) == null; i++) {
            Thread.sleep(10);
        }
        return String.valueOf(ShadowAppCommunication.responseTo(token));
    }
}
