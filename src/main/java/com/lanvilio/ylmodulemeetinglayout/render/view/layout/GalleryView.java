/*
 * Gallery layout container that refreshes its child views on each page update. For every child in
 * the inherited list it passes the page position first and then the page model. Any exception from
 * that loop is logged instead of rethrown. The release and double-click hooks have empty bodies.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout;

import android.content.Context;
import android.view.View;

import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.render.view.SplitChildView;
import com.lanvilio.ylmodulemeetinglayout.render.view.SplitContainerView;

public class GalleryView extends SplitContainerView {
    

    public GalleryView(Context context) {
        this(context, 0);
    }

    public GalleryView(Context context, int login) {
        super(context, login);
    }

    /**
     * Returns false only when the child list has not been created. A thrown exception, including
     * one caused by a null model, is logged and the method still returns true.
     */
    @Override
    protected boolean updateViews(PagerModel pagerModel) {
        try {
            if (mVideoViewList == null) {
                return false;
            }
            for (SplitChildView childView : mVideoViewList) {
                childView.fillRenderInfo(pagerModel.getPagePosition());
                childView.updateViews(pagerModel);
            }
        } catch (Exception e) {
            logViewE("updateViews", StringUtils.getStackTraceDetail(e));
        }
        return true;
    }

    @Override
    public void onRelease() {

    }

    @Override
    protected void onDoubleClick(int position, View v) {
    }
}
