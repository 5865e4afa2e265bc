/*
 * Pager adapter that turns a list of PagerModel entries into full-size picture-in-picture or
 * gallery page views inside a VideoPagerView. setData replaces the model list and triggers a
 * refresh. The adapter matches pages to views by the pair of type and pagePosition, not by object
 * identity. As a result, the page at the current position (mCurPosition, set by setPrimaryItem)
 * keeps its view and is refreshed in place by updateItem, while every other page reports -2 and is
 * rebuilt through destroyItem and instantiateItem. mCurView follows the view at the current
 * position and answers the touch queries.
 */
package com.lanvilio.service.phone.layout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.model.Layout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoPagerAdapter extends YLPagerAdapter {
    public static final String TAG = "VideoPagerAdapter";
    /**
     * Maps page position to the view last built for it. Only instantiateItem fills it; destroyItem
     * leaves it untouched, and updateItem and release read from it.
     */
    private final HashMap<Integer, IPagerItemView> mBusyViews = new HashMap<>();
    private IPagerItemView mCurView;
    private List<PagerModel> mPagerModelList;
    private VideoPagerView mPagerView;
    /**
     * Starts at 0 and is updated only by setPrimaryItem.
     */
    private int mCurPosition;

    public VideoPagerAdapter(VideoPagerView pagerView) {
        mPagerView = pagerView;
        mPagerModelList = new ArrayList<>();
    }

    /**
     * Models carry over the current page's position (see comparePagerModelObject) before the list
     * is swapped, so the refresh can keep that page.
     */
    public void setData(List<PagerModel> data) {
        YLog.i(TAG, "setData" + data);
        List<PagerModel> newModels = comparePagerModelObject(data);
        mPagerModelList.clear();
        mPagerModelList.addAll(newModels);
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end yields null.
     */
    public PagerModel getItem(int position) {
        if (mPagerModelList.size() <= position)
            return null;
        return mPagerModelList.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurPosition = position;
    }

    /**
     * Only the page at mCurPosition keeps its slot. For example, with mCurPosition 1, an object of
     * type 3 with pagePosition 1 returns 1 if the list holds a type-3 model with pagePosition 1.
     * Any other object, including a matching one at another position, returns -2, which the log
     * calls POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        YLog.i(TAG, "[getItemPosition] " + object);
        if (!(object instanceof PagerModel)) {
            YLog.e(TAG, "[getItemPosition] object is not PagerModel, return POSITION_NONE");
            return -2;
        }

        PagerModel pagerModel = (PagerModel) object;
        for (PagerModel model : mPagerModelList) {
            if (model.getType() == pagerModel.getType() && model.getPagePosition() == pagerModel.getPagePosition()) {
                if (pagerModel.getPagePosition() == mCurPosition) {
                    YLog.i(TAG, "[getItemPosition] update current pos:" + mCurPosition);
                    return mCurPosition;
                }
            }
        }

        YLog.i(TAG, "[getItemPosition] return POSITION_NONE");
        return -2;
    }

    @Override
    public int getCount() {
        return mPagerModelList.size();
    }

    /**
     * Compares the view's tag and the object by type and pagePosition. A freshly created model can
     * therefore claim a view built for an earlier model with the same pair.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        Object viewTag = view.getTag();
        if (viewTag instanceof PagerModel && object instanceof PagerModel) {
            PagerModel viewPagerModel = (PagerModel) viewTag;
            PagerModel objectPagerModel = (PagerModel) object;
            int viewType = viewPagerModel.getType();
            int viewPosition = viewPagerModel.getPagePosition();
            int objectType = objectPagerModel.getType();
            int objectPosition = objectPagerModel.getPagePosition();
            return viewType == objectType && viewPosition == objectPosition;
        } else {
            YLog.e(TAG, "[isViewFromObject] viewTag or object is not PagerModel, return false");
            return false;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        YLog.i(TAG, "[destroyItem] " + position);
        View removeView = null;
        // Scans every child; if several match, the last one is removed.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (isViewFromObject(childView, object)) {
                removeView = childView;
            }
        }
        if (removeView != null) {
            // Clearing the tag stops the detached view from matching later lookups.
            removeView.setTag(null);
            container.removeView(removeView);
        } else {
            YLog.e(TAG, "[destroyItem] Error : removeView is null!");
        }
    }

    /**
     * If the model now at this position has the same type and pagePosition as the old object, the
     * existing view is re-tagged and given the new data. This depends on instantiateItem having
     * stored a view for this position. Otherwise the call is left to the superclass.
     */
    @Override
    public Object updateItem(ViewGroup container, Object object, int position) {
        if (!(object instanceof PagerModel)) {
            YLog.e(TAG, "[updateItem] object is not PagerModel!");
            return null;
        }
        if (position >= mPagerModelList.size()) {
            YLog.e(TAG, "[updateItem] Index out of bounds!");
            return null;
        }

        PagerModel srcPagerModel = mPagerModelList.get(position);
        PagerModel dstPagerModel = (PagerModel) object;
        if (srcPagerModel.getType() == dstPagerModel.getType() && srcPagerModel.getPagePosition() == dstPagerModel.getPagePosition()) {
            IPagerItemView newContentView = mBusyViews.get(position);
            if (mCurPosition == position) {
                mCurView = newContentView;
            }
            newContentView.setTag(srcPagerModel);
            newContentView.setData(srcPagerModel);
            YLog.i(TAG, "[updateItem] pos:" + position + ", type:" + dstPagerModel.getType());
            return srcPagerModel;
        }

        return super.updateItem(container, object, position);
    }

    /**
     * Appends to the list for the key and creates the list on first use.
     */
    private void addToCachedViews(int key, IPagerItemView value, HashMap<Integer, List<IPagerItemView>> targetCache) {
        List<IPagerItemView> views = targetCache.get(key);
        if (views == null)
            views = new ArrayList<>();
        views.add(value);
        targetCache.put(key, views);
    }

    /**
     * Releases every cached view before emptying each list and then the map.
     */
    private void clearCachedViews(HashMap<Integer, List<IPagerItemView>> cachedViews) {
        Set<Map.Entry<Integer, List<IPagerItemView>>> entries = cachedViews.entrySet();
        for (Map.Entry<Integer, List<IPagerItemView>> entry : entries) {
            List<IPagerItemView> pagerItemViews = entry.getValue();
            for (IPagerItemView itemView : pagerItemViews) {
                itemView.release();
            }
            pagerItemViews.clear();
        }
        cachedViews.clear();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        YLog.i(TAG, "[instantiateItem] position: " + position + " mPagerModelList.size: " + mPagerModelList.size());
        if (position >= mPagerModelList.size()) {
            YLog.e(TAG, "[instantiateItem] Index out-of-bounds exception");
            return null;
        }

        PagerModel pagerModel = mPagerModelList.get(position);
        // Stamps the position onto the model so that later getItemPosition, isViewFromObject and
        // updateItem matches line up with this slot.
        pagerModel.setPagePosition(position);
        YLog.i(TAG, "[instantiateItem] return type:" + pagerModel.getType());
        IPagerItemView contentChild = getFreeItem(pagerModel.getType());
        // A null result means the model type has no view style; the message reports it as a
        // position error.
        if (contentChild == null) {
            throw new IllegalArgumentException("position out of bound " + position);
        }

        contentChild.setTag(pagerModel);
        contentChild.setData(pagerModel);
        container.addView((View) contentChild);
        mBusyViews.put(position, contentChild);
        if (position == mCurPosition) {
            mCurView = contentChild;
        }
        return pagerModel;
    }

    // type 2: picture-in-picture page, type 3: gallery page
    private IPagerItemView getFreeItem(int type) {
        IPagerItemView pagerItemView;
        switch (type) {
            case 2:
                pagerItemView = PhoneLayoutManager.INSTANCE.getPageItemViewByStyle(Layout.PictureInPicture);
                pagerItemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                return pagerItemView;
            case 3:
                pagerItemView = PhoneLayoutManager.INSTANCE.getPageItemViewByStyle(Layout.Gallery);
                pagerItemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                return pagerItemView;
            default:
                break;
        }
        return null;
    }

    /**
     * With no current view, the default answer is single-finger.
     */
    public boolean isSingleFinger() {
        if (mCurView != null) {
            return mCurView.isSingleFinger();
        }
        return true;
    }

    public boolean isInSide() {
        if (mCurView != null) {
            return mCurView.isInside();
        }
        return false;
    }

    /**
     * Always false, whatever the event.
     */
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    public boolean isDragTargetTouchDown() {
        if (mCurView != null) {
            return mCurView.isDragTargetTouchDown();
        }
        return false;
    }

    /**
     * Releases every view ever stored by position, including views already removed from the
     * container. The map itself is not cleared.
     */
    public void release() {
        YLog.i(TAG, "release");
        Collection<IPagerItemView> values = mBusyViews.values();
        for (IPagerItemView itemView : values) {
            itemView.release();
        }
    }

    /**
     * Keeps the new list's order. Only one model can be adjusted: the one at index mCurPosition,
     * when its type equals that of the old current model. It then receives pagePosition
     * mCurPosition so that getItemPosition keeps its view. For example, if the old current page 1
     * is type 3 and the new list is [2, 3], the entry at index 1 gets pagePosition 1; if that
     * entry were type 2, it would be left as is.
     */
    private List<PagerModel> comparePagerModelObject(List<PagerModel> newPagerModelList) {
        List<PagerModel> result = new ArrayList<>();
        PagerModel curModel = null;
        if(mCurPosition >= 0 && mPagerModelList.size() > mCurPosition)
            curModel = mPagerModelList.get(mCurPosition);
        for (int i = 0; i < newPagerModelList.size(); i++) {
            PagerModel newModel = newPagerModelList.get(i);
            if (curModel != null && curModel.getType() == newModel.getType() && i == mCurPosition) {
                newModel.setPagePosition(mCurPosition);
                YLog.i(TAG, "[comparePagerModelObject] fit mCurPosition: " + newModel.toString());
            }
            result.add(newModel);
        }

        StringBuilder strLog = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            PagerModel model = result.get(i);
            strLog.append(i).append(model.getSimpleStr()).append(", ");
        }
        YLog.i(TAG, "[comparePagerModelObject] result size: " + result.size() + "\n" + strLog.toString());
        return result;
    }
}
