/*
 * Process-wide singleton holding the meeting's maximize state: the maximized video id, where -100
 * means none, the selected maximize page, the current page index and cached copies of the first
 * two. setMaxScaleVideoId toggles the id and pushes the old and new ids to registered listeners.
 * The other setters and the remove and clear methods only store values and notify nobody. After
 * release, the next getInstance builds a fresh instance with default state and no listeners.
 */
package com.lanvilio.call.view.svc.scence;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.listener.IScenceListener;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectionManager {
    private static VideoSelectionManager mInstance = null;
    private List<IScenceListener> mOnScenceChangeListenerList = new ArrayList<>();

    private int mMaximizeVideoId = -100;//最大化的视频id
    private int selectMaxPagePosition = -1;//选中最大化的页
    private int currentIndex = 0;//记录当前显示的视图页

    //缓存的最大化状态
    private int cacheMaximizeVideoId = -100;//最大化的视频id
    /**
     * The cache fields are only read and written through their accessors, and nothing in this
     * class copies them to or from the live fields.
     */
    private int cacheSelectMaxPagePosition = -1;//选中最大化的页

    private VideoSelectionManager() {
    }

    public synchronized static VideoSelectionManager getInstance() {
        if (mInstance == null) {
            mInstance = new VideoSelectionManager();
        }
        return mInstance;
    }

    /**
     * Only the static reference is dropped, so callers still holding the old instance keep its
     * state and its listeners.
     */
    public void release() {
        mInstance = null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * 会议中的最大化渲染小窗口
     *
     * @param id         渲染小窗口的ID
     */
    public void setMaxScaleVideoId(int id, PagerModel pagerModel) {
        // The previous id is captured before any change so listeners receive both ends of the
        // transition.
        int preId = mMaximizeVideoId;
        // Same id means toggle off: with 5 maximized, calling with 5 sets -100 and notifies (5,
        // -100).
        if (mMaximizeVideoId == id) {
            mMaximizeVideoId = -100;
            YLog.i("MeetingPagerController", "cancel setMaxScacleVideId ");
        } else {
            mMaximizeVideoId = id;

            // The id is already stored when this returns, so a null pagerModel updates the state
            // without notifying anyone, whereas the cancel branch notifies even with a null model.
            if (pagerModel == null) {
                YLog.e("MeetingPagerController", "setSelectView pagerModel is null");
                return;
            }
            YLog.i("MeetingPagerController", "setMaxScacleVideId " + id);
        }

        notifyMaximizeChange(preId, mMaximizeVideoId, pagerModel);

    }

    public int getMaxScaleVideoId() {

        return mMaximizeVideoId;
    }

    public int getSelectMaxPagePosition() {
        return selectMaxPagePosition;
    }

    public void setSelectMaxPagePosition(int selectMaxPagePosition) {
        this.selectMaxPagePosition = selectMaxPagePosition;
    }

    /**
     * Like clearMaxScaleVideoId, this resets to -100 without notifying listeners.
     */
    public void removeMaxScaleVideoId() {
        mMaximizeVideoId = -100;
    }

    public void clearMaxScaleVideoId() {
        mMaximizeVideoId = -100;
    }

    private void notifyMaximizeChange(int preId, int currentId, PagerModel pagerModel) {
        // Null entries are skipped, and because add accepts duplicates, a listener registered
        // twice is called twice.
        for (IScenceListener listener : mOnScenceChangeListenerList) {
            if (listener != null) {
                listener.onMaximizeChange(preId, currentId, pagerModel);
            }
        }
    }

    public void addScenceChangeListener(IScenceListener listener) {
        mOnScenceChangeListenerList.add(listener);
    }

    public void removeScenceChangeListener(IScenceListener listener) {
        mOnScenceChangeListenerList.remove(listener);
    }

    public int getCacheMaximizeVideoId() {
        return cacheMaximizeVideoId;
    }

    public void setCacheMaximizeVideoId(int cacheMaximizeVideoId) {
        this.cacheMaximizeVideoId = cacheMaximizeVideoId;
    }

    public int getCacheSelectMaxPagePosition() {
        return cacheSelectMaxPagePosition;
    }

    public void setCacheSelectMaxPagePosition(int cacheSelectMaxPagePosition) {
        this.cacheSelectMaxPagePosition = cacheSelectMaxPagePosition;
    }
}
