/*
 * Lets a pop window that lives as a Fragment survive activity recreation. On save, the tag of a
 * showing window goes into the Bundle and the window writes its own state. After recreation, the
 * tag is used to find the fragment in the FragmentManager, and restorePopWindow hands it new data.
 * Callers use savedPopWindow while saving state, then findRestorePopWindow followed by
 * restorePopWindow once the activity is rebuilt.
 */
package com.lanvilio.call.pop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.debug.YLog;

public class PopWindowManager {
    private static final String TAG = "PopWindowManager";
    private static final String KEY_SAVED_WINDOW_TAG = "KEY_SAVED_WINDOW_ID";
    private static PopWindowManager mInstance;

    /**
     * getSavedTag has to match the tag the fragment was added under, because findRestorePopWindow
     * looks it up with findFragmentByTag.
     */
    public interface ISupportRestore<T>{
        boolean isShowing();
        void saved(Bundle savedInstanceState);
        void restore(T data);

        String getSavedTag();
    }

    private PopWindowManager(){

    }

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized PopWindowManager getInstance(){
        if(mInstance == null){
            mInstance = new PopWindowManager();
        }
        return mInstance;
    }

    /**
     * 保存pop窗口信息
     * @param outState
     */
    public <T> void savedPopWindow(Bundle outState, ISupportRestore<T> popWindow) {
        // A window that is not showing saves nothing. A Bundle holds only one tag under this key,
        // so saving a second window overwrites the first.
        if(popWindow != null && popWindow.isShowing()){
            outState.putString(KEY_SAVED_WINDOW_TAG, popWindow.getSavedTag());
            popWindow.saved(outState);
        }
    }

    /**
     * 恢复为显示状态
     */
    public <T,F extends ISupportRestore<T>> F findRestorePopWindow(Bundle savedInstanceState, FragmentManager manager){
        F popWindow = null;
        if(savedInstanceState != null){
            try{
                String tag = savedInstanceState.getString(KEY_SAVED_WINDOW_TAG);
                // A missing or empty tag leaves the result null.
                if(!TextUtils.isEmpty(tag)){
                    // After erasure the cast checks only against ISupportRestore. A fragment that
                    // does not implement it throws ClassCastException, which the catch logs before
                    // null is returned.
                    popWindow = (F)manager.findFragmentByTag(tag);
                }
            }catch (Exception e){
                YLog.e(TAG, "restorePopWindow Error : " + e.getLocalizedMessage());
            }
        }
        return popWindow;
    }

    public <T,F extends ISupportRestore<T>> void restorePopWindow(F popWindow,T data){
        // A null window, such as when nothing was saved, is ignored.
        if(popWindow != null){
            popWindow.restore(data);
        }
    }

    public static class TAG {
        public static final String MORE_POPWINDOW = "MORE_POPWINDOW";
        public static final String MEETINGDETAIL_WINDOW = "MEETINGDETAIL_WINDOW";
        public static final String CALL_DATA_POPWINDOW = "CALL_DATA_POPWINDOW";
        public static final String AUDIODEVICE_POPMENU = "AudioDevice_Menu";
        public static final String RTMP_POPMENU = "RTMP_POPMENU";
        public static final String DTMF_POPMENU = "DTMF_POPMENU";
        public static final String RECORD_POPMENU = "RECORD_POPMENU";
        public static final String CLOSE_POPWINDOW = "CLOSE_POPWINDOW";
    }

}
