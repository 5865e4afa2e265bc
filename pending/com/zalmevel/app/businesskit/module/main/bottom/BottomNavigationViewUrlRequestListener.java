/*
 * A Glide request listener that, when a load fails, clears the cached image for the URL given at
 * construction, using the navigation view's context. invalidateMenuItems attaches one per themed
 * icon load. Both callbacks return false, leaving Glide to handle the failure and set the result
 * itself.
 */
package com.zalmevel.app.businesskit.module.main.bottom;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalmevel.app.businesskit.util.EtUtility;

class BottomNavigationViewUrlRequestListener implements RequestListener {
    final BottomNavigationView bottomNavigationView;
    final String finalUrl;

    BottomNavigationViewUrlRequestListener(BottomNavigationView bottomNavigationView, String finalUrl) {
        this.bottomNavigationView = bottomNavigationView;
        this.finalUrl = finalUrl;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Uses the stored URL string rather than the request model.
        EtUtility.clearTargetImageCache(bottomNavigationView.mContext, finalUrl);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

}
