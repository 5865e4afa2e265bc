/*
 * Tracks the device's rotation in degrees and turns it into a 0–3 code that callers compare
 * against frame rotation codes. A single lazily created instance owns an OrientationEventListener
 * whose callback writes the shared static currentRotation and orientationChanging fields. The
 * listener only starts after setEnableFrameAutoRotate(true) followed by enable(), because the
 * constructor's own enable() call sees the flag still false. getDeviceOrientation recomputes at
 * most once a second, using either the display rotation or the sensor reading, and caches the
 * result in rotation. convertRotation and isAbnormalFrame then read that cache, so one of those
 * recomputations has to happen first.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

/**
 * 重力传感器转屏处理
 */
public class OrientationUtil {
    private static OrientationUtil instance;
    private static final String TAG = "OrientationUtil";
    private final MyOrientationEventListener orientationEventListener;
    /**
     * Last sensor reading snapped to 0, 90, 180 or 270; it is static because the static nested
     * listener writes it through setRotation.
     */
    private static int currentRotation;
    /**
     * True only after an in-band sensor reading that changed currentRotation; the next in-band
     * reading with the same value sets it back to false.
     */
    private static boolean orientationChanging;

    /**
     * Time in milliseconds of the last recompute; drives the one-second throttle in
     * getDeviceOrientation.
     */
    private long lastTime = 0;
    /**
     * Cached result of the last getRotation, in degrees; returned unchanged inside the throttle
     * window.
     */
    private int rotation = 0;
    /**
     * Last code produced by convertRotation, one of the ROTATION_DEGREE_* values 0 to 3.
     */
    private int nafaceRotation = 0;
    /**
     * When false, the listener is never enabled and getRotation always uses the display rotation.
     */
    private boolean enableFrameAutoRotate = false;
    /**
     * Static flag that lets getDeviceOrientation bypass the throttle; it is cleared only by the
     * first call made after the window has passed.
     */
    private static boolean force ;

    private final int ROTATION_DEGREE_0 = 0;
    private final int ROTATION_DEGREE_90 = 1;
    private final int ROTATION_DEGREE_180 = 2;
    private final int ROTATION_DEGREE_270 = 3;

    private OrientationUtil(){
        orientationEventListener=new MyOrientationEventListener(AppWrapper.getApp());
       enable();
    }

