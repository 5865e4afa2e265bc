package com.lanvilio.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

/**
 * Notice bar on the home page while the account is not connected: type 2 when the network is
 * unavailable, type 3 when the network is up but the server cannot be reached.
 */
public class YTipsLayout extends LinearLayout {
    public static final int TYPE_NETWORK_UNAVAILABLE = 2;
    public static final int TYPE_SERVER_UNREACHABLE = 3;

    private final TextView mTipsText;

    public YTipsLayout(Context context) {
        this(context, null);
    }

    public YTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTipsText = new TextView(context);
        addView(mTipsText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show(int type) {
        mTipsText.setText(type == TYPE_NETWORK_UNAVAILABLE ? R.string.ytips_network_unavailable : R.string.ytips_server_unreachable);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
