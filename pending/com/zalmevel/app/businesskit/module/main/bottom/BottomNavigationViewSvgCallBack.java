/*
 * A download callback for an SVG icon. When the file arrives, it records the file's absolute path
 * in the app cache, keyed by a hash of the source string, then parses the SVG with AndroidSVG,
 * renders it to a Picture and shows it as a PictureDrawable in the holder's image view. Read and
 * parse errors are caught and printed. A null file or a download error leaves the image unchanged.
 */
package com.zalmevel.app.businesskit.module.main.bottom;

import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.zalmevel.app.network.callback.FileCallBack;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.utils.Utils;

import java.io.File;
import java.io.FileInputStream;

class BottomNavigationViewSvgCallBack extends FileCallBack {
    final BottomNavigationView bottomNavigationView;
    final String finalSvgStr;
    final BottomNavigationView.ViewHolder viewHolder;

    /**
     * destFileDir and destFileName are passed up to FileCallBack as the download's destination.
     * finalSvgStr is only used as the source of the cache key.
     */
    BottomNavigationViewSvgCallBack(BottomNavigationView bottomNavigationView, String destFileDir, String destFileName, String finalSvgStr, BottomNavigationView.ViewHolder viewHolder) {
        super(destFileDir, destFileName);
        this.bottomNavigationView = bottomNavigationView;
        this.finalSvgStr = finalSvgStr;
        this.viewHolder = viewHolder;
    }

    @Override
    public void inProgress(long progress, long total, int id) {
        super.inProgress(progress, total, id);
    }

    @Override
    public void onResponse(File response, int id) {
        if (response != null) {
            try {
                // The path is cached before parsing, so it is stored even if the SVG later fails
                // to parse.
                AppCacheUtils.putString(Utils.generateUniqueHash(finalSvgStr), response.getAbsolutePath());
                SVG svg = SVG.getFromInputStream(new FileInputStream(response.getAbsolutePath()));
                // PictureDrawable draws the rendered picture directly, so no bitmap is decoded.
                PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                viewHolder.imageView.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(NetException e) {
    }

}
