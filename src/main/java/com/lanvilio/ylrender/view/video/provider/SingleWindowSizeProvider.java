/*
 * Lays out a single window that fills the whole surface. calculateSize stores the surface size in
 * one reused SubWindowSize, and calculatePos places one window at the base corner. calculateSize
 * must run first, because the right and bottom edges are read from that stored size.
 */
package com.lanvilio.ylrender.view.video.provider;

import java.util.ArrayList;

/**
 * description: 只有一个窗口额情况下的布局,这个是具体使用的provider
 */

public class SingleWindowSizeProvider extends BaseWindowSizeProvider {

    private SubWindowSize mSubWindowSize = new SubWindowSize(0, 0);

    @Override
    protected void calculatePos(int count, int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight, ArrayList<SubWindowPos> posList) {
        SubWindowPos pos = new SubWindowPos();
        pos.setRootSize(rootWidth, rootHeight)
                .setBaseTopAndLeft(baseTop, baseLeft)
                .setLeft(baseLeft)
                .setTop(baseTop)
                .setRight(mSubWindowSize.getWidth())
                .setBottom(mSubWindowSize.getHeight());
        posList.add(pos);
    }

    @Override
    protected void calculateSize(int count, ArrayList<SubWindowSize> sizeList) {
        mSubWindowSize.setWidth(mSurfaceWidth);
        mSubWindowSize.setHeight(mSurfaceHeight);
        // Adds one entry whatever count is.
        sizeList.add(mSubWindowSize);
    }


}
