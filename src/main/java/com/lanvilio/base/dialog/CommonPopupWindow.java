package com.lanvilio.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout; the builder hands the inflated view to a ViewInterface so the
 * caller can bind it. Width and height report the measured content, so callers can place the
 * popup before it shows.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        return width >= 0 ? width : getContentView().getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        return height >= 0 ? height : getContentView().getMeasuredHeight();
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth;
        private int mHeight;
        private boolean mOutsideTouchable;
        private ViewInterface mViewInterface;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            mViewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            if (mViewInterface != null) {
                mViewInterface.getChildView(view, mLayoutResId);
            }
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            CommonPopupWindow window = new CommonPopupWindow(view, mWidth, mHeight);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(mOutsideTouchable);
            return window;
        }
    }
}
