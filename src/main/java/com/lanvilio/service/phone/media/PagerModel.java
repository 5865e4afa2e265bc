/*
 * Describes one layout page: a page type, a page position, an ordered list of UnitVideoModel cells
 * and a background image path. Callers fill the list through addP2PModel, addMeetingModel or
 * addLoadingModel and read cells back by index, where reads past the end return fallbacks instead
 * of throwing.
 */
package com.lanvilio.service.phone.media;

import androidx.annotation.IntDef;

import com.lanvilio.ylservice.model.IModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PagerModel implements IModel {


    public static final int TYPE_ERROR = -1;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_PIP = 2;
    public static final int TYPE_GALLERY = 3;//多载具屏幕
    public static final int TYPE_CUSTOM = 4;
    public static final int TYPE_SPEAKER = 5;
    public static final int TYPE_FOCUS = 6;
    public static final int TYPE_ALL_AUDIO = 7;//全员音频
    public static final int INDEX_PIP_SMALL_WINDOW = 1;


    /**
     * TYPE_INVALID repeats TYPE_ERROR's value (-1) and TYPE_SPLITE repeats TYPE_GALLERY's (3), so
     * a stored type cannot tell either pair apart.
     */
    public static final int TYPE_INVALID = -1;

    public static final int TYPE_SPLITE = 3;//外部需要设置

    /**
     * Source-retained, so only lint checks it; TYPE_SPEAKER (5) and TYPE_FOCUS (6) are not listed,
     * and setType takes an unannotated int.
     */
    @IntDef({TYPE_ERROR, TYPE_SINGLE, TYPE_PIP,TYPE_ALL_AUDIO,  TYPE_SPLITE, TYPE_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    @PageType
    private int type;

    private String backgroundPath = "";//背景图
    List<UnitVideoModel> mUnitVideoModelList = new ArrayList<>();//大视频，小视频

    private int mPagePosition = -1;

    public PagerModel() {
        mUnitVideoModelList = new ArrayList<>();
    }


    /**
     * Returns the live list, not a copy, so adding or removing through it changes this page.
     */
    public List<UnitVideoModel> getVideoModelList() {
        return mUnitVideoModelList;
    }

    public int getVideoModelSize() {
        return mUnitVideoModelList.size();
    }

    /**
     * Only the upper bound is checked: an index at or past the size returns null, while a negative
     * index reaches ArrayList.get and throws.
     */
    public UnitVideoModel getVideoModelIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index);
        }
        return null;
    }

    public VideoSession.VideoType getVideoTypeIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index).getVideoType();
        }
        return VideoSession.VideoType.INVALID;
    }

    /**
     * With two cells, index 2 gives VID_INVALID (-100) and index 1 gives that cell's getSourceId.
     */
    public int getVideoIdIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index).getSourceId();
        }
        return VideoSession.VID_INVALID;
    }


    /**
     * Unlike getVideoModelIndexOf, a miss returns a fresh UnitVideoModel of type INVALID, so
     * callers need no null check; the fallback is not added to the list.
     */
    public UnitVideoModel getUnitViewModel(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index);
        }
        return new UnitVideoModel();
    }

    public boolean isModelListEmpty() {
        return mUnitVideoModelList.isEmpty();
    }

    public int getType() {
        return type;
    }

    public void clear() {
        mUnitVideoModelList.clear();
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    /**
     * The id goes into the share slot only for SHARE and into the video slot otherwise;
     * UnitVideoModel.getSourceId then reads by type, so addP2PModel(7, LOCAL) stores 7 but reports
     * -1 (VID_AVC_LOCAL).
     */
    public void addP2PModel(int mVideoSourceId, VideoSession.VideoType type) {
        UnitVideoModel unitVideoModel = new UnitVideoModel();
        unitVideoModel.setVideoType(type);
        if (type == VideoSession.VideoType.SHARE) {
            unitVideoModel.setShareSourceId(mVideoSourceId);
        } else {
            unitVideoModel.setVideoSourceId(mVideoSourceId);
        }
        mUnitVideoModelList.add(unitVideoModel);
    }

    /**
     * Appends to any cells already present; VID_INVALID becomes the cell's user id, since that
     * constructor takes a user id, and the page type becomes TYPE_INVALID.
     */
    public void addLoadingModel () {
        addMeetingModel(new UnitVideoModel(VideoSession.VID_INVALID));
        setType(TYPE_INVALID);
    }

    public void addMeetingModel(UnitVideoModel unitModel) {
        mUnitVideoModelList.add(unitModel);
    }

    public void remove(int index) {
        if (mUnitVideoModelList.size() > index) {
            mUnitVideoModelList.remove(index);
        }
    }



    public void setPagePosition(int position) {
        mPagePosition = position;
    }

    public int getPagePosition() {
        return mPagePosition;
    }


    @Override
    public String toString() {
        return "{ type:" + type + ", position:"+mPagePosition + ", unitVideoModels:" + mUnitVideoModelList + ", backgroundPath:" + backgroundPath + " }";
    }

    /**
     * Writes the type, then the source ids; for example, a type-2 page with sources 5 and -1 gives
     * {2,[5,-1]}, and null cells are skipped.
     */
    public String getSimpleStr() {
        StringBuilder sOut = new StringBuilder();
        sOut.append("{").append(type).append(",");
        sOut.append("[");

        UnitVideoModel unitVideoModel = null;
        int cnt = mUnitVideoModelList.size();
        int lastIndex =  cnt- 1;
        for (int i = 0; i < cnt; i++) {
            unitVideoModel = mUnitVideoModelList.get(i);
            if (unitVideoModel != null) {
                sOut.append(unitVideoModel.getSourceId());
                if (i != lastIndex) {
                    sOut.append(",");
                }
            }
        }
        sOut.append("]");
        sOut.append("}");
        return sOut.toString();
    }


    /**
     * backgroundPath is not compared; cells must match pairwise in the same order, so the same
     * cells in a different order are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (obj instanceof PagerModel) {
            PagerModel temp = (PagerModel) obj;
            if (temp.type != this.type) {
                return false;
            }
            if (temp.mUnitVideoModelList.size() != this.mUnitVideoModelList.size()) {
                return false;
            }
            if (temp.getPagePosition() != this.getPagePosition()) {
                return false;
            }
            for (int i = 0; i < mUnitVideoModelList.size(); i++) {
                if (!this.mUnitVideoModelList.get(i).equals(temp.mUnitVideoModelList.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a new list holding the same UnitVideoModel instances, so changing a cell affects both
     * pages; backgroundPath stays empty. copy gives the same result.
     */
    @Override
    public PagerModel clone() {
        PagerModel pagerModel = new PagerModel();

        for (UnitVideoModel unitVideoModel : this.mUnitVideoModelList) {
            pagerModel.getVideoModelList().add(unitVideoModel);
        }
        pagerModel.setPagePosition(this.getPagePosition());
        pagerModel.setType(getType());
        return pagerModel;
    }

    public PagerModel copy() {
        PagerModel pagerModel = new PagerModel();

        for (UnitVideoModel unitVideoModel : mUnitVideoModelList) {
            pagerModel.getVideoModelList().add(unitVideoModel);
        }
        pagerModel.setPagePosition(getPagePosition());
        pagerModel.setType(getType());
        return pagerModel;
    }
}
