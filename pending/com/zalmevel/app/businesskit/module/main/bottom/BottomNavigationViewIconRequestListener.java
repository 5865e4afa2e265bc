/*
 * A Glide request listener that, when a load fails, clears the cached image for the stored icon
 * string using the navigation view's context. Both callbacks return false, so Glide still applies
 * its own error handling and sets a loaded resource on the target.
 */
package com.zalmevel.app.businesskit.module.main.bottom;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalmevel.app.businesskit.util.EtUtility;

class BottomNavigationViewIconRequestListener implements RequestListener {
    final BottomNavigationView bottomNavigationView;
    final String finalIconStr;

    BottomNavigationViewIconRequestListener(BottomNavigationView bottomNavigationView, String finalIconStr) {
        this.bottomNavigationView = bottomNavigationView;
        this.finalIconStr = finalIconStr;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Clears by the string passed in at construction, not by the request's model.
        EtUtility.clearTargetImageCache(bottomNavigationView.mContext, finalIconStr);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
