/*
 * Shows an in-app banner at the top of the current activity for an incoming message, using a
 * PopupWindow over the decor view, and hides it after five seconds. All state is static: one
 * handler, one popup and its layout, the intent to launch, and the identity hash of the activity
 * the popup belongs to. Each call either builds a new popup or updates the texts of the one on
 * screen, then vibrates and restarts the auto-dismiss timer. Gestures reported by
 * OverlayMsgRelativeLayout pause or restart that timer, dismiss the banner, or launch the stored
 * intent. playRing plays the default notification sound and is separate from the banner flow.
 */
package com.zalmevel.app.imlib.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalmevel.app.imlib.R;
import com.zalmevel.app.imlib.notification.view.OverlayMsgRelativeLayout;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;

public class OnlineNotificationHelper {

    static String TAG = "OnlineNotificationHelper";

    /**
     * How long a banner stays up after the latest message or after a touch ends, in milliseconds.
     */
    private static final long DELAY_MILLIS = 5000;

    /**
     * Created once from the first activity's main looper; all activities share that looper, so
     * later activities reuse this handler.
     */
    private static Handler mOverlayHandler;

    private static View mMsgLayout;

    private static PopupWindow mPopupWindow;

    private static Intent mIntent;

    /**
     * Identity hash of the activity the current popup was shown on; -1 before the first banner.
     */
    private static int mLastHashCode = -1;

