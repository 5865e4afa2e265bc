/*
 * A floating window whose layout holds one text view, which callers update with monitor output
 * through setTextInfo.
 */
package com.lanvilio.base.debug.monitor;

import android.content.Context;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.view.FloatWindow;

/**
 * 监控信息悬浮窗
 */
public class MonitorFloatWindow extends FloatWindow {
    private TextView mTextViewInfo;

    public MonitorFloatWindow(Context context, int layoutResId) {
        super(context, layoutResId);
        // findViewById returns null if the layout has no tv_monitor_info view; setTextInfo then
        // ignores all text.
        mTextViewInfo = (TextView) mFloatLayout.findViewById(R.id.tv_monitor_info);
    }

    public void setTextInfo(String info) {
        if (mTextViewInfo != null) {
            mTextViewInfo.setText(info);
        }
    }
}
