/*
 * Callback contract for layout requests. Most requests target one display id: changing its page
 * style, hiding its small picture, or turning its page by an offset. Others swap content between
 * two displays, toggle display tags, ask for page info or clear the chosen video. Default
 * implements every method as a no-op.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener;

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;

public interface ILayoutRequestListener {
    void onLayoutStyleChangeRequest(int displayId, PageStyle pageStyleType);

    void onToggleDisplayTag(boolean showTag);

    void onSmallPictureHideRequest(int displayId, boolean hide);

    void onPageTurnRequest(int displayId, int offset);

    void onDisplayContentExchangeRequest(int displayId1, int displayId2);

    void onLayoutPageInfoRequest();

    void onClearChooseVideoRequest();

    /**
     * No-op base for every request, so an implementor overrides only the requests it handles.
     */
    class Default implements ILayoutRequestListener {
        @Override
        public void onLayoutStyleChangeRequest(int displayId, PageStyle pageStyleType) {

        }

        @Override
        public void onToggleDisplayTag(boolean showTag) {

        }

        @Override
        public void onSmallPictureHideRequest(int displayId, boolean hide) {

        }

        @Override
        public void onPageTurnRequest(int displayId, int offset) {

        }

        @Override
        public void onDisplayContentExchangeRequest(int displayId1, int displayId2) {

        }

        @Override
        public void onLayoutPageInfoRequest() {

        }

        @Override
        public void onClearChooseVideoRequest() {

        }
    }
}
