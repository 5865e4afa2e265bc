/*
 * Shows a small square popup, centered in the window of a given view, with a volume percentage and
 * a matching icon. The layout is inflated and the PopupWindow set up once in the constructor.
 * setVolumn then updates the text and icon in place, before or while the popup is showing.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvilio.basic.resource.R;

/**
 * 软件音量调节
 */

public class VolumnWindow {

    private Context mContext;
    private View mLayout;
    private TextView mVolumnText;
    private ImageView mVolumnIcon;
    private PopupWindow mWindow;
    private int mLayoutSize;

    public VolumnWindow(Context context) {
        mContext = context;
        // One dimension is used for both width and height, so the popup is always square.
        mLayoutSize = mContext.getResources().getDimensionPixelSize(R.dimen.uc_tk_volumn_layout_size);
        mLayout = LayoutInflater.from(mContext).inflate(com.lanvilio.yltalk.R.layout.tk_volumn, null);
        mVolumnText = (TextView) mLayout.findViewById(com.lanvilio.yltalk.R.id.volumnText);
        mVolumnIcon = (ImageView) mLayout.findViewById(com.lanvilio.yltalk.R.id.volumnIcon);
        mWindow = new PopupWindow(context);
        mWindow.setBackgroundDrawable(null);
        mWindow.setContentView(mLayout);
        mWindow.setWidth(mLayoutSize);
        mWindow.setHeight(mLayoutSize);
        mWindow.setAnimationStyle(R.style.bs_anim_pop_window);
    }

    public void setVolumn(int volumn) {
        // The value is shown as given, with no clamping; for example 45 becomes "45%".
        mVolumnText.setText(volumn + "%");
        // Only exactly 0 selects the zero-volume icon; every other value, negative ones included,
        // gets the normal icon.
        mVolumnIcon.setImageResource(volumn == 0 ? com.lanvilio.yltalk.R.drawable.tk_vol_zero : com.lanvilio.yltalk.R.drawable.tk_vol_nor);
    }

    public void show(View v) {
        mWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }

}
