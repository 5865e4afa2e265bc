/*
 * Models one page of the meeting layout: a layout type code, a background path, a local layout
 * type string, an area list and an ordered list of video units. Callers fill the list with the add
 * methods and read units by index. The index accessors return a fallback for an index at or past
 * the end: null, INVALID, -100 or a fresh unit, depending on the method. equals compares two pages
 * field by field and unit by unit to tell whether the page changed. addLoadingModel also marks the
 * page invalid. clone keeps only the units, position and type.
 */
package com.lanvilio.ylmodulemeetinglayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylservice.model.IModel;
import com.lanvilio.ylservice.utils.PUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public class PagerModel implements IModel {

    /**
     * TYPE_ERROR and TYPE_INVALID share the value -1, so a page marked invalid by addLoadingModel
     * also reads as TYPE_ERROR.
     */
    public static final int TYPE_ERROR = -1;
    //标准视图
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_PIP = 2;
    public static final int TYPE_SPLITE = 3;
    //新增picture-in-picture的小窗
    public static final int INDEX_PIP_SMALL_WINDOW = 1;

    public static final int TYPE_CUSTOM = 4;
    //发言人模式
    public static final int TYPE_SPEAKER = 5;
    //只显示在线的音频 全员禁音情况下使用
    public static final int TYPE_ALL_AUDIO = 8;
    //演示分屏模式
    public static final int TYPE_PROJECTION_SPLITE = 6;
    //共享视图
    public static final int TYPE_SHARE = 7;
    //焦点
    public static final int TYPE_FOCUS = 9;
    //无效
    public static final int TYPE_INVALID = -1;

    private static final String TAG = "PagerModel";

    /**
     * Defaults to 0, which matches none of the type constants until setType or addLoadingModel
     * runs.
     */
    private int type;
    private String backgroundPath = "";
    private String layoutType = "";
    /**
     * setWindowAreaMap stores the caller's list reference. The list is not compared in equals and
     * is not carried over by clone.
     */
    private List<Pair<Float,Integer>> windowAreaMap=new ArrayList<>();

    @PageType
    List<UnitVideoModel> mUnitVideoModelList;


    /**
     * Stays -1 until setPagePosition is called; clone copies it, but equals ignores it.
     */
    private int mPagePosition = -1;

    public PagerModel() {
        mUnitVideoModelList = new ArrayList<>();
    }

    public List<UnitVideoModel> getVideoModelList() {
        return mUnitVideoModelList;
    }

    public List<Pair<Float, Integer>> getWindowAreaMap() {
        return windowAreaMap;
    }

    public void setWindowAreaMap(List<Pair<Float, Integer>> windowAreaMap) {
        this.windowAreaMap = windowAreaMap;
    }

    public int getVideoModelSize() {
        return mUnitVideoModelList.size();
    }

    /**
     * Returns null for an index at or past the end, e.g. index 3 on a 3-element list.
     */
    public UnitVideoModel getVideoModelIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index);
        }
        return null;
    }

    public int getVideModelSize() {
        return mUnitVideoModelList.size();
    }

    public BaseVideoSession.VideoType getVideoTypeIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index).getVideoType();
        }
        return BaseVideoSession.VideoType.INVALID;
    }

    /**
     * -100 is the same no-source value that UnitVideoModel uses as its field default and as
     * getSourceId's result for unhandled types.
     */
    public int getVideoIdIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            return mUnitVideoModelList.get(index).getSourceId();
        }
        return -100;
    }

    /**
     * Both an index past the end and a null entry at that index yield null.
     */
    public MeetingMemberInfo getRoomMemberIndexOf(int index) {
        if (mUnitVideoModelList.size() > index) {
            UnitVideoModel unitVideoModel = mUnitVideoModelList.get(index);
            if (unitVideoModel == null){
                return null;
            }
            return unitVideoModel.getMeetingMemberInfo();
        }
        return null;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Unlike getVideoModelIndexOf, an index past the end gives a new unit instead of null. That
     * unit has type INVALID and ids -100 and is not added to the list.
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
     * A SHARE unit stores sourceId only as its share source and keeps the default member info. Any
     * other type stores both the member info and sourceId as its video source.
     */
    public void addP2PModel(int sourceId, BaseVideoSession.VideoType videoType,MeetingMemberInfo meetingMemberInfo) {
        YLog.i(TAG, "addP2PModel");
        UnitVideoModel unitVideoModel = new UnitVideoModel();
        unitVideoModel.setVideoType(videoType);
        if(videoType==BaseVideoSession.VideoType.SHARE){
            unitVideoModel.setShareSourceId(sourceId);
        }else{
            unitVideoModel.setMeetingMemberInfo(meetingMemberInfo);
            unitVideoModel.setVideoSourceId(sourceId);
        }
        mUnitVideoModelList.add(unitVideoModel);
    }

    public void addMeetingLocalModel(MeetingMemberInfo meetingMemberInfo){
        YLog.i(TAG, "addMeetingLocalModel");
        // meetingMemberInfo must not be null, because its user id is read first. That id fills
        // both the unit's user id and its video source, and the share source is set to -1 rather
        // than the -100 default. getSourceId on this LOCAL unit then returns the user id.
        UnitVideoModel localUnitVideoModel = new UnitVideoModel(meetingMemberInfo.getUserId())
                .setMeetingMemberInfo(meetingMemberInfo)
                .setVideoType(BaseVideoSession.VideoType.LOCAL)
                .setVideoSourceId(meetingMemberInfo.getUserId())
                .setShareSourceId(-1);
        addMeetingModel(localUnitVideoModel);
    }

    /* 添加一个loadingModel并将类型置为无效，如果需要过滤，请在外部自行过滤 */
    public void addLoadingModel() {
        YLog.i(TAG, "addLoadingModel");
        // The placeholder has user id -100 and type INVALID, so its getSourceId gives -100.
        addMeetingModel(new UnitVideoModel(-100));
        // Setting type after the add marks the whole page TYPE_INVALID, whatever type it had
        // before.
        type = TYPE_INVALID;
    }

    /**
     * A null unit is still appended; only the log line is skipped. getSimpleStr and
     * getRoomMemberIndexOf step over null entries.
     */
    public void addMeetingModel(UnitVideoModel unitVideoModel) {
        if(null != unitVideoModel){
            YLog.i(TAG, "addMeetingModel" + "unitVideoModel: "+unitVideoModel);
        }
        mUnitVideoModelList.add(unitVideoModel);
    }

    public void remove(int position) {
        // A position at or past the end is ignored without error.
        if (mUnitVideoModelList.size() > position) {
            mUnitVideoModelList.remove(position);
        }
    }

    /**
     * 主要为了外部使用方便 记录一下当前是第几页 其实内部使用没有意义....
     *
     * @param position 第几页
     */
    public void setPagePosition(int position) {
        this.mPagePosition = position;
    }

    public int getPagePosition() {
        return mPagePosition;
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                " type:" + type +
                ", position:" + mPagePosition +
                ", unitVideoModels:" + mUnitVideoModelList +
                ", backgroundPath:" + backgroundPath +
                " }";
    }

    /**
     * layout智能排序流程中，遍历log日志中分隔符太多，有些影响可读性，
     * 期望：每个分屏策略简单的显示ID的分布。如 {1,[111,222,333,...]},{3,[333,222,111,...]}
     *
     * @return 自定义分隔符
     */
    public String getSimpleStr() {
        // Builds "{type,[ids]}" from each unit's getSourceId and skips null units. For example,
        // type 1 with units whose source ids are 111 and 222 gives {1,[111,222]}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(type).append(",");
        builder.append("[");
        int size = mUnitVideoModelList.size();
        int maxIndex = size - 1;
        UnitVideoModel model;
        for (int i = 0; i < size; i++) {
            model = mUnitVideoModelList.get(i);
            if (model != null) {
                builder.append(model.getSourceId());
                if (i != maxIndex) {
                    builder.append(",");
                }
            }
        }
        builder.append("]");
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null){
            return false;
        }
        if (obj instanceof PagerModel){
            PagerModel pageInfoModel = (PagerModel) obj;
            //1. 分屏策略，推荐分屏pip、speaker
            if (pageInfoModel.type != type) {
                return false;
            }
            //2. 判断不一致，就需要刷新
            //播放src无变化，则不刷新
            if (!Objects.equals(pageInfoModel.backgroundPath, backgroundPath)) {
                PUtils.wLog("MeetingLayoutManager","afterFilter from:","7");
                return false;
            }
            //本地布局无变化，则不刷新
            if (!pageInfoModel.layoutType.equals(this.layoutType)) {
                PUtils.wLog("MeetingLayoutManager","afterFilter from:","8");
                return false;
            }
            if(pageInfoModel.mUnitVideoModelList.size() != mUnitVideoModelList.size()){
                PUtils.wLog("MeetingLayoutManager","afterFilter from:","9");
                return false;
            }
            // Units are compared pairwise by position, so the same units in a different order
            // count as a change.
            for(int i=0; i<mUnitVideoModelList.size(); i++){
                UnitVideoModel oldUnitVideoModel = mUnitVideoModelList.get(i);
                UnitVideoModel newUnitVideoModel = pageInfoModel.mUnitVideoModelList.get(i);
                PUtils.wLog(TAG,"afterFilter from:$from","no refresh,cos of the same pageInfo "+Objects.equals(oldUnitVideoModel, newUnitVideoModel));
                if(!Objects.equals(oldUnitVideoModel, newUnitVideoModel)){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public PagerModel clone() {
        // The new page shares the same unit objects rather than copies of them. backgroundPath and
        // layoutType go back to empty strings and windowAreaMap to a new empty list, so the clone
        // equals the original only when both strings were already empty.
        PagerModel pagerModel = new PagerModel();
        //1. 遍历拷贝
        for (UnitVideoModel model:mUnitVideoModelList) {
            pagerModel.getVideoModelList().add(model);
        }
        //2. 基本类型拷贝
        pagerModel.setPagePosition(this.getPagePosition());
        pagerModel.setType(this.getType());
        return pagerModel;
    }

    public PagerModel copy(){
        // Has the same result as clone, including the fields it leaves at their defaults.
        return clone();
    }

    @IntDef({TYPE_ERROR, TYPE_SINGLE, TYPE_PIP, TYPE_SPLITE, TYPE_CUSTOM, TYPE_SPEAKER, TYPE_PROJECTION_SPLITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }
}
