/*
 * Handles "syncMapType". It turns the numeric mapType parameter into a MapType, applies it through
 * MapKit and writes it to the cache keys the other map commands read, then replies success. Codes
 * 1 to 4 select amap, bdmap, txmap and googlemap. Any other code, a missing one (optInt yields 0)
 * or null params changes nothing but still gets a reply.
 */
package com.zalmevel.app.businesskit.command.location;

import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.MapType;

import org.json.JSONObject;

public class CommandSyncMapType implements MainProCommand {

    @Override
    public void execute(JSONObject params, CallBackFunction dataCallBack) throws Exception {
        //设置地图类型
        try {
            JSONObject jsonObject = AppJsonUtils.getSuccessObject();
            if (params != null) {
                // For example, {"mapType":2} selects bdmap, and changeMapType later reports 2 back
                // for it.
                int mapTypeCode = params.optInt("mapType");
                MapType mapType = null;
                if (mapTypeCode == 1) {
                    mapType = MapType.amap;
                } else if (mapTypeCode == 2) {
                    mapType = MapType.bdmap;
                } else if (mapTypeCode == 3) {
                    mapType = MapType.txmap;
                } else if (mapTypeCode == 4) {
                    mapType = MapType.googlemap;
                }
                if (mapType != null) {
                    //设置到缓存里
                    MapKit.setMapType(mapType);
                    // Both type keys receive the enum name, which is the form MapType.valueOf
                    // reads back in the other commands.
                    AppCacheUtils.putBoolean("KEY_HAS_NEVER_CHANGE_MAP", false);
                    AppCacheUtils.putString("KEY_MAP_TYPE", mapType.name());
                    AppCacheUtils.putString("KEY_LAST_MAP_DATA", mapType.name());
                }
            }
            // Sent whether or not the type changed. An exception before this line means no reply.
            dataCallBack.onCallBack(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String name() {
        return "syncMapType";
    }
}
