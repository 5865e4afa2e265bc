/*
 * Shows one page of member tiles. setData accepts a new page model, and updateViews grows or
 * shrinks a cache of member views until it holds one per video model. It then refreshes each tile,
 * gives it a fresh video info wrapper and its member info, and calls update. The page model is
 * kept in mPagerModel, which updateViews reads while building the wrappers, and onRelease releases
 * every cached tile.
 */
package com.lanvilio.service.phone.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.service.phone.layout.inf.IMemberView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.layout.model.PhoneMemberInfo;
import com.lanvilio.service.phone.layout.model.UnitVideoModel;
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper;

public class GalleryView extends PhoneSplitView{

    public GalleryView(Context context) {
        this(context,false);
    }

    public GalleryView(Context context, boolean isAssistView) {
        this(context,isAssistView,null);
    }

    public GalleryView(Context context,boolean isAssistView, AttributeSet attrs) {
        super(context, attrs);
        // Stored after the superclass constructor returns; updateViews inverts it into the
        // wrapper's last argument.
        mIsAssistDisplay=isAssistView;
    }


    @Override
    protected void onDoubleClick(int position, View view) {

    }

    /**
     * Returns false when fillRenderInfo fails or the cache size still differs from the video
     * count; any exception is logged and the method still returns true.
     */
    protected boolean updateViews(PagerModel pagerModel) {
        try {
            boolean ret = fillRenderInfo(pagerModel);
            if (!ret) {
                return false;
            }

            int videoCount = pagerModel.getVideoModelSize();

            int childCount = getCacheViewCount();
            if (childCount < videoCount) {
                // With 2 cached views and 4 models, two new views are created; a null from
                // createMemberView leaves the cache short, which the count check below catches.
                for (int i = 0; i < videoCount - childCount; i++) {
                    BaseMemberView memberView = createMemberView();
                    if (memberView != null) {
                        addCacheView(memberView);
                    }
                }
            } else if (childCount > videoCount) {
                // Trims from the end: with 5 cached views and 3 models, i = 0 and 1 remove indices
                // 4 and 3, and each removed view is also detached from this layout when it has a
                // parent.
                for (int i = 0; i < childCount - videoCount; i++) {
                    BaseMemberView view = getCacheViewAt(childCount - i - 1);
                    removeCacheView(view);
                    if (view instanceof BaseMemberView) {
                        if (view.getParent() != null) {
                            removeView(view);
                        }
                    }

                }
            }

            childCount = getCacheViewCount();
            //视频画面数量和请求画面数量不相等，退出
            if (childCount != videoCount) {
                logViewW("updateViews", "bindRoomMembers: getChildVideoCount()=" + getCacheViewCount() + " " + "videoIdCount=" + videoCount);
                return false;
            }
            //打印日志

            StringBuilder modelLog = new StringBuilder();
            modelLog.append("updateViews { type:").append(pagerModel.getType()).append(", position:").append(pagerModel.getPagePosition())
                    .append(", unitVideoModels:[");
            for (int i = 0; i < videoCount; i++) {
                IMemberView itemView = getCacheViewAt(i);
                itemView.refresh();
            }

            modelLog.append("] }");
            logViewI("updateViews", modelLog.toString());

            for (int i = 0; i < videoCount; i++) {
                IMemberView itemView = getCacheViewAt(i);
                UnitVideoModel unitVideoModel = pagerModel.getUnitViewModel(i);
                // Page position and type come from mPagerModel rather than the argument; setData
                // assigns it first, so the two are the same object on that path.
                VideoViewInfoWrapper infoWrapper=new VideoViewInfoWrapper(unitVideoModel.getVideoType(),unitVideoModel.getSourceId(),0,
                        mPagerModel.getPagePosition(),false,mPagerModel.getType(),!mIsAssistDisplay);
                itemView.setVideoInfoWrapper(infoWrapper);
                PhoneMemberInfo memberInfo = unitVideoModel.getPhoneMemberInfo();
                itemView.bindMemberInfo(memberInfo);
            }

            update();
        } catch (Exception e) {
            logViewE("updateViews", StringUtils.getStackTraceDetail(e));
        }

        return true;
    }

    @Override
    public void onRelease() {
        // Releases each cached tile's controller; the tiles stay in the cache.
        for (int i=0,cnt=getCacheViewCount();i<cnt;i++){
            IMemberView itemView = getCacheViewAt(i);
            if (itemView!=null){
                itemView.release();
            }
        }
    }

    @Override
    public void setData(PagerModel pagerModel) {
        logViewW("setData", "pagemodel " + pagerModel + " cache pagemodel " + mPagerModel);
        // Compares by reference, so passing the same instance again is ignored, while a new
        // instance with equal contents is applied again.
        if (pagerModel == null || mPagerModel == pagerModel) {
            logViewW("setData", "deny! cos of pagerModel = null");
            return;
        }
        // Must be assigned before updateViews, which reads mPagerModel while building the
        // wrappers.
        mPagerModel = pagerModel;
        updateViews(pagerModel);
    }
}
