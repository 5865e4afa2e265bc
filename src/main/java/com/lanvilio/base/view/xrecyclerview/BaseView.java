/*
 * Contract shared by the header and footer views: the state values, drag and release handling, and
 * size and margin access.
 */
package com.lanvilio.base.view.xrecyclerview;

interface BaseView {

    /**
     * Values are compared numerically in setState and releaseAction, so their order matters.
     */
    int STATE_NOMAL  = 0;
    int STATE_READY  = 1;
    int STATE_LOADING = 2;
    int STATE_FAIL   = 3;
    int STATE_RETRY_LOADING = 4;
    int STATE_COMPLETE  = 5;

    void setVisibleHeight(int height);

    void retry();

    void setState(int state);

    int getMeasureHeight();

    int getState();

    void onMove(float delta);

    boolean releaseAction();

    void refreshComplete();

    void onNormalState();

    void onReadyState();

    void onLoadingState();

    void onFailStatus();

    int getVisibleHeight();

    int getMargin();

    void setMargin(int margin);

    void resetLoadState();

}
