/*
 * Static registry that maps each setting item type to a creator class, plus one shared UI style.
 * getSettingItemList builds a fresh creator per registered class, in registration order, through
 * the class's no-argument constructor. Callers still need to call create() on each result.
 */
package com.lanvilio.ylservice.settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingFactory {

    private static final String TAG = "SettingFactory";

    //线性的hashMap
    private static final Map<Integer,Class<? extends AbsSettingItemCreator>> mItemClzMap=new LinkedHashMap<>();

    private static AbsSettingUIConfig mSettingUIConfig = null;


    @SuppressWarnings("unused")
    public static void addSettingItemByType(int settingItemType, Class<? extends AbsSettingItemCreator> clz){
        // Removing before putting moves a re-registered type to the end of the LinkedHashMap
        // order, whereas a plain put would keep its old slot. For example, registering 0, 1 and
        // then 0 again gives the order 1, 0.
        if(mItemClzMap.containsKey(settingItemType)){
            mItemClzMap.remove(settingItemType);
        }
        mItemClzMap.put(settingItemType,clz);
    }

    public static List<AbsSettingItemCreator> getSettingItemList(){
        List<AbsSettingItemCreator> list = new ArrayList<>();
        for(Class<? extends AbsSettingItemCreator> mCls:mItemClzMap.values()){
            // Null classes are skipped, and a class whose construction throws is printed and left
            // out, so the list can be shorter than the map.
            if(mCls != null){
                try {
                    AbsSettingItemCreator itemCreator = mCls.newInstance();
                    list.add(itemCreator);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 设置UI界面样式，
     * @param settingUIConfig
     */
    public static void setSettingUIConfig(AbsSettingUIConfig settingUIConfig){
        mSettingUIConfig = settingUIConfig;
    }

    /**
     * 获取ui样式
     */
    public static AbsSettingUIConfig getSettingUIConfig(){
        return mSettingUIConfig;
    }

}
