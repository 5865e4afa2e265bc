package com.lanvilio.service.phone.handler;

import com.lanvilio.service.phone.layout.inf.ILayoutEventListener;
import com.lanvilio.service.phone.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.model.Layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method has a default, so implementers override only what they render. Defaults return new
 * empty lists, Layout.Invalid or null, and the void methods do nothing.
 */
public interface ILayoutUIHandler {

    /**
     * 根据layout样式，获取渲染分页列表
     * @param layoutModel layout样式
     * @return 渲染分页列表
     * */
    default List<PagerModel> getCachedPageModelByStyle(Layout layoutModel){
        // A new empty list on every call by default.
        return new ArrayList<>();
    }

    /**
     * 获取layout样式列表
     * @return layout样式列表
     * */
    default List<Layout> getLayoutStyleList(){
        return new ArrayList<>();
    }

    /**
     * 获取当前layout样式
     * @return layout样式
     * */
    default Layout getCurrentLayoutStyle(){
        // The default is Layout.Invalid, not null. Callers should compare against Invalid.
        return Layout.Invalid;
    }

    /**
     * 添加界面显示事件监听器
     * @param listener 显示事件监听器
     * */
    default void addLayoutEventListener(ILayoutEventListener listener) {

    }

    /**
     * 将该layout样式跟view绑定
     * @param mLayout layout样式
     * @param view 视图
     * */
    default void bindLayoutStyleWithView(Layout mLayout,IPagerItemView view){

    }

    /**
     * 根据layout样式，获取渲染视图
     * @param layout layout样式
     * @return 渲染视图
     * */
    default IPagerItemView getPageItemViewByStyle(Layout layout){
        // The default is null. Callers must check before binding or rendering.
        return null;
    }

    /**
     * 根据layout样式，加载渲染分页列表
     * @param layoutModel layout样式
     * @param pageList 渲染分页列表
     * */
    default void loadPageModelByStyle(Layout layoutModel,List<PagerModel> pageList){

    }



    /**
     * 根据layout样式，通知更新渲染分页列表
     * @param layout layout样式
     * */
    default void notifyUpdatePageModel(Layout layout){

    }



    /**
     * 移除界面显示事件监听器
     * @param listener 显示事件监听器
     * */
    default void removeLayoutEventListener(ILayoutEventListener listener) {

    }
}
