/*
 * Contract for starting, stopping and refreshing the local camera layout, keyed by layout mode and
 * requester.
 */
package org.lanvilio.camera;

public interface ICameraLayoutManager {

    void initialize();

    void startLocalCameraLayout(String layoutMode,String requester);

    void stopLocalCameraLayout(String layoutMode,String reqeuster);

    void refreshLocalCameraLayout(int rotate, int framRate, int srcImageId);

    int getLayoutMode();
}
