/*
 * No-op ILayoutHandler: every setter, notifier and listener method ignores its argument, and the
 * UI methods fall back to the ILayoutUIHandler defaults, such as an empty page list, a null page
 * view and Layout.Invalid.
 */
package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.model.Layout;

public class EmptyLayoutHandler implements ILayoutHandler {
    @Override
    public void addLayoutListener(ILayoutListener listener) {
        //empty implements
    }

    @Override
    public void notifyUpdateHideThumbnailRequest(boolean isHide) {
        //empty implements
    }

    @Override
    public void notifyUpdateLayoutWrapperRequest(Layout layout) {
        //empty implements
    }

    @Override
    public void removeLayoutListener(ILayoutListener listener) {
        //empty implements
    }

    /**
     * The callback is never invoked, so a caller waiting on it gets neither a success nor a
     * failure; requestGetLayoutWrapper behaves the same way.
     */
    @Override
    public void requestGetHideThumbnailInfo(CallBack<Boolean, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void requestGetLayoutWrapper(CallBack<Layout, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void requestSetHideThumbnail(boolean isHide) {
        //empty implements
    }

    @Override
    public void requestSetLayoutWrapper(Layout layout) {
        //empty implements
    }

    @Override
    public void updateCurrentHideThumbnail(boolean isHide) {
        //empty implements
    }

    @Override
    public void updateCurrentLayoutWrapper(Layout layout) {
        //empty implements
    }

    @Override
    public int getCid() {
        // Reports 0 whatever was passed to updateCid or setCid, since both discard the value;
        // EmptyPhoneHandler reports -1 instead.
        return 0;
    }

    @Override
    public boolean isInit() {
        // Stays false even after initialize(), because that method keeps no state.
        return false;
    }

    @Override
    public void updateCid(int cid) {

    }

    @Override
    public void initialize() {
        //empty implements
    }

    @Override
    public void unInitialize() {
        //empty implements
    }

    @Override
    public void setCid(int cid) {

    }
}
