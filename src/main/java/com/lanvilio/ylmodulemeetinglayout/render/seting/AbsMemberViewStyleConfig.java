/*
 * Holds per-key style tables for member video tiles (mic icon size, name label height, text size,
 * text colour, background colour and position rules), each keyed by an Integer, plus the five
 * RelativeLayout rules in mLayoutRule.
 */
package com.lanvilio.ylmodulemeetinglayout.render.seting;

import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsMemberViewStyleConfig {
    //所有的录音图片均为同一个图标，仅仅颜色不一致,显示的图标大小不一致
    public final Map<Integer, Integer> micSize = new HashMap<>();
    //成员名字背景高度配置
    public final Map<Integer, Integer> siteNameHeight = new HashMap<>();
    //视频框的成员名字配置
    public final Map<Integer, Integer> siteNameSizeMap = new HashMap<>();
    public final Map<Integer, Integer> siteNameColorMap = new HashMap<>();
    public final Map<Integer, Integer> siteNameBackgroundColorMap = new HashMap<>();
    public final Map<Integer, List<Integer>> siteNamePositionMap = new HashMap<>();

    //成员名字位置的布局规则
    public final int[] mLayoutRule = new int[]{
            RelativeLayout.ALIGN_PARENT_TOP,
            RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.ALIGN_PARENT_START,
            RelativeLayout.CENTER_HORIZONTAL,
            RelativeLayout.ALIGN_PARENT_END,
    };

    /**
     * The four put methods run here in this fixed order, inside the superclass constructor and
     * before the subclass's own field initialisers run, so subclass implementations must not rely
     * on subclass fields.
     */
    public AbsMemberViewStyleConfig() {
        putTextSize();
        putTextColor();
        putBackgroundColorMap();
        putPositionMap();
    }

    protected abstract void putTextSize();

    protected abstract void putTextColor();

    protected abstract void putBackgroundColorMap();

    protected abstract void putPositionMap();

}
