/*
 * Lists layout modes, each bound to the executor class that performs its layout over
 * LayoutFilterModel requests and responses. getLayoutExecutor hands back the Class, not an
 * instance, so creating the executor is left to the caller.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode;

import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum;

public enum LayoutModeEnum implements ILayoutModeEnum<LayoutFilterModel, LayoutFilterModel> {
    INVALID(InvalidLayoutExecutor.class),
    //投影模式
    PROJECTION(ProjectionLayoutExecutor.class),
    //主画面模式
    PHONE(PhoneLayoutExecutor.class),

    /**
     * Ends the constant list; new modes go above it, each with its executor class.
     */
    ;

    private final Class<? extends ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>> mLayoutFilter;

    LayoutModeEnum(Class<? extends ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>> mLayoutFilter) {
        this.mLayoutFilter = mLayoutFilter;
    }

    @Override
    public Class<? extends ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>> getLayoutExecutor() {
        return mLayoutFilter;
    }
}
