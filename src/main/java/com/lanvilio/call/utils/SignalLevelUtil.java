/*
 * Polls the active meeting's signal bar every three seconds from a main-looper Handler, stores the
 * level, swaps matching icons into bound ImageViews and tracks whether the network counts as weak.
 * It is a lazily built singleton whose constructor registers for active-call changes so that mApi
 * follows the current call. start or reStart schedule a task that reposts itself; release
 * unregisters, cancels it and drops the instance. Each poll result updates the icons, feeds a
 * counter of consecutive low readings, may fire a throttled onWeakNet tip, and calls
 * onWeakNetStateChange only when the weak flag flips.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.WifiInfoUtil;
import com.lanvilio.basic.resource.R;
import com.lanvilio.service.meeting.step.IActiveCallChange;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalLevelUtil {
    private static final String TAG = "SignalLevelUtil";

     /**
      * onWeakNetStateChange fires only on a change of the weak flag; onWeakNet fires when the
      * throttled weak-network tip is shown.
      */
     public interface  WeakNetStateListener{
        void onWeakNetStateChange(boolean isNetWeak);
        void onWeakNet();
    }

    /**
     * Poll period in milliseconds, used by start, reStart and the task's own repost.
     */
    private  final int REFRESH_TIME_INTERVAL  = 3000;

    /**
     * Counts consecutive polls at level 1 or lower and resets on any higher level; at 2 or more
     * the network is weak, so levels 1 then 0 make the second poll weak.
     */
    private  int LOST_PACKET_OR_JITTER_COUNT  = 0;

    private  static SignalLevelUtil mInstance;
    /**
     * Starts at 3, which updateText maps to the full-strength icon; values outside 0 to 3 leave
     * icons unchanged.
     */
    private   int mSignalLevel = 3;
    private boolean mIsNetWeak = false;
    private   long mLastShowNetWeakTime = 0;
    /**
     * Arms the weak tip; cleared when a tip is shown and set again only when a level of 3 or more
     * is seen.
     */
    private   boolean mIsShowNetWeak = true;
    /**
     * Minimum gap between tips, in seconds.
     */
    private static final int NET_WEAK_TIP_DURATION  = 30;
    /**
     * Weak references avoid holding views; cleared entries are skipped rather than pruned.
     */
    private   List<WeakReference<ImageView>> mBindedView = new ArrayList<>();
    /**
     * Copy-on-write, so listeners added or removed during notification don't break the loop over
     * it.
     */
    private List<WeakNetStateListener> mSignalLsnrs = new CopyOnWriteArrayList<>();
    private CalculateSignalLevelTask mCalculateSignalLevelTask;
    private IMeetingHandler mApi;
    private IActiveCallChange activeCallChange = new IActiveCallChange() {
        @Override
        public void onActiveMeetingChange(int i) {
            updateApi();
        }
        @Override
        public void onActivePhoneChange(int i) {
            updateApi();
        }
    };

    /**
     * A main-looper Handler makes every poll start on the main thread.
     */
    private SignalLevelUtil() {
        mHandler = new Handler(Looper.getMainLooper());
        mCalculateSignalLevelTask = new CalculateSignalLevelTask();
        MeetingUiController.getInstance().addActiviceCallChangeListener(activeCallChange);
        updateApi();
    }

    private void updateApi(){
        mApi = MeetingUiController.getInstance().getActiveHandler();
    }

    /**
     * After release a later call builds a fresh instance, which registers for call changes again.
     */
    public static synchronized SignalLevelUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SignalLevelUtil();
        }
        return mInstance;
    }

    public  void addNetSignalListener( WeakNetStateListener weakNetStateListener){
        if(!mSignalLsnrs.contains(weakNetStateListener)){
            mSignalLsnrs.add(weakNetStateListener);
        }
    }

    public  void removeNetSignalListener( WeakNetStateListener weakNetStateListener){
        mSignalLsnrs.remove(weakNetStateListener);
    }
    /**
     * First poll runs after one interval; unlike reStart, pending posts are not removed first.
     */
    public   void start(){
        mHandler.postDelayed(mCalculateSignalLevelTask,REFRESH_TIME_INTERVAL);
    }

    public  void reStart(){
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        mHandler.postDelayed(mCalculateSignalLevelTask,REFRESH_TIME_INTERVAL);
    }

    /**
     * Listeners and bound views stay with the dropped instance, not the next one.
     */
    public void release(){
        MeetingUiController.getInstance().removeActiveCallChangeListener(activeCallChange);
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        mInstance = null;
    }

    /**
     * Matches live views by equals; a null argument or a view already bound is not added.
     */
    public   void bindView(ImageView textView){
        boolean isBind = false;
        for(WeakReference<ImageView> bindedView: mBindedView){
            if(bindedView == null){
                continue;
            }
            ImageView  view = bindedView.get();
            if(view == null ){
                continue;
            }
            if(view.equals(textView)){
                isBind = true;
                break;
            }
        }
        if(!isBind  && textView != null){
            mBindedView.add(new WeakReference<>(textView));
        }
    }

    public   void removeView(ImageView textView){
        WeakReference<ImageView> viewHolder = null;
        for(WeakReference<ImageView> bindedView: mBindedView){
            if(bindedView == null){
                continue;
            }
            ImageView  view = bindedView.get();
            if(view == null ){
                continue;
            }
            if(view.equals(textView)){
                viewHolder = bindedView;
            }
        }
        if(viewHolder != null){
            mBindedView.remove(viewHolder);
        }
    }

    public   int getSignalLevel(){
        return mSignalLevel;
    }

    private   Handler mHandler;

    /**
     * Maps the level to a drawable for each live view: 0 disconnect, 1 to 3 bar icons.
     */
    private void updateText() {
        for(WeakReference<ImageView> bindedview: mBindedView){
            if(bindedview == null){
                continue;
            }
            ImageView textView = bindedview.get();
            if(textView == null){
                continue;
            }
            switch (mSignalLevel){
                case 0:
                    textView.setImageResource(R.drawable.cloud_tk_net_status_disconnect);
                    break;
                case 1:
                    textView.setImageResource(R.drawable.cloud_tk_net_status_1);
                    break;
                case 2:
                    textView.setImageResource(R.drawable.cloud_tk_net_status_2);
                    break;
                case 3:
                    textView.setImageResource(R.drawable.cloud_tk_net_status_3);
                    break;
            }
        }
    }

    /**
     * Runs a poll, then reposts itself, so polling continues until reStart or release removes it.
     */
    private class CalculateSignalLevelTask implements Runnable{

        @Override
        public void run() {
            calculateSignalLevel();
            mHandler.postDelayed(this,REFRESH_TIME_INTERVAL);
        }
    }

    private void calculateSignalLevel(){
        // Asynchronous; only onSuccess is overridden here, so the state changes only when a level
        // arrives.
        ServiceManager.getMeetingService().getActiveMeeting().getMedia().getSingalBar(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer signalLevel) {
                mSignalLevel = signalLevel;
                updateText();
                // Must follow the assignment above, since it reads mSignalLevel and advances the
                // low-reading counter.
                final boolean isWeak = isNetworkUnstableInternal();
                showWeakNetTips(isWeak);

                // Listeners hear only transitions: two weak polls in a row notify once.
                if(mIsNetWeak == isWeak){
                    return;
                }else {
                    mIsNetWeak = isWeak;
                }
                for(WeakNetStateListener weakNetStateListener: mSignalLsnrs){
                    // A null entry ends the loop for all listeners after it.
                    if(weakNetStateListener == null){
                        break;
                    }
                    weakNetStateListener.onWeakNetStateChange(mIsNetWeak);
                }
            }

        });
    }

    /**
     * Level 3 or more re-arms the tip, level 2 changes nothing, and level 1 or lower shows it only
     * if 30 seconds have passed, it is armed and isWeak is true. With mLastShowNetWeakTime 0,
     * polls at level 1 then 1 give isWeak false then true, so the tip fires on the second poll.
     */
    private  void showWeakNetTips(boolean isWeak){
        if(mSignalLevel >1){
            if(mSignalLevel > 2){
                mIsShowNetWeak = true;
            }
        }else {
            // Whole seconds since the last tip, truncated by integer division.
            int duration = (int) ((System.currentTimeMillis() - mLastShowNetWeakTime) / 1000);
            if(duration < NET_WEAK_TIP_DURATION){
                return;
            }
            if(mIsShowNetWeak == false){
                return;
            }
            if(isWeak  == false){//网络状态正常
                return;
            }
            //显示
            mLastShowNetWeakTime = System.currentTimeMillis();
            mIsShowNetWeak= false;;
            for(WeakNetStateListener weakNetStateListener: mSignalLsnrs){
                if(weakNetStateListener == null){
                    break;
                }
                weakNetStateListener.onWeakNet();
                //同时消息也要跟服务器汇报
                mApi.getMedia().reportPoorNetworkEvent();
            }

        }
    }

    /**
     * Changes the counter on every call, so it must run exactly once per poll.
     */
    private  boolean isNetworkUnstableInternal() {

        try {

            int state = mSignalLevel;
            if (state <= 1) {
                LOST_PACKET_OR_JITTER_COUNT++;
            } else {
                LOST_PACKET_OR_JITTER_COUNT = 0;
            }

            if (LOST_PACKET_OR_JITTER_COUNT >= 2) {
                // Runs on every weak poll, not only the first.
                WifiInfoUtil.logWifiInfo(state);
                return true;
            }
        } catch (Exception e) {
            YLog.e(TAG, "isNetworkUnstable " + e.getLocalizedMessage());
        }

        return false;
    }

}
