/*
 * Lists the meeting layout modes and ties each constant to the executor class that turns a
 * MeetingLayoutRequester into a MeetingLayoutResponse. Callers get that class through
 * getLayoutExecutor, which comes from the ILayoutModeEnum contract. Each constant fixes its class
 * when it is constructed.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout;

import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.CustomLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.CustomLayoutExecutor2;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.FloatLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.FreeLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.FreeLayoutExecutor2;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.GalleryLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.InvalidLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.LobbyLayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.PipLayoutExecutor;

public enum MeetingLayoutModeEnum implements ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {

    /**
     * INVALID has its own executor class like every other constant, so a lookup returns a class
     * literal for every mode and never null.
     */
    INVALID(InvalidLayoutExecutor.class),
    /**
     * 等候中
     */
    LOBBY(LobbyLayoutExecutor.class),
    /**
     * 画中画模式
     */
    PIP(PipLayoutExecutor.class),
    FREE(FreeLayoutExecutor.class),
    /**
     * FREE2 and CUSTOM2 are separate constants with their own executor classes, so choosing them
     * does not reuse the FREE or CUSTOM executor.
     */
    FREE2(FreeLayoutExecutor2.class),
    /**
     * 画廊
     */
    GALLERY(GalleryLayoutExecutor.class),
    /**
     * 自定义布局
     */
    CUSTOM(CustomLayoutExecutor.class),
    CUSTOM2(CustomLayoutExecutor2.class),

    FLOAT(FloatLayoutExecutor.class);

    /**
     * Holds a class, not an instance; the code that reads getLayoutExecutor decides how and when
     * an executor object is created.
     */
    private final Class<? extends ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>> mLayoutFilter;

    MeetingLayoutModeEnum(Class<? extends ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>> layoutFilter) {
        this.mLayoutFilter = layoutFilter;
    }

    @Override
    public Class<? extends ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>> getLayoutExecutor() {
        return mLayoutFilter;
    }
}
