/*
 * Listener told when screen capture starts or stops; Default is an empty implementation to
 * override.
 */
package org.lanvilio.screen;

public interface IScreenEvent {

    void onScreenCaptureChanged(boolean isCapturing);

    class Default implements IScreenEvent {

        @Override
        public void onScreenCaptureChanged(boolean isCapturing) {
        }
    }
}
