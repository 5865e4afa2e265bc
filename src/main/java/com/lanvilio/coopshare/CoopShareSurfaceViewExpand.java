package com.lanvilio.coopshare;

/**
 * A surface that shows a co-operative share (whiteboard) through a CoopShareViewHelper, and is
 * paused, resumed and unbound with the screen.
 */
public interface CoopShareSurfaceViewExpand {
    CoopShareViewHelper getCoopHelper();

    void unbind();

    void onPause();

    void onResume();
}
