package com.lanvilio.schedule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

/**
 * YTMS banner: the downloaded image, which opens the banner's link, and a close button.
 */
public class YtmsBanner extends FrameLayout {
    private final ImageView mImage;
    private final TextView mClose;

    public YtmsBanner(Context context) {
        this(context, null);
    }

    public YtmsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mClose = new TextView(context);
        mClose.setText(R.string.ytms_close);
        addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setYtmsImage(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    public void setCloseClickListener(OnClickListener listener) {
        mClose.setOnClickListener(listener);
    }

    public void setNoticeClickListener(OnClickListener listener) {
        mImage.setOnClickListener(listener);
    }
}
