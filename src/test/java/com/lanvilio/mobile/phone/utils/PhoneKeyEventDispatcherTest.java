package com.lanvilio.mobile.phone.utils;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Key events dispatched through the phone's dispatcher reach the listeners added to it, until removed. */
@RunWith(RobolectricTestRunner.class)
public class PhoneKeyEventDispatcherTest {

    @Test
    public void keyDownReachesAnAddedListener() {
        List<Integer> heard = new ArrayList<>();
        PhoneKeyEventDispatcher.KeyCodeListener listener = new PhoneKeyEventDispatcher.KeyCodeListener() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                heard.add(keyCode);
            }

            @Override
            public void onKeyUp(int keyCode, KeyEvent event) {
            }
        };
        PhoneKeyEventDispatcher dispatcher = PhoneKeyEventDispatcher.getInstance();
        dispatcher.addKeyListeners(listener);
        dispatcher.disPatchKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        dispatcher.removeKeyListeners(listener);
        dispatcher.disPatchKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(List.of(KeyEvent.KEYCODE_VOLUME_UP), heard);
    }
}
