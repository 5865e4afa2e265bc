/*
 * Draws or removes the watermark overlay on an activity according to a WatermarkConfigEntity.
 * refreshWatermark checks, in order, that the config is enabled for phones, that the activity is
 * not a web page when browsers are excluded, and that there is text. Any failed check hides the
 * overlay at once; otherwise drawing is posted to the activity's content view. showWatermark maps
 * the config's transparency and font-size levels to resources and hands them to the shared
 * Watermark. The web-page range is fetched from the workbench router when an instance is built.
 */
package com.lanvilio.ylservice.watermark;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.view.Watermark;
import com.lanvilio.common.extend.R;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;
import com.lanvilio.ylweb.IWorkBenchUIRouter;

public class WatermarkManager {

    /**
     * Volatile so double-checked locking in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WatermarkManager mInstance;
    private static final String TAG = "WatermarkManager";
    /**
     * Stays null when the router service is not found, in which case isWebPage reports false.
     */
    private AbsWatermarkRange mWebRange;

    public static WatermarkManager getInstance() {
        if (mInstance == null) {
            synchronized (WatermarkManager.class) {
                if (mInstance == null) {
                    mInstance = new WatermarkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so calling new directly bypasses the singleton and queries the router again.
     */
    public WatermarkManager() {
        IWorkBenchUIRouter workBenchUIRouter = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
        if (workBenchUIRouter != null) {
            mWebRange = workBenchUIRouter.getWatermarkRange();
        }
    }

    /**
     * Moves the view with id water_mark_view_activity above views added to the content later;
     * nothing happens if it is missing or not visible.
     */
    public void bringToFront(Activity activity) {
        if (activity != null) {
            View view = activity.findViewById(R.id.water_mark_view_activity);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content != null) {
                    content.bringChildToFront(view);
                }
            }
        }
    }


    public void refreshWatermark(final Activity activity, final WatermarkConfigEntity watermarkConfig) {
        if (activity == null) {
            return;
        }
        try {
            // Both enable and phoneEnable must be true, the same test
            // WatermarkService.isPhoneEnable makes.
            if (watermarkConfig == null || !watermarkConfig.isEnable() || !watermarkConfig.isPhoneEnable()) {
                hide(activity);
                YLog.w(TAG, "refreshWatermark: unable");
                return;
            }
            //Web 不出现
            if (watermarkConfig.isPhoneBrowserDisable() && isWebPage(activity)) {
                hide(activity);
                YLog.w(TAG, "refreshWatermark: webpage not show");
                return;
            }
            if (TextUtils.isEmpty(watermarkConfig.getContent())) {
                hide(activity);
                YLog.w(TAG, "refreshWatermark: content is empty");
                return;
            }
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            if (rootView == null) {
                YLog.i(TAG, "refreshWatermark: rootView is null");
                return;
            }
            // Drawing runs later on the content view's thread, while the hide calls above take
            // effect immediately.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    showWatermark(activity, watermarkConfig);
                }
            });
        } catch (Exception e) {
            YLog.i(TAG, "refreshWatermark: " + StringUtils.getStackTraceDetail(e));
            e.printStackTrace();
        }
    }

    private void showWatermark(Activity activity, WatermarkConfigEntity watermarkConfig) {
        try {
            YLog.i(TAG, "showWatermark: watermark show " + activity);
            // Both values are resource ids, later resolved against the activity's resources.
            int transparency = getTransparency(watermarkConfig.getTransparency());
            int fontSize = getFontSize(watermarkConfig.getFontSize());
            // The line width is the same fixed dimension for every font-size level.
            int lineWidth = R.dimen.ycom_watermark_line_width;
            Watermark.getInstance()
                    .setText(watermarkConfig.getContent())
                    .setTextColor(activity.getResources().getColor(transparency))
                    .setTextSize(activity.getResources().getDimensionPixelSize(fontSize))
                    .setLineHeight(activity.getResources().getDimensionPixelOffset(R.dimen.ycom_watermark_line_height))
                    .setLineWidth(activity.getResources().getDimensionPixelOffset(lineWidth))
                    .setMaxLength(Integer.MAX_VALUE)
                    .setRotation(activity.getResources().getInteger(R.integer.water_mark_rotation))
                    .show(activity);
        } catch (Resources.NotFoundException e) {
            YLog.i(TAG, "showWatermark: " + StringUtils.getStackTraceDetail(e));
            e.printStackTrace();
        }
    }

    public void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        Watermark.getInstance().hide(activity);
    }

    /**
     * True when the activity is an instance of any class in the range, subclasses included.
     */
    private boolean isWebPage(Activity activity) {
        if (null == mWebRange) {
            return false;
        }
        for (Class clz : mWebRange.getRange()) {
            if (clz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Level 1 and 3 have their own color; 2 and any other value, e.g. 0 or 7, fall to
     * com_gray_9_12.
     */
    public int getTransparency(int transparency) {
        switch (transparency) {
            case 1:
                return R.color.com_gray_9_8;
            case 2:
            default:
                return R.color.com_gray_9_12;
            case 3:
                return R.color.com_gray_9_20;
        }
    }

    /**
     * 1 picks the large dimension, 3 the small, and any other value the medium one.
     */
    public int getFontSize(int fontSize) {
        switch (fontSize) {
            case 1:
                return R.dimen.uc_ycom_watermark_font_size_large;
            case 2:
            default:
                return R.dimen.uc_ycom_watermark_font_size_medium;
            case 3:
                return R.dimen.uc_ycom_watermark_font_size_small;
        }
    }

    /**
     * Same level scheme for line-width dimensions, mapped the other way round: 1 to small, 3 to
     * large.
     */
    private int getLineWidth(int fontSize) {
        switch (fontSize) {
            case 1:
                return R.dimen.uc_ycom_watermark_line_width_small;
            case 2:
            default:
                return R.dimen.uc_ycom_watermark_line_width_medium;
            case 3:
                return R.dimen.uc_ycom_watermark_line_width_large;
        }
    }
}