    /**
     * Auto-dismiss step: plays the exit animation and dismisses the popup when it ends. The
     * dismiss listener then sets mPopupWindow to null, so the next message builds a fresh banner.
     */
    private static Runnable mReplaceRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMsgLayout != null && mPopupWindow != null) {
                Animation animation = AnimationUtils.loadAnimation(mMsgLayout.getContext(), R.anim.overlay_msg_exit);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mPopupWindow.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mMsgLayout.startAnimation(animation);
            }
        }
    };

    public static void showOnlineMessageNofication(String Title, String Content, Intent intent) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }
        // The banner feature stays off unless the open_online_notify flag has been saved as true.
        boolean isOnlineNotificationEnable = AppCacheUtils.get(CacheType.DEFAULT, "open_online_notify", false);
        if (!isOnlineNotificationEnable){
            return;
        }
        if (mOverlayHandler == null) {
            mOverlayHandler = new Handler(currentActivity.getMainLooper());
        }
        // A different top activity means the old popup belongs to another window, so it is
        // dismissed and dropped, which forces a rebuild on the new activity.
        if (mLastHashCode != currentActivity.hashCode()) {
            mLastHashCode = currentActivity.hashCode();
            if (mMsgLayout != null && mPopupWindow != null) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        }
        // Cancelling the pending auto-dismiss here and rescheduling it at the end means each new
        // message restarts the five-second countdown.
        mOverlayHandler.removeCallbacks(mReplaceRunnable);
        // Stored even when the popup is only updated, so a tap always opens the latest message.
        mIntent = intent;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(currentActivity);
            // With no background drawable the popup shows only the layout's own background, and
            // with clipping off the banner can extend into the status bar area at the top of the
            // screen.
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                }
            });
            mMsgLayout = LayoutInflater.from(currentActivity).inflate(R.layout.overlay_msg_layout, null, false);
            mPopupWindow.setContentView(mMsgLayout);
            ImageView msgIcon = mMsgLayout.findViewById(R.id.overlay_msg_icon);
            TextView msgTitle = mMsgLayout.findViewById(R.id.overlay_msg_title);
            TextView msgContent = mMsgLayout.findViewById(R.id.overlay_msg_content);
            TextView msgTime = mMsgLayout.findViewById(R.id.overlay_msg_time);
            msgTitle.setText(Title);
            msgContent.setText(Content);
            // Top padding equal to the status bar height keeps the text below the status bar,
            // because the popup is not clipped to the app area.
            mMsgLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            //计算弹窗大小
            DisplayMetrics dm = new DisplayMetrics();
            currentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            mPopupWindow.setWidth(width);
            // Measuring with 0 and 0 means both specs are UNSPECIFIED, which gives the layout's
            // natural size. The popup height is twice that size, e.g. a measured 120 px gives 240
            // px.
            mMsgLayout.measure(0, 0);
            int measuredWidth = mMsgLayout.getMeasuredWidth();
            int measuredHeight = mMsgLayout.getMeasuredHeight() * 2;

            //设置弹窗大小和大小
            mPopupWindow.setHeight(measuredHeight);
            OverlayMsgRelativeLayout rootView = mMsgLayout.findViewById(R.id.overlay_rl_layout);
            // A press cancels auto-dismiss so the banner stays while held; onViewBack schedules it
            // again for the full five seconds.
            rootView.setOnTouchViewListener(new OverlayMsgRelativeLayout.OnTouchViewListener() {
                @Override
                public void onViewPress() {
                    mOverlayHandler.removeCallbacks(mReplaceRunnable);
                }

                @Override
                public void onViewBack() {
                    mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
                }

                @Override
                public void onViewClick() {
                    if (null != mMsgLayout) {
                        Log.i(TAG, "点击消息=");
                        mPopupWindow.dismiss();
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                    }
                    // The activity is the one captured when this popup was built; the intent is
                    // the one from the latest message.
                    currentActivity.startActivity(mIntent);
                }

                @Override
                public void onSlideLeft() {
                    if (null != mMsgLayout) {
                        Log.i(TAG, "左边移除消息");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideTop() {
                    if (null != mMsgLayout) {
                        Log.i(TAG, "顶部边移除消息");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideRight() {
                    if (null != mMsgLayout) {
                        Log.i(TAG, "右边移除消息");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideBottom() {
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "右边移除消息");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }
            });

            //动画效果
            mPopupWindow.showAtLocation(getActivityRoot(currentActivity), Gravity.TOP, 0, 0);
            // The enter animation runs only when a popup is first shown; the overshoot
            // interpolator with tension 1 carries it slightly past its end before it settles.
            Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.overlay_msg_enter);
            animation.setInterpolator(new OvershootInterpolator(1));
            mMsgLayout.startAnimation(animation);

        } else {
            // Only the texts change. The enter animation does not replay; a running exit
            // animation is cleared so it does not dismiss the updated banner.
            Animation running = mMsgLayout.getAnimation();
            if (running != null) {
                running.setAnimationListener(null);
                mMsgLayout.clearAnimation();
            }
            ImageView msgIcon = mMsgLayout.findViewById(R.id.overlay_msg_icon);
            TextView msgTitle = mMsgLayout.findViewById(R.id.overlay_msg_title);
            TextView msgContent = mMsgLayout.findViewById(R.id.overlay_msg_content);
            TextView msgTime = mMsgLayout.findViewById(R.id.overlay_msg_time);
            msgTitle.setText(Title);
            msgContent.setText(Content);
        }
        // Vibration and the rescheduled timer apply to new and updated banners alike.
        phoneVibrates();
        mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
    }

    /**
     * Reads the platform's status_bar_height dimension by name; if the resource is not found, the
     * id is 0 and the height stays 0.
     */
    private static int getStatusBarHeight() {
        Activity activity = ActivityUtils.getTopActivity();
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private static void phoneVibrates() {
        Vibrator vibrator = (Vibrator) ActivityUtils.getTopActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern starts with a 150 ms wait, then runs 250 ms on, 150 ms off and 250 ms on;
        // repeat index -1 plays it once.
        long[] patter = {150, 250, 150, 250};
        vibrator.vibrate(patter, -1);
    }

    /**
     * Each call creates its own MediaPlayer, which is released when playback completes, when the
     * player reports an error, or when setup throws.
     */
    public static void playRing(Context ctx) {
        MediaPlayer mMediaPlayer = null;
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // Returning true marks the error as handled, so the completion listener is not
                    // called afterwards and the player is not released a second time.
                    return true;
                }
            });
            mMediaPlayer.setDataSource(ctx, notification);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mMediaPlayer.setLooping(false);
            // prepare blocks until the player is ready, so start can follow immediately.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
    }

    /**
     * Returns the decor view as the anchor for showAtLocation, or null when there is no activity
     * or getting the window throws.
     */
    private static View getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return activity.getWindow().getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
