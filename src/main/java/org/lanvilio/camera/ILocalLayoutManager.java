/*
 * Lifecycle for a local layout: initialize, start, stop, refresh size and frame rate.
 */
package org.lanvilio.camera;

public interface ILocalLayoutManager {

    void initialize();

    void unInitialize();

    void start();

    void stop();

    void refresh(int width, int height, int frameRate);

    int getLayoutMode();
}
