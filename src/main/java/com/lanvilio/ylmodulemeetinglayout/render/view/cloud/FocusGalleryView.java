/*
 * Shows a page of meeting video windows by keeping a cache of member container views in step with
 * the current PagerModel. setData stores the model and hands it to updateViews. updateViews grows
 * or shrinks the cache until it has one container per video model. It then binds each container's
 * member view to its unit model: video source, window flags, member info, annotation container and
 * visibility. It finishes with the inherited update(). onRelease releases every cached container.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;

/**
 * description：焦点视图（宫格）
 */

public class FocusGalleryView extends SplitView {

    /**
     * Static, so it is shared by all instances, and each constructor overwrites it from the build
     * config; here it only decides whether the summary log at the end of updateViews is printed.
     */
    private static boolean DEBUG = true;
    int mType = LayoutComponentManager.getInstance().getMeetingLayoutComponent().getProject();

    public FocusGalleryView(Context context) {
        this(context, false);
    }

    public FocusGalleryView(Context context, boolean isAssistDisplay) {
        this(context, isAssistDisplay, null);
    }

    /**
     * mIsAssistDisplay is kept for binding, where its negation is passed as the last argument of
     * each VideoViewInfoWrapper.
     */
    public FocusGalleryView(Context context, boolean isAssistDisplay, AttributeSet attributeSet) {
        super(context, attributeSet);
        DEBUG = BuildConfigInfo.getInstance().isDebug();
        mIsAssistDisplay = isAssistDisplay;
    }

    @Override
    public void setData(PagerModel pagerModel) {
        // A null model is rejected before mPagerModel is assigned, so the previously stored model
        // stays in place.
        if (pagerModel == null) {
            logViewW("setData", "deny! cos of pagerModel = null");
            return;
        }

        mPagerModel = pagerModel;
        updateViews(pagerModel);
    }

