/*
 * Supplies the pages of a video pager from a list of PagerModel entries using two reusable item
 * views: a single view built on first use for type 1 and a picture-in-picture view built up front
 * for type 2. Each page's key is its PagerModel; instantiateItem tags the chosen view with that
 * model and adds it to the container, and isViewFromObject and destroyItem find views again by
 * matching type and page position. setData reconciles the new list with the page recorded by
 * setPrimaryItem, so getItemPosition can keep the viewed page and return -2 for the rest. Touch
 * queries are answered by the view that matches the host pager's current page type.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.YLPagerAdapter;
import com.lanvilio.service.phone.media.PagerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPagerAdapter extends YLPagerAdapter {

    public static final String TAG = "VideoPagerAdapter";
    /**
     * Stays null until getSingleView first builds it, then the same instance serves every type 1
     * page; the touch queries and release check it for null.
     */
    private SingleVideoView mSingleView;
    /**
     * Built in the constructor and handed out for every type 2 page.
     */
    private IDoubleVideoView mPipView;
    private List<PagerModel> mPagerModelList;
    private VideoPagerView mPagerView;
    /**
     * Index last passed to setPrimaryItem, starting at 0; getItemPosition and
     * comparePagerModelObject read it to keep the visible page across data changes.
     */
    private int mCurPosition;

    /**
     * Only the picture-in-picture view is built here; the single view waits for getSingleView
     * because it needs the pager view's transparency setting, which in turn needs a pager
     * controller.
     */
    public VideoPagerAdapter(VideoPagerView pagerView,boolean isWaiting) {
        mPagerView = pagerView;
        mPagerModelList = new ArrayList<>();
        mPipView = new SvcDoubleVideoView(mPagerView.getContext(), null,true);
        mPipView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the single view once, with the host's transparency flag and a full-size layout; later
     * calls return the same instance.
     */
    private SingleVideoView getSingleView() {
        if (null == mSingleView) {
            mSingleView = new SingleVideoView(mPagerView.getContext(), null,true,mPagerView.getIsBackgroundTransparent());
            mSingleView.setAlwaysCanScrollHorizontally(-1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mSingleView.setLayoutParams(params);
        }
        return mSingleView;
    }

    /**
     * The incoming list first goes through comparePagerModelObject, which may rewrite page
     * positions on its entries. It is then copied into the adapter's own list, so later structural
     * changes to the caller's list do not change the count.
     */
    public void setData(List<PagerModel> list) {
        YLog.i(TAG, "setData");
        list = comparePagerModelObject(list);
        mPagerModelList.clear();
        mPagerModelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position at or past the end; a negative position is not checked, so
     * List.get throws.
     */
    public PagerModel getItem(int position) {
        if (mPagerModelList.size() <= position) {
            return null;
        }
        return mPagerModelList.get(position);
    }

    public IDoubleVideoView getPipView() {
        return mPipView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.mCurPosition = position;
    }

    /**
     * A key survives a data change only if some entry has the same type and page position and that
     * position is the current page. For example, with mCurPosition 1, a type 2 key at page
     * position 1 returns 1 when the new list holds a type 2 entry stamped with position 1. Every
     * other key returns -2 (POSITION_NONE) and is destroyed and rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        YLog.i(TAG, "[getItemPosition] " + object);
        if (!(object instanceof PagerModel)) {
            YLog.e(TAG, "[getItemPosition] object is not PagerModel, return POSITION_NONE");
            return -2;
        }
        PagerModel model = (PagerModel) object;
        for (PagerModel item : mPagerModelList) {
            if (item.getType() == model.getType() && item.getPagePosition() == model.getPagePosition()) {
                if (model.getPagePosition() == mCurPosition) {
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
     * Views are matched through the PagerModel stored in their tag, comparing only type and page
     * position, so a new model object with the same pair still matches the existing view.
     */
    @Override
    public boolean isViewFromObject(View v, Object o) {
        Object viewTag = v.getTag();
        if (viewTag instanceof PagerModel && o instanceof PagerModel) {
            int viewType = ((PagerModel) viewTag).getType();
            int viewPos =  ((PagerModel) viewTag).getPagePosition();
            int modelType =  ((PagerModel) o).getType();
            int modelPos = ((PagerModel) o).getPagePosition();
            return viewType == modelType && viewPos == modelPos;
        }else{
            YLog.e(TAG, "[isViewFromObject] viewTag or object is not PagerModel, return false");
            return false;
        }
    }

    /**
     * Scans every child and keeps the last match. Clearing the tag before removal stops
     * isLocatePositionView from later treating the shared view as still holding this page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        YLog.i(TAG, "[destroyItem] " + position);
        View removeView = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if(isViewFromObject(view, object)) {
                removeView = view;
            }
        }
        if(removeView != null) {
            removeView.setTag(null);
            container.removeView(removeView);
        }else {
            YLog.e(TAG, "[destroyItem] Error : removeView is null!");
        }
    }

    /**
     * Tries to reuse, in place, the view already showing this slot: first the single view, then
     * the picture-in-picture view, each accepted only when its tag and the old key agree on
     * position and type. A reused view is retagged with the current list entry and refreshed, and
     * that entry becomes the new key; when neither matches, the base class handles the update.
     * Returns null for a key that is not a PagerModel or a position past the list end.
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
        PagerModel pagerModel = mPagerModelList.get(position);
        PagerModel  objectModel= (PagerModel) object;
        IPagerItemView view = isLocatePositionView(objectModel, position, mSingleView);
        if (view == null) {
            view = isLocatePositionView(objectModel, position, mPipView);
            if (view == null) {
                IPagerItemView itemView = isCustomPositionView(objectModel,position);
                if(itemView != null){
                    itemView.setTag(pagerModel);
                    itemView.setData(pagerModel);
                    return pagerModel;
                }else {
                    return super.updateItem(container, object, position);
                }
            }
        }
        view.setTag(pagerModel);
        view.setData(pagerModel);
        YLog.i(TAG, "[updateItem] pos:" + position + ", type:" + objectModel.getType());
        return pagerModel;

    }

    /**
     * Needs all three conditions: the view's tag is a PagerModel whose page position equals
     * position, the old key's page position also equals position, and both have the same type. A
     * null view or an untagged one, such as after destroyItem, yields null.
     */
    private IPagerItemView isLocatePositionView(PagerModel pagerModel, int position, IPagerItemView view) {
        if (view != null && view.getTag() != null && view.getTag() instanceof PagerModel) {
            PagerModel tag = (PagerModel) view.getTag();
            if (tag.getPagePosition() == position) {
                if (pagerModel.getPagePosition() == position) {
                    if (tag.getType() == pagerModel.getType()) {
                        return view;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns null, so updateItem falls back to the base class whenever neither shared view
     * matches.
     */
    private IPagerItemView isCustomPositionView(PagerModel pagerModel, int position){
        return null;
    }

    /**
     * Appends the view to the list for its type, creating that list when the first view of the
     * type arrives.
     */
    private void addToCachedViews(int viewType, IPagerItemView pagerItemView, HashMap<Integer, List<IPagerItemView>> cachedViews) {
        List<IPagerItemView> list = cachedViews.get(viewType);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(pagerItemView);
        cachedViews.put(viewType, list);
    }

    /**
     * Releases every cached view, then empties each list and finally the map.
     */
    private void clearCachedViews(HashMap<Integer, List<IPagerItemView>> cachedViews) {
        for (Map.Entry<Integer, List<IPagerItemView>> cacheViewsEntry : cachedViews.entrySet()) {
            List<IPagerItemView> list = cacheViewsEntry.getValue();
            for (IPagerItemView itemView : list) {
                itemView.release();
            }
            list.clear();
        }
        cachedViews.clear();
    }

    /**
     * Stamps the entry with its index so isViewFromObject, getItemPosition and updateItem can
     * match it later, then returns the model itself as the page key. A type other than 1 or 2 has
     * no view and throws; a position past the list end returns null.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        YLog.i(TAG, "[instantiateItem] position: " + position + " mPagerModelList.size: " + mPagerModelList.size());
        if (position >= mPagerModelList.size()) {
            YLog.e(TAG, "[instantiateItem] Index out-of-bounds exception");
            return null;
        }
        PagerModel model = mPagerModelList.get(position);
        model.setPagePosition(position);
        YLog.i(TAG, "[instantiateItem] return type:" + model.getType());
        IPagerItemView itemView = getFreeItem(model.getType());
        if (itemView == null) {
            throw new IllegalArgumentException("position out of bound " + position);
        }
        itemView.setTag(model);
        itemView.setData(model);
        container.addView((View) itemView);
        return model;

    }

    /**
     * Type 1 re-runs init on the shared single view each time it is handed out, while type 2
     * returns the picture-in-picture view unchanged; any other type returns null. Layout params
     * are reset to full size on every call.
     */
    private IPagerItemView getFreeItem(int type) {
        IPagerItemView itemView = null;
        switch (type) {
            case 1:
                itemView = getSingleView();
                itemView.init();
                break;
            case 2:
                itemView = mPipView;
                break;
        }
        if (null != itemView) {
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        return itemView;
    }

    /**
     * Answers for the view of the host's current page type: false only when that view exists and
     * reports a multi-finger touch. Any other page type answers true.
     */
    public boolean isSingleFinger() {
        int mode = mPagerView.getCurrentPageType();
        switch (mode){
            case 1:
                if(mSingleView != null && !mSingleView.isSingleFinger()){
                    return false;
                }
                break;
            case 2:
                if(mPipView != null && !mPipView.isSingleFinger()) {
                    return false;
                }
                break;
            default:break;
        }
        return true;
    }

    /**
     * Modes -1, 3, 4, 6 and 7 answer true. Modes 1 and 2 defer to the single view, or to the zoom
     * layout of the picture-in-picture view cast to SvcDoubleVideoView. Every other mode answers
     * false.
     */
    public boolean isInSide(){
        int mode = mPagerView.getCurrentPageType();
        switch (mode){
            case -1:
                return true;
            case 1:
                if(mSingleView != null && mSingleView.isInSide()){
                    return true;
                }
                break;
            case 2:
                if(mPipView != null && ((SvcDoubleVideoView)mPipView).getZoomLayout().isInSide()){
                    return true;
                }
                break;
            case 3:
                return true;
            case 4:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * Answers false when there is no picture-in-picture view; otherwise the question is passed to
     * that view.
     */
    public boolean isInDragTargetRect(MotionEvent ev) {
        if (null == mPipView) {
            return false;
        }
        return mPipView.isInDragTargetRect(ev);
    }

    public boolean isDragTargetTouchDown(){
        if (null == mPipView) {
            return false;
        }
        return mPipView.isDragTargetTouchDown();
    }

    /**
     * Releases both shared views, skipping the single view if it was never built.
     */
    public void release(){
        YLog.i(TAG,"release");
        if(mSingleView != null){
            mSingleView.release();
        }
        if(mPipView != null){
            mPipView.release();
        }
    }

    /**
     * 更新数据源时，保留被查看的页面
     */
    private List<PagerModel> comparePagerModelObject(List<PagerModel> list) {
        List<PagerModel> resultList = new ArrayList<>();
        PagerModel curPageModel = null;
        // The range check leaves curPageModel null when the old list is empty or shorter than the
        // recorded index, and then no entry is stamped.
        if(mCurPosition >= 0 && mPagerModelList.size() > mCurPosition){
            curPageModel = mPagerModelList.get(mCurPosition);
        }
        PagerModel modelValue;
        // Only the entry at the current index gets its page position set to that index, and only
        // when its type matches the entry shown there now. For example, with mCurPosition 1 and
        // old entries [type 1, type 2], a new type 2 entry at index 1 gets position 1, while a
        // type 1 entry there keeps its previous position.
        for (int i = 0; i < list.size(); i++) {
            modelValue = list.get(i);
            if (curPageModel != null && curPageModel.getType() == modelValue.getType()) {
                if (i == mCurPosition) {
                    modelValue.setPagePosition(mCurPosition);
                    YLog.i(TAG,"[comparePagerModelObject] fit mCurPosition: " + modelValue.toString());
                }
            }
            resultList.add(modelValue);
        }
        // Builds a log line with the index and short form of each resulting entry.
        StringBuilder stringBuilder = new StringBuilder();
        PagerModel model;
        for (int i = 0; i < resultList.size(); i++) {
            model = resultList.get(i);
            stringBuilder.append(i).append(model.getSimpleStr()).append(", ");
        }
        YLog.i(TAG, "[comparePagerModelObject] result size: " + resultList.size() + "\n" + stringBuilder.toString());
        return resultList;
    }
}
