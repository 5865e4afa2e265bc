/*
 * Reads one named key from camera2 capture results and hands its value to a subclass through
 * onGetValue. handleCaptureResult reads at most once per updateOutTime milliseconds. It logs a
 * missing key at most once every five seconds and catches any exception raised while reading or
 * delivering the value. onStart and onStop are empty hooks that subclasses may override.
 */
package org.lanvilio.webrtc;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import com.lanvilio.base.debug.YLog;

import java.util.List;

public abstract class CameraCaptureKey<T> {

    private CaptureResult.Key<T> mKey;

    private String mName;
    private long errorTime = 0;
    private int noticeOutTime = 5000;

    private long updateTime = 0;
    private int updateOutTime = 0;

    public CameraCaptureKey(String name , Class<T> clazz) {
        mName = name;
        // The key is built only on API 29 and later; below that mKey stays null and every result
        // is ignored.
        if(Build.VERSION.SDK_INT >= 29){
            mKey = new CaptureResult.Key(name, clazz);
        }
    }

    protected void setUpdateOutTime(int outTime){
        this.updateOutTime = outTime;
    }


    void onStart(){};

    void onStop(){};

    abstract void onGetValue(T t);

    public void handleCaptureResult(TotalCaptureResult result){
        long currentTime = System.currentTimeMillis();
        // The timestamp moves forward even when the read below then returns early. With
        // updateOutTime 60000, a result at t=0 that lacks the key blocks retries until after
        // t=60000. With the default 0, only a second call in the same millisecond is skipped.
        if(currentTime - updateTime > updateOutTime){
            updateTime = currentTime;
        }else{
            return;
        }
        try{
            if (mKey == null) {
                return;
            }
            if (result == null) {
                return;
            }
            if (!isKeyExist(result.getKeys(), mKey)) {
                if(currentTime - errorTime > noticeOutTime){
                    errorTime = currentTime;
                    YLog.d("CameraCaptureKey", "do not has key : " + mName);
                }
                return;
            }
            T t;
            try {
                t = result.get(mKey);
            } catch (Exception e) {
                YLog.e("CameraCaptureKey", "get  " + mName + " error : " + e.getLocalizedMessage());
                return;
            }
            onGetValue(t);
        }catch (Exception e){
            YLog.e("CameraCaptureKey", "get  " + mName + " error : " + e.getLocalizedMessage());
        }

    }

    private boolean isKeyExist(List<CaptureResult.Key<?>> keys, CaptureResult.Key<?> key) {
        for (CaptureResult.Key<?> key1 : keys) {
            // Keys are matched by their toString text, not by equals.
            if (key1.toString().equals(key.toString())) {
                return true;
            }
        }
        return false;
    }
}