    /**
     * Returns false when the view is detached, fillRenderInfo fails, the cache size cannot be
     * matched or any exception is thrown; in the detached case setData has already stored the
     * model.
     */
    protected boolean updateViews(PagerModel pagerModel) {
        try {
            if (!isAttachedToWindow()) {
                logViewW("setData", "deny! cos of isAttachedToWindow = false");
                return false;
            }
            if (!fillRenderInfo(pagerModel)) {
                return false;
            }
            // Despite its name this is the number of video models on the page, and the loops below
            // use it as the target cache size.
            int nChildSourceId = pagerModel.getVideoModelSize();

            //缓存视图数与视频数不等时需要进行移除或添加操作
            int nCacheCount = getCacheViewCount();
            // Example: 2 cached views and 5 models creates 3 new containers, each holding a
            // MobileMemberView of view type 0 with the green border enabled.
            if (nCacheCount < nChildSourceId) {
                for (int ii = 0; ii < nChildSourceId - nCacheCount; ii++) {
                    MemberContainerView containerView = new MemberContainerView(getContext());
                    containerView.init(0);
                    MobileMemberView view = new MobileMemberView(getContext());
                    view.setViewType(0);
                    view.setShowGreenBorder(true);
                    containerView.addMemberView(view);
                    addCacheView(containerView);
                }
            } else if (nCacheCount > nChildSourceId) {
                for (int ii = 0; ii < nCacheCount - nChildSourceId; ii++) {
                    // Removal runs from the tail, so 5 cached and 2 models removes indices 4, 3
                    // and 2 and keeps the leading containers; a view is detached from this layout
                    // only if it currently has a parent.
                    MemberContainerView view = getCacheViewAt(nCacheCount - ii - 1);
                    removeCacheView(view);
                    if (view.getParent() != null) {
                        removeView(view);
                    }
                }
            }

            // Checks the cache size again after the sync, and binding is skipped when the counts
            // still differ.
            if (getCacheViewCount() != nChildSourceId) {
                logViewW("updateViews", "bindRoomMembers: getChildVideoCount()="
                        + getCacheViewCount()
                        + " videoIdCount=" + nChildSourceId);
                return false;
            }

            boolean onlyShowAssist = false; //是否只显示辅流
            boolean maxWhiteboard = false; //主窗口是否以最大区域显示白板
            //debug***********************************START//
            StringBuilder sb = new StringBuilder();
            sb.append("updateViews { ");
            sb.append("type:").append(pagerModel.getType()).append(", position:").append(pagerModel.getPagePosition());
            sb.append(", unitVideoModels:[");
            //debug***********************************END//
            onlyShowAssist = pagerModel.getType() == 4;
            for (int ii = 0; ii < nChildSourceId; ++ii) {
                MemberContainerView container = getCacheViewAt(ii);
                MemberView memberView = container.getMemberView();
                UnitVideoModel unitVideoModel = pagerModel.getUnitViewModel(ii);
                boolean showWhiteboard = false; //是否至顶
                // When the unit model is missing, the view keeps its earlier binding, but the
                // visibility and refresh steps below still run.
                if (unitVideoModel != null && memberView != null) {
                    int videoId = unitVideoModel.getSourceId();
                    memberView.updateVideoView(unitVideoModel.getVideoType(), videoId);
                    boolean onlyMaxAreaWindow = false;
                    int windowIndex = 0;
                    if (unitVideoModel instanceof CustomWindowModel) {
                        onlyMaxAreaWindow = ((CustomWindowModel) unitVideoModel).isOnlyMaxAreaWindow();
                        windowIndex = ((CustomWindowModel) unitVideoModel).getWindowIndex();
                        showWhiteboard = ((CustomWindowModel) unitVideoModel).getCoordinate().getZTop();
                        memberView.setIsMaxWindow(onlyMaxAreaWindow);
                        memberView.setZTop(showWhiteboard);
                    } else {
                        // Cached views are reused across pages, so a plain model must clear the
                        // max-window and zTop flags left by an earlier custom window.
                        memberView.setIsMaxWindow(false);
                        memberView.setZTop(false);
                    }
                    MeetingMemberInfo meetingMemberInfo = unitVideoModel.getMeetingMemberInfo();
                    memberView.bindMemberInfo(meetingMemberInfo);

                    VideoViewInfoWrapper videoViewInfo = new VideoViewInfoWrapper(unitVideoModel.getVideoType(),
                            videoId,
                            meetingMemberInfo.getUserId(),
                            pagerModel.getPagePosition(), false, pagerModel.getType(), !mIsAssistDisplay);

                    container.addAnnotateContainerView(videoViewInfo);
                    if (container.getAnnotateContainerView() != null) {
                        // Only-show mode is off only on a non-assist page whose window is marked
                        // max-area-only; for example, type 0 with onlyMaxAreaWindow true gives
                        // false.
                        container.getAnnotateContainerView().setOnlyShow(onlyShowAssist || !onlyMaxAreaWindow);
                    }

                    // Once a max-area whiteboard sits in window index 0, maxWhiteboard stays true
                    // for the rest of the loop. From then on, every view whose coordinate has zTop
                    // set is hidden, and that includes the whiteboard's own view if it has zTop.
                    if (unitVideoModel.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD && windowIndex == 0
                            && onlyMaxAreaWindow) {
                        maxWhiteboard = true;
                    }
                }
                // showWhiteboard is reset for each model, so only views flagged zTop are hidden,
                // and any view hidden earlier becomes visible again when the condition no longer
                // holds.
                if (maxWhiteboard && showWhiteboard) {
                    memberView.setVisibility(View.GONE);
                } else {
                    memberView.setVisibility(View.VISIBLE);
                }
                memberView.refreshUI();
            }

            //debug***********************************START//
            sb.append("] }");
            if (DEBUG) {
                logViewI("updateViews", sb.toString());
            }
            //debug***********************************END//
            update();
        } catch (Exception e) {
            // Any failure during binding is logged with its stack trace and reported as false
            // instead of being thrown to the caller.
            logViewE("updateViews", StringUtils.getStackTraceDetail(e));
            return false;
        }

        // This returns true only when binding finished and update() was reached.
        return true;
    }

    @Override
    public void onRelease() {
        // Each cached container, whether attached or not, gets release() called.
        int nSize = getCacheViewCount();
        for (int i = 0; i < nSize; i++) {
            MemberContainerView view = getCacheViewAt(i);
            if (view != null) {
                view.release();
            }
        }
    }

    /**
     * Double-clicks on a child are ignored in this view.
     */
    @Override
    protected void onDoubleClick(int position, View child) {
    }
}
