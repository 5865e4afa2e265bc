/*
 * Hosts whichever vendor map view MapKit.mapType selects and forwards the screen lifecycle to it.
 * The constructor reads the type once, builds the Baidu, Tencent or AMap view, adds it as the only
 * child and wraps it in the matching MapWrapper returned by getMap. Exactly one of the three view
 * fields is non-null, and each lifecycle method switches on the same type so it only touches that
 * field. The host must call the MapLifecycle methods itself, because nothing else forwards them to
 * the vendor view.
 */
package com.zalmevel.maplocation.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.zalmevel.app.util.Constants;
import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.MapType;
import com.zalmevel.maplocation.map.listener.MapLifecycle;

public class MapView extends FrameLayout implements MapLifecycle {
    private final com.zalmevel.maplocation.map.MapWrapper map;
    private com.amap.api.maps.MapView aMapView;
    private com.tencent.tencentmap.mapsdk.maps.MapView txMapView;
    private com.baidu.mapapi.map.MapView bdMapView;
    /**
     * Captured at construction, so changing MapKit.mapType afterwards does not switch an existing
     * view; it must be set before the view is created or inflated.
     */
    private final MapType mapType = MapKit.mapType;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switch (mapType) {
            case bdmap:
                bdMapView = new com.baidu.mapapi.map.MapView(context, attrs, defStyleAttr);
                addView(bdMapView);
                map = new BdMapWrapper(bdMapView);
                break;
            case txmap:
                // The Tencent view is built from code options carrying the key, and the XML
                // attributes are not passed on to it.
                TencentMapOptions options = new TencentMapOptions();
                options.setMapKey(Constants.MAP_TX_MAP_KEY);
                txMapView = new com.tencent.tencentmap.mapsdk.maps.MapView(context, options);
                addView(txMapView);
                map = new TxMapWrapper(txMapView);
                break;
            // Every type other than bdmap and txmap, amap included, falls through to the AMap
            // view.
            default:
                aMapView = new com.amap.api.maps.MapView(context, attrs, defStyleAttr);
                addView(aMapView);
                map = new AMapWrapper(aMapView);
                break;
        }
    }

    public com.zalmevel.maplocation.map.MapWrapper getMap() {
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mapType) {
            case bdmap:
                // Baidu's onCreate also takes the context.
                bdMapView.onCreate(getContext(), savedInstanceState);
                break;
            case txmap:
                // 腾讯的在onStart
                break;
            default:
                aMapView.onCreate(savedInstanceState);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        switch (mapType) {
            case bdmap:
                bdMapView.onSaveInstanceState(outState);
                break;
            case txmap:
                // Tencent saves no instance state here.
                break;
            default:
                aMapView.onSaveInstanceState(outState);
                break;
        }
    }

    @Override
    public void onStart() {
        // Only Tencent's view has start and stop steps; the Baidu and AMap views are driven by
        // create, pause, resume and destroy alone.
        if (mapType == MapType.txmap) {
            txMapView.onStart();
        }
    }

    @Override
    public void onPause() {
        switch (mapType) {
            case bdmap:
                bdMapView.onPause();
                break;
            case txmap:
                txMapView.onPause();
                break;
            default:
                aMapView.onPause();
                break;
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart: only the Tencent view is stopped.
        if (mapType == MapType.txmap) {
            txMapView.onStop();
        }
    }

    @Override
    public void onResume() {
        switch (mapType) {
            case bdmap:
                bdMapView.onResume();
                break;
            case txmap:
                txMapView.onResume();
                break;
            default:
                aMapView.onResume();
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (mapType) {
            case bdmap:
                bdMapView.onDestroy();
                break;
            case txmap:
                txMapView.onDestroy();
                break;
            default:
                aMapView.onDestroy();
                break;
        }
    }
}
