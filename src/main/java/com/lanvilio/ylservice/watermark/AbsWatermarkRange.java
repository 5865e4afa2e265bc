/*
 * Base for a set of classes, named by getType, that WatermarkManager matches against an activity
 * with isInstance; subclasses fill it through addRange.
 */
package com.lanvilio.ylservice.watermark;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract public class AbsWatermarkRange {
    /**
     * Copy-on-write, so iterating getRange sees a snapshot even while classes are added.
     */
    private final List<Class> mRangeList = new CopyOnWriteArrayList<>();

    abstract protected String getType();

    public List<Class> getRange() {
        return mRangeList;
    }

    protected void addRange(Class clz) {
        mRangeList.add(clz);
    }

    @Override
    public String toString() {
        return "AbsWatermarkRange{" +
                "mRangeList=" + mRangeList +
                ", getType='" + getType() + '\'' +
                '}';
    }
}
