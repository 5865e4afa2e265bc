/*
 * Contract for layout strategies: set the surface size and the per-side limit first, then compute
 * per-window sizes and positions for a window count.
 */
package com.lanvilio.ylrender.view.video.provider;

import java.util.ArrayList;

/**
 * description: 窗口布局类接口
 */

public interface ISubWindowSizeProvider {

    void setSurfaceSize(int width, int height);

    void setPerSideMaxCount(int maxCount);

    ArrayList<SubWindowPos> onCalculatePos(int count, int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight);

    ArrayList<SubWindowSize> onCalculateSize(int count);

}