    private static class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Only readings within 20 degrees of a quarter turn, exclusive, update the rotation.
            // Readings of 0 to 19 and 341 to 359 count as upright.
            if (orientation == ORIENTATION_UNKNOWN) return;
            if (orientation > 340 || orientation < 20) {
                setRotation(0);
                YLog.i(TAG, "mCurrentRotation:" + currentRotation);
            } else if (80 < orientation && orientation < 100) {
                setRotation(90);
                YLog.i(TAG, "mCurrentRotation:" + currentRotation);
            } else if (170 < orientation && orientation < 190) {
                setRotation(180);
                YLog.i(TAG, "mCurrentRotation:" + currentRotation);
            } else if (260 < orientation && orientation < 280) {
                setRotation(270);
                YLog.i(TAG, "mCurrentRotation:" + currentRotation);
            }
        }
    }

    /**
     * Creates the instance on first call, which also builds the listener on the application
     * context.
     */
    public static OrientationUtil getInstance(){
        if (instance==null){
            instance=new OrientationUtil();
        }
        return instance;
    }

    public boolean isEnableFrameAutoRotate() {
        return enableFrameAutoRotate;
    }

    public void setEnableFrameAutoRotate(boolean enableFrameAutoRotate) {
        this.enableFrameAutoRotate = enableFrameAutoRotate;
    }

    public void setForce(boolean force){
        OrientationUtil.force = force;
    }

    /**
     * Disables the listener whatever the current flag value is.
     */
    public void release(){
        // Disables the listener whatever the flag says; calling enable() again restarts it only if
        // the flag is true.
        orientationEventListener.disable();
    }

    public void enable(){
        if (enableFrameAutoRotate) {
            orientationEventListener.enable();
        }
    }

    /**
     * 获取设备的方向
     */
    public synchronized int getDeviceOrientation(Context context) {
        // Inside the one-second window the cached rotation is returned unless force is set. For
        // example, a call 400 ms after the last recompute returns the old value, while one 1200 ms
        // later clears force and recomputes.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 1000) {
            if(force){
                return getRotation(context,currentTime);
            } else {
                return rotation;
            }
        }else {
            force = false;
            return getRotation(context,currentTime);
        }
    }

    private int getRotation(Context context,long currentTime){
        lastTime = currentTime;
        // Uses the display's rotation when system auto-rotate is on or frame auto-rotate is off;
        // only when auto-rotate is off and frame auto-rotate is on does the sensor reading decide.
        if (isScreenAutoRotate(AppWrapper.getApp()) || !enableFrameAutoRotate ) {
            int rotate_display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            switch (rotate_display) {
                case Surface.ROTATION_0:
                    rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } else {
            // The sensor angle is mapped with 90 and 270 swapped, so a reading of 90 stores
            // rotation 270 and 270 stores 90, while 0 and 180 pass through.
            switch (currentRotation) {
                case 0:
                    rotation = 0;
                    break;
                case 90:
                    rotation = 270;
                    break;
                case 180:
                    rotation = 180;
                    break;
                case 270:
                    rotation = 90;
                    break;
                default:
                    break;
            }
        }
        return rotation;
    }

    /**
     * 转换rotation
     */
    public synchronized int convertRotation() {
        // Maps the cached degrees together with the current landscape state. For example, rotation
        // 90 gives code 0 in landscape and 3 in portrait, and 180 gives 3 or 2. It reads rotation
        // as last computed and does not refresh it.
        if (enableFrameAutoRotate ) {
            boolean isLandScape = isLandscape();
            switch (rotation) {
                case 90:
                    if (isLandScape) {
                        nafaceRotation = ROTATION_DEGREE_0;
                    }else {
                        nafaceRotation = ROTATION_DEGREE_270;
                    }
                    break;
                case 180:
                    if (isLandScape) {
                        nafaceRotation = ROTATION_DEGREE_270;
                    } else {
                        nafaceRotation = ROTATION_DEGREE_180;
                    }
                    break;
                case 270:
                    if(isLandScape){
                        nafaceRotation = ROTATION_DEGREE_180;
                    }else{
                        nafaceRotation = ROTATION_DEGREE_90;
                    }
                    break;
                default:
                    if(isLandScape){
                        nafaceRotation = ROTATION_DEGREE_90;
                    }else {
                        nafaceRotation = ROTATION_DEGREE_0;
                    }
                    break;
            }
            YLog.d(TAG, "convertRotation:" + nafaceRotation );
            return nafaceRotation;
        }else {
            // Returns code 0 without updating nafaceRotation.
            return ROTATION_DEGREE_0;
        }
    }

    /**
     * 判断是否是横屏
     */
    public boolean isLandscape() {
        int orientation1 = ((WindowManager) AppWrapper.getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int orientation2 = AppWrapper.getApp().getResources().getConfiguration().orientation;
        // Counts as landscape if the display is turned a quarter turn either way, or if the
        // resource configuration reports landscape.
        boolean isLand = orientation1 == Surface.ROTATION_90 || orientation1 == Surface.ROTATION_270 || orientation2 == Configuration.ORIENTATION_LANDSCAPE;
        YLog.d(TAG, "isLandscape:" + isLand);
        return isLand;
    }

    /**
     * Called from the listener's callback for every in-band reading, so orientationChanging
     * reflects only the most recent in-band reading.
     */
    private static void setRotation(int degree) {
        if(currentRotation != degree) {
            currentRotation = degree;
            orientationChanging = true;
        } else {
            orientationChanging = false;
        }
    }
    
    /**
     * Compares the 0–3 code from convertRotation with the caller's 0–3 code. Eight pairs count as
     * abnormal in landscape and six in portrait; every other pair returns false. Because
     * convertRotation returns 0 when frame auto-rotate is off, only the pairs starting with 0 can
     * match in that state.
     */
    public boolean isAbnormalFrame(int rotationDegree) {
        int degree = convertRotation();
        if(isLandscape()) {
            if(degree == 1 && rotationDegree == 0) {
                return true;
            } else if(degree == 0 && rotationDegree == 3) {
                return true;
            } else if(degree == 2 && rotationDegree == 3) {
                return true;
            } else if(degree == 1 && rotationDegree == 2) {
                return true;
            } else if(degree == 0 && rotationDegree == 1) {
                return true;
            } else if(degree == 2 && rotationDegree == 1) {
                return true;
            } else if(degree == 3 && rotationDegree == 2) {
                return true;
            } else if(degree == 3 && rotationDegree == 0) {
                return true;
            }
        } else {
            if(degree == 0 && rotationDegree == 0) {
                return true;
            } else if(degree == 0 && rotationDegree == 2) {
                return true;
            } else if(degree == 1 && rotationDegree == 3) {
                return true;
            } else if(degree == 2 && rotationDegree == 0) {
                return true;
            } else if(degree == 2 && rotationDegree == 2) {
                return true;
            } else if(degree == 3 && rotationDegree == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isOrientationChanging() {
        return orientationChanging;
    }

    /**
     * 判断是否开启了自动旋转
     */
    public boolean isScreenAutoRotate(Context context){
        int mode = 0;
        try {
            // If the setting is missing, the exception is printed and mode stays 0, so auto-rotate
            // is reported as off.
            mode = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        if (mode == 1) {
            return true;
        }else {
            return false;
        }
    }
}
