/*
 * Describes one pager page as a type, a position and an ordered list of UnitVideoModel entries.
 * Index-based readers never throw for an index at or past the end; each has its own fallback
 * (null, INVALID, -100 or a new empty entry), so callers must know which one they use. equals
 * compares type, position and entries in order; clone copies them but shares the entry objects.
 */
package com.lanvilio.service.phone.layout.model;

import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylservice.model.IModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PagerModel  implements IModel {

    public static final int INDEX_PIP_SMALL_WINDOW = 1;

    public static final int TYPE_INVALID = -1;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_PIP = 2;
    public static final int TYPE_SPLITE = 3;
    public static final int TYPE_GALLERY = 3;
    public static final int TYPE_CUSTOM = 4;
    public static final int TYPE_SPEAKER = 5;

    public static final int TYPE_ERROR = -1;
    public static final int TYPE_FOCUS = 6;
    public static final int TYPE_ALL_AUDIO = 7;

    /**
     * Source retention drops this marker at compile time, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {}


    private int type;
    private String backgroundPath = "";
    List<UnitVideoModel> mUnitVideoModelList = new ArrayList<>();
    /**
     * Stays -1 until setPagePosition is called.
     */
    private int mPagePosition = -1;


    public PagerModel() {
        mUnitVideoModelList = new ArrayList<>();
    }

    /**
     * Returns the live list, so adding or clearing through it changes this page; clone relies on
     * this to fill the copy.
     */
    public List<UnitVideoModel> getVideoModelList() {
        return mUnitVideoModelList;
    }

    public int getVideoModelSize(){
        return mUnitVideoModelList.size();
    }

    /**
     * Gives null when index is at or past the end.
     */
    public UnitVideoModel getVideoModelIndexOf(int index){
        if(mUnitVideoModelList.size() > index){
            return mUnitVideoModelList.get(index);
        }
        return null;
    }

    public VideoSession.VideoType getVideoTypeIndexOf(int index){
        if(mUnitVideoModelList.size() > index){
            return mUnitVideoModelList.get(index).getVideoType();
        }
        return VideoSession.VideoType.INVALID;
    }

    /**
     * Past the end gives -100, the same value UnitVideoModel uses for an unset source id.
     */
    public int getVideoIdIndexOf(int index){
        if(mUnitVideoModelList.size() > index){
            return mUnitVideoModelList.get(index).getSourceId();
        }
        return -100;
    }

    /**
     * Unlike getVideoModelIndexOf, this never returns null past the end. It hands back a fresh
     * entry of type INVALID whose getSourceId is -100, and that entry is not added to the list.
     */
    public UnitVideoModel getUnitViewModel(int index){
        if(mUnitVideoModelList.size() > index){
            return mUnitVideoModelList.get(index);
        }
        return new UnitVideoModel();
    }

    public boolean isModelListEmpty(){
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
     * SHARE entries keep the id in the share slot and every other type uses the video slot. For
     * example, addP2PModel(7, SHARE) later reads back 7 from getSourceId, while addP2PModel(7,
     * LOCAL) stores 7 yet getSourceId returns -1.
     */
    public void addP2PModel(int sourceId, VideoSession.VideoType videoType){
        UnitVideoModel unitVideoModel = new UnitVideoModel();
        unitVideoModel.setVideoType(videoType);
        if(videoType == VideoSession.VideoType.SHARE){
            unitVideoModel.setShareSourceId(sourceId);
        }else{
            unitVideoModel.setVideoSourceId(sourceId);
        }
        mUnitVideoModelList.add(unitVideoModel);
    }

    /**
     * Same routing as the two-argument form. The member info is attached only to non-SHARE
     * entries, so a SHARE entry keeps the empty PhoneMemberInfo it was created with.
     */
    public void addP2PModel(int sourceId, VideoSession.VideoType videoType, PhoneMemberInfo phoneMemberInfo){
        UnitVideoModel unitVideoModel = new UnitVideoModel();
        unitVideoModel.setVideoType(videoType);
        if(videoType == VideoSession.VideoType.SHARE){
            unitVideoModel.setShareSourceId(sourceId);
        }else{
            unitVideoModel.setPhoneMemberInfo(phoneMemberInfo);
            unitVideoModel.setVideoSourceId(sourceId);
        }
        mUnitVideoModelList.add(unitVideoModel);
    }

    /**
     * Adds a placeholder entry whose user id is -100, then overwrites any earlier page type with
     * TYPE_INVALID.
     */
    public void addLoadingModel() {
        addMeetingModel(new UnitVideoModel(-100));
        type = TYPE_INVALID;
    }

    public void addMeetingModel(UnitVideoModel unitVideoModel){
        mUnitVideoModelList.add(unitVideoModel);
    }

    /**
     * An index at or past the end is ignored rather than thrown on.
     */
    public void remove(int index){
        if(mUnitVideoModelList.size() > index){
            mUnitVideoModelList.remove(index);
        }
    }

    public void setPagePosition(int pagePosition) {
        mPagePosition = pagePosition;
    }

    public int getPagePosition() {
        return mPagePosition;
    }


    @Override
    public String toString() {
        return new StringBuilder()
                .append("{ type:").append(type)
                .append(", position:").append(mPagePosition)
                .append(", unitVideoModels:").append(mUnitVideoModelList)
                .append(", backgroundPath:").append(backgroundPath)
                .append(" }")
                .toString();
    }

    /**
     * Compact form of the type plus each entry's source id. A type-2 page holding a remote entry
     * with id 5 and a local entry prints {2,[5,-1]}; null entries are skipped.
     */
    public String getSimpleStr(){
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(type);
        builder.append(",[");
        final int listSize = mUnitVideoModelList.size();
        final int lastIdx = listSize - 1;
        for(int i = 0; i < listSize; i++){
            UnitVideoModel m = mUnitVideoModelList.get(i);
            if(m != null){
                builder.append(m.getSourceId());
                if(i != lastIdx){
                    builder.append(",");
                }
            }
        }
        builder.append("]}");
        return builder.toString();
    }

    /**
     * Checks type, list size and page position first, then compares entries pair by pair in order.
     * The same entries in another order are therefore unequal, and backgroundPath plays no part.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(obj instanceof PagerModel){
            PagerModel pagerModel = (PagerModel)obj;
            if(pagerModel.type != type){
                return false;
            }
            if(pagerModel.mUnitVideoModelList.size() != mUnitVideoModelList.size()){
                return false;
            }
            if(pagerModel.getPagePosition() != getPagePosition()){
                return false;
            }
            for(int i = 0; i < mUnitVideoModelList.size(); i++){
                if(!mUnitVideoModelList.get(i).equals(pagerModel.mUnitVideoModelList.get(i))){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Shallow copy: the new list holds the same UnitVideoModel objects, so changing an entry
     * through either page shows in both.
     */
    @Override
    public PagerModel clone(){
        PagerModel copy = new PagerModel();
        for(UnitVideoModel unitVideoModel : mUnitVideoModelList){
            copy.getVideoModelList().add(unitVideoModel);
        }
        copy.setPagePosition(getPagePosition());
        copy.setType(getType());
        return copy;
    }

    public PagerModel copy(){
        return clone();
    }


}
