/*
 * Supplies ViewPager pages from a list of PagerModel objects and recycles page views by model
 * type. Each PagerModel is both the pager's key object and its page view's tag, so views and
 * models are matched by type plus page position. instantiateItem takes a view from the per-type
 * free cache, or gets one from getFreeItem, and records it in mBusyViews; destroyItem moves it
 * back to mFreeViews. setData aligns the current page's model with mCurPosition, so
 * getItemPosition can update that page in place instead of rebuilding it. Gesture helpers query
 * the single or PiP view, and release() frees every cached view.
 */
package com.lanvilio.call.view.svc;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.layout.YLPagerAdapter;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IPagerItemView;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.CustomView;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.GalleryView;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.InvalidView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPagerAdapter extends YLPagerAdapter {

    public static final String TAG = "VideoPagerAdapter";
    /**
     * Created lazily by getSingleView. This one instance serves every type-1 page.
     */
    private SingleVideoView mSingleView;
    /**
     * Created eagerly in the constructor. The same instance is returned for both type 2 and type
     * 7.
     */
    private IDoubleVideoView mPipView;

    /**
     * Set by setPrimaryItem. Read by getItemPosition and comparePagerModelObject to decide which
     * page may be updated in place.
     */
    private int mCurPosition;

    private VideoPagerView mPagerView;

    /**
     * Pools of created views. A view is handed out again only when it has no parent, and the pools
     * only grow until release().
     */
    private final List<GalleryView> mSplitViews = new ArrayList<>();
    private final List<FocusVideoView> mFocusViews = new ArrayList<>();
    private final List<AudioLayoutView> mAudioLayoutView = new ArrayList<>();
    /**
     * Both maps are keyed by PagerModel type. mBusyViews holds views currently attached to the
     * pager, and mFreeViews holds detached views awaiting reuse.
     */
    private final HashMap<Integer, List<IPagerItemView>> mBusyViews = new HashMap<>();
    private final HashMap<Integer, List<IPagerItemView>> mFreeViews = new HashMap<>();

    private List<PagerModel> mPagerModelList;

    public VideoPagerAdapter(VideoPagerView pagerView, boolean isOpenDebugInfo){
        this.mPagerView = pagerView;
        mPagerModelList = new ArrayList<>();

        //pip视图
        mPipView = new SvcDoubleVideoView(mPagerView.getContext(), null, isOpenDebugInfo);
        mPipView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reuses any pooled GalleryView that is not attached. Otherwise it creates one, inits it and
     * adds it to the pool.
     */
    private IPagerItemView getFreeSplitView() {
        for (GalleryView splitView : mSplitViews) {
            if (splitView.getParent() == null) {
                return splitView;
            }
        }
        GalleryView splitView = new GalleryView(mPagerView.getContext(), 0);
        splitView.init();
        mSplitViews.add(splitView);
        YLog.i(TAG, "[getFreeSplitView] add new splitView, current mSplitViews.size:"+mSplitViews.size());
        return splitView;
    }

    private IPagerItemView getFocusView() {
        for (FocusVideoView focusVideoView : mFocusViews) {
            if (focusVideoView.getParent() == null) {
                return focusVideoView;
            }
        }
        FocusVideoView gestureView = new FocusVideoView(mPagerView.getContext(), false);
        mFocusViews.add(gestureView);
        return gestureView;
    }

    private IPagerItemView getAudioLayoutView() {
        for (AudioLayoutView audioLayoutVie : mAudioLayoutView) {
            if (audioLayoutVie.getParent() == null) {
                return audioLayoutVie;
            }
        }
        AudioLayoutView audioLayoutView = new AudioLayoutView(mPagerView.getContext(), false);
        mAudioLayoutView.add(audioLayoutView);
        return audioLayoutView;
    }

    private SingleVideoView getSingleView() {
        if(mSingleView == null){
            mSingleView = new SingleVideoView(mPagerView.getContext(), null, true);
            mSingleView.setAlwaysCanScrollHorizontally(-1);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mSingleView.setLayoutParams(param);
        }
        return mSingleView;
    }

    /**
     * 刷新列表时调用
     * @param data 新的pager model list
     */
    public void setData(List<PagerModel> data){
        YLog.i(TAG, "setData");
        List<PagerModel> list = comparePagerModelObject(data);
        mPagerModelList.clear();
        mPagerModelList.addAll(list);
        notifyDataSetChanged();
    }

    public PagerModel getItem(int position){
        // Positions at or past the end return null instead of throwing.
        if(mPagerModelList.size() <= position){
            return null;
        }
        return mPagerModelList.get(position);
    }

    public IDoubleVideoView getPipView(){
        return mPipView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurPosition = position;
    }

    /**
     * Only the model on the current page, with the same type and page position as an entry in the
     * new list, keeps its position, and its view is updated in place. Every other page gets
     * POSITION_NONE, so the pager destroys and re-instantiates it.
     */
    @Override
    public int getItemPosition(Object object) {
        YLog.i(TAG, "[getItemPosition] " + object);
        if(!(object instanceof PagerModel)) {
            YLog.e(TAG, "[getItemPosition] object is not PagerModel, return POSITION_NONE");
            return POSITION_NONE;
        }
        PagerModel pagerModel = (PagerModel) object;

        //现在位置类型与当前位置先发位置类型相等时，返回当前变化位置，否则返回POSITION_NONE
        for(PagerModel model : mPagerModelList) {
            // Only the current page can match, because the old model's own page position must
            // equal mCurPosition. Example: the current page is 1, and the new list holds the same
            // type at index 1, which comparePagerModelObject stamped with position 1; the page is
            // updated and keeps index 1.
            if(model.getType() == pagerModel.getType() && model.getPagePosition() == pagerModel.getPagePosition()&& pagerModel.getPagePosition() == mCurPosition) {
                YLog.i(TAG, "[getItemPosition] update current pos:" + mCurPosition);
                // The pager keeps this page's view as it is, so the view takes the page's new model here.
                updateItem(mPagerView.getViewPager(), object, mCurPosition);
                return mCurPosition;
            }
        }
        YLog.i(TAG, "[getItemPosition] return " + "POSITION_NONE");
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mPagerModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object model) {

        // Views are matched by type and page position, not by identity. A new PagerModel with the
        // same pair therefore identifies the old view.
        if(!(view.getTag() instanceof PagerModel) || !(model instanceof PagerModel)){
            YLog.e(TAG, "[isViewFromObject] viewTag or object is not PagerModel, return false");
            return false;
        }

        PagerModel viewModel = (PagerModel) view.getTag();

        PagerModel objectModel = (PagerModel) model;

        int pos1 = viewModel.getType();
        int index1 = viewModel.getPagePosition();

        int pos2 = objectModel.getType();
        int index2 = objectModel.getPagePosition();

        return pos1 == pos2 && index1 == index2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        YLog.i(TAG, "[destroyItem] " + position);
        View removeView = null;
        // Scans every child, so if several views match, the last one found is removed.
        for(int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (isViewFromObject(childView, object)) {
                removeView = childView;
            }
        }

        if (removeView != null) {
            removeView.setTag(null);
            container.removeView(removeView);
            //放回缓存中
            int type = ((PagerModel)object).getType();
            List<IPagerItemView> busyViews = mBusyViews.get(type);
            if(busyViews != null) {
                busyViews.remove((IPagerItemView)removeView);
                addToCachedViews(type, (IPagerItemView)removeView, mFreeViews);
            }
        } else {
            YLog.e(TAG, "[destroyItem] Error : removeView is null!");
        }
    }

    /**
     * Searches the shared single view, the PiP view, the audio pool, the focus pool and then the
     * busy views of the type, in that order. The matched view is re-tagged with the model now at
     * this position in mPagerModelList, not with the passed object, and that model is returned. If
     * nothing matches, it defers to the superclass.
     */
    @Override
    public Object updateItem(ViewGroup container, Object object, int position) {
        if(!(object instanceof PagerModel)){
            YLog.e(TAG, "[updateItem] object is not PagerModel!");
            return null;
        }
        if(position >= mPagerModelList.size()){
            YLog.e(TAG, "[updateItem] Index out of bounds!");
            return null;
        }
        PagerModel curModel = mPagerModelList.get(position);
        PagerModel updateModel = (PagerModel) object;

        IPagerItemView item = isLocatePositionView(updateModel, position, mSingleView);
        if(item == null){
            item = isLocatePositionView(updateModel, position, mPipView);
            if(item == null){
                item = isLocateAudioLayoutView(updateModel, position);
                if(item == null){
                    item = isLocateFocusViews(updateModel, position);
                    if(item == null){
                        item = isCustomPositionView(updateModel, position);
                        if(item != null){
                            item.setTag(curModel);
                            item.setData(curModel);
                            return curModel;
                        }
                        return super.updateItem(container, object, position);
                    }
                }
            }
        }
        item.setTag(curModel);
        item.setData(curModel);
        YLog.i(TAG, "[updateItem] pos:" + position +", type:" + updateModel.getType());
        return curModel;
    }

    /**
     * custom 业务视图，返回类型和位置都匹配的已占用视图
     * @param position 新pager位置
     * @param updateModel 新pager 不一定是updateItem function 中刷新的位置
     */
    private IPagerItemView isCustomPositionView(PagerModel updateModel, int position) {
        // Both the view's tagged position and the new model's position must equal position.
        List<IPagerItemView> views = mBusyViews.get(updateModel.getType());
        if(views == null){
            return null;
        }
        for (IPagerItemView view : views){
            PagerModel objectModel = (PagerModel) view.getTag();
            if(objectModel != null && position == objectModel.getPagePosition()
                    && position == updateModel.getPagePosition()){
                return view;
            }
        }
        return null;
    }

    /**
     * 定位类型视图是否满足要求，这类view 只有一个
     * @param updateModel 新pager
     * @param position 当前刷新位置
     * @param baseItem base pager view
     */
    private IPagerItemView isLocatePositionView(PagerModel updateModel, int position, IPagerItemView baseItem) {
        // A view matches only when its tag is a PagerModel with this position and the same type as
        // updateModel, and updateModel also sits at this position.
        if(baseItem != null
                && baseItem.getTag() != null
                && baseItem.getTag() instanceof PagerModel){
            PagerModel tag = (PagerModel) baseItem.getTag();
            if(tag.getPagePosition() == position && updateModel.getPagePosition() == position
                    && updateModel.getType() == tag.getType()){
                return baseItem;
            }
        }
        return null;
    }


    /**
     * audio 类型视图是否满足要求
     * @param updateModel 新pager
     * @param position 当前刷新位置
     */
    private IPagerItemView isLocateAudioLayoutView(PagerModel updateModel, int position) {
        for(AudioLayoutView audioLayoutView : mAudioLayoutView) {
            if(audioLayoutView.getTag() != null && audioLayoutView.getTag() instanceof PagerModel) {
                PagerModel audioViewTag = (PagerModel) audioLayoutView.getTag();
                if(audioViewTag.getPagePosition() == position && updateModel.getPagePosition() == position
                        && updateModel.getType() == audioViewTag.getType()){
                    return audioLayoutView;
                }
            }
        }
        return null;
    }

    /**
     * focus 类型视图是否满足要求
     * @param updateModel 新pager
     * @param position 当前刷新位置
     */
    private IPagerItemView isLocateFocusViews(PagerModel updateModel, int position) {
        for(FocusVideoView focusView : mFocusViews) {
            if(focusView.getTag() != null && focusView.getTag() instanceof PagerModel) {
                PagerModel focusViewTag = (PagerModel) focusView.getTag();
                if(focusViewTag.getPagePosition() == position && updateModel.getPagePosition() == position
                        && updateModel.getType() == focusViewTag.getType()){
                    return focusView;
                }
            }
        }
        return null;
    }

    /**
     * 放入视图缓存
     * @param type 视图类型
     * @param itemView 视图
     * @param viewCache 源view缓存
     */
    private void addToCachedViews(int type, IPagerItemView itemView, HashMap<Integer, List<IPagerItemView>> viewCache) {
        // Creates the list on first use for a type. Calling put again with an existing list is
        // harmless.
        List<IPagerItemView> views = viewCache.get(type);
        if(views == null){
            views = new ArrayList<>();
        }
        views.add(itemView);
        viewCache.put(type, views);
    }

    private void clearCachedViews(HashMap<Integer, List<IPagerItemView>> viewCache){
        // Releases every view in every list, then empties the map.
        for (Map.Entry<Integer, List<IPagerItemView>> entry : viewCache.entrySet()) {
            List<IPagerItemView> value = entry.getValue();
            final Iterator<IPagerItemView> iterator = value.iterator();
            while (iterator.hasNext()) {
                IPagerItemView view = iterator.next();
                view.release();
            }
            value.clear();
        }
        viewCache.clear();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        YLog.i(TAG, "[instantiateItem] position: " + position + " mPagerModelList.size: " +  mPagerModelList.size());
        // Positions beyond the list return null.
        if(position >= mPagerModelList.size()){
            YLog.e(TAG, "[instantiateItem] Index out-of-bounds exception");
            return null;
        }
        PagerModel model = mPagerModelList.get(position);
        // Stamps the position into the model, so the view's tag carries the page position that
        // isViewFromObject and the update lookups compare. The model itself is returned as the
        // pager's key object.
        model.setPagePosition(position);
        YLog.i(TAG, "[instantiateItem] return type:" + model.getType());
        IPagerItemView item = getFreeItem(model.getType());
        if (item != null) {
            item.setTag(model);
            item.setData(model);
            container.addView((View)item);
            addToCachedViews(model.getType(), item, mBusyViews);
        } else {
            // Types that getFreeItem does not handle end here with an exception.
            throw new IllegalArgumentException("position out of bound " + position);
        }
        return model;
    }

    private IPagerItemView getFreeItem(int pagerType) {
        IPagerItemView itemView;
        List<IPagerItemView> freeItemLists = mFreeViews.get(pagerType);
        // Views from the free cache are returned as they are, without init or new layout params.
        if(freeItemLists != null && freeItemLists.size()>0){
            return freeItemLists.remove(0);
        }

        // Type 1 gets the shared single view, types 2 and 7 get the shared PiP view without init,
        // types 4 and -1 get a new view each time, and types 3, 9 and 8 draw from their pools. Any
        // other type returns null.
        switch (pagerType) {
            case 1:
                itemView = getSingleView();
                itemView.init();
                break;
            case 2:
            case 7:
                itemView = mPipView;
                break;
            case 4:
                itemView = new CustomView(mPagerView.getContext(), 0);
                itemView.init();
                break;
            case 3:
                itemView = getFreeSplitView();
                itemView.init();
                break;
            case 9:
                itemView = getFocusView();
                itemView.init();
                break;
            case 8:
                itemView = getAudioLayoutView();
                itemView.init();
                break;
            case -1:
                itemView = new InvalidView(mPagerView.getContext());
                break;
            default:
                return null;
        }
        // Every newly produced view fills the pager in both directions.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return itemView;
    }

    /**
     * 是否可以滑动
     * @return true 可以滑动， false 不可以滑动
     */
    public boolean isSingleFinger() {
        // Types 2 and 7 ask the PiP view, and type 1 asks the single view. A missing view or any
        // other page type yields true.
        switch (mPagerView.getCurrentPageType()){
            case 7:
            case 2:
                if(mPipView == null){
                    return true;
                }
                return mPipView.isSingleFinger();
            case 1:
                return mSingleView == null || mSingleView.isSingleFinger();
        }
        return true;
    }

    /**
     * 当前页类型下是否处于 inSide 状态
     */
    public boolean isInSide(){
        // Types -1, 3, 4, 9 and 8 always report true. Types 2 and 7 cast the PiP view to
        // SvcDoubleVideoView to read its zoom layout. Type 1 with no single view falls through to
        // false.
        switch (mPagerView.getCurrentPageType()){
            case -1://占位页不监听
            case 3:
            case 4:
            case 9:
            case 8:
                return true;
            case 7:
            case 2:
                if(mPipView != null){
                    if(((SvcDoubleVideoView)mPipView).getZoomLayout().isInSide()){
                        return true;
                    }
                }
                return false;
            case 1:
                if(mSingleView != null){
                    return mSingleView.isInSide();
                }
        }
        return false;
    }

    /**
     * 判断移动路径是否命中缩略目标区域，防误触
     */
    public boolean isInDragTargetRect(MotionEvent event) {
        if(mPipView == null) return false;
        return mPipView.isInDragTargetRect(event);
    }

    /**
     * 判断是否按中缩略图区域，防误触
     */
    public boolean isDragTargetTouchDown() {
        if(mPipView == null) return false;
        return mPipView.isDragTargetTouchDown();
    }

    public void release(){
        YLog.i(TAG, "release");
        // The pools are cleared first so that their members are pruned from the free lists. The
        // busy and free maps are then released and emptied.
        if(mSingleView != null){
            mSingleView.release();
        }
        if(mPipView != null){
            mPipView.release();
        }
        clearSplitViewsCache();
        clearFocusViewsCache();
        clearAudioViewsCache();
        clearCachedViews(mBusyViews);
        clearCachedViews(mFreeViews);
    }

    private void clearSplitViewsCache(){
        // Only the type-3 free list is pruned, since split views are cached under that type.
        List<IPagerItemView> views = mFreeViews.get(3);//mSplitViews要从缓存中剔除
        for (GalleryView splitView : mSplitViews) {
            splitView.release();
            if(views != null) {
                views.remove(splitView);
            }
        }
        mSplitViews.clear();
    }

    private void clearFocusViewsCache(){
        List<IPagerItemView> views = mFreeViews.get(9);//mFocusViews要从缓存中剔除
        for (FocusVideoView focusView : mFocusViews) {
            focusView.release();
            if(views != null) {
                views.remove(focusView);
            }
        }
        mFocusViews.clear();
    }

    private void clearAudioViewsCache(){
        List<IPagerItemView> views = mFreeViews.get(8);//mAudioLayoutView要从缓存中剔除
        for(AudioLayoutView audioLayoutView : mAudioLayoutView) {
            audioLayoutView.release();
            if(views != null) {
                views.remove(audioLayoutView);
            }
        }
        mAudioLayoutView.clear();
    }

    /**
     * 比较并填充新的pager结构相同的pager信息
     * @param modelList 新的pager model list
     */
    private List<PagerModel> comparePagerModelObject(List<PagerModel> modelList) {
        // Only the new model at index mCurPosition, and only when its type equals the old current
        // model's type, gets pagePosition set to mCurPosition. The input models are modified in
        // place. Example: with mCurPosition 2 and type 3 at index 2 in both lists, position 2 is
        // stamped. If the new index 2 holds type 1, nothing is stamped and that page is rebuilt.
        List<PagerModel> newList = new ArrayList<>();
        PagerModel curPagerModel = null;

        //1. 获取目前的pagermodel
        if(mCurPosition >= 0 && mPagerModelList.size() > mCurPosition) {
            curPagerModel = mPagerModelList.get(mCurPosition);
        }

        //2.比较与当前位置的pagermodel类型是否相等
        for(int i = 0; i < modelList.size(); i++) {
            PagerModel newPagerModel = modelList.get(i);
            if(curPagerModel != null && curPagerModel.getType() == newPagerModel.getType() && i == mCurPosition) {
                //ui填充对应位置的position
                newPagerModel.setPagePosition(mCurPosition);
                YLog.i(TAG, "[comparePagerModelObject] fit mCurPosition: " + newPagerModel.toString());
            }
            newList.add(newPagerModel);
        }

        StringBuilder logS = new StringBuilder();
        for(int i = 0; i < newList.size(); i ++) {
            PagerModel model = newList.get(i);
            logS.append(i).append(model.getSimpleStr()).append(", ");
        }
        YLog.i(TAG, "[comparePagerModelObject] result size: " + newList.size() + "\n" +logS.toString());
        return newList;
    }
}
