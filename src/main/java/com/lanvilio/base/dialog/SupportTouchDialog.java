/*
 * Plain dialog that can let touches outside its window pass through, and that lets an optional
 * listener consume the back key before the default handling closes the dialog.
 */
package com.lanvilio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.lanvilio.base.debug.YLog;

public class SupportTouchDialog extends Dialog {
    private OnBackPressedListener mBackPressedListener;

    public SupportTouchDialog(Context context) {
        super(context);
    }

    public SupportTouchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SupportTouchDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    //true 设置点击外部有效
    //false 默认设置点击外部无效
    public void setTouchOutsideEnable(boolean enable){
        // Only true changes anything. NOT_TOUCH_MODAL sends outside touches to the windows behind,
        // and WATCH_OUTSIDE_TOUCH still reports them to this window as outside events; false does
        // not clear flags set earlier.
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    @Override
    public void onBackPressed() {
        // A listener that returns true consumes the back press, so the dialog stays open.
        if (mBackPressedListener != null && mBackPressedListener.onBackPressed()) {
            YLog.i("SupportTouchDialog", "listener has interrupt onBackPressed");
        } else {
            super.onBackPressed();
        }
    }

    public void setBackPressedListener(OnBackPressedListener backPressedListener) {
        this.mBackPressedListener = backPressedListener;
    }

    public interface OnBackPressedListener {
        //return true,enable this listener to interrupt onBackPressed
        boolean onBackPressed();
    }

}
