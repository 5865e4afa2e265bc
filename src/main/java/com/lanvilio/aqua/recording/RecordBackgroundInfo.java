/*
 * Background settings that Recording.updateBackgroundInfo applies to one recording ID, reporting
 * the outcome through its callback. It holds a path and whether free cells are made transparent,
 * which default to empty and false. Setters return this so one chain can build the argument.
 */
package com.lanvilio.aqua.recording;

public final class RecordBackgroundInfo {
    private String mPath = "";//背景路径
    private boolean mTransparentFreeCell = false;//透明化空闲视窗

    public RecordBackgroundInfo() {
    }

    public RecordBackgroundInfo(String path, boolean transparentFreeCell) {
        this.mPath = path;
        this.mTransparentFreeCell = transparentFreeCell;
    }

    @Override
    public String toString() {
        return "RecordBackgroundInfo{path=" + mPath + ",transparentFreeCell=" + mTransparentFreeCell + ",}";
    }

    public String getPath() {
        return this.mPath;
    }

    public RecordBackgroundInfo setPath(String path) {
        this.mPath = path;
        return this;
    }

    public boolean getTransparentFreeCell() {
        return this.mTransparentFreeCell;
    }

    public RecordBackgroundInfo setTransparentFreeCell(boolean transparentFreeCell) {
        this.mTransparentFreeCell = transparentFreeCell;
        return this;
    }
}
