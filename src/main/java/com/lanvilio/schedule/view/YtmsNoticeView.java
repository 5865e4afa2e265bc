package com.lanvilio.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.yltalk.R;

/**
 * Holder of a YTMS text notice: a tap on the notice opens its link, the close button dismisses it.
 */
public class YtmsNoticeView extends FrameLayout {
    private TextView mClose;

    public YtmsNoticeView(Context context) {
        this(context, null);
    }

    public YtmsNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getCloseView();
    }

    private TextView getCloseView() {
        if (mClose == null) {
            mClose = new TextView(getContext());
            mClose.setText(R.string.ytms_close);
            int padding = DensityUtils.dp2px(getContext(), 8);
            mClose.setPadding(padding, padding, padding, padding);
            addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return mClose;
    }

    public void setCloseClickListener(OnClickListener listener) {
        getCloseView().setOnClickListener(listener);
    }

    public void setNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
